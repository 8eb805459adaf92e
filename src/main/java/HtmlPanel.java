/*
 * Displays HTML pages in a read-only JEditorPane inside a scroll pane and follows links clicked in
 * them. A clicked link and setPage both go through linkActivated, which sets the wait cursor and
 * queues a PageLoader on the event thread. The loader loads the page, then requeues itself with
 * its url cleared so a second pass restores the earlier cursor and repaints. Hovering a link shows
 * the hand cursor and leaving it restores the default.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

public class HtmlPanel
extends JPanel
implements HyperlinkListener
{
          private JEditorPane html  = null;
          private Cursor defaultCursor = null;
          private Cursor handCursor    = null;
    
    /**
     * The first page is loaded directly with setPage rather than through PageLoader, so its
     * IOException is caught here.
     */
    public HtmlPanel ( String startUrl )
    {
        defaultCursor = new Cursor ( Cursor.DEFAULT_CURSOR );
        handCursor    = new Cursor ( Cursor.HAND_CURSOR    );
        
        setLayout ( new BorderLayout() );
        
        URL endUrl = null;
        try
        {
            endUrl = new URL ( startUrl );
        }
        catch ( MalformedURLException mue )
        {
            System.err.println ( "L'url  " + startUrl + " n'est pas correctement formé !");
            endUrl = null;
        }
            
        // If the URL is malformed, the error is printed and the panel stays empty. A page that
        // cannot be loaded leaves the pane empty until setPage loads another one.
        if ( endUrl != null )
        {
            try
            {
                html = new JEditorPane ();
                html.setEditable ( false );
                html.addHyperlinkListener ( this );
                JScrollPane oPane = new JScrollPane();
                JViewport oViewport = oPane.getViewport();
                oViewport.add ( html );
                // The viewport keeps an off-screen copy of its view, used when scrolling.
                oViewport.setBackingStoreEnabled ( true );
                add ( oPane, BorderLayout.CENTER );
                html.setPage ( endUrl );
            }
            catch ( IOException ioe )
            {
                System.err.println ( "Erreur d'entrée/Sortie : " + ioe.getLocalizedMessage() );
            }
        }
    }


    /**
     * Parses like the constructor but loads the page later on the event thread; a malformed string
     * only prints a message.
     */
    public void setPage ( String startUrl )
    {
        URL endUrl = null;
        try
        {
            endUrl = new URL ( startUrl );
        }
        catch ( MalformedURLException mue )
        {
            System.err.println ( "L'url  " + startUrl + " n'est pas correctement formé !");
            endUrl = null;
        }
            
        if ( endUrl != null )
        {
            linkActivated ( endUrl );
        }
    }
    
     
    /**
     * ACTIVATED loads the link's target; ENTERED and EXITED only swap the cursor.
     */
    public void hyperlinkUpdate ( HyperlinkEvent event )
    {
        if ( event.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
        {
            linkActivated ( event.getURL() );
        }
        else if ( event.getEventType() == HyperlinkEvent.EventType.ENTERED )
        {
            html.setCursor ( handCursor );       
        }
        else if ( event.getEventType() == HyperlinkEvent.EventType.EXITED )
        {
            html.setCursor ( defaultCursor );
        }      
    }

 
    protected void linkActivated ( URL endUrl )
    {
        // This is the cursor PageLoader puts back once loading ends.
        Cursor cursor = html.getCursor();
        Cursor waitCursor = Cursor.getPredefinedCursor ( Cursor.WAIT_CURSOR );
        // A page asked for before the previous loader ran finds the wait cursor, which is not the
        // one to put back.
        if ( cursor == waitCursor )
        {
            cursor = defaultCursor;
        }
        html.setCursor ( waitCursor );
        // invokeLater lets the current event finish, so the wait cursor is in place before setPage
        // runs.
        SwingUtilities.invokeLater ( new PageLoader ( endUrl, cursor ) );
    }

    // Charge la page, puis se replanifie avec url à null pour restaurer le curseur
    class PageLoader
    implements Runnable
    {
        /**
         * The page to load; set to null after the first run so the requeued run restores the
         * cursor instead.
         */
        URL url;
        Cursor cursor;
        PageLoader ( URL pageUrl, Cursor previousCursor )
        {
            url    = pageUrl;
            cursor = previousCursor;
        }

        public void run()
        {
            // Second pass: put back the saved cursor and repaint the viewport holding the pane.
            if ( url == null )
            {
                html.setCursor ( cursor );
                Component component = html.getParent();
                component.repaint();
            }
            else
            {
                // The current document is kept so a failed load can put it back.
                Document htmlDoc = html.getDocument();
    
                try {
                    html.setPage ( url );
                } catch (IOException ioe) {
                    html.setDocument(htmlDoc);
                    getToolkit().beep();
                } finally {
                    // Clearing url before requeueing sends the next run to the cursor branch
                    // whether the load worked or failed.
                    url = null;
                    SwingUtilities.invokeLater(this);
                }
            }
        }
    }
}
