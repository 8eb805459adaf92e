/*
 * Builds and shows a modal, non-resizable dialog that displays an HTML file in an HtmlPanel, with
 * an OK button whose listener disposes the dialog. All the work is done in the constructor, and
 * because the dialog is modal, show() returns only after OK disposes it.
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

public class AboutDialog extends JDialog implements ThemeEditorConstants {

	// ------------------------------
	// BOITE DE DIALOGUE
	// "A PROPOS DE THEMEEDITOR"
	// ------------------------------

	public AboutDialog(ThemeEditor te) {
		super(te, "A propos de ThemeEditor", true);

		this.setResizable(false);

		Container contentPane = getContentPane();

		// The URL is built from user.dir, so the file is looked up under DATAS_PATH relative to
		// the directory the program was started from.
		HtmlPanel htmlpanel = new HtmlPanel("file:"
				+ System.getProperty("user.dir")
				+ System.getProperty("file.separator") + DATAS_PATH
				+ System.getProperty("file.separator") + ABOUT_FILE);

		// PANEL pour le bouton "OK"
		// -------------------------
		JPanel okpanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton okbutton = new JButton("OK");
		okbutton.addActionListener(new OkAction(this));
		okpanel.add(okbutton);

		// ajouts
		// ------
		contentPane.setLayout(new BorderLayout());
		contentPane.add(okpanel, BorderLayout.SOUTH);
		contentPane.add(htmlpanel, BorderLayout.CENTER);

		// affichage
		// ---------
		pack();
		// Centering on the editor window uses the packed size, so it must come after pack().
		setLocationRelativeTo(te);
		show();
	}

	/**
	 * A fixed 600 by 300 size: pack() takes it from here, and getMinimumSize returns the same
	 * value.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(600, 300);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	protected class OkAction implements ActionListener {
		AboutDialog dialog;

		public OkAction(AboutDialog d) {
			this.dialog = d;
		}

		public void actionPerformed(ActionEvent e) {
			this.dialog.dispose();
		}
	}
}
