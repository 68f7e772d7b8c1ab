/*
 * Builds the MapView layers for a web map on a background thread, then adds them to the map when
 * loading finishes. doInBackground orders the result as base layers, then operational layers, then
 * reference layers. Base and reference layers come either from a PreloadedLayers source or from a
 * WebMapLayerFactory working on a base map. Every base or reference layer is flagged as a web map
 * base layer. onPostExecute then adds each non-null layer to the map view in that order.
 */
package com.esri.android.map;

import android.os.AsyncTask;
import android.util.Log;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.Portal;
import com.esri.core.portal.PortalItem;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WebMapLoadTask extends AsyncTask<WebMap, Integer, List<Layer>> {

  /**
   * Holds either a BaseMap or two ready-made layer lists, depending on which constructor is used;
   * null lists become empty lists so the loops and hasLayers need no null checks.
   */
  static class PreloadedLayers {
    private final BaseMap baseMap;
    private final List<Layer> layers;
    private final List<Layer> referenceLayers;

    public PreloadedLayers(BaseMap baseMap) {
      this.baseMap = baseMap;
      layers = Collections.emptyList();
      referenceLayers = Collections.emptyList();
    }

    public PreloadedLayers(List<Layer> layers, List<Layer> referenceLayers){
      baseMap = null;

      this.layers = layers == null ? Collections.<Layer>emptyList()
          : layers;
      this.referenceLayers = referenceLayers == null ? Collections.<Layer>emptyList()
          : referenceLayers;
    }

    public BaseMap getBaseMap() {
      return baseMap;
    }

    public List<Layer> getLayers() {
      return layers;
    }

    public List<Layer> getReferenceLayers() {
      return referenceLayers;
    }

    /**
     * When this is true, doInBackground uses the preloaded lists and ignores any base map.
     */
    public boolean hasLayers(){
      return !layers.isEmpty() || !referenceLayers.isEmpty();
    }
  }

  private final MapView mapView;
  private final PreloadedLayers layerSource;
  private final OnWebMapLoadListener listener;

  public WebMapLoadTask(MapView mapView, PreloadedLayers layerSource, OnWebMapLoadListener listener) {
    this.listener = listener;
    this.mapView = mapView;
    this.layerSource = layerSource;
  }

  /**
   * Creates the MapView layers for a WebMap, using the preloaded layers or
   * base map when given.
   */
  @Override
  protected List<Layer> doInBackground(WebMap... webMaps) {
    final List<Layer> result = new ArrayList<Layer>();

    try {
      // Only the first web map is used; a null array or a null first element yields an empty list.
      final WebMap webMap = webMaps == null ? null : webMaps[0];
      if (webMap == null) return result;

      final PortalItem info = webMap.getInfo();
      final Portal portal = info == null ? null : info.getPortal();
      
      final WebMapLayerFactory factory = new WebMapLayerFactory(webMap, mapView, portal, true, listener);

      // process WebMap layers and create MapView layers
      // put reference layers into seperate group and append to end of list
      final ArrayList<WebMapLayer> referenceLayers = new ArrayList<WebMapLayer>();
      //load base layers
      if (layerSource != null && layerSource.hasLayers()) {
        result.addAll(layerSource.getLayers());
        for(Layer layer : layerSource.getLayers()) {
          layer.setWebMapBaseLayer(true);
        }
      } else {
        // A base map given in the layer source takes precedence over the web map's own base map.
        BaseMap basemap = layerSource == null ? null : layerSource.getBaseMap();
        basemap = basemap != null ? basemap : webMap.getBaseMap();
        if (basemap != null && basemap.getBaseMapLayers() != null && !basemap.getBaseMapLayers().isEmpty()) {
          final List<WebMapLayer> baseLayers = new ArrayList<WebMapLayer>();
          for (final WebMapLayer baseLayer : basemap.getBaseMapLayers()) {
            // Reference base layers are set aside here and created after the operational layers,
            // so they are added above them.
            if (baseLayer.isReference()) {
              referenceLayers.add(baseLayer);
            } else {
              baseLayers.add(baseLayer);
            }
          }
          final List<Layer> layers = factory.createLayers(baseLayers);
          result.addAll(layers);
          for(Layer layer : layers) {
            layer.setWebMapBaseLayer(true);
          }
        }
      }
      //load operational layers
      result.addAll(factory.createLayers(webMap.getOperationalLayers()));
      
      //load reference layers
      if(layerSource != null && layerSource.hasLayers()) {
        // On this path referenceLayers stays empty, so the preloaded reference layers take its
        // place.
        result.addAll(layerSource.getReferenceLayers());
        for(Layer layer : layerSource.getReferenceLayers()){
          layer.setWebMapBaseLayer(true);
        }
      } else {
        final List<Layer> layers = factory.createLayers(referenceLayers);
        result.addAll(layers);
        for(Layer layer : layers){
          layer.setWebMapBaseLayer(true);
        }
      }
      
    } catch (UnsupportedOperationException e){
      // webmap contains invalid resource
      mapView.dispatchStatus(OnStatusChangedListener.STATUS.fromInt(-3001));
      Log.e("ArcGIS", "Unsupported WebMap content.", e);
    } catch (Throwable e) {
      // Beyond this point there is nothing that can be done.
      mapView.handleLoadError(e);
    }
    
    // After a caught failure, the layers collected before the exception are still returned, so a
    // partial set may be added to the map.
    return result;
  }

  @Override
  protected void onPostExecute(List<Layer> layers) {
    super.onPostExecute(layers);

    // onPostExecute runs on the UI thread, which is where layers are added to the map view.
    if (mapView == null) {
      return;
    }

    // Null entries, for example from layers the factory could not create, are skipped rather than
    // passed to addLayer.
    for(Layer layer : layers) {
      if (layer!=null) {  mapView.addLayer(layer); }
    }
  }
}
