/*
 * Fetches one page of TaskInfo work items for the current user and status and passes them to a
 * Handler. load sends the request with an anonymous StatusCallback whose onFailure receives the
 * response body. A non-empty page list is delivered as what 6001. An empty body, a result with
 * missing data or list, and the onSuccess path all deliver 6002 with no payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

import java.lang.reflect.Type;

/**
 * 分页获取工作列表
 */
public class WorkListLoader {

    private Handler handler;
    private boolean showDialog;
    private Activity activity;
    private String status;
    /**
     * The page number is fixed at construction, so each page needs a new loader.
     */
    private int pageNo = 0;

    public WorkListLoader(Activity activity, boolean showDialog,int pageNo , Handler handler, String status) {
        this.showDialog = showDialog;
        this.activity = activity;
        this.pageNo = pageNo;
        this.handler = handler;
        this.status = status;
    }

    public void load() {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showDialog);
            // load has no try/catch, so an exception while building the request reaches the caller
            // and no message is sent.
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getWorkList(UserPrefs.getUserId(),status, 1, pageNo, 20), new StatusCallback() {
                @Override
                public void onSuccess(String s) {
                    Message message = new Message();
                    message.what = 6002;
                    handler.handleMessage(message);
                }

                @Override
                public void onFailure(String s) {
                    if (TextUtils.isEmpty(s)) {
                        // An empty body is reported with the same 6002 as the onSuccess path, so
                        // the receiver cannot tell the two apart.
                        onSuccess("");
                        return;
                    }

                    // The TypeToken keeps the nested generic type at runtime, so Gson builds
                    // PageInfo<TaskInfo> inside DataResult_ rather than plain maps.
                    Type type = new TypeToken<DataResult_<PageInfo<TaskInfo>>>() {
                    }.getType();
                    DataResult_<PageInfo<TaskInfo>> object = new Gson().fromJson(s, type);
                    // A page with zero items also gives 6002, so an empty page is reported the
                    // same way as an empty body.
                    if (object == null || object.getData() == null || object.getData().getList() == null || object.getData().getList().size() <= 0) {
                        onSuccess("");
                        return;
                    }
                    Message message = new Message();
                    message.what = 6001;
                    message.obj = object.getData().getList();
                    handler.handleMessage(message);
                }
            });
    }

}
