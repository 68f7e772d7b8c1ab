/*
 * Converts between JSON, read and written through Jackson streaming parsers and generators, and
 * the maps, geometries, spatial references, renderers, symbols and graphics of the mapping
 * library. Several readers need the parser already on the value they consume, START_OBJECT or
 * START_ARRAY, and stop on the matching end token, so callers can chain them while walking a
 * larger document; parseGraphic, for example, hands the parser to parseGeometry and readAttributes
 * in turn. Writers either build a whole string through a StringWriter or add one field to a
 * generator the caller owns. createGenerator and the create*Parser methods share one JsonFactory,
 * and tree reads share one ObjectMapper, both built in the static initializer. Typed maps
 * round-trip as arrays of name, value and type-code entries, and writeMap and readMap carry maps
 * through Java object streams.
 */
package com.esri.core.internal.util;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureTemplate.DRAWING_TOOL;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;

/**
 * Holds only static helpers. Implementing Serializable adds no state, because the class declares
 * no instance fields.
 */
public class GeometryJsonUtils implements Serializable
{
    /**
     * Shared tree reader used by readJsonNode, createRenderer and getMapper. It is built once in
     * the static initializer at the end of the class.
     */
    static final ObjectMapper MAPPER;
    /**
     * Shared factory behind createGenerator and the string, stream and byte parsers. toJson,
     * toJsonUsingMapper and featureToJson each make their own MappingJsonFactory instead.
     */
    public static final JsonFactory JSON_FACTORY;
    private static final String ESRI_POINT_TYPE = "esriGeometryPoint";
    private static final String ESRI_MULTIPOINT_TYPE = "esriGeometryMultipoint";
    private static final String ESRI_POLYLINE_TYPE = "esriGeometryPolyline";
    private static final String ESRI_POLYGON_TYPE = "esriGeometryPolygon";
    private static final String ESRI_ENVELOPE_TYPE = "esriGeometryEnvelope";
    /**
     * Type codes carried in the "t" field of typed-map entries. readTypedMapList and writeTypedMap
     * write these same numbers as literals, so changing a constant here does not change the
     * format.
     */
    private static final int TYPE_STRING = 0;
    private static final int TYPE_INT = 1;
    private static final int TYPE_DOUBLE = 2;
    private static final int TYPE_LONG = 3;
    private static final int TYPE_BOOLEAN = 4;
    private static final int TYPE_FLOAT = 5;
    private static final int TYPE_DATE = 6;
    private static final int TYPE_CALENDAR = 7;
    private static final int TYPE_SHORT = 8;
    /**
     * Code written for a null value; 9 is not assigned.
     */
    private static final int TYPE_NULL = 10;
    private static final long serialVersionUID = 1L;

    public GeometryJsonUtils() {
        super();
    }

