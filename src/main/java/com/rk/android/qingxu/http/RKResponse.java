package com.rk.android.qingxu.http;

import java.util.List;

/**
 * What the app's RetrofitUtil hands to a ResponseCallBack: the HTTP or business code, the
 * messages, the raw body (val) and the parsed list (valList) or object (result).
 */
public class RKResponse<T> {
    private String code;
    private String message;
    private String msg;
    private String val;
    private List<T> valList;
    private T result;

    public RKResponse() {
    }

    public RKResponse(T result, String message) {
        this.result = result;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setValList(List<T> valList) {
        this.valList = valList;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
