package com.esri.android.map.ogc.kml;

import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.internal.map.KmlLayerInternal;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;
import com.esri.core.map.ogc.kml.KmlNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A layer that loads and displays content from a service via KML:
 * <p>
 * a web service URL starting with "http" or
 * a file path
 * e.g."sdcard/ArcGIS/baseData/xxx.kml"
 * </p>
 *
 *
 */
public class KmlLayer extends Layer implements TimeAwareLayer {

  /**
   * Upper bound passed to queryNodes, so one query returns at most this many nodes.
   */
  private static int maxNodeCount = 5;

  /**
   * Routes spatial-reference callbacks from the internal layer to updateSpatialReferenceStatus,
   * which sets the status of remote layers.
   */
  class SpatialReferenceForwarder implements KmlLayerInternal.SpatialReferenceCallback{
        @Override
        public void updateSpatialReferenceStatus(int status, Object obj){
            KmlLayer.this.updateSpatialReferenceStatus(status, obj);
        }
  }

  /**
   * Routes node refresh events from the internal layer to dispatchNodeEvent, which maps them onto
   * the public listener.
   */
  class NodeEventForwarder implements KmlLayerInternal.KmlNodeEventListener {
    @Override
    public void onNodeRefresh(String event, KmlNode node)
    {
        KmlLayer.this.dispatchNodeEvent(event, node);
    }
  }

  /**
   * Event names are compared case-insensitively against the strings the internal layer sends, so
   * these values must match them.
   */
  private enum Event {
    END_NODE_AUTO_REFRESH("node_auto_refreshed"),
    BEGIN_NODE_AUTO_REFRESH("begin_node_auto_refresh");

    private String value;

    Event(String str) {
      value = str;
    }

    public final String toString() {
      return value;
    }
  }

  /**
   * A listener to observe any update from the KmlLayer about the KmlNode
   */
  public interface KmlNodeEventListener {
    public void onNodeBeginRefresh(KmlNode node);
    public void onNodeEndRefresh(KmlNode node);
  }

  /**
   * Set in initLayer. For a remote layer, INITIALIZED comes from the spatial-reference callback.
   * For a local file, initLayer sets it directly.
   */
  private boolean remote = false;
  private KmlLayerInternal layerInternal;
  private KmlNodeEventListener nodeEventListener;
  private TimeExtent timeInterval;


    /**
     * Constructor of the KmlLayer.
     *
     * @param kmlLayerID A string containing the URL for an ArcGIS
     *                   Map/FeatureService where the KML layer is hosted,
     *                   or the file path where the KML layer is located.
     *
     * @param credentials as UserCredentials object.
     */

  public KmlLayer(String kmlLayerID, UserCredentials credentials) {
      // Must be set before initLayer, which passes the credentials to load.
      this.credentials = credentials;
      // initLayer reads the path back through getUrl, so it must be set first.
      setUrl(kmlLayerID);
      initLayer();
  }

  /**
   * Constructor of the KmlLayer.
   *
   * @param kmlLayerID A string containing the URL for an ArcGIS
         * Map/FeatureService where the KML layer is hosted,
         * or the file path where the KML layer is located.
   */

  public KmlLayer(String kmlLayerID) {
    this(kmlLayerID, null);
  };



    /**
     * Get an array of KmlNodes nearby the provided location (xOnScreen, yOnScreen).
     * The search radius is defined by {@code tolerance}. The number of nodes returned is
     * limited to 5.
     * @param x A double value containing x screen coordinate in pixels
     * @param y A double value containing y screen coordinate in pixels
     * @param tolerance An int value containing the search radius in pixels
     * @return An array of KmlNodes
     *
     * @see KmlNode
     *
     */

    public KmlNode[] getKmlNodes(double x, double y, int tolerance) {
        return getKmlNodes(x, y, tolerance, true);
    }

