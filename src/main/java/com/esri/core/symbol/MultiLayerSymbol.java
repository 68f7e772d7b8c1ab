/*
 * Keeps a symbol as raw JSON text, not parsed fields; toJson returns that text unchanged and copy
 * builds a new instance from it.
 */
package com.esri.core.symbol;

import org.codehaus.jackson.JsonNode;

public class MultiLayerSymbol implements Symbol {
	final private static long serialVersionUID = 1L;
	private String json;
	public static String TYPE_PREFIX = "CIM"; 
	
	public MultiLayerSymbol() {
	}

	public MultiLayerSymbol(JsonNode symbol) {
		// A null node leaves json null, so toJson then returns null.
		if( symbol != null )
			json = symbol.toString();
	}

	public MultiLayerSymbol(String input) {
		this.json = input;
	}
	
	@Override
	public String toJson( ) throws Exception {
		return json;
	}

	@Override
	public MultiLayerSymbol copy() throws Exception {
		return new MultiLayerSymbol(toJson());
	}
}
