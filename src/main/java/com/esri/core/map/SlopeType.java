package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;

/**
 * The slope type.
 */
public enum SlopeType {

	/**
	 * The SlopeType "none".
	 */
	NONE(0),

	/**
	 * The SlopeType "Degree".
	 */
	DEGREE(1),

	/**
	 * The SlopeType "Percent Rise".
	 */
	PERCENT_RISE(2),

	/**
	 * The SlopeType "Scaled".
	 */
	SCALED(3);

	private final int value;
	private SlopeType(int v) {
		value = v;
	}

	/**
	 * Serializes the slope type to JSON.
	 * @param writer - The json generator of an object in progress.
	 * @throws Exception if the serialization fails for any reason.
	 */
	public final void toJson(JsonGenerator writer) throws Exception {
		// Writes the numeric value, not the name, e.g. PERCENT_RISE gives slopeType 2. The writer
		// must be inside an open object.
		GeometryJsonUtils.writeIntField(writer, "slopeType", value);
	}
}
