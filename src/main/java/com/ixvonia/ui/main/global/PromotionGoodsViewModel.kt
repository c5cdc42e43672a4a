/*
 * Loads the goods of one promotion, groups them for display and filters them by a chosen country
 * or continent. getPromotionList fetches goods through SalesRepository, keeps the raw result in
 * salesList, publishes a grouped copy to salesDataList and reports empty, success or error through
 * querySalesState. refreshData and filterSelectCountry both start from that kept salesList, so
 * they show goods only after a successful load. mapData does the grouping and also fills iso2List,
 * acrossIso2List and countryList, which are never cleared, so codes from earlier calls remain.
 */
package com.ixvonia.ui.main.global

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.main.promotion_goods.country.PromotionCountryBean
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionGoodsViewModel : BaseViewModel() {
    private val salesRepository = SalesRepository()
    val salesDataList = MediatorLiveData<List<SalesBean>>()
    /**
     * Every ISO2 code seen by mapData, together with acrossIso2List, which holds only codes of
     * goods spanning several regions or marked ALL.
     */
    val iso2List = hashSetOf<String>()
    val acrossIso2List = hashSetOf<String>()

    // 列表中所有的国家MCC列表
    private val countryList = hashSetOf<String>()

    /**
     * Raw list from the last non-empty load; it starts empty, so filtering or refreshing before a
     * load publishes an empty list.
     */
    private var salesList: List<SalesBean>? = arrayListOf()


    var querySalesState = MutableLiveData<NetworkState>()


    /**
     * 获取营销活动商品列表
     */
    fun getPromotionList(promotionCode: String) {
        showLoading()
        salesRepository.queryGoodsListByPromotionCode(promotionCode, { list ->
            dismissLoading()
            // A null or empty result only reports empty state and leaves salesList and
            // salesDataList as they were.
            if (list.isNullOrEmpty()) {
                querySalesState.postValue(NetworkState.empty())
            } else {
                querySalesState.postValue(NetworkState.success())
                salesList = list
                val mappedList = mapData(list)
                if (mappedList != null) {
                    salesDataList.postValue(mappedList)
                }
            }
        }, {
            dismissLoading()
            querySalesState.postValue(NetworkState.error(it?.msg, it))
        })
    }


    fun refreshData() {
        // Re-groups the kept raw list; stale codes in countryList add nothing, because groups
        // without matching goods are dropped.
        salesDataList.postValue(salesList?.let { mapData(it) })
    }

    fun filterSelectCountry(selectItem: PromotionCountryBean) {
        viewModelScope.launch {
            val salesLists = mutableListOf<SalesBean>()
            val list = salesList ?: return@launch salesDataList.postValue(mapData(salesLists))
            for (item in list) {
                // A group selection keeps only multi-region or ALL goods with a country on the
                // continent held in selectItem.iso2; isGroup and iso2 must be non-null here.
                if (selectItem.isGroup!!) {
                    if ((item.iso2List?.size ?: 0) > 1 || (item.iso2List?.size == 1 && item.iso2List?.get(0) == "ALL")) {
                        withContext(Dispatchers.IO) {
                            if (matchContinentByIso2List(item.iso2List, selectItem.iso2!!)) {
                                salesLists.add(item)
                            }
                        }
                    } else {
                        continue
                    }
                } else {
                    // A single-country selection keeps goods for exactly that code, every ALL good
                    // and multi-region goods listing it; selecting JP keeps [JP], [ALL] and [JP,
                    // KR] but drops [US].
                    if ((item.iso2List?.size ?: 0) == 1 && item.iso2List?.get(0) != "ALL") {

                        if (selectItem.iso2 == item.iso2List?.get(0)) {
                            salesLists.add(item)
                        } else {
                            continue
                        }
                    } else if ((item.iso2List?.size ?: 0) == 1 && item.iso2List?.get(0) == "ALL") {
                        salesLists.add(item)
                    } else if (item.iso2List?.contains(selectItem.iso2) == true) {
                        salesLists.add(item)
                    }
                }
            }
            salesDataList.postValue(mapData(salesLists))
        }
    }


    private suspend fun matchContinentByIso2List(iso2List: List<String>?, continent: String): Boolean {
        // Looks up the listed countries in the current language and checks whether any lies on the
        // given continent; a null list yields false.
        return iso2List?.let {
            CountryRepository().queryCountryByIso2List(
                RequestUtil.getLangType(),
                iso2List
            )
        }?.any {
            it.continent == continent
        } ?: false
    }

    /**
     * Example: A [JP, mcc 440], B [US, mcc 310], C [JP, KR] price 5 and D [ALL] price 3 give
     * header 440, A, header 310, B, cross-region header, D, C; the order of MCC groups follows
     * HashSet iteration, not input order.
     */
    private fun mapData(salesList: List<SalesBean>): ArrayList<SalesBean>? {
        val salesList1 = arrayListOf<List<SalesBean>>()
        val remoteGoodsData = arrayListOf<SalesBean>()
        // The input is cast to MutableList and handed to GoodsUtil before any grouping, and the
        // loops below read the same list afterwards.
        GoodsUtil.filterOutGoodsListData(salesList as MutableList<SalesBean>)
        for (item in salesList) {
            countryList.addAll(item.mccList ?: emptyList())
            iso2List.addAll(item.iso2List ?: emptyList())
            if ((item.iso2List?.size ?: 0) > 1 ||
                (item.iso2List?.size == 1 && item.iso2List?.get(0) == "ALL")
            ) {
                remoteGoodsData.add(item)
                acrossIso2List.addAll(item.iso2List ?: emptyList())
            }
        }
        for (item in countryList) {
            val newList = arrayListOf<SalesBean>()
            for (salesBean in salesList) {
                if (salesBean.iso2List?.size == 1 && salesBean.iso2List?.get(
                        0
                    ) != "ALL"
                ) {
                    // Only the first MCC code picks the group, so a single-country good appears
                    // under at most one header.
                    if (salesBean.mccList?.get(0) == item) {
                        newList.add(salesBean)
                    }
                }
            }
            if (newList.isNotEmpty()) {
                newList.add(0, getEmptySalesBean(0, item))
                salesList1.add(newList)
            }
        }
        val finalList = arrayListOf<SalesBean>()
        salesList1.forEach {
            finalList.addAll(it)
        }
        if (remoteGoodsData.isNotEmpty()) {
            remoteGoodsData.apply {
                if (size > 1) {
                    sortBy {
                        it.goodsPrice
                    }
                }
                add(
                    0, getEmptySalesBean(
                        0,
                        MyApplication.instance.resources.getString(R.string.ui_main_across_region_title)
                    )
                )
            }
            finalList.addAll(remoteGoodsData)
        }
        return finalList
    }

    /**
     * Creates a header row whose type and title are set on a bean built with placeholder
     * constructor values.
     */
    private fun getEmptySalesBean(goodsType: Int?, country: String?): SalesBean {
        return SalesBean("null", "null", "null").also { it.type = goodsType; it.title = country }
    }


    /**
     * No work on start; data is loaded only when getPromotionList is called.
     */
    override fun start() {

    }
}
