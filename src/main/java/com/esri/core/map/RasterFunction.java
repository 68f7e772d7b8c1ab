/*
 * Holds a raster function's name, a variable name and its arguments, kept either as a JSON string
 * or as a map, and converts them to and from a JSON object keyed by rasterFunction,
 * rasterFunctionArguments and variableName. fromJson fills only the string form of the arguments.
 * toJson uses the map when it is non-empty and falls back to the string otherwise. equals and
 * hashCode take all four fields into account, so a parsed function and one built from a map are
 * not equal even when they hold the same arguments.
 */
package com.esri.core.map;

import com.esri.core.internal.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;

public class RasterFunction implements Serializable {
  private static final long serialVersionUID = 1L;
  private final static String RASTER_FUNCTION_KEY = "rasterFunction";
  private final static String RASTER_FUNCTION_ARGUMENTS_KEY = "rasterFunctionArguments";
  private final static String VARIABLE_NAME_KEY = "variableName";
  String functionName;
  String arguments;
  Map<String, Object> argumentsAsMap;
  String variableName;

  public RasterFunction() {
  }

  /**
   * A null source leaves every field null. argumentsAsMap is not copied, so a copy's toJson can
   * only write the argument string.
   */
  public RasterFunction(RasterFunction rasterFunction) {
    if (rasterFunction != null) {
      this.functionName = rasterFunction.functionName;
      this.arguments = rasterFunction.arguments;
      this.variableName = rasterFunction.variableName;
    }
  }

  public String getFunctionName() {
    return functionName;
  }

  /**
   * Sets the Function Name for this RasterFunction
   * 
   * @param functionName
   *          the name of the raster function
   * 
   */
  public void setFunctionName(String functionName) {
    this.functionName = functionName;
  }

  public String getArguments() {
    return arguments;
  }

  /**
   * Sets the Arguments string for this RasterFunction
   * 
   * @param argumentsString
   *          a JSON string representing the arguments of the raster function
   */
  public void setArguments(String argumentsString) {
    this.arguments = argumentsString;
  }

  public Map<String, Object> getArgumentsAsMap() {
    return argumentsAsMap;
  }

  /**
   * Sets the Arguments map for this RasterFunction
   * 
   * @param arguments
   *          a map representing the arguments of the raster function; when not
   *          empty it is written instead of the arguments string
   */
  public void setArgumentsAsMap(Map<String, Object> arguments) {
    this.argumentsAsMap = arguments;
  }

  public String getVariableName() {
    return variableName;
  }

  /**
   * Sets the Variable name for this RasterFunction
   * 
   * @param variableName
   *          a variable name for the function
   */
  public void setVariableName(String variableName) {
    this.variableName = variableName;
  }

  /**
   * Returns null unless the first token checked is START_OBJECT. It then loops until END_OBJECT
   * and matches each field name against the three keys, so fields may come in any order.
   */
  public static RasterFunction fromJson(JsonParser jsonParser) throws JsonParseException, IOException {
    JsonToken token = jsonParser.e();
    if (token != JsonToken.START_OBJECT) {
      return null;
    }
    RasterFunction rasterFunction = new RasterFunction();
    while (jsonParser.b() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.b();
      if (RASTER_FUNCTION_KEY.equals(fieldName)) {
        rasterFunction.functionName = jsonParser.k();
      } else if (RASTER_FUNCTION_ARGUMENTS_KEY.equals(fieldName)) {
        // Whatever JSON shape the arguments value has, only the string built from the ObjectMapper
        // result is stored, and argumentsAsMap stays null after parsing.
        ObjectMapper m = new ObjectMapper();
        String jsonString = m.a(jsonParser).toString();
        rasterFunction.arguments = jsonString;
      } else if (VARIABLE_NAME_KEY.equals(fieldName)) {
        rasterFunction.variableName = jsonParser.k();
      } else {
        // Fields with any other name go to a new ObjectMapper whose result is discarded, so
        // nothing is stored for them.
        new ObjectMapper().a(jsonParser);
      }
    }
    return rasterFunction;
  }

  /**
   * A key is written only when its value is present: a null or empty function name or variable
   * name leaves that key out entirely.
   */
  public String toJson() throws JsonGenerationException, IOException {
    StringWriter writer = new StringWriter();

    MappingJsonFactory jsonFactory = new MappingJsonFactory();
    JsonGenerator jsonGen;
    jsonGen = jsonFactory.a(writer);
    jsonGen.c();
    if (functionName != null && functionName.length() > 0) {
      jsonGen.a(RASTER_FUNCTION_KEY, functionName);
    }
    // A non-empty map takes precedence, and the string is used only when the map is null or empty.
    // For example, with the map {a=1} and the string {"b":2} both set, only the map's content is
    // written under rasterFunctionArguments.
    if (argumentsAsMap != null && argumentsAsMap.size() > 0) {
      jsonGen.a(RASTER_FUNCTION_ARGUMENTS_KEY);
      ObjectMapper mapper = new ObjectMapper();
      mapper.a(jsonGen, argumentsAsMap);
    } else if (StringUtils.isNotEmpty(arguments)) {
      jsonGen.a(RASTER_FUNCTION_ARGUMENTS_KEY);
      jsonGen.d(arguments);
    }
    if (StringUtils.isNotEmpty(variableName)) {
      jsonGen.a(VARIABLE_NAME_KEY, variableName);
    }
    jsonGen.d();
    jsonGen.close();

    return writer.getBuffer().toString();
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Combines all four fields with the multiplier 31, counting a null field as 0, so it matches
    // the fields that equals compares.
    result = prime * result + ((arguments == null) ? 0 : arguments.hashCode());
    result = prime * result + ((argumentsAsMap == null) ? 0 : argumentsAsMap.hashCode());
    result = prime * result + ((functionName == null) ? 0 : functionName.hashCode());
    result = prime * result + ((variableName == null) ? 0 : variableName.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    RasterFunction other = (RasterFunction) obj;
    // Each field is compared null-safely. Because arguments and argumentsAsMap are checked
    // separately, a function holding its arguments only as a string differs from one holding the
    // same arguments only as a map.
    if (arguments == null) {
      if (other.arguments != null)
        return false;
    } else if (!arguments.equals(other.arguments))
      return false;
    if (argumentsAsMap == null) {
      if (other.argumentsAsMap != null)
        return false;
    } else if (!argumentsAsMap.equals(other.argumentsAsMap))
      return false;
    if (functionName == null) {
      if (other.functionName != null)
        return false;
    } else if (!functionName.equals(other.functionName))
      return false;
    if (variableName == null) {
      if (other.variableName != null)
        return false;
    } else if (!variableName.equals(other.variableName))
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "RasterFunction [functionName=" + functionName + ", arguments=" + arguments + ", mapArguments="
        + argumentsAsMap + ", variableName=" + variableName + "]";
  }

}
