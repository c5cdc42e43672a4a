/*
 * Shows a bottom-sheet payment dialog that hosts a PayView, loads the order from PayAgainEntity
 * into the activity-scoped ToPayViewModel and turns the chosen method into a preSubmit call.
 * Outcomes arrive on viewModel.result, including ones posted here after the PAYONLINE web page or
 * the CbsObserver web payment. The first non-null outcome refreshes orders, opens the pending page
 * on success and closes the dialog. The view model lives in the companion object so the shared
 * CbsObserver can post to it, and the dismiss listener removes the observers that init adds.
 */
package com.ixvonia.ui.common.pay.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.CommFragmentToPayBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.ILoadingView
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.ResultUrlBean
import com.ixvonia.ui.common.pay.cybersource.CbsWebParamsBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.view.pay.PayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mContext is cast to both LifecycleOwner and ILoadingView, so it must implement both. A null
 * payEntity only logs an error and leaves localPayType at -1.
 */
class PayDialog(val mContext: CommonActivity, val payEntity: PayAgainEntity? = null) : Dialog(mContext, R.style.dialog_pay) {
    private val binding: CommFragmentToPayBinding by lazy {
        CommFragmentToPayBinding.inflate(layoutInflater)
    }

    /**
     * Set by the first non-null result this dialog handles and never reset, so any later result
     * for this instance is ignored.
     */
    var complete = false
    /**
     * Set only when the PAYONLINE item is tapped and cleared when a resultUrl arrives, so URLs
     * from other flows do not open the web page.
     */
    var completePayOnline = false
    private var loadingDialog: Dialog? = null
    /**
     * Set by the caller after construction and read only on a successful result, as the
     * view_referrer extra.
     */
    var referrer: String? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(com.lanrotor.lansatra.R.style.dialogBottom)
        val payView = PayView(mContext)
        binding.flPay.addView(payView)
        // Scoped to the activity and also stored in the companion field, so dialogs on one
        // activity share one view model and the newest dialog replaces the static reference.
        viewModel = ViewModelProviders.of(mContext).get(ToPayViewModel::class.java)
        viewModel?.payAgainEntity = payEntity
        if (viewModel?.payAgainEntity==null)  ULog.i("init error, params is null")
        // If both orderIemi and otaSimInfo.iccid are present, the ICCID wins because it is
        // assigned second.
        viewModel?.payAgainEntity?.let {
            it.orderIemi?.let {
                viewModel?.payDeviceId = it
            }
            it.otaSimInfo?.let {
                viewModel?.otaSimInfo = it
                it.iccid?.let {
                    viewModel?.payDeviceId = it
                }
            }
            it.salesBean?.let {
                viewModel?.salesBean = it
            }
        }
        // A SIM-info order counts as BUYPKG whatever its own orderType. For example, an entity
        // with otaSimInfo and orderType TOPUP still gives localPayType 0.
        val orderType = when {
            viewModel?.payAgainEntity != null -> {
                when {
                    viewModel?.otaSimInfo != null -> {
                        "BUYPKG"
                    }
                    else -> {
                        viewModel?.payAgainEntity?.orderType
                    }
                }
            }
            else -> null
        }
        // Any other value, including the null from a missing entity, maps to -1.
        viewModel?.localPayType = when (orderType) {
            "BUYPKG" -> 0
            "TOPUP" -> 1
            else -> -1
        }
        // The entity's amount takes priority over the sales bean's goods price. Amounts are stored
        // in hundredths, hence the division by 100 before display.
        var amount =
            viewModel?.payAgainEntity?.amount ?: viewModel?.salesBean?.goodsPrice
        var currencyType =
            viewModel?.payAgainEntity?.currencyType ?: viewModel?.salesBean?.currencyType
        amount?.let {
            binding.tvPayAmount.text = String.format("${currencyType} ${PriceUtil.formatPrice(it / 100,currencyType)}")
            payView.setAmount(it)
        }
        ULog.i("PayDialog t = ${viewModel?.localPayType} , payEntity = ${viewModel?.payAgainEntity}")
        initData()
        // LiveData replays its latest value to a new observer. The complete flag and the later
        // reset of result to null keep one outcome from being handled twice.
        val resultObserver = Observer<ToPayResult?> { result ->
            if (!complete && result!=null){
                complete = true
                ULog.i("payResult , orderId = ${result.orderId},result.payResult=${result.payResult},result.msg=${result.message}")
                // The balance is refreshed whenever the selected method is ACCOUNT_AMOUNT, whether
                // the payment succeeded or failed.
                if (payView.getSelectedType()=="ACCOUNT_AMOUNT"){
                    viewModel?.updateBalance()
                }
                ULog.d("post RefreshOrderEvent")
                // Every handled result, success or failure, posts a refreshOrder event.
                LiveEventBus.get("refreshOrder",RefreshOrderEvent::class.java).post(RefreshOrderEvent(result.payResult,result.orderId,false))
                if (result.payResult)
                {
                    ULog.d("result.payResult , t = ${viewModel?.localPayType} , payEntity = $payEntity")
                    // The constructor's payEntity is read first, and the view model's copy is only
                    // a fallback.
                    currencyType = payEntity?.currencyType ?: viewModel?.payAgainEntity?.currencyType
                    amount = payEntity?.amount ?: viewModel?.payAgainEntity?.amount
                    val originalAmount = payEntity?.originalAmount ?: viewModel?.payAgainEntity?.originalAmount
                    // Opens the pending page with the order details. Prices are divided by 100
                    // first, so an originalAmount of 2500.0 gives an origin_price formatted from
                    // 25.0. goods_code and goods_id come from the offer when offerList has exactly
                    // one entry, and from salesBean otherwise.
                    TheRouter.build(MyApplication.instance.routeManager.pendingActivity)
                        .withInt("type", viewModel?.localPayType!!)
                        .withString("orderId", payEntity?.orderId?:viewModel?.payAgainEntity?.orderId)
                        .withString("name", payEntity?.oderDesc?: viewModel?.payAgainEntity?.oderDesc)
                        .withString(
                            "price",
                            "$currencyType ${amount?.let { PriceUtil.formatPrice(it / 100, currencyType) }}"
                        )
                        .withString(
                            "account_amount",
                            "$currencyType ${originalAmount?.let { PriceUtil.formatPrice(it / 100, currencyType) }}"
                        )
                        .withString("goods_code", if(payEntity?.offerList?.size?:0==1){payEntity?.offerList?.get(0)?.goodsCode}else{viewModel?.salesBean?.goodsCode})
                        .withString("pay_method", "ACCOUNT_AMOUNT")
                        .withString("goods_id",if(payEntity?.offerList?.size?:0==1){payEntity?.offerList?.get(0)?.goodsId}else{viewModel?.salesBean?.goodsId})
                        .withString("origin_price", PriceUtil.formatPrice((originalAmount ?: 0.0) / 100))
                        .withString("category_code", payEntity?.categoryCode?:viewModel?.payAgainEntity?.categoryCode)
                        .withString("pay_imei", payEntity?.orderIemi)
                        .withParcelable("sim_info", viewModel?.otaSimInfo)
                        .withBoolean("is_support_skin",mContext.isSupportSkin())
                        .withString("view_referrer",referrer)
                        .navigation()
                }
                // A SIM-package purchase also closes the hosting activity.
                if (viewModel?.otaSimInfo != null) mContext.finish()
                // Clearing the shared value stops a later observer of this view model from
                // receiving the same result again.
                viewModel?.result?.value = null
                dismiss()
                dismissLoading()
            }
        }
        // Handles the payment page URL that comes back after preSubmit("PAYONLINE").
        val resultUrlObserver = Observer<ResultUrlBean> { it ->
            if (it != null && completePayOnline){
                completePayOnline = false
                ULog.d("resultUrl  it.orderId = ${it.orderId}, payEntity.orderId=${payEntity?.orderId},url = ${it.url} ")
                // Any code other than this exact string (ignoreCase is false) counts as failure,
                // and only its description is shown.
                if (!it.resultCode.equals("00000000",false)){
                    showLongToast(it.resultDesc)
                }else{
                    // The web flow reports back through a callback, so outcomes are sent with
                    // postValue, which accepts calls from a background thread.
                    GlobalScope.launch {
                        // The parameters start with an ampersand, so the returned URL must already
                        // contain a query string.
                        PayManager.payonLine.payWeb(
                            mContext,
                            "${it.url}&clientMode=ANDROID&localeCode=${RequestUtil.getPayPlatformLangType()}",
                            it.orderId
                        ) { r ->
                            ULog.d("result  , r = $r")
                            // A null callback value counts as failure and is reported with an
                            // empty order id.
                            if (r != null && r.result == true) {
                                viewModel?.result?.postValue(
                                    ToPayResult(
                                        true,
                                        "pay with payOnline success",
                                        r.orderId ?: ""
                                    )
                                )
                            } else {
                                viewModel?.result?.postValue(
                                    ToPayResult(
                                        false,
                                        "pay with payOnline fail",
                                        r?.orderId ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        viewModel?.result?.observe((mContext as LifecycleOwner), resultObserver)
        viewModel?.resultUrl?.observe((mContext as LifecycleOwner),resultUrlObserver)
        // Once an order result appears, it is submitted with its current payment method and
        // currency.
        viewModel?.orderResultLiveData?.observe(mContext, Observer {
            if (it != null) {
                viewModel?.submit(it.currentPayMethod, it.currencyType)
            }
        })
        // Detaches the result and resultUrl observers and the bus observer, so a dismissed dialog
        // stops reacting to them.
        setOnDismissListener {
            viewModel?.result?.removeObserver(resultObserver)
            viewModel?.resultUrl?.removeObserver(resultUrlObserver)
            LiveEventBus.get("notify_cbs_pay_start_webview",CbsWebParamsBean::class.java).removeObserver(CbsObserver)
        }
        // In the new layout each choice acts on tap through the item listener below, so the
        // confirm button is hidden. TOPUP orders pass false to either builder.
        viewModel?.let {
            if (it.getShowNewPayType()){
                if (viewModel?.localPayType == 1) payView.createNewPayView(false) else payView.createNewPayView()
                binding.btnConfirmPay.visibility = View.GONE
            }else{
                if (viewModel?.localPayType == 1) payView.create(false) else payView.create()
            }
        }
        // Debounced so that rapid taps do not start two payments.
        ClickUtils.applySingleDebouncing(binding.btnConfirmPay) {
            payView.getSelectedType()?.let { s ->
                if (payView.getSelectedType()=="ACCOUNT_AMOUNT") {
                    // Balance payment needs a second confirmation before preSubmit runs. The dialog
                    // stays open so its result observer handles the payment.
                    showConfirm(s)
                    // Returning skips the dismiss below, so the dialog stays open for the
                    // confirmation and the result.
                    return@applySingleDebouncing
                } else if (s == "WEIXIN"&&!WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled) {
                    // WeChat payment needs the WeChat app installed. Without it, a toast is shown
                    // and the dialog stays open.
                    showToast(com.lanrotor.lansatra.R.string.ui_common_uninstall_wechat)
                    return@applySingleDebouncing
                } else {
                    viewModel?.preSubmit(s)
                }
                // Other methods close the dialog right after preSubmit. This fires the dismiss
                // listener, which detaches this dialog's result observers.
                dismiss()
            }?: let {
                showToast(R.string.ui_common_choose_payment_method)
            }
        }
        // This observer is not tied to a lifecycle, so only the dismiss listener detaches it.
        LiveEventBus.get("notify_cbs_pay_start_webview",CbsWebParamsBean::class.java).observeForever(CbsObserver)
        payView.setOnItemClickListener(object : PayView.OnItemClickListener {
            override fun onItemClick(type: String) {
                ULog.d("result payView OnItemClickListener")
                // In the new layout, a balance tap goes through the same confirmation as the
                // confirm button.
                if (type == "TYPE_ACCOUNT_AMOUNT_NEW") {
                    showConfirm("ACCOUNT_AMOUNT")
                }else if (type=="PAYONLINE"){
                    // The flag is set before preSubmit so that the resultUrl observer accepts the
                    // URL this request produces.
                    completePayOnline = true
                    viewModel?.preSubmit("PAYONLINE")
                }
            }
        })
    }

    /**
     * Only the pay button submits. The content is made invisible rather than the dialog dismissed,
     * so the result observer stays attached and later closes both the dialog and the loading view.
     */
    private fun showConfirm(s: String) {
        TipDialog.builder(mContext)
            .content(mContext.getString(R.string.ui_common_pay_by_balance))
            .selects(BlackBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_pay))
            .click { dialog, i ->
                if (i == R.string.ui_common_pay) {
                    binding.payDialogContent.visibility = View.INVISIBLE
                    (mContext as ILoadingView).showLoading()
                    viewModel?.preSubmit(s)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Hands the shared view model to the activity through setCommonViewModel.
     */
    fun initData() {
        mContext.setCommonViewModel(viewModel)
    }

    companion object {
        /**
         * Shared by every instance. Each new dialog replaces it, and CbsObserver posts to
         * whichever view model was set last.
         */
        var viewModel: ToPayViewModel? = null

        /**
         * A single object, so the same reference that init adds can be removed by the dismiss
         * listener.
         */
        object CbsObserver: Observer<CbsWebParamsBean>{
            override fun onChanged(webParamsBean: CbsWebParamsBean) {
                // Runs the web payment with the application context, the form fields and the form
                // action. Any callback value other than true, null included, is reported as
                // failure with the bean's order id.
                PayManager.cbsPay.payWap(
                    MyApplication.instance,
                    webParamsBean.formInput, webParamsBean.formAction
                ) {
                    if (it == true) {
                        ULog.i("cybersource pay success")
                        viewModel?.result?.postValue(
                            ToPayResult(
                                true,
                                "pay with cybersource success",
                                webParamsBean.orderId ?: ""
                            )
                        )
                    } else {
                        ULog.i("cybersource pay fail")
                        viewModel?.result?.postValue(
                            ToPayResult(
                                false,
                                "pay with cybersource fail",
                                webParamsBean.orderId ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Switches to the main thread, so it can be called from the result observer or from a
     * background callback.
     */
    fun dismissLoading() {
        GlobalScope.launch {
            withContext(Dispatchers.Main){
                (mContext as ILoadingView).dismissLoading()
            }
        }
    }
}
