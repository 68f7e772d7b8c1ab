/*
 * When run on an initialized layer, passes the handle, the query's object ids and its geometry as
 * an Esri shape (or null) to nativeQueryOIDs. It hands the returned int array to the listener
 * unchanged. An uninitialized layer produces an UnsupportedOperationException on onError. Any
 * exception is logged and also sent to onError.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.ags.query.Query;

import java.util.ArrayList;

class ArcGISFeatureLayer$8 implements Runnable {
   final ArcGISFeatureLayer layer;
   final long handle;
   final Query query;
   final CallbackListener listener;

   ArcGISFeatureLayer$8(ArcGISFeatureLayer layer, long handle, Query query, CallbackListener listener) {
      this.layer = layer;
      this.handle = handle;
      this.query = query;
      this.listener = listener;
   }

   @Override
   public void run() {
      try {
         if(this.layer.isInitialized()) {
            ArrayList fields = new ArrayList();
            String field = this.layer.G;
            // The layer's G value is added only when it is non-null and non-empty.
            if(field != null && field.length() > 0) {
               fields.add(this.layer.G);
            }

            int[] objectIds = this.layer.nativeQueryOIDs(this.handle, this.query.getObjectIds(),
                  this.query.getGeometry() == null ? null : GeometryEngine.geometryToEsriShape(this.query.getGeometry()),
                  this.layer.getObjectIdField());
            this.listener.onCallback(objectIds);
         } else {
            this.listener.onError(new UnsupportedOperationException("Layer is not initialized."));
         }
      } catch (Exception e) {
         Log.e("ArcGIS", "query Cached FeaturesID Failed.", e);
         this.listener.onError(e);
      }

   }
}
