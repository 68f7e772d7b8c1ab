/*
 * Receives the result of one combined edit of added, updated and deleted graphics. The three
 * arrays given at construction are held until completion. On status 1 they are passed, with the
 * two-dimensional result array and the listener, to the layer's a method, and only then does the
 * listener get the results. Errors reach the listener and are logged as warnings.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.Graphic;

class ArcGISFeatureLayer$2 implements TaskListener<FeatureEditResult[][]> {
   final ArcGISFeatureLayer layer;
   final String text;
   final CallbackListener listener;
   final Graphic[] addGraphics;
   final Graphic[] updateGraphics;
   final Graphic[] deleteGraphics;

   ArcGISFeatureLayer$2(ArcGISFeatureLayer layer, String text, CallbackListener listener, Graphic[] addGraphics, Graphic[] updateGraphics, Graphic[] deleteGraphics) {
      this.layer = layer;
      this.text = text;
      this.listener = listener;
      this.addGraphics = addGraphics;
      this.updateGraphics = updateGraphics;
      this.deleteGraphics = deleteGraphics;
   }

   @Override
   public void onCompletion(short status, Object result) {
      this.handleCompletion(status, (FeatureEditResult[][]) result);
   }

   @Override
   public void onError(Throwable error) {
      this.listener.onError(error);
      Log.w("ArcGIS", error);
   }

   public void handleCompletion(short status, FeatureEditResult[][] results) {
      // Any other status calls neither the layer nor the listener, so the held graphics are never
      // applied.
      if(status == 1) {
         this.layer.a(this.addGraphics, this.updateGraphics, this.deleteGraphics, results, this.listener);
         this.listener.onCallback(results);
      }

   }
}
