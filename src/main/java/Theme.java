import java.util.HashMap;
import java.util.Map;

/**
 * Classe définissant un thème
 */
public class Theme 
    implements Comparable
{
    //Attributs
    private String definition = "";
    private String color = "";    
    /** Contient tous les mots du thème avec leur nombre d'utilisation */
    private Map wordsOfTheTheme = null;
    /** Nombre de mot du thème qui ont pu être coloriés */
    private int numberOfWordsColored = 0;

    //Constructeur
    public Theme(String _definition) 
    {
        // Each channel starts in 0..254, and a low value gets a random bump, e.g. r=5 becomes
        // 5..24. The result can stay under the threshold, but it never exceeds 254, so it always
        // fits two hex digits.
        definition = _definition;
        //On choisit une couleur aléatoirement. Les % vers le haut permettent 
        //d'être certain que les couleurs soient assez "foncées"
        int g = 0, r = 0, b = 0;
        r = new Double( Math.random() * 255 ).intValue();
        if(r < 20){ 
            r = r + new Double( Math.random() * 20 ).intValue();
        }
        g = new Double( Math.random() * 255 ).intValue();
        if(g < 30){ 
            g = g + new Double( Math.random() * 30 ).intValue();
        }
        b = new Double( Math.random() * 255 ).intValue();
        if(b < 40){ 
            b = b + new Double( Math.random() * 40 ).intValue();
        }

        //Couleurs format HTML (deux chiffres hexadécimaux par composante)
        String rr = Integer.toHexString(r);
        // toHexString drops leading zeros: 10 gives "a", which is padded to "0a". With r=10, g=200
        // and b=65 the colour is "#0ac841".
        if(rr.length() < 2){ rr = "0" + rr; }
        String gg = Integer.toHexString(g);
        if(gg.length() < 2){ gg = "0" + gg; }
        String bb = Integer.toHexString(b);
        if(bb.length() < 2){ bb = "0" + bb; }
        color = new StringBuffer().append("#").append(rr).append(gg).append(bb).toString();

        //On s'occupe de la liste des mots
        wordsOfTheTheme = new HashMap();
        
        //On initialise le nombre de mots qui ont été coloriés à 0
        numberOfWordsColored = 0;
    }

    /** Fonction implémentée par Comparable */
    public int compareTo(Object other){
        // Orders themes by their coloured-word count, ascending; a non-Theme argument throws
        // ClassCastException.
        Theme theOther = (Theme) other;
        return new Integer(numberOfWordsColored).compareTo(new Integer(theOther.numberOfWordsColored));
    }

    /**
     * Fonction d'ajout d'un mot au thème
     * @param newWord Le nouveau mot à ajouter
     */
    public void addWord(String newWord){
        // Keys are lowercased so lookups ignore case; adding a word already present resets its use
        // count to 0.
        wordsOfTheTheme.put(newWord.toLowerCase(), new Integer(0));
    }

    /** Setter */
    public void setDefinition(String _definition){
        definition = _definition;
    }
    
    /** Getters */
    public String getDefinition(){
        return definition;
    }
    public String getColor(){
        return color;
    }
    public int getNumberOfWordsInTheTheme(){
        return wordsOfTheTheme.size();
    }
    public int getNumberOfWordsColored(){
        return numberOfWordsColored;
    }
    /** Retourne le nombre de mots du thème qui ont été utilisés pour colorier */
    public int getNumberOfWordsUsedToColor(){
        // Counts the distinct words used at least once, whereas numberOfWordsColored counts every
        // colouring.
        int nombreEffectif = 0;
        String key = null;
        Object[] keys = wordsOfTheTheme.keySet().toArray();
        for(int i = 0; i < keys.length; i++){
            key = keys[i].toString();
            if( ( (Integer) wordsOfTheTheme.get(key) ).intValue() > 0 ){
                nombreEffectif++;
            }
        }
        return nombreEffectif;
    }

    /** Fonction incrémentant de 1 le nombre de mots qui ont été coloriés */    
    public void incrementNumberOfWordsColored(){
        numberOfWordsColored++;
    }

    /**
     * Fonction incrémentant de 1 le nombre d'utilisation d'un mot
     * @param theWord Le mot utilisé pour colorier
     */
    public void incrementNumberOfWordsColoredWith(String theWord){
        // The word must already be in the theme, so check containsWord first; otherwise get
        // returns null and intValue throws NullPointerException.
        Integer nb = (Integer) wordsOfTheTheme.get(theWord.toLowerCase());
        wordsOfTheTheme.put(theWord.toLowerCase(), new Integer(nb.intValue() + 1));
    }

    /**
     * Fonction voyant si un mot est présent dans le thème
     * @param theWord Le mot dont la présence doit être vérifiée
     */
     public boolean containsWord(String theWord){
        return wordsOfTheTheme.containsKey(theWord.toLowerCase());
     }
}
