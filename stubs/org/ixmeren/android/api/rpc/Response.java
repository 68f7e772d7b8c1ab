// Stand-in for the ixmeren RPC response (proprietary, not served): the name/value map that the
// in-tree PCService parses from the server's reply.
package org.ixmeren.android.api.rpc;

public class Response {

    private final AttributeManager attributes = new AttributeManager();

    public String getAttribute(String key) {
        return attributes.getAttribute(key);
    }

    public void setAttribute(String key, String value) {
        attributes.setAttribute(key, value);
    }
}
