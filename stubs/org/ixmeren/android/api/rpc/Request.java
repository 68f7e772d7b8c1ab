// Stand-in for the ixmeren RPC request (proprietary, not served): a service name plus the string
// attributes that the in-tree PCService writes into its XML map.
package org.ixmeren.android.api.rpc;

public class Request {

    private final String service;
    private final AttributeManager attributes = new AttributeManager();

    public Request(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    public String getAttribute(String key) {
        return attributes.getAttribute(key);
    }

    public void setAttribute(String key, String value) {
        attributes.setAttribute(key, value);
    }

    public String[] getNames() {
        return attributes.getNames();
    }
}
