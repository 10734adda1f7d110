package matrix.util;

/** Stand-in for the platform class of this name: the platform's checked exception. */
@SuppressWarnings("serial")
public class MatrixException extends Exception
{
    public MatrixException(String message)
    {
        super(message);
    }
}
