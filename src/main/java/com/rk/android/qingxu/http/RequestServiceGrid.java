/*
 * Declares Retrofit endpoints under grid/appserver for the grid workflow. They cover progress and
 * operator lists for a workflow instance, departments and grids, work lists, completion,
 * inspection and on-time statistics, event reports, spot checks, comments and event-type lookups.
 * Most calls are GET with query parameters. submitContent and report POST a JSON body that the
 * Retrofit converter builds from EventHandle or EventReportParam, with the content type set
 * through @Headers. reportOther posts a form-encoded body of @Field values. Some writes, such as
 * reportWuRan, getChouchaShenhe and submitComment, travel as GET query strings instead. Every
 * method returns an unexecuted single-use Call<String> whose body the caller parses.
 */
package com.rk.android.qingxu.http;

import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.entity.ecological.EventHandle;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several methods are overloaded: a later declaration reuses an earlier path with extra
 * parameters, usually buttonVal. Java selects the form by argument count and types, and each form
 * builds its own request. Integer page, pageSize and areaCode arguments are boxed, so passing null
 * omits that parameter, while the double coordinates of reportOther are always encoded.
 * getWorkList, getChuli, getMyEventList and getMyEvents take page and pageSize for paged listings.
 * getEventTree and getEventDetail look up the event-type tree by pid and by id.
 */
public interface RequestServiceGrid {
    /**
     * 获取流程进度
     */
    @GET("grid/appserver/wk/work_schedule")
    Call<String> getProgress(@Query("wfInstanceId") String instance);

    /**
     * 获取流程审核
     */
    @GET("grid/appserver/wk/operator_list")
    Call<String> getOperatorList(@Query("wfInstanceId") String wfInstanceId, @Query("execId") String execId);

    /**
     * 获取部门
     */
    @GET("grid/appserver/dept/list")
    Call<String> getAuthDeptList(@Query("projectId") String projectId);

    /**
     * 获取部门人员
     */
    @GET("grid/appserver/wk/operator_list_bydept")
    Call<String> getDeptPeopleList(@Query("execId") String execId,@Query("gridId") String deptCode);

    /**
     * 获取信息来源的根据projectID
     */
    @GET("grid/appserver/grid/gridTreeByProjectId")
    Call<String> getReportGridList(@Query("projectId") String projectId, @Query("bussType") String bussType);

    /**
     * 获取信息来源的根据areacode
     */
    @GET("grid/appserver/grid/gridTreeByAreaCode")
    Call<String> getPublicGrid(@Query("areaCode") String areaCode, @Query("bussType") String bussType);

    /**
     * 获取问题来源类型
     */
    @GET("grid/appserver/event/list_event_source")
    Call<String> getEventTypeList();

