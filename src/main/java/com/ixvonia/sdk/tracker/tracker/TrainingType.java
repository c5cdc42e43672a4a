/*
 * Three training categories, each carrying a string code from "0" to "2" read by getValue;
 * getEntries returns an entries list created once from values().
 */
package com.ixvonia.sdk.tracker.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingType {
    TRAINING_TYPE_DEFAULT("0"),
    TRAINING_TYPE_PET("1"),
    TRAINING_TYPE_HUMAN("2");

    private static final EnumEntries<TrainingType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    TrainingType(String val) {
        this.value = val;
    }

    public static EnumEntries<TrainingType> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
