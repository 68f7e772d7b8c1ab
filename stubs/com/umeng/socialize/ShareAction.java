// Stand-in for the Umeng share action (an online share service through WeChat/QQ, which can't be
// had): share() writes what would be shared to the log and tells the listener that the share
// started and succeeded.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private String title, text, targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.i("ShareAction", toString());
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    @Override
    public String toString() {
        return "share to " + platform + ": title=" + title + ", text=" + text + ", url=" + targetUrl;
    }
}
