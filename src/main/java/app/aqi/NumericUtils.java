/*
 * Numeric helpers for chart axes: stepping to the next float or double by raw-bit arithmetic,
 * tolerant comparison, one-digit rounding, right-to-left number formatting into a char buffer, and
 * tick generation. computeTicks sizes its step with roundSignificant, widens the end bound with
 * nextUp, and fills a caller-owned AxisTicks in place.
 */
package app.aqi;

public class NumericUtils {

	/**
	 * Adding or subtracting one from the raw bits moves to the adjacent float: minus one shrinks a
	 * positive magnitude and plus one grows a negative one. Zero, including -0.0f, is handled
	 * first because its bits minus one form a NaN pattern.
	 */
	public static float nextDownFloat(float number) {
		if (Float.isNaN(number) || number == Float.NEGATIVE_INFINITY) return number;
		if (number == 0.0f) return -Float.MIN_VALUE; // Smallest negative value
		int signum = number > 0.0f ? -1 : 1;
		int bits = Float.floatToRawIntBits(number);
		return Float.intBitsToFloat(bits + signum);
	}
	
	public static float nextUpFloat(float number) {
		if (Float.isNaN(number) || number == Float.POSITIVE_INFINITY) return number;
		
		// Adding positive zero turns -0.0 into +0.0, so zero steps up to Float.MIN_VALUE.
		number += 0.0f; // Normalize zero
		int signum = number >= 0.0f ? 1 : -1;
		int bits = Float.floatToRawIntBits(number);
		return Float.intBitsToFloat(bits + signum);
	}
	
	
	/**
	 * Keeps one significant digit. Example: for 347, ceil(log10) is 3, the multiple is 0.01 and
	 * the result is 300; for 0.0347 the multiple is 100 and the result is 0.03.
	 */
	public static float roundSignificant(double significant) {
		float multiple = (float)Math.pow(10, 1 - (int)Math.ceil((float)Math.log10(significant < 0 ? -significant : significant)));
		return Math.round(significant * multiple) / multiple;
	}
	
	public static double nextDown(double number) {
		if (Double.isNaN(number) || number == Double.NEGATIVE_INFINITY) return number;
		if (number == 0.0) return -Float.MIN_VALUE; // Smallest negative float value
		long signum = number > 0.0 ? -1 : 1;
		long bits = Double.doubleToRawLongBits(number);
		return Double.longBitsToDouble(bits + signum);
	}
	
	public static double nextUp(double number) {
		if (Double.isNaN(number) || number == Double.POSITIVE_INFINITY) return number;
		
		number += 0.0; // Normalize zero
		long signum = number >= 0.0 ? 1 : -1;
		long bits = Double.doubleToRawLongBits(number);
		return Double.longBitsToDouble(bits + signum);
	}
	
	/**
	 * Tries the absolute tolerance first and otherwise scales the tolerance by the larger
	 * magnitude. Example: 1000 and 1000.5 with 0.1 and 0.001 pass because 0.5 is at most 1.0005.
	 */
	public static boolean nearlyEqual(float a, float b, float epsilon, float epsilonRelative) {
		float absA = Math.abs(a);
		float absB = Math.abs(b);
		float diff = Math.abs(a - b);

		if (diff <= epsilon) {
			return true;
		}
	    
        float largest = (absB > absA) ? absB : absA; 
        return diff <= largest * epsilonRelative;
    } 
	
	public final static int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000};
	
	
	/**
	 * Writes right to left, ending at startIndex-1, and returns the count of chars written, so the
	 * caller needs that many free slots before startIndex. Example: 3.14159 with two decimals
	 * becomes "3.14" and returns 4.
	 */
	public static int formatFloatInto(char [] text, float value, int startIndex, int maxDecimals, char decimalPoint) {
		
		// Just output the decimal point in the absence of valid decimals
		if (maxDecimals >= powersOfTen.length) {
			text[startIndex-1] = '.';
			return 1;
		}
		
		// Special case for 0
		if (value == 0) {
			text[startIndex-1] = '0';
			return 1;
		}
		
		// Record negative numbers and reduce to positive
		boolean negative = false;
		if (value < 0) {
			negative = true;
			value = -value;
		}
		
		int length = 0;	
		if (maxDecimals > powersOfTen.length) maxDecimals = powersOfTen.length - 1;
		
		long number = Math.round(value * powersOfTen[maxDecimals]);
		int pos = startIndex - 1;
		
		// Writes at least maxDecimals+1 digits, so fractions keep their zeros: 0.05 writes 5, 0
		// and the point, and the check below adds the leading 0.
		while (number != 0 || length < maxDecimals + 1) {
			int digit = (int)(number % 10);
			number /= 10;
			
			text[pos--] = (char)('0' + digit);
			length++;
		
			if (length == maxDecimals) {
				text[pos--] = decimalPoint;
				length++;
			}
		}
		
		// Output zero
		if (text[pos + 1] == decimalPoint) {
			text[pos--] = '0';
			length++;
		}
		
		// Output sign
		if (negative) {
			text[pos] = '-';
			length++;
		}

		return length;
	}
	
	/**
	 * Example: 0 to 37 with 5 ticks gives 7.4, which rounds to 7; its leading digit exceeds 5, so
	 * the step becomes 10 and the ticks are 0, 10, 20, 30.
	 */
	public static void computeTicks(float lower, float upper, int numberOfTicks, AxisTicks ticks) {
		
		// If the delta is 0 the ticks would end up in an infinite loop
		double delta = upper - lower;
		if (numberOfTicks == 0 || delta <= 0) {
			ticks.values = new float[0];
			ticks.count = 0;
			return;
		}
		
		// Compute the interval to the nearest 5s and 10s
		double interval = roundSignificant(delta / (double)(numberOfTicks));
		double exponent = (int)Math.log10(interval);
		double mantissa = interval / Math.pow(10,  exponent);
		int superMantissa = (int)mantissa;
		
		double startTick, endTick;
		
		if (superMantissa > 5) {
			interval = Math.floor(10 * Math.pow(10, exponent));
			
			startTick = Math.ceil(lower / interval) * interval;
			endTick = nextUp(Math.floor(upper / interval) * interval);
		
		} else {
			startTick = Math.ceil(lower / interval) * interval;
			endTick = nextUp(Math.floor(upper / interval) * interval);
		}
		
		int count = 0;
		for (double tick = startTick; tick <= endTick; tick += interval) {
			count++;
		}
		ticks.count = count;
		
		if (ticks.values.length < count) {
			ticks.values = new float[count];
		}

		
		count = 0;
		// Stops on the count from the first pass, so exactly that many values are written; a
		// reused array may be longer than count.
		for (double tick = startTick; count < ticks.count; tick += interval) {
			ticks.values[count++] = (float) tick;
			
		}
		
		// Example: a step of 0.3 gives ceil(0.52), which is 1 decimal.
		if (interval < 1) {
			ticks.decimals = (int)Math.ceil(-Math.log10(interval));
		} else {
			ticks.decimals = 0;
		}
	}
	
	
}
