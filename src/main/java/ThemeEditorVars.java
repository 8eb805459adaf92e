/**
 * Variables communes à l'application : le fichier de thèmes en cours d'édition et les paramètres
 * de connexion à la base de données du dictionnaire.
 */
public class ThemeEditorVars 
{
    //Attributs
    private String themeFileName = "";
    /**
     * Set to true by ThemeTree on every added or removed theme or word; this class changes it only
     * through setThemeFileIsModified.
     */
    private boolean themeFileIsModified = false;
    /**
     * When true, ThemeTree.addWord builds a ConnectDico from the five connection fields below and
     * adds every form it returns, not just the typed word.
     */
    private boolean useDatabase = false;
    /**
     * All connection parameters, the port included, are kept as plain strings and handed unchanged
     * to ConnectDico.
     */
    private String mysqlServerAddress = "";
    private String mysqlServerPort = "";
    private String databaseName = "";
    private String userName = "";
    private String userPassword = "";

    //Constructeur
    public ThemeEditorVars
        (
            String _themeFileName,
            boolean _themeFileIsModified,
            boolean _useDatabase,
            String _mysqlServerAddress,
            String _mysqlServerPort,
            String _databaseName,
            String _userName,
            String _userPassword
        ) 
    {
        // Each argument is stored as is, with no check; the field initialisers above are always
        // overwritten, since this is the only constructor.
        themeFileName = _themeFileName;
        themeFileIsModified = _themeFileIsModified;
        useDatabase = _useDatabase;
        mysqlServerAddress = _mysqlServerAddress;
        mysqlServerPort = _mysqlServerPort;
        databaseName = _databaseName;
        userName = _userName;
        userPassword = _userPassword;
    }

    /** Fichier de thèmes */
    public String getThemeFileName() 
    {
        return themeFileName;
    }
    public void setThemeFileName(String _themeFileName) 
    {
        themeFileName = _themeFileName;
    }
    /** Un nom de fichier vide signifie qu'aucun fichier de thèmes n'est ouvert */
    public boolean themeFileNameIsDefined() 
    {
        // Both null and an empty name count as no file, e.g. themes.xml gives true; the null test
        // must come first or length() would throw.
        return themeFileName != null && themeFileName.length() > 0;
    }
    public boolean themeFileHasBeenModified() 
    {
        return themeFileIsModified;
    }
    public void setThemeFileIsModified(boolean _themeFileIsModified) 
    {
        // Passing false is the only way to mark the file as saved again.
        themeFileIsModified = _themeFileIsModified;
    }

    /** Base de données */
    public boolean getUseDatabase() 
    {
        return useDatabase;
    }
    public void setUseDatabase(boolean _useDatabase) 
    {
        useDatabase = _useDatabase;
    }
    public String getMysqlServerAddress() 
    {
        return mysqlServerAddress;
    }
    public void setMysqlServerAddress(String _mysqlServerAddress) 
    {
        mysqlServerAddress = _mysqlServerAddress;
    }
    public String getMysqlServerPort() 
    {
        return mysqlServerPort;
    }
    public void setMysqlServerPort(String _mysqlServerPort) 
    {
        mysqlServerPort = _mysqlServerPort;
    }
    public String getDatabaseName() 
    {
        return databaseName;
    }
    public void setDatabaseName(String _databaseName) 
    {
        databaseName = _databaseName;
    }
    public String getUserName() 
    {
        return userName;
    }
    public void setUserName(String _userName) 
    {
        userName = _userName;
    }
    public String getUserPassword() 
    {
        return userPassword;
    }
    public void setUserPassword(String _userPassword) 
    {
        userPassword = _userPassword;
    }
}
