/*
 * Serves one GET endpoint that reads the template, bus-type and type-class mapping attributes of
 * an integration's configuration object and returns them as JSON, along with display names and,
 * for two operations, state names, access flags and icons. getGCOAttribute drives each request: it
 * builds an authenticated, localised context, then initializeSchema fills the attribute selects,
 * vault, policy and role lists that the later steps read. createOutputJson parses the
 * newline-separated attribute values and appends CAD types to _listOfNonPSTypes, which
 * getGCOAttribute then reads to build icons. isDesignAndAuthoringAccess sets _bhasDesignAccess, so
 * it must run before that flag is written into the result. Any exception becomes a server error
 * response with a JSON error body.
 */
package com.lanvebex.enoxcadtemplate.webservices;

import com.lanvebex.SNResourceServices.SNResourceServices;
import com.lanvebex.enox.common.services.itf.def.ENOXConfiguratorFactory;
import com.lanvebex.enox.common.services.itf.def.IENOXConfigurator;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicEntityItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.platform.restServices.JsonWebApplicationException;
import com.lanvebex.platform.restServices.RestService;
import com.lanvebex.xcadparam.itf.ENOIEFGCOFactory;
import com.lanvebex.xcadparam.itf.ENOIEFGCOServiceItf;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.ContextUtil;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.PersonUtil;
import com.matrixone.apps.domain.util.PropertyUtil;

import jakarta.json.Json;
import jakarta.json.JsonArrayBuilder;
import jakarta.json.JsonObject;
import jakarta.json.JsonObjectBuilder;
import jakarta.json.stream.JsonGenerator;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Policy;
import matrix.db.StateRequirement;
import matrix.db.StateRequirementList;
import matrix.util.MatrixException;
import matrix.util.StringList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * REST services providing the CAD template mapping details of an integration.
 */
@Path("/services")
@SuppressWarnings("serial")
public class ENOXCADTemplateServices extends RestService
{

    /**
     * Keys into the map returned by getGCOTNRForIntegration, from either the configurator or the
     * GCO service, giving the type, name and revision of the configuration object.
     */
    public static final String attribute_GCOTYPE                     = "gcotype";
    public static final String attribute_GCONAME                     = "gconame";
    public static final String attribute_GCOREVISION                 = "gcorevision";

    /**
     * Select expressions of the form attribute[Name], built by initializeSchema from schema
     * properties. They stay null until it runs and serve both to request values from getInfo and
     * to read them back from its result map.
     */
    private String             attribute_MCADInteg_BusTypeMapping    = null;
    private String             attribute_MCADInteg_TypeClassMapping  = null;
    private String             attribute_MCADInteg_TypeTemplateMapping  = null;
    /**
     * Resolved vault and policy names, also set in initializeSchema. The vault locates the
     * configuration object in getGCOAttribute, and the policy supplies the states for nlsstate.
     */
    private String             VAULT_ADMINISTRATION                  = null;
    private String             POLICY_VPLM_SMB_Resource              = null;  
    
    /**
     * Set to true by isDesignAndAuthoringAccess when the caller's exact security context is
     * assigned and its role is in _designRoleList. It is only ever assigned true.
     */
    private boolean            _bhasDesignAccess                   = false;
    /**
     * Role names resolved in initializeSchema: roles that grant authoring directly, roles that
     * grant authoring when held for the same organisation and project, and roles that grant design
     * access.
     */
    ArrayList<String>          _authorRoleList         = null;
    ArrayList<String>          _anyAuthorRoleList      = null;
    ArrayList<String>          _designRoleList         = null;
	/**
	 * CAD types classed as CAD document like but not drawing like. createOutputJson appends them
	 * without a duplicate check, and getGCOAttribute reads them to build icons_nonPStypes.
	 */
	ArrayList<String>          _listOfNonPSTypes       = new ArrayList();
    /**
     * Type-class names that createOutputJson compares to decide whether a CAD type is non-PS.
     */
    private static final String IEF_TYPECLASS_CADDOCUMENTLIKE = "TYPE_CAD_DOCUMENT_LIKE";
    private static final String IEF_TYPECLASS_DRAWINGLIKE = "TYPE_DRAWING_LIKE";

	
    
    private final Logger  _log                  = LoggerFactory.getLogger("PowerByUX_Logger"); 
 


