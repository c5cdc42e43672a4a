/*
 * Renders a list of OtaSimMyPkgBean entries in which each entry's own viewType picks its row: an
 * error or empty placeholder, a footer, or an expired-package card. getItemViewType reads the type
 * straight from the bean, onCreateViewHolder picks a layout from it, and onBindViewHolder sends
 * the row to the matching convert method. Error rows read the NetworkState stored by setErrorData,
 * and their retry buttons cast viewModel to OtaSimPacketListViewModel, so the adapter needs that
 * view model whenever such rows can appear. setNewData swaps the list without notifying, so a
 * later notify call (setDeviceOnline, setErrorData or the caller's own) is needed before the
 * change shows.
 */
package com.ixvonia.ui.personal.card.pkg.adapter

import android.annotation.SuppressLint
import android.content.Context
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
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.card.pkg.OtaSimMyPkgBean
import com.ixvonia.ui.personal.card.pkg.model.OtaSimPacketListViewModel
import com.lanrotor.lansatra.R

/**
 * 套餐 适配器
 */
open class SimExpiryPacketListAdapter(
    val mContext: Context, var mData: List<OtaSimMyPkgBean>, val viewModel: BaseViewModel, val imei: String = "default") : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Set by setDeviceOnline, which also rebinds every row.
     */
    var mOnLineData: Boolean? = null
    /**
     * Last state passed to setErrorData; convertServiceEmpty reads its error cause to show the
     * server's description and code.
     */
    var networkState: NetworkState? = null

    /**
     * These values are compared against each bean's viewType. Any value that is not an error,
     * empty or footer type falls to the package card layout and convert, and that includes the
     * three TYPE_PKG values.
     */
    object ViewType {
        const val TYPE_EMPTY = 0xfc
        const val TYPE_HTTP = 0xfd
        const val TYPE_SERVICE = 0xfe
        const val TYPE_OTHER = 0xff
        const val TYPE_FOOTER = 0x100
        const val TYPE_PKG_ENJOY = 0x101
        const val TYPE_PKG_NORMAL = 0x102
        const val TYPE_PKG_INVALID = 0x103

    }

    object PriorityType {
        const val FIRST = 1001
        const val USING = 1000
        const val NORMAL = 1002
        const val NONE = 1003
    }

    /**
     * Each error, empty and footer type gets its own layout; any other value, unknown ones
     * included, gets the hybrid SIM package item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.TYPE_FOOTER -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_sim_packet_footer, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_HTTP -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.ui_common_http_error_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_SERVICE -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.ui_common_service_error_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_OTHER -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.ui_common_other_error_layout, parent, false)
                BaseViewHolder(view)
            }
            ViewType.TYPE_EMPTY -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.ui_common_package_empty_layout, parent, false)
                BaseViewHolder(view)
            }
            else -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_item_hybrid_sim_packet, parent, false)
                BaseViewHolder(view)
            }
        }
    }

    /**
     * Every list entry is one row, so placeholder and footer rows must be entries in mData too; an
     * empty mData shows nothing, not even the empty placeholder.
     */
    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // The bean is fetched for every row, but only the footer and package branches use it.
        val item = mData[position]
        when (getItemViewType(position)) {
            ViewType.TYPE_FOOTER -> {
                convertFooter(holder, item, position)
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
            ViewType.TYPE_EMPTY -> {
                convertPackageEmpty(holder)
            }
            else -> {
                convert(holder, item, position)
            }
        }
    }

    /**
     * Reuses the shared package-empty layout but hides its buy button and secondary tip, leaving
     * only the tip text set to ui_common_vpn_null_invalid_packages.
     */
    private fun convertPackageEmpty(holder: BaseViewHolder){
        val btnBuyPackage = holder.getView<TextView>(R.id.btn_buy_package)
        val tvTipDesci = holder.getView<TextView>(R.id.tv_tip_desc)
        val tvTip = holder.getView<TextView>(R.id.tv_tip)
        btnBuyPackage.visibility = View.GONE
        tvTipDesci.visibility = View.GONE
        tvTip.text = getApp().getText(R.string.ui_common_vpn_null_invalid_packages)
    }

    /**
     * Only wires the retry button, and that click casts viewModel to OtaSimPacketListViewModel, so
     * the adapter must be built with that type for the button to work.
     */
    private fun convertHttpEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }

    /**
     * Builds the tip as a clickable contact-us span followed by plain support text, wires retry,
     * then shows the server error's description and code when the stored error was caused by a
     * ServiceException.
     */
    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val tvErrorDescNCode = holder.getView<TextView>(R.id.tv_error_desc_n_code)
        val tvNetworkErrorTips = holder.getView<TextView>(R.id.tvNetworkErrorTips)

        val toOnlineString = getApp().getString(R.string.ui_common_contact_us)
        val forSupportString = getApp().getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkErrorTips)
            .append(toOnlineString)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                // Called when the span is drawn: it takes the link color from the current skin's
                // accent and removes the default underline.
                @SuppressLint("ResourceAsColor")
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    val colorAccent = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.color = colorAccent
                    ds.isUnderlineText = false
                }
            })
            .append(forSupportString)
            .create()

        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }

        // If no error was stored, or its cause is anything other than a ServiceException, the
        // description view keeps whatever text it already had.
        val error = networkState?.error
        val cause = error?.cause
        if (cause is ServiceException) {
            val serviceException = networkState?.error?.cause as ServiceException
            tvErrorDescNCode?.let {
                // Example: resultDesc "Busy" with resultCode 500 gives "Busy(500)"; each null part
                // becomes empty, so both null give "()".
                val errorDesc = ("" +
                        "${serviceException.resultDesc ?: ""}(${serviceException.resultCode ?: ""})")
                tvErrorDescNCode.text = errorDesc
            }
        }
    }

    /**
     * Same contact link and retry wiring as the service error row, but with no error description
     * or code.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val tvNetworkErrorTips = holder.getView<TextView>(R.id.tvNetworkErrorTips)

        val toOnlineString = getApp().getString(R.string.ui_common_contact_us)
        val forSupportString = getApp().getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkErrorTips)
            .append(toOnlineString)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                @SuppressLint("ResourceAsColor")
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    val colorAccent = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.color = colorAccent
                    ds.isUnderlineText = false
                }
            })
            .append(forSupportString)
            .create()

        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }


    /**
     * Only makes the expiry link open the expired-package list screen, passing this adapter's imei
     * under the device_imei key; when no imei was given it sends "default".
     */
    private fun convertFooter(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        val tvExpriccy = holder.getView<TextView>(R.id.tv_expricy_pack)
        tvExpriccy.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.otaSimExpiryPaketListActivity)
                .withString("device_imei", imei)
                .navigation()
        }
    }

    /**
     * Fills one package card in hint colors with the goods name and expiry date, and hides the
     * state and SIM status views. The card's background and divider depend on whether its
     * neighbours share its view type.
     */
    private fun convert(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        ULog.i("PacketAdapter OtaSimMyPkgBean , convert  item= $item")
        val vDevider = holder.getView<View>(R.id.v_line)
        val vListLine = holder.getView<View>(R.id.listLine)
        val cvContent = holder.getView<ConstraintLayout>(R.id.contentView)
        val tvPacketTitle = holder.getView<TextView>(R.id.tvPacketTitle)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val tvDeadline = holder.getView<TextView>(R.id.tvDeadline)
        val tvSimStatus = holder.getView<TextView>(R.id.tv_sim_status)
        val goodsName = item.salesData?.goodsName
        tvPacketTitle.text = goodsName
        tvPacketTitle.setTextColor(SkinManager.instance.getColor(R.color.color_text_hint_normal))
        tvState.text = mContext.getString(R.string.ui_personal_invalid)
        tvState.setTextColor(SkinManager.instance.getColor(R.color.color_text_hint_normal))
        tvDeadline.setTextColor(SkinManager.instance.getColor(R.color.color_text_hint_normal))

        tvDeadline.visibility = View.VISIBLE
        tvSimStatus.visibility = View.GONE
        tvState.visibility = View.GONE

        val expiryTime = item.salesData?.expiryTime
        if (expiryTime != null) {
            // Converts the expiry in milliseconds to text with the default date format. If
            // expiryTime is null, the deadline text is cleared.
            val revertTime = TimeUtils.millis2String(expiryTime, TimeUtils.getDefaultFormat())
            ULog.d("maintest expiryTime = $expiryTime,  revertTime = $revertTime")
            tvDeadline.text =
                "${getApp().getString(R.string.ui_common_vpn_expire_date)}${getApp().getString(R.string.ui_common_colon_remark)}${TimeUtils.millis2String(expiryTime, TimeUtils.getDefaultFormat())}"
        } else {
            tvDeadline.text = ""
        }

        // A card starts a group when the row before it has a different view type, and ends one
        // when the row after it does, so each run of same-type rows draws as one card. Example:
        // types A, A, A give top, plain middle and bottom; a lone A between B rows gets the full
        // rounded card.
        val isFirst = position == 0 || getItemViewType(position - 1) != getItemViewType(position)
        val isLast = position == itemCount - 1 || getItemViewType(position + 1) != getItemViewType(position)


        // The divider shows under every card except the last in a group, and the list line shows
        // only under the last.
        if (isFirst && isLast) {
            vDevider.visibility = View.GONE
            vListLine.visibility = View.VISIBLE
            cvContent.background = SkinManager.instance.getDrawable(R.drawable.comm_card)
        } else if (isFirst) {
            vDevider.visibility = View.VISIBLE
            vListLine.visibility = View.GONE
            cvContent.background = SkinManager.instance.getDrawable(R.drawable.comm_card_top)
        } else if (isLast) {
            vDevider.visibility = View.GONE
            vListLine.visibility = View.VISIBLE
            cvContent.background = SkinManager.instance.getDrawable(R.drawable.comm_card_bottom)
        } else {
            vDevider.visibility = View.VISIBLE
            vListLine.visibility = View.GONE
            cvContent.setBackgroundColor(SkinManager.instance.getColor(R.color.color_bg_card))
        }
    }

    /**
     * Replaces the list reference without telling RecyclerView; a notify call must follow before
     * the new rows are drawn.
     */
    fun setNewData(data: List<OtaSimMyPkgBean>) {
        mData = data
    }

    fun setDeviceOnline(online: Boolean?) {
        mOnLineData = online
        notifyDataSetChanged()
    }

    /**
     * Open hook for subclasses; this class always reports true.
     */
    open fun isConnectSuccess(): Boolean {
        return true
    }

    /**
     * Stores the state that convertServiceEmpty reads and rebinds all rows so the error text
     * updates.
     */
    fun setErrorData(networkState: NetworkState?) {
        this.networkState = networkState
        notifyDataSetChanged()
    }

    /**
     * The row type comes from each bean, so the data source decides which placeholder, footer or
     * card appears at each position.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].viewType
    }

}
