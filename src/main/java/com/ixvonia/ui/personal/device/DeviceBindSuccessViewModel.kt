/*
 * Looks up the stored user through UserRepository and uses that user's id and access token for
 * DeviceRepository calls. refreshDeviceList queries the online device group list and, on success,
 * marks the given IMEI as the selected device. queryDeviceVerify fetches verification data for an
 * IMEI and publishes it through deviceInfo. Neither call does anything when no user is stored, and
 * a null IMEI skips the selection or the query.
 */
package com.ixvonia.ui.personal.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.device.entity.TerminalGroupVO
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeviceBindSuccessViewModel: BaseViewModel() {


    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    /**
     * Receives a value only when queryDeviceVerify gets a TerminalGroupVO back.
     */
    val deviceInfo = MutableLiveData<TerminalGroupVO>()

    override fun start() = Unit

    init {
        start()
    }

    fun refreshDeviceList(imei: String?) {
        // The list refresh and the bind step both run in GlobalScope, so the bind still happens
        // if the ViewModel is cleared first.
        GlobalScope.launch {
            val user = userRepository.user()
            // With no stored user, nothing is queried and nothing is selected.
            user?.let {
                deviceRepository.queryDeviceGroupList(
                    loginCustomerId = user.userId,
                    onlineFlag = true,
                    accessToken = user.accessToken!!,
                    error = { throwable: ResponseThrowable ->
                    },
                    success = { deviceGroupList: MutableList<DeviceBean>? ->
                        imei?.run {
                            // The selection update runs on the IO dispatcher after the list query
                            // succeeds, and the returned list itself is not read.
                            GlobalScope.launch(Dispatchers.IO) {
                                deviceRepository.updateSelectByImei(imei)
                            }
                        }
                    }
                )
            }
        }
    }


    /**
     * Unlike refreshDeviceList, this runs in viewModelScope, so it is cancelled with the
     * ViewModel, and errors go to commonProcessError.
     */
    fun queryDeviceVerify(imei: String?) {
        viewModelScope.launch {
            val user = userRepository.user()
            user?.let {
                imei?.run{
                    deviceRepository.QueryVerify(
                        customerId = user.userId,
                        imei = imei,
                        mvnoCode = user.mvnoCode!!,
                        accessToken = user.accessToken!!,
                        error = { throwable: ResponseThrowable ->
                            commonProcessError(throwable)
                        },
                        success = { data ->
                            (data as? TerminalGroupVO)?.let {
                                deviceInfo.postValue(it!!)
                            }
                        }
                    )
                }
            }
        }
    }
}
