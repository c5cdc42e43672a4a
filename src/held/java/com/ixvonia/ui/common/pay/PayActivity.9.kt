package com.ixvonia.ui.common.pay

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.KVUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.pay.dialog.InvalidAgreementGoodWarnTipDialog
import com.ixvonia.ui.common.pay.dialog.NotSupportESimDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.NetworkUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayActivity : CommonActivity() {
  /*用户选中支付方式*/
  private var method: String? = null

  /*套餐信息*/
  private var salesBean: SalesBean? = null

  /*来源*/
  private var referrer: String? = null

  /**
   * Sent to the pending screen as the "type" extra.
   */
  private var t = 0

  /**
   * NotSupportESimDialog
   * 不支持的eSIM弹框
   */
  private var mNotSupportESimDialog: NotSupportESimDialog? = null

  /**
   * 基础服务包转换提示dialog
   */
  private var mBaseServicePackageConvertTipsDialog: DarkTipDialog? = null

  private fun payResultHandle(orderId: String) {
    // This runs whether the order succeeded or failed, whenever a promotion code is set.
    if (!mViewModel?.promotionCode.isNullOrEmpty()) {
      //优惠券有使用则清空建议优惠券code
      payFailUpdate()
    }
    //订单Id为error时提示错误框
    if (orderId == "error") {
      //isLxcxPkg的商品不弹错误弹窗
      if (!mViewModel!!.isLxcxPkg(mViewModel!!.salesBean)) {
        showPayErrorDialog()
        return
      }
    } else {
      //记录购买套餐的类别
      KVUtils.getInstance().put("categoryCode", mViewModel?.salesBean?.categoryCode)
      // The balance is refreshed only when the account balance paid for the order.
      if (method == "ACCOUNT_AMOUNT") {
        //余额支付
        viewModel.refreshBalance()
      }
      viewModel.refreshData()
      startPendingActivity(orderId)
      //一键购买有选中商品时清空主商品code
      if (mPayEasyBuyGoodsAdapter.getSelectedGoodsList().size != 0) {
        // This runs after startPendingActivity, so the pending screen still receives the main
        // goods code as "goods_code" before it is cleared.
        mViewModel?.mainGoodsCode = null
      }
    }
  }

  private fun startPendingActivity(orderId: String) {
    // goodsPrice is divided by 100 before formatting, so 1990 reaches formatPrice as 19.9. A
    // missing salesBean gives 0.0.
    TheRouter.build(MyApplication.getInstance().routeManager.pendingActivity)
      .withInt("type", t)//记录购买订单的类型
      .withString("orderId", orderId)
      .withString("name", viewModel.payInfoData.value?.name)
      .withString("price", binding.tvRealPrice.text.toString())
      .withString("account_amount",binding.tvActualToAccount.text.toString())
      .withString("pay_method", method)
      .withString("goods_id", salesBean?.goodsId)
      .withString("origin_price", PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100))
      .withString("goods_code", mViewModel?.mainGoodsCode)
      .withString("category_code", mViewModel?.salesBean?.categoryCode)
      .withString("pay_imei", mViewModel?.deviceImei)
      .withParcelable("sim_info", mViewModel?.otaSimBean)
      .withBoolean("is_support_skin", isSupportSkin)
      .withString("view_referrer", referrer)
      .navigation()
    // Closes this screen so that back from the pending screen does not return to payment.
    finish()
  }

  /**
   * 显示eSIM弹框
   */
  private fun showESimReminder() {
    val diffTime = KVUtils.getInstance().getLong("key_esim_dialog_validity")
    val expirationTime = 1 * 60 * 60 * 1000//失效时间1小时
    TimeUtils.getTimeSpanByNow(diffTime, expirationTime)
    // Stores the time of this showing under the same key read above.
    KVUtils.getInstance().put("key_esim_dialog_validity", System.currentTimeMillis())
    //弹框提示
    val content = View.inflate(this, com.lanrotor.lansatra.R.layout.comm_pay_dialog_esim_reminder_custom_view, null)
    SpanUtils.with(content.findViewById(com.lanrotor.lansatra.R.id.tv_content))
      .append(getString(R.string.comm_pay_esim_support_dialog_content_1))
      .setSpans(ForegroundColorSpan(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)))
      .append(getString(R.string.comm_pay_esim_support_dialog_content_2))
      .setClickSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
      })
      .append(getString(R.string.comm_pay_esim_support_dialog_content_3))
      .setSpans(ForegroundColorSpan(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)))
      .create()
    DarkTipDialog
      .builder(this)
      .customView(content)
      .selects(DarkCancelBtnBean(R.string.comm_pay_esim_buy_cancel),
        DarkBtnBean(R.string.comm_pay_esim_buy_continue))
      .click { dialog, tag ->
        when (tag) {
          // Only cancel closes the payment screen. Continue just dismisses the dialog.
          R.string.comm_pay_esim_buy_cancel -> {
            finish()
          }
        }
        dialog.dismiss()
      }.build()
      .show()
  }

  /**
   * 基础服务包转换提示
   */
  private fun showBaseServicePackageConvertTipsDialog() {
    // The dialog is built once and reused on later calls.
    if (mBaseServicePackageConvertTipsDialog == null) {
      val content = View.inflate(this, com.lanrotor.lansatra.R.layout.comm_pay_dialog_base_service_convert, null) //弹框提示
      val hintView: TextView = content.findViewById(com.lanrotor.lansatra.R.id.tv_hint)
      val keyword = getString(R.string.ui_pay_base_service_package_convert_tips2)
      val fullText = getString(R.string.ui_pay_base_service_package_convert_tips1, keyword)

      // 创建可修改颜色的文本对象（可变CharSequence）
      val spanText = SpannableString(fullText)

      // 创建颜色更改器并应用到关键词部分
      val colorSpan = ForegroundColorSpan(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_important_red_dynamic))

      // 设置关键词部分的颜色
      val startIndex = fullText.indexOf(keyword)
      // fullText is formatted from keyword, so it is expected to contain it. If it did not,
      // startIndex would be -1 and setSpan would throw.
      val endIndex = startIndex + keyword.length
      spanText.setSpan(colorSpan,
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      // 设置文本到TextView
      hintView.text = spanText
      mBaseServicePackageConvertTipsDialog = DarkTipDialog
        .builder(this)
        .customView(content)
        .selects(DarkBtnBean(com.lanrotor.lansatra.R.string.ui_common_confirm))
        .click { dialog, _ ->
          dialog.dismiss()
        }.build()
    }
    // Prevents a second show while the dialog is already visible.
    if (mBaseServicePackageConvertTipsDialog?.isShowing == true) return
    mBaseServicePackageConvertTipsDialog?.show()
  }

  /**
   * 手机不支持eSIM网络提示框
   */
  private fun showPhoneNotSupportESimTipsDialog() {
    if (mViewModel?.salesBean?.categoryCode == "ESIM_PACKAGE") {
      // Type 0 means the phone lacks eSIM support. A null view model falls to the else branch,
      // where the check below also does nothing.
      if (mViewModel?.isSupportESim(this) == false) {
        ULog.d("手机不支持eSIM")
        showNotSupportESimDialog(0)
      } else {
        // The MiFi lookup runs on IO, and the dialog is shown back on Main. Type 1 is used when a
        // MiFi device is present.
        lifecycleScope.launch(Dispatchers.IO) {
          if (mViewModel?.hasMifiDevice() == true) {
            withContext(Dispatchers.Main){
              showNotSupportESimDialog(1)
            }
          }
        }
      }
    }
  }

  internal fun showNotSupportESimDialog(notSupportType: Int) {
    // The dialog is created once, keeping the type from the first call. Later calls reuse it
    // whatever type they pass.
    if (mNotSupportESimDialog == null) {
      mNotSupportESimDialog = NotSupportESimDialog(this, notSupportType) {
        back()
      }
    }
    if (mNotSupportESimDialog?.isShowing == true) return
    mNotSupportESimDialog?.show()
  }

  /**
   * 校验一键购买商品是否支持已选中的设备
   *
   * @param payEasyBuyGoodsBean
   * @return 支持时返回true
   */
  private fun checkEasyBuyGoodsSupportDevice(payEasyBuyGoodsBean: PayEasyBuyGoodsBean): Boolean {
    val buyTerminalType = getBuyTerminalTypeFromEasyBuyGoods(payEasyBuyGoodsBean)
    // No terminal restriction means every device is supported.
    if (buyTerminalType.isNullOrEmpty()) {
      return true
    }
    // The value is a comma list, so "A, B" gives ["A", "B"]. Device types must match an entry
    // exactly.
    val supportedTypes = buyTerminalType.split(",").map { it.trim() }
    // A missing view model or an empty selection fails without a toast.
    val selectedDeviceList = mViewModel?.selectedDeviceList ?: return false
    if (selectedDeviceList.isEmpty()) {
      return false
    }
    for (device in selectedDeviceList) {
      val deviceName = device.type
      // Only the first unsupported device is reported before returning.
      if (!supportedTypes.contains(deviceName)) {
        val name = device.nickname ?: device.displayType ?: ""
        val goodsName = payEasyBuyGoodsBean.salesBean?.goodsName
          ?: payEasyBuyGoodsBean.transferGoods?.goodsName ?: ""
        val orderType = getString(R.string.ui_common_device_not_support_package, name, goodsName)
        orderType.showToast()
        return false
      }
    }
    return true
  }

  private fun getBuyTerminalTypeFromEasyBuyGoods(payEasyBuyGoodsBean: PayEasyBuyGoodsBean): String? {
    val salesBean = payEasyBuyGoodsBean.salesBean
    val buyTerminalType = salesBean?.attrMap?.buyTerminalType
    // Falls back to the transfer goods when the sales bean gives null or an empty string.
    if(buyTerminalType.isNullOrEmpty()){
      return payEasyBuyGoodsBean.transferGoods?.attrMap?.buyTerminalType
    }else {
      return buyTerminalType
    }
  }

  private fun verifyGoodsSupportDevice() {
    // "1" means devices are selected. Any other value skips the check.
    if (mViewModel?.payAgreeFlag != "1") { //没有选中设备时不检验
      return
    }
    ULog.d("开始校验：已选中设备，查询是否存在未签约，未失效套餐")
    val salesBean = mViewModel?.salesBean
    salesBean?.let {
      mViewModel?.checkUnAgreementUnregisterGoods(it)
    }
  }

  private fun showInvalidAgreementGoodDialog(goods: List<GoodsData>) {
    InvalidAgreementGoodWarnTipDialog(this) { dialog, isClose ->
      if (isClose) {
        // Goods are invalidated only when the dialog reports isClose.
        mViewModel?.invalidAgreementGoods(dialog, goods)
      }
    }.show()
  }

  companion object {
    object OrderType {
      //购买套餐
      const val TYPE_BUYPKG = "BUYPKG"

      // Easy buy diy package
      const val TYPE_BUY_DIY_PKG = "BUY_DIY_PKG"

      // Topup order
      const val TYPE_TOPUP = "TOPUP"
    }

    object PromotionMethod {
      // Promotion method constants
      const val PROMOTION_NONE = 0
      const val PROMOTION_ACT = 1
      const val PROMOTION_COUPON = 2
      const val PROMOTION_VIP_COUPON = 3
      const val PROMOTION_CODE_COUPON = 4
    }

    object GoodsType {
      // Goods type constants
      const val GOODS_NORMAL = "GOODS_NORMAL"
      const val GOODS_NORMAL_WITH_LXCX_ENTRANCE = "GOODS_NORMAL_WITH_LXCX_ENTRANCE"
      const val GOODS_LXCX = "GOODS_LXCX"
    }
  }

  /**
   * Both losing and regaining the network reload the detail.
   */
  inner class NetworkListener : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {
      viewModel.getDetail()
    }


    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
      viewModel.getDetail()
    }

  }
}
