/*
 * Implemented by result types that Response creates reflectively and fills, one per resources
 * entry, with the given outSR.
 */
package com.esri.core.map.bing;

import org.codehaus.jackson.JsonParser;

public interface Result {
	void fromJson(JsonParser parser, int outSR) throws Exception;
}
