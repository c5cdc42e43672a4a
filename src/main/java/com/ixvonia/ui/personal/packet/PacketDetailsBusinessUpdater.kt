/*
 * Fills the package details screen from one GoodsBean. It copies goods fields onto the activity,
 * then writes the title, purchase time, amount paid, VIP badge, coverage area, status, dates,
 * remaining-flow progress, validity period and migration entry into the activity's view binding.
 * When the coverage area is shown, its text is built inside scope.async and awaited, so invoke
 * suspends there and the later steps run only after the country query returns. It reads and writes
 * activity state and calls activity.viewModel for the flow figures, the renewal agreement and the
 * points pre-calculation, so the activity's binding and viewModel must exist before invoke runs.
 */
package com.ixvonia.ui.personal.packet

import android.text.TextUtils
import android.view.View
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.getContinentResString
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.CountryByContinentComparator
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.ixvonia.ui.common.R as CommonR

/**
 * 套餐详情业务更新器
 */
class PacketDetailsBusinessUpdater(
    private val goods: GoodsBean,
    private val activity: PacketDetailsActivity,
    private val user: UserBean?,
) {

    suspend operator fun invoke(scope: CoroutineScope){
        ULog.d("PacketDetailsActivity", "goodsBean" + goods)
        // These are copied before anything else because the migration log below reads
        // activity.goodsType and activity.attrMap instead of goods.
        activity.goodsType = goods.goodsType ;
        activity.categoryCode = goods.categoryCode ;
        activity.attrMap = goods.attrMap ;
        activity.orderId = goods.orderId ;

        //pk_desc说明
        activity.binding.layoutTerms.visibility = if (goods.attrMap?.pkDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The text is set only when pkDesc is non-null, so an empty pkDesc leaves the hidden terms
        // text unchanged.
        goods.attrMap?.pkDesc?.let {
            activity.binding.tvInstructionContent.text = GoodsUtil.formatPkDesc(it)
        }


        activity.binding.tvPacketTitle.text = goods.goodsName
        // flowIn starts as flowByte, or 0.0 when that is null, and the branches below may replace
        // it before it goes to showFlowView.
        var flowIn = goods.flowByte ?: 0.0
        var isYearPackage = false
        val buyTime = TimeUtils.millis2String(goods.createTime,TimeUtils.getDateTimeFormat())

        // For DISC goods, a non-empty accumulated list supplies the first entry's totalFlow. An
        // empty list resets flowIn to 0.0, and a null list keeps flowByte.
        if (goods.goodsType == "DISC") {
            goods.accumulatedFlowList?.let {
                flowIn = if (it.isNotEmpty()) {
                    goods.accumulatedFlowList!![0].totalFlow ?: 0.0
                } else {
                    0.0
                }
            }
            val goodsVoPeriodAmount: String? = activity.getGoodVoPeriodAmount(goods)
            isYearPackage = if (!TextUtils.isEmpty(goodsVoPeriodAmount)){
                // Only an amount of exactly 12 marks a year package. toInt throws on a non-numeric
                // amount.
                goodsVoPeriodAmount!!.toInt()==12
            }else{
                false
            }
        } else {
            goods.accumulatedFlowList?.let {
                flowIn = if(it.isNotEmpty()){
                    goods.accumulatedFlowList!![0].totalFlow ?: 0.0
                }else{
                    0.0
                }
            }
            // For non-DISC goods with no positive total, attrMap.flowSize is divided by 1048576
            // (1024 × 1024). For example, 2097152 gives 2.0, and a null flowSize gives 0.0.
            if (flowIn<=0){
                flowIn = (goods.attrMap?.flowSize?:0.0) / 1048576
            }
        }
        activity.binding.tvBuyTime.text = buyTime

        // 实际支付
        if(goods.payIntegral == true){
            activity.binding.tvActualAmountPaid?.let {
                // Points are truncated to an integer, and a null amountIntegral shows 0.
                val content = String.format(LanguageUtil.getSystemLocalToSupport(), activity.getString(R.string.ui_common_pay_points), (goods.amountIntegral?:0.0).toInt())
                it.text = content
            }

        }else{
            goods.price?.let { price ->
                activity.binding.tvActualAmountPaid?.let {
                    // The price is divided by 100 before formatting, and the user's currency code
                    // is put in front of it.
                    val formatPrice = PriceUtil.formatPrice(price / 100, user?.currencyType)
                    val content = String.format("${user?.currencyType} $formatPrice")
                    it.text = content
                }
            }
        }

        activity.binding.imgVip.visibility = if(goods.vip == true) View.VISIBLE else View.GONE
        // When the area is meant to be shown but iso2List is null, the row keeps its current
        // visibility and text.
        val isShowMccList = GoodsUtil.isShowMccList(goods.extendValVos)
        if (!isShowMccList){
            activity.binding.rlExpand.visibility = View.GONE
        }else{
            goods.iso2List?.let {
                // 异步查询国家列表
                val countryDes = scope.async {

                    // The builder is bound to tvExpandArea, and create() below writes the built
                    // spans into that view.
                    val builder = SpanUtils.with(activity.binding.tvExpandArea)

                    val countryRepository = CountryRepository()
                    // A list holding only "ALL" means global. Otherwise every "ALL" entry is
                    // dropped before the query, so a mixed list shows only the real codes.
                    if (it.size == 1 && "ALL" == it[0]) {
                        //全球
                        builder.append(Utils.getApp().getString(CommonR.string.ui_common_continent_all))
                    } else {
                        val countryBeanList =
                            countryRepository.queryCountryByIso2List(
                                RequestUtil.getLangType(),
                                it.filter { iso2 -> iso2 != "ALL" }
                            )
                        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== $countryBeanList")
                        // 按照洲排序
                        Collections.sort(
                            countryBeanList,
                            CountryByContinentComparator()
                        )
                        // 按照洲分列
                        val map = countryBeanList?.groupByTo(
                            LinkedHashMap()
                        ) { bean ->
                            bean.continent ?: Utils.getApp()
                                .getString(CommonR.string.ui_common_continent_other)
                        }
                        ULog.d("map = $map")

                        // continentRemark separates country names within a continent, and
                        // colonRemark follows each continent title.
                        val continentRemark =
                            Utils.getApp().getString(CommonR.string.ui_common_dawn_remark)
                        val colonRemark = Utils.getApp().getString(CommonR.string.ui_common_colon_remark)
                        // The counter only suppresses the line break before the first group. Each
                        // later continent starts a new line, which the multi-line check below
                        // relies on.
                        var globalCount = 1
                        map?.forEach { (continent, listMap) ->
                            if (globalCount != 1) {
                                builder.appendLine()
                            }
                            globalCount++
                            val tempStr = continent
                            // Groups keep the sorted order because the LinkedHashMap keeps
                            // first-seen order. Countries with a null continent fall under the
                            // "other" string, and that string is then passed to
                            // getContinentResString.
                            builder.append(
                                getContinentResString(tempStr)
                            ).setBold()
                            builder.append(" $colonRemark ")
                            // A separator follows every name except the last. For example, [A, B,
                            // C] becomes A, separator, B, separator, C.
                            listMap.forEachIndexed { index, countryBean ->
                                if (index < listMap.size - 1) {
                                    builder.append(countryBean.countryName)
                                    builder.append(continentRemark)
                                } else {
                                    builder.append(countryBean.countryName)
                                }
                            }
                        }
                    }
                    builder

                }.await()
                countryDes.create()
                // More than one continent always shows the expand button. A single line is
                // measured against areaMaxWidth, and a null width counts as 0, so any text with a
                // positive width shows the button.
                if (countryDes.toString().contains("\n")) {
                    // 多行
                    activity.binding.btnExpand.visibility = View.VISIBLE
                } else {
                    val checkWidth =
                        activity.binding.tvExpandArea.paint.measureText(activity.binding.tvExpandArea.text.toString())
                    ULog.d("checkWidth:" + checkWidth + ",areaMaxWidth:" + activity.areaMaxWidth.toString())
                    activity.binding.btnExpand.visibility = if (checkWidth > (activity.areaMaxWidth
                            ?: 0)
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }


            }
        }
        activity.binding.tvPacketStatus.text = activity.getPacketStatus(goods)
        // 剩余/总流量
        val resultPair = activity.viewModel.calculationFlow(goods)
        // 生效时间
        if (goods.effectiveTime != null){
            activity.binding.llEffectiveTime.visibility = View.VISIBLE
            activity.binding.tvEffectiveTime.text = TimeUtils.millis2String(
                goods.effectiveTime!!,
                TimeUtils.getDateTimeFormat()
            )
        }else{
            activity.binding.llEffectiveTime.visibility = View.GONE
        }
        // 过期时间
        if (goods.expiryTime != null){
            activity.binding.llExpiryTime.visibility = View.VISIBLE
            activity.binding.tvExpiryTime.text = TimeUtils.millis2String(
                goods.expiryTime!!,
                TimeUtils.getDateTimeFormat()
            )
        }else{
            activity.binding.llExpiryTime.visibility = View.GONE
        }

        // The pair holds the remaining flow first and the total second.
        val surplusFlow = resultPair.first
        val totalFlow = resultPair.second

        // The progress bar is filled only when both values and the formatted remaining flow are
        // non-null, and the values are truncated with toInt. The else branch leaves the bar's
        // visibility as it was.
        if (surplusFlow!=null&&totalFlow!=null){
            activity.binding.customPacketProcess?.visibility = View.VISIBLE
            val flowFormat = NumberFormatUtil.flowFormat(surplusFlow)
            if (flowFormat != null) {
                activity.binding.customPacketProcess?.run {
                    setText(surplusFlow.toInt(), totalFlow.toInt(), activity.getString(
                        R.string.ui_personal_trffic,
                        flowFormat,
                        ""
                    ).trim())
                }
            }
        }else{
            ULog.w("surplus Flow = $surplusFlow , total Flow = $totalFlow")
        }


        //生效周期
        if (!goods.period.isNullOrEmpty()){
            activity.binding.tvPacketTermValidity.text = GoodsUtil.getUnitFormatPeriod(goods.period,goods.periodUnit)
        }

        //流量迁移
        ULog.d("PacketDetailsActivity---流量迁移", "goodsType=${activity.goodsType}----->pkType=${activity.attrMap?.pkType}----->imei=${goods.imei}")
        // The migration entry is hidden for these six end states. Any other status, including
        // null, shows it.
        val isVisible = goods.status != "USE_END"
                && goods.status != "EXPIRE"
                && goods.status != "TRANSFER"
                && goods.status != "UNSUBSCRIBE"
                && goods.status != "INVALID"
                && goods.status != "EXCHANGE_POINTS"
        activity.binding.ctlFlowMigrate.visibility = if (isVisible) View.VISIBLE else View.GONE
        // 查询续订协议
        activity.viewModel.queryPayAgreement(goods.imei)

        // This receives the flow and year-package flag worked out above, so it must follow those
        // branches.
        activity.showFlowView(goods,isYearPackage,flowIn)
        // 判断是不是过期套餐
        if(activity.isExpiryPackage(goods)){
            // This runs after the progress bar may have been made visible above, so expired
            // packages always end with it hidden.
            activity.binding.customPacketProcess?.visibility = View.GONE
        }

        val showFlowSize = GoodsUtil.isShowFlowSize(goods.extendValVos)
        // The pre-calculation uses activity.relationId, which this class never sets, together with
        // the goodsType copied at the start.
        if (showFlowSize) {
            // 流量-积分预计算
             activity.viewModel.flowToPointsPreCal(activity.relationId,activity.goodsType)
        }

    }
}
