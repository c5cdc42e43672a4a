package com.ixvonia.ui.pet_track.ui.main.fragment

/**
 * Business error codes a device control call fails with. The values are the codes of the
 * gy_err_<code> texts DeviceDetailFragment shows for each failure.
 */
object CommonBiz {
    object BussError {
        const val SET_DEVICE_CACHE_FAILED = 31617
        const val GET_DEVICE_INFO_FAILED = 31618
        const val SET_CMD_FAILED = 31619
        const val UPLAOD_DEVICE_INFO_FAILED = 31620
    }
}
