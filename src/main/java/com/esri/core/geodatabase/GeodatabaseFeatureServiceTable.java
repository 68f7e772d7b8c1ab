/*
 * Connects a table to one layer of a remote feature service and keeps a local geodatabase copy of
 * that layer as its cache. The mode, spatial reference and advanced-symbol setters must be called
 * before initialize. Initialization runs once: it downloads the service schema, creates or extends
 * the local geodatabase, parses layer info, relationships and extent, resolves the request mode
 * and builds related tables. Queries then follow the FeatureRequestMode: no-cache mode imports
 * every service response before answering locally, cache mode answers locally when the query
 * geometry lies inside the buffered cacheExtent, and manual mode answers only from rows loaded by
 * populateFromService. Service responses go through temp files into native imports serialized on
 * lock, while applyEdits and applyAttachmentEdits open a native upload session, send edits on a
 * background executor and acknowledge per-ID success or failure back to the local store on every
 * path.
 */
package com.esri.core.geodatabase;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.AddAttachmentTask;
import com.esri.core.internal.tasks.ags.ApplyEditsTask;
import com.esri.core.internal.tasks.ags.AttachmentRequest;
import com.esri.core.internal.tasks.ags.DeleteAttachmentsInput;
import com.esri.core.internal.tasks.ags.DeleteAttachmentsTask;
import com.esri.core.internal.tasks.ags.QueryAttachmentRequest;
import com.esri.core.internal.tasks.ags.query.RelatedQueryBuilder;
import com.esri.core.internal.tasks.ags.query.FeatureQueryBuilder;
import com.esri.core.internal.tasks.ags.query.RelatedRecord;
import com.esri.core.internal.tasks.ags.UpdateAttachmentTask;
import com.esri.core.internal.tasks.ags.UpdateAttachmentInput;
import com.esri.core.internal.tasks.ags.QueryRequest;
import com.esri.core.internal.tasks.ags.RelatedQueryRequest;
import com.esri.core.internal.tasks.ags.SchemaParams;
import com.esri.core.internal.tasks.ags.SchemaRequest;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Accesses a feature service table or layer.
 */
public class GeodatabaseFeatureServiceTable extends GeodatabaseFeatureTable {

  /**
   * Keys read from each attachment map returned by parseFeatures; the add, update and delete
   * helpers look up the attachment ID, owning row ID, content type, file name and row global ID
   * under these names.
   */
  private static final String ATTACHMENT_ID_KEY = "ATTACHMENTID";
  private static final String REL_OBJECT_ID_KEY = "REL_OBJECTID";
  private static final String CONTENT_TYPE_KEY = "CONTENT_TYPE";
  private static final String ATT_NAME_KEY = "ATT_NAME";
  private static final String REL_GLOBAL_ID_KEY = "REL_GLOBALID";
  /**
   * Messages for the argument and state checks below; the request mode and spatial reference
   * messages belong to setters that only work while status is UNINITIALIZED.
   */
  private static final String EXTENT_PARAM_ERROR = "The extent parameter is invalid.";
  private static final String FEATURE_REQUEST_MODE_ERROR = "The feature request mode cannot be changed once the table has been initialized or errored. Make sure you set the query mode before initializing the table.";
  private static final String SPATIAL_REFERENCE_ERROR = "The spatial reference cannot be changed once the table has been initialized or errored. Make sure you set the spatial reference before initializing the table.";
  private static final String NULL_QUERY_ERROR = "The query parameter cannot be null.";
  private static final String STATISTICS_QUERY_ERROR = "Cannot run a statistics query with populateFromService.";
  private static final String POPULATE_MODE_ERROR = "populateFromService can only be called if the feature request mode is FeatureRequestMode.MANUAL_CACHE";
  private static final String NOT_INITIALIZED_ERROR = "The table needs to be initialized before executing this operation.";
  private static final String LAYER_INFO_ERROR = "Couldn't retrieve layer service info - table initialization failed.";
  private final static String FEATURE_MODE_INIT_ERROR = "Failed to initialize feature request mode.";
  private final static String UNSUPPORTED_MODE_FORMAT = "Operation not supported for FeatureRequestMode %s.";
  private final static String RELATED_TABLE_MISSING_ERROR = "Related table does not exist. Unable to import features.";
  private final static String RELATED_TABLE_INIT_ERROR = "Failed to initialize related table.";
  private final static String OUT_SR_MISMATCH_ERROR = "The out spatial reference of the QueryParameters does not match the spatial reference of the table.";
  private final static String RELATED_OUT_SR_MISMATCH_ERROR = "The out spatial reference of the RelatedQueryParameters does not match the spatial reference of the related table.";

  /**
   * Layer type strings compared with layerServiceInfo.getType() in resolveFeatureRequestMode to
   * choose a default request mode.
   */
  private final static String FEATURE_LAYER_TYPE = "Feature Layer";
  private final static String TABLE_TYPE = "Table";
  /**
   * JSON member names used while walking a related-records response in parseRelatedRecordGroups
   * and RelatedRecordsReader.
   */
  private static final String RELATED_RECORD_GROUPS_KEY = "relatedRecordGroups";
  private static final String OBJECT_ID_KEY = "objectId";
  private static final String RELATED_RECORDS_KEY = "relatedRecords";
  
  /**
   * Base URL without the layer suffix; getServiceUrl appends "/" and the layer ID, and related
   * tables are built from the same base.
   */
  private String serviceBaseUrl;

  /**
   * Requested spatial reference; before initialization getSpatialReference returns it, and
   * getNoVersion passes it to the geodatabase and projects the layer extent into it when it is
   * set.
   */
  SpatialReference spatialReference;
  /**
   * Bounding envelope of the layer as reported by the service; stays null when the service reports
   * no extent geometry.
   */
  private Envelope extent;

  /**
   * Flipped once by compareAndSet in getNoVersion so only the first caller runs the setup. It is
   * never reset, so setup is not retried after a failure, and a second caller returns whatever
   * status holds at that moment, which may still be UNINITIALIZED.
   */
  private AtomicBoolean initializeStarted = new AtomicBoolean(false);

  /**
   * Copied into SchemaParams during initialization, so it only affects the schema request when set
   * beforehand.
   */
  private boolean usingAdvancedSymbols = false;

  /**
   * The feature request mode.
   */
  public enum FeatureRequestMode {
    /**
     * The feature service table feature request mode is undefined.
     */
    UNDEFINED,
    /**
     * Manually populates the cache by calling {@link #populateFromService populateFromService}.
     */
    MANUAL_CACHE,
    /**
     * Populates the cache as a result of a user interaction such as pan or zoom.
     */
    ON_INTERACTION_CACHE,
    /**
     * Non-cached individual requests on a user interaction such as pan or zoom.
     */
    ON_INTERACTION_NO_CACHE
  }

  /**
   * Feature service table status.
   */
  public enum Status {
    /**
     * Table has not yet been initialized.
     */
    UNINITIALIZED,

    /**
     * Table initialization is complete.
     */
    INITIALIZED,

    /**
     * Error initializing table.
     */
    ERRORED
  }

  /**
   * Passed to every service request built here; null when the two-argument public constructor is
   * used.
   */
  protected UserCredentials credentials = null;
  /**
   * Set through setDefinitionExpression and returned unchanged by its getter; null until one is
   * set.
   */
  String definitionExpression = null;
  /**
   * Normalized by setOutFields into trimmed names plus the object ID field, or null for the
   * default; queryByIds treats null or empty as all fields.
   */
  String[] outFields = null;
  /**
   * Multiplier applied to the cacheExtent width and height in bufferEnvelope; values at or below
   * 1.0 leave the extent as it is.
   */
  private double bufferFactor = 1.0;
  /**
   * Last extent passed to fetchFeatures, guarded by its own monitor. It stays empty until the
   * first extent fetch, which keeps isWithinCache false and makes refreshFeatures a plain clear.
   */
  private final Envelope cacheExtent = new Envelope();
  /**
   * Monitor held around each native import so that only one import into the local geodatabase runs
   * at a time from this table's worker threads.
   */
  private final Object lock = new Object();
  /**
   * Moves from UNINITIALIZED to INITIALIZED at the end of getNoVersion or to ERRORED in
   * recordError; nothing here moves it back.
   */
  Status status = Status.UNINITIALIZED;
  /**
   * UNDEFINED until set by the caller or resolved from the layer type during initialization;
   * queries throw for UNDEFINED.
   */
  FeatureRequestMode featureRequestMode = FeatureRequestMode.UNDEFINED;
  /**
   * Text built by recordError; null while no initialization failure has been recorded.
   */
  private String initializationError = null;
  /**
   * Makes dispose run its body once, so finalize after an explicit dispose does not dispose the
   * geodatabase again.
   */
  private boolean disposed = false;
  
  /**
   * Creates an instance of this class with reference to the feature service layer.
   *
   * @param serviceBaseURL  the feature service URL without the layer
   * @param layerId the layer ID
   */
  public GeodatabaseFeatureServiceTable(String serviceBaseURL, int layerId) {
    super();
    this.serviceBaseUrl = serviceBaseURL;
    // serviceLayerId and geodatabase are inherited fields; the layer ID ends up in getServiceUrl
    // and in every native call this class makes.
    this.serviceLayerId = layerId;
    credentials = null;
  }

