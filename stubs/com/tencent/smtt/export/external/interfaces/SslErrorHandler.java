// Stand-in for the Tencent X5 SSL error handler (X5 core is native and downloaded at run time);
// the stand-in WebView hands on the system WebView's handler behind it.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void cancel();
}
