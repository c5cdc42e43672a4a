/*
 * Builds analytics payloads for login, content views, purchase clicks, purchase success, search
 * and page visits, and passes each one to AppsFlyerUtils.logEvent. Each method starts with an
 * empty mutable map. It adds a parameter only when its source value is non-null, except login,
 * which adds all three, and then sends the map under an SDK or custom event name. No state is kept
 * between calls, and sending depends on AppsFlyerUtils having been initialised.
 */
package com.ixvonia.ui.common.base.appsflyer

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.ixvonia.ui.common.util.PriceUtil
import java.util.Locale

object AFEventManager {

    // 登录页面展示， 事件类型用 “af_login”， 不带属性
    fun displayLoginPageEvent(){
        // Sent with no parameter map, so the SDK receives null event values.
        AppsFlyerUtils.logEvent("af_login")
    }

    // app登录成功
    fun loginSuccessEvent(loginInfo: LoginEventInfo){
        val paraMap = mutableMapOf<String, Any>()
        // The enum name is lowercased, so LoginType.GOOGLE is recorded as "google".
        paraMap[AFInAppEventParameterName.REGISTRATION_METHOD] = loginInfo.loginType.toString().lowercase(Locale.getDefault())
        paraMap[LansatraInAppEventParameterName.REGISTRATION_COUNTRY] = loginInfo.registerCountry!!
        paraMap[AFInAppEventParameterName.CUSTOMER_USER_ID] = loginInfo.customUserId!!
        // Logged as the SDK's complete-registration event, not as a login event.
        AppsFlyerUtils.logEvent(AFInAppEventType.COMPLETE_REGISTRATION, paraMap)
    }

    // 各内容页面展示，事件类型用 “af_content_view”
    fun displayProductEvent(productDisplayEventInfo: ProductDisplayEventInfo){
        val paraMap = mutableMapOf<String, Any>()
        productDisplayEventInfo.productName?.let { paraMap[LansatraInAppEventParameterName.CONTENT_NAME] = it }
        productDisplayEventInfo.contentId?.let { paraMap[AFInAppEventParameterName.CONTENT_ID] = it }
        // Currency and price are added together, and only when currency is set. The price is
        // divided by 100 before formatting, so 1999.0 passes 19.99 to PriceUtil.formatPrice, and a
        // missing price passes 0.0.
        productDisplayEventInfo.currency?.let {
            paraMap[AFInAppEventParameterName.CURRENCY] = it
            paraMap[AFInAppEventParameterName.PRICE] =
                PriceUtil.formatPrice((productDisplayEventInfo.price ?: 0.0) / 100, it)
        }
        productDisplayEventInfo.fieldName?.let { paraMap[LansatraInAppEventParameterName.FIELD_NAME] = it }

        AppsFlyerUtils.logEvent(AFInAppEventType.CONTENT_VIEW, paraMap)
    }

    // 购买页面点击购买，事件类型用 “af_purchase”
    fun purchaseConfirmEvent(payConfirmEventInfo: PayConfirmEventInfo){
        val paraMap = mutableMapOf<String, Any>()
        payConfirmEventInfo.productName?.let { paraMap[LansatraInAppEventParameterName.CONTENT_NAME] = it }
        payConfirmEventInfo.contentId?.let { paraMap[AFInAppEventParameterName.CONTENT_ID] = it }
        // Same rule as the content view: price is added only with a currency, and is divided by
        // 100 and formatted.
        payConfirmEventInfo.currency?.let {
            paraMap[AFInAppEventParameterName.CURRENCY] = it
            paraMap[AFInAppEventParameterName.PRICE] =
                PriceUtil.formatPrice((payConfirmEventInfo.price ?: 0.0) / 100, it)
        }
        payConfirmEventInfo.bindDevice?.let { paraMap[LansatraInAppEventParameterName.BIND_DEVICE] = it }

        AppsFlyerUtils.logEvent(AFInAppEventType.PURCHASE, paraMap)
    }

    // 支付成功，事件类型用“gc_purchase_success”
    fun purchaseSucceedEvent(purchaseSuccessEventInfo: PurchaseSuccessEventInfo){
        val paraMap = mutableMapOf<String, Any>()
        purchaseSuccessEventInfo.productName?.let { paraMap[LansatraInAppEventParameterName.CONTENT_NAME] = it }
        purchaseSuccessEventInfo.contentId?.let { paraMap[AFInAppEventParameterName.CONTENT_ID] = it }
        purchaseSuccessEventInfo.currency?.let {
            paraMap[AFInAppEventParameterName.CURRENCY] = it
            // Here the price is stored as given, with no division by 100 and no formatting, and
            // falls back to the string "0.0". It is still added only when currency is set.
            paraMap[AFInAppEventParameterName.PRICE] = purchaseSuccessEventInfo.price ?: "0.0"
        }
        purchaseSuccessEventInfo.bindDevice?.let { paraMap[LansatraInAppEventParameterName.BIND_DEVICE] = it }
        purchaseSuccessEventInfo.revenue?.let { paraMap[AFInAppEventParameterName.REVENUE] = it }
        // The order id key is a literal string, not a constant from the parameter-name classes.
        purchaseSuccessEventInfo.orderId?.let { paraMap["af_order_id"] = it }
        purchaseSuccessEventInfo.paymentMethodType?.let {
            paraMap[LansatraInAppEventParameterName.PAYMENT_METHOD_TYPE] = it
        }
        AppsFlyerUtils.logEvent(LansatraInAppEventType.PURCHASE_SUCCESS, paraMap)
    }

    // 搜索事件，事件类型用 “search_result”
    fun searchResultEvent(searchEventInfo: SearchEventInfo){
        val paraMap = mutableMapOf<String, Any>()
        searchEventInfo.searchWord?.let { paraMap[LansatraInAppEventParameterName.SEARCH_WORDS] = it }
        // The search country goes under the literal key "af_destination_list".
        searchEventInfo.searchCountry?.let { paraMap["af_destination_list"] = it }

        AppsFlyerUtils.logEvent(LansatraInAppEventType.SEARCH_RESULT, paraMap)
    }

    /**
     * Records a page visit as the SDK list-view event, carrying only the page name.
     */
    fun visitPage(pageInfo: PageInfo) {
        val paraMap = mutableMapOf<String, Any>()
        paraMap[LansatraInAppEventParameterName.PAGE_NAME] = pageInfo.pageName
        AppsFlyerUtils.logEvent(AFInAppEventType.LIST_VIEW, paraMap)
    }
}
