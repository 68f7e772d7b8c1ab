package com.esri.core.portal;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.PortalCredentialStore;
import com.esri.core.internal.io.handler.RequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.TaskManager;
import com.esri.core.internal.tasks.ags.GetPortalInfoTask;
import com.esri.core.internal.tasks.ags.GetPortalUserTask;
import com.esri.core.internal.tasks.ags.GetPortalVersionTask;
import com.esri.core.internal.tasks.ags.PortalActionInput;
import com.esri.core.internal.tasks.ags.SearchGroupsTask;
import com.esri.core.internal.tasks.ags.SearchItemsTask;
import com.esri.core.internal.tasks.oauth.GetTokenTask;
import com.esri.core.internal.tasks.oauth.GetTokenTaskParameters;
import com.esri.core.internal.tasks.oauth.OAuthTokenResult;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.io.UserCredentials.AuthenticationType;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.JsonParser;

/**
 * The Portal object contains URLs and credentials used to access a portal.
 * Also found here are methods for querying and using this portal.
 * 
 * <p/>
 * To create a new Portal instance, supply the URL to the portal along with an
 * optional {@link UserCredentials} instance.
 * 
 */
public class Portal {

  final static String NOT_CONNECTED_MESSAGE = 
      "This portal has not yet connected successfully. Please wait for "
          + "the PortalListener callback before using this method.";

  /**
   * Volatile because the OAuth completion callback replaces it from a task thread.
   */
  volatile UserCredentials credentials;
  private final String portalUrl;
  /**
   * Set once version discovery succeeds. While it is null, findSharingUrl tries discovery again.
   */
  private volatile String sharingUrl;
  private String version = null;
  private PortalUser currentUser = null;
  private PortalInfo portalInfo = null;

  /**
   * Also serves as the lock guarding version and sharing URL discovery.
   */
  final AtomicBoolean preVersion162 = new AtomicBoolean(false);

  public static String DEFAULT_CULTURE;
  static {
    // Builds a culture such as "en-US" from the default locale. It is null when language or
    // country is blank.
    Locale locale = Locale.getDefault();
    if (locale != null) {
      String language = locale.getLanguage();
      String country = locale.getCountry();
      if (language != null && !"".equals(language.trim()) && country != null
          && !"".equals(country.trim())) {
        DEFAULT_CULTURE = language + "-" + country;
      } else {
        DEFAULT_CULTURE = null;
      }
    } else {
      DEFAULT_CULTURE = null;
    }
  }

  /**
   * Create a connection to a portal.
   * 
   * @param portalUrl - The URL used to access a portal. A trailing slash is
   *          removed.
   * @param credentials - Optional, the provided credentials instance will
   *          be used to authenticate any further requests to the portal.
   */
  public Portal(String portalUrl, UserCredentials credentials) {
    if (portalUrl == null || portalUrl.trim().length() == 0) {
      throw new IllegalArgumentException("Portal URL == null");
    }
    // Only one trailing slash is removed; a URL ending in "//" keeps one slash.
    this.portalUrl = portalUrl.endsWith("/") ? 
        portalUrl.substring(0, portalUrl.length() - 1) 
            : portalUrl;
    setCredentials(credentials);
  }
  
  /**
   * Fetch the contents of the {@code arcgismobile.txt} file found directly
   * below the portal URL.
   * 
   * @return {@code InputStream} with the contents of the text file, or null if
   * the request failed.
   */
  public InputStream fetchTxtFileContents() {
    // Any failure returns null. The caller owns a non-null stream and must close it.
    InputStream stream = null;
    try {
      HttpGet getter = new HttpGet(getUrl() + "/arcgismobile.txt");
      HttpClient client = new DefaultHttpClient();
      HttpResponse response = client.execute(getter);
      if (response.getStatusLine().getStatusCode() < HttpStatus.SC_BAD_REQUEST) {
        HttpEntity resultEntity = response.getEntity();
        stream = resultEntity.getContent();
      }
    } catch (Exception ex) {}
    return stream;
  }  

