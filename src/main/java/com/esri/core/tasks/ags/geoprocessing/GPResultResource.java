/*
 * Builds a result holder from a JSON object read through the given parser, filling output
 * parameters from a "results" array and messages from a "messages" array. Each array element is
 * handed, in order, to GPParameter.createFromJson or GPMessage.fromJson, and the two getters
 * return the collected arrays as stored.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GPResultResource {

	private GPParameter[] outputParameters;
	private GPMessage[] messages;
	
	public GPResultResource()
	{
	}

	public GPParameter[] getOutputParameters() {
		return outputParameters;
	}
	
	public GPMessage[] getMessages() {
		return messages;
	}
	
	public static GPResultResource fromJson(JsonParser jsonParser) throws Exception {
		// If isStartObject reports false for the parser, an EsriServiceException is thrown and
		// nothing is built.
		if (!GeometryJsonUtils.isStartObject(jsonParser))
			throw new EsriServiceException("Unable to parse the Response for this GPJobResource.");
		
		String fieldName = "";
		GPResultResource result = new GPResultResource();
		
		while (jsonParser.b() != JsonToken.END_OBJECT) {
			fieldName = jsonParser.g();

			jsonParser.b();

			// A field that is absent, or whose value is not an array, leaves its array null; an
			// empty array gives a zero-length array instead.
			if ("results".equals(fieldName)) {
				if (jsonParser.e() != JsonToken.START_ARRAY) {
					// missing value
					jsonParser.c();
					continue;
				}
				
				ArrayList<GPParameter> params = new ArrayList<GPParameter>();
				
				while (jsonParser.b() != JsonToken.END_ARRAY)
				{
					params.add(GPParameter.createFromJson(jsonParser));
				}
				
				result.outputParameters = params.toArray(new GPParameter[0]);
			}
			else if ("messages".equals(fieldName)) {
				if (jsonParser.e() != JsonToken.START_ARRAY) {
					// missing value
					jsonParser.c();
					continue;
				}
				
				ArrayList<GPMessage> messages = new ArrayList<GPMessage>();				
				
				while((jsonParser.b()) != JsonToken.END_ARRAY)
				{
					messages.add(GPMessage.fromJson(jsonParser));
				}
				result.messages = messages.toArray(new GPMessage[0]);
			}
			else 
			{
				jsonParser.c();
				continue;
			}			
		}
		return result;
	}
}
