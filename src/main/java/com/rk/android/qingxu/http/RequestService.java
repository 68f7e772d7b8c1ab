/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface: Retrofit turns each annotated
 * method into a Call whose request is built from the path annotation and the parameter
 * annotations. Nothing is sent until the caller executes or enqueues that Call. Almost every
 * method returns Call<String>, so the body comes back as raw text that the caller must parse, and
 * only getShareFile and downloadFile return ResponseBody for binary content. Requests use four
 * encodings: query strings on GET, form fields with @FormUrlEncoded, JSON bodies with @Body plus a
 * Content-type header, and one multipart upload. The Retrofit instance therefore needs converters
 * that can produce a String and can write GetTaskParam, Formalities and EseyyBasicInfoData as a
 * body. Some requests coincide: modifyPwd and forgetPwd build identical requests, and the two
 * getStations overloads hit the same path with different query sets.
 */
package com.rk.android.qingxu.http;

import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.entity.GetTaskParam;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestService {
    /*登录*/
    @GET("gov_springBoot/gov_user/loginAndMenu")
    Call<String> login(@Query("username") String userName, @Query("password") String pwd, @Query("packageName") String packageName);

    /*修改密码*/
    @GET("gov_springBoot/gov_pc/modifyUserPwdByMobile")
    Call<String> modifyPwd(@Query("userName") String phone, @Query("newPassword") String smsCode);

    /*忘记密码*/
    @GET("gov_springBoot/gov_pc/modifyUserPwdByMobile")
    Call<String> forgetPwd(@Query("userName") String phone, @Query("newPassword") String smsCode);

    /*注册*/
    @GET("gov_springBoot/gov_user/registerUserPublic")
    Call<String> register(@QueryMap Map<String,String> param);

    /**
     * Sends phone and content as query parameters on a GET, and Retrofit percent-encodes both. Any
     * text in content, including non-ASCII characters or an ampersand, therefore reaches the
     * server as a single value and is not split into extra parameters. A null phone or content is
     * left out of the URL rather than sent as an empty value. Whatever the server replies,
     * including an error message, is handed back unparsed as the response string.
     */
    @GET("msg/send")
    Call<String> sendPhoneCode(@Query("phone") String phone,@Query("content") String content);

    /**
     * Sends the values under the keys uid and pwd as query parameters, so they become part of the
     * request URL and are not placed in a body. The response string is returned as the server
     * wrote it; any token inside it must be pulled out by the caller. This is a different path
     * from getAwsToken, which goes to gov_springBoot/gov_user/getSid and adds device and network
     * keys.
     */
    @GET("dc/quota/getSid")
    Call<String> getSid(@Query("uid") String uid, @Query("pwd") String pwd);

    /**
     * Query keys come from the annotations, not from the Java parameter names. The first argument
     * (named uid) goes out as cmd, the second (named pwd) as sid, and fileId keeps its own name.
     * getTaskOA targets the same portal/r/jd path but takes its keys from a map. Both methods can
     * therefore reach the same handler, with the request contents deciding which operation runs.
     */
    @GET("portal/r/jd")
    Call<String> getShareFilePath(@Query("cmd") String uid, @Query("sid") String pwd, @Query("fileId") String fileId);

    /**
     * Lists children under one parent category. Both parentId and name are optional at the HTTP
     * level: passing null for name drops the name key from the query entirely. The server then
     * receives only parentId, which is not the same as sending an empty name.
     */
    @GET("cmsservices/knowledge/category/selectCategoryAndFileByParent")
    Call<String> getKnowledgeList(@Query("parentId") String parentId, @Query("name") String name);

    @GET
    Call<ResponseBody> getShareFile(@Url String url);


    /**
     * Values are sent in declaration order under the annotated keys uid, pwd, lang, deviceType,
     * userIp and net. Callers must pass arguments by position according to those keys, not the
     * Java parameter names. For example, the argument named lat is sent as pwd and the one named
     * userId as userIp. Any argument left null is dropped from the query rather than sent empty.
     */
    @GET("gov_springBoot/gov_user/getSid")
    Call<String> getAwsToken(@Query("uid") String lang,
                                         @Query("pwd") String lat,
                                         @Query("lang") String device,
                                         @Query("deviceType") String userIp,
                                         @Query("userIp") String userId,
                                         @Query("net") String net);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);
    @Multipart
    @POST("fileUpload.action")
    //上传同一个modelPath下的多个文件
    Call<String> uploadFiles(@Part MultipartBody.Part[] images,
                             @Part("modelPath") RequestBody modelPath);

    /*用户权限*/
    @GET("gov_springBoot/gov_user/appGetMenu")
    Call<String> getUserPermission(@Query("loginNm") String loginNm, @Query("packageName") String packageName);

    /*用户*/
    @GET("gov_springBoot/gov_user/findUser/v2")
    Call<String> findUser(@Query("loginNm") String loginNm);

    /*用户搜索*/
    @GET("gov_springBoot/gov_user/moblieFindUser/v2")
    Call<String> contactSearch(@Query("userName") String userName);

    /*通讯录*/
    @GET("gov_springBoot/gov_mobile/getContactListAsyn/v2")
    Call<String> contactList(@Query("deptId") String deptId);

    /*上报*/
    @GET("event/event_info_anony")
    Call<String> searchReport(@Query("key") String reportName, @Query("channelId") String channelId);

    /* 绑定推送ID */
    @GET("air/push/add_user_channel_android")
    Call<String> bindChannelId(@Query("user") String name, @Query("channelId") String channelId);

    /*事件列表*/
    @GET("event/page_events_my_attention")
    Call<String> guanzhuList(@Query("page") String page,
                             @Query("condition") String condition,
                             @Query("areaCode") Integer areaCode,
                             @Query("user") String user,
                             @Query("channelId") String channelId,
                             @Query("eventSources2") String eventSources2
    );

    /*事件统计*/
    @GET("air/warn/station_event_list")
    Call<String> getDeviceEventHistoryList(@Query("eventId") String eventID);


    /*事件级别*/
    Call<String> setEventLevel(@Query("eventId") String channelId,
                               @Query("channelId") String channelId2
    );


    /*事件明细*/
    @GET("air/warn/event_warn_list")
    Call<String> getMingxiList(@Query("eventId") String eventId, @Query("isValid") String valid);

    /*点位信息*/
    @GET("air/data/area_info")
    Call<String> detail(@Query("userId") String userId,
                        @Query("areaType") String areaType,
                        @Query("code") String code
    );

    /*点位详情*/
    @GET("air/data/area_info")
    Call<String> stationDetail(@Query("areaType") String areaType,
                               @Query("code") String code);

    /*移除事件*/
    @GET("air/warn/set_warn_unvalid")
    Call<String> saveMingxiList(
            @Query("warnIds") String warnIds
    );

    /*小时数据*/
    @GET("event/warn_detail")
    Call<String> hourdata(@Query("eventOid") String eventOid);

    /* 任务列表 新*/
    @Headers("Content-type:application/json")
    @POST("pending_Task/pendingTask/tasks!getTaskList.action")
    Call<String> getTask(@Body GetTaskParam param);

    /* 已办任务列表 */
    @Headers("Content-type:application/json")
    @POST("pending_Task/pendingTask/tasks!getTaskHavDone.action")
    Call<String> getHavDoneTask(@Body GetTaskParam param);

    /* 待办任务 事件明细 获取信息*/
    @FormUrlEncoded
    @POST("pending_Task/pendingTask/tasks!getTaskById.action")
    Call<String> getEventDetails(@Field("taskUuid") String taskUuid);


    /* 任务未读/已读 */
    @GET("air/wk/has_read")
    Call<String> changeTaskRead(@Query("operId") String user,
                                @Query("channelId") String channelId);

    /* 任务统计 */
    @GET("air/wk/list_works_num")
    Call<String> getTaskNum(@Query("user") String user);

    /* 任务事件图表数据 */
    @GET("event/event_station_data_list")
    Call<String> getTaskChart(@Query("eventId") String eventId, @Query("channelId") String channelId);

    /*站点*/
    @GET("data/data/getLastDataList")
    Call<String> getStationsYY(@Query("areaCode") String deptId,
                               @Query("dataType") String dataType,
                               @Query("userId") String userId);

    /*设备区域列表*/
    @GET("data/basic/getDeviceAreaList")
    Call<String> getDeviceAreaList(@Query("areaCode") String areaCode);

    /*小时数据对比*/
    @GET("data/data/getHourDataCompare")
    Call<String> getHourDataCompare(@Query("mn") String mn,
                                    @Query("signalCode") String signalCode,
                                    @Query("day") String day);

    /*小时高值对比*/
    @GET("data/data/getHourHighValueCompare")
    Call<String> getHourHighValueCompare(@Query("mn") String mn,
                                         @Query("signalCode") String signalCode,
                                         @Query("month") String month);


    /*数据列表*/
    @GET("air/data/area_data_newest")
    Call<String> getStations(@Query("userId") String userId,
                             @Query("areaCode") String deptId,
                             @Query("areaType") String deviceType,
                             @Query("stationType") String stationType,
                             @Query("dataType") String dataType,
                             @Query("projectId") String projectId);

    /*历史数据*/
    @GET("air/data/area_data_timebetween")
    Call<String> stationData(@Query("areaType") String deviceType,
                             @Query("code") String deviceId,
                             @Query("dataType") String dataType,
                             @Query("stime") String stime,
                             @Query("etime") String etime
    );

    /*污染源指标分布*/
    @GET("air/sta/primary_poll_distribute")
    Call<String> wrwData(@Query("areaType") String deviceType,
                         @Query("areaCode") String deviceId,
                         @Query("dataType") String dataType,
                         @Query("stime") String stime,
                         @Query("etime") String etime,
                         @Query("projectId") String projectId
    );

    /*空气质量等级分布*/
    @GET("air/sta/air_level_distribute")
    Call<String> levelChartData(@Query("areaType") String deviceType,
                                @Query("areaCode") String deviceId,
                                @Query("dataType") String dataType,
                                @Query("stime") String stime,
                                @Query("etime") String etime,
                                @Query("projectId") String projectId
    );


    /* 关注 */
    @GET("air/area/user_area_attention_add")
    Call<String> guanzhu(@Query("userId") String user,
                         @Query("areaType") String areaType,
                         @Query("areaCode") String code,
                         @Query("projectId") String projectId);

    /*关注事件*/
    @GET("event/attention_event_insert")
    Call<String> guanzhuEvent(
            @Query("loginName") String user,
            @Query("eventId") String areaCode
    );

    /*取消关注事件*/
    @GET("event/attention_event_delete")
    Call<String> guanzhuCancle(
            @Query("loginName") String user,
            @Query("eventId") String areaCode
    );

    /*取消关注面*/
    @GET("air/area/user_area_attention_cancel")
    Call<String> delGuanzhu(@Query("userId") String user,
                            @Query("areaType") String areaType,
                            @Query("areaCode") String code,
                            @Query("projectId") String projectId);

    /*天气*/
    @GET("report/cityAirWeather")
    Call<String> getTianQi(@Query("city") String city);

    /*水*/
    @GET("envwater/env-water/app/new/waterLevel")
    Call<String> getWaterDetail(@Query("ariCode") String ariCode);

    /*水*/
    @GET("envwater/phone/phone0010!getRealTimeAndRealDayData.action")
    Call<String> rankWaterList(@Query("dayOrHour") String d);

    /*历史数据*/
    @GET("envwater/phone/phone0010!getHistoryHourDates.action")
    Call<String> waterTj(@Query("dayOrHour") int dayOrHour,
                         @Query("stationCode") String readHourData,
                         @Query("stime") String stime);

    /*历史数据*/
    @GET("envwater/phone/phone0010!getWaterLeavl.action")
    Call<String> waterTjDjfb(@Query("dayOrHour") int dayOrHour,
                             @Query("stationCode") String readHourData,
                             @Query("stime") String stime);


    /**
     * Latitude and longitude are taken as Strings and sent exactly as the caller formatted them,
     * for example "31.2304". Precision and decimal format are chosen by the caller, unlike doSign,
     * which takes doubles and lets Retrofit convert them with their default string form. The user
     * and channelId values go out as plain query parameters on the same GET, and any of them
     * passed null is omitted.
     */
    @GET("air/att/report_attendance_track")
    Call<String> pushLocatin(@Query("user") String user,
                             @Query("latitude") String latitude,
                             @Query("longitude") String longitude,
                             @Query("channelId") String channelId);
