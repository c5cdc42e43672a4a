/*
 * Decides, on the client's worker dispatcher, whether an eSIM profile must be enabled, reported as
 * already active, or downloaded and activated. The coroutine looks through the supplied profile
 * list for the first entry whose iccid equals the eSIM iccid. If that entry's state is "00" it is
 * enabled; any other state clears the activating flag and emits error 21 to the state flow. When
 * no entry matches, or the list is null or empty, activation is requested through activateSim,
 * passing true as the third argument only when activateType is 3.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HandleDefault : HandleStrategy {
    val TAG = "TwoInOneSimClient"
    override fun execute(data: HandleData) {
        // The launched job is stored in the client's mJob field, replacing any job held there, and
        // its body runs on twoInOneSimClientThread.
        data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
            // A null list is treated the same as an empty one: both skip the search and go
            // straight to the download branch at the outer else.
            if(data.info?.isNotEmpty() == true){
                var isHasProfile = false
                // Only the first profile matching the eSIM iccid is handled
                run loop@{
                    data.info.forEach {
                        if(it.iccid == data.esimIccid){
                            // mEsimIccid is recorded before the state check, so it is set whether
                            // the profile is then enabled or reported as already active.
                            data.twoInOneSimClient.model.mEsimIccid = it.iccid
                            ULog.i(TAG,"TwoInOneSimClient get profile enable iccid=${it.iccid} profileState=${it.profileState}")
                            isHasProfile = true
                            // Example: a matching entry with profileState "00" is enabled with
                            // true; one with "01" ends the activation and yields error 21.
                            if(it.profileState == "00"){
                                ULog.i(TAG,"TwoInOneSimClient get profile enable iccid=${it.iccid}")
                                data.twoInOneSimClient.mProfileManager.enable(it.iccid, true)
                            }else{
                                ULog.i(TAG,"TwoInOneSimClient get profile already activated iccid=${it.iccid}")
                                data.twoInOneSimClient.model.isActivating = false
                                // The emit runs in its own GlobalScope coroutine with no parent,
                                // so cancelling mJob does not cancel it.
                                GlobalScope.launch {
                                    data.twoInOneSimClient.mSimStateiveData.emit(
                                        SimState.error(
                                            errorCode = 21,
                                            activateType = data.activateType,
                                            iccid = data.esimIccid
                                        )
                                    )
                                }
                            }
                            // Ends the job, so only the first profile matching esimIccid is
                            // handled and nothing more is reported for it.
                            return@launch
                        }
                    }
                }
                ULog.i(TAG,"TwoInOneSimClient get profile isHasProfile=${isHasProfile}")
                // This branch is reached only when no entry matched, because a match returns from
                // the launch.
                if(!isHasProfile){
                    //如果没有下载过当前的iccid profile，则下载
                    if(data.activateType != 3){
                        data.iccid?.let {
                            data.mRelationId?.let {
                                data.twoInOneSimClient.activateSim(data.iccid, data.mRelationId, false,
                                    isProfileToActivate = true)
                            }
                        }
                    }else{
                        data.iccid?.let {
                            data.mRelationId?.let {
                                data.twoInOneSimClient.activateSim(data.iccid, data.mRelationId, true,
                                    isProfileToActivate = true)
                            }
                        }
                    }
                }else{
                    data.twoInOneSimClient.model.isActivating = false
                    GlobalScope.launch {
                        data.twoInOneSimClient.mSimStateiveData.emit(
                            SimState.error(
                                errorCode = 21,
                                activateType = data.activateType,
                                iccid = data.esimIccid
                            )
                        )
                    }
                }
            }else{
                //如果没有下载过当前的iccid profile，则下载
                if(data.activateType != 3){
                    data.iccid?.let {
                        data.mRelationId?.let {
                            data.twoInOneSimClient.activateSim(
                                data.iccid, data.mRelationId,
                                false,
                                isProfileToActivate = true
                            )
                        }
                    }
                }else{
                    // Unlike the other download paths, this one takes the relation id from the
                    // client's own mRelationId instead of data.mRelationId and does not check it
                    // for null.
                    data.iccid?.let { data.twoInOneSimClient.activateSim(it,data.twoInOneSimClient.mRelationId, true,
                        isProfileToActivate = true)
                    }
                }
            }
        }
    }

}
