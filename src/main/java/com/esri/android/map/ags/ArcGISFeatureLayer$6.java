/*
 * Query-task listener that, on status 1, gives the FeatureSet to the layer's b method and then
 * passes the listener and the set together to the layer's a method, rather than calling the
 * listener itself. Any other status does nothing. Errors go to the listener and are logged as
 * warnings.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

class ArcGISFeatureLayer$6 implements TaskListener {
   final ArcGISFeatureLayer layer;
   final String text;
   final CallbackListener listener;

   ArcGISFeatureLayer$6(ArcGISFeatureLayer layer, String text, CallbackListener listener) {
      this.layer = layer;
      this.text = text;
      this.listener = listener;
   }

   @Override
   public void onCompletion(short status, Object result) {
      this.handleCompletion(status, (FeatureSet) result);
   }

   @Override
   public void onError(Throwable error) {
      this.listener.onError(error);
      Log.w("ArcGIS", error);
   }

   public void handleCompletion(short status, FeatureSet featureSet) {
      if(status == 1) {
         this.layer.b(featureSet);
         this.layer.a(this.listener, featureSet);
      }

   }
}
