package com.lanvebex.enox.common.services.itf.def;

import matrix.db.Context;

/** Stand-in for the platform class of this name. */
public final class ENOXConfiguratorFactory
{
    private ENOXConfiguratorFactory()
    {
    }

    public static IENOXConfigurator getConfigurator(Context context)
    {
        return new IntegrationConfigurator();
    }
}
