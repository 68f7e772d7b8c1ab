/*
 * Spinner that lists identify results and shows the details of a picked one in a dialog. Picking
 * an entry starts a background task. Its onPreExecute shows a loading dialog and creates an empty
 * details dialog. buildDetails wraps an IdentifyResultView in horizontal and vertical scroll views
 * and sets that as the details dialog's content. onPostExecute then shows the details and
 * dismisses the loading dialog. The picked position reaches the task as its only parameter, and
 * the result is looked up in the adapter's list.
 */
package com.esri.android.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.esri.core.tasks.identify.IdentifyResult;

import java.util.List;

public class IdentifyResultSpinner extends Spinner {

	/**
	 * Constructor
	 * 
	 * @param identifyResultList a list of results from a identify request
	 */
	public IdentifyResultSpinner(Context context,List<IdentifyResult> identifyResultList) {
		
		super(context);
		// create the prompt
		
		setPrompt("Results List");
		// create the adapter that will hold the data
		IdentifyResultSpinnerAdapter spinnerAdapter = new IdentifyResultSpinnerAdapter(context,identifyResultList);
		
		// set the adapter
		setAdapter(spinnerAdapter);
	}

	@Override
	public void onClick(DialogInterface targetDialog, int targetIndex) {
		super.onClick(targetDialog, targetIndex);
		// The chosen index is boxed and passed as the task's single parameter, which buildDetails
		// reads as params[0].
		new DetailsLoadTask().execute(new Integer(targetIndex));
	}
	
	private class DetailsLoadTask extends AsyncTask<Integer,Integer,Void>{
		
		/**
		 * Both dialogs are created in onPreExecute, which runs before doInBackground, so
		 * buildDetails and showDetails find them already set.
		 */
		AlertDialog loadingDialog;
		AlertDialog detailsDialog;
		ScrollView scrollView;
		Integer position;

		@Override
		protected Void doInBackground(Integer... params) {
			return buildDetails(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			showDetails(result);
		}

		/**
		 * The details dialog is shown before the loading dialog is dismissed.
		 */
		protected void showDetails(Void result) {
			detailsDialog.show();
			loadingDialog.dismiss();
		}

		protected Void buildDetails(Integer... params) {
			position = params[0];
			scrollView = new ScrollView(getContext());
			HorizontalScrollView identifyResultContainer = new HorizontalScrollView(getContext());						
			// Reads the list directly from the adapter set in the constructor. A position outside
			// that list throws.
			IdentifyResult id = ((IdentifyResultSpinnerAdapter)getAdapter()).results.get(position);
			identifyResultContainer.addView(new IdentifyResultView(getContext(), id));
			scrollView.addView(identifyResultContainer);
			detailsDialog.setView(scrollView);
			return null;
		}

		@Override
		protected void onPreExecute() {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());			
			builder.setTitle("Details");
			loadingDialog = builder.create();
			TextView loadingMsg = new TextView(getContext());
			loadingMsg.setText("Loading details...");
			loadingDialog.setView(loadingMsg);
			loadingDialog.show();
			
			builder = new AlertDialog.Builder(getContext());
			builder.setTitle("Details");
			detailsDialog = builder.create();			
		}
		
		
	}
}
