/*
 * Four connection states of the MQTT client, Standby, Connecting, Connected and Reconnecting;
 * getEntries returns them in that order.
 */
package com.ixvonia.sdk.tracker.mqtt.aws.connect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AwsConnectState {
    Standby,
    Connecting,
    Connected,
    Reconnecting;

    public static EnumEntries<AwsConnectState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
