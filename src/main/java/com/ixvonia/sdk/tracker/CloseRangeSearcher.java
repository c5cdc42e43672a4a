/*
 * Runs a short-range search for one target over Bluetooth and Wi-Fi at the same time, and reduces
 * the two results to one status. startSearch stores the targets and the callback, then starts both
 * services unless the screen is off. registerScreenReceiver listens for screen broadcasts:
 * screen-off stops both services, and screen-on restarts them with the stored targets. Readings
 * come from Bluetooth first and fall back to Wi-Fi when Bluetooth returns a fixed value (-999 for
 * strength, 100 for distance). updateSignalTrend keeps currentStatus between calls, so each result
 * depends on the one before it.
 */
package com.ixvonia.sdk.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ixvonia.sdk.tracker.task.tools.ble.BleSearchService;
import com.ixvonia.sdk.tracker.task.tools.wifi.WifiSearchService;
import com.ixvonia.sdk.tracker.util.SignalStrengthTracker;

public final class CloseRangeSearcher {
    public SignalCallback callback;
    public Context context;
    public ScreenStateReceiver screenReceiver;
    /**
     * The Bluetooth target, callback and Wi-Fi target come from the last startSearch call, and the
     * screen-on handler reuses them; they are still null if startSearch has never run.
     */
    public String scanTarget;
    public String wifiTarget;

    public final BleSearchService bleSearchService = new BleSearchService();
    public final WifiSearchService wifiSearchService = new WifiSearchService();
    /**
     * Cleared while the screen is off; startSearch then stores its arguments but does not scan.
     */
    public boolean searchEnabled = true;
    /**
     * Last status accepted by updateSignalTrend. It is reset to -1 by screen-off and stopSearch,
     * which makes the next call return 3 as soon as either signal is present.
     */
    public int currentStatus = -1;
    public String scanFilter;

