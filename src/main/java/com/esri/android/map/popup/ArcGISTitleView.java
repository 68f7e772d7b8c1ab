/*
 * Builds a popup header as a RelativeLayout with a square symbol icon on the left and the title,
 * edit-info line and geometry-info line stacked to its right. The constructor creates and lays out
 * the views, registers with the popup's style so that applyStyle later receives title and
 * background changes, and then calls refresh. refresh formats the title and rebuilds the edit-info
 * sentence from the editor and date attributes. Unless a custom image was set, it also draws the
 * symbol onto a sample geometry through the map view and shows the resulting bitmap. The edit-info
 * text picks a relative-time phrase by age and fills ${...} tokens, preferring app string
 * resources over the built-in English defaults.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.internal.util.b;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.EditInfo;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.MarkerSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Displays the title, edit info, geometry info and symbol in arcgis popup
 */
public class ArcGISTitleView extends RelativeLayout implements ArcGISPopupStyle.IPopupStylable, PopupRefreshable {
	/**
	 * Side of the square icon in density-independent pixels; the constructor and refresh convert
	 * it to pixels before use.
	 */
	static final int ICON_SIZE_DP = 48;
	/**
	 * View ids referenced by the RelativeLayout RIGHT_OF and BELOW rules; they only need to be
	 * distinct within this layout.
	 */
	private static final int TITLE_ID = 1;
	private static final int SYMBOL_ID = 4;
	private static final int GEOMETRY_INFO_ID = 2;
	private static final int EDIT_INFO_ID = 3;
	/**
	 * Token indexes used by the replacement loop in buildEditInfoText; formatTimeField handles 1
	 * through 5, while 0 is filled from the editor name.
	 */
	private static final int FIELD_USER_ID = 0;
	private static final int FIELD_MINUTES = 1;
	private static final int FIELD_HOURS = 2;
	private static final int FIELD_WEEKDAY = 3;
	private static final int FIELD_FORMATTED_DATE = 4;
	private static final int FIELD_FORMATTED_TIME = 5;
	/**
	 * Thresholds compared with the time elapsed since the edit or creation date; even a week,
	 * 604,800,000 ms, fits in an int.
	 */
	private static final int MILLIS_PER_MINUTE = 60 * 1000;
	private static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
	private static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
	private static final int MILLIS_PER_WEEK = 7 * 24 * 60 * 60 * 1000;

	Popup mPopup;
	MapView mMapView;

	protected TextView mTitle;
	protected TextView mGeometryInfo;
	protected TextView mEditInfo;
	protected Symbol mSymbol;
	protected ImageView mSymbolView;
	/**
	 * Set by every setSymbol overload; while no Symbol is known, a true value stops refresh from
	 * redrawing over the caller's image.
	 */
	private boolean mCustomSymbolSet;
	ArcGISValueFormat mValueFormat;

	/**
	 * Pixel padding around the icon inside its square.
	 */
	private int mSymbolPaddingLeft = 1;
	private int mSymbolPaddingTop = 1;
	private int mSymbolPaddingRight = 2;
	private int mSymbolPaddingBottom = 2;
	private static final String CREATED_TEXT = "Created";
	private static final String EDITED_TEXT = "Edited";
	/**
	 * The ${name} tokens are filled at the end of buildEditInfoText, and suffixes are appended to
	 * a prefix, e.g. "Edited by ${userId}" + " ${minutes} minutes ago".
	 */
	private static final String CREATED_BY_TEMPLATE = "Created by ${userId}";
	private static final String EDITED_BY_TEMPLATE = "Edited by ${userId}";
	private static final String SECONDS_AGO_SUFFIX = " seconds ago";
	private static final String A_MINUTE_AGO_SUFFIX = " a minute ago";
	private static final String MINUTES_AGO_TEMPLATE = " ${minutes} minutes ago";
	private static final String AN_HOUR_AGO_SUFFIX = " an hour ago";
	private static final String HOURS_AGO_TEMPLATE = " ${hours} hours ago";
	private static final String WEEKDAY_TEMPLATE = " on ${weekday} at ${formattedTime}";
	private static final String FULL_DATE_TEMPLATE = " on ${formattedDate} at ${formattedTime}";

