/*
 * Drives an EmptyWordsPanel through its own buttons. setUp writes the three-word stop list a, b, c
 * under applicationdatas in a temporary user.dir, builds the panel, and finds its list and text
 * field by walking the component tree. Buttons are found by action command and clicked with
 * doClick, and words() encodes the list contents followed by @ and the selected index, e.g. abc@0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stop-word panel's buttons, and the file written on OK.
 */
public class EmptyWordsPanelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String userDir;
    private EmptyWordsPanel panel;
    private JList list;
    private JTextField field;

    @Before
    public void setUp() throws Exception
    {
        userDir = System.getProperty ( "user.dir" );
        System.setProperty ( "user.dir", folder.getRoot().getPath() );
        TestFiles.write ( folder.getRoot(), "applicationdatas/empty.txt", "a\nb\nc\n" );
        panel = new EmptyWordsPanel();
        list = (JList) find ( panel, JList.class, null );
        field = (JTextField) find ( panel, JTextField.class, null );
    }

    @After
    public void tearDown()
    {
        System.setProperty ( "user.dir", userDir );
    }

    /** The first component of that class, and with that action command when one is given. */
    private static Component find ( Container container, Class type, String command )
    {
        // The search is depth-first in component order, and a match at one level is returned
        // before that component's children are searched; the cast to AbstractButton happens only
        // when a command is given.
        for ( int i = 0; i < container.getComponentCount(); i++ )
        {
            Component component = container.getComponent ( i );
            if ( type.isInstance ( component )
                 && ( command == null || command.equals ( ( (AbstractButton) component ).getActionCommand() ) ) )
            {
                return component;
            }
            if ( component instanceof Container )
            {
                Component found = find ( (Container) component, type, command );
                if ( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }

    private void click ( String command )
    {
        ( (AbstractButton) find ( panel, AbstractButton.class, command ) ).doClick();
    }

    private String words()
    {
        ListModel model = list.getModel();
        String words = "";
        for ( int i = 0; i < model.getSize(); i++ )
        {
            words += model.getElementAt ( i );
        }
        // An index of -1 means nothing is selected, e.g. an empty list gives @-1.
        return words + "@" + list.getSelectedIndex();
    }

    @Test
    public void theButtonsEditTheListAndSaveWritesIt() throws Exception
    {
        assertEquals ( "abc@0", words() );
        field.setText ( "x" );
        click ( "Ajouter" );
        // Ajouter inserts the field's text after the selected word and selects it: x goes after a,
        // at index 1.
        assertEquals ( "axbc@1", words() );
        field.setText ( "y" );
        click ( "Modifier" );
        // Modifier replaces the selected word; Descendre and Monter then move it one place, and
        // the selection follows it.
        assertEquals ( "aybc@1", words() );
        click ( "Descendre" );
        assertEquals ( "abyc@2", words() );
        click ( "Monter" );
        assertEquals ( "aybc@1", words() );
        list.setSelectionInterval ( 1, 2 );
        click ( "Supprimer" );
        // Deleting the range 1 to 2 removes y and b; the selection stays at index 1, which now
        // holds c.
        assertEquals ( "ac@1", words() );
        // an empty field only beeps
        field.setText ( "" );
        click ( "Ajouter" );
        assertEquals ( "ac@1", words() );

        panel.saveToEmptyFile();
        // The saved file is read back as ISO-8859-1, one word per line.
        assertEquals ( "[a, c]", Files.readAllLines ( new File ( folder.getRoot(), "applicationdatas/empty.txt" ).toPath(),
            StandardCharsets.ISO_8859_1 ).toString() );
    }

    @Test
    public void aListEmptiedAndSavedOpensAgainEmpty()
    {
        list.setSelectionInterval ( 0, 2 );
        click ( "Supprimer" );
        panel.saveToEmptyFile();

        // A new panel rereads the now empty file: nothing is selected, the field is empty and
        // Supprimer is disabled; a first addition is then selected at index 0.
        panel = new EmptyWordsPanel();
        list = (JList) find ( panel, JList.class, null );
        field = (JTextField) find ( panel, JTextField.class, null );
        assertEquals ( "@-1", words() );
        assertEquals ( "", field.getText() );
        assertFalse ( find ( panel, AbstractButton.class, "Supprimer" ).isEnabled() );
        field.setText ( "x" );
        click ( "Ajouter" );
        assertEquals ( "x@0", words() );
    }
}
