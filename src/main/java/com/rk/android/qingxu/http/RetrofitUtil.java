/*
 * Wraps Retrofit calls for one screen: it builds JSON request bodies, enqueues string or
 * file-download calls, and shows a non-cancelable loading dialog while a request runs. Results go
 * to ResponseCallBack as string codes such as "-1" when offline, "-2"/"-3" when parsing fails or
 * the server reports failure, and "-5"/"-6" when a download fails. String replies are parsed by
 * Gson into BaseResponse, whose element type is taken from the generic superclass of the runtime
 * class. Download bodies are handed to a save task on BaseApplication.executor. Every completion
 * path calls hideProgress before reporting, so the shared dialog field is closed once a request
 * ends.
 */
package com.rk.android.qingxu.http;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.BaseResponse;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.request.FileInfoSaveTask;
import com.rk.android.qingxu.request.StreamSaveTask;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description:封装Retrofit框架
 */
public class RetrofitUtil<T> {

    /**
     * When false, showProgress never creates the dialog and hideProgress returns at once.
     */
    private boolean showProgress;
    /**
     * Created lazily by the first showProgress call and reused for later requests made through the
     * same instance.
     */
    private LoadingDialog progressDialog;
    private Activity activity;

    /**
     * A null activity is allowed; then no dialog appears even if showProgress is true.
     */
    public RetrofitUtil(Activity activity, boolean showProgress) {
        this.showProgress = showProgress;
        this.activity = activity;
    }

    /**
     * 创建请求报文
     */
    public RequestBody requestBody(Object object) {
        // A new Gson serializes any object, and the string is sent with a UTF-8 JSON media type.
        String str = new Gson().toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    /**
     * 文件下载
     */
    public void sendDownloadRequest(Call<ResponseBody> t, final ResponseCallBack callBack, final FileInfoEntity fileInfoEntity) {
        try {
            // The network check runs before enqueue, so an offline device never sends the call and
            // the callback gets "-1" with a null message.
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToast("网络连接异常");
                hideProgress();
                callBack.failed("-1", null, null);
                return;
            }

            if (showProgress && activity != null) {
                showProgress(activity);
            }


            Call<ResponseBody> call = t;
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    hideProgress();
                    // Success means a 2xx status. The body stream and the callback pass to
                    // FileInfoSaveTask, so this method reports nothing itself on success.
                    if (response.isSuccessful()) {
                        RKResponse<Object> lmsTaskResponse = new RKResponse<>();
                        lmsTaskResponse.setCode("" + response.code());

                        FileInfoSaveTask fileInfoSaveTask = new FileInfoSaveTask(response.body(),
                                fileInfoEntity, callBack, lmsTaskResponse);
                        fileInfoSaveTask.executeOnExecutor(BaseApplication.executor, new Void[]{});
                    } else {
                        // A non-2xx status reports "-5" without reading the error body.
                        callBack.failed("-5", "文件下载失败", null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    hideProgress();
                    callBack.failed("-6", "文件下载遇到错误", null);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously, for example Retrofit's
            // IllegalStateException when enqueue is called on an already executed Call.
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            callBack.failed("-6", "文件下载遇到错误", null);
        }
    }

    /**
     * Unlike the overload above, this skips the network check, never shows the dialog and has no
     * try/catch, so an exception from enqueue reaches the caller; it saves through StreamSaveTask
     * to savePath/saveName.
     */
    public void sendDownloadRequest(Call<ResponseBody> t, final ResponseCallBack callBack,
                                    final String savePath, final String saveName) {
        Call<ResponseBody> call = t;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    RKResponse<Object> lmsTaskResponse = new RKResponse<>();
                    lmsTaskResponse.setCode("" + response.code());

                    StreamSaveTask streamSaveTask = new StreamSaveTask(response.body(),
                            savePath, saveName, callBack, lmsTaskResponse);
                    streamSaveTask.executeOnExecutor(BaseApplication.executor, new Void[]{});
                } else {
                    callBack.failed("-5", "文件下载失败", null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideProgress();
                callBack.failed("-6", "文件下载遇到错误", null);
            }
        });
    }

