/*
 * Removes the profile whose iccid equals the eSIM iccid, on the client's worker dispatcher,
 * storing the job in mJob. With a null or empty list no profile is downloaded. In that case the
 * delete result is reported at once through DeleteStrategy, with cmd "03", operationType 2 and
 * operationSuccess true, carrying the request's identifiers and activation code.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.notify.DeleteStrategy
import com.ixvonia.ui.personal.card.manager.notify.OperationContext
import com.ixvonia.ui.personal.card.manager.notify.OperationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleDeleteProfile :  HandleStrategy{
    private val TAG = "TwoInOneSimClient"
    override fun execute(data: HandleData) {
        data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(TAG, "TwoInOneSimClient get profile delete profile mEsimIccid=${data.esimIccid} mIccid=${data.iccid}")
            if(data.info.isNullOrEmpty()){
                //当前ESIM没有下载Profile，所以直接删除
                OperationContext(DeleteStrategy())
                    .executeStrategy(
                        OperationData(
                            twoInOneSimClient = data.twoInOneSimClient,
                            cmd = "03",
                            operationType = 2,
                            operationSuccess = true,
                            esimIccid = data.esimIccid,
                            mRelationId = data.mRelationId,
                            activateType = data.activateType,
                            iccid = data.iccid,
                            eid = data.eid,
                            activationCode = data.activationCode
                        )
                    )
            }else{
                // Every entry with the matching iccid is handled, not just the first; entries with
                // other iccids are ignored.
                data.info.forEach {
                    if (it.iccid == data.esimIccid) {
                        // An active profile ("01") is only disabled here, with disableProfileType
                        // 6 set beforehand. Unlike the delete-all path, no delete call follows it.
                        // A profile in any other state is deleted at once.
                        if (it.profileState == "01") {
                            data.twoInOneSimClient.disableProfileType = 6
                            data.twoInOneSimClient.mProfileManager.disable(it.iccid, true)
                        } else {
                            data.twoInOneSimClient.mProfileManager.delete(it.iccid)
                        }
                    }
                }
            }
        }
    }
}
