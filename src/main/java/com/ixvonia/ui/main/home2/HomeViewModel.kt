/*
 * Gives home screens the current device in two ways: a LiveData straight from DeviceRepository,
 * and deviceLiveData, which queryCurDevice fills on demand. Subclasses supply the pager pages
 * through getFragments, and parseUri turns an incoming link string into a Uri.
 */
package com.ixvonia.ui.main.home2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.BleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class HomeViewModel : BaseViewModel() {
    private val deviceRepository = DeviceRepository()

    abstract fun getFragments(): ArrayList<BaseFragment>

    override fun start() {

    }

    /**
     * 查询当前设备
     * 此方式可以观察数据的变化
     */
    fun getCurDevices(): LiveData<DeviceBean> =
        deviceRepository.queryCurrentDeviceLiveData()

    /**
     * 当前设备数据
     */
    val deviceLiveData = MutableLiveData<DeviceBean?>()

    /**
     * 查询当前设备，并在主线程更新设备数据
     */
    fun queryCurDevice() {
        // The database read runs on the IO dispatcher; the IMEI is stored before switching to
        // Main, so deviceLiveData observers already see it set.
        viewModelScope.launch(Dispatchers.IO) {
            val device = deviceRepository.queryCurrentDevice()
            device?.let {
                it.imei?.let { imei ->
                    BleHelper.CURRENT_IMEI = imei
                }
            }

            withContext(Dispatchers.Main) {
                // A null device leaves the last posted value in place.
                device?.let { deviceLiveData.value = it }
            }
        }
    }

    /**
     * 解析外部跳转过来的数据
     */
    fun parseUri(intentUrl: String?): Uri? {
        var uri: Uri? = null
        // Null or empty input returns null without parsing; a parse exception is logged and also
        // returns null.
        if (null != intentUrl && intentUrl.isNotEmpty()) {
            try {
                uri = Uri.parse(intentUrl)
            } catch (e: Exception) {
                ULog.d("Uri.parse exception:$e")
            }
        }
        return uri
    }
}
