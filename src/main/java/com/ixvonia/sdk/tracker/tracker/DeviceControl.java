/*
 * Three device control commands, each carrying a fixed string code ("1" to "3") read by getValue;
 * getEntries returns an entries list built once from values().
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceControl {
    REBOOT("1"),
    SHUT_DOWN("2"),
    OPEN_RING("3");

    private static final EnumEntries<DeviceControl> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    DeviceControl(String val) {
        this.value = val;
    }

    public static EnumEntries<DeviceControl> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
