package com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.client.wif.entity.GetHotspotAutoSleepRsp
import com.ixvonia.ui.common.base.BaseViewModel

class HotspotAutoSleepViewModel : BaseViewModel() {

    /** The row the user tapped last; the adapter posts it. */
    val getHotspotAutoSleepType = MutableLiveData<HotspotAutoSleepTypeBean>()

    /** Result of the set request, null when the request failed. */
    val setHotspotAutoSleepLiveData = MutableLiveData<GetHotspotAutoSleepRsp?>()

    fun setHotspotAutoSleepSelect(sleepTime: String) {
        HotspotAutoSleepRepository.setHotspotAutoSleepSelect(sleepTime, success = {
            setHotspotAutoSleepLiveData.postValue(it)
        }, error = {
            setHotspotAutoSleepLiveData.postValue(null)
        })
    }
}
