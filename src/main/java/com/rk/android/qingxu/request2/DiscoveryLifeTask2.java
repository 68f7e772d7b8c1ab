/*
 * Runs a life-list query as a TimedAsyncTask and reports the result to a Handler. doInBackground
 * and doWork call ServerApi.queryLifeListByType and parse the data into DiscoveryLife objects.
 * They also set the errorMessage field on failure. onPostExecute passes the Boolean to onFinished,
 * which sends 10014 or 10015 when paged is true and 6001 or 6002 otherwise. onCancelled sends the
 * failure code for the same mode. The discoveryLives field is the only channel from the background
 * step to the message.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.entity.ResponseData;
import com.rk.android.library.util.ServerApi;
import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DiscoveryLifeTask2 extends TimedAsyncTask{

    private Activity activity = null;
    private String code;
    private int type;
    private boolean paged;
    private Handler handler = null;
    /**
     * Stays null unless a non-empty array was parsed, and is sent as msg.obj on success.
     */
    private List<DiscoveryLife> discoveryLives;
    private String errorMessage;

    public DiscoveryLifeTask2(Activity act, String code, int type, boolean paged, Handler handler) {
        this.activity = act;
        this.code = code;
        this.type = type;
        this.paged = paged;
        this.handler = handler;
        this.errorMessage = null;
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        return doWork();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onFinished((Boolean) result);
    }

    @Override
    protected Boolean doWork() {
        try {
            // When the task is not paged, type is overwritten with 1 before the query, so the type
            // passed to the constructor only matters for paged requests.
            if(!paged) type = 1;
            ResponseData responseData = ServerApi.queryLifeListByType(type,code);
            // A missing response or one not marked as a success is a failure, and the error text
            // comes from the server-error string resource.
            if (responseData == null || !responseData.isSuccess()) {
                this.errorMessage = activity.getString(R.string.str_server_error);
                return false;
            }
            String json = responseData.getData();
            // A blank data string counts as a failure, but an empty JSON array does not.
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                DiscoveryLife[] lifes = gson.fromJson(json, DiscoveryLife[].class);
                // An empty or null array returns true without setting discoveryLives, so the
                // success message then carries a null obj.
                if (lifes == null || lifes.length == 0){
                    return true;
                }
                discoveryLives = new ArrayList<DiscoveryLife>(Arrays.asList(lifes));
                int size = discoveryLives.size();
            }
            else {
                this.errorMessage = activity.getString(R.string.str_server_error);
                return false;
            }

            return true;
        }
        catch (Exception ex) {
            this.errorMessage = activity.getString(R.string.str_server_error);
            ThrowableExtension.printStackTrace(ex);
            return false;
        }
    }

    @Override
    protected void onFinished(Boolean success) {
        super.onFinished(success);
        if (handler == null) return;
        Message msg = new Message();
        // For example, a non-paged success sends 6001 with the list, while a paged failure sends
        // 10015 with no obj.
        if (success){
            if(paged)
                msg.what = 10014;
            else
                msg.what = 6001;
            msg.obj = discoveryLives;
        }else{
            if(paged)
                msg.what = 10015;
            else
                msg.what = 6002;

        }
        handler.handleMessage(msg);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (handler == null) return;
        Message msg = new Message();
        if(paged)
            msg.what = 10015;
        else
            msg.what = 6002;
        handler.handleMessage(msg);
    }

}
