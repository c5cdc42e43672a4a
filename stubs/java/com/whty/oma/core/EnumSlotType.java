// Stand-in for the whty eSIM/BLE vendor SDK (not on Maven Central, device hardware): only the members the app calls; there is no device here.
package com.whty.oma.core;

/** SIM card slot used for the eSIM channel. */
public enum EnumSlotType {
    SLOT_TYPE_1,
    SLOT_TYPE_2
}
