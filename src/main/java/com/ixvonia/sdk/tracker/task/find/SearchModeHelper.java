/*
 * Keeps a search step, starting at 0, that rises as newer device positions arrive.
 * updateDevicePosition picks a candidate step of 16, 32, 48, 64 or 0 from the position's age and
 * type and from the distance. The listener hears of the candidate only when it is not below the
 * current step. reset clears both step and lastPosition.
 */
package com.ixvonia.sdk.tracker.task.find;

import com.ixvonia.sdk.tracker.LogKt;
import com.ixvonia.sdk.tracker.StringBuilderFactory;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition;

public final class SearchModeHelper {
    public int step = 0;
    public DevicePosition lastPosition;

    public SearchStepListener stepListener;

    public void setStepListener(SearchStepListener stepListener) {
        this.stepListener = stepListener;
    }

    public interface SearchStepListener {
        void onStepChanged(int step, boolean openBleWifi);
    }

    public void reset() {
        LogKt.logDebug("SearchModeHelper", "reset");
        step = 0;
        lastPosition = null;
    }

    // 根据 DevicePosition 更新搜索步骤
    public void updateDevicePosition(DevicePosition info, double distance, boolean disBLE) {
        long currentTime = info != null ? info.getTime() : 0;
        // A null info gives time 0, and a negative last time counts as 0. A null or not-newer
        // position is therefore ignored, and info is never dereferenced when it is null.
        long lastTime = lastPosition != null && lastPosition.getTime() >= 0 ? lastPosition.getTime() : 0;
        if (currentTime > lastTime) {
            LogKt.logDebug("SearchModeHelper", "updateDevicePosition: 当前时间大于上次时间，更新步骤");
            lastPosition = info;
            LogKt.logDebug("SearchModeHelper", "switch2SearchMode info: " + info + " mStep: " + step + " 距离:" + distance + " 蓝牙:" + disBLE);
            int tempStep = 64;
            if (!disBLE) {
                // 10 * 60 * 1000 ms is ten minutes. A cellTower position reaches the distance test
                // only once step is 32 or more.
                if (info.getTime() + 10 * 60 * 1000 <= System.currentTimeMillis() && step <= 16) {
                    tempStep = 16;
                } else if ("cellTower".equals(info.getType()) && step < 32) {
                    tempStep = 32;
                } else if (distance > (("cellTower".equals(info.getType()) ? 1000 : 200)) && step <= 48) {
                    LogKt.logDebug("SearchModeHelper", "switch2SearchMode " + "当前位置为GPS信号/WIFI信号，且“用户”距离“设备”100米以外"
                            + " distance: " + distance
                            + "  getMaxDistance:" + (("cellTower".equals(info.getType()) ? 1000.0 : 200.0))
                            + "：distance > getMaxDistance(info)：" + (distance > ("cellTower".equals(info.getType()) ? 1000 : 200)));
                    tempStep = 48;

                } else if (step > 64 || !(distance >= 0)) {
                    tempStep = 0;
                }
            }
            LogKt.logDebug("SearchModeHelper", StringBuilderFactory.newBuilder("switch2SearchMode step: ").append(step).append(" tempStep: ").append(tempStep).toString());
            // step changes only here, so with no listener it never moves. Example: at step 0, a
            // non-cellTower position two minutes old at 300 m gives 48, and onStepChanged(48,
            // false) is called.
            if (stepListener != null && tempStep >= step) {
                boolean sameStep = tempStep == step;
                step = tempStep;
                stepListener.onStepChanged(tempStep, sameStep);
            }
        } else {
            LogKt.logDebug("SearchModeHelper", "updateDevicePosition: 当前时间小于上次时间，不更新步骤");
        }
    }
}
