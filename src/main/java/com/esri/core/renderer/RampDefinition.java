package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;

/**
 * Defines a color ramp used for Raster rendering.
 * 
 *
 */
public class RampDefinition {

	public static enum Algorithm {
		/** Hue, Saturation and Value algorithm. */
		HSV("esriHSVAlgorithm"),
		/** CIE Lab algorithm. */
		CIELab("esriCIELabAlgorithm"),
		/** Lab LCh algorithm. */
		LabLCh("esriLabLChAlgorithm");

		String value;

		Algorithm(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}

		/**
		 * Returns the wire string, not the constant name, so concatenation (as in
		 * RampDefinition.toString) shows e.g. "esriHSVAlgorithm".
		 */
		@Override
		public final String toString() {
			return value;
		}

		/**
		 * Matching is exact and case-sensitive. Any other input, null included, gives null instead
		 * of an exception.
		 */
		public static Algorithm fromString(String value) {
			if ("esriHSVAlgorithm".equals(value)) {
				return HSV;
			}
			if ("esriCIELabAlgorithm".equals(value)) {
				return CIELab;
			}
			if ("esriLabLChAlgorithm".equals(value)) {
				return LabLCh;
			}
			return null;
		}
	};

	private int fromColor;
	private int toColor;
	private Algorithm algorithm;

	/**
	 * Create a RampDefinition object.
	 * 
	 * @param fromColor
	 *            Color to paint the smallest values.
	 * @param toColor
	 *            Color to paint the largest values.
	 * @param algorithm
	 *            The Algorithm value representing color ramping algorithm.
	 * 
	 * @see Algorithm
	 */
	public RampDefinition(int fromColor, int toColor, Algorithm algorithm) {
		super();
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.algorithm = algorithm;
	}

	/**
	 * Color to paint the smallest values.
	 * 
	 * @return The fromColor value.
	 */
	public int getFromColor() {
		return fromColor;
	}

	/**
	 * Color to paint the smallest values.
	 * 
	 * @param fromColor
	 *            The fromColor to set.
	 */
	public void setFromColor(int fromColor) {
		this.fromColor = fromColor;
	}

	/**
	 * Color to paint the largest values.
	 * 
	 * @return The toColor value.
	 */
	public int getToColor() {
		return toColor;
	}

	/**
	 * Color to paint the largest values.
	 * 
	 * @param toColor
	 *            The toColor to set.
	 */
	public void setToColor(int toColor) {
		this.toColor = toColor;
	}

	/**
	 * The algorithm for color ramping
	 * 
	 * @return The algorithm value representing color ramping algorithm.
	 * 
	 * @see Algorithm
	 */
	public Algorithm getAlgorithm() {
		return algorithm;
	}

	/**
	 * The algorithm for color ramping
	 * 
	 * @param algorithm
	 *            The algorithm value representing color ramping algorithm.
	 * 
	 * @see Algorithm
	 */
	public void setAlgorithm(Algorithm algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Writes fields only and opens no object, so the caller must already be inside one.
	 */
	protected void toJson(JsonGenerator jsonGenerator) throws Exception {
		GeometryJsonUtils.writeColorField(jsonGenerator, "fromColor", fromColor);
		GeometryJsonUtils.writeColorField(jsonGenerator, "toColor", toColor);
		// Requires a non-null algorithm, since getValue is called on it directly. A definition
		// built or set with null fails here.
		jsonGenerator.a("algorithm", algorithm.getValue());
	}

	@Override
	public String toString() {
		return "RampDefinition [fromColor=" + fromColor + ", toColor="
				+ toColor + ", Algorithm=" + algorithm + "]";
	}

}
