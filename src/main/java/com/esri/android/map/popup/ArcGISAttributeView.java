package com.esri.android.map.popup;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.LinearLayout;

import com.esri.core.map.popup.PopupInfo;

import java.util.Map;

/**
 * Represents the field/value pairs of the attributes used in an ArcGIS service map.
 */

public class ArcGISAttributeView extends LinearLayout implements AttributeView,
		PopupEditable, PopupRefreshable, PopupValid {

	/*
	 * The adapters used to create the views for the attributes list
	 */
	private ArcGISAttributesAdapter readOnlyAdapter;
	private ArcGISAttributesAdapter editAdapter;

	/**
	 * Any data change in either adapter rebuilds the shown rows.
	 */
	private DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			refresh();
		}
	};
	private boolean editMode = false;

	Popup popup;
	public ArcGISAttributeView(Context context, Popup popup) {
		super(context);
		
		// Always set the orientation to vertical
		setOrientation(LinearLayout.VERTICAL);
		
		LayoutParams params = this.generateDefaultLayoutParams();
		params.setMargins(0, 10, 0, 10);
		this.setLayoutParams(params);
		
		this.popup = popup;
		
		// If there is a description, show it; otherwise show the attributes
		PopupInfo popupInfo = this.popup.popupInfo;
		// A description of the text "null", in any case, counts as no description.
		if(popupInfo != null && popupInfo.getDescription() != null && popupInfo.getDescription().equalsIgnoreCase("null") == false){
			// If the description adapter cannot be built, the exception is handled here and the
			// constructor goes on to set the edit adapter.
			try{
				setReadOnlyAdapter(new ArcGISDescriptionAdapter(context, popup));
			}
			catch(Exception e){
				com.google.a.a.a.a.a.a_2.a(e);
				setReadOnlyAdapter(new ArcGISReadOnlyAttributesAdapter(context, popup));
			}			
		}
		else{
			setReadOnlyAdapter(new ArcGISReadOnlyAttributesAdapter(context, popup));
		}
		
		setEditAdapter(new ArcGISEditAttributesAdapter(context, popup));
	}

	/**
	 * Returns the read-only attribute adapter used by this view.
	 * @return A ArcGISAttributesAdapter object in use by this view.
	 */
	public ArcGISAttributesAdapter getReadOnlyAdapter() {
		return readOnlyAdapter;
	}

	/**
	 * Sets the read-only attribute adapter used by this view.
	 * @param adapter An attribute adapter used by this view.
	 */
	public void setReadOnlyAdapter(ArcGISAttributesAdapter adapter) {
		// Unregister from the old adapter so it no longer triggers refreshes.
		if (readOnlyAdapter != null)
			readOnlyAdapter.unregisterDataSetObserver(adapterObserver);
		this.readOnlyAdapter = adapter;
		readOnlyAdapter.registerDataSetObserver(adapterObserver);
		// Rebuild only if this adapter is the one being shown.
		if (!editMode)
			refresh();
	}

	/**
	 * Returns the edit attribute adapter used by this view.
	 * @return A ArcGISAttributesAdapter object in use by this view.
	 */
	public ArcGISAttributesAdapter getEditAdapter() {
		return editAdapter;
	}

	/**
	 * Sets the edit attribute adapter used by this view.
	 * @param editAdapter An attribute adapter used by this view.
	 */
	public void setEditAdapter(ArcGISAttributesAdapter editAdapter) {
		if (this.editAdapter != null)
			this.editAdapter.unregisterDataSetObserver(adapterObserver);
		this.editAdapter = editAdapter;
		this.editAdapter.registerDataSetObserver(adapterObserver);
		if (editMode)
			refresh();
	}

	/**
	 * Requests the view to refresh the list of attributes with the latest updates.
	 */
	@Override
	public void refresh() {
		// Rows are rebuilt from scratch each time; nothing is recycled, and null views are
		// skipped.
		removeAllViews();
		ArcGISAttributesAdapter adapter = editMode ? editAdapter : readOnlyAdapter;
		adapter.refresh();
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, null, this);
			if (view != null)
				addView(view);
		}		
	}

	@Override
	public void setEditMode(boolean editMode) {
		// Switching to the current mode does nothing, avoiding a needless rebuild.
		if (this.editMode != editMode) {
			this.editMode = editMode;
			refresh();
		}
	}

	@Override
	public Map<String, Object> getUpdatedAttributes() {
		// Null when there is no edit adapter.
		if (editAdapter != null)
			return editAdapter.getChangedAttributes();
		return null;
	}

	@Override
	public boolean isAttributesUpdated() {
		if (editAdapter != null)
			return editAdapter.hasChangedAttributes();
		return false;
	}

	@Override
	public boolean isValid() {
		// Validation applies only while editing; the edit adapter must implement PopupValid.
		if (editMode && editAdapter != null)
			return ((PopupValid) editAdapter).isValid();
		return true;
	}
}
