/*
 * Declares the device, alarm, fence, instruction, account and dealer endpoints as a Retrofit
 * interface. Each abstract method becomes one HTTP request, and its annotations and arguments
 * supply the verb, path, query, headers and body. Retrofit generates the implementation at
 * runtime. Every method returns an RxJava 2 Observable, so nothing is sent until a caller
 * subscribes, and each new subscription sends the request again. JSON responses go through the
 * converter registered on the Retrofit instance to become bean types, while ResponseBody results
 * and RequestBody arguments pass through unconverted. Methods that take an @Url argument ignore
 * any fixed path and go wherever the caller's address points.
 */
package app.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.ww.appcore.bean.AccountInfoBean;
import com.ww.appcore.bean.AlarmSummaryBean;
import com.ww.appcore.bean.AccountLoginBean;
import com.ww.appcore.bean.AccountStoresBean;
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
import com.ww.appcore.bean.DevAllBean;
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
import com.ww.appcore.bean.InstructionsBeanV2;
import com.ww.appcore.bean.IpBean;
import com.ww.appcore.bean.LoginBean;
import com.ww.appcore.bean.MessageResult;
import com.ww.appcore.bean.MilesBean;
import com.ww.appcore.bean.OilBean;
import com.ww.appcore.bean.OrgUserHomeStatistics;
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

import io.reactivex.Observable;

/**
 * For a response status outside 2xx, the RxJava 2 call adapter ends these Observables with an
 * HttpException instead of emitting a value. A network failure ends them with the underlying
 * IOException. Subscribers therefore need an onError path for every call declared here.
 */
public interface ApiService {
    /**
     * Sends params as an application/x-www-form-urlencoded body, one field per map entry. A null
     * key or value in the map makes Retrofit throw IllegalArgumentException before anything is
     * sent. The Accept header asks for JSON, and LoginBean is parsed directly rather than through
     * BaseBean.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("/login")
    Observable<LoginBean> login(@FieldMap Map<String, String> params);

    /** A log file's content (url is NetConfig.LOG_URL); the platform keeps it and answers its address. */
    @POST
    Observable<BaseBean<String>> uploadLog(@Url String url, @Query("lang") String lang, @Query("loginName") String loginName, @Body RequestBody file);

    @GET("/rest/user")
    Observable<BaseBean<List<AccountLoginBean>>> getAccountUsers(@QueryMap Map<String, String> map);

    @GET("/rest/user/info")
    Observable<BaseBean<UserInfo>> getUserInfo();

    @GET("/rest/account/roles")
    Observable<DevicePermission> getAccountRoles(@Query("accountId") String accountId);

    /**
     * The url argument replaces the whole target. An absolute address can point at a different
     * host, and a relative one is resolved against the base URL. Retrofit still sends the declared
     * Content-Type as a plain header, even though a GET has no body to attach it to.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<IpBean> fetchIpInfo(@Url String url);

    /**
     * The id is percent-encoded into the path segment. A null id makes Retrofit throw
     * IllegalArgumentException while building the request.
     */
    @GET("/rest/common/city/fence/{id}")
    Observable<City> getCityFence(@Path("id") String id);

    @GET("/rest/common/city/province")
    Observable<City> getProvinceList();

    @GET("rest/device/statistics/stay")
    Observable<MilesBean> getStayStatistics(@Query("imei") String imei,
                                     @Query("startTime") String startTime,
                                     @Query("endTime") String endTime,
                                     @Query("fillAddress") String fillAddress,
                                     @Query("lang") String lang);

    /**
     * This relative path resolves under the base path the same way as getStayStatistics, and any
     * null argument is omitted from the query.
     */
    @GET("rest/device/statistics/acc")
    Observable<MilesBean> getAccStatistics(@Query("imei") String imei,
                                    @Query("startTime") String startTime,
                                    @Query("endTime") String endTime,
                                    @Query("lang") String lang);
    /**
     * Every argument is a String and is sent as given, only percent-encoded. Any numeric
     * formatting, such as for zoneId, is the caller's job.
     */
    @GET("rest/device/statistics/miles")
    Observable<MilesBean> getMileageStatistics(@Query("zoneId") String zoneId,
                                        @Query("imei") String imei,
                                        @Query("startTime") String startTime,
                                        @Query("endTime") String endTime,
                                        @Query("lang") String lang);

