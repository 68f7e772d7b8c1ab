package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base for point symbols: rotation in degrees, size, and offset from the point, all floats
 * defaulting to 0.
 */
public abstract class MarkerSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	float angle = 0.0f;
	float height;
	float width;
	float offsetX;
	float offsetY;
	int alpha = 255;

	public MarkerSymbol() {
	}

	/**
	 * 
	 * @param json
	 *            the JSON node to read the marker fields from
	 * @exception IllegalArgumentException
	 *                if the <code>json</code> JsonNode is null
	 */
	public MarkerSymbol(JsonNode json) throws IllegalArgumentException {
		// Fails with IllegalArgumentException before any field lookup is attempted.
		if (json == null)
			throw new IllegalArgumentException("The JsonNode object is null.");
		// Each missing key keeps the field's current value, which is 0 in every case here.
		this.offsetX = GeometryJsonUtils.getFloatValue(json, "xoffset", this.offsetX);
		this.offsetY = GeometryJsonUtils.getFloatValue(json, "yoffset", this.offsetY);
		this.width = GeometryJsonUtils.getFloatValue(json, "width", this.width);
		this.height = GeometryJsonUtils.getFloatValue(json, "height", this.height);		
		this.angle = GeometryJsonUtils.getFloatValue(json, "angle", this.angle);
	}

	/**
	 * Copies only angle, size and offsets, and rejects a null source with
	 * IllegalArgumentException.
	 */
	public MarkerSymbol(MarkerSymbol symbol) {
		if (symbol == null)
			throw new IllegalArgumentException("The MarkerSymbol object is null.");
		this.angle = symbol.angle;
		this.height = symbol.height;
		this.width = symbol.width;
		this.offsetX = symbol.offsetX;
		this.offsetY = symbol.offsetY;
	}

	/**
	 * Gets the angle of rotation of the symbol in degrees.
	 * 
	 * @return the angle of rotation
	 */
	public float getAngle() {
		return angle;
	}

	/**
	 * Sets the angle of rotation for the symbol in degrees.
	 * 
	 * @param degrees
	 *            angle of rotation
	 */
	public MarkerSymbol setAngle(float degrees) {
		this.angle = degrees;
		return this;
	}

	/**
	 * Gets the width of the marker symbol.
	 * 
	 * @return width
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Sets the width of the marker symbol.
	 * 
	 * @param width
	 *            the width to set
	 */
	protected void setWidth(float width) {
		this.width = width;
	}

	/**
	 * Gets the height of the marker symbol.
	 * 
	 * @return height
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Sets the height of the marker symbol.
	 * 
	 * @param height
	 *            the height to set
	 */
	protected void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Returns the horizontal offset of the marker with that of the x, y
	 * location. Default value is zero.
	 * 
	 * @return offset in x direction
	 */
	public float getOffsetX() {
		return offsetX;
	}

	/**
	 * Sets the horizontal offset of the marker with respect to the x, y
	 * location. Default value is zero.
	 * 
	 * @param offset
	 *            in x direction
	 */
	public MarkerSymbol setOffsetX(float offset) {
		this.offsetX = offset;
		return this;
	}

	/**
	 * Returns the vertical offset of the marker with that of the x, y location.
	 * Default value is zero.
	 * 
	 * @return offset in y direction
	 */
	public float getOffsetY() {
		return offsetY;
	}

	/**
	 * Sets the vertical offset of the marker with respect to the x, y location.
	 * Default value is zero.
	 * 
	 * @param offset
	 *            in y direction
	 */
	public MarkerSymbol setOffsetY(float offset) {
		this.offsetY = offset;
		return this;
	}

	/**
	 * Writes the offset, size and angle fields.
	 */
	void writeJson(JsonGenerator generator) throws Exception {
		// Writes the same five keys the JSON constructor reads, so these values survive a round
		// trip.
		GeometryJsonUtils.writeFloatField(generator, "xoffset", offsetX);
		GeometryJsonUtils.writeFloatField(generator, "yoffset", offsetY);
		GeometryJsonUtils.writeFloatField(generator, "width", width);
		GeometryJsonUtils.writeFloatField(generator, "height", height);
		GeometryJsonUtils.writeFloatField(generator, "angle", angle);		
	}

	/**
	 * Picks the subclass by searching the raw text for a type code: SMS, then PMS, then TS, and
	 * the first hit wins. Null, empty or unmatched text gives null.
	 */
	public static MarkerSymbol fromJson(String json) throws Exception {
		if (json == null || json.isEmpty())
			return null;
		JsonNode rootNode = new ObjectMapper().a().a(json).D();
		if (json.contains("esriSMS"))
			return new SimpleMarkerSymbol(rootNode);
		else if (json.contains("esriPMS"))
			return new PictureMarkerSymbol(rootNode);
		else if (json.contains("esriTS"))
			return new TextSymbol(rootNode);
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// hashCode and equals both compare float bit patterns, so NaN equals NaN while 0.0 and
		// -0.0 differ.
		result = prime * result + Float.floatToIntBits(height);
		result = prime * result + Float.floatToIntBits(offsetX);
		result = prime * result + Float.floatToIntBits(offsetY);
		result = prime * result + Float.floatToIntBits(width);
		result = prime * result + Float.floatToIntBits(angle);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so different marker subclasses are never equal.
		if (getClass() != obj.getClass())
			return false;
		MarkerSymbol other = (MarkerSymbol) obj;
		if (Float.floatToIntBits(height) != Float.floatToIntBits(other.height))
			return false;
		if (Float.floatToIntBits(offsetX) != Float.floatToIntBits(other.offsetX))
			return false;
		if (Float.floatToIntBits(offsetY) != Float.floatToIntBits(other.offsetY))
			return false;
		if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width))
			return false;
		if (Float.floatToIntBits(angle) != Float.floatToIntBits(other.angle))
			return false;
		return true;
	}
}
