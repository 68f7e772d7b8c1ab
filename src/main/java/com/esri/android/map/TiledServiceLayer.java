package com.esri.android.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.CallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

/**
 * Base layer that displays tiled imagery fetched tile by tile from a service.
 * <p>
 * Tiles are requested on a thread pool and handed to the native layer once
 * they are fetched; an optional {@link ImageFilter} can be applied to each
 * tile before it is stored.
 */
public abstract class TiledServiceLayer extends TiledLayer {

	public static final int initWithDpi = 96;
	/**
	 * Tile requests that are still in flight, keyed by tileKey. An entry blocks duplicate requests
	 * for the same tile. It is removed when the fetch completes, fails or is cancelled.
	 */
	final protected ConcurrentHashMap<String, Future<?>> pending = new ConcurrentHashMap<String, Future<?>>();
	/**
	 * Static integer value of 102100 that represents the Web Mercator
	 * Spatial Reference (WKID) coordinate system.
	 */
	public final static int WEB_MERCATOR_SPATIAL_REFERENCE_WKID =  102100;
	/**
	 * This must be set before initLayer runs with a spatial reference and a non-empty full extent,
	 * because its fields are read there.
	 */
	TileInfo tileInfo;
	private ImageFilter tileImageFilter;
	/**
	 * Set for Bing map services; selects the failure status reported when
	 * initialization fails.
	 */
	protected boolean isBingMap = false;

	/**
	 * @param networkUsed
	 *            If true, this layer will use network access.
	 */
	public TiledServiceLayer(boolean networkUsed) {
		super(networkUsed);
	}

	/**
	 * Creates a tiled service layer for the given URL. The layer uses network
	 * access.
	 * 
	 * @param url
	 *            Target map layer URL.
	 */
	public TiledServiceLayer(String url) {
		super(url, true);
	}

	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	native long nativeCreateLayer();

	public TileInfo getTileInfo() {
		return tileInfo;
	}

	protected void setTileInfo(TileInfo tiling) {
		this.tileInfo = tiling;
	}
	
	/**
	 * Set tile layer cache folder path on device
	 * @param path the path
	 */
	void setCachePath(String path) {
		if (nativeHandle != 0) {
			nativeSetCachePath(nativeHandle, path);
		}
	}

	native void nativeSetCachePath(long nativeHandle, String path);

