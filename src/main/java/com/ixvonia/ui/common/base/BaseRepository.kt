/*
 * Tracks a repository's NetClient instances so close can cancel them all, and builds a fallback
 * error for unknown failures.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.getApp
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseRepository {
    /**
     * Cancels each tracked client; the list is copy-on-write, so iteration survives clients being
     * added meanwhile.
     */
    open fun close(){
        netClients.forEach{
            it.cancel()
        }
    }

    /**
     * The JVM name keeps this getter from clashing with getNetClients below.
     */
    @get:JvmName("netClientList")
    val netClients: CopyOnWriteArrayList<NetClient> = CopyOnWriteArrayList()

    fun getNetClients() = netClients
    /**
     * 如果传入错误原因，则使用该原因
     * 否则使用未知错误提示
     */
    fun createUnknownThrowable(msg:String?= null) = ResponseThrowable(
        RuntimeException(),
        1000,
        msg.let{
            // Null or empty messages fall back to the localized unknown-error string; the code is
            // always 1000.
            if(it.isNullOrEmpty()) {
                getApp().getString(R.string.sdk_service_error_unknown)
            } else{
                it
            }
        }
    )
}
