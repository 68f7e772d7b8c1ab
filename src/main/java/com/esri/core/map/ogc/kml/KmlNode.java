/*
 * Describes one KML tree node whose plain properties come from a JSON object and whose live state
 * sits behind a native handle. fromJson fills the fields, while children, icon, extents, highlight
 * and visibility changes go through native methods keyed by that handle. Children arrive as a JSON
 * array string that parseNodeList turns back into KmlNode objects. Extents and the icon are cached
 * after the first successful native read. Node colours, popup colours and icon pixels all pass
 * through swapColorChannels, which exchanges the red and blue bytes.
 */
package com.esri.core.map.ogc.kml;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.google.a.a.a.a.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class KmlNode {

	private boolean visible;

	private String name;

	private boolean highlight;

	private String popup;
	
	private Envelope projectedExtent;
	
	private Envelope defaultExtent;

	/**
	 * Read from the JSON member named handler; when it is 0, getChildNodes, loadChildNodes,
	 * setVisible and isSelected skip their native calls.
	 */
	private long handle;

	private long id;

	private Type type;

	private GraphicType graphicType;

	private boolean hasChildNodes;

	private NodeIcon icon;

	/**
	 * Set from childCount, and hasChildNodes is true only when this is above zero.
	 */
	private int childNodesCount;

	/**
	 * These three flags pick the list item type in getListItemType, each false unless the JSON
	 * sets it.
	 */
	private boolean checkHideChildren = false;

	private boolean checkOffOnly = false;

	private boolean radioFolder = false;

	private boolean partiallyVisible = false;

	private int popupColor = 0;

	private int color = 0;

	private BalloonStyle balloonStyle = new BalloonStyle();

	public KmlNode() {
	}

	public boolean hasChildNode() {
		return hasChildNodes;
	}

	public int getChildNodesCount() {
		return childNodesCount;
	}

	/**
	 * Not cached: every call asks the native side again and builds new nodes; with no handle or no
	 * children it returns an immutable empty list.
	 */
	public List<KmlNode> getChildNodes() {
		if (handle == 0 || hasChildNode() == false) {
			return Collections.emptyList();
		}

		return loadChildNodes();
	}

	public long getId() {
		return id;
	}

	public long getHandle() {
		return handle;
	}

	public boolean isVisible() {
		return visible;
	}
	
	public boolean isPartiallyVisible() {
		return partiallyVisible;
	}

	/**
	 * The field always changes, while the native node is only updated when a handle exists.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		// forward to native layer.
		if (handle != 0) {
			nativeSetNodeVisibility(handle, visible);
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * With a handle, the native state overwrites the highlight read from JSON; without one, the
	 * JSON value is returned.
	 */
	public boolean isSelected() {
		if (handle != 0) {
			highlight = nativeIsHighlight(handle);
		}

		return highlight;
	}

	public BalloonStyle getBalloonStyle() {
		return balloonStyle;
	}

	public Type getType() {
		return type;
	}

	public GraphicType getGraphicType() {
		return graphicType;
	}

	/**
	 * Shares the projectedExtent cache with getExtent. A native array that is null or not exactly
	 * four values leaves the cache empty, so the next call asks the native side again and this
	 * returns null.
	 */
	public Point getCenter() {
		if (projectedExtent == null) {
			double[] env = nativeGetProjectedExtent(handle);
			if (env != null && env.length == 4) {
				projectedExtent = new Envelope(env[0], env[1], env[2], env[3]);
			}
		}
		if (projectedExtent != null)
			return projectedExtent.getCenter();
		return null;
	}

	public Envelope getExtent() {
		if (projectedExtent == null) {
			double[] env = nativeGetProjectedExtent(handle);
			if (env != null && env.length == 4) {
				projectedExtent = new Envelope(env[0], env[1], env[2], env[3]);
			}
		}
		return projectedExtent;
	}

	/**
	 * Uses a separate native source from getExtent, cached the same way, and is null when the
	 * array is missing or not four values long.
	 */
	public Envelope getDefaultExtent() {
		if (defaultExtent == null) {
			double[] env = nativeGetDefaultExtent(handle);
			if (env != null && env.length == 4) {
				defaultExtent = new Envelope(env[0], env[1], env[2], env[3]);
			}
		}
		return defaultExtent;
	}

	/**
	 * Priority order: with both checkOffOnly and radioFolder set, CHECK_OFF_ONLY wins; with no
	 * flag set, CHECK.
	 */
	public ListItemType getListItemType() {
		if (checkOffOnly) {
			return ListItemType.CHECK_OFF_ONLY;
		} else if (radioFolder) {
			return ListItemType.RADIO_FOLDER;
		} else if (checkHideChildren) {
			return ListItemType.CHECK_HIDE_CHILDREN;
		}

		return ListItemType.CHECK;
	}

	public NodeIcon getIcon() {
		if (icon == null) {
			// This local shadows the field, which is only assigned once the pixels are converted,
			// so an early return leaves nothing cached.
			NodeIcon icon = new NodeIcon();

			String iconmetaData = nativeGetIconMetaData(handle);
			// means no icon.
			if (iconmetaData == null) {
				return null;
			}
			// Expects "width,height,animated", e.g. "16,16,1" gives a 16x16 animated icon; any
			// other count of parts returns null, and a non-numeric part throws
			// NumberFormatException.
			String[] meta = iconmetaData.split(",");
			if (meta == null || meta.length != 3) {
				return null;
			}

			icon.width = Integer.valueOf(meta[0]);
			icon.height = Integer.valueOf(meta[1]);
			icon.animated = Integer.valueOf(meta[2]) == 1 ? true : false;

			icon.data = nativeGetIconData(handle);
			// Converts width*height pixels in place (256 for 16x16), so the native array must hold
			// at least that many or an ArrayIndexOutOfBoundsException is thrown.
			for (int i = 0; i < icon.width * icon.height; i++) {
				icon.data[i] = swapColorChannels(icon.data[i]);
			}
			this.icon = icon;
		}

		return icon;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Reads the enclosing node's popup and popupColor at call time rather than keeping copies.
	 */
	public class BalloonStyle {
		public int getBackgroundColor() {
			return popupColor;
		}

		public String getFormattedText() {
			return popup;
		}
	}

	/**
	 * Filled only by getIcon, so data holds one packed colour per pixel with red and blue already
	 * swapped.
	 */
	public class NodeIcon {
		int width;
		int height;
		boolean animated = false;
		int[] data;

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int[] getData() {
			return data;
		}

		@Override
		public String toString() {
			return "NodeIcon [Width=" + width + "," + "Height=" + height + "]";
		}
	}

	public enum ListItemType {
		CHECK("check"), RADIO_FOLDER("radioFolder"), CHECK_OFF_ONLY("checkOffOnly"), CHECK_HIDE_CHILDREN(
				"checkHideChildren");

		ListItemType(String s) {
			label = s;
		}

		private String label;

		@Override
		public final String toString() {
			return label;
		}
	}

	/**
	 * fromJson picks a constant by upper-casing the JSON string to the constant name, not by these
	 * labels: "placemark" gives PLACEMARK, and an unmatched string throws
	 * IllegalArgumentException.
	 */
	public enum Type {
		UNKNOWN("Unknown"), 
		DOCUMENT("Document"), 
		FOLDER("Folder"), 
		NETWORKLINK("Networklink"), 
		PLACEMARK("Placemark"), 
		PHOTOOVERLAY("PhotoOverlay"), 
		GROUNDOVERLAY("GroudOverlay"), 
		SCREENOVERLAY("ScreenOverlay"), 
		TOUR("Tour");

		Type(String s) {
			label = s;
		}

		private String label;

		@Override
		public final String toString() {
			return label;
		}
	}

	public enum GraphicType {
		NONE("none"), 
		POINT("point"), 
		POLYLINE("polyline"), 
		POLYGON("polygon"), 
		EXTRUDED_POINT("extruded_point"), 
		EXTRUDED_POLYLINE("extruded_polyline"), 
		EXTRUDED_POLYGON("extruded_polygon"), 
		MODEL("model"), 
		MIXED("mixed");;

		GraphicType(String s) {
			label = s;
		}

		private String label;

		@Override
		public final String toString() {
			return label;
		}
	}

	/**
	 * Returns null when parser.e() is not START_OBJECT. Integer flags read below are false only
	 * for 0, so 2 or -1 also mean true.
	 */
	public static KmlNode fromJson(JsonParser parser) throws Exception {
		if (parser.e() != JsonToken.START_OBJECT) {
			return null;
		}

		KmlNode node = new KmlNode();
		while (parser.b() != JsonToken.END_OBJECT) {
			String name = parser.g();
			parser.b();

			if ("handler".equals(name)) {
				node.handle = parser.u();
			} else if ("id".equals(name)) {
				node.id = parser.u();
			} else if ("name".equals(name)) {
				node.name = parser.k();
			} else if ("popup".equals(name)) {
				node.popup = parser.k();
			} else if ("visible".equals(name)) {
				node.visible = parser.t() == 0 ? false : true;
			} else if ("highlight".equals(name)) {
				node.highlight = parser.t() == 0 ? false : true;
			} else if ("radioFolder".equals(name)) {
				node.radioFolder = parser.t() == 0 ? false : true;
			} else if ("checkOffOnly".equals(name)) {
				node.checkOffOnly = parser.t() == 0 ? false : true;
			} else if ("checkHideChildren".equals(name)) {
				node.checkHideChildren = parser.t() == 0 ? false : true;
			} else if ("partialVisibility".equals(name)) {
				node.partiallyVisible = parser.t() == 0 ? false : true;
			} else if ("nodeColor".equals(name)) {
				// Example: 0xFF112233 is stored as 0xFF332211.
				node.color = KmlNode.swapColorChannels(parser.t());
			} else if ("popupColor".equals(name)) {
				node.popupColor = KmlNode.swapColorChannels(parser.t());
			} else if ("childCount".equals(name)) {
				node.childNodesCount = parser.t();
				node.hasChildNodes = node.childNodesCount <= 0 ? false : true;
			} else if ("type".equals(name)) {
				node.type = Type.valueOf(parser.k().toUpperCase());
			} else if ("graphicType".equals(name)) {
				node.graphicType = GraphicType.valueOf(parser.k()
						.toUpperCase());
			} else {
				parser.c();
			}
		}

		return node;
	}

	// Swaps the red and blue channels, keeping alpha and green.
	private static final int swapColorChannels(int color) {
		// Trace: 0x80FF0000 gives b=0x00, g=0x00, r=0xFF, a=0x80, and packing (a, b, g, r) yields
		// 0x800000FF; the masks keep the sign extension of the shift out of every channel.
		int b = (color) & 0xff;
		int g = (color >> 8) & 0xff;
		int r = (color >> 16) & 0xff;
		int a = (color >> 24) & 0xff;

		return packColor(a, b, g, r);
	}

	// Packs four 8-bit channels into one int, first argument in the highest byte.
	private static final int packColor(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | (b);
	}

	/**
	 * Any exception from parsing the native string goes to a_2.a, and an empty list is returned in
	 * its place.
	 */
	private List<KmlNode> loadChildNodes() {
		if (handle == 0) {
			return Collections.emptyList();
		}

		String json = nativeGetChildNodes(handle);

		try {
			return KmlNode.parseNodeList(json);
		} catch (Exception e) {
			a_2.a(e);
		}

		return Collections.emptyList();
	}

	@Override
	public String toString() {
		return "KmlNode [mVisible=" + visible + ", mName=" + name
				+ ", mHighlight=" + highlight + ", mBalloon_popup="
				+ popup + ", mProjectedExtent=" + projectedExtent
				+ ", mNativeEnvelope=" + defaultExtent + ", mNodeHandler="
				+ handle + ", mType=" + type + ", mGraphicType="
				+ graphicType + ", mHasChildNode=" + hasChildNodes
				+ ", mNodeIcon=" + icon + ", mChildNodeCount="
				+ childNodesCount + ", mIsPartialVisibility="
				+ partiallyVisible + ", mPopupColor=" + popupColor
				+ ", mBalloonStyle=" + balloonStyle + "]";
	}

	// Parses a JSON array of nodes.
	private static List<KmlNode> parseNodeList(String json) throws Exception {
		// Returns an empty list when parser.e() is not START_ARRAY after the first parser.b() and
		// drops null entries from fromJson. The finally block closes the parser even when parsing
		// throws.
		JsonParser parser = null;

		try {
			parser = GeometryJsonUtils.createStringParser(json);

			parser.b();
			if (parser.e() != JsonToken.START_ARRAY) {
				return Collections.emptyList();
			}

			List<KmlNode> nodes = new ArrayList<KmlNode>();
			while (parser.b() != JsonToken.END_ARRAY) {
				KmlNode node = KmlNode.fromJson(parser);
				if (node != null)
					nodes.add(node);
			}
			return nodes;
		} finally {

			if (parser != null)
				parser.close();
		}
	}

	/**
	 * Returns the raw icon pixels that getIcon converts in place before caching.
	 */
	private native int[] nativeGetIconData(long handle);

	private native double[] nativeGetDefaultExtent(long handle);

	private native double[] nativeGetProjectedExtent(long handle);

	private native boolean nativeIsHighlight(long handle);

	private native String nativeGetChildNodes(long handle);

	private native String nativeGetIconMetaData(long handle);

	private native void nativeSetNodeVisibility(long handle, boolean visible);
}
