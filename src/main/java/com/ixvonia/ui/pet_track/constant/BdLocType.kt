/*
 * Names the integer location result codes that a location SDK can report. Each code has comments
 * on what the result means and its likely cause, so callers can compare a returned type against
 * these names instead of raw numbers.
 */
package com.ixvonia.ui.pet_track.constant

/**
 * The codes are plain val rather than const val, so they are read through the object at runtime
 * and cannot be used where a compile-time constant is required.
 */
object BdLocType {
    //离线定位结果，通过requestOfflineLocation调用时机，可以获取离线定位结果
    //定位结果，定位类型无法判断，一般是基站定位失败，基站定位也是依靠网络请求，需要检查网络请求是否通畅。
    val CANNOT_GET_LOC_INFORMATION= 62

    //当前网络异常，会进行离线文件请求，当前返回的定位结果可能不是最准确的，网络请求正常后获取
    //原因：当前wifi开关处于关闭状态，wifi定位失败。可能基站定位结果不准确，请打开wifi再进行一轮定位
    val OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 = 63

    //离线定位失败了。通过requestOfflineLocaiton而发起的离线定位，定位结果通过图中回调返回 ，可以查看错误码分析
    //原因：当前wifi开关处于关闭状态，wifi定位失败。可能基站定位结果不准确，请打开wifi再进行一轮定位
    val OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 = 67

    //定位结果，定位类型无法判断，一般是基站定位失败，基站定位也是依靠网络请求，需要检查网络请求是否通畅。
    //原因：设备位置信息功能开关没有打开，请打开开关重新进行定位
    val LOCATION_SERVICE_SWITCH_OFF = 69

    //定位结果，定位类型无法判断，一般是基站定位失败，基站定位也是依靠网络请求，需要检查网络请求是否通畅。
    //原因：设置权限没有权限
    val LOCATION_FAILED_PERMISSION_NOT_ENABLED = 70

    //定位结果，定位类型无法判断，一般是基站定位失败，基站定位也是依靠网络请求，需要检查网络请求是否通畅。
    //原因：设备位置信息开关没有打开
    val LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED = 71

    //定位结果，定位类型无法判断，一般是基站定位失败，基站定位也是依靠网络请求，需要检查网络请求是否通畅。
    //原因：定位failform so出错。一般是这个包oncreate方法没有调用导致的
    val LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR = 162

    //定位结果，wifi、gps、基站，算出来了，但无法信任，请检查当前网络连接状态，如果连接正常，说明算出来的结果和真实多次定位的结果相差甚远，
    //原因：定位service so出错
    val LOCATION_FAILED_SERVICE_CANNOT_CACULATE = 167
}
