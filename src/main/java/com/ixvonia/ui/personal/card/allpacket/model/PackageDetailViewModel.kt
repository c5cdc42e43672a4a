/*
 * Holds the chosen sale package and turns its comma-separated ISO2 string into a list. It then
 * looks up the matching countries on an IO coroutine and posts them to countryISO2LiveData for
 * observers.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.personal.card.allpacket.bean.SimSaleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PackageDetailViewModel : BaseViewModel() {
    var simSaleBean: SimSaleBean? = null
    override fun start() {}

    val countryRepository = CountryRepository()

    /** 国家列表信息  */
    var countryISO2LiveData = MutableLiveData<List<CountryBean>>()

    /** 所有国家ISO2码  */
    fun queryCountryByIso2List(list: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // Entries equal to "ALL" are dropped before the lookup, so ["ALL", "US"] queries
                // only "US", together with the current language type.
                val countryBeanList = countryRepository.queryCountryByIso2List(RequestUtil.getLangType(),list.filter { it != "ALL" })
                // postValue is needed here because this block runs off the main thread.
                countryISO2LiveData.postValue(countryBeanList)
            }
        }
    }

    fun getCountryByIso2List(): List<String> {
        // A null bean or null iso2List yields an empty list; splitting does no trimming, so "CN,
        // JP" gives "CN" and " JP".
        return if (simSaleBean?.iso2List != null){
            simSaleBean?.iso2List!!.split(",")
        }else{
            emptyList()
        }
    }
}
