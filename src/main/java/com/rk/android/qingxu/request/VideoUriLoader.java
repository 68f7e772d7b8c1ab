/*
 * Callback that turns a video address reply into a URL for a VideoUriListener. onError parses the
 * string as a VideoUriResponseBean and passes its data's url to onUrlReceived, while onMessage
 * calls onFailed. With a null listener both methods return before doing anything, so no parsing
 * happens.
 */
package com.rk.android.qingxu.request;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.VideoUriResponseBean;

/**
 * 视频地址的加载
 */

public final class VideoUriLoader implements MessageCallback{

    public interface VideoUriListener {
        void onUrlReceived(String uri);
        void onFailed();
    }

    private VideoUriListener listener;

    public VideoUriLoader(VideoUriListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String responseDate) {
        if (listener == null) return;
        VideoUriResponseBean videoUriResponseBean = new Gson().fromJson(responseDate, VideoUriResponseBean.class);
        listener.onUrlReceived(videoUriResponseBean.getData().getUrl());
    }

    @Override
    public void onMessage(String msg) {
        if (listener == null) return;
        listener.onFailed();
    }
}
