/*
 * Helpers that decide which goods records are shown and turn their period, flow and effect fields
 * into display text. The filter functions remove entries in place through an iterator, so callers
 * must pass lists that are really ArrayLists. The text functions read period, unit, flow and
 * billing fields and fill the app's string resources. The extended-attribute checks scan
 * attrCode/attrValueList pairs for the exact value "1". The nested annotation classes act only as
 * holders for the mutable codes these functions compare against.
 */
package com.ixvonia.ui.common.util

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import java.math.BigDecimal
import java.util.Locale

object GoodsUtil {

    /**
     * Only inputs at or above 1048576 are divided by 1048576, using truncating Long division;
     * smaller inputs come back unchanged. For example, 3145728 gives 3.0, 2000000 gives 1.0 and
     * 500 gives 500.0. The input is already whole, so the scale-0 ROUND_DOWN step never changes
     * it.
     */
    fun getCommonSurplusFlowByte(inputSurplusFlowMB: Long): Double {
        var surplusData = inputSurplusFlowMB
        if (surplusData>=1048576){
            surplusData /= 1048576
        }
        return BigDecimal(surplusData).setScale(0, BigDecimal.ROUND_DOWN).toDouble()
    }

    fun getGoodVoPeriodUnit(goodVo: SalesBean): String? {
        //兼容周期、周期单位不在SalesBean中的组装场景
        if (TextUtils.isEmpty(goodVo.periodUnit)) {
            // This is reached only when periodUnit is null or empty, and attrMap must then be
            // non-null, or the !! throws.
            return goodVo.attrMap!!.periodUnit
        }
        return goodVo.periodUnit
    }

    fun getGoodVoPeriodAmount(goodVo: SalesBean): String? {
        //兼容周期、周期单位不在SalesBean中的组装场景
        if (TextUtils.isEmpty(goodVo.period)) {
            // This is the same fallback as for the period unit: an empty period reads
            // attrMap.period, which must be non-null here.
            return goodVo.attrMap!!.period
        }
        return goodVo.period
    }

    fun getPkgPeriodString(periodUnit: String?): String {
        // Units are matched after lowercasing with Locale.ROOT, so "MONTH" and "month" both hit
        // DATE_UNIT_MONTH; null or any other unit gives an empty label.
        return when (periodUnit?.lowercase(Locale.ROOT)) {
            DATE_UNIT_MONTH -> BaseApplication.instance.getString(R.string.ui_common_month)
            DATE_UNIT_DAY -> BaseApplication.instance.getString(R.string.ui_common_days)
            else -> ""
        }
    }

    fun getGoodVoFlowByte(goodVo: SalesBean?): Double {
        // goodVo and its flowByte must both be non-null, because the !! throws otherwise.
        var returnValue: Double = goodVo?.flowByte!!
        if (returnValue <= 0.0f && null != goodVo?.attrMap) {
            //当flowByte为0时，用flowSize解析
            val flowSize: String = "${goodVo?.attrMap!!.flowSize}"
            if (!TextUtils.isEmpty(flowSize)) {
                try {
                    // flowSize must be an integer string; it is divided by 2^20. For example,
                    // "2097152" gives 2.0, which replaces a flowByte of 0.0 because coerceAtLeast
                    // keeps the larger value. A non-integer such as "1.5" is swallowed by the
                    // catch.
                    val finalFlow: Double = flowSize.toInt().div(1.048576e6 /*2^20*/)
                    returnValue = finalFlow.coerceAtLeast(returnValue)
                } catch (ex: Exception) {
                }
            }
        }

        return returnValue
    }

