package com.ixvonia.ui.personal.device.u5.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.socket.bean.response.SimInfoRsp
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * U5 device page view model: the base device detail logic, its live data exposed as properties,
 * plus the connect card animation. animLiveData carries which channel view animates:
 * 1 Wi-Fi, 2 hotspot, 3 cloud SIM, 4 SIM.
 */
class DeviceDetailViewModel : BaseDeviceDetailViewModel() {

    companion object {
        private const val ANIM_WIFI = 1
        private const val ANIM_HOTSPOT = 2
        private const val ANIM_CLOUD = 3
        private const val ANIM_SIM = 4

        /** How long each view of a two-view animation plays before the other takes over. */
        private const val ANIM_SWITCH_INTERVAL = 2000L
    }

    @get:JvmName("bannerLiveData")
    val banner: LiveData<List<BannerBean>?>? by lazy { getBanner() }

    val animLiveData = MutableLiveData<Int>()

    private var animJob: Job? = null

    /**
     * Plays one view's animation and stops any alternating one.
     */
    fun startSingleAnim(type: Int) {
        clearAllAnim()
        animLiveData.postValue(type)
    }

    fun startCloudAndHotspotAnim() {
        startAlternateAnim(ANIM_CLOUD, ANIM_HOTSPOT)
    }

    fun startWiFiAndHotspotAnim() {
        startAlternateAnim(ANIM_WIFI, ANIM_HOTSPOT)
    }

    fun startSIMAndHotspotAnim() {
        startAlternateAnim(ANIM_SIM, ANIM_HOTSPOT)
    }

    fun clearAllAnim() {
        animJob?.cancel()
        animJob = null
    }

    /**
     * Switches between the channel view and the hotspot view until cleared or restarted.
     */
    private fun startAlternateAnim(first: Int, second: Int) {
        clearAllAnim()
        animJob = viewModelScope.launch {
            var current = first
            while (isActive) {
                animLiveData.value = current
                delay(ANIM_SWITCH_INTERVAL)
                current = if (current == first) second else first
            }
        }
    }

    override fun onCleared() {
        clearAllAnim()
        super.onCleared()
    }
}
