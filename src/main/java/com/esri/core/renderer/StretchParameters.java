package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonGenerator;

/**
 * Defines parameters for stretching the display of raster datasets.
 * 
 */
abstract public class StretchParameters {

	/**
	 * The number given to each constant is what goes into "stretchType". Changing a number changes
	 * the output, while reordering constants does not.
	 */
	public static enum StretchType {
		/**
		 * No stretching
		 */
		NONE(0),

		/**
		 * Uses the minimum and maximum values of the data to perform the
		 * stretch.
		 */
		MINIMUM_MAXIMUM(1),

		/**
		 * Uses the supplied standard deviation value for the data.
		 */
		STANDARD_DEVIATION(2),

		/**
		 * Applies histogram equalization to the data.
		 */
		HISTOGRAM_EQUALIZATION(3),

		/**
		 * Applies the supplied minClip and maxClip percent cutoff values to the
		 * data.
		 */
		PERCENT_CLIP(4);

		private int value;

		private StretchType(int value) {
			this.value = value;
		}

		/**
		 * Package-level, so only code in this package can serialize stretch parameters.
		 */
		final void writeJson(JsonGenerator jsonGenerator) throws Exception {
			GeometryJsonUtils.writeIntField(jsonGenerator, "stretchType", value);
		}
	};

	protected StretchType mType = StretchType.NONE;
	/**
	 * -1 is the default, and "gamma" is written whatever its value.
	 */
	protected double mGamma = -1.0d;

	void writeJson(JsonGenerator jsonGenerator) throws Exception {
		mType.writeJson(jsonGenerator);
		GeometryJsonUtils.writeDoubleField(jsonGenerator, "gamma", mGamma);
	}

	public void setGamma(double gamma) {
		mGamma = gamma;
	}

	public double getGamma() {
		return mGamma;
	}

	public StretchType getType() {
		return mType;
	}

	// Used for MINIMUM_MAXIMUM case
	public static final class MinMaxStretchParameters extends StretchParameters {
		public MinMaxStretchParameters() {
			mType = StretchParameters.StretchType.MINIMUM_MAXIMUM;
		}
	}

	// Used for STANDARD_DEVIATION case
	public static final class StdDevStretchParameters extends StretchParameters {
		/**
		 * With no call to setStdDev, "stdDev" is written as 2.
		 */
		private double stdDev = 2d;

		public StdDevStretchParameters() {
			mType = StretchParameters.StretchType.STANDARD_DEVIATION;
		}

		@Override
		final void writeJson(JsonGenerator jsonGenerator) throws Exception {
			// stretchType and gamma come first, then stdDev, all into the caller's current object.
			super.writeJson(jsonGenerator);
			GeometryJsonUtils.writeDoubleField(jsonGenerator, "stdDev", stdDev);
		}

		public final void setStdDev(double stdDev) {
			this.stdDev = stdDev;
		}

		public final double getStdDev() {
			return stdDev;
		}
	}

	// Used for HISTOGRAM_EQUALIZATION case
	public static final class HistogramStretchParamaeters extends
			StretchParameters {
		public HistogramStretchParamaeters() {
			mType = StretchParameters.StretchType.HISTOGRAM_EQUALIZATION;
		}
	}

	// Used for PERCENT_CLIP case
	public static final class ClipStretchParameters extends StretchParameters {
		/**
		 * -1 marks a clip as unset. Only values above zero are written, so 0 also counts as unset.
		 * For example, minClip 0.5 with maxClip -1 writes only "minClip".
		 */
		private double minClip = -1d;
		private double maxClip = -1d;

		public ClipStretchParameters() {
			mType = StretchParameters.StretchType.PERCENT_CLIP;
		}

		@Override
		final void writeJson(JsonGenerator jsonGenerator) throws Exception {
			super.writeJson(jsonGenerator);
			if (minClip > 0d) {
				GeometryJsonUtils.writeDoubleField(jsonGenerator, "minClip",
						minClip);
			}
			if (maxClip > 0d)
				GeometryJsonUtils.writeDoubleField(jsonGenerator, "maxClip",
						maxClip);
		}

		public final void setMinClip(double minClip) {
			this.minClip = minClip;
		}

		public final double getMinClip() {
			return minClip;
		}

		public final void setMaxClip(double maxClip) {
			this.maxClip = maxClip;
		}

		public final double getMaxClip() {
			return maxClip;
		}
	}
}
