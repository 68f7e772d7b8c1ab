package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.FeatureTablePopupInfo;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.geodatabase.GeodatabaseFeatureServiceTable;
import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.geodatabase.GeopackageFeatureTable;
import com.esri.core.geodatabase.ShapefileFeatureTable;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.map.GraphicsUtil;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.renderer.Renderer;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParser;

/**
 * Wraps a FeatureTable in a native layer. The table is fixed at construction, and most operations
 * need a non-zero nativeHandle.
 */
public class FeatureLayer extends Layer implements PopupLayer{
  public enum SelectionMode {
    ADD,
    NEW,
    SUBTRACT
  }

  private static final String TAG = "FeatureLayer";
  private static final String MSG_NOT_INITIALIZED = "The layer is not initialized or initialization failed.";
  private static final String MSG_NULL_FEATURE_TABLE = "The argument featureTable cannot be null.";
  private static final String MSG_GEODATABASE_NOT_INITIALIZED = "The associated geodatabase is not initialized yet.";
  private static final String MSG_INVALID_OID = "The argument oid has to be greater or equal zero.";
  private static final String MSG_NULL_OIDS = "The argument oids cannot be null.";
  private static final String MSG_FEATURE_TABLE_INVALID = "FeatureTable is invalid";

  private final FeatureTable featureTable;
  private Renderer renderer;
  private boolean labelsEnabled = false;
  private final boolean isGeodatabaseTable;
  private String definitionExpression;

  //Keep track of asynchronous requests so we can cancel them on recycle
  private Future<Void> fetchFuture = null;

  public FeatureLayer(FeatureTable featureTable) {
    super(false);
    // Checked before anything else, because initLayer and createPopupInfo both read featureTable.
    if (featureTable == null) throw new IllegalArgumentException(MSG_NULL_FEATURE_TABLE);
    this.featureTable = featureTable;
    // isGeodatabaseTable is final and must be assigned before initLayer runs, since initLayer
    // branches on it.
    if (featureTable instanceof GeodatabaseFeatureTable) {
      isGeodatabaseTable = true;
      setUrlAndInit((GeodatabaseFeatureTable) featureTable);
    } else {
      isGeodatabaseTable = false;
      initLayer();
    }
    // Popup info is built after initialisation and stored under key 0. isPopupEditable and
    // isPopupDeletable look up that key. Its scale range is copied from the layer now, so later
    // scale changes are not reflected in it.
    Map<Integer, ArcGISPopupInfo> map = new HashMap<Integer, ArcGISPopupInfo>();
    map.put(0, createPopupInfo());
    setPopupInfos(map);
  }

  public FeatureTablePopupInfo createPopupInfo() {
    PopupInfo popupInfo = new PopupInfo();
    popupInfo.setMaxScale(getMaxScale());
    popupInfo.setMinScale(getMinScale());
    // A LinkedHashMap keeps popup fields in the order getFields returns them.
    LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
    for (Field field : featureTable.getFields()) {
      PopupFieldInfo popupFieldInfo = new PopupFieldInfo();
      popupFieldInfo.setFieldName(field.getName());
      popupFieldInfo.setLabel(field.getAlias());
      // Fields of type 100 or 80 are both hidden and read-only. Other fields take editability from
      // the table and keep the default visibility.
      if ((field.getFieldType() == 100) || (field.getFieldType() == 80)) {
        popupFieldInfo.setEditable(false);
        popupFieldInfo.setVisible(false);
      } else
        popupFieldInfo.setEditable(field.isEditable());
      fieldInfos.put(field.getName(), popupFieldInfo);
    }
    popupInfo.setFieldInfos(fieldInfos);
    popupInfo.setTitle(featureTable.getTableName());
    // Attachments and service layer info only exist for geodatabase tables. Other tables keep the
    // PopupInfo defaults.
    if((featureTable instanceof GeodatabaseFeatureTable)){
      popupInfo.setShowAttachments(((GeodatabaseFeatureTable)featureTable).hasAttachments());
    }
    FeatureTablePopupInfo fPopupInfo = new FeatureTablePopupInfo(popupInfo, this.getFeatureTable());
    if((featureTable instanceof GeodatabaseFeatureTable)){
      fPopupInfo.setLayer(((GeodatabaseFeatureTable) featureTable).getLayerServiceInfo());
    }
    return fPopupInfo;
  }
  
