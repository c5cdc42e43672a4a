/*
 * Distance buckets in meters, with 100 as the catch-all beyond fifty.
 */
package com.ixvonia.sdk.tracker.task.tools;

public interface Distance {
    int METER_10 = 10;
    int METER_20 = 20;
    int METER_30 = 30;
    int METER_40 = 40;
    int METER_50 = 50;
    int METER_LONG = 100;
}
