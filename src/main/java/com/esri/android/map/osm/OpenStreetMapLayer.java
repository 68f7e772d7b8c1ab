package com.esri.android.map.osm;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ServiceRequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * A layer that loads and displays content from Open Street Map tile servers.
 *
 */
public class OpenStreetMapLayer extends TiledServiceLayer {

    /**
     * Tiles are square, 256 pixels a side, and passed to TileInfo below.
     */
    private static final int tileWidth = 256;
    private static final int tileHeight = 256;

    /**
     * The minimum X value in the coordinate system that can be represented in this map.
     */
    public final static double XMIN = -20037508.34278;
    /**
     * The minimum Y value in the coordinate system that can be represented in this map.
     */
    public final static double YMIN = -20037508.34278;
    /**
     * The maximum X value in the coordinate system that can be represented in this map.
     */
    public final static double XMAX = 20037508.34278;
    /**
     * The maximum Y value in the coordinate system that can be represented in this map.
     */
    public final static double YMAX = 20037508.34278;

    /**
     * Indexed by zoom level, and each level halves the one before: 156543.034 / 2 = 78271.517 map
     * units per pixel. There are 24 entries, which caps maxZoomLevel.
     */
    private final static double resolutions[] = { 156543.0339279998, 78271.5169639999,
        39135.7584820001, 19567.8792409999, 9783.93962049996, 4891.96981024998, 2445.98490512499,
        1222.99245256249, 611.49622628138, 305.748113140558, 152.874056570411, 76.4370282850732,
        38.2185141425366, 19.1092570712683, 9.55462853563415, 4.77731426794937, 2.38865713397468,
        1.19432856685505, 0.597164283559817, 0.298582141647617, 0.149291070823808,
        0.074645535411904, 0.037322767705952, 0.018661383985268};

    /**
     * Each scale equals the resolution at 96 dpi: 156543.034 * 96 / 0.0254 ≈ 5.9166E8. Both arrays
     * must stay the same length and level-aligned.
     */
    private final static double scales[] = { 5.91657527591555E8, 2.95828763795777E8,
        1.47914381897889E8, 7.3957190948944E7, 3.6978595474472E7, 1.8489297737236E7, 9244648.868618,
        4622324.434309, 2311162.217155, 1155581.108577, 577790.554289, 288895.277144, 144447.638572,
        72223.819286, 36111.909643, 18055.954822, 9027.977411, 4513.988705, 2256.994353, 1128.497176,
        564.248588, 282.124294, 141.062147, 70.531074};

    private final static String DEFAULT_ATTRIBUTION = "<a href=\"http://www.openstreetmap.org/\">Map tiles from OpenStreetMap</a>";
    

    /**
     * Default URLs to tile servers, used in the event that the user doesn't use the constructor
     * taking tile server URLs.
     */
    private static String[] defaultTileServerURLs = { "http://a.tile.openstreetmap.org",
        "http://b.tile.openstreetmap.org", "http://c.tile.openstreetmap.org" };

    /** Tile server URLs. */
    private String[] tileServerURLs;

    /** Minimum zoom level supported. */
    private int minZoomLevel;

    /** Maximum zoom level supported. */
    private int maxZoomLevel;

    /** Attribution text. */
    private String attributionText;

    /**
     * Index of the current tile server URL, so that we can implement round robin among them.
     */
    private int tileServerIndex = 0;

    /**
     * Creates a OpenStreetMapLayer. Any server URLs in the array may contain the template string
     * {KEY} which will be substituted with the key given to {@link #setKey(String)}.
     * 
     * 
     * @param tileServerURLs
     *          the tile server URLs. All the urls within the list are used in round robin.
     * @param minZoomLevel
     *          the minimum zoom level at which the map will be displayed
     * @param maxZoomLevel
     *          the maximum zoom level for which the map is supported
     * @param attributionText
     *          HTML text attributing the source of the data
     * @param initializeNow
     *          a boolean value specifying whether the OpenStreetMapLayer should be initialized now
     *          or by user code when desired. Set this value to false to defer the
     *          initialization of the layer to later. By default, it should be set to true unless
     *          there is a compelling reason to defer the initialization of the service.
     */
    public OpenStreetMapLayer(String[] tileServerURLs, int minZoomLevel, int maxZoomLevel,
        String attributionText, boolean initializeNow) {
        // The superclass must be built before configure can submit initLayer to its service
        // executor.
        super(initializeNow);
        configure(tileServerURLs, minZoomLevel, maxZoomLevel, attributionText, initializeNow);
    }

    /**
     * Creates a OpenStreetMapLayer with the default tile server URLs and default zoom levels.
     */
    public OpenStreetMapLayer() {
        this(true);
    }
    /**
     * Creates a OpenStreetMapLayer with the default tile server URLs and default zoom levels.
     *
     * @param initializeNow
     *          a boolean value specifying whether the OpenStreetMapLayer should be initialized now
     *          or by user code when desired. Set this value to false to defer the
     *          initialization of the layer to later. By default, it should be set to true unless
     *          there is a compelling reason to defer the initialization of the layer.
     */
    public OpenStreetMapLayer(boolean initializeNow) {
       // Default zoom range is 0 to 18 with the built-in servers.
       this(defaultTileServerURLs, 0, 18,DEFAULT_ATTRIBUTION, initializeNow);
    }
    
