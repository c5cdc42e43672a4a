/*
 * Combines Bluetooth and Wi-Fi signal tracking into one near/far trend and a distance for finding
 * a device at close range. It also forwards location updates to a MapSearchHelper that draws
 * search quadrants around the device. Callers start scanning with startFindSignal, feed readings
 * through updateBleLevel and updateWifiLevel, and poll getTrend and getDistance. A ScreenReceiver
 * registered by start uses the shared isScreenOn flag to stop scanning when the screen turns off
 * and to restart it with the stored targets when it turns on. getTrend also zeroes the map's
 * quadrant count whenever either signal is seen, and stop tears down the receiver, map and scans.
 */
package com.ixvonia.sdk.pet.util.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.util.SignalStrengthTracker;

public class CloseRangeSearch {

    private String targetBle;
    private String deviceType;
    private String targetWifi;
    private final BleSearchService bleSearchService = new BleSearchService();
    private final WifiSearchService wifiSearchService = new WifiSearchService();
    private MapSearchHelper mapSearchHelper;
    private ScreenReceiver receiver;
    private boolean isScreenOn = true;
    private Context context;
    /**
     * Holds the last non-DEFAULT trend returned by getTrend. stopFindSignal puts it back to
     * DEFAULT, so the next signal that reappears reports NEAR_THE_TARGET first.
     */
    private int currentStatus = SignalStrengthTracker.DEFAULT;

    /**
     * Restarts the Wi-Fi search only when the target changes. A null target never counts as
     * unchanged, so each call with null restarts the search.
     */
    public void updateTargetWifi(String targetWifi) {
        if (targetWifi != null && targetWifi.equals(this.targetWifi)) {
            return;
        }
        ULog.INSTANCE.d("updateTargetWifi :" + targetWifi);
        this.targetWifi = targetWifi;
        wifiSearchService.start(targetWifi);
    }

    /**
     * The targets are stored before the private overload checks the screen. A call made while the
     * screen is off therefore still takes effect when ScreenReceiver later sees the screen turn
     * on.
     */
    public synchronized void startFindSignal(String targetBle, String deviceType, String targetWifi) {
        this.targetBle = targetBle;
        this.deviceType = deviceType;
        this.targetWifi = targetWifi;
        ULog.INSTANCE.d("startFindSignal，targetBle:" + targetBle + ", deviceType = " + deviceType + ", targetWifi = " + targetWifi);
        startFindSignal();
    }

    private void startFindSignal() {
        if (!isScreenOn) {
            ULog.INSTANCE.d("当前为息屏状态，不搜索信号");
            return;
        }
        bleSearchService.startScan(targetBle, deviceType);
        wifiSearchService.start(targetWifi);
    }

    /**
     * Readings are dropped while no Wi-Fi target is set, for example before startFindSignal or
     * after updateTargetWifi(null).
     */
    public void updateWifiLevel(String mac, int level) {
        if (targetWifi == null || targetWifi.isEmpty()) {
            ULog.INSTANCE.d("targetWifi 为空");
            return;
        }
        wifiSearchService.updateLevel(mac, level);
    }

    /**
     * Uses the same guard for Bluetooth: readings are dropped until a non-empty BLE target has
     * been stored.
     */
    public void updateBleLevel(String mac, String deviceMaker, int level) {
        if (targetBle == null || targetBle.isEmpty()) {
            ULog.INSTANCE.d("targetBle 为空");
            return;
        }
        bleSearchService.updateLevel(mac, level, deviceMaker);
    }

