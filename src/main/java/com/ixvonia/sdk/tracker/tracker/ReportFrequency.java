/*
 * Four reporting-frequency choices taken by ITrackerDevice.setDeviceLocationReportingFrequency;
 * each carries a string code from "1" to "4" in declaration order, read by getValue.
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 枚举，表示上报频率
 */
public enum ReportFrequency {
    FREQUENCY_5("1"),
    FREQUENCY_15("2"),
    FREQUENCY_30("3"),
    FREQUENCY_45("4");

    private static final EnumEntries<ReportFrequency> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ReportFrequency(String val) {
        this.value = val;
    }

    public static EnumEntries<ReportFrequency> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
