package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.BaseActionInput;
import com.esri.core.portal.Portal;
import com.esri.core.portal.PortalInfo;
import com.esri.core.portal.PortalQueryParams;
import com.esri.core.portal.PortalRelationshipDirection;
import com.esri.core.portal.PortalRelationshipType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An input object for various actions used with the Portal.
 * 
 */
public class PortalActionInput extends BaseActionInput
{
    private static final long serialVersionUID = 1L;
    
    private PortalQueryParams queryParams;
    
    private PortalRelationshipType relationshipType;
    
    private PortalRelationshipDirection direction;
    
    private final static String cultureKey = "culture";
    private final static String relationshipTypeKey = "relationshipType";
    private final static String directionKey = "direction";
    
    Portal portal;   
    
    /**
     * A null portal is rejected here, so portal is never null afterwards. generateRequestParams
     * relies on this when it calls isPreVersion162.
     */
    public PortalActionInput(Portal portal)
    {
       super();
       this.portal = portal;
       
       if(this.portal == null){
           throw new IllegalArgumentException("Portal == null");
       }
    }
    
    /**
     * Gets the query parameter object. This object is composed of various parameters such as query text, sort order, sort field, and
     * others
     * @return the portal query parameters
     */
    public PortalQueryParams getQueryParams()
    {
        return queryParams;
    }

    /**
     * Sets the query parameters
     * @param queryParams the portal query parameters
     */
    public void setQueryParams(PortalQueryParams queryParams)
    {
        this.queryParams = queryParams;
    }
    

    /**
     * Gets the relationship type used to get Portal items
     * @return the portal relationship type
     */
    public PortalRelationshipType getRelationshipType()
    {
        return relationshipType;
    }

    /**
     * Sets the relationship type used to get Portal items
     * @param relationshipType a Portal relationship type object
     */
    public void setRelationshipType(PortalRelationshipType relationshipType)
    {
        this.relationshipType = relationshipType;
    }

    /**
     * Gets the relationship direction
     * @return the relationship direction
     */
    public PortalRelationshipDirection getDirection()
    {
        return direction;
    }

    /**
     * Sets the relationship direction
     * @param direction the relationship direction
     */
    public void setDirection(PortalRelationshipDirection direction)
    {
        this.direction = direction;
    }

    @Override
    public Map<String, String> generateRequestParams()
    {
        // A LinkedHashMap keeps insertion order, so the parameters go out as f, culture, query
        // params, relationshipType, then direction.
        HashMap<String, String> requestParams = new LinkedHashMap<String, String>();
        
        requestParams.put("f", "json");
        
        // set culture if set
        if (Portal.DEFAULT_CULTURE != null)
            requestParams.put(cultureKey, Portal.DEFAULT_CULTURE);
        
        if (queryParams != null)
        {
            PortalInfo pi = null;
            // The organization id is looked up only when public search is not allowed.
            if (!queryParams.isCanSearchPublic())
            {
                // Any failure while fetching the portal info is swallowed, so the query still runs
                // without an organization id.
                try
                {
                    if (portal != null)
                        pi = portal.fetchPortalInfo();
                }
                catch (Exception e)
                {
                    // Unable to get the portal info, so no organization id is used.
                }
            }
                
            
            // pi is null when public search is allowed or the lookup failed; null is then passed
            // as the organization id.
            requestParams.putAll(queryParams.generateRequestParams(pi != null ? pi.getOrganizationId() : null, portal.isPreVersion162()));
        }
        
        if (relationshipType != null)
        {
            // relationshipType and direction are sent as their toString text and are left out when
            // null.
            requestParams.put(relationshipTypeKey, relationshipType.toString());
        }
        
        if (direction != null)
        {
            requestParams.put(directionKey, direction.toString());
        }
        
        return requestParams;
    }

    /**
     * No checks are made; every input passes.
     */
    @Override
    public boolean validate()
    {        
        return true;
    }
}
