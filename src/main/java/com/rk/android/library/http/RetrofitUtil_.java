/*
 * Runs a Retrofit call whose body is a String, parses it into DataResult_ and reports the result
 * to a DataCallback. The constructor may show a non-cancelable loading dialog, or a toast instead
 * when the network is down, and every callback path hides the dialog first. Success here does not
 * depend on the HTTP status: it depends on the parsed message being exactly "success", and the
 * whole parsed object is then passed on. Every other outcome calls onFailure(null).
 */
package com.rk.android.library.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.R;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.listener.DataCallback;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As in the sibling utility, T is recovered only when a subclass fixes it. With a plain
 * instantiation the parse target for the type argument falls back to Object.class.
 */
public class RetrofitUtil_<T> {
    private LoadingDialog progressDialog;
    private boolean showProgress;

    /**
     * With no network, only a toast is shown and the dialog is never created; the request is still
     * allowed.
     */
    public RetrofitUtil_(Activity activity, boolean showProgress) {
        this.showProgress = showProgress;
        if (this.showProgress && (null != activity)) {
            if(!AndroidUtil.isNetworkAvailable()){
                ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
                return;
            }
            showProgress((activity));
        }
    }

    public void sendRequest(Call<String> call, final DataCallback<T> dataCallback) {
        try {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgress();
                    // A null response or an empty body goes straight to onFailure(null) without
                    // parsing.
                    if (null != response && !TextUtils.isEmpty(response.body())) {
                        try {
                            DataResult_ baseResponse = parseResult(response.body(), getSuperClassGenricType());
                            if (null != baseResponse) {
                                // The comparison is exact and case-sensitive, so "Success" counts
                                // as failure. A null message throws NullPointerException, which
                                // the catch turns into onFailure(null).
                                if (baseResponse.getMessage().equals("success")) {
                                    dataCallback.onSuccess(baseResponse);
                                } else {
                                    dataCallback.onFailure(null);
                                }
                            } else {
                                dataCallback.onFailure(null);
                            }
                        } catch (Exception exception) {
                            ThrowableExtension.printStackTrace(exception);
                            dataCallback.onFailure(null);
                        }
                    } else {
                        dataCallback.onFailure(null);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures lose their Throwable; the callback only ever sees null.
                    hideProgress();
                    dataCallback.onFailure(null);
                }
            });
        } catch (Exception e) {
            // Covers enqueue throwing, for example when the Call was already executed.
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            dataCallback.onFailure(null);
        }
    }

    private void showProgress(Activity activity) {
        // The single dialog instance is reused across calls to show.
        if (null == progressDialog) {

            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    final void hideProgress() {
        // Returns at once when progress display was off, since no dialog exists to dismiss.
        if (!showProgress)
            return;
        try {
            if ((null != progressDialog) && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Wraps the requested type in a hand-built DataResult_<type> so Gson uses it for the type
     * argument instead of discarding it.
     */
    final <T> DataResult_<T> parseResult(String responseBody, final Type type) {
        ParameterizedType superClass = new ParameterizedType() {
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            public Type getRawType() {
                return DataResult_.class;
            }

            public Type getOwnerType() {
                return null;
            }
        };
        return (DataResult_<T>) new Gson().fromJson(responseBody, superClass);
    }

    /**
     * For a subclass such as new RetrofitUtil_<Foo>(...){}, this yields Foo. For a direct
     * instance, the cast throws and the result is Object.class.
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
