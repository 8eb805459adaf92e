import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.gjt.mm.mysql.Connection;
import org.gjt.mm.mysql.ResultSet;

/**
 * Queries the dico table, where Word maps to its lemma in Lexie. Each query opens and closes its
 * own connection.
 */
public class ConnectDico {

	// Le serveur de la base de données
	// --------------------------------
	private String mysqlServerAddress = "";
	private String mysqlServerPort = "";
	private String databaseName = "";
	private String userName = "";
	private String userPassword = "";

	// L'URL de connexion à la base de données
	// ---------------------------------------
	private String url = "";

	// La connexion à la base de données
	// ---------------------------------
	private Connection con;
	private PreparedStatement stmt;

	// connexion à la base des mots
	// -------------------------------------

	public String getLemmatizedForm(String word) {

		// Returned as is when the query fails, or when next() finds no row for an unknown word.
		String ret = "";

		try {
			// Connexion à la base de données
			// ------------------------------
			con = (Connection) DriverManager.getConnection(this.url,
					this.userName, this.userPassword);

			// Requete SELECT
			// --------------
			String sql = "SELECT D.Lexie FROM dico as D where D.Word=?";

			// Creation du statement
			// ---------------------
			stmt = con.prepareStatement(sql);
			stmt.setString(1, word);

			// Exécution de la requête SELECT
			// ------------------------------
			ResultSet rs = (ResultSet) stmt.executeQuery();

			// Lecture du ResultSet
			// --------------------
			if (rs.next()) {
				ret = rs.getString("Lexie");
				// A Lexie of "=" marks a word that is its own lemma, so the word itself is returned.
				if ("=".equals(ret))
					ret = word;
			}

			stmt.close();
			con.close();

		} catch (SQLException e) {
			SQLException ex = e;
			System.err.println("==> SQLException: ");
			while (ex != null) {
				System.out.println("Message : " + ex.getMessage());
				System.out.println("Etat SQL : " + ex.getSQLState());
				System.out.println("Code d'erreur : " + ex.getErrorCode());
				ex = ex.getNextException();
				System.out.println("");
			}
		} catch (Throwable e) {
		}

		return ret;
	}

	/**
	 * One list shared by every call. It is cleared and refilled each time, so a list obtained
	 * earlier changes under its holder.
	 */
	private List wordsList = new ArrayList();

	public List getWordsFromLemmatizedForm(String lf) {
		try {
			wordsList.clear();

			// Connexion à la base de données
			// ------------------------------
			con = (Connection) DriverManager.getConnection(this.url,
					this.userName, this.userPassword);

			// Requete SELECT
			// --------------
			String sql = "SELECT D.Word FROM dico as D where D.Lexie=?";

			// Creation du statement
			// ---------------------
			stmt = con.prepareStatement(sql);
			stmt.setString(1, lf);

			// Exécution de la requête SELECT
			// ------------------------------
			ResultSet rs = (ResultSet) stmt.executeQuery();

			// Lecture du ResultSet
			// --------------------
			while (rs.next())
				wordsList.add(rs.getString("Word"));

			stmt.close();
			con.close();

		} catch (SQLException e) {
			SQLException ex = e;
			System.err.println("==> SQLException: ");
			while (ex != null) {
				System.out.println("Message : " + ex.getMessage());
				System.out.println("Etat SQL : " + ex.getSQLState());
				System.out.println("Code d'erreur : " + ex.getErrorCode());
				ex = ex.getNextException();
				System.out.println("");
			}
		} catch (Throwable e) {
		}

		return wordsList;
	}

	public List getWordsFromWord(String word) {
		// An unknown word gives an empty lemma, so the second query looks for rows whose Lexie is
		// the empty string.
		return getWordsFromLemmatizedForm(getLemmatizedForm(word));
	}

	public ConnectDico(String dbAddress, String dbPort, String dbName,
			String dbUser, String dbPassword) {

		// Initialisation de la base
		// -------------------------
		this.mysqlServerAddress = dbAddress;
		this.mysqlServerPort = dbPort;
		this.databaseName = dbName;
		this.userName = dbUser;
		this.userPassword = dbPassword;

		// Mise à jour de l'URL de connexion
		// ---------------------------------
		this.url = "jdbc:mysql://" + this.mysqlServerAddress + ":"
				+ this.mysqlServerPort + "/" + this.databaseName;

		// Initialisation du pilote JDBC-MySQL
		// -----------------------------------
		try {
			// Loads the driver class so DriverManager can find it. A failure is only printed, and
			// every later connection then fails with SQLException.
			Class.forName("org.gjt.mm.mysql.Driver");
		} catch (java.lang.ClassNotFoundException e) {
			System.err.print("ClassNotFoundException: ");
			System.err.println(e.getMessage());
		}
	}

}
