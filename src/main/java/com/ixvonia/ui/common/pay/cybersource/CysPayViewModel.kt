package com.ixvonia.ui.common.pay.cybersource

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pay.cyspay.CysPayBean
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.pay.PayViewModel
import com.ixvonia.ui.common.repository.CysPayRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The card payment (CyberSource) of CysPayActivity. A new purchase creates its order through the
 * pay screen's own order flow (PayViewModel.createOrder, in the currency CyberSource gives); a
 * repay pays the order it was handed. Either way the gateway answers with the web form, which goes
 * out on "notify_cbs_pay_start_webview" for the pay screen to open; the payment's outcome comes
 * from that page, not from here. A form request that fails after the order was made posts "error"
 * to result. The billing address can be kept per user and country (CysPayRepository).
 */
class CysPayViewModel : PayViewModel() {

    val us = "US"
    val ca = "CA"
    val other = "OTHER"

    /** The province text of the form; cleared when the country changes. */
    val updateProvince = MutableLiveData<String>()

    /** The billing address kept for the user and the chosen country, or null. */
    val updateLocalParams = MutableLiveData<CysPayBean?>()

    private val cysPayRepository = CysPayRepository()
    private val cysUserRepository = UserRepository()

    /** The billing address of the purchase under way, sent with its form request. */
    private var billTo: BillTo? = null

    private class BillTo(
        val city: String?, val country: String?, val line1: String?, val postalCode: String?, val state: String?,
        val email: String?, val forename: String?, val surname: String?, val phone: String?
    )

    fun onCountryChange(country: String) {
        updateProvince.postValue("")
        viewModelScope.launch(Dispatchers.IO) {
            val user = cysUserRepository.user() ?: return@launch
            updateLocalParams.postValue(cysPayRepository.queryCysParams(user.userId, country))
        }
    }

    /** The provinces (states) of [country] as a JSON list of CysCountryBean; none for other countries. */
    fun getAllProvinceList(country: String?): String = Gson().toJson(
        when (country) {
            us -> US_STATES
            ca -> CA_PROVINCES
            else -> emptyList()
        }
    )