    /**
     * Takes the trend from whichever signal is still visible, preferring Bluetooth when both are,
     * and records it in currentStatus. Leaving FAR or DEFAULT always passes through
     * NEAR_THE_TARGET before the service's own trend is used. For example, with currentStatus FAR
     * and Bluetooth seen, the call returns NEAR and stores it, and the next call returns
     * bleSearchService.getSignalTrend().
     */
    public int getTrend() {
        int signalTrend;
        boolean isBleDisappeared = bleSearchService.isDisappeared();
        boolean isWifiDisappeared = wifiSearchService.isDisappeared();
        ULog.INSTANCE.d("isWifiDisappeared = " + isWifiDisappeared + ", isBleDisappeared = " + isBleDisappeared);
        if (isBleDisappeared && isWifiDisappeared) {
            ULog.INSTANCE.d("wifi和蓝牙都丢失，设置当前为较远状态");
            signalTrend = SignalStrengthTracker.FAR_FROM_THE_TARGET;
        } else {
            // Any visible signal zeroes the map helper's fix count for the active quadrant.
            // Quadrants are therefore only marked searched while both signals are lost.
            if (mapSearchHelper != null) {
                mapSearchHelper.cancelCurrentArea();
            }
            if (isBleDisappeared) {
                if (currentStatus == SignalStrengthTracker.FAR_FROM_THE_TARGET || currentStatus == SignalStrengthTracker.DEFAULT) {
                    ULog.INSTANCE.d("当前有WiFi且当前状态为较远，设置当前为在附近");
                    signalTrend = SignalStrengthTracker.NEAR_THE_TARGET;
                } else {
                    signalTrend = wifiSearchService.getSignalTrend();
                    ULog.INSTANCE.d("当前有WiFi, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
                }
            } else {
                if (currentStatus == SignalStrengthTracker.FAR_FROM_THE_TARGET || currentStatus == SignalStrengthTracker.DEFAULT) {
                    ULog.INSTANCE.d("当前有蓝牙且当前状态为较远，设置当前为在附近");
                    signalTrend = SignalStrengthTracker.NEAR_THE_TARGET;
                } else {
                    signalTrend = bleSearchService.getSignalTrend();
                    ULog.INSTANCE.d("当前有蓝牙, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
                }
            }
        }
        // A DEFAULT trend is returned without changing currentStatus or resetting either service.
        if (signalTrend == SignalStrengthTracker.DEFAULT) {
            ULog.INSTANCE.d("当前为默认状态，不处理");
            return signalTrend;
        }
        if (currentStatus != signalTrend) {
            // A change to any status other than NEAR clears both services' trend history, so the
            // next trend is built only from readings taken after the change. Entering NEAR keeps
            // that history.
            if (signalTrend != SignalStrengthTracker.NEAR_THE_TARGET) {
                bleSearchService.resetTrend();
                wifiSearchService.resetTrend();
            }

            ULog.INSTANCE.d("currentStatus = " + currentStatus + ", signalTrend = " + signalTrend);
            currentStatus = signalTrend;
        } else {
            ULog.INSTANCE.d("当前状态没有变化");
        }
        return signalTrend;
    }

    public void resetTrend() {
        bleSearchService.resetTrend();
        wifiSearchService.resetTrend();
    }

    public void stopFindSignal() {
        bleSearchService.stopScan();
        wifiSearchService.stop();
        currentStatus = SignalStrengthTracker.DEFAULT;
    }

    /**
     * The Bluetooth distance is used unless the Bluetooth service returns exactly 100. In that
     * case the Wi-Fi distance is returned as it is.
     */
    public int getDistance() {
        int distance = bleSearchService.getDistance();
        ULog.INSTANCE.d("当前蓝牙距离 = " + distance);
        if (distance == 100) {
            distance = wifiSearchService.getDistance();
            ULog.INSTANCE.d("当前Wifi距离 = " + distance);
        }
        return distance;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    /**
     * Coordinate-system codes for DeviceLocationInfo.coorType. MapSearchHelper passes the code to
     * the map operation for its distance and fence checks.
     */
    public static final int COOR_TYPE_UNKNOWN = -1;
    public static final int COOR_TYPE_WGS84 = 1;
    public static final int COOR_TYPE_GCJ02 = 2;
    public static final int COOR_TYPE_BD09 = 3;

    /**
     * Location report for the tracked device, built with chained setters. MapSearchHelper uses it
     * to decide whether to redraw and hands it to CloseRangeListener.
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

        public DeviceLocationInfo setLocationCount(int locationCount) {
            this.locationCount = locationCount;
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
         * Compares only latitude, longitude, time, address and signalType; the flags, count and
         * coorType are ignored. A null time, address or signalType on this object gives false, so
         * such a report always counts as changed. Double.compare treats NaN as equal to NaN but
         * 0.0 as different from -0.0.
         */
        public boolean isEqual(DeviceLocationInfo locationInfo) {
            if (locationInfo == null) {
                return false;
            }

            return Double.compare(locationInfo.latitude, this.latitude) == 0
                    && Double.compare(locationInfo.longitude, this.longitude) == 0
                    && this.time != null && this.time.equals(locationInfo.time)
                    && this.address != null && this.address.equals(locationInfo.address)
                    && this.signalType != null && this.signalType.equals(locationInfo.signalType);
        }
    }

    /**
     * Only the first call after construction or after stop builds the helper; later calls ignore
     * their maps and listener. terminalChangeDistance must be non-null because the helper stores
     * it in a primitive double.
     */
    public synchronized void initMap(BaiduMap baiduMap, GoogleMap googleMap, CloseRangeListener closeRangeListener, Double terminalChangeDistance) {
        if (mapSearchHelper == null) {
            mapSearchHelper = new MapSearchHelper(baiduMap, googleMap, closeRangeListener, terminalChangeDistance);
        }
    }

    /**
     * Location updates that arrive before initMap are logged and dropped.
     */
    public void updateTargetLocation(DeviceLocationInfo locationInfo) {
        ULog.INSTANCE.d("mapSearchHelper 准备绘制'田'字");
        if (mapSearchHelper == null) {
            ULog.INSTANCE.d("mapSearchHelper == null");
            return;
        }
        mapSearchHelper.updateTargetLocation(locationInfo);
    }

    public void updateMyLocation(double latitude, double longitude) {
        if (mapSearchHelper == null) {
            return;
        }
        mapSearchHelper.updateMyLocation(latitude, longitude);
    }

    public synchronized void start(Context context) {
        // The receiver is registered once, however often start is called, with the first context.
        if (receiver == null) {
            this.context = context;
            receiver = new ScreenReceiver();
            // 注册广播接收者
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(receiver, filter);
        }

    }

    /**
     * It is an inner class so it can set the outer isScreenOn and call the outer start and stop
     * methods. Screen-off also resets currentStatus through stopFindSignal.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                isScreenOn = false;
                stopFindSignal();
                ULog.INSTANCE.d("当前屏幕息屏");
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                isScreenOn = true;
                ULog.INSTANCE.d("当前屏幕亮屏");
                // Restarts scanning with the targets last stored by startFindSignal or
                // updateTargetWifi.
                startFindSignal();
            }
        }
    }

    /**
     * Does nothing unless start registered a receiver. isScreenOn is set back to true so that a
     * screen-off seen before unregistering cannot block a later startFindSignal.
     */
    public synchronized void stopReceiver() {
        if (context == null || receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        this.context = null;
        this.receiver = null;
        isScreenOn = true;
    }

    /**
     * Unregistering first means no later screen broadcast can restart scanning. Nulling the helper
     * lets the next initMap build a fresh one with new maps.
     */
    public void stop() {
        stopReceiver();
        if (mapSearchHelper != null) {
            mapSearchHelper.clearMap();
        }
        mapSearchHelper = null;
        stopFindSignal();
    }

    public interface BleListener {
        void startReadRssi();

        boolean isConnected();

        int getLevel();
    }

    /**
     * MapSearchHelper calls this with the latest DeviceLocationInfo whenever the marker should be
     * redrawn. That includes moves too small to rebuild the grid.
     */
    public interface CloseRangeListener {
        void redrawDeviceMarker(DeviceLocationInfo locationInfo);
    }
}