    /**
     * Attribute name passed directly to getAttributeValues in getTypeClassMapping, unlike the
     * schema-resolved select used in getGCOAttribute. DEFAULT_VAULT is the vault that getGCOBO
     * uses.
     */
    public static final String TYPE_CLASS_MAPPING_ATTRIBUTE = "MCADInteg-TypeClassMapping";
    public static final String DEFAULT_VAULT = "eService Administration";


    /**
     * Type-class names as they appear before the pipe in type-class mapping lines.
     * getEnoviaTypeFromClass maps some of them to VPMREFERENCE or DRAWING.
     */
    public static final String TYPE_COMPONENT_LIKE = "TYPE_COMPONENT_LIKE";
    public static final String TYPE_ASSEMBLY_LIKE = "TYPE_ASSEMBLY_LIKE";
    public static final String TYPE_DRAWING_LIKE = "TYPE_DRAWING_LIKE";
    public static final String TYPE_EMBEDDED_COMPONENT_LIKE = "TYPE_EMBEDDED_COMPONENT_LIKE";
    public static final String TYPE_REPRESENTATION_LIKE = "TYPE_REPRESENTATION_LIKE";
    public static final String TYPE_3DREPRESENTATION_LIKE = "TYPE_3DREPRESENTATION_LIKE";

    public static final String VPMREFERENCE = "VPMReference";
    public static final String DRAWING = "Drawing";
    public static final String _3DSHAPE = "3DShape";


    
    //******************************************************************************************

    /**
     * 
     * @param context context
     * @throws Exception exception
     */
    private void initializeSchema(Context context) throws Exception
    {      
        // Symbolic names are resolved through PropertyUtil.getSchemaProperty, so the selects and
        // role checks use the installed admin names. This needs a live context and must run before
        // any method reads these fields.
        String MCADInteg_TypeClassMappingAttribute = PropertyUtil.getSchemaProperty(context,"attribute_MCADInteg-TypeClassMapping");
        String MCADInteg_TypeTemplateMappingAttribute = PropertyUtil.getSchemaProperty(context,"attribute_IEF-TypeTemplateMapping");
        String MCADInteg_BusTypeMappingAttribute = PropertyUtil.getSchemaProperty(context,"attribute_MCADInteg-BusTypeMapping");
        attribute_MCADInteg_TypeClassMapping    = "attribute["+ MCADInteg_TypeClassMappingAttribute +"]" ;
        attribute_MCADInteg_TypeTemplateMapping   = "attribute["+ MCADInteg_TypeTemplateMappingAttribute +"]" ;
        attribute_MCADInteg_BusTypeMapping               = "attribute["+ MCADInteg_BusTypeMappingAttribute +"]" ;

        VAULT_ADMINISTRATION = PropertyUtil.getSchemaProperty(context,"vault_eServiceAdministration");
        POLICY_VPLM_SMB_Resource = PropertyUtil.getSchemaProperty(context,"policy_VPLM_SMB_Resource");

        String Role_VPLMProjectLeader = PropertyUtil.getSchemaProperty(context,"role_VPLMProjectLeader");
        String Role_VPLMAdmin = PropertyUtil.getSchemaProperty(context,"role_VPLMAdmin");
        String Role_VPLMProjectAdministrator = PropertyUtil.getSchemaProperty(context,"role_VPLMProjectAdministrator");
        String Role_3DSRestrictedLeader = PropertyUtil.getSchemaProperty(context,"role_3DSRestrictedLeader");
        String Role_3DSRestrictedOwner = PropertyUtil.getSchemaProperty(context,"role_3DSRestrictedOwner");
        String Role_VPLMCreator = PropertyUtil.getSchemaProperty(context,"role_VPLMCreator");
        String Role_3DSRestrictedAuthor = PropertyUtil.getSchemaProperty(context,"role_3DSRestrictedAuthor");

        
        // The lists are tested with contains against the part of the security context before its
        // first dot, so they must hold resolved role names.
        _authorRoleList = new ArrayList<String>(Arrays.asList(new String[] {Role_VPLMProjectLeader,Role_VPLMAdmin,Role_VPLMProjectAdministrator,Role_3DSRestrictedLeader,Role_3DSRestrictedOwner}));
        _anyAuthorRoleList = new ArrayList<String>(Arrays.asList(new String[] {Role_VPLMProjectLeader,Role_3DSRestrictedOwner}));
        _designRoleList = new ArrayList<String>(Arrays.asList(new String[] {Role_VPLMCreator,Role_VPLMProjectLeader,Role_3DSRestrictedAuthor,Role_3DSRestrictedLeader}));
    }
    
