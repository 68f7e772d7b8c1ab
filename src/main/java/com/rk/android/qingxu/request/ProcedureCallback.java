/*
 * Loads the list of Formalities for a procedure id and reports it through EventBus: code 6078
 * carries the list, and code 6079 signals failure along with a toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.listener.DataCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.http.RetrofitUtil_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取流程列表
 */
public class ProcedureCallback implements DataCallback<List<Formalities>> {
    private Activity activity;
    private boolean showLoading;
    /**
     * The only request argument, passed unchanged to getProcedure.
     */
    private String procedureId;

    public ProcedureCallback(Activity activity, boolean showLoading,
                             String procedureId) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.procedureId = procedureId;
    }

    /**
     * There is no network check. An exception while building or sending is reported through
     * onFailure with its message.
     */
    public void loadProcedure() {
        try {
            // This helper takes a DataCallback, unlike the RetrofitUtil classes used with
            // ResponseCallBack and ResponseCallback.
            new RetrofitUtil_<List<Formalities>>(activity, showLoading
            ) {
            }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getProcedure(procedureId), this);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(DataResult_<List<Formalities>> dataResult) {
        // getData is posted as is, with no null or empty check, so subscribers must handle both.
        List<Formalities> list = dataResult.getData();
        EventBus.getDefault().post(new MessageEvent<List<Formalities>>(6078, list));
    }

    @Override
    public void onFailure(String error) {
        // The event is posted before the toast; when error is null or empty, the toast uses the
        // server-error string.
        EventBus.getDefault().post(new MessageEvent<>(6079));
        ToastUtils2.showToast(TextUtils.isEmpty(error) ? activity.getString(R.string.str_server_error) : error);
    }
}
