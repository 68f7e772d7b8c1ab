/*
 * Formats date attribute values for popups with a SimpleDateFormat whose pattern comes from a
 * fixed set of named formats. The default constructor creates the formatter.
 * setFormat(DATE_FORMAT) then rewrites that same formatter's pattern and records the chosen name,
 * which PopupFormatValue.toJson writes out.
 */
package com.esri.core.map.popup;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Specifies the format of value of date field
 */
public class PopupDateFormatValue extends PopupFormatValue
{

	SimpleDateFormat dateFormatter = null;
	
	/**
	 * Only setFormat(DATE_FORMAT) sets this; replacing the formatter through
	 * setFormat(SimpleDateFormat) leaves it unchanged.
	 */
	DATE_FORMAT  formatType = null;
	
	public enum DATE_FORMAT {
		SHORTDATE, 
		SHORTDATELE, 
		
		LONGMONTHDAYYEAR, 
		DAYSHORTMONTHYEAR, 
		
		LONGDATE, 
		
		SHORTDATELONGTIME, 
		SHORTDATELELONGTIME, 
		
		SHORTDATESHORTTIME, 
		SHORTDATELESHORTTIME, 
		
		SHORTDATESHORTTIME24, 
		SHORTDATELESHORTTIME24, 
		
		SHORTMONTHYEAR,
		LONGMONTHYEAR, 
		
		YEAR;
		
		/**
		 * Matches names ignoring case, so "shortDate" yields SHORTDATE; null or an unknown name
		 * gives null.
		 */
		public static DATE_FORMAT fromString(String value)
		{
			if (value==null) return null;
			
			for (DATE_FORMAT df : DATE_FORMAT.values()) {
				if (value.equalsIgnoreCase(df.toString())) {
					return df;
				}
			}
			return null;
		}
	}

	public PopupDateFormatValue()
	{
		dateFormatter = new SimpleDateFormat();
	}
	
	public PopupDateFormatValue(DATE_FORMAT format)
	{
		// Must run first so the formatter exists before setFormat applies a pattern to it.
		this();
		setFormat(format);
	}
	
	public SimpleDateFormat getFormat()
	{
		return dateFormatter;
	}
	
	public void setFormat(SimpleDateFormat format)
	{
		dateFormatter = format;
	}
	
	public void setFormat(DATE_FORMAT format)
	{
		// Names ending in LE put the day before the month, and the 24 variants use HH (0–23)
		// instead of h with an AM/PM marker. A null format throws NullPointerException from the
		// switch.
		switch (format) {
		case SHORTDATE:
			dateFormatter.applyPattern("MM/dd/yyyy");
			break;
		case SHORTDATELE:
			dateFormatter.applyPattern("dd/MM/yyyy");
			break;
		case LONGMONTHDAYYEAR:
			dateFormatter.applyPattern("MMMM dd, yyyy");
			break;
		case DAYSHORTMONTHYEAR:
			dateFormatter.applyPattern("dd MMM yyyy");
			break;
		case LONGDATE:
			dateFormatter.applyPattern("EEEE, MMMM dd, yyyy");
			break;
		case SHORTDATELONGTIME:
			dateFormatter.applyPattern("MM/dd/yyyy h:mm:ss a");
			break;
		case SHORTDATELELONGTIME:
			dateFormatter.applyPattern("dd/MM/yyyy h:mm:ss a");
			break;
		case SHORTDATESHORTTIME:
			dateFormatter.applyPattern("MM/dd/yyyy h:mm a");
			break;
		case SHORTDATELESHORTTIME:
			dateFormatter.applyPattern("dd/MM/yyyy h:mm a");
			break;
		case SHORTDATESHORTTIME24:
			dateFormatter.applyPattern("MM/dd/yyyy HH:mm");
			break;
		case SHORTDATELESHORTTIME24:
			dateFormatter.applyPattern("dd/MM/yyyy HH:mm");
			break;
		case SHORTMONTHYEAR:
			dateFormatter.applyPattern("MMM yyyy");
			break;
		case LONGMONTHYEAR:
			dateFormatter.applyPattern("MMMM yyyy");
			break;
		case YEAR:
			dateFormatter.applyPattern("yyyy");
			break;
		}
		formatType = format;
	}
	
	@Override
	public String formattedValue(Object value)
	{
		if (value == null)
			return "";
		// Long values are taken as milliseconds since the epoch; other numeric types such as
		// Integer fall through to toString unformatted.
		if (value instanceof Long)
			return dateFormatter.format(new Date((Long)value));
		if (value instanceof Date)
			return dateFormatter.format((Date)value);
		return value.toString();
	}
}
