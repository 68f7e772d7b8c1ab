/*
 * Second Retrofit helper whose loading dialog is shown by the constructor rather than per request.
 * sendRequest passes a non-empty string body to MessageCallback.onError and turns empty bodies,
 * transport failures and enqueue exceptions into onMessage(null); the StatusCallback overload
 * adapts to that. sendDownloadRequest passes a successful body to StreamSaveTask on
 * BaseApplication.executor. Each callback calls hideProgress first, which dismisses the
 * constructor's dialog.
 */
package com.rk.android.qingxu.http;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.StreamSaveTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitUtil_String
{
    /**
     * When false, the constructor shows nothing and hideProgress does nothing.
     */
    private boolean showProgress;
    private LoadingDialog progressDialog;

    public RetrofitUtil_String(Activity activity, boolean showProgress)
    {
        this.showProgress = showProgress;
        // The dialog appears as soon as the helper is built, before any call is enqueued; the
        // activity is not kept after this.
        if (showProgress && activity != null)
        {
            // Connectivity is checked only when a dialog would be shown; offline, a toast replaces
            // the dialog but requests can still be sent.
            if (!AndroidUtil.isNetworkAvailable())
            {
                ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
                return;
            }
            showProgress(activity);
        }
    }

    public void sendDownloadRequest(Call<ResponseBody> call, final ResponseCallBack back, final String savePath, final String saveName)
    {
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
            {
                hideProgress();
                if (response.isSuccessful())
                {
                    RKResponse rkResponse = new RKResponse();
                    rkResponse.setCode(response.code() + "");
                    // back is not called here on success; it goes with an RKResponse holding only
                    // the HTTP code to StreamSaveTask.
                    new StreamSaveTask(response.body(), savePath, saveName, back, rkResponse).executeOnExecutor(BaseApplication.executor);
                }
                else
                {
                    // A non-2xx status is reported as -5, a transport failure below as -6,
                    // matching RetrofitUtil_Result.
                    back.failed("-5", "文件下载失败", null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t)
            {
                hideProgress();
                back.failed("-6", "文件下载遇到错误", null);
            }
        });
    }

    private void showProgress(Activity activity)
    {
        if (progressDialog == null)
        {
            progressDialog = new LoadingDialog(activity);
            // Non-cancelable, so only hideProgress closes it.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    final void hideProgress()
    {
        if (!showProgress)
        {
            return;
        }
        try
        {
            // Guards the case where the constructor skipped the dialog because the device was
            // offline.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void sendRequest(Call<String> call, final MessageCallback callBack)
    {
        try
        {
            call.enqueue(new Callback<String>()
            {
                @Override
                public void onResponse(Call<String> call, Response<String> response)
                {
                    hideProgress();
                    // Any status with a non-empty body goes to onError; a null or empty body goes
                    // to onMessage(null).
                    if (response != null && !TextUtils.isEmpty(response.body()))
                    {
                        try
                        {
                            callBack.onError(response.body());
                        }
                        catch (Exception e)
                        {
                            // If onError throws, onMessage(null) follows, so callers may see both
                            // calls for one response.
                            ThrowableExtension.printStackTrace(e);
                            callBack.onMessage(null);
                        }
                    }
                    else
                    {
                        callBack.onMessage(null);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t)
                {
                    hideProgress();
                    callBack.onMessage(null);
                }
            });
        }
        catch (Exception e)
        {
            // An enqueue exception is reported the same way as a transport failure.
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            callBack.onMessage(null);
        }
    }

    /**
     * Same request for the callers written against StatusCallback: its methods stand in the order
     * of MessageCallback's, so the body goes to onFailure and a failure to onSuccess(null).
     */
    public void sendRequest(Call<String> call, final StatusCallback callBack)
    {
        sendRequest(call, new MessageCallback()
        {
            @Override
            public void onMessage(String msg)
            {
                // msg is always null here, because the wrapped overload calls onMessage only with
                // null.
                callBack.onSuccess(msg);
            }

            @Override
            public void onError(String body)
            {
                callBack.onFailure(body);
            }
        });
    }
}
