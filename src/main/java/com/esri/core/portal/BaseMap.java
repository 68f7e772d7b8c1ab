package com.esri.core.portal;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The basemap of a map. The basemap contains a title and a collection of
 * base layers.
 * 
 */
public class BaseMap {
  String title;

  /**
   * Returned directly by getBaseMapLayers, so callers see and can change the live list.
   */
  final ArrayList<WebMapLayer> baseMapLayers;

  protected BaseMap() {
    baseMapLayers = new ArrayList<WebMapLayer>();
  }

  /**
   * Returns the title of the base map.
   * 
   * @return string The title of the base map.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Returns the base layers of this base map.
   * 
   * @return List<WebMapLayer>
   */
  public List<WebMapLayer> getBaseMapLayers() {
    return baseMapLayers;
  }

  // Deserialize from json
  public static BaseMap fromJson(JsonParser jp) throws PortalException {
    // Any parsing failure, including one from WebMapLayer.fromJson, is wrapped in a
    // PortalException.
    try {
      BaseMap bm = new BaseMap();
      while (jp.b() != JsonToken.END_OBJECT) {
        String field = jp.g();
        jp.b();
        if ("title".equals(field)) {
          bm.title = jp.k();
        } else if ("baseMapLayers".equals(field)) {
          if (jp.e() == JsonToken.START_ARRAY) {
            while (jp.b() != JsonToken.END_ARRAY) {
              WebMapLayer refLyr = WebMapLayer.fromJson(jp);
              refLyr.mIsBaseLayer = true;
              bm.baseMapLayers.add(refLyr);
            }
          } else {
            jp.c();
          }
        } else {
          jp.c();
        }
      }
      // layers with an empty title take the title of the base map
      if (bm.title != null && bm.title.trim().length() != 0) {
        if (bm.baseMapLayers != null && bm.baseMapLayers.size() > 0) {
          for (WebMapLayer baseLayer : bm.baseMapLayers) {
            // Only blank titles are replaced; a layer with a null title keeps null.
            if (baseLayer.title != null && baseLayer.title.trim().length() == 0)
              baseLayer.title = bm.title;
          }
        }
      }
      return bm;
    } catch (Exception ex) {
      throw new PortalException("Unable to construct a BaseMap", ex);
    }
  }
}
