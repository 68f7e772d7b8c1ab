package com.esri.core.internal.tasks.ags;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A class used to store the item status information during an Upload.
 * 
 */
public class ItemStatus
{
    /**
     * Every field keeps its default (false, null or 0) when the response leaves it out.
     */
    private boolean success = false;
    
    private String itemId;
    
    private String itemName;
    
    private String description;
    
    private long date;
    
    private boolean committed = false;
        
    private String serviceName;
    
    /**
     * Parses the item status information from the json input stream.
     * 
     * @param parser the json parser to parse from
     * @return the item status, or null if the parser is not at the start of an object.
     * @throws JsonParseException
     * @throws IOException
     */
    public static ItemStatus parse(JsonParser parser) throws JsonParseException, IOException
    {
        if (parser.e() != JsonToken.START_OBJECT)
            return null;

        ItemStatus itemStatus = new ItemStatus();
        
        // At the top level only success and item are read; any other key is skipped with its
        // value.
        while (parser.b() != JsonToken.END_OBJECT)
        {
            String var = parser.g();
            parser.b();

            if ("success".equals(var))
            {
                itemStatus.success = parser.z();
            }
            else if ("item".equals(var))
            {
                // Inside item, six keys are read and any other is skipped. The id key is matched
                // case-sensitively as "itemID".
                if (parser.e() == JsonToken.START_OBJECT)
                {
                    while (parser.b() != JsonToken.END_OBJECT)
                    {
                        var = parser.g();
                        parser.b();
                        if ("itemID".equals(var))
                        {
                            itemStatus.itemId = parser.k();
                        }
                        else if ("itemName".equals(var))
                        {
                            // itemName, description and serviceName accept a JSON null and then
                            // stay null; itemID is read without that check.
                            if (parser.e() != JsonToken.VALUE_NULL)
                                itemStatus.itemName = parser.k();
                        }
                        else if ("description".equals(var))
                        {
                            if (parser.e() != JsonToken.VALUE_NULL)
                                itemStatus.description = parser.k();
                        }
                        else if ("date".equals(var))
                        {
                            // date stays 0 when the item has no date key.
                            itemStatus.date = parser.u();
                        }
                        else if ("committed".equals(var))
                        {
                            itemStatus.committed = parser.z();
                        }
                        else if ("serviceName".equals(var))
                        {
                            if (parser.e() != JsonToken.VALUE_NULL)
                                itemStatus.serviceName = parser.k();
                        }
                        else
                        {
                            // skip unknown field
                            parser.c();
                        }
                    }
                }                
            }
            else
            {
                // skip unknown field
                parser.c();
            }
        }

        return itemStatus;
    }
    
    /**
     * Gets the success flag of the item operation
     * @return true if the item operation succeeded, false otherwise
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * Gets the id of the registered item.
     * @return the item id
     */
    public String getItemId()
    {
        return itemId;
    }
    
    /**
     * The name of the item being registered.
     * @return the name of the item being registered
     */
    public String getItemName()
    {
        return itemName;
    }

    /**
     * The description of the item being registered.
     * @return the description of the item
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * The date of the item.
     * @return the date of the item
     */
    public long getDate()
    {
        return date;
    }
    
    /**
     * Checks if the item has been committed.
     * @return true if the item has been committed.
     */
    public boolean isCommitted()
    {
        return committed;
    }
    
    /**
     * The name of the service of the item.
     * @return the name of the service
     */
    public String getServiceName()
    {
        return serviceName;
    }
}
