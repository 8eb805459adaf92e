/*
 * Shows an editable list of the words kept in the empty-words file under the working directory,
 * with buttons to add, modify, delete and move entries. The constructor fills the shared
 * DefaultListModel from the file before building the JList on it, so every listener reads and
 * changes that one model. Selection changes decide which buttons are enabled and copy a single
 * selected word into the text field, which the add and modify listeners then read. No method here
 * calls saveToEmptyFile; the list reaches disk only when it is invoked.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EmptyWordsPanel
extends JPanel
implements ListSelectionListener
,ThemeEditorConstants
{
    /**
     * Built in the constructor on listModel; its mode allows one contiguous run of rows, which the
     * delete listener removes in a single call.
     */
    private JList list;
    /**
     * Holds the words in file order; loading appends to it and saving writes it out in the same
     * order.
     */
    private DefaultListModel listModel = new DefaultListModel();
    
    /**
     * Label and action command of the add button; the next two serve the same role, while upString
     * and downString only tag the icon buttons so UpDownListener can tell them apart.
     */
    private static final String addString = "Ajouter";
    private static final String modifyString = "Modifier";
    private static final String deleteString = "Supprimer";
    private static final String upString = "Monter";
    private static final String downString = "Descendre";
    
    private JButton addButton;
    private JButton modifyButton;
    private JButton deleteButton;
    private JButton upButton;
    private JButton downButton;
    /**
     * Holds the word to add or the replacement for the selected row.
     */
    private JTextField editField;
    
    
/**
 * Joins user.dir, DATAS_PATH and EMPTY_WORD_FILE (the last two from ThemeEditorConstants) with the
 * platform separator and appends each line as one entry, without clearing what the model already
 * holds. Any IOException, a missing file included, prints its message and ends the whole program
 * with status 1.
 */
public                   // Chargement du fichier des mots vides

void loadFromEmptyFile()
{
    String line = "";
    
    try
    {   
        BufferedReader emptyReader = new BufferedReader ( 
                    new FileReader ( 
                          System.getProperty ( "user.dir" )
                        + System.getProperty ( "file.separator" )
                        + DATAS_PATH
                        + System.getProperty ( "file.separator" )
                        + EMPTY_WORD_FILE
                    )
                );
        
        while ( emptyReader.ready() )
        {
            line = emptyReader.readLine();
            listModel.addElement ( line );
        }
        
        emptyReader.close();
    }
    catch ( IOException ioe )
    {
        System.err.println ( ioe.getLocalizedMessage() );
        System.exit ( 1 );
    }
}


/**
 * Writes each entry's toString on its own line to the same path loadFromEmptyFile reads, replacing
 * the file's contents, so a save followed by a load gives back the same order. If the file cannot
 * be opened, the path and message go to standard error and the method returns with nothing
 * written.
 */
public                   // Sauvegarde du fichier des mots vides

void saveToEmptyFile()
{
    PrintWriter emptyFileOutput = null;
    
    try
    {
        emptyFileOutput
        = new PrintWriter ( 
            new BufferedWriter ( 
                new FileWriter ( 
                      System.getProperty ( "user.dir" )
                    + System.getProperty ( "file.separator" )
                    + DATAS_PATH
                    + System.getProperty ( "file.separator" )
                    + EMPTY_WORD_FILE
                )
            )
        );
    }
    catch ( IOException ioe )
    {
        System.err.println ( "Erreur d'entrée/sortie sur le fichier de sortie : "
              + System.getProperty ( "user.dir" )
              + System.getProperty ( "file.separator" )
              + DATAS_PATH
              + System.getProperty ( "file.separator" )
              + EMPTY_WORD_FILE
        );
        System.err.println ( "    " + ioe.getLocalizedMessage() );
        return;
    }

    for ( int i = 0; i < listModel.getSize(); i++ )
    {
        emptyFileOutput.println ( listModel.getElementAt(i).toString() );
    }
    
    // Closing after the flush releases the file; PrintWriter reports write failures only through
    // checkError, so none are raised here.
    emptyFileOutput.flush();
    emptyFileOutput.close();
}
    


/**
 * The words are loaded first because row 0 is selected and copied into the edit field below. An
 * empty file gives an empty list, with the buttons that act on a selection disabled.
 */
