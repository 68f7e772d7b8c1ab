/*
 * Holds the inputs for an attachment request and turns them into form parameters.
 * generateRequestParams always sends f=json. It adds attachmentIds and gdbVersion only when they
 * are non-empty, and uses joinIds to flatten the id array into one comma-separated string. The
 * file and stream setters record their content type in the same call.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.BaseActionInput;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An input object for attachment actions. 
 * 
 */
public class DeleteAttachmentsInput extends BaseActionInput
{
    private static final long serialVersionUID = 1L;

    // object id of the feature
    long objectId;
    
    /**
     * Ids passed to joinIds, which drops negative entries, so those never reach the request.
     */
    long[] attachmentIds;
    
    File file;
    InputStream stream;
    
    String name;
    
    String contentType;
    
    String gdbVersion;
    
    public long getObjectId()
    {
        return objectId;
    }

    public void setObjectId(long objectId)
    {
        this.objectId = objectId;
    }
    

    public long[] getAttachmentIds()
    {
        return attachmentIds;
    }

    public void setAttachmentIds(long[] attachmentIds)
    {
        this.attachmentIds = attachmentIds;
    }

    public File getFile()
    {
        return file;
    }

    /**
     * Sets the file and its content type together, and the content type field is shared. A later
     * setStream or setContentType call overwrites the value set here.
     */
    public void setFile(File file, String contentType)
    {
        this.file = file;
        this.contentType = contentType;
    }
    
    public void setStream(InputStream stream, String name, String contentType)
    {
        this.stream = stream;
        this.name = name;
        this.contentType = contentType;
    }

    public InputStream getStream()
    {
        return stream;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }
    
    public String getGdbVersion()
    {
        return gdbVersion;
    }
    
    public void setGdbVersion(String gdbVersion)
    {
        this.gdbVersion = gdbVersion;
    }

    @Override
    public Map<String, String> generateRequestParams() throws Exception
    {
        // A LinkedHashMap keeps insertion order, so the parameters come out as f, then
        // attachmentIds, then gdbVersion.
        HashMap<String, String> requestParams = new LinkedHashMap<String, String>();

        requestParams.put("f", "json");
        
        // The check is on the array's length, not on the ids joinIds keeps. An array holding only
        // negative ids still adds the key, with an empty value.
        if (attachmentIds != null && attachmentIds.length > 0)
            requestParams.put("attachmentIds",joinIds(attachmentIds));
        
        if (gdbVersion != null && gdbVersion.length() > 0)
            requestParams.put("gdbVersion", gdbVersion);
        
        return requestParams;
    }

    // comma separated list of the non-negative ids
    String joinIds(long[] ids) throws Exception
    {
        // The first flag keeps a comma off the front. For {3, -1, 7} the -1 is skipped and the
        // result is "3,7". An empty or all-negative array gives an empty string.
        StringBuilder sb = new StringBuilder();

        boolean first = true;

        for (long id : ids)
        {
            if (id >= 0)
            {
                if (first)
                {
                    sb.append(id);
                    first = false;
                }
                else
                {
                    sb.append(',').append(id);
                }
            }
        }
        String s = sb.toString();
        return s;
    }
    
    @Override
    public boolean validate()
    {
        // No checks are made, so any combination of fields is accepted, including none set.
        return true;
    }

}
