/*
 * Wraps popup content and answers layer-metadata questions (fields, types, renderer, attachments)
 * by delegating to a LayerServiceInfo held in a field. That field starts null and is filled by
 * setLayer or the deprecated fetchLayerInfo. Until then most getters return null, getLayerId
 * returns -1 and isHasAttachments returns true. Symbols for feature templates and graphics both
 * come from the layer's renderer through getRenderer.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.portal.WebMapPopupInfo;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;

/**
 * A ArcGISPopupInfo class defines what content and behavior will be seen in a map popup.
 * The content for each map popup is defined by a ArcGISPopupInfo instance.
 */
public class ArcGISPopupInfo extends PopupInfo{
  /**
   * Backs every layer-metadata getter below; it stays null until setLayer or fetchLayerInfo
   * assigns it.
   */
  LayerServiceInfo layerServiceInfo;
  boolean webMapFeatureCollection = false;
  /**
   * Set only by the WebMapPopupInfo constructor; getLayerUrl reads the url from layerServiceInfo
   * instead.
   */
  String layerUrl;

  @SuppressWarnings("deprecation")
  public ArcGISPopupInfo(PopupInfo p) {
    super(p);
  }

  public ArcGISPopupInfo(WebMapPopupInfo p) {
    super(p.getPopupInfo());
    layerUrl = p.getLayerUrl();
  }

  public Field[] getFields() {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getFields();
  }

  public Field getField(final String fieldName) {
    if (layerServiceInfo == null) {
      return null;
    }
    // Field names are lowercased before lookup, so callers may pass any case. Once
    // layerServiceInfo is set, a null fieldName throws NullPointerException here.
    return layerServiceInfo.getField(fieldName.toLowerCase());
  }

  public FeatureType getType(String typeId) {
    if (layerServiceInfo == null) {
      return null;
    }
    return (FeatureType) layerServiceInfo.getSubType(typeId);
  }
  
  public String getTypeIdField()
  {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getTypeIdField();
  }

  public String getLayerName() {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getName();
  }

  public int getLayerId() {
    if (layerServiceInfo == null) {
      return -1;
    }
    return layerServiceInfo.getId();
  }

  public String getLayerUrl() {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getURL();
  }
  
  public String getObjectIdField() {
    if(layerServiceInfo == null)
      return null;
    return layerServiceInfo.getObjectIdField();
  }
  
  public EditFieldsInfo getEditFieldsInfo() {
	  if(layerServiceInfo == null)
			  return null;
	  return layerServiceInfo.getEditFieldsInfo();
  }
  
  public boolean isHasAttachments() {
    // Unlike the other getters, this reports true rather than null or -1 when no service info is
    // set.
    if(layerServiceInfo == null)
      return true;
    return layerServiceInfo.isHasAttachments();
  }

  public boolean isWebMapFeatureCollection() {
    return webMapFeatureCollection;
  }

  public void setWebMapFeatureCollection(boolean webMapFeatureCollection) {
    this.webMapFeatureCollection = webMapFeatureCollection;
  }

  public FeatureType[] getTypes() {
    // Returns a new array holding the same subtype elements, so resizing or reordering it leaves
    // the service info's array unchanged. It is null when there is no service info or it has no
    // subtypes.
    FeatureType[] types = null;
    if (layerServiceInfo != null && layerServiceInfo.getSubTypes() != null) {
      types = new FeatureType[layerServiceInfo.getSubTypes().length];
      System.arraycopy(layerServiceInfo.getSubTypes(), 0, types, 0,
          layerServiceInfo.getSubTypes().length);
    }
    return types;
  }
  
  public String getDisplayField() {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getDisplayField();
  }
  
  public Geometry.Type getGeometryType() {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getGeometryType();
  }
  
  public Renderer getRenderer() {
    // Each link of the chain is checked, so a missing drawing info or renderer yields null instead
    // of a NullPointerException.
    if (layerServiceInfo == null || layerServiceInfo.getDrawingInfo() == null
        || layerServiceInfo.getDrawingInfo().getRenderer() == null) {
      return null;
    }
    try {
      return layerServiceInfo.getDrawingInfo().getRenderer();
    } catch (ClassCastException e) {
      Log.e("ArcGIS", "The symbol cannot be created.", e);
      return null;
    }
  }
  
  public Symbol createSymbolFromTemplate(FeatureTemplate featureTemplate) {
    // Builds a Graphic whose only non-null argument is the template's prototype, so the renderer
    // chooses a symbol from that alone. A null template still produces a Graphic with all three
    // arguments null.
    return createSymbolFromGraphic(new Graphic(null, null,
        featureTemplate == null ? null : featureTemplate.getPrototype()));
  }
  
  public Symbol createSymbolFromGraphic(Graphic graphic) {
    Renderer renderer = getRenderer();
    if (renderer == null || graphic == null) {
      return null;
    }
    return renderer.getSymbol(graphic);
  }
  
  @Deprecated
  public void fetchLayerInfo(String layerURL, UserCredentials credentials)
      throws Exception {
    // The task's result replaces layerServiceInfo; if execute throws, the field keeps its previous
    // value.
    LayerServiceInfoTask queryTask = new LayerServiceInfoTask(layerURL, credentials);
    layerServiceInfo = queryTask.execute();
  }

  public void setLayer(LayerServiceInfo layer) {
    this.layerServiceInfo = layer;
  }

}
