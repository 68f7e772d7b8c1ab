package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * In UniqueValueRenderer - a unique value consists of a single symbol 
 * and value (label and description are optional). For example, if 
 * representing land use and the field you're using classifies 
 * commercial as "R100" and residential as "R600," you could have a symbol 
 * like a pink polygon for commercial and a yellow polygon for 
 * residential. Alternatively, we may represent the earthquake field. 
 * If the value is a magnitude between 0 and 5, the associated symbol 
 * could be a small green dot. If the magnitude is 6 or above, the 
 * symbol could be a large red dot.
 * 
 */
public class UniqueValue {
	Symbol symbol;
	String label;
	String description;
	Object[] value;

	public UniqueValue() {
	}

	public UniqueValue(JsonNode node) throws Exception {

		if (node == null)
			return;

		JsonNode symbolNode = node.a("symbol");
		if (symbolNode != null) {
			symbol = SymbolHelper.parseSymbol(symbolNode);
		}

		JsonNode labelNode = node.a("label");
		if (labelNode != null) {
			label = labelNode.i();
		}

		JsonNode descriptionNode = node.a("description");
		if (descriptionNode != null) {
			description = descriptionNode.i();
		}

		JsonNode valueNode = node.a("value");
		if (valueNode != null) {
			// The array's runtime type is String[]. Storing a non-String element into the array
			// returned by getValue throws ArrayStoreException.
			value = new String[] { valueNode.i() };
		}

	}

	public Object[] getValue() {
		return value;
	}

	public void setValue(Object[] value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

	public static UniqueValue fromJson(JsonParser parser) throws Exception {

		UniqueValue uv = new UniqueValue();
		// Parsing must start at an object; any other position raises EsriServiceException.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this UniqueValue.");
		}

		// The loop ends at the END_OBJECT that closes this unique value. The symbol branch and the
		// skip branch must consume nested values completely, or an inner END_OBJECT would end the
		// loop early.
		while (true) {
			// end of this object
			if (parser.b() == JsonToken.END_OBJECT)
				break;

			String fieldName = parser.g();
			parser.b();

			if ("value".equals(fieldName)) {
				// Here value is an Object[], unlike the String[] built from a JsonNode, so its
				// elements can be replaced by any type.
				uv.value = new Object[] { parser.k() };
			} else if ("label".equals(fieldName)) {
				uv.label = parser.k();
			} else if ("description".equals(fieldName)) {
				uv.description = parser.k();

			} else if ("symbol".equals(fieldName)) {
				uv.symbol = SymbolHelper.createSymbol(parser);
			} else {
				parser.c();
			}

		}

		return uv;
	}

	public String toJson(String valueDelimiter) throws Exception {

		StringWriter writer = new StringWriter();
		JsonGenerator jsonGenerator = GeometryJsonUtils
				.createGenerator(writer);
		jsonGenerator.c();

		jsonGenerator.a("label", label);
		jsonGenerator.a("description", description);
		// value is joined with valueDelimiter into one string. A null result leaves "value" out of
		// the output.
		String valueStr = GeometryJsonUtils.join(value, valueDelimiter);
		if (valueStr != null) {
			jsonGenerator.a("value", valueStr);
		}

		if (symbol != null) {
			jsonGenerator.a("symbol");
			jsonGenerator.e();
			jsonGenerator.c(symbol.toJson());
		}
		jsonGenerator.d();
		jsonGenerator.close();
		return writer.toString();
	}
}
