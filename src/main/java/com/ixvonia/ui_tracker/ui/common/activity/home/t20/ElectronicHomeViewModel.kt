/*
 * Holds the device IMEI that ElectronicHomeActivity reads from its intent, plus a live list of
 * fence entries; start does nothing.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.ui.common.base.BaseViewModel

class ElectronicHomeViewModel() : BaseViewModel() {

    var mImei: String? = null
    override fun start() {
    }

    val mFenceList: MutableLiveData<List<FenceInfo>> =
        MutableLiveData<List<FenceInfo>>()

}
