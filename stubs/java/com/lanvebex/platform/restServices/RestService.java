package com.lanvebex.platform.restServices;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import matrix.db.Context;
import matrix.db.PlatformData;
import matrix.util.MatrixException;

/**
 * Stand-in for the platform class of this name. Sign-in is not rebuilt: the user is taken from the
 * HTTP Basic Authorization header and must be listed under "persons"; the password is not checked.
 */
@SuppressWarnings("serial")
public class RestService implements Serializable
{
    protected Context getAuthenticatedContext(HttpServletRequest request, boolean transactional) throws MatrixException
    {
        String authorization = request.getHeader("Authorization");
        if (authorization == null || !authorization.startsWith("Basic "))
        {
            throw new MatrixException("Not signed in");
        }
        String user = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)[0];
        if (!PlatformData.get("persons").containsKey(user))
        {
            throw new MatrixException("Unknown user " + user);
        }
        return new Context(user);
    }
}
