/*
 * Checks that FreqJList counts the words of the texts it is given, leaves out the words of its
 * stop-word file and lists the rest by falling frequency. Case is kept apart in counting, so
 * "Chien" and "chien" are separate entries, while neither "le" nor "Le" nor "et" may appear at
 * all.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Calculer les occurrences": the words of the selected texts, most frequent first.
 */
public class FreqJListTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheWordsOfTwoTextsMostFrequentFirstWithoutStopWords() throws Exception
    {
        File dir = folder.getRoot();
        // The constructor takes the path of the stop-word file, one word per line.
        FreqJList freqJList = new FreqJList ( TestFiles.write ( dir, "empty.txt", "le\net\n" ).getPath() );
        freqJList.setFiles ( new String[] {
            TestFiles.write ( dir, "a.txt", "Le chat et le chien.\nLe chat mange.\n" ).getPath(),
            TestFiles.write ( dir, "b.txt", "Chien, chat ; chat chien chat.\n" ).getPath() } );

        ListModel model = freqJList.getModel();
        String list = "";
        for ( int i = 0; i < model.getSize(); i++ )
        {
            WordAndFrequency word = (WordAndFrequency) model.getElementAt ( i );
            // Each entry adds "word=count " with a trailing space, so the expected strings below
            // end in a space too.
            list += word.getWord() + "=" + word.getFrequency() + " ";
        }
        // chat 5, chien 2, then Chien and mange once each, in either order
        String head = "chat=5 chien=2 ";
        assertEquals ( head, list.substring ( 0, head.length() ) );
        String tail = list.substring ( head.length() );
        // Two words both at 1 may come in either order. An exact match on the tail also proves
        // that no other word is listed.
        assertEquals ( true, tail.equals ( "Chien=1 mange=1 " ) || tail.equals ( "mange=1 Chien=1 " ) );
    }
}
