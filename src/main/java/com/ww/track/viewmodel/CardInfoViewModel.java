/*
 * Recharge-card, device-type, account-tree and transfer requests go out through RetrofitClient,
 * run on the io scheduler and come back on the Android main thread, where each result is published
 * into its own MutableLiveData field. Each request reads the language from Acache and sends it
 * along with the call, and most also send the current time in seconds. While a request runs, the
 * shared isLoading flag is set to true, and both the success and failure callbacks set it back to
 * false. Failures are logged, and the write-style calls also show them as a toast. Two helpers
 * that need no network map an account's role to the account types it may choose and decide whether
 * a type shows the card-type picker.
 */
package com.ww.track.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.wanway.utils.common.Acache;
import com.ww.appcore.bean.AccountInfoBean;
import com.ww.appcore.bean.AccountLoginBean;
import com.ww.appcore.bean.AccountStoresBean;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.CardInfoBean;
import com.ww.appcore.bean.CardRechargeJournal;
import com.ww.appcore.bean.CardSubmitInfo;
import com.ww.appcore.bean.CardTypeBean;
import com.ww.appcore.bean.DevAllBean;
import com.ww.appcore.bean.DevTypeBean;
import com.ww.appcore.bean.LiveDataBean;
import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import com.ww.track.App;
import com.ww.track.R;
import com.ww.track.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.Logger;
import util.ToastUtil;

/**
 * 充值卡相关信息
 */
public class CardInfoViewModel extends BaseViewModel {