	/**
	 * Creates an instance of ArcGISTitleView
	 * 
	 * @param context
	 * @param popup
	 * @param mapView
	 */
	public ArcGISTitleView(Context context, Popup popup, MapView mapView) {
		super(context);
		mPopup = popup;
		mMapView = mapView;
		// The starting symbol can be null; refresh then tries to derive one from the graphic.
		mSymbol = mPopup.b.getSymbol();
		mValueFormat = new ArcGISValueFormat(popup);
		// The cast throws ClassCastException unless the layout's style is an ArcGISPopupStyle.
		// Registering lets the style call applyStyle for the elements returned by
		// getRegisteredStyle.
		ArcGISPopupStyle style = (ArcGISPopupStyle) (mPopup.getLayout()
				.getStyle());
		style.registerStylable(this);
		// title
		mTitle = new TextView(getContext());
		mTitle.setId(TITLE_ID);
		mTitle.setPadding(10, 0, 0, 0);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getPopupTitleFontSize());
		mTitle.setTypeface(style.getPopupTitleFontType(),
				style.getPopupTitleFontStyle());
		mTitle.setTextColor(style.getPopupTitleColor());
		mGeometryInfo = new TextView(getContext());
		mGeometryInfo.setId(GEOMETRY_INFO_ID);
		mGeometryInfo.setPadding(10, 0, 0, 0);
		mEditInfo = new TextView(getContext());
		mEditInfo.setId(EDIT_INFO_ID);
		mEditInfo.setPadding(10, 0, 0, 0);
		mSymbolView = new ImageView(getContext());
		mSymbolView.setPadding(mSymbolPaddingLeft, mSymbolPaddingTop,
				mSymbolPaddingRight, mSymbolPaddingBottom);
		mSymbolView.setId(SYMBOL_ID);
		mSymbolView.setFocusable(true);
		mSymbolView.setFocusableInTouchMode(true);
		mSymbolView.setScaleType(ScaleType.CENTER);
		// The icon is square, so the same pixel size is used for both width and height.
		int iconSize = PopupUtil.convertDpInPixels(getContext(),
				ArcGISTitleView.ICON_SIZE_DP);
		LayoutParams symbolLP = new LayoutParams(iconSize, iconSize);
		symbolLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, LayoutParams.TRUE);
		addView(mSymbolView, symbolLP);
		LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Title, edit info and geometry info all sit right of the icon and are stacked in that
		// order by BELOW rules, which resolve through the ids set above.
		titleLP.addRule(RelativeLayout.RIGHT_OF, mSymbolView.getId());
		addView(mTitle, titleLP);
		LayoutParams editLP = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		editLP.addRule(RelativeLayout.RIGHT_OF, mSymbolView.getId());
		editLP.addRule(RelativeLayout.BELOW, mTitle.getId());
		addView(mEditInfo, editLP);
		LayoutParams geometryLP = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		geometryLP.addRule(RelativeLayout.RIGHT_OF, mSymbolView.getId());
		geometryLP.addRule(RelativeLayout.BELOW, mEditInfo.getId());
		addView(mGeometryInfo, geometryLP);
		// Runs only after every view has been added, because refresh writes to each of them.
		this.refresh();
	}

	@Override
	public void refresh() {

		// The title comes from formatting the popup info's title template; a null result or the
		// literal string "null" is shown as empty text.
		if (mPopup.a != null) {
			// set the title
			String title = mValueFormat.formatValue(mPopup.mFeatureType, mPopup.a.getTitle(), null);
			if (title == null || "null".equalsIgnoreCase(title)) {
				title = "";
			}
			mTitle.setText(title);
		}

		// buildEditInfoText returns "" when there is no ArcGISPopupInfo, which leaves an empty
		// visible line, and returns null when there is nothing to show, which setEditInfo hides.
		String str = buildEditInfoText();
		setEditInfo(str);

		// The icon is redrawn only when a map view exists and either a Symbol is known or no
		// custom image was set; a custom image with no Symbol is left untouched.
		if (mMapView != null && ((mSymbol == null && !mCustomSymbolSet)
				|| (mSymbol instanceof Symbol))) {
			Geometry geom = null;
			// A feature with no geometry is drawn as a point.
			Type geoType = mPopup.b.getGeometry() == null ? Type.POINT
					: mPopup.b.getGeometry().getType();
			Polygon poly = null;
			Polyline polyline = null;
			int height = PopupUtil.convertDpInPixels(getContext(),
					ArcGISTitleView.ICON_SIZE_DP);
			int width = height;
			// Area types get a square that fills the icon, line types get a corner-to-corner
			// diagonal, and all other types get a point.
			switch (geoType) {
			case ENVELOPE:
			case MULTIPOINT:
			case POLYGON:
				poly = new Polygon();
				poly.startPath(0 * width, 0 * height);
				poly.lineTo(0 * width, 1 * height);
				poly.lineTo(1 * width, 1 * height);
				poly.lineTo(1 * width, 0 * height);
				poly.lineTo(0 * width, 0 * height);
				geom = poly;
				break;
			case LINE:
			case POLYLINE:
				polyline = new Polyline();
				polyline.startPath(0 * width, 0 * height);
				polyline.lineTo(1 * width, 1 * height);
				geom = polyline;
				break;
			default:
				// A marker symbol sizes the icon from its own dimensions, converted from dp to
				// pixels, so a 20x20 marker gives a 20 dp image. A non-positive size falls back to
				// ICON_SIZE_DP, taken here as a raw pixel count.
				if ((mSymbol != null) && (mSymbol instanceof MarkerSymbol)) {
					double _h = ((MarkerSymbol) mSymbol).getHeight();
					height = (int) _h;
					height = PopupUtil.convertDpInPixels(getContext(), height);
					if (height <= 0) {
						height = ICON_SIZE_DP;
					}
					double _w = ((MarkerSymbol) mSymbol).getWidth();
					width = (int) _w;
					width = PopupUtil.convertDpInPixels(getContext(), width);
					if (width <= 0) {
						width = ICON_SIZE_DP;
					}
				}
				// A text symbol has sample text set on the symbol object itself and is anchored at
				// the origin. Other point symbols are centred, so a 48x48 icon puts the point at
				// (24, 24).
				if ((mSymbol != null) && (mSymbol instanceof TextSymbol)) {
					((TextSymbol) mSymbol).setText("abc");
					geom = new Point(0 * width, 0 * height);
				} else {
					geom = new Point(1 * width / 2, 1 * height / 2);
				}
				break;
			}
			// With still no symbol, one is derived from the graphic, but only when the popup info
			// and the feature have the expected types.
			if ((mSymbol == null) && (mPopup.a != null) && (mPopup.b != null)
					&& (mPopup.a instanceof ArcGISPopupInfo)
					&& (mPopup.b instanceof Graphic)) {
				mSymbol = ((ArcGISPopupInfo) mPopup.a)
						.createSymbolFromGraphic((Graphic) mPopup.b);
			}
			// Renders the symbol on the sample geometry at width by height over the popup's
			// background colour.
			Bitmap bmp = mMapView.createSymbolImage(mSymbol, geom, width,
					height, mPopup.getLayout().getStyle()
							.getPopupBackgroundColor());
			if (mSymbolView != null) {
				mSymbolView.setImageBitmap(bmp);
			}
		}
	}

	/**
	 * Returns "" when the popup info is not an ArcGISPopupInfo. Returns null when there are no
	 * edit-field settings or when neither a name nor a date exists. Otherwise returns a sentence
	 * such as "Edited 5 minutes ago".
	 */
	private String buildEditInfoText() {
		if (!(mPopup.a instanceof ArcGISPopupInfo)) {
			return "";
		}
		ArcGISPopupInfo fi = (ArcGISPopupInfo) mPopup.a;
		if (fi == null) {
			return "";
		}
		EditFieldsInfo efi = fi.getEditFieldsInfo();
		if (efi == null) {
			return null;
		}
		String editor = (efi.getEditorField() == null) ? null
				: (String) mPopup.b.getAttributeValue(efi.getEditorField());
		Object editedDate = (efi.getEditDateField() == null) ? null
				: mPopup.b.getAttributeValue(efi.getEditDateField());
		// The feature counts as edited when either the editor attribute or the edit-date attribute
		// is present, and as created otherwise.
		EditInfo.ACTION_TYPE actionType = ((editor == null) && (editedDate == null)) ? EditInfo.ACTION_TYPE.CREATION
				: EditInfo.ACTION_TYPE.EDIT;
		String template = null;
		Object value = null;
		String editInfoText = null;
		String key = null;
		switch (actionType) {
		case EDIT:
			// An empty editor name selects the plain prefix; the key names a string resource that
			// can override the English template.
			editor = (String) mPopup.b.getAttributeValue(efi.getEditorField());
			if ((editor == null) || (editor.length() == 0)) {
				template = EDITED_TEXT;
				key = "ags_edit";
			} else {
				template = EDITED_BY_TEMPLATE;
				key = "ags_edit_user";
			}
			value = mPopup.b.getAttributeValue(efi.getEditDateField());
			break;
		case CREATION:
		default:
			editor = (String) mPopup.b.getAttributeValue(efi.getCreatorField());
			if ((editor == null) || (editor.length() == 0)) {
				template = CREATED_TEXT;
				key = "ags_creation";
			} else {
				key = "ags_creation_user";
				template = CREATED_BY_TEMPLATE;
			}
			value = mPopup.b.getAttributeValue(efi.getCreationDateField());
			break;
		}
		Calendar cal = null;
		// With no date, only a bare "Created by"/"Edited by" line is possible; with neither a name
		// nor a date, returning null hides the line.
		if ((value == null) || (String.valueOf(value).length() == 0)) {
			if ((editor == null) || (editor.length() == 0)) {
				return null;
			} else {
				editInfoText = getStringOrDefault(key, template);
			}
		} else {
			// Each branch tries the resource key plus a suffix first. For example, an elapsed time
			// of 150,000 ms is at least two minutes and under an hour, so it picks "_minutes_ago",
			// and the token becomes 2. A date in the future gives a negative elapsed time and
			// lands in the seconds branch.
			long millis = b.a(value);
			long now = System.currentTimeMillis();
			cal = Calendar.getInstance();
			cal.setTimeInMillis(millis);
			long elapsed = now - millis;
			if (elapsed < MILLIS_PER_MINUTE) {
				editInfoText = getStringOrDefault(
						key + "_seconds_ago",
						template + SECONDS_AGO_SUFFIX);
			} else if ((MILLIS_PER_MINUTE <= elapsed)
					&& (elapsed < 2 * MILLIS_PER_MINUTE)) {
				editInfoText = getStringOrDefault(
						key + "_a_minute_ago",
						template + A_MINUTE_AGO_SUFFIX);
			} else if (elapsed < MILLIS_PER_HOUR) {
				editInfoText = getStringOrDefault(
						key + "_minutes_ago", template
								+ MINUTES_AGO_TEMPLATE);
			} else if ((MILLIS_PER_HOUR <= elapsed)
					&& (elapsed < 2 * MILLIS_PER_HOUR)) {
				editInfoText = getStringOrDefault(
						key + "_an_hour_ago",
						template + AN_HOUR_AGO_SUFFIX);
			} else if (elapsed < MILLIS_PER_DAY) {
				editInfoText = getStringOrDefault(
						key + "_hours_ago",
						template + HOURS_AGO_TEMPLATE);
			} else if ((MILLIS_PER_DAY <= elapsed)
					&& (elapsed < MILLIS_PER_WEEK)) {
				editInfoText = getStringOrDefault(
						key + "_weekday",
						template + WEEKDAY_TEMPLATE);
			} else {
				editInfoText = getStringOrDefault(
						key + "_full", template
								+ FULL_DATE_TEMPLATE);
			}
		}
		// Replaces each ${name} token, using the editor for index 0 and formatTimeField for 1 to
		// 5. The regex escapes $ and the braces, quoteReplacement keeps any $ or \ in the value
		// literal, and a null value becomes empty text.
		for (int n = 0; n < 6; n++) {
			String token = String.format("\\$\\{%1$s\\}", new Object[] {
					(n == 0) ? "userId" : n == 1 ? "minutes"
							: n == 2 ? "hours" : n == 3 ? "weekday"
									: n == 4 ? "formattedDate"
											: n == 5 ? "formattedTime" : "" });
			Pattern p = Pattern.compile(token);
			Matcher m = p.matcher(editInfoText);
			if (m.find()) {
				value = (n == 0) ? editor : formatTimeField(n, cal);
				editInfoText = m
						.replaceAll(Matcher.quoteReplacement((value == null) ? "" : String.valueOf(value)));
			}
		}
		return editInfoText;
	}

	/**
	 * getIdentifier returns 0 when the app's package has no string resource with this name, and
	 * the English default is used in that case.
	 */
	private String getStringOrDefault(String key, String defaultValue) {
		Resources res = getContext().getResources();
		int id = res.getIdentifier(key, "string", getContext().getPackageName());
		if (id == 0) {
			return defaultValue;
		}
		return res.getString(id);
	}

	/**
	 * Reads the clock again, so the result can differ by a few milliseconds from the value used to
	 * choose the phrase.
	 */
	private long getElapsedMillis(Calendar cal) {
		long now = System.currentTimeMillis();
		long millis = cal.getTimeInMillis();
		long elapsed = now - millis;
		return elapsed;
	}

	/**
	 * Returns null when cal is null (no date), for index 0 and for unknown ids. Minutes and hours
	 * are truncated by integer division, so 7,200,000 ms gives 2 hours. The weekday is the full
	 * day name in the default locale, and the date and time use the locale's short formats.
	 */
	private String formatTimeField(int id, Calendar cal) {
		String value = null;
		if (cal != null) {
			try {
				switch (id) {
				case FIELD_MINUTES:
					long minutes = getElapsedMillis(cal) / MILLIS_PER_MINUTE;
					value = Long.toString(minutes);
					break;
				case FIELD_HOURS:
					long hours = getElapsedMillis(cal) / MILLIS_PER_HOUR;
					value = Long.toString(hours);

					break;
				case FIELD_WEEKDAY:
					value = new SimpleDateFormat("EEEE",
							Locale.getDefault()).format(cal.getTime());
					break;
				case FIELD_FORMATTED_DATE:
					value = DateFormat.getDateInstance(
							DateFormat.SHORT).format(cal.getTime());
					break;
				case FIELD_FORMATTED_TIME:
					value = DateFormat.getTimeInstance(
							DateFormat.SHORT).format(cal.getTime());
					break;
				case 0:
				default:
					break;
				}
			} catch (Exception ex) {
				// A formatting failure is logged and yields null, which the caller shows as empty
				// text.
				Log.e("PopupView", "Date = " + cal.getTime().toLocaleString(), ex);
			}
		}
		return value;
	}

	/**
	 * Sets the title text
	 * 
	 * @param text
	 */
	public void setTitle(String text) {
		if (mTitle != null) {
			mTitle.setText(text);
		}
	}

	/**
	 * Sets the icon of this view
	 * 
	 * @param bmp
	 */
	public void setSymbol(Bitmap bmp) {
		if (mSymbolView != null) {
			// Marks a custom image so that refresh keeps it while no Symbol is known.
			mSymbolView.setImageBitmap(bmp);
			mCustomSymbolSet = true;
		}
	}

	/**
	 * Sets the symbol of this view
	 * 
	 * @param drawable
	 */
	public void setSymbol(Drawable drawable) {
		if (mSymbolView != null) {
			mSymbolView.setImageDrawable(drawable);
			mCustomSymbolSet = true;
		}
	}

	/**
	 * Sets the symbol of this view from a resource id
	 * 
	 * @param resId
	 */
	public void setSymbol(int resId) {
		if (mSymbolView != null) {
			mSymbolView.setImageResource(resId);
			mCustomSymbolSet = true;
		}
	}

	/**
	 * Sets the geometry info text
	 * 
	 * @param geometryInfo
	 */
	public void setGeometryInfo(String geometryInfo) {
		if (mGeometryInfo != null && geometryInfo != null) {
			// Shows the text in italics (StyleSpan 2 is Typeface.ITALIC) and makes the view
			// VISIBLE (0); a null argument hides it with GONE (8).
			SpannableString ss = SpannableString.valueOf(geometryInfo);
			StyleSpan bss = new StyleSpan(2);
			ss.setSpan(bss, 0, ss.length(), 0);
			mGeometryInfo.setText(ss);
			mGeometryInfo.setVisibility(0);
		} else if (mGeometryInfo != null) {
			mGeometryInfo.setVisibility(8);
		}
	}

	public void setEditInfo(String editInfo) {
		if (mEditInfo != null) {
			// Only null hides the line; an empty string still leaves a visible, blank row.
			if (editInfo == null) {
				mEditInfo.setVisibility(8);
			} else {
				SpannableString ss = SpannableString.valueOf(editInfo);
				StyleSpan bss = new StyleSpan(2);
				ss.setSpan(bss, 0, ss.length(), 0);
				mEditInfo.setText(ss);
				mEditInfo.setVisibility(0);
			}
		}
	}

	/**
	 * Gets the symbol of this view
	 * 
	 * @return the symbol
	 */
	public Symbol getSymbol() {
		// Can be null, or a symbol that refresh derived from the graphic.
		return mSymbol;
	}

	/**
	 * Return MapView in which this Popup resides, if any
	 * 
	 * @return the MapView
	 */
	public MapView getMapView() {
		return mMapView;
	}

	/**
	 * Sets the MapView used to create the symbol image
	 */
	public void setMapView(MapView mapView) {
		// Takes effect at the next refresh; a null map view stops the icon from being drawn.
		this.mMapView = mapView;
	}

	@Override
	public void applyStyle(ArcGISPopupStyle style,
			ArcGISPopupStyle.STYLE_ELEMENT element) {

		// Re-applies only the title font and colour or the background colour; other elements are
		// ignored.
		switch (element) {
		case POPUP_TITLE:
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getPopupTitleFontSize());
			mTitle.setTypeface(style.getPopupTitleFontType(),
					style.getPopupTitleFontStyle());
			mTitle.setTextColor(style.getPopupTitleColor());
			break;
		case POPUP_BACKGROUND:
			this.setBackgroundColor(style.getPopupBackgroundColor());
			break;
		default:
			break;
		}
	}

	@Override
	public Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle() {
		// These two elements are the ones the style sends to applyStyle after the constructor
		// registers this view.
		return EnumSet.of(ArcGISPopupStyle.STYLE_ELEMENT.POPUP_BACKGROUND,
				ArcGISPopupStyle.STYLE_ELEMENT.POPUP_TITLE);
	}

}
