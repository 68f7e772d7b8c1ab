/*
 * Callable that runs a table query through access$7400, passing the query, the reset flag and
 * true, and reports the outcome as a Boolean. On an Exception the callback sees onError and then
 * onCallback(FALSE), and the exception is rethrown. On success the callback sees onCallback(TRUE)
 * and TRUE is returned.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$5
    implements Callable {
  final GeodatabaseFeatureServiceTable this$0;
  final QueryParameters val$query;
  final boolean val$reset;
  final CallbackListener val$callback;

  GeodatabaseFeatureServiceTable$5(GeodatabaseFeatureServiceTable paramGeodatabaseFeatureServiceTable, QueryParameters paramQueryParameters, boolean paramBoolean, CallbackListener paramCallbackListener) {
    this.this$0 = paramGeodatabaseFeatureServiceTable;
    this.val$query = paramQueryParameters;
    this.val$reset = paramBoolean;
    this.val$callback = paramCallbackListener;
  }

  @Override
  public Object call() throws Exception {
    return runQuery();
  }

  public Boolean runQuery() throws Exception {
    Boolean localBoolean = Boolean.TRUE;
    try {
      // A thread that is already interrupted is turned into a failure instead of running the
      // query.
      if (Thread.currentThread().isInterrupted()) {
        throw new InterruptedException();
      }
      com.esri.core.geodatabase.GeodatabaseFeatureServiceTable.access$7400(this.this$0, this.val$query, this.val$reset, true);
    } catch (Exception localException) {
      localBoolean = Boolean.FALSE;
      if (this.val$callback != null) this.val$callback.onError(localException);
      throw localException;
    } finally {
      // The finally block sends onCallback on both paths, after onError when there was one.
      if (this.val$callback != null) this.val$callback.onCallback(localBoolean);
    }
    return localBoolean;
  }
}
