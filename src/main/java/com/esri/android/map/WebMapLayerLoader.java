package com.esri.android.map;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.WebMapLayer;

/**
 * Load contract used per web map layer. loadServiceInfo returns the task output together with the
 * credentials it ended with. invokeOnWebMapLoadListener reports the loaded layer to any onLoad
 * handler.
 */
interface WebMapLayerLoader {
  
  /**
   * For tasks that take a URL and return a 'ServiceInfo' object for the
   * corresponding service.
   * @param task the corresponding <code>ServiceTask</code> to process
   * @param basemapLayer the base map layer
   * @param layerInfo the WebMap display config for this layer
   * @return a 'load result' with the output of the task on success
   * @throws Exception
   */
  <T> WebMapLoader.LoadResult<T> loadServiceInfo(ServiceTask<T> task, 
                                    Layer basemapLayer,
                                    WebMapLayer layerInfo) throws Exception;
  
  /**
   * Invokes the onLoad handler if available.
   * @param layerInfo the WebMap display config for this layer
   * @param basemapLayer the base map layer
   * @param cred the optional credentials instance for this request
   */
  void invokeOnWebMapLoadListener(WebMapLayer layerInfo,
                                  Layer basemapLayer,
                                  UserCredentials cred);
}
