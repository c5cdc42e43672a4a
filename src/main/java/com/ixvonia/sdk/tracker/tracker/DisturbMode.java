/*
 * Two-state setting whose constants carry string codes, ON as "1" and OFF as "0", read through
 * getValue; getEntries returns entries built once from values().
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisturbMode {
    ON("1"), OFF("0");

    private static final EnumEntries<DisturbMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    DisturbMode(String val) {
        this.value = val;
    }

    public static EnumEntries<DisturbMode> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
