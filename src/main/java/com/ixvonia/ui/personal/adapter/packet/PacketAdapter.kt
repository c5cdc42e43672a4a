/*
 * Renders a list of GoodsData rows in which each row's itemType doubles as its RecyclerView view
 * type, so placeholder rows (empty list, network error, server error, other error), a trailing
 * footer and package rows all live in mData itself. setNewData swaps the list and counts usable
 * rows into mAvailableCount, which calculationPriority reads to pick each package's badge, while
 * setErrorData and setDeviceOnline store state and redraw every row. Package rows show remaining
 * traffic, a deadline text and a priority badge or button. Tapping the button confirms in a dialog
 * and then calls updateTopPackage on the view model as IPacket, and tapping a row opens
 * PacketDetailsActivity. The refresh buttons cast the view model to IPacket with a hard cast, so
 * it must implement IPacket or those clicks throw.
 */
package com.ixvonia.ui.personal.adapter.packet

import android.annotation.SuppressLint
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
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.FlowUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.device.base.detail.goods.DateUtil
import com.ixvonia.ui.personal.packet.IPacket
import com.ixvonia.ui.personal.packet.PacketDetailsActivity
import com.lanrotor.lansatra.R

/**
 * The imei value "default" acts as a marker for no specific device: every package badge becomes
 * NONE, the footer's expiry link is hidden when there is more than one tab, and the expiry page
 * receives an empty string in its place.
 */
