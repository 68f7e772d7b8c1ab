package com.esri.android.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * The default style for drawing callout, which draws itself in a frame and
 * points to an anchor. It also supports to be customized by specify the style
 * parameters.
 * 
 */
public class CalloutStyle {

	final static int ANCHOR_NONE = 0;
	/**
	 * This is in dp for the Context constructors. The no-argument constructor keeps it as 5 px.
	 */
	private final static int DEFAULT_CORNER_CURVE = 5;

	private int cornerCurve = DEFAULT_CORNER_CURVE;
	private int titleTextColor = Color.BLACK;
	private int titleTextSize = 10;
	private int titleTextStyle = 0;
	private Typeface titleTextTypeface = Typeface.DEFAULT;

	private int backgroundColor = Color.WHITE;
	private int backgroundAlpha = 0xff;
	private int frameColor = Color.BLACK;
	/**
	 * This is the stored anchor. Anchor 8 is kept in anchorEightFlag instead, so this value
	 * survives it.
	 */
	private int anchor = 5;
	private int maxWidth = 0;
	private int maxHeight = 0;
	private boolean anchorEightFlag = false;

	/**
	 * Without a Context, sizes stay in raw px with no density scaling.
	 */
	public CalloutStyle() {

	}

	public CalloutStyle(Context context) {
		cornerCurve = dpToPx(cornerCurve, context);
	}

	/**
	 * Try to read callout style attribute from XML layout file. If failed the
	 * default value will be used.
	 * 
	 * @param context
	 * @param attrs
	 *            AttributeSet in XML layout file.
	 */
	public CalloutStyle(Context context, AttributeSet attrs) {

		maxWidth = readDimension(context, attrs, "maxWidthDp", "maxWidth", 0);
		maxHeight = readDimension(context, attrs, "maxHeightDp", "maxHeight", 0);
		backgroundColor = readColor(context, attrs, "backgroundColor", Color.WHITE);
		// The value is read as a plain int with no range check.
		backgroundAlpha = attrs.getAttributeIntValue(null, "backgroundAlpha", 0xff);
		frameColor = readColor(context, attrs, "frameColor", Color.BLACK);
		titleTextColor = readColor(context, attrs, "titleTextColor", Color.BLACK);
		titleTextSize = attrs.getAttributeIntValue(null, "titleTextSize", 10);
		titleTextStyle = attrs.getAttributeIntValue(null, "titleTextStyle", Typeface.NORMAL);
		titleTextTypeface = Typeface.create(attrs.getAttributeValue(null, "titleTextTypeface"), Typeface.NORMAL);

		cornerCurve = readDimension(context, attrs, "cornerCurveDp", "cornerCurve", DEFAULT_CORNER_CURVE);
		// This goes through setAnchor, so 8 from XML sets the flag rather than the stored anchor.
		setAnchor(attrs.getAttributeIntValue(null, "anchor", 5));
	}

	/**
	 * Get the corner curve radius in px.
	 * 
	 * @return
	 */
	public int getCornerCurve() {
		return cornerCurve;
	}

	/**
	 * Get the corner curve radius in dp.
	 * 
	 * @return
	 */
	public int getCornerCurveDp(Context context) {
		return pxToDp(cornerCurve, context);
	}

	/**
	 * Change the corner curve radius in px.
	 * 
	 * @see {@link #setCornerCurveDp(int, Context)}
	 * @param px
	 */
	public void setCornerCurve(int px) {
		cornerCurve = px;
	}

