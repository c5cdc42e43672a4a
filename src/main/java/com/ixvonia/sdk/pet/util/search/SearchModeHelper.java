/*
 * Chooses which find-mode step to show from the device's reported position, the user's position
 * and the Bluetooth link, and reports it through OnStepCallBack. Steps only move upward:
 * callbackStep drops any value below the current one until reset. updateDevicePosition forwards
 * only positions newer than the last one accepted, and switch2SearchMode picks the candidate in a
 * do-while(false) block where each break ends the checks.
 */
package com.ixvonia.sdk.pet.util.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.client.device.entity.DevicePostion;

public class SearchModeHelper {
    private OnStepCallBack mStepCallBack;
    private int mStep = SearchStep.NO_OPERATION;
    private DevicePostion mCurDevicePosition;
    public static final boolean USE_ORIGIN_FIND_MODE = false;//always use new find mode

    /**
     * This is 600000 ms; a position this old counts as stale.
     */
    public static final int LOCATION_MAX_TIME = 10 * 60 * 1000; //超过十分钟的位置不是最新的位置，必须刷新

    private static final int CELL_TOWER_MAX_DISTANCE = 1000;
    private static final int GPS_WIFI_MAX_DISTANCE = 200;

    //正在使用实时跟踪功能
    private volatile boolean mIsUseRealTimeTrack = false;

    public void setStepCallBack(OnStepCallBack stepCallBack) {
        mStepCallBack = stepCallBack;
    }

    private void switch2SearchMode(DevicePostion devicePos, LatLng devLatlng, LatLng userLatlng, boolean isConnected) {
        mCurDevicePosition = devicePos;
        ULog.INSTANCE.d("switch2SearchMode info: " + devicePos
                + " devLatlng: " + devLatlng
                + " mStep: " + mStep
                + " userLatlng: " + userLatlng
                + " 距离:" + DistanceUtil.getDistance(devLatlng, userLatlng)
                + " 蓝牙:" + isConnected);

        // Candidate order: a Bluetooth connection gives CLOSE_RANGE_TIPS; a stale position gives
        // LATEST_LOCATION_TIPS_DIALOG; a cell-tower fix gives SELECT_LOCATION_TIPS; a device
        // farther than 1000 m for a cell-tower fix, or 200 m otherwise, gives
        // SELECT_NAVIGATION_TIPS; failing all these, CLOSE_RANGE_TIPS stays. Each check is skipped
        // once mStep is past it. Example: a GPS fix 5 minutes old and 350 m away, with mStep 0,
        // gives 350 > 200, so the step is 48.
        int tempStep = SearchStep.CLOSE_RANGE_TIPS;
        do {
            if (isConnected) {
                break;
            }
            if (devicePos.getTime() + LOCATION_MAX_TIME <= System.currentTimeMillis()
                    && mStep <= SearchStep.LATEST_LOCATION_TIPS_DIALOG) {
                //位置太久远了
                tempStep = SearchStep.LATEST_LOCATION_TIPS_DIALOG;
                break;
            }

            if ("cellTower".equals(devicePos.getType())) {
                //基站定位
                if (mStep < SearchStep.SELECT_LOCATION_TIPS) {
                    tempStep = SearchStep.SELECT_LOCATION_TIPS;
                    break;
                }
            }

            //设备距离
            double currentDeviceDis = DistanceUtil.getDistance(userLatlng, devLatlng);

            if (currentDeviceDis > getMaxDistance(devicePos) && mStep <= SearchStep.SELECT_NAVIGATION_TIPS) {
                //超过最大距离，则显示导航
                tempStep = SearchStep.SELECT_NAVIGATION_TIPS;
                break;
            }

            // The !(>= 0) form also catches NaN. NO_OPERATION then reaches the callback only while
            // mStep is still NO_OPERATION, and it is flagged as a repeat.
            if (mStep > SearchStep.CLOSE_RANGE_TIPS || !(currentDeviceDis >= 0)) {
                //否则保持附近模式，除非已超过附近模式或距离无效
                tempStep = SearchStep.NO_OPERATION;
            }
        } while (false);

        ULog.INSTANCE.d("switch2SearchMode step: " + mStep + " tempStep: " + tempStep);
        callbackStep(tempStep);
    }

    private double getMaxDistance(DevicePostion devicePosition) {
        if ("cellTower".equals(devicePosition.getType())) {
            return CELL_TOWER_MAX_DISTANCE;
        } else {
            return GPS_WIFI_MAX_DISTANCE;
        }
    }

    public void updateDevicePosition(DevicePostion devicePos, LatLng devLatlng, LatLng userLatlng, boolean isConnected) {
        // A null position counts as time 0, and a current time that is not positive also counts as
        // 0, so null positions and positions that are not newer are ignored.
        long posTime = devicePos != null ? devicePos.getTime() : 0;
        long curPosTime = mCurDevicePosition != null ? mCurDevicePosition.getTime() : 0;
        curPosTime = curPosTime > 0 ? curPosTime : 0;
        if (posTime > curPosTime) {
            switch2SearchMode(devicePos, devLatlng, userLatlng, isConnected);
        }
    }

    /**
     * Only a connection is acted on; a disconnect leaves the step unchanged.
     */
    public void setStepByBluetoothConnectState(boolean isConnected) {
        if (isConnected) {
            callbackStep(SearchStep.CLOSE_RANGE_TIPS);
        }
    }

    public void reset() {
        ULog.INSTANCE.d("reset");
        mStep = SearchStep.NO_OPERATION;
        mCurDevicePosition = null;
        mIsUseRealTimeTrack = false;
    }

    public boolean isInFindMode() {
        return mStep != SearchStep.NO_OPERATION;
    }

    public void setUseRealTimeTrack(boolean isUseRealTimeTrack) {
        if (mIsUseRealTimeTrack != isUseRealTimeTrack) {
            mIsUseRealTimeTrack = isUseRealTimeTrack;
            ULog.INSTANCE.d("isUseRealTimeTrack： " + isUseRealTimeTrack);
        }
    }

    public boolean isUseRealTimeTrack() {
        return mIsUseRealTimeTrack;
    }

    private void callbackStep(int tempStep) {
        // Without a callback, mStep is not updated either; a step equal to the current one is
        // passed on flagged as a repeat.
        if (mStepCallBack != null && tempStep >= mStep) {
            boolean isRepeat = tempStep == mStep;
            mStep = tempStep;
            mStepCallBack.onStepCallBack(mStep, isRepeat);
        }
    }

    public interface OnStepCallBack {
        void onStepCallBack(int step, boolean isRepeat);
    }
}
