/*
 * Wraps the app's device, account and dealer network calls. Each method builds a request from a
 * query map, a Gson JSON body or a hand-built URL, subscribes through RetrofitClient's service,
 * and reports to a caller-supplied listener. Device-list responses arrive as raw JSON and become
 * lists of string maps through ConvertUtils. handleServerData then renames server field names to
 * local keys, using the parallel strFieldKeys/strFieldValues tables that getConfigData fills in
 * the constructor, and handleDeviceList adds a localized statusLabel to each row. What a caller
 * receives on error differs by method: an empty list, null, a -1 code, or no callback at all.
 */
package com.ww.track.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wanway.utils.common.Acache;
import com.ww.appcore.bean.AccountInfoBean;
import com.ww.appcore.bean.AccountLoginBean;
import com.ww.appcore.bean.AccountStoresBean;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.CardStatisticsBean;
import com.ww.appcore.bean.DevListCount;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.GroupBean;
import com.ww.appcore.bean.PoiBean;
import com.ww.appcore.bean.RenewalInfoBean;
import com.ww.appcore.net.callback.OnHttpResultListener;
import com.ww.appcore.net.callback.OnHttpResultListenerV2;
import com.ww.track.R;
import com.ww.track.bean.SelectAccountInfoBean;
import com.ww.track.utils.CommonUtils;
import com.ww.track.utils.ConvertUtils;
import com.ww.track.utils.personalutils.PersonalizeUtils;
import com.ww.tracknew.utils.AccountSelectionManager;
import com.ww.tracknew.utils.AppResUtils;

import app.network.BaseSubscriber;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Logger;

/**
 * 设备列表
 *
 */
public class VehicleListModel extends BaseModel {

    /**
     * Fills the field-mapping tables at construction, so any handleServerData call has them ready;
     * handleServerData also reloads them if they are still null.
     */
    public VehicleListModel(Context context) {
        super(context);
        getConfigData();
    }

