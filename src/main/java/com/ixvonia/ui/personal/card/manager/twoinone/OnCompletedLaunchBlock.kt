/*
 * Continues a completed step on the network check result. With network, it asks for the OTA patch
 * URL and may check the SIM binding. Without it, it emits error state 4 and ends activation.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnCompletedLaunchBlock(private val isNetworkAvailable: Boolean, private val client: TwoInOneSimClient, private val result: String?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (isNetworkAvailable) {
            true -> {
                client.queryOtaUpdatepatchUrl()
                // The binding check needs a non-null result, so a null result skips it but still
                // allows the URL query.
                if (result != null) {
                    client.hasBindingSim(result)
                }
            }

            false -> {
                // This runs in its own GlobalScope coroutine, so an emit that suspends does not
                // hold up this block.
                GlobalScope.launch {
                    client.mSimStateiveData.emit(
                        SimState.error(
                            errorCode = 4,
                            activateType = client.model.mActivateType,
                            esimIccid = client.model.mEsimIccid
                        )
                    )
                }
                // The launch returns at once, so the flag may be cleared before the error state
                // reaches collectors.
                client.model.isActivating = false
            }

        }
    }
}
