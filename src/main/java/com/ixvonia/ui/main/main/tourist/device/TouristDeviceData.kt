package com.ixvonia.ui.main.main.tourist.device

import com.ixvonia.ui.common.constants.AppConstants

/**
 * 设备数据
 *
 * @property name 设备名称
 * @property desc 设备描述
 * @property iconRes 设备图片
 * @property urlDeviceName 设备网址名
 */
data class TouristDeviceData(
    val name:String,
    val desc:String,
    val iconRes:Int? = null,
    @AppConstants.DeviceTypePartUrl val urlDeviceName:String
)
