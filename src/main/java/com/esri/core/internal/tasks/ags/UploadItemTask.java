/*
 * Uploads a local file as a portal item in three stages: register, upload parts, commit.
 * uploadItem checks that the file exists and passes it to uploadFile. uploadFile registers the
 * item name and reads the file in 2 MB blocks, posting each as a numbered part. It then commits
 * the part list with an MD5 checksum of the bytes read. The ItemStatus from the last request made
 * is returned, so a failed register or part is what the caller sees.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.FileUploadPart;
import com.esri.core.internal.io.handler.JsonRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

/**
 * A task used to register an item and upload its file in parts.
 * 
 */
public class UploadItemTask extends BaseTask
{  

    /**
     * Each part carries at most this many bytes, so a 5 MB file goes up as parts of 2 MB, 2 MB and
     * 1 MB.
     */
    private static final int BUFFER_SIZE = 2097152; // 2 MB
    
    private static final long serialVersionUID = 1L;
           
    @Override
    public Object execute() throws Exception
    {
        return uploadItem();
    }
    
    public UploadItemTask(UploadInput actionInput,
                          String url,                      
                          UserCredentials creds)
    {
        super(actionInput, url, creds);
    }
    
    public UploadItemTask(UploadInput actionInput,
                          String url,
                          UserCredentials creds,
                          TaskListener<ItemStatus> l)
    {
        super(actionInput, url, creds, l);
    }
       
    public ItemStatus uploadItem() throws Exception
    {       
        UploadInput input = (UploadInput) getActionInput();
        
        File f = input.getFile();
        
        ItemStatus itemStatus = null;

        // A missing file sends no request and returns a fresh ItemStatus, whose success flag is
        // false.
        if (f.exists())
        {
            AuthHeaders headers = getServiceCredentials();

            String title = input.getTitle();
            
            itemStatus = uploadFile(f, title, headers);
        }   
        else
        {
            // the file doesn't exist, return an empty status
            itemStatus = new ItemStatus();
        }

        return itemStatus;
    }
        
    private ItemStatus uploadFile(File file, String title, AuthHeaders headers) throws Exception
    {        
        Map<String, String> params = new HashMap<String, String>();
        
        String fileName = file.getName();
        // The register call sends only the file's name, not its path.
        params.put("itemName", fileName);
        
        JsonParser jsonParser = null;
        
        ItemStatus itemRes;
        
        // register the upload first
        try
        {                            
            jsonParser = JsonRequestHandler.request(getServiceURL() + "/uploads/register?f=json", params, false, headers);
            
            itemRes = ItemStatus.parse(jsonParser);
        }
        finally
        {
            if (jsonParser != null)
                jsonParser.close();
        }
            
        // Nothing is uploaded unless registration reports success; otherwise the register status
        // is returned.
        if (itemRes.isSuccess())
        {   
            FileInputStream fis = null;             
            String itemId = itemRes.getItemId();
            // Accumulates part ordinals for the commit, for example "1,2,3". An empty file reads
            // no block and leaves this empty.
            String parts = "";
            MessageDigest md5;
            try
            {
                fis = new FileInputStream(file);
                                
                md5 = MessageDigest.getInstance("MD5");
                
                // reading through this stream updates the checksum
                DigestInputStream dis = new DigestInputStream(fis, md5);                    
                
                Map<String, Object> uploadParams = new HashMap<String, Object>();
                
                byte[] buffer = new byte[BUFFER_SIZE];
                
                int read = 0;
                
                int partOrdinal = 0;
                
                // The loop runs until the stream returns -1. Each read also feeds the MD5 digest,
                // so the checksum covers exactly the bytes sent.
                while ((read = dis.read(buffer)) >= 0)
                {   
                    partOrdinal++;                        
                    String partName = fileName + "_" + partOrdinal;                        
                    // comma separated list of part ordinals
                    if (!parts.isEmpty())
                        parts += ",";                        
                    parts += partOrdinal;
                    
                    // Only the bytes just read from the reused buffer are wrapped. A short final
                    // block therefore does not resend stale data from the previous block.
                    ByteArrayInputStream bais = new ByteArrayInputStream(buffer, 0, read);

                    // uploadParams is reused across parts, and putting partId replaces the
                    // previous value, so each part sends only its own ordinal.
                    uploadParams.put("partId", Integer.toString(partOrdinal));
                    
                    // each block read is uploaded as a separate part
                    String uploadUrl = getServiceURL() + "/uploads/" + itemId + "/uploadPart";
                    
                    // For file "data.zip", part 2 is named data.zip_2 and is sent under the form
                    // field "file" together with the item title.
                    FileUploadPart part = new FileUploadPart(bais, partName, 
                                            "file", title, uploadParams);
                    
                    jsonParser = JsonRequestHandler.request(uploadUrl, part, 1, headers);
                    
                    itemRes = ItemStatus.parse(jsonParser);
                    jsonParser.close();
                    
                    // The first failing part stops the loop, which skips the commit and returns
                    // that part's status.
                    if (!itemRes.isSuccess())
                        break;
                }
            }
            finally
            {
                // The finally block closes the file and the last parser even when a read or
                // request throws mid-loop.
                if (fis != null)
                    fis.close();
                if (jsonParser != null)
                    jsonParser.close();
            }
            
            // commit 
            if (itemRes.isSuccess())
            {
                // Removing itemName leaves parts and checksum as the only commit parameters.
                params.remove("itemName");
                
                params.put("parts", parts);
                // digest() is called once, after every block has been read, so it reflects the
                // whole file.
                params.put("checksum", new String(md5.digest()));  
                
                try
                {
                    jsonParser = JsonRequestHandler.request(getServiceURL() + "/uploads/" + itemId + "/commit", 
                                               params, false, headers);
                    
                    itemRes = ItemStatus.parse(jsonParser);
                }
                finally
                {
                    if (jsonParser != null)
                        jsonParser.close();
                }
            }
        }

        return itemRes;
    }
}
