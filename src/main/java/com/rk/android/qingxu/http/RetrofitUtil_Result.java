/*
 * Wraps Retrofit calls so callers receive outcomes through ResponseCallBack as string codes and
 * messages instead of raw responses. sendRequest checks connectivity, may show a LoadingDialog,
 * enqueues the call and, for HTTP 200, parses the body with Gson into a BaseResponse whose payload
 * type comes from the instance's generic superclass, then decides success or failure from its
 * message fields. The download overloads hand a successful body to FileInfoSaveTask on
 * BaseApplication.executor. Each outcome path calls hideProgress before reporting, so the
 * progressDialog field carries the dialog between showProgress and hideProgress.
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
 * T is read only through getSuperClassGenricType, so a payload type exists only when an anonymous
 * subclass such as new RetrofitUtil_Result<Foo>(activity, true){} fixes it; a plain instance
 * parses payloads as Object.
 */
public class RetrofitUtil_Result<T>
{
    /**
     * When false, no dialog is shown by this instance and hideProgress returns at once.
     */
    private boolean showProgress;
    /**
     * Created lazily by showProgress and reused by every later request on this instance.
     */
    private LoadingDialog progressDialog;
    /**
     * Used only to build the dialog; null means requests run without one.
     */
    private Activity activity;

    public RetrofitUtil_Result(Activity activity, boolean showProgress)
    {
        this.showProgress = showProgress;
        this.activity = activity;
    }

    /**
     * Serializes ob with Gson and wraps the text as an application/json UTF-8 body.
     */
    public RequestBody requestBody(Object ob)
    {
        String gsonString = new Gson().toJson(ob);
        
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
    }

