/*
 * Holds the shared constants of the T10 code: location mode and source type names, a BLE name
 * prefix, string command codes, upper-case key names and four int flags. All are compile-time
 * constants, so classes that use them get the values inlined and must be rebuilt when one changes.
 */
package com.lanrotor.lansatra;

/**
 * Description: T10 常量类
 */
public class Constants {

    public static final String LOCATION_TYPE_NORMAL = "normal";
    public static final String LOCATION_TYPE_HIGH = "high";

    // 固定蓝牙的NAME前缀，表明这是一个合法的BLE设备
    public static final String BLE_START_NAME = "T10_BT_";

    public static final String TYPE_GPS = "gps";
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_CELLTOWER = "cellTower";

    /**
     * Codes are strings, not ints, and they skip numbers: 1 to 7, then 11, 13 and 14.
     */
    public static final String BATTERY = "1";                   // 电池电量
    public static final String MODE = "2";                      // 模式
    public static final String POSITION = "3";                  // 位置信息位
    public static final String CONTROL = "4";                   // 设备工作模式控制位
    public static final String ERROR = "5";                     // 错误信息位
    public static final String FREQUENCY = "6";                 // 频率信息位
    public static final String GET_NEW_POSITION = "7";          // 索取最新的位置
    public static final String ACCURACY_POSITION = "14";        // 高精度索取/直接返回 位置
    public static final String WIFI_SSID = "13";                // 索取wifi的ssid
    public static final String STATUS = "11";                   // 统一的一条status报


    public static final String IDENTITYID = "IDENTITYID";
    public static final String DEVICEIDENTIFIER = "DEVICEIDENTIFIER";
    public static final String IDENTIFIERPOOLID = "IDENTIFIERPOOLID";
    public static final String ENDPOINT = "ENDPOINT";
    public static final String IDENTIFIER = "IDENTIFIER";
    public static final String POOLTOKEN = "POOLTOKEN";
    public static final String REGION = "REGION";
    public static final String ISABROAD = "ISABROAD";
    /**
     * The value drops the underscore, so the key is the exact string POSITIONINGACCURACY.
     */
    public static final String POSITIONING_ACCURACY = "POSITIONINGACCURACY"; // 位置精度

    /**
     * Four distinct values, 0 to 3, so one int can hold any of them without clashing.
     */
    public static final int CHANGE_CARD = 1;
    public static final int STOP_CHANGE_CARD = 2;
    public static final int SWITCH_ON = 0;
    public static final int NON_HIGH_PRECISION = 3;



}
