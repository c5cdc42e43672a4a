/*
 * A RecyclerView adapter that shows SIM package rows, a footer button, and empty or error
 * placeholders, all from one list of OtaSimMyPkgBean. Each bean carries its own viewType.
 * getItemViewType reads it, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * sends the row to one of the convert methods. The adapter holds mData, networkState and
 * mOnLineData as shared state. setErrorData and setDeviceOnline rebind every row, while setNewData
 * only swaps the list. Refresh buttons on error rows cast viewModel to OtaSimPacketListViewModel,
 * so that type is required whenever an error row can appear.
 */
package com.ixvonia.ui.personal.card.pkg

import com.ixvonia.ui.personal.card.pkg.model.OtaSimPacketListViewModel
import android.content.Context
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.skin.SkinManager

/**
 * imei is passed to the expired-package screen from the footer and falls back to "default" when
 * the caller gives none.
 */
open class SimExpiryPacketListAdapter constructor(
    val mContext: Context,
    var mData: List<OtaSimMyPkgBean>,
    val viewModel: BaseViewModel,
    val imei:String = "default"
) :
    RecyclerView.Adapter<BaseViewHolder>() {
    object PriorityType {
        const val USING = 1000 //正在使用中
        const val FIRST = 1001 //即将过期
        const val NORMAL = 1002//其他有效套餐
        const val NONE = 1003 //其他套餐
    }

    //显示的数据ViewType
    object ViewType {
        /**
         * TYPE_PKG_ENJOY and TYPE_PKG_INVALID have no branch of their own in onCreateViewHolder or
         * onBindViewHolder, so they fall to else and render exactly like TYPE_PKG_NORMAL.
         */
        const val TYPE_PKG_NORMAL: Int = 258 //普通的套餐(有效)
        const val TYPE_PKG_ENJOY: Int = 257  //限时免流套餐
        const val TYPE_PKG_INVALID: Int = 259  //无效的套餐
        const val TYPE_EMPTY: Int = 252 //空数据
        const val TYPE_HTTP: Int = 253 //http请求错误
        const val TYPE_SERVICE: Int = 254//业务请求错误
        const val TYPE_OTHER: Int = 255//未知错误类型
        const val TYPE_FOOTER: Int = 256//footer
    }

    /**
     * Holds the value given to setDeviceOnline.
     */
    var mOnLineData: Boolean? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.TYPE_PKG_NORMAL -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_personal_item_hybrid_sim_packet, parent, false)
                )
            }
            ViewType.TYPE_FOOTER -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_personal_sim_packet_footer, parent, false)
                )
            }

            ViewType.TYPE_EMPTY -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_package_empty_layout, parent, false)
                )
            }

            ViewType.TYPE_HTTP -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_http_error_layout, parent, false)
                )
            }
            ViewType.TYPE_SERVICE -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_service_error_layout, parent, false)
                )
            }
            ViewType.TYPE_OTHER -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_common_other_error_layout, parent, false)
                )
            }
            else -> {
                // Any view type not listed above, including the enjoy and invalid package types,
                // gets the package card layout.
                BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ui_personal_item_hybrid_sim_packet, parent, false)
                )
            }
        }
    }

    /**
     * Every row, including the footer and placeholder rows, is an entry in mData, so the count is
     * simply the list size.
     */
    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The item is fetched before the view type is checked, so every position must have a bean,
        // even for empty and error rows that ignore it.
        val item: OtaSimMyPkgBean = mData[position]
        when (this.getItemViewType(position)) {
            ViewType.TYPE_PKG_NORMAL -> {
                convert(holder, item, position)
            }

            ViewType.TYPE_FOOTER -> {
                convertFooter(holder,item, position)
            }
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
            else -> {
                convert(holder, item, position)
            }
        }
    }


    /**
     * 一直有的状态
     */
    private fun convertPackageEmpty(holder: BaseViewHolder) {
        // The empty-state layout is shared, so the buy button and tip description are hidden here
        // and only the no-packages message stays visible.
        val btnRefresh: TextView = holder.getView<TextView>(R.id.btn_buy_package)
        val tvTipsDesc: TextView = holder.getView<TextView>(R.id.tv_tip_desc)
        val tvTipsName: TextView = holder.getView<TextView>(R.id.tv_tip)
        btnRefresh.visibility = View.GONE //已激活-去购买
        tvTipsDesc.visibility = View.GONE//已激活-tip描述
        tvTipsName.text = getApp().getText(R.string.ui_common_vpn_null_invalid_packages)
    }

    /**
     * 一直有的状态
     */
    private fun convertHttpEmpty(holder: BaseViewHolder) {
        // The HTTP error row binds only its retry button, which asks the list view model to
        // reload.
        val btnRefresh: TextView = holder.getView(R.id.btnRefresh)
        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }

    /**
     * 业务错误状态
     */
    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh: TextView = holder.getView(R.id.btnRefresh)
        // The error code view is nullable, so a layout without it skips the description and code
        // text without failing.
        val errorDecNCodeView: TextView? = holder.getView(R.id.tv_error_desc_n_code)
        val tvNetworkErrorTips = holder.getView(R.id.tvNetworkErrorTips) as TextView
        val string1 = getApp().getString(R.string.ui_common_contact_us)
        val string2 = getApp().getString(R.string.ui_common_for_support)
        // Builds the tip as the contact-us string, which carries a click span, followed by the
        // for-support string.
        SpanUtils.with(tvNetworkErrorTips)
            .append(string1)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            })
            .append(string2)
            .create()
        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
        // The description and code come from the adapter-level networkState, not from the bound
        // item, so setErrorData must be called for them to appear. For example, resultDesc
        // "Timeout" with resultCode "E1" shows "Timeout(E1)", and if both are null the text is
        // "()".
        if (networkState?.error?.cause is ServiceException) {
            val serviceException: ServiceException = networkState?.error?.cause as ServiceException
            errorDecNCodeView?.let {
                val format =
                    String.format(
                        "%s", "${serviceException.resultDesc ?: ""}(${serviceException.resultCode ?: ""})")
                it.text = format
            }
        }
    }

    /**
     * 一直有的状态
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        // Same as the service error row, but with no error code line.
        val btnRefresh: TextView = holder.getView(R.id.btnRefresh)
        val tvNetworkErrorTips = holder.getView(R.id.tvNetworkErrorTips) as TextView
        val string1 = getApp().getString(R.string.ui_common_contact_us)
        val string2 = getApp().getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkErrorTips)
            .append(string1)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            })
            .append(string2)
            .create()
        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }

    /**
     * The item and position are not used. The footer only wires its button.
     */
    private fun convertFooter(holder: BaseViewHolder,item: OtaSimMyPkgBean,position : Int) {
        val openPkgBtn: TextView = holder.getView(R.id.tv_expricy_pack)
        openPkgBtn.setOnClickListener {
            val routeManager = MyApplication.getInstance().routeManager
            // The destination route comes from the application's route manager, and the adapter's
            // imei travels under the key "device_imei".
            ARouter.getInstance().build(routeManager.otaSimExpiryPaketListActivity)
                .withString("device_imei", imei)
                .navigation()
        }
    }

    /**
     * Every package row is drawn in the hint color, with the state and SIM status labels hidden.
     * Only the title, the deadline, the divider and the card shape change from row to row.
     */
    private fun convert(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        ULog.i("PacketAdapter OtaSimMyPkgBean , convert  item= $item")

        val view: View = holder.getView(R.id.v_line)
        val line = holder.getView<View>(R.id.listLine)
        val cl_paket: ConstraintLayout = holder.getView<ConstraintLayout>(R.id.contentView)
        val tvPackTitle: TextView = holder.getView<TextView>(R.id.tvPacketTitle)
        val tvState: TextView = holder.getView<TextView>(R.id.tvState)
        val tvPackageDeadline: TextView = holder.getView<TextView>(R.id.tvDeadline)
        val tvSimStatus: TextView = holder.getView<TextView>(R.id.tv_sim_status)//sim卡的状态

        // A null salesData leaves the title null and clears the deadline text through the run
        // branch below.
        tvPackTitle.text = item.salesData?.goodsName
        tvPackTitle.let {
            it.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
        }
        tvState.let {
            // This text is set but the view is hidden a few lines later, so it shows only if
            // something else makes tvState visible.
            it.text = mContext.getString(R.string.ui_personal_invalid)
            it.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
        }
        tvPackageDeadline.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
        tvPackageDeadline.visibility = View.VISIBLE
        tvSimStatus.visibility = View.GONE
        tvState.visibility = View.GONE
        // expiryTime is epoch milliseconds in the default TimeUtils format. When it is null, the
        // deadline text is cleared.
        item.salesData?.expiryTime?.let {
            // revertTime is used only for the log line. The displayed text formats the same millis
            // again in the same way.
            val revertTime = TimeUtils.millis2String(it, TimeUtils.getDefaultFormat())
            ULog.d("maintest expiryTime = $it,  revertTime = $revertTime")
            // The result reads as the expire-date label, then the colon string, then the formatted
            // time.
            val sb = StringBuilder()
                .append(getApp().getString(R.string.ui_common_vpn_expire_date))
                .append(getApp().getString(R.string.ui_common_colon_remark))
                .append(
                    TimeUtils.millis2String(
                        it, TimeUtils
                            .getDefaultFormat()
                    )
                )
            tvPackageDeadline.text = sb
        } ?: run { tvPackageDeadline.text = "" }

        // Rows are grouped by comparing view types with their neighbours. Positions beyond either
        // end count as TYPE_EMPTY, which never equals a package type, so the first and last rows
        // always start or end a group.
        val prevItemType =
            if (position != 0) getItemViewType(position - 1) else ViewType.TYPE_EMPTY
        val nextItemType =
            if (position != itemCount - 1) getItemViewType(position + 1) else ViewType.TYPE_EMPTY
        // For types [258, 258, 258], position 0 is first only, 1 is neither, and 2 is last only. A
        // lone 258 between a 257 row and the footer is both first and last.
        val isFirst = prevItemType != getItemViewType(position)
        val isLast = nextItemType != getItemViewType(position)
        when {
            // A single-row group gets the full rounded card, the bottom list line, and no inner
            // divider.
            isFirst && isLast -> {
                view.visibility = View.GONE
                line.visibility = View.VISIBLE
                cl_paket.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card)
            }

            // The top of a group gets the top-rounded card, and its inner divider separates it
            // from the next row.
            isFirst -> {
                view.visibility = View.VISIBLE
                line.visibility = View.GONE
                cl_paket.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
            }

            // The bottom of a group gets the bottom-rounded card and the list line that closes the
            // group.
            isLast -> {
                line.visibility = View.VISIBLE
                view.visibility = View.GONE
                cl_paket.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_bottom)
            }

            else -> {
                // Middle rows use a flat card color so that the top and bottom drawables form one
                // continuous card.
                view.visibility = View.VISIBLE
                line.visibility = View.GONE
                cl_paket.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_card))
            }
        }
    }

    /**
     *设置最新的OtaSimMyPkgBean
     */
    fun setNewData(data: List<OtaSimMyPkgBean>) {
        // Only swaps the reference. The caller must notify the adapter, or RecyclerView keeps
        // binding against stale counts and types.
        mData = data
    }

    //获取item的viewType
    override fun getItemViewType(position: Int): Int {
        // Types are precomputed on each bean, so a position must be inside mData or this throws.
        return mData[position].viewType//viewType已在前面查好
    }

    fun setDeviceOnline(online: Boolean?) {
        mOnLineData = online
        // Rebinds every row, since the flag is adapter-wide rather than per item.
        notifyDataSetChanged()
    }

    //true - 请求成功，没有产生异常，false - 请求后抛出异常（http，业务，未定义）
    var networkState: NetworkState? = null
    /**
     * Always true here. Subclasses may override it to report a failed request.
     */
    open fun isConnectSuccess(): Boolean {
        return true
    }

    fun setErrorData(networkState: NetworkState?){
        this.networkState = networkState
        // Rebinds every row, so a visible service error row picks up the new result description
        // and code.
        notifyDataSetChanged()
    }
}
