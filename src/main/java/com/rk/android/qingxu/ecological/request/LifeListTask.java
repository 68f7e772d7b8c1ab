/*
 * Loads a page of DiscoveryLife entries in the background and reports the outcome to a Handler
 * using message codes chosen by the caller. The background step runs scheduleTimeout, which calls
 * ServerApi.queryLifeList and parses the JSON array with Gson into _msgList. onPostExecute and
 * onCancelled then pick one of four what codes, based on the result and on forceRefresh. Because
 * the codes are constructor arguments, the same class can serve handlers that expect different
 * code sets.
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

public class LifeListTask extends LoadingTask {
    private Activity activity = null;
    private Handler handler = null;
    private int pageType;
    private boolean forceRefresh;

    /**
     * The constructor takes these codes in the order success, fail, refresh success, refresh fail.
     * That is not the order in which the fields are declared, so arguments are easy to swap.
     */
    private int successWhat;
    private int refreshSuccessWhat;
    private int failWhat;
    private int refreshFailWhat;

    private String errorMessage = null;

    /**
     * Left null when the server returns an empty array. Success is still reported in that case,
     * with a null obj.
     */
    private List<DiscoveryLife> _msgList;
    public LifeListTask(Activity activity, boolean showDialog,int pageType, boolean forceRefresh, Handler handler,
                        int successWhat, int failWhat, int refreshSuccessWhat, int refreshFailWhat) {
        super(activity, showDialog);
        this.activity = activity;
        this.pageType = pageType;
        this.forceRefresh = forceRefresh;
        this.handler = handler;
        this.successWhat = successWhat;
        this.failWhat = failWhat;
        this.refreshSuccessWhat = refreshSuccessWhat;
        this.refreshFailWhat = refreshFailWhat;

        errorMessage = null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            return scheduleTimeout();
        } catch (Exception e) {
            // Any exception from the query or from parsing is turned into a false result, so
            // onPostExecute sends a failure code.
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
        // Cancellation reports a failure code, refreshFailWhat or failWhat depending on
        // forceRefresh.
        if (forceRefresh) {
            msg.what = refreshFailWhat;
        } else {
            msg.what = failWhat;
        }
        handler.handleMessage(msg);
    }

    private boolean scheduleTimeout() throws Exception {
        // A non-refresh load always requests pageType 1, whatever was passed in. Only forceRefresh
        // keeps the caller's value.
        if (!forceRefresh) {
            pageType = 1;
        }
        ResponseData response = ServerApi.queryLifeList(pageType);
        if (response == null || !response.isSuccess()) {
            errorMessage =activity.getString(R.string.str_server_error);
            return false;
        }

        String list = response.getData();
        // An empty data string is a failure, while a parsed empty array counts as success.
        if (TextUtils.isEmpty(list)) {
            errorMessage = activity.getString(R.string.str_server_error);
            return false;
        } else {
            Gson gson = new Gson();
            DiscoveryLife[] result = gson.fromJson(list, DiscoveryLife[].class);

            if (result != null && result.length != 0) {
            _msgList=new ArrayList<DiscoveryLife>(Arrays.asList(result));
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
        // Suppose the codes are success 1, fail 2, refresh success 3 and refresh fail 4. Then
        // forceRefresh true with a successful query sends 3 with _msgList, and forceRefresh false
        // with a failed query sends 2 with no obj.
        if (aBoolean) {
            if (forceRefresh) {
                msg.what = refreshSuccessWhat;
            } else {
                msg.what = successWhat;
            }
            msg.obj = _msgList;
        } else {
            if (forceRefresh) {
                msg.what = refreshFailWhat;
            } else {
                msg.what = failWhat;
            }
        }
        handler.handleMessage(msg);
    }
}
