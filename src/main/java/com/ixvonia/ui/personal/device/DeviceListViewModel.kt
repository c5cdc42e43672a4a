package com.ixvonia.ui.personal.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.client.bss.entity.response.SimpleCustomerEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalActivationVo
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.SocketClientWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The signed-in user's devices and what a device page does with one of them: reload the list,
 * its banners and its goods, and unbind it (after cancelling its automatic renewals).
 */
open class DeviceListViewModel : BaseViewModel() {
    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    private val bannerRepository = BannerRepository()

    /** true once a reload of the device list has finished, whatever its result. */
    val refresh = MutableLiveData<Boolean>()
    val unbindCheckLiveData = MutableLiveData<GoodsCheckUnbinding?>()
    val unbindPayLiveData = MutableLiveData<Boolean>()
    /** Who activated a device, and that customer's kind (asked for a device with no owner yet). */
    val terminalActivationLiveData = MutableLiveData<TerminalActivationVo?>()
    val simpleCustomerLiveData = MutableLiveData<SimpleCustomerEntity?>()

    val deviceLiveData: LiveData<MutableList<DeviceBean>>?
        get() = deviceRepository.getValidDeviceData()

    val banner: LiveData<List<BannerBean>>
        get() = bannerRepository.createDeviceBannerLiveData()

    override fun start() {
    }

    /** Guests have no devices: nothing is asked. */
    fun queryDeviceGroupList() {
        if (MyApplication.getInstance().backgroundManager.isGuestLogin()) return
        viewModelScope.launch {
            val user = userRepository.user()
            deviceRepository.queryDeviceGroupList(user?.userId ?: "", true, user?.accessToken ?: "", true, {
                refresh.postValue(true)
            }, {
                refresh.postValue(true)
                commonProcessError(it)
            })
        }
    }

    fun queryUserOfferList(imei: String) {
        if (MyApplication.getInstance().backgroundManager.isGuestLogin()) return
        deviceRepository.queryGoods(imei)
    }

    /** Asks who activated the device with [imei]; the answer lands in [terminalActivationLiveData]. */
    fun getByImei(imei: String) {
        viewModelScope.launch {
            DeviceListRepository().getByImei(userRepository.user()?.accessToken, imei, {
                terminalActivationLiveData.postValue(it)
            })
        }
    }

    fun getSimpleCustomer(customerId: String?) {
        DeviceListRepository().getSimpleCustomer(customerId, { simpleCustomerLiveData.postValue(it) })
    }

    /** Stores the power-saving switch of the selected device. */
    fun updateCurDevicePowerSaveSwitch(open: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.updateCurDevicePowerSaveSwitch(open)
        }
    }

    fun refreshBanner() {
        bannerRepository.queryBanner("banner_device_detail", null, false, "banner_device_detail", null, null)
    }

    /** Asks which automatic renewals stand in the way of unbinding [imei]. */
    fun checkUnBind(imei: String) {
        showLoading()
        viewModelScope.launch {
            val user = userRepository.user() ?: return@launch dismissLoading()
            deviceRepository.checkDeviceUnbinding(user.userId, imei, user.accessToken ?: "", false, {
                dismissLoading()
                if (it is GoodsCheckUnbinding) {
                    ULog.d("checkUnBind disconnectSocket")
                    SocketClientWrap.disconnectSocket("BLE_CHANNEL_LOCAL")
                    unbindCheckLiveData.postValue(it)
                }
            }, {
                dismissLoading()
                commonProcessError(it)
            })
        }
    }

    fun unbindPayAgreement(payIds: Array<String?>) {
        showLoading()
        viewModelScope.launch {
            val user = userRepository.user() ?: return@launch dismissLoading()
            userRepository.unbindAgreement(user.userId, payIds.filterNotNull().toTypedArray(), null, user.accessToken ?: "", true, {
                dismissLoading()
                unbindPayLiveData.postValue(true)
            }, {
                dismissLoading()
                commonProcessError(it)
            })
        }
    }

    /** Unbinds [imei], then reloads the list (the device page closes when its device is gone). */
    fun unbind(imei: String) {
        showLoading()
        viewModelScope.launch {
            val user = userRepository.user() ?: return@launch dismissLoading()
            deviceRepository.deleteGroup(user.userId, imei, user.accessToken ?: "", {
                dismissLoading()
                queryDeviceGroupList()
            }, {
                dismissLoading()
                commonProcessError(it)
            })
        }
    }
}
