/*
 * Dynamic map layer that draws images from an image service. Construction wraps the given
 * parameters in a new ImageServiceParameters and, by default, queues initLayer on the service
 * executor. initLayer creates the native handle and loads the service description into
 * serviceInfo. From that description it sets the name, scale range, extents and spatial reference,
 * or it records a failure status. getImage builds a fresh request from the layer's current state
 * for each extent drawn, and most getters return 0 or null until serviceInfo is loaded.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.android.map.DynamicLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.k;
import com.esri.core.internal.tasks.ags.l;
import com.esri.core.internal.tasks.ags.s;
import com.esri.core.internal.util.d;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.MosaicRule;
import com.esri.core.map.RasterFunction;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import org.codehaus.jackson.JsonParser;

public class ArcGISImageServiceLayer extends DynamicLayer implements TimeAwareLayer {
   /**
    * Layer-owned parameter object built from the constructor argument. The band, format, mosaic
    * and rendering setters write into it, and getImage sends it with each request.
    */
   private final ImageServiceParameters imageParameters;
   private String layerDefinitionOverride;
   /**
    * Derived from layerDefinitionOverride by setLayerDefinitionOverride. It is null when there is
    * no override or the override carries no expression.
    */
   private String definitionExpression;
   /**
    * Loaded by initLayer. It stays null before initialization or after a failed load, which the
    * getters below check for.
    */
   private com.esri.core.internal.value.a_2 serviceInfo;
   /**
    * Sent with image requests only while the service is time-aware.
    */
   private TimeExtent timeInterval;

   public ArcGISImageServiceLayer(String url, ImageServiceParameters parameters) {
      this(url, parameters, (UserCredentials)null, true);
   }

   public ArcGISImageServiceLayer(String url, ImageServiceParameters parameters, UserCredentials credentials) {
      this(url, parameters, credentials, true);
   }

   /**
    * With initialize false no load is queued, and the layer stays uninitialized until initLayer
    * runs.
    */
   public ArcGISImageServiceLayer(String url, ImageServiceParameters parameters, UserCredentials credentials, boolean initialize) {
      super(url);
      this.imageParameters = new ImageServiceParameters(parameters);
      this.credentials = credentials;
      if(initialize) {
         try {
            this.getServiceExecutor().submit(new ArcGISImageServiceLayer$1(this));
         } catch (RejectedExecutionException e) {
            return;
         }
      }

   }

   @Override
   protected void initLayer() {
      // A handle from an earlier attempt is reused rather than created again.
      if(this.nativeHandle == 0L) {
         this.nativeHandle = this.create();
      }

      // create can return 0. In that case the layer gets status -1000 and no service request is
      // made.
      if(this.nativeHandle == 0L) {
         this.changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
         Log.e("ArcGIS", "initialize fail : " + OnStatusChangedListener.STATUS.fromInt(-1000));
      } else {
         try {
            s infoTask = new s(this.getUrl(), this.credentials);
            this.serviceInfo = this.loadServiceInfo(infoTask);
            // A null description is turned into an exception so that it ends in the generic -1002
            // status below.
            if(this.serviceInfo == null) {
               throw new Exception("layer initialization failed due to invalid URL or credential");
            }

            // A name set before initialization is kept; only a null or empty name is replaced by
            // serviceInfo.d().
            if(this.getName() == null || this.getName().length() <= 0) {
               this.setName(this.serviceInfo.d());
            }

            // Extent and spatial reference both come from the same MapGeometry, and both stay null
            // when the service gives none.
            MapGeometry extent = this.serviceInfo.f();
            SpatialReference spatialReference;
            if(extent != null) {
               spatialReference = extent.getSpatialReference();
            } else {
               spatialReference = null;
            }

            Envelope fullExtent;
            if(extent != null) {
               fullExtent = (Envelope)extent.getGeometry();
            } else {
               fullExtent = null;
            }

            this.initializeMinMaxScale(this.serviceInfo.x(), this.serviceInfo.y());
            this.setFullExtent(fullExtent);
            this.setDefaultSpatialReference(spatialReference);
            // An initial extent set before initialization is treated as WGS 84 (4326) coordinates
            // and projected into the default spatial reference set just above. Otherwise the value
            // of serviceInfo.g() is used.
            if(this.getInitialExtent() == null) {
               this.setInitialExtent(this.serviceInfo.g());
            } else {
               this.setInitialExtent((Envelope)GeometryEngine.project(this.getInitialExtent(), SpatialReference.create(4326), this.getDefaultSpatialReference()));
            }

            super.initLayer();
         } catch (Exception e) {
            Log.e("ArcGIS", "url =" + this.getUrl(), e);
            // A security failure keeps its own code as the status. Every other failure, including
            // a missing description, maps to -1002.
            if(e instanceof EsriSecurityException) {
               EsriSecurityException securityException = (EsriSecurityException)e;
               this.changeStatus(OnStatusChangedListener.STATUS.fromInt(securityException.getCode()));
            } else {
               this.changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
            }
         }

      }
   }

   @Override
   protected byte[] getImage(int width, int height, Envelope extent) throws Exception {
      // A new parameter object and task are built on each call, so no request state carries over
      // between calls.
      l parameters = new l();
      k task = new k(parameters, this.getUrl(), this.credentials);
      parameters.c(this.isWrapAroundEnabled());
      parameters.a(this.getCenterMeridan());
      parameters.d(this.isCrossDateline());
      parameters.a(extent);
      parameters.b(this.getSpatialReference());
      parameters.a(width);
      parameters.b(height);
      parameters.a(this.imageParameters);
      parameters.a(this.getSpatialReference());
      parameters.a(this.serviceInfo);
      parameters.a(this.definitionExpression);
      // The time interval is sent only when the service has time info and an interval has been
      // set.
      if(this.isTimeAware() && this.timeInterval != null) {
         parameters.a(this.timeInterval);
      }

      return task.a();
   }

   /**
    * These setters only write into imageParameters and never call refresh, so a change shows up
    * only on the next image request.
    */
   public void setBandIds(int[] bandIds) {
      this.imageParameters.setBandIds(bandIds);
   }

   public int[] getBandIds() {
      return this.imageParameters.getBandIds();
   }

   public void setCompressionQuality(int quality) {
      this.imageParameters.setCompressionQuality(quality);
   }

   public int getCompressionQuality() {
      return this.imageParameters.getCompressionQuality();
   }

   public void setImageFormat(ImageServiceParameters.IMAGE_FORMAT format) {
      this.imageParameters.setFormat(format);
   }

   public ImageServiceParameters.IMAGE_FORMAT getImageFormat() {
      return this.imageParameters.getFormat();
   }

   public void setInterpolation(ImageServiceParameters.RSP interpolation) {
      this.imageParameters.setInterpolation(interpolation);
   }

   public ImageServiceParameters.RSP getInterpolation() {
      return this.imageParameters.getInterpolation();
   }

   public void setMosaicRule(MosaicRule rule) {
      this.imageParameters.setMosaicRule(rule);
   }

   public MosaicRule getMosaicRule() {
      return this.imageParameters.getMosaicRule();
   }

   public void setRenderingRule(RasterFunction function) {
      this.imageParameters.setRenderingRule(function);
   }

   public RasterFunction getRenderingRule() {
      return this.imageParameters.getRenderingRule();
   }

   public double getPixelSizeX() {
      double pixelSize;
      if(this.serviceInfo != null) {
         pixelSize = this.serviceInfo.i();
      } else {
         pixelSize = 0.0D;
      }

      return pixelSize;
   }

   public double getPixelSizeY() {
      double pixelSize;
      if(this.serviceInfo != null) {
         pixelSize = this.serviceInfo.j();
      } else {
         pixelSize = 0.0D;
      }

      return pixelSize;
   }

   public ImageServiceParameters.PIXEL_TYPE getPixelType() {
      ImageServiceParameters.PIXEL_TYPE pixelType;
      if(this.serviceInfo != null) {
         pixelType = this.serviceInfo.l();
      } else {
         pixelType = null;
      }

      return pixelType;
   }

   public int getBandCount() {
      int bandCount;
      if(this.serviceInfo != null) {
         bandCount = this.serviceInfo.k();
      } else {
         bandCount = 0;
      }

      return bandCount;
   }

   public String getCopyrightText() {
      String copyright;
      if(this.serviceInfo != null) {
         copyright = this.serviceInfo.o();
      } else {
         copyright = null;
      }

      return copyright;
   }

   /**
    * Returns the layer's own parameter object, not a copy, so changes made through it affect later
    * images just as the setters do.
    */
   public ImageServiceParameters getOptions() {
      return this.imageParameters;
   }

   /**
    * The previous expression is cleared first, so a null override, or JSON that yields no
    * LayerServiceInfo, leaves no definition expression.
    */
   public void setLayerDefinitionOverride(String layerDefinitionOverride) {
      this.definitionExpression = null;
      this.layerDefinitionOverride = layerDefinitionOverride;
      if(this.layerDefinitionOverride != null) {
         JsonParser parser = null;

         try {
            // The override is parsed as JSON into a LayerServiceInfo, and only its definition
            // expression is kept. A parse failure is rethrown unchecked, after the override string
            // has already been stored.
            parser = d.c(this.layerDefinitionOverride);
            LayerServiceInfo info = LayerServiceInfo.fromJson(parser);
            if(info != null) {
               this.definitionExpression = info.getDefinitionExpression();
            }
         } catch (Exception e) {
            throw new RuntimeException(e);
         } finally {
            // The parser is closed on every path, and any failure while closing it is ignored.
            if(parser != null) {
               try {
                  parser.close();
               } catch (IOException e) {
                  ;
               }
            }

         }
      }

   }

   public String getLayerDefinitionOverride() {
      return this.layerDefinitionOverride;
   }

   @Override
   public boolean isTimeAware() {
      boolean timeAware;
      // Time-aware means the description is loaded and has time info. getTimeExtent and getImage
      // rely on this check before using time data.
      if(this.serviceInfo != null && this.serviceInfo.z() != null) {
         timeAware = true;
      } else {
         timeAware = false;
      }

      return timeAware;
   }

   @Override
   public TimeExtent getTimeExtent() {
      TimeExtent timeExtent;
      if(this.isTimeAware()) {
         timeExtent = this.serviceInfo.z().getTimeExtent();
      } else {
         timeExtent = null;
      }

      return timeExtent;
   }

   @Override
   public TimeExtent getTimeInterval() {
      return this.timeInterval;
   }

   @Override
   public void setTimeInterval(TimeExtent timeInterval) {
      // Stores the interval and refreshes so that later images use it. A null interval sends no
      // time filter with requests.
      this.timeInterval = timeInterval;
      this.refresh();
   }

   @Override
   public TimeInfo getTimeInfo() {
      // null before the description loads, or for a service without time info.
      TimeInfo timeInfo;
      if(this.serviceInfo != null) {
         timeInfo = this.serviceInfo.z();
      } else {
         timeInfo = null;
      }

      return timeInfo;
   }
}
