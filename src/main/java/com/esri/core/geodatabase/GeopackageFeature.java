package com.esri.core.geodatabase;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.Field;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class represents a feature from a {@link GeopackageFeatureTable}.
 * <p>
 * This feature contains an object id, attributes, geometry and a table to
 * which the feature belongs.
 * <p>
 * Once created, the geometry cannot be changed.
 */
public final class GeopackageFeature implements Feature{

  /**
   * The public constructors set this to -1.
   */
  private long objectId;

  private Geometry geometry;

  /**
   * Keeps insertion order, and each single call is synchronized. Attributes given to the
   * constructor lose their order, because they pass through a HashMap first.
   */
  protected final Map<String, Object> mAttributes = Collections
      .synchronizedMap(new LinkedHashMap<String, Object>());

  private GeopackageFeatureTable table;

  /*
   * Internal constructor taking the object id.
   */
  GeopackageFeature(long objectId, Map<String, Object> attributes,
      Geometry geometry, GeopackageFeatureTable table)
          throws TableException {
    this.objectId = objectId;

    // Copy the incoming attributes into a new map before storing them.
    if (attributes != null) {
      Map<String, Object> translatedAttributes = new HashMap<String, Object>();
      for (String s : attributes.keySet()) {
        translatedAttributes.put(s, attributes.get(s));
        setAttributes(translatedAttributes);
      }
    } else {
      // With null attributes, the map stays empty.
      setAttributes(attributes);
    }
    setGeometry(geometry);
    this.table = table;
  }

  /*
   * Validates the attributes and geometry against the table schema.
   */
  final void validate(Map<String, Object> attributes, Geometry geometry,
                      GeopackageFeatureTable table)
      throws TableException {
    // Only attribute names are checked against the schema, not value types. Null attributes and
    // null geometry both pass.
    if (attributes != null){
      for (String s : attributes.keySet()){
        Field f = table.getField(s);
        if (f == null)
          throw new TableException(s + " not found in schema.");
      }
    }
    if (geometry != null && geometry.getType() != table.getGeometryType())
      throw new TableException("Geometry type of " + geometry.getType() +
          " does not match table geometry type of "
          + table.getGeometryType() + ".");
  }
  
  /**
   * Creates a feature without geometry.
   * <p>
   * Every attribute name must be a field of the table, otherwise a
   * {@link TableException} is thrown.
   *
   * @param attributes The attributes of the feature.
   * @param table The table of the feature.
   */
  public GeopackageFeature(Map<String, Object> attributes, 
          GeopackageFeatureTable table) 
            throws TableException {
    // The geometry field is still null here, so only the attribute names are validated.
    this(-1, attributes, null, table);
    // Validation runs after construction, so a TableException means the caller never receives the
    // feature.
    validate(attributes, geometry, table);
  }
  
  /**
   * Creates a feature with geometry.
   * <p>
   * Every attribute name must be a field of the table and the geometry type
   * must match the table's geometry type, otherwise a {@link TableException}
   * is thrown.
   * 
   * @param attributes The attributes of the feature.
   * @param geometry The geometry of the feature.
   * @param table The table of the feature.
   */
  public GeopackageFeature(Map<String, Object> attributes, 
      Geometry geometry, GeopackageFeatureTable table) 
          throws TableException {
    this(-1, attributes, geometry, table);
    validate(attributes, geometry, table);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Map<String, Object> getAttributes() {
    // Returns a copy, so changes to it do not reach the feature.
    return mAttributes == null ? null : new LinkedHashMap<String, Object>(
        mAttributes);
  }

  /**
   * Returns the attribute value from the Field.
   * <p>
   * 
   * @param field The Field from which to get the attribute 
   * value.
   * @return The attribute value from the field.
   */
  public final Object getAttributeValue(Field field) {
    // field must not be null.
    return mAttributes.get(field.getName());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Object getAttributeValue(String name) { 
    return mAttributes.get(name);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Geometry getGeometry() {
    if (geometry == null) {
      return null;
    } else {
      return geometry;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final long getId() {
    return objectId;
  }
  

  /**
   * Returns the table to which this feature belongs.
   * <p>
   * 
   * @return The table of this feature.
   */
  public final FeatureTable getTable() { 
    return table;
  }
  

  private void setGeometry(Geometry g) {
    geometry = g;
  }

  private void setAttributes(Map<String, Object> attributes) {
    // An empty or null map clears all attributes, while a non-empty map is merged into the
    // existing ones.
    if (attributes != null && attributes.size() > 0) {
      mAttributes.putAll(attributes);
    } else {
      mAttributes.clear();
    }
  }

  /**
   * Returns a String representation of this {@link GeopackageFeature}.
   * 
   * @return A String representation of this {@link GeopackageFeature}.
   */
  @Override
  public final String toString() {
    return "GeopackageFeature [geometry=" + geometry + ", attributes=" + mAttributes
        + ", table=" + table + ", oid=" + objectId + "]";
  }

  @Override
  public final SpatialReference getSpatialReference() {
    // Always null; this feature stores no spatial reference.
    return null;
  }

  @Override
  public final Symbol getSymbol() {
    return null;
  }

}
