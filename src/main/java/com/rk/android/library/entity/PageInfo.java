package com.rk.android.library.entity;

import java.util.List;

/**
 * One page of a list: its rows (list, or result in the older services) and the total count.
 */
public class PageInfo<T> {
    private int total;
    private List<T> list;
    private List<T> result;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getResult() {
        return result;
    }
}
