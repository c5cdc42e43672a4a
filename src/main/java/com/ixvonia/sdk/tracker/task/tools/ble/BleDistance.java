/*
 * Maps an RSSI reading to a Distance bucket using fixed signal-strength thresholds.
 */
package com.ixvonia.sdk.tracker.task.tools.ble;

import com.ixvonia.sdk.tracker.task.tools.Distance;

public class BleDistance {
    public static final int INNER_10Meter_LEVEL = -80;
    public static final int INNER_20Meter_LEVEL = -85;
    public static final int INNER_30Meter_LEVEL = -90;
    public static final int INNER_40Meter_LEVEL = -93;
    public static final int INNER_50Meter_LEVEL = -95;
    /**
     * Checks the thresholds from strongest to weakest and returns the first one met. Each bound is
     * inclusive: -85 gives 20, -86 gives 30, and anything below -95 gives 100.
     */
    public static int getDistance(int rssi){
        if(rssi>= INNER_10Meter_LEVEL){
            return Distance.METER_10;
        }else if(rssi>= INNER_20Meter_LEVEL){
            return Distance.METER_20;
        }else if(rssi>= INNER_30Meter_LEVEL){
            return Distance.METER_30;
        }else if(rssi>= INNER_40Meter_LEVEL){
            return Distance.METER_40;
        }else if(rssi>= INNER_50Meter_LEVEL){
            return Distance.METER_50;
        }else{
            return Distance.METER_LONG;
        }
    }
}
