package com.esri.android.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.WrapAroundUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
* A {@link Layer} that renders a map from a backend server.
* 
 */
public abstract class DynamicLayer extends Layer implements PopupLayer {

	/**
	 * the DPI used for rendering when the native resolution is not requested
	 * and the screen DPI reaches this value
	 */
	static float dpiThreshold = 213.0F;
	private static final long serialVersionUID = 1L;

	ImageCallback lastCallback;
	double xMin;
	double yMin;
	double xMax;
	double yMax;

	private boolean crossDateline = false;
	private double centerMeridian;

	protected SpatialReference[] supportedSRs = null;

	private ImageFilter imageFilter;

	/**
	 * Creates a new dynamic layer using the url to the layer resource.
	 * 
	 * @param url
	 *            - URL of the layer source.
	 */
	public DynamicLayer(String url) {
		super();
		this.setUrl(url);
	}

	Future<?> pendingTask = null;

	/**
	 * Each call cancels the previous request with interruption, so only the latest image request
	 * keeps running. If the pool rejects the task, the request is dropped and the listener is
	 * never called.
	 */
	protected void getImageAsych(final int width, final int height,
			final Envelope envelope,
			final CallbackListener<byte[]> listener) {

		final String url = this.getUrl();
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}
		try {
			ExecutorService pool = this.getPoolExecutor();
			final Future<?>[] self = new Future<?>[1];
			synchronized (this) {
				pendingTask = pool.submit(new Runnable() {
					@Override
					public void run() {
						// Runs on the pool thread. Any failure from getImage, including interruption
						// from a later cancel, is routed to the listener's onError instead of escaping
						// the task.
						CallbackTaskListener<byte[]> tListerner = new CallbackTaskListener<byte[]>(
								url, listener);
						tListerner.owner = self;
						try {
							tListerner.onCompletion((short) 1,
									getImage(width, height, envelope));
						} catch (Throwable t) {
							tListerner.onError(t);
						}
					}
				});
				self[0] = pendingTask;
			}
		} catch (RejectedExecutionException e) {
		}
	}

	private synchronized void clearPendingTask(Future<?>[] owner) {
		if (owner == null || pendingTask == owner[0])
			pendingTask = null;
	}

	/**
	 * Set the filter for the image returned from server.
	 * 
	 * @param filter
	 *            - filter object for filtering the image
	 */
	public void setImageFilter(ImageFilter filter) {
		imageFilter = filter;
	}

	/**
	 * Cancels pending tasks and recycles the layer.
	 */
	@Override
	public void recycle() {
		cancelPendingTasks();
		super.recycle();
	}

	/**
	 * Cancels pending tasks.
	 */
	public void cancelPendingTasks() {
		try {
			if (pendingTask != null) {
				pendingTask.cancel(true);
			}
			pendingTask = null;
		} catch (NullPointerException e) {
		}
	}

	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	@Override
	protected void initLayer() {
		SpatialReference sr = getDefaultSpatialReference();
		if (sr != null) {
			int wkid = sr.getID();
			String wkid_wkt = sr.getText();
			Envelope extent = getFullExtent();
			// Dateline crossing is only enabled for WGS84 or Web Mercator, and only when the map
			// surface allows wrap-around.
			boolean isCrossDateline = mapSurface != null
					&& (sr.isWGS84() || sr.isAnyWebMercator()) ? mapSurface.allowWrapAround
					: false;
			int[] srIDs = null;
			String[] srWKTs = null;
			if (this.supportedSRs != null && this.supportedSRs.length > 0) {
				srIDs = new int[this.supportedSRs.length];
				srWKTs = new String[this.supportedSRs.length];
				// Entries with an id of 0 or more fill srIDs[i]; otherwise the WKT fills
				// srWKTs[i]. The unused slot keeps 0 or null. An entry that throws leaves both
				// slots at their defaults.
				for (int i = 0; i < this.supportedSRs.length; i++) {
					SpatialReference supSR = this.supportedSRs[i];
					try {
						int id = supSR.getID();
						if (id >= 0) {
							srIDs[i] = id;
						} else {
							srWKTs[i] = supSR.getText();
						}
					} catch (Exception e) {
						// DO NOTHING
					}
				}
			}

			// The layer is only initialized with a non-empty full extent and a successful native
			// call; every other path sets status -1002.
			if (extent != null && !extent.isEmpty()
					&& nativeInitialize(this.nativeHandle, wkid, wkid_wkt,
							extent.getXMin(), extent.getYMin(),
							extent.getXMax(), extent.getYMax(), srIDs, srWKTs,
							isCrossDateline))
				changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
			else
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
		} else {
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
		}
	}

	/**
	 * Get the brightness of the dynamic layer.
	 * 
	 * @return the brightness or Float.NaN if the layer is not initialized
	 */
	public float getBrightness() {
		if (this.nativeHandle != 0)
			return nativeGetBrightness(this.nativeHandle);
		else
			return Float.NaN;
	}

	/**
	 * Sets the brightness for the dynamic layer.
	 * 
	 * @param brightness
	 *            The value of the brightness.
	 */
	public void setBrightness(float brightness) {
		if (this.nativeHandle != 0)
			nativeSetBrightness(this.nativeHandle, brightness);
	}

	/**
	 * Get the contrast of the dynamic layer.
	 * 
	 * @return the contrast or Float.NaN if the layer is not initialized
	 */
	public float getContrast() {
		if (this.nativeHandle != 0)
			return nativeGetContrast(this.nativeHandle);
		else
			return Float.NaN;
	}

	/**
	 * Sets the contrast for the dynamic layer.
	 * 
	 * @param contrast
	 *            The value of the contrast.
	 */
	public void setContrast(float contrast) {
		if (this.nativeHandle != 0)
			nativeSetContrast(this.nativeHandle, contrast);
	}

	/**
	 * Get the gamma of the dynamic layer.
	 * 
	 * @return the Gamma or Float.NaN if the layer is not initialized
	 */
	public float getGamma() {
		if (this.nativeHandle != 0)
			return nativeGetGamma(this.nativeHandle);
		else
			return Float.NaN;
	}

	/**
	 * Sets the gamma for the dynamic layer.
	 * 
	 * @param gamma
	 *            The value of the gamma.
	 */
	public void setGamma(float gamma) {
		if (this.nativeHandle != 0)
			nativeSetGamma(this.nativeHandle, gamma);
	}

	/**
	 * Sub-classes implement this method to access the map server resource
	 * and return the image.
	 * 
	 *Parameters:
	 * 
	 * @param width
	 *            - The width of the requested image
	 * @param height
	 *            - The height of the requested image
	 * @param geoEnvelope
	 *            - The envelope in the map coordinate system
	 * @return Returns the image as a byte array
	 */
	protected abstract byte[] getImage(int width, int height,
			Envelope geoEnvelope) throws Exception;

	/**
	 * Requests an image from the layer asynchronously.
	 * 
	 *Parameters:
	 * 
	 * @param width
	 *            - The width of the requested image
	 * @param height
	 *            - The height of the requested image
	 * @param la
	 *            - The XMin value of the geographic extent in the map
	 *            coordinate system
	 * @param lo
	 *            - The YMin value of the geographic extent in the map
	 *            coordinate system
	 * @param ur
	 *            - The XMax value of the geographic extent in the map
	 *            coordinate system
	 * @param rr
	 *            - The YMax value of the geographic extent in the map
	 *            coordinate system
	 */
	protected void requestImage(int width, int height, double la, double lo,
			double ur, double rr) {
		// The latest requested bounds are stored before the request is submitted. handleImage
		// compares against these fields to discard results from superseded requests.
		this.xMin = la;
		this.yMin = lo;
		this.xMax = ur;
		this.yMax = rr;
		lastCallback = new ImageCallback(la, lo, ur, rr);
		getImageAsych(width, height, this.createRequestEnvelope(la, lo, ur, rr),
				lastCallback);
	}

	class CallbackTaskListener<V> implements TaskListener<V> {
		private final CallbackListener<V> callback;
		Future<?>[] owner;

		public CallbackTaskListener(String url, CallbackListener<V> callback) {
			this.callback = callback;
		}

		@Override
		public void onError(Throwable arg0) {
			// pendingTask is cleared after the callback has run, whether the request succeeded or
			// failed, unless a newer task has replaced it.
			callback.onError(arg0);
			clearPendingTask(owner);
		}

		@Override
		public void onCompletion(short operation, V result) {
			// Only operation code 1 delivers a result; any other code just clears the pending
			// task.
			if (operation == 1)
				callback.onCallback(result);
			clearPendingTask(owner);
		}
		
	}
	

	class ImageCallback implements CallbackListener<byte[]> {
		public void onCallback(byte[] bmp) {
			handleImage(bmp);
		}

		private double xMin;
		double yMin;
		double xMax;
		double yMax;

		ImageCallback(double xMin, double yMin, double xMax, double yMax) {
			this.xMin = xMin;
			this.yMin = yMin;
			this.xMax = xMax;
			this.yMax = yMax;
		}

		public void onError(Throwable th) {
			// Interruptions are the expected result of cancel(true) on a superseded request, so
			// they are not logged.
			if (!(th instanceof InterruptedException)
					&& !(th instanceof InterruptedIOException))
				Log.e("ArcGIS", "ImageCallback.onError", th);
		}

		public void handleImage(byte[] img) {

			// Make sure this is the last request
			if (Thread.currentThread().isInterrupted()
					|| !(xMin == DynamicLayer.this.xMin
							&& xMax == DynamicLayer.this.xMax
							&& yMin == DynamicLayer.this.yMin
							&& yMax == DynamicLayer.this.yMax)) {
				return;
			}

			// if an image filter is set, apply it
			if (imageFilter != null && img != null) {
				// decode byte array to bitmap
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The bitmap is decoded as mutable ARGB_8888 so the filter receives a bitmap it
				// can draw on, with alpha kept.
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inMutable = true;
				Bitmap bmp = android.graphics.BitmapFactory.decodeByteArray(img,
						0, img.length, options);
				// apply image filter
				Bitmap fbmp = imageFilter.applyFilter(bmp);
				// encode bitmap to byte array
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The filtered bitmap is re-encoded as PNG before it is handed to native code. PNG
				// is lossless, so the quality argument of 100 has no effect.
				fbmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] byteArray = baos.toByteArray();
				try {
					baos.close();
				} catch (IOException e) {
					// ignore
				}
				img = byteArray;
			}
			// A null image is passed on with length 0 rather than skipped, so the native side
			// still receives a result for these bounds.
			int len = img != null ? img.length : 0;
			// A zero handle means no native layer exists, so the image is dropped.
			if (DynamicLayer.this.nativeHandle != 0)
				nativeSetImage(DynamicLayer.this.getID(), xMin, yMin, xMax, yMax,
						img, len);

		}
	}

	/**
	 * Refreshes the layer.
	 */
	public void refresh() {
		if (this.nativeHandle != 0)
			nativeRefresh(this.nativeHandle);
	}

	protected boolean isWrapAroundEnabled() {
		// Without a map surface there is no wrap-around, so request envelopes are passed through
		// unchanged.
		if (mapSurface == null)
			return false;
		return mapSurface.isWrapAroundEnabled();
	}

	protected boolean isCrossDateline() {
		return this.crossDateline;
	}

	protected double getCenterMeridan() {
		return this.centerMeridian;
	}

	// This should only be executed if the layer is added to 
	// the map
	Envelope createRequestEnvelope(double la, double lo, double ur, double rr) {
		Envelope env = new Envelope(la, lo, ur, rr);

		// Envelopes in other spatial references are returned unchanged.
		if (this.isWrapAroundEnabled()) {
			if (this.getSpatialReference().isWGS84()) {
				// x: -WGS84_MAX_X, WGS84_MAX_X
				env = this.wrapAroundEnvelope(env, WrapAroundUtil.WGS84_MAX_X, false);
			} else if (this.getSpatialReference().isAnyWebMercator()) {
				// x: -WEB_MERCATOR_MAX_X, WEB_MERCATOR_MAX_X
				env = this.wrapAroundEnvelope(env, WrapAroundUtil.WEB_MERCATOR_MAX_X, true);
			}
		}
		return env;
	}

	private Envelope wrapAroundEnvelope(Envelope env, double wraparound,
			boolean isWebMercator) {
	
		double minX = env.getXMin();
		double maxX = env.getXMax();
		// These range checks must run before normalizeEnvelope, which modifies env in place.
		boolean minXInRange = minX >= -wraparound && minX <= wraparound;
		boolean maxXInRange = maxX >= -wraparound && maxX <= wraparound;

		// reset; only set again when the envelope crosses the dateline
		this.crossDateline = false;

		// adjust the envelope to the [-wraparound, wraparound] range
		WrapAroundUtil
				.normalizeEnvelope(env, -wraparound, wraparound, this.getSpatialReference());

		if (!minXInRange || !maxXInRange) {
			// get the center of the envelope
			Point centerOfEnv = env.getCenter();

			// check the new env still cross dateline
			this.crossDateline = WrapAroundUtil.crossesDateline(env.getXMin(),
					env.getXMax(), this.getSpatialReference());

			if (this.crossDateline) {
				// This recenters the envelope on x = 0. For example, an envelope spanning 170..190
				// has center 180 and becomes -10..10, with centerMeridian 180.
				env.offset(-1.0 * env.getCenterX(), 0);
			} else {
				return env;
			}
			Point p = centerOfEnv;

			// Web Mercator centers are projected to WGS84 so that centerMeridian is always a
			// longitude in degrees.
			if (isWebMercator) {
				p = (Point) GeometryEngine.project(p, this.getSpatialReference(),
						SpatialReference.create(SpatialReference.WKID_WGS84));
			}

			// get the longitude of the center
			this.centerMeridian = p.getX();
		}
		return env;
	}

	@Override
	public void setRenderNativeResolution(boolean renderNativeResolution) {
		super.setRenderNativeResolution(renderNativeResolution);

		// A DPI of 0 means the screen resolution is not known yet, so the render DPI is left
		// unchanged.
		if (!(getDpi() == 0.0F)) {

			float dpi = this.mapSurface.getPixelsPerInch();

			// Without native resolution, the render DPI is capped at dpiThreshold. For example, a
			// 320 ppi screen renders at 213, while a 160 ppi screen stays at 160.
			if (renderNativeResolution == false
					&& (dpi >= DynamicLayer.dpiThreshold)) {
				setRenderPixelsPerInch(DynamicLayer.dpiThreshold);
			} else {
				setRenderPixelsPerInch(dpi);
			}
		}
	}

	native long nativeCreateLayer();

	native boolean nativeInitialize(long handle, int wkid, String wkid_wkt,
			double xMin, double yMin, double xMax, double yMax, int[] srIDs,
			String[] srWKTs, boolean isCrossDateline);

	native float nativeGetBrightness(long handle);

	native void nativeSetBrightness(long handle, float brightness);

	native float nativeGetGamma(long handle);

	native void nativeSetGamma(long handle, float gamma);

	native float nativeGetContrast(long handle);

	native void nativeSetContrast(long handle, float contrast);

	native void nativeSetImage(long handle, double la, double lo, double ur,
			double rr, byte[] pngData, int length);

	native void nativeRefresh(long handle);

	@Override
	public boolean isPopupEditable(Feature feature) {
		return false;
	}

	@Override
	public boolean isPopupAllowGeometryUpdate(Feature feature) {
		return false;
	}

	@Override
	public boolean isPopupDeletable(Feature feature) {
		return false;
	}

}
