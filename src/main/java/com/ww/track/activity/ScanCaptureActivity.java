/*
 * Runs a barcode scan screen that opens the camera on the preview surface and returns the decoded
 * text to the caller as the "codedContent" extra with RESULT_OK. initCamera opens the camera only
 * once the surface exists. It is called directly from onResume when surfaceReady is already true,
 * or later from surfaceCreated. onPause tears down the handler and the camera driver, and onResume
 * builds a fresh CameraManager each time. An image picked from the album (request code 10) is
 * decoded instead of live frames and ends the same way. The lifecycle and result callbacks build
 * an AspectJ join point and report it to AspectManager in a finally block, so the report is made
 * even when the body throws.
 */
package com.ww.track.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatDelegate;

import aspect.AspectManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import camera.CameraManager;

import capture.ActivityHelper;
import capture.AmbientLightManager;
import capture.CameraErrorListener;
import capture.CaptureHandler;

import com.wanway.zxing.abstracts.CaptureAbstractActivity;
import com.wanway.zxing.view.ScanView;
import com.ww.TRACKINGBD.R;

import util.Logger;
import statusbar.StatusBarUtils;

import config.ZxingConfig;

import decode.DecodeCallback;
import decode.ImageDecoder;
import decode.ImageUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import helper.ToolbarHelper;

import java.io.IOException;

public class ScanCaptureActivity extends CaptureAbstractActivity implements SurfaceHolder.Callback, View.OnClickListener {


    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    public Unbinder unbinder;

    public AmbientLightManager ambientLightManager;
    public ActivityHelper activityHelper;
    /**
     * Created lazily by initCamera after the driver opens, and set to null on every pause and
     * resume, so each resume gets a new handler built with the new CameraManager.
     */
    public CaptureHandler captureHandler;
    public SurfaceView previewView;
    public ScanView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume may open the
     * camera at once or must wait for the callback, and it keeps surfaceCreated from opening
     * twice.
     */
    public boolean surfaceReady;
    public SurfaceHolder surfaceHolder;
    public CameraManager cameraManager;


    @Override
    public void stopViewfinder() {
        viewfinderView.stopScan();
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    @Override
    public void onScanStateChanged(int screenResolution) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume installs the callback and waits for a new surface instead
        // of opening the camera on one that is gone.
        surfaceReady = false;
    }


