/*
 * The same error codes as the Error enum, held as bare int constants for code that compares or
 * returns plain numbers instead of enum entries. Each value here equals the code of the Error
 * entry with the matching name, so a code changed in one file must change in the other. Only
 * INSTANCE can be created.
 */
package com.ixvonia.sdk.tracker.error;

public final class ULifeErrors {
    public static final ULifeErrors INSTANCE = new ULifeErrors();

    /**
     * As compile-time int constants, these values are inlined into the classes that use them, so a
     * changed value reaches a caller only after that caller is rebuilt.
     */
    public static final int UNKNOWN = 13022000;
    public static final int PARSE_ERROR = 13022003;
    public static final int CONNECT_ERROR = 1002;
    public static final int HTTP_ERROR = 13021002;
    public static final int TIMEOUT_ERROR = 1005;
    public static final int SERVICE_ERROR = 1006;
    /**
     * TIME_OUT (11011) and TIMEOUT_ERROR (1005) are separate codes, so choosing between them by
     * name alone yields different numbers.
     */
    public static final int TIME_OUT = 11011;
    public static final int ALREADY_ADD_DEVICE = 17805;
    public static final int TARGET_NOT_EXIST = 17807;
    public static final int FENCE_NUM_MAXIMUMS = 17808;
    public static final int FENCE_ALREADY_EXIST = 17809;
    public static final int FENCE_NAME_ALREADY_EXIST = 17810;
    public static final int FENCE_NOT_EXIST = 17811;

    public static final int SDK_UN_INIT = 13021008;
    public static final int LANSATRA_ARGS_MISSING_ERROR = 13021001;
    public static final int NULL_POINT_ERROR = 13021009;
    public static final int CLASS_CAST_ERROR = 13021010;
    public static final int AWS_MQTT_CONNECT_ERROR = 13021011;
    public static final int AWS_MQTT_DISCONNECTED_ERROR = 13021012;
    public static final int UPLOAD_ERROR = 13022004;
    /**
     * Named with an _ERROR suffix here, while the matching enum entry is PLAY_MUSIC_INTERRUPT;
     * both carry 13023001.
     */
    public static final int PLAY_MUSIC_INTERRUPT_ERROR = 13023001;
    public static final int PLAY_MUSIC_ERROR = 13023002;
    public static final int POSITION_ERROR = 13021013;

    public static final int AGORA_INIT_ERROR = 13023012;

    public static final int AGORA_INTO_ROOM_ERROR = 13023007;

    public static final int AGORA_CHANNEL_ERROR = 13023010;

    public static final int AGORA_REMOTE_CALLING_ERROR = 13023008;
    public static final int AGORA_REMOTE_INTO_ROOM_TIMEOUT_ERROR = 13023009;
    public static final int AGORA_LEAVE_ROOM_ERROR = 13023011;
    public static final int AGORA_GET_TOKEN_ERROR = 13023006;
    public static final int AGORA_NET_ERROR= 13023016;

    public static final int FIND_MODE_ERROR = 13023003;
    public static final int TRACK_MODE_ERROR = 13023004;
    public static final int TRACK_MODE_GPS_ERROR = 13023005;

    public static final int CONNECT_BLE_ERROR = 13021005;
    public static final int BLE_PERMISSION_DIED_ERROR = 13021003;
    public static final int BLE_NOT_ENABLE_ERROR = 13021004;

    /**
     * 扫描WIFI超时
     */
    public static final int DEVICE_SCAN_WIFI_TIME_OUT_ERROR = 13023014;

    /**
     * 扫描WIFI失败
     */
    public static final int DEVICE_SCAN_WIFI_ERROR = 13023015;

    /**
     * 设备离线
     */
    public static final int DEVICE_OFFLINE_ERROR = 13022001;

    private ULifeErrors() {}
}
