/*
 * Builds a sales-goods paging listing for the selected area and posts a display name for that area
 * that can include related regions. getPagingListing creates the listing once the area is known
 * and sends every loaded page through mapData. mapData splits the goods into three groups, sorts
 * each group, and places a header entry in front of each group. getNameInfo looks up the related
 * region codes through CountryRepository on a background coroutine and posts the combined text to
 * updateCountryName.
 */
package com.ixvonia.ui.main.global

import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.util.GoodsUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.comparisons.compareBy

class GlobalViewModel : BaseGlobalViewModel() {

    private var pagingList: PagingListing<SalesBean>? = null
    val countryRepository = CountryRepository()

    /**
     * The listing is created only once, on the first call made after area is non-null; calls made
     * before that return null, and later area changes keep the first listing.
     */
    override fun getPagingListing(): PagingListing<SalesBean>? {
        if (pagingList == null) {
            area?.let {
                pagingList = SalesRepository().pagingListing(it, null, 1000) { list -> mapData(list) }
            }
        }
        return pagingList
    }

    /**
     * This does nothing until getPagingListing has built the listing.
     */
    override fun refresh() {
        pagingList?.refresh?.invoke()
    }

    /**
     * Codes that the repository cannot resolve are skipped, so the joined text holds only the
     * names found. For example, area "IT" with both names found gives "name1,name2", or
     * "name1、name2" for the Chinese language types. If no names are found, the template still
     * receives an empty string.
     */
    override fun getNameInfo(title: String) {
        val connectingWord = when(RequestUtil.getLangType()){
            "zh-CN", "zh-HK", "zh-TW" -> "、"
            else -> ","
        }
        val codes = when(area){
            "AX" -> listOf("FI")              // 奥兰群岛
            "CH" -> listOf("LI")              // 瑞士
            "EH" -> listOf("MA")              // 西撒哈拉
            "FI" -> listOf("AX")              // 芬兰
            "FR" -> listOf("MC")              // 法国
            "GU" -> listOf("MP")              // 关岛
            "IT" -> listOf("VA","SM")         // 意大利
            "US" -> listOf("GU","MP")         // 美国
            "SM" -> listOf("IT","VA")         // 圣马力诺
            "VA" -> listOf("IT","SM")         // 梵蒂冈
            "MA" -> listOf("EH")              // 摩洛哥
            "LI" -> listOf("CH")              // 列支敦士登
            "MP" -> listOf("GU")              // 北马里亚纳群岛
            "MC" -> listOf("FR")              // 摩纳哥
            else -> null
        }
        if(codes.isNullOrEmpty()){
            updateCountryName.postValue(GlobalNameInfo(title, null))
        }else {
            GlobalScope.launch {
                val codesName = StringBuilder()
                codes.forEachIndexed { _, code ->
                    val name = countryRepository.countryByIso(code)?.countryName ?: return@forEachIndexed
                    if (codesName.isEmpty())
                        codesName.append(name)
                    else
                        codesName.append(connectingWord).append(name)
                }
                updateCountryName.postValue(GlobalNameInfo(title,
                    if (area == "US") {
                        MyApplication.instance.resources.getString(R.string.ui_main_excluding_country, "$codesName")
                    } else {
                        MyApplication.instance.resources.getString(R.string.ui_main_incloud_country, "$codesName")
                    }
                ))
            }
        }
    }

    /**
     * The filter runs on the passed list itself. The remaining goods are put into three groups:
     * cross-region, unlimited and common. A goods item whose type is neither DISC nor PKAG is
     * dropped, and so is a DISC item whose category is outside discGoodsType1.
     */
    private fun mapData(source: List<SalesBean>): List<SalesBean>? {
        GoodsUtil.filterOutGoodsListData(source as MutableList<SalesBean>)
        //跨区域套餐
        var goodsListCaa: MutableList<SalesBean>? = null
        //不限量套餐
        var discGoodsListCz: MutableList<SalesBean>? = null
        val discGoodsType1: List<String> = listOf("BYTC","SWBY","BTTC","LXCX")
        //通用套餐
        var goodsListOt: MutableList<SalesBean>? = null
        source.forEach { salesBean ->
            if(salesBean.iso2List?.size?:0>1 || salesBean.iso2List?.singleOrNull() == "ALL"){
                //跨区域套餐
                if(goodsListCaa == null){
                    goodsListCaa = mutableListOf()
                }
                goodsListCaa!!.add(salesBean)
            }else if (salesBean.goodsType == "DISC") {
                if(salesBean.categoryCode in discGoodsType1) {
                    if(discGoodsListCz == null)
                        discGoodsListCz = mutableListOf()
                    discGoodsListCz!!.add(salesBean)
                }
            }else if (salesBean.goodsType == "PKAG") {
                //通用套餐
                if (goodsListOt == null) {
                    goodsListOt = mutableListOf()
                }
                goodsListOt!!.add(salesBean)
            }
        }

        // A page in which nothing matched any group maps to null instead of an empty list.
        if(goodsListCaa == null && discGoodsListCz==null && goodsListOt==null)
            return null

        // The result order is unlimited, then common, then cross-region. Each group is headed by a
        // type-0 title entry, so a page with only two DISC items gives three rows.
        val priceList = mutableListOf<SalesBean>()

        discGoodsListCz?.let {
            it.sortWith(compareBy(GoodsUtil::getCxPackagePriority,SalesBean::flowByte,SalesBean::goodsPrice))
            it.add(0,getEmptySalesBean(0, MyApplication.instance.resources.getString(R.string.ui_main_unlimited_package)))
            priceList.addAll(it)
        }

        goodsListOt?.let {
            it.sortWith(compareBy(SalesBean::flowByte,SalesBean::goodsPrice))
            it.add(0,getEmptySalesBean(0, MyApplication.instance.resources.getString(R.string.ui_main_common_package)))
            priceList.addAll(it)
        }

        goodsListCaa?.let {
            if(it.size > 1)
                it.sortBy { salesBeaninfo -> salesBeaninfo.goodsPrice }
            it.add(0,getEmptySalesBean(0, MyApplication.instance.resources.getString(R.string.ui_main_across_region_package)))
            priceList.addAll(it)
        }
        return priceList
    }

    /**
     * The header rows use the literal "null" strings and carry only a type and a title.
     */
    private fun getEmptySalesBean(type:Int?,title: String) = SalesBean(
        "null", "null", "null"
    ).also { it.type = type; it.title = title }

    override fun start() {
    }

}