    /**
     * Turns screen-off into a full stop of both services with the status reset, and screen-on into
     * a restart of both scans.
     */
    public final class ScreenStateReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                CloseRangeSearcher.this.searchEnabled = false;
                CloseRangeSearcher.this.bleSearchService.stopScan();
                CloseRangeSearcher.this.wifiSearchService.stop();
                CloseRangeSearcher.this.currentStatus = -1;
                LogKt.logDebug("CloseRangeSearch", "当前屏幕息屏");
                return;
            }
            if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                CloseRangeSearcher.this.searchEnabled = true;
                LogKt.logDebug("CloseRangeSearch", "当前屏幕亮屏");
                SignalCallback callback = CloseRangeSearcher.this.callback;
                CloseRangeSearcher closeRangeSearcher = CloseRangeSearcher.this;
                if (!closeRangeSearcher.searchEnabled) {
                    LogKt.logDebug("CloseRangeSearch", "当前为息屏状态，不搜索信号");
                    return;
                }
                // Both scans restart with the targets and callback stored by the last startSearch.
                closeRangeSearcher.bleSearchService.startScan(closeRangeSearcher.scanTarget, closeRangeSearcher.scanFilter, callback);
                closeRangeSearcher.wifiSearchService.start(closeRangeSearcher.wifiTarget);
            }
        }
    }

    public final int getSignalStrength() {
        int signalStrength = this.bleSearchService.getSignalStrength();
        LogKt.logDebug("CloseRangeSearch", "当前蓝牙信号强度 = " + signalStrength);
        // A Bluetooth value of -999 is replaced by the Wi-Fi value without checking it; for
        // example, Bluetooth -999 with Wi-Fi -70 returns -70.
        if (signalStrength == -999) {
            signalStrength = this.wifiSearchService.getSignalStrength();
            LogKt.logDebug("CloseRangeSearch", "当前Wifi信号强度 = " + signalStrength);
        }
        return signalStrength;
    }

    public final int getDistance() {
        int distance = this.bleSearchService.getDistance();
        LogKt.logDebug("CloseRangeSearch", "当前蓝牙距离 = " + distance);
        // Same fallback as for strength: a Bluetooth distance of 100 is replaced by the Wi-Fi
        // distance.
        if (distance == 100) {
            distance = this.wifiSearchService.getDistance();
            LogKt.logDebug("CloseRangeSearch", "当前Wifi距离 = " + distance);
        }
        return distance;
    }

    public final String getBleTargetMac() {
        return this.bleSearchService.getTargetBleMac();
    }

    public final boolean isBleDisappeared() {
        return this.bleSearchService.isDisappeared();
    }

    public final boolean isWifiDisappeared() {
        return this.wifiSearchService.isDisappeared();
    }

    public final String getWifiTargetMac() {
        return this.wifiSearchService.getTargetWifiMac();
    }

    /**
     * Makes the same pair of resetTrend calls that updateSignalTrend makes when the status changes
     * to anything other than 3.
     */
    public final void resetTrends() {
        this.bleSearchService.resetTrend();
        this.wifiSearchService.resetTrend();
    }

    /**
     * Registers the receiver only once. Later calls keep the context it was registered with.
     */
    public final synchronized void registerScreenReceiver(Context context) {
        if (this.screenReceiver == null) {
            // The context is kept so that stopSearch unregisters from the same context the
            // receiver was registered with.
            this.context = context;
            this.screenReceiver = new ScreenStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            ScreenStateReceiver screenStateReceiver = this.screenReceiver;
            context.registerReceiver(screenStateReceiver, intentFilter);
        }
    }

    /**
     * The scan filter is reset to empty on every call, and the stored values let the screen-on
     * handler restart this same search.
     */
    public final synchronized void startSearch(String targetContext, String targetWifi, SignalCallback callback) {
        this.scanTarget = targetContext;
        this.scanFilter = "";
        this.wifiTarget = targetWifi;
        this.callback = callback;
        if (this.searchEnabled) {
            this.bleSearchService.startScan(this.scanTarget, this.scanFilter, callback);
            this.wifiSearchService.start(this.wifiTarget);
        } else {
            LogKt.logDebug("CloseRangeSearch", "当前为息屏状态，不搜索信号");
        }
    }

    public final void stopSearch() {
        synchronized (this) {
            Context context = this.context;
            // The receiver is unregistered only when both the context and the receiver are set;
            // without an earlier registerScreenReceiver, this method only stops the services.
            if (context != null) {
                ScreenStateReceiver screenStateReceiver = this.screenReceiver;
                if (screenStateReceiver != null) {
                    context.unregisterReceiver(screenStateReceiver);
                    this.context = null;
                    this.screenReceiver = null;
                    // Re-enabled because no receiver is left to turn searching back on, so a later
                    // startSearch scans at once.
                    this.searchEnabled = true;
                }
            }
        }
        // Both services are stopped and the status is reset whether or not a receiver was
        // registered.
        this.bleSearchService.stopScan();
        this.wifiSearchService.stop();
        this.currentStatus = -1;
    }

    // Status values: -1 default, 0 far away, 3 nearby; other values come from the search services' trends.
    public final int updateSignalTrend() {
        boolean bleDisappeared = this.bleSearchService.isDisappeared();
        boolean wifiDisappeared = this.wifiSearchService.isDisappeared();
        int signalTrend;
        // If both signals are lost the result is 0. Otherwise Bluetooth takes precedence over
        // Wi-Fi, and from status 0 or -1 the result jumps straight to 3 instead of reading the
        // service's trend.
        if (bleDisappeared && wifiDisappeared) {
            LogKt.logDebug("CloseRangeSearch", "wifi和蓝牙都丢失，设置当前为较远状态");
            signalTrend = 0;
        } else if (!bleDisappeared) {
            int status = this.currentStatus;
            if (status != 0 && status != -1) {
                signalTrend = this.bleSearchService.getSignalTrend();
                LogKt.logDebug("CloseRangeSearch", "当前有蓝牙, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
            } else {
                LogKt.logDebug("CloseRangeSearch", "当前有蓝牙且当前状态为较远，设置当前为在附近");
                signalTrend = 3;
            }
        } else {
            int status = this.currentStatus;
            if (status != 0 && status != -1) {
                signalTrend = this.wifiSearchService.getSignalTrend();
                LogKt.logDebug("CloseRangeSearch", "当前有WiFi, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
            } else {
                LogKt.logDebug("CloseRangeSearch", "当前有WiFi且当前状态为较远，设置当前为在附近");
                signalTrend = 3;
            }
        }
        // A result of -1 leaves currentStatus unchanged. Any other change is stored, and both
        // trends are reset unless the new value is 3. Example: with status 3, losing both signals
        // gives 0, both trends are reset and the status becomes 0; on the next call with Bluetooth
        // back, the result is 3 and it is stored without a reset.
        if (signalTrend == -1) {
            LogKt.logDebug("CloseRangeSearch", "当前为默认状态，不处理");
        } else if (this.currentStatus != signalTrend) {
            if (signalTrend != 3) {
                this.bleSearchService.resetTrend();
                this.wifiSearchService.resetTrend();
            }
            LogKt.logDebug("CloseRangeSearch", "currentStatus = " + this.currentStatus + ", signalTrend = " + signalTrend);
            this.currentStatus = signalTrend;
        } else {
            LogKt.logDebug("CloseRangeSearch", "当前状态没有变化");
        }
        return signalTrend;
    }

    public final String getBleName() {
        return this.bleSearchService.getName();
    }
}
