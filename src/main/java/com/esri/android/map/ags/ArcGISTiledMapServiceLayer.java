package com.esri.android.map.ags;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.ags.LOD;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.ags.MapServiceCapabilities;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ResponseListener;
import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.internal.tasks.ags.MapServiceInfoTask;
import com.esri.core.internal.tasks.ags.TileKey;
import com.esri.core.internal.tasks.ags.TileTask;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Field;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Displays a map from the cached tiles of an ArcGIS map service.
 */
public class ArcGISTiledMapServiceLayer extends TiledServiceLayer {

	private boolean legendInfoLoaded;
	private ArcGISLayerInfo[] layers = null;
	private ArcGISLayerInfo[] allLayers = null;
	private MapServiceCapabilities capabilities = null;
	
	String noDataTileETag = "";
	private boolean exportTilesAllowed = false;
	
	/**
	 * Initializes the layer from the service in a background thread.
	 * 
	 * @param url URL of the service with a MapServer at the end
	 */
	public ArcGISTiledMapServiceLayer(String url){
		this(url, null, true);
	}
	
	/**
	 * Initializes the layer from the service in a background thread,
	 * using the given credentials for secured resources.
	 * 
	 * @param url  URL of the service with a MapServer at the end
	 * @param credentials username and password if resource is secured
	 */
	public ArcGISTiledMapServiceLayer(String url, UserCredentials credentials){
		this(url, credentials, true);
	}
	
	/**
	 * Optionally specify whether to initialize the layer in a background thread.
	 * 
	 * @param url URL of the service with a MapServer at the end
	 * @param credentials username and password if resource is secured
	 * @param initAsync when true, runs the initialization on a background thread
	 */
	public ArcGISTiledMapServiceLayer(String url, UserCredentials credentials, boolean initAsync){
		super(url);
		this.credentials = credentials;
		// When initAsync is false nothing is initialized here, and the caller must run initLayer
		// itself. If the executor rejects the task, the layer stays uninitialized with no status
		// change.
		if (initAsync){
			try {
				getServiceExecutor().submit(new Runnable() {
					@Override
					public void run() {
						initLayer();
					}
				});
			} catch (RejectedExecutionException e) {
			    // Ignore as the executor has been shut down
			}
		}
	}