    //******************************************************************************************

    /**
     * return the list of template mapping or icon for type.
     *
     * @param request HttpServletRequest
     * @param integration integration
     * @param operation operation
     * @return Response holding the template mapping JSON or an error JSON
     * @throws IOException exception
     * @throws JsonWebApplicationException exception
     * @throws MatrixException exception
     */
    @GET
    @Path("/templatemapping")
    @Produces({MediaType.APPLICATION_JSON,"application/ds-json"})
    public Response getGCOAttribute(@jakarta.ws.rs.core.Context HttpServletRequest request , @QueryParam("integration") String integration,@QueryParam("operation") String operation) throws IOException,JsonWebApplicationException, MatrixException {
        _log.debug("Start getGCOAttribute");
        String securityContextParam = null;
        Response response =null;

        try {
            // The SecurityContext header is required. It is checked after the language is parsed
            // and later reused for the access checks.
            securityContextParam = request.getHeader("SecurityContext");
            String strLanguage="";
            
            String strAcceptLanguage = request.getHeader("Accept-Language"); 
            // Only the first comma-separated entry of Accept-Language is kept:
            // fr-FR,fr;q=0.9,en;q=0.8 gives fr-FR. A missing or empty header falls back to en-US.
            // The same tag sets the context locale and localises state names.
            if(strAcceptLanguage!=null && !"".equals(strAcceptLanguage)) {
        	strLanguage = strAcceptLanguage.split(",")[0]; 
            }else {
        	strLanguage="en-US";
            }
            _log.debug("Language :"+strLanguage);
            
            if (securityContextParam == null || securityContextParam.isEmpty()) {
                throw new Exception("No Security Context found");
            }
            
            // The context must exist before initializeSchema, because schema names are resolved
            // through it.
            Context context = initializeContext(request,strLanguage);
            initializeSchema(context);
            
            IENOXConfigurator configurator = ENOXConfiguratorFactory.getConfigurator(context);
            if(null != configurator)
            {                 
                // The configurator maps the integration name to the type, name and revision of its
                // configuration object, which is then addressed in the resolved administration
                // vault.
                Map<String, String> objMap = configurator.getGCOTNRForIntegration(integration);
                String gcoType = objMap.get(attribute_GCOTYPE);
                String gcoName = objMap.get(attribute_GCONAME);
                
                String gcoRevision = objMap.get(attribute_GCOREVISION);
                
                // Creating the object identifies it by type, name, revision and vault; nothing is
                // read from it until getInfo below.
                BusinessObject gcoBO = new BusinessObject(gcoType, gcoName, gcoRevision,VAULT_ADMINISTRATION);
              
                if(gcoBO != null) {
                    // The attribute read runs in a transaction begun with false as its update
                    // flag. It is aborted and the exception rethrown if getInfo fails, and
                    // committed before any parsing, so later failures leave no open transaction.
                    ContextUtil.startTransaction(context, false);
                
                    DomainObject idoGCO = new DomainObject(gcoBO);  
               
                    if (idoGCO != null) {
                        StringList attributeSelects = new StringList(3);
                        attributeSelects.add(attribute_MCADInteg_BusTypeMapping);
                        attributeSelects.add(attribute_MCADInteg_TypeClassMapping);
                        attributeSelects.add(attribute_MCADInteg_TypeTemplateMapping);
                        Map<String, String> mapGCOAttrs;
                        try {
                            mapGCOAttrs = idoGCO.getInfo(context, attributeSelects);
                        } catch (Exception e) {
                            ContextUtil.abortTransaction(context);
                            throw e;
                        }
                     
                        ContextUtil.commitTransaction(context);     
                        
                        String AttrTypeMapping =     mapGCOAttrs.get(attribute_MCADInteg_BusTypeMapping);
                        String AttrTypeClassMapping =     mapGCOAttrs.get(attribute_MCADInteg_TypeClassMapping);
                        String AttrTypeTemplateMapping =  mapGCOAttrs.get(attribute_MCADInteg_TypeTemplateMapping);
                        // An empty template mapping is treated as an error, so the caller gets the
                        // error JSON rather than an empty data array.
                        if(AttrTypeTemplateMapping.isEmpty())
                        {
                            throw new Exception("No template is configured");
                        }
                        // Each attribute holds one mapping per line. Splitting on an optional
                        // carriage return handles both CRLF and LF line endings.
                        ArrayList<String> templateMappings = new ArrayList<String>(Arrays.asList(AttrTypeTemplateMapping.split("\\r?\\n")));
                        ArrayList<String> gcoTypeClassMappings = new ArrayList<String>(Arrays.asList(AttrTypeClassMapping.split("\\r?\\n")));
                        ArrayList<String> gcoTypeMappings = new ArrayList<String>(Arrays.asList(AttrTypeMapping.split("\\r?\\n")));
                        

                        //Forming Json
                        JsonObjectBuilder results = createOutputJson(templateMappings,gcoTypeClassMappings,gcoTypeMappings,context,integration);
                        _log.debug("Operation name is  " + operation);
                        // Only initfortemplate and initnewfromtemplate add state names, the LRD
                        // flag, the access flags and the non-PS icons. Any other operation returns
                        // just data and nlsvalues.
                        if(operation.equals("initfortemplate") || operation.equals("initnewfromtemplate"))
                        {
                            results.add("nlsstate",getStateNLsJson(strLanguage,context));

                            // islrdenable is false only when the integration appears in the
                            // configurator's disable list.
                            List<String> lrdDisableList =  configurator.getLRDDisableIntegrationsList();
                            boolean lrdEnable = true;
                            if(lrdDisableList.contains(integration))
                            {
                                lrdEnable = false;
                            }
                            
                            results.add("islrdenable",lrdEnable);

                            // isDesignAndAuthoringAccess must be called before _bhasDesignAccess
                            // is read on the next line, because that call is what sets the flag.
                            results.add("isauthoring", isDesignAndAuthoringAccess(securityContextParam,context));
                            results.add("isdesignauthaccess", _bhasDesignAccess);
                            
                            JsonObjectBuilder types_nonPS = Json.createObjectBuilder();
                            // _listOfNonPSTypes was filled by createOutputJson above. Each type's
                            // small-icon key uses its lower-cased name (SHEET gives ...[sheet])
                            // and is resolved in the x3DSpaceResources bundle for the context
                            // locale.
                            Iterator<String> it = _listOfNonPSTypes.iterator();
                            while(it.hasNext()) {
                                String type = it.next();
                                String iconKeyForType = "x3DSpaceResources.smallIcon.type_XCADNonPSBaseRepReference["+type.toLowerCase() +"]";
                                types_nonPS.add(type, EnoviaResourceBundle.getProperty(context, "x3DSpaceResources", context.getLocale(), iconKeyForType));
                            }
                            results.add("icons_nonPStypes", types_nonPS);
                        }
                        JsonObject json = results.build();               
                        _log.debug("Final JSON is " + json.toString());

                        // On success the entity is the JSON serialised to a string, while the
                        // error path below passes a JsonObject entity.
                        response = Response.status(Response.Status.OK).entity(json.toString()).build();
                    
                    }
                }
            }
            else
            {
                throw new Exception("Configurator not found");
            }
      
        }
        //Exception handling
        catch (Exception e) {
            // Every failure ends here as a server error with errorID 1 and the exception message
            // appended. This includes a missing header, a missing configurator, an empty template
            // attribute, or an integration not registered for UPS.
            e.printStackTrace();
            JsonObject errorJson = createErrorJson(1, "Cannot get the gco attributes <: " + e.getMessage());
            response = Response.serverError().entity(errorJson).build();
        }
        
        return response;
    }
    
