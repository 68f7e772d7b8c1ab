package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.BaseActionInput;

import java.io.File;
import java.util.Map;

/**
 * An input object for various upload item actions. 
 * 
 */
public class UploadInput extends BaseActionInput
{
    private static final long serialVersionUID = 1L;

    private File file;

    private String title;
    
    /**
     * file and title are stored as given. UploadItemTask calls file.exists(), so file must not be
     * null.
     */
    public UploadInput(File file, String title)
    {
        super();
        
        this.file = file;
        this.title = title;
    }   
    
    public File getFile()
    {
        return file;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public Map<String, String> generateRequestParams() throws Exception
    {
        // No regular params, the upload task builds its own parameters
        return null;
    }

     /**
      * No checks are made here; a file that does not exist is handled only when the upload runs.
      */
     @Override
     public boolean validate()
     {
         return true;
     }
}