    /**
     * Packs four 8-bit channels into one int with alpha in the highest byte. Example: a=255, r=16,
     * g=32, b=48 gives 0xFF102030. Each channel must lie in 0 to 255, because nothing is masked
     * and a larger value spills into the next byte.
     */
    private static final int packArgb(final int a, final int r, final int g, final int b) {
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * The IDs that isSameSpatialReference treats as one Web Mercator projection.
     */
    private static final boolean isWebMercatorWkid(final int wkid) {
        return wkid == 102113 || wkid == 3785 || wkid == 102100 || wkid == 3857;
    }

    /**
     * Two references match when they are the same object, or both have positive IDs that are equal
     * or both in the Web Mercator set, or otherwise both have non-null, equal text. Example: IDs
     * 102100 and 3857 match at once, while IDs 4326 and 3857 fall through to the text test.
     */
    public static final boolean isSameSpatialReference(final SpatialReference sr1, final SpatialReference sr2) {
        if (sr1 == sr2) {
            return true;
        }
        // Only one side can be null here, since the identity test already caught both being null.
        if (sr1 == null || sr2 == null) {
            return false;
        }
        if (sr1.getID() > 0 && sr2.getID() > 0) {
            if (sr1.getID() == sr2.getID()) {
                return true;
            }
            if (isWebMercatorWkid(sr1.getID()) && isWebMercatorWkid(sr2.getID())) {
                return true;
            }
        }
        // Also reached for non-positive IDs, so references known only by text are compared by
        // their text.
        return sr1.getText() != null && sr2.getText() != null && sr1.getText().equals(sr2.getText());
    }

    /**
     * Returns an empty map, never null, for null input or when the parser cannot be created. For a
     * JSON value other than an array, readTypedMapList returns null and that null is passed on as
     * is.
     */
    public static Map<String, Object> parseTypedMap(final String json) {
        Map<String, Object> typedMap = new LinkedHashMap<String, Object>();
        if (json == null) {
            return typedMap;
        }
        try {
            final JsonParser parser = createStringParser(json);
            typedMap = readTypedMapList(parser);
        }
        catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        catch (Exception e2) {
            ThrowableExtension.printStackTrace(e2);
        }
        return typedMap;
    }

    // Reads an array of {"n": name, "v": value, "t": type code} entries into a map of typed values.
    public static Map<String, Object> readTypedMapList(final JsonParser jp) {
        final Map<String, Object> typedMap = new LinkedHashMap<String, Object>();
        try {
            // Takes either a fresh parser with no current token, advancing it once, or one already
            // on the array start. Any other position gives null.
            if (jp.getCurrentToken() == null) {
                final JsonToken tkn = jp.nextToken();
                if (tkn != JsonToken.START_ARRAY) {
                    return null;
                }
            }
            else if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
                return null;
            }
            // One iteration per entry object. This nextToken consumes the entry's START_OBJECT, so
            // the inner loop starts at its first field name.
            while (jp.nextToken() != JsonToken.END_ARRAY) {
                // Reset for each entry so that fields never carry over from one entry into the
                // next.
                String key = null;
                String value = null;
                int type = -1;
                // One pass per field: take the name, step to the value, then record it.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final String fieldname = jp.getCurrentName();
                    final JsonToken token = jp.nextToken();
                    if ("n".equals(fieldname)) {
                        key = jp.getText();
                    }
                    else if ("v".equals(fieldname)) {
                        // A JSON null leaves value null, so a null entry is stored once the name
                        // and type are known.
                        value = ((token == JsonToken.VALUE_NULL) ? null : jp.getText());
                    }
                    else if ("t".equals(fieldname)) {
                        type = jp.getIntValue();
                    }
                    else {
                        // Unknown fields are skipped whole, including any nested object or array.
                        jp.skipChildren();
                    }
                    // The entry is stored as soon as both name and type are known, and stored
                    // again after each later field, so the last put wins. With the order n, v, t
                    // that writeTypedMap emits, the one put happens after t:
                    // {"n":"age","v":"42","t":1} stores Integer 42. An entry missing n or t is
                    // dropped.
                    if (key == null || type == -1) {
                        continue;
                    }
                    if (value == null) {
                        typedMap.put(key, null);
                    }
                    else {
                        // Text that does not fit the code, such as "abc" with type 1, throws
                        // NumberFormatException. The outer Exception handler catches it, so
                        // reading stops and the entries stored so far are returned.
                        switch (type) {
                            case 0: {
                                typedMap.put(key, value);
                                continue;
                            }
                            case 1: {
                                typedMap.put(key, new Integer(Integer.parseInt(value)));
                                continue;
                            }
                            case 8: {
                                typedMap.put(key, new Short(Short.parseShort(value)));
                                continue;
                            }
                            case 2: {
                                typedMap.put(key, new Double(Double.parseDouble(value)));
                                continue;
                            }
                            case 5: {
                                typedMap.put(key, new Float(Float.parseFloat(value)));
                                continue;
                            }
                            case 3: {
                                typedMap.put(key, new Long(Long.parseLong(value)));
                                continue;
                            }
                            case 4: {
                                // Boolean(String) is true only for "true", ignoring case; any
                                // other text gives false.
                                typedMap.put(key, new Boolean(value));
                                continue;
                            }
                            case 6: {
                                // Dates and calendars travel as epoch milliseconds in the value
                                // string.
                                typedMap.put(key, new Date(Long.parseLong(value)));
                                continue;
                            }
                            case 7: {
                                // Calendar.getInstance uses the default time zone and locale, so
                                // only the instant comes back from the JSON.
                                final Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(Long.parseLong(value));
                                typedMap.put(key, c);
                                continue;
                            }
                            // Type 10 is written with a null value, so it normally takes the null
                            // branch above; a non-null value is kept as text.
                            case 10: {
                                typedMap.put(key, value);
                                continue;
                            }
                            // Unknown codes keep the raw text.
                            default: {
                                typedMap.put(key, value);
                                continue;
                            }
                        }
                    }
                }
            }
        }
        catch (JsonParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        catch (JsonProcessingException e2) {
            ThrowableExtension.printStackTrace(e2);
        }
        catch (IOException e3) {
            ThrowableExtension.printStackTrace(e3);
        }
        catch (Exception e4) {
            ThrowableExtension.printStackTrace(e4);
        }
        // When an exception is caught, the partly filled map is returned rather than null.
        return typedMap;
    }

