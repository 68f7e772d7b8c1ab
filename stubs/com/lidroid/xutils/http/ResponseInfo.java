// Stand-in for the xUtils 2 response ResponseInfo (not served): field result is the result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public T result;
}
