/*
 * Frees room on the eSIM and then downloads the new profile, all inside a coroutine launched on
 * the client's thread. Each profile in info whose ICCID matches a row in the local sim packet
 * table may be deleted. Once the loop ends, the download starts with the activation code. Both
 * failure paths emit SimState error -70 and clear model.isActivating, so another activation can
 * begin.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleSpaceFull : HandleStrategy {

    private val TAG = "TwoInOneSimClient"

    override fun execute(data: HandleData) {
        val mTwoInOneSimClient = data.twoInOneSimClient
        val info = data.info

        // The job is stored in mJob. execute returns before any deletion or download has run.
        mTwoInOneSimClient.mJob = CoroutineScope(mTwoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(TAG, "TwoInOneSimClient get profile PROFILE TYPE DELETE SPACE IS FULL mActivationCode=" + data.activationCode)
            // A null or empty list leaves nothing to free, so the flow ends with an error instead
            // of trying a download that has no room.
            if(info.isNullOrEmpty()){
                ULog.i(TAG, "TwoInOneSimClient get profile PROFILE TYPE DELETE SPACE IS FULL info isNullOrEmpty sim end")
                mTwoInOneSimClient.mSimStateiveData.emit(SimState.error(errorCode= -70, activateType = data.activateType, esimIccid = data.esimIccid))
                mTwoInOneSimClient.model.isActivating = false
                return@launch;
            }
            val simPackList = UiDataBase.instance.simPacketDao().queryAll();
            info.forEach{ //删除
                    // Only profiles that also appear in the local table are touched; any others
                    // stay. If the table holds duplicate rows, delete is called once per row.
                    for(item in simPackList.orEmpty()){
                        if(item.esimIccid == it.iccid){
                            ULog.d(TAG, "TwoInOneSimClient DELETE SPACE IS FULL esimIccid="+item.esimIccid+" profileState="+it.profileState);
                            if("00" == it.profileState){ //禁用停用的
                                mTwoInOneSimClient.mProfileManager.delete(it.iccid)
                            }else{      //激活状态的
                                // A profile in any other state is removed only when it is the only
                                // one listed. It is disabled first, then deleted. With three
                                // listed profiles, a non-"00" one is kept.
                                if(info.size == 1) {
                                    mTwoInOneSimClient.mProfileManager.disable(it.iccid, true)
                                    mTwoInOneSimClient.mProfileManager.delete(it.iccid)
                                }
                            }
                        }
                    }
            }

            // The download is attempted even when the loop deleted nothing.
            if (data.activationCode != null) {
                mTwoInOneSimClient.mProfileManager.download(data.activationCode, data.confirmCode)
            } else {
                ULog.i(TAG, "TwoInOneSimClient get profile PROFILE TYPE DELETE SPACE IS FULL mActivationCode isNullOrEmpty sim end")
                mTwoInOneSimClient.mSimStateiveData.emit(SimState.error(errorCode= -70, activateType = data.activateType,  esimIccid = data.esimIccid))
                mTwoInOneSimClient.model.isActivating = false
            }
        }
    }
}
