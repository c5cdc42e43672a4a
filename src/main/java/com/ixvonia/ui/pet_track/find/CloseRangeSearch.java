/*
 * Runs a close-range search for a tracked device by driving a BleSearchService and a
 * WifiSearchService together, merging their results into one trend state and one distance.
 * Searching pauses while the screen is off. A registered ScreenReceiver stops both services on
 * screen-off and restarts them with the stored targets on screen-on. getTrend keeps currentStatus
 * across calls, so the first signal after a loss reports NEAR_THE_TARGET before per-service trends
 * are used, and BLE takes precedence over Wi-Fi. A MapSearchHelper created by initMap receives
 * location updates and is cleared by stop.
 */
package com.ixvonia.ui.pet_track.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixvonia.sdk.pet.util.SignalStrengthTracker;
import com.ixvonia.sdk.pet.util.find.WifiSearchService;
import com.ixvonia.ui.pet_track.ui.base.LogUtil;

public class CloseRangeSearch {

    /**
     * Values for DeviceLocationInfo's coorType.
     */
    public static final int COOR_TYPE_UNKNOWN = -1;
    public static final int COOR_TYPE_WGS84 = 1;
    public static final int COOR_TYPE_GCJ02 = 2;
    public static final int COOR_TYPE_BD09 = 3;

    /**
     * Implemented by the caller that owns the BLE connection. BleSearchService checks it every
     * tick and catches anything it throws.
     */
    public interface BleListener {
        boolean isConnected();

        void startReadRssi();

        int getLevel();
    }

    private final BleSearchService bleSearchService = new BleSearchService();
    private final WifiSearchService wifiSearchService = new WifiSearchService();

    /**
     * The targets are kept here so ScreenReceiver can restart the search after screen-on without
     * the caller passing them again.
     */
    private String targetBle;
    private String targetWifi;
    private ScreenReceiver receiver;
    private boolean isScreenOn = true;
    private BleListener bleListener;
    private Context context;

    /**
     * Last trend that getTrend committed. DEFAULT results never overwrite it, and stopFindSignal
     * sets it back to DEFAULT.
     */
    private int currentStatus = SignalStrengthTracker.DEFAULT;
    private MapSearchHelper mapSearchHelper;

    /**
     * Does nothing beyond storing the targets while the screen is off. The search then begins at
     * the next screen-on.
     */
    public synchronized void startFindSignal(String bleMac, String wifiMac) {
        this.targetBle = bleMac;
        this.targetWifi = wifiMac;

        startFindSignal();
    }

    public void setBleListener(BleListener bleListener) {
        this.bleListener = bleListener;
    }

    private void startFindSignal() {
        if(!isScreenOn) {
            LogUtil.d("当前为息屏状态，不搜索信号");
            return;
        }

        // The listener is handed over on every start because BleSearchService.stopScan clears its
        // copy.
        bleSearchService.setBleListener(bleListener);
        // If this target is already being scanned, BleSearchService returns early and keeps its
        // state.
        bleSearchService.startScan(targetBle);

        wifiSearchService.start(targetWifi);
    }


