/*
 * Pairs each SDK error with an int code and a message text, read through getCode and getValue.
 * Every code is distinct and equals the int constant of the same name in ULifeErrors, with
 * PLAY_MUSIC_INTERRUPT matching PLAY_MUSIC_INTERRUPT_ERROR, so the two sets must change together
 * to stay in agreement. Messages mix English and Chinese text.
 */
package com.ixvonia.sdk.tracker.error;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Error {
    /**
     * Declaration order is not code order, so ordinal() and getEntries() list entries as written
     * here, not sorted by code; finding an entry from a code means scanning the entries.
     */
    UNKNOWN(13022000, "Network error"),
    PARSE_ERROR(13022003, "Parsing error"),
    CONNECT_ERROR(1002, "Network connection failed"),
    HTTP_ERROR(13021002, "No internet connection"),
    TIMEOUT_ERROR(1005, "Network connection timed out"),
    SERVICE_ERROR(1006, "Server exception"),
    TIME_OUT(11011, "更新数据点超时"),
    ALREADY_ADD_DEVICE(17805, "Device information added"),
    TARGET_NOT_EXIST(17807, "Target does not exist"),
    FENCE_NUM_MAXIMUMS(17808, "Maximum number of fences reached"),
    FENCE_ALREADY_EXIST(17809, "Fence already exists"),
    FENCE_NAME_ALREADY_EXIST(17810, "Fence name already exists"),
    FENCE_NOT_EXIST(17811, "Fence does not exist"),

    SDK_UN_INIT(13021008, "sdk init error"),
    LANSATRA_ARGS_MISSING_ERROR(13021001, "lansatra token missing error"),
    NULL_POINT_ERROR(13021009, "null point exception"),
    CLASS_CAST_ERROR(13021010, "class cast exception"),
    AWS_MQTT_CONNECT_ERROR(13021011, "aws mqtt client connection error"),
    AWS_MQTT_DISCONNECTED_ERROR(13021012, "aws mqtt client disconnected error"),
    UPLOAD_ERROR(13022004, "upload error"),
    PLAY_MUSIC_INTERRUPT(13023001, "play music interrupt"),
    PLAY_MUSIC_ERROR(13023002, "play music error"),
    POSITION_ERROR(13021013, "position error"),

    AGORA_INIT_ERROR(13023012, "agora init error"),

    AGORA_INTO_ROOM_ERROR(13023007, "自己加入频道失败"),

    AGORA_CHANNEL_ERROR(13023010, "agora channel error"),

    AGORA_REMOTE_CALLING_ERROR(13023008, "对方正在其它会话"),

    AGORA_REMOTE_INTO_ROOM_TIMEOUT_ERROR(13023009, "对方进房间超时"),

    AGORA_LEAVE_ROOM_ERROR(13023011, "远端进频道后又被动离开了频道"),

    AGORA_GET_TOKEN_ERROR(13023006, "获取声网token失败"),
    AGORA_NET_ERROR(13023016, "获取声网内部网络错误"),

    FIND_MODE_ERROR(13023003, "open find mode error"),
    TRACK_MODE_ERROR(13023004, "open track mode error"),
    TRACK_MODE_GPS_ERROR(13023005, "track mode gps error"),

    CONNECT_BLE_ERROR(13021005, "connect ble error"),
    BLE_PERMISSION_DIED_ERROR(13021003, "ble permission died error"),
    BLE_NOT_ENABLE_ERROR(13021004, "ble is not enabled"),

    DEVICE_OFFLINE_ERROR(13022001, "device offline"),
    DEVICE_SCAN_WIFI_TIME_OUT_ERROR(13023014, "扫描WiFi超时"),
    DEVICE_SCAN_WIFI_ERROR(13023015, "扫描WiFi出错");

    private final int code;
    private final String value;

    /**
     * Each constant's code and message are fixed at declaration and cannot change afterwards.
     */
    Error(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<Error> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() after the constants above exist, so getEntries returns the same
     * list on every call, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
