/*
 * Holds computeTicks output: tick positions, their count and display decimals.
 */
package app.aqi;

public class AxisTicks {
	public int count;
	public int decimals;
	public float [] values = new float[0];
}
