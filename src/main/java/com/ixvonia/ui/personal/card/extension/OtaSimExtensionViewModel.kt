package com.ixvonia.ui.personal.card.extension

import androidx.lifecycle.MutableLiveData

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.SalesRepository

class OtaSimExtensionViewModel : BaseViewModel() {

    val salesRepository = SalesRepository()

    // extension package sales bean of live data
    val salesBeanLiveData = MutableLiveData<List<OtaSimExtensionSalesBean>>()

    // extension package sales bean
    var salesBean: SalesBean? = null

    // ota sim info
    var otaSimInfo: OtaSimBean? = null

    var iccid: String? = null

    override fun start() {
    }

    /**
     * The card's extension offers, in one page of up to 1000. Only the first one starts selected,
     * and salesBean is set to it.
     */
    fun queryOfferList() {
        salesRepository.queryOfferList(categoryCode = "OTASIM_DELAY", perPageCount = 1000,
            success = {
                val beanList = arrayListOf<OtaSimExtensionSalesBean>()
                it?.forEachIndexed { i, sales ->
                    val bean = OtaSimExtensionSalesBean(i == 0, sales)
                    if (bean.isChecked) {
                        salesBean = sales
                    }
                    beanList.add(bean)
                }
                salesBeanLiveData.postValue(beanList)
            }, error = {
            })
    }
}