    fun savePayParams(
        country: String, forename: String?, surname: String?, address: String?, city: String?, postalCode: String?,
        phoneNum: String?, email: String?, provinceCode: String?, provinceName: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = cysUserRepository.user() ?: return@launch
            cysPayRepository.saveCysParams(
                CysPayBean(user.userId, country, forename, surname, address, city, postalCode, phoneNum, email, provinceCode, provinceName)
            )
        }
    }

    fun clearPayParams() {
        viewModelScope.launch(Dispatchers.IO) {
            cysPayRepository.clearCysParams()
        }
    }

    /**
     * A new purchase of [count] salesBean goods. The arguments are named as the screen passes them:
     * [addressState] carries the address line, [addressCountry] the postal code, [poiCode] the
     * province code, [surname] the forename and [familyName] the surname.
     */
    fun cysPay(
        orderType: String, count: Int, payMethod: String, deviceImei: String?, city: String?, customerCountry: String?,
        addressState: String?, addressCountry: String?, poiCode: String?, goodsTypeName: String?, email: String?,
        surname: String?, familyName: String?, phoneNum: String?
    ) {
        salesBean ?: return dismissLoading()
        this.orderType = orderType
        this.deviceImei = deviceImei
        buyCount = count
        updatePreCalGoodsList()
        billTo = BillTo(city, customerCountry, addressState, addressCountry, poiCode, email, surname, familyName, phoneNum)
        viewModelScope.launch(Dispatchers.IO) {
            // The device the pay screen was opened for goes with the order, as the pay screen's
            // chosen devices do.
            deviceImei?.let { imei -> selectedDeviceList = deviceRepository.queryLocalDeviceList().filter { it.imei == imei }.toMutableList() }
            payRepository.getCbsCurrencyType({
                val currencyType = it.currencyCode
                if (currencyType != null) {
                    createOrder(payMethod, currencyType)
                } else {
                    payFail()
                }
            }, {
                payFail()
            })
        }
    }

    /** The order made by createOrder: CyberSource asks for its web form; other methods pay as the pay screen does. */
    override fun pay(currencyType: String, payMethod: String, order: CreateOrder) {
        if (payMethod != "CYBERSOURCE") return super.pay(currencyType, payMethod, order)
        val amount = order.amount
        if (amount == null || order.orderSN.isNullOrEmpty()) return payFail()
        requestForm(order.orderId, order.orderSN, order.orderDesc, order.orderDesc, BigDecimal(amount).toInt().toString(), currencyType) {
            result.postValue("error")
        }
    }

    /** Pays [cysOrderInfo], an order made before (its amount in cents); its form carries no billing address. */
    fun repay(currencyType: String?, payType: String, cysOrderInfo: CysOrderInfo?) {
        val orderSN = cysOrderInfo?.orderSN
        val amount = cysOrderInfo?.amount
        if (cysOrderInfo == null || orderSN.isNullOrEmpty() || amount.isNullOrEmpty()) return payFail()
        ULog.d("cys repay orderSN = $orderSN payType = $payType")
        billTo = null
        requestForm(cysOrderInfo.orderId, orderSN, cysOrderInfo.subject, cysOrderInfo.body, amount, currencyType ?: cysOrderInfo.currencyType) {
            payFail()
        }
    }

    private fun requestForm(
        orderId: String?, orderSN: String?, subject: String?, desc: String?, totalAmount: String, currencyType: String?,
        failed: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = cysUserRepository.user() ?: return@launch failed()
            val bill = billTo
            payRepository.getCbsCredential(
                user, orderSN, subject, desc, totalAmount, RequestUtil.getPayPlatformLangType(), currencyType,
                bill?.city, bill?.country, bill?.line1, bill?.postalCode, bill?.state, bill?.email, bill?.forename,
                bill?.surname, bill?.phone,
                {
                    dismissLoading()
                    LiveEventBus.get("notify_cbs_pay_start_webview", CbsWebParamsBean::class.java)
                        .post(CbsWebParamsBean(orderId, it.formAction, it.formInput))
                }, {
                    dismissLoading()
                    failed()
                })
        }
    }

    private fun payFail() {
        dismissLoading()
        getStatus().postValue(SnackStatus(R.string.ui_common_pay_fail))
    }

    private companion object {
        val US_STATES = listOf(
            "Alabama" to "AL", "Alaska" to "AK", "Arizona" to "AZ", "Arkansas" to "AR", "California" to "CA",
            "Colorado" to "CO", "Connecticut" to "CT", "Delaware" to "DE", "District of Columbia" to "DC", "Florida" to "FL",
            "Georgia" to "GA", "Hawaii" to "HI", "Idaho" to "ID", "Illinois" to "IL", "Indiana" to "IN", "Iowa" to "IA",
            "Kansas" to "KS", "Kentucky" to "KY", "Louisiana" to "LA", "Maine" to "ME", "Maryland" to "MD",
            "Massachusetts" to "MA", "Michigan" to "MI", "Minnesota" to "MN", "Mississippi" to "MS", "Missouri" to "MO",
            "Montana" to "MT", "Nebraska" to "NE", "Nevada" to "NV", "New Hampshire" to "NH", "New Jersey" to "NJ",
            "New Mexico" to "NM", "New York" to "NY", "North Carolina" to "NC", "North Dakota" to "ND", "Ohio" to "OH",
            "Oklahoma" to "OK", "Oregon" to "OR", "Pennsylvania" to "PA", "Rhode Island" to "RI", "South Carolina" to "SC",
            "South Dakota" to "SD", "Tennessee" to "TN", "Texas" to "TX", "Utah" to "UT", "Vermont" to "VT",
            "Virginia" to "VA", "Washington" to "WA", "West Virginia" to "WV", "Wisconsin" to "WI", "Wyoming" to "WY"
        ).map { CysCountryBean(it.first, it.second) }

        val CA_PROVINCES = listOf(
            "Alberta" to "AB", "British Columbia" to "BC", "Manitoba" to "MB", "New Brunswick" to "NB",
            "Newfoundland and Labrador" to "NL", "Northwest Territories" to "NT", "Nova Scotia" to "NS", "Nunavut" to "NU",
            "Ontario" to "ON", "Prince Edward Island" to "PE", "Quebec" to "QC", "Saskatchewan" to "SK", "Yukon" to "YT"
        ).map { CysCountryBean(it.first, it.second) }
    }
}
