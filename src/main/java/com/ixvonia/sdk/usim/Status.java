/*
 * A four-state enum. The Kotlin EnumEntries list is built once from values() and cached.
 */
package com.ixvonia.sdk.usim;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
    STANDBY, LOADING, SUCCESS, FAILED;

    private static final EnumEntries<Status> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
        return ENTRIES;
    }
}
