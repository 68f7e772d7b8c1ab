package com.esri.core.renderer;

/**
 * Interface implemented by all raster renderers.
 * 
 */
public interface RasterRenderer {
	/**
	 * Serialize this renderer object to json representation.
	 * 
	 * @return The json string.
	 * @throws Exception
	 */
	String toJson() throws Exception;
}
