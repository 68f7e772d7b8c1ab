/*
 * Stores string key/value pairs in a private HashMap and encodes a list as a count under the base
 * key plus entries named "key[0]", "key[1]" and so on. setListAttribute writes that layout and
 * getListAttribute reads it back by parsing the count and looking up each index.
 */
package org.ixmeren.android.api.rpc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AttributeManager {

    public AttributeManager() {
    }

    /**
     * 获取参数
     * @param key String
     * @return String
     */
    String getAttribute(String key) {
        return this.attributes.get(key);
    }

    /**
     * 获取列表类型参数
     *
     * @param key String
     * @return List
     */
    public List<String> getListAttribute(String key) {
        // Example: if "ids" maps to "2", this returns the values of "ids[0]" and "ids[1]". An
        // absent or blank count gives an empty list, and a non-numeric count makes parseInt throw
        // NumberFormatException.
        List<String> list = new ArrayList();
        String indexString = this.getAttribute(key);
        if(indexString != null && indexString.trim().length() > 0) {
            int count = Integer.parseInt(indexString);
            for (int index = 0; index < count; index++) {
                list.add(this.getAttribute(key + "[" + index + "]"));
            }
        }
        return list;
    }

    /**
     * Order follows HashMap iteration, not insertion order.
     */
    String[] getNames() {
        return attributes.keySet().toArray(new String[]{});
    }

    String[] getValues() {
        return attributes.values().toArray(new String[]{});
    }

    /**
     * 删除参数
     *
     * @param key String
     */
    void removeAttribute(String key) {
        this.attributes.remove(key);
    }

    /**
     * 设置参数
     * @param key String
     * @param value String
     */
    void setAttribute(String key, String value) {
        this.attributes.put(key, value);
    }

    /**
     * 设置列表类型参数
     *
     * @param key String
     * @param list List
     */
    public void setListAttribute(String key, List<String> list) {
        // A null or empty list writes nothing, not even a count of zero.
        if(list != null && !list.isEmpty()) {
            // The size is stored as a decimal string so getListAttribute can parse it back with
            // Integer.parseInt.
            this.setAttribute(key, "" + list.size());
            int index = 0;
            for (String value : list) {
                this.setAttribute(key + "[" + (index++) + "]", value);
            }
        }
    }

    private Map<String, String> attributes = new HashMap<String, String>();

}
