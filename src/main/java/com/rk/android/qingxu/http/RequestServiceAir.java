/*
 * Declares Retrofit GET endpoints for air-quality monitoring stations under the airserviceiot
 * path. They cover station details, rankings, hourly, daily and two-week series, day or month
 * statistics, warnings, filter lists and a station update. Every method returns an unexecuted
 * Call<String>, so nothing goes over the network until the caller runs execute() or enqueue().
 * Each Call can run once only, and clone() makes a fresh one for a retry. The raw String body
 * means the Retrofit instance building this interface needs a converter that yields strings, and
 * the caller parses the payload itself. Paths have no leading slash, so they resolve relative to
 * the base URL's path.
 */
package com.rk.android.qingxu.http;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Query keys for the same value differ between endpoints. Station info, hour and week data use
 * code, while the contribution-rate, level-distribution, real-time and rankNew calls use
 * stationCode. The time argument goes out as time, day or month depending on the endpoint. Java
 * parameter names do not always match the key sent: getWuRanList sends code as dataType and real
 * as areaCode, and aqiInfo sends stationCode1 as dataSource. rankNewAll and rankNewGss build the
 * same request to the same path. A String argument passed as null drops its query parameter, while
 * int and float arguments are always sent as decimal text, so updateZdInfo writes all eleven
 * fields through a GET query string.
 */
public interface RequestServiceAir {

    /**
     * 获取污染源详情
     */
    @GET("airserviceiot/air/data/station_info")
    Call<String> detail(@Query("code") String stationCode);

    /**
     * 获取污染源详情
     */
    @GET("airserviceiot/air/data2/station_info_yccq")
    Call<String> detailYc(@Query("code") String stationCode);

    /**
     * 获取故障信息
     */
    @GET("airserviceiot/air/data/list_device_items")
    Call<String> deviceState(@Query("code") String stationCode);

    /**
     * 主页
     */
    @GET("airserviceiot/air/data/list_order_byuser")
    Call<String> rank(@Query("user") String user, @Query("code") String areaCode);

    /**
     * 主页
     */
    @GET("airserviceiot/air/data/list_order")
    Call<String> rankNew(@Query("stationCode") String stationCode, @Query("dataType") int dataType, @Query("orderStyle") int orderStyle, @Query("user") String user, @Query("areaCode") String areaCode);

    /**
     * 主页
     */
    @GET("airserviceiot/air/data2/list_order")
    Call<String> rankNewAll(@Query("type") String type, @Query("dataType") int dataType, @Query("user") String user, @Query("areaCode") String areaCode);

    /**
     * 主页
     */
    @GET("airserviceiot/air/data2/list_order")
    Call<String> rankNewGss(@Query("type") String type, @Query("dataType") int dataType, @Query("user") String user, @Query("areaCode") String areaCode);

    /**
     * 主页
     */
    @GET("airserviceiot/air/data2/list_station_byuser")
    Call<String> getWuRanList(@Query("user") String user, @Query("type") String type, @Query("dataType") String code, @Query("areaCode") String real);

    /**
     * 24数据
     */
    @GET("airserviceiot/air/data/list_24hour_data")
    Call<String> hourData(@Query("code") String stationCode);

    /**
     * 24数据
     */
    @GET("airserviceiot/air/data/list_24hour_realdata")
    Call<String> hourRealData(@Query("code") String stationCode);

    /**
     * 两周日数据
     */
    @GET("airserviceiot/air/data/list_2week_daydata")
    Call<String> weekData(@Query("code") String stationCode);

    /**
     * 按用户获取站点简要列表
     */
    @GET("airserviceiot/air/data/list_simple_byuser")
    Call<String> jyzListByUser(@Query("user") String user);

    /**
     * 主要污染物
     */
    @GET("airserviceiot/air/data/primary_poll_distribute")
    Call<String> sywrwChart(@Query("code") String stationCode);

    /**
     * 气象
     */
    @GET("airserviceiot/air/data/list_meteorology_data")
    Call<String> qiXiang(@Query("code") String stationCode);

    /**
     * 其他数据
     */
    @GET("airserviceiot/air/data/list_other_data")
    Call<String> qiTa(@Query("code") String stationCode);

    /**
     * 风向风速数据
     */
    @GET("airserviceiot/air/data/list_24hour_wind")
    Call<String> windData(@Query("code") String stationCode);

    /**
     * 获取24小时图标数据
     */
    @GET("airserviceiot/air/data/list_hour_data")
    Call<String> hourChartData(@Query("code") String stationCode, @Query("time") String time);

    /**
     * 获取24小时污染物浓度数据
     */
    @GET("airserviceiot/air/data/list_hour_data2")
    Call<String> dayTj(@Query("code") String stationCode, @Query("time") String time);

