/*
 * Makes vpnUserSalesLiveData forward each value of the given VPN LiveData, switching to the main
 * thread first.
 */
package com.ixvonia.ui.personal.device.base.detail

import androidx.lifecycle.LiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.vpn.UserVPNBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseDeviceDetailViewModel.observeVpnSales(
    userVpnLiveData: LiveData<List<UserVPNBean>>
) {
    withContext(Dispatchers.Main) {
        ULog.d("DeviceDetailsFragment----userVpnLiveData observer:${userVpnLiveData.value}")
        // Removing first lets a repeat call re-add this source, which addSource rejects while
        // another observer holds it.
        vpnUserSalesLiveData.removeSource(userVpnLiveData)
        vpnUserSalesLiveData.addSource(userVpnLiveData) { vpn ->
            vpnUserSalesLiveData.postValue(vpn)
        }
    }
}
