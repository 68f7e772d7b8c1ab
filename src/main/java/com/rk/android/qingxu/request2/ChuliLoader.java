/*
 * Requests one page of handled events for the logged-in user between two dates. The reply goes to
 * ChuliCallback, which reports to this loader's handler. The page size is fixed at ten and the
 * dialog flag is off.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 获取处理事件基本信息。
 */
public final class ChuliLoader {
    private Activity activity = null;
    // 是否显示提示对话框
    private boolean showDialog;
    private String startDate;
    private String endDate;
    private int pageNo;
    private int pageSize;
    private String text;
    // 主线程消息循环对象，用于接收中介者发送的消息
    Handler handler = null;



    /**
     * 创建实例。
     *
     * @param activity    上下文
     * @param handler 主线程消息循环对象，用于接收中介者发送的消息
     */
    public ChuliLoader(Activity activity, Handler handler, String starTime, String endTime, int pageNo) {
        this.activity = activity;
        showDialog = false;
        this.handler = handler;
        this.startDate = starTime;
        this.endDate = endTime;
        this.pageNo = pageNo;
        // Fixed at 10 whatever the caller wants; only pageNo chooses which block is fetched.
        this.pageSize = 10;
    }

    /**
     * 加载处理事件信息。
     */
    public final void load() {
        try {

            // The user name is read from stored preferences each time load runs, so it reflects
            // the current login.
            String name = UserPrefs.getUserName();
            // A fixed grid identifier sent with every request.
            String grid = "6df7ed231c3344bda763389e152c8261";

            this.text = "";

            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceGrid service = retrofit2.create(RequestServiceGrid.class);
            Call<String> request = service.getChuli(name, grid, pageNo, pageSize, startDate, endDate);

            ChuliCallback reportInformationCallback = new ChuliCallback(this, activity, showDialog);
            reportInformationCallback.sendRequest(request);

        }
        catch (Exception ex) {
            // Exceptions are only printed; neither success nor failure is sent to the handler.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

}
