/*
 * Loads a page of DiscoveryLife entries for one district in the background and reports the outcome
 * to a Handler with fixed message codes. The background step runs scheduleTimeout, which calls
 * ServerApi.queryLifeListByType and parses the returned JSON array with Gson into lifeList.
 * onPostExecute and onCancelled then choose the what code from the result and forceRefresh: 10014
 * or 6001 on success, and 10015 or 6002 on failure or cancel. handleMessage is called directly, so
 * the handler runs on whichever thread invokes these methods.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.entity.ResponseData;
import com.rk.android.library.util.ServerApi;
import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityLifeListTask extends LoadingTask{
    private Activity activity = null;
    private Handler handler = null;
    private String districtCode;
    private int pageType;
    private boolean forceRefresh;
    private String errorMessage = null;
    /**
     * Stays null when the server returns an empty array, so a success message can carry a null
     * obj.
     */
    private List<DiscoveryLife> lifeList;
    public CityLifeListTask(Activity activity, boolean showDialog,String districtCode, int pageType, boolean forceRefresh, Handler handler
                       ) {
        super(activity, showDialog);
        this.activity = activity;
        this.districtCode = districtCode;
        this.pageType = pageType;
        this.forceRefresh = forceRefresh;
        this.handler = handler;
        errorMessage = null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Any exception from the query or from parsing becomes a false result instead of
            // escaping the task.
            return scheduleTimeout();
        } catch (Exception e) {
            errorMessage = activity.getString(R.string.str_server_error);
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // A cancelled task reports the same failure codes as a failed one, chosen only by
        // forceRefresh.
        if (forceRefresh) {
            msg.what = 10015;
        } else {
            msg.what = 6002;
        }
        handler.handleMessage(msg);
    }

    private boolean scheduleTimeout() throws Exception {
        // Without forceRefresh the requested pageType is overwritten. For example, a task built
        // with pageType 3 and forceRefresh false still queries 1.
        if (!forceRefresh) {
            pageType = 1;
        }
        ResponseData response = ServerApi.queryLifeListByType(pageType,districtCode);
        if (response == null || !response.isSuccess()) {
            errorMessage =activity.getString(R.string.str_server_error);
            return false;
        }

        String list = response.getData();
        // A successful response with empty data counts as a failure. A non-empty body that parses
        // to an empty array still counts as a success.
        if (TextUtils.isEmpty(list)) {
            errorMessage = activity.getString(R.string.str_server_error);
            return false;
        } else {
            Gson gson = new Gson();
            DiscoveryLife[] result = gson.fromJson(list, DiscoveryLife[].class);

            if (result != null && result.length != 0) {
                lifeList=new ArrayList<DiscoveryLife>(Arrays.asList(result));
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // With forceRefresh true and a parsed list, the task sends 10014 with the list. With
        // forceRefresh false and a failed query, it sends 6002 with no obj.
        if (aBoolean) {
            if (forceRefresh) {
                msg.what = 10014;
            } else {
                msg.what = 6001;
            }
            msg.obj = lifeList;
        } else {
            if (forceRefresh) {
                msg.what = 10015;
            } else {
                msg.what = 6002;
            }
        }
        handler.handleMessage(msg);
    }
}
