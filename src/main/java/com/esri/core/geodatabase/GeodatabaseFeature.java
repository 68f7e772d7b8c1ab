/*
 * Wraps one row of a geodatabase feature table as a Feature that holds an object ID, a geometry,
 * an attribute map and a back reference to its table. The package-private constructor copies only
 * those incoming attributes whose names the table reports as fields. The public constructors then
 * run validate, which throws a TableException for unknown attribute names or a geometry type that
 * differs from the table's. Symbol lookup is handed to the owning table.
 */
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
 * A feature in a feature table. A feature is capable of storing geometry and
 * attributes.
 */
public class GeodatabaseFeature implements Feature {

    private Geometry geometry;

    /**
     * The map is wrapped as synchronized and keeps insertion order, so copies made by
     * getAttributes list keys in the order they were stored.
     */
    protected final Map<String, Object> attributes = Collections
            .synchronizedMap(new LinkedHashMap<String, Object>());
    /**
     * Features built through the public constructors always get -1 here.
     */
    private long objectId;
    private GeodatabaseFeatureTable table;

    /**
     * Creates a new Feature, keeping only the attributes that the table's
     * schema knows.
     */
    GeodatabaseFeature(long oid, Map<String, Object> attributes,
            Geometry geometry, GeodatabaseFeatureTable table)
            throws TableException {
        super();
        this.objectId = oid;
        
        // Eliminate attributes that are not in the table
        if (attributes != null) {
            // Keys for which table.getField returns null are dropped, so input {name, bogus} on a
            // table with only a name field keeps just name.
            Map<String, Object> newAttributes = new HashMap<String, Object>();
            for (String key : attributes.keySet()) {
                if (table.getField(key) != null) {
                    newAttributes.put(key, attributes.get(key));
                }
                replaceAttributes(newAttributes);
            }
        } else {
            // A null map reaches replaceAttributes, which clears the attribute map, leaving the
            // feature with no attributes.
            replaceAttributes(attributes);

        }

        setGeometry(geometry);

        this.table = table;

    }
    
    /**
     * Checks the caller's unfiltered map, so a key dropped during construction still causes an
     * exception here, naming the first unknown key found.
     */
    void validate(Map<String, Object> attributes, Geometry geometry, GeodatabaseFeatureTable table) throws TableException {
    	if (attributes != null) {
            for (String key : attributes.keySet()) {
                if (table.getField(key) == null) {
                    throw new TableException(
                            key + " not found in schema.");
                }
            }
        }
        if (geometry != null) {
            // A null geometry skips this check, so geometry-less features pass whatever the
            // table's geometry type.
            if (geometry.getType() != table.getGeometryType()) {
                throw new TableException(
                        "Geometry type of "
                                + geometry.getType()
                                + " does not match table geometry type of "
                                + table.getGeometryType() + ".");
            }
        }
    }

    public GeodatabaseFeature(Map<String, Object> attributes, GeodatabaseFeatureTable table)
            throws TableException {
       this(-1, attributes, null, table);
       // Here geometry is the field, already set to null by the delegated call, so only the
       // attribute names are checked.
       validate(attributes, geometry, table);
    }
    
    public GeodatabaseFeature(Map<String, Object> attributes,
            Geometry geometry, GeodatabaseFeatureTable table)
            throws TableException {
       this(-1, attributes, geometry, table);
       validate(attributes, geometry, table);
    }

    /**
     * Gets the attributes for this feature.
     */
    @Override
    public Map<String, Object> getAttributes() {
        if (attributes == null) {
            return null;
        }
        // Callers get a new LinkedHashMap, so changes to the returned map do not reach the
        // feature's own attributes.
        return new LinkedHashMap<String, Object>(attributes);
    }

    /**
     * Gets the value of attribute for specified field.
     */
    public Object getAttributeValue(Field field) {
        return attributes.get(field.getName());
    }

    /**
     * Gets the value of attribute for a specified name.
     */
    @Override
    public Object getAttributeValue(String fieldName) {
        return attributes.get(fieldName);
    }

    /**
     * Gets the geometry of the feature.
     */
    @Override
    public Geometry getGeometry() {
        if (geometry == null) {
            return null;
        }
        return geometry;
    }

    /**
     * Gets ID of the feature.
     */
    @Override
    public long getId() {
        return this.objectId;
    }

    public FeatureTable getTable() {
        return table;
    }

    private void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * A non-empty map is merged with putAll, keeping any existing entries whose keys it lacks,
     * while a null or empty map empties the attributes.
     */
    private void replaceAttributes(Map<String, Object> attributes) {
        if (attributes != null && attributes.size() > 0) {
            this.attributes.putAll(attributes);
        } else {
            this.attributes.clear();
        }
    }

    @Override
    public String toString() {
        return "GeodatabaseFeature [geometry=" + geometry + ", attributes="
                + attributes + ", table=" + table + ", oid=" + objectId + "]";
    }

	@Override
	public Symbol getSymbol() {
		// The table decides the symbol for this feature.
		return table.getSymbol(this);
	}

	@Override
	public SpatialReference getSpatialReference() {
		// Returns null in every case.
		return null;
	}

}
