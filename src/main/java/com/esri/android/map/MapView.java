package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.bing.BingMapsLayer;
import com.esri.android.map.event.MapLoadAction;
import com.esri.android.map.event.OnBaseMapSwitchListener;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnMapEventListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.android.map.ogc.KMLLayer;
import com.esri.android.map.osm.OpenStreetMapLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.StringUtil;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;
import com.esri.core.symbol.Symbol;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The {@link MapView} component is used to display maps. One simple way to set
 * up the {@link MapView} is to put it into your main view (XML) like the one
 * below.
 * 
 * <pre class="prettyprint">
 * &lt;com.esri.android.map.MapView xmlns:android=&quot;http://schemas.android.com/apk/res/android&quot;
 *      android:id=&quot;@+id/map&quot;
 *      android:layout_width=&quot;wrap_content&quot;
 *      android:layout_height=&quot;wrap_content&quot;
 *      mapoptions.MapType=&quot;Topo&quot;/&gt;
 * </pre>
 * 
 * May pass attributes for {@link MapOptions} as shown above.
 */
public class MapView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
	private static final String WEBMAP_NULL_MESSAGE = "WebMap argument cannot be null.";

	private static final String BASEMAP_NOT_READY_MESSAGE = "The MapView has to be initialized before"
			+ " switching the basemap.";

	/**
	 * Represents an invalid index.
	 */
	private static final int INDEX_UNSET = -1;

	/**
	 * Represents the first index.
	 */
	private static final int INDEX_FIRST = 0;

	/**
	 * Represents the second index.
	 */
	private static final int INDEX_SECOND = 1;

	private boolean rotationByPinchEnabled = false;

	/**
	 * if the one finger zooming enabled
	 */
	private boolean oneFingerZoomEnabled = true;

	/*
	 * the rotation angle in degrees
	 */
	double rotationAngle = 0;

	private float midX;

	private float midY;

	Envelope initExtent = null;

	/**
	 * The English locale keeps '.' as the decimal separator for XML values whatever the device
	 * locale.
	 */
	static NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);

	MapOptions mapOptions;

	private Future<Boolean> switchFuture;

	/**
	 * Flag indicating whether location display manager should start location
	 * display when view initialized.
	 */
	boolean startLocationWhenLoaded = false;

	Drawable gpsSymbolDrawable;

	Callout callout = null;

	private int calloutStyleResId = -1;

	LocationDisplayManager locationManager;

	/**
	 * Written from whichever thread hides the callout and read in the runnable posted after an
	 * animation.
	 */
	volatile boolean pendingCalloutRefresh = false;

	String appId = null;

	/*
	 * the Esri logo layer
	 */
	EsriLogoView esriLogo = null;

	private Grid grid = null;

	boolean magnifierInitialized = false;
	boolean showMagnifierOnLongPress = false;
	boolean allowMagnifierToPanMap = false;

	/**
	 * Creates a new instance of MapView
	 * 
	 * @param context
	 *            the context
	 */
	public MapView(Context context) {
		super(context);
		mapSurface = createSurface(context); 
		grid = new Grid(mapSurface);
		initialize(context, null);
	}

	/**
	 * Creates a new instance of MapView
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attribute set
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, attrs);
	}

	/**
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, attrs);
	}

	/**
	 * Creates a map view with the given {@link SpatialReference} and Envelope.
	 * 
	 * @param context
	 * @param sr
	 * @param env
	 */
	public MapView(Context context, SpatialReference sr, Envelope env) {
		super(context);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, null);
		applyReferenceEnvelope(sr, env);
	}

	/**
	 * Creates a map view with a webmap and a basemap.
	 * 
	 * @param context
	 * @param webMap
	 * @param baseMap
	 * @param appID
	 *            The application ID
	 * @param callback
	 */
	public MapView(Context context, WebMap webMap, BaseMap baseMap, String appID, OnMapEventListener callback) {
		super(context);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface); 
		initialize(context, null);
		appId = appID;
		validateWebMap(webMap);
		loadWebMap(null, new WebMapLoadTask.PreloadedLayers(baseMap), webMap, callback);
	}

	/**
	 * Creates a map view with a webmap.
	 * 
	 * @param context
	 * @param webMap
	 * @param appID
	 *            The application ID.
	 * @param callback
	 */
	public MapView(Context context, WebMap webMap, String appID, OnMapEventListener callback) {
		super(context);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, null);
		appId = appID;
		validateWebMap(webMap);
		loadWebMap(null, null, webMap, callback);
	}

	/**
	 * Creates a MapView instance from a webmap and layers.
	 * 
	 * @param context
	 * @param webMap
	 * @param baseLayers
	 * @param referenceLayers
	 * @param appID
	 * @param callback
	 */
	public MapView(Context context, WebMap webMap, List<Layer> baseLayers, List<Layer> referenceLayers,
			String appID, OnMapEventListener callback) {
		super(context);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, null);
		appId = appID;
		validateWebMap(webMap);
		loadWebMap(null, new WebMapLoadTask.PreloadedLayers(baseLayers, referenceLayers), webMap, callback);
	}

	/**
	 * Creates a map view with the web map at the given URL.
	 * 
	 * @param context
	 * @param uri
	 *            The URL of the web map
	 * @param credentials
	 *            The user credentials.
	 * @param appID
	 *            The application ID.
	 * @param callback
	 */
	public MapView(Context context, String uri, UserCredentials credentials, String appID,
			OnMapEventListener callback) {
		super(context);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, null);
		appId = appID;
		loadWebMap(credentials, null, uri, callback);
	}

	/**
	 * Creates a map view with the web map at the given URL.
	 * 
	 * @param context
	 * @param uri
	 *            The URL of the web map
	 * @param user
	 *            The user account.
	 * @param pw
	 *            The user password.
	 * @param appID
	 *            The application ID.
	 * @param callback
	 */
	public MapView(Context context, String uri, String user, String pw, String appID,
			OnMapEventListener callback) {
		super(context);
		mapSurface = createSurface(context);
		grid = new Grid(mapSurface);
		initialize(context, null);
		appId = appID;

		UserCredentials cr = createCredentials(user, pw);
		loadWebMap(cr, null, uri, callback);
	}

	/**
	 * The file name combines the layer URL hash, the surface ID and the layer count at the time of
	 * adding, for example "esritiles<hash>.<id>.<count>.db". The same URL added at different
	 * counts gets separate files. A null context gives a null path.
	 */
	private static final String createTileCachePath(Context context, TiledServiceLayer layer,
			long surfaceId, int layerCount) {
		String path = null;
		if (context != null) {
			File tilesFolder = RuntimeHelper.getCacheDir(context);
			String cacheDB = "esritiles" + layer.getUrlHashCode() + "." + surfaceId + "." + layerCount
					+ ".db";
			File cacheFile = new File(tilesFolder, cacheDB);
			path = cacheFile.getAbsolutePath();
		}
		return path;
	}

	final MapSurface mapSurface;

	/**
	 * Returns null in the IDE's edit mode, which is why most methods check mapSurface. The surface
	 * is added before the hierarchy listener is set. A size change repositions popups and any
	 * visible callout.
	 */
	private MapSurface createSurface(Context c) {
		if (isInEditMode()) {
			return null;
		}
		MapSurface surface = new MapSurface(c, handler);
		surface.setAnimationListener(animationListener);
		addView(surface);
		surface.sizeChangedListener = new MapSurface.SizeChangedListener() {
			@Override
			public void onMapSurfaceSizeChanged() {
				CalloutPopupWindow.update(MapView.this);
				if (callout != null && callout.isShowing()) {
					callout.show();
				}
			}
		};
		return surface;
	}

	public MapView(Context context, String url, String user, String pw) {
		this(context, url, user, pw, null, null);
	}

	public MapView(Context context, String url, String user, String pw, String appId) {
		this(context, url, user, pw, appId, null);
	}

	/**
	 * Creates a map view with the given {@link MapOptions}.
	 * 
	 * @param context
	 * @param mapOptions
	 *            the {@link MapOptions} to be used for the initialization.
	 */
	public MapView(Context context, MapOptions mapOptions) {
		// With null options, the view falls back to the first TOPO URL as an ordinary layer
		// without the base layer mark.
		this(context);
		if (mapOptions != null) {
			this.mapOptions = mapOptions;
			addBaseMapLayers();
		} else {
			addLayer(new ArcGISTiledMapServiceLayer(MapOptions.MapType.TOPO.getUrls()[0]));
		}
	}

	private void validateWebMap(WebMap webMap) {
		if (webMap == null) {
			throw new IllegalArgumentException(WEBMAP_NULL_MESSAGE);
		}
	}

	/**
	 * Adds the tiled layers of the base map.
	 */
	private void addBaseMapLayers() {
		if (mapOptions.mapType == MapOptions.MapType.OSM) {
			Layer mapLayer = new OpenStreetMapLayer();
			addLayer(mapLayer, INDEX_FIRST);
			mapLayer.setWebMapBaseLayer(true);
		} else {
			for (String layerUrl : mapOptions.mapType.getUrls()) {
				Layer mapLayer = new ArcGISTiledMapServiceLayer(layerUrl);
				addLayer(mapLayer, INDEX_FIRST);
				mapLayer.setWebMapBaseLayer(true);
			}
		}
	}

	/**
	 * Initializes MapView, setting the on-touch listener, callout, logo, etc.
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attributes for the current theme
	 */
	private void initialize(Context context, AttributeSet attrs) {

		if (isInEditMode()) {
			// Don't process if in the IDE's edit mode
			return;
		}

		setDrawingCacheQuality(MapView.DRAWING_CACHE_QUALITY_LOW);
		setAnimationCacheEnabled(false);

		setOnTouchListener(new MapOnTouchListener(context, this));

		setOnHierarchyChangeListener(this);

		this.setBackgroundColor(Color.DKGRAY);

		// Must run before the callout is set up, because it reads calloutStyleResId.
		applyXmlAttributes(attrs);

		// initialize the Callout of MapView
		getCallout();

		// init callout with style from XML
		if (calloutStyleResId != -1) {
			callout.setStyle(calloutStyleResId);
		}

		// init logo
		esriLogo = new EsriLogoView(getContext());
		addView(esriLogo);
	}

	/**
	 * Gets XML attributes from layout and extracts properties.
	 * 
	 * @param attrs
	 *            The attribute from XML file
	 */
	private void applyXmlAttributes(AttributeSet attrs) {
		// Attribute names match case-insensitively. initExtent is "xmin ymin xmax ymax" and
		// mapoptions.center is "x y", each split on single spaces, so doubled spaces give empty
		// tokens and a ParseException. A url attribute anywhere in the set suppresses the
		// mapoptions.* base map.
		if (attrs == null) {
			return;
		}

		String mapTypeName = null;

		double xcenter = Double.NaN;
		double ycenter = Double.NaN;
		int zoomLevel = INDEX_UNSET;

		boolean webmapIsLoading = false;

		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("initExtent".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
				String value = attrs.getAttributeValue(i);

				if (value != null) {
					value = value.trim();
					if (value.length() > 0) {
						String[] vs = value.split(" ");
						try {
							double xmin = numberFormat.parse(vs[0]).doubleValue();
							double ymin = numberFormat.parse(vs[1]).doubleValue();
							double xmax = numberFormat.parse(vs[2]).doubleValue();
							double ymax = numberFormat.parse(vs[3]).doubleValue();

							Envelope ext = new Envelope(xmin, ymin, xmax, ymax);
							// Reorders the corners so that min is not greater than max.
							ext.normalize();

							setExtent(ext, 0);
						} catch (ParseException pe) {
							Log.e("ArcGIS", "Can not parse MapView.initExtent from xml", pe);
						}
					}
				}
			} else if ("gpsSymbol".equalsIgnoreCase(attrs.getAttributeName(i))) {
				int id = attrs.getAttributeResourceValue(i, INDEX_UNSET);
				if (id != INDEX_UNSET) {
					gpsSymbolDrawable = getContext().getResources().getDrawable(id);
				}
			} else if ("calloutStyle".equalsIgnoreCase(attrs.getAttributeName(i))) {
				calloutStyleResId = attrs.getAttributeResourceValue(i, INDEX_UNSET);
			} else if ("url".equalsIgnoreCase(attrs.getAttributeName(i))) {
				String mapUrl = attrs.getAttributeValue(i);
				loadWebMap(null, null, mapUrl, null);
				webmapIsLoading = true;
			} else if ("appId".equalsIgnoreCase(attrs.getAttributeName(i))) {
				appId = attrs.getAttributeValue(i);
			} else if ("mapoptions.maptype".equalsIgnoreCase(attrs.getAttributeName(i))) {
				mapTypeName = attrs.getAttributeValue(i);
			} else if ("mapoptions.center".equalsIgnoreCase(attrs.getAttributeName(i))) {
				String value = attrs.getAttributeValue(i);

				if (value != null) {
					value = value.trim();
					if (value.length() > 0) {
						String[] vs = value.split(" ");
						try {
							xcenter = numberFormat.parse(vs[0]).doubleValue();
							ycenter = numberFormat.parse(vs[1]).doubleValue();
						} catch (ParseException pe) {
							Log.e("ArcGIS", "Can not parse MapView.initExtent from xml", pe);
						}
					}
				}
			} else if ("mapoptions.zoomlevel".equalsIgnoreCase(attrs.getAttributeName(i))) {
				zoomLevel = attrs.getAttributeIntValue(i, INDEX_UNSET);
			}
		}

		if (!webmapIsLoading && !TextUtils.isEmpty(mapTypeName)) {
			MapOptions mapOptions = new MapOptions(MapOptions.MapType.fromString(mapTypeName));
			// The centre is applied only when both coordinates were parsed.
			if (!Double.isNaN(xcenter) && !Double.isNaN(ycenter)) {
				mapOptions.setCenter(xcenter, ycenter);
			}
			if (zoomLevel != INDEX_UNSET) {
				mapOptions.setZoom(zoomLevel);
			}
			this.mapOptions = mapOptions;
			addBaseMapLayers();
		}
	}

	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that constructs the
	 * view. Every status message carries a "status" int in its data bundle and the source in obj.
	 * Messages are dropped, returning false, once the view is recycled.
	 */
	final transient Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (isRecycled()) {
				return false;
			}
			int status = msg.getData().getInt("status");
			STATUS ess = STATUS.fromInt(status);
			boolean handled;
			switch (ess) {
			case INITIALIZED:
				applyPendingState();

				// show the new callouts
				if (callout != null && callout.isShowing()) {
					callout.show();
				}

				// Location display starts here when it was requested before the map was
				// initialized.
				if (startLocationWhenLoaded && locationManager != null) {
					locationManager.start();
				}
				handled = notifyStatusListenerFor(status, MapView.this);
				break;

			case LAYER_LOADED:
				Layer l = (Layer) msg.obj;
				showBingLogo(l);
				// The first-layer check turns the first layer's load into the map's INITIALIZED
				// event. That event reaches the listener, with the MapView as source, before the
				// LAYER_LOADED for the layer itself.
				if (checkFirstLayer(l, 1)) {
					// implied MapView initialized state here
					applyPendingState();
					if (statusListener != null) {
						statusListener.onStatusChanged(MapView.this, STATUS.INITIALIZED);
					}
				}
				// The MapOptions centre and zoom are applied only when the loaded tiled layer is
				// the OSM layer or one of the map type's own URLs. Other tiled layers leave the
				// view where it is.
				if (mapOptions != null && l instanceof TiledServiceLayer) {
					TiledServiceLayer tiledServiceLayer = (TiledServiceLayer) l;
					if (mapOptions.mapType == MapOptions.MapType.OSM) {
						applyMapOptionsCenter(tiledServiceLayer);
					} else {
						for (String url : mapOptions.mapType.getUrls()) {
							if (tiledServiceLayer.getUrl().equals(url)) {
								applyMapOptionsCenter(tiledServiceLayer);
							}
						}
					}
				}
				handled = notifyStatusListenerFor(status, l);
				break;

			case INITIALIZATION_FAILED:
				if (msg.obj == MapView.this) {
					// Moves from pending to failed only. A surface that is already initialized
					// keeps its state.
					mapSurface.initState.compareAndSet(INDEX_FIRST, INDEX_UNSET);
					handled = notifyStatusListenerFor(status, MapView.this);
				} else {
					handled = notifyStatusListener(status, msg.obj);
					reportFailedLayer((Layer) msg.obj);
				}
				break;

			case LAYER_LOADING_FAILED:
				handled = notifyStatusListener(status, msg.obj);
				reportFailedLayer((Layer) msg.obj);
				break;

			default:
				handled = false;
			}
			return handled;
		}

		boolean notifyStatusListener(int status, Object source) {
			if (statusListener != null) {
				statusListener.onStatusChanged(source, STATUS.fromInt(status));
				return true;
			}
			return false;
		}

		boolean notifyStatusListenerFor(int status, Object source) {
			if (statusListener != null) {
				statusListener.onStatusChanged(source, STATUS.fromInt(status));
				return true;
			}
			return false;
		}

		// The map itself reports INITIALIZATION_FAILED only when the failed layer is the first one
		// and the state has just become -1.
		void reportFailedLayer(Layer l) {
			if (checkFirstLayer(l, -1) && statusListener != null
					&& mapSurface.initState.get() == INDEX_UNSET) {
				statusListener.onStatusChanged(MapView.this, STATUS.INITIALIZATION_FAILED);
			}
		}

		// initState as used here: 0 means pending, 1 means initialized, and -1 means failed. Only
		// the layer at index 0 decides the map's state. The lock makes the transition happen once,
		// so this returns true for a single caller only. An empty layer list lands in the catch
		// block and returns false.
		private boolean checkFirstLayer(Layer l, int initialized) {
			try {
				synchronized (mapSurface.initState) {
					if (mapSurface.layers.get(INDEX_FIRST).getID() == l.getID()
							&& mapSurface.initState.get() != INDEX_SECOND) {
						if (initialized == 1) {
							mapSurface.initState.set(INDEX_SECOND);
							return true;
						} else {
							// INITIALIZATION_FAILED
							return mapSurface.initState.compareAndSet(INDEX_FIRST, INDEX_UNSET);
						}
					}
				}
			} catch (IndexOutOfBoundsException ex) {
				// the map has no layers
			}
			return false;
		}
	});

	void handlePointerDrag(float x, float y, float fromX, float fromY, boolean longClick) {
		float dx = x - fromX;
		float dy = y - fromY;

		if (isLoaded()) {
			if (panListener == null) {
				panBy(dx, dy, longClick);
				return;
			}

			// panListener != null
			panListener.prePointerMove(x, y, fromX, fromY);

			panBy(dx, dy, longClick);

			panListener.postPointerMove(x, y, fromX, fromY);
		}
	}

	void panBy(float dx, float dy, boolean longClick) {
		if ((dx != 0) || (dy != 0)) {

			disableAutoPan();

			CalloutPopupWindow.update(MapView.this);

			// The finger delta is negated before being passed to the surface. The view is
			// invalidated even when the delta is zero.
			mapSurface.pan(-dx, -dy, longClick);
			if (callout != null) {
				callout.layout.updatePosition();
				callout.layout.refresh();
			}
		}
		postInvalidate();
	}

	/**
	 * 
	 * @param x
	 * @param y
	 * @param longClick
	 *            if the zooming is triggered by long click, this should be set
	 *            to @true
	 */
	void zoomInAt(float x, float y, boolean longClick) {
		if (isLoaded()) {
			double sc = 2;
			zoomAt(x, y, sc, longClick);
		}
	}

	/**
	 * Zooms in the map.
	 */
	public void zoomin() {
		zoomin(true);
	}

	/**
	 * Zooms in the map.
	 * 
	 * @param isAnimate
	 *            If animation is needed
	 */
	public void zoomin(boolean isAnimate) {
		if (isLoaded()) {
			zoomInAt(centerX, centerY, isAnimate);
		}
	}

	/**
	 * Zooms out the map centralized by the given position.
	 * 
	 * @param x
	 *            X coordinate of the position.
	 * @param y
	 *            Y coordinate of the position.
	 * @param longClick
	 */
	void zoomOutAt(float x, float y, boolean longClick) {
		if (isLoaded()) {
			double sc = 0.5;
			zoomAt(x, y, sc, longClick);
		}
	}

	/**
	 * Zooms out the map.
	 */
	public void zoomout() {
		zoomout(true);
	}

	/**
	 * Zooms out the map. Centered at the center of the Map View.
	 * 
	 * @param isAnimate
	 *            If animation is needed
	 */
	public void zoomout(boolean isAnimate) {
		if (isLoaded()) {
			zoomOutAt(centerX, centerY, isAnimate);
		}
	}

	private void zoomAt(float x, float y, double scale, boolean longClick) {
		disableAutoPan();
		if (mapSurface.zoom(scale, x, y, longClick)) {
			dismissCalloutIfShowing();
		}
		// Records the zoom parameters so the postAction sent after the animation matches this
		// preAction.
		if (zoomListener != null) {
			zoomActionPending = true;
			lastActionX = x;
			lastActionY = y;
			lastActionFactor = scale;
			zoomListener.preAction(x, y, scale);
		}
	}

	/**
	 * Callout views are touched only on the main thread; other threads post the hide. Hiding also
	 * sets pendingCalloutRefresh, so the callout is reshown when the animation ends.
	 */
	final void dismissCalloutIfShowing() {
		if (callout != null && callout.isShowing()) {
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				hideCalloutNow();
			} else {
				// Hide the callout on the UI thread.
				post(new Runnable() {
					@Override
					public void run() {
						hideCalloutNow();
					}
				});
			}
		}
	}

	final void hideCalloutNow() {
		callout.hide();
		pendingCalloutRefresh = true;
	}

	/**
	 * Every child inflated from XML fills the parent, whatever its XML size says.
	 */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attr) {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	}

	/**
	 * Keeps the logo above every child added after it.
	 */
	@Override
	public void onChildViewAdded(View parent, View child) {
		bringChildToFront(esriLogo);
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
	}

	/**
	 * Loads a WebMap with the given {@link WebMapLoadTask.PreloadedLayers}.
	 * 
	 * @param userCredentials
	 *            may be null
	 * @param preloadedLayers
	 *            may be null if they were not provided by the user
	 * @param webMapOrUrl
	 *            may be a {@link WebMap} or the URL of the webmap
	 * @param listener
	 *            the {@link OnMapEventListener} supplied by the user
	 */
	<V> void loadWebMap(final UserCredentials userCredentials, final WebMapLoadTask.PreloadedLayers preloadedLayers,
			final V webMapOrUrl, final OnMapEventListener listener) {
		// The callback is used only when it implements OnWebMapLoadListener; other listener types
		// get no web map callbacks.
		final OnWebMapLoadListener webMapListener = listener != null && listener instanceof OnWebMapLoadListener ? (OnWebMapLoadListener) listener
				: null;

		final WebMapLoadTask loadTask = new WebMapLoadTask(MapView.this, preloadedLayers, webMapListener);
		if (mapSurface != null) {
			// Held weakly, so the surface does not keep the load task alive.
			mapSurface.loadTaskRef = new WeakReference<WebMapLoadTask>(loadTask);
		}

		if (webMapOrUrl instanceof WebMap) {
			WebMap webMap = (WebMap) webMapOrUrl;
			initExtent = webMap.getInitExtent();
			loadTask.execute(webMap);
		} else {
			try {
				WebMap.newInstance(new URL((String) webMapOrUrl), userCredentials, new CallbackListener() {
					@Override
					public void onCallback(Object result) {
						applyLoadedWebMap((WebMap) result);
					}

					@Override
					public void onError(Throwable e) {
						if (listener != null && listener instanceof OnWebMapLoadListener) {
							MapLoadAction<UserCredentials> action = ((OnWebMapLoadListener) listener)
									.onWebMapLoadError(MapView.this, null, null, null, e, userCredentials);
							if (action != null && action.getAction() != null) {
								switch (action.getAction()) {
								case CONTINUE_OPEN_WITH_THE_PARAMETER:
									Log.i("ArcGIS", "WebMap Action: CONTINUE_OPEN_WITH_THE_PARAMETER");
									// Retries the whole load with the returned credentials.
									// Retries continue for as long as the listener keeps answering
									// CONTINUE_OPEN_WITH_THE_PARAMETER.
									retryWebMapLoad(action.getParameter());
									break;
								default:
									Log.i("ArcGIS", "WebMap Action: CANCEL_OPEN");
									break;
								}
							}
						} else {
							handleLoadError(e);
						}
					}

					private void applyLoadedWebMap(WebMap webMap) {
						initExtent = webMap.getInitExtent();
						loadTask.execute(webMap);
					}

					private void retryWebMapLoad(UserCredentials userCredential) {
						loadWebMap(userCredential, preloadedLayers, webMapOrUrl, listener);
					}
				});
			} catch (MalformedURLException e) {
				handleLoadError(e);
			}
		}

	}

	/**
	 * The given exception occurred while loading the web map.
	 * 
	 * @param throwable
	 */
	void handleLoadError(Throwable throwable) {
		if (isRecycled()) {
			return;
		}
		// Delivered through the handler, with this view as source. The listener is therefore
		// called on the handler's thread, not on the loading thread.
		dispatchStatus(STATUS.fromInt(-3000));
		// problem parsing the WebMap
		Log.e("ArcGIS", "Can not init the MapView from the given WebMap", throwable);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
		}

		int maxHeight = 0;
		int maxWidth = 0;

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
			}
		}

		maxWidth += getPaddingLeft() + getPaddingRight();
		maxHeight += getPaddingTop() + getPaddingBottom();

		setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight,
				heightMeasureSpec));
	}

	/**
	 * All children are laid out at the same top-left padding origin, stacked on top of each other.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = super.getChildCount();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {

				final int width = child.getMeasuredWidth();
				final int height = child.getMeasuredHeight();

				int childLeft;
				int childTop;
				childLeft = getPaddingLeft();
				childTop = getPaddingTop();

				child.layout(childLeft, childTop, childLeft + width, childTop + height);
			}
		}
	}

	/**
	 * The animation end may arrive off the UI thread, so follow-up work is posted. The order is:
	 * update popups, reshow the callout, then send the zoom postAction that matches the preAction
	 * recorded in zoomAt.
	 */
	private MapAnimationListener animationListener = new MapAnimationListener() {
		@Override
		public void onAnimationFinished() {
			if (pendingCalloutRefresh || CalloutPopupWindow.getCount() > 0 || zoomActionPending) {
				post(new Runnable() {
					@Override
					public void run() {
						if (CalloutPopupWindow.getCount() > 0) {
							CalloutPopupWindow.update(MapView.this);
						}
						if (pendingCalloutRefresh) {
							callout.reshow();
							pendingCalloutRefresh = false;
						}
						if (zoomActionPending) {
							// Cleared before the callback, so a zoom started inside postAction can
							// set it again.
							zoomActionPending = false;
							zoomListener.postAction(lastActionX, lastActionY, lastActionFactor);
						}
					}
				});
			}
		}

		@Override
		public void onAnimating(boolean isPet) {
			if (isPet) {
				dismissCalloutIfShowing();
			}
		}

	};
	float lastActionX, lastActionY;
	double lastActionFactor;
	boolean zoomActionPending = false;

	/**
	 * Applies the saved state after MapView initialized. Called by Message
	 * handler.
	 */
	void applyPendingState() {
		applyInitialExtent();
	}

	private void applyInitialExtent() {
		if (mapSurface == null) {
			return;
		}

		// for fractional degrees of rotation we ignore the initial value
		int angle = (int) rotationAngle;
		if (angle != 0) {
			mapSurface.setRotationAngle(rotationAngle, false);
		}

		if (initExtent != null && !initExtent.isEmpty()) {
			Envelope newExtent = initExtent;
			SpatialReference sr = mapSurface.getSpatialReference();
			if (sr != null) {
				// An ID other than 4326 makes the extent be projected from 4326 into the surface's
				// spatial reference. A failed projection is caught by the null check below.
				if (sr.getID() != 4326) {
					newExtent = (Envelope) GeometryEngine.project(newExtent,
							SpatialReference.create(4326), sr);
				}
			}
			if (newExtent != null && !newExtent.isEmpty()) {
				Point newCenter = newExtent.getCenter();
				// Map units per pixel across the view. Example: a 20000-unit-wide extent on an 800
				// px view gives 25. viewWidth is set only in onSizeChanged.
				double scale = newExtent.getWidth() / viewWidth;

				// set all this stuff on map surface
				mapSurface.zoomTo(newCenter, scale, false);
			}
		}
	}

	/**
	 * Zero until the first onSizeChanged. zoomin and zoomout use the centre.
	 */
	int centerX, centerY;
	int viewWidth, viewHeight;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centerX = w / 2;
		centerY = h / 2;
		viewWidth = w;
		viewHeight = h;
	}

	void handleFling(MotionEvent e1, MotionEvent e2, float vx, float vy, boolean longClick) {
		flingMap(e1, e2, vx, vy, longClick);
	}

	/**
	 * Turns fling velocity into a pan distance over the gesture's duration. Velocity is in px/s
	 * and event times are in ms. Example: vx 1200 over 250 ms gives 1.2 * 250 = 300 px.
	 */
	private void flingMap(MotionEvent e1, MotionEvent e2, float vx, float vy, boolean longClick) {
		disableAutoPan();

		float xVelocity, yVelocity;
		// velocity is in pixels per second, the event times in milliseconds
		float pps = 1000.0f;
		float dt = (float) (e2.getEventTime() - e1.getEventTime());
		xVelocity = (vx / pps) * dt;
		yVelocity = (vy / pps) * dt;

		if (mapSurface != null && !isRecycled()) {

			boolean newView;
			if (panListener == null) {
				newView = mapSurface.pan(-xVelocity, -yVelocity, longClick);
			} else {
				float nx = e1.getX() + xVelocity;
				float ny = e1.getY() + yVelocity;
				panListener.prePointerMove(e1.getX(), e1.getY(), nx, ny);
				newView = mapSurface.pan(-xVelocity, -yVelocity, longClick);
				panListener.postPointerMove(e1.getX(), e1.getY(), nx, ny);
				panListener.prePointerUp(e1.getX(), e1.getY(), nx, ny);
				panListener.postPointerUp(e1.getX(), e1.getY(), nx, ny);
			}

			if (newView) {
				dismissCalloutIfShowing();
			}
		}
	}

	public boolean isAllowOneFingerZoom() {
		return oneFingerZoomEnabled;
	}

	public void setAllowOneFingerZoom(boolean allowOneFingerZoomPaning) {
		this.oneFingerZoomEnabled = allowOneFingerZoomPaning;
	}

	public boolean isAllowRotationByPinch() {
		return rotationByPinchEnabled;
	}

	/**
	 * Enables the rotating the map by pinch motion. It is disabled by default.
	 * 
	 * @param enabled
	 *            if set to true, the rotation by pinch will be enabled.
	 */
	public void setAllowRotationByPinch(boolean enabled) {
		this.rotationByPinchEnabled = enabled;
	}

	/**
	 * The midpoint of the two pointers. Example: (100, 200) and (300, 400) give (200, 300). A zoom
	 * listener gets preAction with factor 1 at the start of the pinch.
	 */
	void onPointersDown(float x1, float y1, float x2, float y2) {
		midX = (x1 + x2) / 2;
		midY = (y1 + y2) / 2;
		if (isLoaded()) {
			if (pinchListener == null) {
				onOffsetHint(midX, midY);
			} else {
				pinchListener.prePointersDown(x1, y1, x2, y2, 1);
				onOffsetHint(midX, midY);
				pinchListener.postPointersDown(x1, y1, x2, y2, 1);
			}

			if (zoomListener != null) {
				zoomListener.preAction(midX, midY, 1);
			}
		}
	}

	void rotateBy(float angle) {
		disableAutoPan();
		Point screenPnt = toScreenPoint(getCenter());
		boolean newView;
		if (isLoaded() && screenPnt != null) {
			newView = mapSurface.setRotationAngle(mapSurface.getRotationAngle() + angle, (float) screenPnt.getX(),
					(float) screenPnt.getY(), false);
			if (newView) {
				dismissCalloutIfShowing();
			}
		}
	}

	/**
	 * Currently does nothing.
	 */
	private void onOffsetHint(float midX2, float midY2) {
	}

	/**
	 * Currently does nothing.
	 */
	private void onScaleHint(float midX2, float midY2, float factor) {
	}

	void onPinchMove(float p1x, float p1y, float p2x, float p2y, float x, double angle, boolean longClick) {
		if (mapSurface != null) {
			midX = (p1x + p2x) / 2;
			midY = (p1y + p2y) / 2;
		}

		if (isLoaded()) {
			if (pinchListener == null) {
				applyPinch(midX, midY, x, angle, longClick);
				return;
			}

			// pinchListener != null
			pinchListener.prePointersMove(p1x, p1y, p2x, p2y, x);
			applyPinch(midX, midY, x, angle, longClick);
			pinchListener.postPointersMove(p1x, p1y, p2x, p2y, x);
		}
	}

	/**
	 * Zooms the map and rotates if enabled.
	 * 
	 * @param centerX
	 *            The value of center X
	 * @param centerY
	 *            The value of center Y
	 * @param factor
	 *            The factor of zooming
	 * @param angle
	 *            The rotation angle
	 * @param longClick
	 */
	private void applyPinch(float centerX, float centerY, float factor, double angle, boolean longClick) {
		disableAutoPan();
		// Rotation happens only when a long-click pinch has rotation enabled. Otherwise the pinch
		// only zooms about the midpoint.
		if (longClick && isAllowRotationByPinch()) {
			mapSurface.zoom(factor, midX, midY, false);
			mapSurface.setRotationAngle(mapSurface.getRotationAngle() + angle, midX, midY, false);
		} else {
			mapSurface.zoom(factor, midX, midY, false);
		}
	}

	void onPointersUp(float p1x, float p1y, float p2x, float p2y, float factor) {
		if (isLoaded()) {
			if (pinchListener == null) {
				onScaleHint(midX, midY, factor);
			} else {
				pinchListener.prePointersUp(p1x, p1y, p2x, p2y, factor);
				onScaleHint(midX, midY, factor);
				pinchListener.postPointersUp(p1x, p1y, p2x, p2y, factor);
			}

			if (zoomListener != null) {
				zoomListener.postAction(midX, midY, factor);
			}
		}

		// Reset so the next gesture does not reuse a stale midpoint.
		midX = midY = 0;
	}

	/**
	 * Gets the center of current MapView.
	 * 
	 * @return The center of the map.
	 */
	public Point getCenter() {
		if (isLoaded()) {
			return mapSurface.getCenter();
		}
		return null;
	}

	/**
	 * Gets resolution of the current map view.
	 */
	public double getResolution() {
		if (isLoaded()) {
			return mapSurface.getResolution();
		}
		return Double.NaN;
	}

	/**
	 * 
	 * @param resolution
	 *            the new resolution
	 */
	public void setResolution(double resolution) {
		if (!Double.isNaN(resolution) && mapSurface != null) {
			disableAutoPan();
			if (mapSurface.setResolution(resolution, true)) {
				dismissCalloutIfShowing();
			}
		}
	}

	/**
	 * Gets the {@link SpatialReference} of the current MapView.
	 * 
	 * @return
	 */
	public SpatialReference getSpatialReference() {
		if (isLoaded()) {
			return mapSurface.getSpatialReference();
		}
		return null;
	}

	/**
	 * Removes a layer from the MapView.
	 * 
	 * @param layer
	 *            the {@link Layer} to be removed
	 * 
	 * @throws RuntimeException
	 *             if the given Layer is not maintained by the current MapView
	 */
	public void removeLayer(Layer layer) {
		if (mapSurface != null) {
			int index = mapSurface.layers.indexOf(layer);
			if (index < 0) {
				// Unlike removeLayer(int), an unknown layer throws.
				throw new RuntimeException("The layer is not a sub-layer of the current map.");
			}
			mapSurface.removeLayer(index);
			refreshBingLogo();
		}
	}

	/**
	 * See {@link #addLayer(Layer, int)}
	 */
	public int addLayer(Layer layer) {
		return addLayer(layer, INDEX_UNSET);
	}

	/**
	 * Adds the given layers. Invoke of {@link #addLayer(Layer)} for each
	 * {@link Layer}.
	 * 
	 * @param layers
	 *            the {@link Layer}s to be added
	 */
	public void addLayers(Layer[] layers) {
		if (layers != null) {
			for (Layer layer : layers) {
				addLayer(layer);
			}
		}
	}

	/**
	 * Adds the layer at the given index. If the given index is -1, the layer
	 * will be added as last.
	 * 
	 * @param layer
	 *            the {@link Layer} to be added
	 * @param index
	 *            the index to add
	 * @return the index of the newly added layer. -1 if failed.
	 */
	public int addLayer(Layer layer, int index) {
		if (mapSurface != null && layer != null) {
			if (layer instanceof TiledServiceLayer) {
				TiledServiceLayer tileLayer = (TiledServiceLayer) layer;
				// The count taken before the layer is added names its cache file.
				String tilecachePath = createTileCachePath(getContext(), tileLayer, mapSurface.surfaceId,
						mapSurface.getLayers().length);
				tileLayer.setCachePath(tilecachePath);
			}

			int i = mapSurface.addLayer(layer, index);
			showBingLogo(layer);
			return i;
		}
		return -1;
	}

	/**
	 * Removes the {@link Layer} at the given index from the MapView.
	 * 
	 * @param index
	 *            The index of the {@link Layer} to be removed.
	 */
	public void removeLayer(int index) {
		if (mapSurface != null) {
			mapSurface.removeLayer(index);
			refreshBingLogo();
		}
	}

	/**
	 * Removes all the layers from the MapView.
	 */
	public void removeAll() {
		if (mapSurface != null) {
			mapSurface.removeAllLayers();
			if (esriLogo != null) {
				esriLogo.setBingLogoShown(false, null);
			}
		}
	}

	/**
	 * An empty map returns early and leaves the Bing logo alone; removeAll hides it itself.
	 */
	private void refreshBingLogo() {
		// if a Bing Map Layer is removed, we check if there's still another
		// BingMapsLayer left
		boolean isBingLogoNeedToBeRemoved = false;
		Layer[] layers = getLayers();
		if (layers != null && layers.length > 0) {
			isBingLogoNeedToBeRemoved = true;
			for (Layer layer : layers) {
				if (layer instanceof BingMapsLayer) {
					isBingLogoNeedToBeRemoved = false;
					break;
				}
			}
		} else {
			return;
		}

		if (isBingLogoNeedToBeRemoved && esriLogo != null) {
			esriLogo.setBingLogoShown(false, null);
		}
	}

	/**
	 * Gets the layer by its URL. If there are more than one layers with the
	 * same URL, the first found layer is returned.
	 * 
	 * @param url
	 *            the url of the layer
	 * @return the layer
	 */
	public Layer getLayerByURL(String url) {
		if (mapSurface == null) {
			return null;
		}

		for (Layer layer : mapSurface.layers) {
			String realLayerUrl = layer.getUrl();
			if (realLayerUrl != null && realLayerUrl.equals(url)) {
				return layer;
			}
		}

		return null;
	}

	/**
	 * Gets the layer by its ID.
	 * <p>
	 * <i>Note:</i> if the requested Layer is within a {@link GroupLayer}, then
	 * this method looks for the Layer with that ID in each sublayer of the
	 * {@link GroupLayer}.
	 * </p>
	 * 
	 * @param id
	 *            the ID of the layer
	 * 
	 * @return the layer
	 */
	public Layer getLayerByID(long id) {
		// ID 0 counts as no ID. Layers whose ID is 0 are skipped. GroupLayers are searched through
		// their own getLayerByID.
		if (mapSurface == null || id == 0) {
			return null;
		}

		Layer requestedLayer = null;
		Layer[] layers = getLayers();
		for (Layer layer : layers) {
			long realLayerId = layer.getID();
			if (realLayerId != 0) {
				if (realLayerId == id) {
					requestedLayer = layer;
					break;
				} else {// GroupLayer related
					if (layer instanceof GroupLayer) {
						requestedLayer = ((GroupLayer) layer).getLayerByID(id);
						if (requestedLayer != null) {
							break;
						}
					}
				}
			}
		}
		return requestedLayer;
	}

	/**
	 * Gets all the layers in the MapView.
	 * 
	 * @return An array of the {@link Layer}s in this MapView.
	 */
	public Layer[] getLayers() {
		if (mapSurface == null ) {
			return null;
		}
		return mapSurface.getLayers();
	}

	/**
	 * Gets the {@link Layer} at the given position.
	 * 
	 * @param index
	 *            the position of the Layer
	 * 
	 * @return the Layer instance
	 */
	public Layer getLayer(int index) {
		if (mapSurface == null ) {
			return null;
		}
		return mapSurface.layers.get(index);
	}

	/**
	 * Sets the background of the MapView.
	 * 
	 * @param src1
	 * @param src2
	 * @param tm2dRatio
	 * @param tm3dRatio
	 */
	public void setMapBackground(int src1, int src2, float tm2dRatio, float tm3dRatio) {
		if (mapSurface != null) {
			mapSurface.setMapBackground(src1, src2, tm2dRatio, tm3dRatio);
		}
	}

	/*
	 * apply the initial spatial reference and extent
	 */
	private boolean applyReferenceEnvelope(SpatialReference sr, Envelope e) {
		if (mapSurface != null && sr != null && e != null) {
			return mapSurface.setSpatialReferenceAndExtent(sr, e);
		}

		return false;
	}

	/**
	 * Returns the extent of the current MapView.
	 * 
	 * @return the extent
	 */
	public Polygon getExtent() {

		if (mapSurface != null) {
			return mapSurface.getExtent();
		}
		return null;
	}

	/**
	 * Gets the maximum extent of the mapView.
	 * 
	 * @return The extent if set, null if not
	 */
	public Envelope getMaxExtent() {
		if (mapSurface != null) {
			return mapSurface.getMaxExtent();
		}
		return null;
	}

	/**
	 * Gets the maximum extent of the mapView.
	 * 
	 * @return The maximum extent
	 * @deprecated use getMaxExtent instead
	 */
	@Deprecated
	public Envelope getMapBoundaryExtent() {
		if (mapSurface != null) {
			return mapSurface.getMaxExtent();
		}
		return null;
	}

	/**
	 * Sets the maximum Extent of the MapView.
	 * 
	 * @param extent
	 *            The maximum extent of {@link Envelope}
	 */
	public void setMaxExtent(Envelope extent) {
		if (mapSurface != null) {
			mapSurface.setMaxExtent(extent);
		}
	}

	/**
	 * Sets the extent of the {@link MapView} according to the given
	 * {@link Geometry}. The default padding is zero. The animation is
	 * applied when changing extent. For another method with padding, and
	 * without animation, see {@link #setExtent(Geometry, int, boolean)}.
	 * 
	 * @param g
	 *            {@link Geometry} used for new extent
	 */
	public void setExtent(Geometry g) {
		int zeroPadding = 0;
		setExtent(g, zeroPadding);
	}

	/**
	 * Sets the extent of the {@link MapView} according to the supplied
	 * {@link Geometry} with specified padding. The animation is applied
	 * when changing extent.
	 * 
	 * @param g
	 *            {@link Geometry} used for new extent
	 * @param paddingInPixel
	 *            the pixels for padding to the extent that will be set
	 */
	public void setExtent(Geometry g, int paddingInPixel) {
		final boolean isAnimate = true;
		setExtent(g, paddingInPixel, isAnimate);
	}

	/**
	 * Sets the extent of the {@link MapView} according to the supplied
	 * {@link Geometry} with specified padding, optionally with animation.
	 * 
	 * @param g
	 *            the {@link Geometry} to be used for new extent
	 * @param paddingInPix
	 *            the pixels for padding to the extent that will be set
	 * @param isAnimate
	 *            if animation effect is needed
	 */
	public void setExtent(Geometry g, int paddingInPix, boolean isAnimate) {
		if (mapSurface != null) {
			disableAutoPan();
			if (mapSurface.setExtent(g, paddingInPix, isAnimate)) {
				dismissCalloutIfShowing();
			}
		}
	}

	/**
	 * Sets the center and zooms the {@link MapView} with the defined
	 * zoom factor. The animation is applied when zooming.
	 * 
	 * @param center
	 *            the new center
	 * @param factor
	 *            the zoom factor; the current resolution is divided by it.
	 */
	public void zoomTo(Point center, float factor) {
		disableAutoPan();

		if (!isLoaded()) {
			centerAt(center, false);
			return;
		}

		double curRes = getResolution();
		if (!Double.isNaN(curRes) && curRes > 0) {
			// The current resolution divided by the factor. Example: resolution 10 and factor 2
			// give 5, which zooms in.
			double zRes = curRes / factor;
			if (mapSurface.zoomTo(center, zRes, true)) {
				dismissCalloutIfShowing();
			}
		}
	}

	/**
	 * Centers the MapView at the given {@link Point}. Call getCenter() to get
	 * the current center of the MapView.
	 * 
	 * @param point
	 *            The new center of the MapView
	 * @param animate
	 *            If animation is needed
	 */
	public void centerAt(Point point, boolean animate) {
		if (mapSurface != null) {
			disableAutoPan();
			if (mapSurface.centerAt(point, animate)) {
				dismissCalloutIfShowing();
			}
		}
	}

	/**
	 * Centers the {@link MapView} at the given longitude and latitude. The
	 * Longitude and latitude are projected to the {@link MapView#getSpatialReference()}
	 */
	public void centerAt(double lat, double lon, boolean animate) {
		SpatialReference sr = getSpatialReference();
		if (sr == null) {
			return;
		}
		// If the MapView is not projected in WGS84, then project the
		// longitude/latitude into the MapView's SpatialReference
		Point p = sr.isWGS84() ? new Point(lon, lat) : (Point) GeometryEngine.project(lon, lat,
				getSpatialReference());
		centerAt(p, animate);
	}

	/**
	 * Centers the {@link MapView} at the given latitude and longitude and
	 * zooms to the given level.
	 * 
	 * @param lat
	 *            the latitude
	 * @param lon
	 *            the longitude
	 * @param level
	 *            the zoom level
	 */
	public void centerAndZoom(double lat, double lon, float level) {
		double curRes = getResolution();
		if (level > 0 && !Double.isNaN(curRes) && curRes > 0) {
			// The level is truncated and clamped to the last tile level of the first tiled base
			// layer. Example: 20 levels and level 25.7 give 19. Without such a layer, the current
			// resolution is multiplied by the level instead.
			for (Layer layer : getLayers()) {
				if (layer.isWebMapBaselayer() && layer instanceof TiledServiceLayer) {
					TiledServiceLayer tiledServiceLayer = (TiledServiceLayer) layer;
					int levels = tiledServiceLayer.getTileInfo().getLevels();
					int zoomLevel = (int) level;
					int maxLevel = levels - 1;
					centerAtLevel(tiledServiceLayer, lat, lon, zoomLevel > maxLevel ? maxLevel : zoomLevel);
					return;
				}
			}
			centerAt(lat, lon, true);
			setResolution(getResolution() * level);
		}
	}

	/**
	 * Posted because layers can report loading from threads other than the handler's.
	 */
	void showBingLogo(final Layer layer) {
		if (layer != null && layer instanceof BingMapsLayer && handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					esriLogo.setBingLogoShown(true, (BingMapsLayer) layer);
				}
			});
		}
	}

	/**
	 * Shows or hides the Esri logo.
	 * 
	 * @param isShown
	 *            If the Esri logo shown
	 */
	public void setEsriLogoVisible(final boolean isShown) {
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					esriLogo.setEsriLogoShown(isShown);
				}
			});
		}
	}

	/**
	 * Saves the map view state as a string.
	 * 
	 * @return the state, or an empty string if the map is not loaded
	 */
	public String retainState() {
		// Writes "x y resolution started autoPanMode" as five space-separated tokens, with NaN for
		// a missing centre or resolution. restoreState requires exactly five tokens.
		// Double.toString writes NaN as "NaN", which parseDouble reads back.
		if (isLoaded()) {
			StringBuilder sb = new StringBuilder();
			Point center = getCenter();
			if (center != null && !center.isEmpty()) {
				SpatialReference sr = getSpatialReference();
				if (sr != null) {
					center = (Point) GeometryEngine.normalizeCentralMeridian(center, sr);
				}
				sb.append(center.getX());
				sb.append(" ");
				sb.append(center.getY());
				sb.append(" ");
			} else {
				sb.append(Double.NaN);
				sb.append(" ");
				sb.append(Double.NaN);
				sb.append(" ");
			}

			double extent = getResolution();
			if (Double.isNaN(extent) || extent <= 0) {
				sb.append(Double.NaN);
				sb.append(" ");
			} else {
				sb.append(extent);
				sb.append(" ");
			}
			
			if(locationManager != null && locationManager.isStarted()){
				sb.append(1);
				sb.append(" ");
				sb.append(locationManager.getAutoPanMode().getValue());
			}
			else{
				sb.append(0);
				sb.append(" ");
				sb.append(LocationDisplayManager.AutoPanMode.OFF.getValue());
			}
			
			return sb.toString();
		}
		return "";
	}

	/**
	 * Restores the map view state saved by {@link #retainState()}.
	 * 
	 * @param str
	 */
	public void restoreState(String str) {
		if (str == null || str.trim().length() <= 0) {
			return;
		}

		String[] vs = str.split(" ");
		// Any string that does not split into exactly five tokens is ignored. A non-numeric token
		// throws NumberFormatException.
		if (vs == null || vs.length != 5) {
			return;
		}

		double lat = Double.parseDouble(vs[0]);
		double lng = Double.parseDouble(vs[1]);
		double zoom = Double.parseDouble(vs[2]);
		int enabled = Integer.parseInt(vs[3]);
		
		if(enabled == 1){
			locationManager = new LocationDisplayManager(this);
			// The value written by retainState through getValue() is read back here as an ordinal.
			// The two must agree for every AutoPanMode.
			locationManager.setAutoPanMode(LocationDisplayManager.AutoPanMode.values()[Integer.parseInt(vs[4])]);
			locationManager.start();
		}
		boolean centered = false;
		if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
			Point pt = new Point(lat, lng);
			centerAt(pt, false);
			centered = true;
		}

		if (mapSurface != null && !Double.isNaN(zoom)) {
			mapSurface.setResolution(zoom, false);
			centered = true;
		}
		
		// Replaces the options with a fresh instance built from the map type alone, so the centre
		// and zoom set earlier are not kept.
		if (centered && mapOptions != null) {
			mapOptions = new MapOptions(mapOptions.mapType);
		}

	}

	/**
	 * Checks if the current MapView is initialized.
	 * 
	 * @return If the MapView is ready to draw.
	 */
	public boolean isLoaded() {
		if (mapSurface == null) {
			return false;
		}
		return mapSurface.isInitialized();
	}

	/**
	 * @return false while the map surface is drawing
	 */
	boolean isMapIdle() {
		boolean idle;
		if (mapSurface == null) {
			idle = false;
		} else {
			idle = mapSurface.isDrawing();
		}
		if (idle) {
			pendingCalloutRefresh = true;
		}
		return !idle;
	}

	/**
	 * Maps point from screen to the MapView.
	 * 
	 * @param screenPnt
	 *            The point on the screen
	 * @return The equal point on the MapView
	 */
	public Point toMapPoint(Point screenPnt) {
		if (mapSurface != null && screenPnt != null) {
			return mapSurface.toMapPoint(screenPnt);
		}
		return null;
	}

	/**
	 * Maps point from screen to the MapView.
	 * 
	 * @param x
	 *            The x on the screen
	 * @param y
	 *            The y on the screen
	 * @return The equal point on the MapView
	 */
	public Point toMapPoint(float x, float y) {
		if (mapSurface == null) {
			return null;
		}
		return mapSurface.toMapPoint(x, y);
	}

	/**
	 * Maps point from MapView to the screen.
	 * 
	 * @param mapPnt
	 *            The point on the MapView
	 * @return The equal point on the screen
	 */
	public Point toScreenPoint(Point mapPnt) {
		if (mapSurface != null && mapPnt != null) {
			return mapSurface.toScreenPoint(mapPnt);
		}
		return null;
	}

	/**
	 * Gets the Scale value of the MapView.
	 * 
	 * @return The Scale of the MapView. Returns zero if the MapView has no
	 *         map surface.
	 */
	public double getScale() {
		if (mapSurface == null) {
			return 0.0;
		}
		return mapSurface.getScale();
	}

	/**
	 * Sets Scale to the MapView.
	 * 
	 * @param scale
	 *            The scale of the map
	 */
	public void setScale(double scale) {
		setScale(scale, true);
	}

	/**
	 * Sets Scale to the MapView, allowing scaling without animation.
	 * 
	 * @param scale
	 *            The Scale of the map
	 * @param animate
	 *            if scaling is animated
	 */
	public void setScale(double scale, boolean animate) {
		if (Double.isNaN(scale) || mapSurface == null) {
			return;
		}
		disableAutoPan();
		if (mapSurface.setScale(scale, animate)) {
			dismissCalloutIfShowing();
		}
	}

	OnZoomListener zoomListener = null;
	OnPanListener panListener = null;

	OnLongPressListener longPressListener = null;
	OnPinchListener pinchListener = null;

	OnSingleTapListener singleTapListener = null;
	OnStatusChangedListener statusListener = null;

	/**
	 * Gets the MapView's zoom listener.
	 * 
	 * @return The ZoomListener, null if not set
	 */
	public OnZoomListener getOnZoomListener() {
		return zoomListener;
	}

	/**
	 * Sets the MapView's zoom listener.
	 * 
	 * @param listener
	 *            The ZoomListener
	 */
	public void setOnZoomListener(OnZoomListener listener) {
		zoomListener = listener;
	}

	/**
	 * Gets the MapView's pan listener.
	 * 
	 * @return PanListener instance
	 */
	public OnPanListener getOnPanListener() {
		return panListener;
	}

	/**
	 * Sets the MapView's pan listener.
	 * 
	 * @param listener
	 *            The PanListener
	 */
	public void setOnPanListener(OnPanListener listener) {
		panListener = listener;
	}

	/**
	 * Gets the MapView's long press listener.
	 * 
	 * @return The long press listener, null if not set
	 */
	public OnLongPressListener getOnLongPressListener() {
		return longPressListener;
	}

	/**
	 * Sets the MapView's long press listener.
	 * 
	 * @param listener
	 *            The long press listener
	 */
	public void setOnLongPressListener(OnLongPressListener listener) {
		longPressListener = listener;
	}

	/**
	 * Gets the MapView's pinch listener.
	 * 
	 * @return The pinchListener, null if not set
	 */
	public OnPinchListener getOnPinchListener() {
		return pinchListener;
	}

	/**
	 * Sets the MapView's pinch listener.
	 * 
	 * @param listener
	 *            The {@link OnPinchListener}.
	 */
	public void setOnPinchListener(OnPinchListener listener) {
		pinchListener = listener;
	}

	/**
	 * Gets the MapView's single tap listener.
	 * 
	 * @return The singleTapListener, null if not set
	 */
	public OnSingleTapListener getOnSingleTapListener() {
		return singleTapListener;
	}

	/**
	 * Sets the MapView's single tap listener.
	 * 
	 * @param listener
	 *            The {@link OnSingleTapListener}.
	 */
	public void setOnSingleTapListener(OnSingleTapListener listener) {
		singleTapListener = listener;
	}

	/**
	 * Gets the MapView's status listener.
	 * 
	 * @return The status listener, null if not set
	 */
	public OnStatusChangedListener getOnStatusChangedListener() {
		return statusListener;
	}

	/**
	 * Sets the MapView's status listener.
	 * 
	 * @param listener
	 *            The listener of MapView Status
	 */
	public void setOnStatusChangedListener(OnStatusChangedListener listener) {
		statusListener = listener;
	}

	/**
	 * dispatch the MapView status change to related listener
	 * {@link OnStatusChangedListener}
	 */
	void dispatchStatus(STATUS status) {
		// obj is the view itself. The handler compares it with MapView.this to tell map-level
		// failures from layer failures.
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("status", status.getValue());
		msg.setData(data);
		msg.obj = this;
		handler.sendMessage(msg);
	}

	/**
	 * Gets the location display manager of the MapView.
	 * 
	 * @return The LocationDisplayManager
	 */
	public LocationDisplayManager getLocationDisplayManager() {
		if (locationManager == null) {
			locationManager = new LocationDisplayManager(this);
		}

		return locationManager;
	}

	/**
	 * Gets the {@link Callout} of current MapView.
	 * 
	 * @return The {@link Callout}
	 */
	public Callout getCallout() {
		if (callout == null) {
			callout = new Callout(this);
			addView(callout.layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		return callout;
	}

	/**
	 * Recycles the MapView, releasing its resources.
	 */
	public void recycle() {
		if (locationManager != null) {
			locationManager.recycle();
		}
		if (mapSurface != null) {
			mapSurface.finalize();
		}
	}

	/**
	 * Sets the rotation angle of the MapView. The MapView can only rotate
	 * around the point where the mapView is centered
	 * 
	 * @param angle
	 *            in degrees
	 */
	public void setRotationAngle(double angle) {
		final boolean async = true;
		setRotationAngle(angle, async);
	}

	/**
	 * Sets the rotation angle of the MapView with async option. The MapView can
	 * only rotate around the point where the mapView is centered
	 * 
	 * @param angle
	 *            in degrees
	 * @param async
	 *            whether rotate the MapView in async mode
	 */
	public void setRotationAngle(double angle, boolean async) {
		// Stored even when there is no surface. applyInitialExtent reapplies it once the map is
		// initialized.
		this.rotationAngle = angle;
		if (mapSurface != null && !isRecycled()) {
			if (mapSurface.setRotationAngle(angle, async)) {
				dismissCalloutIfShowing();
			}
		}
	}

	/**
	 * Sets the rotation angle of the MapView with an anchor point to rotate
	 * around.
	 * 
	 * @param angle
	 *            in degrees
	 * @param anchor
	 *            MapView rotates around this point
	 * @param async
	 *            whether rotate the MapView in async mode
	 */
	public void setRotationAngle(double angle, Point anchor, boolean async) {
		// When not async or not yet loaded, the view recentres and rotates immediately. A change
		// of more than 0.01 degree animates both. A smaller change only recentres.
		this.rotationAngle = angle;
		if (mapSurface != null) {
			double curAngle = getRotationAngle();
			if (!async || !isLoaded()) {
				centerAt(anchor, false);
				setRotationAngle(angle, false);
			} else if (Math.abs(curAngle - angle) > 0.01) {
				Point center = getCenter();
				if (center != null && !center.isEmpty() && mapSurface != null && !isRecycled()) {
					centerAt(anchor, true);
					setRotationAngle(angle);
				}
			} else {
				centerAt(anchor, true);
			}
		}
	}

	/**
	 * Sets the rotation angle of the MapView around the given screen point.
	 * 
	 * @param angle
	 *            in degrees
	 * @param px
	 *            x at device coordinate system
	 * @param py
	 *            y at device coordinate system
	 */
	public void setRotationAngle(double angle, float px, float py) {
		this.rotationAngle = angle;
		final boolean async = true;
		if(mapSurface != null && mapSurface.setRotationAngle(angle, px, py, async)){
			dismissCalloutIfShowing();
		}
	}

	/**
	 * Gets the rotation angle of the MapView.
	 * 
	 * @return the rotation angle in degrees
	 */
	public double getRotationAngle() {
		if (mapSurface == null) {
			return 0;
		}
		return mapSurface.getRotationAngle();
	}

	/**
	 * Pauses the MapView.
	 */
	public void pause() {
		if (locationManager != null && locationManager.isStarted()) {
			locationManager.pause();
		}

		if (mapSurface != null && mapSurface.isInitialized()) {
			mapSurface.pause(false);
		}
	}

	/**
	 * Un-pause the MapView.
	 */
	public void unpause() {
		if (locationManager != null && locationManager.isStarted()) {
			locationManager.resume();
		}
		if (mapSurface != null && mapSurface.isInitialized()) {
			mapSurface.resume();
		}
	}

	/**
	 * Zooms to the given scale centered at the given point.
	 * 
	 * @param center
	 * @param scale
	 */
	public void zoomToScale(Point center, double scale) {
		if (Double.isNaN(scale) || mapSurface == null) {
			return;
		}
		disableAutoPan();
		if (mapSurface.zoomToScale(scale, center)) {
			dismissCalloutIfShowing();
		}
	}

	/**
	 * Zooms to the given resolution centered at the given point.
	 * 
	 * @param center
	 * @param resolution
	 */
	public void zoomToResolution(Point center, double resolution) {
		// An animated recentre, followed by the resolution change.
		final boolean async = true;
		centerAt(center, async);
		setResolution(resolution);
	}

	/**
	 * Gets the minimum resolution for the map view.
	 * 
	 * @deprecated
	 * @return
	 */
	@Deprecated
	public double getMinResolution() {
		return mapSurface.getMinResolution();
	}

	/**
	 * Sets the minimal resolution for the map view.
	 * 
	 * @param r
	 * @deprecated
	 */
	@Deprecated
	public void setMinResolution(double r) {
		mapSurface.setMinResolution(r);
	}

	/**
	 * Gets the maximal resolution for the map view.
	 * 
	 * @return The maximal resolution of the map.
	 * @deprecated
	 * 
	 */
	@Deprecated
	public double getMaxResolution() {
		return mapSurface.getMaxResolution();
	}

	/**
	 * Sets the maximal resolution for the map view.
	 * 
	 * @param r
	 * @deprecated
	 */
	@Deprecated
	public void setMaxResolution(double r) {
		mapSurface.setMaxResolution(r);
	}

	/**
	 * Gets the lat/long grid for the map view.
	 * 
	 * @return The grid of the map.
	 */
	public Grid getGrid() {
		return grid;
	}

	private void applyMapOptionsCenter(TiledServiceLayer tiledServiceLayer) {
		if (mapOptions == null || mapOptions.centerIgnored) {
			return;
		}
		// if the layer has fewer levels than the requested zoom level, use the
		// highest level
		int zoomLevel = mapOptions.zoomLevel > tiledServiceLayer.getTileInfo().getLevels() - 1 ? tiledServiceLayer
				.getTileInfo().getLevels() - 1 : mapOptions.zoomLevel;
		centerAtLevel(tiledServiceLayer, mapOptions.latitude, mapOptions.longitude, zoomLevel);
	}

	private void centerAtLevel(TiledServiceLayer tiledServiceLayer, double y, double x, int level) {
		// Callers pass latitude as y and longitude as x.
		Point point = new Point(x, y);
		SpatialReference sr = SpatialReference.create(SpatialReference.WKID_WGS84);
		centerAt((Point) GeometryEngine.project(point, sr, getSpatialReference()), false);
		// level must be a valid index into the layer's resolutions array.
		setResolution(tiledServiceLayer.getTileInfo().getResolutions()[level]);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (locationManager != null && locationManager.isStarted()) {
			locationManager.stop();
		}
		super.onDetachedFromWindow();

		// Synchronized on the layer list while feature layers are cleared and KML layers, with
		// their nested KML sublayers, are hidden.
		if (mapSurface.isInitialized()) {
			synchronized (mapSurface.layers) {
				for (Layer l : mapSurface.layers) {
					if (l instanceof ArcGISFeatureLayer) {
						((ArcGISFeatureLayer) l).clear();
					}
					if (l instanceof KMLLayer) {
						hideKmlLayers((KMLLayer) l);
					}
				}
			}
		}
	}

	private void hideKmlLayers(KMLLayer kmlLayer) {
		kmlLayer.setVisible(false);
		if (kmlLayer.getLayers() != null && kmlLayer.getLayers().length > 0) {
			for (Layer layer : kmlLayer.getLayers()) {
				if (layer instanceof KMLLayer) {
					hideKmlLayers((KMLLayer) layer);
				}
			}
		}
	}

	/**
	 * Return a copy of the Map View's contents.
	 * 
	 * @param x
	 *            x coordinate on screen
	 * @param y
	 *            y coordinate on screen
	 * @param width
	 *            Width of the map cache
	 * @param height
	 *            Height of the map cache
	 */
	public Bitmap getDrawingMapCache(float x, float y, int width, int height) {
		// Clips the requested rectangle to the view. Example: an 800 px wide view, x 700 and width
		// 200 give width 100. A region fully outside the view returns null.
		if (x < 0 || y < 0 || width <= 0 || height <= 0) {
			return null;
		}

		Bitmap bmp = mapSurface.getMapBitmap(0.0F, 0.0F, getWidth(), getHeight());
		if (bmp == null) {
			return null;
		}

		if (width > getWidth() - x) {
			width = (int) (getWidth() - x);
		}

		if (height > getHeight() - y) {
			height = (int) (getHeight() - y);
		}

		if (width > 0 && height > 0) {
			return Bitmap.createBitmap(bmp, (int) x, (int) y, width, height);
		}
		return null;
	}

	/**
	 * When enabled, a magnifier is shown on long press.
	 * 
	 * @param showMagnifierOnLongPress
	 *            Set this value to true will show the map magnifier on long
	 *            press.
	 */
	public void setShowMagnifierOnLongPress(boolean showMagnifierOnLongPress) {
		// The magnifier images are loaded once, on the first enable of either magnifier flag.
		if (!magnifierInitialized) {
			if (showMagnifierOnLongPress) {
				magnifierInitialized = true;
				loadMagnifierImages();
			}
		}

		this.showMagnifierOnLongPress = showMagnifierOnLongPress;
	}

	/**
	 * Return true if the magnifier can be shown when long press.
	 * 
	 * @return
	 */
	public boolean isShowMagnifierOnLongPress() {
		return showMagnifierOnLongPress;
	}

	/**
	 * Set this value to true to allow panning of the map when the magnifier is
	 * showing after a long press.
	 * 
	 * @param allowPan
	 *            set this value to true to enable panning of the map.
	 */
	public void setAllowMagnifierToPanMap(boolean allowPan) {
		if (!magnifierInitialized) {
			if (allowPan) {
				magnifierInitialized = true;
				loadMagnifierImages();
			}
		}

		this.allowMagnifierToPanMap = allowPan;
	}

	/**
	 * check if mapview is recycled
	 */
	public boolean isRecycled() {
		// Any failure reading the state counts as recycled.
		try {
			return mapSurface == null || mapSurface.recycled.get();
		} catch (Exception ex) {
			return true;
		}
	}

	/**
	 * Enables or disables wrapping the map around.
	 * 
	 * @param isWondeOn
	 */
	public void enableWrapAround(boolean isWondeOn) {
		if (mapSurface != null) {
			mapSurface.setWrapAround(isWondeOn);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			super.finalize();
		} finally {
			recycle();
		}
	}

	/**
	 * create an image of the given symbol
	 * 
	 * @deprecated
	 * */
	@Deprecated
	public Bitmap createSymbolImage(Symbol symbol, Geometry geom, final int width,
			final int height, int duration) {

		if (mapSurface == null) {
			throw new UnsupportedOperationException("The method is only supported on layers added"
					+ " to MapView.");
		}
		return mapSurface.createSymbolImage(symbol, geom, width, height, duration);
	}

	/**
	 * create images of the given symbols
	 * 
	 * @deprecated
	 * */
	@Deprecated
	public Bitmap[] createSymbolImages(Symbol[] symbols, Geometry[] geoms, int width, int height, int duration) {

		if (mapSurface == null) {
			throw new UnsupportedOperationException("The method is only supported on layers added"
					+ " to MapView.");
		}
		return mapSurface.createSymbolImages(symbols, geoms, width, height, duration);
	}

	private void loadMagnifierImages() {

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			WindowManager wm = (WindowManager) getContext().getSystemService("window");

			DisplayMetrics mDisplayMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(mDisplayMetrics);

			Bitmap maskBitmap = decodeMagnifierImage(
					"/com/esri/android/map/" + "res/MagnifierMask.png", options);
			Bitmap magnifierBitmap = decodeMagnifierImage(
					"/com/esri/android/map/" + "res/Magnifier.png", options);

			// check if high resolution.
			if (mDisplayMetrics.densityDpi >= DisplayMetrics.DENSITY_DEFAULT * 2) {
				maskBitmap = decodeMagnifierImage(
						"/com/esri/android/map/" + "res/MagnifierMask@2x.png", options);
				magnifierBitmap = decodeMagnifierImage(
						"/com/esri/android/map/" + "res/Magnifier@2x.png", options);
			}

			if (mapSurface != null && maskBitmap != null && magnifierBitmap != null) {
				mapSurface.setMagnifierBitmaps(maskBitmap, magnifierBitmap);
			} else {
				Log.e("ArcGIS", "fail to initialize Map magnifier.");
			}

		} catch (Exception e) {
			Log.e("ArcGIS", "fail to initialize Map magnifier.");
		}
	}

	private Bitmap decodeMagnifierImage(String path, BitmapFactory.Options options) throws IOException {
		InputStream is = getClass().getResourceAsStream(path);
		if (is == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			is.close();
		}
	}

	void setMapOffset(float dx, float dy) {
		if (mapSurface != null) {
			mapSurface.setMapOffset(dx, dy);
		}
	}

	/*
	 * Enable or disable the MapView's rendering.
	 */
	void setRenderingEnabled(boolean renderingEnabled) {
		if (mapSurface != null) {
			mapSurface.setRenderingEnabled(renderingEnabled);
		}
	}

	/**
	 * Clear the MapView's rendering.
	 */
	void clearMapSurface() {
		if (mapSurface != null) {
			mapSurface.clearSurface(false);
		}
	}

	/**
	 * Set a {@link MapOptions} as the preferred map type. This method only
	 * works when the MapView is initialized and its SpatialReference is Web
	 * Mercator; otherwise it returns false.
	 * 
	 * @param mapOptions
	 *            the MapOptions instance.
	 * @return true if the base map layers were replaced
	 */
	public boolean setMapOptions(MapOptions mapOptions) {
		// Works only on a loaded map in Web Mercator auxiliary sphere. Every layer marked as a
		// base layer is removed, including ones that came from a web map.
		if (!isLoaded() || mapOptions == null || mapOptions.mapType == null) {
			return false;
		}

		SpatialReference sr = getSpatialReference();
		if (sr.getID() != SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE) {
			return false;
		}

		this.mapOptions = mapOptions;
		Layer[] layers = getLayers();
		for (Layer layer : layers) {
			if (layer.isWebMapBaselayer()) {
				removeLayer(layer);
			}
		}
		addBaseMapLayers();

		return true;
	}
	
	/**
	 * Sets the maximum scale by which the MapView can zoom in.
	 * 
	 * @param maxScale
	 */
	public void setMaxScale(double maxScale){
		if(mapSurface != null){
			if(maxScale > 0 )
				mapSurface.setMaxScale(maxScale);
		}
	}
	
	/**
	 * Returns the maximum scale by which the MapView can zoom in.
	 * 
	 * @return
	 */
	public double getMaxScale(){
		if(mapSurface != null){
			return mapSurface.getMaxScale();
		}
		else{
			return 0;
		}
	}
	
	/**
	 * Sets the minimum scale by which the MapView can zoom out.
	 * 
	 * @param minScale
	 */
	public void setMinScale(double minScale){
		if(mapSurface != null){
			if(minScale > 0)
				mapSurface.setMinScale(minScale);
		}
	}
	
	/**
	 * Returns the minimum scale by which the MapView can zoom out.
	 * 
	 * @return
	 */
	public double getMinScale(){
		if(mapSurface != null){
			return mapSurface.getMinScale();
		}
		else{
			return 0;
		}
	}

	private UserCredentials createCredentials(String accountName, String password) {
		// An empty account name gives null credentials, so the load is anonymous.
		if (!StringUtil.isEmpty(accountName)) {
			UserCredentials credentials = new UserCredentials();
			credentials.setUserAccount(accountName, password);
			return credentials;
		}

		return null;
	}
	
	/**
	 * Any user or programmatic navigation turns location auto-pan off.
	 */
	private void disableAutoPan(){
		if (locationManager != null && locationManager.isStarted()) {
			if(locationManager.getAutoPanMode() != LocationDisplayManager.AutoPanMode.OFF )
				locationManager.setAutoPanMode(LocationDisplayManager.AutoPanMode.OFF);
		}
	}

	/**
	 * Replaces the web map base layers of the MapView with the layers of the
	 * given {@link BaseMap}. A pending switch is cancelled.
	 * 
	 * @param baseMap
	 *            the new base map
	 * @param portal
	 *            the portal of the base map
	 * @param listener
	 *            notified when the switch is completed
	 * @return the result of the switch
	 */
	public Future<Boolean> switchBaseMap(final BaseMap baseMap, final Portal portal,
			final OnBaseMapSwitchListener listener) {
		if (!isLoaded()) {
			throw new IllegalStateException(BASEMAP_NOT_READY_MESSAGE);
		}
		// A pending switch is interrupted. The task checks for interruption before its work and
		// again before posting the layer change, so a cancelled switch leaves the layers alone.
		if (switchFuture != null) {
			switchFuture.cancel(true);
		}
		switchFuture = TaskExecutors.pool.submit(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				try {
					if (Thread.currentThread().isInterrupted()) {
						throw new InterruptedException();
					}
					if (baseMap != null && baseMap.getBaseMapLayers() != null && !baseMap.getBaseMapLayers().isEmpty()) {
						WebMapLayerFactory factory = new WebMapLayerFactory(null, MapView.this, portal, false, listener);
						List<WebMapLayer> baseWebMapLayers = new ArrayList<>();
						List<WebMapLayer> referenceWebMapLayers = new ArrayList<>();
						for (WebMapLayer webMapLayer : baseMap.getBaseMapLayers()) {
							if (webMapLayer.isReference()) {
								referenceWebMapLayers.add(webMapLayer);
								continue;
							}
							baseWebMapLayers.add(webMapLayer);
						}
						final List<Layer> baseLayers = factory.createLayers(baseWebMapLayers);
						if (!baseLayers.isEmpty()) {
							Layer firstLayer = baseLayers.get(0);
							// Blocks the pool thread until the first base layer is initialized,
							// because its spatial reference is needed for the comparison below.
							firstLayer.waitForInitialized();
							SpatialReference layerSr = firstLayer.getDefaultSpatialReference();
							SpatialReference mapSr = getSpatialReference();
							// the new base map must use the spatial reference of the map
							if (layerSr == null || !layerSr.equals(mapSr)) {
								// The mismatch is reported twice: as LAYER_LOADING_FAILED through
								// this view's handler, and to the switch listener. The map keeps
								// its current base layers.
								firstLayer.statusHandler = handler;
								OnStatusChangedListener.EsriStatusException e = new OnStatusChangedListener.EsriStatusException(-4010);
								firstLayer.changeStatus(STATUS.fromInt(STATUS.LAYER_LOADING_FAILED.getValue(), e));
								if (listener != null) {
									listener.onBaseMapSwitchCompleted(baseMap, e);
								}
								return Boolean.FALSE;
							}
						}
						final List<Layer> referenceLayers = factory.createLayers(referenceWebMapLayers);
						if (Thread.currentThread().isInterrupted()) {
							throw new InterruptedException();
						}
						// Layer changes are posted so they run on the handler's thread, not on the
						// pool thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Layer[] layers = getLayers();
								if (layers != null) {
									for (Layer layer : layers) {
										if (layer.isWebMapBaselayer()) {
											removeLayer(layer);
										}
									}
								}
								// Inserting at index 0 in reverse order keeps the base map's order
								// at the bottom. For example, [A, B] becomes B at 0 and then A at
								// 0, giving A, B.
								for (int i = baseLayers.size() - 1; i >= 0; i--) {
									Layer layer = baseLayers.get(i);
									addLayer(layer, 0);
									layer.setWebMapBaseLayer(true);
								}
								// Reference layers are appended, so they draw above all existing
								// layers.
								for (Layer layer : referenceLayers) {
									addLayer(layer);
									layer.setWebMapBaseLayer(true);
								}
								if (listener != null) {
									listener.onBaseMapSwitchCompleted(baseMap, null);
								}
							}
						});
						return Boolean.TRUE;
					}
					return Boolean.FALSE;
				} catch (Exception e) {
					// The listener hears about the failure, and rethrowing makes the returned
					// Future complete with the same exception.
					if (listener != null) {
						listener.onBaseMapSwitchCompleted(baseMap, e);
					}
					throw e;
				}
			}
		});
		return switchFuture;
	}
	
	static class EsriLogoView extends LinearLayout {
		final static String LOGO_RESOURCE_PATH = "res/G39405_Esri1.png";

		// Bing Logo
		ImageView bingLogoView = null;
		ImageView esriLogoView = null;

		public EsriLogoView(Context context) {
			super(context);
			setGravity(Gravity.BOTTOM);
			LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			setLayoutParams(parentParams);
			setPadding(5, 0, 0, 5);
		}

		void setEsriLogoShown(boolean isShown) {
			if (!isShown) {
				if (esriLogoView != null) {
					removeView(esriLogoView);
					esriLogoView = null;
				}
				return;
			}

			if (esriLogoView == null) {
				Bitmap logo = createEsriLogo();
				if (logo != null) {
					esriLogoView = new ImageView(getContext());
					esriLogoView.setBackgroundDrawable(null);
					esriLogoView.setClickable(false);
					esriLogoView.setImageBitmap(logo);
					LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					logoLayoutParams.rightMargin = 8;
					logoLayoutParams.bottomMargin = 5;
					// The Esri logo goes first, so it sits left of any Bing logo.
					if (esriLogoView.getParent() == null) {
						addView(esriLogoView, 0, logoLayoutParams);
					}
				} else {
					Log.e("ArcGIS", "fails to add ESRI logo for invalid image supplied");
				}
			}
		}

		void setBingLogoShown(boolean isShown, BingMapsLayer bingLayer) {
			if (!isShown && bingLogoView != null) {
				removeView(bingLogoView);
				bingLogoView = null;
				return;
			}

			// Showing with a null layer does nothing, and at most one Bing logo view exists.
			if (bingLayer != null && bingLogoView == null) {
				Bitmap logo = createBingLogo(bingLayer);
				if (logo != null) {
					bingLogoView = new ImageView(getContext());
					bingLogoView.setBackgroundDrawable(null);
					bingLogoView.setClickable(false);
					bingLogoView.setImageBitmap(logo);
					addView(bingLogoView);
				} else {
					Log.e("ArcGIS", "fail to add the Bing Map Logo.");
				}
			}
		}

		private Bitmap createEsriLogo() {
			return createLogoBitmap(false, null);
		}

		private Bitmap createBingLogo(BingMapsLayer bingLayer) {
			return createLogoBitmap(true, bingLayer);
		}

		/**
		 * screenSize is the geometric mean of the x and y dpi, and screenDps is the shorter view
		 * side in inches. Example: 320 dpi and a 720 px short side give 2.25, which is at most
		 * 2.7, so the width is (int)(0.47 * 320) = 150 and the height is (int)(150 / 2.8) = 53.
		 */
		private Bitmap createLogoBitmap(boolean isBingLogo, BingMapsLayer bingLayer) {
			WindowManager wm = (WindowManager) getContext().getSystemService("window");
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			float screenSize = (float) Math.sqrt(outMetrics.xdpi * outMetrics.ydpi);

			// The parent must be the MapView. Before layout its width and height are 0, which
			// yields screenDps 0 and the smaller logo size.
			MapView mapView = (MapView) getParent();
			int mapMinSize = mapView.getWidth() < mapView.getHeight() ? mapView.getWidth() : mapView
					.getHeight();
			float screenDps = mapMinSize / screenSize;

			int logoWidth;
			if (screenDps <= 2.7) {
				logoWidth = (int) ( .47 * screenSize);
			} else if (screenDps > 2.7) {
				logoWidth = (int) (0.6 * screenSize);
			} else {
				logoWidth = 90;
			}

			int logoHeight = (int) (logoWidth / 2.8);

			if (isBingLogo) {
				return bingLayer.getBingLogo(logoWidth, logoHeight);
			} else {
				return decodeEsriLogo(logoWidth, logoHeight);
			}
		}

		/**
		 * Compared with exact equality against the pixel sum in isLogoIntact.
		 */
		static final double LOGO_CHECKSUM = 8.92264981E09;

		/**
		 * BitmapFactory writes outWidth and outHeight during decoding, so the bitmap keeps the
		 * resource's own pixel size. The checksum in isLogoIntact depends on those unscaled
		 * pixels.
		 */
		private Bitmap decodeEsriLogo(int logoWidth, int logoHeight) {
			InputStream is = getClass().getResourceAsStream(LOGO_RESOURCE_PATH);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outWidth = logoWidth;
			options.outHeight = logoHeight;
			options.inPurgeable = true;
			Bitmap itsABmp = BitmapFactory.decodeStream(is, null, options);

			// if ESRI logo is cropped or changed, don't use it
			if (isLogoIntact(itsABmp, itsABmp.getWidth() / 2, itsABmp.getHeight() / 2, LOGO_CHECKSUM)) {
				return itsABmp;
			}
			return null;
		}

		/**
		 * Sums the nine packed colour ints of the 3x3 block whose top-left corner is (x, y) and
		 * requires exact equality with the checksum. Any change to the pixels, the decode config
		 * or the sample position changes the sum and makes the logo count as altered.
		 */
		private boolean isLogoIntact(Bitmap bmp, int x, int y, double checksum) {
			double measure = 0;
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					measure += bmp.getPixel(x + i, y + j);
				}
			}

			return checksum == measure;
		}
	}
}
