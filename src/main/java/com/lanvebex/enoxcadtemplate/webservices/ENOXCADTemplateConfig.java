/*
 * Registers the JAX-RS application under /resources/xcadtemplate and returns
 * ENOXCADTemplateServices as its only service class.
 */
package com.lanvebex.enoxcadtemplate.webservices;

import com.lanvebex.platform.restServices.ModelerBase;

import jakarta.ws.rs.ApplicationPath;

@ApplicationPath("/resources/xcadtemplate")
public class ENOXCADTemplateConfig extends ModelerBase
{

    @Override
    public Class<?>[] getServices()
    {
        return new Class<?>[] { ENOXCADTemplateServices.class };
    }

}
