/*
 * Runs the payment screen for a transfer order of one sales item. It reads the item and a maximum
 * transfer count from the intent, then lets the user pick a count, a coupon and a payment method,
 * and hands the actual work to TransferPayViewModel. Each count emitted by purchaseDayOrMonth
 * updates buyCount and triggers queryCoupons. The coupon list that comes back drives preCalcOrder,
 * and payInfoData then shows the real price. A payment starts through submit, and its outcome
 * arrives either on viewModel.result or on the "PAY_STRIP_STATE" event. Either way it ends on the
 * pending page or in an error dialog, with method, buyCount and promotionCode shared across all
 * these callbacks.
 */
package com.ixvonia.ui.common.transfer_pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.cybersource.CbsPayUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtils
import com.lanrotor.lansatra.utils.ToastUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.cybersource.CbsWebParamsBean
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.view.pay.PayView

/**
 * ARouter opens the screen by this path, and the caller must put a "sales" Parcelable in the
 * intent.
 */
@Route(path = "/common/activity_trans_pay")
class TransferPayActivity : CommonActivity() {

  /**
   * Assigned in bindViewModel, so every use goes through a safe call.
   */
  var viewModel: TransferPayViewModel? = null

  /**
   * Coupon selection returned by the coupon screen; it is cleared when a coupon refresh no longer
   * lists this code.
   */
  private var promotionCode: String? = null
  private var promotionId: String? = null
  /**
   * Payment type string, set by the pay button or by a PayView item click; submit dereferences it
   * with !!, so every path sets it before calling submit.
   */
  var method: String? = null
  private var couponCount: Int? = null
  /**
   * Starts at 1 and is then replaced by each purchaseDayOrMonth value; it is sent to the coupon
   * screen, preCalcOrder and submit.
   */
  var buyCount: Int? = 1
  /**
   * Copy of viewModel.payState that checkPayState uses to enable the pay button.
   */
  var payState: Boolean? = null
  /**
   * While true, a coupon list refresh leaves the coupon text and selection untouched; it is
   * cleared when a payment result arrives and a promotion code is set.
   */
  private var isExchangeCode: Boolean? = false

  var salesBean: SalesBean? = null
  /**
   * Upper limit for the count, taken from the intent and 0 when missing; a value of 1 locks the
   * count.
   */
  private var onlyTransferCount = 0

  /**
   * Returns true only when the "sales" extra is present, so later uses of salesBean!! depend on
   * this check.
   */
  override fun initArgs(intent: Intent): Boolean {
    salesBean = intent.getParcelableExtra("sales")
    onlyTransferCount = intent.getIntExtra("transfer_count", 0)
    return salesBean != null
  }

  override fun bindLayout(): Int = R.layout.comm_activity_transfer_pay

  override fun bindViewModel(): BaseViewModel? {
    // Scoped to this activity, so the same view model instance survives configuration changes.
    viewModel = ViewModelProviders.of(this).get(TransferPayViewModel::class.java)
    return viewModel
  }

  override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    setHeadline(R.string.ui_common_pay_order)
    // The steppers parse this label with toInt, so it must always hold a plain integer.
    findViewById<TextView>(R.id.tv_transfer_count).text = "1"
    viewModel?.transferMaxCount = onlyTransferCount
    // With a limit of 1, both steppers show their disabled icons; for larger limits the
    // purchaseDayOrMonth observer switches them instead.
    if(onlyTransferCount == 1){
      findViewById<ImageView>(R.id.goods_detail_minus_disable).visibility = View.VISIBLE
      findViewById<ImageView>(R.id.goods_detail_minus).visibility = View.GONE
      findViewById<ImageView>(R.id.goods_detail_plus).visibility = View.GONE
      findViewById<ImageView>(R.id.goods_detail_plus_disable).visibility = View.VISIBLE
    }

    // The coupon row appears only when the stored flag is true, and it defaults to hidden.
    if (!KVUtils.getInstance().getBoolean("SUPPORT_PERSONAL_COUPON", false)) {
      findViewById<RelativeLayout>(R.id.fl_coupons).visibility = View.GONE
    } else {
      findViewById<RelativeLayout>(R.id.fl_coupons).visibility = View.VISIBLE
    }

    findViewById<TextView>(R.id.tv_payment).setOnClickListener {
      method = findViewById<PayView>(R.id.v_pay).getSelectedType()
      // A null selection means no method was chosen, so a toast asks for one instead.
      if (method != null) {
        // Balance payment asks for confirmation first; every other type submits directly, but
        // WEIXIN stops with a toast when WeChat is not installed.
        when (findViewById<PayView>(R.id.v_pay).getSelectedType()) {
          "ACCOUNT_AMOUNT" -> showConfirm()
          else ->{
            if(method == "WEIXIN"){
              val msgApi = WXAPIFactory.createWXAPI(this, null)
              if(!msgApi.isWXAppInstalled){
                toast(R.string.ui_common_uninstall_wechat)
                return@setOnClickListener
              }
            }
            submit()
          }
        }
      } else {
        toast(R.string.ui_common_choose_payment_method, null)
      }
    }

