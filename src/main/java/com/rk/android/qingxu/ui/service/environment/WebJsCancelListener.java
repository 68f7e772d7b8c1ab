/*
 * Button handler for a JavaScript dialog shown by JsDialogChromeClient: a click cancels the stored
 * JsResult, so the page's waiting dialog call ends as cancelled.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebJsCancelListener implements DialogInterface.OnClickListener {
    final WebGovernmentActivity.JsDialogChromeClient dialogChromeClient;
    final JsResult result;
    
    WebJsCancelListener(WebGovernmentActivity.JsDialogChromeClient dialogChromeClient, JsResult result) {
        this.dialogChromeClient = dialogChromeClient;
        this.result = result;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
