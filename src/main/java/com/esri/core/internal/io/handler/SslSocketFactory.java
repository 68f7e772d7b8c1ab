/*
 * Supplies TLS sockets to Apache HttpClient from an SSLContext. The context is built either from
 * given key and trust stores, or, with the no-argument constructor, from the default settings on
 * first use. A failure while building the store-based context is kept and raised as an IOException
 * on each socket request.
 */
package com.esri.core.internal.io.handler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SslSocketFactory implements LayeredSocketFactory {

	private SSLContext sslContext = null;

	private Exception sslContextError = null;

	public SslSocketFactory() {
	}

	public SslSocketFactory(KeyStore keyStore, String keyStorePW, KeyStore trustStore) {
		try {
			sslContext = SslContextFactory.create(keyStore, keyStorePW, trustStore);
		} catch(Exception e) {
			ThrowableExtension.printStackTrace(e);
			// The failure is stored instead of thrown, so construction always succeeds. Once it is
			// set, getSslContext never falls back to the default context.
			sslContextError = e;
		}
	}

	private SSLContext getSslContext() throws IOException {
		if(sslContextError != null) {
			throw new IOException(sslContextError);
		}
		if(sslContext == null) {
			sslContext = SslContextFactory.createDefault();
		}
		return sslContext;
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException, UnknownHostException,
			ConnectTimeoutException {

		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A supplied socket must already be an SSLSocket, or the cast fails; otherwise a new
		// unconnected one is made from the context.
		SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());

		if((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if(localPort < 0) {
				localPort = 0; // indicates "any"
			}
			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslsock.bind(isa);
		}

		// A connect timeout of 0 waits without limit. The read timeout is set once the connection
		// is made.
		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		return sslsock;
	}

	/**
	 * creates unconnected socket
	 */
	@Override
	public Socket createSocket() throws IOException {
		@SuppressWarnings("resource")
		SSLSocketFactory factory = getSslContext().getSocketFactory();
		Socket s = factory.createSocket();
		return s;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		@SuppressWarnings("resource")
		SSLSocketFactory factory = getSslContext().getSocketFactory();
		// Wraps an already connected socket in TLS for the given host. With autoClose true,
		// closing the TLS socket also closes the underlying one.
		return factory.createSocket(socket, host, port, autoClose);
	}

	/**
	 * Checks whether a socket connection is secure. This factory creates TLS/SSL socket connections, so this always returns true.
	 */
	@Override
	public boolean isSecure(Socket socket) throws IllegalArgumentException {
		return true;
	}
}