  /**
   * Makes a search query on this Portal with the given parameters.
   * 
   * @param params The search parameters with which the user wants to make the
   *          query.
   * @return a PortalQueryResultSet of Item instances.
   */
  public PortalQueryResultSet<PortalItem> findItems(PortalQueryParams params) throws Exception {
    PortalActionInput tcaInput = new PortalActionInput(this);
    tcaInput.setQueryParams(params);
    
    String url = findSharingUrl();
    SearchItemsTask searchItemsTask = new SearchItemsTask(tcaInput, url, credentials);
    return searchItemsTask.parseItemResults();
  }

  /**
   * Makes a search query on this Portal with the given parameters.
   * 
   * @param params The search parameters with which the user wants to make the
   *          query.
   * @return a PortalQueryResultSet of Group instances.
   */
  public PortalQueryResultSet<PortalGroup> findGroups(PortalQueryParams params) 
      throws Exception {
    PortalActionInput tcaInput = new PortalActionInput(this);
    tcaInput.setQueryParams(params);
    String url = findSharingUrl();
    SearchGroupsTask searchGroupsTask = new SearchGroupsTask(tcaInput, url, credentials);
    return searchGroupsTask.parseGroupResults();
  }

  /**
   * Gets the url for this Portal.
   * 
   * @return url The current URL of this Portal instance.
   */
  public String getUrl() {
    return useHttpsIfRequired(portalUrl);
  }
  
  /**
   * Get the URL for the portal API. This is the portal URL with
   * {@code /sharing/rest} appended, or {@code /sharing/} for older portals.
   * 
   * @return String URL pointing to the base of the portal API hierarchy. 
   * @throws EsriSecurityException if your credentials do not authenticate against
   * the portal.
   * @throws Exception if there is some other error contacting the portal.
   * @see #fetchVersion()
   * @see #getUrl
   * @see #findItems
   */
  public String findSharingUrl() throws EsriSecurityException, Exception {
    // Checked without the lock first. fetchVersion checks again under the same lock, so concurrent
    // callers run discovery once.
    if (this.sharingUrl == null) {
      synchronized (preVersion162) {
        try {
          // On failure sharingUrl stays null, so the next call tries again.
          fetchVersion();
        } catch (Exception e){
          throw e;
        }
        // Runs after discovery so credentials without a token service URL get one based on the
        // sharing URL.
        updateTokenServiceUrl();
      }
    }
    return useHttpsIfRequired(sharingUrl);
  }
  
  /**
   * Returns a copy of the credentials associated with this Portal instance.
   * 
   * @return UserCredentials The credentials connecting to this Portal.
   */
  public UserCredentials getCredentials() {
    if (credentials == null) {
      return null;
    }

    return credentials.getCopy();
  }

  private void setCredentials(UserCredentials credentials) {
    if (credentials == null) {
      this.credentials = credentials;
      return;
    }

    updateTokenServiceUrl();

    // A copy is kept so later changes to the caller's object do not affect this portal.
    this.credentials = credentials.getCopy();
  }

  private void updateTokenServiceUrl() {
    if (credentials != null && credentials.getTokenServiceUrl() == null
        && this.sharingUrl != null) {
      String secureSharingUrl = sharingUrl.replace("http://", "https://");
      credentials.setTokenServiceUrl(secureSharingUrl + "/generateToken");
    }
  }

  /**
   * Gets the currently logged in user's information.
   * 
   * @return User -- The User object hosting the metadata of the user.
   */
  public PortalUser fetchUser() throws Exception {
    // Returns null without a user name. The first fetched user is cached and not refreshed when
    // credentials change.
    if (currentUser == null && credentials != null
        && credentials.getUserName() != null) {
      PortalActionInput input = new PortalActionInput(this);
      GetPortalUserTask portalUserTask = new GetPortalUserTask(input, findSharingUrl(), credentials);
      currentUser = portalUserTask.execute();
    }
    return currentUser;
  }

  public PortalInfo fetchPortalInfo() throws Exception {
    // Cached after the first fetch. From then on its requireHttps setting governs getUrl and
    // findSharingUrl.
    if (portalInfo == null) {
      PortalActionInput input = new PortalActionInput(this);
      GetPortalInfoTask getPortalInfoTask = new GetPortalInfoTask(input, findSharingUrl(), credentials);
      portalInfo = getPortalInfoTask.execute();
    }
    return portalInfo;
  }

