import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EmptyWordsMap {

  /**
   * Only the keys matter and every value is null, so membership must be tested with containsKey,
   * not get.
   */
  private Map map = null;

  public EmptyWordsMap(String emptyWordsFile) {

    this.map = new HashMap();

    // variable temporaire
    // -------------------
    String curString = "";

    // ouverture d'un fichier de mots vides mais dans le cas du BON format
    // (un mot vide par ligne)
    // -------------------------------------------------------------------
    try {
      BufferedReader br = new BufferedReader(new FileReader(emptyWordsFile));

      // lignes successives
      // ------------------
      while (br.ready()) {
        // ON LIT LA LIGNE ET ON AJOUTE LE MOT VIDE
        // -----------------------------------------
        curString = br.readLine();
        // Lowercased here and in containsWord, so matching ignores case. Duplicate lines collapse
        // into one key, and a blank line adds "".
        this.map.put(curString.toLowerCase(), null);
      }// fin du while
      br.close();
    } catch (IOException ioex) {
      System.err.println(
        "Erreur de lecture du fichier de mots vides : "
          + ioex.getLocalizedMessage());
      // A missing or unreadable file ends the whole program.
      System.exit(1);

    }

  }



	public boolean containsWord(String word) {
		return this.map.containsKey(word.toLowerCase());
	}

}
