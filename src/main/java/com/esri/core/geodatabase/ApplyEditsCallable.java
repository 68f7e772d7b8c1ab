/*
 * Sends a service table's added, updated and deleted features to the feature service in one
 * apply-edits request, then records each feature's outcome locally. call simply runs applyEdits,
 * which builds the request, executes it and sorts the results into successful local ids, matching
 * service ids, failed ids and an error list. If the thread is interrupted or anything throws, the
 * table's applyEdits2 works out the failed ids instead. Whatever the path, the finally block
 * passes editTime and the three id lists to applyEditsLocal and then gives the error list to the
 * callback.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.tasks.ags.ApplyEditsParameters;
import com.esri.core.internal.tasks.ags.ApplyEditsTask;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureEditResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class ApplyEditsCallable implements Callable<List<GeodatabaseEditError>> {

	/**
	 * Raw lists of Feature; deleted features only supply their object id value.
	 */
	final List addedFeatures, updatedFeatures, deletedFeatures;
	final GeodatabaseFeatureServiceTable table;
	final CallbackListener<List<GeodatabaseEditError>> callback;
	final long editTime;

	ApplyEditsCallable(GeodatabaseFeatureServiceTable table, List adds,
			List updates, List deletes,
			CallbackListener<List<GeodatabaseEditError>> callback, long editTime) {
		this.table = table;
		addedFeatures = adds;
		updatedFeatures = updates;
		deletedFeatures = deletes;
		this.callback = callback;
		this.editTime = editTime;
	}

	@Override
	public List<GeodatabaseEditError> call() throws Exception {
		return applyEdits();
	}

	public List<GeodatabaseEditError> applyEdits() throws Exception {
		List<GeodatabaseEditError> errorList;
		ArrayList<Long> successfulOIDs = new ArrayList<Long>();
		ArrayList<Long> successfulServiceOIDs = new ArrayList<Long>();
		ArrayList<Long> failedOIDs;

		errorList = new ArrayList<GeodatabaseEditError>();
		failedOIDs = new ArrayList<Long>();

		try {

			ApplyEditsParameters params = new ApplyEditsParameters();
			params.setSpatialReference(table.getSpatialReference());
			params.adds = (Feature[]) addedFeatures.toArray(new Feature[0]);
			params.updates = (Feature[]) updatedFeatures
					.toArray(new Feature[0]);
			// The request deletes by id, so each deleted feature contributes the value of the
			// table's object id field, in list order.
			long[] oIds = new long[deletedFeatures.size()];
			int oCnt = 0;
			Iterator itr = deletedFeatures.iterator();
			while (itr.hasNext()) {
				Feature f = (Feature) itr.next();
				oIds[oCnt++] = (Long) f.getAttributeValue(table
						.getObjectIdField());
			}
			params.deletes = oIds;

			ApplyEditsTask task = new ApplyEditsTask(params,
					table.getServiceUrl(), table.credentials, null);
			// When interrupted before sending, no request is made; applyEdits2 gets null in place
			// of a success list and its result becomes the failed ids.
			if(Thread.currentThread().isInterrupted()){
				failedOIDs = table.applyEdits2(null, addedFeatures,
						updatedFeatures, deletedFeatures);	
			}else{
				
			// Index 0 holds the add results, 1 the delete results and 2 the update results, as the
			// loops below read them.
			FeatureEditResult[][] results = task.execute();
			
			String layerName = table.getTableName();

			// Collect results
			int fIdx = 0;
			itr = addedFeatures.iterator();
			while (itr.hasNext()) {
				Feature f = (Feature) itr.next();
				Long tempID = (Long) f.getAttributeValue(table
						.getObjectIdField()); // Get the local object id
												// from the added feature.
				if (results[0][fIdx].isSuccess()) {
					successfulOIDs.add(tempID);
					successfulServiceOIDs.add(Long
							.valueOf(results[0][fIdx].getObjectId()));
				} else {
					failedOIDs.add(tempID);
					errorList.add(new GeodatabaseEditError(tempID, null,
							GeodatabaseEditError.EditOperation.ADD,
							results[0][fIdx].getError(), table.serviceLayerId,
							layerName));
				}
				fIdx++;
			}
			for (FeatureEditResult r : results[1]) { // deletedFeatures
				if (!r.isSuccess()) {
					errorList.add(new GeodatabaseEditError(r.getObjectId(), r
							.getGlobalId(),
							GeodatabaseEditError.EditOperation.DELETE, r
									.getError(), table.serviceLayerId,
							layerName));
					failedOIDs.add(r.getObjectId());
				} else {
					// Deletes and updates keep their id, so the same value goes into both success
					// lists, keeping them aligned by index.
					successfulOIDs.add(r.getObjectId());
					successfulServiceOIDs.add(r.getObjectId());
				}
			}
			for (FeatureEditResult r : results[2]) { // updatedFeatures
				if (!r.isSuccess()) {
					errorList.add(new GeodatabaseEditError(r.getObjectId(), r
							.getGlobalId(),
							GeodatabaseEditError.EditOperation.UPDATE, r
									.getError(), table.serviceLayerId,
							layerName));
					failedOIDs.add(r.getObjectId());
				} else {
					successfulOIDs.add(r.getObjectId());
					successfulServiceOIDs.add(r.getObjectId());
				}
			}
			}
		} catch (InterruptedException  e) {
			// Failed ids are recomputed from the successes gathered so far, and the interrupt flag
			// is set again so the caller can still see it.
			failedOIDs = table.applyEdits2(successfulOIDs, addedFeatures,
					updatedFeatures, deletedFeatures);
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			// Any other exception is reported through onError and not rethrown; the listener still
			// gets onCallback from the finally block.
			failedOIDs = table.applyEdits2(successfulOIDs, addedFeatures,
					updatedFeatures, deletedFeatures);
			if (callback != null) {
				callback.onError(e);
			}
		}

		finally {
			table.applyEditsLocal(editTime, successfulOIDs, successfulServiceOIDs,
					failedOIDs);
			if (callback != null) {
				callback.onCallback(errorList);
			}
		}

		return errorList;

	}
}
