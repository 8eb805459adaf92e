/*
 * Runs Color.main end to end in a temporary folder. Each test writes a stop-word file, a theme
 * file and its text files through TestFiles, runs Color with them and an output name, then reads
 * result.xml back with a validating parser and checks the counts, theme statistics and coloured
 * words. user.dir is pointed at the temporary folder before each test and restored after it, so
 * the bare output name result lands there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * The Color program, and the colouring rules that ColoringClass applies for it and for
 * "Colorier".
 */
public class ColorTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String userDir;

    @Before
    public void setUp()
    {
        userDir = System.getProperty ( "user.dir" );
        System.setProperty ( "user.dir", folder.getRoot().getPath() );
    }

    @After
    public void tearDown()
    {
        System.setProperty ( "user.dir", userDir );
    }

    /**
     * Runs Color on files of the test's own and returns NAME.xml, parsed against its DTD. A null
     * text names a file that does not exist.
     */
    private Document color ( String stopWords, String[][] themes, String[] texts ) throws Exception
    {
        Color.main ( arguments ( stopWords, themes, texts, "result" ) );
        return parse();
    }

    /**
     * The argument layout is the stop-word file, the theme file, one path per text, then the
     * output base name; e.g. two texts give five arguments. A null text becomes a path to
     * absent.txt, which is never written.
     */
    private String[] arguments ( String stopWords, String[][] themes, String[] texts, String name ) throws Exception
    {
        File dir = folder.getRoot();
        String[] args = new String[texts.length + 3];
        args[0] = TestFiles.write ( dir, "empty.txt", stopWords ).getPath();
        args[1] = TestFiles.themeFile ( dir, themes ).getPath();
        for ( int i = 0; i < texts.length; i++ )
        {
            args[i + 2] = texts[i] == null ? new File ( dir, "absent.txt" ).getPath()
                : TestFiles.write ( dir, "text" + i + ".txt", texts[i] ).getPath();
        }
        args[args.length - 1] = name;
        return args;
    }

    private Document parse() throws Exception
    {
        File dir = folder.getRoot();
        // With validation on and XmlThemeParser as the error handler, result.xml is checked
        // against its own DTD; the result.html check shows that both outputs were produced.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating ( true );
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler ( new XmlThemeParser ( null ) );
        assertTrue ( new File ( dir, "result.html" ).isFile() );
        return builder.parse ( new File ( dir, "result.xml" ) );
    }

    private static String text ( Document document, String tag, int index )
    {
        return document.getElementsByTagName ( tag ).item ( index ).getTextContent();
    }

    /** Number of words, then the Number of ColoredWordsStats and of EmptyWordsStats. */
    private static String counts ( Document document )
    {
        // e.g. "9 4 4" reads as 9 words, 4 coloured and 4 empty.
        return text ( document, "NbWords", 0 ) + " " + text ( document, "Number", 0 ) + " " + text ( document, "Number", 1 );
    }

    /** Definition and NbWordsColored of each theme listed, in rank order. */
    private static String themesStats ( Document document )
    {
        String stats = "";
        for ( int i = 0; i < document.getElementsByTagName ( "ThemeStats" ).getLength(); i++ )
        {
            // Rank, Definition and NbWordsColored are read with the same index i, giving strings
            // such as "1.Nature=3 2.Fruits=1".
            stats += text ( document, "Rank", i ) + "." + text ( document, "Definition", i ) + "=" + text ( document, "NbWordsColored", i ) + " ";
        }
        return stats.trim();
    }

    @Test
    public void colorsTwoTextsIntoAValidXmlFileWithItsCounts() throws Exception
    {
        Document document = color ( "le\nla\net\n",
            new String[][] { { "Nature", "soleil", "arc en ciel" }, { "Fruits", "pomme" } },
            new String[] { "Le soleil et la pomme.\n", "Un arc en ciel, le soleil.\n" } );

        assertEquals ( 2, document.getElementsByTagName ( "File" ).getLength() );
        // Le soleil et la pomme Un arc-en-ciel le soleil: 9 words, 4 coloured, 4 empty
        assertEquals ( "9 4 4", counts ( document ) );
        // Nature is ranked first with three coloured words, soleil twice plus arc en ciel, and
        // Fruits second with pomme.
        assertEquals ( "1.Nature=3 2.Fruits=1", themesStats ( document ) );
        // the multi-word entry is coloured as one word
        assertEquals ( "arc en ciel ", text ( document, "ColoredWord", 2 ) );
    }

    @Test
    public void aTextThatCannotBeOpenedIsLeftOutAndTheOthersAreColoured() throws Exception
    {
        Document document = color ( "le\n", new String[][] { { "Nature", "soleil" } }, new String[] { null, "Le soleil.\n" } );
        assertEquals ( 2, document.getElementsByTagName ( "File" ).getLength() );
        // Both texts still get a File element, the missing one included, and only the readable
        // text's soleil is counted.
        assertEquals ( "1.Nature=1", themesStats ( document ) );
    }

    @Test
    public void outputFilesThatCannotBeCreatedAreReportedWithoutACrash() throws Exception
    {
        // The output base name points into a folder that does not exist; main must return without
        // throwing and without creating that folder.
        Color.main ( arguments ( "le\n", new String[][] { { "Nature", "soleil" } }, new String[] { "Le soleil.\n" }, "absent/result" ) );
        assertEquals ( false, new File ( folder.getRoot(), "absent" ).exists() );
    }

    @Test
    public void theXmlFileIsInTheIso88591OfItsPrologWhateverTheDefaultCharset() throws Exception
    {
        String[] args = arguments ( "le\n", new String[][] { { "Nature", "soleil" } }, new String[0], "result" );
        File text = new File ( folder.getRoot(), "utf8.txt" );
        Files.write ( text.toPath(), "Le café.\n".getBytes ( StandardCharsets.UTF_8 ) );
        // Color runs in a separate JVM whose default charset is UTF-8; the café read back from the
        // parsed output shows the XML bytes follow the ISO-8859-1 of the prolog.
        assertEquals ( 0, TestFiles.java ( folder.getRoot(), "-Dfile.encoding=UTF-8", "Color", args[0], args[1], text.getPath(), "result" ) );
        assertEquals ( "café", text ( parse(), "StandardWord", 1 ) );
    }

    @Test
    public void fewerThanFourArgumentsPrintTheUsageAndWriteNothing()
    {
        PrintStream err = System.err;
        ByteArrayOutputStream usage = new ByteArrayOutputStream();
        System.setErr ( new PrintStream ( usage ) );
        try
        {
            // Three arguments are one short of a stop-word file, a theme file, at least one text
            // and an output name; standard error is restored in finally so that a failure cannot
            // leave it redirected.
            Color.main ( new String[] { "empty.txt", "themes.xml", "result" } );
        }
        finally
        {
            System.setErr ( err );
        }
        assertTrue ( usage.toString().startsWith ( "Erreur d'utilisation" ) );
        // The empty temporary folder shows that no output file was created.
        assertEquals ( 0, folder.getRoot().list().length );
    }

    @Test
    public void anEmptyWordBeatsAThemeWordOfTheSameText() throws Exception
    {
        Document document = color ( "soleil\n", new String[][] { { "Nature", "soleil" } }, new String[] { "Soleil\n" } );
        // This reads as 1 word, 0 coloured and 1 empty: soleil is both a stop word and a theme
        // word, the stop list wins, and the capitalised Soleil still matches.
        assertEquals ( "1 0 1", counts ( document ) );
        assertEquals ( "Soleil", text ( document, "EmptyWord", 0 ) );
    }

    @Test
    public void themeTextsSplitByCharacterReferencesAreReadWhole() throws Exception
    {
        // Character references split the definition and the word into several text pieces; the
        // expected result shows they are joined before matching, so pêche in the text matches
        // p&#234;che.
        Document document = color ( "la\n", new String[][] { { "Fruits d'&#233;t&#233;", "p&#234;che" } }, new String[] { "La pêche.\n" } );
        assertEquals ( "1.Fruits d'été=1", themesStats ( document ) );
    }

    @Test
    public void theLongestMatchWins() throws Exception
    {
        Document document = color ( "le\n", new String[][] { { "Meteo", "ciel" }, { "Couleurs", "arc en ciel" } },
            new String[] { "arc en ciel\n" } );
        // Only one ColoredWord is produced: the three-word entry of Couleurs covers ciel, so Meteo
        // colours nothing and is not listed.
        assertEquals ( 1, document.getElementsByTagName ( "ColoredWord" ).getLength() );
        assertEquals ( "1.Couleurs=1", themesStats ( document ) );
    }

    @Test
    public void percentagesOfNoWordGiveErreur() throws Exception
    {
        Document document = color ( "le\n", new String[][] { { "Nature", "soleil" } }, new String[] { "...\n" } );
        // A text of punctuation only gives zero words, and both percentages are written as erreur
        // rather than a division result.
        assertEquals ( "0 0 0", counts ( document ) );
        assertEquals ( "erreur", text ( document, "Percentage", 0 ) );
        assertEquals ( "erreur", text ( document, "Percentage", 1 ) );
    }

    @Test
    public void theThemeListingStopsAtTheFirstThemeThatColouredNothing() throws Exception
    {
        Document document = color ( "le\n", new String[][] { { "A", "pomme" }, { "B", "poire" }, { "C", "cerise" } },
            new String[] { "pomme cerise cerise\n" } );
        // Themes are listed by coloured count, highest first, C=2 then A=1; B coloured nothing,
        // and the listing stops there.
        assertEquals ( "1.C=2 2.A=1", themesStats ( document ) );
    }
}
