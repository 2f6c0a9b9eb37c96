/*
 * Shows a panorama for coordinates passed in the intent, titled from the 'title' extra or a
 * default string. initView builds a PanoramaHelper around the bound PanoramaView and asks it for
 * the panorama. onResume resumes the helper and onDestroy destroys it. Both overrides run inside
 * join points built from static parts made at class load, and report to AspectManager in a finally
 * block.
 */
package com.ww.track.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import aspect.AspectManager;

import butterknife.BindView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;

import helper.PanoramaHelper;
import helper.ToolbarHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public class PanoramaActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.panorama)
    public PanoramaView mPanoView;

    /**
     * Created in initView; both lifecycle overrides check it for null before use.
     */
    public PanoramaHelper panoramaHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_panorama;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        panoramaHelper = new PanoramaHelper(this, mPanoView);
        Intent intent = getIntent();
        // Without an intent, the title stays unset and no panorama is requested.
        if (intent!=null){
            // Missing extras default to 0.0, so an intent without coordinates requests the
            // panorama at LatLng(0, 0).
            double lat = intent.getDoubleExtra("latitude", 0.0);
            double lon = intent.getDoubleExtra("longitude", 0.0);
            String title = intent.getStringExtra("title");
            // A null or empty title falls back to the rs10070 string.
            if (!TextUtils.isEmpty(title)){
                toolbarHelper.setTitle(title);
            }else {
                toolbarHelper.setTitle(getStringById(R.string.rs10070));
            }
            panoramaHelper.showPanorama(1,new LatLng(lat,lon));
        }
    }

    public static JoinPoint.StaticPart onResumeStaticPart = null;

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            try {
                // Here super runs first and the helper resumes after it; onDestroy uses the
                // reverse order.
                super.onResume();
                if (panoramaHelper != null) {
                    panoramaHelper.resume();
                }
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            try {
                if (panoramaHelper != null) {
                    panoramaHelper.destroy();
                }
                super.onDestroy();
            } finally {
                // Runs even if destroy or super.onDestroy throws; the catch then rethrows that
                // throwable unwrapped through sneakyThrow.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Class load fills both static parts before any lifecycle call builds a join point from
        // them.
        initJoinPoints();
    }

    // Static join point parts for the woven lifecycle aspect
    public static void initJoinPoints() {
        Factory joinPointFactory =
                new Factory("PanoramaActivity.java", PanoramaActivity.class);
        onResumeStaticPart = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("4", "onResume", "com.ww.track.activity.PanoramaActivity", "", "", "", "void"),
                66);
        onDestroyStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.PanoramaActivity", "", "", "", "void"), 75);
    }

    // Rethrows the throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
