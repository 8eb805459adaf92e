/*
 * Wraps a FreqJList of word frequencies in a scroll pane and adds a right-click menu whose single
 * item passes the selected word to the shared ThemeTree. File names given to setFiles go straight
 * to the list, which computes and shows the frequencies. The popup is built once in the
 * constructor and shown at the click point by a mouse listener on the list.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class FreqJListPanel extends JPanel {
    private FreqJList             freqJList = null;
    private JPopupMenu            popup = null;
    /**
     * Set from the constructor argument; AddWordAction sends picked words to it.
     */
    public  ThemeTree             themeTree = null;   //         Pour ajouter le mot au thème
    public FreqJListPanel ( String ewFileName, ThemeTree tt ) {
        super();
        themeTree = tt;
        setLayout(new BorderLayout());
        freqJList = new FreqJList(ewFileName);
        add(new JScrollPane(freqJList),BorderLayout.CENTER);
        setVisible(true);

        PopupListener popupListener = null;

    // Construction du menu contextuel

        popup = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem ( "Ajouter au theme" );
        menuItem.addActionListener ( new AddWordAction() );
        popup.add(menuItem);

        //Add listener to components that can bring up popup menus.

        popupListener = new PopupListener(this);
        freqJList.addMouseListener(popupListener);
    }

    public void setFiles ( String[] fileNames ) {
        freqJList.setFiles(fileNames);
    }

    private class AddWordAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The menu is hidden before the word is added.
            popup.setVisible(false);
            Object selected = freqJList.getSelectedValue();
            // Rien à ajouter sans mot sélectionné
            if ( !(selected instanceof WordAndFrequency) ) {
                return;
            }
            WordAndFrequency wordAndFrequency = (WordAndFrequency)selected;
            themeTree.addWord ( wordAndFrequency.getWord() );
        }
    }

    /**
     * Static, so it reaches the popup through the panel passed in rather than through an enclosing
     * instance.
     */
    static class PopupListener extends MouseAdapter {
        private final FreqJListPanel owner;
        PopupListener ( FreqJListPanel tmpOwner ) {
          owner = tmpOwner;
        }
        /**
         * Press and release are both checked because isPopupTrigger is true on press on some
         * platforms and on release on others.
         */
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }
        private void maybeShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                owner.popup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

}
