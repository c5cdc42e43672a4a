package com.ixvonia.ui.common.pay.pending

import android.app.Activity
import com.ixvonia.log.ULog

/**
 * Shows the Google Play review request that GooglePlayReviewHelper's rules prepared. Without the
 * Play review service in this build there is none to launch; the request is only logged.
 */
fun showReviewRequest(activity: Activity, reviewRequests: List<Any>) {
    ULog.d("no Play review service: ${reviewRequests.size} request(s) from ${activity.localClassName} not shown")
}
