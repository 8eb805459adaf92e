/*
 * Tests ThemeTree against a theme file on disk. Each test starts from a file built by
 * TestFiles.themeFile, with Nature holding "soleil" and Fruits holding no words, loaded into a
 * tree. teVars is shared by the test and the tree: it carries the file name that load and save use
 * and the flag that records unsaved changes. Tests pick a node by selecting a row in the inner
 * JTree, then call addWord, save, load or clear and check the tree's text or the parsed file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The theme tree, read from and written to a theme file.
 */
public class ThemeTreeTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ThemeEditorVars teVars;
    private ThemeTree themeTree;

    @Before
    public void setUp() throws Exception
    {
        File themes = TestFiles.themeFile ( folder.getRoot(), new String[][] { { "Nature", "soleil" }, { "Fruits" } } );
        teVars = new ThemeEditorVars ( themes.getPath(), false, false, "", "", "", "", "" );
        themeTree = new ThemeTree ( teVars );
        themeTree.load();
    }

    @Test
    public void aSavedTreeIsReadBackByXmlThemeParserAndByLoad() throws Exception
    {
        assertEquals ( "Nature[soleil]Fruits[]", TestFiles.contents ( themeTree ) );
        // Row 3 is the Fruits theme node, after the root, Nature and soleil, so the words added
        // next go to Fruits.
        TestFiles.treeOf ( themeTree ).setSelectionRow ( 3 );
        // The accented word checks that the ISO-8859-1 round trip works, and "arc en ciel" checks
        // that a word with spaces stays a single word.
        themeTree.addWord ( "pêche" );
        themeTree.addWord ( "arc en ciel" );
        // save writes to whatever name teVars holds, so themes.xml is left untouched and the tree
        // is written to saved.xml.
        teVars.setThemeFileName ( new File ( folder.getRoot(), "saved.xml" ).getPath() );
        themeTree.save();

        List themes = new ArrayList();
        // The parser fills the list in file order, which is why index 1 is Fruits.
        new XmlThemeParser ( themes ).parse ( teVars.getThemeFileName() );
        assertEquals ( 2, themes.size() );
        Theme fruits = (Theme) themes.get ( 1 );
        assertEquals ( "Fruits", fruits.getDefinition() );
        assertEquals ( 2, fruits.getNumberOfWordsInTheTheme() );
        assertTrue ( fruits.containsWord ( "pêche" ) && fruits.containsWord ( "arc en ciel" ) );

        // A new tree on the same teVars reads saved.xml, because the name was changed before
        // saving.
        ThemeTree loaded = new ThemeTree ( teVars );
        loaded.load();
        assertEquals ( "Nature[soleil]Fruits[pêche, arc en ciel]", TestFiles.contents ( loaded ) );
        loaded.clear();
        assertEquals ( "", TestFiles.contents ( loaded ) );
    }

    @Test
    public void addWordAddsTheWordOnceToTheThemeOfTheSelectionAndMarksTheFileModified()
    {
        // the word "soleil" is selected: its theme gets the new word
        TestFiles.treeOf ( themeTree ).setSelectionRow ( 2 );
        themeTree.addWord ( "ciel" );
        // The second call adds nothing: the expected text holds "ciel" only once.
        themeTree.addWord ( "ciel" );
        assertEquals ( "Nature[soleil, ciel]Fruits[]", TestFiles.contents ( themeTree ) );
        assertTrue ( teVars.themeFileHasBeenModified() );
    }

    @Test
    public void withNoThemeSelectedAddWordAddsNothing()
    {
        // Neither no selection nor the root at row 0 names a theme, so both calls leave the tree
        // and the modified flag unchanged.
        themeTree.addWord ( "ciel" );
        JTree tree = TestFiles.treeOf ( themeTree );
        tree.setSelectionRow ( 0 );
        themeTree.addWord ( "ciel" );
        assertEquals ( "Nature[soleil]Fruits[]", TestFiles.contents ( themeTree ) );
        assertFalse ( teVars.themeFileHasBeenModified() );
    }

    @Test
    public void aFileInvalidAgainstItsDtdLoadsNoTheme() throws Exception
    {
        // Word comes before Definition, which breaks the DTD's (Definition, Word*) order.
        File invalid = TestFiles.write ( folder.getRoot(), "invalid.xml", "<?xml version=\"1.0\"?>\n"
            + "<!DOCTYPE ThemesFile [ <!ELEMENT ThemesFile (Theme*)> <!ELEMENT Theme (Definition, Word*)>"
            + " <!ELEMENT Definition (#PCDATA)> <!ELEMENT Word (#PCDATA)> ]>\n"
            + "<ThemesFile><Theme><Word>soleil</Word><Definition>Nature</Definition></Theme></ThemesFile>\n" );
        teVars.setThemeFileName ( invalid.getPath() );
        themeTree.load();
        // The earlier themes are gone as well, so a load that fails validation still replaces the
        // tree with an empty one.
        assertEquals ( "", TestFiles.contents ( themeTree ) );
    }
}