	@Override
	protected void initLayer() {

		// create the native handle if it doesn't exist yet
		if (getID() == 0) {
			nativeHandle = this.create();
		}
		if (getID() == 0) {
			// A failed native create uses its own status code, separate from the -1001 used for
			// every other failure below.
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
            Log.e("ArcGIS", "url =" + getUrl());
			return;
		}
		try {
			MapServiceInfo msi;
			// A preset serviceInfo is reused, and no service request is made.
			if (serviceInfo != null) {
				msi = (MapServiceInfo) serviceInfo;
			} else {
				msi = new MapServiceInfoTask(getUrl(),credentials).execute();
			}
			if (serviceInfo == null) {
				serviceInfo = msi;
			}
			// if msi is still null, that means the layer initialization has failed 
			if (msi == null) {
				throw new Exception("layer initialization failed " +
					"due to invalid URL or credential");
			}
			// use the map name if no name has been set
			if (getName() == null || getName().length() <= 0) {
				setName(msi.getMapName());
			}
			capabilities = msi.getCapabilities();
			exportTilesAllowed = msi.isExportTilesAllowed();
			setFullExtent(msi.getFullExtent());
			setDefaultSpatialReference(msi.getSpatialReference());
			// These must run before the initial extent is handled below, since the projection
			// there uses the default spatial reference set here.
			initializeMinMaxScale(msi.getMinScale(), msi.getMaxScale());
			loadLayerInfos(msi.getMapServiceLayerInfos());
			com.esri.core.ags.TileInfo tileInfo = msi.getTileInfo();
			if (tileInfo != null) {
				List<LOD> lods = tileInfo.getLODs();
				// scales and resolutions are parallel arrays in the service's LOD order, so index
				// i in both describes the same level.
				double[] scales = new double[lods.size()];
				double[] resolutions = new double[lods.size()];
				for (int i = 0; i < lods.size(); i++) {
					scales[i] = lods.get(i).getScale();
					resolutions[i] = lods.get(i).getResolution();
				}
				
				setTileInfo(new TileInfo(
						tileInfo.getOrigin(),
						scales,
						resolutions, 
						scales.length,
						tileInfo.getDPI(),
						tileInfo.getCols(),
						tileInfo.getRows()));
			}
			
			Envelope initialEnvelope = getInitialExtent();
			if (initialEnvelope == null || initialEnvelope.isEmpty()) {
				// no initial extent has been set, so use the one of the map service
				setInitialExtent(msi.getInitialExtent());
				
			} else {
				// the initial extent is given in WGS84, so project it
				// to the spatial reference of the layer
				setInitialExtent((Envelope)GeometryEngine.project(getInitialExtent(), SpatialReference.create(4326), getDefaultSpatialReference()));
			}

			// The base initialization runs only after tile info and extents are set here.
			super.initLayer();
			retrieveNoDataTileETag();
		} catch (Exception e) {
			Log.e("ArcGIS", "url =" + getUrl(), e);
			if (e instanceof EsriSecurityException) {
				// Security failures pass their own code on as the status; any other exception
				// gives -1001.
				changeStatus(OnStatusChangedListener.STATUS.fromInt(((EsriSecurityException)e).getCode()));
			} else {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1001));
			}
		}
	}

	/**
	 * With null input, layers becomes an empty array but allLayers keeps its previous value, which
	 * may be null.
	 */
	void loadLayerInfos(LayerServiceInfo[] mapServiceLayerInfos) {
		if (mapServiceLayerInfos != null) {
			List<ArcGISLayerInfo> rootLayers = new ArrayList<ArcGISLayerInfo>();
			allLayers =  ArcGISDynamicMapServiceLayer.createLayerInfos(mapServiceLayerInfos, rootLayers, null, null);
			layers = rootLayers.toArray(new ArcGISLayerInfo[0]);
		}
		else {
			layers = new ArcGISLayerInfo[0];
		}
	}

	/**
	 * Returns the mapServiceInfo from the layerInfo
	 * 
	 * @return mapServiceInfo
	 */
	public MapServiceInfo getMapServiceInfo(){
		return (serviceInfo instanceof MapServiceInfo) ? (MapServiceInfo) serviceInfo : null;
	}

	/**
	 * Returns the root layers of the map service.
	 */
	public ArcGISLayerInfo[] getLayers(){
		return layers;
	}

	/**
	 * Returns all layers of the map service.
	 */
	public ArcGISLayerInfo[] getAllLayers(){
		return allLayers;
	}
	
	/**
	 * Return the capabilities of tiled map service layer. 
	 */
	public MapServiceCapabilities getCapabilities() {
		return capabilities;
	}

	/**
	 * Retrieve PopupInfo for this layer with the specified ID
	 * @param id ID of the layer for which PopupInfo needs to be retrieved  
	 * @return Object of PopupInfo
	 * 
	 * @deprecated use {@link #createPopupInfo(int, CallbackListener)}
	 */
	@Override
	@Deprecated
	public ArcGISPopupInfo getPopupInfo(int id) {
		ArcGISPopupInfo popupInfo = super.getPopupInfo(id);
		if (popupInfo != null && popupInfo.layerServiceInfo == null) {
			try {
				popupInfo.fetchLayerInfo(popupInfo.layerUrl, credentials);
			} catch (Exception e) {
				Log.e("ArcGIS", "url =" + getUrl(), e);
			} 
		}
		return popupInfo;
	}

	/**
	 * Fetches the Query Endpoint URL for the given ID. For a layer of the
	 * map service without sub layers, the URL of that layer is returned.
	 * @param layerID ID of the layer for which popup information is needed
	 * @return URL of the endpoint
	 */
	@Override
	public final String getQueryUrl(int layerID) {
		// The base result wins. Otherwise a URL is built only for a layer with no sublayers, or an
		// empty sublayer list; a group layer or unknown id gives null.
		String url = super.getQueryUrl(layerID);
		if (url != null){
			return url;
		}

		MapServiceInfo mapServiceInfo = getMapServiceInfo();
		if (mapServiceInfo==null){
			return null;
		}
		LayerServiceInfo[] lsis = mapServiceInfo.getMapServiceLayerInfos();
		if (lsis != null) {
			for (LayerServiceInfo lsi : lsis) {
				if (lsi.getId() == layerID) {
					if (lsi.getSubLayerIds() == null || 
							(lsi.getSubLayerIds() != null && lsi.getSubLayerIds().size() == 0)) {
						return getUrl() + "/" + layerID;
					}
				}
			}
		}
		
		return url;
	}

	/**
	 * Creates PopupInfo from application and ArcGISMapService. 
	 * @param id ID of the layer for which PopupInfo is needed. 
	 * @return Object of ArcGIS PopupInfo
	 * 
	 * @deprecated use {@link #createPopupInfo(int, CallbackListener)}
	 */
	@Deprecated
	public ArcGISPopupInfo createPopupInfo(int id){
		// If fetching layer info fails, the error is logged and the PopupInfo is returned without
		// field infos.
		ArcGISPopupInfo popupInfo = getPopupInfo(id);
		if (popupInfo == null) {
			popupInfo = new ArcGISPopupInfo( new PopupInfo());
			try {
				popupInfo.fetchLayerInfo(getUrl() + "/" + id, credentials);
				// keep the order of the fields
				LinkedHashMap<String, PopupFieldInfo> fieldInfos 
					= new LinkedHashMap<String, PopupFieldInfo>();
				PopupFieldInfo fieldInfo;
				for (Field f : popupInfo.layerServiceInfo.getFields() ) {
					fieldInfo = new PopupFieldInfo();
					fieldInfo.setFieldName(f.getName());
					fieldInfo.setLabel(f.getAlias());
					fieldInfos.put(f.getName(), fieldInfo);	
				}
				popupInfo.setFieldInfos(fieldInfos);
			} catch (Exception e) {
				Log.e("ArcGIS", "url =" + getUrl(), e);
			}
		}
		return popupInfo;
	}

	/**
	 * Creates a pop-up PopupInfo instance asynchronously. 
	 * @param id id of the layer for which popup info is needed
	 * @param listener to be notified on creation of PopupInfo 
	 * @returns a java.util.concurrent.Future object to retrieve PopupInfo. 
	 */
	public Future<ArcGISPopupInfo> createPopupInfo(final int id,
			final CallbackListener<ArcGISPopupInfo> listener) {
		return TaskExecutors.executorService.submit(new Callable<ArcGISPopupInfo>() {

			@Override
			public ArcGISPopupInfo call() throws Exception {
				ArcGISPopupInfo popupInfo = ArcGISTiledMapServiceLayer.super.getPopupInfo(id);
				try {
					// An interrupt is checked only once, before any network request is made.
					if (Thread.currentThread().isInterrupted()) {
						throw new InterruptedException();
					}
					if (popupInfo != null) {
						if (popupInfo.layerServiceInfo == null) {
							popupInfo.layerServiceInfo = layerServiceInfos
									.get(id);
							if (popupInfo.layerServiceInfo == null) {
								// if layerServiceInfo is null,
								// attempt to get layerServiceInfo
								popupInfo.layerServiceInfo = new LayerServiceInfoTask(
										getUrl() + "/" + id, credentials).execute();
								// A null fetch result is stored too, but it reads as a miss, so
								// the next call fetches again.
								layerServiceInfos.put(id,
										popupInfo.layerServiceInfo);
							}
						}
					} else {
						popupInfo = new ArcGISPopupInfo(new PopupInfo());
						popupInfo.layerServiceInfo = layerServiceInfos.get(id);
						if (popupInfo.layerServiceInfo == null) {
							popupInfo.layerServiceInfo = new LayerServiceInfoTask(getUrl()
									+ "/" + id, credentials).execute();
							if (popupInfo.layerServiceInfo != null) {
								LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
								PopupFieldInfo fieldInfo;
								for (Field f : popupInfo.layerServiceInfo
										.getFields()) {
									fieldInfo = new PopupFieldInfo();
									fieldInfo.setFieldName(f.getName());
									fieldInfo.setLabel(f.getAlias());
									fieldInfos.put(f.getName(), fieldInfo);
								}
								popupInfo.setFieldInfos(fieldInfos);
							}
							layerServiceInfos.put(id,
									popupInfo.layerServiceInfo);
						}
					}
				} catch (Exception e) {
					popupInfo = null;
					if (listener != null) {
						listener.onError(e);
					}
					throw e;
				} finally {
					if (listener != null) {
						listener.onCallback(popupInfo);
					}
				}
				return popupInfo;
			}
		});

	}

	/**
	 * Fetch pop-up PopupInfo instance asynchronously. 
	 * @param id id of the layer for which popup info is needed
	 * @param listener to be notified on creation of PopupInfo 
	 * @returns a java.util.concurrent.Future object to retrieve PopupInfo. 
	 */
	public Future<ArcGISPopupInfo> fetchPopupInfo(final int id,
			final CallbackListener<ArcGISPopupInfo> listener) {
		return TaskExecutors.executorService.submit(new Callable<ArcGISPopupInfo>() {

			@Override
			public ArcGISPopupInfo call() throws Exception {
				ArcGISPopupInfo popupInfo = ArcGISTiledMapServiceLayer.super.getPopupInfo(id);
				try {
					if (Thread.currentThread().isInterrupted()) {
						throw new InterruptedException();
					}
					if (popupInfo != null
							&& popupInfo.layerServiceInfo == null) {
						popupInfo.layerServiceInfo = layerServiceInfos.get(id);
						if (popupInfo.layerServiceInfo == null) {
							// if layerServiceInfo is null,
							// attempt to get layerServiceInfo
							popupInfo.layerServiceInfo = new LayerServiceInfoTask(getUrl()
									+ "/" + id, credentials).execute();
							layerServiceInfos
									.put(id, popupInfo.layerServiceInfo);
						}

					}
				} catch (Exception e) {
					popupInfo = null;
					if (listener != null) {
						listener.onError(e);
					}
					throw e;
				} finally {
					if (listener != null) {
						listener.onCallback(popupInfo);
					}
				}
				return popupInfo;
			}
		});
	}

	/**
	 * Returns the cached Layer Service Info.
	 * @param id id of the layer ID for which layer service info is needed
	 * @return object of layer service info
	 */
	public LayerServiceInfo getLayerServiceInfo(int id) {
		// Reads only the cache; this never makes a service request.
		if (layerServiceInfos == null){
			return null;
		}		
		return layerServiceInfos.get(id);
	}

	/**
	 * Fetches Layer Service Info for a specified layer ID.
	 * @param id ID for which layerserviceinfo is needed
	 * @param listener to be notified on completion of fetching the layer service info 
	 * @return object of layer service info
	 */
	public Future<LayerServiceInfo> fetchLayerServiceInfo(final int id,
			final CallbackListener<LayerServiceInfo> listener) {
		return TaskExecutors.executorService.submit(new Callable<LayerServiceInfo>() {

			@Override
			public LayerServiceInfo call() throws Exception {
				// A cached entry is returned without a request; a null entry counts as a miss.
				LayerServiceInfo lsi = layerServiceInfos.get(id);
				try {
					if (Thread.currentThread().isInterrupted()) {
						throw new InterruptedException();
					}
					if (lsi == null) {
						lsi = new LayerServiceInfoTask(getUrl() + "/" + id, credentials)
								.execute();
						layerServiceInfos.put(id, lsi);
					}
				} catch (Exception e) {
					lsi = null;
					if (listener != null) {
						listener.onError(e);
					}
					throw e;
				} finally {
					if (listener != null) {
						listener.onCallback(lsi);
					}
				}
				return lsi;
			}
		});
	}

	Map<Integer, LayerServiceInfo> layerServiceInfos = Collections.synchronizedMap(new HashMap<Integer, LayerServiceInfo>());

	@Override
	protected byte[] getTile(int level, int col, int row) throws Exception {
		TileTask task = new TileTask(new TileKey(level, col, row), getUrl(), credentials);
		// Every tile request shares the one listener, so all tiles are checked against
		// noDataTileETag.
		task.setResponseListener(responseListener);
		byte[] data = task.fetchTile();
		return data;
	}
	
	ResponseListener responseListener = new ResponseListener() {
		
		@Override
		public boolean onResponseInterception(HttpResponse response) {
			Header[] ETagHeaderArray = response.getHeaders("etag");
			
			if (ETagHeaderArray != null && ETagHeaderArray.length > 0) {
				// intercept tiles whose ETag is the one of the no data tile
				return noDataTileETag != null && noDataTileETag.equals(ETagHeaderArray[0].getValue());
			}
			
			return false;
		}
	};
	
	/**
	 * Learns the ETag the server sends for its "no data" tile, so tile responses carrying that
	 * ETag can be intercepted. Failures are caught here and never change the layer status. On exit
	 * the field holds the ETag, or null when it could not be read or the no-data tile is fully
	 * transparent.
	 */
	protected void retrieveNoDataTileETag() {
		
		ResponseListener noDataLookup = new ResponseListener() {
			
			@Override
			public boolean onResponseInterception(HttpResponse response) {
				
				Header[] ETagHeaderArray = response.getHeaders("etag");
				
				if (ETagHeaderArray != null && ETagHeaderArray.length > 0) {
					noDataTileETag = ETagHeaderArray[0].getValue();
				}
				
				// Returning true intercepts this probe response; the ETag is the only thing wanted
				// from it.
				return true;
			}
		};
		
		
		// request an out of bounds tile, which is answered with the no data tile
		TileTask noDataTileTask = new TileTask(new TileKey(-1,0,0), getUrl(), credentials);
		noDataTileTask.setResponseListener(noDataLookup);
		
		try {
			noDataTileTask.fetchTile();
		} 
		catch(EsriServiceException ese) {
			// A null ETag makes responseListener return false for every tile, so no tile is
			// intercepted.
			noDataTileETag = null;
			Log.i("ArcGIS", "No data tile ETag couldn't be retrieved");
		}
		catch (Exception e) {
			noDataTileETag = null;
			Log.e("ArcGIS", "No data tile ETag couldn't be retrieved", e);
		}
		
		try {
			// fetch the tile itself, without intercepting the response
			noDataTileTask.setResponseListener(null);
			
			// The same tile is requested a second time, now with no listener, so its image bytes
			// come back. If decoding fails, the exception is logged below and the ETag from the
			// first request stays.
			byte[] tileBytes= noDataTileTask.fetchTile();
			Bitmap tileBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(tileBytes));
			
			boolean isFullyTransparentTile = true;
			for (int x = 0; x != tileBitmap.getWidth(); ++x) {
				for (int y = 0; y != tileBitmap.getHeight(); ++y) {
					// getPixel returns ARGB, so this mask keeps the alpha byte; any nonzero alpha
					// means the tile has a visible pixel.
					if((tileBitmap.getPixel(x, y) & 0xFF000000) != 0) {
						isFullyTransparentTile = false;
						break;
					}
				}
			}
			
			tileBitmap.recycle();
			
			// A fully transparent no-data tile gets no ETag, so only an opaque one is ever
			// intercepted.
			if (isFullyTransparentTile) {
				noDataTileETag = null;
			}
		} 
		catch (Exception e) {
			Log.e("ArcGIS", "No data tile ETag couldn't be retrieved", e);
		}
	}
	
	/**
	 * Retrieves the legend info from the server, then caches it. 
	 * @returns true if legend is successfully retrieved
	 */
	public boolean retrieveLegendInfo(){
		// A failed fetch leaves legendInfoLoaded false, so the next call tries again; once loaded,
		// no further request is made.
		if ((!legendInfoLoaded) && isShowLegend()){
			legendInfoLoaded = ArcGISDynamicMapServiceLayer.fetchLegendInfo((MapServiceInfo)serviceInfo, allLayers, getCredentials());
		}
		return legendInfoLoaded;
	}
	
	/**
	 * Returns whether the server allows user to export tiles. 
	 */
	public boolean isExportTilesAllowed() {
		return exportTilesAllowed;
	}
}
