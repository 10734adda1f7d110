package com.lanvebex.SNResourceServices;

import jakarta.json.JsonObject;

import java.util.Locale;

import matrix.db.Context;
import matrix.db.PlatformData;

/**
 * Stand-in for the platform class of this name: labels under "nls", then the resource type, then
 * the locale's language; a missing label gives the key.
 */
public final class SNResourceServices
{
    public enum SNResourceType
    {
        TYPE, MATURITY
    }

    private SNResourceServices()
    {
    }

    public static String getNLSValue(Context context, SNResourceType type, String key, Locale locale)
    {
        JsonObject labels = PlatformData.get("nls").getJsonObject(type.name());
        JsonObject language = labels == null ? null : labels.getJsonObject(locale.getLanguage());
        return language == null ? key : language.getString(key, key);
    }
}
