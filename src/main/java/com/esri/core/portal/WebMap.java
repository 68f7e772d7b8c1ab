package com.esri.core.portal;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Bookmark;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.WebMapQuery;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.RejectedExecutionException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * <code>WebMap</code> represents a logical collection of layers from different
 * services, read from the JSON data of a web map portal item.
 * <p>
 * 
 * The web map JSON contains the basemap, the operational layers, bookmarks,
 * predefined queries, map options and application properties. The web map
 * itself does not contain the underlying content of layers. Instead it
 * references them as URLs.
 */
public class WebMap {
	// BaseMap
	BaseMap baseMap;

	// Collection of the layer info json from the web map
	List<WebMapLayer> operationalLayers;

	// Collection of the bookmark info from the web map
	List<Bookmark> bookmarks;

	// Collection of the sub-layer info from the web map
	List<WebMapSubLayer> subLayers;

	// Collection of the query tasks info from the web map
	List<WebMapQuery> predefinedQueries;

	// WebMap version
	String version;

	// JSON for application properties
	String applicationPropertiesJson;

	MapOptions mapOptions;

	// The item info for this web map
	PortalItem info;

	/**
	 * Read by the final type check in parseJson. Only the item constructor sets it; every other
	 * path keeps it false.
	 */
	private boolean allowNonWebMapItem;

	/**
	 * Filled from the "mapOptions" field and reachable only through the private getMapOptions.
	 */
	private final class MapOptions {
		double[] time;
		double utcOffset;
		double minScale;
		double maxScale;

		/**
		 * Retrieves the time extent.
		 * 
		 * @return The time extent.
		 */
		public final double[] getTime() {
			return time;
		}

		/**
		 * Retrieves the offset from UTC time
		 * 
		 * @return the utcOffset
		 */
		public final double getUtcOffset() {
			return utcOffset;
		}

		/**
		 * Retrieves the minimum scale.
		 * 
		 * @return the minScale
		 */
		private double getMinScale() {
			return minScale;
		}

		/**
		 * Retrieves the maximum scale.
		 * 
		 * @return the maxScale
		 */
		private double getMaxScale() {
			return maxScale;
		}
	}

	WebMap() {
	}

	/**
	 * This constructor never closes the parser, so closing it stays with the caller.
	 */
	protected WebMap(JsonParser jp, PortalItem item) throws Exception {
		this.info = item;
		parseJson(jp);
	}

	protected WebMap(PortalItem item) throws Exception {
		this(item, false);
	}

	protected WebMap(PortalItem item, boolean allowNonWebMapItem)
			throws Exception {
		this.info = item;
		JsonParser jp = null;
		try {
			jp = GeometryJsonUtils.createStreamParser(item.fetchData());
			jp.b();
			// Must be set before parseJson, because the type check at the end of parseJson reads
			// it.
			this.allowNonWebMapItem = allowNonWebMapItem;
			parseJson(jp);
		} finally {
			// The parser is closed even when fetching or parsing throws.
			if (jp != null) {
				jp.close();
			}
		}
	}

	/**
	 * Retrieves the <code>PortalItem</code> information for this
	 * <code>WebMap</code>.
	 * 
	 * @return The <code>PortalItem</code> information for this
	 *         <code>WebMap</code>
	 */
	public PortalItem getInfo() {
		return this.info;
	}

	/**
	 * Retrieves the basemap from this <code>WebMap</code>.
	 * 
	 * @return The basemap from this <code>WebMap</code>
	 */
	public BaseMap getBaseMap() {
		return this.baseMap;
	}

	/**
	 * Retrieves the operational layers from this <code>WebMap</code>.
	 * 
	 * @return The operational layers from this <code>WebMap</code>
	 */
	public List<WebMapLayer> getOperationalLayers() {
		return this.operationalLayers;
	}

