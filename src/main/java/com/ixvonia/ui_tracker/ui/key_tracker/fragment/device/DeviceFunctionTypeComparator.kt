/*
 * Orders DeviceFunction items by their type field through compareValues. If type is nullable, null
 * sorts before any non-null value.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.pet.bean.DeviceFunction

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * 按类型比较设备支持的功能
 */
class DeviceFunctionTypeComparator<T> : Comparator<DeviceFunction> {
    override fun compare(o: DeviceFunction, o1: DeviceFunction): Int {
        return compareValues(o.type, o1.type)
    }
}
