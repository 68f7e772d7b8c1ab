/*
 * Receives the reply to the playback address request. It passes data.url from the JSON, or a
 * failure, to the activity's playerCallback.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.VideoUriResponseBean;

/**
 * 获取uri的请求响应
 */
final class VideoUriResponseCallback implements MessageCallback {
    final VideoPlayActivity activity;
    VideoUriResponseCallback(VideoPlayActivity fuck) {
        this.activity=fuck;
    }

    @Override
    public void onError(String responseData) {
        //播放地址
        VideoUriResponseBean videoUriResponseBean = new Gson().fromJson(responseData, VideoUriResponseBean.class);
        // The reply is expected to hold a data object that has a url.
        activity.playerCallback.onUrlReceived(videoUriResponseBean.getData().getUrl());
    }

    @Override
    public void onMessage(String msg) {//异常
        // Any request problem is reported as a failure; msg is not passed on.
        activity.playerCallback.onFailed();
    }
}
