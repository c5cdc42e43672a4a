/*
 * Processes one activation-code fetch result for a given attempt number. A non-null code is
 * stored, stop-fetching is flagged, the download starts on the client's own dispatcher and the
 * timer is cancelled. A null code is acted on only when the attempt equals client.COUNTDOWN.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivationCodeHandler(
    private val client: TwoInOneSimClient,
    private val attempt: Int
) : (ActivationCodeBean) -> Unit {
    override fun invoke(activationCodeBean: ActivationCodeBean) {
        ULog.i(client.TAG, "TwoInOneSimClient getActivationCode success simInfo=${activationCodeBean.simInfo}")
        val activationCode = activationCodeBean.simInfo
        if (activationCode != null) {
            client.mActivationCode = activationCode
            client.isStopGetCode = true
            // The download runs on twoInOneSimClientThread rather than GlobalScope, and its job is
            // kept in mJob on the client.
            client.mJob = CoroutineScope(client.twoInOneSimClientThread).launch {
                ActivationCodeDownloader(client).download()
            }
            // The timer is cancelled and then set to null, so no reference to the cancelled timer
            // stays on the client.
            client.timer?.cancel()
            client.timer = null
        } else {
            // A null code becomes error 11 only on the last attempt; on any other attempt
            // nothing happens.
            if (attempt == client.COUNTDOWN) {
                GlobalScope.launch { ActivationCodeMissingEmitter(client).emit() }
                // This is the only place in this handler that clears the activating flag.
                client.model.isActivating = false
            }
        }
    }
}
