package com.esri.core.internal.io.handler;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Static helpers that send HTTP requests through the shared client and add token or HTTP
 * credentials. When an image request returns a text error, they retry once with a regenerated
 * token. Unauthorized responses are mapped to EsriSecurityException.
 */
public class ServiceRequestHandler extends AbstractServiceRequest {
	
	//<editor-fold desc="Private static constants">
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	//</editor-fold>

	/**
	 * 
	 * Accesses binary content from the URL provided.
	 * 
	 * @param url the URL string to make a request to.
	 * @param params the service parameters as name/value pairs.
	 * 
	 * @exception Exception
	 * 
	 * @return binary content of the response.
	 * 
	 */
	public static byte[] sendRequest(String url, Map<String, String> params)
			throws Exception {
		return sendRequest(url, params, null);
	}

	/**
	 * 
	 * Accesses binary content from the URL provided.
	 * 
	 * @param url
	 *            the URL string to make a request to.
	 * @param params
	 *            the service parameters as name/value pairs.
	 * @param authHeaders
	 *            the authentication information for the request.
	 * @exception Exception
	 * 
	 * @return binary content of the response.
	 * 
	 */
	
	public static byte[] sendRequest(String url, Map<String, String> params,
			AuthHeaders authHeaders) throws Exception {
		return sendRequest(url, params, authHeaders, null);
	}
	
