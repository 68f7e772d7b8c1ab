package com.esri.android.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.Popup;
import com.esri.android.map.popup.PopupLayer;
import com.esri.android.map.popup.PopupLayoutInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Feature;
import com.esri.core.portal.WebMapLayer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

abstract public class Layer {
    static {
        // Runs once when the class is loaded, so it always happens before any constructor can call
        // create() or another native method.
        RuntimeHelper.initialize();
    }

    private String name = null;

    String url = null;

    int urlHashCode;

    /**
     * Volatile because setters and getters read it without holding the monitor that recycle() uses
     * to clear it.
     */
    volatile protected long nativeHandle = 0;

    OnStatusChangedListener statusListener = null;

    boolean visible = true;

    float opacity = 1.0f;

    Map<Integer, String> queryUrls = null;

    private double minScale = Double.NaN;

    private double maxScale = Double.NaN;

    private volatile boolean recycled = false;

    private String title;

    MapSurface mapSurface = null;

    private String webMapLayerID;

    private final AtomicInteger initState = new AtomicInteger(0); // 0 - uninitialized, 1 - success, -1 - fail

    private WeakReference<WebMapLayerLoader> loaderRef;
    private WeakReference<WebMapLayer> webMapLayerRef;

    transient Handler handler = null;
    public UserCredentials credentials = null;
    private Envelope fullExtent = null;
    private SpatialReference defaultSpatialReference;
    private boolean webMapBaseLayer = false;
    private boolean showLegend = true;
    protected Object serviceInfo = null;
    Layer parent = null;

    private boolean renderNativeResolution = false;

    float dpi = -1;

    private int spatialRefStatus = 0;

    protected Map<Integer, ArcGISPopupInfo> popUpInfos;

    private Future<?> initTask;

    final transient Handler mainHandler;

    public Layer() {
        mainHandler = createMainHandler();
        nativeHandle = create();
    }

    /**
     * With false the handle stays 0, so every native-backed setter below silently does nothing.
     */
    protected Layer(boolean createDummyNative) {
        mainHandler = createMainHandler();
        if (createDummyNative)
            nativeHandle = create();
    }

    /**
     * Adopts an existing native handle; recycle() will release it like one this class created.
     */
    protected Layer(long handle) {
        mainHandler = createMainHandler();
        nativeHandle = handle;
    }