    /** 获取当前趋势状态 */
    public int getTrend() {
        int signalTrend;
        boolean isBleDisappeared = bleSearchService.isDisappeared();
        boolean isWifiDisappered = wifiSearchService.isDisappeared();
        // Both services report absent, so the result is FAR_FROM_THE_TARGET whatever the earlier
        // state was.
        if(isBleDisappeared && isWifiDisappered) {
            signalTrend = SignalStrengthTracker.FAR_FROM_THE_TARGET;
            LogUtil.d("wifi和蓝牙都丢失，设置当前为较远状态");
        } else {
            //至少有一个信号
            if(mapSearchHelper != null) {
                // Any detected signal cancels the helper's current area.
                mapSearchHelper.cancelCurrentArea();
            }
            if (!isBleDisappeared) {
                // When BLE is present, a reappearance after DEFAULT or FAR yields NEAR_THE_TARGET.
                // Only later calls use the BLE tracker's own trend. Example: currentStatus FAR and
                // BLE back gives NEAR; on the next call currentStatus is NEAR, so the BLE trend is
                // returned.
                if(currentStatus == SignalStrengthTracker.DEFAULT || currentStatus == SignalStrengthTracker.FAR_FROM_THE_TARGET) {
                    signalTrend = SignalStrengthTracker.NEAR_THE_TARGET;
                    LogUtil.d("当前有蓝牙且当前状态为较远，设置当前为在附近");
                } else {
                    //蓝牙趋势
                    signalTrend = bleSearchService.getSignalTrend();
                    LogUtil.d("当前有蓝牙, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
                }
            } else {
                // Same rule for Wi-Fi, which is used only when BLE is absent.
                if(currentStatus == SignalStrengthTracker.DEFAULT || currentStatus == SignalStrengthTracker.FAR_FROM_THE_TARGET) {
                    signalTrend = SignalStrengthTracker.NEAR_THE_TARGET;
                    LogUtil.d("当前有WiFi且当前状态为较远，设置当前为在附近");
                } else {
                    signalTrend = wifiSearchService.getSignalTrend();
                    LogUtil.d("当前有WiFi, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
                }
            }
        }

        if(signalTrend == SignalStrengthTracker.DEFAULT) {
            //默认状态，保持不变
            LogUtil.d("当前为默认状态，不处理");
        } else if(currentStatus != signalTrend) {
            // Moving into any state other than NEAR clears both trackers' trend history. Example:
            // NEAR to FAR resets them, but FAR to NEAR keeps them.
            if(signalTrend != SignalStrengthTracker.NEAR_THE_TARGET) {
                //进入非靠近状态，清空上次记录的追踪
                bleSearchService.resetTrend();
                wifiSearchService.resetTrend();
            }

            LogUtil.d("currentStatus = " + currentStatus + ", signalTrend = " + signalTrend);
            currentStatus = signalTrend;
        } else {
            LogUtil.d("当前状态没有变化");
        }

        return signalTrend;
    }

    /**
     * Clears trend history in both services without touching currentStatus.
     */
    public void resetTrend() {
        bleSearchService.resetTrend();
        wifiSearchService.resetTrend();
    }

    /**
     * Resetting currentStatus means the next detected signal reports NEAR_THE_TARGET again.
     */
    public void stopFindSignal() {
        bleSearchService.stopScan();
        wifiSearchService.stop();

        currentStatus = SignalStrengthTracker.DEFAULT;
    }

    public int getDistance() {
        int bleDistance = bleSearchService.getDistance();
        LogUtil.d("当前蓝牙距离 = " + bleDistance);

        // A BLE distance of exactly 100 is replaced by the Wi-Fi distance. Any other BLE value is
        // returned as is.
        if(bleDistance == 100) {
            int wifiDistance = wifiSearchService.getDistance();
            LogUtil.d("当前Wifi距离 = " + wifiDistance);

            return wifiDistance;
        }

        return bleDistance;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    /**
     * Screen-off stops both services and resets currentStatus. Screen-on sets the flag first so
     * startFindSignal is not blocked, then restarts with the stored targets.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if(Intent.ACTION_SCREEN_OFF.equals(action)) {
                isScreenOn = false;
                stopFindSignal();
                LogUtil.d("当前屏幕息屏");
            } else if(Intent.ACTION_SCREEN_ON.equals(action)) {
                isScreenOn = true;
                LogUtil.d("当前屏幕亮屏");
                startFindSignal();
            }
        }
    }

    /**
     * The screen receiver is registered only once. Later calls keep the context it was registered
     * with, which stopReceiver then unregisters through.
     */
    public synchronized void start(Context context) {
        if(receiver == null) {
            this.context = context;
            receiver = new ScreenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * isScreenOn goes back to true, so a later startFindSignal is not blocked by a screen-off seen
     * before unregistering.
     */
    public synchronized void stopReceiver() {
        if(context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            context = null;
            receiver = null;
            isScreenOn = true;
        }
    }

    /**
     * Only the first call creates the helper. Later calls are ignored until stop sets it back to
     * null.
     */
    public synchronized void initMap(BaiduMap baiduMap, GoogleMap googleMap, CloseRangeListener closeRangeListener) {
        if(mapSearchHelper == null) {
            mapSearchHelper = new MapSearchHelper(baiduMap, googleMap, closeRangeListener);
        }
    }

    /**
     * Ignored until initMap has created the helper.
     */
    public void updateTargetLocation(DeviceLocationInfo location) {
        LogUtil.d("mapSearchHelper 准备绘制'田'字");
        if(mapSearchHelper == null) { //暂时为空说明没经过初始化
            LogUtil.d("mapSearchHelper == null");
            return;
        }
        mapSearchHelper.updateTargetLocation(location);
    }

    public void updateMyLocation(double lat, double lng) {
        if(mapSearchHelper == null) {
            return;
        }
        mapSearchHelper.updateMyLocation(lat, lng);
    }

    /**
     * Unregisters the screen receiver before stopping the search, so no later screen-on can
     * restart it. The listener is also dropped, so a later start needs setBleListener again.
     */
    public void stop() {
        stopReceiver();
        if(mapSearchHelper != null) {
            mapSearchHelper.clearMap();
        }

        mapSearchHelper = null;
        bleListener = null;

        stopFindSignal();
    }

    /**
     * Location record handed to MapSearchHelper. Its setters return this so they can be chained.
     */
    public static class DeviceLocationInfo {
        private double latitude;
        private double longitude;
        private String time;
        private String address;
        private boolean isHigh;
        private boolean isGps;
        private int locationCount;
        private String signalType;
        private int coorType;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public boolean isHigh() {
            return isHigh;
        }

        public boolean isGps() {
            return isGps;
        }

        public int getLocationCount() {
            return locationCount;
        }

        public String getSignalType() {
            return signalType;
        }

        public int getCoorType() {
            return coorType;
        }

        public DeviceLocationInfo setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public DeviceLocationInfo setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public DeviceLocationInfo setTime(String time) {
            this.time = time;
            return this;
        }

        public DeviceLocationInfo setAddress(String address) {
            this.address = address;
            return this;
        }

        public DeviceLocationInfo setHigh(boolean high) {
            isHigh = high;
            return this;
        }

        public DeviceLocationInfo setGps(boolean gps) {
            isGps = gps;
            return this;
        }

        public DeviceLocationInfo setLocationCount(int mLocationCount) {
            this.locationCount = mLocationCount;
            return this;
        }

        public DeviceLocationInfo setSignalType(String signalType) {
            this.signalType = signalType;
            return this;
        }

        public DeviceLocationInfo setCoorType(int coorType) {
            this.coorType = coorType;
            return this;
        }

        /**
         * Latitude and longitude match by Double.compare, so NaN equals NaN while 0.0 and -0.0
         * differ. time, address and signalType must be non-null and equal, so two records with a
         * null time are not equal. isHigh, isGps, locationCount and coorType are not compared.
         */
        public boolean isEqual(DeviceLocationInfo o) {
            if (o == null) {
                return false;
            }

            return Double.compare(o.latitude, latitude) == 0
                    && Double.compare(o.longitude, longitude) == 0
                    && time != null && time.equals(o.time)
                    && address != null && address.equals(o.address)
                    && signalType != null && signalType.equals(o.signalType);
        }
    }

    /**
     * Passed to MapSearchHelper through initMap.
     */
    public interface CloseRangeListener {
        void redrawDeviceMarker(DeviceLocationInfo info);
    }
}
