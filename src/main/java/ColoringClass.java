import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JOptionPane;

//###### classe ColoringClass ######

public class ColoringClass implements ThemeEditorConstants,ColoringFileConstants {

    private EmptyWordsMap ewMap                 = null ;
    private XmlThemeParser xmlTP                = null ;
    private List themeList                      = null ;
    private String[] inputFileNames             = null ;
    /**
     * The preview goes to output/output.html under the working directory. FileWriter does not
     * create the output directory, so generateOutputs creates it first.
     */
    private String outputPreviewFileName        = System.getProperty("user.dir") +
                                                  System.getProperty("file.separator") +
                                                  OUTPUT_PATH +
                                                  System.getProperty("file.separator") +
                                                  OUTPUT_FILE;
    private String outputFileName               = "";
    private List wordsList                      = null ;
    /**
     * numberOfWords counts empty words, colored words, standard words of two or more characters
     * and single letters or digits. Line breaks and punctuation tokens are not counted.
     */
    private int  numberOfWords                  = 0 ;
    private int  numberOfEmptyWords             = 0 ;
    private int  numberOfWordsColored           = 0 ;
    private List tokensList                     = null ;
    private String xmlFileName                  = "";
    private String htmlFileName                 = "";
    private boolean generateHtmlAndXml          = false;

    public ColoringClass(String emptyWordsFileName,
                         String themesFileName,
                         String[] inputFileNames,
                         String outputFileName) {

        this.inputFileNames = inputFileNames;
        // A null outputFileName throws here. A non-blank name means no dialog and no preview: the
        // HTML and XML files are always written.
        if (outputFileName.trim().length() != 0) {
            this.outputFileName = outputFileName.trim();
            this.generateHtmlAndXml = true;
        }

        wordsList = new ArrayList ();
        tokensList = new ArrayList ();

        // construction de la liste des mots vides
        ewMap = new EmptyWordsMap (emptyWordsFileName);

        // parsage du fichier XML d'entree pour construire la liste de themes
        themeList = new ArrayList();
        // The parser fills themeList in place and is dropped once parsing is done.
        xmlTP = new XmlThemeParser (themeList);
        xmlTP.parse (themesFileName);
        xmlTP = null;

        // tri de la liste
        Collections.sort (themeList);
    }

