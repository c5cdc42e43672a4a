/*
 * Builds the continent-grouped country list for the selection screen off the main thread and
 * publishes it, along with the picked count, through LiveData. The activity sets salesBean and
 * selectedCountryList before it calls initCountryGroup. With no bean, the parsed list is published
 * unchanged. Otherwise the bean's countries are looked up, sorted, grouped by continent and merged
 * into selectedCountryList.
 */
package com.ixvonia.ui.main.home.diy_package

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.CountryByContinentComparator
import com.ixvonia.ui.main.home.diy_package.bean.CountryChildData
import com.ixvonia.ui.main.home.diy_package.bean.CountryGroupListData
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectCountryDiyViewModel : BaseViewModel() {
    var salesBean: SalesBean? = null
    var countryGroup = MutableLiveData<ArrayList<CountryGroupListData>>()
    var selectCountryCount = MutableLiveData<Int>()
    /**
     * Seeded from the incoming JSON and extended in place by initCountryGroup, which posts this
     * same list.
     */
    var selectedCountryList: ArrayList<CountryGroupListData> = arrayListOf()

    override fun start() {

    }

    fun initCountryGroup() {
        // Runs on the IO dispatcher, so results go out with postValue, which may be called off the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            if (salesBean == null) {
                countryGroup.postValue(selectedCountryList)
                return@launch
            }
            // The ALL entry is dropped before the lookup, and a null result becomes an empty list.
            // iso2List must be non-null here, or !! throws.
            val countryList = CountryRepository().queryCountryByIso2List(
                RequestUtil.getLangType(),
                salesBean?.iso2List!!.filter { it != "ALL" }).orEmpty().sortedWith(
                CountryByContinentComparator()
            )
            // Group countries by continent, keeping the sorted order
            val iso2CountryMap = LinkedHashMap<String, MutableList<CountryBean>>()

            // For example, the sorted list FR/Europe, DE/Europe, JP/Asia gives Europe with FR and
            // DE, then Asia with JP.
            for (country in countryList) {
                val continent = country.continent
                // A country without a continent is filed under the localized other-continent
                // label.
                val mappedContinent = continent ?: Utils.getApp().getString(
                    R.string.ui_common_continent_other
                )

                val existingList = iso2CountryMap[mappedContinent]
                    ?: mutableListOf<CountryBean>().also { iso2CountryMap[mappedContinent] = it }

                existingList.add(country)
            }
            iso2CountryMap.forEach { group ->

                val countryChinaList = arrayListOf<CountryChildData>()
                countryChinaList.clear()
                group.value.forEach {
                    countryChinaList.add(CountryChildData(it.countryName, false))
                }
                // Groups are appended to selectedCountryList, after any parsed entries, with every
                // group and country unselected. A continent already in the list (a parsed or an
                // earlier call's group) keeps its entry and picks.
                if (selectedCountryList.none { it.continent == group.key }) selectedCountryList.add(
                    CountryGroupListData(group.key, countryChinaList, false)
                )
            }
            countryGroup.postValue(selectedCountryList)
        }
    }

    fun updateSelectCount(countryCount: Int) {
        // postValue lets callers on any thread update the count. The activity turns each value
        // into the submit button's label.
        selectCountryCount.postValue(countryCount)
    }
}