open class PacketAdapter(
    val mContext: Context,
    var mData: MutableList<GoodsData>,
    val viewModel: BaseViewModel,
    val imei: String = "default"
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Written by setDeviceOnline, which also redraws every row.
     */
    var mOnLineData: Boolean? = null
    /**
     * Read only by convertFooter, together with the "default" imei, to decide whether to hide the
     * expiry link.
     */
    var mTabSize = 0
    /**
     * Recomputed by setNewData as the number of ENJOY and NORMAL rows; while it is 0,
     * calculationPriority returns NONE for every row.
     */
    var mAvailableCount = 0// 可用的套餐数
    /**
     * Set by setErrorData; convertServiceEmpty reads its error cause to print the server's
     * description and code.
     */
    var networkState: NetworkState? = null

    /**
     * Types not matched below, including all three package types, fall through to the package item
     * layout, so a new placeholder type needs its own branch here and in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView: BaseViewHolder = when (viewType) {
            ViewType.TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ui_common_package_empty_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_HTTP -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ui_common_http_error_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_SERVICE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ui_common_service_error_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_OTHER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ui_common_other_error_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_FOOTER -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_personal_packet_footer, parent, false
                )
                BaseViewHolder(inflate)
            }
            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_personal_item_packet, parent, false
                )
                BaseViewHolder(inflate)
            }
        }
        return itemView
    }

    /**
     * Placeholder and footer rows are entries of mData, so they are counted like packages.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The row is fetched before the dispatch, so even placeholder rows must exist as GoodsData
     * entries at their position.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val goodsData: GoodsData = mData[position]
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
                convertFooter(holder, goodsData, position)
            }
            else -> {
                convert(holder, goodsData, position)
            }
        }
    }

    /**
     * The buy button opens the home activity with home_page_item_position 3, which the home screen
     * receives as an extra.
     */
    private fun convertPackageEmpty(holder: BaseViewHolder) {
        val tv = holder.getView<TextView>(R.id.btn_buy_package)
        val tv_tip_desc = holder.getView<TextView>(R.id.tv_tip_desc)
        val tv_tip = holder.getView<TextView>(R.id.tv_tip)
        // The tip text, the button and the description are set explicitly on every bind rather
        // than left to the layout defaults.
        tv_tip.text = mContext.getText(R.string.ui_common_no_package)
        tv.visibility = View.VISIBLE
        tv_tip_desc.visibility = View.VISIBLE
        tv.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.getHomeActivity())
                .withInt("home_page_item_position", 3)
                .navigation()
        }
    }

    /**
     * Retry for the network-error placeholder simply asks the view model to reload.
     */
    private fun convertHttpEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        btnRefresh.setOnClickListener {
            (viewModel as IPacket).refresh()
        }
    }

    /**
     * Shows a "contact us" link styled in the accent colour without underline, followed by plain
     * "for support" text, plus a retry button and, when available, the server's error details.
     */
    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val tvCodeDesc = holder.getView<TextView>(R.id.tv_error_desc_n_code)
        val tvNetworkError = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val contactUs = app.getString(R.string.ui_common_contact_us)
        val forSupport = app.getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkError)
            .append(contactUs)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            })
            .append(forSupport)
            .create()
        btnRefresh.setOnClickListener {
            (viewModel as IPacket).refresh()
        }
        // Both null checks amount to networkState?.error?.cause; no text is written when any link
        // in that chain is null.
        val error = if (networkState != null) networkState?.error else null
        val cause = if (error != null) error.cause else null
        // Only a ServiceException fills the code text, as "desc(code)" with missing parts left
        // empty; for example desc "Busy" and code "500" give "Busy(500)", and a null code gives
        // "Busy()".
        if (cause is ServiceException) {
            val serviceException: ServiceException? =
                networkState?.error?.cause as ServiceException
            tvCodeDesc.text = "${serviceException?.resultDesc ?: ""}(${serviceException?.resultCode ?: ""})"
        }
    }


    /**
     * Same link and retry button as the server-error placeholder, but no error code is shown.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val tvNetworkError = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val contactUs = app.getString(R.string.ui_common_contact_us)
        val forSupport = app.getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkError)
            .append(contactUs)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            })
            .append(forSupport)
            .create()
        btnRefresh.setOnClickListener {
            (viewModel as IPacket).refresh()
        }
    }

    /**
     * Fills the trailing footer: an optional link to the expired-packages page and a "connect
     * online service" span that opens the online service.
     */
    private fun convertFooter(holder: BaseViewHolder, item: GoodsData, position: Int) {
        val tvConnectService = holder.getView<TextView>(R.id.tvConnectService)
        val prefix = app.getString(R.string.ui_personal_instructions_four)
        val suffix = app.getString(R.string.uservice_error_dialog_online)
        val tvExpPack: TextView = holder.getView(R.id.tv_expricy_pack)
        // The link is only ever hidden here, never made visible, so it keeps the layout's
        // visibility in every other case.
        if (imei == "default" && mTabSize > 1) {
            tvExpPack.visibility = View.GONE
        }
        // The expiry page receives the device imei, or an empty string when the adapter is not
        // tied to one device.
        tvExpPack.setOnClickListener {
            TheRouter.build(
                MyApplication.instance.routeManager.getExpiryPacketActivity()
            )
                .withString(
                    "device_imei",
                    if (imei == "default") "" else imei
                )
                .navigation()
        }
        // The clickable span draws in the accent colour with no underline, matching the error
        // placeholders.
        SpanUtils.with(tvConnectService)
            .append(prefix)
            .append(suffix)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            })
            .create()
    }

    /**
     * Binds a package row: flow text, title, deadline, priority badge, the row click, and a card
     * background chosen from the row's position.
     */
    private fun convert(holder: BaseViewHolder, item: GoodsData, position: Int) {
        ULog.i("PacketAdapter GoodsData , convert  item= $item")
        val vLine = holder.getView<View>(R.id.v_line)
        val vListLine = holder.getView<View>(R.id.listLine)
        val clContent = holder.getView<ConstraintLayout>(R.id.contentView)
        val tvPacketTitle = holder.getView<TextView>(R.id.tvPacketTitle)
        val tvResidualFlow = holder.getView<TextView>(R.id.tvResidualFlow)
        val tvDeadline = holder.getView<TextView>(R.id.tvDeadline)
        val tvBtnFirst = holder.getView<TextView>(R.id.tvBtnFirst)
        val tvPriority = holder.getView<TextView>(R.id.tvPriority)
        // INVISIBLE rather than GONE keeps the flow line's space, so rows with and without a flow
        // size keep the same height.
        if (GoodsUtil.isShowFlowSize(item.extendValVos)) {
            tvResidualFlow.visibility = View.VISIBLE
            tvResidualFlow.text = calculationFlow(item)
        } else {
            tvResidualFlow.visibility = View.INVISIBLE
        }
        // Becomes true only for a USING badge; the row click passes it to the detail page as
        // captured at bind time.
        var isUsing = false
        tvPacketTitle.text = item.goodsName
        // Invalid packages are greyed out, lose both priority controls and show a status label
        // instead of a deadline.
        if (getItemViewType(position) == ViewType.TYPE_PKG_INVALID) {
            tvPacketTitle.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_subtitle_normal)
            )
            tvResidualFlow.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_subtitle_normal)
            )
            tvDeadline.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_subtitle_normal)
            )
            tvBtnFirst.visibility = View.GONE
            tvPriority.visibility = View.GONE
            val status = item.status
            // Maps the server status string to a label; any status not listed gives an empty
            // deadline text.
            tvDeadline.text = when (status) {
                "TRANSFER" -> {
                    Utils.getApp().getString(R.string.ui_personal_transfer)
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
                "INVALID" -> {
                    Utils.getApp().getString(R.string.ui_personal_invalid)
                }
                else -> ""
            }
        } else if (getItemViewType(position) == ViewType.TYPE_PKG_ENJOY
            || getItemViewType(position) == ViewType.TYPE_PKG_NORMAL
        ) {
            tvPacketTitle.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_title_normal)
            )
            tvResidualFlow.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_content_normal)
            )
            calculationexpTime(item, tvDeadline)
            val priority = calculationPriority(item)
            ULog.d("position = $position ,type = ${getItemViewType(position)} Priority = $priority")
            // Without a specific device no badge or button is shown, whatever calculationPriority
            // returned.
            val priorityTmp = if (imei == "default") {
                PriorityType.NONE
            } else {
                priority
            }
            // NORMAL shows the "set as first" button only while connected; FIRST shows an accent
            // "already first" label; USING shows a blue "in use" label.
            when (priorityTmp) {
                PriorityType.NORMAL -> {
                    if (isConnectSuccess()) {
                        tvBtnFirst.visibility = View.VISIBLE
                        tvPriority.visibility = View.GONE
                    } else {
                        tvBtnFirst.visibility = View.GONE
                        tvPriority.visibility = View.GONE
                    }
                }
                PriorityType.FIRST -> {
                    tvBtnFirst.visibility = View.GONE
                    tvPriority.visibility = View.VISIBLE
                    tvPriority.setTextColor(
                        SkinManager.instance.getColor(R.color.colorAccent)
                    )
                    tvPriority.text = Utils.getApp().getString(R.string.ui_personal_already_first)
                }

                PriorityType.USING -> {
                    tvBtnFirst.visibility = View.GONE
                    tvPriority.visibility = View.VISIBLE
                    tvPriority.setTextColor(
                        SkinManager.instance.getColor(R.color.color_blue)
                    )
                    tvPriority.text = Utils.getApp().getString(R.string.ui_personal_in_using)
                    isUsing = true
                }
                PriorityType.NONE -> {
                    tvBtnFirst.visibility = View.GONE
                    tvPriority.visibility = View.GONE
                }
            }

            // The listener is attached for every ENJOY or NORMAL row, even when the button is
            // hidden.
            tvBtnFirst.setOnClickListener {
                TipDialog.builder(mContext)
                    .title(Utils.getApp().getString(R.string.tracker_prompt))
                    .content(
                        mContext.resources.getString(
                            R.string.ui_personal_priority_first_switch_tips, item.goodsName
                        )
                    )
                    .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_set))
                    .click { dialog, extra ->
                        val position = extra as Int
                        // The click extra is the string resource id of the chosen button, so only
                        // Set sends the request; the safe cast skips the request when the view
                        // model is not an IPacket, and the dialog closes either way.
                        if (position == R.string.ui_common_set) {
                            (viewModel as? IPacket)?.updateTopPackage(item.relationId,
                                item.goodsType,
                                success = {
                                    ULog.i("updateTopPackage success ,item = $item")
                                    app.getString(R.string.ui_common_set_successfully).showToast()
                                },
                                error = {
                                    ULog.i("updateTopPackage error ,item = $item")
                                    app.getString(R.string.ui_common_set_failed).showToast()
                                })
                        }
                        dialog.dismiss()
                    }.build().show()
            }
        }

        holder.itemView.setOnClickListener { //套餐详情
            // Every package field the detail screen needs is passed as a Bundle extra, including
            // the device imei and the in-use flag.
            Bundle().let {
                it.putString("personal_relation_id", item.relationId)
                it.putString("personal_goods_imei", imei)
                it.putBoolean("personal_goods_in_using", isUsing)
                it.putString("goods_code", item.goodsCode)
                it.putString("terminalType", item.terminalType)
                it.putString("buyTerminalType", item.attrMap?.buyTerminalType)
                it.putString("goods_name", item.goodsName)
                it.putString("goods_period", item.period)
                ActivityUtils.startActivity(it, PacketDetailsActivity::class.java)
            }
        }
        // The footer is assumed to be the last entry, so the last package sits at itemCount - 2;
        // with 3 packages plus footer, itemCount is 4, row 0 gets the top card, row 2 the bottom
        // card and row 1 a plain card colour.
        val isFirst = position == 0
        val isLast = position == itemCount - 2 // - Footer
        // A single package plus footer gives itemCount 2, so position 0 is both first and last and
        // gets the full rounded card; without a footer the last package is not seen as last and
        // keeps the middle look.
        if (isFirst && isLast) {
            vLine.visibility = View.GONE
            vListLine.visibility = View.VISIBLE
            clContent.background =
                SkinManager.instance.getDrawable(R.drawable.comm_card)
        } else if (isFirst) { // 第一个
            vLine.visibility = View.VISIBLE
            vListLine.visibility = View.GONE
            clContent.background =
                SkinManager.instance.getDrawable(R.drawable.comm_card_top)
        } else if (isLast) { // 最后一个
            vListLine.visibility = View.VISIBLE
            vLine.visibility = View.GONE
            clContent.background =
                SkinManager.instance.getDrawable(R.drawable.comm_card_bottom)
        } else {
            vLine.visibility = View.VISIBLE
            vListLine.visibility = View.GONE
            clContent.setBackgroundColor(
                SkinManager.instance.getColor(R.color.color_bg_card)
            )
        }
    }

    /**
     * Only NOT_ACTIVATED, IN_USING and VALID packages can get a badge, and only while
     * mAvailableCount is at least 1. A realUsing package is USING when connected and NONE
     * otherwise; any other one is FIRST when topFlag is "1" and NORMAL otherwise. Example: VALID,
     * realUsing false, topFlag "1", itemType NORMAL gives FIRST. Subclasses may override it.
     */
    open fun calculationPriority(item: GoodsData): Int {
        val isFirst =
            (ViewType.TYPE_PKG_ENJOY == item.itemType || ViewType.TYPE_PKG_NORMAL == item.itemType)
                    && item.topFlag == "1"
        val isOnline = isConnectSuccess()
        if (item.status == "NOT_ACTIVATED" /* 未激活 */
            || item.status == "IN_USING" /* 使用中 */
            || item.status == "VALID" /* 可用 */
        ) {
            return if (mAvailableCount >= 1) {
                if (item.realUsing) {
                    if (isOnline) {
                        PriorityType.USING
                    } else {
                        PriorityType.NONE
                    }
                } else {
                    if (isFirst) {
                        PriorityType.FIRST
                    } else {
                        PriorityType.NORMAL
                    }
                }
            } else {
                PriorityType.NONE
            }
        } else {
            return PriorityType.NONE
        }
    }


    /**
     * Returns true here, so unless a subclass overrides it, NORMAL rows always show the button and
     * realUsing rows always show USING.
     */
    open fun isConnectSuccess(): Boolean {
        return true
    }

    /**
     * DISC packages show total minus accumulated flow from the first accumulatedFlowList entry,
     * clamped at 0; for example total 1024 and accumulated 300 give 724, while accumulated 2000
     * gives 0. flowByte is used as the total only when the list is null. PKAG packages show
     * surplusFlowbyte, which must be non-null, and any other type gives an empty string.
     */
    private fun calculationFlow(item: GoodsData): String {
        var flowStr = ""
        if (item.goodsType == "DISC") {
            var exp = item.flowByte ?: 0.0
            item.accumulatedFlowList?.run {
                exp = if (this.isEmpty()) 0.0 else this[0].totalFlow ?: 0.0
            }
            var exp3 = 0.0
            item.accumulatedFlowList?.run {
                exp3 = if (this.isEmpty()) 0.0 else this[0].accumulatedFlow ?: 0.0
            }
            val flowSize: Double = if (exp > exp3) exp - exp3 else 0.0
            // The text is assigned inside the callback, which receives the two formatted parts
            // from FlowUtil.format, rounded to 2 decimals, and fills them into the high-speed
            // traffic string.
            FlowUtil.format(flowSize, 2) { first, second ->
                flowStr =
                    Utils.getApp().getString(R.string.ui_personal_trffic_high_speed, first, second)
            }
        } else if (item.goodsType == "PKAG") {
            FlowUtil.format(item.surplusFlowbyte!!, 2) { first, second ->
                flowStr =
                    Utils.getApp().getString(R.string.ui_personal_trffic_high_speed, first, second)
            }
        }
        return flowStr
    }

    /**
     * Chooses one of three deadline texts: time left until expiry when both the effective and
     * expiry times are positive; otherwise time left to activate when activeDeadline days are set;
     * otherwise an "unused" label.
     */
    private fun calculationexpTime(item: GoodsData, tvDeadline: TextView?) {
        val createTime = item.createTime
        val effectiveTime = item.effectiveTime
        val expiryTime = item.expiryTime
        val activeDeadline = item.activeDeadline
        ULog.i(
            "effectiveTime = $effectiveTime" +
                    " , expiryTime = $expiryTime" +
                    "  ,activeDeadline = $activeDeadline"
        )

        var useEndTime = 0L
        // A positive expiry time counts only when the effective time is also positive; otherwise
        // the activation rule below applies.
        if (effectiveTime != null && effectiveTime > 0 && expiryTime != null && expiryTime > 0) {
            useEndTime = expiryTime
        }

        if (useEndTime > 0) {  // 有到期时间
            val span = useEndTime - System.currentTimeMillis()
            tvDeadline?.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_content_normal)
            ) // 默认颜色
            // An expiry already passed shows no text rather than a negative period.
            if (span <= 0) { // 显示空
                tvDeadline?.text = ""
            } else {

                val period = DateUtil.convertDifference(span.toDouble())
                tvDeadline?.text =
                    Utils.getApp().getString(R.string.ui_personal_traffic_period_remaining, period)
            }
        } else if (activeDeadline != null && activeDeadline > 0) { // 没有生效时间, 但是有激活有效期
            // The day count is widened to Long before multiplying, so 30 days gives 2,592,000,000
            // ms, beyond the Int range, without overflow; the deadline is createTime plus that.
            val activeExpireTime = createTime + activeDeadline.toLong() * 24 * 60 * 60 * 1000 // 过期时间点
            var span = activeExpireTime - System.currentTimeMillis() // 到期时间点  - 当前时间
            // With 1 second or less remaining, the text is cleared and the row logged as invalid;
            // the colour is not touched in this case.
            if (span <= 1000L) { // 显示空
                ULog.i("calculation activeDeadline, span < 0 , order is INVALID , span = $span, orderData  = $item")
                tvDeadline?.text = ""
            } else {
                // 259,200,000 ms is 3 × 86,400,000, so three days or less shows red; for example
                // created one day ago with activeDeadline 3 leaves about 2 days, which is red.
                if (span <= 259200000L) { // 不超过 3 天
                    tvDeadline?.setTextColor(
                        SkinManager.instance.getColor(R.color.color_red) // 红色
                    )
                } else {
                    tvDeadline?.setTextColor(
                        SkinManager.instance.getColor(R.color.color_text_content_normal)
                    ) // 默认颜色
                }

                val period = DateUtil.convertDifference(span.toDouble())
                tvDeadline?.text = Utils.getApp()
                    .getString(R.string.ui_personal_traffic_please_use_in_time, period)
            }
        } else {
            // Packages with neither an end time nor an activation limit are labelled as unused, in
            // the normal colour.
            tvDeadline?.setTextColor(
                SkinManager.instance.getColor(R.color.color_text_content_normal)
            ) // 默认颜色
            tvDeadline?.text =
                Utils.getApp().getString(R.string.ui_personal_traffic_package_status_unused)
        }
    }

    /**
     * Stores the given list, or a new empty list for null, and recounts the ENJOY and NORMAL rows.
     * It sends no change notification, so the caller must refresh the adapter afterwards.
     */
    fun setNewData(data: MutableList<GoodsData>?) {
        mData = data ?: mutableListOf()
        var count = 0
        mData.forEach { it ->
            if (ViewType.TYPE_PKG_ENJOY == it.itemType
                || ViewType.TYPE_PKG_NORMAL == it.itemType
            ) {
                count++
            }
        }
        mAvailableCount = count
    }

    /**
     * Redraws every row so badges that depend on the connection are recomputed.
     */
    fun setDeviceOnline(online: Boolean?) {
        mOnLineData = online
        notifyDataSetChanged()
    }

    /**
     * Does not redraw; the new size applies the next time the footer is bound.
     */
    fun setTabSize(size: Int) {
        mTabSize = size
    }

    /**
     * Redraws every row so the server-error placeholder picks up the new cause.
     */
    fun setErrorData(networkState: NetworkState?) {
        this.networkState = networkState
        notifyDataSetChanged()
    }

    /**
     * The view type is the entry's itemType, so ViewType values must stay distinct from each
     * other.
     */
    override fun getItemViewType(position: Int): Int {
        return mData.get(position).itemType
    }

    // 移除尾部加载布局
    fun removeFooterView() {
        // Removes the last entry only when it is the footer, then notifies that single position.
        val size = mData.size - 1
        if (size >= 0 && getItemViewType(size) == ViewType.TYPE_FOOTER) {
            mData.removeAt(size)
            if (size != -1) {
                notifyItemRemoved(size)
            }
        }
    }

    // 添加尾部加载布局
    fun addFooterView() {
        // Appends a synthetic footer entry stamped with the current time unless one is already
        // last; for 3 rows, size is 2 and the insert is reported at 3. On an empty list the entry
        // is added but nothing is notified.
        val size = mData.size - 1
        if (size < 0 || getItemViewType(size) != ViewType.TYPE_FOOTER) {
            val time = System.currentTimeMillis()
            val footerGoodsData = GoodsData(createTime = time, itemType = ViewType.TYPE_FOOTER)
            mData.add(footerGoodsData)
            if (size != -1) {
                notifyItemInserted(size + 1)
            }
        }
    }

    // 是否存在Footer
    fun hasFooterView(): Boolean {
        // True only when the last entry's type is FOOTER; an empty list gives false.
        val size = mData.size - 1
        return size >= 0 && getItemViewType(size) == ViewType.TYPE_FOOTER
    }

    /**
     * These values act both as GoodsData.itemType and as view types: placeholders 0xfc to 0xff,
     * footer 0x100, packages 0x101 to 0x103.
     */
    object ViewType {
        const val TYPE_EMPTY = 0xfc //套餐为空布局的条目类型
        const val TYPE_HTTP = 0xfd
        const val TYPE_SERVICE = 0xfe //服务端错误布局条目类型
        const val TYPE_OTHER = 0xff
        const val TYPE_PKG_ENJOY = 0x101
        const val TYPE_PKG_INVALID = 0x103
        const val TYPE_FOOTER = 0x100// Footer Type
        const val TYPE_PKG_NORMAL = 0x102//正常类型

    }

    /**
     * Values returned by calculationPriority; they are only compared for equality, never ordered
     * by their numbers.
     */
    object PriorityType {
        const val NONE = 1003// 无设置
        const val NORMAL = 1002// 显示设置下一个优先
        const val FIRST = 1001// 显示已经是优先
        const val USING = 1000// 套餐使用中
    }
}
