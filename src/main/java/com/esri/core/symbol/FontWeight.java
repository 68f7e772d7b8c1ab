package com.esri.core.symbol;

import java.util.Locale;

/**
 * <code>FontWeight</code> defined as an enumeration to describe the font weight
 * options for a TextSymbol.
 */
public enum FontWeight {
	/**
	 * Text forms are the lowercased names, "bold" and "normal".
	 */
	BOLD, NORMAL;;

	/**
	 * Converts the string to its corresponding FontWeight value.
	 * 
	 * @param str
	 *            a String representation of the enumeration
	 * @return one of the enumeration values or null if the string does not
	 *         match the enumeration.
	 */
	public static FontWeight fromString(String str) {
		if (str == null)
			return null;
		for (FontWeight symType : FontWeight.values()) {
			// Matching ignores case. Unknown text gives null rather than an exception, so callers
			// must handle null.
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
		return name().toLowerCase(Locale.ENGLISH);
	}
}
