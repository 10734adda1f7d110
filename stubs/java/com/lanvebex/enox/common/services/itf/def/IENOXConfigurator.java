package com.lanvebex.enox.common.services.itf.def;

import java.util.List;
import java.util.Map;

/** Stand-in for the platform interface of this name: the integrations' configuration. */
public interface IENOXConfigurator
{
    /** The keys gcotype, gconame and gcorevision of the integration's GCO; empty for an unknown name. */
    Map<String, String> getGCOTNRForIntegration(String integration);

    List<String> getLRDDisableIntegrationsList();
}
