package matrix.db;

import jakarta.json.JsonObject;

import matrix.util.MatrixException;

/**
 * Stand-in for the platform class of this name: the entry of "businessobjects" in the platform
 * data under "type|name|revision", which holds the object's attributes. The vault is not looked at.
 */
public class BusinessObject
{
    private final String key;

    public BusinessObject(String type, String name, String revision, String vault)
    {
        key = type + "|" + name + "|" + revision;
    }

    /** The attribute's value, null when the object lacks it; MatrixException when no such object exists. */
    public Attribute getAttributeValues(Context context, String attribute) throws MatrixException
    {
        JsonObject attributes = PlatformData.get("businessobjects").getJsonObject(key);
        if (attributes == null)
        {
            throw new MatrixException("No business object " + key);
        }
        return new Attribute(attributes.getString(attribute, null));
    }
}
