/*
 * Lets callers show or clear a badge without knowing the launcher mechanism.
 */
package com.lansatra.push.vivo

import android.app.Application

internal interface IBadge {

    // 必须
    val app: Application

    // 必须
    val appName: String

    // 必须
    val appEntry: String

    fun showBadge(num: Int)

    fun clearBadge()

}
