package com.rk.android.library.entity;

/**
 * Paging attribute of the PCService requests.
 */
public class Page1 {
    private int pageNumber;
    private int pageSize;

    public Page1(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }
}
