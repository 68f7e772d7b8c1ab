/*
 * Runs a query in native code against the features the layer already holds. It gets graphic ids
 * from nativeQueryFeaturesGID for the query's object ids and geometry. It then looks each id up
 * with getGraphic and wraps the graphics found in a FeatureSet in the layer's spatial reference.
 * The result, an uninitialized layer and any exception are all reported through the listener.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.ags.query.Query;

import java.util.ArrayList;

class ArcGISFeatureLayer$7 implements Runnable {
   final ArcGISFeatureLayer layer;
   final long handle;
   final Query query;
   final CallbackListener listener;

   ArcGISFeatureLayer$7(ArcGISFeatureLayer layer, long handle, Query query, CallbackListener listener) {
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
            // Collects the out fields from the layer's w up to the first "*" entry. For {"NAME",
            // "*", "AREA"} only NAME is added, and a null entry is kept.
            if(this.layer.w.outFields != null) {
               String[] outFields = this.layer.w.outFields;
               int count = outFields.length;

               for(int i = 0; i < count; ++i) {
                  String field = outFields[i];
                  if(field != null && field.equals("*")) {
                     break;
                  }

                  fields.add(field);
               }
            }

            ArcGISFeatureLayer layer = this.layer;
            long handle = this.handle;
            int[] objectIds = this.query.getObjectIds();
            Geometry geometry = this.query.getGeometry();
            FeatureSet featureSet = null;
            // The query geometry is converted to an Esri shape only when it is present; otherwise
            // null is passed.
            int[] graphicIds = layer.nativeQueryFeaturesGID(handle, objectIds,
                  geometry == null ? null : GeometryEngine.geometryToEsriShape(this.query.getGeometry()),
                  this.layer.getObjectIdField());
            if(graphicIds != null && graphicIds.length > 0) {
               ArrayList graphics = new ArrayList();
               int idCount = graphicIds.length;

               for(int i = 0; i < idCount; ++i) {
                  // An id with no matching graphic is skipped, so the set can hold fewer graphics
                  // than there are ids.
                  Graphic graphic = this.layer.getGraphic(graphicIds[i]);
                  if(graphic != null) {
                     graphics.add(graphic);
                  }
               }

               if(!graphics.isEmpty()) {
                  featureSet = new FeatureSet();
                  featureSet.setSpatialReference(this.layer.getSpatialReference());
                  featureSet.setGraphics((Graphic[])graphics.toArray(new Graphic[0]));
               }
            }

            // featureSet is still null when no ids come back or none of them resolve to a graphic,
            // so the listener receives null rather than an empty set.
            this.listener.onCallback(featureSet);
         } else {
            this.listener.onError(new UnsupportedOperationException("Layer is not initialized."));
         }
      } catch (Exception e) {
         Log.e("ArcGIS", "query Cached Features Failed.", e);
         this.listener.onError(e);
      }

   }
}
