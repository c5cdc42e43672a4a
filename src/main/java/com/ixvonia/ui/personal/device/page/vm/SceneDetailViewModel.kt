/*
 * Provides device data for a scene detail screen. It exposes the repository's valid device list as
 * LiveData and refreshes the device groups on a background coroutine. update passes a count into a
 * shared flow that replays the last value.
 */
package com.ixvonia.ui.personal.device.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SceneDetailViewModel : BaseViewModel() {

    private val deviceRepository: DeviceRepository = DeviceRepository()

    override fun start() {
    }

    /**
     * The identity map creates a new LiveData on each access and changes the element type to a
     * nullable List.
     */
    val deviceLiveData: LiveData<List<DeviceBean>?>
        get() = deviceRepository.getValidDeviceListData().map { it }

    /**
     * replay = 1 gives each new collector the most recent count, even if it was emitted before the
     * collector subscribed.
     */
    val updateFLow = MutableSharedFlow<Int>(replay = 1)

    fun update(count: Int) {
        viewModelScope.launch {
            updateFLow.emit(count)
        }
    }

    fun refreshDeviceData() {
        viewModelScope.launch(Dispatchers.IO) {
            queryDeviceGroupList()
        }
    }

    suspend fun queryDeviceGroupList() {
        val userRepository: UserRepository = UserRepository()
        val user = userRepository.user()
        var userId = ""
        var accessToken = ""
        user?.userId?.let {
            userId = it
        }
        user?.accessToken?.let {
            accessToken = it
        }
        // Success needs no action here; errors are passed to the base class handler.
        deviceRepository.queryDeviceGroupList(userId, true, accessToken, true, {
        }, {
            commonProcessError(it)
        })
    }
}
