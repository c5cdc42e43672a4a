package com.ixvonia.ui_tracker.util.map

/**
 * 地图接口回调
 */
interface OnMapResultListener {
    /** 地址信息回调接口 */
    fun onAddressResult(address: String)

}