  /**
   * Creates an instance of this class with reference to the feature service layer.
   *
   * @param serviceBaseURL  the feature service URL without the layer.
   * @param credentials user name and password for secure services using basic authentication.
   * @param layerId the layer ID
   */
  public GeodatabaseFeatureServiceTable(String serviceBaseURL, UserCredentials credentials, int layerId) {
    this(serviceBaseURL, layerId);
    this.credentials = credentials;
  }

  /**
   * Used by createRelatedTables so each related table shares this table's geodatabase;
   * getNoVersion then only registers the related layer in it if it is not there yet, instead of
   * creating a new temp file.
   */
  private GeodatabaseFeatureServiceTable(String serviceBaseURL, UserCredentials credentials, int layerId,
      Geodatabase geodatabase) {
    this(serviceBaseURL, credentials, layerId);
    this.geodatabase = geodatabase;
  }

  /**
   * Returns the feature request mode.
   *
   * @return the mode
   * @see FeatureRequestMode
   */
  public FeatureRequestMode getFeatureRequestMode() {
    return featureRequestMode;
  }

  /**
   * Sets the feature request mode. Set before table initialization.
   *
   * @param mode the request mode
   * @see FeatureRequestMode
   */
  public void setFeatureRequestMode(FeatureRequestMode mode) {
    // Setup resolves UNDEFINED into a concrete mode and copies it to related tables, so the mode
    // cannot change after that point.
    if (status != Status.UNINITIALIZED)
      throw new IllegalStateException(FEATURE_REQUEST_MODE_ERROR);
    featureRequestMode = mode;
  }

  /** {@inheritDoc} */
  @Override
  public Envelope getExtent() {
    return extent;
  }

  /**
   * Returns the spatial reference for this table. If the table was not initialized, it returns the spatial reference set by {@link #setSpatialReference setSpatialReference}.
   *
   * @return the spatial reference before table initialization or the actual spatial reference after initialization.
   */
  @Override public SpatialReference getSpatialReference() {
    // After initialization the value comes from the superclass rather than from the requested
    // field.
    if (status == Status.INITIALIZED)
      return super.getSpatialReference();
    else
      return spatialReference;
  }

  /**
   * Sets the spatial reference for this table. It can be done only before initialization.
   *
   * @param value The spatial reference.
   */
  public void setSpatialReference(SpatialReference value) {
    if (status != Status.UNINITIALIZED)
      throw new IllegalStateException(SPATIAL_REFERENCE_ERROR);
    spatialReference = value;
  }

  /**
   * Returns whether advanced symbols are used for this table.
   *
   * @return whether the table is using advanced symbols
   */
  public boolean isUsingAdvancedSymbols() {
    return usingAdvancedSymbols;
  }

  /**
   * Sets whether use advanced symbols for this table.
   *
   * @param usingAdvancedSymbols
   *          The boolean value.
   */
  public void setUsingAdvancedSymbols(boolean usingAdvancedSymbols) {
    // Unlike the other setters this blocks only INITIALIZED, so the value can still be changed
    // after ERRORED, although initialize will not run the setup again.
    if(status == Status.INITIALIZED) {
      throw new RuntimeException("Cannot set this property once the GeodatabaseFeatureServiceTable is initialized");
    }
    this.usingAdvancedSymbols = usingAdvancedSymbols;
  }

  /**
   * Returns the status of the table. Feature service table is not ready for use before initialization is complete.
   *
   * @return the table status.
   * @see Status
   */
  public Status getStatus() {
    return status;
  }

  /**
   * Returns an error message indicating why table initialization failed.
   *
   * @return the error message. Returns null if initialization was not completed or it was successful.
   */
  public String getInitializationError() {
    return initializationError;
  }

  /**
   * Builds a message such as "msg (java.io.IOException : Foo.bar(Foo.java:10))" from the exception
   * message, class and top stack frame, drops the message part when it is null, and marks the
   * table ERRORED.
   */
  private void recordError(Exception ex) {
    if (ex.getMessage() != null)
      initializationError = ex.getMessage() + " (" + ex.getClass().getName() + " : "
          + ex.getStackTrace()[0].toString() + ")";
    else
      initializationError = ex.getClass().getName() + " : " + ex.getStackTrace()[0].toString();
    status = Status.ERRORED;
  }

  /**
   * Initializes table and its related tables. Set {@link #setFeatureRequestMode setFeatureRequestMode},
   * {@link #setSpatialReference setSpatialReference} and {@link #setUsingAdvancedSymbols setUsingAdvancedSymbols}
   * before initialization.
   *
   * @param callback  a callback method for the result of table initialization
   * @return a {@link java.util.concurrent.Future Future} Future object wrapping the returned result.
   */
  public Future<Status> initialize(CallbackListener<Status> callback) {

    // Runs the blocking initialize on the query executor; the callback gets the status on success
    // or an Exception carrying initializationError otherwise.
    return TaskExecutors.queryExecutor.submit(new Callable<Status>() {

      @Override
      public Status call() {
        Status status = initialize();
        if (callback != null) {
          // The local status shadows the field. If another thread's setup is still running, it can
          // be UNINITIALIZED with initializationError null, so onError then receives an exception
          // without a message.
          if (status == Status.INITIALIZED)
            callback.onCallback(status);
          else
            callback.onError(new Exception(initializationError));
        }
        return status;
      }
    });
  }

  /**
   * Initializes table and its related tables. Set {@link #setFeatureRequestMode setFeatureRequestMode},
   * {@link #setSpatialReference setSpatialReference} and {@link #setUsingAdvancedSymbols setUsingAdvancedSymbols}
   * before initialization.
   *
   * @return the status of table initialization
   * @see Status
   */
  public Status initialize() {
    // Only an uninitialized table runs setup, and any exception from it is turned into
    // initializationError and ERRORED instead of being thrown to the caller.
    if (status == Status.UNINITIALIZED)
      try {
        getNoVersion();
      } catch (Exception ex) {
        recordError(ex);
      }
    return status;
  }

  /**
   * The order matters: the schema request comes first, then geodatabase creation or layer
   * registration, then reading the layer schema back from the geodatabase, relationships, user and
   * realm, extent, mode resolution and related tables; status becomes INITIALIZED only after all
   * of them succeed.
   */
  final void getNoVersion() throws Exception {  
	  JsonParser jsonParser = null;
	  
    if (initializeStarted.compareAndSet(false, true)) {
      try {
        SchemaParams params = new SchemaParams();
        params.setUsingAdvancedSymbols(usingAdvancedSymbols);
        
        // request the service schema
        SchemaRequest request = new SchemaRequest(params, this.getServiceUrl(), this.credentials, null);      
        // Blocking request that returns the schema JSON for the layer URL; a failure here
        // propagates out and leaves no geodatabase created.
        String serviceSchema = request.execute();
  
        // initialize table and populate Geodatabase objects
        if (geodatabase == null) {
          File workingFolder = Geodatabase.getTempDirectory();
  
          String fileName = "FeatureServiceTable";
          String extension = ".geodatabase";
  
          // createTempFile adds a unique part to the name, so several tables in the same working
          // folder get separate geodatabase files.
          File file = File.createTempFile(fileName, extension, workingFolder);
  
          geodatabase = new Geodatabase(serviceSchema, serviceBaseUrl, file.getAbsolutePath(), spatialReference,
              credentials);
        } else
          if (!geodatabase.containsLayer(serviceLayerId))
            geodatabase.initialize(serviceSchema, serviceBaseUrl, spatialReference);
  
        // parse service layer info
        String layerSchema = nativeGetSchema(getHandle(), serviceLayerId);
        JsonFactory jsonFactory = new JsonFactory();
        // Each parse consumes its parser, so the same schema string gets a fresh parser for the
        // layer info and again for the relationships.
        jsonParser = jsonFactory.createJsonParser(layerSchema);
        layerServiceInfo = LayerServiceInfo.fromJson(jsonParser);
        // A null result counts as a failed initialization; initialize turns the exception into
        // ERRORED.
        if (layerServiceInfo == null)
          throw new IllegalStateException(LAYER_INFO_ERROR);
        editFieldsInfo = layerServiceInfo.getEditFieldsInfo();
  
        //build relationship information
        jsonParser = jsonFactory.createJsonParser(layerSchema);
        // Relationships are resolved against the geodatabase; createRelatedTables later gives each
        // of them a related table.
        relationships = Relationship.listFromJson(jsonParser, geodatabase);
  
        editFieldsInfo = layerServiceInfo.getEditFieldsInfo();
        // Falls back to empty strings when edit-fields info or credentials are absent, so
        // setUserAndRealm never receives null from here.
        String realm = editFieldsInfo != null ? editFieldsInfo.getRealm() : "";
        String userName = credentials != null ? credentials.getUserName() : "";
        geodatabase.setUserAndRealm(userName, realm);
  
        // queryEnvelope reduces any geometry to its bounding envelope; it is projected from the
        // service's spatial reference only when a spatial reference was requested before
        // initialization.
        MapGeometry mapGeometry = layerServiceInfo.getExtent();
        if (mapGeometry != null && mapGeometry.getGeometry() != null) {
          extent = new Envelope();
          mapGeometry.getGeometry().queryEnvelope(extent);
          if (spatialReference != null)
            extent = (Envelope) GeometryEngine.project(extent, mapGeometry.getSpatialReference(), spatialReference);
        }
        // Must run before createRelatedTables, because the related tables copy the resolved mode.
        resolveFeatureRequestMode();
  
        createRelatedTables();
  
        // Set last so that an exception anywhere above leaves status UNINITIALIZED for initialize
        // to turn into ERRORED.
        status = Status.INITIALIZED;
      } finally {
        if (jsonParser != null) {
          jsonParser.close();
        }
      }
    }
  }

