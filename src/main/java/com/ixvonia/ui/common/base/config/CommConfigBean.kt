package com.ixvonia.ui.common.base.config

/**
 * The app's remote/default configuration file as Gson reads it: the environments, the URL suits
 * per tag, the offered languages and payment types, banner positions, update session ids and the
 * switches for optional views.
 */
data class CommConfigBean(
    val environment: EnvironmentConfig? = null,
    val urlInfoList: MutableList<UrlInfo>? = null,
    val language: LanguageConfig? = null,
    val payment: PaymentConfig? = null,
    val banner: BannerConfig? = null,
    val update: UpdateConfig? = null,
    val viewState: ViewState? = null
) {
    companion object {
        /** One server environment: its name, URL tag and the codes and keys used with it. */
        data class Environment(
            val envName: String = "",
            val urlTag: String? = null,
            val mvno: String? = null,
            val merchantCode: String? = null,
            val merchantCodeWechat: String? = null,
            val clientId: String? = null,
            val clientSecret: String? = null,
            val partnerCode: String? = null,
            val enterpriceCode: String? = null,
            val channelCode: String? = null,
            val mpBaseUrl: String? = null,
            val payPlatform: List<PayPlatform>? = null
        )

        /** The payment platform app id to use for one MVNO code in an environment. */
        data class PayPlatform(val mvnoCode: String? = null, val platAppId: String = "")
    }

    data class EnvironmentConfig(val environmentList: List<Companion.Environment>? = null)

    /** The URL suits that share one tag, in priority order. */
    data class UrlInfo(val tag: String? = null, val urlSuitList: MutableList<UrlSuit> = mutableListOf())

    /** One set of base URLs for the app's servers. */
    data class UrlSuit(
        val priority: Int? = null,
        val baseUrl: String? = null,
        val baseUrlCn: String? = null,
        val baseUrlAe: String? = null,
        val petbbsUrl: String? = null,
        val mpBaseUrl: String? = null,
        val realNameBaseUrl: String? = null,
        val payBaseUrl: String? = null,
        val upgradeUrl: String? = null
    )

    data class LanguageConfig(val languageList: List<Language>? = null)

    data class Language(val languageKey: String = "", val showName: String? = null)

    data class PaymentConfig(val paymentList: List<Payment>? = null)

    data class Payment(
        val type: String = "",
        val iconUrl: String? = null,
        val title: String? = null,
        val subTitle: String? = null
    )

    data class BannerConfig(val homeTopPosition: String? = null)

    data class UpdateConfig(val supportServiceSid: String? = null, val supportUISid: String? = null)

    data class ViewState(
        val loginWithoutAccount: Boolean? = null,
        val showBalance: Boolean? = null,
        val showCoupon: Boolean? = null,
        val showRealNameWithPhone: Boolean? = null,
        val loginMethod: String? = null,
        val showInvoice: Boolean? = null
    )
}