    /**
     * Configures the OpenStreetMapLayer. This method is private.
     *
     */
    private void configure(String[] tileServerURLs, int minZoomLevel, int maxZoomLevel,
        String attributionText, boolean initializeNow) {
        if (tileServerURLs == null || tileServerURLs.length == 0) {
            throw new IllegalArgumentException("Tile server URLs cannot be null or empty");
        }

        // maxZoomLevel may equal resolutions.length (24); initLayer copies at most that many
        // levels.
        if (minZoomLevel < 0 || minZoomLevel > maxZoomLevel || maxZoomLevel > resolutions.length) {
            throw new IllegalArgumentException(
                "minimum or maximum zoom levels are not set correctly");
        }

        // A copy, so later changes to the caller's array do not alter the servers used.
        this.tileServerURLs = new String[tileServerURLs.length];
        System.arraycopy(tileServerURLs, 0, this.tileServerURLs, 0, tileServerURLs.length);
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
        this.attributionText = attributionText;

        // Round robin starts again from the first server.
        tileServerIndex = 0;
 

        if (initializeNow) {
            try {
                // initLayer runs on the service executor, not the constructor's thread. If the
                // executor rejects the task, the failure is only logged and the layer stays
                // uninitialised.
                getServiceExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        initLayer();
                    }
                });
            } catch (RejectedExecutionException e) {
                Log.e("ArcGIS", "initialization of the layer failed." , e);
            }
        }
    }

    /**
     * Gets the tile server URLs.
     *
     * @return an array of strings
     */
    public String[] getTileServerURLs() {
        return tileServerURLs;
    }

    /**
     * Gets the minimum zoom level supported by this layer.
     *
     * @return zoom level
     */
    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    /**
     * Gets the maximum zoom level supported by this layer.
     *
     * @return zoom level
     */
    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    /**
     * Gets the attribution text associated with this layer.
     *
     * @return attribution text
     */
    public String getAttributionText() {
        return attributionText;
    }

    /**
     * Sets the API key.
     * 
     * 
     * @param apiKey
     *          String representation of the API key
     */
    public void setKey(String apiKey) {
       // A null key, or no URLs yet, leaves the URLs unchanged.
       if(apiKey == null || tileServerURLs == null){
            return;
        }

        List<String> tileServerList = new ArrayList<String>(tileServerURLs.length);
        for (String url : tileServerURLs) {
            // Replaces every {KEY} occurrence. The key is a regex replacement string, so '$' and
            // '\' in it follow Matcher rules. After substitution no template remains, so a second
            // call has nothing to replace.
            tileServerList.add(url.replaceAll("\\{KEY\\}", apiKey));
        }

        this.tileServerURLs = tileServerList.toArray(new String[0]);
    }


 
    /**
     * Initializes the layer. This method also sets the spatial reference, full extents and the
     * tile details for the tiled layer.
     *
     * @exclude
     */
    @Override
    protected void initLayer() {
        // An ID of 0 means no native handle yet. If create still yields 0, the layer reports
        // failure and stops.
        if (getID() == 0) {
            nativeHandle = create();
        }

        /* Return if the native handle is not valid */
        if (getID() == 0) {
            changeStatus(OnStatusChangedListener.STATUS.fromInt(
                -1000));
            Log.e("ArcGIS", "name =" + getName());
            return;
        }

        try {

            // Levels 0 to maxZoomLevel are kept, capped at the table size. With the default 18,
            // levels 0 to 18 span from 156543.03 to 0.597 map units per pixel.
            int levelCount = Math.min(maxZoomLevel + 1, resolutions.length);
            double[] tmpResolutions = new double[levelCount];
            double[] tmpScales = new double[levelCount];

            System.arraycopy(resolutions, 0, tmpResolutions, 0, levelCount);
            System.arraycopy(scales, 0, tmpScales, 0, levelCount);

            final SpatialReference webMercator = SpatialReference.create(102100);

            setDefaultSpatialReference(webMercator);
            Envelope fullExtent = new Envelope(XMIN, YMIN, XMAX, YMAX);
            setFullExtent(fullExtent);

            // The origin is the top-left corner (XMIN, YMAX), so tile rows count down from the
            // north edge.
            TileInfo layerTileInfo = new  TileInfo(
                new Point(XMIN, YMAX), // origin
                tmpScales, // scales
                tmpResolutions, // resolutions
                tmpScales.length, // numoflevels
                96, // dpi
                tileWidth, // tile width
                tileHeight // tile height
                );

            setTileInfo(layerTileInfo);
            // Spatial reference, extent and tile info must be set before the superclass
            // initialises.
            super.initLayer();
        } catch (Exception exp) {
            changeStatus(OnStatusChangedListener.STATUS.fromInt(
                -1007));
            Log.e("ArcGIS", "OSM map name =" + getName(),exp);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.esri.android.map.TiledServiceLayer#getTile(int, int, int)
     */
    @Override
    protected byte[] getTile(int level, int col, int row) throws Exception {

        // return empty byte array for levels not included in the pyramid
        if (level < minZoomLevel || level > maxZoomLevel) {
            // No request is made for levels outside the configured range.
            return new byte[0];
        }
        // Servers rotate per tile request and wrap back to index 0. With the three defaults, the
        // order is a, b, c, a.
        String tileServerURL = tileServerURLs[tileServerIndex++];
        tileServerIndex =
            tileServerIndex < tileServerURLs.length ? tileServerIndex : 0;
        // OSM URL is in the format <server>/<level>/<col>/<row>.png
        return ServiceRequestHandler.sendRequest(
            tileServerURL + "/" + level + "/" + col + "/" + row + ".png", (Map) null);

    }
}
