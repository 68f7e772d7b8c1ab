// Stand-in for the ixmeren RPC exception that PCService throws on a refused handshake
// (proprietary, not served).
package org.ixmeren.android.api.rpc.exception;

public class AuthorityFailedException extends Exception {

    public AuthorityFailedException(String message) {
        super(message);
    }
}
