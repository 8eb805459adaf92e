/*
 * Builds a menu bar of three menus, Fichier, Outils and Aide, whose items do nothing by
 * themselves. Each item is wired to one of the ten listeners passed to the constructor, so the
 * owning window decides every behaviour. The constructor calls createItem once per entry, and the
 * order of the add calls is the order shown on screen.
 */
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Barre de menu de ThemeEditor : chaque élément appelle l'action que la fenêtre lui donne.
 */
public class ThemeEditorMenuBar 
    extends JMenuBar 
{
    //Constructeur
    public ThemeEditorMenuBar
        (
            ActionListener newAction,
            ActionListener openAction,
            ActionListener saveAction,
            ActionListener saveAsAction,
            ActionListener closeAction,
            ActionListener quitAction,
            ActionListener emptyWordsAction,
            ActionListener configureOptionsAction,
            ActionListener helpIndexAction,
            ActionListener aboutAction
        ) 
    {
        //Menu Fichier
        JMenu fileMenu = new JMenu("Fichier");
        // The order of these calls is the order of the entries in the Fichier menu, so moving a
        // line moves its entry.
        fileMenu.add(createItem("Nouveau",newAction));
        fileMenu.add(createItem("Ouvrir",openAction));
        fileMenu.add(createItem("Enregistrer",saveAction));
        fileMenu.add(createItem("Enregistrer sous",saveAsAction));
        fileMenu.add(createItem("Fermer",closeAction));
        // The separator sets Quitter apart from the file operations above it.
        fileMenu.addSeparator();
        fileMenu.add(createItem("Quitter",quitAction));
        add(fileMenu);

        //Menu Outils
        JMenu toolsMenu = new JMenu("Outils");
        // Mots vides and Options both act through the window's listeners; this bar holds no state
        // of its own.
        toolsMenu.add(createItem("Mots vides",emptyWordsAction));
        toolsMenu.add(createItem("Options",configureOptionsAction));
        add(toolsMenu);

        //Menu Aide
        JMenu helpMenu = new JMenu("Aide");
        helpMenu.add(createItem("Index",helpIndexAction));
        helpMenu.add(createItem("A propos",aboutAction));
        add(helpMenu);
    }

    /** Crée un élément de menu relié à son action */
    private JMenuItem createItem(String text,ActionListener action) 
    {
        // Each call makes a new item with exactly the one listener it is given, so no two entries
        // share an item.
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        return item;
    }
}