    /**
     * Get an array of KmlNodes nearby the provided location (xOnScreen, yOnScreen).
     * The search radius is defined by {@code tolerance}. The number of nodes returned is
     * limited to 5.
     * @param x A double value containing x screen coordinate in pixels
     * @param y A double value containing y screen coordinate in pixels
     * @param tolerance An int value containing the search radius in pixels
     * @param highlight A boolean value indicating if one or more selected Nodes becomes highlighted
     * @return An array of KmlNodes
     *
     * @see KmlNode
     *
     */
    public KmlNode[] getKmlNodes(double x, double y, int tolerance, boolean highlight) {
      // Any failure from the internal layer is rethrown unchecked.
      try {
          List<KmlNode> nodes = new ArrayList<KmlNode>();

          //reset highlight
          layerInternal.highlightQueriedNodes(false);
          // Earlier highlights are cleared before querying, so a query with no hits leaves nothing
          // highlighted.
          int nodeCount = layerInternal.queryNodes(x, y, tolerance, maxNodeCount);
          if (nodeCount > 0) {
              for (int i = 0; i < nodeCount; i++) {
                  KmlNode node = layerInternal.getQueriedNode(i);
                  // Null entries are skipped, so the array can be shorter than nodeCount. It is
                  // never null, only empty.
                  if (node != null) {
                      nodes.add(node);
                  }
              }
              // Highlighting applies only when the query found at least one node.
              if (highlight) {
                  layerInternal.highlightQueriedNodes(true);
              }
          }

          return  nodes.toArray(new KmlNode[0]);
      } catch (Exception e) {
          throw new RuntimeException(e);
      }
    }

    /**
     * Mark a KmlNode as selected or not
     *
     * @param node  KmlNode to be marked
     * @param flag  A boolean value indicating if the KmlNode should be marked selected or unselected
     */
    public void setSelectedNode(KmlNode node, boolean flag) {
        // A null node, or a call before the internal layer exists, is ignored silently.
        if (node != null && layerInternal != null) {
            layerInternal.setNodeSelected(node, flag);
        }
    }

    /**
     * Mark a list of KmlNodes as selected or not
     * @param nodes An array of KmlNodes
     * @param flag  A boolean value indicating if the KmlNodes should be marked selected or unselected
     */
    public void setSelectedNodes(KmlNode[] nodes, boolean flag) {
        // A null or empty array does nothing. Null elements are dropped by setSelectedNode.
        if (nodes != null && nodes.length > 0) {
            for (KmlNode node : nodes) {
                setSelectedNode(node, flag);
            }
        }
    }

    /**
     * @exclude
     */
    @Override
    public void recycle() {
        super.recycle();
    }

    /**
     * Clears the highlight of the highlighted KmlNodes.
     */
    public void clearHighlightedNodes() {
        if (layerInternal != null) {
            layerInternal.clearHighlightedNodes();
        }
    }


    /**
     * @exclude
     */
    @Override
    protected void initLayer() {
        // create builds the internal layer and its forwarders only once. A later call keeps the
        // existing instance.
        if (layerInternal == null) {
            nativeHandle = create();
        }

        String kmlPath = getUrl();
        boolean pathValid = false;


        if (kmlPath != null) {
            // Locale.ENGLISH keeps the lowercase match independent of the device locale. Any
            // prefix "http", including "https" or "HTTP", counts as remote.
            remote = kmlPath.toLowerCase(Locale.ENGLISH).startsWith("http");

            // A local path must name an existing regular file, so a directory is rejected. Remote
            // URLs are not checked until load.
            if (!remote){
                File file = new File(kmlPath);
                pathValid = file.exists() && file.isFile();
            }else{
                pathValid = true;
            }
        }

        if (pathValid) {
            try {
                boolean success = layerInternal.load(kmlPath, credentials);
                if (success) {
                    nativeHandle = layerInternal.getHandle();
                    setFullExtent(getFullExtent());
                    // Remote layers get INITIALIZED later, when the spatial reference arrives
                    // through updateSpatialReferenceStatus.
                    if (!remote) {
                        changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
                    }

                } else {
                    // A failed load, an exception and an invalid path all report the same status
                    // code.
                    Log.e("ArcGIS", "invalid path: " + kmlPath);
                    changeStatus(OnStatusChangedListener.STATUS
                        .fromInt(-1008));
                }
            } catch (Exception e) {
                Log.e("ArcGIS", "url =" + kmlPath, e);
                changeStatus(OnStatusChangedListener.STATUS
                    .fromInt(-1008));
            }
        } else {
            Log.e("ArcGIS", "invalid path: " + kmlPath);
            changeStatus(OnStatusChangedListener.STATUS
                .fromInt(-1008));
        }
    }


    /**
     * @exclude
     */

