package matrix.util;

import java.util.ArrayList;

/** Stand-in for the platform class of this name: a list of strings. */
@SuppressWarnings("serial")
public class StringList extends ArrayList<String>
{
    public StringList(int initialCapacity)
    {
        super(initialCapacity);
    }
}
