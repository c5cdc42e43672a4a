/*
 * Three connection states, STANDBY, CONNECTING and CONNECTED, with the constants also exposed as a
 * list built once when the class loads.
 */
package com.ixvonia.sdk.usim.threeinone;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum SimBleState {
    STANDBY,
    CONNECTING,
    CONNECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SimBleState> getEntries() {
        return $ENTRIES;
    }
}
