package app.api;

import cc.RequestBody;
import cc.ResponseBody;

import com.ww.appcore.bean.AccountInfoBean;
import com.ww.appcore.bean.AccountLoginBean;
import com.ww.appcore.bean.AlarmDetailBean;
import com.ww.appcore.bean.AlarmInfo;
import com.ww.appcore.bean.AlarmSettingBean;
import com.ww.appcore.bean.AlarmSoundBean;
import com.ww.appcore.bean.AlarmTypeBean;
import com.ww.appcore.bean.AppVersionBean;
import com.ww.appcore.bean.AssociationAddBean;
import com.ww.appcore.bean.AssociationFenceRouteBean;
import com.ww.appcore.bean.AssociationLogBean;
import com.ww.appcore.bean.AssociationTypeBean;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.BlueToothPermission;
import com.ww.appcore.bean.CardInfoBean;
import com.ww.appcore.bean.CardRechargeJournal;
import com.ww.appcore.bean.CardRechargeJournalDetail;
import com.ww.appcore.bean.CardStaticBean;
import com.ww.appcore.bean.CardStatisticsBean;
import com.ww.appcore.bean.CardSubmitInfo;
import com.ww.appcore.bean.CardTypeBean;
import com.ww.appcore.bean.City;
import com.ww.appcore.bean.CommonAdBean;
import com.ww.appcore.bean.CommonAlarmType;
import com.ww.appcore.bean.CommonKeyValueBean;
import com.ww.appcore.bean.DailyBean;
import com.ww.appcore.bean.DevListCount;
import com.ww.appcore.bean.DevTypeBean;
import com.ww.appcore.bean.DeviceBaseInfo;
import com.ww.appcore.bean.DeviceBriefBean;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.DeviceMileageBean;
import com.ww.appcore.bean.DeviceModelOfInstructBean;
import com.ww.appcore.bean.DevicePermission;
import com.ww.appcore.bean.EmailTaskBean;
import com.ww.appcore.bean.FeedbackBean;
import com.ww.appcore.bean.FenceList;
import com.ww.appcore.bean.HistoryInstructions;
import com.ww.appcore.bean.HistoryInstructionsV2;
import com.ww.appcore.bean.ImeiCheckResultBean;
import com.ww.appcore.bean.InformationSettingBean;
import com.ww.appcore.bean.InstructionResultBean;
import com.ww.appcore.bean.InstructionsBean;
import com.ww.appcore.bean.InstructionsBeanV2;
import com.ww.appcore.bean.IpBean;
import com.ww.appcore.bean.LoginBean;
import com.ww.appcore.bean.MessageResult;
import com.ww.appcore.bean.MilesBean;
import com.ww.appcore.bean.OilBean;
import com.ww.appcore.bean.OrgUserHomeStatisticsAll;
import com.ww.appcore.bean.PoiBean;
import com.ww.appcore.bean.RenewalInfoBean;
import com.ww.appcore.bean.ReplayBean;
import com.ww.appcore.bean.ReplayLastTimeBean;
import com.ww.appcore.bean.ReportFormRecordBean;
import com.ww.appcore.bean.SearchDeviceBean;
import com.ww.appcore.bean.TaskDeviceHistoryBean;
import com.ww.appcore.bean.TaskInfoBean;
import com.ww.appcore.bean.TreeNumBean;
import com.ww.appcore.bean.UserInfo;
import com.ww.appcore.bean.homelist.DeviceAddressInfoBean;
import com.ww.appcore.bean.homelist.DeviceMileageInfoBean;
import com.ww.appcore.bean.homelist.ServerHomeListBean;
import com.ww.appcore.bean.paycustomer.PayAccountInfo;
import com.ww.appcore.bean.tempregister.RegisterVersion;
import com.ww.appcore.bean.travel.TravelDataStatusBean;
import com.ww.appcore.bean.travel.TravelInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import x9.l_2;

public interface ApiService {
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("/login")
    l_2<LoginBean> login(@FieldMap Map<String, String> params);

    @GET("/rest/user")
    l_2<BaseBean<List<AccountLoginBean>>> getAccountUsers(@QueryMap Map<String, String> map);

    @GET("/rest/user/info")
    l_2<BaseBean<UserInfo>> getUserInfo();

    @GET("/rest/account/roles")
    l_2<DevicePermission> getAccountRoles(@Query("accountId") String accountId);

