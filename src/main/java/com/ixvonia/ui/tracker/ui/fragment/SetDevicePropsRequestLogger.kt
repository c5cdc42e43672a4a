/*
 * Result callback that only logs the property map sent and the result received.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog

class SetDevicePropsRequestLogger(private val props: Map<String, Any>) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        ULog.d("setDeviceProps props=$props 请求结果 result：$result")
    }
}
