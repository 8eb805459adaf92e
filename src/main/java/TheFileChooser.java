/*
 * Shows the text files found in the texts folder under the working directory and offers two
 * actions on the selected ones. Colouring first checks the shared ThemeEditorVars for a theme file
 * name and its modified flag, which may lead to a confirmation dialog. It then disables the
 * controls and blanks the HTML panel, runs ColoringClass on the selected paths and shows the page
 * it wrote in the output folder. Counting occurrences hands the same selected paths to the
 * FreqJListPanel. Both actions re-enable the controls when they finish.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * La classe définissan le panneau de sélection des fichiers du menu
 */
public class TheFileChooser extends JPanel {
  //Attributs
  private GridBagConstraints gridbagC = null;
  private GridBagLayout gridbagL = null;
  /**
   * Receives the selected file paths when occurrences are requested; it is the same panel instance
   * the main frame places in its split pane.
   */
  private FreqJListPanel freqJListPanel = null;
  /**
   * Shows a blank page while colouring runs, then the generated output page.
   */
  private HtmlPanel htmlPanel = null;
  private JList fileList = null;
  private JButton colorButton = null;
  private JButton occurrencesButton = null;
  /**
   * Shared application state; only the theme file name and its modified flag are read here.
   */
  private ThemeEditorVars teVars = null;

  //Constructeurs
  public TheFileChooser(ThemeEditorVars _teVars, FreqJListPanel _freqJListPanel, HtmlPanel  _htmlPanel) {
    teVars = _teVars;
    freqJListPanel = _freqJListPanel;
    htmlPanel = _htmlPanel;

    //Layout Manager
    gridbagL = new GridBagLayout();
    setLayout(gridbagL);
    // These constraints are replaced with fresh instances before each button is added, so the
    // list's two-column span and weights do not carry over to the buttons.
    gridbagC = new GridBagConstraints();

    // Liste des fichiers du dossier "texts"
    gridbagC.gridx = 0;
    gridbagC.gridy = 0;
    // Spanning two columns puts the list above both buttons, which sit at columns 0 and 1 of row
    // 1.
    gridbagC.gridwidth = 2;
    gridbagC.gridheight = 1;
    gridbagC.weightx = 1;
    // Only the list has non-zero weights, so it takes all extra space when the panel grows and the
    // buttons keep their preferred height.
    gridbagC.weighty = 1;
    gridbagC.fill = GridBagConstraints.BOTH;
    fileList = new JList();
    JScrollPane listScrollPane = new JScrollPane (fileList);
    // The relative path is resolved against the process working directory, not against the
    // location of the class files.
    File dir = new File("./texts");   
    File[] files = dir.listFiles();
    // Without that folder the list stays empty.
    if (files != null) {
      // The list holds File objects, and their toString() values are what the buttons later pass
      // on as paths, e.g. "./texts/a.txt".
      fileList.setListData(files) ;
    }
    add(listScrollPane,gridbagC);

    // Bouton: colorier
    colorButton = new JButton("Colorier", new ImageIcon("images/color.gif"));
    colorButton.setToolTipText("Colorie le ou les textes sélectionnés ci-dessus");
    colorButton.setDoubleBuffered(true);
    colorButton.addActionListener
      (
         new ActionListener() {
           public void actionPerformed(ActionEvent event) {
             colorButtonPressed();
           }
         }
       );
    // Ajout au panneau
    gridbagC = new GridBagConstraints();
    gridbagC.gridx = 0;
    gridbagC.gridy = 1;
    gridbagC.fill = GridBagConstraints.BOTH;
    add(colorButton,gridbagC);

    // Bouton: calculer les occcurrences
    occurrencesButton = new JButton("Calculer les occurrences", new ImageIcon("images/occurrences.gif"));
    occurrencesButton.setToolTipText("Calcule les occurrences du ou des textes sélectionnés ci-dessus");
    occurrencesButton.setDoubleBuffered(true);
    occurrencesButton.addActionListener
      (
         new ActionListener() {
           public void actionPerformed(ActionEvent event) {
             occurrencesButtonPressed();
           }
         }
       );
    // Ajout au panneau
    gridbagC = new GridBagConstraints();
    gridbagC.gridx = 1;
    gridbagC.gridy = 1;
    gridbagC.fill = GridBagConstraints.BOTH;
    add(occurrencesButton,gridbagC);

    //Visibilité
    setVisible(true);
  }

