package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base for area symbols, with the fill as a packed ARGB int and an optional outline. The fill
 * defaults to fully transparent and the outline to black, width 1.
 */
public abstract class FillSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	/**
	 * The color for the fill
	 */
	int color = android.graphics.Color.argb(0, 0, 0, 0);

	/**
	 * The line symbol for the polygon edge
	 */
	LineSymbol outline = new SimpleLineSymbol(android.graphics.Color.BLACK, 1);

	public FillSymbol() {
	}

	public FillSymbol(JsonNode json) throws Exception {
		// A missing color key keeps the transparent default.
		this.color = GeometryJsonUtils.getColorValue(json, "color", this.color);
		JsonNode outlineJson = json.a("outline");
		// A missing outline key keeps the default black outline, so JSON can never clear the
		// outline.
		if (outlineJson != null)
			this.outline = new SimpleLineSymbol(outlineJson);
	}

	/**
	 * Gets the color for the fill of the surface.
	 * 
	 * @return fill color
	 */
	public int getColor() {
		return color;
	}

	/**
	 * Sets the color for the fill of the surface.
	 * 
	 * @param color
	 *            fill color
	 */
	public FillSymbol setColor(int color) {
		this.color = color;
		return this;
	}

	/**
	 * Gets the alpha component of the color filling to the surface.
	 * 
	 * @return alpha
	 */
	public int getAlpha() {
		return android.graphics.Color.alpha(color);
	}

	/**
	 * Sets the alpha component of the color filling to the surface.
	 * 
	 * @param alpha
	 *            the alpha to set
	 */
	public FillSymbol setAlpha(int alpha) {
		// Replaces only the top byte, and only the low 8 bits of alpha survive the shift. For
		// example, alpha 128 on 0xFF336699 gives 0x80336699, and alpha 256 gives alpha 0.
		color = (alpha << 24) | (color & 0x00FFFFFF);
		return this;
	}

	/**
	 * Gets the line symbol for the polygon edge.
	 * 
	 * @return the line symbol for the surface outline
	 */
	public LineSymbol getOutline() {
		return outline;
	}

	/**
	 * Sets the line symbol for the polygon edge.
	 * 
	 * @param outline
	 *            line symbol for the surface outline
	 */
	public FillSymbol setOutline(LineSymbol outline) {
		this.outline = outline;
		return this;
	}

	/**
	 * Writes the color and, if set, the outline fields.
	 */
	void writeJson(JsonGenerator generator) throws Exception {
		GeometryJsonUtils.writeColorField(generator, "color", color);
		// A null outline writes no outline field at all.
		if (outline != null) {
			generator.a("outline");
			generator.e();
			generator.c(outline.toJson());
		}
	}

	/**
	 * Picks the subclass by searching the raw text for the type code, checking SFS before PFS.
	 * Null, empty or unmatched text gives null.
	 */
	public static FillSymbol fromJson(String json) throws Exception {
		if (json == null || json.isEmpty())
			return null;
		JsonNode rootNode = new ObjectMapper().a().a(json).D();
		if (json.contains("esriSFS"))
			return new SimpleFillSymbol(rootNode);
		else if (json.contains("esriPFS"))
			return new PictureFillSymbol(rootNode);
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + color;
		result = prime * result + ((outline == null) ? 0 : outline.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so different subclasses are never equal even with the
		// same color and outline.
		if (getClass() != obj.getClass())
			return false;
		FillSymbol other = (FillSymbol) obj;
		if (color != other.color)
			return false;
		if (outline == null) {
			if (other.outline != null)
				return false;
		} else if (!outline.equals(other.outline))
			return false;
		return true;
	}
}
