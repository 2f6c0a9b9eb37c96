/*
 * Wraps a Google Maps SupportMapFragment and the fused location client behind one helper. The
 * constructor finds the fragment by id and asks for the map asynchronously. When the map arrives,
 * onMapReady stores it once, passes it to the caller's listener, then applies default UI settings,
 * a day or night style and the custom map layer. Methods that draw, move the camera or change map
 * settings read the stored mMap without a null check, so they must run only after onMapReady;
 * setOnMapClickListener and clear are the ones that check. Other helpers work only on coordinates:
 * address lookup, coordinate conversion, slope, centroid, pairwise distance and device icons
 * chosen by status and cluster size.
 */
package com.ww.track.google;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.wanway.utils.common.LogUtils;
import com.wanway.utils.common.ToastUtils;
import com.ww.track.R;
import com.ww.track.aop.annotation.JPermission;
import com.ww.track.aop.annotation.PermissionCanceled;
import com.ww.track.aop.annotation.PermissionDenied;
import com.ww.track.aop.permission.bean.CancelInfo;
import com.ww.track.aop.permission.bean.DenyInfo;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.GeoHasher;
import com.ww.tracknew.utils.map.google.utils.GoogleCustomMapHelper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GoogleMapManager implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Subtracted from an opaque ARGB colour it lowers only the alpha byte: 0xFFFF6C64 - 0x77000000
     * = 0x88FF6C64, which gives drawCircle its semi-transparent fill. The input's alpha must be at
     * least 0x77, or the subtraction wraps the whole int.
     */
    public static final int ALPHA_ADJUSTMENT = 0x77000000;
    /**
     * Zoom level used by setTransformPosition and setCenterPointWithZoom. It starts at 16, and
     * initDefaultSetting sets it to 15 once the map is ready.
     */
    private float zoom = 16f;
    private Context context;
    private GoogleMap mMap;
    /**
     * Initialised against the map in onMapReady; clear() asks it to reload right after wiping the
     * map's overlays.
     */
    private GoogleCustomMapHelper googleCustomMapHelper = null;
    private OnMapReadyListener onMapReadyListener;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Its connection callbacks are the three methods at the end of this class, and they only log.
     */
    private GoogleApiClient mGoogleApiClient;

    public GoogleMapManager(final Context context, FragmentManager supportFragmentManager, int id, final OnMapReadyListener onMapReadyListener) {
        googleCustomMapHelper = new GoogleCustomMapHelper();
        this.context = context;
        this.onMapReadyListener = onMapReadyListener;

        {
            if (mGoogleApiClient == null) {
                mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
            }
        }
        // The fragment under this id must exist and be a SupportMapFragment, otherwise this cast
        // or the next call throws.
        SupportMapFragment mapFragment = (SupportMapFragment) supportFragmentManager.findFragmentById(id);
        // The map is delivered later to onMapReady on the main thread; until then mMap stays null.
        mapFragment.getMapAsync(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    private void startLocationUpdates() {

        mFusedLocationClient.requestLocationUpdates(new LocationRequest(),
                new LocationCallback() {
                },
                Looper.getMainLooper());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first delivered map is used, so the listener and the defaults never run twice.
        if (mMap != null) {
            return;
        }
        this.mMap = googleMap;
        // The listener runs before the defaults below, so any map type, zoom or compass setting it
        // makes is overwritten by initDefaultSetting, and any style it sets is replaced by
        // setMapStyle.
        onMapReadyListener.onMapReady(googleMap);
        initDefaultSetting();
        setMapStyle();
        addCustomerMap();
    }

    private void addCustomerMap() {
        googleCustomMapHelper.initCustomMap(getGoogleMap());
    }

    /**
     * Picks the raw style resource from the night-mode flag and can be called again after a theme
     * change. Any exception is swallowed, including a null map before onMapReady, so a failed load
     * leaves the previous style in place.
     */
    public void setMapStyle() {
        boolean isDarkModel = BaseActivity.isNightMode(context);
        try {
            if (isDarkModel) {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                context, R.raw.google_map_style));
            } else {
                // 普通的样式
                mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                context, R.raw.google_map_style_normal));
            }
        } catch (Exception e) {
        }
    }

    private void initDefaultSetting() {
        setNornalMapType();//平面地图类型
        // Only stores the zoom value; the camera itself does not move until a method that reads
        // zoom is called.
        setMapZoom(15);
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setCompassEnabled(false);//指南针
        uiSettings.setIndoorLevelPickerEnabled(false);//选择平面地图
        uiSettings.setMapToolbarEnabled(false);//点击展示Marker的时候出现的工具栏
        uiSettings.setTiltGesturesEnabled(false);//倾斜手势
        uiSettings.setRotateGesturesEnabled(false);//旋转手势
    }

    /**
     * 获得地图对象
     *
     * @return
     */
    public GoogleMap getGoogleMap() {
        return mMap;
    }

    public void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
        // Before the map is ready the listener is dropped, not kept for later.
        if (mMap != null)
            mMap.setOnMapClickListener(listener);
    }

    @JPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void setLocationListener(LocationListener mLocationListener) {
        // With a null listener no location request is made at all.
        if (mLocationListener != null) {
            // Success and failure are attached to the same getLastLocation call. A successful
            // call with no cached fix (null location) also reports onFailed.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            LogUtils.e("定位成功！");
                            if (location != null) {
                                double lat = location.getLatitude();
                                double lon = location.getLongitude();
                                // Coordinates are passed on exactly as reported; convert() is a
                                // separate step for callers that need it.
                                mLocationListener.onSuccess(new LatLng(lat, lon));
                            } else {
                                LogUtils.e("定位失败 ：location == null");
                                mLocationListener.onFailed();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            LogUtils.e("定位失败 ：" + e.getMessage());
                            mLocationListener.onFailed();
                        }
                    });
        }
    }

    /**
     * 授权被拒绝
     *
     * @param denyInfo
     */
    @PermissionDenied
    public void denied(DenyInfo denyInfo) {
        // Denial and cancellation show the same message, so the user cannot tell them apart.
        ToastUtils.show(context, context.getString(R.string.rs10098));
    }

    /**
     * 授权被取消
     *
     * @param cancelInfo
     */
    @PermissionCanceled
    public void cancel(CancelInfo cancelInfo) {
        ToastUtils.show(context, context.getString(R.string.rs10098));
    }

    /**
     * Because a Task completes either successfully or with an error, exactly one of these two
     * callbacks fires for each setLocationListener request.
     */
    public interface LocationListener {
        void onSuccess(LatLng latLng);

        void onFailed();
    }

    /**
     * Returns the Gson JSON of at most one Address, not a formatted address line; an empty result
     * list gives "[]", and an IOException gives the empty string. Geocoder.getFromLocation blocks
     * the calling thread, so callers should avoid the main thread.
     */
    public String getAdressMsg(LatLng latLng) {
        String addr = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            addr = new Gson().toJson(addresses);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addr;
    }

    /**
     * 谷歌地图转换
     * 地图在国内显示是火星坐标gcj_02地图，但是google map是国际坐标系统。
     * 所以需要把google 定位的坐标转换为火星坐标gcj_02。
     */
    public LatLng convert(LatLng googleMap) {
        LogUtils.e("google map 坐标 latitude = " + googleMap.latitude + " ----longitude = " + googleMap.longitude);

        // The reverse of this conversion is not available here, so the result cannot be turned
        // back into the input.
        Point point = ConverterUtils.gps84_To_Gcj02(googleMap.latitude, googleMap.longitude);

        // The pattern rounds to seven decimals with no grouping, for example 22.54321236 becomes
        // "22.5432124". The US symbols force '.' as the separator, so parseDouble below accepts
        // the text whatever the device locale is.
        DecimalFormat decimalFormat = new DecimalFormat("#.0000000");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        String format2 = decimalFormat.format(point.getLat());
        String format3 = decimalFormat.format(point.getLon());

        // checkDecimalFormat turns any comma into a dot as a second guard before parsing.
        double latitude = Double.parseDouble(checkDecimalFormat(format2));
        double longitude = Double.parseDouble(checkDecimalFormat(format3));
        LogUtils.e("火星坐标 latitude = " + latitude + " ----longitude = " + longitude);

        return new LatLng(latitude, longitude);
    }

    /**
     * 验证小数点
     *
     * @param val
     * @return
     */
    private String checkDecimalFormat(String val) {
        // Null or empty text is returned unchanged; otherwise every comma is replaced, for example
        // "22,5432123" becomes "22.5432123".
        if (!TextUtils.isEmpty(val)){
            if (val.contains(",")){
                val = val.replace(",", ".");
            }
        }
        return val;
    }

    /**
     * @param isCanOpen 开启/关闭实时路况
     * @function 实时路况图按钮
     */
    public GoogleMapManager setTraffic(boolean isCanOpen) {
        // Like the other setters here, it returns this so calls can be chained after the map is
        // ready.
        mMap.setTrafficEnabled(isCanOpen);
        return this;
    }

    /**
     * Flips the view's activated state and chooses the map type from the new state. When
     * activated, the map ends in hybrid mode because the second setMapType call is the one that
     * stays; a null view changes nothing.
     */
    public void toggleMapType(ImageView ivMapType) {
        if (ivMapType != null) {
            ivMapType.setActivated(!ivMapType.isActivated());
            if (ivMapType.isActivated()) {
                this.mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                this.mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } else {
                this.mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
    }

    /**
     * 仅获取UiSettings，不做任何设置
     */
    public GoogleMapManager setRotateOrZoom(boolean isCanOpen) {
        UiSettings uiSettings = mMap.getUiSettings();
        return this;
    }

    /**
     * @param isCanOpen 开启/关闭指南针
     * @function 指南针
     */
    public GoogleMapManager setCompassEnabled(boolean isCanOpen) {
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setCompassEnabled(isCanOpen);
        return this;
    }

    /**
     * @param isCanOpen 开启/关闭手势
     * @function 旋转手势
     */
    public GoogleMapManager setRotateGesturesEnabled(boolean isCanOpen) {
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(isCanOpen);
        return this;
    }

    /**
     * @param isCanOpen 显示/隐藏缩放按钮
     * @function 缩放按钮
     */
    public GoogleMapManager setZoomControlsEnabled(boolean isCanOpen) {
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(isCanOpen);
        return this;
    }

    /**
     * @function 平面地图模式
     */
    public GoogleMapManager setNornalMapType() {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        return this;
    }

    /**
     * @function 卫星地图模式
     */
    public GoogleMapManager setSatelliteMapType() {
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        return this;
    }

    /**
     * @function 地形地图模式
     */
    public GoogleMapManager setTerrainMapType() {
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        return this;
    }

    /**
     * @param isShow true 混合地图，false 平面地图
     * @function 混合地图模式
     */
    public GoogleMapManager setHybridMapType(boolean isShow) {
        if (isShow) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        return this;
    }

    /**
     * Affects only later camera moves that read zoom; the current camera is left as it is.
     */
    public GoogleMapManager setMapZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public void setPosition(LatLng mLatLng, int resId) {
        setTransformPosition(mLatLng, resId);
    }

    /**
     * @function 移动地图到该位置并添加Marker
     */
    public void setTransformPosition(LatLng mLatLng, int markerId) {
        // The marker is added at once at the target, while the camera is still animating. Each
        // call adds a new marker, and earlier ones stay until removed or cleared.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, zoom));
        addMarker(mLatLng, markerId);
    }

    /**
     * @function 设置地图中心点
     */
    public void setCenterPoint(LatLng latLng) {
        // newLatLng keeps the current zoom, unlike setCenterPointWithZoom, which also applies the
        // stored zoom.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * @function 设置地图中心点
     */
    public void setCenterPointWithZoom(LatLng latLng) {
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * @param mPositionA 圆心
     * @param meter      半径（米）
     * @function 画圆
     */
    public Circle drawCircle(LatLng mPositionA, double meter) {
        // The radius is in metres. The Circle is returned so the caller can remove or resize it
        // later.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.fillColor(Color.parseColor("#FF6C64") - ALPHA_ADJUSTMENT)//填充颜色
                .radius(meter)//设置半径
                .center(mPositionA)//设置中心点
                .strokeColor(Color.parseColor("#FF0000"))//设置边框颜色
                .strokeWidth(2);//设置边框宽度
        return mMap.addCircle(circleOptions);
    }

    /**
     * @param mPositionA 坐标点List
     * @function 根据坐标点画折线
     */
    public Polyline drawPolyLine(List<LatLng> mPositionA) {
        // Draws one polyline through the points in list order, 8 screen pixels wide, and returns
        // it so the caller can remove it.
        PolylineOptions options = new PolylineOptions();
        options.addAll(mPositionA);
        options.width(8f).color(-2013265665);
        return mMap.addPolyline(options);
    }

    /**
     * @param mPositionA 坐标点List
     * @function 根据坐标点画多边形
     */
    public Polygon drawPolygon(List<LatLng> mPositionA) {
        // The polygon is not clickable and is filled with a colour whose alpha is 0x4D. The Maps
        // API closes the outline from the last point back to the first.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(mPositionA);
        polygonOptions.clickable(false)
                .fillColor(Color.parseColor("#4Dca0d0d"))
                .strokeWidth(2)
                .strokeColor(Color.parseColor("#FF0000"));
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * @param mPositionA 点A
     * @param mPositionB 点B
     * @function 获取斜率
     */
    public double getSlope(LatLng mPositionA, LatLng mPositionB) {
        double k;//斜率
        // Treats degrees as plane coordinates: latitude change over longitude change, for example
        // A(0,0) to B(2,1) gives 2. Equal longitudes, including identical points, return
        // Double.MAX_VALUE instead of dividing by zero.
        if (mPositionB.longitude == mPositionA.longitude) {
            k = Double.MAX_VALUE;
        } else {
            k = (mPositionB.latitude - mPositionA.latitude) / (mPositionB.longitude - mPositionA.longitude);
        }
        return k;
    }

    /**
     * 根据坐标点求多边形的重心点
     *
     * @param list 坐标点List
     * @return
     */
    public LatLng getCenterOfGravityPoint(List<LatLng> list) {
        // Uses the shoelace centroid on raw degrees. Each step takes half the cross product of a
        // point and the one before it; i % size pairs the first point with the last to close the
        // ring. Dividing by the signed area makes the result independent of winding direction.
        // Example: (0,0),(0,2),(2,2),(2,0) gives area 4, sums Gx = Gy = 4, and centroid (1,1).
        // Fewer than three points or collinear points give zero area, so the division yields NaN
        // or infinite values.
        double area = 0.0;//多边形面积
        double Gx = 0.0, Gy = 0.0;// 重心的x、y
        for (int i = 1; i <= list.size(); i++) {
            double iLatitude = list.get(i % list.size()).latitude;
            double iLongitude = list.get(i % list.size()).longitude;
            double nextLatitude = list.get(i - 1).latitude;
            double nextLongitude = list.get(i - 1).longitude;
            double temp = (iLatitude * nextLongitude - iLongitude * nextLatitude) / 2.0;
            area += temp;
            Gx += temp * (iLatitude + nextLatitude) / 3.0;
            Gy += temp * (iLongitude + nextLongitude) / 3.0;
        }
        Gx = Gx / area;
        Gy = Gy / area;
        return new LatLng(Gx, Gy);
    }

    /**
     * 各点之间最大的距离
     *
     * @param list
     */
    public int getMaxLength(List<LatLng> list) {
        // Compares every pair i<j, which is n(n-1)/2 distances for n points. Each
        // GeoHasher.GetDistance result is scaled by 1000 and truncated to int. Fewer than two
        // points leaves the list empty, and Collections.max then throws NoSuchElementException.
        List<Integer> length = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                for (int j = i + 1; j < list.size(); j++) {
                    LatLng latLng1 = list.get(i);
                    LatLng latLng2 = list.get(j);
                    length.add((int) (GeoHasher.GetDistance(latLng1.latitude, latLng1.longitude,
                            latLng2.latitude, latLng2.longitude) * 1000));
                }
            }
        }
        LogUtils.e("数据：" + new Gson().toJson(length));
        LogUtils.e("最大值：" + Collections.max(length));
        return Collections.max(length);
    }

    /**
     * 获取Marker
     */
    public Marker addMarker(MarkerOptions markerOptions) {
        // Adds the caller's options unchanged and returns the Marker so it can be kept, for
        // example in a list for clearMarkers.
        Marker marker = mMap.addMarker(markerOptions);
        return marker;
    }

    /**
     * 获取Marker
     */
    public Marker addMarker(LatLng mLatLng, int markerId) {
        // The anchor (0.5, 0.5) centres the icon on the position instead of placing its bottom
        // edge there.
        MarkerOptions options = new MarkerOptions();
        options.position(mLatLng)
                .icon(BitmapDescriptorFactory.fromResource(markerId))
                .anchor(0.5f, 0.5f);
        Marker marker = mMap.addMarker(options);
        return marker;
    }

    /**
     * 获取Marker
     */
    public Marker addMarker(LatLng mLatLng, int markerId, float[] anchor) {
        // The anchor array must hold at least two values, horizontal then vertical, each as a
        // fraction of the icon size.
        MarkerOptions options = new MarkerOptions();
        options.position(mLatLng)
                .icon(BitmapDescriptorFactory.fromResource(markerId))
                .anchor(anchor[0], anchor[1]);
        Marker marker = mMap.addMarker(options);
        return marker;
    }

    /**
     * 获取Marker
     */
    public Marker addMarker(LatLng mLatLng, Bitmap markerId, float[] anchor) {
        // Same as the resource overload, but the icon comes from a Bitmap such as one built by
        // getBitmapFromView.
        MarkerOptions options = new MarkerOptions();
        options.position(mLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(markerId))
                .anchor(anchor[0], anchor[1]);
        Marker marker = mMap.addMarker(options);
        return marker;
    }

    /**
     * 获取Marker
     */
    public Marker addMarker(LatLng mLatLng, int markerId, int rotate) {
        // The rotation is in degrees, with the same centred anchor as the two-argument overload.
        MarkerOptions options = new MarkerOptions();
        options.position(mLatLng)
                .icon(BitmapDescriptorFactory.fromResource(markerId))
                .rotation(rotate)
                .anchor(0.5f, 0.5f);
        Marker marker = mMap.addMarker(options);
        return marker;
    }

    public BitmapDescriptor fromView(View view) {
        // The view is wrapped in a new FrameLayout, so it must not already have a parent, or
        // addView throws IllegalStateException. Returns null when no bitmap can be produced.
        FrameLayout root = new FrameLayout(context);
        root.addView(view);
        root.setDrawingCacheEnabled(true);
        android.graphics.Bitmap view2bitmap = getBitmapFromView(root);
        if (view2bitmap == null) {
            return null;
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromBitmap(view2bitmap);
        return descriptor;
    }

    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            //禁用文本框横向滚动
            banTextViewHorizontallyScrolling(view);
            // Dropping any earlier cache forces a fresh render after the new measure and layout.
            view.destroyDrawingCache();
            // UNSPECIFIED specs let the view take its own preferred size, and layout at (0,0) uses
            // exactly that size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            bitmap = view.getDrawingCache();
            if (bitmap != null) {
                // Copying to an ARGB_8888 bitmap keeps the result independent of the drawing
                // cache, which the next call destroys. A view measured at zero size has no cache,
                // so the method returns null.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        } catch (Throwable e) {
            // Any Throwable, including out-of-memory errors, ends in a null result instead of a
            // crash.
            LogUtils.e("getBitmapFromView: ");
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 禁用所有TextView横向滚动
     * @param layout
     */
    private void banTextViewHorizontallyScrolling(View layout) {
        // Recurses through the whole view tree, so TextViews nested at any depth are changed.
        if (layout instanceof ViewGroup) {
            int count = ((ViewGroup) layout).getChildCount();
            for (int i = 0; i < count; i++) {
                banTextViewHorizontallyScrolling(((ViewGroup) layout).getChildAt(i));
            }
        } else if (layout instanceof TextView) {
            ((TextView) layout).setHorizontallyScrolling(false);
        }
    }

    /**
     * 根据资源id获取图标
     */
    public BitmapDescriptor getFitBitmapDescriptor(int resource) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(resource);
        return descriptor;
    }

    /**
     * 根据状态，集群数，转换图标
     */
    public BitmapDescriptor getFitBitmapDescriptor(int status, int clusterSize) {
        // The icon is chosen by getDeviceMarker, so it carries the same fallback rules.
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(getDeviceMarker(status, clusterSize));
        return descriptor;
    }

    /**
     * 根据状态，集群数，转换图标
     */
    public int getDeviceMarker(int status, int clusterSize) {
        return getDeviceMarker(context, status, clusterSize);
    }

    /**
     * 根据状态，集群数，转换图标
     */
    public int getDeviceMarker(Context context, int status, int clusterSize) {
        // A cluster size of 0 is treated as 1, so single devices use the "_1" icons.
        if (clusterSize == 0) {
            clusterSize = 1;
        }
        int resId;
        // Status 0, 1, 2 and 10 map to static, driving, sleep and offline. For example, status 1
        // with cluster size 3 looks up "ic_device_driving_3". Any other status gives
        // ic_device_static_1, whatever the cluster size.
        switch (status) {
            case 0:
                //静止
                resId = getDeviceResId(context, "static", clusterSize);
                break;
            case 1:
                //行驶
                resId = getDeviceResId(context, "driving", clusterSize);
                break;
            case 2:
                //休眠
                resId = getDeviceResId(context, "sleep", clusterSize);
                break;
            case 10:
                //离线
                resId = getDeviceResId(context, "offline", clusterSize);
                break;
            default:
                resId = R.drawable.ic_device_static_1;
                break;

        }
        return resId;
    }

    /**
     * Finds the drawable by its built name at runtime. getIdentifier returns 0 for an unknown
     * name, and 0 falls back to ic_device_offline_1. So a static device with a cluster size that
     * has no drawable shows the offline icon.
     */
    private int getDeviceResId(Context context, String status, int clusterSizeByName) {
        int resId = 0;
        try {
            String device_resource_name = "ic_device_" + status + "_" + clusterSizeByName;
            Log.e("TAG", "获取设备资源id= " + device_resource_name);
            resId = context.getResources().getIdentifier(device_resource_name, "drawable",
                    context.getPackageName());
        } catch (Exception e) {
            Log.e("TAG", "获取设备资源id= 未找到id ");
        }
        if (resId == 0) {
            resId = R.drawable.ic_device_offline_1;
        }
        return resId;
    }

    /**
     * 清除Marker集合
     */
    public void clearMarkers(List<Marker> markers) {
        // Removes each marker from the map, then empties the list so the same list can be
        // refilled. A null list is ignored.
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }

    /**
     * 清空所有覆盖物
     */
    public void clear() {
        // Removes every marker, shape and overlay on the map, then has the custom map helper
        // reload. Before the map is ready this does nothing.
        if (mMap != null) {
            mMap.clear();
            googleCustomMapHelper.customMapReload();
        }
    }

    public void onStart() {
        return;
    }

    public void onStop() {
    }

    // The map fragment follows its own lifecycle; like onStart and onStop these have nothing to do.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public interface OnMapReadyListener {
        void onMapReady(GoogleMap googleMap);
    }

    /**
     * 判断GooglePlay服务是否可用
     *
     * @param activity
     * @return
     */
    public static boolean isSupportGoogleService(Activity activity) {
        // Shows the Play services error dialog with request code 0 when the check fails. Because
        // it shows a dialog, it must be called on the UI thread with a live activity.
        boolean supported = true;
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            //弹窗提示
            GooglePlayServicesUtil.getErrorDialog(status, activity, 0).show();
            supported = false;
        }
        return supported;
    }

    /**
     * Same check as isSupportGoogleService, but it only logs and never shows a dialog, so a plain
     * Context is enough.
     */
    public static boolean isGooglePlayServiceAvailable(Context context) {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            LogUtils.e("GooglePlayServicesUtil service is available.");
            return true;
        } else {
            LogUtils.e("GooglePlayServicesUtil service is NOT available.");
        }
        return false;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LogUtils.e("google api onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LogUtils.e("google api onConnectionSuspended  pause");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        LogUtils.e("google api onConnectionFailed");
    }
}
