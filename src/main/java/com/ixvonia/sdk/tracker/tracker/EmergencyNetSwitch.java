/*
 * Two-state switch whose codes run opposite to DisturbMode: STOP_EMERGENCY_NET is "1" and
 * STARTED_EMERGENCY_NET is "0", read through getValue; getEntries returns entries built once.
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmergencyNetSwitch {
    STOP_EMERGENCY_NET("1"),
    STARTED_EMERGENCY_NET("0");

    private static final EnumEntries<EmergencyNetSwitch> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    EmergencyNetSwitch(String val) {
        this.value = val;
    }

    public static EnumEntries<EmergencyNetSwitch> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
