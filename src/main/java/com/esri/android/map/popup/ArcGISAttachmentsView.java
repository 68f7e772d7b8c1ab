package com.esri.android.map.popup;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.map.AttachmentInfo;

import java.io.File;
import java.util.List;

/**
 * <p>This class encapsulates a grid view which will display images in
 * attachments. Deleted/added attachment list can be acquired from this class.</p>
 */
public class ArcGISAttachmentsView extends ArcGISAbstractMediaView 
		implements AttachmentView, PopupEditable, PopupRefreshable {

	protected ArcGISReadOnlyAttributesAdapter.FieldValueView mSpecialMessage;
	
	ArcGISAttachmentsAdapter adapter;
	
	public ArcGISAttachmentsView(Context context, final Popup popup){
		// Without popup info the section is hidden and no adapter is made, so the getters below
		// return null.
		super(context, popup, "Attachments");

		if(this.popup.popupInfo == null){
			setVisibility(View.GONE);
			return;
		}
		
		// Hidden when the layer has no attachments or the popup turns them off, but the adapter is
		// still built so edit mode can show the section later.
		if((this.popup.popupInfo instanceof ArcGISPopupInfo 
				&& ((ArcGISPopupInfo)this.popup.popupInfo).isHasAttachments() == false) ||
				this.popup.popupInfo.isShowAttachments() == false){

			this.setVisibility(View.GONE);
		}
		
		adapter = new ArcGISAttachmentsAdapter(context, this.popup, null);
		
		adapter.setListener(new ArcGISAttachmentsAdapter.InternalAttachmentAdapterListener() {
			
			@Override
			public void onAttachmentRetrieving() {
				// Not retrieved yet. Display a message
				String retrievingMessage = Popup.getPopupString("ags_retrieving_attachments", "Searching...", getContext());							
				// Passing true hides the grid while the message is shown.
				displayMessage(retrievingMessage, true);
			}
			
			@Override
			public void onAttachmentRemoved(AttachmentInfo info) {
				if(adapter.getCount() == 0){
					// Empty. Retrieved already but no result
					showNoAttachmentsMessage();
				}				
			}
			
			@Override
			public void onAttachmentAdded(AttachmentInfo info) {
				// Switch out the no attachments found message
				// The attachment has already been added to the list
				if(popup.popupInfo.isShowAttachments() && mGrid.getVisibility() == View.GONE){
					postGridVisibility(true);
				}				
			}

			@Override
			public void onAttachmentsRetrieved(List<AttachmentInfo> info) {				
				// Both a null list and an empty one count as no attachments.
				if(info != null && info.size() > 0){
					postGridVisibility(true);
				}				
				else{					
					showNoAttachmentsMessage();
				}									
			}			
		});
		
		mGrid.setAdapter(adapter);
		
		refresh();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Failsafe to make sure the no attachments message is displayed
		if(adapter != null && adapter.isRetrievedEmpty() == true){
			showNoAttachmentsMessage();
		}
	}

	protected void displayMessage(final String message, final boolean display) {
		// Show the message on the UI thread
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			showMessage(message, display);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					showMessage(message, display);
				}
			});
		}
	}
	
	final void showMessage(String message, boolean visible){
		// The message view is created once and reused until setGridVisibility removes it.
		if (mSpecialMessage == null) {
			mSpecialMessage = new ArcGISReadOnlyAttributesAdapter.FieldValueView(getContext(), message,
					(ArcGISPopupStyle) popup.getLayout().getStyle());
			addView(mSpecialMessage);			
		}
		mSpecialMessage.setText(message);
		mSpecialMessage.setVisibility(VISIBLE);
		mGrid.setVisibility(visible ? GONE : VISIBLE);
	}
	
	void postGridVisibility(final boolean visible) {
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			setGridVisibility(visible);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					setGridVisibility(visible);
				}
			});
		}
	}
	
	final void setGridVisibility(boolean visibility){
		if (mSpecialMessage != null) {
			removeView(mSpecialMessage);
			// Cleared so the next message builds and adds a fresh view.
			mSpecialMessage = null;
		}
		
		// False removes the message but leaves the grid's visibility unchanged.
		if(visibility){
			mGrid.setVisibility(VISIBLE);
		}
	}

	@Override
	public void refresh() {
		// Nothing to refresh without popup info
		if(this.popup.popupInfo == null){
			return;
		}
		
		// Refresh the grid view
		mGrid.postInvalidate();
	}


	@Override
	public void setEditMode(boolean editMode) {
		// Nothing to edit without popup info
		if(this.popup.popupInfo == null){
			return;
		}
		
		// In edit mode the section appears when the layer supports attachments even if the popup
		// hides them; otherwise the same hiding rule as the constructor applies.
		if (editMode && this.popup.popupInfo.isShowAttachments() == false && 
				this.popup.popupInfo instanceof ArcGISPopupInfo 
				&& ((ArcGISPopupInfo)this.popup.popupInfo).isHasAttachments() == true) {
			this.setVisibility(View.VISIBLE);
		}
		else if((this.popup.popupInfo instanceof ArcGISPopupInfo 
				&& ((ArcGISPopupInfo)this.popup.popupInfo).isHasAttachments() == false) ||
				this.popup.popupInfo.isShowAttachments() == false){
			this.setVisibility(View.GONE);
		}
		
		// Set the adapter edit mode
		if(adapter != null){
			adapter.setEditMode(editMode);
		}
	}
	
	final void showNoAttachmentsMessage(){
		// Show a message to tell the user 
		// that there are no attachments
		String noAttachmentFound = Popup.getPopupString("ags_no_attachments_found", "No attachments found", getContext());				
		displayMessage(noAttachmentFound, true);
	}
	
	@Override
	public List<File> getAddedAttachments() {
		if(adapter != null){
			return adapter.getNewFiles();
		}
		
		return null;
	}

	@Override
	public List<Integer> getDeletedAttachmentIDs() {
		if(adapter != null){
			return adapter.getDeletedIds();
		}
		
		return null;
	}

	@Override
	public void addAttachment(Uri source) {
		if(adapter != null){
			adapter.addAttachment(source);
		}		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring the children first runs the grid's onMeasure, which sets mAdjustedColumnWidth.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Update the adapter with the latest column width measurement from the 
		// measure pass
		adapter.setColumnWidth(mAdjustedColumnWidth);
	}
}
