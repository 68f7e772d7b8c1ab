package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.AbstractServiceRequest;
import com.esri.core.internal.io.handler.JsonRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.value.ServiceValue;
import com.esri.core.io.UserCredentials;

import org.codehaus.jackson.JsonParser;

/**
 * An internal class used to fetch and parse json from a service url.
 * 
 */
public class FetchValueTask extends BaseTask {

	private static final long serialVersionUID = 1L;

	@Override
	public Object execute() throws Exception {

	    return parseValue();
	}

	public FetchValueTask(String url, UserCredentials credentials) {
		super(null, url, credentials);
	}

	/**
	 * Fetches JSON from serviceURL with no request params and parses it into a ServiceValue.
	 */
	public ServiceValue parseValue() throws Exception {  
	    JsonParser jp = null;
	    
	    // 10000 ms is 10 seconds and 1200000 ms is 20 minutes. The reset sits in finally, so it
	    // runs even when the request or the parse throws.
	    try
	    {
	        // use a shorter timeout for this request
    		AbstractServiceRequest.setTimeout(10000);
    		
    		jp = JsonRequestHandler.request(serviceURL, null, getServiceCredentials());
    				   
    		return ServiceValue.fromJson(jp);
	    }
		finally
		{
		    // restore the longer timeout
		    AbstractServiceRequest.setTimeout(1200000);
		    if (jp != null)
		    {
		        jp.close();
		    }
		}	
	}

}
