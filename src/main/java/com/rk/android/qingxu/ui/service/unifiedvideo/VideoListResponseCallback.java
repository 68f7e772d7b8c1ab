/*
 * Fills the video list screen from a request reply. Every reply ends the pull-to-refresh. A
 * non-empty JSON array of camera entries replaces the adapter's data and hides the empty view. An
 * empty or missing reply goes through onMessage, which shows a toast and the empty view.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 视频信息请求返回
 */
final
class VideoListResponseCallback implements MessageCallback {
    final VideoListActivity activity;
    VideoListResponseCallback(VideoListActivity act) {
        this.activity=act;
    }

    @Override
    public void onError(String responseData) {
        // The refresh layout and empty view are null-checked before each use.
        if (activity.refreshLayout!=null)
            activity.refreshLayout.finishRefresh();
        //数据异常
        if (TextUtils.isEmpty(responseData)){
            onMessage(activity.getString(R.string.error_no_data));
            return;
        }
        // The body is parsed as a JSON array of UnifiedVideoInfo; for example, "[]" gives a size-0
        // list.
        List<UnifiedVideoInfo> infosTemp = Arrays.asList(new Gson().fromJson(responseData, UnifiedVideoInfo[].class));
        // A list of size 0 is handled like an empty body.
        if (infosTemp!=null && infosTemp.size()>0){
            activity.adapter.setNewData(infosTemp);
            if (activity.tvEmpty!=null)
                activity.tvEmpty.setVisibility(View.GONE);
        }else {//返回数据为空
            onMessage(activity.getString(R.string.error_no_data));
        }
    }

    @Override
    public void onMessage(String msg) {
        if (activity.refreshLayout!=null)
            activity.refreshLayout.finishRefresh();
        ToastUtils2.showToast(msg);
        if (activity.tvEmpty!=null)
            activity.tvEmpty.setVisibility(View.VISIBLE);
    }
}