    /**
     * 获取考核数据系统的待办任务列表
     */
    @GET("grid/appserver/wk/list_works")
    Call<String> getWorkList(@Query("userId") String userId, @Query("bussType") String bussType
            , @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 获取考核数据系统的待办任务 完成率
     */
    @GET("grid/appserver/sta/complete_order")
    Call<String> getJALData(@Query("userId") String userId, @Query("projectId") String projectId, @Query("bussType") String bussType);

    /**
     * 获取考核数据系统的待办任务 巡检率
     */
    @GET("grid/appserver/sta/home_page")
    Call<String> getXunJianData(@Query("userId") String userId, @Query("projectId") String projectId, @Query("bussType") String bussType);

    /**
     * 获取考核数据系统的待办任务 及时率
     */
    @GET("grid/appserver/sta/ontime_order")
    Call<String> getJSLData(@Query("userId") String userId, @Query("projectId") String projectId, @Query("bussType") String bussType);

    /**
     * 任务完成后上传考核审被系统
     */
    @Headers({"Content-type:application/json"})
    @POST("grid/appserver/wk/do_work")
    Call<String> submitContent(@Body EventHandle eventHandle);

    /**
     * 环保设施移动端 污染成因列表
     */
    @GET("grid/appserver/event/list_poll_cause")
    Call<String> getCause();

    /**
     * 环保设施移动端 根据污染成因获取处理人员
     */
    @GET("grid/appserver/wk/operator_list_bycause")
    Call<String> getPolluteCausePeopleList(@Query("execId") String execId, @Query("cause") String cause);

    /**
     * 生态空气事件上报
     */
    @Headers({"Content-type:application/json"})
    @POST("grid/appserver/event/event_report")
    Call<String> report(@Body EventReportParam param);

    /**
     * 获取网格人员列表
     */
    @GET("grid/appserver/wk/operator_list_bygrid")
    Call<String> getGridPeopleList();

    /**
     * 巡检待处理
     */
    @GET("grid/appserver/event/page_events")
    Call<String> getChuli(@Query("userId") String id, @Query("projectId") String projectId, @Query("page") Integer page, @Query("pageSize") Integer pageSize,@Query("eventStatus")  String eventStatus,@Query("bussType") String bussType);
    /**
     * 巡检地图数据
     */
    @GET("grid/appserver/event/list_events")
    Call<String> getEventMapData(@Query("userId") String id, @Query("projectId") String projectId);

    /**
     * 巡检地图数据
     */
    @GET("grid/appserver/event/list_events_map")
    Call<String> getEventMapNewData(@Query("userId") String id, @Query("projectId") String projectId,@Query("bussType") String bussType);
    /**
     * 污染源上报
     */
    @GET("grid/appserver/air/ps/report_pollution_source")
    Call<String> reportWuRan(@Query("user") String user, @Query("name") String name, @Query("desc") String desc, @Query("address") String address,
                             @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("legal") String legal,
                             @Query("phone") String phone, @Query("gridId") String gridId, @Query("pollKindCode") String pollKindCode,
                             @Query("imagePaths") String imagePaths, @Query("channelId")String channelId);
    /**
     * 获取任务详情
     */
    @GET("grid/appserver/event/event_info")
    Call<String> getTaskDetails(@Query("eventId") String eventId);

    /**
     * 获取任意抽查列表
     */
    @GET("grid/appserver/event/event_list_random")
    Call<String> getChoucha(@Query("areaCode") Integer areaCode, @Query("user") String userId, @Query("channelId") String channelId);

    /**
     * 获取任意抽查我的抽查
     */
    @GET("grid/appserver/event/event_list_my_checked")
    Call<String> getChouchamy(@Query("areaCode") Integer areaCode, @Query("user") String userId, @Query("channelId") String channelId);

    /**
     * 获取任意抽查审核
     */
    @GET("grid/appserver/event/event_check_save")
    Call<String> getChouchaShenhe(@Query("eventId") String eventId, @Query("user") String userId,
                                 @Query("remark") String remark, @Query("status") String status,
                                 @Query("result") String result, @Query("longitude") String longitude,
                                 @Query("latitude") String latitude, @Query("address") String address, @Query("channelId") String channelId);

    /**
     * 获取通报批评列表
     */
    @GET("grid/appserver/event/event_list_criticism")
    Call<String> getTongbao(@Query("areaCode") Integer areaCode, @Query("channelId") String channelId);

    /**
     * 获取单位信息
     **/
    @GET("grid/appserver/env_wj/flow/app!findUnit.action")
    Call<String> getResUnit(@Query("unitId") String id);

    /**
     * 环保设施移动端 获取我上报的事件
     */
    @GET("grid/appserver/event/page_events_bydeviceid")
    Call<String> getMyEventList(@Query("deviceId") String deviceId, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * 环保设施移动端 评论列表
     */
    @GET("grid/appserver/event/list_event_comment")
    Call<String> getCommentLists(@Query("eventId") String eventId, @Query("channelId") String channelId);

    /**
     * 环保设施移动端 评论提交
     */
    @GET("grid/appserver/event/event_comment_report")
    Call<String> submitComment(@Query("user") String user, @Query("content") String content, @Query("eventId") String eventId, @Query("channelId") String channelId);
    /**
     * 污染物超标订单
     */
    @GET("grid/appserver/air/sta/lessemission_order")
    Call<String> getJPLData(@Query("areaCode") Integer areaCode, @Query("user") String userId,@Query("signalCode") String signalCode,
                            @Query("channelId") String channelId, @Query("eventSources2") String eventSources2);
    /**
     * 其他上报
     */
    @FormUrlEncoded
    @POST("grid/appserver/ws/dcfevent/baEventInfo/save")
    Call<String> reportOther(@Field("senderUserid")String senderUserid, @Field("taskType")String taskType,
                             @Field("eventInfo")String eventInfo, @Field("eventPhone")String eventPhone,
                             @Field("eventTime")String eventTime, @Field("areaId")String areaId,
                             @Field("areaName")String areaName, @Field("eventAddress")String eventAddress,
                             @Field("reasonInfo")String reasonInfo, @Field("eventXaxes")double eventXaxes,
                             @Field("eventYaxes")double eventYaxes, @Field("eventMethod")String eventMethod,
                             @Field("eventFile")String eventFile);

    /*-- the forms of the calls above used by the grid screens, and their event-type and report calls --*/
    @GET("grid/appserver/wk/operator_list")
    Call<String> getOperatorList(@Query("wfInstanceId") String wfInstanceId, @Query("execId") String execId, @Query("buttonVal") String buttonVal);

    /**
     * Overload of getDeptPeopleList that adds buttonVal to the same operator_list_bydept query. As
     * in the two-argument form, the Java parameter deptCode is sent under the key gridId. A null
     * buttonVal drops that parameter and gives the same URL as the shorter form, so a caller
     * without a button value can use either.
     */
    @GET("grid/appserver/wk/operator_list_bydept")
    Call<String> getDeptPeopleList(@Query("execId") String execId, @Query("gridId") String deptCode, @Query("buttonVal") String buttonVal);

    /**
     * Overload of getPolluteCausePeopleList that adds buttonVal to the operator_list_bycause query
     * alongside execId and cause. Any null String argument is left out of the URL, so passing null
     * for buttonVal yields exactly the request of the two-argument form.
     */
    @GET("grid/appserver/wk/operator_list_bycause")
    Call<String> getPolluteCausePeopleList(@Query("execId") String execId, @Query("cause") String cause, @Query("buttonVal") String buttonVal);

    /**
     * The no-argument getGridPeopleList requests operator_list_bygrid with no query at all. This
     * form sends execId, gridId and buttonVal, each one omitted when null, so with all three null
     * both forms produce the same URL.
     */
    @GET("grid/appserver/wk/operator_list_bygrid")
    Call<String> getGridPeopleList(@Query("execId") String execId, @Query("gridId") String gridId, @Query("buttonVal") String buttonVal);

    /**
     * Filters the event-source list by projectId. The no-argument getEventTypeList hits the same
     * path without that filter, as does this form when projectId is null.
     */
    @GET("grid/appserver/event/list_event_source")
    Call<String> getEventTypeList(@Query("projectId") String projectId);

    /**
     * Adds a type filter between bussType and page, and because argument position decides which
     * key a value goes to, callers moving from the four-argument form must insert type before
     * page. For example, getWorkList(u, b, 1, 2, 20) sends type=1, page=2 and pageSize=20. The
     * four-argument call with (u, b, 2, 20) sends page=2 and pageSize=20 with no type.
     */
    @GET("grid/appserver/wk/list_works")
    Call<String> getWorkList(@Query("userId") String userId, @Query("bussType") String bussType, @Query("type") Integer type,
                             @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /*我的事件*/
    @GET("grid/appserver/event/page_my_events")
    Call<String> getMyEvents(@Query("projectId") String projectId, @Query("userId") String userId, @Query("bussType") String bussType,
                             @Query("keyword") String keyword, @Query("eventStatus") String eventStatus, @Query("startTime") String startTime,
                             @Query("endTime") String endTime, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /*事件状态*/
    @GET("grid/appserver/event/list_event_status")
    Call<String> getEventStatus();

    /*事件类型树*/
    @GET("grid/appserver/event/event_type_tree")
    Call<String> getEventTree(@Query("pid") String pid);

    /*事件类型的下级*/
    @GET("grid/appserver/event/event_type_detail")
    Call<String> getEventDetail(@Query("id") String id);

    /*搜索事件类型*/
    @GET("grid/appserver/event/search_event_type")
    Call<String> searchEventType(@Query("keyword") String keyword);

    /*报告业务类型*/
    @GET("grid/appserver/report/list_buss_type")
    Call<String> getBussType();
}
