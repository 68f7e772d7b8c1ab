/*
 * Declares Retrofit GET endpoints under the airservice prefix for station statistics, rankings,
 * details and filter lists. Every method except rankYc has a RequestServiceAir counterpart of the
 * same name and query keys, differing only in the path prefix. rankYc sends stationCode, dataType
 * and user to list_order_yccq, which has no counterpart there. Each method returns an unexecuted
 * single-use Call<String>.
 */
package com.rk.android.qingxu.http;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Query keys match the Air interface: the statistics calls send the time argument as time, day or
 * month depending on the endpoint. aqiInfo sends its second argument as dataSource. The int
 * dataType of rankNewAll and rankYc is always present in the URL.
 */
public interface RequestServiceYc {
    /**
     * 获取24小时污染物浓度数据
     */
    @GET("airservice/air/data/list_hour_data2")
    Call<String> dayTj(@Query("code") String stationCode, @Query("time") String time);

    /**
     * 获取24小时污染物贡献率数据
     */
    @GET("airservice/air/data/index_hour")
    Call<String> dayTjGxl(@Query("stationCode") String stationCode, @Query("day") String time);

    /**
     * 获取24小时污染物等级分布数据
     */
    @GET("airservice/air/data/level_distribute_hour")
    Call<String> dayTjDjfb(@Query("stationCode") String stationCode, @Query("day") String time);
    /**
     * 获取30天污染物浓度数据
     */
    @GET("airservice/air/data/list_day_data2")
    Call<String> monthTj(@Query("code") String stationCode, @Query("month") String time);

    /**
     * 获取30天污染物贡献率数据
     */
    @GET("airservice/air/data/index_day")
    Call<String> monthTjGxl(@Query("stationCode") String stationCode, @Query("month") String time);

    /**
     * 获取30天污染物等级分布数据
     */
    @GET("airservice/air/data/level_distribute_day")
    Call<String> monthTjDjfb(@Query("stationCode") String stationCode, @Query("month") String time);

    /**
     * 主要污染物
     */
    @GET("airservice/air/data/primary_poll_distribute")
    Call<String> sywrwChart(@Query("code") String stationCode);

    /**
     * 获取污染源列表
     */
    @GET("airservice/air/data2/list_station_byuser")
    Call<String> getWuRanList(@Query("user") String user, @Query("type") String type, @Query("dataType") String dataType, @Query("areaCode") String areaCode);


    /**
     * 详情数据
     */
    @GET("airservice/air/data2/station_info_yccq")
    Call<String> detailYc(@Query("code") String stationCode);

    /**
     * 最新小时AQI
     */
    @GET("airservice/air/data/newest_hour_aqi")
    Call<String> aqiInfo(@Query("code") String stationCode, @Query("dataSource") String stationCode1);


    /**
     * 筛选条件：污染物
     */
    @GET("airservice/air/data2/list_signal")
    Call<String> paramNewList(@Query("type") String type);

    /**
     * 排名
     */
    @GET("airservice/air/data2/list_order")
    Call<String> rankNewAll(@Query("type") String type, @Query("dataType") int dataType, @Query("user") String user, @Query("areaCode") String areaCode);
    /**
     * 排名
     */
    @GET("airservice/air/data2/list_order_yccq")
    Call<String> rankYc(@Query("stationCode") String stationCode, @Query("dataType") int dataType, @Query("user") String user);
}
