/*
 * A result callback that only logs the request's property map together with whatever result
 * arrives.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog

/**
 * 功能：设置设备属性时打印日志
 */
internal class SetDevicePropsLogger(
    private val props: Map<String, Any?>?
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        ULog.d("setDeviceProps props=$props 请求结果 result：$it")
    }
}
