package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The Locator provides access to geocoding service resources.
 * <p>
 * Geocoding is the process of assigning an x- and y-coordinate pair (X, Y) to
 * an address or place. Reverse geocoding is the opposite process, that is,
 * finding an address close to the input point location. The capabilities are
 * exposed via the primary methods geocode() and find() and the complementary
 * method reverseGeocode().
 * </p>
 * 
 * Create a locator using a static create* function from the Locator class.
 */
public abstract class Locator {

	/**
	 * Package-private, so only classes in this package can subclass Locator; callers get instances
	 * through the static create* factories.
	 */
	Locator() {
	}

	/**
	 * Create an online locator using the default online geocode service.
	 * 
	 * @return a Locator that geocodes using the default online geocode service.
	 */
	public static Locator createOnlineLocator() {
		// Each call builds a new instance; nothing is cached or shared between locators.
		return new OnlineLocator();
	}

	/**
	 * Create an online locator using a specified geocode service URL.
	 * 
	 * @param geocodeServiceUrl
	 *            string url to access a geocode service.
	 * 
	 * @return An OnlineLocator using a specified geocode service
	 * 
	 */
	public static Locator createOnlineLocator(String geocodeServiceUrl) {
		return new OnlineLocator(geocodeServiceUrl);
	}

	/**
	 * Create an online locator using a specified geocode service URL and
	 * credentials. Use the {@link UserCredentials UserCredentials} to access
	 * secure geocoding services.
	 * 
	 * @param geocodeServiceUrl
	 *            string url to access a geocode service.
	 * @param credentials
	 *            A user-credentials object used for authentication.
	 * @return An OnlineLocator using a specified geocode service.
	 */
	public static Locator createOnlineLocator(String geocodeServiceUrl,
			UserCredentials credentials) {
		return new OnlineLocator(geocodeServiceUrl, credentials);
	}

	/**
	 * Create a LocalLocator using a locator package file.
	 * 
	 * @param locatorPackagePath
	 *            a file path to a geocode service package file.
	 * @return A Local locator that geocodes using a local locator package
	 *         specified by a file path.
	 */
	public static Locator createLocalLocator(String locatorPackagePath) {
		return new LocalLocator(locatorPackagePath);
	}

	/**
	 * Create a LocalLocator using the locator package and locator settings.
	 * 
	 * @param locatorPackagePath
	 *            a file path to a geocode service package file.
	 * @param locatorSettings
	 *            locator settings that define properties of the locator
	 *            package.
	 * 
	 * @return A locator using the given locator package and locator settings.
	 */
	public static Locator createLocalLocator(String locatorPackagePath,
			LocatorSettings locatorSettings) {
		return new LocalLocator(locatorPackagePath, locatorSettings);
	}

	/**
	 * Return information for the underlying geocode service.
	 * 
	 * @exception Exception
	 * 
	 * @return A LocatorServiceInfo instance
	 */
	public abstract LocatorServiceInfo getInfo() throws Exception;

	/**
	 * Address geocoding assigns x,y-locations to address information such as
	 * house number, street, city, plus additional attributes such as zone or
	 * zip, state or province, and country.
	 * 
	 * @param attributes
	 *            A Map where the key is the address component and the value is
	 *            the actual attribute value.
	 * @param outFields
	 *            A list indicating the desired fields in the result.
	 * @return A list of LocatorGeocodeResult representing the best locations
	 *         for the address.
	 * @throws Exception
	 * 
	 */
	public abstract List<LocatorGeocodeResult> geocode(
			Map<String, String> attributes, List<String> outFields)
			throws Exception;

	/**
	 * Address geocoding assigns x,y-locations to address information such as
	 * house number, street, city, plus additional attributes such as zone or
	 * zip, state or province, and country. Address locations, or candidates,
	 * are returned in a spatial reference based on the output parameter.
	 * 
	 * @param address
	 *            A Map where the key is the address component and the value is
	 *            the actual attribute value.
	 * @param outFields
	 *            A list indicating the desired fields in the result.
	 * @param spatialReference
	 *            spatial reference desired for location candidates.
	 * @return A list of LocatorGeocodeResult representing the best locations
	 *         for the address.
	 * @throws Exception
	 * 
	 */
	public abstract List<LocatorGeocodeResult> geocode(
			Map<String, String> address, List<String> outFields,
			SpatialReference spatialReference) throws Exception;

