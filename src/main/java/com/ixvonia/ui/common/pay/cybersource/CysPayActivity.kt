/*
 * Collects billing details for a card payment with pay method "CYBERSOURCE", then starts either a
 * new order or a repayment of an existing one. initArgs reads the intent extras,
 * setCommonViewModel copies them into CysPayViewModel, and initData starts that view model and
 * picks repay mode by whether a sales extra was passed. The country radio group sets country,
 * which chooses both the form that is shown and the checks that checkPayData runs; the province
 * picker sets provinceCode. Results come back through the view model's LiveData, observed in
 * doBusiness, which prefills saved details, routes to the pending screen on success and closes
 * this screen on the web-view event.
 */
package com.ixvonia.ui.common.pay.cybersource

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.CommActivityPayBinding
import com.ixvonia.connect.databinding.UiCommonCysPayActivityBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.PayViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.RegexUtils

class CysPayActivity : CommonActivity() {

    val cysViewModel: CysPayViewModel by viewModels()

    /**
     * Device IMEI from the pay_imei extra; it is sent with new orders and forwarded to the pending
     * screen.
     */
    var imei: String? = null
    /**
     * True when no sales extra was passed; Next then calls repay with cysOrderInfo instead of
     * cysPay, and the result observer ignores results.
     */
    var isRePay = false
    /**
     * Count to buy, from the buyCount extra, or -1 when that extra is missing; any value of zero
     * or less makes checkPayData send no new order.
     */
    var cysCount: Int? = -1
    var payType: String? = null
    var cysOrdertype: String? = null
    var goodsType: String? = null
    var cysGoods: String? = null
    var cysPromotioncode: String? = null
    /**
     * Holds the view model's us, ca or other value and is set only by showExtraInfo; while it is
     * null, checkPayData takes the branch without address fields.
     */
    var country: String? = null
    /**
     * Province code from the picker or from saved details; it is only written while the checked
     * country is us or ca.
     */
    private var provinceCode: String? = null
    var mainGoodsCode: String? = null

    var salesBean: SalesBean? = null
    var cysOrderInfo: CysOrderInfo? = null

    /**
     * Province list most recently parsed from the view model's JSON for a country.
     */
    private var cysList: List<CysCountryBean>? = ArrayList()
    private val commActivityPayBinding by lazy {
        CommActivityPayBinding.inflate(layoutInflater)
    }
    /**
     * bindingLayout returns this binding's root, so every form view used below belongs to it.
     */
    private val uiCommonCysPayActivityBinding by lazy {
        UiCommonCysPayActivityBinding.inflate(layoutInflater)
    }

    /**
     * Reads the launch extras and always returns true, so missing extras stay null (or -1 for the
     * count) and do not stop the launch.
     */
    override fun initArgs(intent: Intent): Boolean {
        salesBean = intent.getParcelableExtra("sales")
        cysOrderInfo = intent.getParcelableExtra("cys_order_info")
        cysOrdertype = intent.getStringExtra("type")
        goodsType = intent.getStringExtra("goods_type")
        cysCount = intent.getIntExtra("buyCount", -1)
        payType = intent.getStringExtra("pay_type")
        imei = intent.getStringExtra("pay_imei")
        mainGoodsCode = intent.getStringExtra("goods_code")

        return true
    }

    //将获取到的通用参数对象配置给ViewModel
    override fun setCommonViewModel(viewModel: BaseViewModel?) {
        // Runs the base setup first, then copies each value only when it is non-null, so the view
        // model keeps its own default otherwise.
        super.setCommonViewModel(viewModel)
        (viewModel as CysPayViewModel).apply {
            this.salesBean = this@CysPayActivity.salesBean
            this@CysPayActivity.cysOrdertype?.let {
                this.orderType = it
            }

            this@CysPayActivity.goodsType?.let {
                this.goodsType = it
            }
            // The pay info's price is for this count, as on the pay screen.
            this@CysPayActivity.cysCount?.let {
                // cysCount is never null once initArgs has run, so buyCount becomes -1 when the
                // extra was missing.
                this.buyCount = it
            }
        }
    }

