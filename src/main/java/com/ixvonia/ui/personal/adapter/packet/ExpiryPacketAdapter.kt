/*
 * Shows a device's traffic packages in a RecyclerView, where each GoodsData row's itemType picks
 * its layout: an empty notice, one of three error placeholders, a footer, or a package card.
 * setNewData swaps the list and counts the usable (ENJOY or NORMAL) rows into mAvailableCount,
 * which calculationPriority reads to choose each card's badge or set-first button. setErrorData
 * and setDeviceOnline store state and redraw every row; setNewData does not notify, so a redraw
 * must follow it. Each package card shows remaining traffic, a deadline or invalid reason, and a
 * card shape based on whether neighbouring rows share its type.
 */
package com.ixvonia.ui.personal.adapter.packet

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.FlowUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.packet.ExpiryPacketViewModel
import com.ixvonia.ui.personal.packet.PacketDetailsActivity
import com.ixvonia.ui.personal.utils.TrafficUtils
import com.lanrotor.lansatra.R

/**
 * Open so subclasses can override calculationPriority and isConnectSuccess. imei defaults to
 * "default" and is passed unchanged to the expiry-packet route and the details bundle.
 */
open class ExpiryPacketAdapter(
    val mContext: Context,
    var mData: List<GoodsData>,
    val viewModel: BaseViewModel,
    val imei: String = "default"
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * getItemViewType returns each row's own itemType, so placeholder and footer rows are ordinary
     * GoodsData entries in mData whose itemType holds one of these values.
     */
    object ViewType {
        const val TYPE_EMPTY = 0xfc
        const val TYPE_HTTP = 0xfd
        const val TYPE_SERVICE = 0xfe
        const val TYPE_OTHER = 0xff
        const val TYPE_FOOTER = 0x100


        /**
         * ENJOY and NORMAL rows count as available in setNewData and get full colours and a
         * priority in convert; INVALID rows are greyed out and show a reason instead.
         */
        const val TYPE_PKG_ENJOY = 0x101
        const val TYPE_PKG_NORMAL = 0x102
        const val TYPE_PKG_INVALID = 0x103
    }

    /**
     * Return codes of calculationPriority; convert maps each one to a visibility and text for
     * tvBtnFirst and tvPriority.
     */
    object PriorityType {
        const val USING = 1000
        const val FIRST = 1001
        const val NORMAL = 1002
        const val NONE = 1003
    }

    var mOnLineData: Boolean? = null
    /**
     * Read only by convertServiceEmpty, which shows the desc and code when the error cause is a
     * ServiceException.
     */
    var networkState: NetworkState? = null
    /**
     * Recomputed by setNewData. When it is 0, calculationPriority returns NONE for every row.
     */
    var mAvailableCount = 0


    /**
     * Each type other than the five placeholder and footer ids falls to else, so all three package
     * types share the package item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            ViewType.TYPE_EMPTY -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_package_empty_layout, parent, false)
                )
                return holder
            }
            ViewType.TYPE_HTTP -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_http_error_layout, parent, false)
                )
                return holder
            }
            ViewType.TYPE_SERVICE -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_service_error_layout, parent, false)
                )
                return holder
            }
            ViewType.TYPE_OTHER -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_other_error_layout, parent, false)
                )
                return holder
            }
            ViewType.TYPE_FOOTER -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_personal_packet_footer, parent, false)
                )
                return holder
            }
            else -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_personal_item_packet, parent, false)
                )
                return holder
            }
        }

    }

    /**
     * Includes placeholder and footer rows, because they are entries in mData.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The item is read for every row, placeholders included, so mData must be non-empty even
        // when only an error row is shown.
        val item = mData[position]
        when (getItemViewType(position)) {
            ViewType.TYPE_EMPTY -> {
                convertPackageEmpty(holder)
            }
            ViewType.TYPE_HTTP -> {
                convertHttpEmpty(holder)
            }
            ViewType.TYPE_SERVICE -> {
                convertServiceEmpty(holder)
            }
            ViewType.TYPE_OTHER -> {
                convertOtherEmpty(holder)
            }
            ViewType.TYPE_FOOTER -> {
                convertFooter(holder, item, position)
            }
            else -> {
                convert(holder, item, position)
            }

        }
    }

    /**
     * Hides the buy button and description, leaving only the "no available packages" tip.
     */
    private fun convertPackageEmpty(holder: BaseViewHolder) {
        val btnBuyPackage =
            holder.getView(R.id.btn_buy_package) as TextView
        val tvTipDesc = holder.getView(R.id.tv_tip_desc) as TextView
        val tvTip = holder.getView(R.id.tv_tip) as TextView
        btnBuyPackage.visibility = View.GONE
        tvTipDesc.visibility = View.GONE
        /**
         * 无可用套餐
         * */
        tvTip.text = getApp().getText(R.string.ui_common_vpn_null_invalid_packages)
    }

    private fun convertHttpEmpty(holder: BaseViewHolder) {
        // The `as` cast throws ClassCastException when the click fires if viewModel is not an
        // ExpiryPacketViewModel; the same holds for the other refresh buttons.
        val btnRefresh = holder.getView(R.id.btnRefresh) as TextView?
        btnRefresh?.setOnClickListener {
            (viewModel as ExpiryPacketViewModel).refresh()
        }
    }

    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView(R.id.btnRefresh) as TextView?
        val tvErrorDescNCode =
            holder.getView(R.id.tv_error_desc_n_code) as TextView?
        val tvNetworkErrorTips = holder.getView(R.id.tvNetworkErrorTips) as TextView?

        val contact_us = getApp().getString(R.string.ui_common_contact_us)
        val for_support = getApp().getString(R.string.ui_common_for_support)
        // Builds "contact us" followed by "for support"; the click span is set after the
        // contact-us text and opens online service, drawn in the skin's accent colour without an
        // underline.
        SpanUtils.with(tvNetworkErrorTips)
            .append(contact_us)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            })
            .append(for_support)
            .create()

        btnRefresh?.setOnClickListener {
            (viewModel as ExpiryPacketViewModel).refresh()
        }

        // Only a ServiceException cause fills the code line. For example, desc "Busy" and code
        // "E1" give "Busy(E1)", and null parts become empty. Any other cause leaves whatever text
        // the recycled view already held.
        if (networkState?.error?.cause is ServiceException) {
            val exception = networkState?.error?.cause as ServiceException
            tvErrorDescNCode?.run {
                text = String.format(
                    "%s",
                    exception.resultDesc.orEmpty() + "(" +
                            exception.resultCode.orEmpty() + ")"
                )
            }
        }
    }

    /**
     * Same contact-us span and refresh button as the service-error row, without the error code
     * line.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {

        val btnRefresh = holder.getView(R.id.btnRefresh) as TextView?
        val tvNetworkErrorTips = holder.getView(R.id.tvNetworkErrorTips) as TextView?
        val contact_us = getApp().getString(R.string.ui_common_contact_us)
        val for_support = getApp().getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkErrorTips)
            .append(contact_us)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            })
            .append(for_support)
            .create()

        btnRefresh?.setOnClickListener {
            (viewModel as ExpiryPacketViewModel).refresh()
        }

    }

    private fun convertFooter(holder: BaseViewHolder, item: GoodsData, position: Int) {
        val tvConnectService = holder.getView(R.id.tvConnectService) as TextView?
        val tv1 = getApp().getString(R.string.ui_personal_instructions_four)
        val tv2 = getApp().getString(R.string.uservice_error_dialog_online)
        val mTvExpiricyPack = holder.getView(R.id.tv_expricy_pack) as TextView
        // Opens the expiry-packet screen through the route manager's path, passing the adapter's
        // imei as device_imei.
        mTvExpiricyPack.setOnClickListener {
            TheRouter.build(
                MyApplication.getInstance()
                    .routeManager.expiryPacketActivity
            ).withString("device_imei", imei).navigation()
        }
        // Both strings are appended before setClickSpan, and the click opens online service with
        // accent colour and no underline.
        SpanUtils.with(tvConnectService)
            .append(tv1).append(tv2)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            })
            .create()
    }


    private fun convert(holder: BaseViewHolder, item: GoodsData, position: Int) {
        ULog.i("PacketAdapter GoodsData , convert  item= $item")
        val vLine = holder.getView<View>(R.id.v_line)
        val listLine = holder.getView<View>(R.id.listLine)
        val contentView = holder.getView(R.id.contentView) as ConstraintLayout?
        val tvPacketTitle = holder.getView(R.id.tvPacketTitle) as TextView?
        val tvResidualFlow = holder.getView(R.id.tvResidualFlow) as TextView
        // Hidden before calculationFlow runs, so a recycled view shows traffic only when this item
        // produces text.
        tvResidualFlow.visibility = View.GONE
        val tvDeadline = holder.getView(R.id.tvDeadline) as TextView?
        val tvBtnFirst = holder.getView(R.id.tvBtnFirst) as TextView?
        val tvPriority = holder.getView(R.id.tvPriority) as TextView?

        calculationFlow(item, tvResidualFlow)

        tvPacketTitle?.run {
            text = item.goodsName
        }
        // Captured by the click listener below, and true only when the priority is USING.
        var isUsing = false

        // Each attribute set here is also set in the ENJOY/NORMAL branch (or by
        // calculationexpTime), so recycled holders switching types are fully restyled. Rows of any
        // other type that reach convert skip both branches.
        if (getItemViewType(position) == ViewType.TYPE_PKG_INVALID) {
            tvPacketTitle?.run {
                setTextColor(
                    SkinManager.getInstance()
                        .getColor(R.color.color_text_subtitle_normal)
                )
            }
            tvResidualFlow?.run {
                setTextColor(
                    SkinManager.getInstance()
                        .getColor(R.color.color_text_subtitle_normal)
                )
            }
            tvDeadline?.run {
                setTextColor(
                    SkinManager.getInstance()
                        .getColor(R.color.color_text_subtitle_normal)
                )
            }


            tvBtnFirst?.run {
                visibility = View.GONE
            }

            tvPriority?.run {
                visibility = View.GONE
            }

            tvDeadline?.run {
                // A TRANSFER unavailableType overrides status. An unrecognised status leaves the
                // deadline blank.
                text = if (item.unavailableType == "TRANSFER") {
                    Utils.getApp().getString(R.string.ui_personal_transfer)
                } else {
                    when (item.status) {
                        "INVALID" -> {
                            Utils.getApp().getString(R.string.ui_personal_invalid)
                        }
                        "UNSUBSCRIBE" -> {
                            Utils.getApp().getString(R.string.ui_personal_unsubscribed)
                        }
                        "EXCHANGE_POINTS" -> {
                            Utils.getApp().getString(R.string.ui_personal_status_exchange_to_points)
                        }
                        "USE_END" -> {
                            Utils.getApp().getString(R.string.ui_personal_use_end)
                        }
                        "EXPIRE" -> {
                            Utils.getApp().getString(R.string.ui_personal_expire)
                        }
                        "TRANSFER" -> {
                            Utils.getApp().getString(R.string.ui_personal_transfer)
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }

        } else if (getItemViewType(position) == ViewType.TYPE_PKG_ENJOY
            || getItemViewType(position) == ViewType.TYPE_PKG_NORMAL
        ) {

            tvPacketTitle?.run {
                setTextColor(SkinManager.getInstance().getColor(R.color.color_text_title_normal))
            }
            tvResidualFlow?.run {
                setTextColor(SkinManager.getInstance().getColor(R.color.color_text_title_normal))
            }

            // Sets the deadline text and colour for usable packages; INVALID rows set them in the
            // branch above instead.
            calculationexpTime(item, tvDeadline)

            val priority = calculationPriority(item)

            ULog.d("position = $position ,type = ${getItemViewType(position)} Priority = $priority")

            // FIRST shows an accent "already first" badge, USING shows a blue "in use" badge and
            // marks isUsing, NORMAL may offer the set-first button, and NONE hides both.
            when (priority) {
                PriorityType.FIRST -> {

                    tvBtnFirst?.run {
                        visibility = View.GONE
                    }
                    tvPriority?.run {
                        visibility = View.VISIBLE
                    }

                    tvPriority?.run {
                        setTextColor(Utils.getApp().resources.getColor(R.color.colorAccent))
                    }
                    tvPriority?.run {
                        text = Utils.getApp().getString(R.string.ui_personal_already_first)
                    }
                }
                PriorityType.USING -> {

                    tvBtnFirst?.run {
                        visibility = View.GONE
                    }
                    tvPriority?.run {
                        visibility = View.VISIBLE
                    }
                    tvPriority?.run {
                        setTextColor(Utils.getApp().resources.getColor(R.color.color_blue))
                    }
                    tvPriority?.run {
                        text = Utils.getApp().getString(R.string.ui_personal_in_using)
                    }
                    isUsing = true
                }
                PriorityType.NORMAL -> {
                    /**
                     * 设置为第一优先级
                     */
                    if (isConnectSuccess()) {
                        tvBtnFirst?.run {
                            visibility = View.VISIBLE
                        }
                        tvPriority?.run {
                            visibility = View.GONE
                        }
                    } else {
                        tvBtnFirst?.run {
                            visibility = View.GONE
                        }
                        tvPriority?.run {
                            visibility = View.GONE
                        }
                    }
                }
                PriorityType.NONE -> {
                    tvBtnFirst?.run {
                        visibility = View.GONE
                    }
                    tvPriority?.run {
                        visibility = View.GONE
                    }
                }
            }
        }

        // Opens PacketDetailsActivity with the relation id, imei, in-use flag, goods code, name
        // and period of this row.
        holder.itemView.setOnClickListener { v ->

            val bundle = Bundle()
            bundle.putString("personal_relation_id", item.relationId)
            bundle.putString("personal_goods_imei", imei)
            bundle.putBoolean("personal_goods_in_using", isUsing)
            bundle.putString("goods_code", item.goodsCode)
            bundle.putString("goods_name", item.goodsName)
            bundle.putString("goods_period", item.period)
            ActivityUtils.startActivity(bundle, PacketDetailsActivity::class.java)
        }

        // A row starts a group at position 0 or when the row above has a different type. For types
        // [NORMAL, NORMAL, INVALID], row 0 is first, row 1 is last, and row 2 is both.
        val firstInGroup = !(position != 0 && getItemViewType(position - 1) == getItemViewType(
            position
        ))
        val lastInGroup = !(position != getItemCount() - 1 && getItemViewType(position + 1) == getItemViewType(
            position
        ))
        // A single-row group gets the full rounded card and the bottom line, then returns so the
        // checks below do not overwrite it.
        if (firstInGroup && lastInGroup) {

            vLine?.run {
                visibility = View.GONE
            }
            listLine?.run {
                visibility = View.VISIBLE
            }
            contentView?.run {
                background = SkinManager.getInstance().getDrawable(R.drawable.comm_card)
            }
            return
        }

        // The top row gets the top-rounded card, the last row gets the bottom-rounded card with
        // the list line, and middle rows get a flat background colour.
        if (firstInGroup) {
            vLine?.run {
                visibility = View.VISIBLE
            }

            listLine?.run {
                visibility = View.GONE
            }

            contentView?.run {
                background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
            }
        } else if (lastInGroup) {
            listLine?.run {
                visibility = View.VISIBLE
            }

            vLine?.run {
                visibility = View.GONE
            }

            contentView?.run {
                background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_bottom)
            }
        } else {

            vLine?.run {
                visibility = View.VISIBLE
            }

            listLine?.run {
                visibility = View.GONE
            }

            contentView?.run {
                setBackgroundColor(
                    SkinManager.getInstance()
                        .getColor(R.color.color_bg_card)
                )
            }
        }
    }

    /**
     * Checks are ordered: status must be NOT_ACTIVATED, IN_USING or VALID; at least one available
     * row must exist; realUsing wins over topFlag. For example, a VALID NORMAL row with
     * mAvailableCount 3, realUsing false and topFlag "1" gives FIRST. With realUsing true it gives
     * USING, or NONE when disconnected. Status EXPIRE gives NONE.
     */
    open fun calculationPriority(item: GoodsData): Int {
        val isTop = (ViewType.TYPE_PKG_ENJOY == item.itemType
                || ViewType.TYPE_PKG_NORMAL == item.itemType)
                && (item.topFlag == "1")

        /**
         * 是否相对最优套餐
         */
        val relativelyOptimal = item.realUsing

        /**
         * 获取终端连接-断开 状态,连接成功才能切换,控制优先级提示按钮
         */
        val connectSuccess = isConnectSuccess()


        val isEffective = ((item.status == "NOT_ACTIVATED")
                || (item.status == "IN_USING") || (item.status == "VALID"))
        if (isEffective) {
            return if (mAvailableCount >= 1) {
                if (relativelyOptimal) {
                    /**
                     * 为当前最优套餐
                     */
                    if (connectSuccess) {
                        PriorityType.USING
                    } else {
                        PriorityType.NONE
                    }
                } else if (isTop) {
                    /**
                     * 为优先级套餐
                     */
                    PriorityType.FIRST
                } else {
                    PriorityType.NORMAL
                }
            } else {
                /**
                 * 可用套餐数量小于1个
                 */
                PriorityType.NONE
            }
        } else {
            /**
             * 非已激活、使用中、生效中 套餐
             */
            return PriorityType.NONE
        }
    }

    /**
     * Gates the USING badge and the set-first button. A subclass can override it to report the
     * real connection state.
     */
    open fun isConnectSuccess() = true

    /**
     * Fills tvResidualFlow for DISC and PKAG goods. For other goodsType values, residual stays
     * empty and the view stays hidden.
     */
    private fun calculationFlow(item: GoodsData, tvResidualFlow: TextView) {
        var residual = ""
        if (item.goodsType == "DISC") {
            val accumulatedFlowList = item.accumulatedFlowList
            // A non-null accumulatedFlowList replaces flowByte: its first entry's totalFlow is
            // used, and an empty list gives 0.
            var totalFlow = item.flowByte ?: 0.0 // 总流量
            if (accumulatedFlowList != null) {
                totalFlow = if (accumulatedFlowList.isNotEmpty()) {
                    accumulatedFlowList[0].totalFlow ?: 0.0
                } else {
                    0.0
                }
            }

            // A non-positive total falls back to attrMap.flowSize divided by 1,048,576, or 0 when
            // absent.
            if (totalFlow <= 0) {
                totalFlow = item.attrMap?.flowSize?.div(1024 * 1024) ?: 0.0
            }

            val currentOffset = if (accumulatedFlowList != null) {
                (if (accumulatedFlowList.isNotEmpty()) {
                    accumulatedFlowList[0].accumulatedFlow
                } else {
                    0.0
                }) ?: 0.0
            } else {
                0.0
            } // 已用流量

            // Nothing is shown when either value is exactly zero. For example, total 1024 and used
            // 256 give 768; used 2048 with total 1024 gives 0.
            if (totalFlow == 0.0 || currentOffset == 0.0) {
                tvResidualFlow.visibility = View.GONE
                return
            }

            var residualFlowByte: Double
            if (totalFlow > currentOffset) {
                residualFlowByte = totalFlow - currentOffset
            } else {
                // 已用流量不小于总流量
                residualFlowByte = 0.0
            }
            // The remainder is formatted to 2 decimals, and its value and unit fill the high-speed
            // traffic string.
            FlowUtil.format(residualFlowByte, 2) { data, compact ->
                residual = Utils.getApp().getString(R.string.ui_personal_trffic_high_speed, data, compact)
            }
        } else if (item.goodsType == "PKAG") {
            // PKAG goods show surplusFlowbyte directly; a null or zero value keeps the view
            // hidden.
            if (item.surplusFlowbyte == null || item.surplusFlowbyte == 0.0) {
                tvResidualFlow.visibility = View.GONE
                return
            }
            val totalFlow = item.surplusFlowbyte!! // 剩余流量
            FlowUtil.format(totalFlow, 2) { data, compact ->
                residual = Utils.getApp().getString(R.string.ui_personal_trffic_high_speed, data, compact)
            }
        }
        tvResidualFlow.text = residual
        // Only non-empty text reveals the view, matching the GONE set in convert.
        if (residual.isNotEmpty()) {
            tvResidualFlow.visibility = View.VISIBLE
        }
    }

    /**
     * 依据服务器返回的时间估算当前时间到到期时间的剩余时长
     */
    private fun calculationexpTime(item: GoodsData, tvDeadline: TextView?) {
        // An expiry countdown needs both effectiveTime and expiryTime to be positive. Otherwise a
        // positive activeDeadline gives an activation countdown, and failing both, the "unused"
        // status text is shown.
        val createTime = item.createTime
        val effectiveTime: Long? = item.effectiveTime
        val expiryTime: Long? = item.expiryTime
        val activeDeadline: Int? = item.activeDeadline

        ULog.i("effectiveTime = $effectiveTime , expiryTime = $expiryTime  ,activeDeadline = $activeDeadline")
        val endTime =
            if ((effectiveTime != null && effectiveTime > 0) && (expiryTime != null && expiryTime > 0)) expiryTime else 0L

        if (endTime > 0) {
            // Milliseconds left until expiryTime. A value at or below zero blanks the text instead
            // of showing a negative duration.
            val span = endTime - System.currentTimeMillis() // 距离生效结束时间

            tvDeadline?.run {
                setTextColor(
                    SkinManager.getInstance()
                        .getColor(R.color.color_text_black_2)
                )
            }

            if (span <= 0) {
                tvDeadline?.run {
                    text = ""
                }
            } else {
                val duration = TrafficUtils.calculationTimeSpanByNow(span)
                tvDeadline?.run {
                    text = Utils.getApp().getString(
                        R.string.ui_personal_traffic_period_remaining,
                        duration
                    )
                }
            }
        } else if (activeDeadline != null && activeDeadline > 0) {
            // activeDeadline counts days from createTime. For example, 7 adds 7 × 86,400,000 =
            // 604,800,000 ms before subtracting the current time.
            val span =
                createTime + (activeDeadline * (24 * 60 * 60 * 1000L)) - System.currentTimeMillis() // 距离激活过期截止时间
            // Less than one second left is treated as past the activation deadline, and the text
            // is blanked.
            if (span <= 1000) {
                ULog.i("calculation activeDeadline, span < 0 , order is INVALID , span = " + span
                        + ", orderData  = $item")
                tvDeadline?.run {
                    text = ""
                }
            } else {
                tvDeadline?.run {
                    // An upcoming activation deadline is shown in red, unlike the black text of
                    // the other two cases.
                    setTextColor(SkinManager.getInstance().getColor(R.color.color_red))
                }
                val duration = TrafficUtils.calculationTimeSpanByNow(span)
                tvDeadline?.run {
                    text = Utils.getApp().getString(
                        R.string.ui_personal_traffic_please_use_in_time,
                        duration
                    )
                }
            }
        } else {
            // Reached when there are no valid effective/expiry times and no activation deadline.
            tvDeadline?.run {
                setTextColor(
                    SkinManager.getInstance()
                        .getColor(R.color.color_text_black_2)
                )
            }
            tvDeadline?.run {
                text = Utils.getApp().getString(
                    R.string.ui_personal_traffic_package_status,
                    Utils.getApp().getString(R.string.ui_personal_traffic_package_status_unused)
                )
            }
        }
    }

    /**
     * The type comes from the data, so a row's layout and binding path depend only on its
     * itemType.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType
    }

    /**
     * 设置数据
     */
    fun setNewData(data: List<GoodsData>?) {
        // Null becomes an empty list. No notify is called here, so the caller must trigger a
        // redraw, for example through setErrorData or setDeviceOnline.
        var d = data ?: ArrayList()
        mData = d

        var count = 0
        // Counts only ENJOY and NORMAL rows. For example, [ENJOY, NORMAL, INVALID, FOOTER] gives
        // 2.
        d.forEach {
            count += if (ViewType.TYPE_PKG_ENJOY == it.itemType
                || ViewType.TYPE_PKG_NORMAL == it.itemType
            ) 1 else 0
        }
        mAvailableCount = count
    }

    public fun setDeviceOnline(online: Boolean?) {
        // Stored and then every row is rebound.
        mOnLineData = online
        notifyDataSetChanged()
    }

    public fun setErrorData(networkState: NetworkState?) {
        // Stored for convertServiceEmpty, then every row is rebound so an error row picks up the
        // new cause.
        this.networkState = networkState
        notifyDataSetChanged()
    }

}
