/*
 * Timer task that logs that features expired and then calls the layer's c method with the layer's
 * isAutoRefreshOnExpiration setting.
 */
package com.esri.android.map.ags;

import android.util.Log;

import java.util.TimerTask;

class ArcGISFeatureLayer$4 extends TimerTask {
   final ArcGISFeatureLayer layer;

   ArcGISFeatureLayer$4(ArcGISFeatureLayer layer) {
      this.layer = layer;
   }

   @Override
   public void run() {
      Log.i("ArcGIS", "Features expired.");
      this.layer.c(this.layer.isAutoRefreshOnExpiration());
   }
}
