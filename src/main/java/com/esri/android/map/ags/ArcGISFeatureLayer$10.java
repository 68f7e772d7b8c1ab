/*
 * Adapts an edit task's completion to a CallbackListener. onCompletion casts the result to a
 * FeatureEditResult array and passes it to handleCompletion, which forwards it to the listener.
 * Errors go to the listener and are also logged as warnings.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;

class ArcGISFeatureLayer$10 implements TaskListener<FeatureEditResult[]> {
   final ArcGISFeatureLayer layer;
   final String text;
   final CallbackListener listener;

   ArcGISFeatureLayer$10(ArcGISFeatureLayer layer, String text, CallbackListener listener) {
      this.layer = layer;
      this.text = text;
      this.listener = listener;
   }

   @Override
   public void onCompletion(short status, Object result) {
      this.handleCompletion(status, (FeatureEditResult[]) result);
   }

   @Override
   public void onError(Throwable error) {
      this.listener.onError(error);
      Log.w("ArcGIS", error);
   }

   public void handleCompletion(short status, FeatureEditResult[] results) {
      // Only status 1 reaches the listener; any other status produces no callback at all.
      if(status == 1) {
         this.listener.onCallback(results);
      }

   }
}
