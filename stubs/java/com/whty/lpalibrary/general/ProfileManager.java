// Stand-in for the whty eSIM vendor SDK (not on Maven Central): only the channel-type constants the app uses.
package com.whty.lpalibrary.general;

public class ProfileManager {
    /** The default channel: nothing switched yet. */
    public static final int CHANNEL_TYPE_DEFAULT = 0; // value not given by the tree
    /** The IAURORA channel over SWP. */
    public static final int CHANNEL_TYPE_SWP_IAURORA = 1; // value not given by the tree
    /** The OMA channel over SWP; setOmaChannelType sets 2 directly. */
    public static final int CHANNEL_TYPE_SWP_OMA = 2; // value not given by the tree
}
