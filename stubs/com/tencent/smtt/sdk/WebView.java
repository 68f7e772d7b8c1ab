// Stand-in for the Tencent X5 WebView (the X5 core is downloaded at run time and native). Like X5
// without its core, it is a frame holding a system android.webkit.WebView (so Robolectric runs it)
// and hands calls and events between the two. It cannot itself extend android.webkit.WebView:
// its getSettings() returns the X5 WebSettings type that the callers declare.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebView extends FrameLayout {

    private final android.webkit.WebView system;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        system = new android.webkit.WebView(context);
        addView(system, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        system.loadUrl(url);
    }

    public String getUrl() {
        return system.getUrl();
    }

    public boolean canGoBack() {
        return system.canGoBack();
    }

    public boolean canGoForward() {
        return system.canGoForward();
    }

    public void goBack() {
        system.goBack();
    }

    public void goForward() {
        system.goForward();
    }

    public void stopLoading() {
        system.stopLoading();
    }

    public void clearView() {
        system.clearView();
    }

    public void destroy() {
        system.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        system.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        system.evaluateJavascript(script, callback);
    }

    public WebSettings getSettings() {
        return new WebSettings(system.getSettings());
    }

    public void setDownloadListener(DownloadListener listener) {
        system.setDownloadListener(listener);
    }

    public void setWebViewClient(final WebViewClient client) {
        system.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                // The handler passed on can only cancel, and the SslError is empty, while X5's
                // handler can also proceed and its error carries the failing URL and error type.
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new SslError() {
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        system.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                // The JsResult passed on is empty and is not linked to the system result, so the
                // client cannot confirm or cancel the dialog through it as X5's JsResult allows.
                return client.onJsAlert(WebView.this, url, message, new JsResult() {
                });
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, new JsResult() {
                });
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                // Only five chrome events reach the client here, and the FileChooserParams passed
                // on carry nothing, unlike X5's params.
                return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        callback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams() {
                });
            }
        });
    }
}
