/*
 * Builds one OkHttpClient and seven Retrofit instances from a lazily created singleton, and hands
 * them out through getters. The seven differ only in base URL. Every request from any of them goes
 * through the same interceptor chain. That chain adds a user-name header and, while a download
 * callback is registered, wraps the response body so download progress can be reported. The
 * callback and its file entity are shared fields read by the interceptor, so
 * setResponseDownLoadFileCallBack affects every later response on all seven instances until it is
 * replaced.
 */
package com.rk.android.qingxu.http;

import android.support.annotation.NonNull;

import com.rk.android.qingxu.entity.FileInfoEntity;
import com.rk.android.qingxu.util.UserInfoUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 请求类管理
 */
public class RequestUtil {

    private static RequestUtil instance;
    private Retrofit retrofit;
    private Retrofit retrofitReportForm;
    private Retrofit retrofitAqi;
    private Retrofit retrofitYY;
    private Retrofit retrofitYY_;
    private Retrofit retrofitQX;
    private Retrofit retrofitDpt;
    /**
     * Handed to FileResponseBody along with the callback; it is only assigned together with the
     * callback in setResponseDownLoadFileCallBack.
     */
    private FileInfoEntity fileInfoEntity;

    /**
     * When non-null, every response from any Retrofit instance gets a wrapped body; when null,
     * responses pass through unchanged.
     */
    private ResponseDownLoadFileCallBack responseDownLoadFileCallBack;

    private RequestUtil() {
        //设置日志
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor stays in the chain but writes nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // All seven Retrofit instances share this client, so its 30-second connect, write and read
        // timeouts and both interceptors apply to all of them.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        //追加请求头
                        Request.Builder builder = request.newBuilder().addHeader("rk-user-name", UserInfoUtil.getLoginName());
                        Request newRequest = builder.build();
                        Response response = chain.proceed(newRequest);
                        //如果是下载，监听下载文件进度
                        if (responseDownLoadFileCallBack != null) {
                            return response.newBuilder()
                                    .body(new FileResponseBody(response.body(), fileInfoEntity, responseDownLoadFileCallBack))
                                    .build();
                        } else {
                            return response;
                        }
                    }
                })
                .build();

        // Scalars is registered before Gson, and Retrofit uses the first converter factory that
        // accepts a type. So String and primitive types are read as raw text, and other types go
        // to Gson. Each base URL ends in a slash, which Retrofit requires so that relative
        // endpoint paths resolve beneath it.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.city-portal.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofitReportForm = new Retrofit.Builder()
                .baseUrl("http://www.air-app.example:10498/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofitYY = new Retrofit.Builder()
                .baseUrl("http://www.data-platform.example/fdService/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofitYY_ = new Retrofit.Builder()
                .baseUrl("http://www.data-platform.example/airService/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofitAqi = new Retrofit.Builder()
                .baseUrl("http://www.air-app.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofitQX = new Retrofit.Builder()
                .baseUrl("http://203.0.113.50:8422/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        retrofitDpt = new Retrofit.Builder()
                .baseUrl("http://data-platform.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

    }

    /**
     * Synchronized so that two threads arriving at first use cannot both see null and build
     * separate clients.
     */
    public static synchronized RequestUtil getInstance() {
        if (instance == null) {
            instance = new RequestUtil();
        }

        return instance;
    }

    //获取请求服务
    public Retrofit requestService() {
        return retrofit;
    }
    public Retrofit requestRetrofitReportForm() {
        return retrofitReportForm;
    }
    public Retrofit requestRetrofitYY() {
        return retrofitYY;
    }
    public Retrofit requestRetrofitYY_() {
        return retrofitYY_;
    }
    public Retrofit requestRetrofitAqi() {
        return retrofitAqi;
    }
    public Retrofit requestRetrofitQX() {
        return retrofitQX;
    }
    public Retrofit requestRetrofitDpt() {
        return retrofitDpt;
    }


    /**
     * 设置文件下载回调
     */
    public void setResponseDownLoadFileCallBack(ResponseDownLoadFileCallBack responseDownLoadFileCallBack,
                                                FileInfoEntity fileInfoEntity) {
        // Passing a null callback turns off body wrapping for all later responses.
        this.responseDownLoadFileCallBack = responseDownLoadFileCallBack;
        this.fileInfoEntity = fileInfoEntity;
    }
}