public       // Constructeur du panneau des mots vides

EmptyWordsPanel()
{
    loadFromEmptyFile();                 // Chargement du fichier des mots vides

    list = new JList ( listModel );

    list.setSelectionMode ( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
    // The listener is attached only after this selection, so valueChanged does not run for it,
    // which is why editField is filled by hand further down.
    list.setSelectedIndex(0);
    list.addListSelectionListener ( this );
    JScrollPane listScrollPane = new JScrollPane ( list );

    addButton     = new JButton(addString);
    addButton.setActionCommand ( addString );
    addButton.addActionListener ( new AddButtonListener() );

    modifyButton  = new JButton(modifyString);
    modifyButton.setActionCommand ( modifyString );
    modifyButton.addActionListener ( new ModifyButtonListener() );
    
    deleteButton  = new JButton(deleteString);
    deleteButton.setActionCommand ( deleteString );
    deleteButton.addActionListener ( new DeleteButtonListener() );

    // The up and down buttons show only icons, loaded from the images folder relative to the
    // working directory, with zero margins around them.
    upButton      = new JButton(new ImageIcon("images/up.gif"));
    upButton.setMargin ( new Insets ( 0, 0, 0, 0 ) );
    upButton.setActionCommand ( upString );
    upButton.addActionListener ( new UpDownListener() );
        
    downButton    = new JButton(new ImageIcon("images/down.gif"));
    downButton.setMargin ( new Insets ( 0, 0, 0, 0 ) );
    downButton.setActionCommand ( downString );
    downButton.addActionListener ( new UpDownListener() );

    // Stacks up above down in one column beside the other buttons.
    JPanel upDownPanel = new JPanel ( new GridLayout(2,1) );
    upDownPanel.add ( upButton );
    upDownPanel.add ( downButton );
    
    // Create a text field for use with the Add and
    // Modify buttons.
    editField = new JTextField ( 10 );
    // A separate AddButtonListener makes Enter in the field behave like the add button.
    editField.addActionListener ( new AddButtonListener() );
        
    // Select the first word in the list and make that the
    // content for editField. An empty list selects nothing, which leaves the field empty.
    String name = (String) list.getSelectedValue();
    editField.setText ( name );
    // Delete, up and down start enabled; only an empty list turns them off here. The modify button
    // is never disabled, since its listener ignores a missing selection.
    if ( listModel.size() == 0 )
    {
        deleteButton.setEnabled(false);
        upButton.setEnabled(false);
        downButton.setEnabled(false);
    }
    
    JPanel editPanel = new JPanel();
    editPanel.add ( editField );
    editPanel.add ( addButton );
    editPanel.add ( modifyButton );
    editPanel.add ( deleteButton );
    editPanel.add ( upDownPanel );

    // Edit controls sit above the scrolling list, which takes the remaining space.
    setLayout(new BorderLayout());
    add ( editPanel,       BorderLayout.NORTH  );
    add ( listScrollPane,  BorderLayout.CENTER );
}





    /**
     * Removes the whole selected run of rows, then selects the row that now sits where the run
     * began, or the new last row when the run reached the end.
     */
    class DeleteButtonListener
    implements ActionListener
    {
        public void actionPerformed ( ActionEvent e )
        {
            ListSelectionModel lsm = list.getSelectionModel();
            
            int firstindex      = lsm.getMinSelectionIndex();
            int lastindex       = lsm.getMaxSelectionIndex();

            // Example: five rows with rows 3 and 4 selected gives removeRange(3, 4) and leaves
            // three rows.
            listModel.removeRange(firstindex, lastindex);

            if ( listModel.size() == 0 )
            {
                deleteButton.setEnabled(false);
                upButton.setEnabled(false);
                downButton.setEnabled(false);
            }
            else
            {
                // In that example firstindex 3 equals the new size 3, so it drops to 2 and the
                // last row is selected; the selection change refills the field through
                // valueChanged.
                if ( firstindex == listModel.getSize() )
                {
                    firstindex--;
                }

                list.setSelectedIndex ( firstindex );
            }
        }
    }

// Listener pour le bouton Ajouter
       
    class AddButtonListener
    implements ActionListener
    {
        /**
         * An empty field only beeps. Otherwise the text goes just below the selected row, or at
         * the end when nothing or the last row is selected, and the new row is selected so
         * valueChanged copies it back into the field.
         */
        public void actionPerformed ( ActionEvent e )
        {
            if ( editField.getText().equals("") )
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            
            int index = list.getSelectedIndex();   // Get selected index
            int size  = listModel.getSize();

            //  Si aucune sélection
            // Ou required row is last in list
            if ( index == -1 || (index+1) == size )
            {
                listModel.addElement ( editField.getText() );
                // size was read before the append, so it is the new row's index: with four rows
                // the word lands at index 4 and row 4 is selected.
                list.setSelectedIndex(size);                    // select the new last row
            }
            else    // Otherwise insert it below currently selected row
            {
                // With rows 0 to 4 and row 1 selected, the word is inserted at 2 and the old rows
                // 2 to 4 shift down by one.
                listModel.insertElementAt ( editField.getText(), index+1 );
                list.setSelectedIndex(index+1);   // select the inserted row
            } 
        }
    }

// Listener pour le bouton Modifier

    class         ModifyButtonListener
    implements    ActionListener
    {
        /**
         * Replaces the lowest selected row with the field's text; an empty field beeps and no
         * selection does nothing.
         */
        public void actionPerformed ( ActionEvent e )
        {
            if ( editField.getText().equals ( "" ) )
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
                
            int index = list.getSelectedIndex();

            //  Si aucune sélection, ne rien faire !
            if ( index == -1 )
            {
                ;
            }
            else
            {
                listModel.setElementAt ( editField.getText(), index );
                // Reselecting the same index reduces any multi-row selection to this one row.
                list.setSelectedIndex(index);
            }
        }
    }

// Listener pour les boutons Monter/Descendre



    class         UpDownListener
    implements    ActionListener
    {
        /**
         * Serves both arrow buttons, told apart by action command: the selected row swaps with its
         * neighbour, the selection follows it and the list scrolls to keep it in view. The buttons
         * are disabled when zero or several rows are selected, so index names one row here.
         */
        public void actionPerformed ( ActionEvent e )
        {
            int index = list.getSelectedIndex();
            if ( e.getActionCommand().equals ( upString ) )
            {
                // Example: with row 2 selected, up swaps rows 2 and 1 and selects row 1; at row 0
                // nothing changes.
                if ( index != 0 )
                {
                    swap ( index, index - 1 );
                    list.setSelectedIndex ( index - 1 );
                    list.ensureIndexIsVisible(index - 1);
                }
            }
            else //   ==> downString
            {
                if ( index != listModel.getSize() - 1 )
                {
                    swap ( index, index + 1 );
                    list.setSelectedIndex(index + 1);
                    list.ensureIndexIsVisible(index + 1);
                }
            }
        }
    }


// Echange de deux éléments du JList
    
    private void swap ( int a, int b )
    {
        // Both entries are read before either is written, so neither is lost; each set fires its
        // own change event on the model.
        Object aObject = listModel.getElementAt(a);
        Object bObject = listModel.getElementAt(b);
        listModel.set(a, bObject);
        listModel.set(b, aObject);
    }

    
// Listener de sélection dans le JList

    public void valueChanged ( ListSelectionEvent e )
    {
        // Events sent while the selection is still being dragged are skipped; only the settled
        // selection is handled.
        if ( e.getValueIsAdjusting() )
        {
            return;
        }
        
        // With no selection, the row-based buttons go off and the field is cleared.
        if ( list.getSelectedIndex() == -1 )
        {
            deleteButton.setEnabled(false);
            upButton.setEnabled(false);
            downButton.setEnabled(false);
            editField.setText("");
        }
        else if ( list.getSelectedIndices().length > 1 )
        {
            // Several rows can be deleted together but not moved, and the field keeps its text
            // because no single word applies.
            deleteButton.setEnabled(true);
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        }
        else
        {
            // One row selected: every button works and the field shows that word for editing.
            deleteButton.setEnabled(true);
            upButton.setEnabled(true);
            downButton.setEnabled(true);
            editField.setText ( list.getSelectedValue().toString() );
        }
    }




}
