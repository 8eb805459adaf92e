/*
 * Modal, non-resizable dialog for editing the empty words through an EmptyWordsPanel. OK asks the
 * panel to write the words to the empty-words file and then disposes the dialog, while Annuler
 * disposes it without writing. The constructor builds, sizes and shows the dialog in one go, and
 * because the dialog is modal it returns only after the dialog has been disposed.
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

/**
 * Edition des mots vides.
 */
public class EmptyWordsDialog extends JDialog {

    // --------------------------
    // PANNEAU d'EDITION des MOTS
    // VIDES
    // --------------------------
    protected EmptyWordsPanel ewPanel = null;

    public EmptyWordsDialog(ThemeEditor themeEditor) {

        super(themeEditor, "Edition des mots vides", true);

        // on ne veut pas que la boite de dialogue soit redimensionnable
        // -------------------------------------------------------------
        this.setResizable(false);
        // Closing by the window drops the edits like Annuler, and frees the dialog.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        Container contentPane = getContentPane();

        // Creation des panels
        // -------------------
        ewPanel = new EmptyWordsPanel();

        JPanel dialogButtonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

        JButton okButton = new JButton("OK");
        okButton.addActionListener(new OkAction(this));
        JButton cancelButton = new JButton("Annuler");
        cancelButton.addActionListener(new CancelAction(this));

        dialogButtonsPanel.add(okButton);
        dialogButtonsPanel.add(cancelButton);

        contentPane.setLayout(new BorderLayout());

        contentPane.add(dialogButtonsPanel, BorderLayout.SOUTH);
        // The panel takes the CENTER area, so it gets whatever height the fixed size leaves after
        // the button row in SOUTH.
        contentPane.add(ewPanel, BorderLayout.CENTER);

        // affichage de la boite de dialogue
        // ---------------------------------
        pack();

        setLocationRelativeTo(themeEditor);
        show();
    }

    /**
     * pack() sizes the dialog from this value, and since resizing is turned off the dialog stays
     * 500 by 300.
     */
    public Dimension getPreferredSize() {
        return new Dimension(500, 300);
    }

    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }

    protected class OkAction implements ActionListener {
        EmptyWordsDialog dialog;

        public OkAction(EmptyWordsDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            // The panel saves before the dialog is disposed; if saveToEmptyFile throws, dispose is
            // never reached and the dialog stays open.
            ewPanel.saveToEmptyFile();
            this.dialog.dispose();
        }
    }

    protected class CancelAction implements ActionListener {
        EmptyWordsDialog dialog;

        public CancelAction(EmptyWordsDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            this.dialog.dispose();
        }
    }
}
