/*
 * Holds named integer codes for location failures, with the cause of each given in its comment.
 */
package com.ixvonia.sdk.pet.constant

/**
 * These are plain vals, not const vals, so they cannot be used as annotation arguments such as an
 * IntDef list.
 */
object BdLocType {
    //定位失败，请您检查您的网络状态
    val CANNOT_GET_LOC_INFORMATION = 62
    //定位时的基站信息错误。如手机在飞行模式下,返回并关闭
    val OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 = 63
    //定位时的基站信息错误。如手机在飞行模式下,返回并关闭
    val OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 = 67
    val LOCATION_SERVICE_SWITCH_OFF = 69
    //手机没有定位权限,打开定位权限
    val LOCATION_FAILED_PERMISSION_NOT_ENABLED = 70
    /**
     * By its name, 71 combines the causes of 69 and 70.
     */
    val LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED = 71
    //解密失败导致定位失败,请开启SO加固
    val LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR = 162
    //不能进行定位服务。如手机处于飞行模式
    val LOCATION_FAILED_SERVICE_CANNOT_CACULATE = 167
    //不能进行定位服务。如手机处于飞行模式
    val LOCATION_FAILED_SERVICE_NOT_ENABLE = 506

}