	/**
	 * Retrieves the book marks from this <code>WebMap</code>.
	 * 
	 * @return The book marks from this <code>WebMap</code>
	 */
	public List<Bookmark> getBookmarks() {
		return this.bookmarks;
	}

	/**
	 * Retrieves the predefined queries from this <code>WebMap</code>.
	 * 
	 * @return The predefined queries from this <code>WebMap</code>
	 */
	public List<WebMapQuery> getPredefinedQueries() {
		return this.predefinedQueries;
	}

	/**
	 * Retrieves the version of this <code>WebMap</code>.
	 * 
	 * @return The version of this <code>WebMap</code>
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Retrieves the application properties in JSON format from this
	 * <code>WebMap</code>.
	 * 
	 * @return The application properties in JSON format from this
	 *         <code>WebMap</code>
	 */
	public String getApplicationPropertiesJson() {
		return this.applicationPropertiesJson;
	}

	private MapOptions getMapOptions() {
		return this.mapOptions;
	}

	/**
	 * Retrieves the <code>WebMap</code> asynchronously from the provided url.
	 * 
	 * @param webMapUrl
	 *            The url to fetch the <code>WebMap</code> from, holding the
	 *            item id in an "id", "webmap" or "services" query parameter
	 *            or after "/sharing/content/items/" or
	 *            "/sharing/rest/content/items/".
	 * @param userAccount
	 *            The user name, used when the url holds no token.
	 * @param password
	 *            The password, used when the url holds no token.
	 * @param callback
	 *            The callback listener to be notified when this
	 *            <code>WebMap</code> is returned.
	 */
	public static void newInstance(final URL webMapUrl,
			final String userAccount, final String password,
			final CallbackListener<WebMap> callback) {
		// If the executor rejects the task, the exception is dropped and the callback is never
		// called.
		try {
			TaskExecutors.executor.execute(new Runnable() {
				public void run() {
					try {
						String url = normalizeEncodedUrl(webMapUrl);
						String token = null;
						// A token in the URL takes precedence over the account and password
						// arguments.
						if (url.contains("token=")) {
							token = getQueryParameter(url, "token=");
						}
						final UserCredentials credentials;
						if (token == null) {
							// A null or empty account or password means the portal is opened with
							// no credentials.
							if (userAccount == null || userAccount.equals("")
									|| password == null
									|| password.equals("")) {
								credentials = null;
							} else {
								credentials = new UserCredentials();
								credentials.setUserAccount(userAccount,
										password);
							}
						} else {
							credentials = new UserCredentials();
							String referer = url.contains("referer=")
									? getQueryParameter(url, "referer=") : null;
							credentials.setUserToken(token, referer);
						}

						PortalItem item = fetchItemFromUrl(url, credentials);

						// A missing item reaches onCallback as null. Any throwable raised in the
						// task, such as a URL without a portal prefix, reaches onError.
						if (callback != null) {
							WebMap mybooks = item != null ? new WebMap(item) : null;
							callback.onCallback(mybooks);
						}
					} catch (Throwable th) {
						if (callback != null) {
							callback.onError(th);
						}
					}
				}
			});
		} catch (RejectedExecutionException e) {
			// ignore
		}
	}

