package com.esri.core.map;

/**
 * Represents a resampling process type.
 */
public enum ResamplingProcessType {

	/**
	 * The ResamplingProcessType "unknown".
	 */
	RSP_UNKNOWN("RSP_Unknown", -1),

	/**
	 * The ResamplingProcessType "Bilinear Interpolation".
	 */
	RSP_BILINEAR_INTERPOLATION("RSP_BilinearInterpolation", 1),

	/**
	 * The ResamplingProcessType "Cubic Convolution".
	 */
	RSP_CUBIC_CONVOLUTION("RSP_CubicConvolution", 2),

	/**
	 * The ResamplingProcessType "Majority".
	 */
	RSP_MAJORITY("RSP_Majority", 3),

	/**
	 * The ResamplingProcessType "Nearest neighbor".
	 */
	RSP_Nearest_Neighbor("RSP_NearestNeighbor", 0);

	/**
	 * label is the form used by toString and fromString; value is the form used by toInt and
	 * fromValue.
	 */
	private final String label;
	private final int value;

	ResamplingProcessType(String label, int value) {
		this.label = label;
		this.value = value;
	}

	@Override
	public final String toString() {
		return label;
	}

	public final int toInt() {
		return value;
	}

	/**
	 * Returns ResamplingProcessType from int value.
	 *
	 * @param value
	 *            the representative int value of the ResamplingProcessType.
	 * @return the ResamplingProcessType based on the int value, if any, or null
	 *         if no match.
	 */
	public static ResamplingProcessType fromValue(int value) {
		// Matches on value, not ordinal: RSP_Nearest_Neighbor is declared last but has value 0,
		// and RSP_UNKNOWN has -1.
		for (ResamplingProcessType me : values()) {
			if (value == me.value) {
				return me;
			}
		}

		return null;
	}

	/**
	 * Returns the ResamplingProcessType from string. If
	 * ResamplingProcessType not found, or argument is null return null.
	 *
	 * @param toString
	 *            the string representation of the ResamplingProcessType.
	 * @return the ResamplingProcessType based on the string value, if any, or
	 *         null if no match.
	 */
	public static ResamplingProcessType fromString(String toString) {
		if (toString != null)
			for (ResamplingProcessType rspt : values()) {
				// Case-sensitive match on the label, so "RSP_Majority" resolves but the constant
				// name "RSP_MAJORITY" gives null.
				if (toString.equals(rspt.label)) {
					return rspt;
				}
			}
		return null;
	}
}
