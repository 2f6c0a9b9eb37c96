/*
 * Wraps Baidu navigation for one Context. init prepares a folder on external storage, starts
 * engine initialization and listens for network location fixes, and startNav later plans a route
 * and opens the navigation activity. initLocation and initNavi are permission-gated: each hands
 * JPermissionAspect a closure (InitLocationClosure or InitNaviClosure) that calls back into
 * initLocationBody or initNaviBody. The engine's initSuccess callback sets hasInitSuccess and
 * starts TTS, and startNav refuses to route until then. Fixes stream into currentLocationPoint
 * until onDestroy removes the listener, and the host must forward permission results to
 * onRequestPermissionsResult.
 */
package com.ww.track.nav;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.blankj.utilcode.util.AppUtils;
import com.wanway.utils.common.ToastUtils;
import com.wanway.utils.view.ProgressDialog;
import com.ww.appcore.constans.ApiUrl;
import com.ww.track.R;
import com.ww.track.aop.annotation.JPermission;
import com.ww.track.aop.annotation.PermissionCanceled;
import com.ww.track.aop.annotation.PermissionDenied;
import com.ww.track.aop.aspectj.JPermissionAspect;
import com.ww.track.aop.permission.bean.CancelInfo;
import com.ww.track.aop.permission.bean.DenyInfo;
import com.ww.track.utils.MetaDataUtils;
import com.ww.track.utils.personalutils.PersonalizeUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaiduNavHelper {
    public final String TAG = getClass().getSimpleName() + "百度导航相关===>";
    /**
     * Static, so the name initDirs derives from the package is shared by every instance and reused
     * by initTTS.
     */
    private static String APP_FOLDER_NAME = "wanway_nav";
    /**
     * Set only by the engine's initSuccess callback. startNav checks it before any routing.
     */
    boolean hasInitSuccess = false;
    static final String ROUTE_PLAN_NODE = "routePlanNode";
    /**
     * Request code matched in onRequestPermissionsResult for the storage-write and fine-location
     * pair that initNaviBody checks.
     */
    private static final int authBaseRequestCode = 1;
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private BNRoutePlanNode mStartNode = null;
    private String mSDCardPath = null;
    private LatLng currentLocationPoint = null;
    private LatLng startPoint = null;
    private LatLng endPoint = null;
    private String imei = "";
    private LocationManager mLocationManager;
    private ProgressDialog loadingDialog = null;
    Context context;
    public BaiduNavHelper(Context context) {
        this.context = context;
        this.loadingDialog = new ProgressDialog(context);
    }
    public void init() {
        // Returns before touching storage, the engine or location unless getIsAppNavi() returns
        // Boolean.TRUE.
        if (PersonalizeUtils.Companion.getInstance().getIsAppNavi() != Boolean.TRUE) {
            return;
        }
        // Engine init is skipped when storage is unmounted or the folder cannot be made. Location
        // listening starts either way.
        if (initDirs()) {
            initNavi();
        }
        initLocation();
    }
    private final static int NORMAL = 0;
    private final static int EXTERNAL = 1;
    @JPermission({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION})
    private void initLocation() {
        JoinPoint joinPoint = null;
        try {
            // Builds the runtime join point from the static part created in the static block, with
            // this helper as both this and target.
            joinPoint = Factory.makeJP(initLocationJoinPoint, this, this);
            JPermissionAspect aspectOf = JPermissionAspect.aspectOf();
            // The closure carries this helper and the join point. Proceeding it makes
            // InitLocationClosure.run call initLocationBody with them.
            ProceedingJoinPoint linkClosureAndJoinPoint = new InitLocationClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            // The JPermission annotation is read by reflection once, then cached in a static
            // field.
            Annotation annotation = initLocationAnnotation;
            if (annotation == null) {
                annotation = BaiduNavHelper.class.getDeclaredMethod("initLocation", new Class[0]).getAnnotation(JPermission.class);
                initLocationAnnotation = annotation;
            }
            aspectOf.doRequestPermission(linkClosureAndJoinPoint, (JPermission) annotation);
        } catch (Throwable th) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }
    /**
     * 权限通过后开始监听网络定位
     */
    static final void initLocationBody(BaiduNavHelper helper, JoinPoint joinPoint) {
        helper.mLocationManager = (LocationManager) helper.context.getSystemService(Context.LOCATION_SERVICE);
        if (helper.mLocationManager != null) {
            // Returns silently if neither fine nor coarse location is granted. Otherwise the
            // network provider delivers updates with a 1000 ms minimum interval and a 1000 m
            // minimum distance.
            if (ActivityCompat.checkSelfPermission(helper.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(helper.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            helper.mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1000, helper.mLocationListener);
        }
    }
    @PermissionDenied
    public void denied(DenyInfo denyInfo) {
        ToastUtils.show(context,context.getString(R.string.rs10098));
    }
    @PermissionCanceled
    public void cancel(CancelInfo cancelInfo) {
        ToastUtils.show(context,context.getString(R.string.rs10098));
    }
    /**
     * 记录当前位置的经纬度
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Only the latest fix is kept. startNav(point, imei) uses it as the route start, and
            // it is null until the first fix arrives.
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            currentLocationPoint = new LatLng(lat, lon);
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    static final void initNaviBody(BaiduNavHelper helper, JoinPoint joinPoint) {
        // From Android 6.0 on, if the storage-write and fine-location pair is missing, it asks for
        // both (only when the context is an Activity) and returns. Engine init resumes only when
        // onRequestPermissionsResult calls initNavi again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !helper.hasBasePhoneAuth()) {
            if (helper.context instanceof Activity) {
                ((Activity) helper.context).requestPermissions(authBaseArr, authBaseRequestCode);
            }
            return;
        }
        // The engine uses the storage root and APP_FOLDER_NAME prepared by initDirs, and it
        // reports back through this listener.
        BNaviInitConfig config = new BNaviInitConfig.Builder().sdcardRootPath(helper.mSDCardPath).appFolderName(APP_FOLDER_NAME).naviInitListener(new IBaiduNaviManager.INaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                String result = "";
                if (0 == status) {
                    result = "key校验成功!";
                } else {
                    result = "key校验失败, " + msg;
                }
                Log.e(helper.TAG, result);
            }
            @Override
            public void initStart() {
                Log.e(helper.TAG, "百度导航引擎初始化开始");
            }
            @Override
            public void initSuccess() {
                Log.e(helper.TAG, "百度导航引擎初始化成功");
                // The only place hasInitSuccess becomes true. TTS is chained here so it starts
                // after the engine is ready.
                helper.hasInitSuccess = true;
                helper.initTTS();
            }
            @Override
            public void initFailed(int status) {
                Log.e(helper.TAG, "百度导航引擎初始化失败");
                Toast.makeText(helper.context.getApplicationContext(), "百度导航引擎初始化失败 " + status, Toast.LENGTH_SHORT).show();
            }
        }).build();
        BaiduNaviManagerFactory.getBaiduNaviManager().init(helper.context, config);
    }
    /**
     * The join point static parts are created once at class load and reused on every call. The
     * annotation caches start null and fill on first use.
     */
    private static Annotation initLocationAnnotation;
    private static Annotation initNaviAnnotation;
    private static final JoinPoint.StaticPart initLocationJoinPoint;
    private static final JoinPoint.StaticPart initNaviJoinPoint;
    static {
        Factory factory = new Factory("BaiduNavHelper.java", BaiduNavHelper.class);
        initLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initLocation", "com.ww.track.nav.BaiduNavHelper", "", "", "", "void"), 134);
        initNaviJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initNavi", "com.ww.track.nav.BaiduNavHelper", "", "", "", "void"), 164);
    }
    @JPermission({android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE})
    public void initNavi() {
        JoinPoint joinPoint = null;
        try {
            joinPoint = Factory.makeJP(initNaviJoinPoint, this, this);
            JPermissionAspect aspectOf = JPermissionAspect.aspectOf();
            // Same wiring as initLocation, but InitNaviClosure runs initNaviBody, and the
            // annotation lists phone state, coarse location, and storage read and write.
            ProceedingJoinPoint linkClosureAndJoinPoint = new InitNaviClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = initNaviAnnotation;
            if (annotation == null) {
                annotation = BaiduNavHelper.class.getDeclaredMethod("initNavi", new Class[0]).getAnnotation(JPermission.class);
                initNaviAnnotation = annotation;
            }
            aspectOf.doRequestPermission(linkClosureAndJoinPoint, (JPermission) annotation);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.context.getPackageManager();
        // Returns false at the first permission the package lacks, and true only when both are
        // granted.
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        // The regex matches literal dots, so a package such as com.example.app gives the folder
        // comexampleapp. An existing folder is reused, and a thrown exception fails setup.
        APP_FOLDER_NAME = AppUtils.getAppPackageName().replaceAll("\\.", "");
        Log.e("导航路径=>>", mSDCardPath + "--" + APP_FOLDER_NAME);
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    private String getSdcardDir() {
        // Returns null unless external storage is mounted; initDirs then skips engine init.
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }
    final void initTTS() {
        // Called from initSuccess. It reads the app id, key and secret through MetaDataUtils under
        // AMapId, AMapKey and AMapSecretKey, and uses the engine's storage root and folder.
        BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                .context(context.getApplicationContext())
                .sdcardRootPath(getSdcardDir())
                .appFolderName(APP_FOLDER_NAME)
                .appId(MetaDataUtils.Companion.getMetaDataString(context, "AMapId"))
                .appKey(MetaDataUtils.Companion.getMetaDataString(context, "AMapKey"))
                .secretKey(MetaDataUtils.Companion.getMetaDataString(context, "AMapSecretKey"))
                .build();
        BaiduNaviManagerFactory.getTTSManager().initTTS(config);
    }
    public void startNav(LatLng point, String imei) {
        // Starts from the last network fix. Before any fix, the start is null and calRoutePlanNode
        // does nothing.
        startNav(currentLocationPoint, point, imei);
    }
    public void startNav(LatLng startPoint, LatLng endPoint, String imei) {
        // The points and imei are stored before the readiness checks, so they are recorded even
        // when routing is refused.
        this.startPoint = startPoint;
        this.imei = imei;
        this.endPoint = endPoint;
        if (!hasInitSuccess) {
            ToastUtils.showMessage(context, "导航功能初始化中，请稍后再试");
            return;
        }
        // Even after initSuccess, routing runs only if the manager reports itself initialized;
        // otherwise the call returns silently.
        boolean isInited = BaiduNaviManagerFactory.getBaiduNaviManager().isInited();
        if (isInited) {
            calRoutePlanNode();
        }
    }
    private void calRoutePlanNode() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        // The dialog stays up until code 8000 or 1003 arrives. Other message codes leave it
        // visible.
        loadingDialog.show();
        BNRoutePlanNode sNode = new BNRoutePlanNode.Builder().
                latitude(startPoint.latitude)
                .longitude(startPoint.longitude)
                .build();
        BNRoutePlanNode eNode = new BNRoutePlanNode.Builder()
                .latitude(endPoint.latitude)
                .longitude(endPoint.longitude)
                .build();
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);
        list.add(eNode);
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list,
                1, null, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // 算路完成，进入导航页面
                            case 8000:
                                loadingDialog.hide();
                                Intent intent = new Intent();
                                intent.setClassName(context.getPackageName(),
                                        ApiUrl.ACTIVITY_BAIDU_NAV);
                                intent.putExtra("imei", imei);
                                intent.putExtra("mapType", 1);
                                // Only the destination travels in the intent, as the default
                                // coordinates.
                                intent.putExtra("defaultLat", endPoint.latitude);
                                intent.putExtra("defaultLng", endPoint.longitude);
                                context.startActivity(intent);
                                break;
                            // 算路失败
                            case 1003:
                                loadingDialog.hide();
                                Toast.makeText(context.getApplicationContext(),
                                        "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * 添加导航基础权限动态请求的回调
     * @param requestCode  The request code passed in
     *     {@link Activity#requestPermissions(String[], int)}
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either {@link PackageManager#PERMISSION_GRANTED}
     *     or {@link PackageManager#PERMISSION_DENIED}.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /*
         * 请求动态权限导航基础权限
         * */
        if (requestCode == authBaseRequestCode) {
            // An empty result array, as when the request is interrupted, ends silently with no
            // retry.
            if (grantResults.length == 0) {
                return;
            }
            for (int ret : grantResults) {
                // 0 equals PackageManager.PERMISSION_GRANTED. Any other value shows a toast and
                // stops without retrying.
                if (ret != 0) {
                    ToastUtils.show(context, "缺少导航基本的权限!");
                    return;
                }
            }
            // Reruns initNavi, which goes through the aspect and the base-permission check again.
            initNavi();
        }
    }
    public void onDestroy() {
        // Without this call, the LocationManager keeps delivering fixes to the listener.
        if (mLocationManager != null)
            mLocationManager.removeUpdates(mLocationListener);
    }
    /**
     * 不声明受检异常地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(th), although the
        // method never returns.
        throw (T) throwable;
    }
}