	/**
	 * Retrieves the <code>WebMap</code> asynchronously from the provided url.
	 * 
	 * @param webMapUrl
	 *            The url to fetch the <code>WebMap</code> from, holding the
	 *            item id in an "id", "webmap" or "services" query parameter
	 *            or after "/sharing/content/items/" or
	 *            "/sharing/rest/content/items/".
	 * 
	 * @param credentials
	 *            The user credentials to login the url if necessary.
	 * @param callback
	 *            The callback listener to be notified when this
	 *            <code>WebMap</code> is returned.
	 */
	public static void newInstance(final URL webMapUrl,
			final UserCredentials credentials, final CallbackListener<WebMap> callback) {
		try {
			TaskExecutors.executor.execute(new Runnable() {
				public void run() {
					try {
						String url = normalizeEncodedUrl(webMapUrl);
						String token = null;
						if (url.contains("token=")) {
							token = getQueryParameter(url, "token=");
						}
						// A token found in the URL is written into the caller's credentials
						// object. With a token and null credentials, the failure reaches onError.
						if (token != null) {
							String referer = url.contains("referer=")
									? getQueryParameter(url, "referer=") : null;
							credentials.setUserToken(token, referer);
						}

						PortalItem item = fetchItemFromUrl(url, credentials);

						if (callback != null) {
							WebMap mybooks = item != null ? new WebMap(item) : null;
							callback.onCallback(mybooks);
						}

					} catch (Throwable th) {
						if (callback != null) {
							callback.onError(th);
						}
					}
				}
			});
		} catch (RejectedExecutionException e) {
			// ignore
		}
	}

	/**
	 * Retrieves a <code>WebMap</code> asynchronously from the portal item with
	 * the given id.
	 * 
	 * @param itemId
	 *            The id of the <code>PortalItem</code> to fetch the
	 *            <code>WebMap</code> from.
	 * @param portal
	 *            A <code>Portal</code> object.
	 * @param callback
	 *            The callback listener to be notified when this
	 *            <code>WebMap</code> is returned.
	 */
	public static void newInstance(final String itemId, final Portal portal, 
			final CallbackListener<WebMap> callback) {
		try {
			TaskExecutors.executor.execute(new Runnable() {
				public void run() {
					try {
						PortalItem item = PortalItem.fetchItem(portal, itemId);
						if (callback != null) {
							WebMap webMap = item == null ? null : new WebMap(item);
							callback.onCallback(webMap);
						}
					} catch (Throwable th) {
						if (callback != null) {
							callback.onError(th);
						}
					}
				}
			});
		} catch (RejectedExecutionException e) {
			// ignore
		}
	}

	/**
	 * Retrieves a <code>WebMap</code> from a portal with the given webMapId
	 * specified.
	 * 
	 * @param webMapId
	 *            The unique id of a <code>WebMap</code> object.
	 * @param portal
	 *            A <code>Portal</code> object.
	 * 
	 * @return A <code>WebMap</code>
	 * @throws Exception
	 *             If fetching the item or parsing its JSON fails.
	 */
	public static WebMap newInstance(final String webMapId, final Portal portal) throws Exception {

		// Returns null when no item is found for the id.
		PortalItem item = PortalItem.fetchItem(portal, webMapId);
		return newInstance(item);
	}

	/**
	 * Constructs a new instance of <code>WebMap</code> specified by the
	 * <code>PortalItem</code>.
	 * 
	 * @param item
	 *            The <code>PortalItem</code> specification for this
	 *            <code>WebMap</code>.
	 * @return A <code>WebMap</code> object.
	 * @throws Exception
	 */
	public static WebMap newInstance(PortalItem item) throws Exception {
		if (item == null)
			return null;
		return new WebMap(item);
	}

	public static WebMap newInstance(JsonParser jp, Envelope initialExtent,
			SpatialReference spatialReference) throws Exception {
		if (jp == null) {
			return null;
		}
		// The type is set to WEBMAP so that the final type check in parseJson passes.
		PortalItem item = new PortalItem(null);
		item.type = PortalItemType.WEBMAP;
		// The extent is projected to WGS 84 (WKID 4326). It is kept as given when it is already in
		// 4326 or when either argument is null.
		if (initialExtent != null && spatialReference != null
				&& spatialReference.getID() != 4326) {
			Envelope newExtent =(Envelope) GeometryEngine.
					project(initialExtent, spatialReference, SpatialReference.create(4326));
			item.extent = newExtent;
		} else {
			item.extent = initialExtent;
		}

		return new WebMap(jp, item);
	}

