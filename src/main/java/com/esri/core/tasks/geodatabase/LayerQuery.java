/*
 * Holds the query settings for one layer: a QueryOption, a where string and the includeRelated and
 * useGeometry flags. The static factories build four fixed combinations. toJson writes the layer
 * id as a key followed by only the options that apply to the chosen QueryOption. fromJson reads
 * them back, with the layer id supplied by LayerQueries. A factory-built query with a non-null
 * where survives this round trip as an equal object, because the fields toJson omits get the same
 * defaults in fromJson.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LayerQuery {

    /**
     * Wire strings for the query option; fromString returns null for anything else, which leaves
     * the option unset.
     */
    enum QueryOption {
        USE_FILTER("useFilter"),
        NONE("none"),
        ALL("all");

        private String _value;

        QueryOption(String value) {
            _value = value;
        }

        public final String getValue() {
            return _value;
        }

        @Override
        public final String toString() {
            return _value;
        }

        public static QueryOption fromString(String value) {
            QueryOption qo = null;
            if ("useFilter".equals(value))
                qo = USE_FILTER;
            else if ("none".equals(value))
                qo = NONE;
            else if ("all".equals(value))
                qo = ALL;
            return qo;
        }
    }

    private int _layerId;
    private QueryOption _queryOption;
    /**
     * Empty by default, so a query parsed without a where key matches the empty where that the
     * non-filter factories pass in.
     */
    private String _where = "";
    private boolean _includeRelated;
    private boolean _useGeometry;

    private LayerQuery(int layerId) {
        _layerId = layerId;
    }

    private LayerQuery(int layerId, QueryOption queryOption, String where, boolean includeRelated, boolean useGeometry) {
        _layerId = layerId;
        _queryOption = queryOption;
        _where = where;
        _includeRelated = includeRelated;
        _useGeometry = useGeometry;
        _queryOption = queryOption;
    }

    public static LayerQuery createUsingFilter(int layerId, String where, boolean useGeometry) {
        return new LayerQuery(layerId, QueryOption.USE_FILTER, where, false, useGeometry);
    }

    /**
     * NONE with includeRelated true; createReturnNone differs only in that flag, so includeRelated
     * alone tells the two apart.
     */
    public static LayerQuery createRelatedFeatures(int layerId) {
        return new LayerQuery(layerId, QueryOption.NONE, "", true, false);
    }

    public static LayerQuery createReturnAll(int layerId) {
        return new LayerQuery(layerId, QueryOption.ALL, "", false, false);
    }

    public static LayerQuery createReturnNone(int layerId) {
        return new LayerQuery(layerId, QueryOption.NONE, "", false, false);
    }

    void toJson(JsonGenerator jsonGenerator) throws JsonGenerationException, IOException {
        // The layer id becomes the object key, e.g. layer 3 is written under key 3, which
        // LayerQueries.fromJson turns back into the int.
        jsonGenerator.a(new Integer(_layerId).toString());
        jsonGenerator.c();
        // The query option may be null here. The factories always set it, but fromJson leaves
        // it null when the field is missing or unknown; then no option fields are written.
        if (_queryOption != null) {
            jsonGenerator.a("queryOption", _queryOption.getValue());
            // Only the fields that apply to the option are written: USE_FILTER writes useGeometry
            // and where, NONE writes includeRelated, and ALL writes nothing more.
            switch (_queryOption) {
            case USE_FILTER:
                jsonGenerator.a("useGeometry", _useGeometry);
                jsonGenerator.a("where", _where);
                break;
            case NONE:
                jsonGenerator.a("includeRelated", _includeRelated);
                break;

            default: // all features
                break;
            }
        }
        jsonGenerator.d();
    }

    /**
     * The caller supplies the layer id because it is the enclosing key, not part of this object.
     * Keys may arrive in any order and unknown ones are passed over. Absent keys keep the
     * single-argument constructor's defaults: no option, an empty where and both flags false.
     */
    public static LayerQuery fromJson(int layerId, JsonParser jsonParser) throws Exception {
        if (!GeometryJsonUtils.isStartObject(jsonParser)) {
            return null;
        }
        LayerQuery layerQuery = new LayerQuery(layerId);
        while (jsonParser.b() != JsonToken.END_OBJECT) {
            String name = jsonParser.g();
            jsonParser.b();
            if (name.equals("queryOption")) {
                layerQuery._queryOption = QueryOption.fromString(jsonParser.k());
            } else if (name.equals("includeRelated")) {
                layerQuery._includeRelated = jsonParser.z();
            } else if (name.equals("useGeometry")) {
                layerQuery._useGeometry = jsonParser.z();
            } else if (name.equals("where")) {
                layerQuery._where = jsonParser.k();
            } else {
                jsonParser.c();
            }

        }
        return layerQuery;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, using 1231 and 1237 for true and
        // false as Boolean.hashCode does and 0 for a null option or where, so equal queries hash
        // alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + (_includeRelated ? 1231 : 1237);
        result = prime * result + _layerId;
        result = prime * result + (_queryOption == null ? 0 : _queryOption.hashCode());
        result = prime * result + (_useGeometry ? 1231 : 1237);
        result = prime * result + ((_where != null) ? _where.hashCode() : 0);
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LayerQuery other = (LayerQuery) obj;
        // Equality needs a matching layer id, option, both flags and where, with a null where
        // equal only to null; the option is an enum, so comparing references suffices. For
        // example, createRelatedFeatures(5) and createReturnNone(5) are unequal because only
        // includeRelated differs.
        if (_includeRelated != other._includeRelated)
            return false;
        if (_layerId != other._layerId)
            return false;
        if (_queryOption != other._queryOption)
            return false;
        if (_useGeometry != other._useGeometry)
            return false;
        if (_where == null) {
            if (other._where != null)
                return false;
        } else if (!_where.equals(other._where))
            return false;
        return true;
    }
}