    fun getCxPackagePriority(goodVo: SalesBean): Int {
        // The when compares against the mutable CategoryCode strings by equality. Any category not
        // listed falls through to CX_TYPE.NONE (99).
        when (goodVo.categoryCode) {
            CategoryCode.BTTC -> return CX_TYPE.BT
            CategoryCode.LXCX -> return CX_TYPE.BY_LX
            CategoryCode.BYTC, CategoryCode.SWBY -> {
                // The unit check ignores case. For example, BYTC with unit "MONTH" and period "12"
                // gives BN (19), period "3" gives BY_MONTHS (12), and unit "DAY" gives BY_DAYS
                // (11).
                return if (DATE_UNIT_MONTH.equals(getGoodVoPeriodUnit(goodVo), true)) {
                    val periodAmount: String? = getGoodVoPeriodAmount(goodVo)
                    // A non-empty period that is not an integer string makes toInt throw here.
                    if (!TextUtils.isEmpty(periodAmount) && periodAmount!!.toInt() == 12) {
                        CX_TYPE.BN //年包
                    } else {
                        CX_TYPE.BY_MONTHS
                    }
                } else {
                    CX_TYPE.BY_DAYS
                }
            }
        }
        return CX_TYPE.NONE
    }

    fun getPromotionInt(it: SalesBean): Int {
        // Only an explicit true promotionFlag maps to 1; false or null both map to 2.
        return if (it?.promotionFlag == true) {
            1
        } else {
            2
        }
    }

    fun filterOutDiyGoodsListData(dataList: MutableList<SalesBean>) {
        // The list is cast to ArrayList and edited in place through its iterator, so a different
        // MutableList implementation throws at the cast. Removing through the iterator avoids a
        // ConcurrentModificationException.
        val iterator: MutableIterator<SalesBean> = (dataList as ArrayList<SalesBean>).iterator()
        while (iterator.hasNext()) {
            val bean: SalesBean = iterator.next()
            // Entries whose attrMap.effType equals EffType.USER_DEFINED are dropped first, and
            // continue skips the other checks.
            if (null != bean.attrMap && EffType.USER_DEFINED == bean.attrMap?.effType) {
                iterator.remove()
                continue
            }
            // An entry is removed if any one of these holds: its category is CZME, its mccFlag is
            // exactly "BLACK" (case-sensitive), its terminalType is "DSDS" (any case), or its
            // goodsType is neither DISC nor PKAG (any case).
            if (CategoryCode.CZME == bean.categoryCode || (!TextUtils.isEmpty(bean.mccFlag) && bean.mccFlag.equals(
                    "BLACK"
                )
                        ) || bean.terminalType.equals(
                    "DSDS", true
                ) || !(GoodsType.DISC.equals(bean.goodsType, true) || GoodsType.PKAG.equals(
                    bean.goodsType, true
                ))
            ) {
                iterator.remove()
            }
        }
    }


    /*
    * 过滤掉DIY商品和如下条件的商品
    1、mccFlag的值如果为BLACK不展示该商品
    2、terminalType值为DSDS不展示该商品
    3、goodsType不为DISC或PKAG时不展示该商品
    * */
    fun filterOutGoodsListData(dataList: MutableList<SalesBean>) {
        // The rules match filterOutDiyGoodsListData, except that CZME entries are kept. In
        // addition, DISC goods in category GDIY and PKAG goods whose attrMap.pkType is "DIY" are
        // removed. The same ArrayList cast applies.
        val iterator: MutableIterator<SalesBean> = (dataList as ArrayList<SalesBean>).iterator()


        while (iterator.hasNext()) {

            val bean: SalesBean = iterator.next()
            if (null != bean.attrMap && EffType.USER_DEFINED == bean.attrMap?.effType) {
                iterator.remove()
                continue
            }

            if ((!TextUtils.isEmpty(bean.mccFlag) && bean.mccFlag.equals(
                    "BLACK"
                )
                        ) || bean.terminalType.equals(
                    "DSDS", true
                ) || !(GoodsType.DISC.equals(bean.goodsType, true) || GoodsType.PKAG.equals(
                    bean.goodsType, true
                ))
                || GoodsType.DISC.equals(bean.goodsType, true) && bean.categoryCode == "GDIY"
                || GoodsType.PKAG.equals(
                    bean.goodsType,
                    true
                ) && "DIY" == bean.attrMap?.pkType
            ) {
                iterator.remove()
            }


        }
    }

