package com.ixvonia.ui.main.home.diy_package

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.DiyPackageVo
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.main.home.diy_package.bean.CountryChildData
import com.ixvonia.ui.main.home.diy_package.bean.CountryGroupListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The DIY package screen's data, all from SalesRepository: the DIY goods (DISC goods of category
 * GDIY and PKAG goods whose pkType is DIY), a goods' flow sizes and periods, its images, the
 * countries chosen on the picker and the price of the current choice (preCalcOrder).
 */
class DiyPackageViewModel : BaseViewModel() {
    private val salesRepository = SalesRepository()

    val diyPackLiveData = MutableLiveData<ArrayList<SalesBean>?>()
    val payInfoData = MutableLiveData<CalcOrder?>()
    val diyPackageVo = MutableLiveData<Pair<String, DiyPackageVo?>>()
    val selectedCountryListLiveData = MutableLiveData<List<CountryChildData>>()
    val iconInfoLiveData = MutableLiveData<List<IconInfos>?>()

    /** The picker's groups as last returned, sent back to the picker to edit the choice. */
    var countryGroupListData: ArrayList<CountryGroupListData>? = null

    override fun start() {
        showLoading()
        salesRepository.queryDiyOfferList(null, null, { list ->
            dismissLoading()
            diyPackLiveData.postValue(ArrayList(list.filter {
                (GoodsUtil.GoodsType.DISC.equals(it.goodsType, true) && it.categoryCode == "GDIY") ||
                    (GoodsUtil.GoodsType.PKAG.equals(it.goodsType, true) && "DIY" == it.attrMap?.pkType)
            }))
        }, {
            dismissLoading()
            diyPackLiveData.postValue(null)
            commonProcessError(it)
        })
    }

    fun getRateInfoByGoodsId(goodsId: String) {
        salesRepository.queryGoodsRateInfo(goodsId, { diyPackageVo.postValue(goodsId to it) }, { commonProcessError(it) })
    }

    fun queryGoodsImageFromBss(goodsId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UiDataBase.getInstance().userDao().query()
            salesRepository.queryGoodsImage(goodsId, user, { list ->
                iconInfoLiveData.postValue(list)
            }, {})
        }
    }

    /** Prices the chosen goods in the currency of that goods; a failure clears the price. */
    fun preCalcOrder(goodsList: List<OrderItemVo>) {
        val goodsId = goodsList.firstOrNull()?.goodsId ?: return
        val currencyType = diyPackLiveData.value?.find { it.goodsId == goodsId }?.currencyType ?: return
        salesRepository.preCalcOrder(goodsList, currencyType, null, null, null, null,
            success = { payInfoData.postValue(it) },
            error = {
                payInfoData.postValue(null)
                commonProcessError(it)
            })
    }

    /** Takes the picker's answer (its groups as JSON): the chosen countries of every group. */
    fun parseSelectedCountryData(selectCountryData: String?) {
        if (selectCountryData.isNullOrEmpty()) return
        val type = GsonUtils.getListType(CountryGroupListData::class.java)
        val groups = GsonUtils.fromJson<ArrayList<CountryGroupListData>>(selectCountryData, type)
        countryGroupListData = groups
        selectedCountryListLiveData.postValue(groups.flatMap { group -> group.countryList.filter { it.isSelected } })
    }

    /** Drops one chosen country (by its place in the chosen list) from the choice. */
    fun removeCountryItem(position: Int) {
        val selected = selectedCountryListLiveData.value ?: return
        val removed = selected.getOrNull(position) ?: return
        countryGroupListData?.forEach { group ->
            group.countryList.forEach { if (it === removed) it.isSelected = false }
            if (group.countryList.any { !it.isSelected }) group.isSelected = false
        }
        selectedCountryListLiveData.value = selected.filterIndexed { index, _ -> index != position }
    }
}
