/*
 * Supplies the package screen's LiveData. curDevice mirrors the repository's current device,
 * remoteRsp forwards error markers and device-info replies for that device, and getPackageData
 * maps the goods in use into a PackageDataBean. start runs from init, so its sources are attached
 * as soon as the view model is created. refreshDeviceState calls DeviceManager.deviceInfo with the
 * application instance.
 */
package com.ixvonia.ui.main.home.lansatra.connected.pkg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.ixvonia.sdk.DeviceManager
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository

class PackageViewModel:BaseViewModel(){
    private val usingGoodsRepository=UsingGoodsRepository()
    val remoteRsp = MediatorLiveData<G2Rsp?>()
    /**
     * Built lazily on the first getPackageData call and then reused, so all callers share one
     * mapped source.
     */
    private var data: LiveData<PackageDataBean>? =null
    private val deviceRepository=DeviceRepository()
    val curDevice = MediatorLiveData<MifiInfoBean>()
    init {
        start()
    }

    override fun start() {
        // If the repository returns no LiveData, curDevice never receives a value.
        deviceRepository.mifiLiveData()?.let {
            curDevice.addSource(it, object : Observer<MifiInfoBean?> {
                override fun onChanged(it: MifiInfoBean?) {
                    // Null devices are dropped, so curDevice observers only ever see non-null
                    // values.
                    if (it != null)
                        curDevice.setValue(it)
                }
            })
        }
        remoteRsp.addSource(deviceRepository.remoteMsgLiveData, object : Observer<Any?> {
            override fun onChanged(it: Any?) {
                // A RuntimeException becomes null for the fragment. Other non-G2DeviceInfoRsp
                // messages are ignored.
                if (it is java.lang.RuntimeException) {
                    remoteRsp.setValue(null)
                } else if (it is G2DeviceInfoRsp) {
                    // Only replies whose IMEI matches the current device are forwarded.
                    if (it.deviceIMEI == curDevice.value?.imei) {
                        remoteRsp.setValue(it)
                    }
                }
            }
        })
    }

    fun getPackageData(): LiveData<PackageDataBean>? {
        if(data==null){
            data=usingGoodsRepository.createUsingGoodsLiveData()?.let { source ->
                source.map {
                    // A null source item maps to null rather than to a bean.
                    it?.let { PackageDataBean(it.goodsName,
                        if (it.goodsType == "DISC") {
                            //累量
                            val total = it.accumulatedFlowList?.firstOrNull()?.totalFlow ?: (it.attrMap?.flowSize?.div(1024 * 1024)) ?: 0.0
                            val accumulate = it.accumulatedFlowList?.firstOrNull()?.accumulatedFlow ?: 0.0
                            // Remaining is total minus accumulated, floored at 0. For example,
                            // total 10 with 3 accumulated gives 7, while 12 accumulated gives 0.
                            if (total > accumulate) {
                                total - accumulate
                            } else {
                                0.0
                            }
                        } else {
                            //流量
                            it.surplusFlowbyte ?: 0.0
                        },
                        (it.accumulatedFlowList?.firstOrNull()?.totalFlow ?: (it.attrMap?.flowSize?.div(1024 * 1024)) ?: 0.0).toDouble()) }
                } as LiveData<PackageDataBean>
            }
        }
        return data
    }
    fun refreshDeviceState() {
        DeviceManager.deviceInfo(MyApplication.instance)
    }

}
