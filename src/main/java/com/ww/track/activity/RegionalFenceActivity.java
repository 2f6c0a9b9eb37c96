/*
 * Registers for the sticky event before it sends the request, so the imei the event carries is set
 * when getCityFence is called. The reply gives the city's name for the label and an outline. The
 * outline is parsed into points, drawn as a polygon, fitted by zoom and centred. A failed request
 * is only logged; a nonzero result code is shown as a toast.
 */
package com.ww.track.activity;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.City;
import com.ww.appcore.bean.IEvent;
import com.ww.track.base.BaseActivity;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.MapController;
import helper.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import statusbar.StatusBarUtils;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's regional fence (sticky event 5 with its imei): the city that the platform gives as
 * its fence, by name and outline, on a Baidu map, the map of the Chinese regions it is offered for.
 */
public class RegionalFenceActivity extends BaseActivity {
    /**
     * Replaced by the sticky type-5 event's imei during register in initView.
     */
    private String imei = "";
    private MapController mapController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regional_fence;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, findViewById(R.id.toolbar));
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.regional_fence));
        mapController = new MapController(this, findViewById(R.id.mapView));
        // Must precede the request on the next line, because register is what sets imei.
        EventBus.getDefault().register(this);
        RetrofitClient.getService().getCityFence(imei).compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<City>(this, false) {
                    @Override
                    public void onFailure(String msg) {
                        Logger.log("getCityFence ==>" + msg);
                    }

                    @Override
                    public void onResult(City city) {
                        // A reply without a resultBean is taken as success.
                        if (city.getResultBean() != null && city.getResultBean().getCode() != 0) {
                            showToast(city.getResultBean().getResult());
                            return;
                        }
                        ((TextView) findViewById(R.id.city_tv)).setText(city.getName());
                        // The outline is "lng lat" pairs joined by commas, as a polygon fence's setting.
                        List<LatLng> points = new ArrayList<>();
                        // For example, "116.40 39.91, 116.41 39.92" gives LatLng(39.91, 116.40)
                        // and LatLng(39.91... (39.92, 116.41)); LatLng takes latitude first, so
                        // the two parts swap.
                        for (String pair : city.getSetting().split(",")) {
                            // trim drops the space after each comma; a pair with no inner space
                            // throws ArrayIndexOutOfBoundsException.
                            String[] lngLat = pair.trim().split(" ");
                            points.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
                        }
                        mapController.drawPolygon(points);
                        // Zoom 18 shows about 250 m across; each step out doubles that.
                        double across = Math.max(mapController.getMaxDistance(points), 250);
                        // For example, 1000 m across gives 18 - log2(4) = 16. Any outline under
                        // 250 m is clamped to 250 and stays at zoom 18.
                        mapController.setZoom((float) (18 - Math.log(across / 250) / Math.log(2)));
                        mapController.setCenter(mapController.getCenter(points));
                    }
                });
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event != null && event.getType() == 5) {
            imei = event.getString("imei");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map controller is released after super.onDestroy and before the event bus is left.
        mapController.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
