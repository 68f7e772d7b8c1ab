// Stand-in for the ixmeren RPC exception that PCService throws on a refused handshake
// (proprietary, not served).
package org.ixmeren.android.api.rpc.exception;

public class AccessIllegalException extends Exception {

    public AccessIllegalException(String message) {
        super(message);
    }
}
