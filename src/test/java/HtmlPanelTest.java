import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window's HTML pane, which starts on the blank page and then shows the
 * colouring preview.
 */
public class HtmlPanelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aStartPageThatCannotBeLoadedLeavesAPaneThatShowsTheNextPage() throws Exception
    {
        File preview = TestFiles.write ( folder.getRoot(), "output.html", "<html><body>Coloriage</body></html>" );
        HtmlPanel panel = new HtmlPanel ( "file:" + new File ( folder.getRoot(), "blank.html" ).getPath() );
        panel.setPage ( "file:" + preview.getPath() );

        // the page loads from the event queue, then in the background
        JEditorPane html = (JEditorPane) ( (JScrollPane) panel.getComponent ( 0 ) ).getViewport().getView();
        for ( int i = 0; i < 100 && html.getPage() == null; i++ )
        {
            SwingUtilities.invokeAndWait ( new Runnable() { public void run() {} } );
            Thread.sleep ( 20 );
        }
        assertEquals ( "file:" + preview.getPath(), html.getPage().toString() );
    }
}