    override fun initData() {
        cysViewModel.start()

        // A missing sales extra means an existing order is repaid from cysOrderInfo; for example,
        // a launch with only cys_order_info sets isRePay to true and fetches no detail.
        isRePay = salesBean == null

        if (null != salesBean) {
            // Only new purchases load detail through the shared PayViewModel, whose payInfoData
            // the result observer later reads for the price strings.
            getViewModel<PayViewModel>().getDetail()
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        val resTitle = getString(R.string.ui_common_cys_billing_information)
        setHeadline(resTitle)
        // Each change updates country and the form first, so onCountryChange receives the newly
        // chosen value.
        uiCommonCysPayActivityBinding.rgCountry.setOnCheckedChangeListener { radioGroup, i ->
            showExtraInfo()
            country?.let { cysViewModel.onCountryChange(it) }
        }
        // Saving details is on by default; when it is unchecked, checkPayData clears the saved
        // details instead.
        uiCommonCysPayActivityBinding.checkbox.isChecked = true

        ClickUtils.applySingleDebouncing(uiCommonCysPayActivityBinding.btnNext) {
            checkPayData()
        }
        ClickUtils.applySingleDebouncing(uiCommonCysPayActivityBinding.tvProvince) {
            showProvinceDialog()
        }
    }

    override fun bindingLayout(): View {
        return uiCommonCysPayActivityBinding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return cysViewModel
    }

    override fun doBusiness() {
        // Shows the province name the view model pushes.
        cysViewModel.updateProvince.observe(this) {
            uiCommonCysPayActivityBinding.tvProvince.text = it
        }

        // Prefills the form from saved details; null details or an empty addressCountry do
        // nothing, and the other country fills no field.
        cysViewModel.updateLocalParams.observe(this, Observer {
            it ?: return@Observer
            if (TextUtils.isEmpty(it.addressCountry)) return@Observer
            val provinceJson = cysViewModel.getAllProvinceList(it.addressCountry)
            when (it.addressCountry) {
                cysViewModel.us, cysViewModel.ca -> {
                    uiCommonCysPayActivityBinding.editSurname.setText(it.surname)
                    uiCommonCysPayActivityBinding.editForename.setText(it.forename)
                    uiCommonCysPayActivityBinding.editAddress.setText(it.addressLine)
                    uiCommonCysPayActivityBinding.editCity.setText(it.addressCity)
                    uiCommonCysPayActivityBinding.editPostalCode.setText(it.addressPostalCode)
                    uiCommonCysPayActivityBinding.editPhoneNumber.setText(it.phoneNum)
                    uiCommonCysPayActivityBinding.editEmail.setText(it.email)

                    val type = object : TypeToken<List<CysCountryBean>>() {}.type
                    cysList = Gson().fromJson<List<CysCountryBean>>(provinceJson, type)
                    // The saved province is shown only if its name appears in the parsed list for
                    // that country; otherwise the province text stays as it was.
                    cysList?.forEach { tmp ->
                        if(TextUtils.equals(it.provinceName, tmp.provinceName)){
                            uiCommonCysPayActivityBinding.tvProvince.text = tmp.provinceName
                        }
                    }

                    // provinceCode is taken from the saved addressState only when the checked
                    // country is us or ca; with no country checked yet it stays unchanged.
                    when (country) {
                        cysViewModel.us -> {
                            provinceCode = it.addressState
                        }
                        cysViewModel.ca -> {
                            provinceCode = it.addressState
                        }
                    }
                }
                cysViewModel.other -> {

                }
            }
        })

        // Acts on the order result only for new purchases; a repay result gets no handling here.
        cysViewModel.result.observe(this) {
            if (!isRePay) {
                // Maps the order type for the pending screen: BUYPKG gives 0, TOPUP gives 1,
                // anything else gives -1.
                val orderType = when (cysOrdertype) {
                    "BUYPKG" -> {
                        0
                    }
                    "TOPUP" -> {
                        1
                    }
                    else ->  -1
                }

                it ?: return@observe
                // The literal result "error" shows the order-already-created dialog instead of
                // routing.
                if (it == "error") {
                    showPayErrorDialog()
                    return@observe
                }
                getViewModel<PayViewModel>().refreshData()
                // Price and amount to account are written as the pay screen shows them, from the
                // same pay info.
                val payInfo = getViewModel<PayViewModel>().payInfoData.value
                // The result string is passed on as orderId. Example: realPrice 1999, givenAmount
                // 500 and currency type USD give a price formatted from 19.99 and an account
                // amount formatted from 24.99, each prefixed with the currency type; missing pay
                // info counts as 0.0.
                TheRouter.build(MyApplication.instance.routeManager.pendingActivity)
                    .withInt("type", orderType)
                    .withString("orderId", it)
                    .withString("name", payInfo?.name)
                    .withString("price", "${payInfo?.currencyType} ${PriceUtil.formatPrice((payInfo?.realPrice ?: 0.0) / 100, payInfo?.currencyType)}")
                    .withString("account_amount", "${payInfo?.currencyType} ${PriceUtil.formatPrice((payInfo?.realPrice ?: 0.0) / 100 + (payInfo?.givenAmount ?: 0.0) / 100, payInfo?.currencyType)}")
                    .withString("pay_method", payType)
                    .withString("goods_id", salesBean?.goodsId)
                    .withString("origin_price", PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100))
                    .withString("goods_code", mainGoodsCode)
                    .withString("pay_imei", imei)
                    .withString("category_code", salesBean?.categoryCode)
                    .navigation()
                // Finishes after routing, so going back does not return to the filled form.
                finish()
            }
        }

        // Closes this screen whenever the web-view payment start event arrives on the bus,
        // whatever its payload.
        LiveEventBus.get("notify_cbs_pay_start_webview", CbsWebParamsBean::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Runs on Next. For us and ca, every field is required and checked in form order, stopping
     * with a toast at the first failure; other or unchecked countries skip the form and send only
     * the country and count.
     */
    private fun checkPayData() {
        when (country) {
            cysViewModel.us, cysViewModel.ca -> {
                val forename = uiCommonCysPayActivityBinding.editForename.text.toString()
                val surname = uiCommonCysPayActivityBinding.editSurname.text.toString()
                val address = uiCommonCysPayActivityBinding.editAddress.text.toString()
                val city = uiCommonCysPayActivityBinding.editCity.text.toString()
                val province = uiCommonCysPayActivityBinding.tvProvince.text.toString()
                val postalCode = uiCommonCysPayActivityBinding.editPostalCode.text.toString()
                val phoneNumber = uiCommonCysPayActivityBinding.editPhoneNumber.text.toString()
                val email = uiCommonCysPayActivityBinding.editEmail.text.toString()
                if (TextUtils.isEmpty(forename)) {
                    showEmptyTips(R.string.ui_common_cys_forename)
                    return
                }
                if (TextUtils.isEmpty(surname)) {
                    showEmptyTips(R.string.ui_common_cys_surname)
                    return
                }
                if (TextUtils.isEmpty(address)) {
                    showEmptyTips(R.string.ui_common_cys_address)
                    return
                }
                if (TextUtils.isEmpty(city)) {
                    showEmptyTips(R.string.ui_common_cys_city)
                    return
                }
                if (TextUtils.isEmpty(province)) {
                    showEmptyTips(R.string.ui_common_cys_province)
                    return
                }
                if (TextUtils.isEmpty(postalCode)) {
                    showEmptyTips(R.string.ui_common_cys_postal_code)
                    return
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    showEmptyTips(R.string.ui_common_cys_phone_number)
                    return
                }
                // Only the length is checked: 12345 (5 characters) is rejected, while 6 to 15
                // characters pass.
                if (phoneNumber.length !in 6..15) {
                    getString(R.string.ui_common_cys_phone_number_tips).showToast()
                    return
                }
                if (TextUtils.isEmpty(email)) {
                    showEmptyTips(R.string.ui_common_cys_email)
                    return
                }
                if (!RegexUtils.isCybersourceEmail(email)) {
                    getString(R.string.ui_common_cys_input_correct_email).showToast()
                    return
                }
                // The postal rule depends on country: for ca, K1A 0B1 (7 characters) and K1A0B1
                // (6) pass; for us, any 5 to 10 characters pass, such as 12345-6789.
                if (cysViewModel.ca == country) {
                    if (!RegexUtils.isMatch("^[a-zA-Z0-9\\s]{6,7}$", postalCode)) { //CA国家邮编由字母、数字和空格组成，且长度为6至7位
                        getString(R.string.ui_common_cys_postal_code_tips).showToast()
                        return
                    }
                } else {
                    if ((postalCode.length !in 5..10)) {
                        getString(R.string.ui_common_cys_us_postal_code_tips).showToast()
                        return
                    }
                }
                // Details are saved only when the box is checked; the payment request is sent either way.
                showLoading(false)
                if (uiCommonCysPayActivityBinding.checkbox.isChecked) {
                    // In this branch country is already us or ca, so the us fallback is not
                    // reached here.
                    val payCountry = country ?: cysViewModel.us
                    cysViewModel.savePayParams(
                        payCountry,
                        forename,
                        surname,
                        address,
                        city,
                        postalCode,
                        phoneNumber,
                        email,
                        provinceCode,
                        province
                    )
                } else {
                    //未勾选记录框时不保存，清除之前保存的数据
                    cysViewModel.clearPayParams()
                }
                // A new order needs a count above zero; with -1 from a missing extra, no request
                // is sent.
                if (!isRePay) {
                    cysCount?.let {
                        if(it <= 0) return@let
                        cysViewModel.cysPay(
                            orderType = cysOrdertype!!,
                            count = it,
                            payMethod = "CYBERSOURCE",
                            deviceImei = imei,
                            city = city,
                            customerCountry = country,
                            addressState = address,
                            addressCountry = postalCode,
                            poiCode = provinceCode,
                            goodsTypeName = null,
                            email = email,
                            surname = forename,
                            familyName = surname,
                            phoneNum = phoneNumber
                        )
                    }
                } else {
                    // Repay uses the stored order's currency and the passed pay type, or an empty
                    // pay type when none was given.
                    cysViewModel.repay(cysOrderInfo?.currencyType, payType ?: "", cysOrderInfo)
                }
                ULog.d("checkPayData success")
            }
            else -> {
                // Same split between new order and repay as above, without address fields; country
                // is sent, or null when none was checked.
                if (!isRePay) {
                    cysCount?.let {
                        if(it <= 0) return@let
                        cysViewModel.cysPay(
                            orderType = cysOrdertype!!,
                            count = it,
                            payMethod = "CYBERSOURCE",
                            deviceImei = imei,
                            city = null,
                            customerCountry = country,
                            addressState = null,
                            addressCountry = null,
                            poiCode = null,
                            goodsTypeName = null,
                            email = null,
                            surname = null,
                            familyName = null,
                            phoneNum = null
                        )
                    }
                } else {
                    cysViewModel.repay(cysOrderInfo?.currencyType, payType ?: "", cysOrderInfo)
                }
            }
        }
    }

    /**
     * Maps the checked radio id to a country value and shows the address form only for us and ca;
     * Next is enabled after any change, whichever id is checked.
     */
    private fun showExtraInfo() {
        when (uiCommonCysPayActivityBinding.rgCountry.checkedRadioButtonId) {
            // These ids come from the com.lanrotor.lansatra R class, not this module's R.
            com.lanrotor.lansatra.R.id.rb_america -> {
                uiCommonCysPayActivityBinding.layoutCardInfo.visibility = View.VISIBLE
                country = cysViewModel.us
            }
            com.lanrotor.lansatra.R.id.rb_canada -> {
                uiCommonCysPayActivityBinding.layoutCardInfo.visibility = View.VISIBLE
                country = cysViewModel.ca
            }
            com.lanrotor.lansatra.R.id.rb_other -> {
                uiCommonCysPayActivityBinding.layoutCardInfo.visibility = View.GONE
                country = cysViewModel.other
            }
        }
        uiCommonCysPayActivityBinding.btnNext.background = (resources.getDrawable(R.drawable.comm_shape_rectangle_buy_textview, null))
        uiCommonCysPayActivityBinding.btnNext.isEnabled = true
    }

    /**
     * Puts the field's label into the ui_common_cys_text_empty_format string and shows the result
     * as a toast.
     */
    private fun showEmptyTips(res: Int) {
        getString(R.string.ui_common_cys_text_empty_format, getString(res)).showToast()
    }

    /**
     * Parses the province list for the checked country each time it opens, and shows no dialog
     * when no country is checked; tmpCountry keeps the country from when the dialog opened, so the
     * pick is judged by it even if the selection changes meanwhile.
     */
    private fun showProvinceDialog(){
        val tmpCountry = country
        tmpCountry ?: return
        val provinceJson = cysViewModel.getAllProvinceList(tmpCountry)
        val type = object : TypeToken<List<CysCountryBean>>() {}.type
        cysList = Gson().fromJson<List<CysCountryBean>>(provinceJson, type)
        cysList?.let {
            DiyDateDialog.selectProvinceDialog(this, it, object : DiyDateDialog.OnClickSelectedProvinceListener {
                override fun onClickYes(proName: String, code: String) {
                    // An empty name is ignored; for the other country the name is shown but
                    // provinceCode is left as it was.
                    if (!TextUtils.isEmpty(proName)) {
                        uiCommonCysPayActivityBinding.tvProvince.text = proName
                        when (tmpCountry) {
                            cysViewModel.us -> {
                                provinceCode = code
                            }
                            cysViewModel.ca -> {
                                provinceCode = code
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Both buttons dismiss the dialog and close this screen; only the button whose string resource
     * is ui_common_ok also opens the order manager.
     */
    private fun showPayErrorDialog() {
        TipDialog.builder(this)
            .title(resources.getString(R.string.ui_common_order_already_create))
            .content(resources.getString(R.string.ui_common_order_already_create_content))
            .selects(
                BlackBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_ok)
            ).click { dialog, realIndex ->
                if (realIndex == R.string.ui_common_ok) {
                    TheRouter.build(MyApplication.instance.routeManager.orderManagerActivity).navigation()
                }
                dialog.dismiss()
                finish()
            }.build()
            .show()
    }

}
