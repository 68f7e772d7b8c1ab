// Stand-in for the Tencent X5 value callback (X5 is not served): the system WebView's callback type.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
