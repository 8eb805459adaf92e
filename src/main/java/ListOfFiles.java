/*
 * Enumerates an array of file names as opened InputStreams in array order, the form
 * SequenceInputStream takes, so several files read as one stream. Each call to nextElement opens
 * the next file, with the position kept in current.
 */
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ListOfFiles
implements Enumeration
{
    private String[] listOfFile;
    /**
     * Index of the next name to open; only nextElement advances it.
     */
    private int current = 0;
    
    public
    ListOfFiles ( String[] listOfFile1 )
    {
        listOfFile = listOfFile1;
    }

    public boolean hasMoreElements ( )
    {
        if ( current < listOfFile.length )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public Object nextElement ( )
    {
        InputStream fds = null;
        if ( ! hasMoreElements() )
        {
            // Once every name has been used, nextElement throws as the Enumeration contract
            // requires.
            throw new NoSuchElementException ( "Il n'y a plus de fichier à traiter." );
        }
        String fileName = listOfFile[current];
        // Advancing before opening means a name that fails to open is passed over and not retried.
        current++;
        try {
            fds = new FileInputStream ( fileName );
        } catch ( FileNotFoundException fnfe ) {
            // A file that cannot be opened is reported, and an empty stream is returned in its
            // place.
            System.err.println("Ouverture du fichier " + fileName + " impossible !");
            fds = new ByteArrayInputStream ( new byte[0] );
        } 
        return fds;
    }

}