    private Context initializeContext(HttpServletRequest request,String strAcceptLanguage) throws MatrixException
    {
       // Locale.forLanguageTag turns the tag (for example en-US) into the locale that later NLS
       // lookups read back through context.getLocale().
       Context context = getAuthenticatedContext(request, true);
       Locale locale = Locale.forLanguageTag(strAcceptLanguage);
       try {
           context.setLocale(locale);
         } catch (MatrixException mexEx) {
           mexEx.printStackTrace();
           throw mexEx;
         }
       return context;
    }
    
    /**
     * Builds {data, nlsvalues}. For each template line it adds the Enovia types from the first
     * bus-type line for that CAD type and every type class whose list names the CAD type. The
     * configuration object is fetched again through getGCOBO to read type classes, so an
     * integration not registered for UPS fails the request here.
     */
    private JsonObjectBuilder createOutputJson(ArrayList<String> templateMappings,ArrayList<String> gcoTypeClassMappings,ArrayList<String> gcoTypeMappings, Context context,String integration) throws Exception
    {
        _log.debug(" Start createOutputJson");
        JsonArrayBuilder dataArray = Json.createArrayBuilder();
        // Distinct Enovia type names in first-seen order; they become the keys of nlsvalues.
        ArrayList listOfEnoviaNls = new ArrayList();
        // Display names keyed by type name, gathered from the dictionary for each CAD type's
        // mapped Enovia type. A later putAll overwrites earlier entries with the same key.
        Map enoviaNLSNameToDerivedTypes = new HashMap();
        BusinessObject gcoBO = ENOXCADTemplateServices.getGCOBO(context, integration);
        Map <String, String> classEnovia=getTypeClassMapping(context, gcoBO);
        for(int j = 0; j < templateMappings.size(); j++){ 
            String expr = templateMappings.get(j);
            // A line such as part|partTemplate gives cadtype part and templatecadtype
            // partTemplate.
            String fields[] = expr.split("\\|");
            String cadtype = fields[0];
            String templateCadType = fields[1];
            // classEnovia maps a CAD type to a single type class. Only component, assembly,
            // embedded-component and drawing classes lead to a dictionary lookup; other classes
            // and unmapped CAD types add no derived names.
            String enoviaType = getEnoviaTypeFromClass(classEnovia.get(cadtype));
	        if(enoviaType !=null)
            {
                enoviaNLSNameToDerivedTypes.putAll(getDerivedTypes(context,enoviaType));
            }

            //Taking each type one by one
            JsonObjectBuilder arrayEntry = Json.createObjectBuilder();
            arrayEntry.add("cadtype", cadtype);
            arrayEntry.add("templatecadtype", templateCadType);
                                                
            JsonArrayBuilder objStrArray = Json.createArrayBuilder();
            //Find Corresponding Business Type for the type found above
            for(int k = 0; k < gcoTypeMappings.size() ;k++){
                // Matching on the CAD type plus the pipe stops part from matching a line for
                // partassembly. Because of the break below, only the first matching line is used.
                if(!gcoTypeMappings.get(k).startsWith(cadtype+"|"))
                {
                    continue;
                }
                String typeMappingArr[] = gcoTypeMappings.get(k).split("\\|");
                // The right side is a comma list: part|VPMReference,Drawing adds both names to
                // enoviatype, and adds each to the NLS key list once.
                String enoviaTypes[] = typeMappingArr[1].split(",");
                for(int l = 0 ; l<enoviaTypes.length; l++)
                    {
                        String type = enoviaTypes[l];
                        
                        //Map classes
                        if(!listOfEnoviaNls.contains(type))
                        {
                            listOfEnoviaNls.add(type);
                        }
                        objStrArray.add(type);
                    }
                    break;
            }
            arrayEntry.add("enoviatype", objStrArray);

            //Find out type class for the cadtype 
            
            JsonArrayBuilder arrayOfTypeClasses = Json.createArrayBuilder();
            
            //Finding out class for the respective cad type
            ArrayList classNames = new ArrayList();
            
            for(int k = 0; k < gcoTypeClassMappings.size(); k++){
                String    gcoTypeClassMap = gcoTypeClassMappings.get(k);
                String    gcoTypeClass[] = gcoTypeClassMap.split("\\|");               
                // Type-class lines read CLASS|cad1,cad2, and lines without a pipe are skipped. The
                // CAD type must equal a list entry exactly, not merely appear inside one.
                if( gcoTypeClass.length > 1)
                {
                    String cadtypes = gcoTypeClass[1];
                    List<String> singletypes = Arrays.asList(cadtypes.split(","));
                    if(singletypes.contains(cadtype))
                    {
                        arrayOfTypeClasses.add(gcoTypeClass[0]);
                        classNames.add(gcoTypeClass[0]);
                    }
                }
            }
	        // Classes [TYPE_CAD_DOCUMENT_LIKE] make the CAD type non-PS, while
	        // [TYPE_CAD_DOCUMENT_LIKE, TYPE_DRAWING_LIKE] do not.
	        if(classNames.contains(IEF_TYPECLASS_CADDOCUMENTLIKE) && !(classNames.contains(IEF_TYPECLASS_DRAWINGLIKE)))
            {
		        _log.debug("Non PS Type is "+cadtype);
                _listOfNonPSTypes.add(cadtype);
            }
                            
            arrayEntry.add("typeclass", arrayOfTypeClasses);
            
                                        
            dataArray.add(arrayEntry);
        }
        //Enovia type name to NLS name

        SNResourceServices.SNResourceType rsc_type = SNResourceServices.SNResourceType.TYPE;
	    JsonObjectBuilder nlsvalues = Json.createObjectBuilder();

        Iterator<String> it = listOfEnoviaNls.iterator();
        while(it.hasNext()) {
            String key = it.next();
            String value = (String)enoviaNLSNameToDerivedTypes.get(key);
            
            // Dictionary names gathered above take precedence. Only types not found there are
            // looked up as TYPE resources in the context locale.
            if(null == value)
            {
                value = SNResourceServices.getNLSValue(context, rsc_type, key, context.getLocale());
            }
            
            nlsvalues.add(key, value);
        }

        // data keeps template-line order; nlsvalues holds one entry per distinct Enovia type named
        // in the matched bus-type lines.
        JsonObjectBuilder results = Json.createObjectBuilder();
        results.add("data", dataArray);
        results.add("nlsvalues", nlsvalues);
        return results;
    }
    
