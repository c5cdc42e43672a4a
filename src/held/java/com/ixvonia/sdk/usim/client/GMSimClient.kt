package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import kotlinx.coroutines.delay

/*
 ** GM 卡的一些流程
 */
class GMSimClient {
    private suspend fun fetchLocation(iccid: String) = model.buildLocalLocation(iccid)

    /**
     * Makes the same single call as fetchLocation, with no retry loop of its own.
     */
    private suspend fun fetchLocationRetry(iccid: String) = model.buildLocalLocation(iccid)

    private suspend fun enableOtaAndBip() = SimOperateHelp.enableOtaAndBip()

    private suspend fun delayOneSecond() {
        delay(1_000L)
    }

    private suspend fun delayTwentySeconds() {
        delay(20_000L)
    }

    private suspend fun fillMccPlaceholder(message: String): String =
        model.fillMccPlaceholder(message)

    class AuthorizeCallback(private val client: GMSimClient) : SimCallback {
        override fun onResult(code: String, msg: String?, target: Any?) {
            // A null target clears the stored bean; a non-null target of another type throws
            // ClassCastException before stopService runs.
            client.model.authorizeBean = target as AuthorizeBean?
            client.stopService()
        }

    }
}
