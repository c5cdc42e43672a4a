/*
 * Loads the offers in the download-times category and publishes them as selectable beans for the
 * purchase screen. queryPurchaseFrequency requests up to 1000 offers and wraps each one in order.
 * Only the first is marked checked, and that offer is stored in salesBean before the list is
 * posted to salesBeanLiveData.
 */
package com.ixvonia.ui.personal.card.purchase

import androidx.lifecycle.MutableLiveData

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.personal.card.extension.OtaSimExtensionSalesBean

class OtaSimPurchaseFrequencyViewModel : BaseViewModel() {

    val salesRepository = SalesRepository()

    // purchase package sales bean of live data
    val salesBeanLiveData = MutableLiveData<List<OtaSimExtensionSalesBean>>()

    // purchase package sales bean
    var salesBean: SalesBean? = null

    // ota sim info
    var otaSimInfo: OtaSimBean? = null


    override fun start() {
    }

    fun queryPurchaseFrequency(){
        salesRepository.queryOfferList(categoryCode = "ESIM_DOWNLOAD_TIMES", perPageCount = 1000,
            success = {
                val beanList = arrayListOf<OtaSimExtensionSalesBean>()
                if(it != null){
                    for(i in it.indices){
                        // A null or empty result posts an empty list and leaves salesBean as it
                        // was; the error callback posts nothing.
                        val bean = OtaSimExtensionSalesBean(i == 0, it[i])
                        if(bean.isChecked){
                            salesBean = it[i]
                        }
                        beanList.add(bean)
                    }
                }
                salesBeanLiveData.postValue(beanList)
            }, error = {

            })
    }

}
