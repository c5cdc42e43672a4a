/*
 * Backs an eSIM goods-list screen: queryOfferList fetches offers through SalesRepository, splits
 * them by the size of each offer's mccList, and posts a flat list of title and offer wrappers to
 * mListLiveData, while refreshComplete receives a success, empty or error state. convertList turns
 * one offer's mccList into Mcc entries with initial letters, sorted by pinyin, for
 * mccListLiveData. queryCountryName resolves an ISO code to a country or region name. Work runs in
 * viewModelScope coroutines on Dispatchers.IO, so every LiveData is updated with postValue.
 */
package com.ixvonia.ui.main.good_list.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.util.PinyinUtils
import com.ixvonia.ui.main.good_list.adapter.ESIMGoodsTitleVH
import com.ixvonia.ui.main.good_list.adapter.ESIMGoodsWrapper
import com.ixvonia.ui.main.good_list.bean.Mcc
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ESIMGoodsListVM : BaseViewModel() {
    // 国家、区域的名字：
    val countryNameLiveData = MutableLiveData<String>()

    private val countryRepository = CountryRepository()
    private val globalRepository = GlobalRepository()

    val salesRepository = SalesRepository()

    // 商品列表
    val mListLiveData = MutableLiveData<List<ESIMGoodsWrapper>>()

    // mcc 列表
    val mccListLiveData = MutableLiveData<List<Mcc>>()

    /**
     * Written only by callbackSucceed, callbackEmpty and callbackException, once each query of
     * queryOfferList finishes.
     */
    var refreshComplete = MutableLiveData<NetworkState>()

    fun queryOfferList(
        iso2: String,
        regionKey: String? = null,
    ) {
        // Both the success and the error paths call dismissLoading. On success this happens inside
        // the launched coroutine, after the list and state are posted.
        showLoading()
        // A non-null regionKey switches the query from a single iso2 to a destination map. With
        // iso2 "FR" and any regionKey, iso2 is sent as null and extendValueMap is {FR=1}. With no
        // regionKey, "FR" is sent and the map is null. The regionKey value itself is never sent.
        val destinations =
            if (regionKey != null) mutableMapOf(Pair(iso2, "1")) else null
        val destination = if (regionKey == null) iso2 else null
        val extendAttrList = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_MCC_REMARK
        // Page 1 with 1000 per page loads all results in one request, and no further pages are
        // requested.
        salesRepository.queryOfferList(
            iso2 = destination,
            categoryCode = "ESIM_PACKAGE",
            currentPage = 1,
            perPageCount = 1000,
            goodsExtendAttrs = extendAttrList,
            areaFlag = null,
            extendValueMap = destinations,
            filterSimFlag = "1",
            success = { data: List<SalesBean>? ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Null and empty results are treated the same and both lead to callbackEmpty.
                    if (!data.isNullOrEmpty()) {
                        // single-country offers first, multi-country (region) offers second
                        val listA: MutableList<SalesBean> = ArrayList()
                        val listB: MutableList<SalesBean> = ArrayList()
                        for (salesBean in data) {
                            val mccList = salesBean.mccList
                            // Only offers with exactly one mcc go to listA. A null mccList, an
                            // empty one, or one with two or more entries sends the offer to listB.
                            if (mccList != null && mccList.size == 1) {
                                listA.add(salesBean)
                            } else {
                                listB.add(salesBean)
                            }
                        }
                        val newList: MutableList<ESIMGoodsWrapper> = ArrayList()
                        val sizeA = listA.size
                        val sizeB = listB.size
                        // When only one group has offers, no title rows are added. Title rows are
                        // built with 1 as the first argument and offer rows with 2. The second
                        // argument is 0 for listA and 1 for listB.
                        if (sizeA > 0 && sizeB == 0) {
                            listA.forEach {
                                val salesWrapper = ESIMGoodsWrapper(
                                    2,
                                    0,
                                    it
                                )
                                newList.add(salesWrapper)
                            }
                        } else if (sizeB > 0 && sizeA == 0) {
                            listB.forEach {
                                val salesWrapper = ESIMGoodsWrapper(
                                    2,
                                    1,
                                    it
                                )
                                newList.add(salesWrapper)
                            }
                        } else {
                            // When both groups have offers, each gets a title row before its
                            // offers. For example, 2 single-mcc and 3 multi-mcc offers give the
                            // local title, 2 rows, the region title and 3 rows, for 7 entries in
                            // all.
                            if (sizeA > 0) {
                                val title = ESIMGoodsWrapper(
                                    1,
                                    0,
                                    ESIMGoodsTitleVH.ESIMGoodsTitle(R.string.ui_main_local_plan)
                                )
                                newList.add(title)
                                listA.forEach {
                                    val salesWrapper = ESIMGoodsWrapper(
                                        2,
                                        0,
                                        it
                                    )
                                    newList.add(salesWrapper)
                                }
                            }
                            if (sizeB > 0) {
                                val title = ESIMGoodsWrapper(
                                    1,
                                    1,
                                    ESIMGoodsTitleVH.ESIMGoodsTitle(R.string.ui_main_region_plan)
                                )
                                newList.add(title)
                                listB.forEach {
                                    val salesWrapper = ESIMGoodsWrapper(
                                        2,
                                        1,
                                        it
                                    )
                                    newList.add(salesWrapper)
                                }
                            }
                        }
                        mListLiveData.postValue(newList)
                        callbackSucceed()
                    } else {
                        callbackEmpty()
                    }
                    dismissLoading()
                }
            },
            error = {

                callbackException(it)
                dismissLoading()
            }
        )
    }

    fun getOrderType(salesBean: SalesBean): String {
        // Category "CZME" gives TOPUP. Any other value, null included, gives BUYPKG.
        return if (salesBean.categoryCode == "CZME") "TOPUP"
        else "BUYPKG"
    }

    fun getGoodsType(salesBean: SalesBean): String {
        val goodsType = salesBean.goodsType ?: "GOODS_NORMAL"
        // A BUYPKG offer with payAgreeFlag "1" returns GOODS_LXCX whatever its goodsType.
        // Otherwise the goodsType is returned, or GOODS_NORMAL when it is null.
        return if (getOrderType(salesBean) == "BUYPKG" &&
            isLxcxPkg(salesBean)
        ) "GOODS_LXCX"
        else goodsType
    }

    fun isLxcxPkg(salesBean: SalesBean): Boolean {
        // TextUtils.equals accepts null, so a missing flag yields false.
        return TextUtils.equals(
            salesBean.payAgreeFlag,
            "1"
        )
    }

    /**
     * [salesBean] 要去选择mcc 的套餐
     */
    fun convertList(
        salesBean: SalesBean?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // When salesBean or its mccList is null, nothing is posted, and observers keep the
            // previous list.
            salesBean?.run {
                mccList?.run {
                    val newList = mutableListOf<Mcc>()
                    forEach {
                        var letter: String?
                        var pinyin: String?
                        if (RequestUtil.getLangType().startsWith("zh")) { // 中文
                            pinyin = PinyinUtils.ccs2Pinyin(it)
                            letter = PinyinUtils.getPinyinFirstLetter(it)
                                ?.uppercase(Locale.getDefault())
                        } else {
                            pinyin = null
                            letter = it.first().uppercase(Locale.getDefault())
                        }
                        newList.add(Mcc(it, letter, pinyin))
                    }
                    // sortedBy is stable and places null keys first. In the non-Chinese branch
                    // every pinyin is null, so entries keep their mccList order.
                    val list = newList.sortedBy {
                        it.pinyin
                    }
                    mccListLiveData.postValue(list)
                }
            }
        }
    }

    private fun callbackException(it: ResponseThrowable?) {
        // A null throwable still posts an error state, with a null message.
        refreshComplete.postValue(NetworkState.error(it?.msg, it))
    }

    internal fun callbackEmpty() {
        refreshComplete.postValue(NetworkState.empty())
    }

    internal fun callbackSucceed() {
        refreshComplete.postValue(NetworkState.success())
    }

    override fun start() {

    }

    fun queryCountryName(iso: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The country lookup wins. The global region name is used only when no country
            // matches, and null is posted when neither lookup finds a name.
            val name: String? =
                countryRepository.countryByIso(iso)?.countryName ?: globalRepository
                    .queryGlobalRegion(iso)?.regionName
            countryNameLiveData.postValue(name)
        }
    }
}
