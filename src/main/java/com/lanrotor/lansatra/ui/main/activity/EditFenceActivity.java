/*
 * Lets the user add or edit a fence: a circle on either a Baidu or a Google map, centred on a
 * draggable marker, with its radius set by a slider and its name typed in a text field.
 * presenter.useGoogleMap() picks the map at each step. init wires the views, then either loads a
 * fence passed in the intent or starts locating the device. onMapReady finishes the Google setup
 * once that map arrives asynchronously. Location fixes, marker drags and slider moves all write
 * the shared latitude, longitude and address fields and redraw the one editable circle, and
 * reverse geocoding fills address. Fences from presenter.getFences are drawn as fixed circles, and
 * tv_ensure sends the collected values to addFence or editFence.
 */
package com.lanrotor.lansatra.ui.main.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.search.base.LanguageType;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.litao.slider.NiftySlider;
import com.litao.slider.effect.ITEffect;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.lanrotor.lansatra.ui.main.contract.EditFenceActivityContract;
import com.lanrotor.lansatra.ui.main.presenter.EditFenceActivityPresenter;
import com.lanrotor.lansatra.utils.ToastUtils;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * Serves as the presenter's view: onSuccess closes the screen after a save, onFail shows the error
 * text, and setFencesList receives the device's fences to draw.
 */
public class EditFenceActivity extends AbsBaseActivity<EditFenceActivityPresenter> implements EditFenceActivityContract.View, View.OnClickListener, OnMapReadyCallback {

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    TextView tvAddress;
    NiftySlider niftySlider;
    EditText etName;
    MapView mMapView;
    View mGMapView;
    BaiduMap mBaiduMap;
    GeoCoder mCoder;
    /**
     * True whenever the next location fix should re-centre the marker, circle and map. Each
     * location callback acts only while it is true and then clears it, so repeated fixes after the
     * first change nothing.
     */
    boolean isFirstLoc = true;
    LocationClient mLocationClient;
    /**
     * Fence read from the intent; null means the screen adds a new fence, non-null means it edits
     * this one.
     */
    QueryFenceResponse.InfoBean fence = null;
    /**
     * Filled by a successful reverse lookup or from the edited fence; while it is empty, a new
     * fence can't be saved.
     */
    String address = "";
    /**
     * Current fence centre, in the coordinate system of the map in use: WGS84 fields for Google,
     * BD09 fields for Baidu. Zero means no centre is known yet.
     */
    double latitude, longitude;
    /**
     * Editable circle and centre marker on the Baidu map, kept so each can be removed before it is
     * redrawn.
     */
    Overlay fenceOverlay = null;
    Overlay fenceMarkerOverlay = null;
    /**
     * Google counterparts of the two Baidu overlays above, used the same way.
     */
    Circle fenceGoogleOverlay = null;
    com.google.android.gms.maps.model.Marker fenceGoogleMarker = null;
    FusedLocationProviderClient fusedLocationProviderClient;
    LocationCallback googleLocationCallback;
    /**
     * Device identifier from the intent, used to load that device's existing fences.
     */
    String mac;
    GoogleMap mGoogleMap;
    GoogleApiClient googleApiClient;

    @Override
    protected int getLayoutId() {
        // This layout holds both the Baidu MapView and the Google map fragment; init hides
        // whichever one is not used.
        return R.layout.gy_layout_edit_fence;
    }

