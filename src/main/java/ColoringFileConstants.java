/**
 * Holds the XML prolog, the inline DTD and the element names for the coloring output file. That
 * file has a ColoringFile root containing the list of source files, the sequence of words (each a
 * StandardWord, EmptyWord or ColoredWord) and statistics on word counts and per-theme coverage.
 * The tag constants repeat names declared in the DTD, so renaming one means changing it in both
 * places.
 */
public interface ColoringFileConstants {

  // the coloring file prolog and DTD
  // ---------------------------------
  public final static String COLORING_FILE_PROLOG = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>\n\n";
 	/**
 	 * Declares the document type inline, matching the standalone declaration in the prolog; the
 	 * prolog also names ISO-8859-1, so the written bytes have to use that encoding.
 	 */
 	public final static String COLORING_FILE_DTD
		= "<!DOCTYPE ColoringFile [\n"
		+"\t<!ELEMENT ColoringFile (ListOfFiles, Coloring, Statistics) >\n"
		+"\t<!ELEMENT ListOfFiles (File+) >\n"
		+"\t<!ELEMENT File (#PCDATA) >\n"
		+"\t<!ELEMENT Coloring (StandardWord | EmptyWord | ColoredWord)* >\n"
		+"\t<!ELEMENT StandardWord (#PCDATA) >\n"
		+"\t<!ELEMENT EmptyWord (#PCDATA) >\n"
		+"\t<!ELEMENT ColoredWord (#PCDATA) >\n"
		+"\t<!ATTLIST ColoredWord \n"
		+"\t\t\tColor CDATA #REQUIRED\n"
		+"\t>\n"
		+"\t<!ELEMENT Statistics (NbWords, ColoredWordsStats, EmptyWordsStats, ThemesStats) >\n"
		+"\t<!ELEMENT NbWords (#PCDATA) >\n"
		+"\t<!ELEMENT ColoredWordsStats (Number, Percentage) >\n"
		+"\t<!ELEMENT EmptyWordsStats (Number, Percentage) >\n"
		+"\t<!ELEMENT Number (#PCDATA) >\n"
		+"\t<!ELEMENT Percentage (#PCDATA) >\n"
		+"\t<!ELEMENT ThemesStats (ThemeStats*) >\n"
		+"\t<!ELEMENT ThemeStats (Rank, Definition, NbWordsInTheTheme, Color, NbWordsColored, NbWordsUsedToColor, ThemeRecoveringPercentage, PercentageForColoredWords, PercentageForAllWords) >\n"
		+"\t<!ELEMENT Rank (#PCDATA) >\n"
		+"\t<!ELEMENT Definition (#PCDATA) >\n"
		+"\t<!ELEMENT NbWordsInTheTheme (#PCDATA) >\n"
		+"\t<!ELEMENT Color (#PCDATA) >\n"
		+"\t<!ELEMENT NbWordsColored (#PCDATA) >\n"
		+"\t<!ELEMENT NbWordsUsedToColor (#PCDATA) >\n"
		+"\t<!ELEMENT ThemeRecoveringPercentage (#PCDATA) >\n"
		+"\t<!ELEMENT PercentageForColoredWords (#PCDATA) >\n"
		+"\t<!ELEMENT PercentageForAllWords (#PCDATA) >\n"
		+"]>\n\n";

  // the coloring file tags
  // -----------------------
  public final static String COLORING_FILE_TAG = "ColoringFile";
  public final static String LIST_OF_FILES_TAG = "ListOfFiles";
  public final static String FILE_TAG = "File";
  public final static String COLORING_TAG = "Coloring";
  public final static String STANDARD_WORD_TAG = "StandardWord";
  public final static String EMPTY_WORD_TAG = "EmptyWord";
  /**
   * Only ColoredWord takes an attribute, Color, which the DTD marks as required; ColoredWord.toXml
   * writes it with this same spelling.
   */
  public final static String COLORED_WORD_TAG = "ColoredWord";
  public final static String COLOR_ATTRIBUTE = "Color";
  public final static String STATISTICS_TAG = "Statistics";
  public final static String NB_WORDS_TAG = "NbWords";
  public final static String COLORED_WORDS_STATS_TAG = "ColoredWordsStats";
  public final static String EMPTY_WORDS_STATS_TAG = "EmptyWordsStats";
  public final static String THEMES_STATS_TAG = "ThemesStats";
  public final static String NUMBER_TAG = "Number";
  public final static String PERCENTAGE_TAG = "Percentage";
  /**
   * One ThemeStats element per theme, each holding its nine children in the fixed order the DTD
   * lists, from Rank to PercentageForAllWords.
   */
  public final static String THEME_STATS_TAG = "ThemeStats";
  public final static String RANK_TAG = "Rank";
  public final static String DEFINITION_TAG = "Definition";
  public final static String NB_WORDS_IN_THE_THEME_TAG = "NbWordsInTheTheme";
  /**
   * Same text as COLOR_ATTRIBUTE, but it names the element inside ThemeStats rather than the
   * ColoredWord attribute.
   */
  public final static String COLOR_TAG = "Color";
  public final static String NB_WORDS_COLORED_TAG = "NbWordsColored";
  public final static String NB_WORDS_USED_TO_COLOR_TAG = "NbWordsUsedToColor";
  public final static String THEME_RECOVERING_PERCENTAGE_TAG = "ThemeRecoveringPercentage";
  public final static String PERCENTAGE_FOR_COLORED_WORDS_TAG = "PercentageForColoredWords";
  public final static String PERCENTAGE_FOR_ALL_WORDS_TAG = "PercentageForAllWords";

}
