package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * A definition for unique value client side rendering.
 * 
 */
public class UniqueValueDefinition extends ClassificationDefinition {

	private final static String UNIQUE_VALUE_FIELDS_KEY = "uniqueValueFields";
	private final static String FIELD_DELIMITER_KEY = "fieldDelimiter";

	private ArrayList<String> uniqueValueFields = new ArrayList<String>();
	private String fieldDelimiter = ",";

	/**
	 * Create a UniqueValueDefinition object.
	 */
	public UniqueValueDefinition(List<String> fields) {
		super._type = "uniqueValueDef";
		// fields must be non-null. Its elements are copied into this list, so later changes to the
		// caller's list do not reach this definition.
		uniqueValueFields.addAll(fields);
	}

	/**
	 * This constructor is used to de-serialize the object from JSON.
	 */
	public UniqueValueDefinition(JsonNode definitionNode) {
		// definitionNode must be non-null, because it is dereferenced right after super.
		super(definitionNode);
		JsonNode valueFieldsNode = definitionNode
				.b(UNIQUE_VALUE_FIELDS_KEY);

		if (valueFieldsNode != null && valueFieldsNode.a()) {
			for (JsonNode field : valueFieldsNode) {
				uniqueValueFields.add(field.r());
			}
		}

		// Overrides the "," default when the entry is present. getFieldDelimiter reads the first
		// character, so an empty result makes it throw.
		String delimiter = GeometryJsonUtils.getStringValue(definitionNode,
				FIELD_DELIMITER_KEY);
		if (delimiter != null) {
			fieldDelimiter = delimiter;
		}
	}

	/**
	 * Get unique value fields
	 * 
	 * @return unique value fields
	 */
	public ArrayList<String> getUniqueValueFields() {
		// Returns the live list, so changes through it alter this definition and its JSON.
		return uniqueValueFields;
	}

	/**
	 * Set field delimiter char
	 * 
	 * @param fieldDelimiter
	 */
	public void setFieldDelimiter(char fieldDelimiter) {
		this.fieldDelimiter = String.valueOf(fieldDelimiter);
	}

	/**
	 * Get field delimiter char
	 * 
	 * @return field delimiter char
	 */
	public char getFieldDelimiter() {
		// Only the first character is returned. A longer delimiter from JSON is still written out
		// in full.
		return fieldDelimiter.charAt(0);
	}

	@Override
	protected void toJson(JsonGenerator jsonGenerator) throws IOException,
			JsonGenerationException, Exception {
		super.toJson(jsonGenerator);
		jsonGenerator.f(UNIQUE_VALUE_FIELDS_KEY);
		// at most three fields are written
		for (int i = 0; i < 3 && i < uniqueValueFields.size(); i++) {
			jsonGenerator.b(uniqueValueFields.get(i));
		}
		jsonGenerator.b();
		jsonGenerator.a(FIELD_DELIMITER_KEY, fieldDelimiter);
	}

	@Override
	public String toString() {
		return "UniqueValueDefinition [uniqueValueFields="
				+ (uniqueValueFields != null ? uniqueValueFields.subList(0,
						Math.min(uniqueValueFields.size(), 5)) : null)
				+ ", fieldDelimiter=" + fieldDelimiter + "]";
	}
}
