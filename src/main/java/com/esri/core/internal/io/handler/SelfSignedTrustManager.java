/*
 * Checks server certificate chains with the platform's standard trust manager. When that rejects a
 * chain, it falls back to an app-supplied listener whose verdict is cached per leaf certificate,
 * in a static map shared by all instances. A static switch can instead reduce server checks to
 * certificate date validity.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.io.OnSelfSignedCertificateListener;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SelfSignedTrustManager implements X509TrustManager {

	public static OnSelfSignedCertificateListener selfSignedListener;

	public static boolean checkValidityOnly;

	public final static Map<X509Certificate, Boolean> userAcceptedCertificates = new ConcurrentHashMap<X509Certificate, Boolean>();

	private X509TrustManager delegate = null;

	/**
	 * A null key store makes the factory use the default system trust store. Only the first trust
	 * manager returned is used, and it must be an X509TrustManager.
	 */
	public SelfSignedTrustManager(KeyStore anchorKeyStore) throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(anchorKeyStore);

		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		if(trustManagers.length == 0) {
			throw new NoSuchAlgorithmException("no trust manager found");
		}
		this.delegate = (X509TrustManager) trustManagers[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Only each certificate's validity dates are checked here; the chain is not verified
		// against any trust anchor.
		if(checkValidityOnly && chain != null) {
			for(X509Certificate cer : chain)
				if(cer != null)
					cer.checkValidity();
			return;
		}

		try {
			delegate.checkServerTrusted(chain, authType);
		} catch(CertificateException e) {

			if(selfSignedListener != null && chain != null && chain.length > 0) {
				Boolean accepted = resolveAcceptedCertificate(chain);
				if(accepted == null) {
					accepted = selfSignedListener.checkServerTrusted(chain, authType);
					// The listener's answer, including a rejection, is cached under the leaf
					// certificate, so the listener is asked only once per certificate.
					userAcceptedCertificates.put(chain[0], accepted);
				}

				if(accepted != null && accepted.booleanValue())
					return;

			}
			throw e;
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	private Boolean resolveAcceptedCertificate(X509Certificate[] chain) {
		Boolean accepted = null;
		if(!userAcceptedCertificates.isEmpty())
			accepted = (Boolean) (userAcceptedCertificates.get(chain[0]));
		return accepted;
	}

}
