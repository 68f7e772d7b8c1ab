/*
 * Pushes a table's edits to the service through separate addFeatures, updateFeatures and
 * deleteFeatures calls, in that order, then records the outcome locally. Each call fills the
 * shared successful, service and failed id lists and returns its own errors, which are appended to
 * errorList. When the thread is interrupted beforehand or a step throws, getFailedSyncEdits works
 * out the failed ids from the successes gathered so far. The finally block passes editTime and the
 * id lists to syncEditsLocal and gives the error list to the callback, and syncEdits returns that
 * list rather than throwing.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SyncEditsCallable implements Callable<List<GeodatabaseEditError>> {

	final List addedFeatures, updatedFeatures, deletedFeatures;
	final GeodatabaseFeatureServiceTable table;
	final CallbackListener<List<GeodatabaseEditError>> callback;
	final long editTime;

	SyncEditsCallable(GeodatabaseFeatureServiceTable table, List adds,
			List updates, List deletes, long editTime,
			CallbackListener<List<GeodatabaseEditError>> callback) {
		this.table = table;
		addedFeatures = adds;
		updatedFeatures = updates;
		deletedFeatures = deletes;
		this.editTime = editTime;
		this.callback = callback;
	}

	@Override
	public List<GeodatabaseEditError> call() throws Exception {
		return syncEdits();
	}

	public List<GeodatabaseEditError> syncEdits() {
		ArrayList<Long> successfulOIDs;
		ArrayList<Long> successfulServiceOIDs;
		ArrayList<Long> failedOIDs;
		List<GeodatabaseEditError> errorList;

		successfulOIDs = new ArrayList<Long>();
		successfulServiceOIDs = new ArrayList<Long>();
		failedOIDs = new ArrayList<Long>();
		errorList = new ArrayList<GeodatabaseEditError>();

		try {

			// When interrupted before starting, no edit is sent; with an empty success list,
			// getFailedSyncEdits decides which ids count as failed.
			if(Thread.currentThread().isInterrupted()){
				failedOIDs = table.getFailedSyncEdits(successfulOIDs, addedFeatures,
						deletedFeatures, updatedFeatures);
				
			}else{
			// Add Features
			errorList.addAll(table.addFeatures(addedFeatures, successfulOIDs,
					successfulServiceOIDs, failedOIDs));

			// update features
			errorList.addAll(table.updateFeatures(updatedFeatures,
					successfulOIDs, successfulServiceOIDs, failedOIDs));

			// delete features
			errorList.addAll(table.deleteFeatures(deletedFeatures,
					successfulOIDs, successfulServiceOIDs, failedOIDs));
			}
		} catch (InterruptedIOException  e) {
			// Both interrupt exceptions are treated alike: failed ids are recomputed, and the
			// interrupt flag is set again without calling onError.
			failedOIDs = table.getFailedSyncEdits(successfulOIDs, addedFeatures,
					deletedFeatures, updatedFeatures);
			Thread.currentThread().interrupt();
		} catch (InterruptedException  e) {
			failedOIDs = table.getFailedSyncEdits(successfulOIDs, addedFeatures,
					deletedFeatures, updatedFeatures);
			Thread.currentThread().interrupt();
		}catch (Exception e) {
			// Any other exception is reported through onError and not rethrown; errors collected
			// before the failure stay in errorList.
			failedOIDs = table.getFailedSyncEdits(successfulOIDs, addedFeatures,
					deletedFeatures, updatedFeatures);
			if (callback != null) {
				callback.onError(e);
			}
		} finally {
			table.syncEditsLocal(editTime, successfulOIDs,
					successfulServiceOIDs, failedOIDs);
			if (callback != null) {
				callback.onCallback(errorList);
			}
		}

		return errorList;

	}

}