  /**
   * Each relationship gets a new service table with the same base URL, credentials and geodatabase
   * and the resolved mode; these tables are created here but not initialized.
   */
  private void createRelatedTables() {
    if(relationships != null && relationships.size() != 0) {
      for (Relationship rel: relationships) {
        GeodatabaseFeatureServiceTable related = new GeodatabaseFeatureServiceTable(serviceBaseUrl, credentials, rel.getRelatedTableId(),
          geodatabase);
        related.setFeatureRequestMode(featureRequestMode);
        rel.setRelatedTable(related);
      }
    }
  }

  /**
   * Picks the default mode: "Feature Layer" gives ON_INTERACTION_CACHE and "Table" gives
   * MANUAL_CACHE, and a mode set before initialization is kept. Any other type with no mode set
   * throws and fails initialization.
   */
  private void resolveFeatureRequestMode() {
    String layerType = layerServiceInfo.getType();
    if (featureRequestMode == FeatureRequestMode.UNDEFINED) {
      if (FEATURE_LAYER_TYPE.equals(layerType))
        featureRequestMode = FeatureRequestMode.ON_INTERACTION_CACHE;
      else if (TABLE_TYPE.equals(layerType))
        featureRequestMode = FeatureRequestMode.MANUAL_CACHE;
    }
    if (featureRequestMode == FeatureRequestMode.UNDEFINED)
      throw new IllegalStateException(FEATURE_MODE_INIT_ERROR);
  }

  /**
   * Builds an exclusion clause from at most the first 2000 IDs; for example, field OBJECTID with
   * IDs {4, 7, 9} gives "OBJECTID NOT IN (4,7,9)", while 2500 IDs keep only the first 2000. A null
   * or empty array returns null.
   */
  String buildNotInClause(long[] featureIds) {
    if (featureIds != null && featureIds.length != 0) {
      StringBuilder sb = new StringBuilder();
      sb.append(getObjectIdField());
      sb.append(" NOT IN (");

      // The loop writes idLength - 1 IDs each followed by a comma and the last one without, so
      // exactly idLength IDs appear.
      int idLength = 2000;
      if (featureIds.length < 2000)
        idLength = featureIds.length;
      for (int i = 0; i < idLength - 1; i++) {
        sb.append(featureIds[i] + ",");
      }
      sb.append(featureIds[idLength - 1]);
      sb.append(")");
      return sb.toString();
    }
    return null;
  }

  /**
   * Adds features to the cache corresponding to specified object IDs or a specified envelope. Does not populate
   * attachments. You can use {@link #refreshFeatures refreshFeatures} to update feature values in the cache.
   *
   * @param objectIds     the object IDs of the features to be added to the cache.
   * @param extentMinMax  the envelope of features to be added to the cache, as xmin, ymin, xmax and ymax.
   * @param maxOffset     the max allowed offset.
   * @return a {@link java.util.concurrent.Future Future} Future object for the fetch, or null if the fetch could not
   * be scheduled.
   */
  public Future<Void> fetchFeatures(final long[] objectIds, final double[] extentMinMax, double maxOffset) {

    // The extent must hold exactly xmin, ymin, xmax and ymax; null means a fetch by object IDs
    // only.
    if (extentMinMax != null && extentMinMax.length != 4)
      throw new IllegalArgumentException(EXTENT_PARAM_ERROR);

    // The extent is recorded before scheduling so isWithinCache and refreshFeatures see it while
    // the fetch is still running; an ID-only fetch keeps the previous extent.
    synchronized (cacheExtent) {
      if (extentMinMax != null)
        cacheExtent.setCoords(extentMinMax[0], extentMinMax[1], extentMinMax[2], extentMinMax[3]);
    }

    try {
      // Failures inside the task are swallowed and the Future yields null in every case, so it
      // only signals completion; a rejected submission returns null instead of a Future.
      return TaskExecutors.syncExecutor.submit(new Callable<Void>() {

        @Override
        public Void call() {
          QueryParameters query = new QueryParameters();

          if (extentMinMax != null) {
            // A degenerate extent becomes a point query: if the width or the height is zero, for
            // example {5, 5, 5, 9}, the query uses Point(5, 5) from xmin and ymin.
            if (extentMinMax[2] != extentMinMax[0] && extentMinMax[3] != extentMinMax[1])
              query.setGeometry(new Envelope(extentMinMax[0], extentMinMax[1], extentMinMax[2], extentMinMax[3]));
            else
              query.setGeometry(new Point(extentMinMax[0], extentMinMax[1]));
          }

          if (objectIds != null && objectIds.length != 0) {
            query.setObjectIds(objectIds);
          }

          try {
            // Fetched features are imported without refresh and with spatial reference validation.
            fetchAndImportFeatures(query, false, true);
            return null;
          } catch (Exception ex) {
            return null;
          }
        }
      });
    } catch (RejectedExecutionException ex) {
      return null;
    }

  }

  /**
   * Keeps the center and scales width and height only when bufferFactor is above 1.0; a 100 by 50
   * envelope with factor 1.5 becomes 150 by 75 around the same center, while factor 0.5 leaves it
   * at 100 by 50.
   */
  private Envelope bufferEnvelope(Envelope envelope) {
    return new Envelope(envelope.getCenter(), bufferFactor > 1.0 ? envelope.getWidth() * bufferFactor : envelope
        .getWidth(), bufferFactor > 1.0 ? envelope.getHeight() * bufferFactor : envelope.getHeight());
  }

  /**
   * Adds features to the cache. Does not populate attachments.
   * Throws IllegalArgumentException and IllegalStateException.
   *
   * @param params    feature service queries parameters to be added to the cache.
   * @param refresh   a value that indicates whether existing features in the cache will be updated with new values.
   * @param callback  a callback method for the result of the fetch.
   * @return a {@link java.util.concurrent.Future Future} Future object wrapping a boolean value indicating whether
   * fetching was successful.
   */
  public Future<Boolean> populateFromService(QueryParameters params, final boolean refresh,
      final CallbackListener<Boolean> callback) {
    // Checks run in this order: null parameters, statistics query, initialized table, then
    // MANUAL_CACHE mode.
    if (params == null)
      throw new IllegalArgumentException(NULL_QUERY_ERROR);
    if (isAggregateQuery(params))
      throw new IllegalArgumentException(STATISTICS_QUERY_ERROR);
    if (status != Status.INITIALIZED)
      throw new IllegalStateException(NOT_INITIALIZED_ERROR);
    if (featureRequestMode != FeatureRequestMode.MANUAL_CACHE)
      throw new IllegalStateException(POPULATE_MODE_ERROR);

    // Overwrites any out spatial reference the caller set with the table's, and checkOutFields
    // then adjusts the fields; the caller's params object itself is changed.
    params.setOutSpatialReference(getSpatialReference());
    checkOutFields(params);
    final QueryParameters query = params;

    return TaskExecutors.syncExecutor.submit(new Callable<Boolean>() {

      @Override
      public Boolean call() {
        try {
          // The callback receives true on success and the exception on failure, and the Future
          // yields the same boolean.
          fetchAndImportFeatures(query, refresh, true);
          if (callback != null)
            callback.onCallback(true);
          return true;
        } catch (Exception ex) {
          if (callback != null)
            callback.onError(ex);
          return false;
        }
      }
    });
  }

  /**
   * Fills a missing out spatial reference from the table's and rejects a different one; it does
   * nothing when the table has no spatial reference or params is null.
   */
  private void queryAggregate(QueryParameters params) {
    SpatialReference sr = getSpatialReference();
    if (sr != null && params != null) {
      SpatialReference outSR = params.getOutSpatialReference();
      if (outSR == null)
        params.setOutSpatialReference(sr);
      else {
        if (!outSR.equals(sr))
          throw new IllegalArgumentException(OUT_SR_MISMATCH_ERROR);
      }
    }

  }

  /**
   * Same rule as queryAggregate, but checked against the related table's spatial reference instead
   * of this table's.
   */
  private void checkRelatedSpatialReference(RelatedQueryParameters params, GeodatabaseFeatureServiceTable table) {
    SpatialReference sr = table.getSpatialReference();
    if (sr != null && params != null) {
      SpatialReference outSR = params.getOutSpatialReference();
      if (outSR == null)
        params.setOutSpatialReference(sr);
      else {
        if (!outSR.equals(sr))
          throw new IllegalArgumentException(RELATED_OUT_SR_MISMATCH_ERROR);
      }
    }

  }

  /**
   * A missing or empty field list becomes {"*"}, so the related query returns all attributes.
   */
  private void setDefaultOutFields(RelatedQueryParameters params) {
    if (params != null) {
      String[] fields = params.getOutFields();
      if (fields == null || fields.length == 0) {
        params.setOutFields(new String[] { "*" });
      }
    }
  }

  /**
   * Removes all features from the cache.
   */
  public void clearCache() {
    // Deletes every local row of this layer together with its attachments; cacheExtent is left as
    // it is.
    nativeDeleteAllRows(getHandle(), serviceLayerId, true);
  }

