package com.esri.core.map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The RangeDomain class provides range values (a set of numeric values) for
 * specifying valid range of values for a field.
 */
public class RangeDomain extends Domain {

	/**
	 * Bounds are compared and hashed by their bit patterns, so two NaN bounds are equal while 0.0
	 * and -0.0 are not.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The minimum value of the RangeDomain.
	 */
	private double minValue;

	/**
	 * The maximum value of the RangeDomain.
	 */
	private double maxValue;

	/**
	 * Constructor with parameters.
	 *
	 * @param domainName
	 *            the name of the RangeDomain.
	 * @param minV
	 *            the minimum value to specify as the range start.
	 * @param maxV
	 *            the maximum value to specify as the range end.
	 */
	public RangeDomain(String domainName, double minV, double maxV) {
		// No check is made that minV is at most maxV; both values are stored as given.
		this.domainName = domainName;
		this.minValue = minV;
		this.maxValue = maxV;
	}

	/**
	 * Default constructor.
	 */
	public RangeDomain() {
	}

	/**
	 * Returns the minimum value of the RangeDomain.
	 *
	 * @return the minimum value of the RangeDomain.
	 */
	public double getMinValue() {
		return minValue;
	}

	/**
	 * Returns the maximum value of the RangeDomain.
	 *
	 * @return the maximum value of the RangeDomain.
	 */
	public double getMaxValue() {
		return maxValue;
	}

	@Override
	public String toString() {
		return "RangeDomain: [ domainName:" + domainName + ", minValue:"
				+ minValue + ", maxValue:" + maxValue + " ]";
	}

	/**
	 * Deserializes the object from JSON.
	 *
	 * @param jsonParser
	 *            the parser pointing at the array that holds the minimum and
	 *            maximum values.
	 * @return the deserialized object, or null if the parser is not at the
	 *         start of an array.
	 * @throws Exception
	 *             if reading from the parser fails.
	 */
	public static RangeDomain fromJson(JsonParser jsonParser)
			throws Exception {
		// The domain name is never read here, so a parsed domain keeps whatever name the default
		// constructor leaves.
		RangeDomain rd = new RangeDomain();
		JsonToken token = jsonParser.e();
		if (token != JsonToken.START_ARRAY) {
			return null;
		}

		// Parse fields
		while (jsonParser.b() != JsonToken.END_ARRAY) {
			rd.minValue = jsonParser.x();
			jsonParser.b();
			rd.maxValue = jsonParser.x();
		}

		return rd;
	}

	/**
	 * Hashes the same bit patterns equals compares, so equal domains always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		long temp;
		temp = Double.doubleToLongBits(maxValue);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(minValue);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		RangeDomain other = (RangeDomain) obj;
		if (Double.doubleToLongBits(maxValue) != Double
				.doubleToLongBits(other.maxValue))
			return false;
		if (Double.doubleToLongBits(minValue) != Double
				.doubleToLongBits(other.minValue))
			return false;
		return true;
	}
}
