/*
 * Configures a StreamTokenizer so that words are runs of ASCII letters, digits and codes 192 to
 * 255 except 215, 216, 222, 223, 247, 248 and 254; every other character comes back as a
 * one-character token, and line ends as TT_EOL.
 */
import java.io.Reader;
import java.io.StreamTokenizer;

public class MyStreamTokenizer
extends StreamTokenizer
{
    public MyStreamTokenizer ( Reader sequenceReader )
    {
        super ( sequenceReader );
        // resetSyntax also turns off number parsing, so a digit run such as 42 comes back as
        // TT_WORD.
        resetSyntax();
        eolIsSignificant(true);
        ordinaryChars( ' ', '/');
        wordChars( '0', '9');
        ordinaryChars( ':', '@');
        wordChars( 'A', 'Z');
        ordinaryChars( '[', '`');
        wordChars( 'a', 'z');
        ordinaryChars( '{', 191);
        wordChars( 192, 214);
        ordinaryChars( 215, 216);
        wordChars( 217, 221);
        ordinaryChars( 222, 223);
        wordChars( 224, 246);
        ordinaryChars( 247, 248);
        wordChars( 249, 253);
        ordinaryChars( 254, 254);
        wordChars( 255,255);
    }
}
