/*
 * Runs a feature query on a service table, usually on a worker thread, returning the result and
 * also reporting it to an optional listener. queryFeature checks the interrupt flag, then calls
 * prepareSearch with the validate and refresh flags before query, so the search is prepared before
 * results are read.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

class QueryFeatureCallable implements Callable<FeatureResult> {

	final GeodatabaseFeatureServiceTable table;
	final QueryParameters parameters;
	final boolean validate, refresh;
	final CallbackListener<FeatureResult> callback;

	QueryFeatureCallable(GeodatabaseFeatureServiceTable table,
			QueryParameters parameters, boolean validate, boolean refresh,
			CallbackListener<FeatureResult> callback) {
		this.table = table;
		this.parameters = parameters;
		this.validate = validate;
		this.refresh = refresh;
		this.callback = callback;

	}

	@Override
	public FeatureResult call() throws Exception {
		return queryFeature();
	}

	public FeatureResult queryFeature() throws Exception {
		FeatureResult ret;
		try {
			try {
				// An interrupt before any work is turned into a failure, so it takes the same
				// error path as a failed query.
				if(Thread.currentThread().isInterrupted()){
					throw new InterruptedException();
				}
				table.prepareSearch(parameters, validate, refresh);
				ret = table.query(parameters);
			} catch (Exception e) {
				// On failure the listener gets onError and then onCallback(null), and the
				// exception is still rethrown.
				if (callback != null)
					callback.onError(e);
				throw e;
			}
		} catch (Throwable t) {
			// On any failure the listener also receives a null result
			if (callback != null) {
				callback.onCallback(null);
			}
			throw t;
		}
		if (callback != null) {
			callback.onCallback(ret);
		}

		return ret;
	}

}
