/*
 * Fetches home-screen data for the enterprise account through RetrofitClient: device statistics, a
 * seven-day alarm summary, a combined statistics payload, and the long-no-report alarm switches.
 * The first three go to an OnHttpResultListener, and the switches are stored in Acache. Each
 * request is composed with RxHelper.contextTransformer(context) and consumed by a
 * ProgressSubscriber bound to the inherited context. The alarm summary is reshaped by
 * getAlarmHandleData, which orders rows by the alarmType string-array resource read in
 * getIdToTypeConfigData and folds several alarm ids into combined rows. Failures are logged, and
 * only getAlarmStatisticsAll also reports them to its listener, as null.
 */
package com.ww.track.model;

import android.content.Context;

import com.wanway.utils.common.Acache;
import com.wanway.utils.common.LogUtils;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import com.ww.appcore.bean.AlarmSummaryBean;
import com.ww.appcore.bean.AlarmTypeBean;
import com.ww.appcore.bean.HomeDevTjBean;
import com.ww.appcore.bean.OrgUserHomeStatistics;
import com.ww.appcore.bean.OrgUserHomeStatisticsAll;
import com.ww.appcore.net.callback.OnHttpResultListener;
import com.ww.track.R;
import flavor.AppFlavor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HomeModel extends BaseModel {


    public HomeModel(Context context) {
        super(context);
    }

    public void getDeviceStatistics(final OnHttpResultListener onHttpResultListener){
        RetrofitClient.getService()
                .getOrgUserHomeInfo("rest/app/enterprise/home/statistics")
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<OrgUserHomeStatistics>(context,true) {
                    @Override
                    public void onResult(OrgUserHomeStatistics orgUserHomeStatistics) {
                        // Anything thrown by the getters or by the listener is caught and printed
                        // here, so it never reaches the subscriber.
                        try {
                            // The listener is called only when the body exists and its device
                            // count is not -1. A null listener is skipped.
                            if(null != orgUserHomeStatistics && orgUserHomeStatistics.getDeviceCount() != -1){
                                if (onHttpResultListener != null ){
                                onHttpResultListener.onResult(orgUserHomeStatistics);}
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.e(msg);
                    }
                });
    }


    /**
     * Requests alarm counts per type for a seven-day window and delivers the list reshaped by
     * getAlarmHandleData. The listener hears nothing on failure, on a non-zero result code, or
     * when the server list is empty.
     */
    public void getAlarmStatistics(final OnHttpResultListener onHttpResultListener){
        // Floors the current time to a whole UTC day (86,400,000 ms per day), giving today's UTC
        // midnight.
        long endTimeLong = (System.currentTimeMillis() / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000);
        // Despite its name, this becomes the endTime parameter: UTC midnight minus the zone's raw
        // offset (daylight saving not included), plus one day. For UTC+8 (raw offset 28,800,000
        // ms) on UTC date D, this is 16:00 UTC on D, which is local midnight starting D+1.
        long startTimeLong = endTimeLong - java.util.TimeZone.getDefault().getRawOffset() + (24 * 60 * 60 * 1000);
        int timeOffSet = 6;
        // Six days back. The int product 518,400,000 fits in int before it is widened to long.
        long offSet = timeOffSet*24 * 60 * 60 * 1000;
        // Both bounds are sent in seconds. Example for UTC+8 on date D: startTime is local
        // midnight of D-6 and endTime is local midnight of D+1, seven days in all.
        String url = "rest/app/enterprise/home/alarm/statistic/v3?startTime="
                + (endTimeLong-java.util.TimeZone.getDefault().getRawOffset()-offSet)/1000 + "&endTime="
                + startTimeLong/1000;
        RetrofitClient.getService()
                .getOrgUserHomeAlarmSummary(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<AlarmSummaryBean>(context,false) {
                    @Override
                    public void onResult(AlarmSummaryBean alarmSummaryBean) {
                        if(null != alarmSummaryBean){
                            // A result code of 0 is required, and the list must be non-empty,
                            // because getAlarmHandleData adds zero-count rows only while scanning
                            // a non-empty list.
                            if(alarmSummaryBean.getResultBean().getCode() == 0){
                                if (alarmSummaryBean.getBeanList().size() > 0 ) {
                                    List<HomeDevTjBean> list = getAlarmHandleData(alarmSummaryBean.getBeanList());
                                    if(null != list && onHttpResultListener != null){
                                        onHttpResultListener.onResult(list);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.e(msg);
                    }
                });
    }

    /**  初始化报警信息列表，并合并部分报警的统计值
     */
    private List<HomeDevTjBean> getAlarmHandleData(List<AlarmSummaryBean.BeanListBean> alarmSummaryBeanList) {

        // Index i of configData[0] is the display name and index i of configData[1] is the numeric
        // type id, so the output follows resource order, not server order.
        String[][] configData = getIdToTypeConfigData();
        if (configData == null) {
            return null;
        }
        String[] res = configData[0];
        String[] typeId = configData[1];
        List<String> typeIdList = new ArrayList<>();
        List<HomeDevTjBean> statisticsAlarmList = new ArrayList<>();//用于统计界面报警列表显示数组

        // For each configured id, the first matching server entry supplies its count and ends the
        // scan. Reaching the last entry without a match adds a zero-count row, so each configured
        // id yields one row. parseInt throws on id text that is not a plain integer.
        int typeCount = typeId.length;
        for (int i = 0; i < typeCount; i++) {
            int id = Integer.parseInt(typeId[i]);
            for (int j = 0; j < alarmSummaryBeanList.size(); j++) {
                if(id == alarmSummaryBeanList.get(j).getAlarmTypeBean().getAlarmTypeId()){
                    //报警类型有在该接口数据列表中
                    int count = alarmSummaryBeanList.get(j).getAlarmCount();
                    HomeDevTjBean statisticsAlarmBean = new HomeDevTjBean(res[i],count,id,true);
                    statisticsAlarmList.add(statisticsAlarmBean);
                    break;
                }else{
                    //报警类型不在该接口数据列表中
                    if (j == alarmSummaryBeanList.size() - 1) {
                        HomeDevTjBean statisticsAlarmBean = new HomeDevTjBean(res[i],0,id,true);
                        statisticsAlarmList.add(statisticsAlarmBean);
                    }
                }
            }
        }

        String languageCode = Locale.getDefault().getLanguage();
        int lowPower = 0;
        int forceDrop = 0;
        int wlTc = 0;
        int dEnable = 0;
        int dDisable = 0;
        int jtTc = 0;
        //处理界面上报警合并统计显示处理
        Iterator<HomeDevTjBean> iterator = statisticsAlarmList.iterator();
        while (iterator.hasNext()) {
            HomeDevTjBean bean = iterator.next();
            // Counts for ids 16, 17, 18, 19, 22 and 23 are saved and their rows removed. Id 21
            // stays only when AppFlavor.isDomestic() is true. All other rows keep their resource
            // order.
            switch (bean.alarmId) {
                case 16:
                    lowPower = bean.alarmCount;
                    iterator.remove();
                    break;
                case 17:
                    forceDrop = bean.alarmCount;
                    iterator.remove();
                    break;
                case 18:
                    dEnable = bean.alarmCount;
                    iterator.remove();
                    break;
                case 19:
                    dDisable = bean.alarmCount;
                    iterator.remove();
                    break;
                case 21:
                    if(!AppFlavor.isDomestic()){
                        iterator.remove();
                    }
                    break;
                case 22:
                    wlTc = bean.alarmCount;
                    iterator.remove();
                    break;
                case 23:
                    jtTc = bean.alarmCount;
                    iterator.remove();
                    break;
            }
        }


        // Ids 16 and 17 merge into one row at index 1, tagged 16. For example, counts 3 and 2 give
        // 5. At least one row must remain, or add throws IndexOutOfBoundsException.
        int p1 = lowPower + forceDrop;
        statisticsAlarmList.add(1, new HomeDevTjBean(this.getStringRes(R.string.wl_alarm),p1,16,true));

        // Ids 22+23 and 18+19 become merged rows tagged 22 and 18. They are built in every flavor
        // but inserted only in domestic builds.
        HomeDevTjBean czdTjBean = new HomeDevTjBean(this.getStringRes(R.string.czd_alarm), wlTc + jtTc,22,true);
        HomeDevTjBean zdBean = new HomeDevTjBean(this.getStringRes(R.string.qy_alarm), dEnable + dDisable,18,true);

        // Positions 5 and 7 count rows already in place, including the merged row at 1 and the row
        // just put at 5. The list therefore needs at least 6 rows before these inserts.
        if(AppFlavor.isDomestic()){
            statisticsAlarmList.add(5,czdTjBean);
            statisticsAlarmList.add(7,zdBean);
        }

        return statisticsAlarmList;
    }

    /**
     * 从资源中读取报警名称和报警类型id的静态配置
     */
    private String[][] getIdToTypeConfigData() {
        // Each entry must read "name,id". A missing comma throws ArrayIndexOutOfBoundsException,
        // and a comma inside the name shifts which text is taken as the id.
        String[] types = getResources().getStringArray(R.array.alarmType);
        String[] typeRes = new String[types.length];
        String[] typeId = new String[types.length];

        for (int i = 0; i < types.length; i++) {
            String[] temp = types[i].split(",");
            typeRes[i] = temp[0];
            typeId[i] = temp[1];
        }
        // The inner arrays allocated here are replaced by the two built above: names at index 0
        // and ids at index 1.
        String[][] stController = new String[2][typeId.length];
        stController[0] = typeRes;
        stController[1] = typeId;

        //给报警用静态表
        return stController;
    }

    /**
     * Uses the same seven-day window as getAlarmStatistics, plus the cached language code. It
     * always answers: with the payload on result code 0, otherwise with null, including on
     * transport failure. The listener must therefore be non-null and handle null.
     */
    public void getAlarmStatisticsAll(final OnHttpResultListener onHttpResultListener){
        String lang = Acache.get().getLanguage("language");
        long endTimeLong = (System.currentTimeMillis() / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000);
        long startTimeLong = endTimeLong - java.util.TimeZone.getDefault().getRawOffset() + (24 * 60 * 60 * 1000);
        int timeOffSet = 6;
        long offSet = timeOffSet*24 * 60 * 60 * 1000;
        String url = "rest/app/enterprise/home/statistics/v3?lang="+lang+"&startTime="
                + (endTimeLong-java.util.TimeZone.getDefault().getRawOffset()-offSet)/1000 + "&endTime="
                + startTimeLong/1000;
        RetrofitClient.getService()
                .fetchOrgStatistics(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<OrgUserHomeStatisticsAll>(context,false) {
                    @Override
                    public void onResult(OrgUserHomeStatisticsAll orgUserHomeStatisticsAll) {

                        if (null != orgUserHomeStatisticsAll && null != orgUserHomeStatisticsAll.getResultBean() &&
                                orgUserHomeStatisticsAll.getResultBean().getCode() == 0) {
                            onHttpResultListener.onResult(orgUserHomeStatisticsAll);
                        } else {
                            onHttpResultListener.onResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.e(msg);
                        onHttpResultListener.onResult(null);
                    }
                });
    }


    /**
     * 长时间未回传配置
     */
    public void getLongAlarmSetting(){
        // Each returned type's switch is cached as a boolean under "LongAlarm" plus its id, for
        // example "LongAlarm36".
        RetrofitClient.getService()
                .getLongAlarmTypes(Acache.get().getLanguage("language"), new java.util.HashMap<>())
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new ProgressSubscriber<AlarmTypeBean>(context,false) {
                    @Override
                    public void onResult(AlarmTypeBean alarmTypeBean) {
                        if(null != alarmTypeBean){
                            List<AlarmTypeBean.AlarmType> alarmTypeList = alarmTypeBean.getBeanList();
                            if(null != alarmTypeList && !alarmTypeList.isEmpty()){
                                for(int i=0;i<alarmTypeList.size();i++){
                                    AlarmTypeBean.AlarmType bean = alarmTypeList.get(i);
                                    //存的是 报警类型 对应的 开关
                                    Acache.get().setCache("LongAlarm"+bean.getAlarmTypeId(),bean.isNeedAlarm());
                                    // If the list also carries id 37 or 38, the entry that comes
                                    // later in the list wins, since each write overwrites the key.
                                    if(bean.getAlarmTypeId() == 36){
                                        //36的开关同时用于37和38
                                        Acache.get().setCache("LongAlarm37",bean.isNeedAlarm());
                                        Acache.get().setCache("LongAlarm38",bean.isNeedAlarm());
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.e("getAlarmTypes ==>" + msg);
                    }
                });
    }


}
