/*
 * Table that shows one identify result as rows of label, " : " and value, in white text. Rows come
 * from the result given to the constructor or to setResult. setResult first removes all existing
 * rows, so each call replaces the table, and a null result leaves it empty.
 */
package com.esri.android.action;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.esri.core.tasks.identify.IdentifyResult;

import java.util.Set;

public class IdentifyResultView extends TableLayout {

	private IdentifyResult result;
	
	
	/**
	 * Creates an empty table; setResult fills it later.
	 */
	public IdentifyResultView(Context context) {
		super(context);
	}
	
	public IdentifyResultView(Context context,IdentifyResult result){
		super(context);
		this.result = result;
		
		if(this.result != null)
			populateRows();
		
	}
	
	
	public void setResult(IdentifyResult result) {
		this.removeAllViews();
		this.result = result;
		
		if(this.result != null)
			populateRows();		
	}

	/**
	 * Adds fixed rows for layer ID, layer name, value, display field name and geometry type, then
	 * one row per attribute. A null value, null attribute value or null geometry is shown as "" or
	 * "None".
	 */
	private void populateRows(){
		
		addRow("Layer ID" ,String.valueOf(result.getLayerId()));
		addRow("Layer Name",result.getLayerName());				
		addRow("Value",(result.getValue() == null)? "" : result.getValue().toString());
		addRow("Display field name",result.getDisplayFieldName());

		if(result.getGeometry() != null)			
			addRow("Geometry", result.getGeometry().getType().name());
		else
			addRow("Geometry","None");

		if(result.getAttributes() != null){			
			Set<String> keys = result.getAttributes().keySet();
			// Attribute rows follow the key set's iteration order, so their order depends on the
			// map the result returns.
			for(String key:keys){
				addRow(key,(result.getAttributes().get(key) == null )? "" : result.getAttributes().get(key).toString());
			}
		}
	}
	
	/**
	 * Each row holds three text views: the label, a centered separator, and the value.
	 */
	private void addRow(String label, String value){
		
		TableRow row = new TableRow(getContext());
		
		TextView tempKey = new TextView(getContext());
		tempKey.setGravity(Gravity.LEFT);
		tempKey.setText(label);
		tempKey.setTextColor(Color.WHITE);
		row.addView(tempKey);
		
		TextView separator = new TextView(getContext());
		separator.setGravity(Gravity.CENTER);
		separator.setText(" : ");
		separator.setTextColor(Color.WHITE);
		row.addView(separator);
		
		TextView tempValue = new TextView(getContext());
		tempValue.setGravity(Gravity.LEFT);
		tempValue.setText(value);
		tempValue.setTextColor(Color.WHITE);
		row.addView(tempValue);
		
		addView(row);
	}
}