	/**
	 * 
	 * @param basemap
	 * @param initialExtent
	 * @param spatialReference
	 * @return A <code>WebMap</code> object.
	 */
	public static WebMap newInstance(BaseMap basemap, Envelope initialExtent,
			SpatialReference spatialReference) {
		if (basemap == null) {
			return null;
		}
		// No JSON is read here. Only the basemap and an item holding the extent are set, so
		// layers, bookmarks, queries and the item type stay null.
		WebMap webMap = new WebMap();
		webMap.baseMap = basemap;
		Envelope newExtent = initialExtent;
		// Unlike the parser variant, an empty extent is kept as given and not projected.
		if (initialExtent != null && !initialExtent.isEmpty()
				&& spatialReference != null && spatialReference.getID() != 4326) {
			newExtent =(Envelope) GeometryEngine.
					project(initialExtent, spatialReference, SpatialReference.create(4326));
		}
		PortalItem item = new PortalItem(null);
		item.extent = newExtent;
		webMap.info = item;

		return webMap;
	}

	protected static WebMap newInstance(final String webMapItemId,
			final Portal portal, boolean allowNonWebMapItem) throws Exception {

		// Passing true lets a layer's item be read even when that item is not a web map.
		PortalItem item = PortalItem.fetchItem(portal, webMapItemId);

		if (item == null)
			return null;

		return new WebMap(item, allowNonWebMapItem);

	}

	static String getQueryParameter(String query, String key) {
		String result = null;
		String itemToken;
		StringTokenizer st = new StringTokenizer(query, "?");
		int numToks = st.countTokens();
		if (numToks == 2) {
			itemToken = st.nextToken();
			itemToken = st.nextToken();
			if (itemToken.contains("%26"))
				itemToken = itemToken.replace("%26", "&");

			if (itemToken.contains("&")) {
				StringTokenizer stk = new StringTokenizer(itemToken, "&");
				while (stk.hasMoreTokens()) {
					String paraToken = stk.nextToken();
					// The key is matched by substring, so "id=" also matches "webmapid=x". The
					// last match wins, and the value is everything after the first "=".
					if (paraToken.contains(key)) {
						result = paraToken.substring(paraToken.indexOf("=") + 1,
								paraToken.length());
					}
				}
			} else {
				// With a single parameter the key is not compared at all. Callers check first that
				// the key occurs in the URL.
				result = itemToken.substring(itemToken.indexOf("=") + 1,
						itemToken.length());
			}
		}
		return result;
	}

