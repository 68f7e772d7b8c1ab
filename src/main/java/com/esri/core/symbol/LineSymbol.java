package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * Base for line symbols. Color is a packed ARGB int defaulting to opaque green, width defaults to
 * 0 and antialiasing is on.
 */
public abstract class LineSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	int color = android.graphics.Color.argb(255, 0, 255, 0);
	float width;
	boolean antiAlias = true;

	public LineSymbol() {
	}

	public LineSymbol(JsonNode json) throws Exception {
		this.color = GeometryJsonUtils.getColorValue(json, "color", this.color);
		// Missing keys keep the current values. antiAlias is neither read from JSON nor written to
		// it.
		this.width = GeometryJsonUtils.getFloatValue(json, "width", this.width);
	}

	/**
	 * Retrieves the color for the line.
	 * 
	 * @return color for the line
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Sets the color for the line.
	 * 
	 * @param color
	 *            line color
	 */
	public LineSymbol setColor(int color) {
		this.color = color;
		return this;
	}

	/**
	 * Retrieves the width of the line.
	 * 
	 * @return width
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Sets the width of the line.
	 * 
	 * @param width
	 *            line width
	 */
	public LineSymbol setWidth(float width) {
		this.width = width;
		return this;
	}

	/**
	 * Gets the alpha component of the color for the line.
	 * 
	 * @return alpha
	 */
	public int getAlpha() {
		return android.graphics.Color.alpha(color);
	}

	/**
	 * Sets the alpha component of the color for the line. <br>
	 * An alpha component of 255 is completely opaque and 0 completely
	 * transparent.
	 * 
	 * @param alpha
	 *            the alpha value to set
	 */
	public LineSymbol setAlpha(int alpha) {
		// Replaces only the top byte, keeping the low 8 bits of alpha. For example, alpha 128 on
		// 0xFF00FF00 gives 0x8000FF00, and alpha 256 gives alpha 0.
		color = (alpha << 24) | (color & 0x00FFFFFF);
		return this;
	}

	/**
	 * Returns the flag to rendering the lines with anti-aliasing
	 * 
	 * @return antialias rendering
	 */
	public boolean isAntiAlias() {
		return antiAlias;
	}

	/**
	 * Set the flag to rendering the lines with antialiasing. Default setting is
	 * true.
	 * 
	 * @param antiAlias
	 *            on or off
	 */
	public LineSymbol setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
		return this;
	}

	/**
	 * Writes the color and width fields.
	 */
	void writeJson(JsonGenerator generator) throws Exception {
		GeometryJsonUtils.writeColorField(generator, "color", color);
		// Writes the same keys the JSON constructor reads, so color and width survive a round
		// trip.
		GeometryJsonUtils.writeFloatField(generator, "width", width);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (antiAlias ? 1231 : 1237);
		result = prime * result + color;
		result = prime * result + Float.floatToIntBits(width);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so subclasses with equal base fields are still unequal.
		if (getClass() != obj.getClass())
			return false;
		LineSymbol other = (LineSymbol) obj;
		if (antiAlias != other.antiAlias)
			return false;
		if (color != other.color)
			return false;
		if (width != other.width)
			return false;
		return true;
	}
}
