/*
 * Holds one shapefile row: its object id, attribute values, geometry and the table it belongs to.
 * The package-private constructor builds features from rows the table has already read. The public
 * constructors use id -1 and then check the attributes, and any geometry, against the table schema
 * through validate. Attributes live in a synchronized insertion-ordered map and getAttributes
 * hands out copies of it. Spatial reference and symbol are always null.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.TableException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShapefileFeature implements Feature {
	
	/**
	 * Created once here and changed only through setAttributes, so the same map instance serves
	 * for the feature's whole life.
	 */
	private Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
	private Geometry geometry;
	private ShapefileFeatureTable table;
	/**
	 * Stays -1 for features made with the public constructors; otherwise it is the row id the
	 * table passed in.
	 */
	private long objectId;

	ShapefileFeature(long oid, Map<String, Object> attrs,
			final Geometry geometry, final ShapefileFeatureTable table) throws TableException {
		this.objectId = oid;
		// The caller's entries are copied first, so later changes to the caller's map do not reach
		// this feature; a null map leaves the attributes empty.
		if (attrs != null) {
			final Map<String, Object> copy = new HashMap<String, Object>();
			for (final String key : attrs.keySet()) {
				copy.put(key, attrs.get(key));
				setAttributes(copy);
			}
		} else {
			setAttributes(attrs);
		}
		setGeometry(geometry);
		this.table = table;
	}

	public ShapefileFeature(
			Map<String, Object> attrs, final ShapefileFeatureTable table) throws TableException {
		this(-1, attrs, null, table);
		// The delegated constructor was given a null geometry, so the field passed here is null
		// and only the attribute keys are checked.
		validate(attrs, geometry, table);
	}

	public ShapefileFeature(
			Map<String, Object> attrs, final Geometry geometry,
			final ShapefileFeatureTable table) throws TableException {
		this(-1, attrs, geometry, table);
		validate(attrs, geometry, table);
	}

	/* (non-Javadoc)
	 * @see com.esri.core.map.Feature#getAttributeValue(java.lang.String)
	 */
	@Override
	public Object getAttributeValue(String key) {
		if (this.attributes == null)
			return null;
		return this.attributes.get(key);
	}

	/* (non-Javadoc)
	 * @see com.esri.core.map.Feature#getAttributes()
	 */
	@Override
	public Map<String, Object> getAttributes() {
		if (this.attributes == null)
			return null;
		// A fresh LinkedHashMap is returned, so callers can change it without touching the
		// feature's own map.
		return new LinkedHashMap<String, Object>(this.attributes);
	}

	/* (non-Javadoc)
	 * @see com.esri.core.map.Feature#getId()
	 */
	@Override
	public long getId() {
		return this.objectId;
	}

	/* (non-Javadoc)
	 * @see com.esri.core.map.Feature#getGeometry()
	 */
	@Override
	public Geometry getGeometry() {
		return this.geometry;
	}

	/* (non-Javadoc)
	 * @see com.esri.core.map.Feature#getSpatialReference()
	 */
	@Override
	public SpatialReference getSpatialReference() {
		// not supported
		return null;
	}

	/* (non-Javadoc)
	 * @see com.esri.core.map.Feature#getSymbol()
	 */
	@Override
	public Symbol getSymbol() {
		// not supported
		return null;
	}

	@Override
	public String toString() {
		return "ShapefileFeature [geometry=" + geometry + ", attributes="
				+ attributes + ", table=" + table + ", oid=" + objectId + "]";
	}

	/**
	 * Each attribute key must name a field of the table, matched case-insensitively by getField. A
	 * non-null geometry must also have exactly the table's geometry type, so a point geometry for
	 * a polygon table throws TableException. A non-null table is needed whenever attrs or geometry
	 * is non-null.
	 */
	void validate(Map<String, Object> attrs, final Geometry geometry,
			final ShapefileFeatureTable table) throws TableException {
		if (attrs != null) {
			for (final String key : attrs.keySet()) {
				if (table.getField(key) == null)
					throw new TableException(key + " not found in schema.");
			}
		}
		if (geometry != null) {
			if (geometry.getType() != table.getGeometryType()) {
				throw new TableException("Geometry type of "
						+ geometry.getType()
						+ " does not match table geometry type of "
						+ table.getGeometryType() + ".");
			}
		}
	}

	/**
	 * @param geometry the geometry to set
	 */
	private void setGeometry(final Geometry geometry) {
		this.geometry = geometry;
	}

	/**
	 * @param attributes the attributes to set
	 */
	private void setAttributes(final Map<String, Object> attributes) {
		// A null or empty map clears all existing entries, while a non-empty map is merged in and
		// overwrites keys that are already present.
		if ((attributes != null) && (attributes.size() > 0)) {
			this.attributes.putAll(attributes);
		} else {
			this.attributes.clear();
		}
	}
}
