package matrix.db;

import java.util.Locale;

import matrix.util.MatrixException;

/** Stand-in for the platform class of this name: the signed-in user and the locale. */
public class Context
{
    private final String user;
    private Locale       locale = Locale.getDefault();

    public Context(String user)
    {
        this.user = user;
    }

    public String getUser()
    {
        return user;
    }

    public void setLocale(Locale locale) throws MatrixException
    {
        this.locale = locale;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