	/**
	 * Execute geocode on its own thread using the given <code>address</code> and <code>outFields</code>.
	 * The result is returned asynchronously using a threaded callback.
	 * 
	 * @param address
	 * @param outFields
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of geocoding, null if failed
	 */
	public Future<List<LocatorGeocodeResult>> geocode(
			final Map<String, String> address, final List<String> outFields,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {

		// Runs on the shared TaskExecutors.taskExecutor, so the callback fires on a worker thread,
		// not on the caller's. Exceptions from geocode are caught and passed to onError, so the
		// Future completes normally with a null value instead of throwing ExecutionException from
		// get().
		return TaskExecutors.taskExecutor
				.submit(new Callable<List<LocatorGeocodeResult>>() {

					@Override
					public List<LocatorGeocodeResult> call() {
						List<LocatorGeocodeResult> result = null;

						// check exception & callback
						try {
							// Inside the Callable this resolves to the enclosing Locator's
							// abstract two-argument geocode, so the subclass does the work on the
							// worker thread.
							result = geocode(address, outFields);

							// isInterrupted() reads the flag without clearing it. An interrupted
							// worker, for example after Future.cancel(true), skips the callback
							// but still hands the result to the Future.
							if (Thread.currentThread().isInterrupted()) {
								return result;
							}
							// callback may be null; the Future is then the only way to get the
							// result.
							if (callback != null)
								callback.onCallback(result);
						} catch (Exception e) {
							// onCallback sits inside the same try, so an exception it throws also
							// lands here and reaches onError after the result was already
							// delivered. In this overload a failure calls only onError, never
							// onCallback with null.
							if (callback != null)
								callback.onError(e);
						}
						return result;

					}
				});

	}

	/**
	 * Execute geocode on its own thread using the given <code>address</code>,
	 * <code>outFields</code>, <code>outSR</code>, and <code>callback</code>.
	 * The result is returned asynchronously using a threaded callback.
	 * 
	 * @param address
	 * @param outFields
	 * @param outSR
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of geocoding, null if failed
	 */
	public Future<List<LocatorGeocodeResult>> geocode(
			final Map<String, String> address, final List<String> outFields,
			final SpatialReference outSR,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {

		// Same flow as the two-argument overload, with outSR passed through unchanged to the
		// subclass.
		return TaskExecutors.taskExecutor
				.submit(new Callable<List<LocatorGeocodeResult>>() {

					@Override
					public List<LocatorGeocodeResult> call() {
						List<LocatorGeocodeResult> result = null;

						// check exception & callback
						try {
							result = geocode(address, outFields, outSR);
							if (Thread.currentThread().isInterrupted()) {
								return result;
							}
							if (callback != null)
								callback.onCallback(result);
						} catch (Exception e) {
							if (callback != null)
								callback.onError(e);
						}
						return result;

					}
				});

	}

	/**
	 * Address geocoding assigns x,y-locations to address information such as
	 * house number, street, city, plus additional attributes such as zone or
	 * zip, state or province, and country.
	 * 
	 * @param geocodeParams
	 *            A geocode parameters.
	 * @return A list of LocatorGeocodeResult representing the best locations
	 *         for the address.
	 * @throws Exception
	 * 
	 */
	public abstract List<LocatorGeocodeResult> geocode(
			LocatorGeocodeParameters geocodeParams) throws Exception;

	/**
	 * Execute geocode on its own thread using the given <code>geocodeParams</code>
	 * and callback handler. On failure the callback gets the error and then a
	 * null result.
	 * 
	 * @param geocodeParams
	 *            the LocatorGeocodeParameters that has all address values
	 * @param callback
	 *            callback handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of geocoding, null if failed
	 */
	public Future<List<LocatorGeocodeResult>> geocode(
			final LocatorGeocodeParameters geocodeParams,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {
		// Unlike the map-based overloads, a failure here calls onError and then onCallback, so a
		// listener must expect a null result right after an error.
		return TaskExecutors.taskExecutor.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {

				List<LocatorGeocodeResult> result = null;

				// check exception & callback
				try {
					result = geocode(geocodeParams);
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);

				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
						// result is null when geocode itself threw; if the exception came from
						// onCallback, result already holds the answer and onCallback runs a second
						// time with it.
						callback.onCallback(result);
					}
				}
				return result;
			}
		});
	}

	/**
	 * The find method enables the functionality of searching for place, address
	 * or business.
	 * 
	 * @param findParams
	 *            the LocatorFindParameters that has all address values
	 * @return results of finding place, address or business
	 * @throws Exception
	 * 
	 */
	public abstract List<LocatorGeocodeResult> find(
			LocatorFindParameters findParams) throws Exception;

	/**
	 * Execute find on its own thread using the given <code>findParams</code>
	 * and callback handler.
	 * 
	 * @param findParams
	 *            the LocatorFindParameters that has all address values
	 * @param callback
	 *            callback handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of address finding, null if failed
	 */
	public Future<List<LocatorGeocodeResult>> find(
			final LocatorFindParameters findParams,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {
		// On failure only onError runs, with no follow-up onCallback, unlike find for a suggestion
		// result.
		return TaskExecutors.taskExecutor.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> result = null;

				// check exception & callback
				try {
					result = find(findParams);
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);
				} catch (Exception e) {
					if (callback != null)
						callback.onError(e);
				}
				return result;
			}
		});
	}

	/**
	 * Reverse geocoding returns an address or place close to a location.
	 * 
	 * @param location
	 *            a Point where the lookup is to be done.
	 * @param distance
	 *            search distance around the location
	 * @param inSR
	 *            spatial reference of the location
	 * @param outSR
	 *            spatial reference desired for the result
	 * @return A LocatorReverseGeocodeResult
	 * @throws Exception
	 * 
	 */
	public abstract LocatorReverseGeocodeResult reverseGeocode(
			Point location, double distance, SpatialReference inSR,
			SpatialReference outSR) throws Exception;

	/**
	 * Reverse geocoding returns an address or place close to a location.
	 * 
	 * @param location
	 *            a Point where the lookup is to be done.
	 * @param distance
	 *            search distance around the location
	 * @return A LocatorReverseGeocodeResult
	 * @throws Exception
	 */
	public abstract LocatorReverseGeocodeResult reverseGeocode(
			Point location, double distance) throws Exception;

	/**
	 * Execute reverse geocode on its own thread using the given <code>Point</code>,
	 * distance, spatial references and callback handler.
	 * 
	 * @param location
	 *            a Point where the look up is to be done
	 * @param distance
	 *            search distance around the location
	 * @param inputSpatialReference
	 *            spatial reference of the location
	 * @param outputSpatialReference
	 *            spatial reference desired for the result
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of reverse geocoding, null if failed
	 */
	public Future<LocatorReverseGeocodeResult> reverseGeocode(
			final Point location,
			final double distance,
			final SpatialReference inputSpatialReference,
			final SpatialReference outputSpatialReference,
			final CallbackListener<LocatorReverseGeocodeResult> callback) {
		// Same contract as the other wrappers: success goes to onCallback unless the worker was
		// interrupted, and failure goes to onError only.
		return TaskExecutors.taskExecutor.submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public LocatorReverseGeocodeResult call() {
				LocatorReverseGeocodeResult result = null;

				try {
					result = reverseGeocode(location, distance,
							inputSpatialReference, outputSpatialReference);
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);
				} catch (Exception e) {
					if (callback != null)
						callback.onError(e);
				}
				return result;
			}
		});
	}

	/**
	 * Execute reverse geocode on its own thread using the given <code>Point</code>,
	 * distance and callback handler.
	 * 
	 * @param location
	 *            a Point where the look up is to be done
	 * @param distance
	 *            search distance around the location
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * 
	 * @return a Future for the results of reverse geocoding, null if failed
	 */
	public Future<LocatorReverseGeocodeResult> reverseGeocode(
			final Point location, final double distance,
			final CallbackListener<LocatorReverseGeocodeResult> callback) {
		// Delegates to the two-argument reverseGeocode; no spatial references are passed from
		// here.
		return TaskExecutors.taskExecutor.submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public LocatorReverseGeocodeResult call() {
				LocatorReverseGeocodeResult result = null;
				try {

					result = reverseGeocode(location,distance);
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);
				} catch (Exception e) {
					if (callback != null)
						callback.onError(e);
				}
				return result;
			}
		});
	}

	/**
	 * Geocode a list of addresses in one request.
	 * 
	 * @param addresses
	 *            A list of address property values to geocode.
	 * 
	 * @param outSR
	 *            output spatial reference for location candidates
	 * @return A BatchGeocodeResult
	 * @throws Exception
	 * 
	 */
	public abstract BatchGeocodeResult batchGeocode(
			List<Map<String, String>> addresses, SpatialReference outSR)
			throws Exception;

	/**
	 * Execute batch geocode on its own thread using the given addresses,
	 * spatial reference and callback handler.
	 * 
	 * @param addresses
	 *            A list of address property values to geocode.
	 * @param spatialReference
	 *            spatial reference desired for location candidates.
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of address geocoding, null if failed
	 */
	public Future<BatchGeocodeResult> batchGeocode(
			final List<Map<String, String>> addresses,
			final SpatialReference spatialReference,
			final CallbackListener<BatchGeocodeResult> callback) {
		// The whole address list goes into one batchGeocode call, so any failure gives a single
		// onError for the batch and a null Future value.
		return TaskExecutors.taskExecutor.submit(new Callable<BatchGeocodeResult>() {
			@Override
			public BatchGeocodeResult call() {
				BatchGeocodeResult result = null;
				try {

					result = batchGeocode(addresses, spatialReference);
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);
				} catch (Exception e) {
					if (callback != null)
						callback.onError(e);
				}
				return result;
			}
		});
	}

	/**
	 * Find locations for a result retrieved from the suggest() call. The
	 * results can be projected to the specified spatial reference and limited
	 * to the specified out fields.
	 * 
	 * @param searchResult
	 *            the search result retrieved from the suggest() call
	 * @param maxlocations
	 *            maximum number of location candidates to return
	 * @param outFields
	 *            a list indicating the desired fields in the result.
	 * @param outSR
	 *            output spatial reference for location candidates
	 * @return results of find search result
	 * @throws Exception
	 * 
	 */
	public abstract List<LocatorGeocodeResult> find(
			LocatorSuggestionResult searchResult, int maxlocations,
			List<String> outFields, SpatialReference outSR) throws Exception;

	/**
	 * Execute find for a suggestion result on its own thread. On failure the
	 * callback gets the error and then a null result.
	 * 
	 * @param searchResult
	 *            search result from suggest()
	 * @param maxlocations
	 *            maximum number of location candidates to return
	 * @param outFields
	 *            a list indicating the desired fields in the result.
	 * @param outSR
	 *            output spatial reference for location candidates
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of find search result, null if failed
	 */
	public Future<List<LocatorGeocodeResult>> find(
			final LocatorSuggestionResult searchResult,
			final int maxlocations,
			final List<String> outFields,
			final SpatialReference outSR,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {
		// Same failure contract as geocode(LocatorGeocodeParameters): onError, then onCallback
		// with the current result.
		return TaskExecutors.taskExecutor.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public List<LocatorGeocodeResult> call() {
				List<LocatorGeocodeResult> result = null;

				// check exception & callback
				try {
					// maxlocations is passed through as given; no range check happens here.
					result = find(searchResult, maxlocations,
							outFields, outSR);

					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);
				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
						callback.onCallback(result);
					}

				}
				return result;
			}
		});
	}

	/**
	 * Returns suggestions for the input parameters that are supplied.
	 * 
	 * @param params
	 *            LocatorSuggestionParameters.
	 * @return LocatorSuggestionResult objects.
	 * @throws Exception
	 */
	public abstract List<LocatorSuggestionResult> suggest(
			LocatorSuggestionParameters params) throws Exception;

	/**
	 * Returns suggestions for the input parameters that are supplied, on its
	 * own thread. On failure the callback gets the error and then a null
	 * result.
	 * 
	 * @param params
	 *            LocatorSuggestionParameters.
	 * @param callback
	 *            Locator callback handler.
	 * @return a Future for the LocatorSuggestionResult objects.
	 */
	public Future<List<LocatorSuggestionResult>> suggest(
			final LocatorSuggestionParameters params,
			final CallbackListener<List<LocatorSuggestionResult>> callback) {
		// suggest shares the onError-then-onCallback failure path, so a listener that expects a
		// non-null list must check for null.
		return TaskExecutors.taskExecutor.submit(new Callable<List<LocatorSuggestionResult>>() {

			@Override
			public List<LocatorSuggestionResult> call() {

				List<LocatorSuggestionResult> result = null;

				// check exception & callback
				try {
					result = suggest(params);
					if (Thread.currentThread().isInterrupted()) {
						return result;
					}
					if (callback != null)
						callback.onCallback(result);

				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
						callback.onCallback(result);
					}
				}
				return result;
			}
		});
	}

	/**
	 * dispose locator.
	 */
	public void dispose() {

	}

	/**
	 * Locate a place name using the given locator, or an online locator if
	 * none is given. Results are in WGS84. The result is produced
	 * asynchronously using callback handler.
	 * 
	 * @param address
	 *            address to be looked up
	 * @param locator
	 *            the locator to use; may be null
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of address lookup, null if failed
	 */
	public static Future<List<LocatorGeocodeResult>> findLocation(
			final String address, final Locator locator,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {

		// The static helpers run on TaskExecutors.lookupExecutor, which is separate from the
		// taskExecutor used by the instance methods.
		return TaskExecutors.lookupExecutor.submit(new Callable<List<LocatorGeocodeResult>>() {

			@Override
			public final List<LocatorGeocodeResult> call() {

				List<LocatorGeocodeResult> locations = null;
				// With a null locator, a fresh default online locator is created on the worker
				// thread for every call.
				Locator locat = locator != null ? locator : Locator.createOnlineLocator();

				try {
					LocatorFindParameters params = new LocatorFindParameters(address);
					// Output is set to WGS84 here, so results come back as longitude/latitude
					// whatever locator is used.
					params.setOutSR(SpatialReference.create(SpatialReference.WKID_WGS84));

					// Any exception from building the parameters or from find goes to onError, and
					// the Future value stays null.
					locations = locat.find(params);
					if (Thread.currentThread().isInterrupted()) {
						return locations;
					}
					if (callback != null) {
						callback.onCallback(locations);
					}
				} catch (Exception e) {
					if (callback != null)
						callback.onError(e);
				}

				return locations;
			}
		});
	}

	/**
	 * Reverse geocode a WGS84 coordinate using the given locator, or an online
	 * locator if none is given. The result is produced asynchronously using
	 * callback handler.
	 * 
	 * @param latitude
	 * @param longitude
	 * @param locator
	 *            the locator to use; may be null
	 * @param callback
	 *            call back handler that will be called with the result or
	 *            the error
	 * @return a Future for the results of address lookup, null if failed
	 */
	public static Future<LocatorReverseGeocodeResult> findAddress(
			final double latitude, final double longitude, final Locator locator,
			final CallbackListener<LocatorReverseGeocodeResult> callback) {

		// Runs on lookupExecutor like findLocation, with the same interrupt and error handling.
		return TaskExecutors.lookupExecutor.submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public final LocatorReverseGeocodeResult call() {

				Locator locat = locator != null ? locator : Locator.createOnlineLocator();
				LocatorReverseGeocodeResult locations = null;

				try {
					// One WGS84 reference serves as both input and output, so the result is in the
					// same system as the given latitude and longitude.
					SpatialReference sr = SpatialReference.create(SpatialReference.WKID_WGS84);
					// Point takes x then y, so longitude goes first. TOLERANCE, the int 100,
					// widens to the double distance 100.0.
					locations = locat.reverseGeocode(new Point(longitude, latitude), TOLERANCE, sr, sr);
					if (Thread.currentThread().isInterrupted()) {
						return locations;
					}
					if (callback != null) {
						callback.onCallback(locations);
					}
				} catch (Exception e) {
					if (callback != null)
						callback.onError(e);
				}

				return locations;
			}
		});
	}

	public abstract String getUrl();

	// search distance used by findAddress
	private static final int TOLERANCE = 100;

}
