package com.esri.android.map.ags;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Legend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Describes one layer of a map service. It has an optional parent link and a list of children, so
 * a layer tree can be built. Instances made by fromJson have no parent and no children.
 */
public class ArcGISLayerInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	int id;
	String name;
	LayerServiceInfo layerServiceInfo;
	ArcGISLayerInfo parentLayer;
	boolean visible;
	double minScale = 0;
	double maxScale = 0;
	/**
	 * Final and created here, so it is never null. Children are only added through addLayer.
	 */
	final ArrayList<ArcGISLayerInfo> layers = new ArrayList<ArcGISLayerInfo>();
	String layerType;
	boolean showLegend = true;
    List<com.esri.core.map.Legend> legend;

    public ArcGISLayerInfo() {

	}

	/**
	 *Constructs an instance of ArcGISLayerInfo using the given name and id.
	 *
	 * @param name
	 *            The name of the ArcGISLayer.
	 * @param id
	 *            The id of the ArcGISLayer.
	 */
	public ArcGISLayerInfo(String name, int id) {
		this.name = name;
		this.id = id;
	}

	/**
	 *Constructs an instance of ArcGISLayerInfo using the given name, id and
	 * the parent ArcGISLayer.
	 *
	 * @param name
	 *            The name of the ArcGISLayer.
	 * @param id
	 *            The id of the ArcGISLayer.
	 * @param parentLayer
	 *            The parent ArcGISLayer.
	 */
	public ArcGISLayerInfo(String name, int id, ArcGISLayerInfo parentLayer) {
		this.name = name;
		this.id = id;
		this.parentLayer = parentLayer;
	}

	/**
	 * Returns LayerServiceInfo for the ArcGISLayer.
	 *
	 * @return LayerServiceInfo .
	 */

	public LayerServiceInfo getLayerServiceInfo() {
		return layerServiceInfo;
	}

	/**
	 * Returns a fresh array, so changing the array does not change the children held here.
	 */
	public ArcGISLayerInfo[] getLayers() {

		if (layers == null) {
			return null;
		}

		return (ArcGISLayerInfo[]) layers
		.toArray(new ArcGISLayerInfo[] {});
	}

	void addLayer(ArcGISLayerInfo layer) {
		layers.add(layer);
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the id
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @return the parentLayer
	 */
	public ArcGISLayerInfo getParentLayer() {
		return parentLayer;
	}

	/**
	 * Returns the minimum map scale at which the layer is visible.
	 *
	 * @return minScale  the minimum scale at which the layer is visible.
	 *
	 */
	public double getMinScale() {
		return minScale;
	}

	/**
	 * Sets the minimum map scale at which the layer is visible.
	 *
	 * @param minScale  the minimum scale at which the layer is visible.
	 *
	 */
	void setMinScale(double minScale) {
		this.minScale = minScale;
	}

	/**
	 * @return the maxScale
	 */
	public double getMaxScale() {
		return maxScale;
	}

	/**
	 * @param maxScale the maxScale to set
	 */
	void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}


	/**
	 *Returns the Legend information that displays information for the ArcGISLayer.
	 *
	 * @return the list of legends
	 */
	public List<Legend> getLegend() {
		return legend;
	}

	public void setLegend(List<Legend> legend) {
		this.legend = legend;
	}


	/**
	 * @return the showLegend, combined with the root layer's setting
	 */
	public boolean isShowLegend() {
		// The layer's own flag is ANDed with the root's flag only, and flags of layers in between
		// are ignored. For example, root true, middle false, leaf true gives true, while root
		// false, leaf true gives false.
		if(null!=getParentLayer()){
			return getRootShowLegend(getParentLayer())&&showLegend;
		}else{
			return showLegend;
		}
	}


	// Walks up to the root layer and returns its showLegend flag.
	private boolean getRootShowLegend(ArcGISLayerInfo layerInfo) {
		// Starts at true so a null argument yields true. The parent chain must end at a layer with
		// no parent, otherwise this loop never ends.
		boolean result=true;
		while(null!=layerInfo){
			if(null==layerInfo.getParentLayer()){
				result=layerInfo.showLegend;
				break;
			}else{
				layerInfo=layerInfo.getParentLayer();
			}
		}
		return result;
	}


	@Override
	public String toString() {
		return  "ArcGISLayerInfo [name=" + name + ", id=" + id
				+ ", visible=" + visible + ", minScale=" + minScale + ", maxScale="
				+ maxScale + ",isShowLegend="+showLegend+"]"  ;

	}

	/**
	 * Returns null unless GeometryJsonUtils.isStartObject accepts the parser's position. Keys are
	 * matched case-sensitively. Absent keys keep their defaults: scales 0, showLegend true,
	 * visible false.
	 */
	public static ArcGISLayerInfo fromJson(JsonParser jr) throws Exception {

		if(!GeometryJsonUtils.isStartObject(jr)){
			return null;
		}

		ArcGISLayerInfo lyr = new ArcGISLayerInfo();
		while (jr.b() != JsonToken.END_OBJECT) {
			String name = jr.g();
			jr.b();

			if ("layerId".equals(name))
			{
			    lyr.id = jr.t();
			}
			else if("layerName".equals(name))
			{
				lyr.name = jr.k();
			}
			else if("layerType".equals(name))
			{
				lyr.layerType = jr.k();
			}else if("minScale".equals(name))
			{
				lyr.minScale = jr.x();
			}else if("maxScale".equals(name))
			{
				lyr.maxScale = jr.x();
			}
			else if("legend".equals(name))
			{
				// The legend is replaced even when the value is not an array, which leaves an
				// empty list in that case.
				List<com.esri.core.map.Legend> legend = new ArrayList<com.esri.core.map.Legend>();
				if (jr.e() == JsonToken.START_ARRAY) {
					while (jr.b() != JsonToken.END_ARRAY) {
						com.esri.core.map.Legend lengdItem = com.esri.core.map.Legend
								.fromJson(jr);
						legend.add(lengdItem);
					}
				}
				lyr.setLegend(legend);
			}
			else
				jr.c();// unknown attribute
		}
		return lyr;
	}



}