    /**
     * Inverts the type-class attribute: TYPE_COMPONENT_LIKE|part,sheet yields part ->
     * TYPE_COMPONENT_LIKE and sheet -> TYPE_COMPONENT_LIKE. If a CAD type appears under several
     * classes, the line read last wins. So this map holds one class per CAD type, while
     * createOutputJson outputs every class.
     */
    private static Map<String, String> getTypeClassMapping(Context context, BusinessObject gcoObj) throws MatrixException {
        Map<String, String> classTypes = new HashMap<String, String>();
        String typeClassMappingValue = gcoObj.getAttributeValues(context, TYPE_CLASS_MAPPING_ATTRIBUTE).getValue();
        // A null attribute value leaves the map empty, and lines without a pipe, such as blank
        // lines, are skipped.
        if (typeClassMappingValue != null) {
            String lines[] = typeClassMappingValue.split("\\r?\\n");
            for (String itData : lines) {
                if (null != itData && itData.contains("|")) {
                    String[] configData = itData.split("\\|");
                    if (null != configData[0]) {
                        String typeClass = configData[1];
                        if (typeClass.contains(",")) {
                            String[] classValues = typeClass.split(",");
                            for (String typeClassValue : classValues) {
                                classTypes.put(typeClassValue, configData[0]);
                            }
                        } else {
                            classTypes.put(typeClass, configData[0]);
                        }
                    }
                }
            }
        }
        return classTypes;
    }
    
