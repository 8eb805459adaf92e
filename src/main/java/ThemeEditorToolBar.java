import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Barre d'outils de ThemeEditor : un bouton (texte, icône du dossier images et bulle d'aide) par
 * action.
 */
public class ThemeEditorToolBar 
    extends JToolBar 
{
    //Constructeur
    public ThemeEditorToolBar
        (
            ActionListener newAction,
            ActionListener openAction,
            ActionListener saveAction,
            ActionListener emptyWordsAction,
            ActionListener configureOptionsAction,
            ActionListener helpIndexAction
        ) 
    {
        add(createButton("Nouveau","images/new.gif","Crée un nouveau fichier de thèmes",newAction));
        add(createButton("Ouvrir","images/open.gif","Ouvre un fichier de thèmes",openAction));
        add(createButton("Enregistrer","images/save.gif","Enregistre le fichier de thèmes",saveAction));
        addSeparator();
        add(createButton("Mots vides","images/emptywords.gif","Edite la liste des mots vides",emptyWordsAction));
        add(createButton("Options","images/options.gif","Configure la connexion à la base de données",configureOptionsAction));
        addSeparator();
        add(createButton("Aide","images/help.gif","Affiche l'aide de ThemeEditor",helpIndexAction));
    }

    /** Crée un bouton relié à son action, comme ceux du panneau de sélection des fichiers */
    private JButton createButton(String text,String icon,String toolTip,ActionListener action) 
    {
        JButton button = new JButton(text, new ImageIcon(icon));
        button.setToolTipText(toolTip);
        button.setDoubleBuffered(true);
        button.addActionListener(action);
        return button;
    }
}
