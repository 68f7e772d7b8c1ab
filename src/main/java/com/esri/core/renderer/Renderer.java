package com.esri.core.renderer;

import com.esri.core.map.Feature;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;

/**
 * Holds information that maps symbols to features based on different rules.
 * For example, a SimpleRenderer applies a single symbol to all features.
 * 
 */
public interface Renderer extends Serializable {

	/**
	 * Gets the symbol for a feature.
	 * 
	 * @param feature
	 *            The feature.
	 * @return The feature's symbol.
	 */
	Symbol getSymbol(Feature feature);

	/**
	 * Converts this Renderer into a JSON definition string.
	 * 
	 * @return a JSON definition for this renderer.
	 * @throws Exception
	 */
	String toJson() throws Exception;

}
