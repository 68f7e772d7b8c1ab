// Stand-in for the xUtils 2 response (shrunk name d = ResponseInfo; not served): field a is the result.
package com.lidroid.xutils.http;

public class d<T> {

    public T a;
}
