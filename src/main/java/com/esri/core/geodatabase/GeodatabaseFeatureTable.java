package com.esri.core.geodatabase;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskManager;
import com.esri.core.internal.tasks.feature.FeatureResultParser;
import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.StringUtil;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.EditInfo;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.OwnershipBasedAccessControlForFeatures;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * A container of features from a {@link Geodatabase}.
 */
public class GeodatabaseFeatureTable extends FeatureTable {

  private static final String GEOMETRY_UPDATE_ERROR = "Table does not allow geometry updates.";

  /**
   * -1 marks a table that is not bound to a layer. Most methods return a neutral value (null, -1
   * or false) when this holds or when the geodatabase handle is 0.
   */
  int layerIndex = -1;

  LayerServiceInfo layerServiceInfo;

  EditFieldsInfo editFieldsInfo;

  Geodatabase geodatabase = null;

  List<Relationship> relationships;

  /**
   * This constructor leaves geodatabase null. getHandle() dereferences geodatabase, so one must be
   * assigned before any method that checks the handle is called.
   */
  GeodatabaseFeatureTable() {

  }

  GeodatabaseFeatureTable(int layerIndex, Geodatabase geodatabase) {
    this.layerIndex = layerIndex;
    this.geodatabase = geodatabase;

    // The schema JSON is parsed twice with fresh parsers, because each fromJson call consumes its
    // parser. Any parse failure is rethrown unchecked, so a table is never constructed without
    // layerServiceInfo and relationships.
    String json = nativeGetSchema(getHandle(), layerIndex);

    JsonFactory jsonFactory = new JsonFactory();

    try {
      JsonParser jp = jsonFactory.createJsonParser(json);
      layerServiceInfo = LayerServiceInfo.fromJson(jp);
      jp.close();
      // This is cached once here. getEditInfo reads this copy, while getEditFieldsInfo asks
      // layerServiceInfo again.
      editFieldsInfo = layerServiceInfo.getEditFieldsInfo();

      jp = jsonFactory.createJsonParser(json);
      relationships = Relationship.listFromJson(jp, geodatabase);
      jp.close();

    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  /*
   * Edit methods
   */

  /**
   * Add a feature into the table.
   *
   * @param feature Feature to be added.
   * @return Object ID of the added feature (-1 if failure).
   * @throws TableException Insertion failure.
   */
  @Override
  public long addFeature(Feature feature) throws TableException {
    if (feature == null)
      return -1;
    if (getHandle() == 0 || layerIndex == -1)
      return -1;

    String json = null;

    try {
      // The third argument of featureToJson is includeGeometry, not isNew. New features carry
      // their geometry in the JSON, while updates pass false and send the geometry separately as
      // an Esri shape.
      json = featuresToJson(new Feature[] { feature }, true, true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    long[] added = nativeAddFeature(getHandle(), layerIndex, json);

    if (added != null) {
      // Only the first ID is returned, since exactly one feature was sent.
      return added[0];
    } else {
      return -1;
    }
  }

  /**
   * Add one or more features into the table.
   *
   * @param features List of features to be added.
   * @return Array of added feature object IDs (null if failure).
   * @throws TableException Insertion failure.
   */
  @Override
  public long[] addFeatures(List<Feature> features) throws TableException {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    String json = null;

    try {
      // Null entries in the list are left out of the JSON, so the native call can receive fewer
      // features than the list holds. An empty list produces { "features": []}.
      json = featuresToJson(features.toArray(new Feature[0]), true, true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    long[] added = nativeAddFeature(getHandle(), layerIndex, json);

    if (added != null) {
      return added;
    } else {
      return null;
    }
  }

  /**
   * Delete one feature from the table.
   *
   * @param objectID ID of the feature to be deleted.
   * @throws TableException Deletion failure.
   */
  @Override
  public void deleteFeature(long objectID) throws TableException {
    if (getHandle() == 0 || layerIndex == -1)
      return;

    nativeDeleteRows(getHandle(), layerIndex, new long[] { objectID });
  }

  /**
   * Delete one or more features from the table.
   *
   * @param objectIDs List of objectIDs of the deleted features.
   * @throws TableException Deletion failure.
   */
  @Override
  public void deleteFeatures(long[] objectIDs) throws TableException {
    if (getHandle() == 0 || layerIndex == -1)
      return;

    nativeDeleteRows(getHandle(), layerIndex, objectIDs);
  }

  /**
   * Update an existing feature with new set of attributes.
   *
   * @param objectID ID of the feature to be updated.
   * @param attributes New attributes keyed by attribute name.
   * @throws TableException Update failure.
   */
  public void updateFeature(long objectID, Map<String, Object> attributes) throws TableException {
    // The attribute-only and geometry-only overloads wrap their argument in a feature whose other
    // part is null. The general method then skips whichever part is missing.
    updateFeature(objectID, new GeodatabaseFeature(attributes, null, this));
  }

  /**
   * Update an existing feature with a new geometry.
   *
   * @param objectID ID of the feature to be updated.
   * @param geometry New geometry of the indicated feature.
   * @throws TableException Update failure.
   */
  public void updateFeature(long objectID, Geometry geometry) throws TableException {
    updateFeature(objectID, new GeodatabaseFeature(null, geometry, this));
  }

  /**
   * Update an existing feature with a new set of attributes and geometry.
   *
   * @param objectID ID of the feature to be updated.
   * @param attributes New attributes keyed by attribute name.
   * @param geometry New geometry of the indicated feature.
   * @throws TableException Update failure.
   */
  public void updateFeature(long objectID, Map<String, Object> attributes, Geometry geometry) throws TableException {
    updateFeature(objectID, new GeodatabaseFeature(attributes, geometry, this));
  }

  /**
   * Update an existing feature in the table.
   *
   * @param objectID ID of the feature to be updated.
   * @param feature New set of attributes and geometry of the feature.
   * @throws TableException Update failure.
   */
  @Override
  public void updateFeature(long objectID, Feature feature) throws TableException {
    if (getHandle() == 0 || layerIndex == -1)
      return;

    // The geometry is written before the attributes. When geometry updates are not allowed,
    // TableException is thrown before anything is written. A feature without geometry changes
    // attributes only.
    if (feature.getGeometry() != null) {
      testAllowGeometryUpdates();
      nativeUpdateGeometry(getHandle(), layerIndex, objectID, GeometryEngine.geometryToEsriShape(feature.getGeometry()));
    }

    String json;
    try {
      // Attributes are written even when the feature has none; the JSON is then { "features":
      // [{}]}.
      json = featuresToJson(new Feature[] { feature }, false, true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    nativeUpdateAttributes(getHandle(), layerIndex, objectID, json);
  }

  /**
   * Batch update existing features in an editable table.
   *
   * @param objectIDs IDs of the features to be updated.
   * @param features New attributes and geometry of the indicated features.
   * @throws TableException Update failure.
   */
  @Override
  public void updateFeatures(long[] objectIDs, List<Feature> features) throws TableException {
    if (getHandle() == 0 || layerIndex == -1)
      return;

    // The loop is driven by objectIDs, so features must hold at least as many entries, matched by
    // position. Rows updated before a thrown exception stay updated.
    for (int x = 0; x != objectIDs.length; x++) {

      /*
       * Check geometry
       */
      Geometry geometry = features.get(x).getGeometry();

      if (geometry != null) {
        testAllowGeometryUpdates();
        nativeUpdateGeometry(getHandle(), layerIndex, objectIDs[x], GeometryEngine.geometryToEsriShape(geometry));
      }

      String json;
      try {
        json = featuresToJson(new Feature[] { features.get(x) }, false, true);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }

      nativeUpdateAttributes(getHandle(), layerIndex, objectIDs[x], json);
    }
  }

  /**
   * Get a feature for a given object ID. Returns {@code null} if a feature with the given
   * OID can't be found.
   *
   * @see Feature
   * @param objectID The ID of the feature to be returned (same as object ID field).
   * @return A feature with the given object ID, or {@code null} if not found.
   * @throws TableException Query failure.
   */
  @Override
  public Feature getFeature(long objectID) throws TableException  {
    return getFeature(objectID,null);
  }

  /**
   * Get a feature for a given object ID and spatial reference. Returns {@code null} if a feature with the given
   * OID can't be found.
   *
   * @see Feature
   * @param objectID The ID of the feature to be returned (same as object ID field).
   * @param spatialReference An optional spatial reference into which the feature will be projected.
   * @return A feature with the given object ID, or {@code null} if not found.
   * @throws TableException Query failure.
   */
  public Feature getFeature(long objectID, SpatialReference spatialReference) throws TableException {
    return loadFeature(objectID, spatialReference, null);
  }

  private Feature loadFeature(long objectID, SpatialReference spatialReference, List<Field>outFields) throws TableException {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    byte[] bytes = nativeGetGeometry(getHandle(), layerIndex, objectID);

    Geometry geom = null;
    if (bytes != null) {
      // UNKNOWN lets the shape bytes decide the geometry type.
      geom = GeometryEngine.geometryFromEsriShape(bytes, Geometry.Type.UNKNOWN);
      if (spatialReference != null) {
        // Projection starts from the table's own spatial reference.
        geom = GeometryEngine.project(geom, getSpatialReference(), spatialReference);
      }
    }

    List<String> outFieldStrings = new ArrayList<String>();

    if (outFields != null) {
      for (Field f : outFields)
        outFieldStrings.add(f.getName());
    }

    // An empty field list is passed to the native call as null, not as a zero-length array.
    String[] outFieldsNames =
        outFieldStrings.isEmpty() ? null : outFieldStrings.toArray(new String[outFieldStrings.size()]);

    String json = nativeGetAttributes(getHandle(), layerIndex, objectID, outFieldsNames);

    Map<String, Object> attributes = GeometryJsonUtils.parseTypedMap(json);

    // A feature counts as missing only when it has neither attributes nor geometry.
    if (attributes.isEmpty() && geom == null) {
      return null;
    }

    return new GeodatabaseFeature(objectID, attributes, geom, this);
  }

  /**
   * Quick check to see if a feature exists given a specific ID.
   * 
   * @param objectId The feature ID to test.
   * @return true if the feature exists, false otherwise.
   */
  public boolean checkFeatureExists(long objectId) {
    // hasNext only compares the position with the count of IDs that passed the native check, so no
    // feature is loaded.
    Iterator<Object> iter = getFeatures(new long[] { objectId }).iterator();
    return iter.hasNext();
  }

  /*
   * FeatureResults
   */
  @Override
  public FeatureResult getFeatures(long[] OIDs) {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    // The result is lazy. Nothing is read until it is iterated, and each iteration rereads the
    // current table contents.
    return new FeatureIdResult(this, OIDs, null, getDisplayField(), getObjectIdField(), getFields());
  }


  /*
   * Attachments
   */

  /**
   * Add a file attachment to a feature.
   * 
   * @param objectId
   *          The object ID of the feature to which the attachment will be added.
   * @param file
   *          The file to be added as an attachment.
   * @param contentType
   *          The MIME content type for the attachment.
   * @param name
   *          The name of the attachment; the file name is used if {@code null}.
   * @return The ID of the added attachment.
   * @throws FileNotFoundException
   * @throws IOException
   */
  public long addAttachment(long objectId, File file, String contentType, String name) throws FileNotFoundException,
      IOException {
    if (getHandle() == 0 || layerIndex == -1)
      return -1;

    // Blank content types are rejected here, unlike updateAttachment, where null is accepted.
    if (contentType == null || contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be null or empty.");
    }
    if (file == null) {
      throw new IllegalArgumentException("File cannot be null.");
    }
    if (!file.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    try {
      long attachId =
          nativeAddAttachment(getGeodatabase().getHandle(), layerIndex, objectId, file.getAbsolutePath(), contentType,
              name == null ? file.getName() : name);
      return attachId;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  /**
   * Add file attachment for a feature identified by object ID.
   * 
   * This method executes asynchronously.
   * <p>
   * The listener's {@link CallbackListener#onCallback(Object)} method will be invoked with the
   * ID of the added attachment (-1 if failure).
   * </p>
   * <p>
   * Use {@link Future#cancel(boolean)} to cancel the request.
   * </p>
   * 
   * @param objectId
   *          The ID of the feature.
   * @param file
   *          The file to be added as an attachment.
   * @param contentType
   *          The MIME content type for the attachment.
   * @param fileName
   *          The name of the attachment; the file name is used if {@code null}.
   * @param callback
   *          The listener to perform the callback method {@code onCallback}.
   * @return A future result of the attachment ID.
   * @throws FileNotFoundException
   */
  public Future<Long> addAttachment(final long objectId, final File file, final String contentType, final String fileName,
      final CallbackListener<Long> callback) throws FileNotFoundException {

    if (getHandle() == 0 || layerIndex == -1)
      return null;

    if (contentType == null || contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be null or empty.");
    }
    if (file == null) {
      throw new IllegalArgumentException("File cannot be null.");
    }
    if (!file.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    return TaskManager.executorService.submit(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        return uploadAttachment();
      }

      private Long uploadAttachment() throws Exception {

        // A failed add leaves -1. The callback gets onError and then onCallback(-1), and the
        // Future resolves to -1 rather than failing.
        long attachId = -1;
        try {
          attachId =
              nativeAddAttachment(getGeodatabase().getHandle(), layerIndex, objectId, file.getAbsolutePath(),
                  contentType, fileName != null ? fileName : file.getName());

        } catch (Exception e) {
          if (callback != null) {
            callback.onError(e);
          }
        }

        if (callback != null)
          callback.onCallback(attachId);

        return attachId;
      }
    });

  }

  /**
   * Update a feature attachment.
   * 
   * @param objectId
   *          ID of the parent feature.
   * @param attachId
   *          ID of the attachment.
   * @param file
   *          replacement file for the attachment.
   * @param contentType
   *          The MIME content type for the attachment.
   * @param fileName
   *          The new name of the attachment.
   */
  public void updateAttachment(long objectId, long attachId, File file, String contentType, String fileName)
      throws FileNotFoundException, IOException {

    if (getHandle() == 0 || layerIndex == -1)
      return;

    // Null content type, file name or file are passed to the native call as null. Only blank
    // strings and missing files are rejected.
    if (contentType != null && contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be empty.");
    }

    if (fileName != null && fileName.trim().isEmpty()) {
      throw new IllegalArgumentException("File name cannot be empty.");
    }

    if (file != null && !file.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    nativeUpdateAttachment(getGeodatabase().getHandle(), layerIndex, objectId, attachId,
        file == null ? null : file.getAbsolutePath(), contentType, fileName);

  }

  /**
   * Update a particular attachment using the specified file name, file type,
   * and data.
   * 
   * This method executes asynchronously.
   * <p>
   * The listener's {@link CallbackListener#onCallback(Object)} method will be invoked with
   * {@code null} once the update has been attempted.
   * </p>
   * <p>
   * Use {@link Future#cancel(boolean)} to cancel the request.
   * </p>
   * 
   * @param objectId
   *          ID of the feature.
   * @param attachId
   *          The ID of the attachment.
   * @param file
   *          File to be uploaded.
   * @param contentType
   *          The MIME content type for the attachment.
   * @param fileName
   *          The new name of the attachment.
   * @param callback
   *          The listener to perform the callback method {@code onCallback}.
   * @return A future result of the {@code Void}.
   */
  public Future<Void> updateAttachment(final long objectId, final long attachId, final File file,
      final String contentType, final String fileName, final CallbackListener<Void> callback)
      throws FileNotFoundException, IOException {

    if (getHandle() == 0 || layerIndex == -1)
      return null;

    if (contentType != null && contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be empty.");
    }

    if (fileName != null && fileName.trim().isEmpty()) {
      throw new IllegalArgumentException("File name cannot be empty.");
    }

    if (file != null && !file.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    return TaskManager.executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        return applyAttachmentUpdate();
      }

      private Void applyAttachmentUpdate() throws Exception {

        try {
          nativeUpdateAttachment(getGeodatabase().getHandle(), layerIndex, objectId, attachId,
              file == null ? null : file.getAbsolutePath(), contentType, fileName);
        } catch (Exception e) {
          // On failure the callback gets onError followed by onCallback(null), and the Future
          // still completes normally.
          if (callback != null) {
            callback.onError(e);
          }
        }

        if (callback != null)
          callback.onCallback(null);

        return null;
      }
    });

  }

  /**
   * Delete a particular attachment.
   * 
   * @param objectId
   *          ID of the feature.
   * @param attachId
   *          The ID of the attachment.
   */
  public void deleteAttachment(long objectId, long attachId) {
    if (getHandle() == 0 || layerIndex == -1)
      return;

    nativeDeleteAttachment(getGeodatabase().getHandle(), layerIndex, objectId, attachId);

  }

  /**
   * Delete a particular attachment asynchronously.
   * 
   * @param objectId
   *          ID of the feature.
   * @param attachId
   *          The ID of the attachment.
   * @param callback
   *          The listener to perform the callback method {@code onCallback}.
   * @return A future result of the {@code Void}.
   */
  public Future<Void> deleteAttachment(final long objectId, final long attachId,
      final CallbackListener<Void> callback) {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    return TaskManager.executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        return deleteAttachmentNow();
      }

      private Void deleteAttachmentNow() throws Exception {

        try {
          nativeDeleteAttachment(getGeodatabase().getHandle(), layerIndex, objectId, attachId);
        } catch (Exception e) {
          if (callback != null) {
            callback.onError(e);
          }
        }

        if (callback != null)
          callback.onCallback(null);

        return null;

      }
    });

  }

  /**
   * Delete several attachments of a feature asynchronously.
   * 
   * @param objectId
   *          ID of the feature.
   * @param attachmentIds
   *          List of attachment IDs.
   * @param callback
   *          The listener to perform the callback method {@code onCallback}.
   * @return A future result of the {@code Void}.
   */
  public Future<Void> deleteAttachments(final long objectId, final long[] attachmentIds,
      final CallbackListener<Void> callback) {

    if (getHandle() == 0 || layerIndex == -1)
      return null;

    return TaskManager.executorService.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        return deleteAttachmentsNow();
      }

      private Void deleteAttachmentsNow() throws Exception {

        try {
          for (long aid : attachmentIds) {
            // Cancelling with interruption stops the loop between deletions. The attachments
            // already deleted stay deleted, and onCallback(null) still runs.
            if (Thread.currentThread().isInterrupted())
              break;
            nativeDeleteAttachment(getGeodatabase().getHandle(), layerIndex, objectId, aid);
          }
        } catch (Exception e) {
          if (callback != null) {
            callback.onError(e);
          }
        }

        if (callback != null)
          callback.onCallback(null);

        return null;
      }
    });

  }

  /**
   * Retrieve the data of a particular attachment asynchronously.
   * 
   * @param objectId
   *          The ID of the feature.
   * @param attachId
   *          The ID of the attachment.
   * @param callback
   *          The listener to perform the callback method {@code onCallback}.
   * @return
   *         A future result of a stream over the attachment data, which is null if
   *         the attachment could not be read.
   */
  public Future<InputStream> retrieveAttachment(final long objectId, final long attachId,
      final CallbackListener<InputStream> callback) {

    if (getHandle() == 0 || layerIndex == -1)
      return null;

    return TaskManager.executorService.submit(new Callable<InputStream>() {
      @Override
      public InputStream call() throws Exception {
        return retrieveAttachmentNow();
      }

      private InputStream retrieveAttachmentNow() throws Exception {

        InputStream attachData = null;
        try {
          // This calls the protected two-argument overload, not this method.
          attachData = retrieveAttachment(objectId, attachId);
          if (callback != null) {
            callback.onCallback(attachData);
          }
        } catch (Exception e) {
          if (callback != null) {
            callback.onError(e);
            // With a callback, a failure resolves the Future to null. Without one, the exception
            // fails the Future.
            attachData = null;
          } else {
            throw e;
          }
        }
        return attachData;

      }
    });
  }

  protected ByteArrayInputStream retrieveAttachment(long objectId, long attachId) {

    byte[] bytes = nativeRetrieveAttachment(getGeodatabase().getHandle(), layerIndex, objectId, attachId);

    // A null stream means the native side returned no bytes for the attachment.
    return bytes != null ? new ByteArrayInputStream(bytes) : null;
  }

  /*
   * Create new features
   */

  /**
   * Create a new feature based on a template.
   * 
   * @param template
   *          A template defining default attribute values for a new feature.
   * @param geometry
   *          Initial geometry of the feature.
   * @return The new feature, or null if template is null.
   * @throws TableException
   */
  public GeodatabaseFeature createFeatureWithTemplate(FeatureTemplate template, Geometry geometry)
      throws TableException {
    if (template != null && template.getPrototype() != null) {
      // A template without a prototype yields null, like a null template.
      return new GeodatabaseFeature(template.getPrototype(), geometry, this);
    }
    return null;
  }

  /**
   * Create a new feature based on a feature type. This method uses the first
   * available template for the feature type.
   * 
   * @param type
   *          A feature type which has one or more templates.
   * @param geometry
   *          Initial geometry of the feature.
   * @return The new feature, or null if there are no templates.
   * @throws TableException
   */
  public GeodatabaseFeature createFeatureWithType(FeatureType type, Geometry geometry) throws TableException {
    if (type.getTemplates().length > 0) {
      // Only the first template is used. type must not be null.
      return new GeodatabaseFeature(type.getTemplates()[0].getPrototype(), geometry, this);
    } else {
      return null;
    }

  }

  /**
   * Create a new blank feature in memory.
   * 
   * @return The new feature.
   * @throws TableException
   */
  public GeodatabaseFeature createNewFeature() throws TableException {
    return new GeodatabaseFeature(null, null, this);
  }

  /**
   * Create a new feature in memory.
   * 
   * @param attributes
   *          The initial map of attributes.
   * @param geometry
   *          The initial geometry of the feature.
   * @return The new feature.
   * @throws TableException
   */
  public GeodatabaseFeature createNewFeature(Map<String, Object> attributes, Geometry geometry) throws TableException {
    return new GeodatabaseFeature(attributes, geometry, this);
  }

  /*
   * Properties
   */

  /**
   * Return the capability of the feature table, such as editing or query.
   *
   * @return Capability of the feature table.
   */
  public String getCapabilities() {
    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getCapabilities().toString();
  }

  /**
   * Return the default definition expression for the feature table.
   * 
   * @return Default definition expression.
   */
  public String getDefaultDefinitionExpression() {
    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getDefinitionExpression();
  }

  /**
   * Return the display field of the feature table.
   *
   * @return Display field name.
   */
  public String getDisplayField() {
    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getDisplayField();
  }

  /**
   * Return editable attribute fields of the feature table.
   *
   * @return Fields of the feature table that are editable.
   */
  public List<Field> getEditableAttributeFields() {
    List<Field> f = null;

    if (layerServiceInfo != null) {
      f = new ArrayList<Field>();
      for (Field field : layerServiceInfo.getFields()) {
        if (field.isEditable()) {
          f.add(field);
        }
      }
    }

    return f;
  }

  /**
   * Copyright text of the feature table.
   *
   * @return Copyright text of the feature table.
   */
  @Override
  public String getCopyright() {
    if (layerServiceInfo != null)
      return layerServiceInfo.getCopyrightText();
    else
      return null;
  }

  /**
   * Return the feature table description.
   *
   * @return Descriptions of the feature table.
   */
  public String getDescription() {
    if (layerServiceInfo != null)
      return layerServiceInfo.getDescription();
    else
      return null;
  }

  /**
   * Return edit field information of the feature table if available.
   *
   * @return Edit field information of the feature table.
   */
  public EditFieldsInfo getEditFieldsInfo() {
    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getEditFieldsInfo();
  }

  /**
   * Return the creation or last edit information of the feature if supported.
   * 
   * @param feature
   *          The feature to read the information from.
   * @param actionType
   *          EDIT or CREATION.
   * @return The EditInfo to return (null if information not available).
   */
  public EditInfo getEditInfo(GeodatabaseFeature feature, EditInfo.ACTION_TYPE actionType) {

    if (layerServiceInfo == null)
      return null;

    if (editFieldsInfo == null)
      return null;

    String userId = null;
    // Long.MIN_VALUE marks "no date" so that it can be told apart from a real epoch value.
    long editDate = Long.MIN_VALUE;

    // Any action other than EDIT reads the creation fields. A null actionType throws
    // NullPointerException at the switch.
    switch (actionType) {
    case EDIT:
      if (editFieldsInfo.getEditorField() != null) {
        // The editor and creator fields must hold String values, or this cast throws
        // ClassCastException.
        userId = (String) feature.getAttributeValue(editFieldsInfo.getEditorField());
      }
      if (editFieldsInfo.getEditDateField() != null) {
        editDate = com.esri.core.internal.util.DateUtil.toMillis(feature.getAttributeValue(editFieldsInfo.getEditDateField()));
      }
      break;
    case CREATION:
    default:
      if (editFieldsInfo.getCreatorField() != null) {
        userId = (String) feature.getAttributeValue(editFieldsInfo.getCreatorField());
      }
      if (editFieldsInfo.getCreationDateField() != null) {
        editDate = com.esri.core.internal.util.DateUtil.toMillis(feature.getAttributeValue(editFieldsInfo.getCreationDateField()));
      }
      break;
    }

    // EditInfo is built when either part is present. A missing date is then passed on as
    // Long.MIN_VALUE, and a missing user as null.
    if ((userId == null || userId.length() == 0) && editDate == Long.MIN_VALUE) {
      return null;
    }

    return new EditInfo(userId, editDate, actionType);
  }

  /**
   * Return the name of the GlobalID field.
   *
   * @return field name, if available. Otherwise, return null.
   */
  public String getGlobalIdField() {
    if (getHandle() == 0 || layerIndex == -1)
      return null;
    return nativeGetGlobalId(getGeodatabase().getHandle(), layerIndex);
  }

  /**
   * The layer ID of the feature table.
   *
   * @return Layer ID of the feature table (-1 if unknown).
   */
  public int getFeatureServiceLayerId() {
    if (layerServiceInfo == null)
      return -1;

    return layerServiceInfo.getId();
  }

  /**
   * The name for the feature table layer.
   *
   * @return Layer name of the feature table.
   */
  public String getFeatureServiceLayerName() {
    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getName();
  }

  /**
   * The geometry type of records in the feature table.
   *
   * @return Geometry type of the feature table.
   */
  public Geometry.Type getGeometryType() {
    if (layerServiceInfo == null)
      return Geometry.Type.UNKNOWN;

    return layerServiceInfo.getGeometryType();
  }

  /**
   * Return the number of records in the feature table.
   *
   * @return Number of records in the feature table (-1 if unknown).
   */
  @Override
  public long getNumberOfFeatures() {
    if (getHandle() == 0 || layerIndex == -1)
      return -1;
    return nativeGetRowCount(getGeodatabase().getHandle(), layerIndex);
  }

  /**
   * Return the OID field of the feature table.
   *
   * @return OID field of the feature table.
   */
  public String getObjectIdField() {
    if (getHandle() == 0 || layerIndex == -1)
      return null;
    return nativeGetRowId(getGeodatabase().getHandle(), layerIndex);
  }

  /**
   * Return the ownership based access control for features if supported.
   * 
   * @return OwnershipBasedAccessControlForFeatures if available, null
   *         otherwise.
   */
  public OwnershipBasedAccessControlForFeatures getOwnershipBasedAccessControlForFeatures() {
    if (layerServiceInfo == null)
      return null;
    return layerServiceInfo.getOwnershipBasedAccessControlForFeatures();
  }

  /**
   * Return the spatial reference of the feature table.
   *
   * @return Spatial reference of the feature table.
   */
  @Override
  public SpatialReference getSpatialReference() {
    if (getHandle() != 0) {
      int wkid = nativeGetSpatialReference(getHandle(), layerIndex);
      // A WKID of zero or less means no spatial reference, and null is returned.
      if (wkid > 0) {
        return SpatialReference.create(wkid);
      }
    }
    return null;
  }

  /**
   * The relationships of the feature table.
   *
   * @return List of relationships.
   */
  public List<Relationship> getRelationships() {
    return relationships;
  }

  /**
   * A list of templates describing different feature configurations that can be applied to features in the layer.
   * 
   * @return A list of feature templates for all possible feature configurations.
   */
  public List<FeatureTemplate> getFeatureTemplates() {
    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getTemplates();
  }

  /**
   * Return the feature type object referenced by the input: typeId or name of the feature type for domain value lookups.
   * 
   * @param name
   *          The ID or name of the feature type.
   * @return The FeatureType object.
   */
  public FeatureType getFeatureType(String name) {

    if (layerServiceInfo == null)
      return null;

    return layerServiceInfo.getSubType(name);
  }

  /**
   * Return the name of the type ID field.
   *
   * @return if available, return type ID field.
   */
  public String getTypeIdField() {
    if (layerServiceInfo == null) {
      return null;
    }
    return layerServiceInfo.getTypeIdField();
  }

  /**
   * Return the list of all feature types. This list may have a length of zero.
   * 
   * @return All feature types.
   */
  public List<FeatureType> getFeatureTypes() {
    if (layerServiceInfo == null) {
      return null;
    }
    // The list is fixed-size and backed by the array from layerServiceInfo.
    return Arrays.asList(layerServiceInfo.getSubTypes());
  }

  /**
   * Indicate if attachments are enabled for the table.
   *
   * @return {@code true} if the table has attachments enabled and {@code false} otherwise.
   */
  public boolean hasAttachments() {
    if (getHandle() == 0 || layerIndex == -1)
      return false;

    return nativeAttachmentsEnabled(getHandle(), layerIndex);
  }

  /**
   * Indicate if the geometry of features can be updated.
   *
   * @return true if geometry can be updated, false otherwise.
   */
  public boolean isAllowGeometryUpdates() {
    return canUpdateGeometry();
  }

  /**
   * Return if the capabilities of this feature table include editing.
   *
   * @return True if the feature table is editable, false otherwise.
   */
  @Override
  public boolean isEditable() {
    if (layerServiceInfo == null)
      return false;

    // This is a case-insensitive substring test on the capabilities text.
    return layerServiceInfo.getCapabilities().toString().toLowerCase().contains("editing");
  }

  /**
   * Return if this feature table can create new records.
   *
   * @return True if this feature table can create new records, false otherwise.
   */
  public boolean canCreate() {
    if (layerServiceInfo == null)
      return false;

    return layerServiceInfo.getCapabilities().isCreateSupported();
  }

  /**
   * Return if a particular feature can be updated.
   * @param id A feature ID.
   *
   * @return True if a particular feature can be updated, false otherwise.
   */
  public boolean canUpdate(long id) {
    if (getHandle() == 0 || layerIndex == -1)
      return false;
    // Both the table-level capability and the native per-row check must allow the update.
    return canUpdate() ? nativeCanUpdate(getHandle(), layerIndex, id) : false;
  }

  /**
   * Return if features can be updated.
   *
   * @return True if features can be updated, false otherwise.
   */
  public boolean canUpdate() {
    if (layerServiceInfo == null)
      return false;

    return layerServiceInfo.getCapabilities().isUpdateSupported();
  }

  /**
   * Return if a particular feature can be deleted.
   * @param id A feature ID.
   *
   * @return True if a particular feature can be deleted, false otherwise.
   */
  public boolean canDelete(long id) {
    if (getHandle() == 0 || layerIndex == -1)
      return false;
    // Both the table-level capability and the native per-row check must allow the deletion.
    return canDelete() ? nativeCanDelete(getHandle(), layerIndex, id) : false;
  }

  /**
   * Return if features can be deleted.
   *
   * @return True if features can be deleted, false otherwise.
   */
  public boolean canDelete() {
    if (layerServiceInfo == null)
      return false;

    return layerServiceInfo.getCapabilities().isDeleteSupported();
  }

  /**
   * Indicate if this table can update the geometry of its features.
   * 
   * @return true if the feature table can update feature geometries, false otherwise.
   */
  public boolean canUpdateGeometry() {
    if (layerServiceInfo == null)
      return false;

    return layerServiceInfo.isAllowGeometryUpdates();
  }

  /*
   * Attachments
   */

  /**
   * Query for attachment infos of a specified feature.
   * 
   * @param objectId
   *          The ID of the feature.
   * @param callback
   *          The listener to perform the callback method {@code onCallback}.
   * @return A future result of the attachment infos.
   */
  public Future<List<AttachmentInfo>> queryAttachmentInfos(final long objectId,
      final CallbackListener<List<AttachmentInfo>> callback) {

    if (getHandle() == 0 || layerIndex == -1)
      return null;

    return TaskManager.executorService.submit(new Callable<List<AttachmentInfo>>() {
      @Override
      public List<AttachmentInfo> call() throws Exception {
        return queryAttachmentInfosNow();
      }

      private List<AttachmentInfo> queryAttachmentInfosNow() throws Exception {

        List<AttachmentInfo> infos = new ArrayList<AttachmentInfo>();
        try {
          List<AttachmentInfo> locInfos = queryAttachmentInfos(objectId);
          if (locInfos != null)
            infos = locInfos;
          if (callback != null)
            callback.onCallback(infos);
          // The callback always gets a list, but the Future resolves to null when the native side
          // gives no parseable array.
          return locInfos;
        } catch (Exception e) {
          if (callback != null) {
            callback.onError(e);
          } else {
            throw e;
          }
        }

        // This line is reached only after an exception with a non-null callback, because a null
        // callback makes the catch rethrow. The callback therefore gets onError and then an empty
        // list.
        callback.onCallback(infos);

        return infos;
      }
    });

  }

  protected List<AttachmentInfo> queryAttachmentInfos(long objectId) throws JsonParseException, IOException, Exception {

    String json = nativeQueryAttachmentInfos(getGeodatabase().getHandle(), layerIndex, objectId);
    if (json != null) {
      JsonParser p = GeometryJsonUtils.createStringParser(json);
      // The parser may or may not already be on its first token, so both cases are handled. Any
      // non-array JSON returns null, which is distinct from an empty list.
      if (p.getCurrentToken() == null) {
        if (p.nextToken() != JsonToken.START_ARRAY) {
          return null;
        }
      } else if (p.getCurrentToken() != JsonToken.START_ARRAY) {
        return null;
      }

      List<AttachmentInfo> infos = new ArrayList<AttachmentInfo>();

      // Each fromJson call consumes one element object, leaving the parser on its closing token.
      while (p.nextToken() != JsonToken.END_ARRAY) {
        AttachmentInfo info = AttachmentInfo.fromJson(p);
        infos.add(info);
      }

      return infos;
    }

    return null;
  }

  @Override
  public String getTableName() {
    if (layerServiceInfo != null)
      return layerServiceInfo.getName();

    return null;
  }

  /**
   * For example, two features with isNew true produce { "features":
   * [{"attributes":{...},"geometry":{...}},{...}]}. isFirst is cleared only after a feature is
   * written, so no leading comma appears even when the first entries are null or produce no
   * string.
   */
  private String featuresToJson(Feature[] features, boolean isNew, boolean wrapInObject) throws Exception {

    StringBuilder sb = new StringBuilder();

    if (wrapInObject) {
      sb.append("{ \"features\": ");
    }

    sb.append('[');

    boolean isFirst = true;
    for (Feature feature : features) {

      if (feature == null)
        continue;

      String featureString = null;
      if (isFirst) {
        featureString = featureToJson(feature, getSpatialReference(), isNew);
        if (featureString != null) {
          sb.append(featureString);
          isFirst = false;
        }
      } else {
        featureString = featureToJson(feature, getSpatialReference(), isNew);
        if (featureString != null) {
          sb.append(',');
          sb.append(featureString);
        }
      }
    }

    sb.append(']');

    if (wrapInObject) {
      sb.append('}');
    }

    return sb.toString();

  }

  /**
   * Writes a feature as a JSON object. The attributes are left out when the feature has none,
   * and the geometry is only written when requested.
   */
  private static String featureToJson(Feature feature, SpatialReference sr, boolean includeGeometry) throws Exception {
    /*
     * { "attributes": {...}, "geometry": {"x": 2, "y": 3} }
     */

    StringWriter sw = new StringWriter();
    MappingJsonFactory om = new MappingJsonFactory();
    JsonGenerator jg = om.createJsonGenerator(sw);
    jg.writeStartObject();

    // getAttributes() must not return null. An empty map leaves out the "attributes" key, and the
    // object can become {}.
    if (!feature.getAttributes().isEmpty()) {
      Map<String, Object> attrs = feature.getAttributes();
      jg.writeFieldName("attributes");
      jg.writeRawValue(GeometryJsonUtils.writeTypedMap(attrs));
    }

    if (feature.getGeometry() != null && includeGeometry) {
      jg.writeFieldName("geometry");
      // The geometry JSON is written with the table's spatial reference.
      jg.writeRawValue(GeometryEngine.geometryToJson(sr, feature.getGeometry()));
    }

    jg.writeEndObject();
    jg.close();

    return sw.getBuffer().toString();
  }

  native long[] nativeAddFeature(long handle, int layerIndex, String featuresJson) throws TableException;

  native byte[] nativeGetGeometry(long handle, int layerIndex, long oid);

  native String nativeQueryAttachmentInfos(long handle, int layerIndex, long oid);

  native long nativeAddAttachment(long handle, int layerIndex, long oid, String path, String contentType,
      String name);

  native void nativeUpdateAttachment(long handle, int layerIndex, long oid, long attid, String path,
      String contentType, String name);

  native void nativeDeleteAttachment(long handle, int layerIndex, long oid, long attid);

  native byte[] nativeRetrieveAttachment(long handle, int layerIndex, long oid, long attid);

  native String nativeGetSchema(long handle, int layerIndex);

  native String nativeGetAttributes(long handle, int layerIndex, long oid, String[] outFields);

  native void nativeUpdateGeometry(long handle, int layerIndex, long oid, byte[] shape) throws TableException;

  native void nativeUpdateAttributes(long handle, int layerIndex, long oid, String json)
      throws TableException;

  native boolean nativeAttachmentsEnabled(long handle, int layerIndex);

  native void nativeDeleteRows(long handle, int layerIndex, long[] oids);

  native String nativeGetGlobalId(long handle, int layerIndex);

  native int nativeGetSpatialReference(long handle, int layerIndex);

  native String nativeGetRowId(long handle, int layerIndex);

  native boolean nativeIsTable(long handle, int layerIndex);

  /**
   * Callers in this class always pass getNoVersion() as the last argument.
   */
  native String nativeGetInsertedRows(long handle, int layerIndex, boolean geometry, long fids);

  native String nativeGetDeletedRows(long handle, int layerIndex, boolean geometry, long fids);

  native String nativeGetChangedRows(long handle, int layerIndex, boolean geometry, long fids);

  native long nativeGetRowCount(long handle, int layerIndex);

  native long nativeGetDeleteCount(long handle, int layerIndex);

  native long nativeGetAddCount(long handle, int layerIndex);

  native long nativeGetUpdateCount(long handle, int layerIndex);

  native boolean nativeCanUpdate(long handle, int layerIndex, long oid);

  native boolean nativeCanDelete(long handle, int layerIndex, long oid);

  native void nativeRevertChanges(long handle, int layerIndex);

  native long[] nativeCheckIDs(long handle, int layerIndex, long[] oids);

  native double[] nativeGetExtent(long handle, int layerIndex);

  /*
   * Get methods
   */

  protected long getHandle() {
    // Every handle check depends on geodatabase being set.
    return geodatabase.getHandle();
  }

  public void clearEdits() {
    if (getHandle() == 0 || layerIndex == -1)
      return;

    nativeRevertChanges(getGeodatabase().getHandle(), layerIndex);

  }

  public List<Feature> getAddedFeatures() {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    String json = nativeGetInsertedRows(getHandle(), layerIndex, true, getNoVersion());
    if (json != null) {
      return parseFeatures(json);
    }

    return null;
  }

  public List<Feature> getDeletedFeatures() {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    String json = nativeGetDeletedRows(getHandle(), layerIndex, true, getNoVersion());
    if (json != null) {
      return parseFeatures(json);
    }

    return null;
  }

  public List<Feature> getUpdatedFeatures() {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    String json = nativeGetChangedRows(getHandle(), layerIndex, true, getNoVersion());
    if (json != null) {
      return parseFeatures(json);
    }

    return null;
  }

  public long getAddedFeaturesCount() {
    return nativeGetAddCount(getHandle(), layerIndex);
  }

  public long getUpdatedFeaturesCount() {
    return nativeGetUpdateCount(getHandle(), layerIndex);
  }

  public long getDeletedFeaturesCount() {
    return nativeGetDeleteCount(getHandle(), layerIndex);
  }

  /**
   * Get field information from an named field in the feature table.
   * 
   * @param fieldName
   *          The name of the field.
   * @return The Field object, or null if not found.
   */
  @Override
  public Field getField(String fieldName) {

    // The name is lowercased before lookup, so fieldName must not be null.
    if (layerServiceInfo != null)
      return layerServiceInfo.getField(fieldName.toLowerCase());

    return null;
  }

  /**
   * Get a list of fields representing the schema of the underlying table.
   *
   * @return A list of Fields.
   */
  @Override
  public List<Field> getFields() {
    if (layerServiceInfo != null)
      return Arrays.asList(layerServiceInfo.getFields());

    return null;
  }

  /*
   * Query methods
   */

  /**
   * Indicate if the table contains geometry.
   * 
   * @return true if the table has geometry, false if it is a plain table.
   */
  @Override
  public boolean hasGeometry() {
    return !nativeIsTable(getHandle(), layerIndex);
  }

  /**
   * Returns the containing geodatabase
   * 
   * @return The geodatabase of this table.
   */
  public Geodatabase getGeodatabase() {
    return geodatabase;
  }

  @Override
  public Envelope getExtent() {
    if (getHandle() == 0 || layerIndex == -1)
      return null;

    double[] extent = nativeGetExtent(getHandle(), layerIndex);

    // Anything other than exactly four values yields null. The four values are passed to Envelope
    // in the order its constructor takes.
    if (extent == null || extent.length != 4)
      return null;

    return new Envelope(extent[0], extent[1], extent[2], extent[3]);
  }

  @Override
  public Future<FeatureResult> queryFeatures(final QueryParameters query, CallbackListener<FeatureResult> callback) {

    // This runs on the caller's thread before submission and rewrites the out fields on the
    // caller's QueryParameters object.
    checkOutFields(query);

    return TaskManager.executorService.submit(new Callable<FeatureResult>() {

      @Override
      public FeatureResult call() throws Exception {
        return queryFeaturesNow();
      }

      private FeatureResult queryFeaturesNow() throws Exception {

        FeatureResult rs = null;

        // The inner catch reports onError and rethrows. The outer catch then sends
        // onCallback(null) and rethrows again. A failed query therefore reaches the callback
        // twice, and the Future completes with the exception.
        try {
          try {
            // A task cancelled before it starts running fails with InterruptedException and never
            // touches the native query.
            if (Thread.currentThread().isInterrupted())
              throw new InterruptedException();
            rs = queryFeaturesInner(query);
          } catch (Exception e) {
            if (callback != null) {
              callback.onError(e);
            }
            throw e;
          }
        } catch (Throwable t) {
          if (callback != null)
            callback.onCallback(null);
          throw t;
        }

        if (callback != null)
          callback.onCallback(rs);

        return rs;

      }
    });

  }

  protected FeatureResult queryFeaturesInner(QueryParameters query) throws Exception {
    // Any non-empty outStatistics turns the query into an aggregate one. Its result comes from the
    // parsed native JSON, not from per-ID feature loading.
    if (isAggregateQuery(query)) {
      return queryAggregate(query);
    }

    return queryByIds(query);
  }

  protected boolean isAggregateQuery(QueryParameters query) {
    return query != null && query.getOutStatistics() != null && query.getOutStatistics().length > 0;
  }

  private FeatureResult queryAggregate(QueryParameters query) throws Exception {
    String json = LocalGDBUtil.nativeQueryAggregate(getHandle(), layerIndex, query.toJSON());

    FeatureResult rs = FeatureResultParser.parse(json);

    return rs;
  }

  private FeatureResult queryByIds(QueryParameters query) {
    long[] oids = LocalGDBUtil.nativeQueryIds(getHandle(), layerIndex, query.toJSON());

    List<Field> outFields = resolveOutFields(query.getOutFields());

    FeatureResult rs =
        new FeatureIdResult(this, oids, query.getOutSpatialReference(), getDisplayField(), getObjectIdField(), outFields);

    return rs;
  }

  private List<Field> resolveOutFields(String[] queryFields) {

    List<Field> allFields = getFields();

    if (allFields == null || allFields.isEmpty() || queryFields == null || queryFields.length == 0) {
      return allFields;
    }

    List<String> inlist = Arrays.asList(queryFields);
    // Names are matched exactly and case-sensitively, in schema order. Requested names that are
    // not in the schema are dropped silently.
    if (inlist.contains("*")) {
      return allFields;
    }

    List<Field> outList = new ArrayList<Field>();
    for (Field f : allFields) {
      if (inlist.contains(f.getName())) {
        outList.add(f);
      }
    }

    return outList;
  }

  protected void checkOutFields(QueryParameters query) {
    if (query == null)
      return;

    String[] outFields = query.getOutFields();

    if (outFields == null || outFields.length == 0) {
      // No out fields means all fields. The "*" also makes resolveOutFields return the full field
      // list.
      query.setOutFields(new String[] { "*" });
      return;
    }

    // strip whitespace from each field
    List<String> out = new ArrayList<String>();
    for (String f : outFields) {
      out.add(f.trim());
    }

    // append oid field if not present
    String oid = getObjectIdField();
    // The OID field is appended so that results carry their IDs. For example, if that field is
    // named OBJECTID, the list ["NAME "] becomes ["NAME", "OBJECTID"]. It is skipped when "*"
    // already covers every field.
    if (StringUtil.isNotEmpty(oid) && !out.contains(oid) && !out.contains("*")) {
      out.add(oid);
    }

    query.setOutFields(out.toArray(new String[0]));
  }

  @Override
  public Future<long[]> queryIds(final QueryParameters query, CallbackListener<long[]> callback) {

    // Unlike queryFeatures, this does not normalise the out fields, because only IDs are returned.
    return TaskManager.executorService.submit(new Callable<long[]>() {

      @Override
      public long[] call() throws Exception {
        return queryIdsNow();
      }

      private long[] queryIdsNow() throws Exception {

        long[] rs = null;

        try {
          try {
            if (Thread.currentThread().isInterrupted())
              throw new InterruptedException();
            rs = LocalGDBUtil.nativeQueryIds(getHandle(), layerIndex, query.toJSON());
          } catch (Exception e) {
            if (callback != null) {
              callback.onError(e);
            }
            throw e;
          }
        } catch (Throwable t) {
          if (callback != null)
            callback.onCallback(null);
          throw t;
        }

        if (callback != null)
          callback.onCallback(rs);

        return rs;
      }
    });

  }

  public Future<Map<Long, FeatureResult>> queryRelated(final RelatedQueryParameters query,
      final CallbackListener<Map<Long, FeatureResult>> callback) {

    return TaskManager.executorService.submit(new Callable<Map<Long, FeatureResult>>() {

      @Override
      public Map<Long, FeatureResult> call() throws Exception {
        return queryRelatedNow();
      }

      private Map<Long, FeatureResult> queryRelatedNow() throws Exception {

        Map<Long, FeatureResult> result = null;

        try {
          try {
            result = queryRelatedLocal(query);
          } catch (Exception e) {
            // The empty map is set before the rethrow, so the outer catch passes an empty map to
            // onCallback rather than null. On failure the callback sees onError, then onCallback,
            // and the Future fails.
            result = Collections.EMPTY_MAP;
            if (callback != null) {
              callback.onError(e);
            }
            throw e;
          }
        } catch (Throwable t) {
          if (callback != null)
            callback.onCallback(result);
          throw t;
        }

        if (callback != null)
          callback.onCallback(result);

        return result;

      }
    });

  }

  protected Relationship getRelationship(int relationID) {

    if (getRelationships() != null)
      for (Relationship r : getRelationships()) {
        if (r.getId() == relationID) {
          return r;
        }
      }

    return null;

  }

  protected Map<Long, FeatureResult> queryRelatedLocal(RelatedQueryParameters query) {
    Relationship relationship = getRelationship(query.getRelationshipId());
    // An unknown relationship ID fails before any native query runs.
    if (relationship == null)
      throw new RuntimeException("Relationship ID does not exist.");

    String json = LocalGDBUtil.nativeRelatedQueryIds(getHandle(), layerIndex, query.toJSON());

    Map<Long, FeatureResult> resultMap =
        parseRelatedRecords(json, relationship.getRelatedTable(), query.getOutSpatialReference());
    // A null from parsing, which happens when the JSON is not an object, becomes an empty map so
    // callers never see null.
    return resultMap == null ? Collections.EMPTY_MAP : resultMap;

  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return "GeodatabaseFeatureTable [Name=" +getTableName() + ", ID=" + getFeatureServiceLayerId() + ", geodatabase=" + geodatabase
        + "]";
  }

  /**
   * hashCode and equals both use only the geodatabase and the layer index, so two instances for
   * the same layer are equal.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((geodatabase == null) ? 0 : geodatabase.hashCode());
    result = prime * result + layerIndex;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    GeodatabaseFeatureTable other = (GeodatabaseFeatureTable) obj;
    if (geodatabase == null) {
      if (other.geodatabase != null)
        return false;
    } else if (!geodatabase.equals(other.geodatabase))
      return false;
    if (layerIndex != other.layerIndex)
      return false;
    return true;
  }

  class FeatureIdResult extends FeatureResult {

    long[] ids = null;

    SpatialReference spatialReference = null;

    GeodatabaseFeatureTable table = null;

    FeatureIdResult(GeodatabaseFeatureTable table, long[] ids, SpatialReference sr, String displayField,
        String objectIdField, List<Field> fields) {
      this.ids = ids == null ? new long[0] : ids;
      this.spatialReference = sr;
      this.table = table;
      setDisplayFieldName(displayField);
      setObjectIdFieldName(objectIdField);
      setFields(fields);
    }

    @Override
    public Iterator<Object> iterator() {
      // A new iterator is built on every call, so each pass starts at the first ID and reruns the
      // native ID check.
      final FeatureIterator featureIter = new FeatureIterator(table, ids, spatialReference, getFields());
      return featureIter;
    }

    @Override
    public long featureCount() {
      return ids.length;
    }

  }

  class FeatureIterator implements Iterator<Object> {

    private final AtomicInteger position = new AtomicInteger(0);

    private final long[] objectIds;

    private final GeodatabaseFeatureTable table;

    private final SpatialReference spatialReference;

    private final List<Field> fields;


    @Override
    public Object next() {
      return nextFeature();
    }

    public FeatureIterator(final GeodatabaseFeatureTable table, long[] ids, SpatialReference spatialRef,
        List<Field> fields) {
      if (table == null) {
        throw new RuntimeException("table cannot be null");
      }
      if (ids == null) {
        throw new RuntimeException("oids cannot be null");
      }


      // The ID list is filtered by the native ID check once per iterator, so size() and
      // featureCount() can differ. The handle comes from the enclosing table but the layer index
      // from the table argument. The two differ when related results are built for another table.
      this.objectIds = nativeCheckIDs(GeodatabaseFeatureTable.this.getHandle(), table.layerIndex, ids);
      this.table = table;
      this.spatialReference = spatialRef;
      this.fields = fields;

    }

    public int size() {
      return objectIds.length;
    }

    @Override
    public boolean hasNext() {
      return position.get() < size();
    }

    public Feature nextFeature() {

      try {
        // The position advances only after the feature loads. A TableException therefore leaves
        // the position unchanged, and the next call retries the same ID. loadFeature can return
        // null, so next() may yield null for an ID that passed the native ID check.
        long id = objectIds[position.get()];
        Feature f = table.loadFeature(id, spatialReference, fields);
        position.incrementAndGet();

        return f;
      } catch (TableException e) {
        throw new RuntimeException(e);
      } catch (ArrayIndexOutOfBoundsException ae) {
        // Reading past the end of the ID array is reported as NoSuchElementException, which is
        // what the Iterator contract expects from next() once hasNext() is false.
        throw new NoSuchElementException();
      }

    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }

  }

  public LayerServiceInfo getLayerServiceInfo() {
    return layerServiceInfo;
  }

  Symbol getSymbol(Feature feature) {

    // layerServiceInfo must not be null here.
    DrawingInfo di = layerServiceInfo.getDrawingInfo();
    if (di == null)
      return null;

    Renderer r = di.getRenderer();
    if (r == null)
      return null;

    return r.getSymbol(feature);
  }

  private List<Feature> parseFeatures(String json) {

    List<Feature> list = new ArrayList<Feature>();
    String key;

    try {
      JsonParser jp = GeometryJsonUtils.createStringParser(json);
      if (!GeometryJsonUtils.isStartObject(jp))
        return null;

      while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
        key = jp.getCurrentName();
        jp.nextToken();

        if ("features" == key && jp.getCurrentToken() == JsonToken.START_ARRAY) {

          while (jp.nextToken() != JsonToken.END_ARRAY) {
            Feature f = parseFeature(jp);
            if (f != null) {
              list.add(f);
            }
          }

        }

      }

    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    return list;
  }

  private Feature parseFeature(JsonParser jp) {

    String key;

    if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      return null;

    Map<String, Object> attributes = null;
    Geometry geom = null;

    try {

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        key = jp.getCurrentName();
        jp.nextToken();

        // Unknown keys are skipped with skipChildren, so nested values do not throw the key loop
        // out of step.
        if ("geometry".equals(key)) {
          geom = GeometryJsonUtils.parseGeometry(jp);
        } else if ("attributes".equals(key)) {
          attributes = GeometryJsonUtils.readTypedMapList(jp);
        } else {
          jp.skipChildren();
        }
      }

      if (attributes != null) {
        long objectID = -1;
        // Only Integer and Long IDs are recognised. Any other type leaves the ID at -1 while the
        // feature is still returned.
        final Object id = attributes.get(getObjectIdField());
        if (id != null) {
          if (id instanceof Integer)
            objectID = (Integer) id;
          else if (id instanceof Long)
            objectID = (Long) id;
        }
        return new GeodatabaseFeature(objectID, attributes, geom, this);
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    return null;

  }

  private Map<Long, FeatureResult> parseRelatedRecords(String json, GeodatabaseFeatureTable table,
      SpatialReference outSR) {

    Map<Long, FeatureResult> map = new HashMap<Long, FeatureResult>();
    String key;

    try {
      JsonParser jp = GeometryJsonUtils.createStringParser(json);
      if (!GeometryJsonUtils.isStartObject(jp))
        return null;

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        key = jp.getCurrentName();
        jp.nextToken();

        if ("relatedRecordGroups".equals(key)) {

          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {

              // -1 marks a group without an objectId. Such groups are dropped.
              Long objectId = -1l;
              List<Long> relatedOIDs = new ArrayList<Long>();

              while (jp.nextToken() != JsonToken.END_OBJECT) {
                key = jp.getCurrentName();
                jp.nextToken();

                if ("objectId".equals(key)) {
                  objectId = jp.getLongValue();
                } else if ("relatedRecords".equals(key)) {

                  // A non-array relatedRecords value is skipped, leaving that group with no
                  // related IDs.
                  if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                      relatedOIDs.add(Long.valueOf(jp.getLongValue()));
                    }
                  } else {
                    jp.skipChildren();
                  }

                }

              }

              if (objectId != -1) {
                long[] arr = new long[relatedOIDs.size()];
                int x = 0;
                for (long l : relatedOIDs) {
                  arr[x++] = l;
                }
                // Each result reads from the related table, with that table's display, OID and
                // full field list.
                map.put(objectId, new FeatureIdResult(table, arr, outSR, table.getDisplayField(), table
                    .getObjectIdField(), table.getFields()));
              }

            }

          } else {
            jp.skipChildren();
          }

        }
      }

    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    return map;
  }

  protected void testAllowGeometryUpdates() throws TableException {
    // All geometry writes go through this check before anything reaches the native layer.
    if (!isAllowGeometryUpdates())
      throw new TableException(GEOMETRY_UPDATE_ERROR);

  }

  /**
   * The last argument passed to the native queries for added, deleted and changed rows.
   * 
   * @return -1
   */
  private long getNoVersion() {
    return -1;
  }
}
