/*
 * Sends a Retrofit call whose body is a raw string and turns the result into success or failed on
 * a QuotaResponseCallBack. It can show a non-cancelable loading dialog from construction until the
 * response or failure arrives. Status 200 is parsed as a login result and 480 as a list of error
 * entries. Any other status, or a transport error, becomes failed with its own code.
 */
package com.rk.android.qingxu.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.qingxu.entity.ecological.QuotaLoginResult;
import com.rk.android.qingxu.ui.view.LoadingDialog;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotaRetrofitUtil {
    private boolean showProgress;
    private LoadingDialog progressDialog;

    /**
     * 是否显示进度条，如果需要显示进度条，那么就需要Activity才可以，使用其他类型的Context是会导致应用异常退出的
     *
     * @param activity 当前进行操作的Activity
     * @param show     是否显示
     */
    public QuotaRetrofitUtil(Activity activity, boolean show) {
        showProgress = show;
        // The dialog opens here, before any request is sent. With show true but a null activity no
        // dialog is created, and hideProgress finds nothing to dismiss.
        if (showProgress&&activity!=null) {
            showProgress(activity);
        }
    }

    /**
     * 发送请求
     *
     * @param call     请求回调对象
     * @param callBack 请求回调
     */
    public void sendRequest(Call<String> call, QuotaResponseCallBack callBack) {

        // Both callbacks hide the dialog first, so it closes whatever the outcome.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgress();
                Log.d("http",response.toString());
                if (response == null) {
                    callBack.failed("-1", "服务异常，请稍后重试");
                } else {
                    if (response != null && response.code() == 200) {
                        try {
                            QuotaLoginResult result = new Gson().fromJson(response.body(), QuotaLoginResult.class);
                            // Message "1" means success carrying the result's data, and "0" means
                            // failed with a null code. Any other message, or a body Gson cannot
                            // parse, falls through to success carrying the raw body with code
                            // "200", so callers must check the code.
                            if (result != null && !TextUtils.isEmpty(result.getMessage()) && result.getMessage().equals("1")) {
                                callBack.success(new RKResponse(result.getData(),result.getMessage()));
                            } else if (result != null && !TextUtils.isEmpty(result.getMessage()) && result.getMessage().equals("0")) {
                                callBack.failed(null,"登录失败:用户名或密码错误");
                            } else {
                                RKResponse rkResponse = new RKResponse();
                                rkResponse.setCode(""+response.code());
                                rkResponse.setVal(response.body());
                                callBack.success(rkResponse);
                            }
                        } catch (Exception e) {
                            RKResponse rkResponse = new RKResponse();
                            rkResponse.setCode(""+response.code());
                            rkResponse.setVal(response.body());
                            callBack.success(rkResponse);
                        }
                    } else if (response.code() == 480) {
                        try{
                            Type listType = new TypeToken<List<RKResponse>>() {
                            }.getType();
                            List<RKResponse> rkResponse = new Gson().fromJson(new String(response.errorBody().bytes(), "UTF-8"), listType);
                            // Only the first entry is used. An empty list, an unreadable error
                            // body and malformed JSON all land in the catch and report "-2".
                            callBack.failed(rkResponse.get(0).getCode(), rkResponse.get(0).getMessage());
                        }catch (Exception e){
                            callBack.failed("-2","数据解析异常");
                        }
                    } else {
                        // For example, status 500 reports code "500" with the message 服务器发生错误：500.
                        RKResponse response1 = new RKResponse();
                        response1.setCode(response.code() + "");
                        response1.setMessage("服务器发生错误：" + response.code());
                        callBack.failed(response1.getCode(), response1.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgress();
                // Network and conversion failures never reach the status checks; they report "-3".
                callBack.failed("-3", "请求发生错误");
            }
        });
    }

    /**
     * 开启进度提示框
     */
    private void showProgress(Activity activity) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * 关闭进度提示框
     */
    final void hideProgress() {
        // Without the show flag no dialog was ever created, so there is nothing to close.
        if(!showProgress) {
            return;
        }
        // Any exception from dismissing is printed and swallowed, so the result callback still
        // runs afterwards.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

}
