/*
 * Runs a Retrofit call whose body is a String and delivers the outcome to a ResponseCallback. The
 * constructor may show a non-cancelable loading dialog, or a toast instead when the network is
 * down. sendRequest enqueues the call, and every callback path hides the dialog first. On HTTP 200
 * with a non-empty body, the JSON is either handed back raw in an RKResponse_new or parsed into
 * BaseResponse_new, whose element type is found through reflection. Every failure ends in
 * onFailure, and only an unexpected status code carries a message.
 */
package com.rk.android.library.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.R;
import com.rk.android.library.entity.BaseResponse_new;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type argument T can be read back only when a subclass fixes it, as in an anonymous new
 * RetrofitUtil<Foo>(activity, true){}. A plain new RetrofitUtil<Foo>(...) leaves
 * getSuperClassGenricType returning Object.class.
 */
public class RetrofitUtil<T> {
    private LoadingDialog progressDialog;
    private boolean showProgress;

    /**
     * With no network, the constructor shows a toast and returns before creating the dialog, so
     * progressDialog stays null. Requests can still be sent, and hideProgress tolerates the null.
     */
    public RetrofitUtil(Activity activity, boolean showProgress) {
        this.showProgress = showProgress;
        if (this.showProgress && (null != activity)) {
            if(!AndroidUtil.isNetworkAvailable()){
                ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
                return;
            }
            showProgress((activity));
        }
    }
    private void showProgress(Activity activity) {
        // The dialog is created once and reused, so showing it again does not stack a second
        // dialog.
        if (null == progressDialog){
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * When returnJson is true, parsing is skipped and the callback gets only the raw body. When it
     * is false, the body must parse as a successful BaseResponse_new.
     */
    public void sendRequest(Call<String> call, final ResponseCallback callback, final boolean returnJson) {
        try {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is dismissed before any branch runs, so it cannot stay on screen
                    // whatever the outcome.
                    hideProgress();
                    if (null != response && !TextUtils.isEmpty(response.body())) {
                        try {
                            // Logs the requested URL at error level on every non-empty response,
                            // before the status is checked.
                            Log.e("http=",""+response.raw().request().url());
                            // Retrofit leaves body() null for non-2xx responses, so the else
                            // branch is reached only for other 2xx codes such as 201. In that case
                            // the message is the prefix followed by 201.
                            if(response.code() == 200){
                                RKResponse_new  response_new  = new RKResponse_new<>();
                                response_new.setJson(response.body());

                                if(returnJson) {
                                    callback.onSuccess(response_new);
                                }
                                else
                                {
                                    // A malformed body or a null parse result throws, and the
                                    // catch below turns that into onFailure(null). A parsed
                                    // response whose isSuccess is false also ends in
                                    // onFailure(null).
                                    BaseResponse_new baseResponse = parseResult(response.body(), getSuperClassGenricType());
                                    if(baseResponse.isSuccess())
                                    {
                                        response_new.setData(baseResponse.getData());
                                        callback.onSuccess(response_new);
                                    }
                                    else {
                                        callback.onFailure(null);
                                    }
                                }
                            }else{
                                callback.onFailure("服务器异常:"+response.code());
                            }

                        } catch (Exception exception) {
                            ThrowableExtension.printStackTrace(exception);
                            callback.onFailure(null);
                        }
                    } else {
                        callback.onFailure(null);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Called for transport failures such as no connection or a timeout; the
                    // Throwable is dropped and the callback gets null.
                    hideProgress();
                    callback.onFailure(null);
                }
            });
        } catch (Exception e) {
            // Reached when enqueue itself throws, for example the IllegalStateException Retrofit
            // raises if the same Call was already executed.
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            callback.onFailure(null);
        }
    }
    final void hideProgress() {
        // When the instance was built with showProgress false, this returns without touching the
        // dialog, because none was ever shown.
        if (!showProgress)
            return;
        try {
            if((null != progressDialog) && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * Builds BaseResponse_new<type> as a ParameterizedType by hand so Gson uses the given type for
     * the type argument. The method's own T hides the class's T.
     */
    final <T>BaseResponse_new<T> parseResult(String responseBody, final Type type) {
        ParameterizedType superClass = new ParameterizedType() {
            public Type[] getActualTypeArguments() {
                return new Type[] { type };
            }

            public Type getRawType() {
                return BaseResponse_new.class;
            }

            public Type getOwnerType() {
                return null;
            }
        };
        return (BaseResponse_new<T>) new Gson().fromJson(responseBody, superClass);
    }

    /**
     * Falls back to Object.class when the runtime class is RetrofitUtil itself, because its
     * superclass is plain Object and the cast to ParameterizedType throws ClassCastException.
     */
    final Type getSuperClassGenricType() {
        Type result;
        try {
            result = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
            result = Object.class;
        }
        return result;
    }
}
