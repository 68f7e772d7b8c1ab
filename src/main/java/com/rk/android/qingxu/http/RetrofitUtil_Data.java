/*
 * Parses string replies into DataResult_<T> through Gson, with T read from the concrete subclass's
 * generic superclass, and reports them either to a DataCallback or to the inherited success and
 * failed methods. The loading dialog is shown by the constructor, not when a request is sent, and
 * every callback path of both sendRequest overloads hides it. The network check also lives in the
 * constructor and runs only when showProgress is true; there it only shows a toast and skips the
 * dialog.
 */
package com.rk.android.qingxu.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.listener.DataCallback;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description:封装Retrofit框架，返回DataResult数据
 */
public abstract class RetrofitUtil_Data<T> extends BaseRetrofitUtil_<T> {

    /**
     * When false, hideProgress does nothing and the constructor neither checks the network nor
     * shows the dialog.
     */
    private boolean showProgress;
    /**
     * Created lazily in the constructor's showProgress call and kept for the life of this
     * instance.
     */
    private LoadingDialog progressDialog;


    /**
     * Defaults to showing the dialog.
     */
    public RetrofitUtil_Data(Activity activity) {
        this(activity, true);
    }

    public RetrofitUtil_Data(Activity activity, boolean showProgress) {
        this.showProgress = showProgress;
        if (showProgress && activity != null) {
            // When offline this returns before the dialog is shown, but the object is still built
            // and later requests are still enqueued.
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToast(activity.getString(R.string.str_connectivity_failed));
                return;
            }
            showProgress(activity);
        }

    }

    /**
     * 显示进度条
     */
    private void showProgress(Activity activity) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }


    /**
     * 网络请求
     */
    public void sendRequest(Call<String> t, final DataCallback<T> callback) {
        try {
            Call<String> call = t;
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgress();
                    // A null or empty body fails with a null message before any parsing.
                    if (response == null || TextUtils.isEmpty(response.body())) {
                        callback.onFailure((String) null);
                        return;
                    }
                    try {
                        // The class is abstract, so the type is read from the subclass. Extending
                        // RetrofitUtil_Data<Foo> directly gives Foo; a deeper or raw subclass
                        // falls back to Object.class.
                        DataResult_<T> DataResult = parseResult(response.body(), getSuperClassGenricType());
                        if (DataResult != null) {

                            // Success accepts message "success" or "1", or msg "SUCCESS" in upper
                            // case. A null message or msg simply does not match.
                            if ("success".equals(DataResult.getMessage()) || "1".equals(DataResult.getMessage()) || "SUCCESS".equals(DataResult.getMsg())) {
                                callback.onSuccess(DataResult);
                            } else {
                                // The failure text is errorMsg if present, else data's toString. A
                                // null data throws here, and the catch turns it into a null
                                // message.
                                if (!TextUtils.isEmpty(DataResult.getErrorMsg())) {
                                    callback.onFailure(DataResult.getErrorMsg());
                                } else if (!TextUtils.isEmpty(DataResult.getData().toString())) {
                                    callback.onFailure(DataResult.getData().toString());
                                } else {
                                    callback.onFailure((String) null);
                                }
                            }

                        } else {
                            callback.onFailure((String) null);
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        callback.onFailure((String) null);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    hideProgress();
                    callback.onFailure((String) null);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            callback.onFailure((String) null);
        }
    }
    /**
     * 隐藏进度条
     */
    final void hideProgress() {
        if (!showProgress) return;
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 解析数据
     *
     * @param value 源数据
     * @param type  数据对象的类型
     */
    final <T> DataResult_<T> parseResult(String value, final Type type) {
        // Same runtime-type construction as in RetrofitUtil, but with DataResult_ as the raw type,
        // so the returned object's data field holds the requested type.
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getRawType() {
                return DataResult_.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        return  new Gson().fromJson(value, parameterizedType);
    }
    /**
     * @return 泛型参数类型
     */
    final Type getSuperClassGenricType() {
        try {
            ParameterizedType parameterizedType = (ParameterizedType) (this.getClass().getGenericSuperclass());
            return parameterizedType.getActualTypeArguments()[0];
        } catch (Exception e) {
            return Object.class;
        }
    }

    /**
     * This overload reports through success and failed. It also treats code "200" as success but
     * not message "1", and checks data before errorMsg, skipping a null data instead of throwing.
     */
    public void sendRequest(Call<String> call) {
        try {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgress();
                    if (response == null || TextUtils.isEmpty(response.body())) {
                        failed("暂无数据");
                        return;
                    }
                    try {
                        DataResult_<T> DataResult = parseResult(response.body(), getSuperClassGenricType());

                        if (DataResult != null) {

                                if ("success".equals(DataResult.getMessage()) || "200".equals(DataResult.getCode()) || "SUCCESS".equals(DataResult.getMsg())) {
                                    success(DataResult);
                                } else {
                                    if(DataResult.getData()!=null&&!TextUtils.isEmpty(DataResult.getData().toString())){
                                        failed(DataResult.getData().toString());
                                    }else if (!TextUtils.isEmpty(DataResult.getErrorMsg())) {
                                        failed(DataResult.getErrorMsg());
                                    } else {
                                        failed((String) null);
                                    }
                                }


                        } else {
                            // Reached when Gson yields null for the body; the message comes from
                            // the operation_fail string resource.
                            failed(RKApplication.getInstance().getResources().getString(R.string.operation_fail));
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        // Passes the exception's own message, which can be null.
                        failed(e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    hideProgress();
                    // Passes the transport error's message, for example a timeout or host lookup
                    // failure, to failed.
                    failed(throwable.getMessage());
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            failed(e.getMessage());
        }
    }

}
