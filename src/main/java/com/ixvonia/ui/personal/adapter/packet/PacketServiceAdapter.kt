/*
 * Shows a list of PacketBean rows in a RecyclerView, where each row's itemType picks one of six
 * layouts: four full-width states (no package, http error, service error, other error), a footer,
 * or a service card. setData replaces the rows and setErrorData stores the NetworkState whose
 * cause fills the service-error text, and both redraw every row. Card rows show the first advanced
 * or basic service entry, and the card background depends on where the row sits relative to the
 * end of the list. Buttons call onRefreshListener, route to the home activity, or open online
 * service.
 */
package com.ixvonia.ui.personal.adapter.packet

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalItemPacketServiceBinding
import com.ixvonia.connect.databinding.UiPersonalPacketFooterBinding
import com.ixvonia.sdk.client.bss.entity.response.UserServiceEntity
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

/**
 * 流量包
 */
class PacketServiceAdapter(
    var mContext: Context,
    val mServices: MutableList<PacketBean> = ArrayList(),
    val imei: String = "default",
    val onRefreshListener: (() -> Unit)? = null,
    val onItemClickListener: ((UserServiceEntity, String) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only convertServiceEmpty reads this value, at bind time, so it must be set through
     * setErrorData before that row is drawn.
     */
    var networkState: NetworkState? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(services: List<PacketBean>) {
        // The same mServices list object is kept and its contents are replaced, so clearing first
        // keeps old rows from staying behind the new ones.
        mServices.clear()
        mServices.addAll(services)
        // A full redraw is used because both the row count and the row types can change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The values 252 to 256 come from PacketBean.itemType through getItemViewType, and any
        // other value builds a service card.
        when (viewType) {
            // package empty
            252 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ui_common_package_empty_layout, parent, false)
                return BaseViewHolder(view)
            }
            // http error
            253 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ui_common_http_error_layout, parent, false)
                return BaseViewHolder(view)
            }
            // service error
            254 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ui_common_service_error_layout, parent, false)
                return BaseViewHolder(view)
            }
            // other error
            255 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ui_common_other_error_layout, parent, false)
                return BaseViewHolder(view)
            }
            // footer
            256 -> {
                // The footer inflater uses the adapter's mContext, while the other branches use
                // parent.context.
                val footerBinding = UiPersonalPacketFooterBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return FooterViewHolder(footerBinding)
            }

            else -> {
                val binding = UiPersonalItemPacketServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read again by position, so each cast matches the holder made in
        // onCreateViewHolder for that same type.
        when (getItemViewType(position)) {
            252 -> convertPackageEmpty(holder as BaseViewHolder)
            253 -> convertHttpEmpty(holder as BaseViewHolder)
            254 -> convertServiceEmpty(holder as BaseViewHolder)
            255 -> convertOtherEmpty(holder as BaseViewHolder)
            256 -> (holder as FooterViewHolder).bind()
            else -> (holder as ViewHolder).bind(mServices[position].userServiceListEntity, position)
        }
    }

    private fun convertPackageEmpty(holder: BaseViewHolder) {
        val btnBuyPackage = holder.getView<TextView>(R.id.btn_buy_package)
        val tvTipDesc = holder.getView<TextView>(R.id.tv_tip_desc)
        val tvTip = holder.getView<TextView>(R.id.tv_tip)
        // The tip text is set here in code, so it replaces whatever text the shared layout holds.
        tvTip.text = mContext.getText(R.string.ui_common_no_package)
        btnBuyPackage.visibility = View.VISIBLE
        tvTipDesc.visibility = View.VISIBLE
        btnBuyPackage.setOnClickListener {
            // Passes 3 under home_page_item_position to the home activity that routeManager
            // supplies.
            TheRouter.build(MyApplication.getInstance().routeManager.getHomeActivity())
                .withInt("home_page_item_position",3).navigation()
        }
    }

    /**
     * The http error row only wires its refresh button and has no extra text.
     */
    private fun convertHttpEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        btnRefresh.setOnClickListener {
            onRefreshListener?.invoke()
        }
    }

    private fun convertServiceEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val tvDescription = holder.getView<TextView>(R.id.tv_error_desc_n_code)
        val networkErrorTips = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val contactUs = app.getString(R.string.ui_common_contact_us)
        val forSupport = app.getString(R.string.ui_common_for_support)
        // The span is set right after contactUs is appended, so only that part is clickable and
        // opens online service, and forSupport follows as plain text.
        SpanUtils.with(networkErrorTips)
            .append(contactUs)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = toOnlineService()
                // Keeps the default link paint, then replaces the colour with the skin accent and
                // turns off the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            }).append(forSupport)
            .create()
        btnRefresh.setOnClickListener {
            onRefreshListener?.invoke()
        }
        // A description is written only when the stored error's cause is a ServiceException, and
        // otherwise the layout's own text is left as it is.
        val errorData = networkState?.error
        if (errorData?.cause is ServiceException) {
            val serviceException = networkState?.error?.cause as ServiceException
            // Formats the text as "desc(code)". For example, "Busy" with code "1001" gives
            // "Busy(1001)", and a null part becomes empty, so two nulls give "()".
            tvDescription.text = "${serviceException.resultDesc ?: ""}(${serviceException.resultCode ?: ""})"
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setErrorData(networkState: NetworkState?) {
        // Redraws every row so that a service-error row already on screen picks up the new error
        // details.
        this.networkState = networkState
        notifyDataSetChanged()
    }

    /**
     * Works like the service-error row but shows no error description or code.
     */
    private fun convertOtherEmpty(holder: BaseViewHolder) {
        val btnRefresh = holder.getView<TextView>(R.id.btnRefresh)
        val description = holder.getView<TextView>(R.id.tvNetworkErrorTips)
        val contactUs = app.getString(R.string.ui_common_contact_us)
        val forSupport = app.getString(R.string.ui_common_for_support)
        SpanUtils.with(description)
            .append(contactUs)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = toOnlineService()
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            }).append(forSupport)
            .create()
        btnRefresh.setOnClickListener {
            onRefreshListener?.invoke()
        }
    }

    /**
     * The bean's itemType alone decides the layout, so position must be a valid index of
     * mServices.
     */
    override fun getItemViewType(position: Int): Int = mServices[position].itemType

    override fun getItemCount(): Int = mServices.size


    inner class ViewHolder(
        var binding: UiPersonalItemPacketServiceBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(it: UserServiceListEntity?, position: Int) {
            // An advanced entry is preferred over a basic one, and only the first entry of a list
            // is used. If both lists are null or empty, the title is left blank.
            val service: UserServiceEntity? = if (!it?.advancedList.isNullOrEmpty()) {
                it?.advancedList?.get(0)
            } else if (!it?.basicList.isNullOrEmpty()) {
                it?.basicList?.get(0)
            } else {
                null
            }
            binding.tvPacketTitle.text = service?.goodsName ?: ""
            // The day count goes into the day-unit string, and that result goes into the
            // period-remaining string. For example, 5 remaining days gives unit_day with "5"
            // inside the remaining text.
            binding.tvDeadline.text = binding.root.context.getString(
                R.string.ui_personal_traffic_period_remaining,
                binding.root.context.getString(R.string.ui_common_unit_day, getRemainTime(it).toString())
            )
            // The row at size - 2 is treated as the last card, which assumes the footer is the
            // final row. For example, with two cards and a footer, position 0 is first and
            // position 1 is second, and with one card and a footer, position 0 is both.
            val first = position == 0
            val second = position == mServices.size - 2
            // A lone card gets a fully rounded background and no divider. Every branch sets all
            // three views because holders are reused between positions.
            if (first && second) {
                binding.vLine.visibility = View.INVISIBLE
                binding.vMarginLine.visibility = View.VISIBLE
                binding.ivCardBg.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card)
            } else if (first) {
                binding.vLine.visibility = View.VISIBLE
                binding.vMarginLine.visibility = View.GONE
                binding.ivCardBg.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
            } else if (second) {
                binding.vLine.visibility = View.INVISIBLE
                binding.vMarginLine.visibility = View.VISIBLE
                binding.ivCardBg.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_bottom)
            } else {
                binding.vLine.visibility = View.VISIBLE
                binding.vMarginLine.visibility = View.GONE
                binding.ivCardBg.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_card))
            }
        }

        /**
         * The advanced time is used only when it is above zero, and otherwise the basic time is
         * used, with a null entity giving 0. For example, advanced 0 and basic 12 give 12.
         */
        private fun getRemainTime(it: UserServiceListEntity?): Int = if ((it?.advancedRemainderTime ?: 0) > 0) {
            it?.advancedRemainderTime ?: 0
        } else {
            it?.basicRemainderTime ?: 0
        }
    }

    inner class FooterViewHolder(val binding: UiPersonalPacketFooterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val prefix = app.getString(R.string.ui_personal_instructions_four)
            val reduplicate = app.getString(R.string.uservice_error_dialog_online)
            // The tvExpricyPack view is hidden on every bind.
            binding.tvExpricyPack.visibility = View.GONE
            // Here the span follows reduplicate, so the prefix stays plain and only the appended
            // online-service text is clickable.
            SpanUtils.with(binding.tvConnectService)
                .append(prefix)
                .append(reduplicate)
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = toOnlineService()
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                        ds.isUnderlineText = false
                    }
                })
                .create()
        }
    }
}
