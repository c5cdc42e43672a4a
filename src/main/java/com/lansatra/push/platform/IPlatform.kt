package com.lansatra.push.platform

import com.lansatra.push.PushPlatform

/** The phone maker's system: its own push service and its app-icon badge. */
interface IPlatform {
    fun getPushPlatform(): PushPlatform

    fun isSupportBadge(): Boolean

    /** Shows [num] unread messages on the app icon; 0 clears the badge. */
    fun showBadge(num: Int)
}
