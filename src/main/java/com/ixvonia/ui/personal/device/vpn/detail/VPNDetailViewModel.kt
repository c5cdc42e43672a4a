package com.ixvonia.ui.personal.device.vpn.detail

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.vpn.VPNRepository

/** The VPN package a user looks at: given by the caller, or asked from the server by its goods code. */
class VPNDetailViewModel : BaseViewModel() {
    private val vpnRepository = VPNRepository()

    /** The package shown; null when it could not be found. */
    val salesDataLiveData = MutableLiveData<SalesBean?>()

    override fun start() {
    }

    fun setSalesBean(bean: SalesBean) {
        salesDataLiveData.value = bean
    }

    /** The VPN offer with [goodsCode] (goods type "COMM", category "ZZCP", as the VPN list asks). */
    fun querySalesData(goodsCode: String) {
        showLoading()
        vpnRepository.queryOfferList(null, "ZZCP", goodsCode, "COMM", 1, 1, success = {
            dismissLoading()
            salesDataLiveData.postValue(it.firstOrNull { bean -> bean.goodsCode == goodsCode } ?: it.firstOrNull())
        }, error = {
            dismissLoading()
            commonProcessError(it)
            salesDataLiveData.postValue(null)
        })
    }
}
