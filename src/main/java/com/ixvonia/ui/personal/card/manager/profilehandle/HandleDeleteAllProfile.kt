/*
 * Deletes every profile in the supplied list on the client's worker dispatcher, storing the job in
 * mJob. Profiles in state "01" are first disabled, with disableProfileType set to 2, and then
 * deleted. Profiles in any other state are deleted directly. A null list does nothing.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleDeleteAllProfile : HandleStrategy {
    private val TAG = "TwoInOneSimClient"
    override fun execute(data: HandleData) {
        data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(TAG,"TwoInOneSimClient get profile delete all profile")
            data.info?.forEach {
                // The field is overwritten on each pass, so once the loop finishes it holds the
                // last profile's iccid.
                data.twoInOneSimClient.model.mEsimIccid = it.iccid
                if (it.profileState == "01") {
                    data.twoInOneSimClient.disableProfileType = 2
                    data.twoInOneSimClient.mProfileManager.disable(it.iccid, true)
                    data.twoInOneSimClient.mProfileManager.delete(it.iccid)
                } else {
                    data.twoInOneSimClient.mProfileManager.delete(it.iccid)
                }
            }
        }
    }
}
