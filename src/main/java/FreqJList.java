import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.io.StreamTokenizer;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JList;

/**
 * Lists the words found in one or more files, most frequent first, leaving out the stop words
 * named by ewFileName.
 */
public class FreqJList
extends JList
{
      private MyStreamTokenizer st = null;              // L'automate de tokenization  
      private EmptyWordsMap ewMap = null;               // La collection des mots vides
      private String ewFileName = "";                   // Le nom du fichier des mots vides
      private static final Integer ONE = new Integer(1); // Objet 1

// Le constructeur affiche un tableau vide en attendant que l'utilisateur n'ouvre un fichier
// On se dote également d'une liste de mots vides    
    
public
    
FreqJList ( String ewFileName1 )
{
    // Runs before ewFileName is set, which works because the null branch never reads it.
    setFiles ( null );          // Initaialisation du tableau des fréquences au vide
    ewFileName = ewFileName1;   // Nom du fichier des mots vides
}

    // setFiles se contente d'admettre un ouplusieurs noms de fichiers et d'en calculer les fréquences

public
    
void setFiles ( String[] fileNames )
{
    // Each call rebuilds the stop-word map and the counts from scratch. The files are read as one
    // stream in array order, decoded with the platform default charset.
    if ( fileNames != null )
    {
        // On crée la "collection" des mots vides à éliminer
        ewMap = new EmptyWordsMap ( ewFileName );
            // Les fichiers sont réunis dans un InputStream grâce à une classe adaptée
        ListOfFiles stringFiles = new ListOfFiles ( fileNames );
        Reader sequence = new BufferedReader ( new InputStreamReader ( new SequenceInputStream ( stringFiles ) ) );
        
            // Tableau associatif pour les mots et leur nombre d'occurence
        Map wordsList = new TreeMap();
        
            // Tokenization et stockage dans le tableau associatif (au passage on traite les mots et les nombres)
        try
        {
            st = new MyStreamTokenizer ( sequence );
            // Punctuation, spaces and line ends come back as other token types and are not
            // counted.
            while ( st.nextToken() != StreamTokenizer.TT_EOF )
            {
                if ( st.ttype == StreamTokenizer.TT_WORD )
                {
                    String word = st.sval;
       
                              // Si le mot n'est pas dans la liste des mots vides ...
                    if ( ! ewMap.containsWord ( word ) )
                    {
                                          // retrouver la fréquence associée  
                        Integer freq = (Integer)wordsList.get(word);
                            // S'il n'existe pas, le créer avec fréquence 1 sinon incrémenter la fréquence
                        wordsList.put ( word, freq == null ? ONE : new Integer ( freq.intValue() + 1 ) );
                    }
                }
                else if ( st.ttype == StreamTokenizer.TT_NUMBER )
                {
                    String nombre = new Double ( st.nval ).toString();
                                          // Si le nombre n'est pas dans la liste des mots à éliminer ...
                    if ( ! ewMap.containsWord ( nombre ) )
                    {
                            // Stocker
                                          // retrouver la fréquence associée  
                        Integer freq = (Integer)wordsList.get(nombre);
                            // S'il n'existe pas, le créer avec fréquence 1 sinon incrémenter la fréquence
                        wordsList.put ( nombre, freq == null ? ONE : new Integer ( freq.intValue() + 1 ) );
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // A tokenizing error stops the reading, but the words counted so far are still listed.
            System.err.println ( "Erreur de tokenization du ou des "
                    + " fichiers : " );
            for ( int i = 0; i < fileNames.length; i++ )
            {
                System.err.println ( " ==> " + fileNames[i] );
            }
            System.err.println ( "    " + e.getLocalizedMessage() );
        }

        st = null;
        try
        {
            sequence.close();
        }
        catch ( IOException ioe )
        {
            System.err.println ( "Erreur d'entrée/sortie sur le ou les fichiers : " );
            for ( int i = 0; i < fileNames.length; i++ )
            {
                System.err.println ( " ==> " + fileNames[i] );
            }
            System.err.println ( "    " + ioe.getLocalizedMessage() );   
        }
        
            // On recopie les fréquences WordAndFrequencys dans un tableau à trier sur les fréquences
        WordAndFrequency[] freqArray = new WordAndFrequency[ wordsList.size() ];
        int i = 0;
        // TreeMap hands the words over in alphabetical order, but quickSort does not keep that
        // order among equal frequencies.
        for ( Iterator it = wordsList.keySet().iterator(); it.hasNext() ; )
        {
            String word = it.next().toString();
            freqArray[i++] = new WordAndFrequency ( word, (Integer)wordsList.get(word) );
        }
        quickSort(freqArray);
        setListData( freqArray );
    }
    else
    {
        // A row of spaces stands in until files are chosen and gives the list its width.
        setListData( new String[] { "                                        " } );
    }
}

/**
 * Sorts t[debut..fin] in place by decreasing frequency, with the pivot taken from the middle. The
 * scans stop at the pivot value, so i and j stay in range. Example: frequencies 2, 5, 1 become 5,
 * 2, 1.
 */
private     // Tri quickSort des fréquences (décroissant), niveau 1

WordAndFrequency[] quickSort ( WordAndFrequency[] t, int debut, int fin )
{
    int i = debut;
    int j = fin;
    int frequencePivot = t[(debut + fin)/2].getFrequency();
    WordAndFrequency E;
    
    while ( true )
    {
        while ( t[i].getFrequency() > frequencePivot )
        {
            i++;
        }
        while ( frequencePivot > t[j].getFrequency() )
        {
            j--;
        }
        if ( i <= j )
        {
            E = t[i];
            t[i] = t[j];
            t[j] = E;
            i++;
            j--;
        }
        if ( i > j )
        {
            break;
        }
    }

    if ( debut < j )
    {
        t = quickSort ( t, debut, j );
    }
    if ( i < fin )
    {
        t = quickSort ( t, i, fin );
    }
    return t;
}

private    // Tri quickSort des fréquences, niveau 0

WordAndFrequency[] quickSort ( WordAndFrequency[] t )
{
    // Arrays of zero or one entry are returned as they are, since the recursive version needs at
    // least one element.
    return ( t.length <= 1 ? t : quickSort ( t, 0, t.length - 1 ) );
} 

} // Fin de class FreqJList
