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

/**
 * Contains information about a Geoprocessing task taken from the service.
 * <p>
 * 
 */
public class GPTaskInfo {
	/**
	 * Each constant's toString returns its service string, e.g. "esriExecutionTypeAsynchronous".
	 */
	public enum ExecutionType {
		ESRI_EXECUTION_TYPE_ASYNCHRONOUS("esriExecutionTypeAsynchronous"), 
		ESRI_EXECUTION_TYPE_SYNCHRONOUS("esriExecutionTypeSynchronous");

		String value;
		
		/**
		 * Matching ignores case. An unrecognised string returns null, and a null argument throws
		 * NullPointerException.
		 */
		static ExecutionType fromString(String s) {
			ExecutionType value = null;
			if (s.equalsIgnoreCase("esriExecutionTypeSynchronous"))
				value = ESRI_EXECUTION_TYPE_SYNCHRONOUS;
			if (s.equalsIgnoreCase("esriExecutionTypeAsynchronous"))
				value = ESRI_EXECUTION_TYPE_ASYNCHRONOUS;
			return value;
		}
		
		ExecutionType(String value) {
			this.value = value;
		}
		
		/**
		 * Returns the value for the enum.
		 * @return The value for the enum.
		 */
		@Override
		public final String toString() { return value; }	
	}
	public enum ParamDirection {
		ESRI_GP_PARAMETER_DIRECTION_INPUT("esriGPParameterDirectionInput"), 
		ESRI_GP_PARAMETER_DIRECTION_OUTPUT("esriGPParameterDirectionOutput");
		
		/**
		 * Any string other than the output value, including unknown ones, maps to INPUT. A null
		 * argument throws NullPointerException.
		 */
		static ParamDirection fromString(String s) {
			ParamDirection value = ESRI_GP_PARAMETER_DIRECTION_INPUT;
			if (s.equalsIgnoreCase("esriGPParameterDirectionOutput"))
				value = ESRI_GP_PARAMETER_DIRECTION_OUTPUT;
			return value;
		}
		
		String value ;
		
		ParamDirection(String value) {
			this.value = value;
		}

		/**
		 * Returns the value for the enum.
		 * @return The value for the enum.
		 */
		@Override
		public final String toString() { return value; }	
	}
	
	public enum ParamType {
		ESRI_GP_PARAMETER_TYPE_REQUIRED ("esriGPParameterTypeRequired"), 
		ESRI_GP_PARAMETER_TYPE_OPTIONAL ("esriGPParameterTypeOptional"), 
		ESRI_GP_PARAMETER_TYPE_DERIVED ("esriGPParameterTypeDerived");
	
		String value;
		
		/**
		 * Unknown strings map to REQUIRED. A null argument throws NullPointerException.
		 */
		static ParamType fromString(String s) {
			ParamType value = ESRI_GP_PARAMETER_TYPE_REQUIRED;
			if (s.equalsIgnoreCase("esriGPParameterTypeOptional"))
				value = ESRI_GP_PARAMETER_TYPE_OPTIONAL;
			if (s.equalsIgnoreCase("esriGPParameterTypeDerived"))
				value = ESRI_GP_PARAMETER_TYPE_DERIVED;
			return value;
		}
		
		ParamType(String value) {
			this.value = value;
		}

		/**
		 * Returns the value for the enum.
		 * @return The value for the enum.
		 */
		@Override
		public final String toString() { return value; }	
	}
		
	/**
	 * Description of one task parameter, built by fromJson. Fields whose keys are absent stay
	 * null.
	 */
	public static class GPParameterInfo {
		private String _name;
		private Class<?> _dataType;
		private String _displayName;
		private ParamDirection _direction;
		private String _category;
		private ParamType _type;
		private String[] _choiceList; 
		private GPParameter _defaultValue; 
		
