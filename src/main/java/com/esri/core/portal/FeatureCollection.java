/*
 * Reads a feature collection object from JSON, keeping its showLegend flag and its sub-layers.
 * Each layer that has no showLegend value of its own then takes the collection's value. fromJson
 * returns null unless the parser is at the start of an object, and fields other than showLegend
 * and layers are passed over.
 */
package com.esri.core.portal;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureCollection {
	private boolean showLegend = false;
	/**
	 * Stays null when the JSON has no layers array, in which case getLayers returns null.
	 */
	private ArrayList<WebMapSubLayer> layers = null;

	private FeatureCollection() {

	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public List<WebMapSubLayer> getLayers() {
		return layers;
	}

	public static FeatureCollection fromJson(JsonParser jp) throws Exception {
		boolean isStartObjectFound = GeometryJsonUtils.isStartObject(jp);
		if (!isStartObjectFound) {
			return null;
		}

		FeatureCollection fc = new FeatureCollection();
		while (jp.b() != JsonToken.END_OBJECT) {
			String field = jp.g();
			jp.b();
			if ("showLegend".equals(field)) {
				fc.showLegend = jp.z();
			} else if ("layers".equals(field)) {
				if (jp.e() == JsonToken.START_ARRAY) {
					fc.layers= new ArrayList<WebMapSubLayer>();
					while (jp.b() != JsonToken.END_ARRAY) {
						WebMapSubLayer wmfcl = WebMapSubLayer.fromJson(jp);
						fc.layers.add(wmfcl);
					}
				} else {
					jp.c();
				}
			} else {
				jp.c();
			}
		}
		// layers without their own showLegend value inherit the collection's
		if (fc.layers !=null){
			for (WebMapSubLayer layer : fc.layers){
				if (!layer.hasShowLegend())
				    layer.showLegend = fc.showLegend;
			}
		}

		return fc;
	}
}
