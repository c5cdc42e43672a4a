// Stand-in for the whty eSIM vendor SDK (not on Maven Central): only the channel-type constants the app uses.
package com.whty.lpalibrary.general;

public class ProfileManager {
    /** The default channel, the Bluetooth link to a SIM adapter (the profile manager starts on 4, the BLE paths run on it). */
    public static final int CHANNEL_TYPE_DEFAULT = 4;
    /** The IAURORA channel over SWP. */
    public static final int CHANNEL_TYPE_SWP_IAURORA = 1; // value not given by the tree
    /** The OMA channel over SWP; setOmaChannelType sets 2 directly. */
    public static final int CHANNEL_TYPE_SWP_OMA = 2; // value not given by the tree
}
