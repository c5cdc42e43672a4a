/*
 * Callback contract: given an activity and permission list, the implementer answers
 * continueRequest with whether to start requesting.
 */
package com.ixvonia.app_core.permission.callback

import androidx.fragment.app.FragmentActivity

interface OnExplainListener {
    fun explain(activity: FragmentActivity?,permissionList: List<String?> , shouldRequest: ShouldRequest)

    interface ShouldRequest{
        fun continueRequest(start: Boolean)
    }

}
