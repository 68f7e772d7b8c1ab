/*
 * Loads air-quality ranking data for a station and date range and passes the parsed RankEntity to
 * a handler. The data source decides which of two service interfaces is used. The loader is its
 * own ResponseCallback: RetrofitUtil reports back through onSuccess or onFailure, which send 6001
 * with the entity or 6002 with no payload.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class RankLoader implements ResponseCallback {
    private Activity activity = null;
    // 主线程消息循环对象，用于接收中介者发送的消息
    private Handler handler = null;
    // 是否显示提示对话框
    private boolean showDialog;
    //站点编号
    private String stationId;
    //数据来源
    private String source;
    private String dateRange;

    /**
     * 创建实例。
     * @param activity 上下文
     * @param handler 主线程消息循环对象，用于接收中介者发送的消息
     * @param stationId 站点编号
     * @param source 数据来源，"YC" 时使用 YC 服务
     * @param dateRange 日期范围
     */
    public RankLoader(Activity activity, Handler handler, String stationId, String source, String dateRange) {
        this.activity = activity;
        showDialog = false;
        this.handler = handler;
        this.stationId = stationId;
        this.source = source;
        this.dateRange =dateRange;
    }

    /**
     * 加载空气质量排名信息。
     */
    public final void load() {
        try {

            Call<String> request;
            // Only the exact, case-sensitive value "YC" picks the YC service; null, empty or any
            // other value, such as "yc", uses the air service.
            if (!TextUtils.isEmpty(source) && "YC".equals(source)){
                Retrofit retrofit2 = RequestUtil.getInstance().requestService();
                RequestServiceYc service = retrofit2.create(RequestServiceYc.class);
                request = service.aqiInfo(stationId, dateRange);

            }else{
                Retrofit retrofit2 = RequestUtil.getInstance().requestService();
                RequestServiceAir service = retrofit2.create(RequestServiceAir.class);
                request = service.aqiInfo(stationId, dateRange);
            }



            // No dialog flag is set for rank loads because showDialog is fixed to false.
            RetrofitUtil retrofit = new RetrofitUtil(activity, showDialog);
            retrofit.sendRequest(request, this, true);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // Exceptions while building the request become the 6002 failure message.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        // Gson returns null for null JSON, so the success message can carry a null entity.
        RankEntity m = gson.fromJson(result.getJson(), RankEntity.class);


        Message message = new Message();
        message.what = 6001;
        message.obj = m;
        // Called directly, so the handler code runs inside this callback.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String message) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
