/*
 * Shows a SIM package list in a RecyclerView where every row, including the empty, error and
 * footer rows, is an OtaSimMyPkgBean in mData whose viewType field picks both the inflated layout
 * and the bind routine. onCreateViewHolder and onBindViewHolder branch on the same ViewType
 * constants, so a new row kind needs a case in both. Error rows read the shared networkState set
 * through setErrorData, and their refresh buttons call the view model, which must be an
 * OtaSimPacketListViewModel. Package rows group consecutive items of the same type into one visual
 * card and show an activation button depending on stkSimType and expiry.
 */
package com.ixvonia.ui.personal.card.pkg

import com.ixvonia.ui.personal.card.pkg.model.OtaSimPacketListViewModel
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager

/**
 * OTA SIM packet list adapter
 * @property mContext Context
 * @property mData MutableList<OtaSimMyPkgBean>
 * @property viewModel BaseViewModel
 * @property imei String
 * @property stkSimType Int?
 * @property expiry Boolean
 * @property click Function0<Unit>
 * @property mOnLineData Boolean?
 * @property networkState NetworkState?
 * @constructor
 */
open class OtaSimPacketListAdapter(
    val mContext: Context,
    var mData: MutableList<OtaSimMyPkgBean>,
    val viewModel: BaseViewModel,
    val imei: String = "default",
    val stkSimType: Int?,
    val expiry: Boolean,
    val click: () -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Set through setDeviceOnline, which also re-binds every visible row.
     */
    var mOnLineData: Boolean? = null
    /**
     * Read only by convertServiceEmpty to show the service error's description and code, so
     * setErrorData should run before the service error row is bound.
     */
    var networkState: NetworkState? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            ViewType.TYPE_EMPTY -> return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.ui_common_package_empty_layout,
                        parent,
                        false
                    )
            )
            ViewType.TYPE_HTTP -> return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.ui_common_http_error_layout,
                        parent,
                        false
                    )
            )
            ViewType.TYPE_SERVICE -> return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.ui_common_service_error_layout,
                        parent,
                        false
                    )
            )
            ViewType.TYPE_OTHER -> return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.ui_common_other_error_layout,
                        parent,
                        false
                    )
            )
            ViewType.TYPE_FOOTER -> return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.ui_personal_sim_packet_footer,
                        parent,
                        false
                    )
            )
            else -> {
                // Any type not matched above, such as TYPE_PKG_ENJOY, TYPE_PKG_NORMAL or
                // TYPE_PKG_INVALID, gets this shared package item layout.
                val layoutId = R.layout.ui_personal_item_hybrid_sim_packet
                return BaseViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(layoutId, parent, false)
                )
            }
        }
    }

    /**
     * Footer, empty and error rows are entries of mData too, so they are counted here.
     */
    override fun getItemCount() = mData.size
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The item is read before the type check, so every position must be a valid index into
        // mData even for rows that ignore the item.
        val item: OtaSimMyPkgBean = mData[position]
        when (getItemViewType(position)) {
            ViewType.TYPE_SERVICE -> convertServiceEmpty(holder)
            ViewType.TYPE_HTTP -> convertHttpEmpty(holder)
            ViewType.TYPE_EMPTY -> convertPackageEmpty(holder)
            ViewType.TYPE_FOOTER -> {
                convertFooter(holder, item, position)
            }
            ViewType.TYPE_OTHER -> convertOtherEmpty(holder)
            else -> {
                convert(holder, item, position)
            }
        }
    }

    /**
     * The empty layout's buy button is always hidden in this list.
     */
    private fun convertPackageEmpty(holder: BaseViewHolder) {
        val btnBuyPackage = holder.getView<TextView>(R.id.btn_buy_package)
        btnBuyPackage.visibility = View.GONE
    }

    private fun convertHttpEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        btnRefresh.setOnClickListener {
            ((viewModel) as OtaSimPacketListViewModel).refresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        // Looked up as nullable because the layout may lack this view; the text is set only when
        // it exists.
        val tvErrNDescCode = holder.getView<TextView?>(R.id.tv_error_desc_n_code)
        val tvNetworkErrorTips = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        var contactUs = getApp().getString(R.string.ui_common_contact_us)
        var forSupport = getApp().getString(R.string.ui_common_for_support)
        // Builds the tip text with the contact part clickable; its click is only reported to
        // analytics, nothing else happens.
        SpanUtils.with(tvNetworkErrorTips)
            .append(contactUs)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            })
            .append(forSupport)
            .create()
        btnRefresh.setOnClickListener {
            ((viewModel) as OtaSimPacketListViewModel).refresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only a ServiceException cause fills the description view; any other or missing error
        // leaves its text as the layout or a recycled row left it.
        if (networkState?.error?.cause is ServiceException) {
            val serviceException =
                this.networkState?.error?.cause as ServiceException
            tvErrNDescCode?.let {
                // Produces "desc(code)" with nulls as empty text, for example resultDesc "Busy"
                // and resultCode 500 give "Busy(500)", and both null give "()".
                it.setText(
                    String.format(
                        "%s",
                        (serviceException.resultDesc ?: "") + "(" + (serviceException.resultCode ?: "") + ")"
                    )
                )
            }
        }
    }

    /**
     * Same as the service error row, but without the description and code line.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val tvNetworkErrorTips = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        var contactUs = getApp().getString(R.string.ui_common_contact_us)
        var forSupport = getApp().getString(R.string.ui_common_for_support)
        SpanUtils.with(tvNetworkErrorTips)
            .append(contactUs)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            })
            .append(forSupport)
            .create()
        btnRefresh.setOnClickListener {
            ((viewModel) as OtaSimPacketListViewModel).refresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The footer's only action is the click callback passed to the constructor; item and position
     * are not used.
     */
    private fun convertFooter(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        holder.getView<TextView>(R.id.tv_expricy_pack).setOnClickListener {
            click()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun convert(holder: BaseViewHolder, item: OtaSimMyPkgBean, position: Int) {
        ULog.i("PacketAdapter OtaSimMyPkgBean , convert  item= $item")
        val vLine = holder.getView<View>(R.id.v_line)
        val listLine = holder.getView<View>(R.id.listLine)
        val contentView = holder.getView<ConstraintLayout>(R.id.contentView)
        val tvPacketTitle = holder.getView<TextView>(R.id.tvPacketTitle)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val tvDeadline = holder.getView<TextView>(R.id.tvDeadline)
        val btnActivation = holder.getView<Button>(R.id.btnActivation)
        tvPacketTitle.text = item.salesData?.goodsName
        // Only the exact status string "VALID" counts as activated; any other value or a missing
        // salesData counts as inactivated.
        val status = item.salesData?.status == "VALID"
        SpanUtils.with(tvState)
            .append(if (status) mContext.getString(R.string.ui_common_ota_sim_pkg_activated) else mContext.getString(
                R.string.ui_common_ota_sim_pkg_inactivated
            ))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                // Colours the state text with the accent colour for valid packages and the ffb330
                // colour otherwise, and removes the underline a ClickableSpan draws by default.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        if (item.salesData?.status == "VALID") SkinManager.getInstance().getColor(R.color.colorAccent) else SkinManager.getInstance()
                            .getColor(R.color.ui_common_color_ffb330)
                    ds.isUnderlineText = false
                }
            })
            .create()
        // The deadline shows only for a valid package that has an expiry time; a valid package
        // with no expiry time hides it.
        tvDeadline.visibility = if (status && item.salesData?.expiryTime != null) View.VISIBLE else View.GONE
        item.let {
            val expiryTime = item.salesData?.expiryTime
            expiryTime?.let {
                // expiryTime is passed as milliseconds and formatted with the default pattern; the
                // same conversion is repeated below for the displayed text.
                val revertTime = TimeUtils.millis2String(expiryTime, TimeUtils.getDefaultFormat())
                ULog.d("maintest expiryTime = $expiryTime,  revertTime = $revertTime ")
                tvDeadline.text = StringBuilder()
                    .append(getApp().getString(R.string.ui_common_vpn_expire_date))
                    .append(getApp().getString(R.string.ui_common_colon_remark))
                    .append(TimeUtils.millis2String(expiryTime, TimeUtils.getDefaultFormat()))
            }
        }
        // A row is first of its card when it is at index 0 or the previous row has a different
        // view type.
        var isFirst = if (position == 0) true else getItemViewType(position - 1) != getItemViewType(
            position
        )
        // A row is last of its card when it is the final row or the next row has a different view
        // type; for types [257, 257, 258], row 0 is first only, row 1 is last only and row 2 is
        // both.
        var isLast =
            if (position == itemCount - 1) true else getItemViewType(position + 1) != getItemViewType(
                position
            )
        // A single-row group gets the full rounded card and the list divider instead of the inner
        // separator.
        if (isFirst && isLast) {
            vLine.visibility = View.GONE
            listLine.visibility = View.VISIBLE
            contentView.background =
                SkinManager.getInstance().getDrawable(R.drawable.comm_card)
        } else if (isFirst) {
            vLine.visibility = View.VISIBLE
            listLine.visibility = View.GONE
            contentView.background =
                SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
        } else if (isLast) {
            listLine.visibility = View.VISIBLE
            vLine.visibility = View.GONE
            contentView.background =
                SkinManager.getInstance().getDrawable(R.drawable.comm_card_bottom)
        } else {
            vLine.visibility = View.VISIBLE
            listLine.visibility = View.GONE
            contentView.setBackgroundColor(
                SkinManager.getInstance().getColor(R.color.color_bg_card)
            )
        }
        // stkSimType values other than 1, 2 or 3, including null, leave the button's visibility
        // and listener as they were.
        when (stkSimType) {
            1 -> {
                btnActivation.visibility = View.GONE
            }

            // For types 2 and 3 the button shows only for a package that is not "VALID" while
            // expiry is false; missing salesData hides it.
            2, 3 -> {
                item.salesData?.let { salesData ->
                    btnActivation.visibility =
                        if (salesData.status != "VALID" && !expiry) View.VISIBLE else View.GONE
                } ?: run { btnActivation.visibility = View.GONE }
                // The dialog opens only when salesData, iccid and relationId are all non-null;
                // mContext must be an OtaSimPacketListActivity or the cast throws.
                btnActivation.setOnClickListener { view ->
                    item.salesData?.let { bmSubscriptionsBean ->
                        bmSubscriptionsBean.iccid?.let { iccid ->
                            bmSubscriptionsBean.relationId?.let { relationId ->
                                (mContext as OtaSimPacketListActivity).showActivatePackageDialog(
                                    bmSubscriptionsBean.goodsName,
                                    iccid,
                                    relationId,
                                    bmSubscriptionsBean
                                )
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

        }

    }

    /**
     * Replaces the list reference without notifying, so rows update only after a later notify call
     * such as setDeviceOnline or setErrorData.
     */
    fun setNewData(data: MutableList<OtaSimMyPkgBean>) {
        mData = data
    }

    /**
     * Stores the online flag and re-binds the whole list.
     */
    fun setDeviceOnline(data: Boolean?) {
        mOnLineData = data
        notifyDataSetChanged()
    }

    /**
     * Stores the error state and re-binds the whole list so the service error row can show its
     * details.
     */
    fun setErrorData(data: NetworkState?) {
        networkState = data
        notifyDataSetChanged()
    }

    /**
     * The row type comes from the item itself, so callers build error, empty and footer rows by
     * adding items with those viewType values.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].viewType
    }

    /**
     * Always true here; subclasses may override it.
     */
    open fun isConnectSuccess(): Boolean {
        return true
    }

    object PriorityType {
        const val USING = 1000
        const val FIRST = 1001
        const val NORMAL = 1002
        const val NONE = 1003
    }

    /**
     * Row types start at 252; the first five pick dedicated layouts and bind routines, while the
     * package types share the default branch.
     */
    object ViewType {
        const val TYPE_EMPTY = 252
        const val TYPE_HTTP = 253
        const val TYPE_SERVICE = 254
        const val TYPE_OTHER = 255
        const val TYPE_FOOTER = 256
        const val TYPE_PKG_ENJOY = 257
        const val TYPE_PKG_NORMAL = 258
        const val TYPE_PKG_INVALID = 259
    }

}
