/*
 * Shows the details of a package-purchase order held in the activity-scoped OrderDetailsViewModel.
 * Each orderLiveData emission of type BUYPKG goes to processDetails, which fills the fields and
 * sets which rows show by order status, then by payment method, device and ICCID. showActiveInfo
 * turns the discounts into rows for the list adapter. Resending the eSIM email runs through two
 * dialogs: edit the address, confirm it, then call viewModel.resendEmail. The sendResult observer
 * dismisses the tracked dialogs on success and reloads the shown address.
 */
package com.ixvonia.ui.personal.order

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalFragmentOrderDetailsBuyPkgBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.XEditText
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.OrderDetailsDiscountAdapter
import com.ixvonia.ui.personal.data.DiscountInfoBean
import com.ixvonia.ui.personal.utils.OrderUtils
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class OrderDetailsBuyPacketFragment : BaseFragment() {
    /**
     * Taken from the activity's ViewModelStore, so it is shared with the host activity. It is null
     * until bindViewModel runs, which is why every use is null-safe.
     */
    private var viewModel: OrderDetailsViewModel? = null
    private var mAdapter: OrderDetailsDiscountAdapter? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    /**
     * Holds the dialogs opened by showDialog, in opening order; the resend flow stacks at most
     * two, the edit dialog and the confirmation on top of it.
     */
    private val dialogList by lazy { ArrayList<TipDialog>(2) }

    companion object {
        fun newInstance(): OrderDetailsBuyPacketFragment {
            return OrderDetailsBuyPacketFragment()
        }
    }

    /**
     * Inflated on first access and reused afterwards, so bindingLayout and every later binding
     * access see the same views.
     */
    private val binding: UiPersonalFragmentOrderDetailsBuyPkgBinding by lazy {
        UiPersonalFragmentOrderDetailsBuyPkgBinding.inflate(layoutInflater)
    }

    override fun bindViewModel(): BaseViewModel? {
        // Scoped to requireActivity() rather than to this fragment; returning null hands the base
        // class no view model, and the fragment keeps its own reference instead.
        viewModel = ViewModelProviders.of(requireActivity(), PersonalViewModelFactory).get(
            OrderDetailsViewModel::class.java)
        return null
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // The adapter must be set before showActiveInfo runs; mAdapter is accessed null-safely, so
        // without it the discount rows would be skipped without an error.
        binding.rvDiscount.layoutManager=LinearLayoutManager(mContext)
        mAdapter= OrderDetailsDiscountAdapter()
        binding.rvDiscount.adapter=mAdapter
        // Debounced so a quick double tap opens only one dialog; the dialog is prefilled with the
        // address currently shown in the email row.
        ClickUtils.applySingleDebouncing(binding.clEmail.tvSendEmail) {
            showConfirmEmailDialog(binding.clEmail.tvEmail.text.toString())
        }
    }

    override fun doBusiness() {

        // Observed with the fragment as lifecycle owner, and every emission re-renders the whole
        // page; a null order or one whose type is not BUYPKG is logged and leaves the current
        // display as it is.
        viewModel?.orderLiveData?.observe(this) {
            ULog.i("OrderDetailsBuyPacketFragment  orderLiveData = $it")
            if (it != null) {
                if (it.orderType != "BUYPKG") {
                    ULog.e("OrderDetailsBuyPacketFragment order type is error, orderType = " + it.orderType)
                    return@observe
                }
                processDetails(it)
            } else {
                ULog.e("OrderDetailsBuyPacketFragment orderData is null")
            }
        }

        viewModel?.sendResult?.observe(this) {
            // Only the code "00000000" counts as success; any other code, or a null result, shows
            // resultDesc as a toast and leaves the dialogs open.
            if (it?.resultCode == "00000000") {
                // cancel all dialog
                dismissAllDialog()
                showToast(R.string.ui_personal_send_email_succeed)
                // Queries the email record again for the current order, so the row shows the
                // address the mail was just sent to.
                viewModel?.orderLiveData?.value?.let { order -> showEmail(order) }
            } else {
                showToast(it?.resultDesc)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs still on screen are closed here so none remains after the fragment is destroyed.
        dismissAllDialog()
    }

    /**
     * Dismisses every dialog still showing, then empties the list so it no longer holds references
     * to them.
     */
    private fun dismissAllDialog() {
        for (dialog in dialogList) {
                if (dialog.isShowing) dialog.dismiss()
        }
        dialogList.clear()
    }

    // The order is not null.
    @SuppressLint("SetTextI18n")
    private fun processDetails(order: OrderData) {
        // Set the subtotal title
        val paymentAmountText = "${requireContext().getString(R.string.ui_personal_subtotal)}"
        // Any field whose source value is null gets null text, so a re-render clears what an
        // earlier order showed; both amounts are divided by 100 before formatPrice and prefixed
        // with currencyType.
        binding.tvGiveAmountTitle?.text = paymentAmountText

        // order sn
        binding.tvOrderNumber?.text = order.orderSN

        //order create time
        binding.tvCreationTime?.text =
            order.createTime?.let { TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat()) }

        // original amount
        binding.tvGiveAmount?.text =
            order.originalAmount?.let {
                "${order.currencyType} ${PriceUtil.formatPrice(it / 100, order!!.currencyType)}"
            }

        // Set the total amount title
        binding.tvActualAmountPaidTitle?.text = requireContext().getString(R.string.ui_personal_total)

        // actual amount paid
        binding.tvActualAmountPaid?.text =
            order.amount?.let { "${order.currencyType} ${PriceUtil.formatPrice(it / 100, order!!.currencyType)}"}

        // These rows start hidden on every render, and each status branch below shows only the
        // rows it needs, so rows from an earlier status do not stay visible.
        binding.llUnsubscribeTime?.visibility = View.GONE
        binding.llDiscount?.visibility = View.GONE
        binding.llCancelTime?.visibility = View.GONE

        // Runs after the reset above, so its own llDiscount choice replaces the hidden state; the
        // CLOSE branch later forces that row visible regardless.
        showActiveInfo(order)

        // A null status becomes "", which matches no branch, so the payment-time, payment-type and
        // trade-number rows keep whatever visibility they already had; an unknown status behaves
        // the same way.
        when (order.orderStatus?:"") {
            "UNPAID" -> {
                binding.llPaymentTime?.visibility = View.GONE
                binding.llPaymentType?.visibility = View.GONE
                binding.llTradeNumber?.visibility = View.GONE
                // An unpaid order relabels the total as the amount still to be paid.
                binding.tvActualAmountPaidTitle?.text = requireContext().getString(R.string.ui_personal_amount_to_be_paid)
            }

            "PENDING" -> {
                // Pending orders show payment time and method; the transaction row depends on
                // thirdSn below.
                binding.llPaymentTime?.visibility = View.VISIBLE
                binding.llPaymentType?.visibility = View.VISIBLE
                // Payment Time
                binding.tvPaymentTime?.text =
                    order.payTime?.let {
                        TimeUtils.millis2String(
                            it, TimeUtils.getDateTimeFormat())
                    }

                // Payment Method
                binding.tvPaymentType?.text =
                    order.payMethod?.let { OrderUtils.getPamentTypeString(order) }

                // Transaction ID
                if (order.thirdSn == null) {
                    // The transaction row shows only when the order carries a thirdSn.
                    binding.llTradeNumber?.visibility = View.GONE
                } else {
                    binding.llTradeNumber?.visibility = View.VISIBLE
                    binding.tvTradeNumber?.text = order.thirdSn
                }
            }

            "CLOSE" -> {
                // A closed order has no payment rows but always shows the discount row, even if
                // showActiveInfo found no discounts, plus the cancellation time.
                binding.llPaymentTime?.visibility = View.GONE
                binding.llPaymentType?.visibility = View.GONE
                binding.llTradeNumber?.visibility = View.GONE
                binding.llDiscount?.visibility = View.VISIBLE
                binding.llCancelTime?.visibility = View.VISIBLE

                // Order Cancellation Time
                binding.tvCancelTime?.text =
                    order.cancelTime?.let { TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat()) }
            }

            "FINISHED" -> {
                // A finished order shows payment time and method; the transaction row again
                // depends on thirdSn.
                binding.llPaymentTime?.visibility = View.VISIBLE
                binding.llPaymentType?.visibility = View.VISIBLE
                // Payment Time
                binding.tvPaymentTime?.text =
                    order.payTime?.let {
                        TimeUtils.millis2String(
                            it,
                            TimeUtils.getDateTimeFormat()
                        )
                    }

                // Payment Method
                binding.tvPaymentType?.text =
                    order.payMethod?.let { OrderUtils.getPamentTypeString(order) }

                // Transaction ID
                if (order.thirdSn == null) {
                    binding.llTradeNumber?.visibility = View.GONE
                } else {
                    binding.llTradeNumber?.visibility = View.VISIBLE
                    binding.tvTradeNumber?.text = order.thirdSn
                }

                val activity = activity
                // The install guide and the email row need category codes from the host, so they
                // are skipped unless the host is an OrderDetailsActivity; the guide click handler
                // is bound even while the guide is hidden.
                if (activity is OrderDetailsActivity) {
                    // Set the visibility of the installation guide
                    binding.includeEsimInstallGuide?.root?.visibility =
                        if (activity.categoryCodeList?.contains("ESIM_PACKAGE") == true)
                            View.VISIBLE else View.GONE

                    // Binding installation guide click event
                    ClickUtils.applySingleDebouncing(binding.includeEsimInstallGuide.root) {
                        viewModel?.jump2ESIMInstallGuide(order)
                    }
                    // The last emailed address is looked up only for orders whose categories
                    // include ESIM_PACKAGE.
                    if (activity.categoryCodeList?.contains("ESIM_PACKAGE") == true) showEmail(order)

                }
            }

            "CANCEL" -> {
                // A cancelled order adds the unsubscribe row, filled from refundTime, to the
                // payment rows.
                binding.llUnsubscribeTime?.visibility = View.VISIBLE
                binding.llPaymentTime?.visibility = View.VISIBLE
                binding.llPaymentType?.visibility = View.VISIBLE

                // Payment Time
                binding.tvPaymentTime?.text =
                    order.payTime?.let {
                        TimeUtils.millis2String(
                            it,
                            TimeUtils.getDateTimeFormat()
                        )
                    }
                // Payment Method
                binding.tvPaymentType?.text =
                    order.payMethod?.let { OrderUtils.getPamentTypeString(order) }
                // Unsubscribe Time
                binding.tvUnsubscribeTime?.text =
                    order.refundTime?.let {
                        TimeUtils.millis2String(
                            it,
                            TimeUtils.getDateTimeFormat()
                        )
                    }
                // Transaction ID
                if (order.thirdSn == null) {
                    binding.llTradeNumber?.visibility = View.GONE
                } else {
                    binding.llTradeNumber?.visibility = View.VISIBLE
                    binding.tvTradeNumber?.text = order.thirdSn
                }
            }

        }

        // Runs after the status branch, so for a recharge-code payment these four rows are hidden
        // whatever the status chose; the payment-type row is left as the branch set it.
        if (order.payMethod == "RECHARGECODE") {
            binding.layoutActualReceived?.visibility = View.GONE
            binding.layoutTotal?.visibility = View.GONE
            binding.llPaymentTime?.visibility = View.GONE
            binding.llTradeNumber?.visibility = View.GONE
        }

        // A null or empty device name hides the row, so a stale name is not kept from an earlier
        // render.
        val deviceName = GoodsUtil.getDeviceName(order)
        if (deviceName.isNullOrEmpty()) {
            binding.llDeviceName.root.visibility = View.GONE
        } else {
            binding.llDeviceName.root.visibility = View.VISIBLE
            binding.llDeviceName.tvName.text = deviceName
        }

        // Unlike the device row, this row is never hidden here; without an iccid it keeps whatever
        // visibility it already had. The group size 4 is passed to addSpaceToText.
        order.iccid?.let {
            binding.llSimCardName.root.visibility = View.VISIBLE
            binding.llSimCardName.tvSimCardName.text = NumberFormatUtil.addSpaceToText(4, it)
        }
    }
    
    /**
     * Passes a fresh builder through handleTitle, then handleCustomView, then handleContent, and
     * adds a cancel button and a confirm button. The confirm tap is recognised by comparing which
     * with confirmResId and does not close the dialog itself. The dismiss listener removes the
     * last list entry, not necessarily the dialog being closed.
     */
    private fun showDialog(
        activity: Activity,
        msg: String,
        @StringRes confirmResId: Int,
        handleCustomView: (TipDialogBuilder) -> TipDialogBuilder = { it },
        handleTitle: (TipDialogBuilder) -> TipDialogBuilder = { it },
        handleContent: (TipDialogBuilder) -> TipDialogBuilder = { it },
        handleConfirmClickEvent: (String) -> Unit
    ) {
        handleContent(
            handleCustomView(
                handleTitle(
                    TipDialog.builder(activity)
                )
            )
        )
            .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(confirmResId, R.color.colorAccent))
            .click(click = { dialog, which ->
                if (which == confirmResId) {
                    // The confirm tap leaves the dialog open; it closes when dismissAllDialog runs
                    // after a successful send or when the fragment is destroyed.
                    handleConfirmClickEvent(msg)
                } else {
                    // Any other button, which can only be cancel, closes just this dialog.
                    dialog.dismiss()
                }
            })
            .dismiss { dialogList.let { if (it.isNotEmpty()) it.removeLastOrNull() } }
            .build()
            .also {
                it.show()
                // Added after show(), so the list order matches the order in which the dialogs
                // went on screen.
                dialogList.add(it)
            }
    }

    /*------------------------start resend email-------------------------*/

    /** The address the eSIM was last mailed to, with its resend; hidden when it went nowhere. */
    private fun showEmail(order: OrderData) {
        // Runs in lifecycleScope, so the lookup is cancelled with the fragment's lifecycle;
        // without a current user nothing happens and the email row keeps its state.
        lifecycleScope.launch {
            val user = UserRepository().user() ?: return@launch
            // A missing orderSN is sent as an empty string. Both callbacks switch to the UI thread
            // before touching views: an empty address or a failed query hides the row.
            viewModel?.queryEmailRecordList(order.orderSN ?: "", user, { email ->
                activity?.runOnUiThread {
                    binding.clEmail.root.visibility = if (email.isEmpty()) View.GONE else View.VISIBLE
                    binding.clEmail.tvEmail.text = email
                }
            }, { activity?.runOnUiThread { binding.clEmail.root.visibility = View.GONE } })
        }
    }
    
    /**
     * Lets the caller chain text segments and spans onto a SpanUtils for the view; create() then
     * applies the result to that view.
     */
    private fun handleSpanView(view: TextView, handleContent: (utils: SpanUtils) -> SpanUtils) {
        handleContent(SpanUtils.with(view)).create()
    }

    // Re-sending the email: User's current email address
    private fun showConfirmEmailDialog(email: String) {
        // Without an attached activity no dialog can be built, so the tap does nothing.
        activity?.let { activity ->
            val customView = View.inflate(activity, R.layout.personal_item_email, null)
            val hintContentTV = customView.findViewById<TextView>(R.id.tv_email_hint)
            val confirmEmailET = customView.findViewById<XEditText>(R.id.et_email)

            // The field is prefilled with the shown address and the cursor placed after its last
            // character, ready for editing.
            confirmEmailET!!.setText(email)
            confirmEmailET!!.setSelection(email.length)

            // The hint is three segments: the remark and the second part in the normal text
            // colour, and the first part in the accent colour between them.
            handleSpanView(hintContentTV) {
                it.append(getString(R.string.ui_esim_email_correct_remark))
                    .setSpans(ForegroundColorSpan(
                        SkinManager.getInstance().getColor(R.color.color_text_content_normal))
                    )
                    .append(getString(R.string.ui_esim_email_correct_1))
                    .setSpans(ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.colorAccent)))
                    .append(getString(R.string.ui_esim_email_correct_2))
                    .setSpans(ForegroundColorSpan(
                        SkinManager.getInstance().getColor(R.color.color_text_content_normal)))
            }

            // The confirm handler ignores msg and reads the trimmed field text, so an edited
            // address is what gets checked; this first dialog stays open beneath the second.
            showDialog(
                activity = activity,
                msg = email,
                confirmResId = R.string.uservice_error_dialog_ok,
                handleCustomView = { it.customView(customView) },
                handleTitle = { it.title(
                    resources.getString(
                        R.string.ui_common_cys_email
                    )).titleGravity(Gravity.START) },
                handleConfirmClickEvent = {
                    confirmEmailET.trimmedString.let { newEmail ->
                        showConfirmEmailDialogAgain(newEmail)
                    }
                }
            )
        }
    }

    // resend email
    private fun showConfirmEmailDialogAgain(email: String) {
        // An invalid address only shows a toast, so the edit dialog stays open for correction and
        // no second dialog is stacked.
        if (!RegexUtils.isEmail(email.trim())) {
            showToast(R.string.ui_main_please_input_correct_email)
        } else {
            // The second dialog shows the address in the accent colour at 16dp under a 14dp title,
            // and its send button is the only path to resendEmail; the outcome arrives through
            // sendResult.
            activity?.let { activity ->
                showDialog(
                    activity = activity,
                    msg = email,
                    confirmResId = R.string.comm_send,
                    handleCustomView = { it },
                    handleTitle = { it.spanTitle(
                        SpannableString(resources
                            .getString(R.string
                                .ui_personal_dialog_email_confirm_prompt_again
                            ))
                            .apply { setSpan(AbsoluteSizeSpan(14, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    )},
                    handleContent = { it.spanContent(
                        SpannableString(email)
                            .apply { setSpan(
                                ForegroundColorSpan(
                                    SkinManager.getInstance().getColor(R.color.colorAccent)
                                ),
                                0, email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                            .apply { setSpan(AbsoluteSizeSpan(16, true), 0, email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    )},
                    handleConfirmClickEvent = {
                        viewModel?.resendEmail(email)
                    }
                )
            }
        }
    }
    /*------------------------end resend email-------------------------*/

    @SuppressLint("SetTextI18n")
    private fun showActiveInfo(order: OrderData) {
        // Missing promotion or upgrade amounts count as 0.0, and neither rule below adds a row for
        // zero.
        val discountAmount = order?.promotionDiscount ?: 0.0
        val discountName = order?.promotionName
        //Discount data
        val discountList = ArrayList<DiscountInfoBean>()
        val upgradeAmount = order?.upgradeInfo?.upgradeAmount ?: 0.0
        // The promotion row needs both a non-empty name and an amount above zero; for example,
        // name "Spring" with 0.0 adds nothing.
        if (!discountName.isNullOrEmpty() && discountAmount > 0) {
            discountList.add(
                DiscountInfoBean(
                    discountName ?: "",
                    order!!.currencyType,
                    discountAmount
                )
            )
        }

        // Every marketing-activity entry is added with no filter, so zero discounts here still get
        // a row; for example, a promotion of 2.0, two activity entries and no upgrade give three
        // rows.
        order.orderMktList?.forEach {
            discountList.add(
                DiscountInfoBean(
                    it.actName,
                    order.currencyType,
                    it.discount
                )
            )
        }
        // An upgrade deduction, when above zero, is always the last row.
        if (upgradeAmount > 0) {
            discountList.add(
                DiscountInfoBean(
                    getString(R.string.ui_main_pay_original_package_deduction_amount),
                    order.currencyType,
                    upgradeAmount
                )
            )
        }
        ULog.d("Discount list = ${GsonUtils.toJson(discountList)}")
        // A non-empty list replaces the adapter's whole data set, so rows from an earlier render
        // do not stay; an empty list hides both the section and the list.
        if (discountList.isNotEmpty()) {
            binding.llDiscount.visibility = View.VISIBLE
            binding.rvDiscount?.visibility = View.VISIBLE
            mAdapter?.setNewData(discountList)
            mAdapter?.notifyDataSetChanged()
        } else {
            binding.llDiscount.visibility = View.GONE
            binding.rvDiscount?.visibility = View.GONE
            ULog.i("discountAmount unless 0.0")
        }
    }
}