	private void parseJson(JsonParser jp) throws Exception {
		if (jp == null) {
			return;
		}

		jp.a(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);

		// The loop stops at the END_OBJECT that closes the top-level object. A repeated field
		// replaces what was read earlier, since each list branch starts a new list.
		while (jp.b() != JsonToken.END_OBJECT) {
			String fieldname = jp.g();
			jp.b();
			if (fieldname == null || fieldname.trim().length() == 0) {
				// Avoid infinite loop
				break;
			}

			if ("applicationProperties".equals(fieldname)) {
				applicationPropertiesJson = new ObjectMapper().a(jp).toString();
			} else if ("operationalLayers".equals(fieldname)) {
				// If the field is absent the list stays null. If its value is not an array the
				// list stays empty.
				operationalLayers = new ArrayList<WebMapLayer>();
				if (jp.e() == JsonToken.START_ARRAY) {
					while (jp.b() != JsonToken.END_ARRAY) {
						WebMapLayer wmlv = WebMapLayer.fromJson(jp);
						operationalLayers.add(wmlv);
					}
				}
			} else if ("layers".equals(fieldname)) {
				subLayers = new ArrayList<WebMapSubLayer>();
				if (jp.e() == JsonToken.START_ARRAY) {
					while (jp.b() != JsonToken.END_ARRAY) {
						WebMapSubLayer wmslv = WebMapSubLayer.parse(jp);
						subLayers.add(wmslv);
					}
				}
			} else if ("baseMap".equals(fieldname)) {
				baseMap = BaseMap.fromJson(jp);
			} else if ("version".equals(fieldname)) {
				version = jp.k();
			} else if ("tasks".equals(fieldname)) {
				// Inside "tasks" only "queryTasks" is collected.
				if (jp.e() == JsonToken.START_OBJECT) {
					while (jp.b() != JsonToken.END_OBJECT) {
						if ("queryTasks".equals(jp.g())) {
							predefinedQueries = new ArrayList<WebMapQuery>();
							if (jp.e() == JsonToken.START_ARRAY) {
								while (jp.b() != JsonToken.END_ARRAY) {
									WebMapQuery wmsv = WebMapQuery
											.fromJson(jp);
									predefinedQueries.add(wmsv);
								}
							}
						}
					}
				}
			} else if ("bookmarks".equals(fieldname)) {
				bookmarks = new ArrayList<Bookmark>();
				if (jp.e() == JsonToken.START_ARRAY) {
					while (jp.b() != JsonToken.END_ARRAY) {
						Bookmark bookmark = Bookmark.fromJson(jp);
						this.bookmarks.add(bookmark);
					}
				}
			} else if ("mapOptions".equals(fieldname)) {
				// Options that are absent keep 0, and time stays null.
				mapOptions = new MapOptions();
				while (jp.b() != JsonToken.END_OBJECT) {
					String mapOptionFieldname = jp.g();
					jp.b();
					if ("time".equals(mapOptionFieldname)) {
						List<Double> times = new ArrayList<Double>();
						if (jp.e() == JsonToken.START_ARRAY) {
							while (jp.b() != JsonToken.END_ARRAY) {
								double time = jp.x();
								times.add(time);
							}
						}
						// The array length is the number of values read. A value that is not an
						// array gives a zero-length array.
						mapOptions.time = new double[times.size()];
						for (int i = 0; i < times.size(); i++) {
							mapOptions.time[i] = times.get(i);
						}
					} else if ("utcOffset".equals(mapOptionFieldname)) {
						mapOptions.utcOffset = jp.x();
					} else if ("minScale".equals(mapOptionFieldname)) {
						mapOptions.minScale = jp.x();
					} else if ("maxScale".equals(mapOptionFieldname)) {
						mapOptions.maxScale = jp.x();
					} else {
						jp.c();
					}

				}
			}

			else {
				jp.c();
			}
		}

		// Keyed by item id, so each referenced item is fetched once even when several layers share
		// it.
		Map<String, WebMap> uniqueWebMaps = new HashMap<String, WebMap>();
		// Runs only for an item with a portal. Instances built from a parser alone, whose item has
		// no portal, skip this step.
		if (operationalLayers != null && info != null && info.portal != null) {
			for (WebMapLayer webMapLayer : operationalLayers) {
				// A layer is resolved only if this web map has no top-level "layers" and the layer
				// has no popup info and no sub-layers of its own. It also needs a non-blank item
				// id and a type other than KML.
				if (!((this.subLayers == null ||this.subLayers.isEmpty())&& webMapLayer.popupInfo == null
						&& (webMapLayer.subLayers == null || webMapLayer.subLayers
								.isEmpty())
						&& webMapLayer != null
						&& webMapLayer.itemId != null && webMapLayer.getType() != WebMapLayer.Type.KML && webMapLayer.itemId.trim()
						.length() > 0)) {
					continue;
				}
				if (uniqueWebMaps.containsKey(webMapLayer.itemId)) {
					continue;
				}

				WebMap embeddedWebMap = null;

				try {
					embeddedWebMap = newInstance(webMapLayer.itemId,
							info.portal, true);
				} catch (Exception e) {
					// A failed fetch is printed and that layer is left as parsed, while the other
					// layers still resolve.
					ThrowableExtension.printStackTrace(e);
					embeddedWebMap = null;
				}

				if (embeddedWebMap != null) {
					uniqueWebMaps.put(webMapLayer.itemId,
							embeddedWebMap);
				}

			}

			if (!uniqueWebMaps.isEmpty()) {

				for (WebMapLayer webMapLayer : operationalLayers) {

					if (webMapLayer.itemId == null
							|| webMapLayer.itemId.trim().length() <= 0) {
						continue;
					}

					WebMap embeddedWebMap = uniqueWebMaps
							.get(webMapLayer.itemId);

					if (embeddedWebMap == null) {
						continue;
					}

					String webMapLayerUrl = webMapLayer.getUrl();
					if (embeddedWebMap.subLayers == null
							|| webMapLayerUrl == null) {
						continue;
					}

					// A URL for one sub-layer, such as ".../MapServer/3", or a URL that is not a
					// MapServer URL, copies settings from the matching sub-layer. A
					// whole-MapServer URL takes all sub-layers in the else branch.
					if ((!webMapLayerUrl.contains("/MapServer"))
							|| webMapLayerUrl.matches(".+/MapServer/\\d+.*")) {

						// In a web map, the url suffix id of a sub-layer is its
						// 'layerId'. The extended information for a sub-layer
						// in the html popup info json object of the parent web
						// map's layer must match its 'layerId' correctly.

						for (WebMapSubLayer webMapSubLayer : embeddedWebMap.subLayers) {
							if (webMapSubLayer == null
									|| webMapSubLayer.layerId < 0) {
								continue;
							}

							// The leading "/" keeps ".../MapServer/11" from matching layerId 1.
							if (webMapLayerUrl.endsWith("/"
									+ webMapSubLayer.layerId)) {

								// Values already on the layer win, and the sub-layer only fills in
								// what is missing.
								if (webMapSubLayer.layerDefinition != null
										&&webMapLayer.layerDefinition == null) {
									webMapLayer.layerDefinition = webMapSubLayer.layerDefinition;
								}

								if (webMapSubLayer.popupInfo != null
										&& webMapLayer.popupInfo == null) {
									 webMapLayer.popupInfo = webMapSubLayer.popupInfo;
									if (webMapSubLayer
											.getLayerURL() != null
											&& webMapSubLayer
											.getLayerURL()
											.trim()
											.length() > 0) {
										webMapSubLayer
												.getWebMapPopupInfo()
												.setLayerUrl(webMapSubLayer
														.getLayerURL());
									} else {
										webMapSubLayer
												.getWebMapPopupInfo()
												.setLayerUrl(
														webMapLayer.getUrl()
																+ "/"
																+ webMapSubLayer
																.getLayerId());
									}
									// Stops at the first sub-layer whose id ends the URL, whether
									// or not popup info was copied.
									break;
								} else {
									break;
								}
							}
						}
					} else {
						// The layer shares the sub-layer list of the embedded web map rather than
						// a copy of it.
						webMapLayer.subLayers = embeddedWebMap.subLayers;

						if (webMapLayer.subLayers != null && webMapLayer.subLayers.size() > 0
								&&webMapLayer.popupInfo == null) {
							// The hidden legend list is rebuilt only when the layer has no popup
							// info of its own.
							webMapLayer.hiddenLegendLayerIds = new ArrayList<Integer>();
							for (WebMapSubLayer subLayer : webMapLayer.subLayers) {
								if (subLayer.getLayerId() < 0) {
									continue;
								}
								if(subLayer.getWebMapPopupInfo() != null){
									if(subLayer.getLayerURL() != null && subLayer
										.getLayerURL().trim().length() > 0){
										subLayer
										.getWebMapPopupInfo()
										.setLayerUrl(subLayer
												.getLayerURL());
									}else{
										subLayer
										.getWebMapPopupInfo()
										.setLayerUrl(
												webMapLayer.getUrl()
														+ "/"
														+ subLayer
														.getLayerId());
									}
								}
								// A sub-layer with no showLegend of its own takes the layer's
								// value before the hidden-legend decision below.
								if (!subLayer.isShowLegendSet()) {
									subLayer.showLegend = webMapLayer
											.isShowLegend();
								}

								if (subLayer.layerId != -1
										&& !subLayer.isShowLegend()) {
									webMapLayer.hiddenLegendLayerIds.add(subLayer
											.getLayerId());
								}
							}
						}

					}

				}
			}

		}

		// This check runs after parsing and after the embedded fetches, so a non-web-map item is
		// fully read before it is rejected. info must not be null here.
		if (info.getType() != PortalItemType.WEBMAP && !allowNonWebMapItem) {
			throw new InvalidPortalItemIdException(
					"Given portal item is not a web map");
		}
	}

