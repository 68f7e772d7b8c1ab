/*
 * Holds two string lists fixed at construction and returns the same references it was given, with
 * no copying or null checks.
 */
package com.esri.core.internal.tasks.ags;

import java.util.List;

public class StringListPair {
    
    private List<String> first;
    private List<String> second;
    
    public StringListPair(List<String> first, List<String> second) {
        this.first = first;
        this.second = second;
    }
    
    public List<String> getFirst() {
        return first;
    }
    
    public List<String> getSecond() {
        return second;
    }
}
