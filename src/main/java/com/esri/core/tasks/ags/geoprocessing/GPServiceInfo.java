/*
 * Describes a geoprocessing service from its JSON description. The fromUrl overloads run the
 * request through RequestHandler and pass the resulting parser to fromJson, which walks the
 * object's fields and stores each known one through a private setter. Only fromJson writes the
 * fields, so callers cannot change an instance once it is built. Fields missing from the JSON keep
 * their defaults: null for objects and 0 for maximumRecords.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.RequestHandler;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GPServiceInfo {

	private String _serviceDescription;
	private String _resultMapServerName;
	private int _maximumRecords;
	private GPTaskInfo.ExecutionType _executionType;
	private String _currentVersion;
	private String[] _tasks;
	
	public GPServiceInfo()
	{		
	}

	/**
	 * Fetch the resource from the specified URL and return an GPServiceInfo
	 * 
	 * @param serviceUrl
	 * @throws java.lang.Exception
	 */
	public static GPServiceInfo fromUrl(String serviceUrl) throws Exception {
		// Without credentials, both the request parameters and the auth headers are passed as
		// null.
		return GPServiceInfo.fromJson(RequestHandler.executeRequest(serviceUrl,
				(Map) null, (AuthHeaders)null));
	}

	/**
	 * Returns an GPServiceInfo from the provided URL and credentials
	 * 
	 * @param svcUrl
	 * @param credentials
	 * @throws java.lang.Exception
	 */
	public static GPServiceInfo fromUrl(String svcUrl,
			UserCredentials credentials) throws Exception {
		// The auth headers are built from the same URL that is requested and from the given
		// credentials.
		return GPServiceInfo.fromJson(RequestHandler.executeRequest(svcUrl, null,
				AuthHeaders.fromCredentials(svcUrl, credentials)));
	}

	public static GPServiceInfo fromJson(JsonParser jsonParser) throws Exception {
		
		String fieldName = "";
		
		GPServiceInfo info = new GPServiceInfo();
		
		if (!GeometryJsonUtils.isStartObject(jsonParser))
			throw new EsriServiceException("Unable to parse the Response for this GPTaskInfo.");
		
		// Each pass reads one field name, and one further b() call comes before the branches below
		// read the value; the loop ends when b() returns END_OBJECT.
		while (jsonParser.b() != JsonToken.END_OBJECT) {
			fieldName = jsonParser.g();

			jsonParser.b();

			// Recognized fields map onto the setters. For executionType, ExecutionType.fromString
			// compares case-insensitively against the two known strings and yields null for any
			// other text, so an unrecognized type makes getExecutionType return null.
			if ("currentVersion".equals(fieldName))
				info.setCurrentVersion(jsonParser.k());
			else if ("serviceDescription".equals(fieldName))
				info.setServiceDescription(jsonParser.k());
			else if ("maximumRecords".equals(fieldName))
				info.setMaximumRecords(jsonParser.t());
			else if ("resultMapServerName".equals(fieldName))
				info.setResultMapServerName(jsonParser.k());
			else if ("executionType".equals(fieldName))
				info.setExecutionType(GPTaskInfo.ExecutionType
						.fromString(jsonParser.k()));
			else if ("tasks".equals(fieldName))
			{
				// Tasks are kept only when the value is an array; any other value leaves _tasks
				// null. Each element's k() value becomes one entry, in the order given.
				if (jsonParser.e() == JsonToken.START_ARRAY) {
					ArrayList<String> tasks = new ArrayList<String>();
					
					while (jsonParser.b() != JsonToken.END_ARRAY)
						tasks.add(jsonParser.k());
					
					info.setTasks(tasks.toArray(new String[0]));
				}
			}
			else {
				jsonParser.c();
				continue;
			}
		}
		return info;
	}

	public String[] getTasks() {
		return _tasks;
	}

	private void setTasks(String[] tasks) {
		_tasks = tasks;
	}

	public GPTaskInfo.ExecutionType getExecutionType() {
		return _executionType;
	}

	private void setExecutionType(GPTaskInfo.ExecutionType executionType) {
		_executionType = executionType;
	}

	public String getResultMapServerName() {
		return _resultMapServerName;
	}

	private void setResultMapServerName(String resultMapServerName) {
		_resultMapServerName = resultMapServerName;
	}

	public int getMaximumRecords() {
		return _maximumRecords;
	}

	private void setMaximumRecords(int maximumRecords) {
		_maximumRecords = maximumRecords;
	}

	public String getServiceDescription() {
		return _serviceDescription;
	}

	private void setServiceDescription(String serviceDescription) {
		_serviceDescription = serviceDescription;
	}

	public String getCurrentVersion() {
		return _currentVersion;
	}

	private void setCurrentVersion(String version) {
		_currentVersion = version;
	}
}
