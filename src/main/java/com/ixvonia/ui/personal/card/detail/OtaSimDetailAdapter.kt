/*
 * Binds a list of SIM goods into RecyclerView rows, each either an empty-state row or a product
 * card. The caller fills data and sets otaSimInfo. Each entry's viewType picks the layout in
 * onCreateViewHolder, and onBindViewHolder sends it to convertEmpty or convert. convert works out
 * the price texts from the SalesBean's VIP, discount and auto-renew fields, rebuilds the tag row,
 * and sets a click that opens goods detail with otaSimInfo attached.
 */
package com.ixvonia.ui.personal.card.detail

import android.content.Context
import android.graphics.Paint
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.PriceUtil
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.personal.card.detail.bean.OtaSimGoodsBean
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.view.TagView

import kotlin.math.min

class OtaSimDetailAdapter(val mContext: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        const val TYPE_NET = 1
        const val TYPE_SALES = 2
        const val TYPE_NO_DATA = 3
    }

    /**
     * Sent as the "sim_iccid" extra when a card is clicked, and may still be null then.
     */
    var otaSimInfo: OtaSimBean ?= null
    /**
     * Backing list owned by the caller, and each entry's viewType decides its row kind; after
     * changing it, call the usual RecyclerView notify methods.
     */
    val data: ArrayList<OtaSimGoodsBean> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any viewType other than ViewType.TYPE_EMPTY gets a GoodsViewHolder, and convert's cast
        // depends on that.
        return if (viewType == ViewType.TYPE_EMPTY) {
            BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_view_ota_sim_card_empty_list, parent, false))
        } else GoodsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_view_ota_sim_detail_item, parent, false))

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val otaSimGoodsBean = data[position]
        if (getItemViewType(position) == ViewType.TYPE_EMPTY) {
            // 空数据状态的套餐
            convertEmpty(holder)
        } else {
            convert(holder, otaSimGoodsBean.data, position)
        }
    }

    inner class GoodsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var tvGoodsName: TextView = itemView.findViewById<View>(R.id.tv_goods_name) as TextView
        var tagView: TagView = itemView.findViewById<View>(R.id.tagView) as TagView
        var rlContent: RelativeLayout = itemView.findViewById(R.id.rl_content)
        var tvOriginalPrice: TextView= itemView.findViewById(R.id.tv_original_price)
        var tvPrice: TextView= itemView.findViewById(R.id.tv_price)
        var tvVipPrice: TextView= itemView.findViewById(R.id.tv_vip_price)
        var flVipPrice: FrameLayout= itemView.findViewById(R.id.fl_vip_price)
    }

    /**
     * bean is the entry's data field, expected to be a SalesBean that is also Parcelable (it is
     * cast to both), or null.
     */
    private fun convert(holder: BaseViewHolder, bean: Any?, position: Int) {
        ULog.i("SalesBean convert  bean = $bean  position= $position")
        val viewHolder = holder as GoodsViewHolder

        // Holders are recycled, so a null bean hides the card and removes any click listener left
        // from an earlier binding.
        if (bean == null) {
            viewHolder.tvGoodsName.visibility = View.GONE
            viewHolder.tagView.visibility = View.GONE
            viewHolder.rlContent.visibility = View.GONE
            viewHolder.itemView.setOnClickListener(null)
            return
        }

        val salesBean = bean as SalesBean?
        viewHolder.tvGoodsName.visibility = View.VISIBLE
        viewHolder.rlContent.visibility = View.VISIBLE
        // One params object is shared by every tag view added to this item, and its margins are
        // raw pixels, not dp.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 10
        params.leftMargin = 5
        params.rightMargin = 5

        val textView = viewHolder.tvGoodsName
        // Changes the TextView's own paint to fill-and-stroke, which thickens the name text. The
        // paint survives recycling, but it is set again on every bind.
        val paint = textView.paint
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1.2f
        textView.text = salesBean?.goodsName




        //--------------根据数据显示价格UI start-----------------------

        //商品本身的原价
        val originalPrice = "${salesBean?.currencyType} ${
            PriceUtil.formatPrice(
                ((salesBean?.goodsPrice ?: 0).toDouble()) / 100,
                salesBean?.currencyType
            )
        }"
        //商品的 VIP 价格
        val vipPrice = if (salesBean?.discountPrice != null) "${salesBean.currencyType} ${
            PriceUtil.formatPrice(
                (salesBean.discountPrice?.toDouble())?.div(100) ?: 0.0,
                salesBean.currencyType
            )}" else null
        //是否 VIP
        val isVip = salesBean?.vipAct == "1"
        //是否已开通代扣
        val isOpenDeduction = salesBean?.payAgreeFlag == "1" && salesBean.deductionInfo?.autoRenewActCode != null

        //续费首月价格(仅开通代扣的用户可见)
        val autoRenewPrice =
            if (isOpenDeduction) (salesBean?.deductionInfo?.autoRenewFirstPrice ?: 0.0) else 0.0
        //用户应付；如果代扣金额大于VIP金额则显示VIP金额
        var price = if (isVip) {
            // A VIP sees the original price in the main slot, and the VIP price goes to the
            // separate frame further down.
            originalPrice
        } else if(isOpenDeduction && autoRenewPrice>0) {
            // With a positive discount the lower of the two is shown: autoRenewPrice 800 and
            // discountPrice 1200 give min 800, passed to formatPrice as 8.0.
            if ((salesBean?.discountPrice?.toDouble() ?: 0.0) > 0) {
                "${salesBean?.currencyType} ${
                    PriceUtil.formatPrice(
                        min(autoRenewPrice, salesBean?.discountPrice ?: 0.0) / 100,
                        salesBean?.currencyType
                    )
                }"
            } else {
                "${salesBean?.currencyType} ${
                    PriceUtil.formatPrice(
                        (autoRenewPrice) / 100,
                        salesBean?.currencyType
                    )
                }"
            }
        } else {
            // A non-VIP without a usable auto-renew price sees the discount price if one exists,
            // else the original, for example goodsPrice 1999 formatted from 19.99.
            vipPrice?:originalPrice
        }

        val textViewOrigin = viewHolder.tvOriginalPrice
        // Strike-through is added to the existing paint flags, which are kept.
        textViewOrigin.paint.flags = textViewOrigin.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        if (isVip) {
            //用户是VIP状态下原价UI
            textViewOrigin.visibility = View.GONE
        } else if (isOpenDeduction) {
            //用户是已开通代扣功能下原价UI
            //首月只要大于0就显示
            if (autoRenewPrice > 0) {
                // For auto-renew users the original price is shown whenever the first-month price
                // is positive, even if it matches price.
                textViewOrigin.visibility = View.VISIBLE
                textViewOrigin.text = originalPrice
            } else {
                 textViewOrigin.visibility = View.GONE
            }
        } else {
            //用户是非VIP用户下原价UI
            if(vipPrice==null || originalPrice == price){
                //没有VIP价或 与当前价一致 则隐藏 ORIGIN_PRICE
                textViewOrigin.visibility = View.GONE
            }else{
                // Shown only when a separate discount price exists and its text differs from the
                // original price text.
                textViewOrigin.visibility = View.VISIBLE
                textViewOrigin.text = originalPrice
            }
        }

        //如果包含ORIGIN_PRICE，则需要通过适配器在PRICE后加入升价标志
        if (viewHolder.tvOriginalPrice.visibility == View.VISIBLE) {
            // The visibility just set acts as the flag: when it is visible, price is followed by
            // the ui_common_price_rise string at 10sp.
            SpanUtils.with(viewHolder.tvPrice)
                .append(price)
                .append(mContext.getString(R.string.ui_common_price_rise))
                .setFontSize(10, true) // 设置字号 sp 单位
                .create()
        } else {
            //如果不包含ORIGIN_PRICE，则直接展示
            viewHolder.tvPrice.text = price
        }



        //最后再隐藏
        viewHolder.tvOriginalPrice.visibility = View.GONE
        // VIP price has its own frame, and it appears only for VIPs who also have a discountPrice.
        viewHolder.flVipPrice.visibility = if (isVip && vipPrice!=null) View.VISIBLE else View.GONE
        if (isVip && vipPrice!=null) {
            viewHolder.tvVipPrice.text = vipPrice
        }
        //--------------根据数据显示价格UI end-----------------------

        viewHolder.tagView.removeAllViews()
        // Tracks whether any new-style tag was added, so the legacy source below is used only as a
        // fallback.
        var addActTags = false

        // 添加活动标签（新样式：SalesBean.actTags）
        salesBean?.actTags?.asSequence()
            ?.filter { it.value.isNotEmpty() }
            ?.associate { it.key to it.value }
            ?.values?.forEach { tag ->
                addYellowTag(holder, tag, params)
                addActTags = true
            }

        // 兼容旧样式：SalesBean.extendValVos
        if (!addActTags) {
            // Only extend values whose attrCode is "detailRemark" give tags, one per entry in
            // attrValueList; addYellowTag skips null or empty names.
            salesBean?.extendValVos?.forEach { extendVal ->
                if (extendVal.attrCode == "detailRemark") {
                    extendVal.attrValueList?.forEach { tag ->
                        addYellowTag(holder, tag, params)
                    }
                }
            }
        }

        // PKAG goods get a validity string. Other goods get a flow-period string only when
        // GoodsUtil.isShowFlowSize accepts their extend values, and otherwise no grey tag.
        val validityTag =
            if (salesBean?.goodsType == "PKAG") {
                GoodsUtil.getValidityString(salesBean)
            } else if (GoodsUtil.isShowFlowSize(salesBean?.extendValVos)) {
                GoodsUtil.getFlowPeriodUnit(salesBean)
            } else {
                null
            }

        // Grey tag added after the orange ones, so it ends up last in the TagView.
        if (!validityTag.isNullOrEmpty()) {
            val tv = TextView(holder.itemView.context)
            tv.text = validityTag
            tv.textSize = 10f
            tv.setSingleLine()
            tv.ellipsize = TextUtils.TruncateAt.valueOf("END")
            tv.setTextColor(SkinManager.instance.getColor(R.color.color_text_tag_normal))
            tv.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_gray)
            tv.setPadding(15, 5, 15, 5)
            viewHolder.tagView.addView(tv, params)
        }
        // Hidden when neither source added a child, since removeAllViews cleared the earlier
        // binding's tags.
        viewHolder.tagView.visibility = if (viewHolder.tagView.childCount > 0) View.VISIBLE else View.GONE

        // The closure captures this binding's bean, so a recycled holder always opens the goods it
        // was last bound to.
        holder.itemView.setOnClickListener { view ->
            ARouter.getInstance()
                .build(MyApplication.instance.routeManager.goodsDetailActivity)
                .withParcelable("sales", bean as Parcelable)
                .withParcelable("sim_iccid", otaSimInfo)
                .withBoolean("is_support_skin", false)
                .withString("view_referrer", "OtaSimDetail")
                .navigation()
            // Reports the click to Sensors Data by hand, because a lambda listener is not tracked
            // by its automatic click capture.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun convertEmpty(holder: BaseViewHolder) {
        // The empty-state button opens the shared scan screen with scan_type "OTA_SIM".
        holder.getView<TextView>(R.id.btn_add_ota_sim).setOnClickListener { view ->
            ARouter.getInstance()
                .build(MyApplication.instance.myRouteManager.commonScanActivity)
                .withString("scan_type", "OTA_SIM")
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Orange tag for one activity label, and a null or empty name adds nothing.
     */
    private fun addYellowTag(holder: GoodsViewHolder, name: String?, lp: ViewGroup.MarginLayoutParams) {
        if (!name.isNullOrEmpty()) {
            val tv = TextView(holder.itemView.context)
            tv.text = name
            tv.textSize = 10f
            tv.setSingleLine()
            tv.ellipsize = TextUtils.TruncateAt.valueOf("END")
            tv.setTextColor(SkinManager.instance.getColor(R.color.color_text_white_1))
            tv.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.comm_bg_tag_orange)
            tv.setPadding(15, 5, 15, 5)
            holder.tagView.addView(tv, lp)
        }
    }

    /**
     * These values are matched against each data entry's viewType: 0 chooses the empty layout, and
     * every other value chooses the goods card.
     */
    object ViewType{
        const val TYPE_NORMAL = 1
        const val TYPE_EMPTY = 0
    }
}
