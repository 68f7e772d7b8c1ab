// Stand-in for the Tencent X5 JavaScript dialog result (X5 core is native and downloaded at run
// time); the stand-in WebView hands on the system WebView's result behind it.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();

    void cancel();
}
