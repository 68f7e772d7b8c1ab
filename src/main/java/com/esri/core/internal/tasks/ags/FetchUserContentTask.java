/*
 * Fetches a user's portal content listing and builds a PortalUserContent from it. The constructors
 * compute the request URL once through buildContentUrl and hand it to BaseTask. execute then calls
 * parseUserContent, which sends the input's request params to that URL and collects items and
 * folders from the JSON reply. Each item is parsed against the Portal held by the
 * PortalActionInput, so the action input must be of that type.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.JsonRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalFolder;
import com.esri.core.portal.PortalItem;
import com.esri.core.portal.PortalUserContent;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A task used to fetch the user content information from the Portal.
 * 
 */
public class FetchUserContentTask extends BaseTask
{  

    private static final long serialVersionUID = 1L;
        
    @Override
    public Object execute() throws Exception
    {       
        return parseUserContent();
    }    
    
    public FetchUserContentTask(PortalActionInput actionInput,
                                String url,
                                String userName,
                                String folderId,
                                UserCredentials creds)
    {
        // Delegates with a null listener.
        this(actionInput, url, userName, folderId, creds, null);
    }
    
    public FetchUserContentTask(PortalActionInput actionInput,
                                String url,
                                String userName,
                                String folderId,
                                UserCredentials creds,
                                TaskListener<PortalUserContent> l)
    {
        super(actionInput, buildContentUrl(url, userName, folderId), creds, l);
    }
    
    private final static String buildContentUrl(String url, String userName, String folderId)
    {
        // <url>/content/users/<userName>[/<folderId>]
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("/content/users/");
        sb.append(userName);
        // A null, empty or whitespace-only folder id leaves the URL at the user's root. For user
        // u1 and folder f7 the URL becomes <url>/content/users/u1/f7, while folder "  " gives
        // <url>/content/users/u1.
        if (folderId != null && !"".equals(folderId.trim()))
        {
            sb.append("/");
            sb.append(folderId);
        }
        
        return sb.toString();
    }
        
    public PortalUserContent parseUserContent() throws Exception
    {   
        
        // Both lists start empty and are passed to PortalUserContent even when the reply is not a
        // JSON object. A caller then gets empty content rather than null.
        List<PortalItem> items = new ArrayList<PortalItem>();
        List<PortalFolder> folders = new ArrayList<PortalFolder>();
                
        JsonParser jsonParser = JsonRequestHandler.request(serviceURL, actionInput.generateRequestParams(), getServiceCredentials());
        try
        {
               
        if (GeometryJsonUtils.isStartObject(jsonParser))
        {            
            // Each pass reads a field name into var and dispatches on it. The loop stops when the
            // call in its condition returns END_OBJECT.
            while (jsonParser.b() != JsonToken.END_OBJECT)
            {
                String var = jsonParser.g();
                jsonParser.b();
                
                if (var.equals("username"))
                {
                    // user name is not used
                    jsonParser.c();
                }
                else if (var.equals("currentFolder"))
                {
                    // folder info is not used
                    jsonParser.c();
                }
                else if (var.equals("items"))
                {
                    // Array elements are read until END_ARRAY is returned, and each becomes a
                    // PortalItem tied to the input's Portal.
                    while (jsonParser.b() != JsonToken.END_ARRAY)
                    {                                                
                        PortalItem item = PortalItem.fromJson(jsonParser, ((PortalActionInput) getActionInput()).portal);
                        items.add(item);
                    }
                }
                else if (var.equals("folders"))
                {
                    while (jsonParser.b() != JsonToken.END_ARRAY)
                    {
                        // Folders are parsed without a Portal reference, unlike items.
                        PortalFolder f = PortalFolder.fromJson(jsonParser);
                        folders.add(f);
                    }
                }
            }
            
        }
        
        }
        finally
        {
            // Closing in finally releases the parser even when the request or a parse step throws.
            jsonParser.close();
        }
        
        return new PortalUserContent(items, folders);
    }
}
