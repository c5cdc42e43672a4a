/*
 * String codes naming device data and command keys, kept as constants on a holder that cannot be
 * instantiated. The codes are not in declaration order and are not all distinct: BATTERY and
 * NEW_POSITION both hold "1", so the value alone cannot tell them apart.
 */
package com.ixvonia.sdk.tracker.tracker;

public final class Key {

    /**
     * Each field is a compile-time constant, so Java callers copy its value in when built and must
     * be recompiled if it changes.
     */
    public static final String BATTERY = "1";
    public static final String NEW_POSITION = "1";
    public static final String POSITION = "3";
    public static final String WORK_MODE = "2";
    public static final String CONTROL = "4";
    // 上报频率
    public static final String FREQUENCY = "6";

    public static final String BELL_OFF = "10";
    public static final String RING_SECONDS = "9";
    public static final String STATUS = "11";

    public static final String WIFI_SSID = "13";


    public static final String ACCURACY_POSITION = "14";
    public static final String EMERGENCY_NET = "15";
    // 设备上报获取最新定位包
    public static final String GET_NEW_POSITION = "7";
    public static final String AIRPLANE_MODE = "17";
    public static final String BLUETOOTH = "19";
    public static final String SEND_PLAY_RECORD = "20";
    public static final String LIGHTING = "22";
    public static final String SIGNAL_STRENGTH = "23";
    public static final String AUDIO_CALL = "24";
    public static final String AUDIO_HANG_UP = "25";
    public static final String CALL_REVERSE = "26";

    public static final String DO_NOT_DISTURB = "27";

    //音量调节
    public static final String VOLUME_ADJUST = "30";
    //手电控制
    public static final String FLASH_LIGHT = "31";
    public static final String CMD_WIFI_REQUEST = "32";
    public static final String CMD_WIFI_RESPONSE = "33";
    public static final String PET_BEHAVIOR_STATUS = "34";
    public static final String DEV_BLE_INFO = "35";
    public static final String ERROR = "5";

    /**
     * The only instance, since the constructor below is private.
     */
    public static final Key INSTANCE = new Key();

    private Key() {
    }
}