    @Override
    public ScanView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void onResultCaptured(String result) {
        // Notifies the helper, then plays whatever beep and vibration the config enabled, before
        // the result is handed back.
        activityHelper.onActivity();
        ambientLightManager.playBeepSoundAndVibrate();
        // The launching intent itself is reused as the reply, so every extra the caller sent comes
        // back together with codedContent.
        Intent data = this.getIntent();
        data.putExtra("codedContent", result);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.lcs_scan_msg_camera_framework_bug));
        // The same listener handles both the OK button and a cancel, so dismissing the dialog
        // either way takes one path.
        builder.setPositiveButton(R.string.lcs_scan_button_ok, new CameraErrorListener(this));
        builder.setOnCancelListener(new CameraErrorListener(this));
        builder.show();
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Both surfaceCreated and onResume can reach here. An already open driver means the camera
        // is set up for this resume, so nothing is repeated.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is made only after openDriver succeeds. If opening throws,
            // captureHandler stays null and onPause skips quitting it.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager);
            }
        } catch (IOException e) {
            Logger.log(e.getMessage());
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Logger.log("Unexpected error initializing camera" + e.getMessage());
            showCameraErrorDialog();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(activityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            try {
                super.onActivityResult(requestCode, resultCode, data);
                // 10 is the request code used by the album button in onClick. Any other request,
                // or a cancelled pick, returns here after the super call.
                if (requestCode != 10 || resultCode != RESULT_OK) return;
                Uri uri = data.getData();
                // run() is called directly. On success the text goes through onResultCaptured
                // exactly like a live scan, while a failure is only logged and the scanner stays
                // open.
                new ImageDecoder(ImageUtils.getImageAbsolutePath(this, uri), new DecodeCallback() {
                    @Override
                    public void onFail() {
                        Logger.log("抱歉，解析失败,换个图片试试.");
                    }

                    @Override
                    public void onSuccess(String result) {
                        onResultCaptured(result);
                    }
                }).run();
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the super call pass through unchanged, even
            // though this override declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch matches one control id. A click on the preview surface, which initViews also
        // wires to this listener, matches none and is ignored.
        if (id == R.id.flashLightLayout) {
            // captureHandler may be null here if the camera did not open.
            cameraManager.switchFlashLight(captureHandler);
        } else if (id == R.id.albumLayout) {
            Intent i = new Intent();
            i.setAction("android.intent.action.PICK");
            i.setType("image/*");
            startActivityForResult(i, 10);
        } else if (id == R.id.backIv) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createJoinPoint, this, this, savedInstanceState);
            try {
                super.onCreate(savedInstanceState);
                // Set before setContentView so the inflated layout uses this theme.
                setTheme(R.style.ActivityAnimTheme);
                //保持亮屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                try {
                    // getExtras() is null when the caller sent no extras, and the cast fails on a
                    // wrong type. Both cases are caught and logged, so the default config below is
                    // used.
                    zxingConfig = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
                } catch (Exception e) {
                    Logger.log("config:" + e.toString());
                }
                if (zxingConfig == null) {
                    zxingConfig = new ZxingConfig();
                }
                // Order matters: binding fills mToolbar, and initViews needs both that field and
                // the zxingConfig resolved above.
                setContentView(R.layout.activity_scan_capture);
                unbinder = ButterKnife.bind(this);
                initViews();
                surfaceReady = false;

                activityHelper = new ActivityHelper(this);

                ambientLightManager = new AmbientLightManager(this);
                ambientLightManager.setPlayBeep(this.zxingConfig.isPlayBeep());
                ambientLightManager.setVibrate(this.zxingConfig.isShake());
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(destroyJoinPoint, this, this);
            try {
                activityHelper.shutdown();
                super.onDestroy();
                // unbinder is null if onCreate stopped before binding.
                if (unbinder != null) {
                    unbinder.unbind();
                }
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void onPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pauseJoinPoint, this, this);
            try {
                // The handler is stopped and dropped before the driver closes. It is null if
                // initCamera never created one.
                if (captureHandler != null) {
                    captureHandler.quitSynchronously();
                    captureHandler = null;
                }
                activityHelper.onPause();
                ambientLightManager.close();
                cameraManager.closeDriver();
                // While the surface is not ready, the callback added in onResume is still
                // registered. Removing it stops a later surfaceCreated from opening the camera on
                // a paused activity.
                if (!surfaceReady) {
                    surfaceHolder.removeCallback(this);
                }
                super.onPause();
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, this);
            try {
                super.onResume();

                // A new manager is built on each resume because onPause closed the previous
                // driver. The viewfinder must get this same instance.
                cameraManager = new CameraManager(getApplication(), zxingConfig);

                viewfinderView.setCameraManager(cameraManager);

                // Cleared so that initCamera creates a handler tied to the new manager.
                captureHandler = null;

                surfaceHolder = previewView.getHolder();
                if (surfaceReady) {
                    // activity resumed with SurfaceView still needing initialization
                    initCamera(surfaceHolder);
                } else {
                    // Install the callback and wait for surfaceCreated() to init the camera.
                    surfaceHolder.addCallback(this);
                }
                ambientLightManager.updatePrefs();
                activityHelper.onResume();
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void initViews() {
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = (ScanView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // The translucent dark colour is only a fallback for when the dark-icon call reports
        // failure. The next line then sets the bar to white in every case.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#55000000"));
        }
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getResources().getString(R.string.rs100464));
    }

    /**
     * Static join point descriptors, filled by initJoinPoints in the static initializer before any
     * instance method can run.
     */
    public static JoinPoint.StaticPart createJoinPoint = null;

    public static JoinPoint.StaticPart resumeJoinPoint = null;

    public static JoinPoint.StaticPart pauseJoinPoint = null;

    public static JoinPoint.StaticPart destroyJoinPoint = null;

    public static JoinPoint.StaticPart activityResultJoinPoint = null;

    static {
        initJoinPoints();
        // A process-wide AppCompat switch that enables vector drawables loaded from resources. It
        // is set once, when this class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ScanCaptureActivity.java", ScanCaptureActivity.class);
        createJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.ww.track.activity.ScanCaptureActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 94);
        resumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.ww.track.activity.ScanCaptureActivity", "", "", "", "void"), 159);
        pauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPause", "com.ww.track.activity.ScanCaptureActivity", "", "", "", "void"), 210);
        destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.ScanCaptureActivity", "", "", "", "void"), 227);
        activityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onActivityResult", "com.ww.track.activity.ScanCaptureActivity", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 273);
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
