/*
 * Declares Retrofit GET endpoints for camera video: region and department menus, camera lists and
 * counts, preview URLs and camera control. The paths split between zhqx-video-api/api and the
 * videoservice/video action paths. Each method returns an unexecuted Call<String> whose raw body
 * the caller parses. getVideoUri sends the camera code together with expand, protocol, stream type
 * and transmission mode.
 */
package com.rk.android.qingxu.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getCircumVideoList sends each map entry as its own query parameter, and Retrofit throws if the
 * map holds a null key or value. getAllVideoList uses the dotted keys page.pageNo and
 * page.pageSize. getControlCamera always sends action because it is an int.
 */
public interface RequestServiceHk {
    /**
     * 获取根据部门分类的视频的类型列表
     */
    @GET("zhqx-video-api/api/menu/listMenu")
    Call<String> getDepts(@Query("parentIndexCode") String parentIndexCode);

    /**
     * 获取根据部门分类的视频的类型列表
     */
    @GET("videoservice/video/unitaction!getALLMenu.action")
    Call<String> getDeptTypeList();

    /**
     * 获取根据部门分类的视频的类型列表
     */
    @GET("videoservice/video/cameravideo!getAllCount.action")
    Call<String> getVideoTypeList(@Query("regionIndexCode") String dept);

    /**
     * 获取摄像机列表
     */
    @GET("zhqx-video-api/api/cameraIndexCode/listCode")
    Call<String> getVideoList(@Query("regionIndexCode") String regionIndexCode,
                              @Query("pageNo") String pageNo,
                              @Query("pageSize") String pageSize);

    /**
     * 获取所有摄像机列表
     */
    @GET("videoservice/video/cameravideo!getAllCameraList.action")
    Call<String> getAllVideoList(@Query("page.pageNo") String pageNo,
                              @Query("page.pageSize") String pageSize);

    /**
     * 看详情数据列表
     */
    @GET("videoservice/video/cameravideo!getAllCamera.action")
    Call<String> getCircumVideoList(@QueryMap Map<String,String> map);

    /**
     * 获取视频播放的链接
     */
    @GET("zhqx-video-api/api/getCamaraUrl/getCameraPreviewURL")
    Call<String> getVideoUri(@Query("cameraIndexCode") String cameraIndexCode,
                             @Query("expand") String expand,
                             @Query("protocol") String protocol,
                             @Query("streamType") String streamType,
                             @Query("transmode") String transmode);

    /**
     * 控制摄像头
     */
    @GET("zhqx-video-api/api/control/controlling")
    Call<String> getControlCamera(@Query("cameraIndexCode") String cameraIndexCode,
                                  @Query("action") int action, @Query("command") String command);
}
