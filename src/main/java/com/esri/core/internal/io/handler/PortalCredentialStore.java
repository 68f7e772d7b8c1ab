/*
 * Caches credentials for portal content, keyed either by exact URL or by service root, which is
 * the URL cut before its last path segment ending in "rest/". Token credentials for federated
 * layers can be built ahead of time on the shared task executor. getCredentials waits on that
 * pending result and caches it. Static helpers compare hosts and build or recognise OAuth
 * credentials.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.internal.tasks.TaskExecutor;
import com.esri.core.internal.tasks.oauth.OAuthObserver;
import com.esri.core.internal.util.StringUtil;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMapLayer;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A credential store for the Portal.
 */
public class PortalCredentialStore {
	/**
	 * Thread-safe map that is read without locks; resolveCredentials also locks on it so that its
	 * check-and-put cannot interleave with another resolve.
	 */
	private final Map<String, UserCredentials> credentialsByUrl;

	/**
	 * Plain HashMap, so every access synchronizes on the map itself. A successful future stays
	 * here after it has been awaited.
	 */
	private final Map<String, Future<UserCredentials>> pendingCredentials;

	static final String arcgisDomain = "arcgis.com";

	public PortalCredentialStore() {
		this.credentialsByUrl = new ConcurrentHashMap<String, UserCredentials>();
		pendingCredentials = new HashMap<String, Future<UserCredentials>>();
	}

	public void setCredentials(String urlOrig, UserCredentials credentials) {
		if(credentials != null && !StringUtil.isNullOrEmpty(urlOrig)) {
			// Token credentials cover a whole server, so they are stored under the service root;
			// other credentials match only their exact URL.
			if(credentials instanceof PortalTokenCredentials) {
				String serviceRoot = getServiceRoot(urlOrig);
				this.credentialsByUrl.put(serviceRoot, credentials);
			} else {
				this.credentialsByUrl.put(urlOrig, credentials);
			}
		}
	}

	public UserCredentials getCredentials(String url) throws InterruptedException, ExecutionException {
		UserCredentials credentials = null;
		if(StringUtil.isNullOrEmpty(url)) {
			return credentials;
		}
		// Lookup order is exact URL, then service root, then a prefetch still running for that
		// root; only the prefetched result is written back.
		if(credentialsByUrl.containsKey(url))
			return credentialsByUrl.get(url);

		String serviceRoot = getServiceRoot(url);
		if(!StringUtil.isNullOrEmpty(serviceRoot)) {
			if(credentialsByUrl.containsKey(serviceRoot))
				return credentialsByUrl.get(serviceRoot);

			credentials = awaitPendingCredentials(serviceRoot);
			if(credentials != null)
				credentialsByUrl.put(serviceRoot, credentials);
		}
		return credentials;
	}

	public boolean hasCredentials(String url) {
		return !StringUtil.isNullOrEmpty(url) && (credentialsByUrl.containsKey(url) || credentialsByUrl.containsKey(getServiceRoot(url)));
	}

	/**
	 * Starts resolving the credentials of a federated layer's service root in the background.
	 */
	public void prefetchCredentials(final Portal portal, final WebMapLayer layer) throws Exception {
		if(layer.isFederated(portal.getUrl())) {
			String serviceRoot = getServiceRoot(layer.getUrl());
			synchronized (pendingCredentials) {
				// At most one background resolve is queued per service root. A root whose earlier
				// attempt failed was removed by awaitPendingCredentials and can be queued again.
				if(!pendingCredentials.containsKey(serviceRoot)) {
					Callable<UserCredentials> v = new Callable<UserCredentials>() {
						@Override
						public UserCredentials call() throws Exception {
							return resolveCredentials(portal, layer.getUrl());
						}
					};
					pendingCredentials.put(serviceRoot, TaskExecutor.executorService.submit(v));
				}
			}
		}
	}

	UserCredentials resolveCredentials(Portal portal, String url) throws EsriSecurityException {
		UserCredentials credentials = null;
		String serviceRoot = getServiceRoot(url);
		synchronized (credentialsByUrl) {
			if(credentialsByUrl.containsKey(serviceRoot))
				return credentialsByUrl.get(serviceRoot);

			// Without portal credentials nothing is stored and null is returned, so a later call
			// tries again.
			if(portal.getCredentials() != null) {
				credentials = new PortalTokenCredentials(url, portal, serviceRoot);
				credentialsByUrl.put(serviceRoot, credentials);
			}
		}
		return credentials;
	}

	private UserCredentials awaitPendingCredentials(String serviceRoot) throws InterruptedException, ExecutionException {
		UserCredentials credentials = null;
		Future<UserCredentials> cf;
		synchronized (pendingCredentials) {
			cf = pendingCredentials.get(serviceRoot);
		}
		if(cf != null) {
			try {
				credentials = cf.get();
			} catch(ExecutionException e) {
				synchronized (pendingCredentials) {
					// Removes the failed future only if it is still the one awaited, so a newer
					// prefetch for the same root is kept; the failure is then rethrown.
					if(pendingCredentials.get(serviceRoot) == cf)
						pendingCredentials.remove(serviceRoot);
				}
				throw e;
			}
		}
		return credentials;
	}

	public static boolean isSameDomain(String url1, String url2) {
		if(url1 != null && url2 != null) {
			try {

				URI uri1 = new URI(url1);
				URI uri2 = new URI(url2);

				String host1 = uri1.getHost();
				String host2 = uri2.getHost();
				if((host1 != null && host1.equals(host2)) || (isArcgisHost(host1) && isArcgisHost(host2)))
					return true;
			} catch(URISyntaxException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return false;
	}
	
	private static boolean isArcgisHost(String host) {
		if(host == null)
			return false;
		String h = host.toLowerCase();
		return h.equals(arcgisDomain) || h.endsWith("." + arcgisDomain);
	}

	public static UserCredentials createOAuthCredentials(String appId,
			 String redirectUri, String portalUrl, OAuthObserver oAuthObserver) {

		PortalCredentials oAuthCredentials = new PortalCredentials(appId, redirectUri, portalUrl, oAuthObserver);
		return oAuthCredentials;
	}

	public static boolean isOAuthCredentials(UserCredentials credentials) {
		boolean result = credentials != null && credentials instanceof PortalCredentials;
		return result ? ((PortalCredentials) credentials).isOAuth() : result;
	}

	private String getServiceRoot(String url) {
		// cuts the url before the last path segment that ends in "rest/"
		String pattern = ".*(/.*?rest/)";
		String subStr = "";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(url);
		while (m.find()) {
			subStr = m.group(1);
		}
		String serviceRoot = url.substring(0, url.lastIndexOf(subStr));
		return serviceRoot;
	}
}
