/*
 * Binds paged order records into the rows of a RecyclerView list. PagedListAdapter feeds OrderData
 * items, compared by POST_COMPARATOR, into onBindViewHolder, which hands each one to convert.
 * convert fills in the title from the order type and amounts, the status label and price from the
 * order status, and the device line and time, then wires two click handlers. A row click opens
 * OrderDetailsActivity with the order's identifiers, and the pay button opens a PayDialog built
 * from the same item. getItemCount adds one row beyond the paged data while networkState holds a
 * state other than success.
 */
package com.ixvonia.ui.personal.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.pay.dialog.PayAgainEntity
import com.ixvonia.ui.common.pay.dialog.PayDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.adapter.holder.OrderListViewHolder
import com.ixvonia.ui.personal.order.OrderDetailsActivity
import com.lanrotor.lansatra.R

class OrderItemAdapter(
    val fragmentManager: FragmentManager,
    private val retryCallback: () -> Unit
) : PagedListAdapter<OrderData, BaseViewHolder>(POST_COMPARATOR) {

    companion object {
        /**
         * Two items count as the same row only when equals reports them equal. Their contents
         * count as unchanged while orderSN and orderStatus both match, so a change in any other
         * field, such as amount, makes the differ report no change for that row.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<OrderData>() {
            override fun areContentsTheSame(oldItem: OrderData, newItem: OrderData): Boolean =
                oldItem.orderSN == newItem.orderSN && oldItem.orderStatus == newItem.orderStatus

            override fun areItemsTheSame(oldItem: OrderData, newItem: OrderData): Boolean =
                oldItem == newItem
        }
    }

    private var networkState: NetworkState? = null
    /**
     * The extra row is counted only when a state has been set and it is not equal to
     * NetworkState.success(). A null state means no extra row.
     */
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.success()
    }


    /**
     * Every row uses the single layout ui_personal_item_order wrapped in OrderListViewHolder.
     * viewType plays no part in this.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return OrderListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_item_order,
            parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder ,getItem(position), position)
    }

    /**
     * item may be null, for example a paged placeholder, and every read goes through a safe call.
     * A null item gets no time, an empty title from the else branch, and no change from the status
     * block.
     */
    private fun convert(holder: BaseViewHolder, item: OrderData?, position: Int) {
        var tvOrderTitle = holder.getView<TextView>(R.id.tvOrderTitle)
        var tvOrderTime = holder.getView<TextView>(R.id.tvOrderTime)
        var tvPayState = holder.getView<TextView>(R.id.tvPayState)
        var tvMoneyAmount = holder.getView<TextView>(R.id.tvMoneyAmount)
        var btnToPay = holder.getView<Button>(R.id.btnToPay)
        var tvDeviceName = holder.getView<TextView>(R.id.tvDeviceName)
        var offerAppend = StringBuilder()

        // createTime is converted with toLong and formatted as epoch milliseconds by TimeUtils. A
        // missing item or time clears the text.
        var time = item?.createTime
        tvOrderTime.text = if (item == null || time == null) {
            null
        } else {
            TimeUtils.millis2String(time.toLong(),
                TimeUtils.getDateTimeFormat())
        }

        // Builds the fallback title from the goods names of all offers, one per line. For example,
        // names A and B give "A\nB".
        item?.offerList?.forEachIndexed { index, offerData ->
            if (index == 0){
                offerAppend.append(offerData?.goodsName)
            }else{
                offerAppend.append("\n").append(offerData?.goodsName)
            }
        }

        // The title depends on the order type. WITHHODE and RECHARGE show originalAmount. TOPUP
        // shows originalAmount for RECHARGECODE payments and amount otherwise. A missing or
        // non-positive amount, and any other type, falls back to the offer names.
        when(item?.orderType) {
            "WITHHODE" -> {
                // Inside this branch orderType is always WITHHODE, so the symbol is always "-" and
                // the inner test always takes the originalAmount path.
                var symbol = if (item?.orderType == "WITHHODE") "-" else ""
                if (item?.orderType == "WITHHODE" || item?.orderType == "RECHARGE") {
                    if ((item?.originalAmount ?: 0.0) <= 0) {
                        tvOrderTitle.text = offerAppend.toString()
                    } else {
                        tvOrderTitle.text = Utils.getApp()
                            .getString(R.string.ui_personal_recharge_extension,
                                symbol + item?.currencyType,
                                item.originalAmount?.let {
                                    // Amounts are stored in hundredths, so originalAmount 1250
                                    // becomes 12.5 before PriceUtil.formatPrice. The currency
                                    // argument becomes "-" followed by currencyType.
                                    PriceUtil.formatPrice(it / 100.0, item?.currencyType)
                                })
                    }
                } else {
                    val amount = if (item?.payMethod == "RECHARGECODE") {
                        item.originalAmount
                    } else {
                        item?.amount
                    }
                    if ((amount ?: 0.0) <= 0) {
                        tvOrderTitle.text = offerAppend.toString()
                    } else {
                        tvOrderTitle.text = Utils.getApp()
                            .getString(R.string.ui_personal_recharge_extension, symbol + item?.currencyType,
                                amount?.let {
                                    PriceUtil.formatPrice(it / 100.0, item?.currencyType)
                                })
                    }
                }
            }
            "RECHARGE",
            "TOPUP" -> {
                // Here the symbol is always empty. RECHARGE takes the originalAmount path and
                // TOPUP takes the else path.
                var symbol = if (item?.orderType == "WITHHODE") "-" else ""
                if (item?.orderType == "WITHHODE" || item?.orderType == "RECHARGE") {
                    if ((item?.originalAmount ?: 0.0) <= 0) {
                        tvOrderTitle.text = offerAppend.toString()
                    } else {
                        tvOrderTitle.text = Utils.getApp()
                            .getString(R.string.ui_personal_recharge_extension, symbol + item?.currencyType,
                                item?.originalAmount?.let {
                                    PriceUtil.formatPrice(it / 100.0, item?.currencyType)
                                })
                    }
                } else {
                    // For TOPUP, a RECHARGECODE payment shows originalAmount and any other pay
                    // method shows amount. For example, amount 500 is shown as 5.0 formatted.
                    val amount = if (item?.payMethod == "RECHARGECODE") {
                        item.originalAmount
                    } else {
                        item?.amount
                    }
                    if ((amount ?: 0.0) <= 0) {
                        tvOrderTitle.text = offerAppend.toString()
                    } else {
                        tvOrderTitle.text = Utils.getApp()
                            .getString(R.string.ui_personal_recharge_extension, symbol + item?.currencyType,
                                amount?.let {
                                    PriceUtil.formatPrice(it / 100.0, item?.currencyType)
                                })
                    }
                }
            }
            else -> {
                tvOrderTitle.text = offerAppend.toString()
            }
        }
        // The status drives the pay button, the status label and the price. For a status not
        // listed here, or a null item, none of these views is touched, so a recycled row keeps
        // what its previous bind set.
        when(item?.orderStatus) {
            "UNPAID" -> {
                // UNPAID shows the pay button unless the item asks to hide it, and it hides the
                // status label. Every other listed status hides the button and shows a coloured
                // label.
                btnToPay.visibility = if (item?.isHidePayButton() == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                btnToPay.text = Utils.getApp().getString(R.string.ui_personal_pay)
                tvPayState.visibility = View.GONE
                // amount 1250 becomes 1250.0 / 100 = 12.5. It is shown after two spaces and the
                // currency type inside ui_common_real_price_format. A null amount leaves the price
                // text unchanged.
                item?.amount?.toDouble()?.let {
                    tvMoneyAmount.text = Utils.getApp().getString(R.string.ui_common_real_price_format,
                            "  ${item?.currencyType} ${PriceUtil.formatPrice(it / 100, item?.currencyType)}")
                }
            }
            "PENDING" -> {
                btnToPay.visibility = View.GONE
                tvPayState.visibility = View.VISIBLE
                tvPayState.setTextColor(SkinManager.getInstance().getColor(R.color.colorDarkYellow))
                tvPayState.text = Utils.getApp().getString(R.string.ui_personal_payment_to_be_confirmed)
                item?.amount?.toDouble()?.let {
                    tvMoneyAmount.text = Utils.getApp().getString(R.string.ui_common_real_price_format,
                        "  ${item?.currencyType} ${PriceUtil.formatPrice(it / 100, item?.currencyType)}")
                }
            }
            "CLOSE" -> {
                btnToPay.visibility = View.GONE
                tvPayState.visibility = View.VISIBLE
                tvPayState.setTextColor(SkinManager.getInstance()
                    .getColor(R.color.color_dynamic_black_60_to_white_60))
                tvPayState.text = Utils.getApp().getString(R.string.ui_personal_cancelled)
                item?.amount?.toDouble()?.let {
                    tvMoneyAmount.text = Utils.getApp().getString(R.string.ui_common_real_price_format,
                        "  ${item?.currencyType} ${PriceUtil.formatPrice(it / 100, item?.currencyType)}")
                }
            }
            "FINISHED" -> {
                btnToPay.visibility = View.GONE
                tvPayState.visibility = View.VISIBLE
                tvPayState.setTextColor(SkinManager.getInstance()
                    .getColor(R.color.color_dynamic_black_60_to_white_60))
                tvPayState.text = Utils.getApp().getString(R.string.ui_personal_completed)
                item?.amount?.toDouble()?.let {
                    tvMoneyAmount.text = Utils.getApp().getString(R.string.ui_common_real_price_format,
                        "  ${item?.currencyType} ${PriceUtil.formatPrice(it / 100, item?.currencyType)}")
                }
            }
            "CANCEL" -> {
                btnToPay.visibility = View.GONE
                tvPayState.visibility = View.VISIBLE
                tvPayState.setTextColor(SkinManager.getInstance()
                    .getColor(R.color.color_dynamic_black_60_to_white_60))
                tvPayState.text = Utils.getApp().getString(R.string.ui_personal_unsubscribed)
                item?.amount?.toDouble()?.let {
                    tvMoneyAmount.text = Utils.getApp().getString(R.string.ui_common_real_price_format,
                        "  ${item?.currencyType} ${PriceUtil.formatPrice(it / 100, item?.currencyType)}")
                }
            }
        }

        // The device line is hidden when GoodsUtil gives no name. Otherwise it shows the equipment
        // label, two spaces, then the name.
        val deviceName = GoodsUtil.getDeviceName(item)
        if (deviceName.isNullOrEmpty()) {
            tvDeviceName.visibility = View.GONE
        } else {
            tvDeviceName.visibility = View.VISIBLE
            tvDeviceName.text = Utils.getApp().getString(R.string.ui_common_equipment) + "  $deviceName"
        }

        // This must run after the status block, because it overwrites the price view. For
        // RECHARGECODE payments the time view is hidden and the price view shows the formatted
        // creation time instead.
        if (item?.payMethod == "RECHARGECODE") {
            tvOrderTime.visibility = View.GONE
            tvMoneyAmount.text = tvOrderTime.text
        } else {
            tvOrderTime.visibility = View.VISIBLE
        }

        // A row click gathers every non-null category code of the offers and passes them, together
        // with the order type, id and status, to OrderDetailsActivity.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            var list = ArrayList<String>()
            item?.offerList?.forEach {
                it?.categoryCode?.let { it1 -> list.add(it1) }
            }
            val bundle = Bundle()
            bundle.putString("personal_order_type", item?.orderType)
            bundle.putString("personal_order_id", item?.orderId)
            bundle.putString("personal_order_status", item?.orderStatus)
            bundle.putStringArrayList("personal_categoryCode", list)
            // The detail screen is started for a result from the current top activity with request
            // code 888. Any handler of that result must match this code.
            ActivityUtils.startActivityForResult(bundle, ActivityUtils.getTopActivity(),
                OrderDetailsActivity::class.java, 888)
        }
        // The pay button does nothing for a null item. Otherwise it rebuilds the payment data from
        // the item and shows PayDialog.
        ClickUtils.applySingleDebouncing(btnToPay) {
            if (item != null) {
                // Goods names and category codes are joined with no separator, so codes X and Y
                // give "XY".
                val goodsName = StringBuilder()
                var categoryCode = StringBuilder()
                item.offerList?.forEach {
                    goodsName.append(it?.goodsName)
                    categoryCode.append(it?.categoryCode)
                }
                // The cast requires the row's context to be a CommonActivity. Any other context
                // throws ClassCastException when the button is pressed.
                PayDialog(holder.itemView.context as CommonActivity,
                    PayAgainEntity(
                        item.orderId,
                        item.orderSN,
                        item.payMethod,
                        item.amount,
                        item.currencyType,
                        item.orderType,
                        item.originalAmount,
                        goodsName.toString(),
                        item.imei,
                        categoryCode.toString(),
                        item.offerList)).show()
            }
        }
    }

    /**
     * The paged item count, plus one while hasExtraRow holds.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }
}
