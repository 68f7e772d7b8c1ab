// Stand-in for the Tencent X5 download listener (X5 is not served): the system WebView's listener type.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
