/*
 * Logs a failed pre-join activity query, printing null when no throwable is given, and does
 * nothing else.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable

object PreJoinActErrorLogger : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        ULog.e("queryPreJoinAct error: $throwable")
    }
}
