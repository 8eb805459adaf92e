/**
 * Un mot et son nombre d'occurrences, tel que la liste des fréquences l'affiche.
 */
public class WordAndFrequency
{
    private String word = "";
    private Integer frequency = null;

    public WordAndFrequency ( String word1, Integer frequency1 )
    {
        word = word1;
        frequency = frequency1;
    }

    public String getWord ( )
    {
        return word;
    }

    public int getFrequency ( )
    {
        return frequency.intValue();
    }

    // Affiché dans la liste : le mot suivi de son nombre d'occurrences, par exemple "arbre (3)"
    public String toString ( )
    {
        return word + " (" + frequency + ")";
    }
}
