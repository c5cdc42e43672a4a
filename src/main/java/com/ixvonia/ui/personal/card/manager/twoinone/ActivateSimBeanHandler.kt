/*
 * Applies an ActivateSimBean to the client by copying its transaction id, relation id, eSIM ICCID
 * and, for routes 2 and 3, its activation code, then branching on simRoute to query profiles or
 * start a download. All work runs in a coroutine on the client's thread, and that job is stored in
 * mJob.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivateSimBeanHandler(val client: TwoInOneSimClient, val isProfileToActivate: Boolean?) :(ActivateSimBean) -> Unit {

	override fun invoke(activateSimBean: ActivateSimBean) {
		CoroutineScope(client.twoInOneSimClientThread).also {

			client.mJob = it.launch {
				ULog.i(client.TAG, "TwoInOneSimClient activateSim activateSimBean=" + GsonUtils.toJson(activateSimBean))

				activateSimBean?.transactionId?.let {
					client.mTransactionId = it
				}

				// Sim routes 2 and 3 carry the activation code in simInfo
				activateSimBean?.simRoute?.let {
					if (it == 2 || it == 3) {

						activateSimBean?.simInfo?.let {
							client.mActivationCode = activateSimBean.simInfo
						}
					}
				}

				activateSimBean?.relationId?.let {
					client.mRelationId = it
				}

				activateSimBean?.esimIccid?.let {
					client.model.mEsimIccid = it
				}

				ULog.i(client.TAG, "TwoInOneSimClient activateSim mActivationCode=" + client.mActivationCode + " isProfileToActivate=" + isProfileToActivate + " simRoute=" + activateSimBean?.simRoute)

				client.mNetWorkLastTime = System.currentTimeMillis()

				// A null route, or a route other than 1, 2 or 3, ends the handler here with no
				// profile query or download.
				activateSimBean?.simRoute?.let {
					when (it) {

						1 -> {
							// Route 1 clears the stored ICCID before querying profiles, so any
							// ICCID copied from the bean above is discarded.
							client.model.mEsimIccid = ""
							client.getProfileType = 9
							client.mProfileManager.getProfilesInfo(null, null, "02")
						}

						2, 3 -> {
							if (isProfileToActivate == true) {
								if (client.mActivationCode != null) {
									// This download job replaces mJob, so mJob then refers to the
									// download rather than to the handler's own coroutine.
									client.mJob = CoroutineScope(client.twoInOneSimClientThread).launch {
										client.mProfileManager.download(client.mActivationCode, client.mConfirmCode)
									}
								} else {
									client.getActivationCode()
								}
							} else {
								// Without a profile to activate, routes 2 and 3 only query profile
								// info, tagged with getProfileType 4.
								client.getProfileType = 4
								client.mProfileManager.getProfilesInfo(null, null, "02")
							}
						}
					}
				}
			}
		}

	}


}
