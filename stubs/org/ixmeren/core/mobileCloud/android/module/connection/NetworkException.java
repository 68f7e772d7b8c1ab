// Stand-in for the ixmeren connection exception (proprietary, not served): the RPC socket failed
// or closed before the reply came.
package org.ixmeren.core.mobileCloud.android.module.connection;

public class NetworkException extends Exception {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
