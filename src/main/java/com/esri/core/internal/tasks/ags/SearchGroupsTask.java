/*
 * Runs a portal group search and wraps one page of results in a PortalQueryResultSet. The
 * constructors point the task at <url>/community/groups, and execute calls parseGroupResults. That
 * method sends the PortalActionInput's parameters and reads total, nextStart and the results array
 * from the reply. It pairs the original query params with a copy advanced to nextStart, so a
 * caller can request the following page.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.JsonRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalGroup;
import com.esri.core.portal.PortalQueryParams;
import com.esri.core.portal.PortalQueryResultSet;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A task used for querying data on Portal groups.
 * 
 */
public class SearchGroupsTask extends BaseTask
{  

    private static final long serialVersionUID = 1L;
        
    @Override
    public Object execute() throws Exception
    {       
        return parseGroupResults();
    }    
    
    public SearchGroupsTask(PortalActionInput actionInput,
                            String url,
                            UserCredentials creds)
    {
        // Delegates with a null listener.
        this(actionInput, url, creds, null);
    }
    
    public SearchGroupsTask(PortalActionInput actionInput,
                            String url,
                            UserCredentials creds,
                            TaskListener<PortalQueryResultSet<PortalGroup>> l)
    {
        super(actionInput, buildGroupsUrl(url), creds, l);
    }
    
    private final static String buildGroupsUrl(String url)
    {
        // For a base url U, the request goes to U/community/groups.
        return url + "/community/groups";
    }
    
    public PortalQueryResultSet<PortalGroup> parseGroupResults() throws Exception
    {      
        PortalActionInput input = (PortalActionInput) getActionInput();
        
        // Stays null when the reply is not a JSON object, so callers must handle a null result.
        PortalQueryResultSet<PortalGroup> result = null;
        
        JsonParser jsonParser = JsonRequestHandler.request(serviceURL, actionInput.generateRequestParams(), getServiceCredentials());
        try
        {
        
        if (GeometryJsonUtils.isStartObject(jsonParser))
        {
            List<PortalGroup> groups = new ArrayList<PortalGroup>();
            // Both default to 0 when the reply omits the field.
            int total = 0, nextStart = 0;
            
            while (jsonParser.b() != JsonToken.END_OBJECT)
            {
                String var = jsonParser.g();
                jsonParser.b();
                
                if (var.equals("query"))
                {
                    // query is not used here
                    jsonParser.c();
                }
                else if (var.equals("total"))
                {
                    total = jsonParser.t();
                }                
                else if (var.equals("start"))
                {
                    // start is not used here
                    jsonParser.c();
                }
                else if (var.equals("num"))
                {
                    // num is not used here
                    jsonParser.c();
                }
                else if (var.equals("nextStart"))
                {
                    nextStart = jsonParser.t();
                }
                else if (var.equals("results"))
                {                    
                    while (jsonParser.b() != JsonToken.END_ARRAY)
                    {
                        // Each group gets the Portal from the action input, the same one used to
                        // build the request params.
                        PortalGroup group = PortalGroup.fromJson(jsonParser, ((PortalActionInput) getActionInput()).portal);
                        groups.add(group);
                    }
                } 
                
            }
            
            // The input's query params are dereferenced here, so they must be set before the task
            // runs.
            PortalQueryParams q = input.getQueryParams();            
            
            // The next-page params are derived from the current ones with only the start changed.
            // For total 25 and nextStart 11, the result set carries q, a copy of q starting at 11,
            // and 25.
            PortalQueryParams np = q.withNextStart(nextStart);
            
            result = new PortalQueryResultSet<PortalGroup>(q, np, total, groups);            
        }
        
        }
        finally
        {
            // Closing in finally releases the parser even when the request or a parse step throws.
            jsonParser.close();
        }
        
        return result;
    }
}
