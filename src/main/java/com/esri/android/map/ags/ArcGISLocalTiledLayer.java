package com.esri.android.map.ags;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.TiledLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The ArcGISLocalTiledLayer is created based on the content of a locally cached file.
 * <p><b>Operations supported:</b><br>
 * 1. {@link #reinitializeLayer(String path)} - Updates the path of the layer and reinitializes it.<br>
 * 2. {@link #getLayers()} 	- Get a list of {@link ArcGISLayerInfo} information for the layer<br> 
 * 3. {@link #getThumbnail()} - Gets the thumbnail that is contained within the cache for the layer<br>
 * </p>
 */
public class ArcGISLocalTiledLayer extends TiledLayer{
  /**
   * Size of the bitmap handed to nativeGetThumbnail: 200 x 133 at ARGB_8888 is 200*133*4 = 106,400
   * bytes.
   */
  static final int thumbnailWidth = 200;
  static final int thumbnailHeight = 133;
    /**
	 * Constructs an instance of ArcGISLocalTiledLayer using the given url.
	 * The ArcGISLocalTiledLayer is created based on the content of the locally cached file.
	 * 
	 * @param url Path or file:// url of the local cache
	 */
	public ArcGISLocalTiledLayer(String url){
		this(url, true);        
	}
	
	/**
	 * With updateHandler false, initLayer is not called here, and the layer stays uninitialized
	 * until initLayer runs some other way.
	 */
	public ArcGISLocalTiledLayer(String url, boolean updateHandler){
		super(url, true);
		if(updateHandler) {
			initLayer();
		}
	}
	
	@Override
	protected long create() {
		return nativeCreateLayer();
	}
	
	@Override
	protected void initLayer(){
	  	     
	    // An existing handle is reused, so a repeated initLayer does not create a second native
	    // layer.
	    if(nativeHandle == 0) {
	      nativeHandle = create();	     
	    }
	    
	    // Status -1000 is reported when no native handle could be created, and nothing else is
	    // attempted.
	    if (nativeHandle == 0) {
	      changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
	      return;
	    }
	    
	    String path = getUrl();
	    	    
	    try {      
	      // Extract proper path         
        if (path.startsWith("file://")) {
          URL url = new URL(getUrl());
          path = url.getFile();
        }           
              
        // The existence check comes first, so nativeInitialize is never called for a missing path.
        // Both a failed check and an exception report status -1001.
        if(new File(path).exists() && nativeInitialize(nativeHandle, path)) {          
          int sr = nativeGetSpatialReference(nativeHandle);        
          setDefaultSpatialReference(SpatialReference.create(sr));
          setFullExtent(getFullExtent());          
          changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
        } else { 
          Log.e("ArcGIS", "url =" + this.getUrl() + " is invalid path.");
          changeStatus(OnStatusChangedListener.STATUS.fromInt(-1001));
        }        
      }
      catch (Exception e) {
        Log.e("ArcGIS", "url =" + this.getUrl() , e);
        changeStatus(OnStatusChangedListener.STATUS.fromInt(-1001));
      }
	}
   
	/**
	 * @param credentials
	 *            The username and password used to authenticate with.
	 */
	@Override
	public void reinitializeLayer(UserCredentials credentials) {
		super.reinitializeLayer(credentials); 	
    };
	
  /**
   * @param path
   *            This string is updated to the current path of layer and then reinitialized
   */
  public void reinitializeLayer(String path){
    // The url is replaced before reinitializing, and null credentials are passed.
    setUrl(path);
    super.reinitializeLayer(null);  
  };
	
  /**
   * Get a list of layers contained within the layer, this uses the mapserver.json
   * file next to the cache or the legend json of the native layer.
   * 
   * @return A list of {@link ArcGISLayerInfo} information for the layer.
   */
  public List<ArcGISLayerInfo> getLayers() {
    List<ArcGISLayerInfo> legend = new ArrayList<ArcGISLayerInfo>();
    JsonParser jp = null;

    // Any exception is swallowed, so callers get a list (empty, or holding whatever was parsed
    // before the failure) and never an error. A file:// url must be parseable by java.net.URL.
    try {
      String path = this.getUrl();
      if (path.startsWith("file://")) {
        path = new URL(path).getFile();
      }

      // Extract legend file
      File p = new File(path);
      if (p.isDirectory()) {
        // The JSON lives two directories above the cache path: "/sdcard/cache/v101/Layers" gives
        // "/sdcard/cache/servicedescriptions/mapserver/mapserver.json". Expected layout:
        // {"resources":[{"contents":{"layers":[...]}}]}.
        String mapserverJsonPath = p.getParentFile().getParentFile().getAbsolutePath() + "/servicedescriptions/mapserver/mapserver.json";
        File mapserverJsonFile = new File(mapserverJsonPath);
        if(mapserverJsonFile.exists()) {
          InputStream is = new FileInputStream(mapserverJsonFile);
          jp = GeometryJsonUtils.createStreamParser(is);
          // parseResources only tests the current token for START_OBJECT, unlike parseLayers,
          // which goes through GeometryJsonUtils.isStartObject. Hence b() is called on this parser
          // before handing it over.
          jp.b();
          parseResources(jp, legend);
        }
      }
      else {
        String layersJson = nativeGetLegendJson(nativeHandle);
        if(layersJson != null && layersJson.length() > 0)
        {
          jp = GeometryJsonUtils.createStringParser(layersJson);
          parseLayers(jp, legend);
        }
      }
    } catch (Exception e) {
    } finally {
      if (jp != null) {
        try {
          jp.close();
        } catch (IOException e) {
        }
      }
    }

    return legend;
  }
	
  /**
   * Get the thumbnail that is contained within the layer.
   * 
   * @return A bitmap that represents layer thumbnail.
   */
  public Bitmap getThumbnail() {
    try {
      String path = this.getUrl();

      if (path.startsWith("file://")) {
        URL url = new URL(this.getUrl());
        path = url.getFile();
      }
      
      File p = new File(path);
      if(p.isDirectory()) {
      // Uses the same two-levels-up rule as getLayers, ending in esriinfo/thumbnail/thumbnail.png.
      // Returns null when that file is absent.
      String thumbPath = p.getParentFile().getParentFile().getAbsolutePath() + "/esriinfo/thumbnail/thumbnail.png";
        if(new File(thumbPath).exists()) {
          return BitmapFactory.decodeFile(thumbPath);
        }
      }
      else if(nativeHandle != 0) {
        Bitmap b = Bitmap.createBitmap(thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888);
        if(nativeGetThumbnail(nativeHandle, b)) {
          return b;
        }
      }
    } catch (Exception e) {
      Log.w("ArcGIS", e);
    }
    return null;
  }

  /**
   * Adds each entry of a "layers" array to the list, skipping entries for which fromJson returns
   * null. A null parser adds nothing.
   */
  private static void parseLayers(JsonParser jr, List<ArcGISLayerInfo> legend) throws Exception {
    if (jr == null) {
      return;
    }

    if(!GeometryJsonUtils.isStartObject(jr)){
      return;
    }

    String name = null;

    while (jr.b() != JsonToken.END_OBJECT) {
      name = jr.g();
      jr.b();

      if ("layers".equals(name)) {
        if (jr.e() == JsonToken.START_ARRAY) {
          while (jr.b() != JsonToken.END_ARRAY) {
            ArcGISLayerInfo lyr = ArcGISLayerInfo.fromJson(jr);
            if (lyr != null)
              legend.add(lyr);
          }
        }
      } else {
        jr.c();// unknown attribute
      }
    }
  }

  /**
   * Walks every element of "resources", so layers from several resources are appended to the same
   * list in order.
   */
  private static void parseResources(JsonParser jr, List<ArcGISLayerInfo> legend) throws Exception {
    if (jr.e() != JsonToken.START_OBJECT)
      return;

    String name = null;

    while (jr.b() != JsonToken.END_OBJECT) {
      name = jr.g();
      jr.b();
      if ("resources".equals(name)) {
        if (jr.e() == JsonToken.START_ARRAY) {
          while (jr.b() != JsonToken.END_ARRAY) {
            parseContents(jr, legend);
          }
        }
      } else {
        jr.c();// unknown attribute
      }
    }
  }

  /**
   * Only the "contents" member of a resource is parsed, via parseLayers.
   */
  private static void parseContents(JsonParser jr, List<ArcGISLayerInfo> legend) throws Exception {
    if (jr.e() != JsonToken.START_OBJECT)
      return;

    String name = null;

    while (jr.b() != JsonToken.END_OBJECT) {
      name = jr.g();
      jr.b();
      if ("contents".equals(name)) {
        parseLayers(jr, legend);
      } else {
        jr.c();// unknown attribute
      }
    }
  }
  native long nativeCreateLayer();
  native boolean nativeInitialize(long handle, String path);
  native double[] nativeGetLODScales(long handle);
  native int nativeGetSpatialReference(long handle);
  native String nativeGetLegendJson(long handle);
  native boolean nativeGetThumbnail(long handle, Object bitmapobj);  
}
