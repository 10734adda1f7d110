package com.matrixone.apps.domain.util;

import matrix.db.Context;

/** Stand-in for the platform class of this name: the stand-in's store is read-only, so transactions do nothing. */
public final class ContextUtil
{
    private ContextUtil()
    {
    }

    public static void startTransaction(Context context, boolean update)
    {
    }

    public static void commitTransaction(Context context)
    {
    }

    public static void abortTransaction(Context context)
    {
    }
}
