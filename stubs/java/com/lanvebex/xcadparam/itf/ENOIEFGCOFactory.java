package com.lanvebex.xcadparam.itf;

import com.lanvebex.enox.common.services.itf.def.IntegrationConfigurator;

import matrix.db.Context;

/** Stand-in for the platform class of this name. */
public final class ENOIEFGCOFactory
{
    private ENOIEFGCOFactory()
    {
    }

    public static ENOIEFGCOServiceItf getInstance(Context context)
    {
        return new IntegrationConfigurator();
    }
}