    // routine de coloriage
    public void color() {
        // Only when no output name was given does the user choose whether to write the HTML and
        // XML files, and under which base name.
        if (outputFileName.length() == 0) {
            if (JOptionPane.showConfirmDialog(null,
                                              "Souhaitez vous g\u00e9n\u00e9rer les fichiers de sortie HTML et XML pour ce coloriage ?",
                                              "Fichiers de sortie HTML et XML",
                                              JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                int c = 1;
                String inputValue = new String();
                this.generateHtmlAndXml = true;
                // A blank answer asks again. Cancel returns null, ends the loop and turns the HTML
                // and XML output off. Until generateOutputs turns it into a full path, xmlFileName
                // holds only the base name.
                while (this.xmlFileName.equals("") && c != 0) {
                    if( (inputValue = JOptionPane.showInputDialog(null,
                                                                  "Veuillez saisir le nom qui sera attribu\u00e9 aux fichiers de sortie HTML et XML :",
                                                                  "Fichiers de sortie HTML et XML",
                                                                  JOptionPane.QUESTION_MESSAGE)) == null) {
                        c = 0;
                        this.generateHtmlAndXml = false;
                        this.xmlFileName = "";
                    } else {
                        this.xmlFileName = inputValue.trim();
                    }
                }
            } else {
                this.generateHtmlAndXml = false;
            }
        }

        ListOfFiles lof = new ListOfFiles( inputFileNames );
        MyStreamTokenizer st = null;
        // The input files are read back to back as one stream, with no token marking where one
        // file ends. A window can therefore join the last tokens of one file with the first tokens
        // of the next. The reader uses the platform default charset.
        Reader r = new BufferedReader (new InputStreamReader (new SequenceInputStream (lof)));

        try {
            st = new MyStreamTokenizer (r);
            while (st.nextToken() != StreamTokenizer.TT_EOF) {
                if (st.ttype == StreamTokenizer.TT_WORD) {
                    // on reconstitue le mot
                    String word = st.sval;
                    tokensList.add (word);
                } else if (st.ttype == StreamTokenizer.TT_NUMBER) {
                    // Numbers come back as a double, so their text changes: "42" becomes "42.0"
                    // and "3.50" becomes "3.5". Theme and empty-word lookups see this form, not
                    // the original digits.
                    String word = (new Double (st.nval)).toString ();
                    tokensList.add (word);
                } else if (st.ttype == '\n') {
                    /* cas special car un saut de ligne doit etre pris en
                    compte, et qu'il faut le distinguer d'une chaine vide, donc
                    !!! objectif !!! : permettre la reconstitution exacte du
                    fichier d'entree
                    */
                    // la chaine vide sera remplacee plus tard par un retour a la ligne HTML
                    tokensList.add ("");
                } else {
                    // on genere un token de type caractere
                    tokensList.add ( (new Character ( (char) st.ttype)).toString()
                                    );
                }
            }

        } catch (Exception e) {
            // A tokenizing failure is reported but not rethrown, so coloring goes on with the
            // tokens read so far.
            System.err.println("Erreur de tokenization du ou des  fichiers : ");
            for (int i = 0; i < inputFileNames.length; i++) {
                System.err.println( " ==> " + inputFileNames[i] );
            }
            System.err.println("    " + e.getLocalizedMessage());
        }

        try {
            r.close();
            r = null;
        } catch (IOException e) {
            System.err.println(
                    "Erreur d'entr\u00e9e/sortie sur le ou les fichiers : ");
            for (int i = 0; i < inputFileNames.length; i++) {
                System.err.println( " ==> " + inputFileNames[i] );
            }
            System.err.println("    " + e.getLocalizedMessage());
        }

        // Windows are tried from widest to narrowest, so the longest empty word or theme
        // expression starting at i wins over any shorter one inside it.
        int i = 0;
        // faire varier la taille de la fenetre
        // i = position du debut de la fenetre
        // j = position de la fin
        // on commence avec une fenetre de 7 jetons
        int taille = 7;

        int j = 0;
        // indice de parcours de la fenetre
        int k = 0;
        while ( i < tokensList.size()  ) {
            // The window runs from i to j inclusive, so it holds up to taille + 1 tokens. With 20
            // tokens, i = 0 gives j = 7 (eight tokens), and i = 15 gives j = 19.
            if (i + taille < tokensList.size() ) {
                j = i + taille ;
            } else {
                j = tokensList.size() - 1;
            }

            // determiner si le mot appartient a la table des mots vides
            // si oui, il peut etre considere comme un separateur
            boolean fin = false;
            // Each pass ends with fin set, at the latest when the window is down to one token, and
            // i moves past j. The outer loop therefore always advances by at least one token.
            while( fin == false ) {
                // on reconstitue le premier mot de la fenetre
                String mot = "";
                // Tokens are joined with nothing between them, and a line break token is the empty
                // string, so a window can match across a line: "pomme", "", "rouge" gives
                // "pommerouge". When such a window matches, the line break is absorbed into the
                // word and no <br> is written for it.
                for( k = i; k <= j; k++ ) {
                    mot += tokensList.get(k);
                }
                // The empty-word check runs before the theme lookup at every window size. An empty
                // word therefore beats a theme word with the same text, and a longer empty word
                // beats a shorter theme word inside it.
                if( ewMap.containsWord(mot) ) {
                    // on a un mot vide
                    numberOfWords++;
                    numberOfEmptyWords++;
                    wordsList.add( new EmptyWord( mot  ) );
                    // mot marque comme traite
                    fin = true;
                    // le curseur peut avancer apres la position de j
                    i = j + 1;
                } else {
                    // on reconstitue un mot, pour voir si oui ou non il correspond a un theme
                    // methode : on decale la position de la fin de la fenetre contenant le mot pour réduire son
                    // contenu UNIQUEMENT lorsqu'il n'est pas possible de le trouver dans la liste de thèmes
                    ColoredWord coloredWord = null;
                    coloredWord = getWordColor (mot);
                    // No match at this size: the window loses one token on the right below and is
                    // tried again, until only the token at i is left.
                    if (coloredWord == null) {
                        // le mot concerne ne correspond pas a un theme possible
                        // plus aucun decalage possible ?
                        if ( j == i ) {
                            // on ajoute le mot trouve et par la meme occasion, on incremente le nombre total de mots possibles
                            if( mot.length() > 1 ) {
                                // pour distinguer les chaines vides des autres
                                numberOfWords++;
                            } else if( mot.length() == 1 ) {
                                char c = mot.charAt(0);
                                // on regarde s'il s'agit d'un caractere possible
                                if( ( c >= '0' && c <= '9' ) ||
                                    ( c >= 'A' && c <= 'Z' ) ||
                                    ( c >= 'a' && c <= 'z' ) ||
                                    ( c >= '\u00c0' && c <= '\u00d6' ) ||
                                    ( c >= '\u00d9' && c <= '\u00dd' ) ||
                                    ( c >= '\u00e0' && c <= '\u00f6' ) ||
                                    ( c >= '\u00f9' && c <= '\u00fd' ) ||
                                    ( c >= '\u00ff' && c <= '\u00ff' )
                                  ) {
                                    numberOfWords++;
                                }
                            }
                            // The empty string is the line-break token. It has length 0, so it is
                            // never counted as a word, and it is written out as an HTML break.
                            if( mot.length() == 0 ) {
                                // change un retour a la ligne par son code HTML adapte
                                mot = "<br>";
                            }
                            // Reached only with j == i, so every token that no empty word or theme
                            // covers becomes its own StandardWord.
                            wordsList.add ( new StandardWord ( mot )  );
                            // le mot a bien ete traite
                            fin = true;
                            // le curseur peut se positionner apres la position de j
                            i = j + 1;
                        }
                    } else {
                        // le mot a un theme, on le reference pour statistique
                        numberOfWords++;
                        numberOfWordsColored++;
                        wordsList.add ( coloredWord );
                        // le mot a bien ete traite
                        fin = true;
                        // le curseur peut se positionner apres la position de j
                        i = j + 1;
                    }
                }
                // decalage de la fenetre
                if( fin == false ) {
                    if( j == i ) {
                        // la borne de la fenetre ne peut pas reculer
                    } else {
                        j--;
                    }
                }
            }
        }

        // After this, a second call to color() on the same instance throws on the null token list,
        // so each instance colors once.
        tokensList = null;

        ewMap = null;
        
        // editer les precedents resultats dans un fichier html
        generateOutputs();
    }

    // methode privee permettant de generer les fichiers de coloriage
    // apres le coloriage
    private void generateOutputs() {
        PrintWriter aPW = null;
        PrintWriter htmlPW = null;
        PrintWriter xmlPW = null;

        // Creation des fichiers de sortie
        if( outputFileName.length() == 0 ) {
            // le fichier de sortie aprçu doit etre cree
            try {
                new File (outputPreviewFileName).getParentFile().mkdirs();
                aPW = new PrintWriter (new BufferedWriter (new FileWriter (
                        outputPreviewFileName)));
            } catch (IOException ioe) {
                System.err.println(
                        "Erreur d'entr\u00e9e/sortie sur le fichier de sortie : " +
                        outputPreviewFileName);
                System.err.println("    " + ioe.getLocalizedMessage());
                // A file that cannot be opened is reported, and what goes to it is dropped.
                aPW = new PrintWriter (Writer.nullWriter());
            }
        }
        // si l'option d'enregistrement des fichiers est actif, alors
        // creer le fichier html et le fichier xml de sortie, avec les bons
        // noms de fichier
        if (generateHtmlAndXml) {
            // fichier html
            try {
                // Interactive runs write into the output subdirectory, as the preview does. Runs
                // with an output name write directly under the working directory.
                if( outputFileName.length() == 0 ) {
                    htmlFileName = System.getProperty("user.dir") +
                                          System.getProperty("file.separator") +
                                          OUTPUT_PATH +
                                          System.getProperty("file.separator") +
                                          this.xmlFileName + ".html";
                } else {
                    htmlFileName = System.getProperty("user.dir") +
                                          System.getProperty("file.separator") +
                                          this.outputFileName + ".html";
                }
                htmlPW = new PrintWriter(new BufferedWriter(new FileWriter(
                        htmlFileName)));
                System.out.println( this.htmlFileName );
            } catch (IOException ioe) {
                System.err.println(
                        "Erreur d'entr\u00e9e/sortie sur le fichier de sortie html : " +
                        htmlFileName);
                System.err.println("    " + ioe.getLocalizedMessage());
                htmlPW = new PrintWriter (Writer.nullWriter());
            }
            // fichier xml
            try {
                if( outputFileName.length() == 0 ) {
                    // The HTML path above has to be built first, because this assignment replaces
                    // the base name held in xmlFileName with the full XML path.
                    xmlFileName = System.getProperty("user.dir") +
                                  System.getProperty("file.separator") +
                                  OUTPUT_PATH +
                                  System.getProperty("file.separator") +
                                  this.xmlFileName + ".xml";
                } else {
                    xmlFileName = System.getProperty("user.dir") +
                                  System.getProperty("file.separator") +
                                  this.outputFileName + ".xml";
                }
                // Written in the ISO-8859-1 that its prolog declares, whatever the default charset.
                xmlPW = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
                        xmlFileName), "ISO-8859-1")));
                System.out.println( this.xmlFileName );
            } catch (IOException ioe) {
                System.err.println(
                        "Erreur d'entr\u00e9e/sortie sur le fichier de sortie xml : " +
                        xmlFileName);
                System.err.println("    " + ioe.getLocalizedMessage());
                xmlPW = new PrintWriter (Writer.nullWriter());
            }
        }

        // y'a t il des fichiers d'entree
        if( inputFileNames.length > 0 ) {
            // gestion du fichier de sortie graphique html
            if( outputFileName.length() == 0 ) {
                if( inputFileNames.length == 1 ) {
                    aPW.println("<html><body bgcolor=\"#ffffff\"><h1 align=\"center\">Coloriage du texte : </h1>");
                } else {
                    aPW.println("<html><body bgcolor=\"#ffffff\"><h1 align=\"center\">Coloriage des textes : </h1>");
                }
            }
            // gestion du fichier de sortie graphique html
            if( generateHtmlAndXml ) {
                if( inputFileNames.length == 1 ) {
                    htmlPW.println("<html><body bgcolor=\"#ffffff\"><h1 align=\"center\">Coloriage du texte : </h1>");
                } else {
                    htmlPW.println("<html><body bgcolor=\"#ffffff\"><h1 align=\"center\">Coloriage des textes : </h1>");
                }
                // gestion du fichier de sortie xml
                xmlPW.println( COLORING_FILE_PROLOG + COLORING_FILE_DTD );
                xmlPW.println("<ColoringFile>");
                xmlPW.println("\t<ListOfFiles>");
            }

            // insertion des noms de fichiers dans le contenu du fichier au format html
            for( int i = 0; i < inputFileNames.length; i++ ) {
                if( outputFileName.length() == 0 ) {
                    aPW.println("<h2 align=\"center\">"+inputFileNames[i]+"</h2>");
                }
                if( generateHtmlAndXml ) {
                    htmlPW.println("<h2 align=\"center\">"+inputFileNames[i]+"</h2>");
                    xmlPW.println( "\t\t<File>" + inputFileNames[i] + "</File>" );
                }
            }
            if( generateHtmlAndXml ) {
                htmlPW.println("<hr>");
                xmlPW.println("\t</ListOfFiles>");
                xmlPW.println("\t<Coloring>");
            }
            if( outputFileName.length() == 0 ) {
                aPW.println("<hr>");
            }
            // insertion du contenu couleur
            StandardWord aSW = null;
            ListIterator iterator = wordsList.listIterator();
            while( iterator.hasNext() ) {
                // Every entry is cast to StandardWord, so EmptyWord and ColoredWord must be
                // assignable to it. Each kind writes its own preview, HTML and XML form.
                aSW = (StandardWord) iterator.next();
                if( outputFileName.length() == 0 ) {
                    aPW.print( aSW.toHtmlPreview() );
                }
                if( generateHtmlAndXml ) {
                    htmlPW.print( aSW.toHtml() );
                    xmlPW.println ("\t\t" + aSW.toXml() );
                }
            }
            if( generateHtmlAndXml ) {
                htmlPW.println("<br><hr>");
                xmlPW.println("\t</Coloring>");
                xmlPW.println("\t<Statistics>");
            }
            // After this the word list cannot be written again.
            wordsList = null;
            if( outputFileName.length() == 0 ) {
                aPW.println("<br><hr>");
            }

            // ajout des statistiques de coloriage (global)
            if( outputFileName.length() == 0 ) {
                aPW.println("<h1 align=\"center\">Statistiques</h1>");
            }
            if( outputFileName.length() == 0 ) {
                aPW.println("<table align=\"center\" border=\"1\" cellpadding=\"2\" cellspacing=\"2\"><tr><td><b>Nombre de mots : </b></td><td align=\"right\">"
                            + numberOfWords
                            + "</td></tr></table><br>");
            }
            if( generateHtmlAndXml ) {
                htmlPW.println("<h1 align=\"center\">Statistiques</h1>");
                htmlPW.println("<table align=\"center\" border=\"1\" cellpadding=\"2\" cellspacing=\"2\"><tr><td><b>Nombre de mots : </b></td><td align=\"right\">"
                               + numberOfWords
                               + "</td></tr></table><br>");
                // sauvegarde XML
                xmlPW.println( "\t\t<NbWords>" + numberOfWords + "</NbWords>" );
            }

            if( outputFileName.length() == 0 ) {
                aPW.println("<table align=\"center\" border=\"1\" cellpadding=\"2\" cellspacing=\"2\"><tr><td></td><td align=\"center\"><b>Nombre</b></td><td align=\"center\"><b>Pourcentage</b></td></tr><tr><td><b>Mots colori&eacute;"
                            + "s : </b></td><td align=\"right\">"
                            + numberOfWordsColored
                            + "</td><td align=\"right\">"
                            + calculatePercentage( numberOfWordsColored, numberOfWords )
                            + " %</td></tr><tr><td><b>Mots vides : </b></td><td align=\"right\">"
                            + numberOfEmptyWords
                            + "</td><td align=\"right\">"
                            + calculatePercentage( numberOfEmptyWords, numberOfWords )
                            + " %</td></tr></table><br>");
            }
            if( generateHtmlAndXml ) {
                htmlPW.println("<table align=\"center\" border=\"1\" cellpadding=\"2\" cellspacing=\"2\"><tr><td></td><td align=\"center\"><b>Nombre</b></td><td align=\"center\"><b>Pourcentage</b></td></tr><tr><td><b>Mots colori&eacute;"
                               + "s : </b></td><td align=\"right\">"
                               + numberOfWordsColored
                               + "</td><td align=\"right\">"
                               + calculatePercentage( numberOfWordsColored, numberOfWords )
                               + " %</td></tr><tr><td><b>Mots vides : </b></td><td align=\"right\">"
                               + numberOfEmptyWords
                               + "</td><td align=\"right\">"
                               + calculatePercentage( numberOfEmptyWords, numberOfWords )
                               + " %</td></tr></table><br>");
                // sauvegarde XML
                xmlPW.println( "\t\t<ColoredWordsStats>" );
                xmlPW.println( "\t\t\t<Number>" + numberOfWordsColored + "</Number>" );
                xmlPW.println( "\t\t\t<Percentage>" + calculatePercentage( numberOfWordsColored , numberOfWords ) + "</Percentage>" );
                xmlPW.println( "\t\t</ColoredWordsStats>" );
                xmlPW.println( "\t\t<EmptyWordsStats>" );
                xmlPW.println( "\t\t\t<Number>" + numberOfEmptyWords + "</Number>" );
                xmlPW.println( "\t\t\t<Percentage>" + calculatePercentage( numberOfEmptyWords , numberOfWords ) + "</Percentage>" );
                xmlPW.println( "\t\t</EmptyWordsStats>" );
            }

            if( outputFileName.length() == 0 ) {
                aPW.println("<table align=\"center\" border=\"1\" cellpadding=\"2\" cellspacing=\"2\"><tr><td align=\"center\"><b>Classement</b></td><td align=\"cent"
                            + "er\"><b>D&eacute;finition du th&egrave;me</b></td><td align=\"center\"><b>Nombre de mots appartenant au th&egrave;me</b></td><td align=\"center\"><b>Couleur</b></td><td align=\"center\"><b>Nombre de mots colori&eacute;"
                            + "s</b></td><td align=\"center\"><b>Nombre de mots diff&eacute;rents utilis&eacute;s pour colorier</b></td><td align=\"center\"><b>Pourcentage de recouvrement du th&egrave;me</b></td><td align=\"center\"><b>Pourcentage (par rapport a"
                            + "u nombre de mots colori&eacute;"
                            + "s)</b></td><td align=\"center\"><b>Pourcentage (par rapport au nombre de mots)</b></td></tr>");
            }
            if( generateHtmlAndXml ) {
                htmlPW.println("<table align=\"center\" border=\"1\" cellpadding=\"2\" cellspacing=\"2\"><tr><td align=\"center\"><b>Classement</b></td><td align=\"cent"
                               + "er\"><b>D&eacute;finition du th&egrave;me</b></td><td align=\"center\"><b>Nombre de mots appartenant au th&egrave;me</b></td><td align=\"center\"><b>Couleur</b></td><td align=\"center\"><b>Nombre de mots colori&eacute;"
                               + "s</b></td><td align=\"center\"><b>Nombre de mots diff&eacute;rents utilis&eacute;s pour colorier</b></td><td align=\"center\"><b>Pourcentage de recouvrement du th&egrave;me</b></td><td align=\"center\"><b>Pourcentage (par rapport a"
                               + "u nombre de mots colori&eacute;"
                               + "s)</b></td><td align=\"center\"><b>Pourcentage (par rapport au nombre de mots)</b></td></tr>");
                // sauvegarde XML
                xmlPW.println( "\t<ThemesStats>" );
            }

            // memorisation des resultats pour les themes
            Theme aTheme = null;
            ListIterator i = themeList.listIterator();
            int rang = 1;
            int go = 1;
            // Themes are listed in the list's current order, and the listing stops at the first
            // theme that colored nothing; no theme after it is listed. rang is the position in
            // that order, starting at 1.
            while (i.hasNext() && go != 0) {
                aTheme = (Theme) i.next();
                if (aTheme.getNumberOfWordsColored() > 0) {
                    // The recovery percentage divides the distinct words used by the words in the
                    // theme: 3 of 12 gives 25.00.
                    int nbWordsUsedToColor = aTheme.getNumberOfWordsUsedToColor();
                    if( outputFileName.length() == 0 ) {
                        aPW.println("<tr><td>"
                                + rang
                                + "</td><td>"
                                + aTheme.getDefinition()
                                + "</td><td>"
                                + aTheme.getNumberOfWordsInTheTheme()
                                + "</td><td bgcolor=\""
                                + aTheme.getColor()
                                + "\">&nbsp;&nbsp;&nbsp;</td><td align=\"right\">"
                                + aTheme.getNumberOfWordsColored()
                                + "</td><td align=\"right\">"
                                + nbWordsUsedToColor
                                + "</td><td align=\"right\">"
                                + calculatePercentage( nbWordsUsedToColor,
                                                       aTheme.getNumberOfWordsInTheTheme() )
                                + " %</td><td align=\"right\">"
                                + calculatePercentage( aTheme.getNumberOfWordsColored(),
                                                       numberOfWordsColored )
                                + " %</td><td align=\"right\">"
                                + calculatePercentage( aTheme.getNumberOfWordsColored(),
                                                       numberOfWords )
                                + " %</td></tr>");
                    }
                    if( generateHtmlAndXml ) {
                        htmlPW.println("<tr><td>"
                                       + rang
                                       + "</td><td>"
                                       + aTheme.getDefinition()
                                       + "</td><td>"
                                       + aTheme.getNumberOfWordsInTheTheme()
                                       + "</td><td bgcolor=\""
                                       + aTheme.getColor()
                                       + "\">&nbsp;&nbsp;&nbsp;</td><td align=\"right\">"
                                       + aTheme.getNumberOfWordsColored()
                                       + "</td><td align=\"right\">"
                                       + nbWordsUsedToColor
                                       + "</td><td align=\"right\">"
                                       + calculatePercentage( nbWordsUsedToColor,
                                                              aTheme.getNumberOfWordsInTheTheme() )
                                       + " %</td><td align=\"right\">"
                                       + calculatePercentage( aTheme.getNumberOfWordsColored(),
                                                              numberOfWordsColored )
                                       + " %</td><td align=\"right\">"
                                       + calculatePercentage( aTheme.getNumberOfWordsColored(),
                                                              numberOfWords )
                                       + " %</td></tr>");
                        // sauvegarde XML
                        xmlPW.println( "\t\t<ThemeStats>" );
                        xmlPW.println( "\t\t\t<Rank>" + rang + "</Rank>" );
                        xmlPW.println( "\t\t\t<Definition>" + aTheme.getDefinition() + "</Definition>" );
                        xmlPW.println( "\t\t\t<NbWordsInTheTheme>"  + aTheme.getNumberOfWordsInTheTheme() + "</NbWordsInTheTheme>" );
                        xmlPW.println( "\t\t\t<Color>" + aTheme.getColor() + "</Color>" );
                        xmlPW.println( "\t\t\t<NbWordsColored>" + aTheme.getNumberOfWordsColored() + "</NbWordsColored>" );
                        xmlPW.println( "\t\t\t<NbWordsUsedToColor>" + nbWordsUsedToColor + "</NbWordsUsedToColor>" );
                        xmlPW.println( "\t\t\t<ThemeRecoveringPercentage>" +
                                                calculatePercentage( nbWordsUsedToColor ,
                                                                     aTheme.getNumberOfWordsInTheTheme() )
                                                + "</ThemeRecoveringPercentage>" );
                        xmlPW.println( "\t\t\t<PercentageForColoredWords>" +  calculatePercentage( aTheme.getNumberOfWordsColored() ,
                                                                         numberOfWordsColored )
                                                + "</PercentageForColoredWords>" );
                        xmlPW.println( "\t\t\t<PercentageForAllWords>" + calculatePercentage( aTheme.getNumberOfWordsColored(),
                                                                numberOfWords )
                                                + "</PercentageForAllWords>" );
                        xmlPW.println( "\t\t</ThemeStats>" );
                    }
                } else {
                    // tant que les themes trouvent un resultat, faire defiler la liste
                    go = 0;
                }
                rang++;
            }

            if( generateHtmlAndXml ) {
                htmlPW.println("</table><br>");
                xmlPW.println( "\t</ThemesStats>" );
            }
            if( outputFileName.length() == 0 ) {
                aPW.println("</table><br>");
                aPW.println("</body></html>");
            }
            if( generateHtmlAndXml ) {
                htmlPW.println("</body></html>");
                xmlPW.println("\t</Statistics>");
                xmlPW.println("</ColoringFile>");
            }
        } else {
            // With no input file only the preview gets an error page. The HTML and XML files
            // opened above are closed empty.
            if( outputFileName.length() == 0 ) {
                // cas d'erreur ou aucun fichier n'était a colorier
                aPW.println("<html><body bgcolor=\"#ffffff\"><h1 align=\"center\">Erreur : aucun fichier \u00e0 colorier !</h1></body></html>");
            }
        }
        // fermeture des fichiers et liberation des ressources pour la sauvegarde
        if (generateHtmlAndXml) {
            htmlPW.flush();
            htmlPW.close();
            xmlPW.flush();
            xmlPW.close();
        }
        // fermeture des fichiers de sortie et liberation des ressources pour l'apercu
        if( outputFileName.length() == 0 ) {
            aPW.flush();
            aPW.close();
        }
    }

    // calcul si oui ou non, le mot appartient  a un theme, et si oui sa couleur
    private ColoredWord getWordColor(String candidat) {
        boolean found = false;
        ColoredWord cw = null;
        Theme   aTheme= null;
        // Themes are scanned in the list's current order, and the scan stops at the first match.
        ListIterator iterator = themeList.listIterator();

        // Parcours de la liste de themes, et recherche d'un mot
        // correspondant
        while( found == false && iterator.hasNext() ) {
            aTheme = (Theme) iterator.next();
            // The candidate is matched as the exact concatenation of the window's tokens. A hit
            // updates this theme's counters here, so getWordColor is not a pure query: looking up
            // the same text again counts it twice.
            if ( aTheme.containsWord( candidat ) ) {
                found = true;
                // incrementer un nombre de mots colories pour ce theme
                aTheme.incrementNumberOfWordsColored();
                // incrementer le nombre de mots utilises pour colorier
                aTheme.incrementNumberOfWordsColoredWith( candidat );
                // Only colored words get a trailing space appended to their text, e.g. "pomme"
                // becomes "pomme ". Standard and empty words are stored as they are.
                cw = new ColoredWord( candidat + " ", aTheme.getColor() );
            }
        }

        // on retrie la liste !
        Collections.sort( themeList, Collections.reverseOrder() );

        return cw;
    }

    /**
     * Returns top / bottom as a percentage with two decimals, e.g. 3 of 8 gives "37.50".
     * DecimalFormat follows the default locale, so the separator may be a comma. A zero or
     * negative bottom gives "erreur", for instance when no word was counted.
     */
    private String calculatePercentage(int top,int bottom) {
        String res = "erreur";
        if( bottom > 0 ) {
            // top is cast before dividing, so 1 / 3 gives 33.33 and not 0.
            res = (new DecimalFormat("0.00")).format((double)(top)/bottom*100);
        }
        return res;
    }

}
//###### fin classe ColoringClass ######
