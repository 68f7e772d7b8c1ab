package com.esri.android.action;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.esri.core.io.EsriServiceException;
import com.esri.core.tasks.identify.IdentifyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter wraps a fixed list. Observers are ignored, so later changes to the list never notify
 * the spinner.
 */
public class IdentifyResultSpinnerAdapter implements SpinnerAdapter{
	
	Context context;
	List<IdentifyResult> results;
	

	public IdentifyResultSpinnerAdapter(Context context, List<IdentifyResult> resultList) {
		
		// validate context
		if (context == null) {
			// A null context is rejected up front because getView needs it to create labels.
			throw new EsriServiceException("The mContext cannot be null");
		}
		else{
			this.context = context;
		}
		
		// keep the list
		if(resultList != null){
			this.results = resultList;
		}
		else{
			this.results = new ArrayList<IdentifyResult>();
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// function stub
		
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// function stub
		
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are layer names, not IdentifyResult objects. DetailsLoadTask reads results
		// directly to get the objects.
		return results.get(position).getLayerName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// get the result from the list
		IdentifyResult result = results.get(position);
		// get the display value based on the display field name
		String displayValue = "";
		// The label uses the display field's value when the attributes contain that key, and the
		// layer name otherwise. The value is converted with toString, so non-string attributes
		// are shown as text.
		if(result.getAttributes().containsKey(result.getDisplayFieldName()))
			displayValue = result.getAttributes().get(result.getDisplayFieldName()) == null ? null : result.getAttributes().get(result.getDisplayFieldName()).toString();
		else
			displayValue = result.getLayerName();
		// create a TextView to render the label
		TextView resultLabel = null;
		
		// if there is a re-usable view
		if(convertView != null && convertView instanceof TextView){
			resultLabel = (TextView) convertView;
		}
		else{
			// create a text view
			resultLabel = new TextView(context);
		}
		
		// set the text
		resultLabel.setText(displayValue);
		// set the text color to black
		resultLabel.setTextColor(Color.BLACK);
		// set the layout to fill the parent's width and wrap the content's height
		resultLabel.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// set the text to center vertically 
		resultLabel.setGravity(Gravity.CENTER_VERTICAL);
		
		return resultLabel;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		// This always reports false, even when getCount is 0.
		return false;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// This relies on getView always returning a TextView. Drop-down rows get 20 sp text and a
		// minimum height of 50 px.
		TextView v = (TextView) getView(position,convertView,parent);
		v.setTextSize(20);
		v.setMinHeight(50);
		return v;
	}
}
