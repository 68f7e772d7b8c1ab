// Stand-in for the ixmeren RPC exception that PCService declares (proprietary, not served).
package org.ixmeren.android.api.rpc;

public class ServiceInvocationException extends Exception {
}