    private Handler createMainHandler() {
        // Messages run on the main looper, so the listener is always called on the UI thread.
        // Returns false, leaving the message unhandled, when no listener is set.
        return new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                boolean res = false;
                if (statusListener != null) {
                    Bundle b = msg.getData();
                    // The "status" key must match the key written in sendStatusMessage.
                    int status = b.getInt("status");
                    statusListener.onStatusChanged(Layer.this, OnStatusChangedListener.STATUS.fromInt(status));
                    res = true;
                }
                return res;
            }
        });
    }

    void setServiceInfo(Object serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    Object getServiceInfo() {
        return serviceInfo;
    }

    void setWebMapLayerLoader(WebMapLayerLoader loader, WebMapLayer webMapLayer) {
        this.loaderRef = new WeakReference<WebMapLayerLoader>(loader);
        this.webMapLayerRef = new WeakReference<WebMapLayer>(webMapLayer);
        if (webMapLayer != null)
            webMapLayerID = webMapLayer.getID();
    }

    protected boolean verifyCredentials() {
        return false;
    }

    protected <T> T loadServiceInfo(Callable<T> task) throws Exception {
        // Both references are weak. If either target has been collected, the task runs directly
        // and the credentials field is left unchanged.
        final WebMapLayer webMapLayer = webMapLayerRef == null ? null : webMapLayerRef.get();
        final WebMapLayerLoader loader = loaderRef == null ? null : loaderRef.get();
        if (webMapLayer != null && loader != null) {
            // The task must be a ServiceTask on both paths, or the cast throws ClassCastException.
            ServiceTask serviceTask = (ServiceTask) task;
            WebMapLoader.LoadResult loadResult = loader.loadServiceInfo(serviceTask, this, webMapLayer);
            // A null result returns null without replacing the credentials.
            if (loadResult == null)
                return null;
            credentials = loadResult.credentials;
            return (T) loadResult.value;
        }
        // Not loaded through a web map: run the task directly.
        return (T) ((ServiceTask) task).execute();
    }

    protected abstract long create();

    protected abstract void initLayer();

    /**
     * Sets the user credentials for the layer, clears the loaded service info
     * and starts the layer's initialization again.
     *
     * @param userCredentials The new credentials to be applied to the layer.
     */
    public void reinitializeLayer(UserCredentials userCredentials) {
        // The order matters. Credentials are set and the service info is cleared before the init
        // task is submitted, so initLayer sees the new credentials and no stale info.
        setCredentials(userCredentials);
        serviceInfo = null;
        startInitialization();
    }

    void startInitialization() {
        try {
            initTask = getServiceExecutor().submit(new Runnable() {

                @Override
                public void run() {
                    initLayer();
                }
            });
        } catch (RejectedExecutionException ree) {
            // The executor rejected the task; the layer is not initialized.
        }
    }

    protected void waitForInitialized() throws InterruptedException, ExecutionException {
        // Returns at once if no task was ever submitted. An exception thrown by initLayer is
        // rethrown here wrapped in ExecutionException.
        if (initTask != null)
            initTask.get();
    }

    /**
     * Release all resources associated with the Layer object.
     */
    @Override
    protected void finalize() throws Throwable {
        // Releases the native object at garbage collection if recycle() was never called;
        // recycle() is a no-op if it already ran.
        recycle();
    }

    /**
     * Release all resources associated with this Layer and release the
     * native object.
     */
    public void recycle() {
        // Holds the same monitor as lock(), so the handle cannot be released between lock()'s zero
        // check and its nativeLock call.
        synchronized (this) {
            if (nativeHandle != 0) {
                // The handle is zeroed before nativeRelease, so a second call, such as finalize()
                // after an explicit recycle(), finds 0 and never releases twice. recycled becomes
                // true only if a handle was actually released, so a layer whose handle was always
                // 0 never reports recycled.
                long handle = nativeHandle;
                nativeHandle = 0;
                nativeRelease(handle);
                recycled = true;
            }
        }
    }

    native void nativeRelease(long handle);

    /**
     * Whether this layer object is recycled.
     */
    public boolean isRecycled() {
        return recycled;
    }

    /**
     * Whether this layer will be visible or not.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the layer will be visible or not.
     */
    public void setVisible(boolean isVisible) {
        // Ignored after recycle. The field changes only when the native layer was updated, so the
        // getter matches native state.
        if (nativeHandle != 0) {
            nativeSetVisible(nativeHandle, isVisible);
            this.visible = isVisible;
        }
    }

    /**
     * Returns the display opacity of layer. 0 is transparent while 1.0 is
     * opaque.
     */
    public float getOpacity() {
        return opacity;
    }

    /**
     * Sets the display opacity of the layer. Valid values fall in the range
     * 0.0..1.0. 1.0 means fully opaque while 0.0 means fully transparent.
     */
    public void setOpacity(float opacity) {
        // The value is not clamped to 0.0..1.0 here.
        if (nativeHandle != 0) {
            nativeSetOpacity(nativeHandle, opacity);
            this.opacity = opacity;
        }
    }

    /**
     * Sets on status changed listener.
     */
    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.statusListener = listener;
    }

    protected void changeStatus(OnStatusChangedListener.STATUS status) {
        // Any status other than INITIALIZED sets the state to -1 (failed), not back to 0, so
        // isInitialized() is true only after an INITIALIZED status.
        setInitialized(status == OnStatusChangedListener.STATUS.INITIALIZED);
        sendStatusMessage(mainHandler, status);
        // The handler field gets LAYER_LOADING_FAILED carrying the original status's error for
        // every non-INITIALIZED status. The main handler gets the status itself.
        if (status != OnStatusChangedListener.STATUS.INITIALIZED)
            sendStatusMessage(handler, OnStatusChangedListener.STATUS.fromInt(
                    OnStatusChangedListener.STATUS.LAYER_LOADING_FAILED.getValue(),
                    status.getError()));
    }

    private void sendStatusMessage(Handler handler, OnStatusChangedListener.STATUS status) {
        // A null handler is skipped; the handler field stays null unless assigned elsewhere.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("status", status.getValue());
            msg.setData(b);
            msg.obj = this;
            handler.sendMessage(msg);
        }
    }

    private void setInitialized(boolean initialized) {
        initState.set(initialized ? 1 : -1);
    }

    public boolean isInitialized() {
        return initState.get() == 1;
    }

    /**
     * @return Returns the name of the layer.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the layer.
     */
    public void setName(String name) {
        this.name = name;
        // The name is always kept on the Java side, but only a non-empty name reaches the native
        // layer.
        if (nativeHandle != 0 && name != null && name.length() > 0)
            nativeSetName(nativeHandle, name);
    }

    native void nativeSetName(long nativeHandle2, String name);

    protected void setUrl(String url) {
        // A null url is ignored, and the previous url and hash code remain.
        if (url != null) {
            this.url = url;
            urlHashCode = url.hashCode();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setQueryUrls(Map<Integer, String> queryUrls) {
        this.queryUrls = queryUrls;
    }

    public String getQueryUrl(int id) {
        return queryUrls == null ? null : queryUrls.get(id);
    }

    public int getUrlHashCode() {
        return urlHashCode;
    }

    native double[] navtiveGetInitialExtent(long nativeHandle2);

    native void nativeSetInitialExtent(long nativeHandle2, double left,
            double bottom, double right, double top);

    protected void setInitialExtent(Envelope env) {
        if ((nativeHandle != 0) && (env != null)) {
            nativeSetInitialExtent(nativeHandle, env.getXMin(), env.getYMin(), env.getXMax(), env.getYMax());
        }
    }

    public UserCredentials getCredentials() {
        // Returns a copy, so callers cannot change the layer's credentials through it.
        return credentials == null ? null : credentials.getCopy();
    }

    /**
     * Sets the user credentials for the layer using a UserCredentials object.
     * Setting the UserCredentials on a Layer or sublayer in a group layer will not refresh the layer.
     *
     * @param credentials User credentials that will be applied to a Layer.
     */
    protected void setCredentials(UserCredentials credentials) {
        // Stores a copy, so later changes to the caller's object do not reach the layer.
        this.credentials = (credentials == null) ? null : credentials.getCopy();
    }

    protected Envelope getInitialExtent() {
        Envelope ext = null;
        double[] extArray = null;
        if (nativeHandle != 0) {
            extArray = navtiveGetInitialExtent(nativeHandle);
            if (extArray != null && extArray.length == 4)
                ext = new Envelope(extArray[0], extArray[1], extArray[2], extArray[3]);
        }
        return ext;
    }

    protected void setFullExtent(Envelope env) {
        fullExtent = env;
    }

    /**
     * Gets the current extent
     */
    public Polygon getExtent() {
        return mapSurface == null ? null : mapSurface.getExtent();
    }

    /**
     * Gets the full extent of the layer's data.
     */
    public Envelope getFullExtent() {
        // A non-empty extent set by setFullExtent takes precedence over the native one.
        if (fullExtent != null && !fullExtent.isEmpty())
            return fullExtent;
        if (nativeHandle != 0) {
            double[] res = nativeGetFullExtent(nativeHandle);
            // Expects exactly four values in the order xmin, ymin, xmax, ymax, the same order
            // setInitialExtent passes. Any other shape gives null.
            if (res != null && res.length == 4)
                return new Envelope(res[0], res[1], res[2], res[3]);
        }
        return null;
    }

    native double[] nativeGetFullExtent(long handle);

    protected void updateSpatialReferenceStatus(int status) {
        final WebMapLayer webMapLayer = webMapLayerRef == null ? null : webMapLayerRef.get();
        final WebMapLayerLoader loader = loaderRef == null ? null : loaderRef.get();

        // The loader is notified first, whatever the status; webMapLayer may be null here if it
        // was collected.
        if (loader != null)
            loader.invokeOnWebMapLoadListener(webMapLayer, this, credentials);

        // A positive status means loaded, 0 maps to -4010, and a negative status means failed.
        if (status > 0)
            sendStatusMessage(handler, OnStatusChangedListener.STATUS.LAYER_LOADED);
        else if (status == 0)
            sendStatusMessage(handler, OnStatusChangedListener.STATUS.fromInt(-4010));
        else if (status < 0)
            sendStatusMessage(handler, OnStatusChangedListener.STATUS.LAYER_LOADING_FAILED);

        // Replays a positive status stored by applySpatialRefStatus before a map surface was
        // available.
        if (spatialRefStatus > 0)
            applySpatialRefStatus(spatialRefStatus);
    }

    void applySpatialRefStatus(int status) {
        // Stored even with no map surface, so updateSpatialReferenceStatus can replay it later.
        // Only positive values are forwarded.
        spatialRefStatus = status;
        if (mapSurface != null && status > 0)
            mapSurface.applySpatialRefStatus(status);
    }

    /**
     * @return Returns the native handle of the layer instance in this object
     * instance.
     */
    public long getID() {
        return nativeHandle;
    }

    public String getWebMapLayerID() {
        return webMapLayerID;
    }

    /**
     * Returns the title of the layer
     */
    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    /**
     * Creates a popup object for the specified feature using the layer's popup info
     * for the given template ID.
     *
     * @param mapView     MapView passed to the popup.
     * @param templateID  Template ID to be used
     * @param feature     Feature for which the popup is created.
     * @return Created popup, or null if the layer has no popup info for the template ID.
     */
    public Popup createPopup(MapView mapView, int templateID, Feature feature) {
        return createPopup(mapView, templateID, feature, null /* popupLayoutInfo */, true /* usePopupInfo */);
    }

    /**
     * Creates a popup object for the specified feature using the specified popup data.
     *
     * @param mapView         MapView passed to the popup.
     * @param templateID      Template ID to be used.
     * @param feature         Feature for which the popup is created.
     * @param popupLayoutInfo Popup layout info.
     * @param usePopupInfo    Flag passed to the popup.
     * @return Created popup, or null if the layer has no popup info for the template ID.
     */
    public Popup createPopup(MapView mapView, int templateID, Feature feature, PopupLayoutInfo popupLayoutInfo,
            boolean usePopupInfo) {
        ArcGISPopupInfo popupInfo = getPopupInfo(templateID);
        if (popupInfo == null)
            return null;

        Popup popup = new Popup(mapView, popupInfo, feature, popupLayoutInfo, usePopupInfo, getCredentials());
        // Layers that are not PopupLayers always produce popups that cannot be edited, deleted or
        // have their geometry updated.
        popup.setEditable(this instanceof PopupLayer ? ((PopupLayer)this).isPopupEditable(feature) : false);
        popup.setDeletable(this instanceof PopupLayer ? ((PopupLayer)this).isPopupDeletable(feature) : false);
        popup.setAllowGeometryUpdate(this instanceof PopupLayer ? ((PopupLayer)this).isPopupAllowGeometryUpdate(feature) : false);
        return popup;
    }

    /**
     * Returns the popup info for the specified template ID.
     *
     * @param templateID Template ID of the popup info to be obtained.
     * @return Popup info for popup template ID or null if there is none.
     */
    public ArcGISPopupInfo getPopupInfo(int templateID) {
        if (popUpInfos == null)
            return null;
        return popUpInfos.get(templateID);
    }

    /**
     * Returns the map of popup info objects.
     */
    public Map<Integer, ArcGISPopupInfo> getPopupInfos() {
        return popUpInfos;
    }

    public void setPopupInfos(Map<Integer, ArcGISPopupInfo> popUpInfos) {
        this.popUpInfos = popUpInfos;
    }

    public SpatialReference getSpatialReference() {
        return mapSurface == null ? null : mapSurface.getSpatialReference();
    }

    public double getResolution() {
        return mapSurface == null ? Double.NaN : mapSurface.getResolution();
    }

    public int getWidth() {
        return mapSurface == null ? 0 : mapSurface.getWidth();
    }

    public int getHeight() {
        return mapSurface == null ? 0 : mapSurface.getHeight();
    }

    public SpatialReference getDefaultSpatialReference() {
        return defaultSpatialReference;
    }

    public boolean isWebMapBaselayer() {
        return webMapBaseLayer;
    }

    void setWebMapBaseLayer(boolean baselayer) {
        this.webMapBaseLayer = baselayer;
    }

    /**
     * Returns whether the legend is to be shown for the layer in the table of contents.
     */
    public boolean isShowLegend() {
        // Requires both this layer's flag and the root ancestor's flag; flags on intermediate
        // parents are ignored. For example, root true, middle false and leaf true gives true.
        return parent != null ? (showLegend && isRootLegendVisible(parent)) : showLegend;
    }

    private boolean isRootLegendVisible(Layer layer) {
        Layer parent = layer;
        while (parent.getParent() != null)
            parent = parent.getParent();
        return parent.showLegend;
    }

    void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    /**
     * @return The parent {@code Layer} of this {@code Layer}, if this {@code Layer} is a sublayer.
     */
    public Layer getParent() {
        return parent;
    }

    public double getMaxScale() {
        // While a native handle exists, the native value is returned, not the stored field.
        return nativeHandle == 0 ? maxScale : nativeGetMaxScale(nativeHandle);
    }

    public double getMinScale() {
        return nativeHandle == 0 ? minScale : nativeGetMinScale(nativeHandle);
    }

    public void setMaxScale(double scale) {
        // Only positive scales reach the native layer, but the field is always updated. For
        // example, setMaxScale(0) on a live layer leaves the native scale unchanged, and
        // getMaxScale() keeps returning it. After recycle, getMaxScale() returns 0.
        if (nativeHandle != 0 && scale > 0)
            nativeSetMaxScale(nativeHandle, scale);
        maxScale = scale;
    }

    public void setMinScale(double scale) {
        if (nativeHandle != 0 && scale > 0)
            nativeSetMinScale(nativeHandle, scale);
        minScale = scale;
    }

    protected void setDefaultSpatialReference(SpatialReference sr) {
        defaultSpatialReference = sr;
    }

    native long nativeLock(long handle);

    native long nativeUnlock(long handle);

    native double nativeGetMaxScale(long handle);

    native double nativeGetMinScale(long handle);

    native void nativeSetMaxScale(long handle, double scale);

    native void nativeSetMinScale(long handle, double scale);

    native void nativeSetVisible(long handle, boolean isVisible);

    native void nativeSetOpacity(long handle, float opacity);

    native float nativeGetRenderPixelsPerInch(long handle);

    native void nativeSetRenderPixelsPerInch(long handle, float dpi);

    protected float getDpi() {
        if (renderNativeResolution) {
            return mapSurface == null ? 0 : mapSurface.getDpi();
        } else {
            // -1 marks "not yet read". The first native value is cached and reused afterwards.
            if (dpi < 0) {
                dpi = nativeGetRenderPixelsPerInch(nativeHandle);
            }
            return dpi;
        }
    }

    protected synchronized long lock() {
        // Returns 0 once the layer is recycled; unlock() ignores 0, so a lock/unlock pair stays
        // balanced after recycling.
        return nativeHandle == 0 ? 0 : nativeLock(nativeHandle);
    }

    protected void unlock(long handle) {
        if (handle != 0)
            nativeUnlock(handle);
    }

    protected void initializeMinMaxScale(double minDefScale, double maxDefScale) {
        // Scales set before initialization take precedence over the defaults. If both are NaN, the
        // native scale is left untouched.
        double minScale = Double.isNaN(this.minScale) ? minDefScale : this.minScale;
        if (!Double.isNaN(minScale))
            setMinScale(minScale);
        double maxScale = Double.isNaN(this.maxScale) ? maxDefScale : this.maxScale;
        if (!Double.isNaN(maxScale))
            setMaxScale(maxScale);
    }

    protected ExecutorService getPoolExecutor() {
        // Prefers the map surface's executors and falls back to the shared TaskExecutors when the
        // layer is not attached to one.
        return (mapSurface != null) ? mapSurface.executors.poolExecutor : TaskExecutors.poolExecutor;
    }

    protected void setRenderNativeResolution(boolean renderNativeResolution) {
        this.renderNativeResolution = renderNativeResolution;
    }

    public boolean isRenderNativeResolution() {
        return renderNativeResolution;
    }

    protected ExecutorService getServiceExecutor() {
        return (mapSurface != null) ? mapSurface.executors.serviceExecutor : TaskExecutors.serviceExecutor;
    }

    protected void setRenderPixelsPerInch(float dpi) {
        if (nativeHandle != 0) {
            nativeSetRenderPixelsPerInch(nativeHandle, dpi);
            this.dpi = -1;
        }
    }

}
