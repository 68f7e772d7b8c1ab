/*
 * Callable that requests features from the service for an optional bounding box and hands the
 * response to the table through access$7500. It builds a FeatureQueryBuilder with an intersects
 * relationship, the table's spatial reference, out fields and a where clause. It then runs a
 * QueryRequest with the table's credentials and returns null. Interrupts restore the thread's
 * flag, other exceptions go to a_2.a, and the response stream is closed in the finally block.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.internal.tasks.ags.QueryRequest;
import com.esri.core.internal.tasks.ags.query.FeatureQueryBuilder;
import com.esri.core.tasks.SpatialRelationship;
import com.google.a.a.a.a.a.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$4
    implements Callable {
  final GeodatabaseFeatureServiceTable this$0;
  final double[] val$boundsCoords;
  final long[] val$oids;

  GeodatabaseFeatureServiceTable$4(GeodatabaseFeatureServiceTable paramGeodatabaseFeatureServiceTable, double[] paramArrayOfDouble, long[] paramArrayOfLong) {
    this.this$0 = paramGeodatabaseFeatureServiceTable;
    this.val$boundsCoords = paramArrayOfDouble;
    this.val$oids = paramArrayOfLong;
  }

  @Override
  public Object call() throws Exception {
    return queryFeatures();
  }

  public Void queryFeatures()
  {
    InputStream localInputStream = null;
    try {
      FeatureQueryBuilder queryBuilder = new FeatureQueryBuilder();
      // With a null bounds array the query has no geometry. Otherwise the array's first four
      // values go in order to the Envelope constructor, and the envelope passes through
      // access$4900 before being set.
      if (this.val$boundsCoords != null) {
        Envelope localEnvelope = new Envelope(this.val$boundsCoords[0], this.val$boundsCoords[1], this.val$boundsCoords[2], this.val$boundsCoords[3]);

        queryBuilder.setGeometry(GeodatabaseFeatureServiceTable.access$4900(this.this$0, localEnvelope));
      }

      if (this.this$0.spatialReference != null) {
        queryBuilder.setOutSpatialReference(this.this$0.spatialReference);
        queryBuilder.setInSpatialReference(this.this$0.spatialReference);
      }

      queryBuilder.setSpatialRelationship(SpatialRelationship.INTERSECTS);
      // A null or empty outFields array falls back to "*", which requests every field.
      if ((this.this$0.outFields != null) && (this.this$0.outFields.length > 0)) {
        queryBuilder.setOutFields(this.this$0.outFields);
      }
      else {
        queryBuilder.setOutFields(new String[] { "*" });
      }

      String whereClause = null;
      // Only ON_INTERACTION_CACHE excludes the given object ids, using the clause that
      // buildNotInClause builds from oids.
      if (this.this$0.featureRequestMode == GeodatabaseFeatureServiceTable.FeatureRequestMode.ON_INTERACTION_CACHE)
      {
        whereClause = this.this$0.buildNotInClause(this.val$oids);
      }

      if ((this.this$0.definitionExpression != null) && (!this.this$0.definitionExpression.isEmpty())) {
        // With definition expression D and exclusion clause C, the where clause becomes "D AND C".
        // With only one of them it is that one alone, and with neither it stays null.
        if ((whereClause != null) && (!whereClause.isEmpty()))
          whereClause = this.this$0.definitionExpression + " AND " + whereClause;
        else {
          whereClause = this.this$0.definitionExpression;
        }

      }

      queryBuilder.setWhere(whereClause);
      String serviceUrl = this.this$0.getServiceUrl();
      if (!Thread.currentThread().isInterrupted()) {
        QueryRequest queryRequest = new QueryRequest(queryBuilder, serviceUrl, this.this$0.credentials);
        localInputStream = queryRequest.execute();
        // The interrupt is checked again after the request, so a response that arrives after an
        // interrupt is not stored. The third argument is true only for ON_INTERACTION_NO_CACHE.
        if (!Thread.currentThread().isInterrupted())
          GeodatabaseFeatureServiceTable.access$7500(this.this$0, localInputStream, this.this$0.serviceLayerId, this.this$0.featureRequestMode == GeodatabaseFeatureServiceTable.FeatureRequestMode.ON_INTERACTION_NO_CACHE, false);
      }
    }
    catch (InterruptedIOException localInterruptedIOException)
    {
      if (localInterruptedIOException.getCause() instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
    }
    catch (InterruptedException localInterruptedException)
    {
      Thread.currentThread().interrupt();
    }
    catch (Exception localException) {
      a_2.a(localException);
    }
    finally
    {
      // The stream is closed even when storing failed, and a close failure goes to a_2.a instead
      // of propagating.
      if (localInputStream != null) try {
          localInputStream.close();
        } catch (IOException localIOException) {
          a_2.a(localIOException);
        }
    }

    return null;
  }
}