    /*
    * 过滤掉DIY商品和如下条件的商品
    1、mccFlag的值如果为BLACK不展示该商品
    2、terminalType值为DSDS不展示该商品
    3、goodsType不为DISC或PKAG时不展示该商品
    * */
    fun filterOutRecommendGoodsListData(dataList: MutableList<RecommendGoodsBean>) {
        // These are the same removal rules as filterOutGoodsListData, applied to
        // RecommendGoodsBean. Keep the two condition blocks in step when either changes.
        val iterator: MutableIterator<RecommendGoodsBean> = (dataList as ArrayList<RecommendGoodsBean>).iterator()
        while (iterator.hasNext()) {
            val bean: RecommendGoodsBean = iterator.next()
            if (null != bean.attrMap && EffType.USER_DEFINED == bean.attrMap?.effType) {
                iterator.remove()
                continue
            }

            if ((!TextUtils.isEmpty(bean.mccFlag) && bean.mccFlag.equals(
                    "BLACK"
                )
                        ) || bean.terminalType.equals(
                    "DSDS", true
                ) || !(GoodsType.DISC.equals(bean.goodsType, true)|| GoodsType.PKAG.equals(
                    bean.goodsType, true
                ))
                || GoodsType.DISC.equals(bean.goodsType, true) && bean.categoryCode == "GDIY"
                || GoodsType.PKAG.equals(
                    bean.goodsType,
                    true
                ) && "DIY" == bean.attrMap?.pkType
            ) {
                iterator.remove()
            }
        }
    }

    /*
    * 过滤掉双卡双待的商品
    * */
    fun filterDsOutRecommendGoodsListData(dataList: MutableList<RecommendGoodsBean>?) {
        // Only the DSDS terminal-type rule is applied here. The list must be a non-null ArrayList,
        // since it is cast before iterating.
        val iterator: MutableIterator<RecommendGoodsBean> = (dataList as ArrayList<RecommendGoodsBean>).iterator()
        while (iterator.hasNext()) {
            val bean: RecommendGoodsBean = iterator.next()
            if (bean.terminalType.equals("DSDS", true)) {
                iterator.remove()
            }
        }
    }

/**
 * 商品有效期文案，叠加包附带生效时间（IMMEDIATELY、NEXT_MONTH、MORROW）
 */
    fun getValidityString(goodVo: SalesBean): String {
        // The goodsType test is case-sensitive, unlike the ignore-case checks in the filters.
        if ("DISC" == goodVo.goodsType) {
            var effType: String? = goodVo.attrMap?.effType
            var effStr = ""
            if (TextUtils.isEmpty(effType)) {
                effStr = ""
            } else {
                // effType is uppercased before matching. USER_DEFINED and any unlisted value, such
                // as ACTIVATION, add no suffix.
                when (effType?.uppercase(Locale.ROOT)) {
                    "MORROW" -> {
                        effStr = app.getString(R.string.ui_common_effective_next_day)
                    }
                    "IMMEDIATELY" -> {
                        effStr = app.getString(R.string.ui_common_effective_immediate)
                    }
                    "NEXT_MONTH" -> {
                        effStr = app.getString(R.string.ui_common_effective_next_month)
                    }
                    "USER_DEFINED" -> {
                        effStr = ""
                    }
                }
                // Only a non-empty label gets wrapped in parentheses, so a missing label leaves
                // the period text alone.
                if (!TextUtils.isEmpty(effStr)) {
                    effStr = "($effStr)"
                }
            }
            return getUnitFormatPeriod(goodVo.period, goodVo.periodUnit).plus(effStr)
        } else {
            // For goods that are not DISC, an end-of-day or end-of-month expiry label replaces the
            // period text. Every other expType, including a missing one, falls back to the
            // formatted period.
            var expType = goodVo.attrMap?.expType?.uppercase(Locale.ROOT)
            var expTime = ""
            if (expType == "CURRENT_DAY") {
                expTime = app.getString(R.string.ui_common_exp_current_day)
            } else if (expType == "CURRENT_MONTH") {
                expTime = app.getString(R.string.ui_common_exp_current_month)
            } else {
                expTime = getUnitFormatPeriod(goodVo.period, goodVo.periodUnit)
            }
            return expTime
        }

    }

