/*
 * Builds a package-detail popup for one transfer goods item on top of DarkTipDialog. The init
 * block inflates the layout, fixes the scroll area's height, fills data volume, validity, coverage
 * and terms from transferGoods, and then builds the dialog held in `dialog`. The coverage text is
 * filled later: a GlobalScope coroutine calls queryCountryByIso2List on the main dispatcher, which
 * looks up, sorts and groups the countries into a span and then applies it to the view. show and
 * dismiss only delegate to `dialog`, and the single "got it" button calls dismiss.
 */
package com.ixvonia.ui.common.pay.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.TransferGoods
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.CountryByContinentComparator
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null transferGoods still yields a working dialog, but every field keeps the text and
 * visibility set in the layout.
 */
class TransferDetailDialog(mContext: Context, transferGoods: TransferGoods?) {
    val dialog: DarkTipDialog

    init {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.comm_dialog_transfer_detail, null)
        val scrollView = inflate.findViewById<ScrollView>(com.ixvonia.ui.common.R.id.scrollView)
        val layoutParams = scrollView.layoutParams
        // The height is fixed at 360dp whatever the content's length, so longer text scrolls
        // inside it.
        layoutParams.height = SizeUtils.dp2px(360f)
        scrollView.layoutParams = layoutParams
        val tv_flow = inflate.findViewById<TextView>(R.id.tv_flow)
        val tv_validity = inflate.findViewById<TextView>(R.id.tv_validity)
        val tvExpandArea = inflate.findViewById<TextView>(R.id.tvExpandArea)
        val goods_detail_notice_text = inflate.findViewById<TextView>(R.id.goods_detail_notice_text)
        val layout_coverage = inflate.findViewById<LinearLayout>(R.id.layout_coverage)
        val layout_terms = inflate.findViewById<LinearLayout>(R.id.layout_terms)
        val builder = DarkTipDialog.builder(mContext)
        builder.normalTitle()
        builder.customView(inflate)
        builder.title(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_package_detail))
        // This lambda runs only when the button is clicked on a shown dialog, by which time
        // `dialog` has been assigned.
        builder.selects(DarkBtnBean(com.ixvonia.ui.common.R.string.ui_common_got_it)).click { dialog, which ->
            dismiss()
        }
        if (transferGoods != null) {
            // A missing flowByte is shown as a formatted 0.0 rather than left blank.
            tv_flow.text = NumberFormatUtil.flowFormat(transferGoods.flowByte ?: 0.0)

            val validityString = getValidityString(transferGoods)
            tv_validity.text = validityString

            // The section is hidden for a null or empty list, yet the coroutine below still runs
            // for an empty non-null list.
            layout_coverage.visibility =
                if (transferGoods.iso2List?.size ?: 0 > 0) View.VISIBLE else View.GONE
            // The dialog is built without waiting for this block, so the coverage text can appear
            // after show has been called.
            GlobalScope.launch {
                val countryList = transferGoods.iso2List
                if (countryList != null) {
                    withContext(Dispatchers.Main) {
                        // The whole lookup runs inside the Main context, and create() applies the
                        // finished span to tvExpandArea.
                        queryCountryByIso2List(SpanUtils.with(tvExpandArea), countryList).create()
                    }
                }
            }
            var pkDesc = transferGoods.attrMap?.pkDesc
            if (pkDesc != null) {
                goods_detail_notice_text.text = GoodsUtil.formatPkDesc(pkDesc)
            }
            // An empty pkDesc is still formatted into the notice view above, but its section stays
            // hidden.
            layout_terms.visibility = if (pkDesc != null && pkDesc.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        dialog = builder.build()

    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

    // Appends the covered countries, grouped by continent, to the given span
    suspend fun queryCountryByIso2List(span: SpanUtils, list: List<String>): SpanUtils {
        val countryRepository = CountryRepository()
        // Only a list whose single entry is "ALL" gets the all-continents label; when "ALL" sits
        // among real codes it is filtered out and the rest are looked up.
        if (list.size == 1 && list[0] == "ALL") {
            span.append(Utils.getApp().getString(R.string.ui_common_continent_all))
            return span
        }
        // A null repository result becomes an empty list, so nothing is appended and the span
        // stays empty.
        val countryBeans: MutableList<CountryBean> =
            countryRepository.queryCountryByIso2List(RequestUtil.getLangType(), list.filter {
                it != "ALL" // 过滤 "ALL"
            })?.toMutableList() ?: mutableListOf()
        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== $countryBeans")
        // Sorting comes before grouping, and mutableMapOf keeps insertion order, so continents
        // appear in order of their first sorted country and each group keeps the comparator's
        // order.
        Collections.sort(countryBeans, CountryByContinentComparator())
        val map = mutableMapOf<String, MutableList<CountryBean>>()
        for (country in countryBeans) {
            var continent = country.continent
            if (continent == null) {
                // Countries with no continent share one group keyed by the localized "other"
                // label, which getContinentResString then maps to the same label.
                continent = Utils.getApp().getString(R.string.ui_common_continent_other)
            }
            val list: MutableList<CountryBean> = map.getOrPut(continent) { mutableListOf() }
            list.add(country)
        }
        ULog.d("map = $$map")
        val dawnPoint = Utils.getApp().getString(R.string.ui_common_dawn_remark)
        val colon = Utils.getApp().getString(R.string.ui_common_colon_remark)
        // Each continent yields a bold label, the colon and its names. With three countries A, B
        // and C the separator is added only after A and B, giving A sep B sep C.
        map.entries.forEach { entry ->
            span.append(getContinentResString(entry.key)).setBold()
            span.append(" $colon ")
            entry.value.forEachIndexed { index, country ->
                if (index < entry.value.size - 1) {
                    span.append(country.countryName)
                    span.append(dawnPoint)
                } else {
                    span.append(country.countryName)
                }
            }
            // A line break also follows the last continent.
            span.appendLine()
        }

        return span
    }

    /**
     * Unknown keys, including the localized "other" key built above, fall through to the "other"
     * label.
     */
    private fun getContinentResString(continent: String): String {
        return when (continent) {
            "European" -> Utils.getApp().getString(R.string.ui_common_continent_europe)
            "Asia" -> Utils.getApp().getString(R.string.ui_common_continent_asia)
            "NorthAmerica" -> Utils.getApp().getString(R.string.ui_common_continent_north_america)
            "SouthAmerica" -> Utils.getApp().getString(R.string.ui_common_continent_south_america)
            "Africa" -> Utils.getApp().getString(R.string.ui_common_continent_africa)
            "Oceania" -> Utils.getApp().getString(R.string.ui_common_continent_oceania)
            "Antarctica" -> Utils.getApp().getString(R.string.ui_common_continent_australia)
            "ALL" -> Utils.getApp().getString(R.string.ui_common_continent_all)
            else -> Utils.getApp().getString(R.string.ui_common_continent_other)
        }
    }

    /**
     * DISC goods show the period plus a bracketed start type. For example, effType "morrow"
     * becomes MORROW and appends "(next-day text)". Other goods show a current-day or
     * current-month label, or else the plain period.
     */
    private fun getValidityString(goodVo: TransferGoods): String {
        // Starting empty means nothing is appended when effType is null or empty.
        var effTypeSuffix: String? = ""
        if ("DISC" == goodVo.goodsType) {
            val effType = goodVo.attrMap?.effType
            if (!TextUtils.isEmpty(effType)) {
                if (effType != null) {
                    effTypeSuffix = effType.uppercase()
                }
                effTypeSuffix = when (effTypeSuffix) {
                    "IMMEDIATELY" -> app.getString(R.string.ui_common_effective_immediate)
                    "MORROW" -> app.getString(R.string.ui_common_effective_next_day)
                    "NEXT_MONTH" -> app.getString(R.string.ui_common_effective_next_month)
                    "USER_DEFINED" -> ""
                    else -> ""
                }
                if (!TextUtils.isEmpty(effTypeSuffix)) {
                    effTypeSuffix = "($effTypeSuffix)"
                }
            }
            return GoodsUtil.getUnitFormatPeriod(goodVo.period, goodVo.periodUnit) + effTypeSuffix
        }

        // Uppercasing makes the match case-insensitive, and a null expType falls through to the
        // plain period.
        val expType = goodVo.attrMap?.expType?.uppercase()
        return when {
            expType == "CURRENT_DAY" -> app.getString(R.string.ui_common_exp_current_day)
            expType == "CURRENT_MONTH" -> app.getString(R.string.ui_common_exp_current_month)
            else -> GoodsUtil.getUnitFormatPeriod(goodVo.period, goodVo.periodUnit)
        }
    }
}