    // Item-click path used by the new pay view. "TYPE_ACCOUNT_AMOUNT_NEW" is rewritten to
    // "ACCOUNT_AMOUNT" so that the balance-refresh check in the result observers matches. Types
    // other than the two listed are only stored.
    findViewById<PayView>(R.id.v_pay).setOnItemClickListener(object : PayView.OnItemClickListener {
      override fun onItemClick(type: String) {
        method = type
        when (type) {
          "TYPE_ACCOUNT_AMOUNT_NEW" -> {
            method = "ACCOUNT_AMOUNT"
            showConfirm()
          }
          "PAYONLINE" -> {
            method = "PAYONLINE"
            submit()
          }
        }
      }
    })

    // Debounced so a quick double tap does not open the coupon screen twice; its result returns to
    // onActivityResult under REQUEST_CODE.
    ClickUtils.applySingleDebouncing(findViewById<RelativeLayout>(R.id.fl_coupons)) {
      ARouter.getInstance().build(MyApplication.getInstance().routeManager.couponActivity)
          .withString("goodsId", salesBean?.goodsId)
          .withString("promotionId", promotionId)
          .withInt("buyCount", buyCount ?: 1)
          .navigation(this, REQUEST_CODE)
    }

    findViewById<ImageView>(R.id.goods_detail_minus).setOnClickListener {
      // Cancels any pending minus runnable on the view model's handler, then steps down from the
      // count currently displayed.
      if (viewModel?.handler != null) viewModel?.handler?.removeCallbacks(viewModel?.minusCountRunable)
      viewModel?.minusDayOrMonth(findViewById<TextView>(R.id.tv_transfer_count).text.toString().toInt())
    }

    findViewById<ImageView>(R.id.goods_detail_plus).setOnClickListener {
      // Same pattern for increasing the count.
      if (viewModel?.handler != null) viewModel?.handler?.removeCallbacks(viewModel?.plusCountRunable)
      viewModel?.plusDayOrMonth(findViewById<TextView>(R.id.tv_transfer_count).text.toString().toInt())
    }

    // The disabled plus icon only explains that the count is already at its maximum.
    findViewById<ImageView>(R.id.goods_detail_plus_disable).setOnClickListener {
      ToastUtils.showShort(getString(R.string.ui_common_transfer_max_amount_tips))
    }

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the coupon screen's OK result is handled; anything else is ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_CODE) {
        promotionCode = data?.getStringExtra("promotionCode")
        promotionId = data?.getStringExtra("promotionId")
        val quota = data?.getStringExtra("quota")
        isExchangeCode = data?.getBooleanExtra("isExchangeCode", false)

