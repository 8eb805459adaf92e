import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The list of texts/ that the window builds at its start, from the working directory.
 */
public class TheFileChooserTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Builds and lays out the panel in the working directory, as the window does. */
    public static void main ( String[] args )
    {
        new TheFileChooser ( new ThemeEditorVars ( "", false, false, "", "", "", "", "" ), null, null ).getPreferredSize();
    }

    @Test
    public void startedWhereThereIsNoTextsFolderThePanelIsBuilt() throws Exception
    {
        assertEquals ( 0, TestFiles.java ( folder.getRoot(), "-Djava.awt.headless=true", "TheFileChooserTest" ) );
    }
}