    private static String getEnoviaTypeFromClass(String typeClass)
    {
        // CAD types without a configured type class have no Enovia type
        if (typeClass == null)
        {
            return null;
        }
        // Representation-like classes and any other values fall to the default and return null, so
        // no derived types are collected for them.
        switch(typeClass) {
            case ENOXCADTemplateServices.TYPE_COMPONENT_LIKE:
            case  ENOXCADTemplateServices.TYPE_ASSEMBLY_LIKE:
            case  ENOXCADTemplateServices.TYPE_EMBEDDED_COMPONENT_LIKE:
                return ENOXCADTemplateServices.VPMREFERENCE;
            case ENOXCADTemplateServices.TYPE_DRAWING_LIKE:
                return ENOXCADTemplateServices.DRAWING;
            default:
                return null;
        }
    }

    /**
     * Uses the GCO service rather than the configurator, and the fixed DEFAULT_VAULT rather than
     * the resolved administration vault. An integration not reported as UPS-specific raises
     * MatrixException.
     */
    public static BusinessObject getGCOBO(Context context, String integrationName) throws MatrixException {
        BusinessObject gcoBO = null;
        ENOIEFGCOServiceItf gcoService = ENOIEFGCOFactory.getInstance(context);
        if (gcoService.isUPSSpecificIntegration(integrationName)) {
            Map<String, String> objMap = gcoService.getGCOTNRForIntegration(integrationName);
            String gcoType = objMap.get(attribute_GCOTYPE);
            String gcoName = objMap.get(attribute_GCONAME);
            String gcoRevision = objMap.get(attribute_GCOREVISION);
            gcoBO = new BusinessObject(gcoType, gcoName, gcoRevision, DEFAULT_VAULT);
        } else {
           throw new MatrixException(integrationName + " is not registered for UPS.");
        }
        return gcoBO;
    }
    

