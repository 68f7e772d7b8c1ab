package com.esri.core.renderer;

import java.util.Locale;

/**
 * Lists the ways a rotation value can be interpreted.
 * 
 */
public enum RotationType {

	ARITHMETIC,

	GEOGRAPHIC;

	/**
	 * Matching ignores case, so "geographic" gives GEOGRAPHIC. Null or unknown text gives null.
	 */
	public static RotationType fromString(String v) {
		if (v == null)
			return null;

		for (RotationType e : values()) {
			if (v.equalsIgnoreCase(e.toString())) {
				return e;
			}
		}

		return null;
	}

	public final String getValue() {
		return name().toLowerCase(Locale.ENGLISH);
	}

}
