/*
 * Keeps the device page's data up to date. refreshData starts one background coroutine that runs
 * three queries in turn: the banner, the device group list and the OTA SIM list. For non-guest
 * calls, isRefreshing stops a second refresh until the device group query reports success or
 * failure. Each change to that flag is also posted to refresh. The device and SIM lists are
 * LiveData taken from the repositories, which the queries update.
 */
package com.ixvonia.ui.personal.device.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevicePageViewModel : BaseViewModel() {
    private val deviceRepository = DeviceRepository()
    private val simRepository = SimRepository()
    private val bannerRepository = BannerRepository()
    /**
     * Set to true only by a non-guest refreshData call, and set back to false only by the device
     * group query's success or error callback.
     */
    private var isRefreshing: Boolean = false
    val refresh = MutableLiveData<Boolean>()

    override fun start() {
    }

    /**
     * Guest calls skip the guard and never touch the flag, so guest refreshes can overlap with
     * each other and with a running user refresh.
     */
    fun refreshData(isGuest: Boolean = false) {
        if (isGuest.not()) {
            if (isRefreshing) {
                return
            }
            // The flag is set before the coroutine is launched, so a second call made before the
            // coroutine starts is already rejected.
            resetRefreshFlag(true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            refreshBanner()
            queryDeviceGroupList(isGuest)
            queryOtaSimList()
        }
    }

    fun refreshBanner(){
        bannerRepository.queryBanner("banner_device_detail",
            section_id = "banner_device_detail")
    }

    suspend fun queryDeviceGroupList(isGuest: Boolean = false) {
        // Guests have no device groups to load
        if (isGuest) {
            return
        }
        val userRepository: UserRepository = UserRepository()
        val user = userRepository.user()
        // If there is no user or a field is null, the query still runs with an empty string in its
        // place.
        var userId = ""
        var accessToken = ""
        user?.userId?.let {
            userId = it
        }
        user?.accessToken?.let {
            accessToken = it
        }
        deviceRepository.queryDeviceGroupList(userId, true,
            accessToken, true, {
                // Both outcomes clear the flag, so a failed query does not block later refreshes.
                resetRefreshFlag()
            }, {
                resetRefreshFlag()
                commonProcessError(it)
            })
    }

    fun queryOtaSimList() {
        simRepository.queryOtaSimList(success = {
            ULog.i("DevicePageViewModel queryOtaSimList otaSimListBean = $it")
        }, error = {
            ULog.i("DevicePageViewModel queryOtaSimList usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
        })
    }

    private fun resetRefreshFlag(flag: Boolean = false) {
        isRefreshing = flag
        // postValue can be called from any thread, and the callbacks that call this method may run
        // off the main thread.
        refresh.postValue(flag)
    }

    /**
     * Read from the repository on every access instead of being stored in a field.
     */
    val deviceListLiveData: LiveData<MutableList<DeviceBean>>
        get() = deviceRepository.getValidDeviceListData()

    val simsLiveData: LiveData<List<SimCardBean>>?
        get() = simRepository.simLiveData()

}
