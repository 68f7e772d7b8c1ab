package com.esri.core.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A representing relationship in geodatabase tables.
 * 
 */
public class Relationship {

	int id;
	String name;
	private int relatedTableId;
	String keyField;
	Cardinality cardinality;
	Role role;
	boolean composite;
	private Geodatabase geodatabase;
	private GeodatabaseFeatureTable relatedTable;

	/**
	 * The identifier for the relationship.
	 * 
	 * @return the identifier for the relationship.
	 */
	public int getId() {
		return id;
	}

	/**
	 * The name of the relationship.
	 * 
	 * @return the name of the relationship.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The key field in the relationship.
	 * 
	 * @return the key field in the relationship.
	 */
	public String getKeyField() {
		return keyField;
	}

	/**
	 * The cardinality of the relationship.
	 * 
	 * @return the cardinality of the relationship.
	 */
	public Cardinality getCardinality() {
		return cardinality;
	}

	/**
	 * The role of the relationship.
	 * 
	 * @return the role of the relationship.
	 */
	public Role getRole() {
		return role;
	}

	/**
	 * If this is a composite relationship.
	 * 
	 * @return If this is a composite relationship.
	 */
	public boolean isComposite() {
		return composite;
	}

	/**
	 * The related table instance.
	 * 
	 * @return the related table instance.
	 */
	public GeodatabaseFeatureTable getRelatedTable() {
		// A table set through setRelatedTable is returned first. Otherwise the geodatabase tables
		// are searched by layer id on every call, and the match is not stored. Returns null when
		// no table has relatedTableId.
		if (relatedTable != null)
			return relatedTable;
		for (GeodatabaseFeatureTable table : geodatabase.getGeodatabaseTables()) {
			if (table.getLayerServiceInfo().getId() == relatedTableId)
				return table;
		}
		return null;
	}

	int getRelatedTableId() {
		return relatedTableId;
	}

	void setRelatedTable(GeodatabaseFeatureTable table) {
		relatedTable = table;
	}

	public static List<Relationship> listFromJson(JsonParser jp, Geodatabase gdb)
			throws Exception {
		// Rejected up front because every parsed Relationship keeps this geodatabase for
		// getRelatedTable.
		if (gdb == null)
			throw new RuntimeException("Geodatabase can't be null.");

		// Returns null, not an empty list, when the parser is not at an object start. Only the
		// "relationships" member adds entries.
		List<Relationship> result = new ArrayList<Relationship>();
		if (!GeometryJsonUtils.isStartObject(jp))
			return null;
		String name = null;
		while (jp.b() != JsonToken.END_OBJECT) {
			name = jp.g();
			jp.b();
			if ("relationships".equals(name)) {
				if (jp.e() == JsonToken.START_ARRAY) {
					while (jp.b() != JsonToken.END_ARRAY) {
						result.add(fromJson(jp, gdb));
					}
				}
			} else {
				jp.c();
			}
		}

		return result;
	}

	public static Relationship fromJson(JsonParser jp, Geodatabase gdb)
			throws Exception {
		if (!GeometryJsonUtils.isStartObject(jp))
			throw new RuntimeException("Illegal format for relationships.");

		String name = null;
		// Missing members keep their defaults: 0 for ids, null for strings, false for composite.
		// An unrecognized cardinality or role string becomes null rather than an error.
		Relationship result = new Relationship();
		result.geodatabase = gdb;
		while (jp.b() != JsonToken.END_OBJECT) {
			name = jp.g();
			jp.b();
			if ("id".equals(name)) {
				result.id = jp.t();
			} else if ("name".equals(name)) {
				result.name = jp.k();
			} else if ("relatedTableId".equals(name)) {
				result.relatedTableId = jp.t();
			} else if ("cardinality".equals(name)) {
				result.cardinality = Cardinality.get(jp.k());
			} else if ("role".equals(name)) {
				result.role = Role.get(jp.k());
			} else if ("keyField".equals(name)) {
				result.keyField = jp.k();
			} else if ("composite".equals(name)) {
				result.composite = jp.z();
			} else {
				jp.c();
			}
		}
		return result;
	}

	/**
	 * Cardinality enum.
	 * 
	 */
	public enum Cardinality {
		ONE_TO_ONE("esriRelCardinalityOneToOne"), ONE_TO_MANY(
				"esriRelCardinalityOneToMany"), MANY_TO_MANY(
				"esriRelCardinalityManyToMany");

		String value;

		Cardinality(String v) {
			value = v;
		}

		/**
		 * Returns the value of the Cardinality.
		 * 
		 * @return the value of the Cardinality.
		 */
		public final String getValue() {
			return value;
		}

		@Override
		public final String toString() {
			// For example, ONE_TO_MANY prints as ONE_TO_MANY(esriRelCardinalityOneToMany).
			return super.toString() + "(" + value + ")";
		}

		/**
		 * Returns the Cardinality from a non-null String instance.
		 * 
		 * @param v
		 *            a non-null String instance.
		 * @return the Cardinality from a non-null String instance.
		 */
		public static Cardinality get(String v) {
			// The match is exact and case-sensitive against the stored string. No match gives
			// null.
			for (Cardinality d : Cardinality.values()) {
				if (d.value.equals(v))
					return d;
			}
			return null;
		}
	}

	/**
	 * Role enum.
	 * 
	 */
	public enum Role {
		ORIGIN("esriRelRoleOrigin"), DESTINATION("esriRelRoleDestination");

		String value;

		Role(String v) {
			value = v;
		}

		/**
		 * Returns the value of the Role.
		 * 
		 * @return the value of the Role.
		 */
		public final String getValue() {
			return value;
		}

		@Override
		public final String toString() {
			return super.toString() + "(" + value + ")";
		}

		/**
		 * Returns the Role from a non-null String instance.
		 * 
		 * @param v
		 *            a non-null String instance.
		 * @return the Role from a non-null String instance.
		 */
		public static Role get(String v) {
			// The match is exact and case-sensitive against the stored string. No match gives
			// null.
			for (Role d : Role.values()) {
				if (d.value.equals(v))
					return d;
			}
			return null;
		}
	}

	@Override
	public String toString() {
		return "Relationship [id=" + id + ", name=" + name + "]";
	}
}
