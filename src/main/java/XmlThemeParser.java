import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parser pour le fichier des thèmes.
 */
public class XmlThemeParser extends HandlerBase
{
    /**
     * Liste des thèmes, remplie lors du parsing.
     */
    private List themeList = null;
    
    /**
     * Thème en cours de définition
     */
    private Theme tempoTheme = null;
    
    //-----------------------------------------------------
    /** Variable alimentée par startElement pour savoir si on se trouve dans une balise dont le flux de caractère nous intéresse */
    private static final int NO_TAG = 0;
    private static final int TAG_DEFINITION = 1;
    private static final int TAG_WORD = 2;
    private int currentTagType = NO_TAG;
    /** Texte du mot en cours, que SAX peut livrer en plusieurs morceaux */
    private String currentWord = "";
    
    //--------------------------------------------------------------------------
    /**
     * Constructeur.
     *
     * @param themeList Liste des thèmes à remplir.
     */
    public XmlThemeParser(List themeList)
    {
        super();
        
        this.themeList = themeList;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Parse le fichier donné et charge le résultat dans la liste des thèmes.
     *
     * @param xmlFileName Nom du fichier à parser.
     */
    public void parse(String xmlFileName)
    {
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        // true si on veut une validation; utile pour la mise au point
        parserFactory.setValidating(true);
        
        // Failures are only printed, never thrown to the caller, so the list may be partly filled
        // or unchanged.
        try
        {
            SAXParser parser = parserFactory.newSAXParser();
            // The handler is a new instance that shares only themeList, so this object's
            // tempoTheme and currentTagType stay unused, and results reach the caller through the
            // shared list.
            parser.parse(new File(xmlFileName), new XmlThemeParser(themeList));
        }
        catch (SAXParseException e)
        {
            System.err.println("\n** Erreur de parsing, ligne " +
                e.getLineNumber() + ", uri " + e.getSystemId());
            System.err.println("   " + e.getMessage() );
            
            // exception encapsulée, s'il y en a une
            Exception x = e;
            // Prints the wrapped cause when there is one, rather than the SAX wrapper.
            if (e.getException() != null)
            {
                x = e.getException();
            }
            
            x.printStackTrace();
        }
        catch (SAXException sxe)
        {
            // exception encapsulée, s'il y en a une
            Exception x = sxe;
            if (sxe.getException() != null)
            {
                x = sxe.getException();
            }
            
            x.printStackTrace();
        }
        catch (ParserConfigurationException pce)
        {
            // parser with specified options can't be built
            pce.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    //-------------------------------------------------------------------------
    /**
     * Implémente la méthode du DocumentHandler, appelée quand une balise commence.
     *
     * @param name Nom de la balise.
     * @param attributes Attributs de la balise.
     */
    public void startElement(String name, AttributeList attributes)
        throws SAXException
    {
        if (name.equals("Theme"))
        {
            // Attributes are ignored and the name stays empty, and a nested Theme would replace
            // the outer one.
            tempoTheme = new Theme("");
        }
        else if (name.equals("Definition"))
        {
            currentTagType = TAG_DEFINITION;
        }
        else if (name.equals("Word"))
        {
            currentTagType = TAG_WORD;
            currentWord = "";
        }
        else
        {
            currentTagType = NO_TAG;
        }
    }
    
    //-------------------------------------------------------------------------
    /**
     * Implémente la méthode du DocumentHandler, appelée quand une balise se
     * termine.
     *
     * @param name Nom de la balise.
     */
    public void endElement(String name)throws SAXException
    {
        if (name.equals("Theme"))
        {
            themeList.add(tempoTheme);            
            this.tempoTheme = null;
        }
        else if (name.equals("Definition"))
        {
            // Resetting on every end tag keeps whitespace between elements out of the theme.
            currentTagType = NO_TAG;
        }
        else if (name.equals("Word"))
        {
            tempoTheme.addWord(currentWord);
            currentTagType = NO_TAG;
        }
        else
        {
            currentTagType = NO_TAG;
        }
    }
    
    //-------------------------------------------------------------------------
    /**
     * Implémente la méthode du DocumentHandler, appelée quand dans une balise se
     * trouvent des caractères.
     *
     * @param ch Tableau contenant les caractères.
     * @param start Indice du premier caractère à utiliser dans le tableau.
     * @param length Nombre de caractères à utiliser dans le tableau.
     */
    public void characters(char ch[], int start, int length)
        throws SAXException
    {
        String textContent = new String(ch, start, length);
        
        // Definition and Word must sit inside a Theme, otherwise tempoTheme is null here. SAX may
        // split one element's text across several calls (around an entity reference, for
        // instance), so the chunks are joined: the word is added when its end tag comes.
        if (currentTagType == TAG_DEFINITION)
            tempoTheme.setDefinition(tempoTheme.getDefinition() + textContent);
        else if (currentTagType == TAG_WORD)
            currentWord += textContent;
    }
    
    // ------------------------------------------------------------------------
    /**
     * Implémente la méthode du ErrorHandler, appelée si une erreur de parsing
     * se produit.
     *
     * @param exception Exception De parsing.
     */
    public void error(SAXParseException exception) throws SAXParseException
    {
        // Rethrowing makes validity errors fatal, since validation is on, so parsing stops at the
        // first one; themes closed before it remain in the list.
        throw exception;
    }
    
    //-------------------------------------------------------------------------
    /**
     * Implémente la méthode du ErrorHandler, appelée si un warning de
     * parsing est émis.
     *
     * @param exception Exception De parsing.
     */
    public void warning(SAXParseException exception) throws SAXParseException
    {
        // Warnings are only reported, and parsing continues.
        System.err.println("** Warning, ligne " + exception.getLineNumber() +
            ", uri " + exception.getSystemId());
        System.err.println("   " + exception.getMessage());
    }
}