    /**
     * Returns display names for a dictionary class and for those non-abstract, non-deprecated
     * specializations among its children whose nearest non-specialization ancestor is that class.
     * A null or unknown class name yields an empty map. A MatrixException during the walk is
     * printed, and whatever was gathered so far is returned.
     */
    private Map<String, String> getDerivedTypes(Context iContext, String biDomain) throws Exception 
    {
        Map enoviaTypes = new HashMap();
        if(null != biDomain)
        {
            try
            {
                IPLMDictionaryPublicClassItf iDomain = null;
                IPLMDictionaryPublicItf itfDictionary = new IPLMDictionaryPublicFactory().getDictionary();
                String domainName = "";
                String nlsAttribute = "";
                iDomain = itfDictionary.getClass(iContext, biDomain);
                if (iDomain != null) {
                    // There exits a class
                    List<IPLMDictionaryPublicEntityItf> listChildrenDomains = iDomain.getChildren(iContext);
                    domainName = iDomain.getName();
                    // The class itself is added first under its own name, so the caller's NLS map
                    // also holds its display name.
                    enoviaTypes.put(domainName, iDomain.getNLSValue(iContext));
                    Iterator<IPLMDictionaryPublicEntityItf> itrDomains = listChildrenDomains.iterator();
                    while (itrDomains.hasNext()) {
                        IPLMDictionaryPublicEntityItf entity = itrDomains.next();
                        String domainChildBiDefName = entity.getName();
                        String nls = entity.getNLSValue(iContext);
                        // It is abstract type
                        if(entity.isAbstract(iContext)) continue;
                        // Children that are not specializations are never added. Specializations
                        // whose Deprecated property is yes, in any letter case, are skipped.
                        if(entity.isSpecialization(iContext))
                        {
                            String deprecated = entity.getPropertyValue(iContext, "Deprecated");
                            if((deprecated != null) && (deprecated.equalsIgnoreCase("yes"))) continue;
                            boolean bIsSpecialization = true;
                            // Climbs parent links until the first ancestor that is not a
                            // specialization, or until no parent remains. With domain
                            // VPMReference, S2 under S1 under VPMReference is kept, storing S2's
                            // own name and display name captured before the climb; a chain ending
                            // at another base class is dropped.
                            while(bIsSpecialization)
                            {
                                IPLMDictionaryPublicEntityItf parent = entity.getParent(iContext);
                                if(parent != null)
                                {
                                    bIsSpecialization = parent.isSpecialization(iContext);
                                    if(bIsSpecialization == false)
                                    {
                                        if(parent.getName().contentEquals(domainName))
                                        {
                                            enoviaTypes.put(domainChildBiDefName, nls);
                                        }
                                        // bIsSpecialization is false here, so this ends the climb.
                                        continue;
                                    }
                                    entity = parent;
                                }
                                else
                                {
                                    bIsSpecialization = false;
                                }
                            }
                        }
                    }
                }
                else {
                    // This class does not exits
                    System.out.println("ENONew Dictionary: Unknown class or interface - " + biDomain);
                }
            } catch (MatrixException e) {
                e.printStackTrace();
            }
        }   

        return enoviaTypes;
    }

    //******************************************************************************************
    /**
     * Return Error object with Error code and message in JSON Format.
     *
     * @param errorCode Error code
     * @param errorMessage Error message text
     * @return  JsonObject
     */
    private JsonObject createErrorJson(int errorCode, String errorMessage) {
        // The pretty-printing flag is passed through the builder factory config, and the result is
        // an object with errorID and errorMessage.
        Map<String, Boolean> config = new HashMap<>();
        config.put(JsonGenerator.PRETTY_PRINTING, true);
        return Json.createBuilderFactory(config).createObjectBuilder().add("errorID", errorCode).add("errorMessage", errorMessage).build();
    }