        public static GPParameterInfo fromJson(JsonParser jsonParser) throws Exception {
        	if (!GeometryJsonUtils.isStartObject(jsonParser))
        		throw new EsriServiceException("Unable to parse the Response for this GPParameterInfo.");		
        	
        	String fieldName = "";
        	
        	GPParameterInfo info = new GPParameterInfo();

        	GPParameter defaultValue = null;
        	
        	while (jsonParser.b() != JsonToken.END_OBJECT) {
        		fieldName = jsonParser.g();
          		jsonParser.b();

        		if ("name".equals(fieldName))
        		{
        			// The name is stored trimmed, and this trimmed name is later given to the
        			// default value.
        			info.setName(jsonParser.k().trim());
        		}
        		else if ("dataType".equals(fieldName))
        		{
        			info.setDataType(jsonParser.k());
        		}
        		else if ("displayName".equals(fieldName))
        		{
        			info.setDisplayName(jsonParser.k().trim());
        		}
        		else if ("direction".equals(fieldName))
        		{
        			info.setDirection(ParamDirection.fromString(jsonParser.k()));
        		}
	    		else if ("defaultValue".equals(fieldName))
	    		{
	    			// A defaultValue that is not an object leaves getDefaultValue null.
	    			if (jsonParser.e() != JsonToken.START_OBJECT) {
	    				// missing value
	    				jsonParser.c();
	    				continue;
	    			}
	    
	    			defaultValue = GPParameter.createFromJson(jsonParser);
	    			info.setDefaultValue(defaultValue);
	    		}
	    		else if ("parameterType".equals(fieldName))
        		{
        			info.setParameterType(ParamType.fromString(jsonParser.k()));
        		}
	    		else if ("category".equals(fieldName))
        		{
        			info.setCategory(jsonParser.k());
        		}
	    		else if ("choiceList".equals(fieldName)) {
					// Scalar entries become choices in array order. A choiceList that is not an
					// array leaves getChoiceList null.
					if (jsonParser.e() == JsonToken.START_ARRAY) {
						ArrayList<String> choices = new ArrayList<String>();
						
						while (jsonParser.b() != JsonToken.END_ARRAY) {
							if (jsonParser.e() != JsonToken.START_OBJECT
									&& jsonParser.e() != JsonToken.START_ARRAY) {
								choices.add(jsonParser.k());
								continue;
							}
							// nested values are no choices
							jsonParser.c();
						} 
						info.setChoiceList(choices.toArray(new String[0]));
					}
	    		} else {
	    			jsonParser.c();
	    			continue;
	    		}
        	}
        	
        	// This runs after the loop because "name" may come after "defaultValue" in the object.
        	if (defaultValue != null)
        		defaultValue.setParamName(info.getName());
        	
        	return info;
        }
        
        protected void setName(String name) {
        	_name = name;
        }
        
        /**
         * The parameter name used by a geoprocessing service. 
         * 
         * @return The name for the parameter.
         */
		public String getName() {
			return _name;
		}
        
        protected void setDisplayName(String displayName) {
        	_displayName = displayName;
        }

        /**
         * The parameter name that will show up in a client geoprocessing user interface. 
         * 
         * @return The display name for the parameter.
         */
		public String getDisplayName() {
			return _displayName;
		}
        protected void setCategory(String category) {
        	_category = category;
        }

		/**
		 * The parameter category. 
		 * 
		 * @return The category for the parameter.
		 */
		public String getCategory() {
			return _category;
		}

        protected void setDataType(String dataType) {
        	// Matching is by substring in this order, and the first match wins. For example,
        	// "GPMultiValue:GPString" maps to GPString.class. A string containing none of these
        	// names leaves the previous value, which is null for a new instance. A null string
        	// throws NullPointerException.
        	if (dataType.contains("GPBoolean"))
        		_dataType = GPBoolean.class;
        	else if (dataType.contains("GPDataFile"))
        		_dataType = GPDataFile.class;
        	else if (dataType.contains("GPDate"))
        		_dataType = GPDate.class;
        	else if (dataType.contains("GPDouble"))
        		_dataType = GPDouble.class;
        	else if (dataType.contains("GPFeatureRecordSetLayer"))
        		_dataType = GPFeatureRecordSetLayer.class;
        	else if (dataType.contains("GPLinearUnit"))
        		_dataType = GPLinearUnit.class;
        	else if (dataType.contains("GPLong"))
        		_dataType = GPLong.class;
        	else if (dataType.contains("GPMapImage"))
        		_dataType = GPMapImage.class;
        	// the longer name is checked first, as it contains "GPRasterData"
        	else if (dataType.contains("GPRasterDataLayer"))
        		_dataType = GPRasterDataLayer.class;
        	else if (dataType.contains("GPRasterData"))
        		_dataType = GPRasterData.class;
        	else if (dataType.contains("GPRecordSet"))
        		_dataType = GPRecordSet.class;
        	else if (dataType.contains("GPString"))
        		_dataType = GPString.class;
        }

		/**
		 * The parameter data type.
		 * 
		 * @return The class for the data type for the parameter
		 */
		public Class<?> getDataType() {
			// Null when the service's dataType matched none of the known names.
			return _dataType;
		}
		
        protected void setDirection(ParamDirection direction) {
        	_direction = direction;
        }

		/**
		 * The parameter direction (input or output). 
		 * 
		 * @return The direction for the parameter.
		 */
		public ParamDirection getDirection() {
			return _direction;
		}
		
        protected void setParameterType(ParamType type) {
        	_type = type;
        }
        
		/**
		 * The parameter type. 
		 * 
		 * @return The parameter type.
		 */
		public ParamType getParameterType() {
			return _type;
		}
		
        protected void setChoiceList(String[] choiceList) {
        	_choiceList = choiceList;
        }

		/**
		 * List of choices for the parameter. May be null. 
		 * 
		 * @return The list of choices for the parameter..
		 */
		public String[] getChoiceList() {
			return _choiceList;
		}
		
        protected void setDefaultValue(GPParameter defaultValue) {
        	_defaultValue = defaultValue;
        }

		/**
		 * The parameter's default value. May be null. 
		 * 
		 * @return The default value for the parameter.
		 */
		public GPParameter getDefaultValue() {
			return _defaultValue;
		}
	}

