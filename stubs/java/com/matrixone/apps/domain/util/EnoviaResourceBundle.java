package com.matrixone.apps.domain.util;

import jakarta.json.JsonObject;

import java.util.Locale;

import matrix.db.Context;
import matrix.db.PlatformData;

/** Stand-in for the platform class of this name: "resources" then bundle then key; a missing one gives the key. */
public final class EnoviaResourceBundle
{
    private EnoviaResourceBundle()
    {
    }

    public static String getProperty(Context context, String bundle, Locale locale, String key)
    {
        JsonObject properties = PlatformData.get("resources").getJsonObject(bundle);
        return properties == null ? key : properties.getString(key, key);
    }
}