  public void colorButtonPressed(){
    if(teVars.themeFileNameIsDefined()){
      boolean colorize = true;
      if(teVars.themeFileHasBeenModified()){
        // Shown only when the theme file has unsaved edits, because colouring uses the theme file
        // name rather than the tree being edited.
        int reponse = JOptionPane.showConfirmDialog
          (
             this,
             "Le fichier de thèmes en cours d'édition a été modifié,\n " +
             "souhaitez vous quand même effectuer le coloriage ?",
             "Confirmation du coloriage",
             JOptionPane.YES_NO_OPTION,
             JOptionPane.WARNING_MESSAGE
          );
        // Only an explicit No cancels; closing the dialog returns CLOSED_OPTION, so colouring
        // still proceeds.
        if(reponse == JOptionPane.NO_OPTION){
          colorize = false;
        }
      }
      if(colorize){
        fileList.setEnabled(false);
        colorButton.setEnabled(false);
        occurrencesButton.setEnabled(false);
        // Clears any previous result from the panel before the new one is produced; the URL is
        // file: + working directory + /applicationdatas/blank.html.
        htmlPanel.setPage("file:" + System.getProperty("user.dir") + System.getProperty("file.separator") + ThemeEditorConstants.DATAS_PATH + System.getProperty("file.separator") + "blank.html");

        // Values come back in list index order; with nothing selected the array is empty and
        // ColoringClass receives a zero-length array.
        Object[] texts = fileList.getSelectedValues();
        String[] textsString = new String[texts.length];
        for(int i = 0; i < texts.length; i++){
          textsString[i] = texts[i].toString();
        }

        // The arguments are the absolute path of the empty-word file, the theme file name kept in
        // teVars, the selected text paths and an empty string.
        ColoringClass coloring = new ColoringClass
          (
             System.getProperty("user.dir") + System.getProperty("file.separator") + ThemeEditorConstants.DATAS_PATH + System.getProperty("file.separator") + ThemeEditorConstants.EMPTY_WORD_FILE,
             teVars.getThemeFileName(),
             textsString,
             ""
          );
        coloring.color();
        // Loaded after color() returns, from output/output.html under the working directory.
        htmlPanel.setPage("file:" + System.getProperty("user.dir") + System.getProperty("file.separator") + ThemeEditorConstants.OUTPUT_PATH + System.getProperty("file.separator") + ThemeEditorConstants.OUTPUT_FILE);
        fileList.setEnabled(true);
        colorButton.setEnabled(true);
        occurrencesButton.setEnabled(true);
      }
    }
    else{
      JOptionPane.showMessageDialog
        (
           this,
           "Aucun fichier de thèmes n'a été sélectionné, pour cela,\n vous devez soit ouvrir un fichier de thèmes,\n soit enregistrer la liste de thèmes en cours d'édition.",
           "Spécification du fichier de thèmes",
           JOptionPane.ERROR_MESSAGE
        );
    }
  }

  /**
   * Unlike colouring, no theme file is required here, and an empty selection still reaches
   * setFiles as an empty array.
   */
  public void occurrencesButtonPressed(){
    fileList.setEnabled(false);
    colorButton.setEnabled(false);
    occurrencesButton.setEnabled(false);

    Object[] texts = fileList.getSelectedValues();
    String[] textsString = new String[texts.length];
    for(int i = 0; i < texts.length; i++){
      textsString[i] = texts[i].toString();
    }
    freqJListPanel.setFiles(textsString);

    fileList.setEnabled(true);
    colorButton.setEnabled(true);
    occurrencesButton.setEnabled(true);
  }
}
