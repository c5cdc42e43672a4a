/*
 * Callback contract: given an activity, the implementer answers again with whether to request once
 * more.
 */
package com.ixvonia.app_core.permission.callback

import androidx.fragment.app.FragmentActivity

interface OnRationaleListener {
    fun rationale(activity: FragmentActivity,shouldRequest: ShouldRequest)

    interface ShouldRequest{
        fun again(again: Boolean)
    }
}
