/*
 * Orders device functions ascending by type, using compareValues.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.pet.bean.DeviceFunction

/**
 * 设备功能项按 type 排序的 Comparator。
 */
class DeviceFunctionTypeComparator : Comparator<DeviceFunction> {
    override fun compare(o1: DeviceFunction, o2: DeviceFunction): Int {
        // Equal types compare as 0, so a stable sort keeps their original order.
        return compareValues(o1.type, o2.type)
    }
}