  /**
   * Gets the version for this Portal.
   * 
   * @return version The current version of this Portal.
   */
  public String fetchVersion() throws Exception {
    if (version == null) {
      synchronized (preVersion162) {
        if (sharingUrl == null) {
          // try /sharing/rest
          try {
            // /sharing/rest is tried first, and sharingUrl is assigned only after its version
            // request succeeds.
            fetchVersionAt(portalUrl + "/sharing/rest");
            sharingUrl = portalUrl + "/sharing/rest";
            preVersion162.set(false);
          } catch (Exception e) {
            // check if security related
            if (e instanceof EsriSecurityException) {
              // A security failure propagates without trying the older /sharing/ path.
              throw e;
            }

            // try /sharing
            fetchVersionAt(portalUrl + "/sharing/");
            // Reached only if the fallback request succeeded. Its failure propagates and leaves
            // sharingUrl null.
            sharingUrl = portalUrl + "/sharing/";
            preVersion162.set(true);
          }
        } else {
          // With the sharing URL already known, only the version is fetched again.
          fetchVersionAt(sharingUrl);
        }
      }
    }

    return version;
  }

  private void fetchVersionAt(String url) throws Exception {
    PortalActionInput input = new PortalActionInput(this);
    GetPortalVersionTask getPortalVersionTask = new GetPortalVersionTask(input, url, credentials);
    // Sets version, which fetchVersion returns.
    version = getPortalVersionTask.execute();

    if (credentials != null
        && credentials.getAuthenticationType() == AuthenticationType.NONE) {
      // if we detect credentials and the credentials have not explicitly
      // set the authentication type, set to TOKEN
      credentials.setAuthenticationType(AuthenticationType.TOKEN);
    }
  }

  /**
   * Get the response from the REST endpoint found at the URL given by
   * {@code requestUrl} using a {@code GET} request. The request is made
   * synchronously.
   * 
   * @param requestUrl String representing a REST API URL that is requested
   *          using this Portal.
   * @return The response found at the {@code requestUrl} given.
   * @throws EsriSecurityException if authentication fails and throws an error.
   * @throws Exception if requesting the url fails and throws an error.
   */
  public JsonParser sendRequest(String requestUrl) throws 
      EsriSecurityException, Exception {
    // request JSON response from url. This is synchronous
    JsonParser parser = RequestHandler.requestJson(requestUrl, null, AuthHeaders.create(requestUrl, credentials));
    return parser;
  }

  /**
   * Returns whether the Portal targeted with this Portal object is version 1.6.2 or 
   * previous versions.
   */
  public boolean isPreVersion162() {
    // Triggers discovery if needed. If discovery has never succeeded, the flag stays at its
    // initial false.
    try {
        findSharingUrl();
    } catch (Exception e) {
        // errors are ignored; the flag keeps its current value
    }
    return preVersion162.get();
  }
  

  /**
   * Get the response from the REST endpoint at the given URL.
   * <code>postRequest</code> differs from <code>sendRequest</code> only in the
   * HTTP method used to contact the given endpoint. The request is made
   * synchronously.
   * 
   * @param url string value representing the URL of the requested resource.
   * 
   * @return The response found at the requested resource.
   * @throws EsriSecurityException if contacting the given URL throws an
   *           authentication error
   * @throws Exception if an unknown error occurs while getting the JsonParser
   */
  public JsonParser postRequest(String url) throws EsriSecurityException,
      Exception {
    // Perform the same operation as a sendRequest, but mark isPost as true
    JsonParser parser = RequestHandler.requestJson(url, null, true, AuthHeaders.create(url, credentials));
    return parser;
  }

  private String useHttpsIfRequired(String url) {
    // Until portal info has been fetched, URLs are returned unchanged. Afterwards, with
    // requireHttps, an "http:" prefix becomes "https:".
    boolean requireHttps = (portalInfo == null ? false : portalInfo.requireHttps) ? true : false;
    return (requireHttps && url.startsWith("http:")) ? url.replace("http:", "https:") : url;
  }

  @Override
  public String toString() {

    String rv = "Portal [portalUrl=" + portalUrl + ", sharingUrl="
        + sharingUrl + ", version=" + version + ", credentials="
        + credentials + ", currentuser=" + currentUser + "]";
    return rv;
  }
  
