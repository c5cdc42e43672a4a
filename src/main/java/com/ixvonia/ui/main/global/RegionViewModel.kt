/*
 * Builds the paged goods listing for the cross-region page from the inherited area. The listing is
 * created on the first getPagingListing call after area is set, then cached and reused. Each
 * loaded page passes through mapData, which keeps only multi-region goods, sorts them by price and
 * puts a title row first. refresh triggers the listing's own refresh and does nothing before a
 * listing exists.
 */
package com.ixvonia.ui.main.global

import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.RecommendGoodsRepository
import com.ixvonia.ui.common.source.SourceTransform
import com.ixvonia.ui.common.util.GoodsUtil
import com.lanrotor.lansatra.R

/**
 * 跨区域列表页viewModel
 */
open class RegionViewModel : BaseGlobalViewModel() {
    /**
     * Stays null until getPagingListing runs with a non-null area.
     */
    private var pagingList: PagingListing<RecommendGoodsBean>? = null

    /**
     * Posts the given title with a null second field.
     */
    override fun getNameInfo(title: String) {
        updateCountryName.postValue(GlobalNameInfo(title, null))
    }

    override fun getPagingListing(): PagingListing<*>? {
        // If area is null, nothing is cached and null is returned, so a later call tries again.
        if (pagingList == null) {
            val region = area
            if (region != null) {
                pagingList = RecommendGoodsRepository().pagingListing(
                    region, object : SourceTransform<List<RecommendGoodsBean>> {
                        override fun map(t: List<RecommendGoodsBean>): List<RecommendGoodsBean>? {
                            return mapData(t)
                        }
                    }
                )
            }
        }

        return pagingList
    }

    override fun refresh() {
        pagingList?.refresh?.invoke()
    }

    override fun start() {

    }

    /**
     * The input is cast to MutableList and filtered in place by GoodsUtil, so it must be mutable.
     * Returns null when no multi-region goods remain. For example, prices 900 and 500 give [title
     * row, 500, 900].
     */
    private fun mapData(datas: List<RecommendGoodsBean>): List<RecommendGoodsBean>? {
        GoodsUtil.filterOutRecommendGoodsListData(datas as MutableList<RecommendGoodsBean>)
        var filterDatas: ArrayList<RecommendGoodsBean>? = null
        datas.forEach {
            if ((it.iso2List?.size ?: 0) > 1 || (it.iso2List?.size == 1 && it.iso2List?.get(0) == "ALL")) {
                if (filterDatas == null)
                    filterDatas = ArrayList()
                filterDatas?.add(it)
            }
        }
        if (filterDatas == null) return null
        var sortList = ArrayList<RecommendGoodsBean>()
        if ((filterDatas?.size ?: 0) > 1) {
            filterDatas?.sortBy { it.goodsPrice }
        }
        filterDatas?.add(
            0, getEmptySalesBean(
                0, MyApplication.instance.resources.getString(R.string.ui_main_across_region_package)
            )
        )
        sortList.addAll(filterDatas ?: ArrayList())
        return sortList
    }

    /**
     * Type 0 makes the adapter render this bean with TitleHolder.
     */
    private fun getEmptySalesBean(type: Int?, title: String?): RecommendGoodsBean {
        return RecommendGoodsBean("null", "null").also { it.type = type; it.title = title }
    }
}
