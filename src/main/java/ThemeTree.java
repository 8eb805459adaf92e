/*
 * Shows a theme file as a two-level Swing tree under a fixed root: each theme node carries its
 * definition text, and its children carry its words. load replaces the tree with the file named in
 * the shared ThemeEditorVars, and save writes the tree back under that same name in ISO-8859-1
 * with an inline DTD. The popup actions and addWord edit the tree through the tree model, so the
 * view refreshes, and each of them sets the shared modified flag. load, save and clear leave that
 * flag untouched, so the caller manages it around them.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Panneau des thèmes en cours d'édition : un noeud par thème, affiché par sa définition, et ses
 * mots en dessous. Le fichier de thèmes est celui que lit XmlThemeParser.
 */
public class ThemeTree 
    extends JPanel 
{
    //Prologue et DTD du fichier de thèmes (la DTD est incluse dans le fichier)
    private static final String THEME_FILE_PROLOG = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>\n\n";
    /**
     * The DTD is written into every saved file so that load, which parses with validation, can
     * check a file this class wrote; its element names match the tags save prints and load looks
     * up.
     */
    private static final String THEME_FILE_DTD
        = "<!DOCTYPE ThemesFile [\n"
        + "\t<!ELEMENT ThemesFile (Theme*) >\n"
        + "\t<!ELEMENT Theme (Definition, Word*) >\n"
        + "\t<!ELEMENT Definition (#PCDATA) >\n"
        + "\t<!ELEMENT Word (#PCDATA) >\n"
        + "]>\n\n";

    //Attributs
    private ThemeEditorVars teVars = null;
    /**
     * The root is level 0, themes are level 1 and words are level 2; getSelectedTheme and
     * DeleteAction rely on this depth.
     */
    private DefaultMutableTreeNode root = null;
    private DefaultTreeModel treeModel = null;
    private JTree tree = null;
    private JPopupMenu popup = null;

    //Constructeur
    public ThemeTree(ThemeEditorVars _teVars) 
    {
        teVars = _teVars;
        // The root label is only displayed: save writes the root's children, never the root
        // itself.
        root = new DefaultMutableTreeNode("Thèmes");
        treeModel = new DefaultTreeModel(root);
        tree = new JTree(treeModel);
        setLayout(new BorderLayout());
        add(new JScrollPane(tree),BorderLayout.CENTER);

        //Menu contextuel
        popup = new JPopupMenu();
        JMenuItem newThemeItem = new JMenuItem("Nouveau thème");
        newThemeItem.addActionListener(new NewThemeAction());
        popup.add(newThemeItem);
        JMenuItem deleteItem = new JMenuItem("Supprimer");
        deleteItem.addActionListener(new DeleteAction());
        popup.add(deleteItem);
        // PopupListener selects the node under the pointer before showing the menu, so both
        // actions apply to the clicked node.
        tree.addMouseListener(new PopupListener());
    }

    /** Charge le fichier de thèmes courant à la place du contenu de l'arbre */
    public void load() 
    {
        // Clearing first means a file that fails at parse time leaves an empty tree, while an
        // exception inside the loop keeps the themes read before it.
        clear();
        try 
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Same policy as the colouring: a validity error stops the reading.
            builder.setErrorHandler(new XmlThemeParser(null));
            Document document = builder.parse(new File(teVars.getThemeFileName()));
            // Themes are taken in document order; each becomes a child of the root, and its words
            // are added in file order.
            NodeList themes = document.getElementsByTagName("Theme");
            for (int i = 0; i < themes.getLength(); i++) 
            {
                Element theme = (Element) themes.item(i);
                // The node text is the text of the theme's first Definition, e.g.
                // <Theme><Definition>Nature</Definition><Word>soleil</Word></Theme> gives a node
                // Nature with one child, soleil.
                DefaultMutableTreeNode themeNode = new DefaultMutableTreeNode(theme.getElementsByTagName("Definition").item(0).getTextContent());
                NodeList words = theme.getElementsByTagName("Word");
                for (int j = 0; j < words.getLength(); j++) 
                {
                    themeNode.add(new DefaultMutableTreeNode(words.item(j).getTextContent()));
                }
                root.add(themeNode);
            }
        } catch (Exception e) 
        {
            System.err.println("Erreur de lecture du fichier de thèmes : " + teVars.getThemeFileName());
            System.err.println("    " + e.getLocalizedMessage());
        }
        // reload makes the JTree redraw the new structure; it must come before the expansion loop,
        // which works on visible rows.
        treeModel.reload();
        // getRowCount is read again on each pass and grows as rows open: expanding the root at row
        // 0 reveals the themes as the following rows, each is then expanded in turn, and expanding
        // a word row does nothing.
        for (int i = 0; i < tree.getRowCount(); i++) 
        {
            tree.expandRow(i);
        }
    }

    /** Enregistre l'arbre dans le fichier de thèmes courant */
    public void save() 
    {
        PrintWriter themeFileOutput = null;
        try 
        {
            // The explicit charset matches the encoding declared in the prolog, whatever the
            // platform's default is.
            themeFileOutput = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(teVars.getThemeFileName()),"ISO-8859-1")));
        } catch (IOException e) 
        {
            System.err.println("Erreur d'entrée/sortie sur le fichier de sortie : " + teVars.getThemeFileName());
            System.err.println("    " + e.getLocalizedMessage());
            // When the file cannot be opened, the error is printed and nothing is written.
            return;
        }
        themeFileOutput.print(THEME_FILE_PROLOG + THEME_FILE_DTD);
        themeFileOutput.println("<ThemesFile>");
        for (int i = 0; i < root.getChildCount(); i++) 
        {
            DefaultMutableTreeNode themeNode = (DefaultMutableTreeNode) root.getChildAt(i);
            themeFileOutput.println("\t<Theme>");
            // Node texts pass through toXmlText so that & or < in a definition or word cannot
            // break the markup that load reads back.
            themeFileOutput.println("\t\t<Definition>" + toXmlText(themeNode.toString()) + "</Definition>");
            for (int j = 0; j < themeNode.getChildCount(); j++) 
            {
                themeFileOutput.println("\t\t<Word>" + toXmlText(themeNode.getChildAt(j).toString()) + "</Word>");
            }
            themeFileOutput.println("\t</Theme>");
        }
        themeFileOutput.println("</ThemesFile>");
        themeFileOutput.flush();
        // Closing flushes the buffered text and releases the file.
        themeFileOutput.close();
    }

    /** Vide l'arbre */
    public void clear() 
    {
        // removeAllChildren alone does not notify the tree, so reload follows it to refresh the
        // view.
        root.removeAllChildren();
        treeModel.reload();
    }

    /**
     * Ajoute le mot au thème sélectionné (ou au thème du mot sélectionné), une seule fois. Sans
     * thème sélectionné, rien n'est ajouté.
     */
    public void addWord(String word) 
    {
        // The selection is resolved to a theme, so a selected word adds its sibling.
        DefaultMutableTreeNode themeNode = getSelectedTheme();
        if (themeNode == null) 
        {
            return;
        }
        // The typed word goes first, so it is inserted before its dictionary forms.
        List words = new ArrayList();
        words.add(word);
        //Avec la base de données, toutes les formes du mot trouvées dans le dictionnaire
        if (teVars.getUseDatabase()) 
        {
            // A new ConnectDico is built on each call from the current settings, so changed
            // options apply to the next addition.
            ConnectDico connectDico = new ConnectDico
                (
                    teVars.getMysqlServerAddress(),
                    teVars.getMysqlServerPort(),
                    teVars.getDatabaseName(),
                    teVars.getUserName(),
                    teVars.getUserPassword()
                );
            words.addAll(connectDico.getWordsFromWord(word));
        }
        for (int i = 0; i < words.size(); i++) 
        {
            // Each candidate is compared with the theme's current children, including those
            // inserted earlier in this loop, so a form listed twice is added once; String.equals
            // is case-sensitive, so Mangé and mangé both stay.
            if (!themeContains(themeNode,(String) words.get(i))) 
            {
                // Unlike DefaultMutableTreeNode.add, insertNodeInto fires the model event that the
                // JTree needs to show the new word at the end; the flag is set only when a word is
                // actually inserted.
                treeModel.insertNodeInto(new DefaultMutableTreeNode(words.get(i)),themeNode,themeNode.getChildCount());
                teVars.setThemeFileIsModified(true);
            }
        }
        // Expanding the theme keeps the newly added words visible.
        tree.expandPath(new TreePath(themeNode.getPath()));
    }

    /** Le thème sélectionné, celui du mot sélectionné, ou null */
    private DefaultMutableTreeNode getSelectedTheme() 
    {
        TreePath path = tree.getSelectionPath();
        if (path == null) 
        {
            return null;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        // Level 2 is a word, so its parent theme is used; level 1 is a theme; the root at level 0
        // gives null, so addWord does nothing while the root is selected.
        if (node.getLevel() == 2) 
        {
            return (DefaultMutableTreeNode) node.getParent();
        }
        return node.getLevel() == 1 ? node : null;
    }

    private boolean themeContains(DefaultMutableTreeNode themeNode,String word) 
    {
        for (int i = 0; i < themeNode.getChildCount(); i++) 
        {
            if (themeNode.getChildAt(i).toString().equals(word)) 
            {
                return true;
            }
        }
        return false;
    }

    /** Texte d'un élément XML : & et < sont remplacés par leur entité */
    private String toXmlText(String text) 
    {
        // & must be replaced before <, or the & of each new &lt; would be escaped again to
        // &amp;lt;; e.g. A<B & C is written as A&lt;B &amp; C.
        return text.replaceAll("&","&amp;").replaceAll("<","&lt;");
    }

    //------------------------------
    // Actions du menu contextuel
    //------------------------------
    private class NewThemeAction 
        implements ActionListener 
    {
        public void actionPerformed(ActionEvent event) 
        {
            // showInputDialog returns null when the dialog is cancelled.
            String definition = JOptionPane.showInputDialog
                (
                    ThemeTree.this,
                    "Définition du nouveau thème :",
                    "Nouveau thème",
                    JOptionPane.QUESTION_MESSAGE
                );
            // Annuler ou une définition vide n'ajoutent rien
            if (definition == null || definition.trim().length() == 0) 
            {
                return;
            }
            // The definition is stored trimmed, e.g. "  Fruits " becomes Fruits.
            DefaultMutableTreeNode themeNode = new DefaultMutableTreeNode(definition.trim());
            treeModel.insertNodeInto(themeNode,root,root.getChildCount());
            // Selecting the new theme makes it the target of the next addWord.
            tree.setSelectionPath(new TreePath(themeNode.getPath()));
            teVars.setThemeFileIsModified(true);
        }
    }

    private class DeleteAction 
        implements ActionListener 
    {
        public void actionPerformed(ActionEvent event) 
        {
            TreePath path = tree.getSelectionPath();
            // La racine ne se supprime pas
            if (path == null || path.getPathCount() < 2) 
            {
                return;
            }
            // Removing a theme also removes all its words; removing a word removes only that word.
            treeModel.removeNodeFromParent((DefaultMutableTreeNode) path.getLastPathComponent());
            teVars.setThemeFileIsModified(true);
        }
    }

    private class PopupListener 
        extends MouseAdapter 
    {
        /**
         * The popup trigger comes on press on some platforms and on release on others, so both
         * events are checked.
         */
        public void mousePressed(MouseEvent e) 
        {
            maybeShowPopup(e);
        }
        public void mouseReleased(MouseEvent e) 
        {
            maybeShowPopup(e);
        }
        // Le noeud sous la souris est sélectionné avant l'affichage du menu
        private void maybeShowPopup(MouseEvent e) 
        {
            if (e.isPopupTrigger()) 
            {
                TreePath path = tree.getPathForLocation(e.getX(),e.getY());
                if (path != null) 
                {
                    tree.setSelectionPath(path);
                }
                // The menu also shows over empty space, with the previous selection kept, so
                // Supprimer then acts on whatever was selected before.
                popup.show(e.getComponent(),e.getX(),e.getY());
            }
        }
    }
}
