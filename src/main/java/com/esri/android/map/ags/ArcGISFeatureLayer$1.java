/*
 * Runnable that calls the feature layer's initLayer on whatever thread executes it.
 */
package com.esri.android.map.ags;

class ArcGISFeatureLayer$1 implements Runnable {
   final ArcGISFeatureLayer layer;

   ArcGISFeatureLayer$1(ArcGISFeatureLayer layer) {
      this.layer = layer;
   }

   @Override
   public void run() {
      this.layer.initLayer();
   }
}
