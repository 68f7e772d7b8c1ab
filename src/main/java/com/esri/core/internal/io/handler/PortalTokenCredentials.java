package com.esri.core.internal.io.handler;

import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * UserCredentials auth support for Portal.
 *
 *
 */
class PortalTokenCredentials extends UserCredentials {

	/**
	 * Token credentials for a service reached through a Portal. The portal's account and token
	 * service URL are taken over, and the token is refreshed once its expiry has passed. The
	 * serialized form holds only the service URL, referer, inner credentials and portal URL.
	 */
	private static final long serialVersionUID = -2557709773935397308L;

	private String serviceUrl;
	private String referer;
	private  UserCredentials credentials;
	Portal portal;

	/**
	 * Constructs Portal Token Credentials.
	 * @param serviceUrl The service URL.
	 * @param portal The portal.
	 * @param referer The HTTP referer.
	 * @throws EsriSecurityException
	 */
	public PortalTokenCredentials(String serviceUrl, Portal portal, String referer)
			throws EsriSecurityException {
		this(serviceUrl,portal, referer, true);
	}

	/**
	 * Constructs Portal Token Credentials.
	 * @param serviceUrl The service URL.
	 * @param portal The portal.
	 * @param referer The HTTP referer.
	 * @param useCredentialsImmediately Whether to fetch a token right away.
	 * @throws EsriSecurityException
	 */
	public PortalTokenCredentials(String serviceUrl, Portal portal, String referer,
	                              boolean useCredentialsImmediately) throws EsriSecurityException {
		super();
		this.portal = portal;
		this.serviceUrl = serviceUrl;
		this.credentials = portal.getCredentials();
		this.referer = referer;
		setAuthenticationType(AuthenticationType.TOKEN);

		// The account is copied only with a non-blank user name and a non-empty password.
		if(credentials != null && credentials.getUserName()!= null && credentials.getUserName().trim().length() > 0 && credentials.getPassword() != null && credentials.getPassword().length() > 0)
			setUserAccount(credentials.getUserName(), credentials.getPassword());

		if(credentials != null){
			if(credentials instanceof PortalCredentials){
				PortalCredentials portalCredentials= (PortalCredentials)(credentials);
				// The token service URL becomes the base URL plus "/generateToken": base X gives
				// X/generateToken. Other credentials pass their token service URL through
				// unchanged.
				if(portalCredentials.getBaseUrl()!=null)
				setTokenServiceUrl(portalCredentials.getBaseUrl() +"/generateToken");
			}
			else if(credentials.getTokenServiceUrl()!=null)
				setTokenServiceUrl(credentials.getTokenServiceUrl());
		}
		// Runs after the account and token service URL are set, because fetchToken works on a copy
		// of this object.
		if(useCredentialsImmediately){
			this.fetchToken();
		}
		// Only fills the user name if it is still blank after any fetch.
		if(credentials != null && (getUserName() == null || getUserName().trim().length() == 0)){
			setUserName(credentials.getUserName());
		}

	}

	/**
	 * Constructs Portal Token Credentials from the Portal Token Credentials passed in.
	 * @param credentials The Portal Token Credentials.
	 */
	public PortalTokenCredentials(PortalTokenCredentials credentials) {
		// The copy shares the same inner credentials and Portal objects.
		super(credentials);
		if (credentials != null) {
			this.serviceUrl = credentials.serviceUrl;
			this.referer = credentials.referer;
			this.credentials = credentials.credentials;
			this.portal= credentials.portal;
		}
	}

	/**
	 * Gets the credentials.
	 * @return The credentials.
	 */
	UserCredentials getCredentials() {
		return credentials;
	}

	/**
	 * Gets the HTTP referer given to the constructor.
	 * @return The HTTP referer.
	 */
	String getPortalReferer() {
		return referer;
	}
	/**
	 * Gets a copy of this object.
	 *
	 */
	@Override
	public UserCredentials getCopy() {
		return new PortalTokenCredentials(this);
	}


	private void validatePortal() throws EsriSecurityException {
		AuthHeaders authHeaders = AuthHeaders.create(portal.getUrl(), credentials);
		AbstractServiceRequest.updateToken(authHeaders,1);
	}

	/**
	 * Ask the server for a token.
	 *
	 */
	private String fetchToken() throws EsriSecurityException {
		String newRefreshToken = null;
		// The token is requested on a copy. This object is updated only after updateToken returns
		// without throwing.
		AuthHeaders authHeaders = AuthHeaders.create(serviceUrl, getCopy());
		if (authHeaders != null) {
			AbstractServiceRequest.updateToken(authHeaders, 2);
			UserCredentials adjusted = authHeaders.creds;
			newRefreshToken = adjusted.getToken();
			setUserToken(newRefreshToken, adjusted.getTokenExpiry(), adjusted.getReferer());
			setTokenServiceUrl(adjusted.getTokenServiceUrl());
		}
		return newRefreshToken;
	}

	/**
	 * Gets a hash code for the Portal Token Credentials.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((serviceUrl == null) ? 0 : serviceUrl.hashCode());
		result = prime * result + ((referer == null) ? 0 : referer.hashCode());
		result = prime * result + ((credentials == null) ? 0 : credentials.hashCode());
		// The portal is compared by URL only, matching equals, and must be non-null.
		result = prime * result + ((portal.getUrl() == null) ? 0 : portal.getUrl().hashCode());
		return result;
	}

	/**
	 * Determines if this object is equal to o.
	 * @param o The object to compare to this.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		PortalTokenCredentials other = (PortalTokenCredentials) o;
		if (serviceUrl == null) {
			if (other.serviceUrl != null)
				return false;
		} else if (!serviceUrl.equals(other.serviceUrl))
			return false;
		if (referer == null) {
			if (other.referer != null)
				return false;
		} else if (!referer.equals(other.referer))
			return false;
		if (credentials == null) {
			if (other.credentials != null)
				return false;
		} else if (!credentials.equals(other.credentials))
			return false;
		if (portal.getUrl() == null) {
			if (other.portal.getUrl() != null)
				return false;
		} else if (!portal.getUrl().equals(other.portal.getUrl()))
			return false;
		return true;
	}

	/**
	 * Synchronized so concurrent callers do not refresh twice. Returns null while the token is
	 * unexpired, comparing expiry against System.currentTimeMillis. The portal's own token is
	 * renewed before the service token is fetched.
	 */
	synchronized String refreshTokenIfExpired() throws EsriSecurityException {
		String newToken = null;
		if (System.currentTimeMillis() >= getTokenExpiry()) {
			validatePortal();
			newToken = fetchToken();
		}
		return newToken;
	}

	/**
	 * Writes four objects in this order, which readObject must read back in the same order.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeObject(serviceUrl);
		s.writeObject(referer);
		s.writeObject(credentials);
		s.writeObject(portal.getUrl());
	}

	private void readObject(ObjectInputStream s)
			throws ClassNotFoundException, IOException {
		// When isDefaultReadObject is true, the default field format is read and the custom
		// sequence below is skipped.
		if (isDefaultReadObject()) {
			s.defaultReadObject();
			return;
		}
		serviceUrl = (String) s.readObject();
		referer = (String) s.readObject();
		credentials = (UserCredentials) s.readObject();
		final String url = (String) s.readObject();
		// The Portal is rebuilt from its URL and the restored credentials, since only the URL was
		// written.
		portal = new Portal(url, credentials);
	}
}