//巡检

    /*执行任务*/
    @GET("air/data/do_work")
    Call<String> doWork(@Query("oid") String workId,
                        @Query("rs") String type,
                        @Query("paths") String path,
                        @Query("channelId") String channelId
    );


    /*提交状态*/
    @GET("portal/r/w")
    Call<String> submitState(@Query("userId") String workId,
                             @Query("sid") String sid,
                             @Query("cmd") String cmd);


    /*巡检用户信息*/
    @GET("getUserInfo")
    Call<String> getXunJianUserInfo(@Query("loginname") String loginname,
                                    @Query("channelId") String channelId);

    /*通知类型*/
    @GET("cmsservices/notice/not/commonNoticeType!findAll.action")
    Call<String> getNoticeType();

    /*通知列表*/
    @GET("cmsservices/notice/not/commonNotice!list.action")
    Call<String> noticeList(@Query("type") String type,
                            @Query("releaseType") String channelId);

    /*发布通知*/
    @FormUrlEncoded
    @POST("cmsservices/notice/not/commonNotice!save.action")
    Call<String> addNoticeIssued(@Field("title") String title,
                                 @Field("content") String content,
                                 @Field("type") String type,
                                 @Field("attachment") String attachment,
                                 @Field("flag") String flag,
                                 @Field("releaseType") String releaseType);

    /*记事本列表*/
    @GET("cmsservices/notepad/commonNotepad!list.action")
    Call<String> getNotePad(@Query("type") String type,
                            @Query("userId") String userId,
                            @Query("content") String content);

    /*保存记事本*/
    @GET("cmsservices/notepad/commonNotepad!save.action")
    Call<String> addNotePad(@Query("content") String content,
                            @Query("type") String type,
                            @Query("userId") String userId,
                            @Query("id") String id);

    /*删除记事本*/
    @GET("cmsservices/notepad/commonNotepad!delete.action")
    Call<String> delNotePad(@Query("id") String id);

    /*启动页图片列表*/
    @GET("cmsservices/notice/appimg/getList")
    Call<String> getSplashList(@Query("type") Integer type,
                               @Query("status") Integer send);

    /*签到列表*/
    @GET("qxoaServices/tzoa/sign/sign!pageByUserId.action")
    Call<String> signList(@Query("userId") String userId,
                          @Query("page.pageNo") int pageNo,
                          @Query("page.pageSize") int pageSize);


    /*签到统计*/
    @GET("qxoaServices/tzoa/sign/sign!getExcel.action")
    Call<String> onlineTj(@Query("beginTime") String startTime,
                          @Query("endTime") String endTime);


    /*签到统计详情*/
    @GET("qxoaServices/tzoa/sign/sign!getInfoByUserId.action")
    Call<String> onlineTjDetail(@Query("userId") String userId);

    /*二级列表*/
    @GET("cmsservices/dcfcms/cm/doc!getAllPageOrderByTime.action")
    Call<String> newsList(@Query("page.pageNo")
                                  int pageNo,
                          @Query("page.pageSize")
                                  int PageSize);

    /*最新版本*/
    @GET("web/webapp/history")
    Call<String> getUpdataList(@Query("number") String page,
                               @Query("size") String max,
                               @Query("package_") String pkgName);

    /*版本列表*/
    @GET("web/webapp/history")
    Call<String> versionList(@Query("package_") String name,
                             @Query("number") Integer pageNo,
                             @Query("size") Integer pageSize);

  /*地图站点*/
    @GET("data/data/getLastDataList2")
    Call<String> getMapStationsYY(@Query("areaCode") String deptId,
                               @Query("dataType") String dataType,
                               @Query("userId") String userId);

    /*附近污染源*/
    @GET("air/ps/surround_pollution_source")
    Call<String> getPollutionData(@Query("latitude") String deptId,
                                  @Query("longitude") String longitude,
                                  @Query("distance") Integer dataType);

    /*多站点历史数据*/
    @GET("air/data/morearea_data_timebetween")
    Call<String> stationsData(@Query("areaType") String deviceType,
                              @Query("codes") String deviceId,
                              @Query("dataType") String dataType,
                              @Query("stime") String stime,
                              @Query("etime") String etime);

    /*催办*/
    @GET("air/urge/event_urge")
    Call<String> cuiban(@Query("loginname") String phone,
                        @Query("eventId") String eventID);

    /*反馈*/
    @FormUrlEncoded
    @POST("cmsservices/feedback/commonFeedback!save.action")
    Call<String> saveFeedback(@FieldMap Map<String, String> param);

    /*反馈列表*/
    @FormUrlEncoded
    @POST("cmsservices/feedback/commonFeedback!listByUserId.action")
    Call<String> feedbackList(@Field("userId") String userId);

    /*反馈回复*/
    @GET("cmsservices/feedback/commonFeedback!getFeedbackQAList.action")
    Call<String> getFeedbackReply(@Query("modelId") String userId);

    /*水站指标本身*/
    @GET("data/data/getDataTimeBetween")
    Call<String> stationYYData(@Query("mn") String deviceId,
                               @Query("dataType") String dataType,
                               @Query("stime") String stime,
                               @Query("etime") String etime
    );
    /*水站指标最新*/
    @GET("data/data/getLastData")
    Call<String> getStationYYData(@Query("mn") String deviceId,
                                  @Query("userId") String userId);

    /*关注水站*/
    @GET("data/useratt/user_attention")
    Call<String> guanzhuyy(@Query("userId") String user,
                           @Query("mn") String userId,
                           @Query("state") String state
    );

    /*签到*/
    @FormUrlEncoded
    @POST("qxoaServices/tzoa/sign/sign!save.action")
    Call<String> doSign(@Field("userId") String user,
                        @Field("address") String address,
                        @Field("latitude") double latitude,
                        @Field("longitude") double longitude
    );

    /*在线状态*/
    @GET("qxoaServices/tzoa/sign/sign!getCountAndState.action")
    Call<String> signState(@Query("userId") String userId);

    /*消息列表*/
    @GET("air/msg/message_list_sbrb")
    Call<String> getTimeMessage(@Query("userId") String userId,
                                @Query("projectId") String projectId,
                                @Query("page") int page,
                                @Query("msgTypeCode") String msgTypeCode);

    /*系统操作日志*/
    @FormUrlEncoded
    @POST("qxoaServices/yqyd/api/tzSystemLog!list.action")
    Call<String> operateHis(@Field("userName") String loginname,
                            @Field("startTime") String stat,
                            @Field("endTime") String end
    );

    /*城管事件列表*/
    @GET("dccityServices/city/cityTaskInfo/findByPageForApp")
    Call<String> getCommandCenterList(@QueryMap Map<String, String> param);

    /*指挥中心 --我的派发*/
    @GET("dccityServices/city/cityTaskAppoint/getInfoByPage")
    Call<String> getCommandCenterListPaiFaJiLu(@QueryMap Map<String, String> param);


    /*获取 已处理 和 待处理List*/
    @FormUrlEncoded
    @POST("pending_Task/pendingTask/tasks!getTaskById.action")
    Call<String> getCommandCenterDetails(@Field("taskUuid") String taskUuid);


    /* 任务统计 */
    @GET("dccityServices/city/cityTaskInfo/getTaskStatistics")
    Call<String> getEventStateNum(@Query("beginTime") String beginTime, @Query("endTime") String endTime);


    /* 上传推送设备令牌 */
    @POST("dccityServices/push/huaweipush!save.action")
    Call<String> sendDeviceToken(@Query("userId") String userId,
                                 @Query("userName") String userName,
                                 @Query("deviceToken") String deviceToken);

    /* 获取上报类型 */
    @GET("dccityServices/city/cityTaskInfo/getTaskMethodStatistics")
    Call<String> getEventSourceNum(@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /* 获取事件类型 */
    @GET("dccityServices/city/cityTaskInfo/getAllTaskTypeStatistics")
    Call<String> getStatisticsEventNum(@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /* 获取办结率 */
    @GET("dccityServices/city/cityTaskInfo/getAllTaskTypeRate")
    Call<String> getBanJieData(@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /* OA待办任务 */
    @GET("portal/r/jd")
    Call<String> getTaskOA(@QueryMap Map<String, String> map);


    /*-----------领导论坛-------------*/

    /* 知识分享文件类型 */
    @GET("dc/quota/getType")
    Call<String> getKnowLedgeShareFileType();


    /* 指标列表 */
    @GET("dc/quota/list")
    Call<String> getReportFormList();


    /* 记录列表 */
    @GET("dc/quota/getFile")
    Call<String> getReportFormFile(@Query("id") String id);


    /* 地图热度 */
    @GET("dc/quotaDetail/list_data")
    Call<String> getListJiedao(@Query("town") String town, @Query("quota") String quota,
                               @Query("quarter") String quarter, @Query("channelId") String userId);


    /* 保存地图热度 */
    @GET("dc/quotaDetail/save")
    Call<String> saveListJiedao(@Query("list") String list, @Query("channelId") String channelId);


    /* 知识分享列表 */
    @GET("dc/quota/quotaList")
    Call<String> getQuotaList(@Query("time") String createTime,
                              @Query("dept") String type,
                              @Query("channelId") String channelId);

    /* 知识分享列表 */
    @GET("dc/quota/getPublish")
    Call<String> getSearchFileList(@Query("name") String name,
                                   @Query("number") String number,
                                   @Query("size") String size);

    /* 知识分享文件列表 */
    @GET("dc/quota/getPublish")
    Call<String> getShareFileList(@Query("id") String id,
                                  @Query("number") String number,
                                  @Query("size") String size);

    /* 保存知识分享列表 */
    @GET("dc/quota/save")
    Call<String> saveQuotaList(@Query("quotas") String quotas, @Query("channelId") String channelId);





    /*--------------------工程项目全生命周期----------------------*/
   /*-----------------------前期策划---------------------------*/
    /*前期策划 项目投资列表*/
    @GET("tftooservices/project/basicInfo/list")
    Call<String> getBasicInfoList(@Query("type") String type,
                                  @Query("name") String name,
                                  @Query("loginUserId") String loginUserId,
                                  @Query("departmentId") String departmentId,
                                  @Query("projectLibType") String projectLibType);

    /*前期策划 项目投资详情列表*/
    @GET("tftooservices/project/basicColumn/findAllByBasicInfoId")
    Call<String> getBasicInfoDates(@Query("basicInfoId") String basicInfoId);


    /*前期策划 项目投资详情列表*/
    @GET("tftooservices/project/basicColumn/getModelByCreateMonth")
    Call<String> getBasicInfoDatas(@Query("basicInfoId") String basicInfoId,
                                   @Query("createMonth") String createMonth);

    /*前期策划 项目投资时间对比*/
    @GET("tftooservices/project/basicColumn/getCreateMonthByIds")
    Call<String> getProjectContrastDate(@Query("ids") String basicInfoIds);


    /*前期策划 项目投资时间对比*/
    @GET("tftooservices/project/basicColumn/listsByMonthAndIds")
    Call<String> getProjectContrastList(@Query("ids") String basicInfoIds,
                                        @Query("createMonth") String createMonth);

    /*前期策划列表*/
    @GET("tftooservices/project/formalities/list")
    Call<String> getProcedure(@Query("basicInfoId") String basicInfoId);


    /*前期策划 录入*/
    @POST("tftooservices/project/formalities/save")
    @Headers("Content-type:application/json")
    Call<String> submitProcedure(@Body Formalities data);


    /*项目投资录入*/
    @POST("tftooservices/project/basicColumn/appSave")
    @Headers("Content-type:application/json")
    Call<String> submitInvest(@Body EseyyBasicInfoData data);


    /*前期策划 删除*/
    @GET("tftooservices/project/formalities/delete")
    Call<String> delProcedure(@Query("id") String id);


  /*------------工单派发------------*/
  /*部门列表*/
    @FormUrlEncoded
    @POST("/c/api.inlcity/getDeptList")
    Call<String> getDeptList(@Field("region_code") String region_code);


    /*----------指挥中心-------------*/
    /*城管已完成 历史工单*/
    @GET("case-info/queryHistoryCaseByUsercode.json")
    Call<String> getCgFinishTask(@QueryMap Map<String, String> map);

    /*城管 监督列表*/
    @GET("process-case-info/queryTaskListOrderBy.json")
    Call<String> getChengGuanData(@QueryMap Map<String, String> map);

    /*城管 发起任务列表*/
    @GET("case-info/queryCaseList.json")
    Call<String> getSponsorTask(@QueryMap Map<String, String> map);


    /*---------------------电力地图接口-----------*/

    /*----点击事件调取----详情*/
    @FormUrlEncoded
    @POST("/c/api.inlcity/getMattersList")
    Call<String> getMattersList(@FieldMap Map<String, String> map);


    /*----调取行政编码----*/
    @FormUrlEncoded
    @POST("/c/api.inlcity/getPowerCatalog")
    Call<String> getPowerCatalog(@Field("region_code") String region_code);

    /*区县排名（只按区域与数据类型）*/
    @GET("air/data/area_data_newest")
    Call<String> getStations(@Query("areaCode") String areaCode, @Query("dataType") String dataType);

    /*----------报告管理-------------*/
    @GET("report/list_report_type")
    Call<String> getReportType(@Query("bussType") String bussType);

    /**
     * Fetches one page of reports filtered by bussType, type and msrq. page and pageSize are
     * primitive ints, so they are always present in the query, while a null filter string is
     * simply dropped. For example, getReports("a", null, null, 1, 20) sends only bussType, page
     * and pageSize. Which page number is the first one is decided by the server, not by this
     * declaration.
     */
    @GET("report/page_reports")
    Call<String> getReports(@Query("bussType") String bussType, @Query("type") String type, @Query("msrq") String msrq,
                            @Query("page") int page, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("report/save_report")
    Call<String> doSaveReport(@Field("addUser") String addUser, @Field("typeNameStart") String typeNameStart,
                              @Field("typeNameEnd") String typeNameEnd, @Field("type") String type, @Field("file") String file,
                              @Field("bussType") String bussType, @Field("bussTypeName") String bussTypeName);

    /**
     * Deletes a report through a GET carrying the report id as a query parameter. The server's
     * reply is returned as a raw string, and nothing in this declaration checks whether the
     * deletion succeeded. Because a null id is dropped from the query, passing null sends the
     * request with no id at all.
     */
    @GET("report/delete_report")
    Call<String> deleteReport(@Query("id") String id);
}
