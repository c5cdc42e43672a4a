/*
 * Runs the trusted Wi-Fi requests for the device whose id is held in mImei, which the fragment
 * must set before calling either method. Each method launches in viewModelScope and looks the
 * device up with ULife.getDevice. It then forwards the device's success or error result to the
 * caller's lambdas, which the fragment uses to update views and dismiss its loading dialog.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.ui.common.base.BaseViewModel
import kotlinx.coroutines.launch

class TrustWifiSelectedListViewModel : BaseViewModel() {

    override fun start() {
    }

    /**
     * Stays null until the fragment's initData runs; while it is null, both methods report an
     * error instead of querying.
     */
    var mImei: String? = null

    fun getTrustAllWifi(
        onSuccess: ((List<TrustWifiInfo>) -> Unit),
        onError: (() -> Unit)
    ) {
        // The coroutine is tied to this activity-scoped view model.
        viewModelScope.launch {
            // Shared by the null-id branch and the missing-device branch; its log text mentions
            // only the empty id.
            val onErrorCallback = {
                ULog.e("获取信任wifi列表失败：设备号为空")
                onError.invoke()
            }
            // Copied to a local so the smart cast to non-null holds, because mImei is a mutable
            // property.
            val imei = mImei
            if (imei != null) {
                val dev = ULife.getDevice(imei)
                // When getDevice returns null, the elvis runs onErrorCallback so the caller still
                // dismisses its loading dialog.
                dev?.apply {
                    getHouseWiFiList({
                        // 获取信任wifi列表成功
                        ULog.d("获取信任wifi列表成功")
                        onSuccess.invoke(it!!)
                    }, { error ->
                        // 获取信任wifi列表失败
                        ULog.e("获取信任wifi列表失败：${error.msg}")
                        onError.invoke()
                    })
                } ?: onErrorCallback.invoke()
            } else {
                onErrorCallback.invoke()
            }
        }
    }

    fun deleteTrustWifi(
        id: String,
        onSuccess: (() -> Unit),
        onError: (() -> Unit)
    ) {
        // Follows the same lookup as getTrustAllWifi but passes the row's id to deleteHouseWiFi
        // and returns no data on success.
        viewModelScope.launch {
            val onErrorCallback = {
                ULog.e("删除信任wifi失败：设备号为空")
                onError.invoke()
            }
            val imei = mImei
            if (imei != null) {
                val dev = ULife.getDevice(imei)
                dev?.apply {
                    deleteHouseWiFi(id, {
                        // 删除信任wifi成功
                        ULog.d("删除信任wifi成功")
                        onSuccess.invoke()
                    }, { error ->
                        // 删除信任wifi失败
                        ULog.e("删除信任wifi失败：${error.msg}")
                        onError.invoke()
                    })
                }
            } else {
                onErrorCallback.invoke()
            }
        }
    }
}
