/*
 * Shows one device's position history for a single chosen day, on either a Baidu map or a Google
 * map depending on presenter.useGoogleMap(). init wires the calendar and limits it to a range from
 * five months back up to today. It then asks the presenter for one day's track, from 00:00:00 to
 * 23:59:59, and picking another day asks again with that day's window. The presenter answers
 * through drawPath and setFencesList, which draw either a timed polyline or heat markers, plus
 * fence circles, onto whichever map is visible. The fields points, mFencesList and isHot keep the
 * last data and mode, so the mode button can clear and redraw without a new request.
 */
package com.lanrotor.lansatra.ui.main.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.bean.response.QueryDeviceHistoryPositionResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.lanrotor.lansatra.ui.main.contract.HistoryTrackActivityContract;
import com.lanrotor.lansatra.ui.main.presenter.HistoryTrackActivityPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryTrackActivity extends AbsBaseActivity<HistoryTrackActivityPresenter> implements HistoryTrackActivityContract.View, View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener, OnMapReadyCallback {
    LatLng devLatlng;
    String mac;
    /**
     * Cleared by MyLocationListener after the first fix, so the camera is centered only once;
     * later fixes only move the location dot.
     */
    boolean isFirstLoc = true; // 是否首次定位
    ImageView ivBack;
    CalendarLayout mCalendarLayout;
    LocationClient mLocationClient;
    /**
     * Stays null until onMapReady hands the map over; the Google branches of drawPath and
     * drawFence call it directly.
     */
    GoogleMap mGoogleMap;
    BaiduMap mBaiduMap;
    MapView mMapView;
    View mGMapView;
    RelativeLayout mRelativeTool;
    TextView mTextMonthDay;
    CalendarView mCalendarView;
    ImageView ivMode;
    TextView tvMode;
    private int mYear;

    /**
     * Last track handed to drawPath; it stays null until the presenter answers, and onClick uses
     * that to skip redrawing.
     */
    List<QueryDeviceHistoryPositionResponse.InfoBean> points = null;
    /**
     * false means trajectory mode (a line plus time labels), true means heat mode (one hot icon
     * per point); the screen starts in trajectory mode.
     */
    boolean isHot = false;
    /**
     * Last fence list from setFencesList; it starts empty, so a redraw before any fences arrive
     * draws none.
     */
    List<QueryFenceResponse.InfoBean> mFencesList = new ArrayList<>();

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gy_layout_history_track;
    }

    @Override
    protected HistoryTrackActivityPresenter createPresenter() {
        return new HistoryTrackActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    public void init() {
        // MAC of the device whose history is queried, passed unchanged to every presenter.getData
        // call.
        mac = getIntent().getStringExtra("mac");

        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        ivMode = findViewById(R.id.iv_mode);
        tvMode = findViewById(R.id.tv_mode);
        mMapView = findViewById(R.id.bmapView);
        mGMapView = findViewById(R.id.gmapView);

        mBaiduMap = mMapView.getMap();

        // Only one map view is shown. The Google map arrives asynchronously in onMapReady, while
        // the Baidu map can be used at once and gets its my-location layer on for
        // MyLocationListener.
        if (presenter.useGoogleMap()) {
            mMapView.setVisibility(View.GONE);
            MapsInitializer.initialize(this);
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gFragment);
            supportMapFragment.getMapAsync(this);
            mGMapView.setVisibility(View.VISIBLE);
            LogUtil.d("use google map");

        } else {
            mGMapView.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);

            mBaiduMap = mMapView.getMap();
            mBaiduMap.setMyLocationEnabled(true);
        }

        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYear == 0) {
                    mYear = mCalendarView.getCurYear();
                }
                // Two-step header tap: a collapsed calendar is expanded first, and only a tap on
                // an expanded calendar opens the year picker at mYear, the year of the last picked
                // day.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);

            }


        });

        // One tap picks one day, which matches the one-day time window sent to the presenter.
        mCalendarView.setSelectSingleMode();

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mYear = mCalendarView.getCurYear();
        // The header starts as the current month number followed by the localized month word.
        mTextMonthDay.setText(mCalendarView.getCurMonth() + getString(R.string.gy_month));

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        findViewById(R.id.ly_mode).setOnClickListener(this);


        // In Google mode location setup waits for onMapReady, which calls initLocation once
        // mGoogleMap exists.
        if (!presenter.useGoogleMap()){
            initLocation();
        }


        // Start of the day the calendar has selected. The calendar library counts months from 1
        // and java.util.Calendar from 0, hence the -1; hour, minute and second are set to 00:00:00
        // in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mCalendarView.getSelectedCalendar().getYear());
        calendar.set(Calendar.MONTH, mCalendarView.getSelectedCalendar().getMonth() - 1); // 月份从 0 开始
        calendar.set(Calendar.DAY_OF_MONTH, mCalendarView.getSelectedCalendar().getDay());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // End of the same day at 23:59:59, so the pair spans one calendar day.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, mCalendarView.getSelectedCalendar().getYear());
        end.set(Calendar.MONTH, mCalendarView.getSelectedCalendar().getMonth() - 1); // 月份从 0 开始
        end.set(Calendar.DAY_OF_MONTH, mCalendarView.getSelectedCalendar().getDay());
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);

        LogUtil.d("start->" + calendar.getTimeInMillis());
        LogUtil.d("end->" + end.getTimeInMillis());

        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        // Moves minCal five months back; a lenient Calendar rolls a negative month into the
        // previous year. Example: today in March (MONTH 2) gives 2-5=-3, which becomes October of
        // last year and is passed on as month 10 after the +1.
        minCal.set(Calendar.MONTH, minCal.get(Calendar.MONTH) - 5);

        // Days before five months ago or after today fall outside this range; the +1 turns java
        // months back into the library's 1-based months.
        mCalendarView.setRange(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH) + 1, minCal.get(Calendar.DAY_OF_MONTH),
                maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH) + 1, maxCal.get(Calendar.DAY_OF_MONTH));
        // Turns each picked day into a 00:00:00 to 23:59:59 window and requests that day's track.
        // The map is not cleared here; drawPath clears it when the answer arrives.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // 获取选中日期的开始和结束时间戳
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.YEAR, calendar.getYear());
                calendar1.set(Calendar.MONTH, calendar.getMonth() - 1); // 月份从 0 开始
                calendar1.set(Calendar.DAY_OF_MONTH, calendar.getDay());
                calendar1.set(Calendar.HOUR_OF_DAY, 0);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 0);

                Calendar end = Calendar.getInstance();
                end.set(Calendar.YEAR, calendar.getYear());
                end.set(Calendar.MONTH, calendar.getMonth() - 1); // 月份从 0 开始
                end.set(Calendar.DAY_OF_MONTH, calendar.getDay());
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);

                LogUtil.d("start->" + calendar1.getTimeInMillis());
                LogUtil.d("end->" + end.getTimeInMillis());

                presenter.getData(mac, calendar1.getTimeInMillis(), end.getTimeInMillis());

            }
        });

        // Sets the mode button to match the starting isHot value before any data arrives.
        changeMode();

        // Initial request for the day selected at start-up, using the window built above.
        presenter.getData(mac, calendar.getTimeInMillis(), end.getTimeInMillis());


    }

    @Override
    public void changeMode() {
        // The button shows the mode a tap would switch to: trajectory mode offers the heat map,
        // and heat mode offers the track.
        if (!isHot){
            ivMode.setImageResource(R.mipmap.history_hotpoint_ic);
            tvMode.setText(getString(R.string.gy_heat_map));
        }else{
            ivMode.setImageResource(R.mipmap.history_trajectory_ic);
            tvMode.setText(getString(R.string.gy_tract));
        }
    }


    @Override
    public void initLocation() {
        // The Google branch needs both the map and a granted fine or coarse location permission to
        // turn on the map's own location dot. Every other case, Google mode without permission
        // included, starts a Baidu LocationClient instead.
        if (presenter.useGoogleMap() && mGoogleMap != null && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            mGoogleMap.setMyLocationEnabled(true);
        } else {
            mLocationClient = new LocationClient(this);

            //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
            LocationClientOption option = new LocationClientOption();

            option.setOpenGps(true); // 打开gps
            // bd09ll returns latitude and longitude in BD-09, the system the Baidu map draws in,
            // so fixes can be placed without conversion.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 1000 ms, and each fix reaches
            // MyLocationListener.onReceiveLocation.
            option.setScanSpan(1000);

            mLocationClient.setLocOption(option);
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            // On the Baidu path the client runs until onDestroy stops it.
            mLocationClient.start();

        }
    }

    @Override
    public void drawPath(List<QueryDeviceHistoryPositionResponse.InfoBean> points) {

        // Clearing the map also erases fence circles, so a caller that wants the fences back must
        // call setFencesList again, as onClick does. Coordinates are strings parsed as doubles, so
        // a malformed value throws NumberFormatException and stops the drawing. The list is kept
        // so a mode toggle can redraw the same data.
        this.points = points;
        if (presenter.useGoogleMap()) {
            mGoogleMap.clear();
        } else {
            mBaiduMap.clear();
        }

        if (isHot) {
            // 热点处理

            for (int i = 0; i < points.size(); i++) {
                if (presenter.useGoogleMap()) {
                    // On Google, a point flagged getLocationInChina()==1 uses its GCJ-02 pair and
                    // any other value uses WGS-84; Baidu always uses the BD-09 pair. Each point
                    // gets its own hot-icon marker.
                    if (points.get(i).getLocationInChina() != 1) {
                        mGoogleMap.addMarker(new MarkerOptions()
                                .position(new com.google.android.gms.maps.model.LatLng(Double.parseDouble(points.get(i).getWsg84Latitude()), Double.parseDouble(points.get(i).getWsg84Longitude())))
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.hot)));
                    } else {
                        mGoogleMap.addMarker(new MarkerOptions()
                                .position(new com.google.android.gms.maps.model.LatLng(Double.parseDouble(points.get(i).getGcj02Latitude()), Double.parseDouble(points.get(i).getGcj02Longitude())))
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.hot)));
                    }

                } else {
                    LatLng latLng = new LatLng(Double.parseDouble(points.get(i).getBd09Latitude()), Double.parseDouble(points.get(i).getBd09Longitude()));
                    BitmapDescriptor bitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.mipmap.hot);
                    com.baidu.mapapi.map.MarkerOptions markerOptions = new com.baidu.mapapi.map.MarkerOptions()
                            .position(latLng)
                            .icon(bitmapDescriptor);
                    mBaiduMap.addOverlay(markerOptions);
                }

            }
        } else {
            // 非热点处理

            List<LatLng> list = new ArrayList<>();
            // The Baidu LatLng here only holds the pairs, which are copied into Google LatLng
            // objects for the polyline.
            if (presenter.useGoogleMap()) {
                for (int i = 0; i < points.size(); i++) {
                    if (points.get(i).getLocationInChina() != 1) {
                        list.add(new LatLng(Double.valueOf(points.get(i).getWsg84Latitude()), Double.valueOf(points.get(i).getWsg84Longitude())));

                    } else {
                        list.add(new LatLng(Double.valueOf(points.get(i).getGcj02Latitude()), Double.valueOf(points.get(i).getGcj02Longitude())));

                    }
                }

                // 创建 PolylineOptions
                PolylineOptions polylineOptions = new PolylineOptions();
                for (int i = 0; i < list.size(); i++) {
                    polylineOptions.add(new com.google.android.gms.maps.model.LatLng(list.get(i).latitude, list.get(i).longitude));
                }

                // Opaque blue (alpha ff), 12 wide; the Baidu branch uses the same look.
                polylineOptions.color(0xff2E66F4); // 设置线的颜色
                polylineOptions.width(12); // 设置线的宽度

                // 将线添加到地图上
                mGoogleMap.addPolyline(polylineOptions);
            } else {

                for (int i = 0; i < points.size(); i++) {
                    list.add(new LatLng(Double.valueOf(points.get(i).getBd09Latitude()), Double.valueOf(points.get(i).getBd09Longitude())));
                }

                // The Baidu polyline is added only for two or more points, while the Google one is
                // added for any count, zero or one included.
                if (points.size() >= 2) {
                    com.baidu.mapapi.map.OverlayOptions polyline = new com.baidu.mapapi.map.PolylineOptions().width(12).color(0xff2E66F4).points(list);
                    mBaiduMap.addOverlay(polyline);
                }
            }


            // Each point also gets a marker showing its time of day, made from the gy_track_marker
            // layout. Google needs a bitmap made by fromView, while Baidu's factory takes the
            // inflated view directly.
            if (presenter.useGoogleMap()) {
                for (int i = 0; i < points.size(); i++) {
                    // getTime() is read as epoch milliseconds and shown as 24-hour HH:mm in the
                    // device time zone; for example, a point at 14:05:37 local time shows 14:05.
                    String time = new SimpleDateFormat("HH:mm").format(new Date(points.get(i).getTime()));
                    LogUtil.d("time->" + time);
                    View view = getLayoutInflater().inflate(R.layout.gy_track_marker, null);
                    TextView textView = view.findViewById(R.id.tv_time);
                    textView.setText(time);
                    com.google.android.gms.maps.model.LatLng latLng;

                    if (points.get(i).getLocationInChina() != 1) {
                        latLng = new com.google.android.gms.maps.model.LatLng(Double.valueOf(points.get(i).getWsg84Latitude()), Double.valueOf(points.get(i).getWsg84Longitude()));
                    } else {
                        latLng = new com.google.android.gms.maps.model.LatLng(Double.valueOf(points.get(i).getGcj02Latitude()), Double.valueOf(points.get(i).getGcj02Longitude()));
                    }
                    com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor = fromView(this, view);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .icon(bitmapDescriptor);
                    mGoogleMap.addMarker(markerOptions);
                }

            } else {

                for (int i = 0; i < points.size(); i++) {

                    String time = new SimpleDateFormat("HH:mm").format(new Date(points.get(i).getTime()));
                    LogUtil.d("time->" + time);
                    View view = getLayoutInflater().inflate(R.layout.gy_track_marker, null);
                    TextView textView = view.findViewById(R.id.tv_time);
                    textView.setText(time);
                    BitmapDescriptor bitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view);
                    LatLng latLng = new LatLng(Double.parseDouble(points.get(i).getBd09Latitude()), Double.parseDouble(points.get(i).getBd09Longitude()));
                    com.baidu.mapapi.map.MarkerOptions markerOptions = new com.baidu.mapapi.map.MarkerOptions()
                            .position(latLng)
                            .icon(bitmapDescriptor);
                    mBaiduMap.addOverlay(markerOptions);
                }

            }

        }

        // With at least one point, the camera goes to the first point at zoom 17: Google moves
        // there at once, Baidu animates. An empty list leaves the cleared map where it was.
        if (points.size() > 0) {
            if (presenter.useGoogleMap()) {
                com.google.android.gms.maps.model.LatLng google;
                if (points.get(0).getLocationInChina() == 1) {
                    google = new com.google.android.gms.maps.model.LatLng(Double.valueOf(points.get(0).getGcj02Latitude()), Double.valueOf(points.get(0).getGcj02Longitude()));
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(google, 17));
                } else {
                    google = new com.google.android.gms.maps.model.LatLng(Double.valueOf(points.get(0).getWsg84Latitude()), Double.valueOf(points.get(0).getWsg84Longitude()));
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(google, 17));
                }


            } else {

                LatLng latLng = new LatLng(Double.parseDouble(points.get(0).getBd09Latitude()), Double.parseDouble(points.get(0).getBd09Longitude()));
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(17.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }

        }
    }

    /**
     * Receives Baidu location fixes, which are BD-09 per the client option, and shows them as the
     * map's my-location dot.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mMapView to null, so a fix that arrives after destruction returns
            // here.
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera, at zoom 18; later fixes update the dot without
            // moving the view.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    // 将 View 转换为 Bitmap
    public com.google.android.gms.maps.model.BitmapDescriptor fromView(Context context, View view) {
        // 将 View 包装到一个 FrameLayout 中
        FrameLayout frameLayout = new FrameLayout(context);
        // The inflated view gets a FrameLayout parent, which getBitmapFromView measures, lays out
        // and renders as a whole.
        frameLayout.addView(view); // 添加到根 View 中
        // Turned on so getDrawingCache() in getBitmapFromView can produce a bitmap.
        frameLayout.setDrawingCacheEnabled(true);

        Bitmap bitmap = getBitmapFromView(frameLayout);
        com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        // getBitmapFromView returns a copy, so this recycles that copy and not the view's drawing
        // cache.
        bitmap.recycle();
        return bitmapDescriptor;

    }

    // 通过测量 View，然后生成 Bitmap
    public Bitmap getBitmapFromView(View view) {
        // Stays null if the cache is empty or any step throws, because every Throwable is
        // swallowed.
        Bitmap returnedBitmap = null;
        try {
            // Turns off horizontal scrolling on every TextView in the tree before measuring.
            banTextViewHorizontallyScrolling(view);

            // Drops any old cache so the next getDrawingCache() draws the current content.
            view.destroyDrawingCache();
            // UNSPECIFIED specs let the view take its natural content size; layout then places it
            // at 0,0 with exactly that size before the cache is drawn.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout( 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap viewBitmap = view.getDrawingCache();
            if (viewBitmap != null) {
                // Copied as an immutable ARGB_8888 bitmap, so the result does not depend on the
                // drawing cache, which the view can rebuild or drop.
                returnedBitmap = viewBitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        } catch (Throwable throwable) {}
        return returnedBitmap;
    }

    private void banTextViewHorizontallyScrolling(View view){
        // Walks the tree depth-first: ViewGroups are recursed into, TextViews get horizontal
        // scrolling off, and other views are left alone.
        if (view instanceof ViewGroup){
            for (int i=0;i<((ViewGroup)view).getChildCount();i++){
                banTextViewHorizontallyScrolling(((ViewGroup)view).getChildAt(i));
            }
        }else if (view instanceof TextView){
            ((TextView)view).setHorizontallyScrolling(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ly_mode) {
            // Flips the mode and redraws only once a track has arrived. Fences are redrawn after
            // drawPath because its clear() erased them.
            isHot = !isHot;
            changeMode();
            if (points != null) {
                drawPath(points);
                setFencesList(mFencesList);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Google path only: the map is stored first, because initLocation takes its Google branch
        // only when mGoogleMap is non-null.
        mGoogleMap = googleMap;
        initLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the Baidu MapView needs lifecycle calls forwarded; the Google map lives in a
        // SupportMapFragment that follows the activity by itself.
        if(!presenter.useGoogleMap()){
            mMapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!presenter.useGoogleMap()) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Baidu only: stops location updates, turns off the location layer and destroys the view
        // before super.onDestroy. Setting mMapView to null makes MyLocationListener ignore late
        // fixes.
        if (!presenter.useGoogleMap()){
            mLocationClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setFencesList(List<QueryFenceResponse.InfoBean> list) {
        // Stored so a mode toggle can redraw the fences. Each fence's BD-09 latitude, longitude
        // and radius strings are parsed, and the fences are drawn in list order.
        this.mFencesList = list;
        for (int i = 0; i < list.size(); i++) {
            drawFence(Double.parseDouble(list.get(i).getBd09Latitude()), Double.parseDouble(list.get(i).getBd09Longitude()), Integer.valueOf(list.get(i).getRadius()));
        }
    }

    @Override
    public void drawFence(Double latitude, Double longitude, int radius) {
        // The radius is multiplied by 1000 before radius(), which takes metres, so a fence radius
        // of 2 draws a 2000 m circle. Both maps use the same green: the border has alpha FF and
        // the fill alpha 4A, about 29 percent.
        if (presenter.useGoogleMap()) {
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            mGoogleMap.addCircle(new CircleOptions()
                    .center(latLng)                // 圆心位置
                    .radius(radius * 1000)                    // 半径，单位为米
                    .strokeWidth(1)                 // 边界宽度
                    .strokeColor(Color.parseColor("#FF1FC00B"))               // 边界颜色
                    .fillColor(Color.parseColor("#4A1FC00B"))               // 填充颜色
                    .clickable(false));
        } else {
            // On Baidu, a fence whose latitude or longitude is exactly 0 is not drawn.
            if (latitude == 0 || longitude == 0) {

            } else {
                LatLng latLng = new LatLng(latitude, longitude);
                //定义围栏内的颜色
                com.baidu.mapapi.map.OverlayOptions circleOverlayOptions = new com.baidu.mapapi.map.CircleOptions()
                        .center(latLng)
                        .radius(radius * 1000)
                        .fillColor(Color.parseColor("#4A1FC00B"))
                        .stroke(new Stroke(1, Color.parseColor("#FF1FC00B")));

                //在地图上添加圆形
                mBaiduMap.addOverlay(circleOverlayOptions);
            }
        }

    }


    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Keeps the picked year so a later header tap opens the year picker at that year.
        mYear = calendar.getYear();

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay()
                + "  --  " + isClick);

        // The header shows a fixed notice for days the calendar reports as unavailable.
        if (!calendar.isAvailable()) {
            mTextMonthDay.setText("无效日期");
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // 显示当前月份
        mTextMonthDay.setText(month + "月");
        // The header shows the month number with a fixed 月 suffix, while start-up uses the
        // localized string.
        Log.e("onMonthChange", " -- " + year + "  --  " + month);

    }

    @Override
    public void onYearChange(int year) {
        // After a year change the header shows getCurMonth() from the calendar view, not a month
        // taken from the new year.
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月");
        Log.e("onYearChange", " 年份变化 " + year);
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // Returning true blocks a day. compareDate is true for today and earlier, so only future
        // days are blocked: with today the 10th, tapping the 11th returns true and is intercepted.
        return !compareDate(calendar);
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
    }

    @Override
    public void addPetMarkerOnMap(boolean isFirstLoc, double petLatitude, double petLongitude, String mac, String imgUrl) {

    }

    // 由年月日得到毫秒时间戳
    public long getTimestamp(int year, int month, int day) {
        // clear() zeroes every field, so the result is midnight of that date in the default time
        // zone; month is passed straight to Calendar.set, which counts months from 0.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }


    //拿时间戳进行比较，进行拦截
    public boolean compareDate(com.haibin.calendarview.Calendar calendar) {
        // 获取当前日期
        Calendar calendarNow = Calendar.getInstance();
        // Today and the picked day both reach getTimestamp as year, 1-based month and day, so both
        // sides go through the same conversion before their order is compared.
        int year = calendarNow.get(Calendar.YEAR);
        int month = calendarNow.get(Calendar.MONTH) + 1; // 月份从0开始，所以+1
        int day = calendarNow.get(Calendar.DAY_OF_MONTH);

        //拿当前的时间戳和选择的时间戳对比
        int compare = compareTimestamp(getTimestamp(year, month, day), getTimestamp(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        //返回0表示相同，在这里也算可点击日期
        if (compare == 0) {
            return true;
        }
        //返回1表示 getTimestamp(year, month, day) > getTimestamp(calendar.getYear(), calendar.getMonth(), calendar.getDay())
        //也就是当前日期大于选中的日期，该日期可点击查阅历史轨迹
        if (compare == 1) {
            return true;
        }
        //返回-1表示 getTimestamp(year, month, day) < getTimestamp(calendar.getYear(), calendar.getMonth(), calendar.getDay())
        //也就是当前日期小于选中的日期，该日期不可点击查阅
        if (compare == -1) {
            return false;
        }

        return false;
    }

    // 比较两个时间戳
    public int compareTimestamp(long timestamp1, long timestamp2) {
        // Gives the sign of timestamp1 minus timestamp2 as 1, -1 or 0, using comparisons instead
        // of subtraction so large values cannot overflow.
        if (timestamp1 > timestamp2) {
            return 1;
        } else if (timestamp1 < timestamp2) {
            return -1;
        } else {
            return 0;
        }
    }


}
