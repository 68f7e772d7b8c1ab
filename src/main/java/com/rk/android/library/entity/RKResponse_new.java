package com.rk.android.library.entity;

/**
 * What library.http.RetrofitUtil hands on: the raw body and the parsed data.
 */
public class RKResponse_new<T> {
    private String json;
    private T data;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
