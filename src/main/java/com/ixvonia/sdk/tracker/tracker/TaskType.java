/*
 * Task kinds with no attached code, used as the key for ITrackerDevice.getManager, which returns a
 * TaskController per type.
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskType {
    // 精准定位
    ACCURACY_POSITION,
    // 设备追踪
    TRACK,
    // 寻找设备
    FIND;

    private static final EnumEntries<TaskType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TaskType> getEntries() {
        return ENTRIES;
    }
}
