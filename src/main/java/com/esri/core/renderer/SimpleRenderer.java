/*
 * Gives every feature the same symbol and carries an optional label and description alongside it.
 * An instance is built either from a symbol directly or from a JSON node, which the base class
 * reads first before the symbol, label and description entries are taken from it. Serialization
 * also lets the base class write first, then adds label, description and, when set, the nested
 * symbol.
 */
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Feature;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * Applies the same symbol definition to all features in the Layer.
 * 
 */
public class SimpleRenderer extends BaseRenderer {

	private static final long serialVersionUID = 1L;

	public final static String TYPE = "simple";

	Symbol symbol = null;

	String label;

	String description;

	/**
	 * Constructs a simple renderer
	 * 
	 * @param symbol
	 *            the symbol used to render the features
	 */
	public SimpleRenderer(Symbol symbol) {
		super();
		this.symbol = symbol;
	}

	/**
	 * Serialization constructor
	 * 
	 */
	public SimpleRenderer(JsonNode node) throws Exception {
		super(node);
		// A null node leaves symbol, label and description all null, after super(node) has already
		// received it.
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

	}

	/**
	 * @deprecated Use {@link #getSymbol(Feature)} instead.
	 */
	@Deprecated
	public Symbol getSymbol(Graphic fe) {
		// The cast makes the call bind to the Feature overload below, so this method does not call
		// itself.
		return this.getSymbol((Feature) fe);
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

	@Override
	protected void toJson(JsonGenerator jsonGenerator) throws Exception {
		super.toJson(jsonGenerator);

		GeometryJsonUtils.writeStringField(jsonGenerator, "label", label);
		GeometryJsonUtils.writeStringField(jsonGenerator, "description", description);
		if (symbol != null) {
			jsonGenerator.a("symbol");
			jsonGenerator.e();
			jsonGenerator.c(symbol.toJson());
		}

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the symbol counts, matching equals, so renderers that differ only in label or
		// description are equal and hash alike.
		result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SimpleRenderer other = (SimpleRenderer) obj;
		if (symbol == null) {
			if (other.symbol != null)
				return false;
		} else if (!symbol.equals(other.symbol))
			return false;
		return true;
	}

	@Override
	public Symbol getSymbol(Feature fe) {
		// The feature is never read, so any feature, including null, gets the same symbol, which
		// may itself be null.
		return symbol;
	}

	@Override
	protected String getType() {
		return TYPE;
	}
}
