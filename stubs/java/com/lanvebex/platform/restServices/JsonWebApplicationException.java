package com.lanvebex.platform.restServices;

import jakarta.ws.rs.WebApplicationException;

/** Stand-in for the platform class of this name. */
@SuppressWarnings("serial")
public class JsonWebApplicationException extends WebApplicationException
{
}
