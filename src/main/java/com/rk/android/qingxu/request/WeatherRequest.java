/*
 * Fetches weather for a fixed place name and posts the raw JSON string on EventBus with code 1019,
 * without parsing it. An empty or null body, a callback failure or an exception while building the
 * call all lead to code 6002, with no payload.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public final class WeatherRequest implements ResponseCallback {
    private Activity activity;
    private boolean loading;

    public WeatherRequest(Activity activity) {
        this.activity = activity;
        this.loading = false;
    }

    public void loadWeather() {
        try {
            // This call uses requestRetrofitReportForm(), while the other requests in this package
            // use requestService().
            Call call =RequestUtil.getInstance().requestRetrofitReportForm()
                    .create(RequestService.class)
                    .getTianQi("太原");
            new RetrofitUtil(activity, loading).sendRequest(call, this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one posts 6002 instead of
        // 1019.
        if (TextUtils.isEmpty(response.getJson())) {
            onFailure(null);
        } else {
            EventBus.getDefault().post(new MessageEvent<>(1019, response.getJson()));
        }
    }

    @Override
    public void onFailure(String msg) {
        // msg is ignored, so each failure route posts the same bare 6002 event.
        EventBus.getDefault().post(new MessageEvent<>(6002));
    }

}
