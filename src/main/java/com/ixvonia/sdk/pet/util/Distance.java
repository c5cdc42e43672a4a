package com.ixvonia.sdk.pet.util;

/**
 * Metres returned by BleDistance; METER_LONG (100) stands for beyond 50.
 */
public interface Distance {
    int METER_10 = 10;
    int METER_20 = 20;
    int METER_30 = 30;
    int METER_40 = 40;
    int METER_50 = 50;
    int METER_LONG = 100;
}
