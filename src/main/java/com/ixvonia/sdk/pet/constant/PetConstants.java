/*
 * Shared constant pool holding several groups: numeric command and report codes kept as strings,
 * location type labels, a Bluetooth name prefix, small int state codes, and key names for stored
 * values. The command codes are neither contiguous nor in numeric order, so look values up by name
 * rather than assuming a sequence.
 */
package com.ixvonia.sdk.pet.constant;

public class PetConstants {
    /**
     * The codes are strings, so compare them with equals rather than parsing them as numbers.
     */
    public static final String BATTERY = "1";
    public static final String MODE = "2";
    public static final String POSITION = "3";
    public static final String CONTROL = "4";
    public static final String ERROR = "5";
    public static final String FREQUENCY = "6";
    public static final String GET_NEW_POSITION = "7";
    public static final String RING = "9";
    public static final String COMMAND_EMERGENCY_NET = "15";
    public static final String WIFI_SSID = "13";
    public static final String STATUS = "11";
    public static final String ACCURACY_POSITION = "14";
    public static final String AIRPLANE_MODE = "17";
    //播放录音指令
    public static final String CMD_PLAY_RECORD = "20";
    public static final String BLUETOOTH = "19";
    public static final String LIGHTING = "22";
    //上报信号等级
    public static final String SIGNAL_STRENGTH = "23";
    //可视对讲
    public static final String AUDIO_CALL = "24";
    public static final String AUDIO_HANG_UP = "25";
    public static final String AUDIO_CALL_REVERSE = "26";
    // 免打扰
    public static final String DO_NOT_DISTURB = "27";

    public static final String VOLUME_ADJUST = "30";
    // 闪光灯
    public static final String FLASH_LIGHT = "31";
    // 勿扰模式
    public static final String DND_BREED = "34";
    /**
     * 高精度
     */
    public static final String LOCATION_TYPE_HIGH = "high";
    //普通定位
    public static final String LOCATION_TYPE_NORMAL = "normal";
    public static final String BLE_START_NAME = "T10_BT_";

    /**
     * These four int codes are the distinct values 0 to 3 and are separate from the string command
     * codes above.
     */
    public static final int SWITCH_ON = 0;
    public static final int CHANGE_CARD = 1;
    public static final int STOP_CHANGE_CARD = 2;
    public static final int NON_HIGH_PRECISION = 3;

    /**
     * DeviceUtils appends this to userId plus the IMEI to build the preference key that holds the
     * device identifier.
     */
    public static final String  DEVICEIDENTIFIER = "DEVICEIDENTIFIER";
    public static final String IDENTIFIER = "IDENTIFIER";

    /**
     * These are location source labels, separate from the high and normal location type labels
     * above.
     */
    public static final String TYPE_CELLTOWER = "cellTower";
    public static final String TYPE_GPS = "gps";
    public static final String TYPE_WIFI = "wifi";
    public static final String IDENTITYID = "IDENTITYID";
    public static final String ENDPOINT = "ENDPOINT";
    public static final String REGION = "REGION";
    public static final String IDENTIFIERPOOLID = "IDENTIFIERPOOLID";
    public static final String POOLTOKEN = "POOLTOKEN";
    public static final String POSITIONING_ACCURACY = "POSITIONINGACCURACY";
    public static final String ISABROAD = "ISABROAD";
}
