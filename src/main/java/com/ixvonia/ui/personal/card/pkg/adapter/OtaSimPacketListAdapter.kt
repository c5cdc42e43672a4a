/*
 * Binds a list of SIM package beans to a RecyclerView, where each bean's own viewType picks the
 * row: an empty-list placeholder, one of three error placeholders, a footer, or a package row. The
 * error rows wire their refresh buttons to the view model's refresh() and build a clickable
 * contact-us link that opens online service. The service-error row also shows the code held in
 * networkState, which setErrorData stores. Package rows show the title, activation state, expiry
 * date and an activation button, with a card shape chosen by comparing neighbouring view types.
 */
package com.ixvonia.ui.personal.card.pkg.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.card.pkg.OtaSimMyPkgBean
import com.ixvonia.ui.personal.card.pkg.OtaSimPacketListActivity
import com.ixvonia.ui.personal.card.pkg.model.OtaSimPacketListViewModel
import com.ixvonia.ui.personal.card.pkg.view.CustomImageSpan
import com.lanrotor.lansatra.R

/**
 * mContext must be an OtaSimPacketListActivity and viewModel an OtaSimPacketListViewModel, because
 * click handlers cast them and would throw otherwise. click is run by the footer's text, and a
 * true expiry hides every activation button.
 */
