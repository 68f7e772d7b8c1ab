/*
 * A list of per-layer queries that reads and writes itself as one JSON object whose keys are layer
 * ids, with LayerQuery supplying each key and its value.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Defines an array of LayerQuery elements.
 */
public class LayerQueries extends ArrayList<LayerQuery> {
    private static final long serialVersionUID = 1L;

    public String toJson() throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(writer);

        jsonGenerator.c();
        // Entries are written in list order; two queries for the same layer produce a repeated
        // key.
        for (LayerQuery layer : this) {
            layer.toJson(jsonGenerator);
        }
        jsonGenerator.d();
        jsonGenerator.close();

        return writer.toString();
    }
    
    public static LayerQueries fromJson(JsonParser jsonParser) throws Exception {
        if (!GeometryJsonUtils.isStartObject(jsonParser)) {
            return null;
        }
        LayerQueries layers = new LayerQueries();
        while (jsonParser.b() != JsonToken.END_OBJECT) {
            String layerId = jsonParser.g();
            jsonParser.b();
            // Each key must parse as an integer layer id, otherwise Integer.valueOf throws
            // NumberFormatException; when a value is not an object, LayerQuery.fromJson returns
            // null and that null is added to the list.
            layers.add(LayerQuery.fromJson(Integer.valueOf(layerId).intValue(), jsonParser));
        }
        return layers;
    }
}
