/*
 * Shows a modal help window holding an HtmlPanel that reads the index page under HELP_PATH in the
 * working directory as a file: URL, with an OK button below that disposes the dialog. The
 * constructor builds, sizes, centres and shows the dialog itself, so creating one displays it;
 * because the dialog is modal, the constructor returns only after it is closed.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class HelpDialog
extends JDialog
implements ThemeEditorConstants
{
    public HelpDialog(ThemeEditor tepf)
    {
        super ( tepf, "Aide de ThemeEditor", true );
        Container contentPane = getContentPane();
        HtmlPanel htmlPanel = new HtmlPanel (
                "file:"
                + System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + HELP_PATH
                + System.getProperty("file.separator")
                + HELP_INDEX_FILE );
        
        JPanel panelButton = new JPanel ( new FlowLayout ( FlowLayout.CENTER ) );
        
        JButton okButton = new JButton ( "OK" );
        okButton.addActionListener ( new OkAction (this) );
        
        panelButton.add ( okButton );
        
        contentPane.setLayout(new BorderLayout());
        contentPane.add ( panelButton, BorderLayout.SOUTH  );
        contentPane.add ( htmlPanel,   BorderLayout.CENTER );
        
        // pack takes the fixed 640 by 480 preferred size defined below.
        pack();
        
        // Centres the dialog over the parent frame.
        setLocationRelativeTo(tepf);
        
        show();
    }
    

    public Dimension getPreferredSize()
    {
        return new Dimension ( 640, 480 );
    }
    
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
    
    
    protected class OkAction
    implements ActionListener
    {
       /**
        * The dialog the button closes.
        */
       HelpDialog helpDialog;
       
       public OkAction ( HelpDialog tempHelpDialog )
       {
            helpDialog = tempHelpDialog;
       }
       
       public void actionPerformed ( ActionEvent ae )
       {
            helpDialog.dispose();
       }
    }
}
