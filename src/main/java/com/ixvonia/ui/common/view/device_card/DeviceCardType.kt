/*
 * Names four kinds of device card, one of them an add-device entry.
 */
package com.ixvonia.ui.common.view.device_card

/**
 * 设备卡片类型枚举
 * 用于标识不同类型的设备卡片
 */
enum class DeviceCardType {
    TRACKER,
    MIFI,
    SIM,
    ADD_DEVICE
}