    /**
     * The caller supplies the whole URL. An absolute URL ignores the base URL entirely, and a
     * relative one is resolved against it. Any query string must already be in the string.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<IpBean> fetchIpInfo(@Url String url);

    @GET("/rest/common/city/fence/{id}")
    l_2<City> getCityFence(@Path("id") String id);

    @GET("/rest/common/city/province")
    l_2<City> getProvinceList();

    /**
     * This path has no leading slash, so Retrofit resolves it against the path part of the base
     * URL. Paths that start with "/" replace that part and keep only scheme, host and port. Adding
     * or dropping the slash changes which server path is hit whenever the base URL has a path.
     */
    @GET("rest/device/statistics/stay")
    l_2<MilesBean> getStayStatistics(@Query("imei") String imei,
                                     @Query("startTime") String startTime,
                                     @Query("endTime") String endTime,
                                     @Query("fillAddress") String fillAddress,
                                     @Query("lang") String lang);

    @GET("rest/device/statistics/acc")
    l_2<MilesBean> getAccStatistics(@Query("imei") String imei,
                                    @Query("startTime") String startTime,
                                    @Query("endTime") String endTime,
                                    @Query("lang") String lang);
    @GET("rest/device/statistics/miles")
    l_2<MilesBean> getMileageStatistics(@Query("zoneId") String zoneId,
                                        @Query("imei") String imei,
                                        @Query("startTime") String startTime,
                                        @Query("endTime") String endTime,
                                        @Query("lang") String lang);

    @GET("rest/device/run/daily")
    l_2<DailyBean> getDailyRun(@Query("imei") String imei,
                               @Query("startTime") String startTime,
                               @Query("endTime") String endTime,
                               @Query("currentPage") String currentPage,
                               @Query("pageSize") String pageSize,
                               @Query("lang") String lang);


    @GET("rest/oil/detail/list")
    l_2<BaseBean<List<OilBean>>> getOilDetailList(@Query("isTakeSub") String isTakeSub,
                                                  @Query("imeis") String imeis,
                                                  @Query("accountId") String accountId,
                                                  @Query("startTime") String startTime,
                                                  @Query("endTime") String endTime,
                                                  @Query("currentPage") String currentPage,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("lang") String lang);

    /**
     * The body is read fully into memory before the call returns. Use downloadStream for large
     * content.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<ResponseBody> fetchRawUrl(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<ReplayBean> fetchReplay(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<List<CommonAlarmType>>> fetchCommonAlarmTypes(@Url String url);

    /**
     * Entries of params are appended to whatever query the passed URL already carries.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<AlarmTypeBean> fetchAlarmTypes(@Url String url, @QueryMap Map<String, String> params);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<OrgUserHomeStatisticsAll> fetchOrgStatistics(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<DevListCount> fetchDeviceListCount(@Url String url);

    @GET("/rest/app/renewal/tips")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<RenewalInfoBean>> getRenewalTips(@Query("lang") String lang, @QueryMap HashMap<String, String> params);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<String>> fetchText(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<DeviceBaseInfo>> fetchDeviceBaseInfo(@Url String url);

    @GET("/rest/app/version/new/appears")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<AppVersionBean>> getLatestAppVersion(@QueryMap Map<String, String> params);

    /**
     * Object values are sent as their toString() text, so for example 20 goes out as "20" and true
     * as "true". A null value throws.
     */
    @GET("/rest/report/task/all/report")
    l_2<BaseBean<List<CommonKeyValueBean>>> getAllReports(@QueryMap HashMap<String, Object> params);

