/*
 * Runs the theme editor's main window: main passes an optional first argument as the theme file
 * name. The constructor reads window and database settings from
 * applicationdatas/ThemeEditor.properties under the working directory, wraps them with that name
 * in one ThemeEditorVars, loads the theme tree when a name is set, and builds the menu, tool bar
 * and nested split panes. The new, open and close listeners, as well as both exit paths, check
 * that shared modified flag before discarding edits. Quitting through the menu or by closing the
 * window writes the current settings and frame geometry back to the same properties file before
 * System.exit.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

/**
 * Classe représentant l'application principale
 */
public class ThemeEditor
    extends JFrame
        implements ThemeEditorConstants 
{
    //Attributs (actions)
    private NewAction newAction = null;
    private OpenAction openAction = null;
    private SaveAction saveAction = null;
    private SaveAsAction saveAsAction = null;
    private CloseAction closeAction = null;
    private QuitAction quitAction = null;
    private EmptyWordsAction emptyWordsAction = null;
    private ConfigureOptionsAction configureOptionsAction = null;
    private HelpIndexAction helpIndexAction = null;
    private AboutAction aboutAction = null;
    /**
     * The single state object handed to the theme tree, the file actions, the file chooser panel
     * and the window listener, so a name or flag set by one is seen by all.
     */
    private ThemeEditorVars teVars = null;
    private ThemeTree themeTree = null;
    /**
     * Created at the start of the constructor and filled by loadIniFile; saveIniFile overwrites
     * its keys and stores it again.
     */
    private Properties prop = null;

    /**
     * Le main
     */
    public static void main(String[] args) 
    {
        // With no argument the name stays empty, the same value the New and Close actions store
        // when they reset the editor.
        String themeFile = "";
        if (args.length >= 1) 
        {
            themeFile = args[0];
        }
        // The frame displays itself at the end of its constructor, so no reference needs to be
        // kept here.
        new ThemeEditor("ThemeEditor 1.0 - Copyright © 2000 Jean DUPONT et Paul MARTIN",themeFile);
    }

    /** Charge les informations du fichier INI */
    private void loadIniFile() 
    {
        // The path is the working directory plus applicationdatas and ThemeEditor.properties, e.g.
        // /home/u/applicationdatas/ThemeEditor.properties.
        String iniFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + DATAS_PATH + System.getProperty("file.separator") + INI_FILE;
        FileInputStream ini_entry = null;

        //ouverture sur entrée
        try 
        {
            // A missing file only prints a message; ini_entry stays null, loading is skipped and
            // the constructor falls back to the defaults given to each getProperty call.
            ini_entry = new FileInputStream(iniFileName);
        } catch (FileNotFoundException exception) 
        {
            System.err.println(exception.getLocalizedMessage());
        }
    
        //lecture du fichier des propriétés
        try 
        {
            if (ini_entry != null) 
            {
                prop.load(ini_entry);
                ini_entry.close();
            }
        } catch (IOException exception) 
        {
            System.err.println(exception.getLocalizedMessage());
        }
    }

    /** Sauve les informations du fichier INI */
    private void saveIniFile() 
    {
        // Stored as "true" or "false", the form the constructor turns back into a Boolean when it
        // reads UseDatabase.
        prop.setProperty("UseDatabase",new Boolean(teVars.getUseDatabase()).toString());
        prop.setProperty("MysqlServerAddress",teVars.getMysqlServerAddress());
        prop.setProperty("MysqlServerPort",teVars.getMysqlServerPort());
        prop.setProperty("DatabaseName",teVars.getDatabaseName());
        prop.setProperty("UserName",teVars.getUserName());
        prop.setProperty("UserPassword",teVars.getUserPassword());
        // Location and size are doubles and are truncated to int before being stored, e.g. an x of
        // 120.0 becomes "120".
        prop.setProperty("xPos",new Integer((int)getLocation().getX()).toString());
        prop.setProperty("yPos",new Integer((int)getLocation().getY()).toString());
        prop.setProperty("fWidth",new Integer((int)getSize().getWidth()).toString());
        prop.setProperty("fHeight",new Integer((int)getSize().getHeight()).toString());

        PrintWriter printWriter = null;
        String iniFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + DATAS_PATH + System.getProperty("file.separator") + INI_FILE;

        try 
        {
            // FileWriter creates or truncates the file; if it cannot be opened, printWriter stays
            // null and nothing is written.
            printWriter = new PrintWriter(new BufferedWriter(new FileWriter(iniFileName)));
        } catch (IOException e) 
        {
            System.err.println("Erreur d'entrée/sortie sur le fichier de sortie : " + iniFileName);
            System.err.println("    " + e.getLocalizedMessage());
        }
        if (printWriter != null) 
        {
            try 
            {
                // Passing null writes no comment text of its own; the keys follow as key=value
                // lines.
                prop.store(printWriter, null);
            } catch (IOException e) 
            {
                System.err.println("    " + e.getLocalizedMessage());
            }
            printWriter.flush();
            printWriter.close();
        }
    }

    //Constructeur principal de l'application
    public ThemeEditor(String title,String aThemeFile) 
    {
        super(title);
        // Must exist before loadIniFile, which loads straight into it.
        prop = new Properties();
        loadIniFile();
        // The frame does not close by itself; WindowClosing decides whether to save settings and
        // exit, so a No in its dialog keeps the window open.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        //Variables communes à l'application
        teVars = new ThemeEditorVars
            (
                aThemeFile,
                false,
                new Boolean(prop.getProperty("UseDatabase","false")),
                prop.getProperty("MysqlServerAddress",""),
                prop.getProperty("MysqlServerPort",""),
                prop.getProperty("DatabaseName",""),
                prop.getProperty("UserName",""),
                prop.getProperty("UserPassword","") 
            );

        //Chargement du fichier de thèmes (si il doit être chargé)
        themeTree = new ThemeTree(teVars);
        // The tree is loaded only when a file name came from the command line.
        if (teVars.themeFileNameIsDefined()) 
        {
            themeTree.load();
        }

        //Création des actions
        newAction = new NewAction(teVars,themeTree);
        openAction = new OpenAction(teVars,themeTree);
        saveAction = new SaveAction(teVars,themeTree);
        saveAsAction = new SaveAsAction(teVars,themeTree);
        closeAction = new CloseAction(teVars,themeTree);
        quitAction = new QuitAction(teVars);
        emptyWordsAction = new EmptyWordsAction(this);
        configureOptionsAction = new ConfigureOptionsAction(this,teVars);
        helpIndexAction = new HelpIndexAction(this);
        aboutAction = new AboutAction(this);

        //Barre de menu
        ThemeEditorMenuBar menuBar = new ThemeEditorMenuBar
            (
                newAction,
                openAction,
                saveAction,
                saveAsAction,
                closeAction,
                quitAction,
                emptyWordsAction,
                configureOptionsAction,
                helpIndexAction,
                aboutAction
            );

        //Barre d'outils
        ThemeEditorToolBar toolBar = new ThemeEditorToolBar
            (
                newAction,
                openAction,
                saveAction,
                emptyWordsAction,
                configureOptionsAction,
                helpIndexAction
            );
  
        //Positionnement sur le panneau principal
        getContentPane().setLayout(new BorderLayout());
        // The menu bar receives all ten listeners, the tool bar only six of them, so Save As,
        // Close, Quit and About are reachable only from the menu.
        setJMenuBar(menuBar);

        //Création de l'arborescence des panels du panneau principal
        FreqJListPanel freqJListPanel = new FreqJListPanel(DATAS_PATH + "/" + EMPTY_WORD_FILE,themeTree);
        HtmlPanel htmlPanel = new HtmlPanel("file:" + System.getProperty("user.dir") + System.getProperty("file.separator") + DATAS_PATH + System.getProperty("file.separator") + "blank.html");
        // The same FreqJListPanel and HtmlPanel instances go into the split panes below, so what
        // TheFileChooser sets on them is what the window shows.
        TheFileChooser theFileChooser = new TheFileChooser(teVars,freqJListPanel,htmlPanel);

        //Découpage du panneau principal
        JSplitPane textsSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,theFileChooser,freqJListPanel);
        textsSplitPane.setOneTouchExpandable(true);
        JSplitPane themesSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,themeTree,textsSplitPane);
        themesSplitPane.setOneTouchExpandable(true);
        // Top half is theme tree | (file chooser | frequency list), bottom half is the HTML panel.
        JSplitPane mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,themesSplitPane,htmlPanel);
        mainSplitPane.setOneTouchExpandable(true);

        getContentPane().add(toolBar,BorderLayout.NORTH);
        getContentPane().add(mainSplitPane,BorderLayout.CENTER);
        addWindowListener(new WindowClosing(this,teVars));
    
        //Slot location et taille
        int x = 0, y = 0, defaultWidth = 640, defaultHeight = 480;
        // Missing keys fall back to 0, 0, 640 and 480; a stored value that is not an integer makes
        // parseInt throw a NumberFormatException.
        x = Integer.parseInt(prop.getProperty("xPos","0"));
        y = Integer.parseInt(prop.getProperty("yPos","0"));
        defaultWidth = Integer.parseInt(prop.getProperty("fWidth","640"));
        defaultHeight = Integer.parseInt(prop.getProperty("fHeight","480"));
    
        setLocation(x,y);
        setSize(new Dimension(defaultWidth,defaultHeight));
        show();
    }

    //------------------------------
    // Actions du menu et de la barre d'outils
    //------------------------------
    private class NewAction 
        implements ActionListener 
    {
        //Attributs
        private ThemeEditorVars teVars = null;
        private ThemeTree themeTree = null;

        //Constructeur
        public NewAction(ThemeEditorVars _teVars,ThemeTree _themeTree) 
        {
            teVars = _teVars;
            themeTree = _themeTree;
        }

        /**
         * With no unsaved edits the tree is reset directly; otherwise the same reset runs only
         * after a Yes.
         */
        public void actionPerformed(ActionEvent event) 
        {
            //Si le fichier de thèmes n'a pas été modifié, simple création, sinon,
            //demande de confirmation à l'utilisateur
            if (!teVars.themeFileHasBeenModified()) 
            {
                themeTree.clear();
                teVars.setThemeFileName("");
                teVars.setThemeFileIsModified(false);
            } else 
            {
                int reponse = JOptionPane.showConfirmDialog
                    (
                        null,
                        "Le fichier de thèmes en cours d'édition n'a pas\n été sauvegardé, souhaitez vous quand même le supprimer ?",
                        "Création d'un nouveau fichier de thèmes",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                    );
                // Any answer other than Yes, including closing the dialog, keeps the current tree
                // and file name.
                if (reponse == JOptionPane.YES_OPTION) 
                {
                    themeTree.clear();
                    teVars.setThemeFileName("");
                    teVars.setThemeFileIsModified(false);
                }
            }
        }
    }

    private class OpenAction 
        implements ActionListener 
    {
        //Attributs
        private ThemeEditorVars teVars = null;
        private ThemeTree themeTree = null;

        //Constructeur
        public OpenAction(ThemeEditorVars _teVars,ThemeTree _themeTree) 
        {
            teVars = _teVars;
            themeTree = _themeTree;
        }

        public void actionPerformed(ActionEvent event) 
        {
            //Si le fichier de thèmes n'a pas été modifié, simple ouverture, sinon,
            //demande de confirmation à l'utilisateur
            if (!teVars.themeFileHasBeenModified()) 
            {
                // The chooser starts in the themes folder under the working directory; cancelling
                // leaves the name and the tree unchanged.
                JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir") + System.getProperty("file.separator") + "themes");
                if (fileChooser.showOpenDialog(ThemeEditor.this) == JFileChooser.APPROVE_OPTION) 
                {
                    File selectedFile = fileChooser.getSelectedFile();
                    // The path is stored before load(), which is given no file name of its own and
                    // shares this teVars with the action.
                    teVars.setThemeFileName(selectedFile.getPath());
                    teVars.setThemeFileIsModified(false);
                    themeTree.load();
                }
            } else 
            {
                int reponse = JOptionPane.showConfirmDialog
                    (
                        null,
                        "Le fichier de thèmes en cours d'édition n'a pas\n été sauvegardé, souhaitez vous quand même le supprimer ?",
                        "Ouverture d'un fichier de thèmes",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                    );
                // After a Yes the same open sequence runs as in the unmodified branch.
                if (reponse == JOptionPane.YES_OPTION) 
                {
                    JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir") + System.getProperty("file.separator") + "themes");
                    if (fileChooser.showOpenDialog(ThemeEditor.this) == JFileChooser.APPROVE_OPTION) 
                    {
                        File selectedFile = fileChooser.getSelectedFile();
                        teVars.setThemeFileName(selectedFile.getPath());
                        teVars.setThemeFileIsModified(false);
                        themeTree.load();
                    }
                }
            }
        }
    }

    private class SaveAction 
            implements ActionListener 
    {
           //Attributs
           private ThemeEditorVars teVars = null;
        private ThemeTree themeTree = null;

        //Constructeur
        public SaveAction(ThemeEditorVars _teVars,ThemeTree _themeTree) 
        {
            teVars = _teVars;
            themeTree = _themeTree;
        }

        public void actionPerformed(ActionEvent event) 
        {
            // With a known name the tree is saved to it directly; otherwise a save dialog asks for
            // one, as Save As does.
            if (teVars.themeFileNameIsDefined()) 
            {
                teVars.setThemeFileIsModified(false);
                themeTree.save();
            } else 
            {
                JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir") + System.getProperty("file.separator") + "themes");
                if (fileChooser.showSaveDialog(ThemeEditor.this) == JFileChooser.APPROVE_OPTION) 
                {
                    File selectedFile = fileChooser.getSelectedFile();
                    teVars.setThemeFileName(selectedFile.getPath());
                    teVars.setThemeFileIsModified(false);
                    themeTree.save();
                }
            }
        }
    }

    private class SaveAsAction 
            implements ActionListener 
    {
        // Attributs
        private ThemeEditorVars teVars = null;
        private ThemeTree themeTree = null;

        // Constructeur
        public SaveAsAction(ThemeEditorVars _teVars,ThemeTree _themeTree) 
        {
            teVars = _teVars;
            themeTree = _themeTree;
        }

        public void actionPerformed(ActionEvent event) {
            // Always prompts, even when a name is already set; the chosen path replaces the stored
            // name, so later Save actions write there.
            JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir") + System.getProperty("file.separator") + "themes");
            if (fileChooser.showSaveDialog(ThemeEditor.this) == JFileChooser.APPROVE_OPTION) 
            {
                File selectedFile = fileChooser.getSelectedFile();
                teVars.setThemeFileName(selectedFile.getPath());
                teVars.setThemeFileIsModified(false);
                themeTree.save();
            }
        }
    }

    private class CloseAction 
            implements ActionListener 
    {
        // Attributs
        private ThemeEditorVars teVars = null;
        private ThemeTree themeTree = null;

        // Constructeur
        public CloseAction(ThemeEditorVars _teVars,ThemeTree _themeTree) {
            teVars = _teVars;
            themeTree = _themeTree;
        }

        public void actionPerformed(ActionEvent event) 
        {
            // Without a theme file name nothing happens, whatever the tree holds.
            if (teVars.themeFileNameIsDefined()) 
            {
                if (!teVars.themeFileHasBeenModified()) 
                {
                    themeTree.clear();
                    teVars.setThemeFileName("");
                    teVars.setThemeFileIsModified(false);
                } else 
                {
                    int reponse = JOptionPane.showConfirmDialog
                        (
                        null,
                        "Le fichier de thèmes en cours d'édition n'a pas\n été sauvegardé, souhaitez vous quand même le supprimer ?",
                        "Fermeture du fichier de thèmes",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                        );
                    if (reponse == JOptionPane.YES_OPTION) 
                    {
                        themeTree.clear();
                        teVars.setThemeFileName("");
                        teVars.setThemeFileIsModified(false);
                    }
                }
            }
        }
    }

    private class QuitAction 
            implements ActionListener 
    {
        //Attributs
          private ThemeEditorVars teVars = null;

        //Constructeur
        public QuitAction(ThemeEditorVars _teVars) 
        {
            teVars = _teVars;
        }

        public void actionPerformed(ActionEvent event) 
        {
            // Settings are written before exiting in both branches; answering anything but Yes
            // leaves the application running.
            if (teVars.themeFileHasBeenModified()) 
            {
                int reponse = JOptionPane.showConfirmDialog
                    (
                    null,
                    "Le fichier de thèmes en cours d'édition n'a pas été sauvegardé,\n souhaitez vous quand même quitter l'application ?",
                    "Quitter ThemeEditor",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE
                    );
                if (reponse == JOptionPane.YES_OPTION) 
                {
                    saveIniFile();
                    System.exit(0);
                }
            } else 
            {
                saveIniFile();
                System.exit(0);
            }
        }
    }

    private class EmptyWordsAction 
            implements ActionListener 
    {
        // Attributs
        ThemeEditor mainFrame = null;

        // Constructeur
        public EmptyWordsAction(ThemeEditor _mainFrame) 
        {
            mainFrame = _mainFrame;
        }

        public void actionPerformed(ActionEvent event) 
        {
            new EmptyWordsDialog(mainFrame);
        }
    }

    private class ConfigureOptionsAction 
            implements ActionListener 
    {
        // Attributs
        private ThemeEditor mainFrame = null;
        private ThemeEditorVars teVars = null;

        // Constructeur
        public ConfigureOptionsAction(ThemeEditor _mainFrame, ThemeEditorVars _teVars) 
        {
            mainFrame = _mainFrame;
            teVars = _teVars;
        }

        public void actionPerformed(ActionEvent event) 
        {
            // The dialog gets the shared teVars; the database settings it holds are what
            // saveIniFile writes back on exit.
            new ConfigOptionsDialog(mainFrame, true, teVars);
        }
    }

    private class HelpIndexAction 
            implements ActionListener 
    {
        // Attributs
        ThemeEditor mainFrame = null;

        // Constructeur
        public HelpIndexAction(ThemeEditor _mainFrame) 
        {
            mainFrame = _mainFrame;
        }

        public void actionPerformed(ActionEvent event) 
        {
            new HelpDialog(mainFrame);
        }
    }

    private class AboutAction 
            implements ActionListener 
    {
        // Attributs
        ThemeEditor mainFrame = null;

        // Constructeur
        public AboutAction(ThemeEditor _mainFrame) 
        {
            mainFrame = _mainFrame;
        }

        public void actionPerformed(ActionEvent event) 
        {
            new AboutDialog(mainFrame);
        }
    }

    // Le listener pour fermer proprement l'application
    public static class WindowClosing 
            extends WindowAdapter 
    {
        // Attributs
        private ThemeEditor mainFrame = null;
        private ThemeEditorVars teVars = null;

        // Constructeur
        public WindowClosing(ThemeEditor _mainFrame, ThemeEditorVars _teVars) 
        {
            // Static nested class, so the frame is passed in explicitly. saveIniFile is private but
            // reachable from this nested class.
            mainFrame = _mainFrame;
            teVars = _teVars;
        }

        /**
         * Same logic as QuitAction, except that the frame is also hidden before the process exits.
         */
        public void windowClosing(WindowEvent event) 
        {
            if (teVars.themeFileHasBeenModified()) 
            {
                int reponse = JOptionPane.showConfirmDialog
                    (
                        null,
                        "Le fichier de thèmes en cours d'édition n'a pas été sauvegardé,\n souhaitez vous quand même quitter l'application ?",
                        "Quitter ThemeEditor",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                    );
                if (reponse == JOptionPane.YES_OPTION) 
                {
                    // The call goes through the stored frame reference.
                    mainFrame.saveIniFile();
                    mainFrame.setVisible(false);
                    System.exit(0);
                }
            } else 
            {
                mainFrame.saveIniFile();
                mainFrame.setVisible(false);
                System.exit(0);
            }
        }
    }
}
