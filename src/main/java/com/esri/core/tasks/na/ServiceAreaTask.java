package com.esri.core.tasks.na;

import com.esri.core.internal.tasks.network.ServiceAreaCommand;
import com.esri.core.internal.tasks.network.ServiceAreaParams;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Represents a network analysis service area service.
 */
public class ServiceAreaTask {

	/**
	 * Constructs a new service area task for a given URL.
	 * 
	 * @param url
	 *            the URL of a service area service.
	 */
	public ServiceAreaTask(String url) {
		_url = url;
	}

	/**
	 * Constructs a new service area task for a given URL.
	 * 
	 * @param url
	 *            the URL of a service area service.
	 * @param credentials
	 *            user credentils need to access secured resources.
	 */
	public ServiceAreaTask(String url, UserCredentials credentials) {
		_url = url;
		// Null credentials stay null; otherwise the task keeps the object returned by getCopy()
		// rather than the caller's instance.
		this.credentials = credentials == null ? credentials : credentials
				.getCopy();
	}

	/**
	 * Generates default parameters for the service area service.
	 * 
	 * @return parameters for the service area service
	 * @throws Exception
	 */
	public ServiceAreaParameters getDefaultParameters() throws Exception {
		// The command gets no parameters here because it is only used to fetch the service's
		// default parameters.
		ServiceAreaCommand defaultParameters = new ServiceAreaCommand(null, _url,
				credentials);
		ServiceAreaParameters parameters = new ServiceAreaParameters();
		parameters._params = defaultParameters.getDefaultParameters();
		return parameters;
	}

	/**
	 * Executes the service area service using the given parameters.
	 * 
	 * @param parameters
	 *            parameters for the service area service
	 * @return result for the service area service.
	 * @throws Exception
	 */
	public ServiceAreaResult solve(ServiceAreaParameters parameters)
			throws Exception {
		// A null parameters argument fails here with a NullPointerException.
		ServiceAreaParams saParameters = parameters.getParams();
		ServiceAreaCommand servicetask = new ServiceAreaCommand(
				saParameters, _url, credentials);
		return servicetask.solve();
	}

	/**
	 * Executes the service area service asynchronously using the given
	 * parameters and the call back listener.
	 * 
	 * @param parameters
	 *            parameters for the service area service
	 * @param listener
	 *            callback listener to report results of the task execution
	 * @return Future object to get the results of the service area service
	 */
	public Future<ServiceAreaResult> solve(final ServiceAreaParameters parameters,
			final CallbackListener<ServiceAreaResult> listener) {
		// Each call is submitted to the shared solve executor, and the returned Future can be used
		// to cancel the work or wait for it.
		Future<ServiceAreaResult> future = TaskExecutors.solveExecutor
				.submit(new Callable<ServiceAreaResult>() {
					public ServiceAreaResult call() throws Exception {
						ServiceAreaResult result = null;
						try {
							result = solve(parameters);
							// If the worker thread was interrupted, for example by cancelling the
							// Future, the listener is not called but the result is still returned.
							if (Thread.currentThread().isInterrupted()) {
								return result;
							}

							if (listener != null) {
								listener.onCallback(result);
							}
						} catch (Exception ex) {
							// Errors reach the listener. Without a listener the exception is
							// rethrown and the Future completes with it.
							if (listener != null) {
								listener.onError(ex);
							} else {
								throw ex;
							}
						}
						return result;
					}
				});
		return future;
	}

	String _url;

	UserCredentials credentials;
}
