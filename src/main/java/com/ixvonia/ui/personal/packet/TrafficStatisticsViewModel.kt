/*
 * Keeps a live device list for a traffic statistics screen and sets up paging for daily flow
 * details. Creating the object runs start, which attaches the repository's device list LiveData as
 * a source of deviceData. reset derives the paged list, load state and refresh state from whatever
 * listing is held in repoResult.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.UserRepository

class TrafficStatisticsViewModel : BaseViewModel() {

    val personalRepository = PersonalRepository()
    val userRepository = UserRepository()
    /**
     * This lateinit property is assigned only in reset, so reading it before reset has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orders: LiveData<PagedList<FlowDetailDayEntity>>
    lateinit var networkState: LiveData<NetworkState>
    lateinit var refreshState: LiveData<NetworkState>
    var refresh: (() -> Unit)? = null
    private var repoResult = MutableLiveData<PagingListing<FlowDetailDayEntity>>()

    val deviceRepository = DeviceRepository()
    val deviceData = MediatorLiveData<List<DeviceBean>>()

    init {
        start()
    }

    private fun queryDevice(){
        val data = deviceRepository.deviceListLiveData()
        // If the repository returns null, deviceData gets no source and never receives a value.
        data?.run{
            deviceData.addSource(this){
                deviceData.value = it
            }
        }
    }

    override fun start() {
        queryDevice()
    }

    private fun reset(){
        networkState =
            repoResult.switchMap {
                it.networkState
            }
        refreshState =
            repoResult.switchMap {
                it.refreshState
            }
        orders =
            repoResult.switchMap {
                it.pagedList
            }
        // This is read once from the current listing, not through switchMap, so it is null when
        // repoResult has no value and does not follow later listings.
        refresh = repoResult.value?.refresh
    }
}
