package com.lanvebex.xcadparam.itf;

import java.util.Map;

/** Stand-in for the platform interface of this name: the GCO of UPS-specific integrations. */
public interface ENOIEFGCOServiceItf
{
    boolean isUPSSpecificIntegration(String integration);

    /** The keys gcotype, gconame and gcorevision of the integration's GCO; empty for an unknown name. */
    Map<String, String> getGCOTNRForIntegration(String integration);
}
