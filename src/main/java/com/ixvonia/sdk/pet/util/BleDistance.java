/*
 * Maps a Bluetooth RSSI reading in dBm to a coarse distance bucket taken from Distance.
 */
package com.ixvonia.sdk.pet.util;

public class BleDistance {
    public static final int INNER_10Meter_LEVEL = -80;
    public static final int INNER_20Meter_LEVEL = -85;
    public static final int INNER_30Meter_LEVEL = -90;
    public static final int INNER_40Meter_LEVEL = -93;
    public static final int INNER_50Meter_LEVEL = -95;

    /**
     * Thresholds are checked from strongest to weakest and each one is inclusive. For example, -82
     * fails -80, passes -85 and gives METER_20. Anything below -95 gives METER_LONG.
     */
    public static int getDistance(int rssi) {
        if(rssi >= INNER_10Meter_LEVEL){
            return Distance.METER_10;
        }else if(rssi >= INNER_20Meter_LEVEL){
            return Distance.METER_20;
        }else if(rssi >= INNER_30Meter_LEVEL){
            return Distance.METER_30;
        }else if(rssi >= INNER_40Meter_LEVEL){
            return Distance.METER_40;
        }else if(rssi >= INNER_50Meter_LEVEL){
            return Distance.METER_50;
        }else{
            return Distance.METER_LONG;
        }
    }
}