        // A returned quota string is shown as it is; when it is empty, the available-coupon count
        // is shown instead.
        if (TextUtils.isEmpty(quota)) {
          setCouponCount()
        } else {
          findViewById<TextView>(R.id.tv_coupons_size).text = quota
        }
        ULog.i("select promotionCode:$promotionCode")
        // Recalculates the order price for the new coupon and the current count.
        viewModel?.preCalcOrder(promotionCode, promotionId, buyCount!!)
      }
    }
  }

  fun submit() {
    // Both !! rely on buyCount starting at 1 and on method being set on every path that reaches
    // submit.
    viewModel?.submit(buyCount!!, method!!)
  }

  /**
   * Dismisses the dialog on either button, but submits only when the pay button is chosen.
   */
  private fun showConfirm() {
    TipDialog
        .builder(this)
        .content(getString(R.string.ui_common_pay_by_balance))
        .selects(
            BlackBtnBean(R.string.ui_common_cancel),
            ThemeBtnBean(R.string.ui_common_pay)
        )
        .click { dialog, which ->
          if (which == R.string.ui_common_pay) {
            submit()
          }
          dialog.dismiss()
        }
        .build()
        .show()
  }

  override fun initData() {
    // Registered here and removed in onDestroy; each connect or disconnect reloads the item
    // details.
    NetworkUtils.registerNetworkStatusChangedListener(netListener)
    viewModel?.getDetail(salesBean!!)

    // goodsPrice is in minor units, so 1999 with currency X is shown as "X 19.99" after the
    // division by 100.
    findViewById<TextView>(R.id.tv_original_price).text =
        String.format("${salesBean?.currencyType} ${PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100, salesBean?.currencyType)}")

    // The new pay layout hides the pay button, so payment then starts from PayView item clicks.
    if (viewModel?.showNewPayType == true) {
      findViewById<PayView>(R.id.v_pay).createNewPayView()
      findViewById<TextView>(R.id.tv_payment).visibility = View.GONE
    } else {
      findViewById<PayView>(R.id.v_pay).create()
      findViewById<TextView>(R.id.tv_payment).visibility = View.VISIBLE
    }
  }

  override fun onDestroy() {
    NetworkUtils.unregisterNetworkStatusChangedListener(netListener)
    super.onDestroy()
  }

  private fun showPayErrorDialog() {
    // Nothing is shown for "AGREEMENT_ALIPAY". For other methods the dialog says the order already
    // exists, and OK opens the order manager and closes this screen.
    if (method == "AGREEMENT_ALIPAY") {
      return
    }
    TipDialog.builder(this)
        .title(resources.getString(R.string.ui_common_order_already_create))
        .content(resources.getString(R.string.ui_common_order_already_create_content))
        .selects(
            BlackBtnBean(R.string.ui_common_cancel),
            ThemeBtnBean(R.string.ui_common_ok)
        )
        .click { dialog, which ->
          if (which == R.string.ui_common_ok) {
            ARouter.getInstance().build(MyApplication.getInstance().routeManager.orderManagerActivity).navigation()
            dialog.dismiss()
            finish()
          } else if (which == R.string.ui_common_cancel) {
            dialog.dismiss()
          }
        }
        .build()
        .show()
  }

  @SuppressLint("SetTextI18n")
  override fun doBusiness() {
    viewModel?.resultUrl?.observe(this, Observer { bean ->
      bean?.let { resultUrl ->
        ULog.d("resultUrl order=" + resultUrl.orderId)
        // Any result code other than "00000000" counts as a failure and shows the error dialog
        // plus the returned description.
        if (resultUrl.resultCode != "00000000") {
          showPayErrorDialog()
          ToastUtils.showLong(resultUrl.resultDesc)
        }
      }
    })

    viewModel?.countViewRefresh?.observe(this, Observer { count ->
      findViewById<TextView>(R.id.tv_transfer_count).text = count.toString()
    })

    // The value is either an order id or "error"; on success the screen refreshes data, opens the
    // pending page with the name and displayed real price, and finishes.
    viewModel?.result?.observe(this, Observer {
      it?.let { s ->
        if(!promotionCode.isNullOrEmpty()){
          isExchangeCode = false
          viewModel?.updateCouponAndPayInfo(buyCount!!)
        }
        if(s == "error"){
          showPayErrorDialog()
        }else{
          if(method == "ACCOUNT_AMOUNT"){//余额支付才刷新余额接口
            viewModel?.refreshBalance()
          }
          viewModel?.refreshData()
          ARouter.getInstance().build(MyApplication.getInstance().routeManager.pendingActivity)
              .withInt("type", 0)
              .withString("orderId", s)
              .withString("name", viewModel?.payInfoData?.value?.name)
              .withString("price", findViewById<TextView>(R.id.tv_real_price).text.toString())
              .navigation()
          finish()
        }
      }
    })

    // Gives results delivered through this event the same handling as viewModel.result.
    LiveEventBus.get("PAY_STRIP_STATE", String::class.java).observe(this, Observer { s ->
      ULog.i("strip/online pay success , activity result = $s")
      s?.let { orderId ->
        if(!promotionCode.isNullOrEmpty()){
          isExchangeCode = false
          viewModel?.updateCouponAndPayInfo(buyCount!!)
        }
        if(orderId == "error"){
          showPayErrorDialog()
        }else{
          if(method == "ACCOUNT_AMOUNT"){//余额支付才刷新余额接口
            viewModel?.refreshBalance()
          }
          viewModel?.refreshData()
          ARouter.getInstance().build(MyApplication.getInstance().routeManager.pendingActivity)
              .withInt("type", 0)
              .withString("orderId", orderId)
              .withString("name", viewModel?.payInfoData?.value?.name)
              .withString("price", findViewById<TextView>(R.id.tv_real_price).text.toString())
              .navigation()
          finish()
        }
      }
    })

    viewModel?.payInfoData?.observe(this, Observer { info ->
      info?.let {
        findViewById<TextView>(R.id.tv_name).text = it.name
        // A null realPrice hides the price. Otherwise "2500" is shown as "<currency> 25.00", while
        // PayView receives the undivided 2500.0.
        if (it.realPrice == null) {
          findViewById<TextView>(R.id.tv_real_price).visibility = View.GONE
        } else {
          val price = "${it.currencyType} ${PriceUtil.formatPrice((it.realPrice?.toDouble() ?: 0.0) / 100, it.currencyType)}"
          findViewById<TextView>(R.id.tv_real_price).visibility = View.VISIBLE
          findViewById<TextView>(R.id.tv_real_price).text = price
          it.realPrice?.toDouble()?.let {
            findViewById<PayView>(R.id.v_pay).setAmount(it)
          }
        }
      }
    })

    // A null state is treated as false, which keeps the pay button disabled.
    viewModel?.payState?.observe(this, Observer { state ->
      payState = state == true
      checkPayState()
    })

    viewModel?.getCouponsData()?.observe(this, Observer { data ->
      data?.let { order ->
        couponCount = order.availableList.size
        // Unless an exchange code is active, a selected code survives only if it is still in
        // availableList; preCalcOrder then runs in every case with whatever selection remains.
        if(isExchangeCode != true){
          if(!promotionCode.isNullOrEmpty()){
            //如果此时已有选择的优惠券，检查当前选择的优惠券是否在最新的可用优惠券列表中，不在的话，将优惠券信息清除掉
            val isContainPromotion = order.availableList.any { vo -> vo.promotionCode == promotionCode }
            if(!isContainPromotion){
              promotionCode = null
              promotionId = null
              setCouponCount()
            }
          }else{
            setCouponCount()
          }
        }
        viewModel?.preCalcOrder(promotionCode, promotionId, buyCount ?: 1)
      }
    })

    // Opens the CyberSource web payment; the callback posts the order id or "error" to result, so
    // the result observer completes the flow.
    LiveEventBus.get("notify_cbs_pay_start_webview", CbsWebParamsBean::class.java).observe(this, Observer { bean ->
      CbsPayUtil.payWap(MyApplication.getInstance(), bean.formInput, bean.formAction) { b ->
        if (b == true) {
          ULog.i("strip pay success")
          viewModel?.result?.postValue(bean.orderId)
        } else {
          ULog.i("strip pay fail")
          viewModel?.result?.postValue("error")
        }
      }
    })

    viewModel?.purchaseDayOrMonth?.observe(this, Observer {
      // For limits above 1, a count of 1 disables minus and a count equal to the limit disables
      // plus; for example, with a limit of 5 and a count of 3 both are active.
      if(onlyTransferCount >1){
        when(it){
          1 -> {
            findViewById<ImageView>(R.id.goods_detail_minus_disable).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.goods_detail_minus).visibility = View.GONE
            findViewById<ImageView>(R.id.goods_detail_plus).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.goods_detail_plus_disable).visibility = View.GONE
          }
          onlyTransferCount -> {
            findViewById<ImageView>(R.id.goods_detail_minus_disable).visibility = View.GONE
            findViewById<ImageView>(R.id.goods_detail_minus).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.goods_detail_plus).visibility = View.GONE
            findViewById<ImageView>(R.id.goods_detail_plus_disable).visibility = View.VISIBLE
          }
          else -> {
            findViewById<ImageView>(R.id.goods_detail_minus_disable).visibility = View.GONE
            findViewById<ImageView>(R.id.goods_detail_minus).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.goods_detail_plus).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.goods_detail_plus_disable).visibility = View.GONE
          }
        }
      }
      // The new count triggers a coupon query, and its answer in turn triggers preCalcOrder
      // through the coupon observer.
      buyCount = it
      viewModel?.queryCoupons(it)
    })
  }

  fun checkPayState() {
    // The pay button is enabled only when payState is exactly true.
    findViewById<TextView>(R.id.tv_payment).isEnabled = payState == true
  }

  private fun setCouponCount() {
    // A positive count is shown in orange with the number; zero or an unknown count shows the
    // no-coupons text.
    if ((couponCount ?: 0) > 0) {
      findViewById<TextView>(R.id.tv_coupons_size).setTextColor(SkinManager.getInstance().getColor(R.color.color_orange))
      findViewById<TextView>(R.id.tv_coupons_size).text =
          resources.getString(R.string.ui_common_available_coupons, couponCount.toString())
    } else {
      findViewById<TextView>(R.id.tv_coupons_size).setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))
      findViewById<TextView>(R.id.tv_coupons_size).text = resources.getString(R.string.ui_common_no_coupons)
    }
  }

  companion object {
    /**
     * Request code used to recognise the coupon screen's result.
     */
    const val REQUEST_CODE = 1
  }

  inner class NetworkListener: NetworkUtils.OnNetworkStatusChangedListener{
    override fun onDisconnected() {
      // Both callbacks reload details with salesBean!!, which initArgs has already checked.
      viewModel?.getDetail(salesBean!!)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
      viewModel?.getDetail(salesBean!!)
    }

  }

  /**
   * Created during construction, so it already exists when initData registers it.
   */
  private val netListener = NetworkListener()
}
