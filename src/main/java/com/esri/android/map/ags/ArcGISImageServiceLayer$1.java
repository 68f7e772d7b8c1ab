/*
 * Runnable that calls the image service layer's initLayer on whatever thread executes it.
 */
package com.esri.android.map.ags;

class ArcGISImageServiceLayer$1 implements Runnable {
   final ArcGISImageServiceLayer layer;

   ArcGISImageServiceLayer$1(ArcGISImageServiceLayer layer) {
      this.layer = layer;
   }

   @Override
   public void run() {
      this.layer.initLayer();
   }
}
