/*
 * Device work modes taken by ITrackerDevice.setDeviceMode and reported through its
 * onDevModeChangeCompleted callback; each constant carries a string code "1" to "5" read by
 * getValue.
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkMode {
    WORK_MODE_NORMAL("1"),
    WORK_MODE_FIND("2"),
    WORK_MODE_TRACK("3"),
    WORK_MODE_FIND_PET_NO_CHANG_PWD("4"),
    WORK_MODE_FIND_WITHOUT_BLE_WIFI("5");

    private static final EnumEntries<WorkMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    WorkMode(String val) {
        this.value = val;
    }

    public static EnumEntries<WorkMode> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