    @GET("/rest/device/track/last/time")
    l_2<BaseBean<ReplayLastTimeBean>> getLastTrackTime(@QueryMap Map<String, String> params);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<ResponseBody> downloadUrl(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<ResponseBody> fetchRawContent(@Url String url);

    @Streaming
    @GET
    l_2<ResponseBody> downloadStream(@Url String url);

    @GET("/rest/account/plan/info")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<PayAccountInfo>> getPlanInfo(@QueryMap HashMap<String, String> queryMap);

    @GET("/rest/account/client")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<Map<String, Object>>> getAccountClient(@QueryMap HashMap<String, String> queryMap, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/rest/account/client")
    l_2<BaseBean<String>> updateAccountInfo(@Body RequestBody body, @Query("lang") String lang);

    @POST("/rest/account/client")
    l_2<AccountInfoBean> registerAccountClient(@Query("lang") String lang, @Body RequestBody body);


    @POST("/rest/location/cache")
    l_2<BaseBean<String>> cacheLocation(@Body RequestBody body);

    @GET("rest/devi1ce/brief")
    l_2<String> getDeviceBriefCompact(@QueryMap Map<String, String> params, @Query("lang") String lang);



    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<AccountInfoBean> fetchAccountInfo(@Url String url);


    @GET("/rest/app/check/register/latest/system/version")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<RegisterVersion> getLatestSystemVersion(@QueryMap HashMap<String, String> params);

    @GET("/rest/combo/customized/register/permission")
    l_2<BaseBean<String>> getRegisterPermission(@QueryMap Map<String, String> maps);

    /**
     * The fixed platform=1 query is part of the path string and is sent on every call.
     */
    @PUT("/rest/icon/deploy/app?platform=1")
    l_2<BaseBean<String>> deployIcon(@Body RequestBody body);

    @PUT("/rest/account/password")
    l_2<MessageResult> changePassword(@Body RequestBody body, @Query("lang") String lang);

    @DELETE("/rest/account/cancellation")
    l_2<MessageResult> cancelAccount(@QueryMap Map<String, String> params);

    @GET("/rest/account/password/check/simple")
    l_2<BaseBean<Boolean>> checkPasswordSimple(@QueryMap Map<String, String> params);

    @Deprecated
    @GET("/rest/instruction/{imei}?platformType=2")
    l_2<InstructionsBean> getInstructionsLegacy(@Path("imei") String imei, @Query("lang") String lang);

    /**
     * This sends the same request as getInstructionsLegacy; only the response model differs. The
     * fixed platformType=2 always goes out. A null lang is dropped rather than sent empty.
     */
    @GET("/rest/instruction/{imei}?platformType=2")
    l_2<InstructionsBeanV2> getInstructionsV2(@Path("imei") String imei, @Query("lang") String lang);

    @GET("/rest/instruction/permissions")
    l_2<BaseBean<Boolean>> getInstructionPermission(@QueryMap Map<String, String> params);

    /**
     * This is the same GET as getInstructionHistoryV2, and only the parsed model differs. A path
     * or parameter change must be made to both.
     */
    @GET("/rest/instruction/history")
    l_2<HistoryInstructions> getInstructionHistory(@QueryMap Map<String, String> params);
    @GET("/rest/instruction/history")
    l_2<HistoryInstructionsV2> getInstructionHistoryV2(@QueryMap Map<String, String> params);

    @GET("/rest/instruction/task/detail/list")
    l_2<BaseBean<List<TaskInfoBean>>> getInstructionTaskDetails(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);

    @GET("/rest/instruction/task/list")
    l_2<BaseBean<List<TaskInfoBean>>> getTaskList(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);

    @POST("/rest/instruction/task/cancel")
    l_2<BaseBean<String>> cancelInstructionTask(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);


    @GET("/rest/instruction/task/history/list")
    l_2<BaseBean<List<TaskDeviceHistoryBean>>> getTaskHistoryList(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);


    @PUT("/rest/instruction/task")
    l_2<BaseBean<String>> updateInstructionTask(@Query("lang") String lang, @Body RequestBody body);

    @POST("/rest/instruction/task")
    l_2<BaseBean<String>> createInstructionTask(@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/instruction/task/info")
    l_2<BaseBean<TaskInfoBean>> getInstructionTaskInfo(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);

    @POST("/rest/instruction/task/resend")
    l_2<BaseBean<String>> resendInstructionTask(@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/app/company/longAlarmTypes")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<AlarmTypeBean> getLongAlarmTypes(@Query("lang") String lang, @QueryMap Map<String, String> params);

    @GET("/rest/account/app/alarm/setting")
    l_2<AlarmSettingBean> getAlarmSetting(@QueryMap Map<String, String> params);

    @PUT("/rest/app/company/longAlarmTypes")
    l_2<MessageResult> updateLongAlarmTypes(@Body RequestBody body, @QueryMap Map<String, String> params);

    @PUT("/rest/app/company/alarmtypes")
    l_2<MessageResult> updateCompanyAlarmTypes(@Body RequestBody body, @QueryMap Map<String, String> params);

    @PUT("/rest/account/app/alarm/setting/second")
    l_2<MessageResult> updateSecondAlarmSetting(@Body RequestBody body, @QueryMap Map<String, String> params);

    @GET("/rest/account/app/alarm/sound/setting")
    l_2<AlarmSoundBean> getAlarmSoundSetting(@QueryMap Map<String, String> params);

    @PUT("/rest/account/app/alarm/sound/setting")
    l_2<MessageResult> updateAlarmSoundSetting(@Body RequestBody body, @QueryMap Map<String, String> params);

    /**
     * The fixed mapType=1 is sent on every call, and lang is appended after it. The id is
     * percent-encoded as one path segment, so a "/" inside it cannot add segments. A null id
     * throws before sending.
     */
    @GET("rest/device/alarm/{deviceAlarmId}?mapType=1")
    l_2<AlarmDetailBean> getAlarmDetail(@Path("deviceAlarmId") String alarmId, @Query("lang") String lang);

    @GET("/rest/app/alarm/list")
    l_2<List<AlarmInfo>> getAlarmList(@QueryMap Map<String, String> params);

    @PUT("rest/device/alarm/setting")
    l_2<MessageResult> updateDeviceAlarmSetting(@Body RequestBody body);

    @PUT("/rest/device/alarm/speedlimit")
    l_2<MessageResult> updateSpeedLimit(@Body RequestBody body, @Query("lang") String lang);

    @GET("/rest/event/list")
    l_2<BaseBean<List<AssociationAddBean>>> getEventList(@QueryMap HashMap<String, Object> params);

    @GET("/rest/event/types")
    l_2<BaseBean<List<AssociationTypeBean>>> getEventTypes(@QueryMap HashMap<String, Object> params);

    @PUT("/rest/app/device/icon")
    l_2<MessageResult> updateDeviceIcon(@Query("imei") String imei, @Query("icon") int icon);

    @PUT("/rest/device/brief")
    l_2<MessageResult> replaceDeviceBrief(@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/device/brief/{imei}")
    l_2<DeviceBriefBean> getDeviceBrief(@Path("imei") String imei);

    /**
     * This is the same PUT as replaceDeviceBrief.
     */
    @PUT("/rest/device/brief")
    l_2<MessageResult> updateDeviceBrief(@Query("lang") String lang, @Body RequestBody body);

    @PUT("/rest/user/password/reset")
    l_2<BaseBean<String>> resetPassword(@QueryMap Map<String, String> params,@Query("lang") String lang);

    @GET("/rest/device/realtime/location")
    l_2<DeviceDetailBean> getRealtimeLocation(@QueryMap Map<String, String> params);

    /**
     * This is the same request as getRealtimeLocation but returns the unparsed body, for callers
     * that read the payload themselves.
     */
    @GET("/rest/device/realtime/location")
    l_2<ResponseBody> getRealtimeLocationRaw(@QueryMap Map<String, String> params);

    @POST("/rest/app/feedback")
    l_2<FeedbackBean> submitFeedback(@Body RequestBody body);

    @GET("/rest/device/fence")
    l_2<FenceList> getFenceList(@QueryMap Map<String, String> params);

    /**
     * This is the same GET as getFenceList. Both must change together or the two callers start
     * hitting different endpoints.
     */
    @GET("/rest/device/fence")
    l_2<FenceList> getDeviceListSettingFence(@QueryMap Map<String, String> params);

    @POST("/rest/device/fence")
    l_2<MessageResult> addFence(@Body RequestBody body);

    /**
     * This is the same POST as addFence.
     */
    @POST("/rest/device/fence")
    l_2<MessageResult> createFence(@Body RequestBody body);

    @DELETE("/rest/device/fence/{fenceId}")
    l_2<MessageResult> deleteFenceById(@Path("fenceId") String fenceId);

    /**
     * This is the same DELETE path as deleteFenceById, with an imei query added. A null imei is
     * left out, which makes the request identical to deleteFenceById.
     */
    @DELETE("/rest/device/fence/{fenceId}")
    l_2<MessageResult> deleteFence(@Path("fenceId") String fenceId, @Query("imei") String imei);

    @GET("/rest/device/track/{imei}/travel/v3")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<TravelInfo>> getTravelInfo(@Path("imei") String imei, @QueryMap HashMap<String, String> dateTimeParams);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/rest/device/mileage")
    l_2<BaseBean<String>> updateDeviceMileage(@Body RequestBody body);

    @POST("/rest/event/state/{id}")
    l_2<BaseBean<String>> updateEventState(@Path("id") String eventId, @QueryMap HashMap<String, Object> dateParams);

    @DELETE("/rest/event/{id}")
    l_2<BaseBean<String>> deleteEvent(@Path("id") String eventId);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/app/device/page")
    l_2<BaseBean<List<HashMap<String, String>>>> getDevicePage(@Body RequestBody body);

    @POST("/rest/account/device/no/statistic")
    l_2<BaseBean<List<TreeNumBean>>> getTreeNum(@Body RequestBody body);

    @GET("/rest/device/mileage")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<DeviceMileageBean>> getDeviceMileage(@QueryMap Map<String, String> params);
    /**
     * This is the same GET as getDeviceMileage, with the same response model.
     */
    @GET("/rest/device/mileage")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<DeviceMileageBean>> getDeviceMileageDetail(@QueryMap Map<String, String> params);

    @GET("/rest/app/imei/list")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<List<String>>> getImeiList(@Query("lang") String lang, @QueryMap HashMap<String, String> params);

    @GET("/rest/app/device/page")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<List<HashMap<String, String>>>> getPageDeviceList(@QueryMap HashMap<String, String> params);

    @GET("/rest/app/device/list/setting")
    l_2<BaseBean<ServerHomeListBean>> getDeviceListSetting(@QueryMap HashMap<String, Object> params);

    @POST("/rest/app/device/list/setting")
    l_2<BaseBean<ServerHomeListBean>> saveDeviceListSetting(@Body RequestBody body);

    @POST("/rest/app/device/token/update/v1")
    l_2<BaseBean<String>> updateDeviceToken(@Body RequestBody body);

    @GET("/rest/event/{id}")
    l_2<BaseBean<AssociationAddBean>> getEventDetail(@Path("id") String eventId);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/ios/register")
    l_2<BaseBean<String>> registerIos(@Body RequestBody body);

    @GET("/rest/event/log/list")
    l_2<BaseBean<List<AssociationLogBean>>> getEventLogList(@QueryMap HashMap<String, Object> params);

    @GET("/rest/event/scope/list")
    l_2<BaseBean<List<AssociationFenceRouteBean>>> getEventScopeList(@QueryMap HashMap<String, Object> params);

    @POST("/rest/event/create")
    l_2<BaseBean<String>> createEvent(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/device/locationshare")
    l_2<ResponseBody> shareLocation(@Body RequestBody body);

    @POST("/rest/event/webhook/inspect")
    l_2<BaseBean<String>> inspectWebhook(@Body RequestBody body);

    @GET("/rest/event/push/message/template")
    l_2<BaseBean<String>> getPushMessageTemplate();

    /**
     * v and lang are each left out when null. Query parameters are appended in declaration order,
     * ahead of nothing else, since the body carries the rest.
     */
    @PUT("/rest/account/transfer")
    l_2<BaseBean<String>> transferAccount(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    @Headers("Accept:application/json")
    @PUT("/rest/account/update/lang")
    l_2<ResponseBody> updateLanguage(@Body  Map<String, String> body);

    @GET("/rest/account/setting/bluetooth/permission/get")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<BlueToothPermission>> getBluetoothPermission(@QueryMap HashMap<String, String> maps);

    @GET("/rest/device/type/redirect/instruction")
    l_2<BaseBean<DeviceModelOfInstructBean>> getRedirectInstruction(@QueryMap HashMap<String, Object> params);

    @GET("/rest/app/push/detail")
    l_2<BaseBean<List<CommonAdBean>>> getPushDetails(@QueryMap Map<String, String> maps);

    @GET("/rest/dealer/device/type/support")
    l_2<DevTypeBean> getDeviceTypeSupport(@QueryMap Map<String, String> params);

    @GET("/rest/dealer/device/recharge/type/support")
    l_2<CardTypeBean> getRechargeTypeSupport(@QueryMap Map<String, String> params);

    @GET("/rest/dealer/recharge/card")
    l_2<CardInfoBean> getRechargeCard(@QueryMap Map<String, String> params);

    @GET("/rest/dealer/recharge/card/list")
    l_2<BaseBean<List<CardRechargeJournal>>> getRechargeCardList(@QueryMap Map<String, String> params);
    @GET("/rest/dealer/recharge/card/detail")
    l_2<BaseBean<CardRechargeJournalDetail>> getRechargeCardDetail(@QueryMap Map<String, String> params);

    @GET("/rest/dealer/recharge/card/static")
    l_2<BaseBean<CardStaticBean>> getRechargeCardStatic(@QueryMap Map<String, String> params);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/account/plan/create")
    l_2<BaseBean<String>> createPlan(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/rest/account/plan/edit")
    l_2<BaseBean<String>> editPlan(@Body RequestBody body);

    @Headers("Accept:application/json")
    @PUT("/rest/dealer/device/recharge")
    l_2<CardSubmitInfo> submitRecharge(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    @Headers("Accept:application/json")
    @PUT("/rest/dealer/recharge/card/transfer")
    l_2<BaseBean<String>> transferRechargeCard(@Query("v") String v,@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/dealer/parent")
    @Headers("Content-Type: application/json; charset=utf-8")
    l_2<BaseBean<Map<String, Object>>> getDealerParent(@QueryMap HashMap<String, String> params, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/rest/report/task/list")
    l_2<BaseBean<List<ReportFormRecordBean>>> getReportTaskList(@QueryMap HashMap<String, String> params);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("rest/report/task/do/task")
    l_2<EmailTaskBean> getReportTask(@Query("reportTaskId") String taskId, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/rest/dealer/recharge/card/statistics")
    l_2<BaseBean<CardStatisticsBean>> getRechargeStatistics(@QueryMap HashMap<String, String> params, @Query("lang") String lang);

    @PUT("/rest/user/password/sub")
    l_2<BaseBean<String>> updateSubUserPassword(@Body RequestBody body, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/report/task/add")
    l_2<EmailTaskBean> addReportTask(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/device/online/mark")
    l_2<BaseBean<TravelDataStatusBean>> markDeviceOnline(@Body RequestBody body);

    /**
     * A null searchKey drops the content parameter entirely. Any other value is percent-encoded.
     * The path resolves under the base URL's path.
     */
    @GET("rest/device/search/blend")
    l_2<List<SearchDeviceBean>> searchDevices(@Query("content") String searchKey);

    /**
     * There is no leading slash and no "rest" prefix, so this resolves under the base URL's own
     * path, like getStayStatistics.
     */
    @POST("lang/sync/v2")
    l_2<ResponseBody> syncLanguage(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/app/device/list/trip/batch")
    l_2<BaseBean<List<HashMap<String, String>>>> getDeviceTripBatch(@Body RequestBody body);

    @POST("/rest/app/cost/save/batch/v1")
    l_2<BaseBean<String>> saveCostBatch(@Query("lang") String lang, @Body RequestBody body);

    @POST("/rest/instruction/send/with/response")
    l_2<InstructionResultBean> sendInstructionWithResponse(@Query("lang") String lang, @Body RequestBody body);

    @POST("/rest/app/enterprise/home/statistics/alarm/setting/v1")
    l_2<BaseBean<String>> saveOrgUserConfig(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET
    l_2<BaseBean<List<InformationSettingBean>>> fetchInformationSettings(@Url String url);

    @PUT("/rest/device/batch")
    l_2<BaseBean<String>> updateDevicesInfoBatch(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    @Headers("Accept:application/json")
    @PUT("/rest/dealer/device/import/list")
    l_2<CardSubmitInfo> importDeviceList(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    /**
     * type is a path segment. A null value throws, and the value is percent-encoded, so it cannot
     * add segments.
     */
    @POST("/rest/device/batch/check/{type}")
    l_2<BaseBean<ImeiCheckResultBean>> checkImeiBatch(@Body RequestBody body,
                                                      @Path("type") String type,
                                                      @QueryMap Map<String, String> params);

    /**
     * A null imei throws before the request is built.
     */
    @DELETE("/rest/device/delete/pretend/{imei}")
    l_2<BaseBean<String>> deletePretendDevice(@Path("imei") String imei);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/location/detail/batch")
    l_2<BaseBean<List<DeviceAddressInfoBean>>> getLocationDetailsBatch(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/device/mileage/batch")
    l_2<BaseBean<List<DeviceMileageInfoBean>>> getDeviceMileageBatch(@Body RequestBody body);

    @GET("/rest/app/track/export/{imei}")
    l_2<BaseBean<String>> exportTrack(@Path("imei") String imei, @QueryMap Map<String, String> params);

    @GET("/rest/app/google/streetview/check")
    l_2<BaseBean<String>> checkStreetView(@QueryMap Map<String, String> params);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/rest/customize/poi/app")
    l_2<BaseBean<List<PoiBean>>> getPoiList(@Query("mapType") String mapType, @Query("accountId") String accountId);
}
