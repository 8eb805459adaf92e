/**
 * A word from the empty-words list, shown in bold in both HTML forms and wrapped in an EmptyWord
 * element in XML.
 */
public class EmptyWord extends StandardWord {

  public EmptyWord(String word){
    super(word);
  }


  public String toString(){
    return theWord;
  }


  public String toHtmlPreview(){
    return "<b>"+theWord+"</b>";
  }


  public String toHtml(){
    return "<b>"+theWord+"</b>";
  }


  public String toXml(){
    return "<EmptyWord>"+theWord+"</EmptyWord>";
  }


}
