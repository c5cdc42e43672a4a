package com.ixvonia.ui.common.base

import androidx.lifecycle.MutableLiveData

/**
 * Carries a just-finished device binding to the pages that react to it: whether a bind succeeded
 * and the imei of the bound device. Readers reset the value with null once handled.
 */
class BindSuccessManager private constructor() {
    val isBindSuccess = MutableLiveData<Boolean?>()
    val bindSuccessImei = MutableLiveData<String?>()

    fun putBindDeviceStatus(success: Boolean?) {
        isBindSuccess.postValue(success)
    }

    fun putBindSuccessImei(imei: String?) {
        bindSuccessImei.postValue(imei)
    }

    companion object {
        @JvmField
        val instance = BindSuccessManager()

        @JvmStatic
        fun getInstance(): BindSuccessManager = instance
    }
}
