package matrix.db;

/** Stand-in for the platform's holder of one attribute value, as BusinessObject.getAttributeValues returns it. */
public class Attribute
{
    private final String value;

    public Attribute(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