open class OtaSimPacketListAdapter(val mContext: Context,
                              var mData: MutableList<OtaSimMyPkgBean>,
                              val viewModel: BaseViewModel,
                              val imei: String="default",
                              val stkSimType: Int?,
                              val expiry: Boolean,
                              val click: () -> Unit) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Set by setDeviceOnline, which also rebinds every row.
     */
    var mOnLineData: Boolean? = null
    /**
     * Set through setErrorData and read when a service-error row is bound, to show the failure's
     * description and code.
     */
    var networkState: NetworkState? = null
    /**
     * Each bean carries one of these values in its viewType, and getItemViewType returns it
     * unchanged, so the data list alone decides which rows appear.
     */
    object ViewType {
        const val TYPE_EMPTY = 0XFC //package list empty
        const val TYPE_HTTP = 0XFD //http error
        const val TYPE_SERVICE = 0XFE //service error
        const val TYPE_OTHER = 0XFF //other error
        const val TYPE_FOOTER = 0X100 //footer
        const val TYPE_PKG_ENJOY = 0X101
        const val TYPE_PKG_NORMAL = 0X102
        const val TYPE_PKG_INVALID = 0X103
    }

    object PriorityType {
        const val USING = 0X3E8
        const val FIRST = 0X3E9
        const val NORMAL = 0X3EA
        const val NONE = 0X3EB
    }
    /**
     * Any view type not listed here, including the three TYPE_PKG values, inflates the package row
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.TYPE_EMPTY -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_common_package_empty_layout, parent, false))
            ViewType.TYPE_HTTP -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_common_http_error_layout, parent, false))
            ViewType.TYPE_SERVICE -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_common_service_error_layout, parent, false))
            ViewType.TYPE_OTHER -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_common_other_error_layout, parent, false))
            ViewType.TYPE_FOOTER -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_sim_packet_footer, parent, false))
            else -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_item_hybrid_sim_packet, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The bean is read before dispatch even for placeholder and footer rows, so every row must
     * have its own entry in mData.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = mData[position]
        when (getItemViewType(position)) {
            ViewType.TYPE_EMPTY -> convertPackageEmpty(holder)
            ViewType.TYPE_HTTP -> convertHttpEmpty(holder)
            ViewType.TYPE_SERVICE -> convertServiceEmpty(holder)
            ViewType.TYPE_OTHER -> convertOtherEmpty(holder)
            ViewType.TYPE_FOOTER -> convertFooter(holder, bean, position)
            else -> convert(holder, bean, position)
        }
    }

    /**
     *package list is empty
     */
    private fun convertPackageEmpty(holder: BaseViewHolder) {
        // The empty-state layout is reused here with its buy button hidden.
        holder.getView<TextView>(R.id.btn_buy_package).visibility = View.GONE
    }

    /**http error
     *no network
     * network timeout
     * internal accident
     */
    private fun convertHttpEmpty(holder: BaseViewHolder) {
        val networkTV = holder.getView<TextView>(R.id.btnRefresh)


        // The cast throws ClassCastException if the adapter was built with a different
        // BaseViewModel.
        networkTV.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }

    /**service error
     *shows the error description and code
     */
    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val refresh = holder.getView<TextView>(R.id.btnRefresh)
        val errorCode = holder.getView<TextView>(R.id.tv_error_desc_n_code)

        val tv_network_error_tips = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        // Builds "contact us" as accent-coloured, non-underlined clickable text followed by the
        // "for support" text, and a tap opens online service.
        val kefu = getApp().getString(R.string.ui_common_contact_us)
        val connect = getApp().getString(R.string.ui_common_for_support)

        SpanUtils.with(tv_network_error_tips)
            .append(kefu)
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
            .append(connect)
            .create()


        refresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }

        // The code line is filled only when the stored error's cause is a ServiceException. A null
        // field becomes empty, so resultDesc "Busy" with resultCode "500" gives "Busy(500)", and a
        // null desc gives "(500)".
        if (networkState?.error?.cause is ServiceException) {
            val cause = networkState?.error?.cause as ServiceException
            errorCode?.let {
                errorCode.text =
                    "${cause.resultDesc ?: ""}(${cause.resultCode ?: ""})"
            }

        }
    }

    /**
     * Same refresh and contact-us wiring as the service-error row, but with no error code to show.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        val refresh = holder.getView<TextView>(R.id.btnRefresh)

        val tv_network_error_tips = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val kefu = getApp().getString(R.string.ui_common_contact_us)
        val connect = getApp().getString(R.string.ui_common_for_support)

        SpanUtils.with(tv_network_error_tips)
            .append(kefu)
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
            .append(connect)
            .create()


        refresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }

    }

    private fun convertFooter(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        val tv_expricy_pack = holder.getView<TextView>(R.id.tv_expricy_pack)
        tv_expricy_pack.setOnClickListener {
            click()
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility", "SetTextI18n")
    private fun convert(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        ULog.i("PacketAdapter OtaSimMyPkgBean , convert  item= $item")
        val v_line = holder.getView<View>(R.id.v_line)
        val listLine = holder.getView<View>(R.id.listLine)
        val contentView = holder.getView<ConstraintLayout>(R.id.contentView)
        val tvPacketTitle = holder.getView<TextView>(R.id.tvPacketTitle)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val tvDeadline = holder.getView<TextView>(R.id.tvDeadline)
        val btnActivation = holder.getView<Button>(R.id.btnActivation)

        // A trailing space is appended and the icon span replaces that last character. For the
        // name "Data 5G" the text is "Data 5G " with length 8, so the span covers index 7 to 8.
        if (item.isNewMessage) {
            val mMessageSdString = SpannableString(
                "${item.salesData?.goodsName?.trim()} "
            )
            val drawable: Drawable? =
                ContextCompat.getDrawable(mContext, R.drawable.ui_personal_icon_new)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            val span = CustomImageSpan(drawable!!)
            mMessageSdString.setSpan(
                span,
                mMessageSdString.length - 1,
                mMessageSdString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPacketTitle.text = mMessageSdString
        } else {
            tvPacketTitle.text = item.salesData?.goodsName
        }

        // Only a status of exactly "VALID" counts as activated. Any other status, or a null
        // salesData, shows the inactivated text in the alternate colour.
        val isActivated = item.salesData?.status == "VALID"
        SpanUtils.with(tvState)
            .append(
                if (isActivated) mContext.getString(R.string.ui_common_ota_sim_pkg_activated) else
                    mContext.getString(R.string.ui_common_ota_sim_pkg_inactivated)
            )
            .setClickSpan(object : ClickableSpan() {
                // The click span exists only so that updateDrawState can colour the text, and a
                // tap does nothing.
                override fun onClick(view: View) {
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        if (item.salesData?.status == "VALID") SkinManager.getInstance().getColor(R.color.colorAccent) else SkinManager.getInstance().getColor(R.color.ui_common_color_ffb330)
                    ds.isUnderlineText = false
                }
            })
            .create()

        // The date is shown only for activated rows that have an expiry time. The text below is
        // still set for inactivated rows, where it stays hidden.
        tvDeadline.visibility = if (isActivated && item.salesData?.expiryTime != null) View.VISIBLE else View.GONE
        item.salesData?.expiryTime?.let {
            // The value is passed to millis2String, so it is treated as epoch milliseconds and
            // formatted with the default pattern.
            val expiryTime = it.toLong()
            val revertTime = TimeUtils.millis2String(
                expiryTime,
                TimeUtils.getDefaultFormat()
            )
            ULog.d("maintest expiryTime = $expiryTime,  revertTime = $revertTime ")
            tvDeadline.text =
                getApp().getString(R.string.ui_common_vpn_expire_date) +
                        getApp().getString(R.string.ui_common_colon_remark) +
                        TimeUtils.millis2String(
                            expiryTime,
                            TimeUtils.getDefaultFormat()
                        )
        }

        // Consecutive rows with the same view type form one card, and any placeholder or footer
        // neighbour counts as a different type. In the last check, short-circuiting skips
        // getItemViewType(position + 1) at the end of the list, which keeps it in range. For types
        // [NORMAL, NORMAL, INVALID], row 0 is first only, row 1 is last only, and row 2 is both.
        val first = position == 0 || getItemViewType(position - 1) != getItemViewType(position)
        val last = mData.size == position + 1 || getItemViewType(position + 1) != getItemViewType(
            position
        )
        // A lone row gets a full card with the outer list line. A top row gets a rounded top and
        // an inner divider, and a bottom row gets a rounded bottom and the list line. A middle row
        // gets a flat colour and the divider.
        if (first && last) {
            v_line.visibility = View.GONE
            listLine.visibility = View.VISIBLE
            contentView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card)
        } else if (first) {
            v_line.visibility = View.VISIBLE
            listLine.visibility = View.GONE
            contentView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
        } else if (last) {
            listLine.visibility = View.VISIBLE
            v_line.visibility = View.GONE
            contentView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_bottom)
        } else {
            v_line.visibility = View.VISIBLE
            listLine.visibility = View.GONE
            contentView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_card))
        }
        // Type 1 always hides the button, and types 2 and 3 show it only for an inactivated row
        // with salesData while expiry is false. Any other value, including null, changes neither
        // visibility nor listener, so a recycled holder keeps what an earlier row set.
        when(stkSimType) {
            1 -> {
                btnActivation.visibility = View.GONE
            }
            2,
            3 -> {
                if (item.salesData != null) {
                    btnActivation.visibility = if(isActivated || expiry) View.GONE else View.VISIBLE
                } else {
                    btnActivation.visibility = View.GONE
                }
                btnActivation.setOnClickListener {
                    // The dialog opens only when both iccid and relationId are present, and
                    // otherwise a tap does nothing.
                    if(item.salesData?.iccid != null && item.salesData?.relationId != null) {
                        with(mContext as OtaSimPacketListActivity) {
                            this.showActivatePackageDialog(item.salesData!!.goodsName, item.salesData!!.iccid!!, item.salesData!!.relationId!!, item.salesData!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only swaps the list reference without notifying, so the caller must call a notify method
     * afterwards for the view to change.
     */
    fun setNewData(data: MutableList<OtaSimMyPkgBean>) {
        mData = data
    }

    fun setDeviceOnline(online: Boolean?) {
        mOnLineData = online
        notifyDataSetChanged()
    }

    /**
     * Every row is rebound so that a service-error row picks up the new error details.
     */
    fun setErrorData(networkState: NetworkState?) {
        this.networkState = networkState
        notifyDataSetChanged()
    }
    /**
     * The position must be in range of mData, since the type is read straight from the bean.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].viewType
    }

    /**
     * Returns true in this class, and subclasses may override it.
     */
    open fun isConnectSuccess(): Boolean {
        return true
    }
}
