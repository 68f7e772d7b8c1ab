/*
 * Parses a task response object that carries a success flag, an error object with code, message
 * and details, or both, and keeps those values for the getters.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GeodatabaseTaskResult {

	private String _code = null;
	private String _message = null;
	private String _details = null;
	private boolean _succeeded = false;
	
	public static GeodatabaseTaskResult fromJson(JsonParser jsonParser) throws Exception {
		// Returns null for a null parser or one not at an object start; keys other than error and
		// success are passed over.
		if (jsonParser == null || !GeometryJsonUtils.isStartObject(jsonParser)) {
			return null;
		}
		GeodatabaseTaskResult gbResult = new GeodatabaseTaskResult();
		while (jsonParser.b() != JsonToken.END_OBJECT) {
			String name = jsonParser.g();
			jsonParser.b();
			// Only message, details and code are kept from the error object; an error does not by
			// itself change the success flag, which stays false unless a success key is read.
			if ("error".equals(name)) {
				while (jsonParser.b() != JsonToken.END_OBJECT) {
					String errorField = jsonParser.g();
					jsonParser.b();
					if ("message".equals(errorField)) {
						gbResult._message = jsonParser.k();
					} else if ("details".equals(errorField)) {
						gbResult._details = jsonParser.k();
					} else if ("code".equals(errorField)) {
						gbResult._code = jsonParser.k();
					}
					// skips a nested array or object; no effect on plain values
					jsonParser.c();
				}
			} else if ("success".equals(name)) {
				gbResult._succeeded = jsonParser.C();
			} else {
				jsonParser.c();
			}
		}
		return gbResult;
	}

	public String getCode() {
		return _code;
	}

	public String getMessage() {
		return _message;
	}

	public String getDetails() {
		return _details;
	}

	public boolean succeeded() {
		return _succeeded;
	}

}