	/**
	 * Returns the whole body as bytes. Returns null when the listener intercepts the response.
	 * After a token retry, the retried body is returned. Token auth adds a "token" parameter, creating the map if params is
	 * null. HTTP auth applies credentials for url as passed, not for the prepared requestURL.
	 */
	public static byte[] sendRequest(String url, Map<String, String> params,
			AuthHeaders authHeaders, ResponseListener respListener) throws Exception {
		String requestURL = prepareUrl(url, authHeaders);
		HttpUriRequest method = null;
		HttpUriRequest regenerated_method =  null;
		HttpEntity responseEntity = null;
		HttpResponse response = null;
		try {
			UserCredentials.AuthenticationType authType = null;
			if (authHeaders != null && authHeaders.creds != null) {
				authType = authHeaders.creds.getAuthenticationType();
			}
			if(authType == UserCredentials.AuthenticationType.TOKEN){
				String token = getToken(authHeaders);
				if (token != null) {
					if(params == null){
						params = new HashMap<String, String>();
					}
					params.put("token", token);
				}
			}
			else if(authType == UserCredentials.AuthenticationType.HTTP){
				applyHttpCredentials(url, authHeaders.creds);
			}
			method = createRequest(requestURL, params, getHeaders(authHeaders), false);
			method.getParams().setParameter("http.protocol.handle-redirects", Boolean.TRUE);
			// execute
			response = httpClient.execute(method);
			checkResponse(response);
			HttpEntity entity = response.getEntity();
			responseEntity = entity;

			// The body is read in full before inspection, so it can be parsed as an error and
			// still be returned unchanged.
			byte[] finalResult = EntityUtils.toByteArray(entity);
			// An image request that comes back as text is checked for an error message.
			if(params != null && params.containsKey("f") && params.get("f").equals("image")
					&& entity.getContentType() != null  && !entity.getContentType().getValue().equals("") && entity.getContentType().getValue().contains("text")){
				// Assume the json is an error message and parse it
				JsonParser parser = null;
				EsriServiceException ese = null; 
				try
				{
					// A JsonParseException means the text was not an error object: ese stays null
					// and the bytes are returned as read.
					parser = GeometryJsonUtils.createBytesParser(finalResult);
					parser.b();
					ese = EsriServiceException.fromJson(parser);
				} catch (JsonParseException e) {
					// not an error message
				} finally{
					if(parser != null){
						parser.close();
					}
				}

				if(ese != null) {
					// the error may come from an expired token, so regenerate it and send the request again
					if (canRegenerateToken(authHeaders)) {
						// The first request is aborted before the second goes out on the shared
						// client. Setting method to null keeps the catch block from aborting it a
						// second time.
						method.abort();
						method = null;
						regenerated_method = null;
						responseEntity = entity;
						// Checked before requesting a new token, so an interrupted thread does not
						// start another round trip.
						if (Thread.currentThread().isInterrupted())
							throw new InterruptedIOException();
						updateToken(authHeaders, 1);
						params.put("token", getToken(authHeaders));
						// The request is rebuilt because params now holds the new token in place
						// of the rejected one.
						regenerated_method = createRequest(requestURL, params, getHeaders(authHeaders), false);
						HttpResponse regeneratedResponse = httpClient.execute(regenerated_method);
						checkResponse(regeneratedResponse);
						entity = regeneratedResponse.getEntity();
						
						// handle the error response
						if (params.containsKey("f") && params.get("f").equals("image")
								&& entity.getContentType() != null  && (entity.getContentType().getValue().equals("") || entity.getContentType().getValue().contains("text"))) {
							throw new EsriServiceException("Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
						}
						// Pointing responseEntity at the retried entity makes the finally block
						// consume that body.
						responseEntity = entity;
						if (respListener != null && respListener.onResponseInterception(regeneratedResponse)) {
							return null;
						}
						// the retried request yields the image bytes
						return EntityUtils.toByteArray(entity);
					}
					else {
						throw new EsriServiceException("Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
					}
				}
			}
			
			// A listener that returns true takes over the response, and the caller gets null.
			if(respListener !=null && respListener.onResponseInterception(response))
			{
				return null;
			}
			
			return finalResult;

		} catch (Exception ex) {

			if (method != null) {
				method.abort();
			}
			if (regenerated_method != null) {
				regenerated_method.abort();
			}

			// Errors are matched by message text: "Unauthorized" becomes EsriSecurityException
			// -10001, and anything else is rethrown unchanged.
			if (ex instanceof HttpResponseException) {
				HttpResponseException httpResponseException = (HttpResponseException) ex;
				if (httpResponseException.getMessage().contains("Unauthorized")) {
					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", ex);
				} else {
					throw httpResponseException;
				}
			} else if (ex instanceof EsriServiceException) {
				EsriServiceException esriServiceException = (EsriServiceException) ex;
				if (esriServiceException.getMessage().trim().contains("Unauthorized") || esriServiceException.getCode() == 401) {

					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", ex);
				} else if (esriServiceException.getCode() == 302 || esriServiceException.getCode() == 301) {

					String newMessage = esriServiceException.getMessage();
					int indexColon = newMessage.indexOf(':');
					URI uri = new URI(newMessage.substring(0, indexColon), newMessage.substring(indexColon + 1), null);
					return sendRequest(uri.toString(), params, authHeaders);
				} else {
					throw esriServiceException;
				}
			}
			throw ex;
		} finally {
			// Remaining content is consumed so the connection can be reused by the client. A
			// SocketException here is only printed, so it does not replace the returned value or
			// the exception already thrown.
			if(responseEntity != null){
				try{
					responseEntity.consumeContent();
				} catch (SocketException e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
			}
		}
	}

	/**
	 * Accesses a stream from the URL provided.
	 * 
	 * @param url
	 *            the URL string to make a request to.
	 * @param params
	 *            the service parameters as name/value pairs.
	 * @param authHeaders
	 *            the authentication information for the request.
	 * @exception Exception
	 * 
	 * @return InputStream
	 * 
	 */
	public static InputStream openStream(String url,
			Map<String, String> params, AuthHeaders authHeaders) throws Exception {
		// startPos -1 sends no Range header; tryNum starts at 1 for counting redirects.
		return openStreamWithRetry(url, params, -1, 1, authHeaders, null);

	}
	/**
	 * Accesses a stream from the URL provided.
	 * 
	 * @param url
	 *            the URL string to make a request to.
	 * @param params
	 *            the service parameters as name/value pairs.
	 * @param startPos
	 *            the byte position to start reading from, or -1 for the whole content.
	 * @param authHeaders
	 *            the authentication information for the request.
	 * @exception Exception
	 * @param respListener
			 *            response listener to learn about the http response
	 * 
	 * @return InputStream
	 * 
	 */

	public static InputStream openStream(String url,
			Map<String, String> params, long startPos, AuthHeaders authHeaders, ResponseListener respListener) throws Exception {
		return openStreamWithRetry(url, params, startPos, 1, authHeaders, respListener);

	}

	/**
	 * Returns the response content as a stream that is left open for the caller. A token is added
	 * only when url has no "token=", so a token already in the URL is kept.
	 */
	private static InputStream openStreamWithRetry(String url,
			Map<String, String> params, long startPos, int tryNum, AuthHeaders authHeaders, ResponseListener respListener) throws Exception {
		String requestURL = prepareUrl(url, authHeaders);
		HttpUriRequest method = null;
		HttpUriRequest regenerated_method = null;
		HttpResponse response = null;
		try {
			UserCredentials.AuthenticationType authType = null;
			if (authHeaders != null && authHeaders.creds != null) {
				authType = authHeaders.creds.getAuthenticationType();
			} 
			if(authType == UserCredentials.AuthenticationType.TOKEN){
				String token;
				if(!url.contains("token=") && (token = getToken(authHeaders)) != null){
					if(params == null){
						params = new HashMap<String, String>();
					}
					params.put("token", token);
				}
			}
			else if(authType == UserCredentials.AuthenticationType.HTTP){
				applyHttpCredentials(url, authHeaders.creds);
			}
			method = createRequest(requestURL, params, getHeaders(authHeaders), false);
			method.getParams().setParameter("http.protocol.handle-redirects", Boolean.TRUE);

			// Requests from startPos to the end: startPos 500 sends "bytes=500-".
			if (startPos > -1)
				method.addHeader("Range", "bytes=" + startPos + "-");

			// execute
			response = httpClient.execute(method);
			checkResponse(response);
			HttpEntity entity = response.getEntity();
			InputStream inputStream = entity.getContent();

			// An image request that comes back as text is checked for an error message.
			if(params != null && params.containsKey("f") && params.get("f").equals("image")
					&& entity.getContentType() != null  && !entity.getContentType().getValue().equals("") && entity.getContentType().getValue().contains("text")){
				// Assume the json is an error message and parse it
				JsonParser parser = null;
				EsriServiceException ese = null;
				try
				{
					// The response is buffered first, so the parser reads a copy and the stream
					// handed back still holds the whole body.
					ByteArrayOutputStream textOut = new ByteArrayOutputStream();
					int b;
					while ((b = inputStream.read()) != -1)
						textOut.write(b);
					byte[] textBytes = textOut.toByteArray();
					inputStream = new ByteArrayInputStream(textBytes);
					parser = GeometryJsonUtils.createBytesParser(textBytes);
					parser.b();
					ese = EsriServiceException.fromJson(parser);
				} catch (JsonParseException e) {
					// not an error message
				} finally{
					if(parser != null){
						parser.close();
					}
				}

				if(ese != null) {
					// the error may come from an expired token, so regenerate it and send the request again
					if (canRegenerateToken(authHeaders)) {
						// method stays set here, so if the retry fails, the catch block aborts
						// both requests.
						method.abort();
						if (Thread.currentThread().isInterrupted())
							throw new InterruptedIOException();
						updateToken(authHeaders, 1);
						params.put("token", getToken(authHeaders));
						regenerated_method = createRequest(requestURL, params, getHeaders(authHeaders), false);
						response = httpClient.execute(regenerated_method);
						checkResponse(response);
						entity = response.getEntity();
						// The listener is asked before the content-type check, so an intercepting
						// listener yields null even for a text response.
						if(respListener !=null && respListener.onResponseInterception(response))
						{
							return null;
						}
						// handle the error response
						if (params.containsKey("f") && params.get("f").equals("image")
								&& entity.getContentType() != null  && (entity.getContentType().getValue().equals("") || entity.getContentType().getValue().contains("text"))) {
							throw new EsriServiceException("Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
						}
						// The retried stream is returned directly, without the JSON buffering
						// below.
						return entity.getContent();
					}
					else {
						throw new EsriServiceException("Requested an image but received content type text. Either the token used to access this server has expired or the parameters of this request are invalid.");
					}
				}
			}

			// Only JSON requests with a text content type are buffered. With "jsonStream" set,
			// only bodies reporting under 1024 bytes are buffered. An unknown length reports -1
			// and is also buffered.
			if (params != null && params.containsKey("f")
					&& params.get("f").equals("json")
					&& (params.get("jsonStream") == null || entity.getContentLength() < 1024)
					&& (entity.getContentType() != null && entity.getContentType().getValue().startsWith("text"))
					) {
				// Buffer the text response so that an error or a redirect in it can be detected,
				// then hand the buffered bytes back as a stream.
				ByteArrayOutputStream tmp = new ByteArrayOutputStream();
				// Reads one byte at a time to end of stream, holding the whole body in memory.
				while (true) {
					int c = inputStream.read();
					if (c == -1)
						break;
					tmp.write(c);
				}
				tmp.flush();
				byte[] buf = tmp.toByteArray();
				InputStream tmpInputStream = new ByteArrayInputStream(buf);
				try {
					// A separate stream over the same bytes lets parsing consume its copy while
					// tmpInputStream stays at position 0.
					JsonParser parser = GeometryJsonUtils.JSON_FACTORY.a(new ByteArrayInputStream(buf));
					parser.b();

					// A one-element array lets getRedirectUrl hand back a security exception
					// alongside its URL result.
					final EsriSecurityException[] securityExceptionEx = new EsriSecurityException[] {null};
					String reqURL = getRedirectUrl(new String(buf), parser, requestURL, securityExceptionEx, tryNum, authHeaders);
					if (reqURL != null) {
						// Follows the new URL recursively with tryNum + 1, and each call passes
						// its tryNum to getRedirectUrl.
						method.abort();
						method = null;
						// follow the new URL, counting it as the next try
						return openStreamWithRetry(reqURL, params, startPos, tryNum+1, authHeaders, respListener);
					} else if (securityExceptionEx[0] != null) {
						throw securityExceptionEx[0];
					}
				} catch (JsonParseException ex) {
					// not parseable as JSON; the buffered response is returned below
				}
				// return the buffered response, since the original stream has been read
				inputStream = tmpInputStream;
			}
			if(respListener !=null && respListener.onResponseInterception(response))
			{
				return null;
			}
			return inputStream;

		} catch (Exception ex) {
			if (method != null) {
				method.abort();
			}
			if (regenerated_method != null) {
				regenerated_method.abort();
			}

			// Same mapping as in sendRequest, except that 301 and 302 service errors are rethrown
			// rather than followed.
			if (ex instanceof HttpResponseException) {
				HttpResponseException httpResponseException = (HttpResponseException) ex;
				if (httpResponseException.getMessage().contains("Unauthorized")) {

					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", ex);
				} else {
					throw httpResponseException;
				}
			} else if (ex instanceof EsriServiceException) {
				EsriServiceException esriServiceException = (EsriServiceException) ex;
				if (esriServiceException.getMessage().trim().contains("Unauthorized") || esriServiceException.getCode() == 401) {

					throw new EsriSecurityException(-10001, "Invalid or missing user credentials", ex);
				} else {
					throw esriServiceException;
				}
			}
			throw ex;
		}
	}

}
