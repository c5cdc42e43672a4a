/*
 * Supplies ViewModel instances for the device screens by testing the requested class against a
 * fixed chain of known types, then building a new no-argument instance of the first match. The
 * factory is a singleton with no state, so any ViewModelProvider can share it. A class that
 * matches none of the checks ends in an IllegalArgumentException.
 */
package com.ixvonia.ui.personal.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixvonia.ui.personal.device.black_list.BlackListViewModel
import com.ixvonia.ui.personal.device.connected_list.ConnectedListViewModel
import com.ixvonia.ui.personal.device.sim_card.SimCardSetViewModel
import com.ixvonia.ui.personal.device.traffic_protect.TrafficProtectViewModel
import com.ixvonia.ui.personal.device.u5.access_device.AccessDeviceViewModel
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel
import com.ixvonia.ui.personal.device.vpn.VPNViewModel
import com.ixvonia.ui.personal.device.vpn.connect_status.VPNConnectStatusViewModel
import com.ixvonia.ui.personal.device.vpn.country_list.VPNCountryListViewModel

object DeviceViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the listed class is the requested class or a subtype of
        // it, so the order of checks matters: asking for ViewModel itself matches this first check
        // and returns a DeviceListViewModel.
        if (modelClass.isAssignableFrom(DeviceListViewModel::class.java)) {
            // The unchecked cast holds because the check above proved that T is the constructed
            // class or one of its supertypes.
            @Suppress("UNCHECKED_CAST") return DeviceListViewModel() as T
        }
        if (modelClass.isAssignableFrom(ManualBindingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return ManualBindingViewModel() as T
        }
        if (modelClass.isAssignableFrom(DeviceBindSuccessViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return DeviceBindSuccessViewModel() as T
        }
        if (modelClass.isAssignableFrom(OldDeviceDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return OldDeviceDetailsViewModel() as T
        }
        if (modelClass.isAssignableFrom(ConnectedListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return ConnectedListViewModel() as T
        }
        if (modelClass.isAssignableFrom(BlackListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return BlackListViewModel() as T
        }
        if (modelClass.isAssignableFrom(TrafficProtectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return TrafficProtectViewModel() as T
        }
        if (modelClass.isAssignableFrom(SimCardSetViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return SimCardSetViewModel() as T
        }
        if (modelClass.isAssignableFrom(VPNViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return VPNViewModel() as T
        }
        if (modelClass.isAssignableFrom(VPNCountryListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return VPNCountryListViewModel() as T
        }
        if (modelClass.isAssignableFrom(VPNConnectStatusViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return VPNConnectStatusViewModel() as T
        }
        if (modelClass.isAssignableFrom(AccessDeviceViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return AccessDeviceViewModel() as T
        }
        if (modelClass.isAssignableFrom(DeviceDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return DeviceDetailViewModel() as T
        }
        // Reached only when none of the thirteen checks match, for example for a class that this
        // chain does not list.
        throw IllegalArgumentException("DeviceViewModelFactory Unknown ViewModel class")
    }
}
