import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Edits the database settings held in ThemeEditorVars. The model changes only when Ok is pressed.
 * Annuler and closing the window leave it untouched.
 */
public class ConfigOptionsDialog extends JDialog {

  /**
   * Les variables du modèle.
   */
  private ThemeEditorVars themeEditorV = null;

  /**
   * Le bouton "Utiliser la connexion à la base de données".
   */
  private JCheckBox useDatabaseCB = null;

  /**
   * Le panneau des paramètres administratifs du serveur de données.
   */
  private JPanel jPanel1 = null;

  /**
   * Le label de l'adresse du serveur de données.
   */
  private JLabel mysqlServerAddressL = null;

  /**
   * Le textfield de l'adresse du serveur de données.
   */
  private JTextField mysqlServerAddressTF = null;

  /**
   * Le label du numéro de port du serveur de données.
   */
  private JLabel mysqlServerPortL = null;

  /**
   * Le textfield du numéro de port du serveur de données.
   */
  private JTextField mysqlServerPortTF = null;

  /**
   * Le label du nom de la base de données.
   */
  private JLabel databaseNameL = null;

  /**
   * Le textfield du nom de la base de données.
   */
  private JTextField databaseNameTF = null;

  /**
   * Le label du nom d'utilisateur.
   */
  private JLabel userNameL = null;

  /**
   * Le textfield du nom d'utilisateur.
   */
  private JTextField userNameTF = null;

  /**
   * Le label du mot de passe de l'utilisateur.
   */
  private JLabel userPasswordL = null;

  /**
   * Le textfield du mot de passe de l'utilisateur.
   */
  private JPasswordField userPasswordTF = null;

  /**
   * Le panneau des boutons la boîte de dialogue.
   */
  private JPanel buttonsPanel = null;

  /**
   * Le bouton "Ok".
   */
  private JButton okButton = null;

  /**
   * Le bouton "Annuler".
   */
  private JButton cancelButton = null;

  /**
   * Constructeur de la boîte de dialogue.
   * @param parent la fenêtre parent
   * @param modal instruction comme quoi la boîte de dialogue est modale ou non
   * @param theThemeEditorV les variables du modèle
   */
  public ConfigOptionsDialog(JFrame parent, boolean modal, ThemeEditorVars theThemeEditorV) {
    super(parent, "Configuration des options", modal);
    this.themeEditorV=theThemeEditorV;
    initComponents();
    this.pack();
    this.setLocationRelativeTo(parent);
    // When modal is true, show() returns only after the dialog is disposed. The caller can then
    // read ThemeEditorVars directly after construction.
    this.show();
  }

  /**
   * Instantiation des composants de la boîte de dialogue.
   */
  private void initComponents() {
    this.useDatabaseCB = new JCheckBox("Utiliser la connexion à la base de données ?");
    this.useDatabaseCB.setSelected(this.themeEditorV.getUseDatabase());
    // Registered after setSelected so the initial selection fires no event. The listener touches
    // the text fields, which do not exist yet at this point.
    this.useDatabaseCB.addItemListener(new CheckBoxListener());
    this.jPanel1 = new JPanel();
    this.mysqlServerAddressL = new JLabel("Adresse du serveur de données : ");
    this.mysqlServerAddressTF =
      new JTextField(this.themeEditorV.getMysqlServerAddress(), 10);
    // Each field starts enabled only when the database is in use, matching what CheckBoxListener
    // does later.
    this.mysqlServerAddressTF.setEnabled(this.useDatabaseCB.isSelected());
    this.mysqlServerPortL = new JLabel("Numéro de port du serveur de données : ");
    this.mysqlServerPortTF =
      new JTextField(this.themeEditorV.getMysqlServerPort(), 10);
    this.mysqlServerPortTF.setEnabled(this.useDatabaseCB.isSelected());
    this.databaseNameL = new JLabel("Nom de la base de données : ");
    this.databaseNameTF =
      new JTextField(this.themeEditorV.getDatabaseName(), 10);
    this.databaseNameTF.setEnabled(this.useDatabaseCB.isSelected());
    this.userNameL = new JLabel("Nom de l'utilisateur : ");
    this.userNameTF =
      new JTextField(this.themeEditorV.getUserName(), 10);
    this.userNameTF.setEnabled(this.useDatabaseCB.isSelected());
    this.userPasswordL =
      new JLabel("Mot de passe de l'utilisateur : ");
    this.userPasswordTF =
      new JPasswordField(this.themeEditorV.getUserPassword(), 10);
    // Typed characters show as '*'.
    this.userPasswordTF.setEchoChar('*');
    this.userPasswordTF.setEnabled(this.useDatabaseCB.isSelected());
    this.buttonsPanel = new JPanel();
    this.okButton = new JButton("Ok");
    this.okButton.addActionListener(new OkAction(this));
    this.cancelButton = new JButton("Annuler");
    this.cancelButton.addActionListener(new CancelAction(this));

    // Closing the window acts like Annuler: nothing is copied into the model.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    // A JDialog content pane uses BorderLayout by default, so these constraints work without
    // calling setLayout.
    this.getContentPane().add(this.useDatabaseCB, BorderLayout.NORTH);

    // Five rows of label/field pairs. The add order fills the grid row by row, with the label on
    // the left and its field on the right.
    jPanel1.setLayout(new GridLayout(5, 2, 5, 5));
    jPanel1.add(this.mysqlServerAddressL);
    jPanel1.add(this.mysqlServerAddressTF);
    jPanel1.add(this.mysqlServerPortL);
    jPanel1.add(this.mysqlServerPortTF);
    jPanel1.add(this.databaseNameL);
    jPanel1.add(this.databaseNameTF);
    jPanel1.add(this.userNameL);
    jPanel1.add(this.userNameTF);
    jPanel1.add(this.userPasswordL);
    jPanel1.add(this.userPasswordTF);

    this.getContentPane().add(jPanel1, BorderLayout.CENTER);

    this.buttonsPanel.add(this.okButton);
    this.buttonsPanel.add(this.cancelButton);

    this.getContentPane().add(this.buttonsPanel, BorderLayout.SOUTH);
  }

