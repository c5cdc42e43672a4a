/*
 * A process-wide, mutable Context slot that stays null until something assigns it.
 */
package com.lansatra.push.report.manager

import android.content.Context

class Common {
    companion object {
        var context: Context? = null
    }
}