    // Writes the map as an array of {"n", "v", "t"} entries; returns null if writing fails.
    public static String writeTypedMap(final Map<String, Object> map) {
        // Stays null for a null or empty map, so those inputs return null rather than "[]".
        StringWriter writer = null;
        if (map != null && !map.isEmpty()) {
            writer = new StringWriter();
            JsonGenerator generator = null;
            try {
                generator = createGenerator(writer);
                generator.writeStartArray();
                // Entries follow the map's iteration order; a LinkedHashMap keeps insertion order.
                for (final String key : map.keySet()) {
                    generator.writeStartObject();
                    final Object value = map.get(key);
                    generator.writeFieldName("n");
                    generator.writeString(key);
                    generator.writeFieldName("v");
                    // Every value is written as a string, with its kind recorded in "t" after it.
                    // Example: Integer 42 under "age" becomes {"n":"age","v":"42","t":1}.
                    if (value != null) {
                        if (value instanceof Double) {
                            generator.writeString(((Double)value).toString());
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(2));
                        }
                        else if (value instanceof Short) {
                            generator.writeString(((Short)value).toString());
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(8));
                        }
                        else if (value instanceof Float) {
                            generator.writeString(((Float)value).toString());
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(5));
                        }
                        else if (value instanceof Integer) {
                            generator.writeString(((Integer)value).toString());
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(1));
                        }
                        else if (value instanceof Long) {
                            generator.writeString(((Long)value).toString());
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(3));
                        }
                        else if (value instanceof Boolean) {
                            // Boolean.TRUE gives "true", and the other Boolean gives "false".
                            generator.writeString((value.equals(Boolean.valueOf(true)) ? "true" : "false"));
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(4));
                        }
                        else if (value instanceof String) {
                            generator.writeString(String.valueOf(value));
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(0));
                        }
                        else if (value instanceof Date) {
                            final Date date = (Date)value;
                            generator.writeString(String.valueOf(date.getTime()));
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(6));
                        }
                        else if (value instanceof Calendar) {
                            final Calendar date2 = (Calendar)value;
                            generator.writeString(String.valueOf(date2.getTimeInMillis()));
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(7));
                        }
                        else {
                            generator.writeString(String.valueOf(value));
                            generator.writeFieldName("t");
                            generator.writeObject(new Integer(0));
                        }
                    }
                    else {
                        // A null value is written as JSON null with code 10.
                        generator.writeString((String)null);
                        generator.writeFieldName("t");
                        generator.writeObject(new Integer(10));
                    }
                    generator.writeEndObject();
                }
                generator.writeEndArray();
            }
            catch (JsonGenerationException e) {
                ThrowableExtension.printStackTrace(e);
                // Clearing the writer makes the method return null instead of partial JSON.
                writer = null;
            }
            catch (JsonProcessingException e2) {
                ThrowableExtension.printStackTrace(e2);
                writer = null;
            }
            catch (IOException e3) {
                ThrowableExtension.printStackTrace(e3);
                writer = null;
            }
            finally {
                // Closing the generator flushes its buffered output into the writer before the
                // buffer is read below.
                if (generator != null) {
                    try {
                        generator.close();
                    }
                    catch (IOException e4) {
                        ThrowableExtension.printStackTrace(e4);
                    }
                }
            }
        }
        if (writer == null) {
            return null;
        }
        return writer.getBuffer().toString();
    }

    /**
     * Needs the parser on the object's START_OBJECT and stops on the matching END_OBJECT; at any
     * other position it reads nothing. Values are added to the caller's map by token type as
     * Integer, Double, Boolean, null or String, and a repeated name overwrites the earlier value.
     */
    public static final void readAttributes(final JsonParser jsonParser, final Map<String, Object> attributes) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jsonParser.getCurrentName();
            // Steps from the field name to its value.
            jsonParser.nextToken();
            try {
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
                    attributes.put(fieldName, jsonParser.getIntValue());
                }
                else if (jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_FLOAT) {
                    attributes.put(fieldName, jsonParser.getDoubleValue());
                }
                else if (jsonParser.getCurrentToken() != JsonToken.VALUE_FALSE && jsonParser.getCurrentToken() != JsonToken.VALUE_TRUE) {
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        attributes.put(fieldName, null);
                    }
                    else {
                        attributes.put(fieldName, jsonParser.getText());
                    }
                }
                else {
                    attributes.put(fieldName, jsonParser.getBooleanValue());
                }
            }
            catch (JsonParseException e) {
                // Integers too large for an int are read as long
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
                    attributes.put(fieldName, jsonParser.getLongValue());
                }
                else {
                    // Any other token whose read fails is stored as its text.
                    attributes.put(fieldName, jsonParser.getText());
                }
            }
        }
    }

    /**
     * Returns null, not "{}", for a null or empty map. Integer, Float, Double and Boolean values
     * keep their JSON types. Everything else, Long included, is written as its toString text, so
     * Long 5 becomes "5".
     */
    public static final String mapToJson(final Map<String, Object> map) throws IOException {
        if (map == null || map.isEmpty()) {
            return null;
        }
        final StringWriter writer = new StringWriter();
        final JsonGenerator json = createGenerator(writer);
        json.writeStartObject();
        for (final Map.Entry<String, Object> entry : map.entrySet()) {
            // Entries with a null key are skipped, and null values are written as JSON null.
            if (entry.getKey() != null) {
                if (entry.getValue() != null) {
                    if (entry.getValue() instanceof Integer) {
                        json.writeNumberField(entry.getKey(), (int)entry.getValue());
                    }
                    else if (entry.getValue() instanceof Float) {
                        json.writeNumberField(entry.getKey(), (float)entry.getValue());
                    }
                    else if (entry.getValue() instanceof Double) {
                        json.writeNumberField(entry.getKey(), (double)entry.getValue());
                    }
                    else if (entry.getValue() instanceof Boolean) {
                        json.writeBooleanField(entry.getKey(), (boolean)entry.getValue());
                    }
                    else {
                        json.writeStringField(entry.getKey(), entry.getValue().toString());
                    }
                }
                else {
                    json.writeFieldName(entry.getKey());
                    json.writeNull();
                }
            }
        }
        json.writeEndObject();
        // Closing flushes the generator so the writer holds the whole object before it is read.
        json.close();
        return writer.toString();
    }

    /**
     * Writes the entry count, then each key and value as objects. A null map is written as count
     * 0, which readMap turns into an empty map. ObjectOutputStream throws NotSerializableException
     * for a key or value that is not Serializable.
     */
    public static final void writeMap(final ObjectOutputStream os, final Map<String, Object> map) throws IOException {
        if (map == null) {
            os.writeInt(0);
            return;
        }
        os.writeInt(map.size());
        for (final Map.Entry<String, Object> entry : map.entrySet()) {
            os.writeObject(entry.getKey());
            os.writeObject(entry.getValue());
        }
    }

    /**
     * Reads what writeMap wrote, in the same order. Every key must be a String or the cast throws
     * ClassCastException, and a count of zero or below gives an empty map.
     */
    public static final Map<String, Object> readMap(final ObjectInputStream is) throws IOException, ClassNotFoundException {
        final Map<String, Object> map = new LinkedHashMap<String, Object>();
        final int size = is.readInt();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final String key = (String)is.readObject();
                final Object value = is.readObject();
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Reads the value at the parser's position as a tree through the shared mapper; a null parser
     * gives null.
     */
    public static final JsonNode readJsonNode(final JsonParser jp) throws Exception {
        if (jp == null) {
            return null;
        }
        return GeometryJsonUtils.MAPPER.readTree(jp);
    }

    /**
     * With no current token the parser is advanced once, so this check can move it. Otherwise it
     * only inspects the current token.
     */
    public static final boolean isStartObject(final JsonParser jsonParser) throws Exception {
        if (jsonParser.getCurrentToken() == null) {
            return jsonParser.nextToken() == JsonToken.START_OBJECT;
        }
        return jsonParser.getCurrentToken() == JsonToken.START_OBJECT;
    }

    /**
     * Serializes any value through a new MappingJsonFactory made on each call.
     */
    public static final String toJson(final Object value) throws Exception {
        final StringWriter writer = new StringWriter();
        final MappingJsonFactory factory = new MappingJsonFactory();
        final JsonGenerator json = factory.createJsonGenerator(writer);
        json.writeObject(value);
        json.close();
        writer.close();
        return writer.getBuffer().toString();
    }

    /**
     * Follows the same path as toJson, but passes the value to a new ObjectMapper explicitly.
     */
    public static final String toJsonUsingMapper(final Object value) throws Exception {
        final StringWriter writer = new StringWriter();
        final ObjectMapper mapper = new ObjectMapper();
        final MappingJsonFactory factory = new MappingJsonFactory();
        final JsonGenerator json = factory.createJsonGenerator(writer);
        mapper.writeValue(json, value);
        json.close();
        writer.close();
        return writer.getBuffer().toString();
    }

    /**
     * Returns null for a null array and "" for an empty one. A null token falls back to a single
     * space. Elements go through StringBuilder.append(Object), so a null element appears as
     * "null". Example: join({1, 2}, null) gives "1 2".
     */
    public static final String join(final Object[] o, final String token) throws Exception {
        StringBuilder ret = null;
        if (o != null) {
            ret = new StringBuilder();
            boolean empty = true;
            for (final Object p : o) {
                // The flag keeps the separator off the front of the result.
                if (empty) {
                    empty = false;
                }
                else {
                    ret.append((token == null) ? " " : token);
                }
                ret.append(p);
            }
        }
        if (ret == null) {
            return null;
        }
        return ret.toString();
    }

    /**
     * Unwraps the geometry from GeometryEngine's result and drops the spatial reference that comes
     * with it; parseMapGeometry keeps it.
     */
    public static final Geometry parseGeometry(final JsonParser jsonParser) {
        final MapGeometry json = GeometryEngine.jsonToGeometry(jsonParser);
        if (json == null) {
            return null;
        }
        return json.getGeometry();
    }

    public static final MapGeometry parseMapGeometry(final JsonParser jsonParser) {
        return GeometryEngine.jsonToGeometry(jsonParser);
    }

    /**
     * Unknown names, null included, give null.
     */
    public static final Type geometryTypeFromName(final String name) {
        if ("esriGeometryPoint".equals(name)) {
            return Type.POINT;
        }
        if ("esriGeometryMultipoint".equals(name)) {
            return Type.MULTIPOINT;
        }
        if ("esriGeometryPolyline".equals(name)) {
            return Type.POLYLINE;
        }
        if ("esriGeometryPolygon".equals(name)) {
            return Type.POLYGON;
        }
        if ("esriGeometryEnvelope".equals(name)) {
            return Type.ENVELOPE;
        }
        return null;
    }

    /**
     * Types with no name here, such as LINE, and null give null.
     */
    public static final String geometryTypeToName(final Type geometryType) {
        String name = null;
        if (Type.POINT.equals(geometryType)) {
            name = "esriGeometryPoint";
        }
        else if (Type.MULTIPOINT.equals(geometryType)) {
            name = "esriGeometryMultipoint";
        }
        else if (Type.POLYLINE.equals(geometryType)) {
            name = "esriGeometryPolyline";
        }
        else if (Type.POLYGON.equals(geometryType)) {
            name = "esriGeometryPolygon";
        }
        else if (Type.ENVELOPE.equals(geometryType)) {
            name = "esriGeometryEnvelope";
        }
        return name;
    }

    /**
     * Writes wkid and latestWkid when the ID is not -1, otherwise the wkt text. sr must be
     * non-null.
     */
    public static final String spatialReferenceToJson(final SpatialReference sr) throws Exception {
        final StringWriter writer = new StringWriter();
        final JsonGenerator json = createGenerator(writer);
        json.writeStartObject();
        if (sr.getID() != -1) {
            json.writeNumberField("wkid", sr.getID());
            json.writeNumberField("latestWkid", sr.getLatestID());
        }
        else {
            if (sr.getText() == null) {
                // The generator is closed before throwing so that it is not left open.
                json.close();
                throw new Exception("The input spatial reference is invalid");
            }
            json.writeStringField("wkt", sr.getText());
        }
        json.writeEndObject();
        json.close();
        return writer.toString();
    }

    /**
     * Both renderer readers forward to createRenderer and differ only in the class argument.
     */
    public static final Renderer readGraphicRenderer(final JsonParser jp) throws Exception {
        return createRenderer(jp, Graphic.class);
    }

    public static final Renderer readFeatureRenderer(final JsonParser jp) throws Exception {
        return createRenderer(jp, Feature.class);
    }

    // Instantiates the renderer class matching the "type" field through reflection.
    private static final <V> Renderer createRenderer(final JsonParser jp, final Class<V> userType) throws Exception {
        Renderer renderer = null;
        // Reads the whole value at the parser's position into a tree, which moves the parser past
        // it.
        final JsonNode node = GeometryJsonUtils.MAPPER.readTree(jp);
        JsonNode child = null;
        if (node != null) {
            child = node.get("type");
        }
        // A missing tree or a missing "type" field gives null, and so does any type other than the
        // four handled below.
        if (child != null) {
            final String type = child.i();
            if ("simple".equals(type)) {
                // Each renderer class is loaded by name and built through its one-argument
                // JsonNode constructor. A failure inside that constructor arrives wrapped in
                // InvocationTargetException.
                final Class<?> sRenderer = Class.forName("com.esri.core.renderer.SimpleRenderer");
                final Constructor simpleConstructor = sRenderer.getConstructor(JsonNode.class);
                renderer = (Renderer)simpleConstructor.newInstance(node);
            }
            else if ("uniqueValue".equals(type)) {
                final Class<?> uvRenderer = Class.forName("com.esri.core.renderer.UniqueValueRenderer");
                final Constructor uvConstructor = uvRenderer.getConstructor(JsonNode.class);
                renderer = (Renderer)uvConstructor.newInstance(node);
            }
            else if ("classBreaks".equals(type)) {
                final Class<?> cbRenderer = Class.forName("com.esri.core.renderer.ClassBreaksRenderer");
                final Constructor cbConstructor = cbRenderer.getConstructor(JsonNode.class);
                renderer = (Renderer)cbConstructor.newInstance(node);
            }
            else if ("dictionary".equals(type)) {
                final Class<?> drRenderer = Class.forName("com.esri.core.renderer.DictionaryRenderer");
                // getDeclaredConstructor with setAccessible reaches this constructor even when it
                // is not public.
                final Constructor drConstructor = drRenderer.getDeclaredConstructor(JsonNode.class);
                drConstructor.setAccessible(true);
                renderer = (Renderer)drConstructor.newInstance(node);
            }
        }
        return renderer;
    }

    /**
     * Forwards to SymbolParser and lets its exceptions propagate.
     */
    public static final Symbol parseSymbol(final JsonParser jsonParser) throws Exception {
        return SymbolParser.parse(jsonParser);
    }

    /**
     * Prints any failure and returns null instead of throwing.
     */
    public static Symbol parseSymbolQuietly(final JsonParser jp) {
        Symbol symbol = null;
        try {
            symbol = SymbolParser.parse(jp);
        }
        catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return symbol;
    }

    /**
     * Always includes the geometry when the graphic has one.
     */
    public static String graphicToJson(final Graphic g, final SpatialReference sr) throws Exception {
        return featureToJson(g, sr, true);
    }

    /**
     * Writes {"attributes": ..., "geometry": ...}. The mapping factory serializes the attributes
     * map, which may be null. Geometry JSON from GeometryEngine for the given reference is
     * inserted raw, and it is left out when absent or when includeGeometry is false.
     */
    public static String featureToJson(final Feature g, final SpatialReference sr, final boolean includeGeometry) throws Exception {
        final StringWriter writer = new StringWriter();
        final MappingJsonFactory factory = new MappingJsonFactory();
        final JsonGenerator json = factory.createJsonGenerator(writer);
        json.writeStartObject();
        final Map<String, Object> map = g.getAttributes();
        json.writeFieldName("attributes");
        json.writeObject(map);
        if (g.getGeometry() != null && includeGeometry) {
            json.writeFieldName("geometry");
            json.writeRawValue(GeometryEngine.geometryToJson(sr, g.getGeometry()));
        }
        json.writeEndObject();
        json.close();
        return writer.getBuffer().toString();
    }

    /**
     * Needs the parser on START_OBJECT, gives null otherwise, and stops on the matching
     * END_OBJECT. Only "geometry" and "attributes" are read. The graphic is built with a null
     * symbol, and a missing field leaves its part null.
     */
    public static Graphic parseGraphic(final JsonParser jsonParser) throws Exception {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        Geometry geometry = null;
        Map<String, Object> map = null;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            final String key = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("geometry".equals(key)) {
                geometry = parseGeometry(jsonParser);
            }
            else if ("attributes".equals(key)) {
                map = new LinkedHashMap<String, Object>();
                readAttributes(jsonParser, map);
            }
            else {
                // Skipping children keeps the nested values of unknown fields from being read as
                // fields of this object.
                jsonParser.skipChildren();
            }
        }
        return new Graphic(geometry, null, map);
    }

    /**
     * The generator writes into the caller's writer, so it must be flushed or closed before the
     * writer's contents are complete.
     */
    public static final JsonGenerator createGenerator(final StringWriter writer) throws IOException {
        return GeometryJsonUtils.JSON_FACTORY.createJsonGenerator(writer);
    }

    /**
     * Makes the parser lenient: a backslash may escape any character, raw control characters may
     * appear inside strings, and NaN or Infinity are read as numbers.
     */
    public static final JsonParser createStringParser(final String str) throws IOException {
        final JsonParser p = GeometryJsonUtils.JSON_FACTORY.createJsonParser(str);
        p.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);
        p.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
        p.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
        return p;
    }

    /**
     * Uses the same lenient settings as createStringParser and reads from a stream the caller
     * owns.
     */
    public static final JsonParser createStreamParser(final InputStream is) throws IOException {
        final JsonParser p = GeometryJsonUtils.JSON_FACTORY.createJsonParser(is);
        p.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);
        p.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
        p.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
        return p;
    }

    public static final ObjectMapper getMapper() {
        return GeometryJsonUtils.MAPPER;
    }

    /**
     * node must be non-null; an absent key gives null.
     */
    public static final String getStringValue(final JsonNode node, final String key) {
        return getStringValueOrDefault(node, key, null);
    }

    /**
     * Only an absent key gives defaultValue. A key that is present, even one holding JSON null,
     * never falls back to the default. node must be non-null.
     */
    public static final String getStringValueOrDefault(final JsonNode node, final String key, final String defaultValue) {
        final JsonNode child = node.get(key);
        if (child != null) {
            return child.i();
        }
        return defaultValue;
    }

    /**
     * Leaves the field out for null or empty values, so readers see it as absent.
     */
    public static final void writeStringField(final JsonGenerator json, final String key, final String value) throws Exception {
        if (value != null && value.length() > 0) {
            json.writeStringField(key, value);
        }
    }

    /**
     * Leaves the field out for null; otherwise writeBinary stores the bytes as Base64 text.
     */
    public static final void writeBytesField(final JsonGenerator json, final String key, final byte[] bytes) throws Exception {
        if (bytes == null) {
            return;
        }
        json.writeFieldName(key);
        json.writeBinary(bytes);
    }

    /**
     * Turns the child's string into bytes with String.getBytes(), which uses the platform default
     * charset. An absent key gives null.
     */
    public static final byte[] getBytesValue(final JsonNode node, final String key) throws Exception {
        final JsonNode child = node.get(key);
        byte[] bytes = null;
        if (child != null) {
            final String dataString = child.i();
            if (dataString != null) {
                bytes = dataString.getBytes();
            }
        }
        return bytes;
    }

    /**
     * An absent key gives defaultValue.
     */
    public static final int getIntValue(final JsonNode node, final String key, final int defaultValue) {
        final JsonNode child = node.get(key);
        if (child != null) {
            return child.l();
        }
        return defaultValue;
    }

    public static final void writeIntField(final JsonGenerator json, final String key, final int value) throws Exception {
        json.writeNumberField(key, value);
    }

    public static final void writeLongField(final JsonGenerator json, final String key, final long value) throws Exception {
        json.writeNumberField(key, value);
    }

    /**
     * Narrows the child's value to float; an absent key gives defaultValue.
     */
    public static final float getFloatValue(final JsonNode node, final String key, final float defaultValue) {
        final JsonNode child = node.get(key);
        float value = defaultValue;
        if (child != null) {
            value = (float)child.n();
        }
        return value;
    }

    public static final void writeFloatField(final JsonGenerator json, final String key, final float value) throws Exception {
        json.writeNumberField(key, value);
    }

    public static final void writeDoubleField(final JsonGenerator json, final String key, final double value) throws Exception {
        json.writeNumberField(key, value);
    }

    /**
     * Formats with the US locale so the decimal mark is always '.', and without grouping so no
     * commas appear, then writes the text raw as the number. Trailing zeros are dropped: with 2
     * digits, 1234.5 gives 1234.5 and 1234.56789 gives 1234.57. A new formatter is built on each
     * call.
     */
    public static final void writeDoubleFieldWithPrecision(final JsonGenerator json, final String key, final double value, final int digits) throws Exception {
        final NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(digits);
        formatter.setGroupingUsed(false);
        json.writeFieldName(key);
        json.writeRawValue(formatter.format(value));
    }

    public static final void writeBooleanField(final JsonGenerator json, final String key, final boolean value) throws Exception {
        json.writeBooleanField(key, value);
    }

    /**
     * A null array leaves the field out, while an empty one writes [].
     */
    public static final void writeIntArrayField(final JsonGenerator json, final String key, final int[] arr) throws Exception {
        if (arr == null) {
            return;
        }
        json.writeArrayFieldStart(key);
        for (int i = 0; i < arr.length; ++i) {
            final int val = arr[i];
            json.writeNumber(val);
        }
        json.writeEndArray();
    }

    /**
     * Handles null and empty arrays the same way as writeIntArrayField.
     */
    public static final void writeDoubleArrayField(final JsonGenerator json, final String key, final double[] arr) throws Exception {
        if (arr == null) {
            return;
        }
        json.writeArrayFieldStart(key);
        for (int i = 0; i < arr.length; ++i) {
            final double val = arr[i];
            json.writeNumber(val);
        }
        json.writeEndArray();
    }

    /**
     * Handles null and empty arrays as writeIntArrayField does; null elements are written as JSON
     * null.
     */
    public static final void writeStringArrayField(final JsonGenerator json, final String key, final String[] arr) throws Exception {
        if (arr == null) {
            return;
        }
        json.writeArrayFieldStart(key);
        for (int i = 0; i < arr.length; ++i) {
            final String val = arr[i];
            json.writeString(val);
        }
        json.writeEndArray();
    }

    // Reads a color stored as [r, g, b, a] into a packed ARGB int.
    public static final int getColorValue(final JsonNode node, final String key, final int defaultValue) {
        // Returned unchanged when the key is absent or does not hold an array.
        int value = defaultValue;
        final JsonNode child = node.get(key);
        if (child != null && child instanceof ArrayNode) {
            final ArrayNode arr = (ArrayNode)child;
            // The array needs at least four elements. With fewer, ArrayNode.get returns null and
            // the call throws NullPointerException.
            final int r = arr.get(0).l();
            final int g = arr.get(1).l();
            final int b = arr.get(2).l();
            final int a = arr.get(3).l();
            value = packArgb(a, r, g, b);
        }
        return value;
    }

    // Writes a packed ARGB int as [r, g, b, a].
    public static final void writeColorField(final JsonGenerator json, final String key, final int value) throws Exception {
        json.writeArrayFieldStart(key);
        // Example: 0xFF102030 writes [16, 32, 48, 255].
        json.writeNumber(value >> 16 & 0xFF);
        json.writeNumber(value >> 8 & 0xFF);
        json.writeNumber(value & 0xFF);
        // Masking after the shift drops the sign bits that >> copies in for alpha values of 128
        // and above.
        json.writeNumber(value >> 24 & 0xFF);
        json.writeEndArray();
    }

    /**
     * Reads size from an object nested under key. Example: {"border": {"size": 2.5}} with key
     * "border" gives 2.5. The default is used when either level is missing.
     */
    public static final float getSizeValue(final JsonNode node, final String key, final float defaultValue) {
        double value = defaultValue;
        final JsonNode child = node.get(key);
        if (child != null) {
            final JsonNode sizeNode = child.get("size");
            if (sizeNode != null) {
                value = sizeNode.n();
            }
        }
        return (float)value;
    }

    /**
     * Writes nothing for zero or negative sizes and truncates to int, so 12.7 is written as
     * {"size": 12}.
     */
    public static final void writeSizeField(final JsonGenerator json, final String key, final float value) throws Exception {
        if (value > 0.0f) {
            json.writeObjectFieldStart(key);
            json.writeNumberField("size", (int)value);
            json.writeEndObject();
        }
    }

    /**
     * Needs the parser on START_ARRAY and stops on END_ARRAY. Returns null, not an empty array,
     * for [] or when the parser is elsewhere. A non-numeric element makes getDoubleValue throw.
     */
    public static final double[] readDoubleArray(final JsonParser jsonParser) throws IOException, JsonParseException {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            final List<Double> doubles = new ArrayList<Double>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                final double count = jsonParser.getDoubleValue();
                doubles.add(count);
            }
            if (!doubles.isEmpty()) {
                final double[] ret = new double[doubles.size()];
                int i = 0;
                for (final double d : doubles) {
                    ret[i] = d;
                    ++i;
                }
                return ret;
            }
        }
        return null;
    }

    /**
     * Null bytes give null instead of a parser; otherwise it uses the same lenient settings as
     * createStringParser.
     */
    public static final JsonParser createBytesParser(final byte[] bytes) throws JsonParseException, IOException {
        if (bytes != null) {
            final JsonParser p = GeometryJsonUtils.JSON_FACTORY.createJsonParser(bytes);
            p.enable(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER);
            p.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
            p.enable(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
            return p;
        }
        return null;
    }

    /**
     * Needs the parser on START_OBJECT and reads only "timeZone", skipping other fields; a later
     * "timeZone" replaces an earlier one. TimeZone.getTimeZone gives GMT for an unknown ID, so an
     * unknown name raises no error. Any other start position gives null.
     */
    public static TimeZone readTimeZone(final JsonParser jp) throws JsonParseException, IOException {
        TimeZone tz = null;
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String field = jp.getCurrentName();
                jp.nextToken();
                if ("timeZone".equals(field)) {
                    tz = TimeZone.getTimeZone(jp.getText());
                }
                else {
                    jp.skipChildren();
                }
            }
        }
        return tz;
    }

    /**
     * Follows the same contract as readDoubleArray for long values: null for [] or for a position
     * other than an array start.
     */
    public static long[] readLongArray(final JsonParser jp) throws JsonParseException, IOException {
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            final List<Long> longs = new ArrayList<Long>();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
                final long count = jp.getLongValue();
                longs.add(count);
            }
            if (!longs.isEmpty()) {
                final long[] ret = new long[longs.size()];
                int i = 0;
                for (final Long d : longs) {
                    ret[i] = d;
                    ++i;
                }
                return ret;
            }
        }
        return null;
    }

    /**
     * Points and multipoints map to POINT, lines and polylines to LINE, and envelopes and polygons
     * to POLYGON. Null and any other type give NONE.
     */
    public static final DRAWING_TOOL toDrawingTool(final Type geometryType) {
        DRAWING_TOOL tool = DRAWING_TOOL.NONE;
        if (geometryType != null) {
            switch (geometryType) {
                case POINT:
                case MULTIPOINT: {
                    tool = DRAWING_TOOL.POINT;
                    break;
                }
                case LINE:
                case POLYLINE: {
                    tool = DRAWING_TOOL.LINE;
                    break;
                }
                case ENVELOPE:
                case POLYGON: {
                    tool = DRAWING_TOOL.POLYGON;
                    break;
                }
                default: {
                    tool = DRAWING_TOOL.NONE;
                    break;
                }
            }
        }
        return tool;
    }

    /**
     * Skips negative values. Example: {3, -1, 5} gives "3,5", and input that is empty or all
     * negative gives "". arr must be non-null.
     */
    public static final String joinIntArray(final int[] arr) {
        final StringBuilder ret = new StringBuilder();
        boolean first = true;
        for (final int i : arr) {
            if (i < 0) {
                continue;
            }
            if (first) {
                ret.append(i);
                first = false;
            }
            else {
                ret.append(',');
                ret.append(i);
            }
        }
        return ret.toString();
    }

    /**
     * Skips null entries and uses the same comma rule as joinIntArray; arr must be non-null.
     */
    public static final String joinStringArray(final String[] arr) {
        final StringBuilder ret = new StringBuilder();
        boolean first = true;
        for (final String i : arr) {
            if (i == null) {
                continue;
            }
            if (first) {
                ret.append(i);
                first = false;
            }
            else {
                ret.append(',');
                ret.append(i);
            }
        }
        return ret.toString();
    }

    static {
        // Runs at class initialization, before any static method executes, so the shared instances
        // exist even though this block sits at the end of the class.
        MAPPER = new ObjectMapper();
        JSON_FACTORY = new JsonFactory();
    }
}
