/*
 * Runs an object id query on a service table and returns the matching ids, also reporting them to
 * an optional listener. queryIds checks the interrupt flag, calls prepareSearch with the validate
 * and refresh flags, and only then runs the native query.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

class QueryIdsCallable implements Callable<long[]> {

	final GeodatabaseFeatureServiceTable table;
	final QueryParameters parameters;
	final boolean validate, refresh;
	final CallbackListener<long[]> callback;

	QueryIdsCallable(GeodatabaseFeatureServiceTable table,
			QueryParameters parameters, boolean validate,boolean refresh,
			CallbackListener<long[]> callback) {
		this.table = table;
		this.parameters = parameters;
		this.validate = validate;
		this.refresh = refresh;
		this.callback = callback;
	}

	@Override
	public long[] call() throws Exception {
		return queryIds();
	}

	public long[] queryIds() throws Exception {
		long[] ids;
		try {
			try {
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException();
				}
				table.prepareSearch(parameters, validate, refresh);
				// The native query uses the table's handle, its service layer id and the
				// parameters serialized as JSON.
				ids = LocalGDBUtil.nativeQueryIds(table.getHandle(),
						table.serviceLayerId, parameters.toJSON());
			} catch (Exception e) {
				// On failure the listener gets onError and then onCallback(null), and the
				// exception is still rethrown to the caller.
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
		if (callback != null)
			callback.onCallback(ids);

		return ids;
	}
}
