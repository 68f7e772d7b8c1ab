package com.esri.core.tasks.query;

import com.esri.core.internal.tasks.ags.query.RelatedQueryCommand;
import com.esri.core.internal.tasks.ags.query.QueryCommand;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * QueryTask provides access to the ArcGIS Server feature services for querying
 * by attributes and spatial relationship.
 */
public class QueryTask {

	String _url;

	UserCredentials _credentials;

	/**
	 * Creates a QueryTask with the specified URL to the feature layer resource.
	 * 
	 * @param url
	 *            the URL for the feature layer resource in the map service.
	 */
	public QueryTask(String url) {
		_url = url;
	}

	/**
	 * Creates a QueryTask with the specified URL to the feature layer resource.
	 * 
	 * @param url
	 *            the URL for the feature layer resource in the map service.
	 * @param credentials
	 *            user credentials for accessing secured services.
	 * @exception EsriSecurityException
	 */
	public QueryTask(final String url, final UserCredentials credentials)
			throws EsriSecurityException {
		_url = url;
		// Null credentials stay null; otherwise the task keeps the object returned by getCopy()
		// rather than the caller's instance.
		_credentials = credentials == null ? credentials : credentials
				.getCopy();
	}

	/**
	 * Executes query with the supplied query parameters. Information about
	 * spatial query parameters see {@link QueryParameters}
	 * 
	 * @param param
	 *            the Query parameters
	 * @throws Exception
	 */
	public FeatureResult execute(QueryParameters param) throws Exception {
		// A new command is built for each call. A null param throws NullPointerException here.
		QueryCommand task = new QueryCommand(
				param.getParams(), _url, _credentials);
		FeatureResult result1 = task.execute();
		return result1;
	}

	/**
	 * Execute query asynchronously with the supplied query parameters and
	 * listener.
	 * 
	 * @param param
	 *            the Query parameters
	 * @param listener
	 *            when execution completes successfully it returns
	 *            {@link com.esri.core.map.FeatureResult} result. If
	 *            there was exception - it returns thrown exception.
	 * @return returns the lightweight {@link java.util.concurrent.Future}
	 *         object to use for tracking execution status.
	 */
	public Future<FeatureResult> execute(final QueryParameters param,
			final CallbackListener<FeatureResult> listener) {
		// Both asynchronous methods submit to the shared query executor, so relationship queries
		// and plain queries compete for the same threads.
		return TaskExecutors.queryExecutor.submit(new Callable<FeatureResult>() {

			@Override
			public FeatureResult call() throws Exception {
				FeatureResult result = null;
				try {
					result = execute(param);
					// An interrupted worker, for example after the Future is cancelled, skips the
					// listener but still returns the result.
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (listener != null) {
						listener.onCallback(result);
					}
				} catch (Exception ex) {
					// With a listener, the error goes to onError and the Future completes with
					// null. Without one, the exception is rethrown so Future.get throws an
					// ExecutionException wrapping it.
					if (listener != null) {
						listener.onError(ex);
					} else {
						throw ex;
					}
				}
				return result;
			}
		});
	}

	/**
	 * Executes relationship query with the supplied query parameters.
	 * 
	 * @param param
	 *            the Query parameters. Information about spatial query
	 *            parameters see {@link RelatedQueryParameters}.
	 * @return the related features keyed by object id.
	 */
	public Map<Long, FeatureResult> executeRelationshipQuery(
			RelatedQueryParameters param) throws Exception {
		// Uses the same URL and credentials as plain queries. The returned map is keyed by the
		// object id of each input record.
		RelatedQueryCommand task = new RelatedQueryCommand(
				param.getParams(), _url, _credentials);
		Map<Long, FeatureResult> result1 = task.execute();
		return result1;
	}

	/**
	 * Execute relationship query asynchronously with the supplied query
	 * parameters and listener.
	 * 
	 * @param param
	 *            the Query parameters. Information about spatial query
	 *            parameters see {@link RelatedQueryParameters}.
	 * @param listener
	 *            callback listener to report results of the task execution
	 * @return the {@link java.util.concurrent.Future} object to use for
	 *         tracking execution status.
	 */
	public Future<Map<Long, FeatureResult>> executeRelationshipQuery(
			final RelatedQueryParameters param,
			final CallbackListener<Map<Long, FeatureResult>> listener) {
		return TaskExecutors.queryExecutor
				.submit(new Callable<Map<Long, FeatureResult>>() {

					@Override
					public Map<Long, FeatureResult> call() throws Exception {
						Map<Long, FeatureResult> result = null;
						try {
							result = executeRelationshipQuery(param);
							if (Thread.currentThread().isInterrupted()) {
								return result;
							}
							if (listener != null) {
								listener.onCallback(result);
							}
						} catch (Exception ex) {
							if (listener != null) {
								listener.onError(ex);
							} else {
								// The exception is rethrown only when there is no listener, so
								// callers of Future.get see it in that case alone.
								throw ex;
							}
						}
						return result;
					}
				});
	}

}
