/*
 * Requests the work list for one work id, using the user id from UserPrefs, and leaves delivery to
 * WorkListCallback, which reads this class's package-private handler field.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import retrofit2.Call;

public final class WorkListLoader {

    Handler handler;
    private Activity activity;
    private boolean loading;
    private String workId;

    public WorkListLoader(Activity activity, Handler handler, String workId) {
        this.activity = activity;
        loading = false;
        this.handler = handler;
        this.workId = workId;
    }

    public final void loadWorkList() {
        // The arguments 1 and 10 are fixed, so repeated calls send identical requests. With no try
        // block here, exceptions from building the call reach whoever called loadWorkList.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getWorkList(UserPrefs.getUserId(), workId, 1, 10);
        RetrofitUtil_Data<PageInfo<TaskInfo>> callback = new WorkListCallback(this, activity);
        callback.sendRequest(call);
    }
}