  private void setUrlAndInit(GeodatabaseFeatureTable geodatabaseFeatureTable) {
    // Thrown from the constructor, so a layer is never created over a missing or closed
    // geodatabase.
    if (geodatabaseFeatureTable.getGeodatabase() == null || geodatabaseFeatureTable.getGeodatabase().getHandle() == 0) {
      throw new IllegalStateException(MSG_GEODATABASE_NOT_INITIALIZED);
    }

    // Service tables use the service URL and local tables use the file path. The URL is set before
    // initLayer, so its error logs can include it.
    if (geodatabaseFeatureTable instanceof GeodatabaseFeatureServiceTable) {
      setUrl(((GeodatabaseFeatureServiceTable) geodatabaseFeatureTable).getServiceUrl());
    } else {
      setUrl(geodatabaseFeatureTable.getGeodatabase().getPath());
    }
    initLayer();
  }

  @Override
  protected void initLayer() {
    // A handle that already exists is reused, so calling initLayer again does not create a second
    // native layer.
    if (nativeHandle == 0) {
      nativeHandle = create();
    }

    if (nativeHandle == 0) {
      changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
      return;
    }

    // Any exception, including the IllegalStateException thrown by initFromGeopackage or
    // initFromShapefile, is caught here and becomes status -1004. Those exceptions never leave
    // initLayer.
    try {
      boolean b = false;
      if (isGeodatabaseTable) {
        b = initNativeFromGeodatabase((GeodatabaseFeatureTable) featureTable);
      } else if(featureTable instanceof GeopackageFeatureTable) {
        b = initFromGeopackage((GeopackageFeatureTable)featureTable);
      } else if(featureTable instanceof ShapefileFeatureTable) {
        b = initFromShapefile((ShapefileFeatureTable)featureTable);
      }
      // A table of any other type leaves b false and is reported as an invalid path.
      if (b) {
        Envelope env = new Envelope();
        Geometry extent = featureTable.getExtent();
        // A table with no extent leaves the full extent unset.
        if(extent != null){
            extent.queryEnvelope(env);
            setFullExtent(env);
        }
        setDefaultSpatialReference((featureTable.getSpatialReference()));
        setName(featureTable.getTableName());
        // Callbacks are enabled before INITIALIZED is published, so listeners see a layer that is
        // already wired.
        createMainHandler();
        changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
      } else {
        Log.e("ArcGIS", "url =" + getUrl() + " is invalid path.");
        changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
      }
    } catch (Exception ex) {
      Log.e("ArcGIS", "url =" + getUrl(), ex);
      changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
    }
  }

  private boolean initNativeFromGeodatabase(GeodatabaseFeatureTable geodatabaseFeatureTable) {
    long geodatabaseHandle = geodatabaseFeatureTable.getGeodatabase().getHandle();
    int featureServiceLayerId = geodatabaseFeatureTable.getFeatureServiceLayerId();
    return nativeInitializeFromGDB(this.nativeHandle, geodatabaseHandle, featureServiceLayerId);
  }

  private boolean initFromGeopackage(GeopackageFeatureTable geopackageFeatureTable) {
    if (geopackageFeatureTable.getGeopackage() == null || geopackageFeatureTable.getGeopackage().getHandle() == 0) {
      throw new IllegalStateException(MSG_FEATURE_TABLE_INVALID);
    }
    return nativeInitializeFromGpkg(this.nativeHandle, geopackageFeatureTable.getGeopackage().getHandle(), geopackageFeatureTable.getTableName());
  }

  private boolean initFromShapefile(ShapefileFeatureTable shapefileFeatureTable) {
    if (shapefileFeatureTable.getHandle() == 0) {
      throw new IllegalStateException(MSG_FEATURE_TABLE_INVALID);
    }
    // Shapefiles reuse the geodatabase initialiser, passing the shapefile handle and layer id -1.
    return nativeInitializeFromGDB(this.nativeHandle, shapefileFeatureTable.getHandle(), -1);
  }

  /**
   * Only service tables that are not in MANUAL_CACHE mode get native callbacks. Local tables and
   * manual-cache tables never enable them.
   */
  private void createMainHandler() {
    if (!(featureTable instanceof GeodatabaseFeatureServiceTable)) {
      return;
    }
    if (((GeodatabaseFeatureServiceTable) featureTable).getFeatureRequestMode() == GeodatabaseFeatureServiceTable.FeatureRequestMode.MANUAL_CACHE) {
      return;
    }

    nativeEnableCallback(nativeHandle, true /* enable */);
  }

