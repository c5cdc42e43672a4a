/*
 * Shows a list of packet entries in which each entry's own viewType picks the row: an empty
 * placeholder, one of three error placeholders, a footer, or a normal packet row.
 * onCreateViewHolder inflates one layout per view type, and onBindViewHolder reads mData[position]
 * and hands it to one convert method. The error rows call refresh on the view model, and the
 * service-error row also reads networkState, which setErrorData stores. Packet rows keep at most
 * one item selected across mData and report each change through the selected callback. setNewData
 * swaps the list without notifying, so the caller must trigger the redraw.
 */
package com.ixvonia.ui.personal.card.allpacket.adapter

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.card.allpacket.bean.MyPacketBean
import com.ixvonia.ui.personal.card.allpacket.bean.PacketType
import com.ixvonia.ui.personal.card.pkg.model.OtaSimPacketListViewModel
import com.lanrotor.lansatra.R

/**
 * Placeholder and footer rows are real entries in mData, because the row kind comes from each
 * MyPacketBean's viewType. The three callbacks report selection changes, row clicks and footer
 * clicks to the owner.
 */
class AllPacketListAdapter(
    val mContext: Context, var mData: List<MyPacketBean>,
    val viewModel: BaseViewModel,
    val stkSimType: Int?,
    val selected: (MyPacketBean, Int) -> Unit,//是否被选中
    val itemClick: (MyPacketBean) -> Unit,
    val footerClick: () -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Only convertServiceEmpty reads this, to show the ServiceException description and code;
     * setErrorData sets it and redraws.
     */
    var networkState: NetworkState? = null

    /**
     * Any view type not listed here, including the three TYPE_PKG_* values, falls to the else
     * branch and gets the packet item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.TYPE_EMPTY -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_common_package_empty_layout, parent, false
                )
            )

            ViewType.TYPE_HTTP -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_common_http_error_layout, parent, false
                )
            )

            ViewType.TYPE_SERVICE -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_common_service_error_layout, parent, false
                )
            )

            ViewType.TYPE_OTHER -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_common_other_error_layout, parent, false
                )
            )

            ViewType.TYPE_FOOTER -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_personal_all_packet_footer, parent, false
                )
            )

            else -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ui_personal_item_all_packet, parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The item is read before dispatch, so every placeholder row also needs a MyPacketBean at
        // this position.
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
     * Hides the buy button and description so that only the grey no-data tip shows.
     */
    private fun convertPackageEmpty(holder: BaseViewHolder) {
        val tvTip = holder.getView<TextView>(R.id.tv_tip)
        val btnBuyPkg = holder.getView<TextView>(R.id.btn_buy_package)
        val tvTipDesc = holder.getView<TextView>(R.id.tv_tip_desc)
        btnBuyPkg.visibility = View.GONE
        tvTipDesc.visibility = View.GONE
        tvTip.text = mContext.getString(R.string.ui_common_no_data_package)
        tvTip.setTextColor(SkinManager.getInstance().getColor(R.color.color_black_50))
    }

    private fun convertHttpEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        // The refresh button requires viewModel to be an OtaSimPacketListViewModel, because it is
        // cast before refresh is called.
        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }

    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        // This view is declared nullable and only written through ?.apply, so the error code line
        // is optional in this layout.
        val statusDescNCode: TextView? = holder.getView(R.id.tv_error_desc_n_code)
        val statusDesc = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val agreement1 = getApp().getString(R.string.ui_common_contact_us)
        val agreement2 = getApp().getString(R.string.ui_common_for_support)
        // Builds the tip as a clickable "contact us" part in accent colour without underline,
        // which opens online service, followed by the plain support text.
        SpanUtils.with(statusDesc)
            .append(agreement1)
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
            .append(agreement2)
            .create()

        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
        // Only a ServiceException cause gives a description and code. For example, resultDesc
        // "Timeout" and resultCode 500 show "Timeout(500)". A null part becomes empty, so both
        // null show "()". Any other cause leaves the view as inflated or recycled.
        val throwable = this.networkState?.error?.cause
        if (throwable is ServiceException) {
            statusDescNCode?.apply {
                text = "${throwable.resultDesc ?: ""}(${throwable.resultCode ?: ""})"
            }
        }
    }

    /**
     * Same tip and refresh behaviour as the service-error row, but with no error description or
     * code.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val statusDesc = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val agreement1 = getApp().getString(R.string.ui_common_contact_us)
        val agreement2 = getApp().getString(R.string.ui_common_for_support)
        SpanUtils.with(statusDesc)
            .append(agreement1)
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
            .append(agreement2)
            .create()

        btnRefresh.setOnClickListener {
            (viewModel as OtaSimPacketListViewModel).refresh()
        }
    }

    private fun convertFooter(holder: BaseViewHolder, item: MyPacketBean, position: Int) {
        val bottomTips = holder.getView<View>(R.id.bottomTips)
        val tvDownloadedEsim = holder.getView<TextView>(R.id.tv_downloaded_esim)
        val tvDownloadedNum = holder.getView<TextView>(R.id.tv_downloaded_num)
        // The footer is enabled and green only when the bean allows adding an eSIM. For example,
        // esimNum 2 and total 5 show "( 2/5 )".
        item.downLoadEsimBean?.apply {
            if (this.isAddEsimButtomEnable) {
                bottomTips.isEnabled = true
                tvDownloadedEsim.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_279919)
                )
            } else {
                tvDownloadedEsim.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_black_60)
                )
                bottomTips.isEnabled = false
            }
            tvDownloadedNum.text = "( ${this.esimNum}/${this.total} )"
        } ?: run {
            // With no bean the footer is disabled and grey, and the count text is not touched
            // here.
            bottomTips.isEnabled = false
            tvDownloadedEsim.setTextColor(
                SkinManager.getInstance().getColor(R.color.color_black_60)
            )
        }
        // The listener is always attached. A disabled bottomTips does not receive the click, so
        // the enabled flag set above decides whether footerClick runs.
        bottomTips.setOnClickListener {
            footerClick.invoke()
        }
    }

    private fun convert(holder: BaseViewHolder, item: MyPacketBean, position: Int) {
        val contentView = holder.getView<View>(R.id.contentView)
        val clSelect = holder.getView<View>(R.id.cl_select)
        val cbSelect = holder.getView<CheckBox>(R.id.cb_select)
        val tvNew = holder.getView<TextView>(R.id.tv_new)
        val tvDownLoadEsim = holder.getView<TextView>(R.id.tv_download_esim)
        val tvPacketTitle = holder.getView<TextView>(R.id.tvPacketTitle)
        val tvState = holder.getView<TextView>(R.id.tvState)
        //红点
        tvNew.visibility = if (item.isNewMessage) View.VISIBLE else View.GONE
        //chackBox
        cbSelect.visibility = if (stkSimType != 1) View.VISIBLE else View.GONE

        // An eSIM title uses esimName first. If that is empty, it falls back to the provider name
        // in the formatted string, and otherwise to the unknown-eSIM label. Other packets show the
        // trimmed goods name, which may be null.
        if (item.packetType == PacketType.PACKET_TYPE_THIRD_ESIM) {
            tvDownLoadEsim.visibility = View.VISIBLE
            //esim 名字
            if (!item.profileBean?.esimName.isNullOrEmpty()) {
                tvPacketTitle.text = "${item.profileBean?.esimName ?: ""}"
            } else if (!item.profileBean?.serviceproviderName.isNullOrEmpty()) {
                val esimName = String.format(
                    mContext.getString(R.string.ui_common_ota_sim_esim_name),
                    item.profileBean?.serviceproviderName ?: ""
                )
                tvPacketTitle.text = esimName
            } else {
                tvPacketTitle.text = mContext.getString(R.string.ui_common_ota_sim_unknown_esim)
            }

        } else {
            tvDownLoadEsim.visibility = View.GONE
            tvPacketTitle.text = item.salesData?.goodsName?.trim()
        }
        // Row taps go to itemClick. Selection is handled separately through the checkbox.
        contentView.setOnClickListener { itemClick.invoke(item) }

        // A touch anywhere inside the select area toggles the checkbox
        clSelect.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // On ACTION_DOWN, the raw screen point is compared against clSelect's screen
                // bounds, with edges included. For example, a view at (40, 300) of size 100×60
                // contains a touch at (90, 330).
                val location = IntArray(2)
                clSelect.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val width: Int = clSelect.width
                val height: Int = clSelect.height
                val contains = event.rawX >= x && event.rawX <= x + width && event.rawY >= y && event.rawY <= y + height
                if (contains){
                    // The touch is consumed inside the area even when the checkbox is disabled, so
                    // an in-use row's select area swallows the press.
                    if (cbSelect.isEnabled) cbSelect.performClick()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false

        }

        //点击选中包
        cbSelect.setOnCheckedChangeListener { _, isChecked ->
            if (item.isSelected != isChecked) {
                // The outer check turns this into a no-op when the bind code below sets isChecked
                // to the value item.isSelected already holds. Without it, every bind would report
                // a selection, because the listener is attached before that assignment.
                item.isSelected = isChecked
                selected.invoke(item, position)
                // Clearing every other item keeps single selection. Unchecking also passes through
                // here and reports the item with isSelected false.
                mData.forEach {
                    if (it != item) {
                        it.isSelected = false
                    }
                }
                // Posting defers the full redraw until after the current check-change callback, so
                // rows are not rebound while this one is still handling its event.
                cbSelect.post { notifyDataSetChanged() }
            }

        }

        if (item.status == 2) {//使用中
            // An in-use row can't be toggled, and its checked state is left as the recycled view
            // had it.
            cbSelect.isEnabled = false
        } else {
            cbSelect.isEnabled = true
            if (item.isSelected) {
                cbSelect.isChecked = true
            } else {
                cbSelect.isChecked = false
            }
        }
        //状态
        SpanUtils.with(tvState)
            .append(
                when (item.status) {
                    // Status text: 2 is in use, 3 is activated, and any other value is not
                    // activated.
                    2 -> mContext.getString(R.string.ui_personal_in_using)
                    3 -> mContext.getString(R.string.ui_personal_sim_package_activated)
                    else -> mContext.getString(R.string.ui_personal_sim_not_activated)
                }
            )
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Only the in-use status is drawn in accent colour; the others use the grey
                    // text colour.
                    ds.color = if (item.status == 2) {
                        SkinManager.getInstance().getColor(R.color.colorAccent)
                    } else {
                        SkinManager.getInstance().getColor(R.color.color_text_black_6)
                    }
                    ds.isUnderlineText = false
                }
            }).create()
    }

    /**
     * Values matched against MyPacketBean.viewType. The TYPE_PKG_* values have no branch of their
     * own and bind as normal packet rows.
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

    /**
     * Replaces the list reference only. No notify is made, so the RecyclerView keeps old counts
     * until the caller redraws.
     */
    fun setNewData(data: List<MyPacketBean>) {
        this.mData = data
    }

    fun setErrorData(networkState: NetworkState?) {
        // The state is stored before the redraw so the rebound service-error row can read its
        // cause.
        this.networkState = networkState
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes straight from the item, so rows must be rebuilt whenever an item's
        // viewType changes.
        return mData[position].viewType
    }


}