  public interface GetAuthCodeCallback {
    String getAuthcode(String getAuthorizeUrlString);
  };
  
  /**
   * Method for performing User based authentication against the ArcGIS OAuth 
   * implementation. Uses the redirect uri "urn:ietf:wg:oauth:2.0:oob".
   * 
   * @param clientId the client id of the application.
   * @param owningSystemUrl the URL of the owning system.
   * @param callback performs the actual authorization via a UI and returns the
   * authorization code.
   * @param callback1 notified when the authentication completes or fails.
   */
  public void doOAuthUserAuthenticate(final String clientId, final String owningSystemUrl,
      final GetAuthCodeCallback callback,
      final CallbackListener<Portal> callback1) {
    doOAuthUserAuthenticate(clientId,owningSystemUrl,"urn:ietf:wg:oauth:2.0:oob",callback,callback1);
  }

  /**
   * Method for performing User based authentication against the ArcGIS OAuth 
   * implementation.
   * 
   * @param clientId the client id of the application.
   * @param owningSystemUrl the URL of the owning system.
   * @param redirect_uri the OAuth redirect uri.
   * @param callback performs the actual authorization via a UI and returns the
   * authorization code.
   * @param callback1 notified when the authentication completes or fails.
   */
  public void doOAuthUserAuthenticate(final String clientId, final String owningSystemUrl,
      final String redirect_uri,
      final GetAuthCodeCallback callback,
      final CallbackListener<Portal> callback1) {
    try {
      // The authorize URL is built from the sharing URL. The callback presents it and returns the
      // authorization code, which is then exchanged for a token.
      String authorizeUrl = GetTokenTaskParameters.getAuthorizeUrl(this.findSharingUrl(), owningSystemUrl, redirect_uri);
      String message = callback.getAuthcode(authorizeUrl);
      GetTokenTaskParameters tp = new GetTokenTaskParameters(message, clientId,
          owningSystemUrl, redirect_uri);

      requestOAuthToken(clientId, owningSystemUrl, callback1, tp);
    } catch (Exception e1) {
      callback1.onError(e1);
    } 
  }

  /**
   * The token request is built from the client id and owning system URL; the outcome arrives
   * through callback1.
   */
  public void doOAuthAppAuthenticate(final String clientId,
      final String owningSystemUrl, final CallbackListener<Portal> callback1)
      throws Exception {
    GetTokenTaskParameters tp = new GetTokenTaskParameters(clientId,
        owningSystemUrl);
    requestOAuthToken(clientId, owningSystemUrl,
        callback1, tp);
  }

  /**
   * Device login passes no client id; the outcome arrives through callback1.
   */
  public void doOAuthDeviceAuthenticate(final String owningSystemUrl,
      final CallbackListener<Portal> callback1)
      throws Exception {
    GetTokenTaskParameters tp = new GetTokenTaskParameters(owningSystemUrl);
    requestOAuthToken(null, owningSystemUrl, callback1, tp);
  }

  private void requestOAuthToken(final String clientId,
      final String owningSystemUrl, final CallbackListener<Portal> callback1,
      final GetTokenTaskParameters tp) throws Exception {
    // The token request always goes over https. This https URL is also what the OAuth credentials
    // are created with.
    final String sharingUrl = findSharingUrl().replace("http://",
        "https://");
    GetTokenTask taskRunner = new GetTokenTask(tp, sharingUrl,
        new TaskListener() {
          @Override
          public void onCompletion(short id, Object userObject) {
            OAuthTokenResult re = (OAuthTokenResult) userObject;
            handleResult(id, re);
          }

          @Override
          public void onError(Throwable e) {
            callback1.onError(e);
          }

          private void handleResult(short id, OAuthTokenResult re) {
            // Replaces the portal's credentials from the task thread before callback1 is told of
            // success.
            credentials = PortalCredentialStore.createOAuthCredentials(
                sharingUrl, clientId, owningSystemUrl,
                re);
            callback1.onCallback(Portal.this);              
          }
        }    
    );
    // Asynchronous: the method returns at once, and the outcome arrives through callback1.
    TaskManager.executor.submit(taskRunner);
  }
}
