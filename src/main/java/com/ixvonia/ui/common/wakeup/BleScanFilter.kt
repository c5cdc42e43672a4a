package com.ixvonia.ui.common.wakeup

/**
 * 扫描条件类，如果serviceUUID、maskUUID、name、mac都为null，则扫描所有设备
 */
data class BleScanFilter(
    val serviceUUID: String? = null,
    val maskUUID: String? = null,
    val name: String? = null,
    val mac: String? = null
)
