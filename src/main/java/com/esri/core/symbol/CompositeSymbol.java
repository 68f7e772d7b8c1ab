package com.esri.core.symbol;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.SymbolParser;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * A symbol made of other symbols, kept in insertion order. Every element is stored as a copy, so
 * later changes to the caller's symbols never reach this one.
 */
public class CompositeSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	private List<Symbol> symbols;

	public CompositeSymbol() {
		symbols = new LinkedList<Symbol>();
	}

	/**
	 * Instantiates a new CompositeSymbol from a list of symbols; each element
	 * is cloned upon addition to the internal list.
	 * 
	 * @param symbols
	 *            the symbols to add
	 */
	public CompositeSymbol(List<Symbol> symbols) {
		setSymbols(symbols);
	}
	
	public CompositeSymbol(JsonNode json)  {
		if(json == null)
			throw new NullPointerException("Input symbol cannot be null.");
		symbols = new LinkedList<Symbol>();
		ArrayNode elements = (ArrayNode) json.a("symbols");
		try {
		for (int i = 0; i < elements.s(); i++) {
			Symbol element = SymbolParser.parse(GeometryJsonUtils.createStringParser(elements.a(i).toString()));
			symbols.add(element);
		}
		}
		catch(Exception e){
			// Any parse failure, checked or not, comes out as an unchecked RuntimeException
			// wrapping the cause.
			throw new RuntimeException(e); 
		}
	}

	public void add(Symbol input) {
		if (input == null)
			throw new NullPointerException("Input symbol cannot be null.");
		// Only this very instance is refused, since this class inherits Object's identity equals.
		if (this.equals(input))
			throw new RuntimeException("Cannot add composite symbol to itself.");
		try {
			// The copy's checked Exception is rewrapped as a RuntimeException, so add needs no
			// throws clause.
			symbols.add(input.copy());
		}
		catch(Exception e) {
			throw new RuntimeException(e); 
		}
	}

	public void removeAll() {
		symbols.clear();
	}

	/**
	 * Gets the symbols. This is a copy of the internal list, hence any changes
	 * to it will not be reflected in the composite symbol. Use
	 * <code>setSymbols</code> instead.
	 * 
	 * @return list of symbols
	 */
	public List<Symbol> getSymbols() {
		return new LinkedList<Symbol>(symbols);
	}

	/**
	 * Set the symbols into the internal list; each element is cloned upon
	 * insertion.
	 * 
	 * @param input
	 *            the symbols to set
	 */
	public void setSymbols(List<Symbol> input) {
		if (input == null)
			throw new NullPointerException(
					"Input symbols cannot be null.");
		// The old list is replaced before any element is checked. A null element partway through
		// leaves only the elements before it.
		symbols = new LinkedList<Symbol>();
		for( Symbol s : input) {
			if (s == null)
				throw new NullPointerException(
						"Input symbol cannot be null.");
			add(s);
		}
	}

	/**
	 * Get the Symbol as JSON {
	 * "type":"esriCS","symbols":[$SimpleMarkerSymbol,$SimpleLineSymbol,
	 * $SimpleFillSymbol] }
	 */
	@Override
	public String toJson() throws Exception {
		java.io.StringWriter sw = new java.io.StringWriter();
		JsonGenerator jg = GeometryJsonUtils.createGenerator(sw);
		jg.c();
		jg.a("type", "esriCS");
		jg.f("symbols");
		for (Symbol e : symbols)
			jg.d(e.toJson());
		jg.b();
		jg.d();
		jg.close();
		return sw.toString();
	}

	/**
	 * Creates a new symbol by cloning each symbol in the list, then adding it
	 * to the new symbol.
	 */
	@Override
	public Symbol copy() throws Exception {
		// Goes through setSymbols, so every element is copied again.
		return new CompositeSymbol(symbols);
	}
}
