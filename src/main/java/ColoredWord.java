/**
 * A word tagged with a color string, written as a colored-text HTML preview, as HTML with that
 * color as background, or as a ColoredWord XML element.
 */
public class ColoredWord extends StandardWord {

  protected String theColor = "";


  public ColoredWord(String word, String color){
    super(word);
    theColor=color;
  }


  public String toString(){
    return theColor+" "+theWord;
  }


  public String toHtmlPreview(){
    return "<font color=\""+theColor+"\">"+theWord+"</font>";
  }


  public String toHtml(){
    return "<font style=\"background-color: "+theColor+"\">"+theWord+"</font>";
  }


  public String toXml(){
    return "<ColoredWord Color=\""+theColor+"\">"+theWord+"</ColoredWord>";
  }


}
