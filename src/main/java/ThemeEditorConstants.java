/**
 * Interface des variables communes à la classe ThemeEditor
 */
public interface ThemeEditorConstants 
{
    //Chemins
    public static final String HELP_PATH = "help";
    public static final String HELP_INDEX_FILE = "index.html";
    /**
     * DATAS_PATH and OUTPUT_PATH are relative names that callers join to the working directory
     * with the platform file separator.
     */
    public static final String DATAS_PATH = "applicationdatas";
    public static final String INI_FILE = "ThemeEditor.properties";
    public static final String ABOUT_FILE = "about.html";
    public static final String EMPTY_WORD_FILE = "empty.txt";
    public static final String OUTPUT_PATH = "output";
    public static final String OUTPUT_FILE = "output.html";
}
