package com.lanvebex.platform.restServices;

import jakarta.ws.rs.core.Application;

import java.util.Set;

/** Stand-in for the platform class of this name: a JAX-RS application made of the classes getServices names. */
public abstract class ModelerBase extends Application
{
    public abstract Class<?>[] getServices();

    @Override
    public Set<Class<?>> getClasses()
    {
        return Set.of(getServices());
    }
}