    /**
     * 获取24小时污染物贡献率数据
     */
    @GET("airserviceiot/air/data/index_hour")
    Call<String> dayTjGxl(@Query("stationCode") String stationCode, @Query("day") String time);

    /**
     * 获取24小时污染物等级分布数据
     */
    @GET("airserviceiot/air/data/level_distribute_hour")
    Call<String> dayTjDjfb(@Query("stationCode") String stationCode, @Query("day") String time);
    /**
     * 获取30天污染物浓度数据
     */
    @GET("airserviceiot/air/data/list_day_data2")
    Call<String> monthTj(@Query("code") String stationCode, @Query("month") String time);

    /**
     * 获取30天污染物贡献率数据
     */
    @GET("airserviceiot/air/data/index_day")
    Call<String> monthTjGxl(@Query("stationCode") String stationCode, @Query("month") String time);

    /**
     * 获取30天污染物等级分布数据
     */
    @GET("airserviceiot/air/data/level_distribute_day")
    Call<String> monthTjDjfb(@Query("stationCode") String stationCode, @Query("month") String time);

    /**
     * 实时气象图表
     */
    @GET("airserviceiot/air/data/index_newest_hour")
    Call<String> whjChart(@Query("stationCode") String stationCode);

    /**
     * 告警列表
     */
    @GET("airserviceiot/air/data/list_warns")
    Call<String> warnList(@Query("stationType") int stationType, @Query("warnType") int warnType);

    /**
     * Same list_warns endpoint as warnList, but stationType is a String here. Passing null leaves
     * stationType out of the URL entirely, and any text can be sent in its place, whereas the int
     * form always sends a number. warnType stays an int in both methods and so is present in every
     * request. The two methods have different names rather than being overloads, so the caller
     * picks the form by name. An int station type can be passed to warnList, while a code already
     * held as text, or an absent one, goes through this method.
     */
    @GET("airserviceiot/air/data/list_warns")
    Call<String> warnList1(@Query("stationType") String stationType, @Query("warnType") int warnType);

    /**
     * 污染物列表
     */
    @GET("airserviceiot/air/data/list_station_signal")
    Call<String> paramList(@Query("stationCode") String stationCode);

    /**
     * 手机号检测
     */
    @GET("airserviceiot/findUserByphone")
    Call<String> checkPhone(@Query("phone") String phone);

    /**
     * 筛选条件：污染物
     */
    @GET("airserviceiot/air/sig/list_signal_lcjd")
    Call<String> paramXZList();

    /**
     * 筛选条件：污染物
     */
    @GET("airserviceiot/air/data2/list_signal")
    Call<String> paramNewList(@Query("type") String type);

    /**
     * 筛选条件：市
     */
    @GET("airserviceiot/air/data/list_simple_belong")
    Call<String> xzList();

    /**
     * 筛选条件：市
     */
    @GET("airserviceiot/air/data/list_simple_children")
    Call<String> xzJyzList(@Query("code") String code);

    /**
     * 监测站列表
     */
    @GET("airserviceiot/air/data/list_single_byuser")
    Call<String> bzzList(@Query("user") String user);

    /**
     * 全部监测站列表
     */
    @GET("airserviceiot/air/data/list_all_byuser")
    Call<String> allList(@Query("user") String user);

    /**
     * 根据条件模糊查询监测站
     */
    @GET("airserviceiot/air/data/page_station")
    Call<String> zdInfo(@Query("page") String page, @Query("condition") String condition);

    /**
     * 更新监测站信息
     */
    @GET("airserviceiot/air/data/station_update")
    Call<String> updateZdInfo(@Query("code") String stationCode, @Query("area") String area,
                              @Query("name") String stationName, @Query("address") String address,
                              @Query("mn") String mn, @Query("sim") String sim,
                              @Query("longitude") float longitude, @Query("latitude") float latitude,
                              @Query("person") String person, @Query("phone") String phone, @Query("desc") String desc);


    /**
     * 最新小时AQI
     */
    @GET("airserviceiot/air/data/newest_hour_aqi")
    Call<String> aqiInfo(@Query("code") String stationCode, @Query("dataSource") String stationCode1);

    /**
     * 实时数据
     */
    @GET("airserviceiot/air/data/list_real_data")
    Call<String> whj(@Query("stationCode") String stationCode);

    /**
     * 获取日历中的数据
     */
    @GET("airserviceiot/air/data/list_day_data")
    Call<String> dayChartData(@Query("code") String code, @Query("month") String time);

    /*防御（管控）统计*/
    @GET("airserviceiot/air/data/list_defense")
    Call<String> getDefense(@Query("startTime") String startTime, @Query("endTime") String endTime);
}