    /**
     * Splits the security context at its first dot into a role and a remainder. Authoring is
     * granted if that exact context is assigned and its role is in _authorRoleList. Otherwise it
     * is granted if the person holds any _anyAuthorRoleList role with the same remainder: for
     * R.Org.Proj, holding L.Org.Proj for such an L is enough. Errors, including a context without
     * a dot, are logged and yield false.
     */
    private boolean isDesignAndAuthoringAccess(String securityContext, Context context) throws MatrixException
    {      
        _log.debug(" Start of isAuthoringAccess");
        boolean bIsAuthoring = false;
        
        try
        {  
            int iIndex = securityContext.indexOf(".");
           
            if(iIndex == -1)
            {
                throw new Exception("Invalid security context");
            }
            
            String roleName = securityContext.substring(0, iIndex);    
            Vector vContextAssignments = PersonUtil.getSecurityContextAssignments(context);
            // An unassigned context grants neither design access nor direct authoring, but it
            // still reaches the any-role check below.
            boolean bIsAssigned = vContextAssignments != null && vContextAssignments.contains(securityContext);

            if(bIsAssigned && _designRoleList.contains(roleName))
            {
                _bhasDesignAccess = true;
            }

            if(bIsAssigned && _authorRoleList.contains(roleName))
            {
                bIsAuthoring = true;
            }
            else if(vContextAssignments != null)
            {
                String orgAndProject = securityContext.substring(iIndex+1); 

                           
                for(int iIndx=0; iIndx<_anyAuthorRoleList.size(); iIndx++)
                {
                    // Builds, for example, L.Org.Proj from each any-author role and the caller's
                    // remainder; the first match ends the loop.
                    String roleContext = _anyAuthorRoleList.get(iIndx) + "."+orgAndProject;
                    
                    if(vContextAssignments.contains(roleContext)) 
                    {
                        bIsAuthoring = true;
                        break;
                    }
                }               
            }           
      
        }catch(Exception e)
        {
            e.printStackTrace();
            _log.debug("Unable to check authoring access : "+ e.getMessage());
        }    

       
        _log.debug(" End isAuthoringAccess");
        return bIsAuthoring;
    }

    /**
     * Lists every state of the resolved resource policy in policy order. Each state name maps to
     * the MATURITY resource text for key policy.state in the given locale, so state IN_WORK under
     * policy P looks up P.IN_WORK. Failures are logged and rethrown, ending the request in the
     * error response.
     */
    private JsonObjectBuilder getStateNLsJson(String strAcceptLanguage,Context context) throws MatrixException
    { 
        _log.debug(" Start of getStateNLsJson");
        
        Locale locale = Locale.forLanguageTag(strAcceptLanguage);
       
        JsonObjectBuilder states = Json.createObjectBuilder(); 
       
        
        // The policy name comes from initializeSchema, so that method must run first.
        Policy policy = new Policy(POLICY_VPLM_SMB_Resource);  
          
        try {          
      
            StateRequirementList stateRequirementList = policy.getStateRequirements(context);           
            
            for (int i = 0; i < stateRequirementList.size(); i++) {
                StateRequirement smbState = (StateRequirement)stateRequirementList.get(i);
            
                String stateName = smbState.getName();
                String strNLSStateName;
                String strNLSLabelKey = null;
                SNResourceServices.SNResourceType rsc_type = SNResourceServices.SNResourceType.MATURITY; 
                
                StringBuffer NLSKey = new StringBuffer();
                NLSKey.append(POLICY_VPLM_SMB_Resource).append(".").append(stateName);

                strNLSLabelKey = NLSKey.toString();
                strNLSStateName = SNResourceServices.getNLSValue(context, rsc_type, strNLSLabelKey, locale);

                states.add(stateName,strNLSStateName);
            }
         
        } catch (Exception e) {
            e.printStackTrace();      
            _log.debug("Unable to get state nls name : "+ e.getMessage());
           throw e;
        }
        _log.debug(" End getStateNLsJson");
        return states;
    } 
}
