/*
 * Models chart media for a popup: an array of field names plus an optional normalizing field,
 * reported as the CHART value type. equals and hashCode compare the array element by element,
 * together with the normalize field, so two instances built from equal arrays are equal.
 */
package com.esri.core.map.popup;

import java.util.Arrays;

public class PopupChartMediaValue extends PopupMediaValue{
	String[] fields;
	String normalizeField;
	/**
	* @return the fields
	*/
	public String[] getFields() {
		return fields;
	}
	/**
	* @param fields the fields to set
	*/
	public void setFields(String[] fields) {
		// Keeps the given array itself, so changing that array later also changes what equals and
		// hashCode return.
		this.fields = fields;
	}
	/**
	* @return the normalizeField
	*/
	public String getNormalizeField() {
		return normalizeField;
	}
	/**
	* @param normalizeField the normalizeField to set
	*/
	public void setNormalizeField(String normalizeField) {
		this.normalizeField = normalizeField;
	}
	
	@Override
	public VALUE_TYPE getType() {
		return VALUE_TYPE.CHART;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(fields);
		result = prime * result
				+ ((normalizeField == null) ? 0 : normalizeField.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PopupChartMediaValue other = (PopupChartMediaValue) obj;
		if (!Arrays.equals(fields, other.fields))
			return false;
		if (normalizeField == null) {
			if (other.normalizeField != null)
				return false;
		} else if (!normalizeField.equals(other.normalizeField))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Only the fields appear here; normalizeField is left out of the text.
		return "PopupChartMediaValue [Fields=" + Arrays.toString(fields) + "]";
	}
}
