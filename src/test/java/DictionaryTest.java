/*
 * Tests the dictionary lookup of ThemeTree.addWord against a live MySQL dico table. setUp empties
 * the table as the writing user and inserts five rows whose Lexie is either = for a lemma or the
 * lemma the form belongs to. It then loads a one-theme file into a ThemeTree with the database
 * option on and selects the Repas theme, so that addWord has a target.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With the database option on, adding a word adds every form of its lemma that ConnectDico
 * finds in the dico table. The database and its users are those that .ci/run creates.
 */
public class DictionaryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ThemeEditorVars teVars;
    private ThemeTree themeTree;
    private String url;

    @Before
    public void setUp() throws Exception
    {
        // Host, port, database and both user names come from system properties, which must be set
        // when the tests run.
        url = "jdbc:mysql://" + System.getProperty ( "dico.host" ) + ":" + System.getProperty ( "dico.port" )
            + "/" + System.getProperty ( "dico.database" );
        Class.forName ( "org.gjt.mm.mysql.Driver" );
        Connection con = DriverManager.getConnection ( url, System.getProperty ( "dico.writer" ), "" );
        con.createStatement().executeUpdate ( "DELETE FROM dico" );
        PreparedStatement insert = con.prepareStatement ( "INSERT INTO dico (Word, Lexie) VALUES (?, ?)" );
        // manger is its own lemma, marked =; mange, mangé and mangeons point to it; pomme is a
        // separate lemma.
        String[][] rows = { { "manger", "=" }, { "mange", "manger" }, { "mangé", "manger" },
                            { "mangeons", "manger" }, { "pomme", "=" } };
        for ( int i = 0; i < rows.length; i++ )
        {
            insert.setString ( 1, rows[i][0] );
            insert.setString ( 2, rows[i][1] );
            insert.executeUpdate();
        }
        con.close();

        teVars = new ThemeEditorVars ( TestFiles.themeFile ( folder.getRoot(), new String[][] { { "Repas" } } ).getPath(),
            false, true, System.getProperty ( "dico.host" ), System.getProperty ( "dico.port" ),
            System.getProperty ( "dico.database" ), System.getProperty ( "dico.user" ), "" );
        themeTree = new ThemeTree ( teVars );
        themeTree.load();
        // After load expands the tree, row 0 is the root and row 1 is the Repas theme.
        TestFiles.treeOf ( themeTree ).setSelectionRow ( 1 );
    }

    @Test
    public void addingAWordAddsEveryFormOfItsLemmaOnce()
    {
        themeTree.addWord ( "mangé" );
        // The typed mangé comes first, then mange and mangeons from the dictionary; mangé is not
        // repeated, and manger itself is not added.
        assertEquals ( "Repas[mangé, mange, mangeons]", TestFiles.contents ( themeTree ) );
        assertTrue ( teVars.themeFileHasBeenModified() );
    }

    @Test
    public void aWordThatIsNotInTheDictionaryLeavesNoConnectionOpen() throws Exception
    {
        themeTree.addWord ( "pain" );
        assertEquals ( "Repas[pain]", TestFiles.contents ( themeTree ) );

        // The reading user's connections, this one included; a closed one may take a moment to go.
        Connection con = DriverManager.getConnection ( url, System.getProperty ( "dico.user" ), "" );
        PreparedStatement count = con.prepareStatement ( "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = ?" );
        count.setString ( 1, System.getProperty ( "dico.user" ) );
        int open = 0;
        // Polls up to 50 times, 20 ms apart after the first query, about one second in all, until
        // only one connection of the reading user remains: the one doing the counting.
        for ( int i = 0; i < 50 && open != 1; i++ )
        {
            Thread.sleep ( i == 0 ? 0 : 20 );
            ResultSet rs = count.executeQuery();
            rs.next();
            open = rs.getInt ( 1 );
        }
        con.close();
        assertEquals ( 1, open );
    }

    @Test
    public void withTheOptionOffOnlyTheWordIsAdded()
    {
        // addWord reads the option from the shared ThemeEditorVars on every call, so the change
        // takes effect at once.
        teVars.setUseDatabase ( false );
        themeTree.addWord ( "mange" );
        assertEquals ( "Repas[mange]", TestFiles.contents ( themeTree ) );
    }
}
