/*
 * Starts the ENOXCADTemplateConfig JAX-RS application inside a Grizzly servlet container through
 * JerseyTest and checks GET services/templatemapping end to end. Every test goes through get. It
 * sends the integration and operation query parameters with SecurityContext, Accept-Language and
 * HTTP Basic headers, asserts the HTTP status and parses the body as a JSON object, so error
 * replies must be JSON too. Expected values are written with json in single-quote form and
 * compared as JSON values, so key order inside objects does not matter but array order does. The
 * asserted labels, roles and integrations come from the platform data the deployment reads.
 */
package com.lanvebex.enoxcadtemplate.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.Response;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.glassfish.jersey.servlet.ServletContainer;
import org.glassfish.jersey.servlet.ServletProperties;
import org.glassfish.jersey.test.DeploymentContext;
import org.glassfish.jersey.test.JerseyTest;
import org.glassfish.jersey.test.ServletDeploymentContext;
import org.glassfish.jersey.test.grizzly.GrizzlyWebTestContainerFactory;
import org.glassfish.jersey.test.spi.TestContainerFactory;
import org.junit.jupiter.api.Test;

/** Deploys ENOXCADTemplateConfig as Jersey's servlet initializer does, over stubs/platform.json. */
public class ENOXCADTemplateServicesTest extends JerseyTest
{
    /**
     * Read from the annotation so the servlet path follows ENOXCADTemplateConfig; class
     * initialization fails with a NullPointerException if that annotation is removed.
     */
    private static final String APPLICATION_PATH = ENOXCADTemplateConfig.class.getAnnotation(ApplicationPath.class).value();
    private static final String LEADER = "ProjectLeader.Acme.Common Space";
    private static final String ERROR_PREFIX = "Cannot get the gco attributes <: ";

    @Override
    protected TestContainerFactory getTestContainerFactory()
    {
        // A servlet deployment needs a web container factory such as this Grizzly one.
        return new GrizzlyWebTestContainerFactory();
    }

    @Override
    protected DeploymentContext configureDeployment()
    {
        // Jersey's servlet loads the config class as its JAX-RS application, and the servlet path
        // becomes part of the test base URI, so the paths given to target are relative to the
        // application path.
        return ServletDeploymentContext.forServlet(ServletContainer.class)
                .initParam(ServletProperties.JAXRS_APPLICATION_CLASS, ENOXCADTemplateConfig.class.getName())
                .servletPath(APPLICATION_PATH).build();
    }

