// Un simple mot ou chaine de caractères
public class StandardWord
{
    protected  String  theWord =  "";
    
    public StandardWord ( String word )
    {
        theWord = word;
    }
    
    /**
     * The three text forms return the word unchanged; only toXml differs.
     */
    public String toString ( )
    {
        return theWord;
    }
    
    public String toHtmlPreview ( )
    {
        return theWord;
    }
    
    public String toHtml ( )
    {
        return theWord;
    }

    /**
     * "<br>" gives an empty string; any other word is wrapped in a StandardWord element as it
     * stands.
     */
    public String toXml ( )
    {
        if ( theWord.equals("<br>") )
        {
            return "";
        }
        else
        {
            return "<StandardWord>"  + theWord + "</StandardWord>";
        }
    }
}
