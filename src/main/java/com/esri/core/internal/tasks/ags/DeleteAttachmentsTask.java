/*
 * Sends a delete-attachments request for one feature and turns the JSON reply into an array of
 * edit results. The URL is the service URL plus the object id and /deleteAttachments. The query
 * comes from DeleteAttachmentsInput.generateRequestParams. The reply is read field by field, and
 * only deleteAttachmentResults is kept.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.JsonRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureEditResult;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class DeleteAttachmentsTask extends BaseTask<FeatureEditResult[]>
{

    private static final long serialVersionUID = 1L;

    public DeleteAttachmentsTask(DeleteAttachmentsInput input,
    String url,
    UserCredentials creds, TaskListener<FeatureEditResult[]> l)
    {
        super(input, url, creds, l);
    }

    public DeleteAttachmentsTask(DeleteAttachmentsInput input,
    String url,
    UserCredentials creds)
    {
        super(input, url, creds);
    }

    @Override
    public Object execute() throws Exception
    {
        return deleteAttachments();
    }

    public FeatureEditResult[] deleteAttachments() throws Exception
    {
        // The cast relies on the task having been built with a DeleteAttachmentsInput, which both
        // constructors require by type.
        DeleteAttachmentsInput input = (DeleteAttachmentsInput) this.actionInput;
        
        StringBuilder sb = new StringBuilder(serviceURL);
        // For object id 42 this yields serviceURL + "/42/deleteAttachments".
        sb.append('/').append(input.getObjectId()).append("/deleteAttachments");
        
        JsonParser parser = JsonRequestHandler.request(sb.toString(),input.generateRequestParams(), false, getServiceCredentials());
        ArrayList<FeatureEditResult> arrayList = new ArrayList<FeatureEditResult>();
        
        try
        {
        if (!GeometryJsonUtils.isStartObject(parser))
            throw new EsriServiceException("Unable to parse the result response.");

        while (parser.b() != JsonToken.END_OBJECT)
        {
            String var = parser.g();
            parser.b();

            if ("deleteAttachmentResults".equals(var))
            {
                if (parser.e() == JsonToken.START_ARRAY)
                {
                    // The list is cleared first, so if the key appears more than once only the
                    // last array's results are returned.
                    arrayList.clear();

                    while (parser.b() != JsonToken.END_ARRAY)
                        arrayList.add(FeatureEditResult.fromJson(parser));
                }
            }
            else
            {
                // skip unknown field
                parser.c();
            }
        }
        
        }
        finally
        {
            // The parser is closed whether parsing finishes or throws, including the
            // EsriServiceException raised for a non-object reply.
            parser.close();
        }
        
        // With no deleteAttachmentResults key, or a non-array value for it, an empty array is
        // returned rather than null.
        return arrayList.toArray(new FeatureEditResult[0]);

    }

}
