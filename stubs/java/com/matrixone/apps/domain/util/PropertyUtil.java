package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.db.PlatformData;

/** Stand-in for the platform class of this name: symbolic schema names to real ones, under "schema". */
public final class PropertyUtil
{
    private PropertyUtil()
    {
    }

    public static String getSchemaProperty(Context context, String symbolicName)
    {
        return PlatformData.get("schema").getString(symbolicName, "");
    }
}