	private String _name;
	private String _displayName;
	private String _category;
	private String _helpUrl;
	private ExecutionType _execType;

	private GPParameterInfo[] _parameterInfo;
	
	public GPTaskInfo()
	{	
	}
	
	/**
	 * Returns a GPTaskInfo from the provided URL.
	 * @param svcUrl
	 * @throws Exception
	 */
	public static GPTaskInfo fromUrl(String svcUrl) throws Exception {
		// Uses the request without credentials. The credentials overload is for secured services.
		JsonParser jsonData = RequestHandler.executeRequest(svcUrl, (Map)null);
		return GPTaskInfo.fromJson(jsonData);
	}

	/**
	 * Returns a GPTaskInfo from the provided URL and credentials
	 * 
	 * @param svcUrl
	 * @param credentials
	 * @throws Exception
	 */
	public static GPTaskInfo fromUrl(String svcUrl,
			UserCredentials credentials) throws Exception {
		JsonParser jsonData = RequestHandler.executeRequest(svcUrl, null,
				AuthHeaders.fromCredentials(svcUrl, credentials));
		return GPTaskInfo.fromJson(jsonData);
	}
	
    /**
     * Fields whose keys are absent stay null. Unknown keys go to jsonParser.c().
     */
    public static GPTaskInfo fromJson(JsonParser jsonParser) throws Exception {
    	if (!GeometryJsonUtils.isStartObject(jsonParser))
    		throw new EsriServiceException("Unable to parse the Response for this GPTaskInfo.");		
    	
    	String fieldName = "";
    	
    	GPTaskInfo info = new GPTaskInfo();

    	while (jsonParser.b() != JsonToken.END_OBJECT) {
    		fieldName = jsonParser.g();
    		jsonParser.b();

    		if ("name".equals(fieldName))
    		{
    			info.setName(jsonParser.k());
    		}
    		else if ("displayName".equals(fieldName))
    		{
    			info.setDisplayName(jsonParser.k());
    		}
    		else if ("category".equals(fieldName))
    		{
    			info.setCategory(jsonParser.k());
    		}			
    		else if ("helpUrl".equals(fieldName))
    		{
    			info.setHelpUrl(jsonParser.k());
    		}			
    		else if ("executionType".equals(fieldName))
    		{
    			// An unrecognised execution type string sets the field to null.
    			info.setExecutionType(ExecutionType.fromString(jsonParser.k()));
    		}
    		else if ("parameters".equals(fieldName)) {
    			// A "parameters" value that is not an array leaves getParameters null. An empty
    			// array gives a zero-length array.
    			if (jsonParser.e() == JsonToken.START_ARRAY) {
	    			ArrayList<GPParameterInfo> parameterInfo = new ArrayList<GPParameterInfo>();
	    			
	    			while (jsonParser.b() != JsonToken.END_ARRAY) {
	    				// Only object entries are parsed. Other entries go to jsonParser.c() and
	    				// are dropped.
	    				if (jsonParser.e() == JsonToken.START_OBJECT) {
	    					parameterInfo.add(GPParameterInfo.fromJson(jsonParser));
	    					continue;
	    				}
	    				jsonParser.c();
	    			} 
	    			info.setParameters(parameterInfo.toArray(new GPParameterInfo[0]));
    			}
    		} else {
    			jsonParser.c();
    			continue;
    		}
    	}
    	return info;
    } 
    
    protected void setName(String name) {
    	_name = name;
    }

	/**
	 * The geoprocessing task name. 
	 * 
	 * @return The name.
	 */
	public String getName() {
		return _name;
	}

	protected void setDisplayName(String displayName)
	{
		_displayName = displayName;
	}

	/**
	 * The geoprocessing task name that will show up in a client geoprocessing user interface. 
	 * 
	 * @return The display name for the task.
	 */
	public String getDisplayName() {
		return _displayName;
	}


    protected void setCategory(String category)
    {
    	_category = category;
    }

    protected void setHelpUrl(String helpUrl)
    {
    	_helpUrl = helpUrl;
    }

	/**
	 * Returns the geoprocessing task category. 
	 * 
	 * @return The category for the task.
	 */
	public String getCategory() {
		return _category;
	}

	/**
	 * Returns the geoprocessing task help URL. 
	 * 
	 * @return The help URL for the task.
	 */
	public String getHelpUrl()
	{
		return _helpUrl;
	}
	
    protected void setExecutionType(ExecutionType execType)
    {
    	_execType = execType;
    }

	/**
	 * Returns the geoprocessing task execution type. 
	 * 
	 * @return The execution type of the task.
	 */
	public ExecutionType getExecutionType() {
		return _execType;
	}

    protected void setParameters(GPParameterInfo[] parameterInformation)
    {
    	_parameterInfo = parameterInformation;
    }

	/**
	 * Returns an array describing the geoprocessing task parameters.
	 * 
	 * @return An array describing the task parameters.
	 */
	public GPParameterInfo[] getParameters() {
    	// Returns the stored array itself, so changes made by a caller are seen by later calls.
    	return _parameterInfo;
    }
}
