/*
 * Maps a signal level in dBm to a coarse distance in meters by checking thresholds from strongest
 * to weakest.
 */
package com.ixvonia.sdk.tracker.task.tools.wifi;

public class WifiDistance {
    public static final int INNER_10Meter_LEVEL = -60;
    public static final int INNER_20Meter_LEVEL = -68;
    public static final int INNER_30Meter_LEVEL = -75;
    public static final int INNER_40Meter_LEVEL = -80;
    public static final int INNER_50Meter_LEVEL = -85;

    /**
     * The first threshold the level reaches wins. For example, -70 fails -60 and -68 but passes
     * -75, giving 30. Anything below -85, including WifiHelper.INVALID_LEVEL (-999), gives 100.
     */
    public static int getDistance(int level) {
        if (level >= INNER_10Meter_LEVEL) {
            return 10;
        } else if (level >= INNER_20Meter_LEVEL) {
            return 20;
        } else if (level >= INNER_30Meter_LEVEL) {
            return 30;
        } else if (level >= INNER_40Meter_LEVEL) {
            return 40;
        } else if (level >= INNER_50Meter_LEVEL) {
            return 50;
        } else {
            return 100;
        }
    }
}
