/*
 * Gathers int state codes for a search task: 1 for start, 0 for end, -1 for error, and 2 through 9
 * for location and search states.
 */
package com.ixvonia.sdk.tracker.task.find;

public final class StepStateCode {
    public static final StepStateCode INSTANCE = new StepStateCode();
    /**
     * These are compile-time constants, so callers inline the values and must be recompiled if any
     * value changes.
     */
    public static final int TASK_START = 1;
    public static final int END = 0;
    public static final int ERROR = -1;
    public static final int LOCATION_BEFORE_10 = 2;//10min: 开始搜寻距离10min
    public static final int LOCATION_CELLULAR_IN_10 = 3;//基站定位在10分钟内

    public static final int LOCATION_WIFI_GPS_IN_10_OVER_100 = 4;  //WIFI\GPS 定位，且时间小于等于10min，距离超过100米
    public static final int LOCATION_WIFI_GPS_IN_10_IN_100_WAIT = 5; //WIFI\GPS 定位，且时间小于等于10min和距离小于100米；等待波动搜索
    public static final int LOCATION_WIFI_GPS_IN_10_IN_100_UN_FIND = 6;    //WIFI\GPS 定位，且时间小于等于10min和距离小于100米；波动搜索失败
    public static final int LOCATION_WIFI_GPS_IN_10_IN_100_FIND = 7;   //WIFI\GPS 定位，且时间小于等于10min和距离小于100米；波动搜索成功
    public static final int LOCATION_WIFI_GPS_IN_10_IN_100_OPEN_PHONE_BLE_WIFI_ERROR = 8; //打开手机蓝牙失败
    public static final int LOCATION_WIFI_GPS_IN_10_IN_100_OPEN_DEV_BLE_WIFI_ERROR = 9;   //打开设备蓝牙失败
}