  /**
   * Builds the query, sends it to the layer URL and imports the response into this layer; the
   * response stream is closed in finally even when the import fails.
   */
  private void fetchAndImportFeatures(QueryParameters params, boolean refresh, boolean validateSR) throws Exception {
    InputStream featureStream = null;

    try {
      FeatureQueryBuilder featureQuery = FeatureQueryBuilder.build(params);
      QueryRequest request = new QueryRequest(featureQuery, this.getServiceUrl(), this.credentials);
      featureStream = request.execute();
      importFeatures(featureStream, serviceLayerId, refresh, validateSR);
    } finally {
      if (featureStream != null) {
        featureStream.close();
      }
    }
  }

  /**
   * Sends the related query, turns every related record into a feature JSON document and imports
   * it into the related table's layer, then parses the same response again to map each source
   * object ID to the related IDs. Returns null when the request yields no stream.
   */
  private Map<Long, FeatureResult> fetchRelatedRecords(RelatedQueryParameters params, GeodatabaseFeatureServiceTable table,
      boolean refresh,
      boolean validateSR) throws Exception {
    InputStream relatedStream = null;
    InputStream featureStream =  null;
    JsonParser jsonParser = null;

    try {
      RelatedQueryBuilder relatedQuery = RelatedQueryBuilder.build(params);
      RelatedQueryRequest request = new RelatedQueryRequest(relatedQuery, this.getServiceUrl(), this.credentials);
      relatedStream = request.execute();

      if(relatedStream == null) {
        return null;
      }

      // create complete Esri features from related records, import into related table cache
      String myFeatureJason = buildRelatedFeaturesJson(relatedStream);
      // The UTF-8 bytes feed importFeatures, which spools them to a temp file for the native
      // import.
      featureStream = new ByteArrayInputStream(myFeatureJason.getBytes("UTF-8"));
      // Imported under the related table's layer ID, not this table's, so the related rows land in
      // the related layer of the shared geodatabase.
      importFeatures(featureStream, table.serviceLayerId, refresh, validateSR);
      
      // parse feature results, associate related records
      relatedStream.reset();
      jsonParser = GeometryJsonUtils.createStreamParser(relatedStream);
      
      // Related geometries are read in the out spatial reference that checkRelatedSpatialReference
      // made match the related table.
      return parseRelatedRecordGroups(jsonParser, table, params.getOutSpatialReference());
      
    } finally {
      if (relatedStream != null) {
        relatedStream.close();
      }
      if(featureStream != null) {
        featureStream.close();
      }
      if(jsonParser != null) {
        jsonParser.close();
      }
    }
  }

