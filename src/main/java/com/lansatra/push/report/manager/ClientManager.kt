/*
 * Holds one PushClient, created on first access under a lock and exposed only through its
 * PushClientInterface type.
 */
package com.lansatra.push.report.manager

import com.lansatra.push.report.api.PushClient
import com.lansatra.push.report.api.PushClientInterface

object ClientManager {

    private val mPushClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        PushClient()
    }

    val pushClient: PushClientInterface
        get() = mPushClient
}
