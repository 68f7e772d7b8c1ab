/*
 * Runs a portal item search and wraps one page of results in a PortalQueryResultSet. The
 * constructors point the task at <url>/search, and execute calls parseItemResults. That method
 * sends the PortalActionInput's parameters and reads total, nextStart and the results array from
 * the reply. It pairs the original query params with a copy advanced to nextStart, so a caller can
 * request the following page.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.JsonRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItem;
import com.esri.core.portal.PortalQueryParams;
import com.esri.core.portal.PortalQueryResultSet;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A task used for querying data on Portal items.
 * 
 */
public class SearchItemsTask extends BaseTask
{  

    private static final long serialVersionUID = 1L;
        
    @Override
    public Object execute() throws Exception
    {       
        return parseItemResults();
    }    
    
    public SearchItemsTask(PortalActionInput actionInput,
                           String url,
                           UserCredentials creds)
    {
        // Delegates with a null listener.
        this(actionInput, url, creds, null);
    }
    
    public SearchItemsTask(PortalActionInput actionInput,
                           String url,
                           UserCredentials creds,
                           TaskListener<PortalQueryResultSet<PortalItem>> l)
    {
        super(actionInput, buildSearchUrl(url), creds, l);
    }
    
    private final static String buildSearchUrl(String url)
    {
        // For a base url U, the request goes to U/search.
        return url + "/search";
    }
    
    public PortalQueryResultSet<PortalItem> parseItemResults() throws Exception
    {      
        PortalActionInput input = (PortalActionInput) getActionInput();
        
        // Stays null when the reply is not a JSON object, so callers must handle a null result.
        PortalQueryResultSet<PortalItem> result = null;
        
        JsonParser jsonParser = JsonRequestHandler.request(serviceURL, actionInput.generateRequestParams(), getServiceCredentials());
        try
        {
        
        if (GeometryJsonUtils.isStartObject(jsonParser))
        {
            List<PortalItem> items = new ArrayList<PortalItem>();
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
                        // Each item gets the Portal from the action input, the same one used to
                        // build the request params.
                        PortalItem item = PortalItem.fromJson(jsonParser, ((PortalActionInput) getActionInput()).portal);
                        items.add(item);
                    }
                } 
                
            }
            
            // The input's query params are dereferenced here, so they must be set before the task
            // runs.
            PortalQueryParams q = input.getQueryParams();            
            
            // The next-page params are derived from the current ones with only the start changed.
            // For total 40 and nextStart 21, the result set carries q, a copy of q starting at 21,
            // and 40.
            PortalQueryParams np = q.withNextStart(nextStart);
            
            result = new PortalQueryResultSet<PortalItem>(q, np, total, items);            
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