    @Override
    protected EditFenceActivityPresenter createPresenter() {
        return new EditFenceActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void init() {
        mCoder = GeoCoder.newInstance();
        // Reverse-lookup results arrive here asynchronously after getGeoAddress. The listener is
        // set before any lookup in this class is started, so no result is missed.
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // When the SDK's permission check hasn't finished, the lookup is retried after 500
                // ms. The retry reads the latitude and longitude fields, so it uses the centre
                // current at that moment rather than the one first requested.
                if (reverseGeoCodeResult.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getGeoAddress(latitude, longitude);
                        }
                    }, 500);
                    return;
                }
                int loctionCode = reverseGeoCodeResult.status;
                String locationInfo = reverseGeoCodeResult.getAddress();
                LogUtil.e("位置信息：" + locationInfo);
                // A failed or empty result leaves address and the label unchanged.
                if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR || TextUtils.isEmpty(locationInfo)) {
                    return;
                }
                address = locationInfo;
                tvAddress.setText(getString(R.string.gy_center_poi) + address);
            }
        });
        mac = getIntent().getStringExtra("mac");
        fence = (QueryFenceResponse.InfoBean) getIntent().getSerializableExtra("fence");
        tvAddress = findViewById(R.id.tv_address);
        niftySlider = findViewById(R.id.nifty_slider);
        etName = findViewById(R.id.et_name);
        ITEffect effect = new ITEffect(niftySlider);
        effect.setStartText(1 + "");
        effect.setEndText(3 + "");
        effect.setStartTextSize(40);
        effect.setEndTextSize(40);
        effect.setStartPadding(40);
        effect.setEndPadding(40);
        effect.setStartTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        effect.setEndTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
        niftySlider.setEffect(effect);
        niftySlider.setThumbText(1 + "");
        // Each slider change redraws the editable circle with the new whole-number value and shows
        // that value on the thumb.
        niftySlider.setOnIntValueChangeListener(new NiftySlider.OnIntValueChangeListener() {
            @Override
            public void onValueChange(NiftySlider slider, int name, boolean fromUser) {
                drawFence((int) slider.getValue());
                slider.setThumbText((int) slider.getValue() + "");
            }
        });
        mMapView = findViewById(R.id.bmapView);
        mGMapView = findViewById(R.id.gmapView);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.ly_right).setOnClickListener(this);
        findViewById(R.id.tv_ensure).setOnClickListener(this);
        // Google path: the Baidu view is hidden and the fragment's map is requested. mGoogleMap
        // stays null until onMapReady runs.
        if (presenter.useGoogleMap()) {
            mMapView.setVisibility(View.GONE);
            MapsInitializer.initialize(this);
            SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gFragment));

            mapFragment.getMapAsync(this);
            mGMapView.setVisibility(View.VISIBLE);

            LogUtil.d("use google map");
            // Only a new fence needs the device position; an edited fence uses its stored centre.
            if (fence == null) {
                //初始化Google client
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                // Without either location permission, no updates are requested and init returns
                // here. The map itself still arrives through onMapReady.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                googleLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull LocationResult locationResult) {
                        super.onLocationResult(locationResult);

                        // Only the first fix after isFirstLoc is set is used. It replaces the
                        // marker, starts the address lookup and stores the centre; the circle is
                        // drawn and the camera zoomed to level 18 only if the map is already
                        // ready.
                        if (isFirstLoc) {
                            if (mGoogleMap != null) {
                                if (fenceGoogleMarker != null) {
                                    fenceGoogleMarker.remove();
                                }
                                fenceGoogleMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude())).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.positioning)));
                            }
                            getGeoAddress(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                            isFirstLoc = false;
                            latitude = locationResult.getLastLocation().getLatitude();
                            longitude = locationResult.getLastLocation().getLongitude();
                            LogUtil.d("onLocationResult..........................." + latitude);
                            if (mGoogleMap != null) {
                                drawFence((int) niftySlider.getValue());
                                LatLng xy = new LatLng(latitude, longitude);
                                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(xy, 18));
                            }
                        }
                    }
                };
                // Callbacks run on the main looper, so they can touch the map and views directly.
                // Updates continue until onDestroy removes this callback.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, googleLocationCallback, Looper.getMainLooper());
            }
        } else {
            // Baidu path: the map is available from the MapView at once, so its setup happens here
            // rather than in a callback.
            mGMapView.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            mBaiduMap = mMapView.getMap();
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    latitude = marker.getPosition().latitude;
                    longitude = marker.getPosition().longitude;
                    drawFence((int) niftySlider.getValue());
                    getGeoAddress(latitude, longitude);
                }

                @Override
                public void onMarkerDragStart(Marker marker) {
                }
            });
        }

        if (fence != null) {
            etName.setText(fence.getFenceName());
            // The stored radius is parsed as a float, so both "2" and "2.0" set the slider.
            niftySlider.setValue(Float.parseFloat(fence.getRadius()), false);
            address = fence.getAddress();
            tvAddress.setText(getString(R.string.gy_center_poi) + fence.getAddress());

            // Each map reads its own stored coordinate pair, so the centre stays in that map's
            // coordinate system.
            if (presenter.useGoogleMap()) {
                latitude = Double.parseDouble(fence.getWsg84Latitude());
                longitude = Double.parseDouble(fence.getWsg84Longitude());
                LogUtil.d("fence != null..........................." + latitude);
                // If the Google map isn't ready yet, onMapReady later draws the circle and marker
                // and moves the camera from these fields.
                if (mGoogleMap != null) {
                    drawFence((int) niftySlider.getValue());
                    LatLng xy = new LatLng(latitude, longitude);
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(xy, 18));
                }
            } else {
                latitude = Double.parseDouble(fence.getBd09Latitude());
                longitude = Double.parseDouble(fence.getBd09Longitude());
                com.baidu.mapapi.model.LatLng xy = new com.baidu.mapapi.model.LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(xy).zoom(18f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Clearing removes all overlays, so the edited fence's marker and circle are the
                // only shapes drawn; other fences are not loaded in edit mode.
                mBaiduMap.clear();
                com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(latitude, longitude);
                BitmapDescriptor b = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.mipmap.positioning);
                com.baidu.mapapi.map.MarkerOptions option = new com.baidu.mapapi.map.MarkerOptions().position(p).draggable(true).icon(b);
                fenceMarkerOverlay = mBaiduMap.addOverlay(option);
                drawFence((int) niftySlider.getValue());
            }
        } else {
            // For a new fence on the Baidu path, locating starts and the other fences are loaded
            // here; the Google path does both in onMapReady.
            if (!presenter.useGoogleMap()) {
                initLocation();
                presenter.getFences(mac);
            }
        }
    }

    @Override
    public void initLocation() {
        // With a ready Google map and either location permission, only the map's own location
        // layer is turned on. Placing the marker is left to the fused callback registered in init.
        // In every other case, the Baidu client below is used for both maps.
        if (presenter.useGoogleMap()
                && mGoogleMap != null
                && ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))) {
            //开启定位图层
            mGoogleMap.setMyLocationEnabled(true);
        } else {
            //定位初始化
            if (mLocationClient != null) {
                // The previous client is stopped first, so pressing ly_right again doesn't leave
                // two clients reporting.
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(this);

            //通过LocationClientOption设置LocationClient相关参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            // Fixes come back in the map's own coordinate system, so they can go straight into
            // latitude and longitude.
            option.setCoorType(presenter.useGoogleMap() ? "wgs84" : "bd09ll"); // 设置坐标类型
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedAddress(true);
            // Asks for a fix every 1000 ms; MyLocationListener ignores every fix after the first
            // one that follows a reset of isFirstLoc.
            option.setScanSpan(1000);
            mLocationClient.setLocOption(option);

            //注册LocationListener监听器
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            //开启定位
            mLocationClient.start();
        }
    }

    @Override
    public void onSuccess() {
        // Called after a successful add or edit: hides the loading indicator and closes the
        // screen.
        dismissLoading();
        finish();
    }

    @Override
    public void onFail(String msg) {
        dismissLoading();
        ToastUtils.showLong(msg);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // On the Google path, the first fix only places the marker, stores the centre and
            // starts the address lookup.
            if (presenter.useGoogleMap()) {
                if (isFirstLoc) {
                    if (fenceGoogleMarker != null) {
                        fenceGoogleMarker.remove();
                    }
                    fenceGoogleMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.positioning)));
                    isFirstLoc = false;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getGeoAddress(latitude, longitude); // 获取中心位置地址
                    LogUtil.d("onReceiveLocation..........................." + latitude);
                }
            } else {
                //mapView 销毁后不在处理新接收的位置
                if (location != null && mMapView != null) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(location.getDirection()).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    // Only the previous centre marker is removed, so the circles drawn by
                    // setFencesList stay when ly_right re-centres a Baidu map.
                    if (isFirstLoc) {
                        if (fenceMarkerOverlay != null) {
                            fenceMarkerOverlay.remove();
                        }
                        com.baidu.mapapi.model.LatLng p = new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
                        BitmapDescriptor b = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.mipmap.positioning);
                        com.baidu.mapapi.map.MarkerOptions option = new com.baidu.mapapi.map.MarkerOptions().position(p).draggable(true).icon(b);
                        fenceMarkerOverlay = mBaiduMap.addOverlay(option);

                        // drawFence reads these fields, so they are set before it is called.
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        drawFence((int) niftySlider.getValue());
                        getGeoAddress(latitude, longitude); // 获取中心位置地址

                        com.baidu.mapapi.model.LatLng xy = new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(xy).zoom(18f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        // Cleared last, so the marker, circle and camera move happen once per
                        // reset.
                        isFirstLoc = false;
                    }
                }
            }
        }
    }

    @Override
    public void setFencesList(List<QueryFenceResponse.InfoBean> fencesBeans) {
        for (int i = 0; i < fencesBeans.size(); i++) {
            if (presenter.useGoogleMap()) {
                try {
                    // Integer.valueOf rejects a radius with a fraction, such as "1.5"; the catch
                    // parses it as a double and truncates it, giving 1.
                    drawFence(Double.valueOf(Double.parseDouble(fencesBeans.get(i).getWsg84Latitude())), Double.valueOf(Double.parseDouble(fencesBeans.get(i).getWsg84Longitude())), Integer.valueOf(fencesBeans.get(i).getRadius()));
                } catch (Exception e) {
                    drawFence(Double.valueOf(Double.parseDouble(fencesBeans.get(i).getWsg84Latitude())), Double.valueOf(Double.parseDouble(fencesBeans.get(i).getWsg84Longitude())), (int) Double.valueOf(fencesBeans.get(i).getRadius()).doubleValue());
                }
            } else {
                try {
                    drawFence(Double.valueOf(Double.parseDouble(fencesBeans.get(i).getBd09Latitude())), Double.valueOf(Double.parseDouble(fencesBeans.get(i).getBd09Longitude())), Integer.valueOf(fencesBeans.get(i).getRadius()));
                } catch (Exception e) {
                    drawFence(Double.valueOf(Double.parseDouble(fencesBeans.get(i).getBd09Latitude())), Double.valueOf(Double.parseDouble(fencesBeans.get(i).getBd09Longitude())), (int) Double.valueOf(fencesBeans.get(i).getRadius()).doubleValue());
                }
            }
        }
    }

    public void drawFence(Double latitude, Double longitude, int radius) {
        // A fence with a zero coordinate is treated as having no position and is skipped.
        if (latitude == 0 || longitude == 0) return;

        if (presenter.useGoogleMap()) {
            LatLng point = new LatLng(latitude, longitude);
            // The radius is scaled by 1000 because the SDK takes metres: a radius of 2 becomes a
            // 2000 m circle.
            mGoogleMap.addCircle(new CircleOptions()
                    .center(point)
                    .radius(radius * 1000)
                    .strokeWidth(1)
                    .strokeColor(Color.parseColor("#FF1FC00B"))
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .clickable(false));
        } else {
            com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(latitude, longitude);
            mBaiduMap.addOverlay(new com.baidu.mapapi.map.CircleOptions().center(point)
                    .radius(radius * 1000)
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .stroke(new Stroke(1, Color.parseColor("#FF1FC00B"))));
        }
    }

    @Override
    public void onClick(View v) {
        // Back and cancel both close the screen without saving.
        if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.ly_right) {
            // Re-centres on the device: resetting isFirstLoc lets the next fix move the marker,
            // circle and camera again.
            isFirstLoc = true;
            initLocation();
        } else if (v.getId() == R.id.tv_ensure) {
            // A new fence needs a name and a resolved address. An edit needs only a name, since
            // address starts from the stored fence.
            if (fence == null) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showLong(getString(R.string.gy_input_fence_name));
                    // The click is tracked before each early return, so every tap is recorded
                    // exactly once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showLong("还未获取到中心位置");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                LogUtil.d("addFence..........................." + latitude);
                // Values are sent as strings: the centre in the map's own coordinate system, and
                // the slider value truncated to an int.
                presenter.addFence(getIntent().getStringExtra("mac"), etName.getText().toString(), address, String.valueOf(latitude), String.valueOf(longitude), String.valueOf((int) niftySlider.getValue()));
            } else {
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showLong(getString(R.string.gy_input_fence_name));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                LogUtil.d("editFence..........................." + latitude);
                presenter.editFence(String.valueOf(fence.getFenceId()), getIntent().getStringExtra("mac"), etName.getText().toString(), address, String.valueOf(latitude), String.valueOf(longitude), String.valueOf((int) niftySlider.getValue()));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because initLocation and drawFence both check mGoogleMap before using it.
        mGoogleMap = googleMap;
        initLocation();
        if (fence != null) {
            // For an edited fence, the centre was already set from its WGS84 fields in init, so
            // the circle and marker can be placed now.
            drawFence((int) niftySlider.getValue());
            fenceGoogleMarker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.positioning)));
            // The camera moves only when a centre is known, that is, when neither coordinate is
            // zero.
            if (latitude != 0.0 && longitude != 0.0) {
                drawFence((int) niftySlider.getValue());
                LatLng xy1 = new LatLng(latitude, longitude);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(xy1, 18));
                LogUtil.d("fence != null..........................." + latitude);
            }
        } else {
            // For a new fence, the other fences are loaded only now, because drawing them on this
            // path needs mGoogleMap.
            presenter.getFences(mac);
        }

        // Does the same as the Baidu drag listener in init: the dropped position becomes the
        // centre, the circle is redrawn and the address is looked up.
        mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {
                latitude = marker.getPosition().latitude;
                longitude = marker.getPosition().longitude;
                drawFence((int) niftySlider.getValue());
                getGeoAddress(latitude, longitude);
            }

            @Override
            public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {
            }
        });

    }

    /**
     * 不要忘记mMapView的生命周期
     */
    @Override
    public void onResume() {
        // Only the Baidu MapView is forwarded lifecycle calls here; the Google map lives in a
        // fragment that follows the activity on its own.
        if (!presenter.useGoogleMap()) {
            mMapView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (!presenter.useGoogleMap()) {
            mMapView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder and stops both location sources, so no location callback runs
        // after the activity is gone.
        mCoder.destroy();
        if (fusedLocationProviderClient != null && googleLocationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(googleLocationCallback);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();// 停止定位
        }
        if (!presenter.useGoogleMap()) {
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            // With mMapView set to null, MyLocationListener ignores any Baidu fix that still
            // arrives.
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * Redraws the single editable circle at the current centre. The previous circle is removed
     * first, so each radius or centre change leaves exactly one editable circle; circles from
     * setFencesList are not touched.
     */
    private void drawFence(int radius) {
        if (presenter.useGoogleMap()) {
            if (fenceGoogleOverlay != null) {
                fenceGoogleOverlay.remove();
            }
            LatLng point = new LatLng(latitude, longitude);
            // The old Google circle is already gone at this point, so if the map isn't ready, no
            // editable circle remains until the next redraw.
            if (mGoogleMap == null) {
                return;
            }
            fenceGoogleOverlay = mGoogleMap.addCircle(new CircleOptions()
                    .center(point)
                    .radius(radius * 1000)
                    .strokeWidth(1)
                    .strokeColor(Color.parseColor("#FF1FC00B"))
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .clickable(false));
        } else {
            if (fenceOverlay != null) {
                fenceOverlay.remove();
            }
            // The Baidu circle is skipped while the centre is still zero, that is, before any fix,
            // drag or stored centre.
            if (latitude != 0 && longitude != 0) {
                com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(latitude, longitude);
                fenceOverlay = mBaiduMap.addOverlay(new com.baidu.mapapi.map.CircleOptions().center(point)
                        .radius(radius * 1000)
                        .fillColor(Color.parseColor("#4A1FC00B"))
                        .stroke(new Stroke(1, Color.parseColor("#FF1FC00B"))));
            }
        }
    }

    /**
     * Starts an asynchronous reverse lookup with the Baidu GeoCoder on both map paths, searching
     * within a radius of 500. The result reaches the listener set in init, which updates address
     * and the label. Chinese is requested when the presenter's language contains "zh", English
     * otherwise.
     */
    public void getGeoAddress(double latitude, double longitude) {
        com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(latitude, longitude);
        LanguageType languageType = presenter.getLanguage().contains("zh") ? LanguageType.LanguageTypeChinese : LanguageType.LanguageTypeEnglish;
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).newVersion(1).language(languageType).radius(500));
        LogUtil.e("位置信息：纬度：" + latitude + ",经度：" + longitude + ",坐标转地址：" + point);
    }
}
