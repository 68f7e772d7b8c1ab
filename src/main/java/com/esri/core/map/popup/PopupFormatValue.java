/*
 * Base for popup field formatting, with a JSON reader that builds either a date or a number
 * subclass and a writer that emits the matching keys. fromJson picks the subclass from the first
 * recognised key. toJson writes the date name in lower case, which fromJson's upper-casing maps
 * back. The static getters lazily create number formatters that are then shared.
 */
package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.google.a.a.a.a.a.a_2;

import java.io.StringWriter;
import java.text.ParseException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Specifies the format of value of field
 */
public abstract class PopupFormatValue {
	private static PopupNumberFormatValue defaultObjectIDFormatter;

	/**
	 * Created on the first call and returned as the same instance afterwards, with digit
	 * separators off; a change made by any caller is seen by all.
	 */
	public static PopupNumberFormatValue getDefaultObjectIDFormatter() {
		if (defaultObjectIDFormatter != null)
			return defaultObjectIDFormatter;
		defaultObjectIDFormatter = new PopupNumberFormatValue();
		defaultObjectIDFormatter.setDigitSeparator(false);
		return defaultObjectIDFormatter;
	}

	private static PopupNumberFormatValue defaultNumericFormatter;

	public static PopupNumberFormatValue getDefaultNumericFormatter() {
		if (defaultNumericFormatter != null)
			return defaultNumericFormatter;
		defaultNumericFormatter = new PopupNumberFormatValue();
		return defaultNumericFormatter;
	}

	public static PopupFormatValue fromJson(JsonParser parser) throws Exception {
		if (!GeometryJsonUtils.isStartObject(parser))
			throw new EsriServiceException("This response cannot be parsed.");
		// Stays null when the object has no dateFormat, places or digitSeparator key, so callers
		// may receive null.
		PopupFormatValue fv = null;
		while (parser.b() != JsonToken.END_OBJECT) {
			String fieldNameStr = parser.g();
			parser.b();
			if ("dateFormat".equals(fieldNameStr)) {
				// The first recognised key fixes the subclass: a dateFormat after a number key is
				// ignored, and number keys after a dateFormat fail the instanceof checks below.
				if (fv == null) {
					PopupDateFormatValue.DATE_FORMAT df = PopupDateFormatValue.DATE_FORMAT.SHORTDATE;
					try {
						// Upper-casing matches the enum name, e.g. "longMonthYear" becomes
						// LONGMONTHYEAR; an unmatched name throws IllegalArgumentException and
						// SHORTDATE is kept.
						df = PopupDateFormatValue.DATE_FORMAT.valueOf(parser.k().toUpperCase());
					} catch (IllegalArgumentException e) {
						a_2.a(e);
					}
					fv = new PopupDateFormatValue(df);
				}
			} else if ("places".equals(fieldNameStr)) {
				if (fv == null)
					fv = new PopupNumberFormatValue();
				if (fv instanceof PopupNumberFormatValue && parser.e() == JsonToken.VALUE_NUMBER_INT) {
					int place = parser.t();
					((PopupNumberFormatValue) fv).setPlaces(place);
				} else if (fv instanceof PopupNumberFormatValue && parser.e() != JsonToken.VALUE_NULL){
					// Non-integer tokens are read as text, so a quoted "2" gives 2 places; text
					// that is not a whole number throws NumberFormatException out of this method.
					int place = Integer.parseInt(parser.k());
					((PopupNumberFormatValue) fv).setPlaces(place);
				}
				
			} else if ("digitSeparator".equals(fieldNameStr)) {
				if (fv == null)
					fv = new PopupNumberFormatValue();
				if (fv instanceof PopupNumberFormatValue)
					((PopupNumberFormatValue) fv).setDigitSeparator(parser
							.z());
			} else
				parser.c();
		}
		return fv;
	}

	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator json = GeometryJsonUtils.createGenerator(writer);
		json.c();

		if (this instanceof PopupDateFormatValue) {
			PopupDateFormatValue dv = (PopupDateFormatValue) this;
			// A date value whose pattern came only from a SimpleDateFormat has no formatType, so
			// its object is written with no keys.
			if (dv.getFormat() != null && dv.formatType != null) {
				json.a("dateFormat", dv.formatType.toString().toLowerCase());
			}
		} else if (this instanceof PopupNumberFormatValue) {
			PopupNumberFormatValue nv = (PopupNumberFormatValue) this;
			if (nv.getFormat() != null) {
				json.a("places", nv.getPlaces());
				json.a("digitSeparator", nv.getDigitSeparator());
			}
		} 
		
		json.d();
		json.close();
		String returnStr = writer.toString();
		return returnStr;

	}
	
	/**
	 * Returns formatted value for the value as per the format
	 * 
	 * @param value the value to format
	 * @return the formatted text
	 * @throws ParseException
	 */
	public abstract String formattedValue(Object value) throws ParseException;

}
