/*
 * Requests the public grid list and relays the result over EventBus. A non-null list is posted
 * with 2014, while an error or a null data field shows a toast and posts 2015. The callbacks live
 * in an anonymous RetrofitUtil_Data subclass, so success can call failed directly for the empty
 * case.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PublicGridLoader {

    private Activity activity;
    private boolean showProgress;

    public PublicGridLoader(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    public void requestPublicGrid() {
        try {
            // The region code and the empty second argument are fixed, so every call asks for the
            // same grid.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getPublicGrid("140121","");
            new RetrofitUtil_Data<List<BaGrid>>(activity, showProgress) {
                @Override
                public void failed(String errorMsg) {
                    ToastUtils2.showToast("获取区域失败");
                    EventBus.getDefault().post(new MessageEvent<>(2015));
                }

                @Override
                public void success(DataResult_<List<BaGrid>> result) {
                    if (result.getData()==null){
                        // The resource text is passed as errorMsg, but failed ignores it and shows
                        // its own toast before posting 2015.
                        failed(activity.getResources().getString(R.string.error_not_data));
                        return;
                    }
                    EventBus.getDefault().post(new MessageEvent<>(2014, result.getData()));
                }
            }.sendRequest(call);
        } catch (Exception e) {
            // Setup exceptions are only printed, so no toast and no 2015 event are produced.
            e.printStackTrace();
        }

    }
}
