/*
 * Static helpers shared across the app. Context, dpi, string and main-handler access delegate to
 * App. The class also covers dp/px conversion, cache-busting URLs, sorted sets of distinct random
 * numbers, time-of-day parsing, JSON parsing and the building of a local asset page URL. Several
 * helpers read persisted values from Acache. runOnUiThead compares the current thread id with
 * App.getProcessId to decide whether to run a task directly or post it to the main handler.
 */
package com.ww.track.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.wanway.utils.common.Acache;
import com.ww.track.App;
import com.ww.track.constans.NetConfig;
import com.ww.tracknew.cache.webutils.WebLangHelper;

import flavor.AppFlavor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CommonUtils {
    /**
     * The single pattern instance used by getDateStr; it formats in the device's default time
     * zone.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取全局的上下文
     * 任何地方都可以使用
     */
    public static Context getContext() {
        return App.getAppContext();
    }

    /**
     * 获取手机原始的屏幕像素
     */
    public static int getDensityDpi() {
        return App.getDensityDpi();
    }

    /**
     * 获取string.xml中的字符串
     */
    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(int pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // No rounding here: 28 px at density 2.75 gives about 10.18.
        return pxValue / scale;
    }

    public static String getNoCacheURL(String url) {
        // Appends the current time in seconds as v, so the URL changes every second. The separator
        // is & when the url already has a query, so a.html?x=1 becomes a.html?x=1&v= followed by
        // the seconds.
        long time = (new Date().getTime()) / 1000;
        if (url.indexOf("?") > -1)
            return url + "&v=" + time;
        else
            return url + "?v=" + time;
    }

    public static int[] produceNum(int min, int max, int count) {
        int temp = 0;
        // Returns count distinct ints in [min, max], sorted ascending, or null when the range is
        // reversed or holds fewer than count values. A count of 0 gives an empty array.
        if (count > max - min + 1 || max < min) {
            return null;
        }
        int[] result = new int[count];
        int count1 = 0;
        while (count1 < count) {
            // 得到随机数
            temp = new Double(Math.random() * (max - min + 1)).intValue() + min;
            boolean b = true;
            for (int i = 0; i < count1; i++) {
                if (temp == result[i]) {
                    b = false;
                    break;
                }
            }
            if (b) {
                result[count1] = temp;
                count1 = count1 + 1;
            }
        }
        Arrays.sort(result);
        return result;
    }

    /**
     * Same contract as produceNum, but it uses Random.nextInt and a List for the duplicate check.
     * The loop ends on the first draw after the list holds count values, then the boxed values are
     * sorted and copied back.
     */
    public static int[] produceNum2(int min, int max, int count) {
        int flag = 1;
        if (count > max - min + 1 || max < min) {
            return null;
        }
        int[] result = new int[count];
        Object[] objects = new Object[count];
        Random r = new Random();
        List<Integer> list = new ArrayList<Integer>();
        while (flag == 1) {
            // 得到随机数
            int temp = r.nextInt(max - min + 1) + min;
            if (list.size() < count) {
                if (!list.contains(temp)) {
                    list.add(temp);
                }
            } else {
                flag = 0;
            }
        }
        System.out.println("list  = " + list.size());
        objects = list.toArray();
        Arrays.sort(objects);
        for (int i = 0; i < objects.length; i++) {
            // Each element is an Integer, so parsing its string form gives back the value.
            result[i] = Integer.parseInt(objects[i] + "");
        }
        return result;
    }

    /**
     * 获取地图种类
     */
    public static int getMapType() {
        int type;
        // Returns 1 for the domestic flavor unless the persisted map_switch flag is set, and 0
        // otherwise.
        boolean map_switch = Acache.get().getBoolean("map_switch");
        if (AppFlavor.isDomestic() && !map_switch) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * 时间转换为秒数
     */
    public static Integer getFormatTimeToSeconds(String timeStr) {
        // Only hours and minutes count: "08:30" gives 8*3600 + 30*60 = 30600, and "08:30:15" also
        // gives 30600. A string without a colon returns null, and non-numeric parts throw
        // NumberFormatException.
        String[] split = timeStr.split("\\:");
        if (split != null && split.length >= 2) {
            Integer startHour = Integer.parseInt(split[0]);
            Integer startMinute = Integer.parseInt(split[1]);
            return startHour * 3600 + startMinute * 60;
        }
        return null;
    }


    public static int getMainThreadId() {
        return App.getProcessId();
    }

    public static Handler getHandler() {
        return App.getMainHandler();
    }

    public static boolean isRunOnUIThread() {
        // On Android the main thread's tid equals the process id, so comparing the current tid
        // with App.getProcessId detects the main thread.
        int myTid = android.os.Process.myTid();
        return myTid == getMainThreadId();
    }

    public static void runOnUiThead(Runnable task) {
        // Runs at once on the main thread; on any other thread the task is queued on the main
        // handler and runs later.
        if (isRunOnUIThread()) {
            task.run();
        } else {
            getHandler().post(task);
        }
    }

    public static String getDateStr(Long time) {
        // time is unboxed, so a null Long throws NullPointerException.
        return format.format(new Date(time));
    }

    public static <T> T getObjFromJsonStr(String com_address, Class<T> clazz) {
        // A parse failure is swallowed and yields null. Gson also returns null for a null input
        // string.
        T bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(com_address, clazz);
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * 获取本地assets 网页链接
     */
    public static String getUrlData(String path, String params) {
        // path is a format string whose placeholders are filled in order: the cookie value without
        // its USER_TOKEN= prefix, params, account type, client version, version code, language and
        // base URL.
        String loginCookie = Acache.get().getString("loginCookie");
        String scm = loginCookie.replace("USER_TOKEN=", "");

        int c_version;
        boolean isOurs = TextUtils.equals(NetConfig.bwsPackageAbout, AppUtils.getAppPackageName());
        // c_version is 2 when the running package equals NetConfig.bwsPackageAbout, and 1
        // otherwise.
        if (isOurs) {
            c_version = 2;
        } else {
            c_version = 1;
        }
        int band_account_type = Acache.get().getInt("band_account_type");

        String language = Acache.get().getLanguage("language");

        String base_url = NetConfig.BASE_URL;
        boolean equals = TextUtils.equals(base_url, "https://www.primary-host.example/");
        // Any base URL other than the first host maps to the second host, and a trailing slash is
        // then dropped before formatting.
        if (equals) {
            base_url = "https://www.primary-host.example/";
        } else {
            base_url = "https://mobile.secondary-host.example/";
        }
        if (base_url.endsWith("/")) {
            base_url = base_url.substring(0, base_url.length() - 1);
        }

        String version_code = "55";

        String format = String.format("file:///android_asset/" + path, scm, params, band_account_type, c_version, version_code, language, base_url);
        // The flag from WebLangHelper is appended after an &, so the formatted path is expected to
        // contain a query already.
        if (TextUtils.equals(WebLangHelper.getWebLangHelper().getIsCanRegisterApp(), "1")) {
            format += "&showCustomerAppInfo=1";
        } else {
            format += "&showCustomerAppInfo=0";
        }

        // The built url carries the user token, so only the page path is logged
        Log.e("TAG网页地址", "url=>${url}" + path);
        return format;
    }
}
