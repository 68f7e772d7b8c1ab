package com.esri.core.tasks.query;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.TextUtils;

import java.io.IOException;
import java.io.StringWriter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;

/**
 * Output statistics that will be calculated when a query is executed
 */
public class OutStatistics {

	/** The type of statistics being calculated. See Type for OutStatistics. */

	Type type;

	/* The name of the field on which the statistic is calculated. */
	String onStatisticField;

	/** The output name of the field that stores the calculated statistics */
	String outStatisticFieldName;

	/** Type of the statistics being calculated */
	public enum Type {
		/** Count of values */
		COUNT,
		/** Sum of values */
		SUM,
		/** Minimum value */
		MIN,
		/** Maximum value */
		MAX,
		/** Average */
		AVG,
		/** Standard deviation */
		STDDEV,
		/** Variance */
		VAR;
	}

	/**
	 * Constructor of OutStatistics
	 * 
	 * @param type
	 *            Type of the statistics
	 * @param onStatisticField
	 *            Field for who's values the statistics will be calculated
	 * @param outStatisticFieldName
	 *            Name of statistics values
	 */
	public OutStatistics(Type type, String onStatisticField,
			String outStatisticFieldName) {
		this.type = type;
		this.onStatisticField = onStatisticField;
		this.outStatisticFieldName = outStatisticFieldName;
	}

	/**
	 * Returns the type of statistics, See {@link Type}.
	 * 
	 * @return the type
	 */
	public Type getType() {
		return type;
	}

	/**
	 * Sets the type of statistics, See {@link Type}.
	 * 
	 * @param type
	 *            the type to set
	 */
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * The name of the field on which the statistic is calculated.
	 * 
	 * @return the onStatisticField
	 */
	public String getOnStatisticField() {
		return onStatisticField;
	}

	/**
	 * The name of the field on which the statistic is calculated.
	 * 
	 * @param onStatisticField
	 *            the onStatisticField to set
	 */
	public void setOnStatisticField(String onStatisticField) {
		this.onStatisticField = onStatisticField;
	}

	/**
	 * Gets the name of the field that stores the calculated statistics.
	 * 
	 * @return the outStatisticFieldName
	 */
	public String getOutStatisticFieldName() {
		return outStatisticFieldName;
	}

	/**
	 * Sets the name of the field that stores the calculated statistics.
	 * 
	 * @param outStatisticFieldName
	 *            the outStatisticFieldName to set
	 */
	public void setOutStatisticFieldName(String outStatisticFieldName) {
		this.outStatisticFieldName = outStatisticFieldName;
	}

	/**
	 * Returns whether the OutStatistics structure has valid data or not
	 * 
	 * @return true if OutStatistics structure is empty otherwise false
	 */
	public boolean isEmpty() {
		// Empty only when all three are unset. Any one field being set makes the object serialise.
		return (type == null)
				&& (TextUtils.isEmpty(onStatisticField))
				&& (TextUtils.isEmpty(outStatisticFieldName));
	}

	/**
	 * Returns null when empty. Otherwise only the fields that are set are written, for example SUM
	 * on "POP" into "TOTAL" gives
	 * {"statisticType":"sum","onStatisticField":"POP","outStatisticFieldName":"TOTAL"}.
	 */
	public String toJson() {
		if (isEmpty()) {
			return null;
		}
		StringWriter writer = new StringWriter();
		try {
			JsonGenerator jg = GeometryJsonUtils.createGenerator(writer);
			jg.writeStartObject();
			if (type != null) {
				// The constant name is lowercased, so STDDEV is written as "stddev".
				jg.writeStringField("statisticType", type.toString().toLowerCase());
			}

			if (!TextUtils.isEmpty(onStatisticField)) {
				jg.writeStringField("onStatisticField", onStatisticField);
			}
			if (!TextUtils.isEmpty(outStatisticFieldName)) {
				jg.writeStringField("outStatisticFieldName", outStatisticFieldName);
			}
			jg.writeEndObject();
			// Closing the generator flushes its output into the writer. Without this the returned
			// string can be incomplete.
			jg.close();
		} catch (JsonGenerationException e) {
			// On a generation error the stack trace is printed and whatever text was written so
			// far is returned.
			ThrowableExtension.printStackTrace(e);
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return writer.toString();
	}

	/**
	 * Calculates the hash code.
	 */
	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, so equal objects hash equally.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((onStatisticField == null) ? 0 : onStatisticField.hashCode());
		result = prime
				* result
				+ ((outStatisticFieldName == null) ? 0 : outStatisticFieldName
						.hashCode());
		// Enum hash codes are identity-based, so this value is stable within one JVM run but can
		// differ between runs.
		result = prime * result + ((type != null) ? type.hashCode() : 0);
		return result;
	}

	/**
	 * Checks if this OutStatistics object is equals to the supplied object.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass instance never equals an OutStatistics.
		if (getClass() != obj.getClass())
			return false;
		OutStatistics other = (OutStatistics) obj;
		if (onStatisticField == null) {
			if (other.onStatisticField != null)
				return false;
		} else if (!onStatisticField.equals(other.onStatisticField))
			return false;
		if (outStatisticFieldName == null) {
			if (other.outStatisticFieldName != null)
				return false;
		} else if (!outStatisticFieldName.equals(other.outStatisticFieldName))
			return false;
		// Enum constants are singletons, so comparing references is enough.
		if (type != other.type)
			return false;
		return true;
	}
}