    /**
     * 文件下载
     */
    public void sendDownloadRequest(Call<ResponseBody> call, final ResponseCallBack back, final FileInfoEntity entity)
    {
        try
        {
            // Offline, the call is never enqueued: a toast is shown and back.failed gets code -1
            // with a null message.
            if (!AndroidUtil.isNetworkAvailable())
            {
                ToastUtils2.showToast("网络连接异常");
                hideProgress();
                back.failed("-1", null, null);
                return;
            }
            if (showProgress && activity != null)
            {
                showProgress(activity);
            }
            call.enqueue(new Callback<ResponseBody>()
            {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response)
                {
                    hideProgress();
                    // isSuccessful covers any 2xx code; back is not called here on success,
                    // because back, entity and an RKResponse holding only the HTTP code go to
                    // FileInfoSaveTask.
                    if (response.isSuccessful())
                    {
                        RKResponse rkResponse = new RKResponse();
                        rkResponse.setCode(response.code() + "");
                        new FileInfoSaveTask(response.body(), entity, back, rkResponse).executeOnExecutor(BaseApplication.executor);
                    }
                    else
                    {
                        // A non-2xx status is reported as -5 without reading the body.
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
        catch (Exception e)
        {
            // An exception while checking or enqueuing is reported with the same -6 code as a
            // transport failure.
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            back.failed("-6", "文件下载遇到错误", null);
        }
    }

    /**
     * 文件下载
     */
    public void sendDownloadRequest(Call<ResponseBody> call, final ResponseCallBack back, final String savePath, final String saveName)
    {
        // Unlike the entity overload, this one neither checks connectivity nor shows the dialog;
        // its hideProgress calls only dismiss a dialog already showing on this instance.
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
                    new FileInfoSaveTask(response.body(), savePath, saveName, back, rkResponse).executeOnExecutor(BaseApplication.executor);
                }
                else
                {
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

    final void hideProgress()
    {
        // Without this guard a dialog could be dismissed by an instance built with showProgress
        // false.
        if (!showProgress)
        {
            return;
        }
        try
        {
            // Skips dismiss when no request has created the dialog yet or it is already closed; a
            // dismiss that throws is only logged.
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

    private void showProgress(Activity activity)
    {
        if (progressDialog == null)
        {
            progressDialog = new LoadingDialog(activity);
            // Non-cancelable, so the dialog stays up until a callback calls hideProgress.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void sendRequest(Call<String> call, final ResponseCallBack back)
    {
        try
        {
            if (!AndroidUtil.isNetworkAvailable())
            {
                ToastUtils2.showToast("网络连接异常");
                hideProgress();
                back.failed("-1", null, null);
                return;
            }
            if (showProgress && activity != null)
            {
                showProgress(activity);
            }
            call.enqueue(new Callback<String>()
            {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response)
                {
                    hideProgress();
                    if (response == null)
                    {
                        back.failed("-1", "服务异常，请稍后重试", null);
                        return;
                    }
                    try
                    {
                        Log.e("http=", response.raw().request().url() + "");

                        // Only exactly 200 is parsed; another 2xx code such as 201 falls to the
                        // generic server-error branch below.
                        if (response.code() == 200)
                        {
                            RKResponse rkResponse = new RKResponse();
                            rkResponse.setCode(response.code() + "");
                            // The raw body is kept in val before parsing, so callers of success
                            // can still read it.
                            rkResponse.setVal(response.body());

                            // Example: for a subclass typed RetrofitUtil_Result<Foo>, the body is
                            // read as BaseResponse<Foo>.
                            BaseResponse baseResponse = parseResult(response.body(), getSuperClassGenricType());

                            // Gson yields null for an empty or null body, which is reported as -3.
                            if (baseResponse == null)
                            {
                                back.failed("-3", "数据解析异常", null);

                                return;
                            }
                            // The message field receives msgNm and msg receives msg.
                            rkResponse.setMessage(baseResponse.getMsgNm());

                            rkResponse.setMsg(baseResponse.getMsg());

                            // With both markers empty the call succeeds with only code, val,
                            // message and msg set; valList and result stay unset.
                            if (TextUtils.isEmpty(baseResponse.getMessage()) && TextUtils.isEmpty(baseResponse.getMsg()))
                            {
                                back.success(rkResponse);
                            }
                            else if ((!TextUtils.isEmpty(baseResponse.getMessage()) && (baseResponse.getMessage().equals("1") || baseResponse.getMessage().equals("success")))
                                    || (!TextUtils.isEmpty(baseResponse.getMsg()) && baseResponse.getMsg().equals("success")))
                            {
                                // Reached when message is "1" or "success", or msg is "success": a
                                // non-empty data list wins over result, and with data empty and
                                // result null it is failure -2; for example message "1", data []
                                // and result null gives failed("-2", msgNm, null).
                                if (baseResponse.getData() != null && baseResponse.getData().size() > 0)
                                {
                                    rkResponse.setValList(baseResponse.getData());
                                }
                                else if (baseResponse.getResult() != null)
                                {
                                    rkResponse.setResult(baseResponse.getResult());
                                }
                                else if (baseResponse.getResult() == null)
                                {
                                    back.failed("-2", baseResponse.getMsgNm(), baseResponse.getResult());
                                    return;
                                }

                                back.success(rkResponse);
                            }
                            else
                            {
                                // Any other message or msg value counts as a business failure with
                                // the server's msgNm.
                                back.failed("-2", baseResponse.getMsgNm(), baseResponse.getResult());
                            }
                        }
                        else if (response.code() == 480)
                        {
                            // Status 480 carries a JSON array of RKResponse in the error body;
                            // only the first element is reported, and an empty array throws into
                            // the catch below as -2.
                            Type listType = new TypeToken<List<RKResponse>>()
                            {
                            }.getType();
                            List<RKResponse> list = new Gson().fromJson(new String(response.errorBody().bytes(), "UTF-8"), listType);
                            back.failed(list.get(0).getCode(), list.get(0).getMessage(), list.get(0).getResult());
                        }
                        else
                        {
                            // Example: status 500 gives failed("500", "服务器发生错误：500", null).
                            RKResponse rkResponse = new RKResponse();
                            rkResponse.setCode(response.code() + "");
                            rkResponse.setMessage("服务器发生错误：" + response.code());
                            back.failed(rkResponse.getCode(), rkResponse.getMessage(), null);
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception while parsing, including malformed JSON or a failing
                        // errorBody read, becomes -2.
                        back.failed("-2", "数据解析异常", null);
                        ThrowableExtension.printStackTrace(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t)
                {
                    hideProgress();
                    // Transport failures such as timeouts or no route are reported as -3.
                    back.failed("-3", "请求发生错误", null);
                }
            });
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
            hideProgress();
            back.failed("-3", "请求发生错误", null);
        }
    }

    /**
     * 解析result
     */
    final <T> BaseResponse<T> parseResult(String json, final Type type)
    {
        // Builds BaseResponse<type> by hand because the payload type is only known at runtime;
        // Gson needs the full parameterized type to fill data and result with type instead of
        // generic maps.
        ParameterizedType pt = new ParameterizedType()
        {
            @Override
            public Type[] getActualTypeArguments()
            {
                return new Type[]{type};
            }

            @Override
            public Type getRawType()
            {
                return BaseResponse.class;
            }

            @Override
            public Type getOwnerType()
            {
                // Null because BaseResponse is treated as a top-level class.
                return null;
            }
        };

        return new Gson().fromJson(json, pt);
    }

    final Type getSuperClassGenricType()
    {
        try
        {
            // For new RetrofitUtil_Result<Foo>(a, true){} the generic superclass is
            // RetrofitUtil_Result<Foo>, giving Foo; for a plain instance it is Object.class, the
            // cast throws, and the fallback below applies.
            return ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        catch (Exception e)
        {
        }
        return Object.class;
    }
}
