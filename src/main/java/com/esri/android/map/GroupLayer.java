package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.google.a.a.a.a.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * A Layer that contains an ordered list of Layer objects. These Layer objects  
 * could be any Layer type including other GroupLayers.
 */
public class GroupLayer extends Layer{
    final List<Layer> layers = Collections.synchronizedList(new ArrayList<Layer>());
    private long graphicsCallbackHandle = -1;
    
    public GroupLayer() {
    	this(true);
    }
    public GroupLayer(boolean initialize) {
        if (initialize) {
            try {
                // Initialization runs on the service executor, not the caller's thread. If the
                // submission is rejected, the exception goes to a_2.a and initLayer never runs.
                this.getServiceExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        initLayer();
                    }
                });
            } catch (RejectedExecutionException ge) {
            	a_2.a(ge);
            }
        }
    }

    @Override
    protected long create() {
        return nativeCreateLayer();
    }

    @Override
    protected synchronized void initLayer() {

        if (this.graphicsCallbackHandle == -1)
        this.graphicsCallbackHandle = nativeCreateAddGraphicLayerRequestCallback();
        
    }
    
  
    

    /**
     * Returns true if the GroupLayer is initialized. 
     */
    public boolean isInitialized() {
    	
    	// Initialization is reported from the first sub-layer only, so an empty group reports
    	// false.
    	if(layers.size()>0)
    		return getLayer(0).isInitialized();
    	else
    		return false;
    }

    /**
     * Returns all of the layers in the GroupLayer.
     */
    public Layer[] getLayers() {
    	synchronized(layers){
	        Layer[] ret = layers.toArray(new Layer[] {});
	        return ret;
    	}
    }

    /**
     * Returns all of the layers in the GroupLayer that has the the name
     * specified. The specified name is the name of the sub-layer.
     * 
     * @param name The name of the layers to return.
     */
    public Layer[] getLayers(String name) {
    	
        // An unset handle, or a null or empty name, gives an empty array, never null.
        if (nativeHandle == 0l || name == null || name.length() == 0)
            return new Layer[0];
      ArrayList<Layer> layersByName = new ArrayList<Layer>();
      collectLayersByName(layersByName, name);
      return layersByName.toArray(new Layer[0]);
    }
    private void collectLayersByName(List<Layer> collector,String name){
    	synchronized(layers){
    	for (Layer layer : layers){
    		// Matching here is case-sensitive, unlike hasLayer and removeLayers. Results include
    		// layers at any depth, with each parent before its children.
    		if (layer.getName()!= null && layer.getName().equals(name))
    			collector.add(layer);
    		
    		if (layer instanceof GroupLayer){
    			((GroupLayer)layer).collectLayersByName(collector, name);
    		}
    	}
    	}
    }
    
    /**
     * Returns the sub-layer that has the the id specified. The specified id is the
     * id of the sub-layer.
     * 
     * @param id The id of the layers to return.
     */
    public Layer getLayerByID(long id) {
    	Layer ret = null;
    	// iterate over children.
    	synchronized(layers){
    	for (Layer layer : layers){
    		// This is a depth-first search in list order. A child's own id is checked before
    		// descending into it, and the first match wins. If nothing matches, the result is
    		// null.
    		if (layer.getID() == id){
    			ret = layer;
    			break;
    		}
    		
    		// recurse into group looking for layer.
    		if (layer instanceof GroupLayer){
    			ret = ((GroupLayer)layer).getLayerByID(id);
    			if (ret != null){
    				break;
    			}
    		}
    	}
    	}


    	return ret;
    }

    /**
     * Returns the sub-layer at the zero-based index specified.
     * 
     * @param index The index of the sub-layer to return
     * 
     */
    public Layer getLayer(int index) {
    	synchronized(layers){
	        // An index at or past the end returns null rather than throwing.
	        if (index < layers.size())
	            return layers.get(index);
	        return null;
    	}
    }

    /**
     * Adds the specified Layer to the GroupLayer.
     * 
     * @param layer The layer to add.
     */
    public int addLayer(Layer layer) {
        // The result is -1 when the handle is unset or the layer is null, otherwise the native add
        // result.
        int ret = -1;
    	if (nativeHandle == 0l || layer == null){
    		return ret;
    	}
    	
        synchronized (layers){
        	// The duplicate check walks this whole subtree and matches on nativeHandle, so a layer
        	// already nested anywhere below this group throws IllegalArgumentException instead of
        	// being added twice.
        	if (!containsLayer(this, layer)){
            ret = nativeAddLayer(nativeHandle, layer.getID());
            this.layers.add(layer);
            isRootLegendVisible(layer);
        	}
        	else{
        		throw new IllegalArgumentException("The layer oject is null, or index is out of range, or the layer has been existed.");
        	}
        }
    	
    	return ret;
    }
    private void isRootLegendVisible(Layer layer){
    	
    	// A child gets this group's handler and surface only if the child has neither and this
    	// group has both. Nested groups pass them down recursively. The parent link is set in
    	// every case.
    	if(handler!=null&&mapSurface!=null&&layer.handler==null&&layer.mapSurface==null)
    	{
    		layer.handler = handler;
    		layer.mapSurface = mapSurface;
    		if(layer instanceof GroupLayer&&((GroupLayer) layer).getLayers()!=null&&((GroupLayer) layer).getLayers().length>0)
    		{
    				GroupLayer l = (GroupLayer) layer;
    				Layer[] lls = l.getLayers();
    				for(Layer l2 : lls)
    				{
    					l.isRootLegendVisible(l2);					
    				}
    		}
    		if(layer instanceof TiledLayer)
    		{
    			setLayerResolution(layer,TiledLayer.maxRenderDpi);
    		}else if(layer instanceof DynamicLayer)
    		{
    			setLayerResolution(layer,DynamicLayer.dpiThreshold);
    		}
    	}
    	
    	layer.parent = this;
    
    }
    private void setLayerResolution(Layer l,float thresholdDpi)
    {
    	 float res = mapSurface.getDpi();
    	 // Render DPI is capped. The surface DPI is used when native resolution is requested or
    	 // when it is below the threshold, otherwise the threshold. For example, a 480 dpi surface
    	 // with a 240 threshold renders at 240.
    	 if(l.isRenderNativeResolution()||res<thresholdDpi)
    	 {
    		 l.setRenderPixelsPerInch(res);
    	 }else{
    		 l.setRenderPixelsPerInch(thresholdDpi);
    	 }
    	
    }
    /**
     * Adds the specified Layer to the GroupLayer at the zero-based index specified.
     * 
     * @param layer The layer to add.
     * @param index The idex at which to add the layer.
     */
    public boolean addLayer(Layer layer, int index) {
    	if (nativeHandle != 0l && layer != null){
	        synchronized (layers){
	
	        	if (containsLayer(this, layer)){
	        		throw new IllegalArgumentException("The layer oject is null,or index is out of range, or the layer has been existed.");
	        	}
		        // The Java list changes only after the native insert succeeds. An index past the
		        // end of the list appends instead, because List.add(index, e) would throw
		        // IndexOutOfBoundsException.
		        if (nativeInsertLayer(nativeHandle, layer.nativeHandle, index)){
		        	if (index <= layers.size()){
				        layers.add(index,layer);
		        	}
		        	else{
		        		layers.add(layer);
		        	}
		        	isRootLegendVisible(layer);
		        	return true;
		        }
	        }
        }
        return false;
    }
    
    /**
     * This is a depth-first search of the subtree. It compares native handles, not object
     * identity.
     */
    private boolean containsLayer(GroupLayer parent, Layer layer){
    	for (int i = 0; i < parent.count(); i++){
    		Layer child = parent.getLayer(i);
    		if (child.nativeHandle == layer.nativeHandle){
    			return true;
    		}
    		if (child instanceof GroupLayer && containsLayer((GroupLayer) child, layer)){
    			return true;
    		}
    	}
    	return false;
    }

    /**
     * Adds a list of Layers to the GroupLayer.
     * 
     * @param layers One or more layers to add.
     * 
     */
    public void addLayers(Layer[] layers) {
        if ((nativeHandle != 0l) && (layers != null) && layers.length > 0) {
        	
        	synchronized(this.layers){
		        for (Layer layer : layers) {

		        	// The whole array is added under one lock. A null or duplicate entry throws
		        	// partway through, and the entries before it stay added.
		        	if (layer == null || this.nativeHandle == 0l || containsLayer(this, layer)){
		        		throw new IllegalArgumentException("The layer oject is null,or index is out of range, or the layer has been existed.");
		        	}
		            nativeAddLayer(this.nativeHandle, layer.getID());
		            this.layers.add(layer);
		            isRootLegendVisible(layer);
		        }
        	}
        }
    }

    /**
     * Remove all layers.
     */
    public void removeAll() {
        if (nativeHandle != 0l) {
            synchronized (layers){
                nativeClear(nativeHandle);
                layers.clear();
            }
        }
    }

    /**
     * Returns whether a layer with the specified name exists.
     * 
     * @param name
     *            Name of the layer.
     */
    public boolean hasLayer(String name) 
    {
		if (nativeHandle != 0l && name != null) {
			synchronized (layers) {
				for (Layer layer : layers) {
					if (layer.getName() == null)
						continue;

					if (layer.getName().equalsIgnoreCase(name)) 
					{
						// Only the first case-insensitive name match among direct children is
						// confirmed with the native side.
						return nativeQueryLayerByName(nativeHandle, layer.nativeHandle, name);
					}
				}
			}
		}
		return false;
    }

    /**
     * Returns whether a layer exists at the specified index.
     * 
     * @param index
     *            Index of the layer.
     */
    public boolean hasLayer(int index) {
		// This is true only when the index is inside the Java list and the native side confirms
		// the layer at it.
		if (nativeHandle != 0l && layers.size() > 0 && index < layers.size()) {
			synchronized (layers) {
				Layer layer = layers.get(index);
				if (layer != null) {
					if (nativeQueryLayerByIndex(nativeHandle, layer.nativeHandle, index)) {
						return true;
					}
				}
			}
		}
		return false;
    }
    
    /**
     * Remove a layer with the specified index.
     * 
     * @param index
     *            Index of the layer.
     */
    public void removeLayer(int index) {
        if (nativeHandle != 0l && layers.size() > 0 && index < layers.size()) {

        	synchronized (layers){    		
	            Layer layer = layers.get(index);
	            if(layer != null){
	            	nativeRemoveLayer(nativeHandle, index);
	            	layers.remove(index);
	            	// Clearing handler and mapSurface lets a later add rebind the layer, since
	            	// binding happens only when both are null.
	            	layer.handler = null;
	            	layer.mapSurface = null;
	            	layer.parent = null;
	            }
        	}
        }
    }

    /**
     * Remove layers with the specified name.
     * 
     * @param name
     *            Name of the layers.
     */
    public void removeLayers(String name) {
        if (nativeHandle != 0l && layers.size() > 0 && name != null && name.length() > 0) {

        	synchronized (layers){
        		removeLayersByName(this, name);
        	}
        }
    }
    
    private void removeLayersByName(GroupLayer parentGroupLayer, String name){
    	Iterator<Layer> it = parentGroupLayer.layers.iterator();
    	while(it.hasNext()){
    		Layer layer = it.next();
	        if(layer.getName()!=null&&layer.getName().equalsIgnoreCase(name)){

	            int position = parentGroupLayer.layers.indexOf(layer);
	            if (position >= 0){
	            	nativeRemoveLayer(parentGroupLayer.nativeHandle, position);
	            	// Removing through the iterator keeps the walk free of
	            	// ConcurrentModificationException.
	            	it.remove();
	            	layer.handler = null;
	            	layer.mapSurface = null;
	            	layer.parent = null;
	            }

	        }
	        if (layer instanceof GroupLayer){
	        	removeLayersByName((GroupLayer) layer, name);
	        }
    	}
    }

    /**
     * Returns number of layers.
     */
    public int count() {
        if (nativeHandle != 0l){
            return nativeLayerCount(this.nativeHandle);
        }
        
        return 0;
    }
    
    /**
     * Returns the extent of the aggregated sub-layers of the GroupLayer. 
     */
    public Envelope getFullExtent(){

        if (nativeHandle == 0l)
            return null;

        double[] values = nativeGetGroupLayerFullExtent(nativeHandle);
        // Any result other than exactly four values gives null.
        if (values != null && values.length == 4)
            return new Envelope(values[0], values[1], values[2], values[3]);

        return null;
    }
    
    /**
     * Sets the SpatialReference to assume for layers where it is not defined. 
     * 
     * @param sr The default spatial reference to use.
     */
    protected void setDefaultSpatialReference(SpatialReference sr) {
        super.setDefaultSpatialReference(sr);
    }

    /**
     * Returns the SpatialReference to assume for layers where it is not defined. 
     */
    @Override
    public SpatialReference getDefaultSpatialReference() {
        
        SpatialReference ret = null;
        
        // The group's own spatial reference wins. Otherwise the first child's is used, but only
        // when that child is initialized, else null.
        ret = super.getDefaultSpatialReference();
            
            if(ret != null){
                return ret;
            }

            // returns the projection of the first layer in the group.
            if(layers.size() > 0 && layers.get(0).isInitialized()){
            	ret = layers.get(0).getDefaultSpatialReference();
                return ret;
            }

        return null;
    }

    @Override
    public void recycle() {

        // Children are recycled and dropped before the group recycles itself.
        createMainHandler();
        super.recycle();
    }

    private void createMainHandler() {
        try{
        	synchronized(layers){
	            for (Layer layer : layers) {
	                layer.recycle();
	            }
        	}
        }
        finally{
        	layers.clear();
        }
    }

    protected void finalize() throws Throwable {
       
        createMainHandler();
        super.finalize();
    }


    public void setOpacity(float opacity) {

        if (nativeHandle != 0l) {
            // The opacity is recorded only when the handle is set. Otherwise the call does
            // nothing.
            nativeSetOpacity(nativeHandle, opacity);
            this.opacity = opacity;
        }
    }

	public synchronized long getAddGraphicsLayerRequestCallbackHandle() 
	{
		// The handle is created on first request if initLayer has not already made it. The value
		// -1 means not yet created.
		if ((graphicsCallbackHandle == -1)){
			graphicsCallbackHandle = nativeCreateAddGraphicLayerRequestCallback();
		}
		
		return graphicsCallbackHandle;
	}

    private void applyOpacity(GroupLayer groupLayer, float opacity) {
        
        for (int i = 0; i < groupLayer.count(); i++) {
            Layer l = groupLayer.getLayer(i);

            // scale the child's opacity, then recurse into nested groups
            l.setOpacity(l.getOpacity() * opacity);
            
            if (l instanceof GroupLayer) {
                applyOpacity((GroupLayer) l, opacity);
            }
        }
    }

    // native methods
    native long nativeCreateLayer();

    native long nativeGetLayerByIndex(long handle, int index);

    native long nativeGetLayerByName(long handle, String layerName);

    native int nativeAddLayer(long handle, long layerHandle);

    native boolean nativeInsertLayer(long handle, long layerHandle, int index);

    native void nativeClear(long handle);

    native void nativeRemoveLayer(long handle, int layerIndex);

    native int nativeLayerCount(long handle);

    native double[] nativeGetGroupLayerFullExtent(long handle);

    native boolean nativeCheckSpatialReference(long handle, int wkid, String projectionString);

    native long nativeCreateAddGraphicLayerRequestCallback();
    
    native boolean nativeQueryLayerByIndex(long handle, long layerHandle, int index);

    native boolean nativeQueryLayerByName(long handle, long layerHandle, String layerName); 
       
    protected void graphicsLayerAddRequest(String name, int layerIDToAppearBelow) throws Exception 
    {
    	GraphicsLayer graphicsLayer = new GraphicsLayer();
    	graphicsLayer.setName(name);

	    // add the layer in the specified order in the group, or at the bottom if not specified
	    if ((layerIDToAppearBelow < this.layers.size()))
	    {
	    	addLayer(graphicsLayer, layerIDToAppearBelow);
	    }
	    else
	    {
	    	addLayer(graphicsLayer);
	    }
 
    }
}