  @Override
  protected long create() {
    return nativeCreateLayer();
  }

  /**
   * Retrieve the feature identified by the specified unique id from the
   * feature table.
   * 
   * @param oid unique ID of the feature to be retrieved
   * @return the feature returned by the feature table
   */
  public Feature getFeature(long oid) {
    Feature returnedFeature = null;
    try{
      // The checked TableException is rethrown unchecked. A failure on one id therefore also
      // aborts getSelectedFeatures.
      returnedFeature = this.featureTable.getFeature(oid);
    }catch(TableException tbe){
      throw new RuntimeException(tbe);
    }
    return returnedFeature;
  }

  /**
   * Find IDs of the features around the coordinates within tolerance.
   * 
   * @param x x-coord of the query point
   * @param y y-coord of the query point
   * @param tolerance in screen pixels
   * @return the array of the feature IDs that are found within the tolerance
   */
  public long[] getFeatureIDs(float x, float y, int tolerance) {
    return getFeatureIDs(x, y, tolerance, -1);
  }

  /**
   * Find IDs of the features around the coordinates within tolerance.
   * 
   * @param x x-coord of the query point
   * @param y y-coord of the query point
   * @param tolerance in screen pixels
   * @return the array of the feature IDs that are found within the tolerance
   */
  public long[] getFeatureIDs(float x, float y, int tolerance, int maxFeatures) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }
    // The tolerance is passed one higher than given. For example, a tolerance of 5 reaches the
    // native call as 6.
    return nativeGetFeaturesAt(this.nativeHandle, (long) 0L, x, y, tolerance + 1, maxFeatures);
  }

  /**
   * Controls whether or not the labeling engine will label this layer.
   * 
   * @param enabled a boolean value indicating whether to enable labels on this
   * layer
   */
  public void setEnableLabels(boolean enabled) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }
    this.labelsEnabled = enabled;
    nativeEnableLabels(nativeHandle, labelsEnabled);
  }

  /**
   * Returns if the layer labels are currently enabled.
   * 
   * @return a boolean value indicating whether or not the labels are enabled.
   */
  public boolean isEnabledLabels() {
    return labelsEnabled;
  }

  /**
   * Returns the Geometry.Type of the feature layer. 
   * 
   * @return The {@link Geometry.Type} of the {@link FeatureLayer}
   */
  public Geometry.Type getGeometryType() {
    // Unlike the selection methods, this also requires the INITIALIZED status, not only a handle.
    if (nativeHandle == 0 || !isInitialized()) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }

    int geometryType = nativeGetGeometryType(nativeHandle);
    Geometry.Type type = Geometry.Type.UNKNOWN;
    switch (geometryType) {
    case 513:
      type = Geometry.Type.POINT;
      break;
    case 25607:
      type = Geometry.Type.POLYLINE;
      break;
    case 27656:
      type = Geometry.Type.POLYGON;
      break;
    case 8710:
      type = Geometry.Type.MULTIPOINT;
      break;
    case 3077:
      type = Geometry.Type.ENVELOPE;
      break;
    }
    return type;
  }

  /**
   * Sets the feature's visibility.
   * 
   * @param oid a unique identifier of the feature to set visible/invisible
   * @param setViz boolean value of true to set it visible; false to set it
   * invisible
   */
  public void setFeatureVisible(long oid, boolean setViz) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }

    // An oid of 0 is accepted and only negative values are rejected.
    if (oid < 0) {
      throw new IllegalArgumentException(MSG_INVALID_OID);
    }
    long[] array = { oid };
    nativeSetFeaturesVisible(this.nativeHandle, array, setViz);
  }

  /**
   * Adds ids to a subset or superset of features selected.
   * 
   * @param oids The list of feature IDs to include in the set of selected
   * features.
   * @param clearSelections <code>true</code> to add the ids to the current
   * selection, as done by {@link #selectFeature(long)}
   */
  public void selectFeatures(long[] oids, boolean clearSelections) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }

    // An empty array is passed through to native unchanged.
    if (oids == null) {
      throw new IllegalArgumentException(MSG_NULL_OIDS);
    }

    nativeSetSelectionIDs(this.nativeHandle, oids, clearSelections);
  }

  /**
   * Add a single feature to the set of selected features. If there are already
   * selected features, then this will be added to the previous selection.
   * 
   * @param oid id of the feature to be added to selection.
   */
  public void selectFeature(long oid) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }
    // Passes true, the same flag that selectFromResult uses. Per the docs, this adds the id to the
    // existing selection.
    long[] pList = { oid };
    selectFeatures(pList, true);
  }

  /**
   * Remove the specified feature from the list of currently selected features.
   * 
   * @param graphics {@link FeatureResult} of all features to unselect.
   *          {@link Feature}'s in result must exist within this
   *          {@link FeatureLayer}.
   */
  public void unselectFeatures(FeatureResult graphics) {
    unselectFeatures(toIdArray(graphics));
  }

  /**
   * Remove the specified feature(s) from the list of currently selected
   * features
   * 
   * @param oids array of object id's to unselect
   */
  public void unselectFeatures(long[] oids) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }

    nativeUnselectFeatures(nativeHandle, oids);
  }

  private static long[] toIdArray(FeatureResult features) {
    ArrayList<Long> al = new ArrayList<Long>();
    // Every item is cast to Feature. An empty result yields an empty array.
    for (Object item : features) {
      Feature g = (Feature) item;
      al.add(g.getId());
    }
    long[] oids = new long[al.size()];
    int i = 0;
    for (Long x : al) {
      oids[i++] = x;
    }
    return oids;
  }

  /**
   * Remove a single feature from the list of currently selected.
   * 
   * @param oid id of the feature to remove from selection.
   */
  public void unselectFeature(long oid) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }

    nativeUnselectFeature(nativeHandle, oid);
  }

  /**
   * Clear the list of currently selected features, without selecting any
   * additional feature.
   */
  public void clearSelection() {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }

    nativeRemoveAllSelection(nativeHandle);
  }

  /**
   * Fetches the {@link Renderer} for the associated layer.
   * @return the {@link Renderer} set on this layer, otherwise the one read from
   * the native layer, or null if none was found
   */
  public Renderer getRenderer() {
    // A renderer set through setRenderer takes precedence. Otherwise the native JSON is parsed on
    // every call and not stored, so each call returns a new object.
    if (nativeHandle != 0 && renderer == null) {
      JsonParser jp = null;
      try {
        jp = GeometryJsonUtils.createBytesParser(nativeGetRenderer(nativeHandle));
        // A null parser falls through and returns the field, which is null here.
        if (jp != null)
          return GeometryJsonUtils.readFeatureRenderer(jp);
      } catch (Exception e) {
        throw new RuntimeException(e);
      } finally {
        if (jp != null)
          try {
            jp.close();
          } catch (IOException e) {
            throw new RuntimeException(e);
          }
      }
    }
    return renderer;
  }

  /**
   * Sets the {@link Renderer} for the associated layer.
   */
  public void setRenderer(Renderer renderer) {
    try {
      this.renderer = renderer;
      // The renderer is kept even before a native layer exists. A null renderer is sent as null
      // JSON.
      if (nativeHandle != 0) {
        String json = renderer == null ? null : renderer.toJson();
        nativeSetRenderer(nativeHandle, json);
      }

    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Retrieve the list of currently selected features.
   * 
   * @return the list of features currently selected. If no features are
   * selected, an empty list is returned.
   */
  public List<Feature> getSelectedFeatures() {
    // Returns an empty list, not null, when the layer has no handle or nothing is selected.
    // Features come back in ascending id order.
    List<Feature> list = new ArrayList<Feature>();
    long[] ids = getSelectionIDs();
    if (ids != null) {
      for (long id : ids) {
        list.add(getFeature(id));
      }
    }
    return list;
  }

  /**
   * Retrieves the {@link FeatureTable} associated with this {@link FeatureLayer}. 
   * 
   * @return The FeatureTable
   */
  public FeatureTable getFeatureTable() {
    return this.featureTable;
  }

  /**
   * Determine whether the input feature is currently in the selected set.
   * 
   * @param id id of a feature which was retrieved from this feature layer.
   * @return <code>true</code> if this feature is currently in the selected set.
   */
  public boolean isFeatureSelected(long id) {
    boolean isSelected = false;
    // Returns false instead of throwing when the layer has no handle.
    if (nativeHandle != 0) {
      isSelected = nativeIsFeatureSelected(this.nativeHandle, id);
    }
    return isSelected;
  }

  /**
   * Returns the IDs of the currently selected features.
   * 
   * @return unique ids of the selected features.
   */
  public long[] getSelectionIDs() {
    // Returns null without a handle. Otherwise the ids are sorted in place in ascending order.
    long[] ids = null;
    if (nativeHandle != 0) {
      ids = nativeGetSelectionIDs(this.nativeHandle);
      if (ids != null) {
        Arrays.sort(ids);
      }
    }
    return ids;
  }
  
  /**
   * Run a query on the Feature Layer and update the current selection based on
   * the result and the selection method provided. If the method is set to NEW,
   * the current selection will be cleared. If the method is set to ADD, the
   * result features will be added to the current selection. If the method is set
   * to SUBTRACT, the result features will be removed from the current
   * selection. If no features are returned from the query, then:
   * <ul>
   * <li>If the method is SUBTRACT, the current selection is not changed.</li>
   * <li>If the method is ADD, no features are added to the current
   * selection.</li>
   * <li>If the method is NEW, no features are added to the current selection
   * and the current selection, if one exists, is cleared.</li>
   * </ul>
   * 
   * <p><b>NOTE:</b>The method will run asynchronously thus ensuring it does not block 
   * the calling thread.</p> 
   * 
   * @param query The query that will be run on the Feature Layer.
   * @param mode The selection method to use.
   * @param listener The listener which is notified when the operation is complete.
   * @return handle to the Future create for the operation.
   */
  public Future<FeatureResult> selectFeatures(final QueryParameters query,
      final SelectionMode mode, final CallbackListener<FeatureResult> listener) {
    final FeatureTable table = featureTable;
    final QueryParameters q = query;
    // The callbacks run on whichever thread the table delivers results on. listener must not be
    // null, because both paths call it.
    return table.queryFeatures(q, new CallbackListener<FeatureResult>() {
      @Override
      public void onCallback(FeatureResult featureResult) {
        handleResult(featureResult);
      }

      @Override
      public void onError(Throwable throwable) {
        listener.onError(throwable);
      }

      public void handleResult(FeatureResult featureResult) {
        // A null result leaves the selection untouched, but the listener is still called with
        // null.
        if (featureResult != null) {
          switch (mode) {
          case NEW:
            // Clearing first makes NEW replace the selection instead of adding to it.
            clearSelection();
            selectFromResult(featureResult);
            break;
          case ADD:
            selectFromResult(featureResult);
            break;
          case SUBTRACT:
            unselectFeatures(featureResult);
            break;
          }
        }
        listener.onCallback(featureResult);
      }
    });
  }

  private void selectFromResult(FeatureResult results) {
    selectFeatures(toIdArray(results), true);
  }

  /**
   * Return the color of the selected graphics.
   * 
   * @return The selected graphics color
   */
  public int getSelectionColor() {
    if (nativeHandle != 0) {
      // Native colours are ABGR, and this converts them back to the Android ARGB int. It returns 0
      // when there is no handle.
      return GraphicsUtil.abgrToColor(nativeGetSelectionColor(this.nativeHandle));
    }
    return 0;
  }

  /**
   * Sets the width of the selected graphics.
   */
  public void setSelectionColorWidth(int width) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }
    nativeSetSelectionColorWidth(nativeHandle, width);
  }

  /**
   * Sets the color of the selected graphics in this layer.
   * 
   * @param color the color, defined using Color.argb().
   */
  public void setSelectionColor(int color) {
    if (nativeHandle == 0) {
      throw new IllegalStateException(MSG_NOT_INITIALIZED);
    }
    // Converts the Android ARGB int to the native ABGR layout.
    nativeSetSelectionColor(nativeHandle, GraphicsUtil.colorToAbgr(color));
  }

  @Override
  public void recycle() {
    // Any outstanding fetch is cancelled with interruption before the base class releases the
    // layer.
    if (fetchFuture != null) {
      fetchFuture.cancel(true);
    }

    super.recycle();
  }

  native boolean nativeInitializeFromGpkg(long layerHandle, long gpkgHandle, String tableName);

  // -----------------------------------
  // native methods
  // -----------------------------------
  native long nativeCreateLayer();

  native long[] nativeGetFeaturesAt(long layerHandle, long tolerancePtClassHandle, double locationx, double locationy, int sensitivity,
                                    int maxFeatures);

  native void nativeEnableLabels(long layerHandle, boolean enable);

  native void nativeEnableCallback(long layerHandle, boolean enable);

  native int nativeGetGeometryType(long layerHandle);

  native void nativeSetFeaturesVisible(long layerHandle, long[] featureIDs, boolean visible);

  native boolean nativeSetSelectionIDs(long layerHandle, long[] ids, boolean clearSelection);

  native boolean nativeRemoveAllSelection(long layerHandle);

  native boolean nativeUnselectFeature(long layerHandle, long featureID);

  native boolean nativeUnselectFeatures(long layerHandle, long[] featureIDs);

  native boolean nativeSetRenderer(long layerHandle, String jsonRendererStr);

  native byte[] nativeGetRenderer(long layerHandle);

  native boolean nativeIsFeatureSelected(long layerHandle, long featureID);

  native boolean nativeInitializeFromGDB(long layerHandle, long geodatabaseHandle, int layerId);

  native long[] nativeGetSelectionIDs(long layerHandle);

  native void nativeSetSelectionColor(long layerHandle, int color);

  native int nativeGetSelectionColor(long layerHandle);

  native void nativeSetSelectionColorWidth(long layerHandle, int width);

  @Override
  public boolean isPopupEditable(Feature f) {
    if (featureTable instanceof GeodatabaseFeatureTable) {
      GeodatabaseFeatureTable geodT = (GeodatabaseFeatureTable) featureTable;
      String capabilities = geodT.getCapabilities();
      if (getPopupInfo(0) == null || capabilities == null) {
        return false;
      }
      // Substring tests on the capability string. Editing is required, plus either Update or the
      // absence of both Create and Delete. For example, "Query,Editing" allows editing and
      // "Editing,Create" does not.
      boolean allowEdit = capabilities.contains("Editing")
          && (capabilities.contains("Update") || (!capabilities.contains("Create") && !capabilities.contains("Delete")));
      if (allowEdit) {
        // When a feature is given, the per-feature update rule overrides the capability result.
        if (f != null) {
          allowEdit = geodT.canUpdate(f.getId());
        }
      }
      return allowEdit;
    } else {
      // Tables that are not geodatabase tables are never editable through a popup.
      return false;
    }
  }

  @Override
  public boolean isPopupDeletable(Feature f) {
    if (featureTable instanceof GeodatabaseFeatureTable) {
      GeodatabaseFeatureTable geodT = (GeodatabaseFeatureTable) featureTable;
      String capabilities = geodT.getCapabilities();
      if (getPopupInfo(0) == null || capabilities == null) {
        return false;
      }

      // Mirrors the edit rule with Delete in place of Update. For example, "Editing,Update" denies
      // deletion.
      boolean allowDelete = capabilities.contains("Editing")
          && (capabilities.contains("Delete") || (!capabilities.contains("Create") && !capabilities.contains("Update")));
      if (allowDelete) {
        if (f != null) {
          // The per-feature check applies only when ownership-based access control is configured.
          if (geodT.getOwnershipBasedAccessControlForFeatures() != null) {
            allowDelete = geodT.canDelete(f.getId());
          }
        }
      }
      return allowDelete;
    } else {
      return false;
    }
  }

  @Override
  public boolean isPopupAllowGeometryUpdate(Feature f) {
    if (featureTable instanceof GeodatabaseFeatureTable) {
      GeodatabaseFeatureTable geodT = (GeodatabaseFeatureTable) featureTable;
      return geodT.canUpdateGeometry();
    }
    return false;
  }
  
  /**
   * Sets the layer's definition expression. The definition expression will
   * limit the features exposed through the layer.
   * 
   * @param expr The definition expression SQL.
   */
  public final void setDefinitionExpression(String expr) {
    // The expression is stored even without a handle. The getter returns this stored value, not a
    // value read from native.
    this.definitionExpression = expr;
    if (nativeHandle != 0) {
     nativeSetDefinitionExpression(nativeHandle, expr);
    }
  }
  
  /**
   * Retrieves the layer's definition expression.
   * 
   * @return The definition expression SQL.
   */
  public String getDefinitionExpression() {
    return definitionExpression;
  }

  protected void fetchFeatures(long[] oids, double extent[],
      double resolution) {
    // Only service tables fetch. Other tables ignore the call.
    if (featureTable instanceof GeodatabaseFeatureServiceTable) {
      GeodatabaseFeatureServiceTable serviceTable = (GeodatabaseFeatureServiceTable) featureTable;
      // Cancelling the previous request keeps at most one fetch outstanding, and recycle can
      // cancel it.
      if (fetchFuture != null) {
        fetchFuture.cancel(true); // cancel the current request
      }
      fetchFuture = serviceTable.fetchFeatures(oids, extent, resolution);
    }
  }

  native void nativeSetDefinitionExpression(long nativeHandle, String expr);
}