  /**
   * Reads {"relatedRecordGroups": [{"objectId": N, "relatedRecords": [...]}, ...]} and maps each
   * source objectId to a FeatureResult over the IDs of its related records. Other members are
   * skipped, and a document that does not start with an object returns null instead of a map.
   */
  private Map<Long, FeatureResult> parseRelatedRecordGroups(JsonParser jsonParser, GeodatabaseFeatureTable table, 
    SpatialReference sr) throws Exception {
    Map<Long, FeatureResult> results = new HashMap<Long, FeatureResult>();
    if(jsonParser == null || !GeometryJsonUtils.isStartObject(jsonParser)) {
      return null;
    }
    
    // Each pass reads a member name and then advances the parser onto that member's value.
    while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String keyName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      
      if(RELATED_RECORD_GROUPS_KEY.equals(keyName)) {
        // A relatedRecordGroups value that is not an array is passed over without reading any
        // groups.
        if(jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
          continue;
        }
        
        while(jsonParser.nextToken() != JsonToken.END_ARRAY ) {
          List<RelatedRecord> records = new ArrayList<RelatedRecord>();
          // -1 marks that no objectId member was seen in this group.
          long id = -1;
          
          while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
           
            if(OBJECT_ID_KEY.equals(fieldName)) {
              id = jsonParser.getLongValue();
              continue;
            }
            if(RELATED_RECORDS_KEY.equals(fieldName)) {
              if(jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                continue;
              }
              while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each record is parsed with the related table's object ID field, so getId returns
                // the related row ID.
                records.add(RelatedRecord.fromJson(jsonParser, sr, table.getObjectIdField()));
              }
              continue;
            } else {
              jsonParser.skipChildren();
            }
          }
          
          // A group without objectId is dropped together with its records.
          if(id == -1) {
            continue;
          }
          
          long[] objectIds = new long[records.size()];
          int i = 0;
          for(RelatedRecord r : records) {
            objectIds[i] = r.getId();
            i++;
          }
          // For example, a group with objectId 12 whose records have IDs 3 and 8 becomes the entry
          // 12 mapped to a result over rows 3 and 8 of the related table, read with that table's
          // display field, object ID field and fields.
          GeodatabaseFeatureTable.FeatureIdResult features = new GeodatabaseFeatureTable.FeatureIdResult(table, objectIds, sr, table.getDisplayField(),
              table.getObjectIdField(), table.getFields());
          
          // If two groups carry the same objectId, the later group replaces the earlier one in the
          // map.
          results.put(id, features);          
        }
      } else {
        jsonParser.skipChildren();
      }
    }
    
    return results;
  }

  /**
   * Flattens the related records of all groups into one features document; records A in one group
   * and B, C in another give "{ \"features\": [A,B,C] }", and no groups give "{ \"features\": []
   * }".
   */
  private String buildRelatedFeaturesJson(InputStream relatedStream) throws Exception {
    StringBuilder featureJsonBuilder = new StringBuilder("{ \"features\": [");

    List<String> myRecordsJason = new ArrayList<String>();

    JsonParser jsonParser = null;
    try {
      jsonParser = GeometryJsonUtils.createStreamParser(relatedStream);

      if(jsonParser == null || !GeometryJsonUtils.isStartObject(jsonParser)) {
        return featureJsonBuilder.append("] }").toString();
      }

      while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String keyName = jsonParser.getCurrentName();
        jsonParser.nextToken();

        if(RELATED_RECORD_GROUPS_KEY.equals(keyName)) {
          if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while(jsonParser.nextToken() != JsonToken.END_ARRAY ) {
              // Each group object contributes its relatedRecords elements as raw JSON strings.
              myRecordsJason.addAll(RelatedRecordsReader.readRelatedRecords(jsonParser));
            }
          }
        } else {
          jsonParser.skipChildren();
        }
      }

      // A comma goes before every record except the first, so the array stays valid JSON.
      boolean isFirstElement = true;
      for(String recordJson : myRecordsJason) {
        if(!isFirstElement) {
          featureJsonBuilder.append(",");
        }
        featureJsonBuilder.append(recordJson);
        isFirstElement = false;
      }
      return featureJsonBuilder.append("] }").toString();
    } finally {
      if(jsonParser != null) {
        jsonParser.close();
      }
    }

  }

  /**
   * Applies added, updated and deleted features to the feature service.
   *
   * @param callback a callback method for the result of the edits.
   * @return a {@link java.util.concurrent.Future Future} Future object wrapping a {@link GeodatabaseEditError GeodatabaseEditError}
   * list, or null if the edits could not be scheduled.
   */
  public Future<List<GeodatabaseEditError>> applyEdits(final CallbackListener<List<GeodatabaseEditError>> callback) {

    // The pending edits are read at call time, before scheduling, so local edits made afterwards
    // are not part of this upload.
    List<Feature> newFeatures = getAddedFeatures();
    List<Feature> updatedFeatures = getUpdatedFeatures();
    List<Feature> deletedFeatures = getDeletedFeatures();

    return submitFeatureEdits(newFeatures, updatedFeatures, deletedFeatures, callback);
  }


  /**
   * Returns the IDs of all added, updated and deleted features minus those in the first list; with
   * features 1, 2 and 3 and successes [2] the result is [1, 3], and with null it is all of them.
   * The loop variable is a Long, so remove(Object) is chosen rather than remove(int index).
   */
  private ArrayList<Long> collectFeatureIds(List<Long> failures, List<Feature> newFeatures, List<Feature> updatedFeatures, List<Feature> deletesFeatures) {
    ArrayList<Long> featureIds = new ArrayList<Long>();
    if (newFeatures != null) {
      for (Feature feature : newFeatures) {
        featureIds.add(feature.getId());
      }
    }
    if (updatedFeatures != null) {
      for (Feature feature : updatedFeatures) {
        featureIds.add(feature.getId());
      }
    }
    if (deletesFeatures != null) {
      for (Feature feature : deletesFeatures) {
        featureIds.add(feature.getId());
      }
    }
    if (failures != null) {
      for (Long feature : failures) {
        featureIds.remove(feature);
      }
    }
    return featureIds;
  }

  /**
   * successIds and successNewIds are parallel, the i-th local ID pairing with the i-th service ID,
   * so successNewIds must be at least as long as successIds or get throws
   * IndexOutOfBoundsException.
   */
  private void acknowledgeFeatureEdits(long uploadId, List<Long> successIds, List<Long> successNewIds, List<Long> failureIds) {
    final long[] successFeatureIds = new long[successIds.size()];
    final long[] successFeatureNewIds = new long[successNewIds.size()];
    for (int i = 0; i != successIds.size(); ++i) {
      successFeatureIds[i] = successIds.get(i);
      successFeatureNewIds[i] = successNewIds.get(i);
    }
    final long[] failureFeatureIds = new long[failureIds.size()];
    for (int i = 0; i != failureIds.size(); ++i) {
      failureFeatureIds[i] = failureIds.get(i);
    }

    nativeAcknowledgeServiceFeatureEdits(getHandle(), serviceLayerId, uploadId, successFeatureIds, successFeatureNewIds, failureFeatureIds);
  }

  /**
   * Opens a native upload session before scheduling; the success path, a failing task and a
   * rejected submission each acknowledge it exactly once with the same uploadId.
   */
  private Future<List<GeodatabaseEditError>> submitFeatureEdits(final List<Feature> newFeatures,
      final List<Feature> updatedFeatures, final List<Feature> deletedFeatures,
      final CallbackListener<List<GeodatabaseEditError>> callback) {
    final long uploadId = nativeStartUploadFeatures(getHandle(), serviceLayerId);
    try {
      return TaskExecutors.syncExecutor.submit(new Callable<List<GeodatabaseEditError>>() {

        @Override
        public List<GeodatabaseEditError> call() {
          ArrayList<Long> successFeatureIds = new ArrayList<Long>();
          ArrayList<Long> successFeatureNewIds = new ArrayList<Long>();
          ArrayList<Long> failureFeatureIds = new ArrayList<Long>();
          List<GeodatabaseEditError> errors;

          try {
            ApplyEditsTask editsTask = new ApplyEditsTask(newFeatures, updatedFeatures, deletedFeatures,
                getServiceUrl(), credentials);
            // execute fills the three lists as out-parameters and returns the per-feature errors
            // reported by the service.
            errors = editsTask.execute(successFeatureIds, successFeatureNewIds, failureFeatureIds);
          } catch (Exception ex) {
            // every edit without a successful result counts as failed
            failureFeatureIds = collectFeatureIds(successFeatureIds, newFeatures, updatedFeatures, deletedFeatures);
            // On this path the Future yields null and onCallback is not called.
            if (callback != null)
              callback.onError(ex);
            return null;
          } finally {
            // Runs in finally so that both the success path and the failure path acknowledge
            // before the callback fires.
            acknowledgeFeatureEdits(uploadId, successFeatureIds, successFeatureNewIds, failureFeatureIds);
          }

          if (callback != null)
            callback.onCallback(errors);

          return errors;
        }
      });
    } catch (RejectedExecutionException ex) {
      // Nothing was sent, so every pending edit is reported as failed; the callback then gets
      // onError followed by onCallback(null), and the method returns null.
      acknowledgeFeatureEdits(uploadId, new ArrayList<Long>(), new ArrayList<Long>(), collectFeatureIds(null, newFeatures, updatedFeatures,
          deletedFeatures));
      if (null != callback) {
        callback.onError(ex);
        callback.onCallback(null);
      }
      return null;
    }
  }

  /**
   * Same scheme as collectFeatureIds, but reads each attachment's ID under ATTACHMENTID; with null
   * failures every pending attachment is returned.
   */
  private ArrayList<Long> collectAttachmentIds(List<Long> failureAttachments, List<Map<String, Object>> newAttachments, List<Map<String, Object>> updatedAttachments, List<Map<String, Object>> deletedAttachments) {
    ArrayList<Long> attachmentIds = new ArrayList<Long>();
    if (newAttachments != null) {
      for (Map<String, Object> attachment : newAttachments) {
        attachmentIds.add((Long) attachment.get(ATTACHMENT_ID_KEY));
      }
    }
    if (updatedAttachments != null) {
      for (Map<String, Object> attachment : updatedAttachments) {
        attachmentIds.add((Long) attachment.get(ATTACHMENT_ID_KEY));
      }
    }
    if (deletedAttachments != null) {
      for (Map<String, Object> attachment : deletedAttachments) {
        attachmentIds.add((Long) attachment.get(ATTACHMENT_ID_KEY));
      }
    }
    if (failureAttachments != null) {
      for (Long attachment : failureAttachments) {
        attachmentIds.remove(attachment);
      }
    }
    return attachmentIds;
  }

  /**
   * Applies added, updated and deleted attachments to the feature service.
   *
   * @param callback a callback method for the result of the edits.
   * @return a {@link java.util.concurrent.Future Future} Future object wrapping a {@link GeodatabaseEditError GeodatabaseEditError}
   * list, or null if the edits could not be scheduled.
   */
  public Future<List<GeodatabaseEditError>> applyAttachmentEdits(final CallbackListener<List<GeodatabaseEditError>> callback) {

    // Pending attachment edits are captured before scheduling and reused in both the task and the
    // rejection path.
    final List<Map<String, Object>> newAttachments = getAddedAttachments();
    final List<Map<String, Object>> updatedAttachments = getUpdatedAttachments();
    final List<Map<String, Object>> deletedAttachments = getDeletedAttachments();

    // The upload session is opened before scheduling, so the rejection path below can still
    // acknowledge it.
    final long uploadId = nativeStartUploadAttachments(getHandle(), serviceLayerId);

    try {
      return TaskExecutors.syncExecutor.submit(new Callable<List<GeodatabaseEditError>>() {


        @Override
        public List<GeodatabaseEditError> call() {
          ArrayList<Long> successAttachmentIds = new ArrayList<Long>();
          ArrayList<Long> successAttachmentNewIds = new ArrayList<Long>();
          ArrayList<Long> failureAttachmentIds = new ArrayList<Long>();
          List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();
          // Adds, updates and deletes run in this order and append to the same result lists; an
          // exception partway keeps the successes recorded so far, and everything else is marked
          // failed.
          try {
            errors.addAll(addAttachments(newAttachments, successAttachmentIds, successAttachmentNewIds,
              failureAttachmentIds));
            errors.addAll(updateAttachments(updatedAttachments, successAttachmentIds, successAttachmentNewIds,
              failureAttachmentIds));
            errors.addAll(deleteAttachments(deletedAttachments, successAttachmentIds, successAttachmentNewIds,
              failureAttachmentIds));
          }  catch (Exception e) {
            // every edit without a successful result counts as failed
            failureAttachmentIds = collectAttachmentIds(successAttachmentIds, newAttachments, updatedAttachments,
              deletedAttachments);
            // The Future yields null on this path and onCallback is not called.
            if (callback != null) {
              callback.onError(e);
            }
            return null;
          } finally {
            // Runs in finally so that the session is acknowledged whether the edits succeeded or
            // threw.
            acknowledgeAttachmentEdits(uploadId, successAttachmentIds, successAttachmentNewIds, failureAttachmentIds);
          }

          if (callback != null) {
            callback.onCallback(errors);
          }

          return errors;
        }
      });
    } catch (RejectedExecutionException ex) {
      // Nothing was sent, so every pending attachment edit is acknowledged as failed before the
      // callback is told.
      acknowledgeAttachmentEdits(uploadId, new ArrayList<Long>(), new ArrayList<Long>(), collectAttachmentIds(null, newAttachments, updatedAttachments, deletedAttachments));
      if (callback != null) {
        callback.onError(ex);
        callback.onCallback(null);
      }
      return null;
    }
  }

  /**
   * successAttachmentIds and successNewAttachmentIds are parallel lists; successNewAttachmentIds
   * must be at least as long, or get throws IndexOutOfBoundsException.
   */
  private void acknowledgeAttachmentEdits(final long uploadId,
      List<Long> successAttachmentIds, List<Long> successNewAttachmentIds, List<Long> failureAttachmentIds) {
    final long[] successAttachmentIdsArray = new long[successAttachmentIds.size()];
    final long[] successNewAttachmentIdsArray = new long[successNewAttachmentIds.size()];
    for (int i = 0; i != successAttachmentIds.size(); ++i) {
      successAttachmentIdsArray[i] = successAttachmentIds.get(i);
      successNewAttachmentIdsArray[i] = successNewAttachmentIds.get(i);
    }
    final long[] failureAttachmentIdsArray = new long[failureAttachmentIds.size()];
    for (int i = 0; i != failureAttachmentIds.size(); ++i) {
      failureAttachmentIdsArray[i] = failureAttachmentIds.get(i);
    }

    nativeAcknowledgeServiceAttachmentEdits(getHandle(), serviceLayerId, uploadId, successAttachmentIdsArray, successNewAttachmentIdsArray, failureAttachmentIdsArray);
  }

  /**
   * Uploads each new attachment from its locally stored data. A null result counts as a failure
   * without an error entry, a failed result adds an error and a failure, and success records the
   * local ID with the service's new ID; an attachment whose local data is null ends in neither
   * list.
   */
  private List<GeodatabaseEditError> addAttachments(List<Map<String, Object>> newAttachments, ArrayList<Long> successAttachmentIds, ArrayList<Long> successAttachmentNewIds, ArrayList<Long> failureAttachmentIds) throws Exception {
    List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();

    for(Map<String, Object> attachment: newAttachments) {
      Long attachmentId = (Long) attachment.get(ATTACHMENT_ID_KEY);
      Long rowId = (Long) attachment.get(REL_OBJECT_ID_KEY);
      String contentType = (String) attachment.get(CONTENT_TYPE_KEY);
      String fileName = (String) attachment.get(ATT_NAME_KEY);
      String globalId = (String) attachment.get(REL_GLOBAL_ID_KEY);

      InputStream attachmentStream = retrieveAttachment(rowId, attachmentId);
      if(attachmentStream != null) {
        // A DeleteAttachmentsInput carries the row ID, stream, file name and content type into the
        // add task.
        DeleteAttachmentsInput attachmentInput = new DeleteAttachmentsInput();
        attachmentInput.setObjectId(rowId);
        attachmentInput.setStream(attachmentStream, fileName, contentType);

        AddAttachmentTask addAttTask = new AddAttachmentTask(attachmentInput, getServiceUrl(), credentials);
        FeatureEditResult result = addAttTask.execute();
        // A non-null result that reports failure becomes a GeodatabaseEditError tagged with the
        // ADD operation, this layer and the table name.
        if(result != null && !result.isSuccess()) {
          GeodatabaseEditError error = new GeodatabaseEditError(rowId, globalId, result.getObjectId(), result.getGlobalId(),
            GeodatabaseEditError.EditOperation.ADD, result.getError(), this.serviceLayerId, getTableName());
          errors.add(error);
          failureAttachmentIds.add(attachmentId);
        } else if (result != null) {
          successAttachmentIds.add(attachmentId);
          successAttachmentNewIds.add(result.getObjectId());
        } else {
          failureAttachmentIds.add(attachmentId);
        }
      }
    }
    return errors;
  }

  /**
   * Same outcome rules as addAttachments, but sends the attachment's own ID along with its row so
   * the service replaces that attachment.
   */
  private List<GeodatabaseEditError> updateAttachments(List<Map<String, Object>> updatedAttachments, ArrayList<Long> successAttachmentIds, ArrayList<Long> successAttachmentNewIds, ArrayList<Long> failureAttachmentIds) throws Exception {
    List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();
    for(Map<String, Object> attachment: updatedAttachments) {
      Long attachmentId = (Long) attachment.get(ATTACHMENT_ID_KEY);
      Long rowId = (Long) attachment.get(REL_OBJECT_ID_KEY);
      String contentType = (String) attachment.get(CONTENT_TYPE_KEY);
      String fileName = (String) attachment.get(ATT_NAME_KEY);
      String globalId = (String) attachment.get(REL_GLOBAL_ID_KEY);

      InputStream attachmentStream = retrieveAttachment(rowId, attachmentId);
      if (attachmentStream != null) {
        UpdateAttachmentInput attachmentInput = new UpdateAttachmentInput(rowId, attachmentId, attachmentStream, fileName,
          contentType);

        UpdateAttachmentTask updateAttTask = new UpdateAttachmentTask(attachmentInput, getServiceUrl(), credentials);
        FeatureEditResult result = updateAttTask.execute();
        if(result != null && !result.isSuccess()) {
          GeodatabaseEditError error = new GeodatabaseEditError(rowId, globalId, result.getObjectId(), result.getGlobalId(),
            GeodatabaseEditError.EditOperation.UPDATE, result.getError(), this.serviceLayerId, getTableName());
          errors.add(error);
          failureAttachmentIds.add(attachmentId);
        } else if (result != null) {
          successAttachmentIds.add(attachmentId);
          successAttachmentNewIds.add(result.getObjectId());
        } else {
          failureAttachmentIds.add(attachmentId);
        }
      }
    }
    return errors;
  }

  /**
   * Sends one delete request per attachment with a single-ID array and records every returned
   * result as success or failure under that attachment's ID.
   */
  final List<GeodatabaseEditError> deleteAttachments(List<Map<String, Object>> deletedAttachments, ArrayList<Long> successAttachmentIds, ArrayList<Long> successAttachmentNewIds, ArrayList<Long> failureAttachmentIds) throws Exception {
    List<GeodatabaseEditError> errors = new ArrayList<GeodatabaseEditError>();
    for(Map<String, Object> attachment: deletedAttachments) {
      Long attachmentId = (Long) attachment.get(ATTACHMENT_ID_KEY);
      Long rowId = (Long) attachment.get(REL_OBJECT_ID_KEY);
      String globalId = (String) attachment.get(REL_GLOBAL_ID_KEY);

      DeleteAttachmentsInput attachmentInput = new DeleteAttachmentsInput();
      attachmentInput.setAttachmentIds(new long[] { attachmentId });
      attachmentInput.setObjectId(rowId);
      
      DeleteAttachmentsTask deleteAttTask = new DeleteAttachmentsTask(attachmentInput, getServiceUrl(), credentials);
      FeatureEditResult[] results = deleteAttTask.deleteAttachments();
      for (FeatureEditResult result : results) {
        if(!result.isSuccess()) {
          GeodatabaseEditError error = new GeodatabaseEditError(rowId, globalId, result.getObjectId(), result.getGlobalId(),
            GeodatabaseEditError.EditOperation.DELETE, result.getError(), this.serviceLayerId, getTableName());
          errors.add(error);
          failureAttachmentIds.add(attachmentId);
        } else {
          successAttachmentIds.add(attachmentId);
          // Recording an ID for every success keeps successAttachmentNewIds as long as
          // successAttachmentIds, as acknowledgeAttachmentEdits needs.
          successAttachmentNewIds.add(result.getObjectId());
        }
      }
    }
    return errors;
  }

  /**
   * Sets the buffering factor to use with the cache extent when
   * {@link #queryFeatures queryFeatures} and {@link #queryIds queryIds} methods are
   * called in {@link FeatureRequestMode#ON_INTERACTION_CACHE ON_INTERACTION_CACHE} mode.
   * If the query geometry is within the buffered extent, the cache will be used and no query will be submitted to the
   * feature service.
   *
   * @param bufferFactor
   *          the factor to multiply the cached extent with; values not greater than 1.0 leave the extent unchanged.
   */
  public void setBufferFactor(double bufferFactor) {
    // The value is not validated; anything at or below 1.0 leaves the cache extent unbuffered.
    this.bufferFactor = bufferFactor;
  }

  /**
   * Returns the buffer factor currently set on the table.
   *
   * @return the buffer factor. Default value is 1.0.
   */
  public double getBufferFactor() {
    return bufferFactor;
  }

  /**
   * Clears the cache and fetches the features of the last fetched extent again.
   */
  public void refreshFeatures() {
    // Clears the cache, then refetches the last extent asynchronously; the fetch is not awaited,
    // so this returns before the cache is filled again.
    clearCache();
    // fetchFeatures synchronizes on cacheExtent again; Java monitors are reentrant, so that nested
    // lock by the same thread does not block.
    synchronized (cacheExtent) {
      // the cache extent stays empty until features have been fetched by extent
      if (!cacheExtent.isEmpty())
        fetchFeatures(null, new double[] { cacheExtent.getXMin(), cacheExtent.getYMin(), cacheExtent.getXMax(),
            cacheExtent.getYMax() }, 0);
    }
  }

  /**
   * Sets the expression used to filter features.
   *
   * @param definitionExpression the definition expression.
   */
  public void setDefinitionExpression(String definitionExpression) {
    this.definitionExpression = definitionExpression;
  }

  /**
   * Returns the current definition expression.
   *
   * @return the definition expression, or <code>null</code> if none is set.
   */
  public String getDefinitionExpression() {
    return definitionExpression;
  }

  /**
   * Sets the fields to <code>outFields</code>. The object ID field is added unless all fields are requested.
   * The table must be initialized.
   *
   * @param outFields The fields.
   */
  public void setOutFields(String[] outFields) {
    // Needs an initialized table because the object ID field comes from the initialized table.
    if (status != Status.INITIALIZED)
      throw new IllegalStateException(NOT_INITIALIZED_ERROR);

    if (outFields != null && outFields.length != 0) {
      List<String> fieldsList = new ArrayList<String>();
      for (String field : outFields) {
        // For example, {" NAME ", "TYPE"} with object ID field OBJECTID becomes {"NAME", "TYPE",
        // "OBJECTID"}, while {"*"} stays {"*"} because all fields already include it.
        fieldsList.add(field.trim());
      }

      String idField = getObjectIdField();
      if (com.esri.core.internal.util.TextUtils.isNotEmpty(idField) && !fieldsList.contains(idField)
          && !fieldsList.contains("*"))
        fieldsList.add(idField);

      this.outFields = fieldsList.toArray(new String[0]);
    } else {
      this.outFields = null;
    }
  }

  /**
   * Returns an array of fields to be included in the results returned from the server.
   *
   * @return an array of fields
   */
  public String[] getOutFields() {
    return outFields;
  }

  /** {@inheritDoc} */
  @Override
  public Future<FeatureResult> queryFeatures(QueryParameters params, final CallbackListener<FeatureResult> callback) {
    // The params object is changed in place: its out spatial reference is forced to the table's
    // before dispatch.
    if (status != Status.INITIALIZED)
      throw new IllegalStateException(NOT_INITIALIZED_ERROR);

    params.setOutSpatialReference(getSpatialReference());
    checkOutFields(params);

    Future<FeatureResult> result;
    // NO_CACHE always queries the service with refresh and spatial reference validation; CACHE
    // answers locally when queryByIds allows it and otherwise queries the service without refresh;
    // MANUAL answers only locally; UNDEFINED throws.
    switch (featureRequestMode) {
      case ON_INTERACTION_NO_CACHE:
        result = queryFeaturesFromService(params, true, true, callback);
        break;
      case ON_INTERACTION_CACHE:
        if (queryByIds(params))
          result = super.queryFeatures(params, callback);
        else
          result = queryFeaturesFromService(params, false, false, callback);
        break;
      case MANUAL_CACHE:
        result = super.queryFeatures(params, callback);
        break;
      default:
        throw new UnsupportedOperationException(String.format(UNSUPPORTED_MODE_FORMAT, featureRequestMode));
    }

    return result;
  }

  /**
   * True only when the query geometry lies inside the buffered cache extent and there is either no
   * where clause or no restricted out fields. For a cache of 0 to 100 with factor 1.0, a query
   * envelope from 10 to 20 without a where clause is answered locally, while the same query with a
   * where clause and out fields set goes to the service.
   */
  private boolean queryByIds(QueryParameters params) {
    if (params == null)
      return false;

    // must be within the cache extent
    boolean ret = isWithinCache(params.getGeometry(), params.getInSpatialReference());
    // must not have where clause unless returning all fields
    ret &= (!com.esri.core.internal.util.TextUtils.isNotEmpty(params.getWhere()) || outFields == null || outFields.length == 0);
    return ret;
  }

  /**
   * Projects the input geometry into the table's spatial reference when a different input spatial
   * reference is given, then tests containment in the buffered cache extent. This runs under the
   * cacheExtent monitor so fetchFeatures cannot change the extent mid-check, and a null geometry
   * or an empty cache gives false.
   */
  private boolean isWithinCache(Geometry inputGeometry, SpatialReference inputSR) {
    boolean ret = false;
    synchronized (cacheExtent) {
      if (cacheExtent != null && !cacheExtent.isEmpty() && inputGeometry != null) {
        SpatialReference objectSR = getSpatialReference();
        if (inputSR != null && !inputSR.equals(objectSR))
          inputGeometry = GeometryEngine.project(inputGeometry, inputSR, objectSR);
        Envelope inputExtent = bufferEnvelope(cacheExtent);
        ret = GeometryEngine.within(inputGeometry, inputExtent, objectSR);
      }
    }
    return ret;
  }

  /**
   * Imports the service response into the local cache, then answers by running the same query
   * against the local table, so the result also includes matching cached rows. Errors go to
   * onError and the Future yields null.
   */
  private Future<FeatureResult> queryFeaturesFromService(final QueryParameters params, final boolean refresh,
      final boolean validateSR, final CallbackListener<FeatureResult> callback) {

    return TaskExecutors.queryExecutor.submit(new Callable<FeatureResult>() {

      @Override
      public FeatureResult call() {
        try {
          fetchAndImportFeatures(params, refresh, validateSR);
          // queryFeaturesInner runs synchronously on this worker thread, after the import has
          // finished.
          FeatureResult featureResult = GeodatabaseFeatureServiceTable.super.queryFeaturesInner(params);
          if (callback != null)
            callback.onCallback(featureResult);
          return featureResult;
        } catch (Exception ex) {
          if (callback != null)
            callback.onError(ex);
        }
        return null;
      }
    });
  }

  /** {@inheritDoc} */
  @Override
  public Future<long[]> queryIds(QueryParameters params, final CallbackListener<long[]> callback) {
    // Same dispatch as queryFeatures, returning only object IDs.
    if (status != Status.INITIALIZED)
      throw new IllegalStateException(NOT_INITIALIZED_ERROR);

    params.setOutSpatialReference(getSpatialReference());
    checkOutFields(params);

    Future<long[]> result;
    switch (featureRequestMode) {
      case ON_INTERACTION_NO_CACHE:
        result = queryIdsFromService(params, true, true, callback);
        break;
      case ON_INTERACTION_CACHE:
        if (queryByIds(params))
          result = super.queryIds(params, callback);
        else
          result = queryIdsFromService(params, false, false, callback);
        break;
      case MANUAL_CACHE:
        result = super.queryIds(params, callback);
        break;
      default:
        throw new UnsupportedOperationException(String.format(UNSUPPORTED_MODE_FORMAT, featureRequestMode));
    }

    return result;
  }

  private Future<long[]> queryIdsFromService(final QueryParameters params, final boolean refresh,
      final boolean validateSR, final CallbackListener<long[]> callback) {

    return TaskExecutors.queryExecutor.submit(new Callable<long[]>() {

      @Override
      public long[] call() {
        try {
          fetchAndImportFeatures(params, refresh, validateSR);
          // Waits on the superclass Future with a null callback, so only this method's callback is
          // notified.
          long[] ids = GeodatabaseFeatureServiceTable.super.queryIds(params, null).get();
          if (callback != null)
            callback.onCallback(ids);
          return ids;
        } catch (Exception ex) {
          if (callback != null)
            callback.onError(ex);
        }
        return null;
      }
    });
  }

  /**
   * Returns attachment information and not the actual attachment data.
   *
   * @param oid           the feature ID for which attachments are returned.
   * @param callback      a callback method for the result of the attachment query.
   * @return a {@link java.util.concurrent.Future Future} Future object wrapping a list of AttachmentInfo.
   */
  @Override
  public Future<List<AttachmentInfo>> queryAttachmentInfos(final long oid,
      final CallbackListener<List<AttachmentInfo>> callback) {
    // Downloads the attachment infos of one feature, imports them, then returns the infos read
    // back from local storage; a rejected submission returns null instead of a Future.
    try {
      return TaskExecutors.queryExecutor.submit(new Callable<List<AttachmentInfo>>() {

        @Override
        public List<AttachmentInfo> call() {
          try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The request asks for a single feature, keyed by "objectIds".
            params.put("objectIds", oid);
            QueryAttachmentRequest request = new QueryAttachmentRequest(params, getServiceUrl(), credentials);
            InputStream attachmentsStream = request.execute();

            // With a null response nothing is imported, and whatever infos are already stored
            // locally are returned.
            importAttachmentInfos(oid, attachmentsStream);

            List<AttachmentInfo> attachmentInfo = getAttachmentInfos(oid);
            if (callback != null)
              callback.onCallback(attachmentInfo);
            return attachmentInfo;
          } catch (Exception ex) {
            if (callback != null)
              callback.onError(ex);
          }
          return null;
        }
      });
    } catch (RejectedExecutionException ex) {
      return null;
    }
  }

  /**
   * Retrieves an attachment.
   *
   * @param objectID          the object ID of the specified feature.
   * @param attachmentID      the attachment ID.
   * @param callback          a callback method for the result of the image retrieval.
   * @return a {@link java.util.concurrent.Future Future} object wrapping the return InputStream.
   */
  @Override
  public Future<InputStream> retrieveAttachment(final long objectID, final long attachmentID,
      final CallbackListener<InputStream> callback) {
    // Downloads one attachment, imports it into local storage and returns the stored copy rather
    // than the network stream.
    try {
      return TaskExecutors.queryExecutor.submit(new Callable<InputStream>() {

        @Override
        public InputStream call() {
          try {
            AttachmentRequest request = new AttachmentRequest(objectID, attachmentID, getServiceUrl(), credentials);
            InputStream image = request.execute();
            // A null response ends the task with null without calling either callback method.
            if (null == image) return null;

            importAttachment(objectID, attachmentID, image);
            InputStream imageResult = getAttachment(objectID, attachmentID);

            if (callback != null)
              callback.onCallback(imageResult);

            return imageResult;
          } catch (Exception ex) {
            if (callback != null)
              callback.onError(ex);
          }
          return null;
        }

      });
    } catch (RejectedExecutionException ex) {
      return null;
    }
  }
  
  /**
   * Frees the resources related to the feature service table.
   */
  public void dispose() {

    // Related tables share this geodatabase, so disposing any table that holds it disposes it for
    // all of them.
    if (!disposed) {
      disposed = true;
      if (geodatabase != null)
        geodatabase.dispose();
    }
  }

  /**
   * For example, base "svc" with layer 3 gives "svc/3".
   */
  public String getServiceUrl() {
    return serviceBaseUrl + "/" + this.serviceLayerId;
  }

  /**
   * Looks up the related table in the geodatabase by params.getRelationshipId(), requires that
   * table to be initialized, aligns the out spatial reference, then fetches with refresh and
   * validation. setDefaultOutFields changes the caller's params before the task is scheduled.
   */
  @Override
  public Future<Map<Long, FeatureResult>> queryRelated(final RelatedQueryParameters params, final CallbackListener<Map<Long, FeatureResult>> callback) {
    if (status != Status.INITIALIZED)
      throw new IllegalStateException(NOT_INITIALIZED_ERROR);

    setDefaultOutFields(params);

    return TaskExecutors.queryExecutor.submit(new Callable<Map<Long, FeatureResult>>() {

      @Override
      public Map<Long, FeatureResult> call() {
        try {
          int relatedTableId = params.getRelationshipId();
          // The table found must already be initialized; otherwise its own initialization error is
          // reported, or a generic message when it has none.
          GeodatabaseFeatureServiceTable table = (GeodatabaseFeatureServiceTable)  geodatabase.getServiceTable(relatedTableId);

          if (table == null) {
            throw new IllegalStateException(RELATED_TABLE_MISSING_ERROR);
          }
          if (table.status != Status.INITIALIZED) {
            String error = table.getInitializationError();
            if (error == null)
              error = RELATED_TABLE_INIT_ERROR;

            throw new Exception(error);
          }

          checkRelatedSpatialReference(params, table);

          Map<Long, FeatureResult> related = fetchRelatedRecords(params, table, true, true);
          if (callback != null) {
            callback.onCallback(related);
          }
          return related;
        } catch (Exception e) {

          if (callback != null) {
            callback.onError(e);
          }
          return null;
        }
      }
    });
  }

  /**
   * Disposes on garbage collection; dispose's guard makes this a no-op after an explicit dispose.
   */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    dispose();
  }

  /**
   * Copies the stream into a new file in the default temp directory in 4096-byte chunks and
   * returns null for a null stream; the input stream is left open for the caller to close.
   */
  private File writeToTempFile(InputStream inputStream, String name, String suffix) throws IOException {
    if(inputStream == null) {
      return null;
    }
    
    // write input stream to temp file
    File tempFile =  File.createTempFile(name, suffix);
    // The output stream is closed in finally even when a read or write fails.
    OutputStream outputStream = new FileOutputStream(tempFile);
    try {
      int read = 0;
      byte[] bytes = new byte[4096];

      while ((read = inputStream.read(bytes)) != -1) {
        outputStream.write(bytes, 0, read);
      }
    } finally {
      if (outputStream != null)
        outputStream.close();
    }
    
    return tempFile;
  }

  /**
   * Spools the response to a temp file because the native import reads from a path; the import
   * holds lock, and the stream is closed and the file deleted in finally even when the import
   * throws.
   */
  private void importFeatures(InputStream inputStream, int layerId, boolean refresh, boolean validateSR) throws IOException {
    if(inputStream == null) {
      return;
    }
    
    // write input stream to temp file
    File tempFile = null;
    try {
      tempFile = writeToTempFile(inputStream, "EsriFeatures", ".json");
      
      synchronized (lock) {
        importFeaturesFromFile(tempFile.getAbsolutePath(), layerId, refresh, validateSR);
      }
    } finally {
      if(inputStream != null) {
        inputStream.close();
      }
      
      // delete temp file
      if (tempFile != null)
        tempFile.delete();        
    }
  }
  
  /**
   * Same spool, import and clean-up sequence as importFeatures, for one feature's attachment
   * infos.
   */
  private void importAttachmentInfos(long objectId, InputStream inputStream) throws IOException {
    if (inputStream == null) {
      return;
    }

    // write input stream to temp file
    File tempFile = null;
    try {
      tempFile = writeToTempFile(inputStream, "EsriAttachmentInfos", ".json");
      
      synchronized (lock) {
        importAttachmentInfosFromFile(objectId, tempFile.getAbsolutePath());
      }

    } finally {
      if (inputStream != null)
        inputStream.close();

      if (tempFile != null)
        tempFile.delete();        
    }
  }
  
  /**
   * Same spool, import and clean-up sequence, writing the raw attachment bytes with a .byte
   * suffix.
   */
  private void importAttachment(long objectId, long attachmentId, InputStream inputStream) throws IOException {
    if (inputStream == null) {
      return;
    }

    // write input stream to temp file
    File tempFile = null;
    try {
      tempFile = writeToTempFile(inputStream, "EsriAttachment", ".byte");
      
      synchronized (lock) {
        importAttachmentFromFile(objectId, attachmentId, tempFile.getAbsolutePath());
      }

    } finally {
      if (inputStream != null)
        inputStream.close();

      if (tempFile != null)
        tempFile.delete();        
    }
  }

  private void importFeaturesFromFile(String filePath, int layerId, boolean refresh, boolean validateSR) throws IOException {
    // deleteAllPendingEdits is passed as true on every import made through this method; refresh
    // and validateSR are forwarded unchanged.
    nativeImportFeaturesByFilePath(getHandle(), layerId, filePath, true, refresh, validateSR);
  }

  private void importAttachmentInfosFromFile(long objectId, String filePath) throws IOException {
    // A null path skips the native call.
    if (null != filePath) {
      nativeImportAttachmentInfosByFilePath(getHandle(), serviceLayerId, objectId, filePath);
    }
  }

  private void importAttachmentFromFile(long objectId, long attachmentId, String filePath) {

    if (null != filePath) {
      nativeImportAttachmentByFilePath(getHandle(), serviceLayerId, objectId, attachmentId, filePath);
    }
  }

  /**
   * Each getter reads the native JSON of pending attachment edits for this layer and turns it into
   * one map per attachment.
   */
  protected List<Map<String, Object>> getAddedAttachments() {
    return parseFeatures(nativeGetInsertedAttachmentJSONMap(getHandle(), serviceLayerId));
  }

  protected List<Map<String, Object>> getDeletedAttachments() {
    return parseFeatures(nativeGetDeletedAttachmentJSONMap(getHandle(), serviceLayerId));
  }

  protected List<Map<String, Object>> getUpdatedAttachments() {
    return parseFeatures(nativeGetUpdatedAttachmentJSONMap(getHandle(), serviceLayerId));
  }

  /**
   * Collects each value found under an "attachment" member inside the "attachmentattributes" array
   * into a typed map. A null string gives an empty list, a document that does not start with an
   * object gives null, and parse errors are rethrown as RuntimeException.
   */
  private List<Map<String, Object>> parseFeatures(String stringJSON) {
    final String ATTACHMENT_ATTRIBUTES = "attachmentattributes";
    final String ATTACHMENT = "attachment";
    List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
    if (stringJSON != null) {
      try {
        JsonParser parser = GeometryJsonUtils.createStringParser(stringJSON);
        if (!GeometryJsonUtils.isStartObject(parser))
          return null;
        while(parser.nextToken() != JsonToken.END_OBJECT) {
          String fieldKey = parser.getCurrentName();
          if (ATTACHMENT_ATTRIBUTES.equals(fieldKey)) {
            while(parser.nextToken() != JsonToken.END_ARRAY) {
              String featureFieldKey = parser.getCurrentName();
              if (ATTACHMENT.equals(featureFieldKey)) {
                parser.nextToken();
                mapList.add(GeometryJsonUtils.readTypedMapList(parser));
              }
            }
          }
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return mapList;
  }
  
  /**
   * Reads one related-record group from the parser's current START_OBJECT and returns each element
   * of its relatedRecords array re-serialized as compact JSON; other members are skipped, and it
   * returns null when the parser is not on an object.
   */
  private static class RelatedRecordsReader {
    public static List<String> readRelatedRecords(final JsonParser jsonParser) throws JsonParseException, IOException {
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        return null;
      }
      List<String> resultList = new ArrayList<String>();

      while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String key = jsonParser.getCurrentName();
        jsonParser.nextToken();

        if(RELATED_RECORDS_KEY.equals(key)) {
          if(jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            continue;
          }
          while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // readTree consumes the whole element and leaves the parser on its last token, so the
            // next nextToken call moves to the following element or the array end.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(jsonParser);
            String json = node.toString();
            resultList.add(json);
          }
        } else {
          jsonParser.skipChildren();
        }
      }

      return resultList;
    }
  }

  /**
   * Looks up the given object ID in this table.
   *
   * @param addressObjectID the object ID to look up.
   * @return the matching object ID of this table.
   * @throws IllegalArgumentException if no feature of this table matches the object ID.
   */
  public long lookupObjectID(long addressObjectID){
    // Asks the native layer which of the given IDs exist and returns the first match for the
    // single ID given; a null or empty answer raises IllegalArgumentException.
    final long objIDs[] = new long[1];
    objIDs[0] = addressObjectID;
    final long existingObjectIDs[] = nativeCheckIDs(getHandle(), serviceLayerId, objIDs);
    if (null == existingObjectIDs || 0 == existingObjectIDs.length)
      throw new IllegalArgumentException("Object ID does not match a feature in the table.");
    return existingObjectIDs[0];
  }

  /**
   * Native methods; each receives the geodatabase handle from getHandle() and a layer ID.
   */
  native boolean nativeFeatureHasNoAttachments(long handle, int layerId, long rowId);

  /**
   * refresh and validateSR arrive from the fetch paths; deleteAllPendingEdits is set by
   * importFeaturesFromFile.
   */
  native void nativeImportFeaturesByFilePath(long handle, int layerId, String filePath, boolean deleteAllPendingEdits, boolean refresh, boolean validateSR);

  native void nativeImportAttachmentInfosByFilePath(long handle, int layerId, long rowId, String filePath);

  native void nativeImportAttachmentByFilePath(long handle, int layerId, long rowId, long attachmentId, String filePath);

  /**
   * alsoDeleteAttachments is true when called from clearCache.
   */
  native void nativeDeleteAllRows(long handleLong, int layerId, boolean alsoDeleteAttachments);

  /**
   * The returned upload ID must be handed to nativeAcknowledgeServiceFeatureEdits to close the
   * session.
   */
  native long nativeStartUploadFeatures(long handle, int layerId);

  native void nativeAcknowledgeServiceFeatureEdits(long handle, int layerId, long uploadId, long[] successfulEditRowIds, long[] successfulEditNewRowIds, long[] failureEditRowIds);

  /**
   * The returned upload ID must be handed to nativeAcknowledgeServiceAttachmentEdits to close the
   * session.
   */
  native long nativeStartUploadAttachments(long handle, int layerId);

  native void nativeAcknowledgeServiceAttachmentEdits(long handle, int layerId, long uploadId, long[] successfulEditRowIds, long[] successfulEditNewRowIds, long[] failureEditRowIds);

  /**
   * These return JSON strings that parseFeatures turns into attachment maps.
   */
  native String nativeGetInsertedAttachmentJSONMap(long handle, int layerId);

  native String nativeGetDeletedAttachmentJSONMap(long handle, int layerId);

  native String nativeGetUpdatedAttachmentJSONMap(long handle, int layerId);
}
