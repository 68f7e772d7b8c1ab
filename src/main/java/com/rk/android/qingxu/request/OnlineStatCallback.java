/*
 * Requests online statistics between two dates and posts the string result, with an xlsx file name
 * derived from the same dates, under event code 8001. Failure from any path shows a toast and
 * posts 8002. The file name uses the date strings exactly as they were sent.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

public class OnlineStatCallback implements ResponseCallBack<String> {
    private Activity activity;
    private boolean showLoading;
    private String startDate;
    private String endDate;

    public OnlineStatCallback(Activity activity, boolean showLoading,
                              String startDate, String endDate) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Expects the year at characters 0-3, the month at 5-6 and the day at 8-9. For example,
     * YYYY-MM-DD and YYYY-MM-DD become YYYY年MM月DD日-YYYY年MM月DD日.xlsx. A null or shorter string
     * throws inside the try, and the name stays empty.
     */
    private String buildExportName() {
        String name = "";
        try {
            name = startDate.substring(0, 4) + "年" + startDate.substring(5, 7) + "月" +
                    startDate.substring(8, 10) + "日-" +
                    endDate.substring(0, 4) + "年" + endDate.substring(5, 7) + "月" +
                    endDate.substring(8, 10) + "日" + ".xlsx";
        } catch (Exception e) {
        }
        return name;
    }

    public void loadOnlineStats() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil<>(activity, showLoading).sendRequest(
                        RequestUtil.getInstance().requestService().create(RequestService.class)
                                .onlineTj(startDate, endDate), this);
            } else {
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse<String> response) {
        // Only a null response counts as failure; a null result is posted like any other.
        if (response == null) {
            failed(null, null, null);
            return;
        }
        // The name is built only here, so a failed request never computes it.
        EventBus.getDefault().post(new MessageEvent<String>(8001, response.getResult(), buildExportName()));
    }

    @Override
    public void failed(String code, String msg, String data) {
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        EventBus.getDefault().post(new MessageEvent<>(8002));
    }
}
