/*
 * Helpers shared by the tests. write puts text on disk in ISO-8859-1, and themeFile builds a theme
 * XML file through it. java runs a test class in a separate JVM and returns its exit status.
 * treeOf reaches the JTree inside a ThemeTree, and contents uses it to flatten the tree into text
 * for assertions.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * Test helpers: ISO-8859-1 files of the tests' own, and the JTree inside a ThemeTree.
 */
class TestFiles
{
    static File write ( File dir, String name, String text ) throws IOException
    {
        File file = new File ( dir, name );
        // Creating the parent folders lets a name carry subfolders, such as "texts/a.txt".
        file.getParentFile().mkdirs();
        // ISO-8859-1 matches the encoding that themeFile declares, so accented words such as
        // "pêche" read back unchanged.
        Writer writer = new OutputStreamWriter ( new FileOutputStream ( file ), "ISO-8859-1" );
        writer.write ( text );
        // Closing flushes the writer; without it the file could be empty or cut short when the
        // test reads it.
        writer.close();
        return file;
    }

    /** A theme file as XmlThemeParser reads it: each row is a definition followed by its words. */
    static File themeFile ( File dir, String[][] themes ) throws IOException
    {
        // The inline DTD makes a validating parser require each Theme to hold one Definition first
        // and then any number of Words.
        StringBuffer xml = new StringBuffer ( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
            + "<!DOCTYPE ThemesFile [ <!ELEMENT ThemesFile (Theme*)> <!ELEMENT Theme (Definition, Word*)>"
            + " <!ELEMENT Definition (#PCDATA)> <!ELEMENT Word (#PCDATA)> ]>\n<ThemesFile>\n" );
        for ( int i = 0; i < themes.length; i++ )
        {
            // Definitions and words are inserted as given, with no escaping, so they must already
            // be valid XML character data.
            xml.append ( "<Theme><Definition>" + themes[i][0] + "</Definition>" );
            for ( int j = 1; j < themes[i].length; j++ )
            {
                xml.append ( "<Word>" + themes[i][j] + "</Word>" );
            }
            xml.append ( "</Theme>\n" );
        }
        // The name is always themes.xml, so a second call on the same folder overwrites the first
        // file.
        return write ( dir, "themes.xml", xml.append ( "</ThemesFile>\n" ).toString() );
    }

    /** Runs java with the tests' class path and these arguments in dir; returns its exit status. */
    static int java ( File dir, String... args ) throws Exception
    {
        // The child uses the same java binary and class path as the test JVM, so it can load the
        // test and program classes. The list is built mutable because the arguments are appended
        // to it.
        List command = new ArrayList ( Arrays.asList ( new String[] {
            System.getProperty ( "java.home" ) + "/bin/java", "-cp", System.getProperty ( "java.class.path" ) } ) );
        command.addAll ( Arrays.asList ( args ) );
        // The child runs in dir as its working directory, and inheritIO sends its output to the
        // test's own console.
        Process process = new ProcessBuilder ( command ).directory ( dir ).inheritIO().start();
        // The wait is capped at 60 seconds; a child still running then is killed before its status
        // is read.
        if ( !process.waitFor ( 60, TimeUnit.SECONDS ) )
        {
            process.destroyForcibly();
        }
        return process.exitValue();
    }

    static JTree treeOf ( ThemeTree themeTree )
    {
        // This relies on the ThemeTree's first component being a JScrollPane whose view is the
        // JTree.
        return (JTree) ( (JScrollPane) themeTree.getComponent(0) ).getViewport().getView();
    }

    /** The tree as text: each theme then its words, e.g. "Fruits[pomme, poire]". */
    static String contents ( ThemeTree themeTree )
    {
        TreeModel model = treeOf ( themeTree ).getModel();
        Object root = model.getRoot();
        StringBuffer text = new StringBuffer();
        // Only two levels are read: the root's children are themes and their children are words,
        // each shown through toString. Themes are not separated, so Nature with soleil and an
        // empty Fruits give "Nature[soleil]Fruits[]".
        for ( int i = 0; i < model.getChildCount ( root ); i++ )
        {
            Object theme = model.getChild ( root, i );
            text.append ( theme ).append ( "[" );
            for ( int j = 0; j < model.getChildCount ( theme ); j++ )
            {
                text.append ( j > 0 ? ", " : "" ).append ( model.getChild ( theme, j ) );
            }
            text.append ( "]" );
        }
        return text.toString();
    }
}
