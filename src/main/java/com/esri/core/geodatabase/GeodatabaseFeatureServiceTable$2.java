/*
 * Callable that queries the features related to this table through one relationship and returns
 * them in a map keyed by Long. It resolves the related table from the relationship id and
 * initializes it synchronously if it is still UNINITIALIZED. The table must end up INITIALIZED.
 * The query then goes to access$7000 with cache flags chosen from the related table's
 * FeatureRequestMode. Failures are rethrown after the callback is notified: an Exception produces
 * onError and onCallback(null), while any other Throwable produces only onCallback(null).
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.util.Map;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$2
    implements Callable {
  final GeodatabaseFeatureServiceTable this$0;
  final RelatedQueryParameters val$relatedQueryParams;
  final CallbackListener val$callback;

  GeodatabaseFeatureServiceTable$2(GeodatabaseFeatureServiceTable paramGeodatabaseFeatureServiceTable, RelatedQueryParameters paramRelatedQueryParameters, CallbackListener paramCallbackListener) {
    this.this$0 = paramGeodatabaseFeatureServiceTable;
    this.val$relatedQueryParams = paramRelatedQueryParameters;
    this.val$callback = paramCallbackListener;
  }

  @Override
  public Object call() throws Exception {
    return queryRelatedFeatures();
  }

  public Map<Long, FeatureResult> queryRelatedFeatures() throws Exception {
    Map<Long, FeatureResult> localResult;
    try {
      try {
        // A thread interrupted before any work is reported as an InterruptedException through the
        // same failure path.
        if (Thread.currentThread().isInterrupted()) {
          throw new InterruptedException();
        }
        Relationship localRelationship = this.this$0.getRelationship(this.val$relatedQueryParams.getRelationshipId());
        // A missing relationship and a relationship with no related table both lead to the
        // IllegalStateException below.
        GeodatabaseFeatureServiceTable localGeodatabaseFeatureServiceTable = localRelationship != null ?
          (GeodatabaseFeatureServiceTable)localRelationship.getRelatedTable() : null;

        if (localGeodatabaseFeatureServiceTable == null) {
          throw new IllegalStateException("Related table does not exist. Unable to import features.");
        }

        if (localGeodatabaseFeatureServiceTable.getStatus() == GeodatabaseFeatureServiceTable.Status.UNINITIALIZED)
        {
          localGeodatabaseFeatureServiceTable.initialize();
        }

        // This is checked again after initialize because initialization can leave the table in a
        // state other than INITIALIZED.
        if (localGeodatabaseFeatureServiceTable.getStatus() != GeodatabaseFeatureServiceTable.Status.INITIALIZED) {
          throw new IllegalStateException("Failed to initialize related table.");
        }

        // The caller's parameters object is modified so that results come back in this table's
        // spatial reference.
        this.val$relatedQueryParams.setOutSpatialReference(this.this$0.getSpatialReference());

        GeodatabaseFeatureServiceTable.FeatureRequestMode localFeatureRequestMode = localGeodatabaseFeatureServiceTable.getFeatureRequestMode();
        switch (localFeatureRequestMode)
        {
        case MANUAL_CACHE:
        case ON_INTERACTION_CACHE:
        case ON_INTERACTION_NO_CACHE:
          // noCache is true only for ON_INTERACTION_NO_CACHE and is passed for both boolean
          // arguments; MANUAL_CACHE and ON_INTERACTION_CACHE pass false twice.
          boolean noCache = localFeatureRequestMode == GeodatabaseFeatureServiceTable.FeatureRequestMode.ON_INTERACTION_NO_CACHE;
          localResult = GeodatabaseFeatureServiceTable.access$7000(this.this$0, this.val$relatedQueryParams, localGeodatabaseFeatureServiceTable, noCache, noCache);
          break;
        // Any other request mode is rejected through the failure path.
        default:
          throw new UnsupportedOperationException(String.format("Operation not supported for FeatureRequestMode %s.", this.this$0.featureRequestMode));
        }
      } catch (Exception localException) {
        if (this.val$callback != null) this.val$callback.onError(localException);
        throw localException;
      }
    } catch (Throwable localThrowable) {
      if (this.val$callback != null) this.val$callback.onCallback(null);
      throw localThrowable;
    }

    if (this.val$callback != null) this.val$callback.onCallback(localResult);
    return localResult;
  }
}
