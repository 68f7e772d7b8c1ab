/*
 * Callable that initializes the owning table on demand and reports the outcome. It calls
 * getNoVersion only while the table's status is UNINITIALIZED. An Exception or Error goes to the
 * table's access$7600 helper and to the callback's onError. Afterwards the callback receives the
 * table's current status, and the same status is returned.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$1
    implements Callable {
  final GeodatabaseFeatureServiceTable this$0;
  final CallbackListener val$callback;

  GeodatabaseFeatureServiceTable$1(GeodatabaseFeatureServiceTable paramGeodatabaseFeatureServiceTable, CallbackListener paramCallbackListener) {
    this.this$0 = paramGeodatabaseFeatureServiceTable;
    this.val$callback = paramCallbackListener;
  }

  @Override
  public Object call() throws Exception {
    return initializeTable();
  }

  public GeodatabaseFeatureServiceTable.Status initializeTable() throws Exception {
    try {
      // Any status other than UNINITIALIZED skips the work, so repeated calls only report the
      // current status.
      if (this.this$0.status == GeodatabaseFeatureServiceTable.Status.UNINITIALIZED) {
        this.this$0.getNoVersion();
      }
    }
    catch (Exception localException) {
      GeodatabaseFeatureServiceTable.access$7600(this.this$0, localException);
      if (this.val$callback != null)
        this.val$callback.onError(localException);
    } catch (Error localError) {
      // Errors are wrapped so they are reported like any other failure
      Exception wrappedException = new Exception(localError);
      wrappedException.fillInStackTrace();
      GeodatabaseFeatureServiceTable.access$7600(this.this$0, wrappedException);
      if (this.val$callback != null) this.val$callback.onError(wrappedException);
    }
    // This also runs after a failure, so a failed initialization produces onError followed by
    // onCallback with the status.
    if (this.val$callback != null) this.val$callback.onCallback(this.this$0.status);

    return this.this$0.status;
  }
}