    @Override
    protected long create() {
        // The internal layer is created once, and repeated calls return the same handle. Both
        // forwarders are registered before the handle is returned.
        if (layerInternal == null) {
            layerInternal = new KmlLayerInternal(new SpatialReferenceForwarder());

            layerInternal.setNodeEventListener(new NodeEventForwarder());
        }
        return layerInternal.getHandle();
    }



    /**
     * @exclude
     */
    @Override
    public boolean isTimeAware() {
        // Reports false before the internal layer exists.
        if (layerInternal != null) {
            return layerInternal.isTimeAware();
        } else
            return false;
    }

    /**
     * Get the full extent of the time-aware data in this layer.
     *
     * @return time extent, or null if not supported
     *
     */
    @Override
    public TimeExtent getTimeExtent() {
        if (layerInternal != null) {
            try {
                return layerInternal.getTimeExtent();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            return null;
        }
    }

    /**
     * Gets the time interval for this time-aware layer.
     *
     * @return time extent
     * @see TimeExtent for information on how to set intervals
     *
     */
    @Override
    public TimeExtent getTimeInterval() {
        return timeInterval;
    }

    /**
     * Sets the time interval for this time-aware layer.
     *
     * @param timeInterval
     *            TimeExtent
     * @see TimeExtent for information on how to set intervals
     *
     */
    @Override
    public void setTimeInterval(TimeExtent timeInterval) {
        // A null interval, or a call before the internal layer exists, is ignored. The previous
        // value is kept, so getTimeInterval can still return null.
        if (layerInternal != null && timeInterval != null) {
            this.timeInterval = timeInterval;
            layerInternal.setTimeInterval(this.timeInterval);
        }
    }

    /**
     * Get information about this layer's time-aware data.
     *
     * @return null if it's not time aware
     *
     */
    @Override
    public TimeInfo getTimeInfo() {
        if (layerInternal != null) {
            try {
                return layerInternal.getTimeInfo();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            return null;
        }
    }

    /**
     * An event forwarder to notify the NodeEventListener
     *
     */
    private void dispatchNodeEvent(
        String eventName, KmlNode node
    ) {
        // Events arriving with no listener set are dropped, and unrecognised event names are
        // ignored.
        if (nodeEventListener != null) {
            if (Event.BEGIN_NODE_AUTO_REFRESH.toString()
                .equalsIgnoreCase(eventName)) {
                nodeEventListener.onNodeBeginRefresh(node);
            } else if (Event.END_NODE_AUTO_REFRESH.toString()
                .equalsIgnoreCase(eventName)) {
                nodeEventListener.onNodeEndRefresh(node);
            }
        }
    }

    /**
     * @exclude
     *
     */
    protected void updateSpatialReferenceStatus(int sr, Object obj){
        // Only remote layers derive their status here. Local layers already reported INITIALIZED
        // from initLayer.
        if(remote) {
            if (sr < 0) {
                // A security exception's own code becomes the status, so callers can tell an
                // authentication failure from other failures. On any failure the method returns
                // without calling super.
                if(obj instanceof EsriSecurityException){
                    changeStatus(OnStatusChangedListener.STATUS.fromInt(((EsriSecurityException) obj).getCode()));
                } else {
                    changeStatus(OnStatusChangedListener.STATUS.INITIALIZATION_FAILED);
                }
                return;
            }else{
                changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
            }
        }
        super.updateSpatialReferenceStatus(sr);
    }

    /**
     * Set the listener to be notified of KmlNodes being refreshed.
     * Set the listener to null to unregister it.
     *
     * @param listener An object implementing KmlNodeEventListener
     *
     */
    public void setKmlNodeEventListener (KmlNodeEventListener listener)
    {
        // The listener is stored only once the internal layer exists. Before that, the call is
        // ignored.
        if (layerInternal != null) {
            this.nodeEventListener = listener;
        }
    }

    /**
     * Return the root nodes in the KmlLayer.
     *
     * @return A list of root nodes.
     */

    public List<KmlNode> getRootNodes () {

        List<KmlNode> roots = new ArrayList<KmlNode>();
        try {
            if (layerInternal != null) {
                // Returns an empty list when there is no internal layer. Failures while reading
                // nodes are rethrown unchecked.
                int sz = layerInternal.getRootNodeCount();
                for (int i = 0; i < sz; i++) {
                    roots.add(layerInternal.getRootNode(i));
                }
            }
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }

        return roots;
    }
}