	@Override
	protected void initLayer() {
		// If there is no spatial reference, or the extent is null or empty, success stays false
		// and a failure status is reported.
		boolean success = false;
		SpatialReference sr = getDefaultSpatialReference();
		if (sr != null) {
			int wkid = sr.getID();
			String wkt = sr.getText();
			Envelope env = getFullExtent();
			if (env != null && !env.isEmpty()) {
				success = nativeInitialize(getID(), wkid, wkt, tileInfo.origin
						.getX(), tileInfo.origin.getY(), env.getXMin(), env
						.getYMin(), env.getXMax(), env.getYMax(),
						tileInfo.getScales(), tileInfo.getResolutions(),
						tileInfo.getLevels(), tileInfo.getDPI(),
						tileInfo.getTileWidth(), tileInfo.getTileHeight());
			}
		}
		if (success) {
			changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
		} else {
			// Bing map services report their own failure status
			if (isBingMap) {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1005));
			} else {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1001));
			}
		}
	}

	native boolean nativeInitialize(long layerPtr, int wkid, String wkt,
			double originX, double originY, double xmin, double ymin,
			double xmax, double ymax, double[] scales, double[] resolutions,
			int lods, int dpi, int tileWidth, int tileHeight);

	/**
	 * A request is skipped while one for the same key is still pending.
	 */
	protected void requestTile(final int level, final int col, final int row) {
		final String key = tileKey(level, col, row);
		if (pending.containsKey(key)) {
			return;
		}
		final FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
				@Override
				public void run() {
					// The key is built from the URL hash at request time. TaskCallback compares it
					// with the current hash, so tiles fetched for a previous URL are dropped.
					TaskCallback<byte[]> tc = new TaskCallback<byte[]>(key,

					new TileCallback<byte[]>(getUrlHashCode(), level, col, row));
					try {
						// Status 1 is the success code that onCompletion checks. Any Throwable
						// from getTile, including OutOfMemoryError, goes to onError.
						tc.onCompletion((short) 1, getTile(level, col, row));
					} catch (Throwable e) {
						tc.onError(e);
					}
				}
			}, null);
		try {
			pending.put(key, task);
			getPoolExecutor().submit(task);
		} catch (RejectedExecutionException ex) {
			// A rejected task leaves no pending entry, so the same tile can be requested again
			// later.
			pending.remove(key, task);
			return;
		}
	}

	protected abstract byte[] getTile(int level, int col, int row)
			throws Exception;

	protected void cancelRequest(int level, int col, int row) {
		String key = tileKey(level, col, row);
		Future<?> t = pending.get(key);
		if (t != null) {
			try {
				// cancel(true) interrupts a running fetch. onCallback and retryRequest check the
				// interrupt flag, so nothing is stored or retried.
				t.cancel(true);
			} catch (NullPointerException npe) {
				// ignored
			}
		}
		// An empty tile is handed to the native layer even when no request was pending for this
		// key.
		storeTile(level, col, row, new byte[] {});
		pending.remove(key);
	}

	/**
	 * Recycles all resources used by this instance. After recycling, this
	 * instance is no longer useful.
	 */
	@Override
	public void recycle() {
		cancelPendingTasks();
		super.recycle();
	}

	/**
	 * Cancel tile fetching pending tasks in this layer
	 */
	protected void cancelPendingTasks() {
		// An exception while cancelling one task skips only that entry. The map is still cleared
		// afterwards.
		if (!pending.isEmpty()) {
			Iterator<Map.Entry<String, Future<?>>> it = pending.entrySet()
					.iterator();
			Future<?> v = null;
			while (it.hasNext()) {
				v = it.next().getValue();
				if (v != null) {
					try {
						v.cancel(true);
					} catch (Exception e) {
						continue;
					}
				}
			}
			pending.clear();
			Log.i("ArcGIS.ThreadPool", "cancelPendingTasks...");
		}
	}

	/**
	 * Does nothing without a native layer. Null data is passed with a length of 0.
	 */
	void storeTile(int level, int col, int row, byte[] data) {
		if (nativeHandle != 0) {
			nativeSetTile(getID(), level, col, row, data,
					(data != null ? data.length : 0));
		}
	}

	native void nativeSetTile(long layerPtr, int level, int col, int row,
			byte[] data, int length);

	/**
	 * For example, URL hash 12345 with level 3, col 5, row 7 gives "12345,3.5.7". The comma ends
	 * the hash, which is the prefix onCompletion compares.
	 */
	String tileKey(int level, int col, int row) {
		final StringBuilder sb = new StringBuilder();
		sb.append(getUrlHashCode()).append(",").append(level).append(".")
				.append(col).append(".").append(row);
		return sb.toString();
	}

	/**
	 * Callback routine on data fetching tasks completed.
	 */
	class TaskCallback<V> implements TaskListener<V> {
		private final CallbackListener<V> callback;

		private final String key;

		public TaskCallback(String key, CallbackListener<V> callback) {
			super();
			this.key = key;
			this.callback = callback;
		}

		@Override
		public void onError(Throwable e) {
			pending.remove(key);
			callback.onError(e);
		}

		@Override
		public void onCompletion(short status, V content) {
			pending.remove(key);
			// ignore results fetched for a previous URL
			if (key.startsWith(String.valueOf(getUrlHashCode()) + ",")) {
				if (status == 1) {
					callback.onCallback(content);
				} else {
					// The null error reaches TileCallback.onError's last branch, so an empty tile
					// is stored.
					callback.onError(null);
				}
			}
		}
	}

	class TileCallback<T> implements CallbackListener<T> {
		private final int level;
		private final int row;
		private int urlHashCode;
		private final int col;

		public TileCallback(int urlHashCode, int level, int col, int row) {
			super();
			this.urlHashCode = urlHashCode;
			this.level = level;
			this.row = row;
			this.col = col;
		}

		@Override
		public void onError(Throwable e) {
			// Interrupted, service and other failures all store an empty tile. Only the service
			// and other failures are logged. Out-of-memory stores nothing and asks for the tile
			// again.
			if (e instanceof InterruptedException
					|| e instanceof InterruptedIOException) {
				storeTile(level, col, row, new byte[] {});
			} else if (e instanceof EsriServiceException) {
				storeTile(level, col, row, new byte[] {});
				Log.w("ArcGIS.TileCache", "EsriServiceException:" + level + ","
						+ col + "," + row + ":" + ((Throwable) e).getMessage()
						+ " Response Code=:"
						+ ((EsriServiceException) e).getCode());
			} else if (e instanceof OutOfMemoryError) {
				Log.e("ArcGIS.TileCache", "XXX out of memory:" + level + ","
						+ col + "," + row, (Throwable) e);
				retryRequest();
			} else {
				storeTile(level, col, row, new byte[] {});
				Log.e("ArcGIS.TileCache", "Exception occur:" + level + "," + col
						+ "," + row, (Throwable) e);
			}
		}

		/**
		 * Retry request tile data if the current thread is not cancelled
		 */
		private void retryRequest() {
			// A cancelled task does not re-request its tile.
			if (!Thread.currentThread().isInterrupted()) {
				requestTile(level, col, row);
			}
		}

		@Override
		public void onCallback(T tile) {
			// A cancelled fetch is discarded without storing anything.
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			try {
				byte[] tileData = (byte[]) tile;
				// With a filter, the tile is decoded, filtered and re-encoded as PNG. PNG is
				// lossless, so the quality value of 100 has no effect.
				if (TiledServiceLayer.this.tileImageFilter != null) {
					// decode byte array into a mutable ARGB_8888 Bitmap
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// A mutable bitmap lets the filter change the decoded pixels directly.
					opt.inMutable = true;
					Bitmap bmp = BitmapFactory.decodeByteArray(
							(byte[]) tileData, 0,
							((byte[]) tileData).length, opt);

					// apply tile filter
					Bitmap processedBmp = TiledServiceLayer.this.tileImageFilter
							.applyFilter(bmp);

					// encode Bitmap into Byte Array
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					processedBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

					tileData = baos.toByteArray();

					// clean up
					try {
						baos.close();
					} catch (IOException e) {
					}
				}
				storeTile(level, col, row, tileData);
			} catch (OutOfMemoryError tooBigException) {
				retryRequest();
			}
		}
	}

	/**
	 * Specifies the tiling structure for a TiledServiceLayer. Tile servers use
	 * a predefined tiling structure to cache their information.
	 */
	public static class TileInfo {

		Point origin;
		double[] scales;
		double[] resolutions;
		int levels;
		int dpi;
		int tileWidth;
		int tileHeight;

		/**
		 * Specifies tiled layer information:
		 * 
		 * @param origin
		 *            tiling origin coordinate used by the server
		 * @param scales
		 *            an array of scales for possible levels of detail
		 * @param resolutions
		 *            an array of resolutions
		 * @param levels
		 *            the number of levels of detail
		 * @param dpi
		 *            the dpi
		 * @param tileWidth
		 *            the width of a tile
		 * @param tileHeight
		 *            the height of a tile
		 */
		public TileInfo(Point origin, double[] scales, double[] resolutions,
				int levels, int dpi, int tileWidth, int tileHeight) {
			this.origin = origin;
			this.scales = scales;
			this.resolutions = resolutions;
			this.levels = levels;
			this.dpi = dpi;
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
		}

		/**
		 * Returns the tiling origin coordinates used by the server
		 * 
		 * @return origin coordinate
		 */
		public Point getOrigin() {
			return origin;
		}

		/**
		 * Returns an array of scale values.
		 * 
		 * @return Array of scale values.
		 */
		public double[] getScales() {
			return scales;
		}

		/**
		 * Returns an array of resolution values.
		 * 
		 * @return Array of resolution values.
		 */
		public double[] getResolutions() {
			return resolutions;
		}

		/**
		 * Returns the dots-per-inch (DPI) of the associated resolution values.
		 * 
		 * @return the dots-per-inch (DPI) of the associated resolution values.
		 */
		public int getDPI() {
			return dpi;
		}

		/**
		 * Returns the number of levels of detail specified for the tile
		 * service.
		 * 
		 * @return the number of levels of detail specified for the tile
		 *         service.
		 */
		public int getLevels() {
			return levels;
		}

		/**
		 * Returns the width of a tile in pixels.
		 * 
		 * @return the width of a tile in pixels.
		 */
		public int getTileWidth() {
			return tileWidth;
		}

		/**
		 * Returns the height of a tile in pixels.
		 * 
		 * @return the height of a tile in pixels.
		 */
		public int getTileHeight() {
			return tileHeight;
		}
	}

	/**
	 * Set the tile image filter
	 *
	 * @param tileImageFilter  a tile image filter
	 */
	public void setTileImageFilter(ImageFilter tileImageFilter) {
	  // Only tiles whose fetch completes after this call are filtered. Passing null turns
	  // filtering off.
	  this.tileImageFilter = tileImageFilter;
	}

}
