/*
 * Shows a Google map and lets the user play back a route on it. Once the map is ready, each tap on
 * the map centres it on the tapped point and builds a new RouteDrawer from the fixed start points
 * with an interval of 2. That drawer replaces any earlier one, and the start, stop, update and
 * speed buttons drive it through clickEvent. The map manager is created in initView and receives
 * the activity's start and stop calls and night-mode changes.
 */
package com.ww.track.activity;

import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;

import com.ww.track.google.GoogleMapManager;
import map.RouteDrawer;

import helper.ToolbarHelper;

import java.util.Arrays;

import statusbar.StatusBarUtils;

public class GoogleMapActivity extends BaseActivity {

    public GoogleMapManager mapHelper;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @OnClick({R.id.start, R.id.stop, R.id.update, R.id.speed1, R.id.speed2, R.id.speed4})
    public void clickEvent(View v) {

        // Buttons do nothing until the first map tap has created a route drawer.
        if (trackManager == null) {
            return;
        }
        switch (v.getId()) {

            case R.id.start:
                trackManager.start();
                break;
            case R.id.stop:
                trackManager.stop();
                break;
            case R.id.update:
                // Hands the drawer the fixed update points as a fixed-size list backed by that
                // array.
                trackManager.update(Arrays.asList(RouteDrawer.updatePoints));
                break;
            case R.id.speed1:
                // The three speed buttons pass 1, 2 and 4 to setSpeed.
                trackManager.setSpeed(1);
                break;
            case R.id.speed2:
                trackManager.setSpeed(2);
                break;
            case R.id.speed4:
                trackManager.setSpeed(4);
                break;
            default:
                break;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_map;
    }

    public RouteDrawer trackManager;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle("谷歌地图测试");

        mapHelper = new GoogleMapManager(this, getSupportFragmentManager(), R.id.map, new GoogleMapManager.OnMapReadyListener() {

            @Override
            public void onMapReady(GoogleMap map) {

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mapHelper.setCenterPoint(latLng);
                GoogleMap googleMap = mapHelper.getGoogleMap();
                // Each tap overwrites the field with a newly prepared drawer, so later button taps
                // act on the new one and not on any earlier drawer.
                trackManager = new RouteDrawer(googleMap)
                        .setRoutePoints(Arrays.asList(RouteDrawer.startPoints))
                        .setInterval(2);
                trackManager.prepare();
            }

            public void onLocateFailed() {
                showToast("定位失败！");
            }

        });
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both night and day modes reapply the map style; an undefined night mode leaves the style
        // as it is.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
            case Configuration.UI_MODE_NIGHT_NO:
                mapHelper.setMapStyle();
                break;
        }
    }

    @Override
    public void onStart() {
        // Assumes initView has already created mapHelper, which would otherwise be null here; the
        // manager is told before the superclass call.
        mapHelper.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        mapHelper.onStop();
        super.onStop();
    }
}
