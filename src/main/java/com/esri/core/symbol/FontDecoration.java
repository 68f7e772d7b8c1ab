package com.esri.core.symbol;

import java.util.Locale;

/**
 * <code>FontDecoration</code> defined as an enumeration to describe the text
 * decoration options for a TextSymbol.
 */
public enum FontDecoration {
	/**
	 * LINE_THROUGH carries a hyphenated label because its lowercased name would be "line_through".
	 * The others use their lowercased names.
	 */
	LINE_THROUGH("line-through"), UNDERLINE, NONE;

	private String label = null;

	FontDecoration() {
	}

	FontDecoration(String label) {
		this.label = label;
	}

	/**
	 * Converts the string to its corresponding FontDecoration value.
	 * 
	 * @param str
	 *            a String representation of the enumeration
	 * @return one of the enumeration values or null if the string does not
	 *         match the enumeration.
	 */
	public static FontDecoration fromString(String str) {
		if (str == null)
			return null;
		for (FontDecoration symType : FontDecoration.values()) {
			// Matches against toString, so "line-through" parses but "line_through" gives null.
			if (str.equalsIgnoreCase(symType.toString())) {
				return symType;
			}
		}
		return null;
	}

	/**
	 * Gets the string representation of this enumeration value.
	 * 
	 * @return String representation of the enum
	 */
	@Override
	public final String toString() {
		if (label == null)
			return name().toLowerCase(Locale.ENGLISH);
		else
			return label;
	}
}
