/*
 * Runs on the client's coroutine context to decide what to do with a profile list on the activate,
 * download and enable path. With no profiles, it downloads or fetches an activation code. When the
 * first profile whose iccid equals esimIccid is found, it enables that profile, emits an error, or
 * hands off to DownloadStrategy, depending on the profile state and activateType. If no profile
 * matches, the same download-or-fetch fallback runs. Otherwise isActivating is cleared.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.ui.personal.card.manager.notify.DownloadStrategy
import com.ixvonia.ui.personal.card.manager.notify.OperationContext
import com.ixvonia.ui.personal.card.manager.notify.OperationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HandleActivateDownloadEnable: HandleStrategy{
    private val TAG = "TwoInOneSimClient"

    override fun execute(data: HandleData){
        val twoInOneSimClient = data.twoInOneSimClient
        val info = data.info
        // The job is stored on the client as mJob, replacing any earlier reference, and all the
        // work below runs inside it.
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(TAG, "${TAG} get profile profile type activate interface download enabled mActivationCode=${data.activationCode} mEsimIccid=${data.esimIccid}")
            var isHasProfile = false
            // A null list and an empty list take the same path as a list with no match: download
            // when an activation code is present, otherwise fetch one.
            if(info.isNullOrEmpty()){
                if (data.activationCode != null){
                    twoInOneSimClient.mProfileManager.download(data.activationCode, data.confirmCode)
                }else {
                    twoInOneSimClient.getActivationCode()
                }
            }else{
                for(profile in info){
                    if(profile.iccid == data.esimIccid){
                        twoInOneSimClient.model.mEsimIccid = profile.iccid
                        isHasProfile = true
                        ULog.i(TAG, "${TAG} get profile profileState=${profile.profileState}")
                        // Only this exact state string leads to enabling the profile; every other
                        // state goes to the error or download branch below.
                        if(profile.profileState == "00"){
                            twoInOneSimClient.mProfileManager.enable(profile.iccid, true)
                        }else{
                            // With an empty esimIccid nothing happens here, but the match still
                            // counts and isActivating is cleared below.
                            if (data.esimIccid.isNotEmpty()) {
                                if (data.activateType != 3) {
                                    // The error is emitted from a separate GlobalScope coroutine,
                                    // so it is not tied to mJob.
                                    GlobalScope.launch {
                                        twoInOneSimClient.mSimStateiveData.emit(
                                            SimState.error(errorCode = 21,
                                                activateType = data.activateType,  esimIccid = data.esimIccid))
                                    }
                                } else {//有需要下载 的Iccid时，直接调用下载
                                    // Example: profile A is found with a state other than "00" and
                                    // activateType is 3. OperationData is built with cmd "00",
                                    // operationType 0 and operationSuccess true. After
                                    // executeStrategy returns, isActivating is set to false.
                                    val cmd = "00"
                                    val operation = OperationContext(DownloadStrategy())
                                    val upData = OperationData(
                                        twoInOneSimClient,
                                        cmd,
                                        operationSuccess = true,
                                        operationType = 0,
                                        esimIccid = data.esimIccid,
                                        mRelationId = data.mRelationId,
                                        activateType = data.activateType,
                                        iccid = data.iccid,
                                        eid = data.eid,
                                        activationCode = data.activationCode,
                                        confirmCode = data.confirmCode
                                    )
                                    operation.executeStrategy(upData)
                                }
                            }
                        }
                        // The loop stops at the first matching ICCID, so any later profile with
                        // the same ICCID is ignored.
                        break
                    }
                }
                ULog.i(TAG, "${TAG} get profile isHasProfile=${isHasProfile} mEsimIccid=${data.esimIccid} mActivateType=${data.activateType}")
                if(!isHasProfile){
                    //直接下载
                    if (data.activationCode != null){
                        twoInOneSimClient.mProfileManager.download(data.activationCode, data.confirmCode)
                    }else {
                        twoInOneSimClient.getActivationCode()
                    }
                }else{
                    twoInOneSimClient.model.isActivating = false
                }
            }
        }
    }
}
