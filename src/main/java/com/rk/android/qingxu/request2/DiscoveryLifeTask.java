/*
 * Fetches a list of life-index entries from the server and reports the parsed list to a handler.
 * doInBackground forwards to doWork, which queries the server, parses the JSON array with Gson and
 * records either the list or an error text. onPostExecute forwards the boolean outcome to
 * onFinished, which picks a code: 10014/10015 in detail mode, 6001/6002 otherwise. Cancellation
 * sends the current mode's failure code when a handler is set.
 */
package com.rk.android.qingxu.request2;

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

/**
 * 获取环境指标信息。
 */
public final class DiscoveryLifeTask extends TimedAsyncTask {
    private Activity activity = null;
    // 主线程消息循环对象，用于接收中介者发送的消息
    private Handler handler = null;
    //环境指标大类编码
    private int type;
    //加载是否第二层界面的数据
    private boolean detailMode;
    //操作成功对应的消息编号
    private int successWhat;
    //操作失败对应的消息编号
    private int failWhat;
    //操作成功对应的消息编号
    private int detailSuccessWhat;
    //操作失败对应的消息编号
    private int detailFailWhat;
    //操作结果数据
    private List<DiscoveryLife> lifes;
    //请求错误消息
    private String errorMessage;

    @Override
    protected final Boolean doInBackground(Object[] params) {
        return doWork();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        onFinished((Boolean) result);
    }

    /**
     * 创建实例。
     *
     * @param activity   上下文
     * @param type     环境指标编码
     * @param detailMode 是否为二级界面的详情
     * @param handler 主线程消息循环对象，用于接收中介者发送的消息
     */
    public DiscoveryLifeTask(Activity activity, int type, boolean detailMode, Handler handler) {
        this.activity = activity;
        this.type = type;
        this.detailMode = detailMode;
        this.handler = handler;
        this.successWhat = 6001;
        this.failWhat = 6002;
        this.detailSuccessWhat = 10014;
        this.detailFailWhat = 10015;
        this.errorMessage = null;
    }

    /**
     * 加载环境指标信息。
     *
     * @return 操作是否成功
     */
    @Override
    protected final Boolean doWork() {
        try {
            boolean valid = true;
            // Outside detail mode the caller's type is overwritten with 1, so the list view asks
            // for category 1 whatever was passed.
            if (!detailMode) {
                type = 1;
            }

            ResponseData responseData = ServerApi.queryLifeList(type);

            if(responseData != null && responseData.isSuccess()){
                String json = responseData.getData();
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DiscoveryLife[] lifeList = gson.fromJson(json, DiscoveryLife[].class);
                    // A null or empty array leaves lifes unset while valid stays true, so a
                    // success message can carry a null list.
                    if (lifeList != null && lifeList.length != 0) {
                        this.lifes = new ArrayList<>(Arrays.asList(lifeList));
                        this.lifes.size();
                    }
                } else {
                    // An empty data string counts as failure even though the response itself
                    // reported success.
                    valid = false;
                    this.errorMessage = this.activity.getString(R.string.str_server_error);
                }
            } else {
                valid = false;
                this.errorMessage = this.activity.getString(R.string.str_server_error);
            }

            return valid;
        } catch (Exception ex) {
            // Parsing or network exceptions also yield false with the server-error text.
            this.errorMessage = this.activity.getString(R.string.str_server_error);
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            return false;
        }
    }

    @Override
    protected final void onFinished(Boolean result) {
        super.onFinished(result);
        if (handler == null) {
            return;
        }

        Message message = new Message();
        // result picks success or failure and detailMode picks the code pair; for example,
        // detailMode false with result true gives 6001 with the list.
        if (result) {
            if (detailMode) {
                message.what = detailSuccessWhat;
            } else {
                message.what = successWhat;
            }
            message.obj = lifes;
        } else {
            if (detailMode) {
                message.what = detailFailWhat;
            } else {
                message.what = failWhat;
            }
        }
        // Called directly rather than queued, so the handler's logic runs inside onFinished.
        handler.handleMessage(message);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // A cancelled task reports the same failure code as a failed request, with no payload.
        if (detailMode) {
            msg.what = detailFailWhat;
        } else {
            msg.what = failWhat;
        }
        handler.handleMessage(msg);
    }
}