	/**
	 * Decodes only "=" and "?", so that query parameters can be found in an encoded URL. If both
	 * cases occur, only the uppercase form is replaced. Example: "item.html%3Fid%3Dabc" becomes
	 * "item.html?id=abc".
	 */
	static String normalizeEncodedUrl(URL url) {
		String strUrl = url.toString();
		if (strUrl.contains("%3D")) {
			strUrl = strUrl.replace("%3D", "=");
		} else if (strUrl.contains("%3d")) {
			strUrl = strUrl.replace("%3d", "=");
		}
		
		if (strUrl.contains("%3F")) {
			strUrl = strUrl.replace("%3F", "?");
		} else if (strUrl.contains("%3f")) {
			strUrl = strUrl.replace("%3f", "?");
		}
		return strUrl;
	}

	static PortalItem fetchItemFromUrl(String url, UserCredentials credentials) throws Exception {
		String itemId = null;
		String urlSuffix = "/home";
		// The query-parameter forms are tried before the path forms.
		if (url.contains("?id=")) {
			itemId = getQueryParameter(url, "id=");
		} else if (url.contains("?webmap=")) {
			itemId = getQueryParameter(url, "webmap=");
		} else if (url.contains("?services=")) {
			itemId = getQueryParameter(url, "services=");
		} else if (url.contains("/sharing/content/items/")) {
			urlSuffix = "/sharing";
			String prefix = "/sharing/content/items/";
			// The item id is the rest of the URL after the prefix, cut at any "?".
			itemId = url.substring(url.indexOf(prefix) + prefix.length());
			if (itemId != null && itemId.contains("?")) {
				itemId = itemId.substring(0, itemId.indexOf("?"));
			}
		} else if (url.contains("/sharing/rest/content/items/")) {
			urlSuffix = "/sharing";
			String prefix = "/sharing/rest/content/items/";
			itemId = url.substring(url.indexOf(prefix) + prefix.length());
			if (itemId != null && itemId.contains("?")) {
				itemId = itemId.substring(0, itemId.indexOf("?"));
			}
		}

		String portalUrlStr = url.substring(0, url.lastIndexOf(urlSuffix));
		Portal portal = new Portal(portalUrlStr, credentials);
		PortalItem item = PortalItem.fetchItem(portal, itemId);
		return item;
	}

	/**
	 * Returns null when there is no item or the item has no portal.
	 */
	public UserCredentials getCredentials() {
		if (info == null) {
			return null;
		}
		if (info.portal == null) {
			return null;
		}
		return info.portal.getCredentials();
	}

	/**
	 * Retrieves the initial extent of a <code>WebMap</code>.
	 * 
	 * @return An <code>Envelope</code> containing the initial extent defined by
	 *         the <code>WebMap</code>, or null if there is no initial extent
	 *         defined.
	 */
	public Envelope getInitExtent() {
		// The factory methods that take an extent store it on the item, projected to 4326 where
		// they apply the conditions described above.
		if (info == null) {
			return null;
		}

		Envelope extent = info.getExtent();
		return extent;
	}

}
