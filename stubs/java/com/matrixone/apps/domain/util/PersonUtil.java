package com.matrixone.apps.domain.util;

import jakarta.json.JsonString;

import java.util.Vector;

import matrix.db.Context;
import matrix.db.PlatformData;

/** Stand-in for the platform class of this name: a person's security contexts, "Role.Org.Project", under "persons". */
public final class PersonUtil
{
    private PersonUtil()
    {
    }

    public static Vector<String> getSecurityContextAssignments(Context context)
    {
        return new Vector<String>(PlatformData.get("persons").getJsonArray(context.getUser()).getValuesAs(JsonString::getString));
    }
}
