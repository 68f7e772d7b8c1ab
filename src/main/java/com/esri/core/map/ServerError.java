/*
 * Carries a server error's numeric code and a description, built either from an exception or from
 * a JSON error object. fromJson joins the description, message and each details entry into one
 * comma-separated string. getThrowable returns the wrapped exception, or for a parsed error a new
 * Throwable carrying that description.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ServerError {
	
	private long code;
	/**
	 * Starts empty so that fromJson can test isEmpty before adding a separator.
	 */
	private String description = "";
	private Throwable throwable;
	
	private ServerError() {
		
	}
	
	public ServerError(Exception e) {
		this.description = e.getMessage();
		this.throwable = e;
	}
	
	public ServerError(String message) {
		this(new Exception(message));
	}
	
	public long getCode() {
		return code;
	}
	
	public String getDescription() {
		return description;
	}
	
	public static ServerError fromJson(JsonParser jsonParser) throws Exception {
		if (!GeometryJsonUtils.isStartObject(jsonParser)) {
			return null;
		}
		
		ServerError serverError = new ServerError();
		while (jsonParser.b() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.g();
			jsonParser.b();
			if (fieldname.equals("code")) {
				serverError.code = jsonParser.u();
			} else if (fieldname.equals("description") || fieldname.equals("message")) {
				// Example: a message "A" followed by details ["B","C"] gives the description "A,
				// B, C".
				if (!serverError.description.isEmpty()) {
					serverError.description += ", ";
				}
				serverError.description += jsonParser.k();
			} else if (fieldname.equals("details")) {
				if (jsonParser.e() == JsonToken.START_ARRAY) {
					while (jsonParser.b() != JsonToken.END_ARRAY) {
						if (!serverError.description.isEmpty()) {
							serverError.description += ", ";
						}
						serverError.description += jsonParser.k();
					}
				}
			} else {
				jsonParser.c();
			}
		}
		
		return serverError;
	}
	
	public Throwable getThrowable() {
		// Parsed errors have no throwable, so each call creates a new one from the description.
		if (throwable == null) {
			return new Throwable(description);
		}
		
		return throwable;
	}
}
