/*
 * Holds one address field the locator expects (name, alias, required flag, type), filled either by
 * fromJson from a JSON object or through the package-private setters. fromJson reads keys until
 * the object ends and keeps only the four it knows.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This class represents the address fields expected by the locator. The
 * attributes can be obtained through methods like "getXXXX"
 * 
 */
public class LocatorFieldInfo {
  private String name;
  private String alias;
  private boolean required;
  private String type;

  public String getName() {
    return name;
  }

  public String getAlias() {
    return alias;
  }

  public boolean isRequired() {
    return required;
  }

  public String getType() {
    return type;
  }

  static LocatorFieldInfo fromJson(JsonParser parser) throws Exception {

    // The parser must already be on the start of an object; any other position fails with
    // EsriServiceException instead of returning a partly filled field.
    if (!GeometryJsonUtils.isStartObject(parser)) {
      throw new EsriServiceException("This response cannot be parsed.");
    }

    LocatorFieldInfo fi = new LocatorFieldInfo();

    // Keys other than the four known ones fall to the else branch, so an unknown key does not stop
    // parsing. A key that never appears leaves its string null and required false.
    while (parser.b() != JsonToken.END_OBJECT) {
      String name = parser.g();

      parser.b();
      if ("name".equals(name)) {
        fi.name = parser.k();
      } else if ("alias".equals(name)) {
        fi.alias = parser.k();
      } else if ("required".equals(name)) {
        fi.required = parser.z();
      } else if ("type".equals(name)) {
        fi.type = parser.k();
      } else {
        parser.c();
      }
    }

    return fi;
  }

  @Override
  public String toString() {
    return "LocatorFieldInfo [alias=" + alias + ", name=" + name + ", required=" + required + ", type=" + type + "]";
  }
  
  void setName(String name){
    this.name =name;
  }
  
  void setAlias(String alias){
    this.alias =alias;
  }
  
  void setRequired(boolean required){
    this.required =required;
  }
  
  void setType(String type){
    this.type = type;
  }
}
