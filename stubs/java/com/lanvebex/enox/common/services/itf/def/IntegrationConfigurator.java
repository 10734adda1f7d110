package com.lanvebex.enox.common.services.itf.def;

import com.lanvebex.xcadparam.itf.ENOIEFGCOServiceItf;

import jakarta.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.PlatformData;

/**
 * Stand-in for the platform's integration configuration, behind both IENOXConfigurator and
 * ENOIEFGCOServiceItf: "integrations" maps each name to {gcotype, gconame, gcorevision, ups, lrddisabled}.
 */
public class IntegrationConfigurator implements IENOXConfigurator, ENOIEFGCOServiceItf
{
    @Override
    public Map<String, String> getGCOTNRForIntegration(String integration)
    {
        Map<String, String> tnr = new HashMap<String, String>();
        JsonObject entry = PlatformData.get("integrations").getJsonObject(integration);
        if (entry != null)
        {
            for (String key : new String[] { "gcotype", "gconame", "gcorevision" })
            {
                tnr.put(key, entry.getString(key));
            }
        }
        return tnr;
    }

    @Override
    public boolean isUPSSpecificIntegration(String integration)
    {
        JsonObject entry = PlatformData.get("integrations").getJsonObject(integration);
        return entry != null && entry.getBoolean("ups", false);
    }

    @Override
    public List<String> getLRDDisableIntegrationsList()
    {
        List<String> names = new ArrayList<String>();
        PlatformData.get("integrations").forEach((name, entry) -> {
            if (entry.asJsonObject().getBoolean("lrddisabled", false))
            {
                names.add(name);
            }
        });
        return names;
    }
}