    private JsonObject get(int status, String user, String securityContext, String language, String integration, String operation)
    {
        WebTarget target = target("services/templatemapping").queryParam("integration", integration);
        if (operation != null)
        {
            target = target.queryParam("operation", operation);
        }
        // JAX-RS drops a header whose value is null, which is how a null securityContext sends a
        // request with no SecurityContext header; the password part is the same for every user.
        Invocation.Builder request = target.request().header("SecurityContext", securityContext).header("Accept-Language", language)
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":secret").getBytes(StandardCharsets.UTF_8)));
        Response response = request.get();
        // The status is asserted before the body is parsed, so a wrong status is reported as such
        // rather than as a JSON parse failure.
        assertEquals(status, response.getStatus());
        return Json.createReader(new StringReader(response.readEntity(String.class))).readObject();
    }

    private static JsonObject json(String text)
    {
        // Single quotes become double quotes, so {'a':'b'} reads as {"a":"b"}; an expected text
        // therefore cannot contain an apostrophe.
        return Json.createReader(new StringReader(text.replace('\'', '"'))).readObject();
    }

    @Test
    public void templateMappingOfAnIntegration()
    {
        JsonObject result = get(200, "leader", LEADER, "en-US", "AlphaCAD", "list");
        // Only entries 0 and 4 of data are checked, so the order of data and of each array inside
        // an entry matters, while key order does not.
        assertEquals(json("{'cadtype':'Part','templatecadtype':'part_template','enoviatype':['PartDesign','MachinedPart'],"
                + "'typeclass':['TYPE_COMPONENT_LIKE']}"), result.getJsonArray("data").get(0));
        assertEquals(json("{'cadtype':'Layout','templatecadtype':'layout_template','enoviatype':['LayoutDocument'],"
                + "'typeclass':['TYPE_DRAWING_LIKE','TYPE_CAD_DOCUMENT_LIKE']}"), result.getJsonArray("data").get(4));
        // Dictionary labels win over TYPE labels, for the class itself and for a specialization of a
        // specialization; the deprecated LegacyPart and the abstract TemplatePart are left out of the
        // dictionary walk and keep their TYPE labels, as do types outside it.
        assertEquals(json("{'PartDesign':'Designed Part','MachinedPart':'Machined Designed Part','VPMReference':'Physical Product',"
                + "'LegacyPart':'Legacy part','TemplatePart':'Template part','DrawingSheet':'Drawing Sheet',"
                + "'SketchDocument':'Sketch','LayoutDocument':'Layout'}"), result.getJsonObject("nlsvalues"));
        // The list operation leaves out the state labels that initfortemplate adds.
        assertFalse(result.containsKey("nlsstate"));
    }

    @Test
    public void initForTemplate()
    {
        // The first Accept-Language entry is French, so labels come back in French; OBSOLETE has
        // no French label and comes back as its resource key.
        JsonObject result = get(200, "leader", LEADER, "fr-FR,fr;q=0.9", "AlphaCAD", "initfortemplate");
        assertEquals(json("{'IN_WORK':'En cours','FROZEN':'Gelé','RELEASED':'Validé','OBSOLETE':'SMB_Resource.OBSOLETE'}"),
                result.getJsonObject("nlsstate"));
        assertEquals("Esquisse", result.getJsonObject("nlsvalues").getString("SketchDocument"));
        // The ProjectLeader context gets all three flags.
        assertTrue(result.getBoolean("islrdenable"));
        assertTrue(result.getBoolean("isauthoring"));
        assertTrue(result.getBoolean("isdesignauthaccess"));
        // Layout is CAD-document-like but also drawing-like, so only Sketch is non-PS.
        assertEquals(json("{'Sketch':'I_XCADSketch.png'}"), result.getJsonObject("icons_nonPStypes"));
    }

    @Test
    public void authoringRulesAndLrdDisabledIntegration()
    {
        // Creator is no authoring role, but RestrictedOwner with the same organization and project is.
        JsonObject creator = get(200, "creator", "Creator.Acme.Common Space", "en-US", "BetaCAD", "initnewfromtemplate");
        assertTrue(creator.getBoolean("isauthoring"));
        assertTrue(creator.getBoolean("isdesignauthaccess"));
        // BetaCAD is on the LRD-disabled list, unlike AlphaCAD, whose islrdenable is true in the
        // test above.
        assertFalse(creator.getBoolean("islrdenable"));
        // initnewfromtemplate still returns the mapping rows, two of them for BetaCAD.
        assertEquals(2, creator.getJsonArray("data").size());

        // A context whose role is only Reader is granted neither authoring flag.
        JsonObject reader = get(200, "reader", "Reader.Acme.Common Space", "en-US", "BetaCAD", "initfortemplate");
        assertFalse(reader.getBoolean("isauthoring"));
        assertFalse(reader.getBoolean("isdesignauthaccess"));
    }

    @Test
    public void requestWithoutSecurityContextGivesErrorJson()
    {
        // The whole object is compared, so this error reply must carry exactly errorID and
        // errorMessage and nothing else.
        assertEquals(json("{'errorID':1,'errorMessage':'" + ERROR_PREFIX + "No Security Context found'}"),
                get(500, "leader", null, "en-US", "AlphaCAD", "list"));
    }

    @Test
    public void failuresOfTheGcoLookupGiveErrorJson()
    {
        // Each lookup failure keeps the common prefix and appends its own message.
        assertEquals(ERROR_PREFIX + "GammaCAD is not registered for UPS.", get(500, "leader", LEADER, "en-US", "GammaCAD", "list").getString("errorMessage"));
        assertEquals(ERROR_PREFIX + "No template is configured", get(500, "leader", LEADER, "en-US", "DeltaCAD", "list").getString("errorMessage"));
        for (String integration : new String[] { "AlphaCAD", "UnknownCAD" })
        {
            // Without an operation parameter, both a known and an unknown integration fail. Only
            // the prefix is checked, because the rest of the message is not fixed here.
            JsonObject error = get(500, "leader", LEADER, "en-US", integration, null);
            assertEquals(1, error.getInt("errorID"));
            assertTrue(error.getString("errorMessage").startsWith(ERROR_PREFIX));
        }
    }
}
