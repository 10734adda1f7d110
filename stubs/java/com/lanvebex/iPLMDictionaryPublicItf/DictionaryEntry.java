package com.lanvebex.iPLMDictionaryPublicItf;

import jakarta.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;
import matrix.db.PlatformData;

/**
 * Stand-in for the platform's dictionary types: an entry of "dictionary" in the platform data, with
 * nls, parent, abstract, specialization and properties.
 */
class DictionaryEntry implements IPLMDictionaryPublicClassItf
{
    private final String     name;
    private final JsonObject entry;

    private DictionaryEntry(String name, JsonObject entry)
    {
        this.name = name;
        this.entry = entry;
    }

    /** The entry of that name, or null. */
    static DictionaryEntry find(String name)
    {
        JsonObject entry = name == null ? null : PlatformData.get("dictionary").getJsonObject(name);
        return entry == null ? null : new DictionaryEntry(name, entry);
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getNLSValue(Context context)
    {
        return entry.getString("nls", name);
    }

    @Override
    public boolean isAbstract(Context context)
    {
        return entry.getBoolean("abstract", false);
    }

    @Override
    public boolean isSpecialization(Context context)
    {
        return entry.getBoolean("specialization", false);
    }

    @Override
    public String getPropertyValue(Context context, String property)
    {
        JsonObject properties = entry.getJsonObject("properties");
        return properties == null ? null : properties.getString(property, null);
    }

    @Override
    public DictionaryEntry getParent(Context context)
    {
        return find(entry.getString("parent", null));
    }

    @Override
    public List<IPLMDictionaryPublicEntityItf> getChildren(Context context)
    {
        List<IPLMDictionaryPublicEntityItf> children = new ArrayList<IPLMDictionaryPublicEntityItf>();
        for (String other : PlatformData.get("dictionary").keySet())
        {
            DictionaryEntry child = find(other);
            for (DictionaryEntry above = child.getParent(context); above != null; above = above.getParent(context))
            {
                if (above.name.equals(name))
                {
                    children.add(child);
                    break;
                }
            }
        }
        return children;
    }
}
