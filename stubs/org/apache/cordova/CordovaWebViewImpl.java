// Stand-in for the Apache Cordova web view (framework not served): a system WebView with
// JavaScript on, whose load errors go to the host interface as "onReceivedError". No Cordova
// plugins; the screen adds its own JavaScript bridge to getView().
package org.apache.cordova;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {

    private final WebView webView;

    public CordovaWebViewImpl(final CordovaInterfaceImpl cordova) {
        webView = new WebView(cordova.getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    cordova.onMessage("onReceivedError", new JSONObject().put("errorCode", errorCode)
                            .put("description", description).put("url", failingUrl));
                } catch (JSONException e) {
                    // put() fails only on non-finite numbers
                }
            }
        });
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        webView.loadUrl(url);
        webView.clearHistory();
    }
}
