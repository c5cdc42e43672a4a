package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.threeinone.BTStateEnum
import com.ixvonia.sdk.usim.threeinone.ThreeInOneSimHolder
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TYSimClient {
    private fun watchEsimMode() {
        // Registering the eSIM mode listener is skipped while an activation flow is running.
        if (model.inProgress) return

        ThreeInOneSimHolder.instance.setEsimMode { mode, btse, bean ->
            onEsimModeChanged(mode, btse, bean)
        }
    }

    private fun onEsimModeChanged(
        mode: Int?,btse: BTStateEnum,bean: OtaSimBean?
    ) {
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient changeEsimMode mode=$mode getEidType=$eidType otaSimBean=${bean}"
        )
        if (mode == 0) {
            activeJob = CoroutineScope(dispatcher).launch {
                twoInOneClient.getOtaAndBipState()
                // Waits 10 s after the OTA/BIP query before switching to the local SIM.
                delay(10 * 1000L)

                ThreeInOneSimHolder.instance.activateLocalSim()
                cloudSimOverride = false

                bean?.let { otaSimBean ->
                    eid = otaSimBean.eid
                    callbacks.forEach {
                        it.onResponse("05", eid)
                    }
                }

                // With no active profiles the job ends after the EID callback, and profile info is
                // never queried.
                if (activeProfiles.isEmpty()) return@launch
                profileType = 0x06
                twoInOneClient.queryProfilesInfo().run {
                    if (status == Status.SUCCESS) {
                        onSimCompleted(cmd, result)
                    } else {
                        onSimError(cmd, SimErrorMapper.mapError(this), errorMsg)
                    }
                }
            }
        } else {
            CoroutineScope(dispatcher).launch {
                delay(10 * 1000)

                twoInOneClient.getEid().run {
                    if (status == Status.SUCCESS) {
                        onSimCompleted(cmd, result)
                    } else {
                        onSimError(cmd, SimErrorMapper.mapError(this), this.errorMsg)
                    }
                }
            }
        }
    }

    private fun onActivateModeChanged(esim: Boolean,mode: Int?,btse: BTStateEnum,bean: OtaSimBean?) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim setEsimMode=$mode esim=$esim btState=$btse otaSimBean=${bean}")
        if(mode != 0){
            // These four Bluetooth failures end the flow with -1018. inProgress is cleared so a
            // new activation can start.
            if(btse == BTStateEnum.BT_SEND_FAILED
                || btse == BTStateEnum.BT_CHANNEL_OCCUPIED
                || btse == BTStateEnum.BT_CONNECT_FAILED ||
                btse == BTStateEnum.BT_AUTOMAT_RECONNECT_FAILED){
                errorHandle(errorCode = -1018)
                model.inProgress = false
                return
            }
            activeJob = CoroutineScope(dispatcher).launch {
                delay(10 * 1000)
                try {
                    if(esim) {
                        // eidType is fixed before the EID query, 5 for eSIM and 6 otherwise.
                        eidType = 5//esim
                    }else{
                        eidType = 6//非esim
                    }
                    twoInOneClient.getEid().run {
                        if (status == Status.SUCCESS) {
                            onSimCompleted(cmd, result)
                        } else {
                            onSimError(cmd,this.errorCode!!, this.errorMsg)
                        }
                    }
                }catch (e: Exception) {
                    ULog.i("TwoInOneSimClient","TwoInOneSimClient changeEsimMode get eid error=：$e sim end")
                    //失败结束流程（不给eid）
                    errorHandle(errorCode = -1)
                    // On any exception the flow ends without an EID, and inProgress is reset.
                    eid = null
                    model.inProgress = false
                }
            }//coroutineScope launch end
        }else{
            activeJob = CoroutineScope(dispatcher).launch {
                ThreeInOneSimHolder.instance.activateLocalSim()
                cloudSimOverride = false
                // Polls the BIP state at most six times, 5 s apart, so the flow gives up after
                // about 30 s.
                repeat(6) {
                    delay(5*1000)
                    val bipState = twoInOneClient.getOtaAndBipState()
                    ULog.i("TwoInOneSimClient changeEsimMode esim bip=$bipState")
                    //拿到bipState状态执行成功逻辑，走不同通道
                    if(!bipState.isNullOrEmpty()){
                        if (esim) {
                            esimDownloadEnable(false)
                        } else {
                            otaEnableEsim() //让modem走OTA下载Profile
                        }
                        return@launch
                    }

                    //最后一次失败逻辑
                    if(it == 5){
                        errorHandle(token = lastRelationId, errorCode = -1017)
                        return@launch
                    }
                }
            }
        }
    }
}