    //OfferData 版本
    fun getValidityString(goodVo: OfferData): String {
        // This mirrors the SalesBean overload line for line for OfferData, so any change to one
        // should be copied to the other.
        if ("DISC" == goodVo.goodsType) {
            var effType: String? = goodVo.attrMap?.effType
            var effStr = ""
            if (TextUtils.isEmpty(effType)) {
                effStr = ""
            } else {
                when (effType?.uppercase(Locale.ROOT)) {
                    "MORROW" -> {
                        effStr = app.getString(R.string.ui_common_effective_next_day)
                    }
                    "IMMEDIATELY" -> {
                        effStr = app.getString(R.string.ui_common_effective_immediate)
                    }
                    "NEXT_MONTH" -> {
                        effStr = app.getString(R.string.ui_common_effective_next_month)
                    }
                    "USER_DEFINED" -> {
                        effStr = ""
                    }
                }
                if (!TextUtils.isEmpty(effStr)) {
                    effStr = "($effStr)"
                }
            }
            return getUnitFormatPeriod(goodVo.period, goodVo.periodUnit).plus(effStr)
        } else {
            var expType = goodVo.attrMap?.expType?.uppercase(Locale.ROOT)
            var expTime = ""
            if (expType == "CURRENT_DAY") {
                expTime = app.getString(R.string.ui_common_exp_current_day)
            } else if (expType == "CURRENT_MONTH") {
                expTime = app.getString(R.string.ui_common_exp_current_month)
            } else {
                expTime = getUnitFormatPeriod(goodVo.period, goodVo.periodUnit)
            }
            return expTime
        }
    }


    /**
     * 单位格式化
     *
     * @param period 基础周期
     * @param unit   周期单位
     * @return 带单位的期限
     */
    fun getUnitFormatPeriod(
        period: String?,
        unit: String?,
        showYear: Boolean = false
    ): String {
        // A non-empty period must be an integer string, because it is parsed with toInt. Durations
        // below 2 use the singular strings.
        if (!(period?.isNotEmpty() == true)) {
            return ""
        }
        // The elvis defaults never apply, because a null or empty period has already returned.
        val duration = period?.toDouble() ?: 1.toDouble()
        val isSingle = duration < 2.toDouble()
        // isYear is used only in the MONTH branch when showYear is true. The year format then
        // receives the month count unchanged; for example, "24" months passes "24".
        val isYear = (period?.toInt() ?: 1) % 12 == 0
        // Units are matched case-sensitively in uppercase here, unlike getPkgPeriodString. Any
        // other unit, including "YEAR", gives an empty string.
        if (unit == "DAY") {
            return if (isSingle) {
                app.getString(R.string.ui_common_joint_single_day, period)
            } else {
                app.getString(R.string.ui_common_joint_day, period)
            }
        } else if (unit == "MONTH") {
            if (showYear && isYear) {
                return app.getString(R.string.ui_common_year_l_format, period)
            }
            return if (isSingle) {
                app.getString(R.string.ui_common_month_format, period)
            } else {
                app.getString(R.string.ui_common_months_format, period)
            }
        } else {
            return ""
        }
    }

