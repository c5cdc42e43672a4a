/*
 * Four log severities whose ordinals follow declaration order, so INFO is 0 and DEBUG is 1, and
 * getEntries lists them in that order.
 */
package com.ixvonia.sdk.tracker.log;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    INFO,
    DEBUG,
    WARN,
    ERROR;

    public static EnumEntries<LogLevel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
