// Stand-in for the xUtils 2 HTTP exception (not served; used by the in-tree LatestAppCallback and AppDownloadCallback).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public int getExceptionCode() {
        return exceptionCode;
    }
}