	/**
	 * Set the corner curve radius in dp.
	 * 
	 * @param dp
	 * @see {@link #setCornerCurve(int)}
	 */
	public void setCornerCurveDp(int dp, Context context) {
		cornerCurve = dpToPx(dp, context);
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 * @return
	 */
	@Deprecated
	public int getTitleTextColor() {
		return titleTextColor;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 */
	@Deprecated
	public void setTitleTextColor(int title_text_color) {
		this.titleTextColor = title_text_color;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 * @return
	 */
	@Deprecated
	public int getTitleTextSize() {
		return titleTextSize;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 */
	@Deprecated
	public void setTitleTextSize(int title_text_size) {
		this.titleTextSize = title_text_size;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 * @return
	 */
	@Deprecated
	public int getTitleTextStyle() {
		return titleTextStyle;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 */
	@Deprecated
	public void setTitleTextStyle(int title_text_style) {
		this.titleTextStyle = title_text_style;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 * @return
	 */
	@Deprecated
	public Typeface getTitleTextTypeFace() {
		return titleTextTypeface;
	}

	/**
	 * @deprecated please use the attribute in layout file to change it.
	 */
	@Deprecated
	public void setTitleTextTypeFace(Typeface title_TextTypeface) {
		this.titleTextTypeface = title_TextTypeface;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getBackgroundAlpha() {
		return backgroundAlpha;
	}
	
	public void setBackgroundAlpha(int backgroundAlpha) {
		this.backgroundAlpha = backgroundAlpha;
	}

	public int getFrameColor() {
		return frameColor;
	}

	public void setFrameColor(int frameColor) {
		this.frameColor = frameColor;
	}

	/**
	 * Get the anchor of callout relative to the content.
	 * 
	 * @return the anchor
	 */
	public int getAnchor() {
		// It reports 8 while the flag is set, whatever anchor holds.
		return anchorEightFlag ? 8 : anchor;
	}

	int getStoredAnchor() {
		return anchor;
	}

	/**
	 * Set the anchor of callout relative to the content.
	 * 
	 * @param anchor the anchor
	 */
	public void setAnchor(int anchor) {
		// Example: with anchor 5, setting 8 turns the flag on, anchor stays 5 and getAnchor
		// returns 8. Setting 5 then clears the flag although anchor already equals 5, and
		// getAnchor returns 5. Setting 8 while the flag is on changes nothing.
		if (this.anchor != anchor || (anchor != 8 && anchorEightFlag)) {
			if (anchor == 8) {
				anchorEightFlag = true;
			} else {
				anchorEightFlag = false;
				this.anchor = anchor;
			}
		}
	}
	
	/**
	 * Sets the stored anchor directly, bypassing the handling of anchor 8.
	 */
	void setStoredAnchor(int iAnchor) {
		// This leaves anchorEightFlag as it is, so getAnchor still reports 8 while the flag is
		// set.
		anchor = iAnchor;
	}

	/**
	 * Get the maximum width of the callout. The callout will be resize to its content.
	 * @return int
	 */
	public int getMaxWidth() {
		return maxWidth;
	}

	/**
	 * Get the maximum width of the callout in dp. The callout will be resize to its content.
	 * @return int
	 */
	public int getMaxWidthDp(Context context) {
		return pxToDp(maxWidth, context);
	}

	/**
	 * Set the maximum width of the callout. The callout will be resize to its content.
	 * @param maxWidth value, should be greater than 0.
	 */
	public void setMaxWidth(int maxWidth) {
		// Zero or a negative value is ignored, so a limit once set cannot be reset to 0 through
		// the setters.
		if (maxWidth > 0) {
			this.maxWidth = maxWidth;
		}
	}

	/**
	 * Set the maximum width of the callout in dp. The callout will be resize to its content.
	 * @param maxWidth value, should be greater than 0.
	 */
	public void setMaxWidthDp(int maxWidth, Context context) {
		if (maxWidth > 0) {
			this.maxWidth = dpToPx(maxWidth, context);
		}
	}

	/**
	 * Get the maximum height of the callout. The callout will be resize to its content.
	 * @return int
	 */
	public int getMaxHeight() {
		return maxHeight;
	}

	/**
	 * Get the maximum height of the callout in dp. The callout will be resize to its content.
	 * @return int
	 */
	public int getMaxHeightDp(Context context) {
		return pxToDp(maxHeight, context);
	}

	/**
	 * Set the maximum height of the callout. The callout will be resize to its content.
	 * @param maxHeight value, should be greater than 0.
	 */
	public void setMaxHeight(int maxHeight) {
		if (maxHeight > 0) {
			this.maxHeight = maxHeight;
		}
	}

	/**
	 * Set the maximum height of the callout in dp. The callout will be resize to its content.
	 * @param maxHeight value, should be greater than 0.
	 */
	public void setMaxHeightDp(int maxHeight, Context context) {
		if (maxHeight > 0) {
			this.maxHeight = dpToPx(maxHeight, context);
		}
	}

	/**
	 * Convert the given px value to dp.
	 * 
	 * @param px value need to be converted
	 * @param context
	 * @return int the dp value.
	 */
	private int pxToDp(int px, Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		double dpDbl = px / scale;
		// add the 0.5 for round.
		int dp = (int) (dpDbl + 0.5 * Math.signum(dpDbl));
		return dp;
	}

	/**
	 * Convert the given dp value to px.
	 * 
	 * @param dp value need to be converted
	 * @param context
	 * @return int the px value.
	 */
	private int dpToPx(int dp, Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		double pxDbl = dp * scale;
		// add the 0.5 for round.
		int px = (int) (pxDbl + 0.5 * Math.signum(pxDbl));
		return px;
	}
	
	/**
	 * Try to read int dimension from XML layout file 
	 * @param context
	 * @param attrs
	 * @param dpName attribute holding the value in dp
	 * @param pxName attribute holding the value in px
	 * @param def default value in dp
	 */
	private int readDimension(Context context, AttributeSet attrs, String dpName, String pxName, int def) {
		int value;
		int valueDp = attrs.getAttributeIntValue(null, dpName, -1);

		// The dp attribute wins only when positive. The px attribute is taken when 0 or more, so 0
		// px is honored but 0 dp falls through. The default is in dp and gets scaled.
		if (valueDp > 0) {
			value = dpToPx(valueDp, context);
		} else {
			value = attrs.getAttributeIntValue(null, pxName, -1);
			if (value < 0) {
				value = dpToPx(def, context);
			}
		}
		
		return value;
	}
	
	/**
	 * Read a color from a resource reference or an int value in the XML layout file.
	 * @param context
	 * @param attrs
	 * @param name
	 * @param def
	 * @return
	 */
	private int readColor(Context context, AttributeSet attrs, String name, int def) {
		int value;
		int valuePtr = attrs.getAttributeResourceValue(null, name, -1);
		// A resource reference wins over an inline int. The value -1 means the attribute is absent
		// or not a reference.
		if (valuePtr >= 0) {
			value = context.getResources().getColor(valuePtr);
		} else {
			value = attrs.getAttributeIntValue(null, name, def);
		}
		return value;
	}

}