    /**
     * Paging values go out exactly as passed: "1" and "20" produce currentPage=1&pageSize=20.
     * Retrofit does no range checking on them.
     */
    @GET("rest/device/run/daily")
    Observable<DailyBean> getDailyRun(@Query("imei") String imei,
                               @Query("startTime") String startTime,
                               @Query("endTime") String endTime,
                               @Query("currentPage") String currentPage,
                               @Query("pageSize") String pageSize,
                               @Query("lang") String lang);


    /**
     * Eight query parameters are sent, each omitted when null. The converter unwraps the response
     * from BaseBean into a list of OilBean.
     */
    @GET("rest/oil/detail/list")
    Observable<BaseBean<List<OilBean>>> getOilDetailList(@Query("isTakeSub") String isTakeSub,
                                                  @Query("imeis") String imeis,
                                                  @Query("accountId") String accountId,
                                                  @Query("startTime") String startTime,
                                                  @Query("endTime") String endTime,
                                                  @Query("currentPage") String currentPage,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("lang") String lang);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<ResponseBody> fetchRawUrl(@Url String url);

    /**
     * On the wire this is the same request as fetchRawUrl. The difference is that the body is
     * converted into a ReplayBean instead of being handed over raw.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<ReplayBean> fetchReplay(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<List<CommonAlarmType>>> fetchCommonAlarmTypes(@Url String url);

    /**
     * Entries from params are appended after any query already present in url. A key present in
     * both places is therefore sent twice rather than replaced.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<AlarmTypeBean> fetchAlarmTypes(@Url String url, @QueryMap Map<String, String> params);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<OrgUserHomeStatisticsAll> fetchOrgStatistics(@Url String url);

    @GET
    Observable<OrgUserHomeStatistics> getOrgUserHomeInfo(@Url String url);

    @GET
    Observable<AlarmSummaryBean> getOrgUserHomeAlarmSummary(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<DevListCount> fetchDeviceListCount(@Url String url);

    /**
     * A "lang" key inside params is not merged with the lang argument. Retrofit appends both, so
     * the URL would then carry lang twice.
     */
    @GET("/rest/app/renewal/tips")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<RenewalInfoBean>> getRenewalTips(@Query("lang") String lang, @QueryMap HashMap<String, String> params);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<String>> fetchText(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<DeviceBaseInfo>> fetchDeviceBaseInfo(@Url String url);

    @GET("/rest/app/version/new/appears")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<AppVersionBean>> getLatestAppVersion(@QueryMap Map<String, String> params);

    /**
     * Values are Objects, which the registered string converter turns into text; by default that
     * is toString(). For example, an Integer 2 is sent as 2, and a null value throws.
     */
    @GET("/rest/report/task/all/report")
    Observable<BaseBean<List<CommonKeyValueBean>>> getAllReports(@QueryMap HashMap<String, Object> params);

    @GET("/rest/device/track/last/time")
    Observable<BaseBean<ReplayLastTimeBean>> getLastTrackTime(@QueryMap Map<String, String> params);

    /**
     * This sends exactly the same request as fetchRawUrl and fetchRawContent and is buffered the
     * same way. A large file is held entirely in memory before the Observable emits.
     */
    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<ResponseBody> downloadUrl(@Url String url);

    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<ResponseBody> fetchRawContent(@Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String url);

    @GET("/rest/account/plan/info")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<PayAccountInfo>> getPlanInfo(@QueryMap HashMap<String, String> queryMap);

    /**
     * The payload is an untyped Map, so callers must cast each value themselves. Map keys that
     * match the lang argument would duplicate it in the query, as with getRenewalTips.
     */
    @GET("/rest/account/client")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<Map<String, Object>>> getAccountClient(@QueryMap HashMap<String, String> queryMap, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/rest/account/client")
    Observable<BaseBean<String>> updateAccountInfo(@Body RequestBody body, @Query("lang") String lang);

    /**
     * This POSTs to the path that getAccountClient reads and updateAccountInfo PUTs to. It
     * declares no Content-Type, so the RequestBody's own media type is sent.
     */
    @POST("/rest/account/client")
    Observable<AccountInfoBean> registerAccountClient(@Query("lang") String lang, @Body RequestBody body);


    @POST("/rest/location/cache")
    Observable<BaseBean<String>> cacheLocation(@Body RequestBody body);

    /**
     * The response is converted to a plain String. What that String contains depends on the
     * converter registered on the Retrofit instance, not on this declaration.
     */
    @GET("rest/device/brief")
    Observable<String> getDeviceBriefCompact(@QueryMap Map<String, String> params, @Query("lang") String lang);



    @GET
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<AccountInfoBean> fetchAccountInfo(@Url String url);


    @GET("/rest/app/check/register/latest/system/version")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<RegisterVersion> getLatestSystemVersion(@QueryMap HashMap<String, String> params);

    @GET("/rest/combo/customized/register/permission")
    Observable<BaseBean<String>> getRegisterPermission(@QueryMap Map<String, String> maps);

    /**
     * The fixed platform=1 is part of the path string, so it is sent on every call.
     */
    @PUT("/rest/icon/deploy/app?platform=1")
    Observable<BaseBean<String>> deployIcon(@Body RequestBody body);

    @PUT("/rest/account/password")
    Observable<MessageResult> changePassword(@Body RequestBody body, @Query("lang") String lang);

    /**
     * This DELETE has no body, so every value from params travels in the query string.
     */
    @DELETE("/rest/account/cancellation")
    Observable<MessageResult> cancelAccount(@QueryMap Map<String, String> params);

    @GET("/rest/account/password/check/simple")
    Observable<BaseBean<Boolean>> checkPasswordSimple(@QueryMap Map<String, String> params);

    @Deprecated
    @GET("/rest/instruction/{imei}?platformType=2")
    Observable<InstructionsBeanV2> getInstructionsLegacy(@Path("imei") String imei, @Query("lang") String lang);

    /**
     * This sends the same request as getInstructionsLegacy, into the same model. The fixed
     * platformType=2 always goes out. A null lang is dropped rather than sent empty.
     */
    @GET("/rest/instruction/{imei}?platformType=2")
    Observable<InstructionsBeanV2> getInstructionsV2(@Path("imei") String imei, @Query("lang") String lang);

    @GET("/rest/instruction/permissions")
    Observable<BaseBean<Boolean>> getInstructionPermission(@QueryMap Map<String, String> params);

    /**
     * The same endpoint and parameters as getInstructionHistoryV2; only the model the JSON is
     * converted into differs.
     */
    @GET("/rest/instruction/history")
    Observable<HistoryInstructions> getInstructionHistory(@QueryMap Map<String, String> params);
    /**
     * Because the request is identical to getInstructionHistory, choosing between the two only
     * decides which fields the caller gets back.
     */
    @GET("/rest/instruction/history")
    Observable<HistoryInstructionsV2> getInstructionHistoryV2(@QueryMap Map<String, String> params);

    @GET("/rest/instruction/task/detail/list")
    Observable<BaseBean<List<TaskInfoBean>>> getInstructionTaskDetails(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);

    @GET("/rest/instruction/task/list")
    Observable<BaseBean<List<TaskInfoBean>>> getTaskList(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);

    @POST("/rest/instruction/task/cancel")
    Observable<BaseBean<String>> cancelInstructionTask(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);


    @GET("/rest/instruction/task/history/list")
    Observable<BaseBean<List<TaskDeviceHistoryBean>>> getTaskHistoryList(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);


    /**
     * This PUT updates and createInstructionTask POSTs to the same path. Both send lang in the
     * query and a body built by the caller.
     */
    @PUT("/rest/instruction/task")
    Observable<BaseBean<String>> updateInstructionTask(@Query("lang") String lang, @Body RequestBody body);

    @POST("/rest/instruction/task")
    Observable<BaseBean<String>> createInstructionTask(@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/instruction/task/info")
    Observable<BaseBean<TaskInfoBean>> getInstructionTaskInfo(@Query("lang") String lang, @QueryMap HashMap<String, Object> params);

    @POST("/rest/instruction/task/resend")
    Observable<BaseBean<String>> resendInstructionTask(@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/app/company/longAlarmTypes")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<AlarmTypeBean> getLongAlarmTypes(@Query("lang") String lang, @QueryMap Map<String, String> params);

    @GET("/rest/account/app/alarm/setting")
    Observable<AlarmSettingBean> getAlarmSetting(@QueryMap Map<String, String> params);

    /**
     * The map is encoded into the URL and the body is sent untouched, so one request carries data
     * in both places.
     */
    @PUT("/rest/app/company/longAlarmTypes")
    Observable<MessageResult> updateLongAlarmTypes(@Body RequestBody body, @QueryMap Map<String, String> params);

    @PUT("/rest/app/company/alarmtypes")
    Observable<MessageResult> updateCompanyAlarmTypes(@Body RequestBody body, @QueryMap Map<String, String> params);

    @PUT("/rest/account/app/alarm/setting/second")
    Observable<MessageResult> updateSecondAlarmSetting(@Body RequestBody body, @QueryMap Map<String, String> params);

    @GET("/rest/account/app/alarm/sound/setting")
    Observable<AlarmSoundBean> getAlarmSoundSetting(@QueryMap Map<String, String> params);

    @PUT("/rest/account/app/alarm/sound/setting")
    Observable<MessageResult> updateAlarmSoundSetting(@Body RequestBody body, @QueryMap Map<String, String> params);

    /**
     * The relative path resolves under the base URL's path. The alarm id is encoded into the path
     * segment, and mapType=1 is sent on every call.
     */
    @GET("rest/device/alarm/{deviceAlarmId}?mapType=1")
    Observable<AlarmDetailBean> getAlarmDetail(@Path("deviceAlarmId") String alarmId, @Query("lang") String lang);

    /**
     * The response is parsed as a bare JSON array into List<AlarmInfo>, not through the BaseBean
     * wrapper that most endpoints here use.
     */
    @GET("/rest/app/alarm/list")
    Observable<List<AlarmInfo>> getAlarmList(@QueryMap Map<String, String> params);

    @PUT("rest/device/alarm/setting")
    Observable<MessageResult> updateDeviceAlarmSetting(@Body RequestBody body);

    @PUT("/rest/device/alarm/speedlimit")
    Observable<MessageResult> updateSpeedLimit(@Body RequestBody body, @Query("lang") String lang);

    @GET("/rest/event/list")
    Observable<BaseBean<List<AssociationAddBean>>> getEventList(@QueryMap HashMap<String, Object> params);

    @GET("/rest/event/types")
    Observable<BaseBean<List<AssociationTypeBean>>> getEventTypes(@QueryMap HashMap<String, Object> params);

    @PUT("/rest/app/device/icon")
    Observable<MessageResult> updateDeviceIcon(@Query("imei") String imei, @Query("icon") int icon);

    /**
     * This declaration matches updateDeviceBrief in verb, path, query, body and result type, so
     * the two send identical requests.
     */
    @PUT("/rest/device/brief")
    Observable<MessageResult> replaceDeviceBrief(@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/device/brief/{imei}")
    Observable<DeviceBriefBean> getDeviceBrief(@Path("imei") String imei);

    @PUT("/rest/device/brief")
    Observable<MessageResult> updateDeviceBrief(@Query("lang") String lang, @Body RequestBody body);

    @PUT("/rest/user/password/reset")
    Observable<BaseBean<String>> resetPassword(@QueryMap Map<String, String> params,@Query("lang") String lang);

    @GET("/rest/device/realtime/location")
    Observable<DeviceDetailBean> getRealtimeLocation(@QueryMap Map<String, String> params);

    /**
     * This sends the same request as getRealtimeLocation but returns the unconverted body. That
     * body is fully buffered, and the caller must close it.
     */
    @GET("/rest/device/realtime/location")
    Observable<ResponseBody> getRealtimeLocationRaw(@QueryMap Map<String, String> params);

    @POST("/rest/app/feedback")
    Observable<FeedbackBean> submitFeedback(@Body RequestBody body);

    @GET("/rest/device/fence")
    Observable<FenceList> getFenceList(@QueryMap Map<String, String> params);

    /**
     * This sends the same GET as getFenceList and converts the response into the same FenceList
     * type.
     */
    @GET("/rest/device/fence")
    Observable<FenceList> getDeviceListSettingFence(@QueryMap Map<String, String> params);

    @POST("/rest/device/fence")
    Observable<MessageResult> addFence(@Body RequestBody body);

    /**
     * This sends the same POST as addFence, with the same body handling and result type.
     */
    @POST("/rest/device/fence")
    Observable<MessageResult> createFence(@Body RequestBody body);

    @DELETE("/rest/device/fence/{fenceId}")
    Observable<MessageResult> deleteFenceById(@Path("fenceId") String fenceId);

    @DELETE("/rest/device/fence/{fenceId}")
    Observable<MessageResult> deleteFence(@Path("fenceId") String fenceId, @Query("imei") String imei);

    /**
     * The imei is percent-encoded into the path before /travel/v3, and the entries in
     * dateTimeParams form the query string.
     */
    @GET("/rest/device/track/{imei}/travel/v3")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<TravelInfo>> getTravelInfo(@Path("imei") String imei, @QueryMap HashMap<String, String> dateTimeParams);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/rest/device/mileage")
    Observable<BaseBean<String>> updateDeviceMileage(@Body RequestBody body);

    /**
     * The event id goes in the path and dateParams in the query. With no body declared, Retrofit
     * sends an empty POST body.
     */
    @POST("/rest/event/state/{id}")
    Observable<BaseBean<String>> updateEventState(@Path("id") String eventId, @QueryMap HashMap<String, Object> dateParams);

    @DELETE("/rest/event/{id}")
    Observable<BaseBean<String>> deleteEvent(@Path("id") String eventId);

    /**
     * This POSTs a JSON body to the path that getPageDeviceList and getDevAll read with GET. Each
     * row of the result is a map from String to String.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/app/device/page")
    Observable<BaseBean<List<HashMap<String, String>>>> getDevicePage(@Body RequestBody body);

    @POST("/rest/account/device/no/statistic")
    Observable<BaseBean<List<TreeNumBean>>> getTreeNum(@Body RequestBody body);

    @GET("/rest/device/mileage")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<DeviceMileageBean>> getDeviceMileage(@QueryMap Map<String, String> params);
    /**
     * This sends the same GET as getDeviceMileage and converts the response into the same BaseBean
     * type.
     */
    @GET("/rest/device/mileage")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<DeviceMileageBean>> getDeviceMileageDetail(@QueryMap Map<String, String> params);

    @GET("/rest/app/imei/list")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<List<String>>> getImeiList(@Query("lang") String lang, @QueryMap HashMap<String, String> params);

    /**
     * This is the same GET path as getDevAll, but rows go into String maps instead of a
     * DevAllBean.
     */
    @GET("/rest/app/device/page")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<List<HashMap<String, String>>>> getPageDeviceList(@QueryMap HashMap<String, String> params);

    /**
     * Object values are turned into query text by the string converter, so a null value throws
     * here too.
     */
    @GET("/rest/app/device/page")
    Observable<DevAllBean> getDevAll(@QueryMap Map<String, Object> params);

    @GET("/rest/app/device/list/setting")
    Observable<BaseBean<ServerHomeListBean>> getDeviceListSetting(@QueryMap HashMap<String, Object> params);

    /**
     * The saved setting comes back in the same ServerHomeListBean shape that getDeviceListSetting
     * reads.
     */
    @POST("/rest/app/device/list/setting")
    Observable<BaseBean<ServerHomeListBean>> saveDeviceListSetting(@Body RequestBody body);

    @POST("/rest/app/device/token/update/v1")
    Observable<BaseBean<String>> updateDeviceToken(@Body RequestBody body);

    @GET("/rest/event/{id}")
    Observable<BaseBean<AssociationAddBean>> getEventDetail(@Path("id") String eventId);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/ios/register")
    Observable<BaseBean<String>> registerIos(@Body RequestBody body);

    @GET("/rest/event/log/list")
    Observable<BaseBean<List<AssociationLogBean>>> getEventLogList(@QueryMap HashMap<String, Object> params);

    @GET("/rest/event/scope/list")
    Observable<BaseBean<List<AssociationFenceRouteBean>>> getEventScopeList(@QueryMap HashMap<String, Object> params);

    @POST("/rest/event/create")
    Observable<BaseBean<String>> createEvent(@Body RequestBody body);

    /**
     * The response stays raw as a buffered ResponseBody, which the caller must read and close.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/device/locationshare")
    Observable<ResponseBody> shareLocation(@Body RequestBody body);

    @POST("/rest/event/webhook/inspect")
    Observable<BaseBean<String>> inspectWebhook(@Body RequestBody body);

    @GET("/rest/event/push/message/template")
    Observable<BaseBean<String>> getPushMessageTemplate();

    /**
     * v and lang are separate query parameters, and a null v is simply left out of the URL.
     */
    @PUT("/rest/account/transfer")
    Observable<BaseBean<String>> transferAccount(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    /**
     * The registered request-body converter serializes the Map. No Content-Type is declared, so
     * the media type is whatever that converter produces.
     */
    @Headers("Accept:application/json")
    @PUT("/rest/account/update/lang")
    Observable<ResponseBody> updateLanguage(@Body  Map<String, String> body);

    @GET("/rest/account/setting/bluetooth/permission/get")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<BlueToothPermission>> getBluetoothPermission(@QueryMap HashMap<String, String> maps);

    @GET("/rest/device/type/redirect/instruction")
    Observable<BaseBean<DeviceModelOfInstructBean>> getRedirectInstruction(@QueryMap HashMap<String, Object> params);

    @GET("/rest/app/push/detail")
    Observable<BaseBean<List<CommonAdBean>>> getPushDetails(@QueryMap Map<String, String> maps);

    @GET("/rest/dealer/device/type/support")
    Observable<DevTypeBean> getDeviceTypeSupport(@QueryMap Map<String, Object> params);

    @GET("/rest/dealer/device/recharge/type/support")
    Observable<CardTypeBean> getRechargeTypeSupport(@QueryMap Map<String, Object> params);

    @GET("/rest/dealer/recharge/card")
    Observable<CardInfoBean> getRechargeCard(@QueryMap Map<String, Object> params);

    @GET("/rest/dealer/recharge/card/list")
    Observable<BaseBean<List<CardRechargeJournal>>> getRechargeCardList(@QueryMap Map<String, Object> params);
    /**
     * Unlike getRechargeCardList, this takes String values, but both end up as query text in the
     * same way.
     */
    @GET("/rest/dealer/recharge/card/detail")
    Observable<BaseBean<CardRechargeJournalDetail>> getRechargeCardDetail(@QueryMap Map<String, String> params);

    @GET("/rest/dealer/recharge/card/static")
    Observable<BaseBean<CardStaticBean>> getRechargeCardStatic(@QueryMap Map<String, String> params);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/account/plan/create")
    Observable<BaseBean<String>> createPlan(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/rest/account/plan/edit")
    Observable<BaseBean<String>> editPlan(@Body RequestBody body);

    /**
     * The Accept header asks for JSON, and the result is parsed straight into CardSubmitInfo, the
     * type importDeviceList also returns.
     */
    @Headers("Accept:application/json")
    @PUT("/rest/dealer/device/recharge")
    Observable<CardSubmitInfo> submitRecharge(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    @Headers("Accept:application/json")
    @PUT("/rest/dealer/recharge/card/transfer")
    Observable<BaseBean<String>> transferRechargeCard(@Query("v") String v,@Query("lang") String lang, @Body RequestBody body);

    @GET("/rest/dealer/parent")
    @Headers("Content-Type: application/json; charset=utf-8")
    Observable<BaseBean<Map<String, Object>>> getDealerParent(@QueryMap HashMap<String, String> params, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/rest/report/task/list")
    Observable<BaseBean<List<ReportFormRecordBean>>> getReportTaskList(@QueryMap HashMap<String, String> params);

    /**
     * The relative path resolves under the base URL's path. A null taskId drops the reportTaskId
     * parameter entirely.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("rest/report/task/do/task")
    Observable<EmailTaskBean> getReportTask(@Query("reportTaskId") String taskId, @Query("lang") String lang);

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/rest/dealer/recharge/card/statistics")
    Observable<BaseBean<CardStatisticsBean>> getRechargeStatistics(@QueryMap HashMap<String, String> params, @Query("lang") String lang);

    @PUT("/rest/user/password/sub")
    Observable<BaseBean<String>> updateSubUserPassword(@Body RequestBody body, @Query("lang") String lang);

    /**
     * The relative path resolves under the base URL's path, unlike the slash-rooted paths around
     * it.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/report/task/add")
    Observable<EmailTaskBean> addReportTask(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/rest/device/online/mark")
    Observable<BaseBean<TravelDataStatusBean>> markDeviceOnline(@Body RequestBody body);

    /**
     * searchKey is percent-encoded into the content parameter. If it is null, the parameter
     * disappears and the server receives no search term.
     */
    @GET("rest/device/search/blend")
    Observable<List<SearchDeviceBean>> searchDevices(@Query("content") String searchKey);

    /**
     * The relative path resolves under the base URL's path, and the raw, buffered response must be
     * closed by the caller.
     */
    @POST("lang/sync/v2")
    Observable<ResponseBody> syncLanguage(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/app/device/list/trip/batch")
    Observable<BaseBean<List<HashMap<String, String>>>> getDeviceTripBatch(@Body RequestBody body);

    @POST("/rest/app/cost/save/batch/v1")
    Observable<BaseBean<String>> saveCostBatch(@Query("lang") String lang, @Body RequestBody body);

    @POST("/rest/instruction/send/with/response")
    Observable<InstructionResultBean> sendInstructionWithResponse(@Query("lang") String lang, @Body RequestBody body);

    @POST("/rest/app/enterprise/home/statistics/alarm/setting/v1")
    Observable<BaseBean<String>> saveOrgUserConfig(@Body RequestBody body);

    /**
     * The address comes entirely from url, and the Content-Type header is sent even though the GET
     * has no body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET
    Observable<BaseBean<List<InformationSettingBean>>> fetchInformationSettings(@Url String url);

    @PUT("/rest/device/batch")
    Observable<BaseBean<String>> updateDevicesInfoBatch(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    @Headers("Accept:application/json")
    @PUT("/rest/dealer/device/import/list")
    Observable<CardSubmitInfo> importDeviceList(@Query("v") String v, @Query("lang") String lang, @Body RequestBody body);

    /**
     * type fills the path segment, while the body and params travel separately in the same POST.
     */
    @POST("/rest/device/batch/check/{type}")
    Observable<BaseBean<ImeiCheckResultBean>> checkImeiBatch(@Body RequestBody body,
                                                      @Path("type") String type,
                                                      @QueryMap Map<String, String> params);

    /**
     * The imei is percent-encoded into the path segment; a null imei throws while the request is
     * being built.
     */
    @DELETE("/rest/device/delete/pretend/{imei}")
    Observable<BaseBean<String>> deletePretendDevice(@Path("imei") String imei);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/location/detail/batch")
    Observable<BaseBean<List<DeviceAddressInfoBean>>> getLocationDetailsBatch(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("rest/device/mileage/batch")
    Observable<BaseBean<List<DeviceMileageInfoBean>>> getDeviceMileageBatch(@Body RequestBody body);

    /**
     * The imei fills the path, and the entries in params form the query string.
     */
    @GET("/rest/app/track/export/{imei}")
    Observable<BaseBean<String>> exportTrack(@Path("imei") String imei, @QueryMap Map<String, String> params);

    @GET("/rest/app/google/streetview/check")
    Observable<BaseBean<String>> checkStreetView(@QueryMap Map<String, String> params);

    /**
     * Each query value may be null, in which case that parameter is omitted.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/rest/customize/poi/app")
    Observable<BaseBean<List<PoiBean>>> getPoiList(@Query("mapType") String mapType, @Query("accountId") String accountId);

    @GET
    Observable<AccountStoresBean> getAccountStoresInfo(@Url String url);

    /**
     * The result is a raw, fully buffered body that the caller must parse and close.
     */
    @POST("/rest/device/status/list")
    Observable<ResponseBody> getVehicleStatusList(@Query("lang") String lang, @Body RequestBody body);

    /**
     * The result is a raw, fully buffered body. Each map entry becomes a query parameter, and null
     * values throw.
     */
    @GET("/rest/device/address")
    Observable<ResponseBody> getDeviceAddress(@QueryMap Map<String, String> params);
}