    /**
     * 单位格式化
     *
     * @param price 周期数值
     * @param unit   周期单位
     * @return 带单位的期限
     */
    fun getUnitFormatPeriodVip(
        price: String?,
        unit: String?
    ): String {
        // The value is passed straight into the day or month format without being parsed. Only
        // exactly "DAY" or "MONTH" produce text.
        if (!(price?.isNotEmpty() == true)) {
            return ""
        }
        if (unit == "DAY") {
            return app.getString(R.string.ui_common_day_l_format, price)
        } else if (unit == "MONTH") {
            return app.getString(R.string.ui_common_month_l_format, price)
        } else {
            return ""
        }
    }

    /**
     * 【高速流量X时长（时间）】
     * */
    fun getFlowPeriodUnit(goods: SalesBean?): String {
        // Without billing info, the label is just the high-speed-flow text built from flowByte,
        // with null counted as 0.0.
        if (goods?.billingInfos.isNullOrEmpty()) {
            return String.format(
                app.getString(R.string.ui_common_high_speed_flow),
                NumberFormatUtil.flowFormat(goods?.flowByte ?: 0.0).toString()
            )
        }
        // Only the first billing entry is used; its flow, not flowByte, goes into the label.
        val elementId = String.format(
            app.getString(R.string.ui_common_high_speed_flow),
            NumberFormatUtil.flowFormat(goods?.billingInfos?.get(0)?.flow ?: 0.0).toString()
        )
        val periodUnit = getPeriodUnit(goods?.billingInfos?.get(0)?.periodUnit)
        // When the goods' own period and unit name match the first billing entry, the duration is
        // left off. For example, goods "30"/"DAY" against billing period 30, unit code 1 returns
        // just the flow text. goods.period must be an integer string, or toInt throws.
        if (goods?.period?.toInt() == goods?.billingInfos?.get(0)?.period && goods?.periodUnit == periodUnit) {
            return elementId
        }
        //0 小时，1 天，2、12 月，3 年
        return when (goods?.billingInfos?.get(0)?.periodUnit) {
            // A period above 1 uses the plural format and passes the count as a second argument. A
            // period of 1, 0 or null uses the singular format with only the flow text.
            0 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_hours_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_hour_l_format, elementId)
                }
            }
            1 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_days_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_day_l_format, elementId)
                }
            }
            2, 12 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_months_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_month_l_format, elementId)
                }
            }
            3 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_years_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_year_l_format, elementId)
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 【高速流量X时长（时间）】
     * */
    fun getFlowPeriodUnit(goods: OfferData?): String {
        // This is the same logic as the SalesBean overload, reading the same fields from
        // OfferData.
        if (goods?.billingInfos.isNullOrEmpty()) {
            return String.format(
                app.getString(R.string.ui_common_high_speed_flow),
                NumberFormatUtil.flowFormat(goods?.flowByte ?: 0.0).toString()
            )
        }
        val elementId = String.format(
            app.getString(R.string.ui_common_high_speed_flow),
            NumberFormatUtil.flowFormat(goods?.billingInfos?.get(0)?.flow ?: 0.0).toString()
        )
        val periodUnit = getPeriodUnit(goods?.billingInfos?.get(0)?.periodUnit)
        if (goods?.period?.toInt() == goods?.billingInfos?.get(0)?.period && goods?.periodUnit == periodUnit) {
            return elementId
        }
        //0 小时，1 天，2、12 月，3 年
        return when (goods?.billingInfos?.get(0)?.periodUnit) {
            0 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_hours_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_hour_l_format, elementId)
                }
            }
            1 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_days_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_day_l_format, elementId)
                }
            }
            2, 12 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_months_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_month_l_format, elementId)
                }
            }
            3 -> {
                if ((goods?.billingInfos?.get(0)?.period ?: 0) > 1) {
                    app.getString(
                        R.string.ui_common_years_l_format,
                        elementId,
                        goods?.billingInfos?.get(0)?.period.toString()
                    )
                } else {
                    app.getString(R.string.ui_common_year_l_format, elementId)
                }
            }
            else -> {
                ""
            }
        }


    }

    fun getFlowPeriodUnit(goods: GoodsBean?): String {
        if (goods?.accumulatedFlowList.isNullOrEmpty()){
            // This overload reads accumulatedFlowList, using totalFlow, cycle and cycleValue. Its
            // label is the bare formatted flow, not the high-speed-flow wrapper.
            return NumberFormatUtil.flowFormat(goods?.flowByte ?: 0.0)
        }
        val elementId = NumberFormatUtil.flowFormat(goods?.accumulatedFlowList?.get(0)?.totalFlow ?: 0.0)
        val periodUnit = getPeriodUnit(goods?.accumulatedFlowList?.get(0)?.cycle)
        // The duration is dropped when the goods period and unit name match the first
        // accumulated-flow cycle, as in the other overloads.
        if (goods?.period?.toInt() == goods?.accumulatedFlowList?.get(0)?.cycleValue && goods?.periodUnit == periodUnit){
            return elementId
        }
        return when(goods?.accumulatedFlowList?.get(0)?.cycle){
            0 -> {
                if ((goods?.accumulatedFlowList?.get(0)?.cycleValue ?: 0) > 1){
                    app.getString(R.string.ui_common_hours_l_format,elementId,goods?.accumulatedFlowList?.get(0)?.cycleValue.toString())
                }else{
                    app.getString(R.string.ui_common_hour_l_format,elementId)
                }
            }
            1 -> {
                if ((goods?.accumulatedFlowList?.get(0)?.cycleValue ?: 0) > 1){
                    app.getString(R.string.ui_common_days_l_format,elementId,goods?.accumulatedFlowList?.get(0)?.cycleValue.toString())
                }else{
                    app.getString(R.string.ui_common_day_l_format,elementId)
                }
            }
            2,12 -> {
                if ((goods?.accumulatedFlowList?.get(0)?.cycleValue ?: 0) > 1){
                    app.getString(R.string.ui_common_months_l_format,elementId,goods?.accumulatedFlowList?.get(0)?.cycleValue.toString())
                }else{
                    app.getString(R.string.ui_common_month_l_format,elementId)
                }
            }
            3 -> {
                if ((goods?.accumulatedFlowList?.get(0)?.cycleValue ?: 0) > 1){
                    app.getString(R.string.ui_common_years_l_format,elementId,goods?.accumulatedFlowList?.get(0)?.cycleValue.toString())
                }else{
                    app.getString(R.string.ui_common_year_l_format,elementId)
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Maps numeric cycle codes to the unit names that goods carry in periodUnit, so the overloads
     * can compare the two. null or an unknown code gives an empty string.
     */
    private fun getPeriodUnit(periodUnit: Int?): String {
        //0 小时，1 天，2、12 月，3 年
        return when (periodUnit) {
            0 -> {
                "HOUR"
            }
            1 -> {
                "DAY"
            }
            2, 12 -> {
                "MONTH"
            }
            3 -> {
                "YEAR"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * These are the priority codes returned by getCxPackagePriority. They are mutable vars, so
     * reassigning one changes the result for every caller.
     */
    @MustBeDocumented
    annotation class CX_TYPE {
        companion object {
            var BT = 1
            var BY_DAYS = 11
            var BY_MONTHS = 12
            var BY_LX = 13
            var BN = 19
            var NONE = 99
        }
    }

    /**
     * These are compared against attrMap.effType. The filters remove USER_DEFINED entries, and
     * getValidityString labels only IMMEDIATELY, NEXT_MONTH and MORROW.
     */
    @MustBeDocumented
    annotation class EffType {
        companion object {
            var USER_DEFINED = "USER_DEFINED"//自定义

            var IMMEDIATELY = "IMMEDIATELY"//立即生效

            var NEXT_MONTH = "NEXT_MONTH"//下个月

            var MORROW = "MORROW"//次日

            var ACTIVATION = "ACTIVATION"//激活生效
        }
    }

    /**
     * These values equal the expType strings that getValidityString tests after uppercasing.
     * DEFAULT falls through to the period text there.
     */
    @MustBeDocumented
    annotation class ExpType {
        companion object {
            var EXP_CURRENT_MONTH = "CURRENT_MONTH"//当月底
            var EXP_CURRENT_DAY = "CURRENT_DAY"//当日底
            var EXP_DEFAULT = "DEFAULT"//默认
        }
    }

    /**
     * The filters keep only DISC and PKAG goods, comparing without regard to case.
     */
    @Retention(AnnotationRetention.BINARY)
    annotation class GoodsType {
        companion object {
            var DISC = "DISC"//叠加包

            var PKAG = "PKAG"//基础包

            var BASE = "BASE"//基本包

            var COMM = "COMM"//通用包

            var ALL = "ALL"//全部
            var NONE = ""
        }
    }

    /**
     * BTTC, LXCX, BYTC and SWBY decide the result of getCxPackagePriority, and CZME entries are
     * removed by filterOutDiyGoodsListData. GDIY is tested as a literal in the filters.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.BINARY)
    annotation class CategoryCode {
        companion object {
            var CXTC = "CXTC"// = 超值套餐

            var LLTC = "LLTC"// = 流量套餐

            var ZLTC = "ZLTC"// = 周期

            var BYTC = "BYTC"// = 包月套餐

            var CZME = "CZME"// = ME包

            var SWBY = "SWBY"// = 商务包月

            var LXCX = "LXCX"// = 漫游套餐

            var BTTC = "BTTC"// = 不同套餐/通话套餐

            var GDIY = "GDIY"// = 自定义

            var ALL  = ""// = 全部
        }
    }


    /**
     * 将文字中的<br>转换为换行
     * @param notice 需要解析的文字
     * @return 解析完的文字
     */
    fun formatPkDesc(notice: String): SpannableStringBuilder {
        // The split on "<br>" is exact and case-sensitive. Every piece, including the last, is
        // followed by "\n", so "a<br>b" becomes "a\nb\n". No spans are added.
        val split = notice.split("<br>")
        val stringBuilder = StringBuilder()
        split.forEach {
            stringBuilder.append(it).append("\n")
        }
        val spannableStringBuilder = SpannableStringBuilder(stringBuilder)
        return spannableStringBuilder
    }

    //是否展示mcc列表
    fun isShowMccList(extendValVos: List<ExtendValVos>?): Boolean {
        // The list is hidden only if some entry has attrCode "hideMccList" and a value of "1"; a
        // null or empty list shows it.
        extendValVos?.forEach {
            if (isHide(it, "hideMccList")) {
                return false
            }
        }
        return true
    }

    //是否展示流量详情
    fun isShowFlowSize(extendValVos: List<ExtendValVos>?): Boolean {
        // This works the same way as isShowMccList, using the "hideFlowSize" code.
        extendValVos?.forEach {
            if (isHide(it, "hideFlowSize")) {
                return false
            }
        }
    return true
    }

    //是否是机上WiFi商品
    fun isInFlightWiFi(extendValVosList: List<ExtendValVos>?): Boolean {
        // The "inFlightWiFi" attribute counts only when its value list contains "1".
        return isExtendAttrEffective(extendValVosList, "inFlightWiFi")
    }

    fun isExtendAttrEffective(extendValVosList: List<ExtendValVos>?, attrCode: String): Boolean {
        var isHide = false
        if (extendValVosList.isNullOrEmpty()) {
            ULog.d("获取商品属性:$attrCode = ${isHide}")
            return isHide
        }
        // Only the first entry with a matching attrCode is examined, and later duplicates are
        // ignored. This differs from isHide-based checks, which scan every entry.
        for (item in extendValVosList) {
            if (item.attrCode == attrCode) {
                item.attrValueList?.forEach {
                    if ((it == "1")) {
                        isHide = true
                        ULog.d("获取商品属性:$attrCode = ${isHide}")
                        return isHide
                    }
                }
                return isHide
            }
        }
        ULog.d("获取商品属性:$attrCode = ${isHide}")
        return isHide
    }

    fun getExtendAttrValue(extendValVosList: List<ExtendValVos>?, attrCode: String): List<String>? {
        var itemValueList:List<String>? = null
        if (extendValVosList.isNullOrEmpty()){
            return itemValueList
        }
        // The value list of the first matching entry is returned. The result is null if the input
        // is null or empty or if nothing matches.
        for (item in extendValVosList) {
            if (item.attrCode == attrCode) {
                itemValueList = item.attrValueList
                break
            }
        }
        return itemValueList
    }

    fun getDeviceName(item: OrderData?): String? {
        if (item == null) return ""

        // Each group contributes its nickName if that is non-empty, else its displayType if that
        // is non-empty, else nothing. The parts are joined with SPLIT_SYMBOL. For example, nick
        // "A" and display-only "B" give "A、B".
        if (!item.groupVOList.isNullOrEmpty()) {
            return item.groupVOList?.flatMap { groupVO ->
                (groupVO.nickName?.takeIf { it.length > 0 } ?: groupVO.displayType?.takeIf { it.length > 0 })?.let { listOf(it) } ?: emptyList()
            }
                ?.joinToString(SPLIT_SYMBOL)?:""
        } else if (item.groupVO != null) {
            // With no group list, a non-null nickName wins even if it is empty. Otherwise the
            // displayType is returned, and it may be null.
            item.groupVO?.nickName?.let { return it }
            item.groupVO?.let { return it.displayType }
        }
        return ""
    }


    fun matchPackage(extendValVos: List<ExtendValVos>?, goodsExtendCode: String):Boolean{
        // Returns true as soon as any entry has attrCode equal to goodsExtendCode with a value of
        // "1".
        extendValVos?.forEach {
            if(isHide(it, goodsExtendCode)){
                return true
            }
        }
        return false
    }

    fun matchOnePackage(extendValVos: List<ExtendValVos>?, goodsExtendCodes: Array<String>):Boolean{
        // Every code is checked against every entry, and the first hit with a value of "1" returns
        // true.
        extendValVos?.forEach {
            goodsExtendCodes.forEach { cod->
                if(isHide(it, cod)){
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否隐藏某些信息
     * @param extend 扩展
     * @param attrCode 属性code
     * @return true 隐藏，false 不隐藏
     */
    private fun isHide(extend: ExtendValVos, attrCode: String): Boolean {
        // The match needs the attrCode to be equal and some value to be exactly "1"; values such
        // as "true" or " 1" do not count.
        if (extend.attrCode == attrCode) {
            if (extend.attrValueList.isNullOrEmpty()) {
                return false
            } else {
                extend.attrValueList?.forEach {
                    if ((it == "1")) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 获取找回网时长,时长单位分钟，小于一分钟取整为1
     */
    fun convertEmergencyNetLimitTime(time: Long?): String {
        return if (time == null) {
            "--"
        } else {
            // Seconds are truncated to whole minutes. For example, 125 gives "2" and 30 is rounded
            // up to "1". Exactly 0, or any negative value, gives "0", and null gives "--".
            val minutes = time / 60;
            if (minutes == 0L && time > 0) {
                // 如果总秒数大于0但小于60，则视为1分钟
                1L
            } else {
                minutes
            }
        }.toString()
    }



    /**
     * This is lowercase because getPkgPeriodString lowercases before comparing;
     * getCxPackagePriority compares it ignoring case.
     */
    const val DATE_UNIT_DAY = "day"

    //月 month
    const val DATE_UNIT_MONTH = "month"

    /**
     * This is the separator getDeviceName places between group names.
     */
    const val SPLIT_SYMBOL = "、"
}
