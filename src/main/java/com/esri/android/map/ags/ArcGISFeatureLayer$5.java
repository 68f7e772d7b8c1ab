/*
 * Query-task listener that, on status 1, first passes the FeatureSet to the layer's b method and
 * then gives the same set to the listener. Any other status does nothing. Errors go to the
 * listener and are logged as warnings, without calling the layer.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

class ArcGISFeatureLayer$5 implements TaskListener {
   final ArcGISFeatureLayer layer;
   final String text;
   final CallbackListener listener;

   ArcGISFeatureLayer$5(ArcGISFeatureLayer layer, String text, CallbackListener listener) {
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
         this.listener.onCallback(featureSet);
      }

   }
}