    //个人用户获取设备列表,imei添加方式
    public void getImeiLoginData(String imei, OnHttpResultListener onHttpResultListener) {
        // The map type from CommonUtils sets both the mapType query value and the language: 1
        // selects "zh" and any other value "en". For example, a map type of 2 sends mapType=2 and
        // lang=en.
        int mapType = CommonUtils.getMapType();
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("mapType", mapType + "");
        // The flag is sent as the literal string "false", so this realtime request asks the server
        // to leave address lookup out.
        map.put("isNeedAddress", "false");
        map.put("lang", mapType == 1 ? "zh" : "en");

        // The second ProgressSubscriber argument is the same flag the list methods pass as
        // showProgress; false here means this lookup runs without a loading indicator.
        RetrofitClient.getService().getRealtimeLocation(map)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<DeviceDetailBean>(context, false) {
                    @Override
                    public void onResult(DeviceDetailBean bean) {
                        if (bean != null) {
                            // handleImeiData turns the one device into a single-row list with a
                            // statusLabel. The listener fires only when that list is non-empty and
                            // a listener was given, so a null bean produces no callback.
                            List<Map<String, String>> list = handleImeiData(bean);
                            if (list != null && list.size() != 0 && onHttpResultListener != null) {
                                onHttpResultListener.onResult(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failures are only logged; the listener is never called on this path.
                        Logger.error("getDeviceInfo ==>" + error);
                    }
                });
    }


    /**
     * Account信息
     *
     * @param accountId 账号ID
     */
    public void getAccountInfo(int accountId, OnHttpResultListener onHttpResultListener) {
        // The account id is concatenated into the path, and the result goes through
        // CommonUtils.getNoCacheURL before the typed fetch.
        String url = CommonUtils.getNoCacheURL("/rest/account?id=" + accountId);
        RetrofitClient.getService().fetchAccountInfo(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<AccountInfoBean>() {
                    @Override
                    public void onResult(AccountInfoBean bean) {
                        try {
                            if (bean != null) {
                                // On code 0 the fetched account becomes the selected account in
                                // the shared AccountSelectionManager. It is built from the bean's
                                // id, user name and type, and this happens before the listener is
                                // told, so a listener reading the selection sees the new account.
                                if(bean.getResultBean() != null && bean.getResultBean().getCode() == 0){
                                    AccountSelectionManager.getSharedInstance().setSelectedAccount(new SelectAccountInfoBean(bean.getAccountId(), bean.getUserName(), bean.getType()));
                                }
                                // The listener receives the whole bean, but only on code 0. Any
                                // exception thrown in either step is caught and printed, and the
                                // listener is then skipped.
                                if (bean.getResultBean().getCode() == 0 && onHttpResultListener != null) {
                                    onHttpResultListener.onResult(bean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failures are only logged; no callback reaches the listener.
                        Logger.error("getVehicleListError:" + error);
                    }
                });

    }

    /**
     * 下级账号信息
     *
     * @param accountId 上级账号ID
     */
    public void getStoresData(int accountId, OnHttpResultListener onHttpResultListener) {
        // Asks for the account subtree under parentId. This ProgressSubscriber uses the
        // one-argument constructor, unlike the others in this class that pass an explicit display
        // flag.
        String url = CommonUtils.getNoCacheURL("/rest/account/subtree?parentId=" + accountId);
        RetrofitClient.getService().getAccountStoresInfo(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<AccountStoresBean>(context) {
                    @Override
                    public void onResult(AccountStoresBean bean) {
                        try {
                            if (onHttpResultListener != null) {
                                // The bean is forwarded as received, with no code or null check,
                                // so error responses reach the listener too.
                                onHttpResultListener.onResult(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failures are logged only; the listener is not called.
                        Logger.error("getStoresError:" + error);
                    }
                });

    }

    /**
     * The caller supplies the whole query map. The language is read from Acache under "language"
     * and passed to the service as a separate argument.
     */
    public void getCardStatistics(HashMap<String,String> map, OnHttpResultListener<CardStatisticsBean> onHttpResultListener) {
        String language = Acache.get().getLanguage("language");
        RetrofitClient.getService().getRechargeStatistics(map,language)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<BaseBean<CardStatisticsBean>>(context, false) {
                    @Override
                    public void onResult(BaseBean<CardStatisticsBean> bean) {
                        try {
                            // Only the data payload is delivered, and only when the code is 0 and
                            // the data is non-null. A null bean ends in the catch block, so
                            // nothing is delivered.
                            if (onHttpResultListener != null && bean.getCode() ==0) {
                                if (bean.getData() !=null){
                                    onHttpResultListener.onResult(bean.getData());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("getStoresError:" + error);
                    }
                });

    }

    /**
     * The map is serialized with Gson and posted as an application/json UTF-8 body, alongside the
     * language from Acache.
     */
    public void saveDealerInfo(Map<String, Object> queryMap, OnHttpResultListenerV2<BaseBean<String>> onHttpResultListener) {
        String language = Acache.get().getLanguage("language");
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        String json = new Gson().toJson(queryMap);
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitClient.getService().updateAccountInfo(body,language)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<BaseBean<String>>(context, false) {
                    @Override
                    public void onResult(BaseBean<String> bean) {
                        // Callback shape is (code, bean, message). On code 0 the message is null.
                        // On any other code the server's result text becomes the message. A null
                        // bean gives code -1 with an empty message. The listener is not
                        // null-checked here, so callers must pass one.
                        if(bean != null){
                            if(bean.getCode() == 0){
                                onHttpResultListener.onResult(bean.getCode(), bean, null);
                            }else{
                                onHttpResultListener.onResult(bean.getCode(), bean, bean.getResult());
                            }
                        }else {
                            onHttpResultListener.onResult(-1, null, "");
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // Transport failures also reach the listener, as code -1 carrying the
                        // error text, and are logged as well.
                        onHttpResultListener.onResult(-1, null, error);
                        Logger.error("getStoresError:" + error);
                    }
                });
    }

    /**
     * Uses the same (code, bean, message) callback rules as saveDealerInfo. It reads the account
     * client record through getAccountClient with the caller's query map, and the data arrives as
     * a generic string-to-object map.
     */
    public void getDealerInfo(HashMap<String,String> queryMap, OnHttpResultListenerV2<BaseBean<Map<String, Object>>> onHttpResultListener) {
        String language = Acache.get().getLanguage("language");
        RetrofitClient.getService().getAccountClient(queryMap,language)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<BaseBean<Map<String, Object>>>(context, false) {
                    @Override
                    public void onResult(BaseBean<Map<String, Object>> bean) {
                        if(bean != null){
                            if(bean.getCode() == 0){
                                onHttpResultListener.onResult(bean.getCode(), bean, null);
                            }else{
                                onHttpResultListener.onResult(bean.getCode(), bean, bean.getResult());
                            }
                        }else {
                            onHttpResultListener.onResult(-1, null, "");
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        onHttpResultListener.onResult(-1, null, error);
                        Logger.error("getStoresError:" + error);
                    }
                });
    }

    /**
     * 设备列表
     *
     * @param showProgress 是否显示加载圈
     */
    public void getVehicleList(boolean showProgress, int pageSize, int page, int id, int status, int expiredDays, OnHttpResultListener onHttpResultListener) {
        // The URL is assembled by hand with mapType fixed at 1. For example, pageSize 20, page 1,
        // id 5 and status 0 give
        // "/rest/app/device/page?mapType=1&lang=…&pageSize=20&currentPage=1&accountId=5&online=0".
        String temp = "/rest/app/device/page?mapType=1&lang=" + Acache.get().getLanguage("language") + "&pageSize=" + pageSize + "&currentPage=" + page + "&accountId=" + id + "&online=" + status;
        // leaveDays is appended only for a non-zero expiredDays, so 0 means no expiry filter; 30
        // adds "&leaveDays=30".
        if (expiredDays != 0) {
            temp = temp + "&leaveDays=" + expiredDays;
        }
        String url = CommonUtils.getNoCacheURL(temp);

        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, showProgress) {
                    @Override
                    public void onResult(ResponseBody bean) {
                        try {
                            // The body is read once as a raw string and parsed by hand, because
                            // the payload is a wrapper object rather than a typed bean.
                            String json = bean.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // Success requires a "resultStatusBean" object whose code is 0; the
                            // rows sit under "data". Any other shape gives the listener an empty
                            // list.
                            if (jsonObject.has("resultStatusBean") && jsonObject.getJSONObject("resultStatusBean").getInt("code") == 0) {
                                JSONArray mArray = jsonObject.getJSONArray("data");
                                // ConvertUtils turns each JSON object in the array into a flat
                                // string map. A null result from it is treated the same as no
                                // data.
                                List<Map<String, String>> list = ConvertUtils.jsonArrayToListMap(mArray);
                                if (list != null) {
                                    // handleServerData returns an empty list when no row maps, and
                                    // that list is passed straight to the listener.
                                    List<Map<String, String>> listtemp = handleServerData(list, true);
                                    onHttpResultListener.onResult(listtemp);
                                } else {
                                    onHttpResultListener.onResult(new ArrayList<>());
                                }
                            } else {
                                onHttpResultListener.onResult(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse and read errors also end in an empty list. Together with
                            // onFailure, this means every failure this method handles gives the
                            // listener an empty list rather than null.
                            onHttpResultListener.onResult(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("listPage:" + error);
                        // Network failures are reported as an empty list, so callers cannot tell
                        // them apart from an account with no devices.
                        onHttpResultListener.onResult(new ArrayList<>());
                    }
                });
    }

    /**
     * 全选联动--根据不同条件获取 全部imei
     *
     * @param accountId
     * @param online
     * @param leaveDays
     * @param content
     * @param onHttpResultListener
     */
    public void getSelectAllDeviceImei(int accountId, int online, int leaveDays, String content, OnHttpResultListener<List<String>> onHttpResultListener) {
        // Every filter value is sent as a string. leaveDays is always sent, even when 0, unlike
        // getVehicleList, which omits it for 0. content is added only when it is non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("accountId", accountId + "");
        map.put("online", online + "");
        map.put("leaveDays", leaveDays + "");
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content + "");
        }
        String lang = Acache.get().getLanguage("language");
        RetrofitClient.getService().getImeiList(lang, map)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<BaseBean<List<String>>>(context, true) {
                    @Override
                    public void onResult(BaseBean<List<String>> bean) {
                        // Only code 0 delivers the data, which may itself be null. Other codes and
                        // failures produce no callback.
                        if (bean != null && bean.getCode() == 0) {
                            onHttpResultListener.onResult(bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("listPage:" + error);
                    }
                });
    }

    /**
     * 设备列表下方续费多久弹框
     * @param onHttpResultListener
     */
    public void getRenewalTips(OnHttpResultListener<RenewalInfoBean> onHttpResultListener) {
        // The query map is sent empty; only the language from Acache varies between calls.
        HashMap<String, String> map = new HashMap<>();
        String lang = Acache.get().getLanguage("language");
        RetrofitClient.getService().getRenewalTips(lang, map)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<BaseBean<RenewalInfoBean>>(context, false) {
                    @Override
                    public void onResult(BaseBean<RenewalInfoBean> bean) {
                        // The data is forwarded without a code check. Because the failure path
                        // sends null, the listener must accept null.
                        onHttpResultListener.onResult(bean.getData());
                    }

                    @Override
                    public void onFailure(String error) {
                        onHttpResultListener.onResult(null);
                        Logger.error("listPage:" + error);
                    }
                });
    }

    /**
     * 获取组织下所有用户的信息
     *
     * @param organizationId
     * @param currentPage
     * @param pageSize
     * @param onHttpResultListener
     */
    public void getOrgLoginAccountList(String organizationId, String currentPage, String pageSize, OnHttpResultListenerV2<BaseBean<List<AccountLoginBean>>> onHttpResultListener) {
        // "v" is the current time in whole seconds; for example, 12345678 ms becomes "12345". The
        // remaining entries are the paging values and organization id, passed through unchanged as
        // strings.
        String language = Acache.get().getLanguage("language");
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("v", (new Date().getTime() / 1000) + "");
        queryMap.put("pageSize", pageSize);
        queryMap.put("currentPage", currentPage);
        queryMap.put("organizationId", organizationId);
        // These schedulers are set directly instead of through contextTransformer, so the result
        // is observed on the Android main thread.
        queryMap.put("lang", language);
        // Schedulers are set directly and a BaseSubscriber is used, so no progress dialog is shown
        // for this call.
        RetrofitClient.getService().getAccountUsers(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<List<AccountLoginBean>>>() {
                    @Override
                    public void onResult(BaseBean<List<AccountLoginBean>> bean) {
                        if(bean != null){
                            // Unlike saveDealerInfo, the server's result text is passed as the
                            // message for every code, including 0.
                            onHttpResultListener.onResult(bean.getCode(), bean, bean.getResult());
                        }else {
                            onHttpResultListener.onResult(-1, null, "");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error(error);
                        // Failures reach the listener as code -1 with the error text, after being
                        // logged.
                        onHttpResultListener.onResult(-1, null, error);
                    }
                });
    }

    /**
     * 密码重置
     *
     * @param userName
     * @param onHttpResultListener
     */
    public void pwdReset(String userName, OnHttpResultListenerV2<BaseBean<String>> onHttpResultListener) {
        String language = Acache.get().getLanguage("language");
        Map<String, String> queryMap = new HashMap<>();
        // Seconds-based "v" value, computed the same way as in getOrgLoginAccountList.
        queryMap.put("v", (new Date().getTime() / 1000) + "");
        // The userName argument is sent under the "userId" key.
        queryMap.put("userId", userName);
        RetrofitClient.getService().resetPassword(queryMap, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>() {
                    @Override
                    public void onResult(BaseBean<String> bean) {
                        if(bean != null){
                            onHttpResultListener.onResult(bean.getCode(), bean, bean.getResult());
                        }else {
                            // A null bean is reported as code -1 with the localized rs10157 string
                            // as the message, rather than an empty string.
                            onHttpResultListener.onResult(-1, null, AppResUtils.getString(R.string.rs10157));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error(error);
                        // Transport errors give code -1 with the raw error text.
                        onHttpResultListener.onResult(-1, null, error);
                    }
                });
    }

    /**
     * 设备列表 根据 imei获取新状态
     *
     * @param list
     */
    public void getVehicleStatusList(List<String> list, OnHttpResultListener<List<Map<String, String>>> onHttpResultListener) {
        // The imei list goes into a JSON body under "imeiSet" and is serialized with Gson; the
        // language travels as a separate argument.
        HashMap<String, Object> params = new HashMap<>();
        params.put("imeiSet", list);
        String lang = Acache.get().getLanguage("language");
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitClient.getService().getVehicleStatusList(lang, body)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, false) {
                    @Override
                    public void onResult(ResponseBody bean) {
                        try {
                            String json = bean.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // Uses the same success rule as getVehicleList: resultStatusBean.code
                            // must be 0, with rows under "data".
                            if (jsonObject.has("resultStatusBean") && jsonObject.getJSONObject("resultStatusBean").getInt("code") == 0) {
                                JSONArray mArray = jsonObject.getJSONArray("data");
                                List<Map<String, String>> listtemp = ConvertUtils.jsonArrayToListMap(mArray);
                                if (listtemp != null) {
                                    // Rows go through handleServerData, so the listener gets rows
                                    // with local keys and a statusLabel.
                                    List<Map<String, String>> listItem = handleServerData(listtemp, true);
                                    onHttpResultListener.onResult(listItem);
                                } else {
                                    onHttpResultListener.onResult(new ArrayList<>());
                                }
                            } else {
                                onHttpResultListener.onResult(new ArrayList<>());
                            }
                            hasEntered1 = true;
                        } catch (Exception e) {
                            // Exceptions are only printed. Unlike getVehicleList, no empty list is
                            // sent here, and onFailure sends nothing either, so the listener may
                            // never be called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("listPage:" + error);
                    }
                });
    }

    /**
     * IchApp 设备列表
     *
     * @param showProgress 是否显示加载圈
     */
    public void getVehicleListIchapp(int id, final OnHttpResultListener onHttpResultListener, boolean showProgress) {
        // This endpoint returns a bare JSON array rather than a resultStatusBean wrapper, so the
        // body is parsed directly as a JSONArray.
        String url = CommonUtils.getNoCacheURL("rest/device/status/list?mapType=1&lang=" + Acache.get().getLanguage("language") + "&accountId=" + id);

        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, showProgress) {
                    @Override
                    public void onResult(ResponseBody bean) {
                        try {
                            String json = bean.string();
                            JSONArray jsonArray = new JSONArray(json);
                            List<Map<String, String>> list = ConvertUtils.jsonArrayToListMap(jsonArray);
                            if (list != null) {
                                List<Map<String, String>> listitem = handleServerData(list, true);
                                // Mapped rows are delivered; a null conversion result gives an
                                // empty list instead.
                                onHttpResultListener.onResult(listitem);
                            } else {
                                onHttpResultListener.onResult(new ArrayList<>());
                            }
                            hasEntered1 = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors and network failures both end in an empty list, so the
                            // listener is called on every path of this method.
                            onHttpResultListener.onResult(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("listPage:" + error);
                        onHttpResultListener.onResult(new ArrayList<>());
                    }
                });
    }

    /**
     * 设备分组
     */
    public void getGroupList(int id, OnHttpResultListener<List<GroupBean>> onHttpResultListener) {
        // Group lookup, with the account passed as "id" and mapType fixed at 1.
        String groupUrl = CommonUtils.getNoCacheURL("rest/device/group?mapType=1&lang=" + Acache.get().getLanguage("language") + "&id=" + id);
        RetrofitClient.getService().fetchRawUrl(groupUrl)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, false) {
                    @Override
                    public void onResult(ResponseBody bean) {
                        // The list is created before the try, so partial results survive. If entry
                        // 3 of 5 lacks "groupName", the two groups already added are still
                        // delivered.
                        List<GroupBean> listGroup = new ArrayList<>();
                        try {
                            String json = bean.string();
                            JSONObject jsonObject = new JSONObject(json);

                            //  获取集合
                            if (jsonObject.has("deviceGroupBeans")) {
                                // Groups sit under "deviceGroupBeans", and each entry must have
                                // string "groupId" and "groupName" fields.
                                JSONArray jsonArray = jsonObject.getJSONArray("deviceGroupBeans");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsObject = jsonArray.getJSONObject(i);
                                    listGroup.add(new GroupBean(jsObject.getString("groupId"), jsObject.getString("groupName")));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener is always called after parsing: with an empty list if the
                        // key is missing or parsing failed at the first entry.
                        onHttpResultListener.onResult(listGroup);
                    }

                    @Override
                    public void onFailure(String error) {
                        onHttpResultListener.onResult(new ArrayList<>());
                        Logger.error("listPage:" + error);
                    }
                });
    }


    /**
     * 设备Count数
     *
     * @param showProgress 是否显示加载圈
     */
    public void getListCount(boolean showProgress, int id, OnHttpResultListener onHttpResultListener) {
        // The count endpoint is typed as DevListCount, so no manual JSON handling is needed.
        String url = CommonUtils.getNoCacheURL("/rest/app/device/count?mapType=1&accountId=" + id);

        RetrofitClient.getService().fetchDeviceListCount(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<DevListCount>(context, showProgress) {
                    @Override
                    public void onResult(DevListCount bean) {
                        // A null bean or a missing listener produces no callback; failures are
                        // only logged.
                        if (bean != null) {
                            try {
                                if (onHttpResultListener != null) {
                                    onHttpResultListener.onResult(bean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("countError:" + error);
                    }
                });
    }

    /**
     * 设备列表右上角搜索框
     *
     * @param content
     * @param onHttpResultListener
     */
    public void getSearchList(String content, int id, boolean showProgress, OnHttpResultListener onHttpResultListener) {
        // The search text is concatenated straight into the query string built here, together with
        // the account id.
        String url = CommonUtils.getNoCacheURL("/rest/device/search/device?mapType=1&accountId=" + id + "&content=" + content);

        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, showProgress) {
                    @Override
                    public void onResult(ResponseBody bean) {
                        try {
                            // The response is a bare JSON array string, converted directly to
                            // string maps.
                            List<Map<String, String>> list = ConvertUtils.jsonArrayStrToListMap(bean.string());

                            // An empty result gives no callback here, unlike getIchacheSearchList,
                            // which sends an empty list.
                            if (list != null && list.size() > 0 && onHttpResultListener != null) {
                                List<Map<String, String>> listitem = handleServerData(list, true);
                                onHttpResultListener.onResult(listitem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("getVehicleListError:" + error);
                    }
                });
    }


    /**
     * 设备列表右上角搜索框IChApp
     *
     * @param onHttpResultListener
     */
    public void getIchacheSearchList(String content, int id, boolean showProgress, OnHttpResultListener onHttpResultListener) {
        // Differs from getSearchList by sending the account as "id" rather than "accountId".
        String url = CommonUtils.getNoCacheURL("/rest/device/search/device?mapType=1&id=" + id + "&content=" + content);

        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, showProgress) {
                    @Override
                    public void onResult(ResponseBody bean) {
                        try {
                            List<Map<String, String>> list = ConvertUtils.jsonArrayStrToListMap(bean.string());

                            if (list != null && list.size() > 0 && onHttpResultListener != null) {
                                List<Map<String, String>> listitem = handleServerData(list, true);
                                onHttpResultListener.onResult(listitem);
                            } else {
                                // An empty or null result is reported as an empty list, so the
                                // listener is called on every path.
                                onHttpResultListener.onResult(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onHttpResultListener.onResult(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("getVehicleListError:" + error);
                        onHttpResultListener.onResult(new ArrayList<>());
                    }
                });
    }

    /**
     * 地图下设备列表数据(去除已过期设备)
     *
     * @param onHttpResultListener
     */
    public void getMapListData(int id, OnHttpResultListener onHttpResultListener) {
        // The map type comes from CommonUtils rather than being fixed at 1.
        String url = CommonUtils.getNoCacheURL("/rest/device/status/list?mapType=" + CommonUtils.getMapType() + "&accountId=" + id);
        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody bean) {
                        try {
                            List<Map<String, String>> list = ConvertUtils.jsonArrayStrToListMap(bean.string());
                            if (list != null && list.size() > 0 && onHttpResultListener != null) {
                                List<Map<String, String>> listHandle = handleServerData(list, false);
                                //查询当前用户车辆绑定类型
                                int band_account_type = Acache.get().getInt("band_account_type");
                                // The mapped rows are copied into a new list, keeping only devices
                                // that still have service.
                                List<Map<String, String>> listitem = new ArrayList<>();
                                for (int i = 0; i < listHandle.size(); i++) {
                                    Map<String, String> map = listHandle.get(i);
                                    //未到期的设备才显示
                                    if (!TextUtils.equals(map.get("isNeedPay"), "1")) {
                                        listitem.add(map);
                                    }
                                }
                                // Called only when the server returned at least one row; an empty
                                // server list gives no callback.
                                onHttpResultListener.onResult(listitem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("getVehicleListError:" + error);
                    }
                });
    }


    /**
     * 地图路线总览
     * @param id
     * @param onHttpResultListener
     */
    public void getVehicleAllListData(String id, OnHttpResultListener<List<Map<String, String>>> onHttpResultListener) {
        // Hits the same status-list endpoint as getMapListData but takes the id as a String.
        String url = CommonUtils.getNoCacheURL("/rest/device/status/list?mapType=" + CommonUtils.getMapType() + "&accountId=" + id);
        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody bean) {
                        List<Map<String, String>> list = null;
                        try {
                            String json = bean.string();
                            Gson gson = new Gson();
                            // The TypeToken's anonymous subclass keeps the full generic type, so
                            // Gson builds List<Map<String, String>> instead of raw maps.
                            Type type = new TypeToken<List<Map<String, String>>>() {
                            }.getType();
                            // Rows keep the server's own key names: no handleServerData mapping
                            // and no statusLabel are applied.
                            list = gson.fromJson(json,type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener is always called, with null when reading or parsing the
                        // body failed.
                        onHttpResultListener.onResult(list);
                    }

                    @Override
                    public void onFailure(String error) {
                        // Network failures also give null after logging.
                        Logger.error("getVehicleListError:" + error);
                        onHttpResultListener.onResult(null);
                    }
                });
    }

    /**
     * 获取经纬度集合
     *
     * @param accountId
     * @param deviceIdSet
     * @param onHttpResultListener
     */
    public void getPoiList(String accountId, String deviceIdSet, OnHttpResultListener<List<PoiBean>> onHttpResultListener) {
        // Both ids are passed through to the service as given.
        RetrofitClient.getService().getPoiList(accountId, deviceIdSet)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<BaseBean<List<PoiBean>>>() {

                    @Override
                    public void onResult(BaseBean<List<PoiBean>> bean) {
                        // The data is forwarded without a code check. On failure the listener gets
                        // null, so it must accept null.
                        onHttpResultListener.onResult(bean.getData());
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("getVehicleListError:" + error);
                        onHttpResultListener.onResult(null);
                    }
                });
    }

    /**
     * 车辆列表和地图标记弹窗中的地址获取
     *
     * @param imei
     * @param onHttpResultListener
     */
    public void getVehicleAddress(String imei, OnHttpResultListener onHttpResultListener) {
        // Address lookup keyed by imei plus the language from Acache.
        String lang = Acache.get().getLanguage("language");
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("lang", lang);
        RetrofitClient.getService().getDeviceAddress(params)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<ResponseBody>(context, false) {
                    @Override
                    public void onResult(ResponseBody responseBody) {
                        // A callback happens only for a non-empty "gpsAddress" value. A null or
                        // empty body, a missing field, an empty value or a parse error all leave
                        // the listener uncalled.
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                // The full response JSON is written to the error log before
                                // parsing.
                                Logger.error("接口详情----:" + json);
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (jsonObject.has("gpsAddress")) {
                                        String gpsAddress = jsonObject.getString("gpsAddress");
                                        if (!TextUtils.isEmpty(gpsAddress)) {
                                            if (onHttpResultListener != null) {
                                                onHttpResultListener.onResult(gpsAddress);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.error("getDeviceInfo ==>" + error);
                    }
                });
    }


    /**
     * Each string in the array is split on commas: index 0 becomes the local key and index 1 the
     * server key. An entry "a,b" gives strFieldKeys[i]="a" and strFieldValues[i]="b". Text after a
     * second comma is ignored, and an entry with no comma throws ArrayIndexOutOfBoundsException.
     */
    public void getConfigData() {
        String[] fieldMapper = getResources().getStringArray(R.array.fieldMapper);
        // When the personalize app type is 1, the device_ichapp array replaces fieldMapper
        // entirely, so the whole mapping changes for that app type.
        int ichappType = PersonalizeUtils.Companion.getInstance().getIchacheAppType();
        if (ichappType == 1) {
            fieldMapper = getResources().getStringArray(R.array.device_ichapp);
        }
        // Both arrays are reallocated on every call and kept the same length, so index i in one
        // always pairs with index i in the other.
        strFieldKeys = new String[fieldMapper.length];
        strFieldValues = new String[fieldMapper.length];
        for (int i = 0; i < fieldMapper.length; i++) {
            String strTemp = fieldMapper[i];
            String[] stkTemp = strTemp.split(",");
            strFieldKeys[i] = stkTemp[0];
            strFieldValues[i] = stkTemp[1];
        }
    }

    /**
     * Parallel mapping tables: strFieldKeys[i] is the local key and strFieldValues[i] the server
     * key it replaces. They are public and can be changed from outside this class.
     */
    public String[] strFieldKeys;
    public String[] strFieldValues;
    private boolean hasEntered1 = false;
    private boolean hasEntered = false;


    //数据 处理服务器数据
    public List<Map<String, String>> handleServerData(List<Map<String, String>> servlist, boolean show) {
        // Reloads the tables only if either one is still null.
        if (strFieldKeys == null || strFieldValues == null) {
            getConfigData();
        }
        List<Map<String, String>> keepList = new ArrayList<>();
        // Builds a new map for each server row. Each server key is looked up in strFieldValues; on
        // a match its value is stored under the paired local key, and unmatched keys are dropped.
        // Only the first matching index is used because of the break. For example, tables keys
        // ["imei","name"] and values ["imei","deviceName"] turn {deviceName:"A", foo:"x"} into
        // {name:"A"}.
        for (Map<String, String> mapFrom : servlist) {
            Map<String, String> mapTo = new HashMap<>();
            for (String key : mapFrom.keySet()) {
                for (int j = 0; j < strFieldKeys.length; j++) {
                    if (strFieldValues[j].equals(key)) {
                        mapTo.put(strFieldKeys[j], mapFrom.get(key));
                        break;
                    }
                }
            }
            // Rows in which no field matched are dropped entirely rather than kept as empty maps.
            if (mapTo.size() > 0) {
                keepList.add(mapTo);
            }
        }
        // An empty or fully filtered input returns the empty list here instead of going through
        // handleDeviceList.
        if (keepList.size() > 0) {
            // handleDeviceList adds labels to these maps in place and returns the same list
            // object.
            return handleDeviceList(keepList, show);
        } else {
            return keepList;
        }
    }

    //处理Imei设备
    public List<Map<String, String>> handleImeiData(DeviceDetailBean bean) {
        // Builds the single row directly under local key names, without going through the mapping
        // tables.
        Map<String, String> gpsMap = new HashMap<String, String>();
        gpsMap.put("imei", bean.getImei());
        gpsMap.put("name", bean.getName());
        if (bean.getDeviceStatusBean() != null) {
            gpsMap.put("status", bean.getDeviceStatusBean().getStatus() + "");
            gpsMap.put("lat", bean.getDeviceStatusBean().getLat());
            gpsMap.put("lng", bean.getDeviceStatusBean().getLng());
            gpsMap.put("course", bean.getDeviceStatusBean().getCourse() + "");
            gpsMap.put("speed", bean.getDeviceStatusBean().getSpeed() + "");
            gpsMap.put("statusTime", bean.getDeviceStatusBean().getStatusTime() + "");
        } else {
            // With no status bean the device is marked status "20", which handleDeviceList labels
            // vehicle_not_enable.
            gpsMap.put("status", "20");
        }
        //未续费
        if (TextUtils.equals("1", bean.getIsNeedPay())) {
            gpsMap.put("isNeedPay", "1");
            gpsMap.put("status", "10");
        }
        gpsMap.put("iconType", bean.getIconId() + "");
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData.add(gpsMap);
        // The one-row list goes through handleDeviceList, so it gains a statusLabel just like rows
        // from the list endpoints.
        return handleDeviceList(listData, true);
    }

    /**
     * 处理设备列表数据
     *
     * @param listData     设备需处理的数据
     */
    public List<Map<String, String>> handleDeviceList(List<Map<String, String>> listData, boolean renewDisplay) {
        // Every row must carry a parseable integer "status", otherwise Integer.parseInt throws and
        // the whole call fails. Each map is changed in place by adding "statusLabel".
        for (Map<String, String> map : listData) {
            int status = Integer.parseInt(map.get("status"));
            // Only statuses 0, 1, 2, 10, 20 and 30 receive a label; any other integer leaves the
            // row without "statusLabel".
            switch (status) {
                case 0:
                    map.put("statusLabel", CommonUtils.getString(context, R.string.vehicle_static));
                    break;
                case 1:
                    // A moving device shows its speed after the localized text; for example, speed
                    // "45" gives the moving text followed by " 45km/h".
                    map.put("statusLabel", CommonUtils.getString(context, R.string.vehicle_moving) + " " + map.get("speed") + "km/h");
                    break;
                case 2:
                    map.put("statusLabel", CommonUtils.getString(context, R.string.vehicle_dormancy));
                    break;
                case 10:
                    map.put("statusLabel", CommonUtils.getString(context, R.string.vehicle_off_net));
                    break;
                case 20:
                    map.put("statusLabel", CommonUtils.getString(context, R.string.vehicle_not_enable));
                    break;
                case 30:
                    map.put("statusLabel", CommonUtils.getString(context, R.string.vehicle_expired));
                    break;
            }
        }
        // Returns the caller's own list, now carrying the labels, rather than a copy.
        return listData;
    }

}