  /**
   * Fermeture de la boîte de dialogue.
   * @param evt l'événement de fermeture
   */
  final void closeDialog(WindowEvent evt) {
    // Hidden first, then its native resources are released.
    this.setVisible(false);
    this.dispose();
  }

  /**
   * La catcherie de l'action sur la case à cocher "Utiliser la connexion à la base de données".
   */
  class CheckBoxListener implements ItemListener {

    /**
     * Méthode utilisée en réaction à la sélection ou la désélection d'une case à cocher.
     * @param evt l'événement du changement
     */
    public void itemStateChanged(ItemEvent evt) {
      // All five fields follow the checkbox. Disabling a field keeps its text, and Ok still saves
      // it.
      mysqlServerAddressTF.setEnabled(useDatabaseCB.isSelected());
      mysqlServerPortTF.setEnabled(useDatabaseCB.isSelected());
      databaseNameTF.setEnabled(useDatabaseCB.isSelected());
      userNameTF.setEnabled(useDatabaseCB.isSelected());
      userPasswordTF.setEnabled(useDatabaseCB.isSelected());
    }
  }

  /**
   * La catcherie de l'action sur le bouton "Ok".
   */
  protected class OkAction implements ActionListener {

    /**
     * L'interface associée à l'action.
     */
    ConfigOptionsDialog dialog;

    /**
     * Le constructeur.
     * @param dialog l'armature de la boîte de dialogue
     */
    public OkAction(ConfigOptionsDialog dialog) {
      this.dialog = dialog;
    }

    /**
     * Action dans le cas du déclenchement du bouton "Ok".
     * @param e l'événement de l'action
     */
    public void actionPerformed(ActionEvent e) {
      // Every field is written back, including those disabled by the checkbox.
      themeEditorV.setUseDatabase(useDatabaseCB.isSelected());
      themeEditorV.setMysqlServerAddress(mysqlServerAddressTF.getText());
      // The port stays a String end to end, exactly as typed.
      themeEditorV.setMysqlServerPort(mysqlServerPortTF.getText());
      themeEditorV.setDatabaseName(databaseNameTF.getText());
      themeEditorV.setUserName(userNameTF.getText());
      // getPassword returns a char array. It is turned into a String because the model stores
      // text.
      themeEditorV.setUserPassword(new String(userPasswordTF.getPassword()));
      this.dialog.dispose();
    }
  }

  /**
   * La catcherie de l'action sur le bouton "Annuler".
   */
  protected class CancelAction implements ActionListener {

    /**
     * L'interface associée à l'action.
     */
    ConfigOptionsDialog dialog;

    /**
     * Le constructeur.
     * @param dialog l'armature de la boîte de dialogue
     */
    public CancelAction(ConfigOptionsDialog dialog) {
      this.dialog = dialog;
    }

    /**
     * Action dans le cas du déclenchement du bouton "Annuler".
     * @param e l'événement de l'action
     */
    public void actionPerformed(ActionEvent e) {
      // Discards the edits. The model was never touched while typing.
      this.dialog.dispose();
    }
  }
}
