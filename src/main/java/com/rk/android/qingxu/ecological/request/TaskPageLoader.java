/*
 * Fetches one page of tasks for the logged-in user from the grid service and forwards it to a
 * Handler. loadTaskPage builds the getChuli call from the user id, pageNo, pageSize, query and
 * category. An anonymous RetrofitUtil_Data then reports a PageInfo<TaskInfo> as what 6001, or a
 * failure as 6002. Each instance holds one fixed page request, and this class offers no way to
 * change pageNo after construction.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;

/**
 * 任务处理分页列表
 */
public class TaskPageLoader {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;
    private String query = null;
    private String category = null;
    /**
     * Paging values go to the service as given; this class checks no range.
     */
    private int pageNo = 0;
    private int pageSize = 0;


    private String statusText;

    public TaskPageLoader(final Activity activity, boolean showDialog, Handler handler, String query, String category, int pageNo, int pageSize) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.query = query;
        this.category = category;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public void loadTaskPage() {
        try {
            statusText = "";
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                    .getChuli(UserPrefs.getUserId(), "YOUR_APP_KEY", pageNo, pageSize, query, category);
            new RetrofitUtil_Data<PageInfo<TaskInfo>>(activity, showDialog) {
                @Override
                public void failed(String failReason) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 6002;
                    handler.handleMessage(msg);
                }

                @Override
                public void success(DataResult_<PageInfo<TaskInfo>> data) {
                    if (handler == null) {
                        return;
                    }
                    // A response without data counts as a failure, so the handler receives 6002
                    // rather than a null page.
                    if (data.getData() == null) {
                        failed("");
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 6001;
                    msg.obj = data.getData();
                    // Dispatched directly with handleMessage, so it runs inside this callback.
                    handler.handleMessage(msg);
                }
            }.sendRequest(call);
        } catch (Exception e) {
            // Exceptions while building the call are only printed, and the handler then receives
            // no message.
            e.printStackTrace();
        }
    }
}
