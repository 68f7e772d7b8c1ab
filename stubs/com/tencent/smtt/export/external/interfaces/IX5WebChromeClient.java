// Stand-in for the Tencent X5 chrome-client interface (X5 core is downloaded at run time and
// native); only its custom-view callback type is used.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