    /**
     * 隐藏进度条
     */
    final void hideProgress() {
        if (!showProgress) return;
        // Dismissing after the activity is gone can throw. The exception goes to
        // ThrowableExtension.printStackTrace instead of reaching the caller.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 网络请求
     */
    public void sendRequest(Call<String> t, final ResponseCallBack callBack) {
        try {
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToast("网络连接异常");
                hideProgress();
                callBack.failed("-1", null, null);
                return;
            }

            if (showProgress && activity != null) {
                showProgress(activity);
            }


            Call<String> call = t;
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    hideProgress();
                    if (response == null) {
                        callBack.failed("-1", "服务异常，请稍后重试", null);
                        return;
                    }
                    try {
                        // Logs the final request URL at error level for every reply.
                        Log.e("http=", "" + response.raw().request().url());
                        // Only exactly 200 takes this path; another 2xx such as 204 falls to the
                        // last branch and is reported as a server error.
                        if (response.code() == 200) {
                            RKResponse<Object> lmsTaskResponse = new RKResponse<>();
                            lmsTaskResponse.setCode("" + response.code());
                            // The raw JSON body is stored before parsing, so success callbacks can
                            // still read the unparsed text.
                            lmsTaskResponse.setVal(response.body());

                            // A BaseResponse is parsed for its status fields; Gson returns null
                            // for an empty body, which leads to "-3".
                            BaseResponse baseResponse = parseResult(response.body(), getSuperClassGenricType());
                            if (baseResponse != null) {
                                lmsTaskResponse.setMessage(baseResponse.getMsgNm());
                                lmsTaskResponse.setMsg(baseResponse.getMsg());

                                // With neither message nor msg set, the reply counts as success
                                // without data. Otherwise it needs message "1" or msg "success";
                                // && binds tighter than ||, so each test pairs a non-empty check
                                // with its own equals.
                                if (!TextUtils.isEmpty(baseResponse.getMessage()) || !TextUtils.isEmpty(baseResponse.getMsg())) {
                                    if (!TextUtils.isEmpty(baseResponse.getMessage()) && baseResponse.getMessage().equals("1")
                                            || !TextUtils.isEmpty(baseResponse.getMsg()) && baseResponse.getMsg().equals("success")) {
                                        // A non-empty data list wins over result. Example:
                                        // {"msg":"success","data":[]} with no result fails with
                                        // "-2" and the msgNm text.
                                        if (baseResponse.getData() != null && baseResponse.getData().size() > 0)
                                            lmsTaskResponse.setValList(baseResponse.getData());
                                        else if (baseResponse.getResult() != null)
                                            lmsTaskResponse.setResult(baseResponse.getResult());
                                        else if (baseResponse.getResult() == null) {
                                            callBack.failed("-2", baseResponse.getMsgNm(), baseResponse.getResult());
                                            return;
                                        }

                                        callBack.success(lmsTaskResponse);
                                    } else {
                                        callBack.failed("-2", baseResponse.getMsgNm(), baseResponse.getResult());
                                    }
                                } else {
                                    callBack.success(lmsTaskResponse);
                                }
                            } else {
                                callBack.failed("-3", "数据解析异常", null);
                            }
                        } else if (response.code() == 480) {
                            // A 480 error body is read as a JSON array of RKResponse, and only the
                            // first element's code, message and result are passed on. An empty
                            // array makes get(0) throw, which ends in "-2".
                            Type type = new TypeToken<List<RKResponse>>() {
                            }.getType();
                            String errorStr = new String(response.errorBody().bytes(), "UTF-8");
                            List<RKResponse> result = new Gson().fromJson(errorStr, type);
                            callBack.failed(result.get(0).getCode(), result.get(0).getMessage(), result.get(0).getResult());
                        } else {
                            // For any other status the reported code is the HTTP status itself,
                            // e.g. "500", and the message ends with that number.
                            RKResponse<Object> lmsTaskResponse = new RKResponse<>();
                            lmsTaskResponse.setCode("" + response.code());
                            lmsTaskResponse.setMessage("服务器发生错误：" + response.code());
                            callBack.failed(lmsTaskResponse.getCode(), lmsTaskResponse.getMessage(), null);
                        }
                    } catch (Exception e) {
                        // Any exception here gives "-2", such as malformed JSON, a null errorBody
                        // or an empty 480 list.
                        callBack.failed("-2", "数据解析异常", null);
                        ThrowableExtension.printStackTrace(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    hideProgress();
                    callBack.failed("-3", "请求发生错误", null);
                }

            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            callBack.failed("-3", "请求发生错误", null);
        }
    }

    /**
     * 显示进度条
     */
    private void showProgress(Activity activity) {
        // Non-cancelable, so the back key cannot dismiss it; only hideProgress closes it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * 解析数据
     *
     * @param type  数据对象的类型
     * @param <T>   数据对象
     */
    final <T> BaseResponse<T> parseResult(String value, final Type type) {
        // Builds the runtime type BaseResponse<type> so Gson fills the data and result fields as
        // the requested type rather than as generic maps. The method's own <T> hides the class
        // parameter.
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getRawType() {
                return BaseResponse.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        return new Gson().fromJson(value, parameterizedType);
    }

    /**
     * @return 泛型参数类型
     */
    final Type getSuperClassGenricType() {
        try {
            // Works only when the runtime class is a subclass naming the argument, e.g. new
            // RetrofitUtil<Foo>(a, true){} gives Foo. A plain new RetrofitUtil<Foo>(a, true) has
            // Object as its superclass, so the cast throws and Object.class is returned.
            ParameterizedType parameterizedType = (ParameterizedType) (this.getClass().getGenericSuperclass());
            return parameterizedType.getActualTypeArguments()[0];
        } catch (Exception e) {
            return Object.class;
        }
    }

}
