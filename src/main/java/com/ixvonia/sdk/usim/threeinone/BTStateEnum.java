/*
 * Enumerates Bluetooth link outcomes, each holding a fixed integer code that getState returns. The
 * constants are also exposed as a cached entries list. Codes 16 to 28 run one after another. The
 * last four constants start at 1000000.
 */
package com.ixvonia.sdk.usim.threeinone;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum BTStateEnum {
    BT_CONNECT_SUCCESS(16),
    BT_CONNECT_FAILED(17),
    BT_CONNECT_DISCONNECT(18),
    BT_NO_INNER_CONNECT_CODE(19),
    BT_CERT_FAILED(20),
    BT_NOT_SUPPORT_BLE(21),
    BT_NOT_ENABLE(22),
    BT_COMPATIBLE_SIM(23),
    BT_ESTABLISH_INIT_CONNECT(24),
    BT_DISCOVERY_SERVICES(25),
    BT_MODIFY_PROPERTY(26),
    BT_IDLE_AFTER_CONNECT_TIMEOUT(27),
    BT_CHANNEL_OCCUPIED(28),
    BT_SEND_FAILED(1000000),
    BT_AUTOMAT_RECONNECT_FAILED(1000001),
    BT_NO_BLE_PERMISSIONS(1000002),
    BT_DEVICE_NOT_SCANNED(1000003);

    /**
     * Built once when the enum class loads, from values() in declaration order. getEntries returns
     * this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int state;

    BTStateEnum(int state) {
        this.state = state;
    }

    public static EnumEntries<BTStateEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getState() {
        return state;
    }

    @NonNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
