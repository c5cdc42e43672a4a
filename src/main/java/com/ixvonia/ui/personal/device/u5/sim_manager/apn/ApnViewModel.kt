package com.ixvonia.ui.personal.device.u5.sim_manager.apn

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp.ApnData.ApnInfo
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseViewModel

/**
 * The access points (APN) of the router's SIM, over its HTTP API: the list and the answers to a
 * change are posted to [apnInfoRspByHttp] (null when a request failed).
 */
class ApnViewModel : BaseViewModel() {
    val apnInfoRspByHttp = MutableLiveData<GetApnInfoRsp?>()

    override fun start() {
        ApnRepository.getApnInfoByHttp({ apnInfoRspByHttp.postValue(it) }, { apnInfoRspByHttp.postValue(null) })
    }

    /** The list now, to [success] (to check a new entry against it). */
    fun getApnInfoAndCallback(success: ((GetApnInfoRsp?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        ApnRepository.getApnInfoByHttp({ success?.invoke(it) }, { error?.invoke(it) })
    }

    fun addApn(info: ApnInfo, success: ((GetApnInfoRsp?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        ApnRepository.addApnByHttp(info, { success?.invoke(it) }, { error?.invoke(it) })
    }

    fun editApn(info: ApnInfo) {
        ApnRepository.editApnByHttp(info, { apnInfoRspByHttp.postValue(it) }, { apnInfoRspByHttp.postValue(null) })
    }

    fun deleteApn(info: ApnInfo) {
        ApnRepository.deleteApnByHttp(info, { apnInfoRspByHttp.postValue(it) }, { apnInfoRspByHttp.postValue(null) })
    }

    /** Makes [info] the access point the router uses. */
    fun selectApn(info: ApnInfo) = editApn(info.copy(preferred = 1))

    /** Back to the SIM's own access points. */
    fun resetApn() {
        ApnRepository.resetApnByHttp({ apnInfoRspByHttp.postValue(it) }, { apnInfoRspByHttp.postValue(null) })
    }
}