    /**
     * Filled by both submitData and submitRenewData, so an observer cannot tell from the value
     * alone which of the two calls produced it.
     */
    public MutableLiveData<CardSubmitInfo> submitLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean<String>> transferCardLiveData = new MutableLiveData<>();
    public MutableLiveData<AccountInfoBean> createCustomerLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean<String>> transferCustomerLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean<String>> transferDevicesLiveData = new MutableLiveData<>();
    public MutableLiveData<DevAllBean> devAllLiveData = new MutableLiveData<>();
    public MutableLiveData<CardInfoBean> cardInfoLiveData = new MutableLiveData<>();
    /**
     * Carries the same CardInfoBean as cardInfoLiveData, paired with the extra object the caller
     * passed to getCardInfo.
     */
    public MutableLiveData<LiveDataBean<CardInfoBean>> cardInfoLiveDataMore = new MutableLiveData<>();
    public MutableLiveData<BaseBean<List<CardRechargeJournal>>> cardRechargeJournalLiveData = new MutableLiveData<>();
    public MutableLiveData<AccountStoresBean> accountStoresLiveData = new MutableLiveData<>();
    public MutableLiveData<CardTypeBean> cardTypeLiveData = new MutableLiveData<>();
    public MutableLiveData<DevTypeBean> devTypeLiveData = new MutableLiveData<>();
    public MutableLiveData<String> devAddress;
    /**
     * Shared by every request: each request method sets it to true synchronously, so it must be
     * called on the main thread, and the callbacks clear it with postValue. Overlapping requests
     * share one flag, so the first one to finish clears it.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public CardInfoViewModel(Application application) {
        super(application);
    }

    public void getCardInfo(String imei) {
        // Uses an empty string as the tag, so observers of cardInfoLiveDataMore still receive a
        // pair.
        getCardInfo(imei, "");
    }

    /**
     * The object o is not sent to the server; it is returned untouched next to the result so the
     * observer can match a response to the call that asked for it.
     */
    public void getCardInfo(String imei, Object o) {
        String language = Acache.get().getLanguage("language");
        isLoading.setValue(true);
        Map<String, Object> params = new HashMap<>();
        // Milliseconds are divided by 1000 to give whole seconds as a string, for example
        // 12,345,678 ms becomes "12345".
        params.put("v", new Date().getTime()/1000+"");
        params.put("accountId", imei);
        params.put("lang", language);
        RetrofitClient.getService().getRechargeCard(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CardInfoBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is handed to addDisposable from BaseViewModel; every request
                // below repeats this step.
                addDisposable(d);
            }

            @Override
            public void onResult(CardInfoBean data) {
                isLoading.postValue(false);
                // A null result is dropped without touching either LiveData, so observers keep the
                // previous card info.
                if(data != null){
                    cardInfoLiveData.setValue(data);
                    cardInfoLiveDataMore.setValue(new LiveDataBean<>(data, o));
                }
            }

            @Override
            public void onFailure(String e) {
                Logger.error( e );
                isLoading.postValue(false);
            }
        });
    }

    /**
     * All paging and time-range values are passed through as strings exactly as the caller gives
     * them, with no checks or defaults.
     */
    public void getCardChargeJournal(String accountId, String currentPage, String pageSize, String endTime, String startTime, String isTakeSub) {
        isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        Map<String, Object> params = new HashMap<>();
        params.put("v", new Date().getTime()/1000+"");
        params.put("accountId", accountId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("isTakeSub", isTakeSub);
        params.put("lang", language);
        RetrofitClient.getService().getRechargeCardList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<List<CardRechargeJournal>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(BaseBean<List<CardRechargeJournal>> data) {
                isLoading.postValue(false);
                if(data != null){
                    // Only non-null responses are published; a failure leaves the last journal
                    // page in place.
                    cardRechargeJournalLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                Logger.error( e );
                isLoading.postValue(false);
            }
        });
    }

    /**
     * Holds the number of login accounts as text: null when the response or its list is missing,
     * an empty string when the request fails, otherwise the list size, for example "3" for three
     * entries.
     */
    public MutableLiveData<String> orgLoginAccountCountObserve = new MutableLiveData<>();

    public void getOrgLoginAccountCount(String imei) {

        isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        Map<String, String> params = new HashMap<>();
        params.put("v", new Date().getTime()/1000+"");
        params.put("organizationId", imei);
        params.put("lang", language);
        RetrofitClient.getService().getAccountUsers(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<List<AccountLoginBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(BaseBean<List<AccountLoginBean>> data) {
                isLoading.postValue(false);
                // The count of the organization's logins.
                orgLoginAccountCountObserve.postValue(data == null || data.getData() == null ? null : String.valueOf(data.getData().size()));
            }

            @Override
            public void onFailure(String e) {
                Logger.error( e );
                orgLoginAccountCountObserve.postValue("");
                isLoading.postValue(false);
            }
        });
    }

    /**
     * 获取设备列表
     */
    public void getDevAll(String mOemId) {
        // Only the first page of 20 devices is requested; the other fixed values are sent
        // unchanged on every call.
        isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        Map<String, Object> params = new HashMap<>();
        long time = new Date().getTime()/1000;
        params.put("platform",15);
        params.put("needCount", true);
        params.put("isTakeSub",1);
        params.put("currentPage",1);
        params.put("pageSize", 20);
        params.put("accountId", mOemId);
        params.put("lang", language);
        RetrofitClient.getService().getDevAll(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<DevAllBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(DevAllBean data) {
                isLoading.postValue(false);
                if(data != null){
                    // Only a non-null DevAllBean replaces the previous list; failures are only
                    // logged.
                    devAllLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                Logger.error( e );
            }
        });
    }

    public void getCardTypeList(String mOemId) {
        // Defaults to showing the loading state.
        getCardTypeList(mOemId, true);
    }

    /**
     * Passing false keeps isLoading untouched at both the start and the end of the request, so it
     * can refresh in the background without affecting the loading UI.
     */
    public void getCardTypeList(String mOemId, boolean showLoading) {
        if(showLoading)
            isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        Map<String, Object> params = new HashMap<>();
        long time = new Date().getTime()/1000;
        params.put("accountId", mOemId);
        params.put("importType", 1);
        // Unlike the other requests, the timestamp goes in as a long, not a string.
        params.put("v", time);
        params.put("lang", language);
        RetrofitClient.getService().getRechargeTypeSupport(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CardTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(CardTypeBean data) {
                // Cleared only if it was set, so a silent refresh never hides a loading state that
                // another request owns.
                if(showLoading)
                    isLoading.postValue(false);
                if(data != null){
                    cardTypeLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                if(showLoading)
                    isLoading.postValue(false);
                Logger.error( e );
            }
        });
    }

    /**
     * Asks for the supported device types with the same parameters as getCardTypeList, but the
     * result goes to devTypeLiveData.
     */
    public void getDevListTypeList(String mOemId) {
        isLoading.setValue(true);
        Map<String, Object> params = new HashMap<>();
        long time = new Date().getTime()/1000;
        String language = Acache.get().getLanguage("language");
        params.put("accountId", mOemId);
        params.put("importType", 1);
        params.put("v", time);
        params.put("lang", language);
        RetrofitClient.getService().getDeviceTypeSupport(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<DevTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(DevTypeBean data) {
                isLoading.postValue(false);
                if(data != null){
                    devTypeLiveData.setValue(data);
                }else {
                    // Unlike most callbacks here, null is published both for an empty response and
                    // for a failure, so observers always get a signal and can clear their type
                    // list.
                    devTypeLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                devTypeLiveData.setValue(null);
                Logger.error( e );
            }
        });
    }

    public void getStoresData(int imeiId) {
        // Uses -9999 so the type parameter is left off.
        getStoresData(imeiId, -9999);
    }

    /**
     * type 为 -9999 时不带 type 参数
     */
    public void getStoresData(int imeiId, int type) {

        isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        // The query string is built by hand. For example, imeiId 12 and type 3 give
        // "/rest/account/subtree?parentId=12&lang=" plus the language, followed by "&type=3".
        String url = "/rest/account/subtree?parentId="+imeiId+"&lang="+language;
        if(type != -9999) {
            url += "&type=" + type;
        }
        //不获取缓存
        url = CommonUtils.getNoCacheURL(url);
        RetrofitClient.getService().getAccountStoresInfo(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AccountStoresBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(AccountStoresBean data) {
                isLoading.postValue(false);
                if(data != null){
                    // Any exception thrown by setValue, including one from an observer, is caught
                    // and printed so the callback does not fail.
                    try {
                        accountStoresLiveData.setValue(data);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                isLoading.postValue(false);
                // The failure text is shown to the user, not only logged.
                ToastUtil.show(App.getInstance(), s);
                Logger.error( "getStoresError:"+s );
            }
        });
    }

    /**
     * Builds a JSON body from the arguments with Gson. The timestamp and language go as separate
     * service arguments, not in the body.
     */
    public void submitData(int rechargeCardCode, int rechargeDevCode, List<String> imeis, int accountId, String targetId, int year) {
        isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        Map<String, Object> mapParams = new HashMap<>();
        long time = new Date().getTime()/1000;
        mapParams.put("dealerRechargeCardTypeCode", rechargeCardCode);
        mapParams.put("deviceTypeId", rechargeDevCode);
        mapParams.put("imeiSet", imeis);
        // The account id is sent as a string, while the card and device type codes stay numeric.
        mapParams.put("rechargeCardAccountId",accountId+"");
        mapParams.put("targetAccountId",targetId);
        // A year of 0 means the field is left out of the body, so the server applies its own
        // handling for a missing year.
        if(year != 0)
            mapParams.put("rechargeYear", year);
        mapParams.put("importType", 1);
        // Gson writes the imeis list as a JSON array and the map keys as object fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(mapParams));
        RetrofitClient.getService().submitRecharge(time+"", language, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CardSubmitInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(CardSubmitInfo data) {
                isLoading.postValue(false);
                if(data != null){
                    submitLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                ToastUtil.show(App.getInstance(), e);
                Logger.error( e );
            }
        });
    }

    /**
     * The caller's string map is serialized as-is into the JSON body, so the caller chooses the
     * field names and values.
     */
    public void transferCardInfo(HashMap<String, String> params) {
        isLoading.setValue(true);
        long time = new Date().getTime()/1000;
        String language = Acache.get().getLanguage("language");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        RetrofitClient.getService().transferRechargeCard(time+"", language, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(BaseBean<String> data) {
                isLoading.postValue(false);
                if(data != null){
                    transferCardLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                ToastUtil.show(App.getInstance(), e);
                Logger.error( e );
            }
        });
    }

    /**
     * The argument must already be a JSON string, because it becomes the request body unchanged.
     * Unlike the other writes, no timestamp is sent.
     */
    public void createCusomer(String params) {
        isLoading.setValue(true);
        String language = Acache.get().getLanguage("language");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        RetrofitClient.getService().registerAccountClient(language, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AccountInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(AccountInfoBean data) {
                isLoading.postValue(false);
                if(data != null){
                    // The created account is published only when the server returns a body.
                    createCustomerLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                ToastUtil.show(App.getInstance(), e);
                Logger.error( e );
            }
        });
    }

    /**
     * Takes a ready-made JSON string as the body, like createCusomer.
     */
    public void transferCustomer(String params) {
        isLoading.setValue(true);
        // This timestamp is in milliseconds, not divided by 1000 as in submitData and
        // transferCardInfo.
        long time = new Date().getTime();
        String language = Acache.get().getLanguage("language");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        RetrofitClient.getService().transferAccount(time+"", language, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(BaseBean<String> data) {
                isLoading.postValue(false);
                if(data != null){
                    transferCustomerLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                ToastUtil.show(App.getInstance(), e);
                Logger.error( e );
            }
        });
    }

    /**
     * Sends a ready-made JSON string to the batch device update call, with a millisecond timestamp
     * as in transferCustomer.
     */
    public void transferDevices(String params) {
        isLoading.setValue(true);
        long time = new Date().getTime();
        String language = Acache.get().getLanguage("language");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        RetrofitClient.getService().updateDevicesInfoBatch(time+"", language, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(BaseBean<String> data) {
                isLoading.postValue(false);
                if(data != null){
                    transferDevicesLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                ToastUtil.show(App.getInstance(), e);
                Logger.error( e );
            }
        });
    }

    /**
     * Builds its own body with different field names from submitData but reports into the same
     * submitLiveData. A year of 0 leaves out rechargeCardYear.
     */
    public void submitRenewData(int cardType, List<String> imeis, int accountId, int rechargeYear) {
        isLoading.setValue(true);
        Map<String, Object> mapParams = new HashMap<>();
        long time = new Date().getTime()/1000;
        mapParams.put("rechargeCardType", cardType);
        if(rechargeYear != 0)
            mapParams.put("rechargeCardYear", rechargeYear);
        mapParams.put("accountId", accountId+"");
        mapParams.put("imeis", imeis);
        String language = Acache.get().getLanguage("language");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(mapParams));
        RetrofitClient.getService().importDeviceList(time+"", language, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CardSubmitInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onResult(CardSubmitInfo data) {
                isLoading.postValue(false);
                if(data != null){
                    // Shares submitLiveData with submitData, so only one submission should be in
                    // flight at a time if the observer needs to know which one answered.
                    submitLiveData.setValue(data);
                }
            }

            @Override
            public void onFailure(String e) {
                isLoading.postValue(false);
                ToastUtil.show(App.getInstance(), e);
                Logger.error( e );
            }
        });
    }

    /**
     * 根据当前账号返回可选的账号类型：[0] 名称，[1] 类型值
     */
    public String[][] getRoleData(Context context, String accountRoleTypeId, String accountType) {
        List<String> typeNameList = new ArrayList<>();
        List<String> typeValueList = new ArrayList<>();
        // The three checks are cumulative: each condition includes all of the previous one, so a
        // caller that passes an earlier check also passes every later one. For example, role "10"
        // gets values 7, 6, 5, 2, 1 and 8.
        if(TextUtils.equals(accountRoleTypeId, "10000234") ||
                TextUtils.equals(accountRoleTypeId, "10") ||
                TextUtils.equals(accountType, "6")){
            typeNameList.add(context.getResources().getString(R.string.rs10198));
            typeValueList.add("7");
            typeNameList.add(context.getResources().getString(R.string.rs10199));
            typeValueList.add("6");
        }
        // Account type "5" alone starts here and gets 5, 2, 1 and 8.
        if(TextUtils.equals(accountRoleTypeId, "10000234") ||
                TextUtils.equals(accountRoleTypeId, "10") ||
                TextUtils.equals(accountType, "6") ||
                TextUtils.equals(accountType, "5")){
            typeNameList.add(context.getResources().getString(R.string.rs10200));
            typeValueList.add("5");
        }

        // Account type "2" alone gets only 2, 1 and 8.
        if(TextUtils.equals(accountRoleTypeId, "10000234") ||
                TextUtils.equals(accountRoleTypeId, "10") ||
                TextUtils.equals(accountType, "6") ||
                TextUtils.equals(accountType, "5") ||
                TextUtils.equals(accountType, "2")){
            typeNameList.add(context.getResources().getString(R.string.rs10203));
            typeValueList.add("2");
        }

        // These two entries are added for every caller, so an input that matches none of the
        // checks still gets values 1 and 8.
        typeNameList.add(context.getResources().getString(R.string.rs10204));
        typeValueList.add("1");
        typeNameList.add(context.getResources().getString(R.string.rs102041));
        typeValueList.add("8");

        // Passing an empty String[] lets toArray allocate an array of the right size.
        return new String[][]{typeNameList.toArray(new String[]{}), typeValueList.toArray(new String[]{})};
    }

    /**
     * 是否显示选择充值卡type
     */
    public boolean isShowChargeCardType(String typeValue) {
        // Stays false for "3", "4", "1" and any value not listed; only "5", "2", "6" and "7" set
        // it to true. typeValue must not be null, because a switch on a null String throws
        // NullPointerException.
        boolean isShow  = false;
        switch (typeValue){
            case "5":
            case "2":
            case "6":
            case "7":
                isShow = true;
                break;
            case "3":
            case "4":
            case "1":
                break;
        }
        return isShow;
    }

}
