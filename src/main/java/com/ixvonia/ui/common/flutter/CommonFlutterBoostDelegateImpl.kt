/*
 * Dispatches FlutterBoost navigation requests for the app. pushNativeRoute maps a page name either
 * to a native activity through TheRouter or to abstract hooks that subclasses implement, and
 * ignores names it does not recognise. pushFlutterRoute starts a Flutter container activity on the
 * cached engine, choosing an opaque or transparent container. The companion gives native code
 * named entry points that all funnel into openFlutterPage, which turns a page name and arguments
 * into FlutterBoost route options.
 */
package com.ixvonia.ui.common.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

@Suppress("LocalVariableName")
abstract class CommonFlutterBoostDelegateImpl : FlutterBoostDelegate {

    override fun pushNativeRoute(options: FlutterBoostRouteOptions?) {
        // A null options value matches no branch, and the when has no else branch, so unknown page
        // names do nothing.
        when(options?.pageName()) {
            "shopDetailPage" -> {
                pushPayActivity(options)
            }

            "messageDetailPage" -> {
                // Each value is cast with as String, so a missing or non-string messageId, title
                // or content throws instead of navigating.
                options?.arguments()?.let { arguments ->
                    val messageId = arguments["messageId"] as String
                    val title = arguments["title"] as String
                    val content = arguments["content"] as String
                    TheRouter.build(BaseApplication.getInstance().routeManager.getMessageDetailActivity()).withString("MESSAGE_TOKEN", messageId).withString("message_title", title).withString("message_content", content).navigation(BaseApplication.getInstance())
                }
            }

            FLUTTER_INVOKE_NATIVE_TO_OPEN_FLUTTER_PAGE -> {
                // Both flutterPageName and present are required. When present is true, the page
                // opens non-opaque through openTransparentFlutterPage; otherwise it goes through
                // openFlutterPage with no request code.
                val pageName = options?.arguments()?.get("flutterPageName") as String
                val opaque = options?.arguments()?.get("present") as Boolean
                if(opaque) openTransparentFlutterPage(pageName, options!!.arguments()!!)
                else openFlutterPage(pageName, options!!.arguments())
            }

            "native_router_esim_plan_list_page" -> {
                // The !! means a null options value throws here before the subclass hook runs.
                gotoEsimGoodsActivity(options!!)
            }

            "native_router_country_code_page" -> {
                // Opens the country-code screen with both of its integer extras fixed at 0.
                TheRouter.build(BaseApplication.getInstance().routeManager.getCountryCodeActivity())
                    .withInt("source_from", 0)
                    .withInt("selectCountryBusinessType",
                        0).navigation(BaseApplication.getInstance())
            }


            "addPetFriend" -> {
                // imei and deviceType are both required strings, and the cast throws if either is
                // absent.
                var imei = options?.arguments()?.get("imei") as String
                var deviceType = options?.arguments()?.get("deviceType") as String
                TheRouter.build(BaseApplication.getInstance().routeManager.getTrackerPetAddPetSearchActivity())
                    .withString("deviceImei",imei)
                    .withString("deviceType",deviceType).navigation(BaseApplication.getInstance())
            }

            "addPetPage" -> {
                var imei = options?.arguments()?.get("imei") as String
                // Navigates with request code 100 from the current FlutterBoost activity, so the
                // result is delivered to that activity.
                TheRouter.build(BaseApplication.getInstance().routeManager.activityTrackerEditInfo)
                    .withString("deviceImei",imei).navigation(FlutterBoost.instance().currentActivity(), 100)
            }
        }

    }

    /**
     * Subclasses implement the eSIM plan list screen; they always receive non-null options.
     */
    abstract fun gotoEsimGoodsActivity(options: FlutterBoostRouteOptions)

    override fun pushFlutterRoute(options: FlutterBoostRouteOptions?) {
        // A missing or non-Boolean isDark value counts as false.
        val isDark:Boolean = options?.arguments()?.get("isDark") as? Boolean?:false
        ULog.d("CommonFlutterBoostDelegateImpl pushFlutterRoute isDark: $isDark")

        // The opaque container is used only for an opaque request that is not dark. For example,
        // opaque true with isDark true picks FBTransparencyPageActivity with a transparent
        // background.
        val c = if(options!!.opaque() && !isDark) {
            FBFlutterPageActivity::class.java
        }
        else {
            FBTransparencyPageActivity::class.java
        }

        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(c)
            .backgroundMode(if(options.opaque() && !isDark) FlutterActivityLaunchConfigs.BackgroundMode.opaque else FlutterActivityLaunchConfigs.BackgroundMode.transparent)
            .destroyEngineWithActivity(false)
            .uniqueId(options.uniqueId())
            .url(options.pageName())
            .urlParams(options.arguments())
            .build(FlutterBoost.instance().currentActivity())

        // The result comes back to whichever activity FlutterBoost considers current when the
        // route is pushed.
        FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode())
    }

    override fun popRoute(options: FlutterBoostRouteOptions?): Boolean {
        // Returns false for every request without acting on it.
        return false
    }

    abstract fun pushPayActivity(options: FlutterBoostRouteOptions?)

    companion object {
        // Public page name; the other names are only reachable through the companion's helpers or
        // pushNativeRoute.
        const val MONITORING_PAGE = "activity_monitoring_page"
        private const val VARIETY_CHOICE = "variety_choice"
        private const val MY_SUBSCRIPTIONS_PAGE = "my_subscriptions_page"
        private const val BIRTHDAY_PAGE = "birthday_page"
        private const val REFERRAL_CODE = "referral_code"
        private const val PET_NEW_FRIEND_PAGE = "pet_new_friend_page"
        private const val PET_SOCIAL_CONTACT_PAGE = "pet_social_contact_page"
        private const val SIM_INSTALL_GUIDE = "sim_install_guide"
        private const val BUY_LOCATION_SERVICE_T20 = "buy_location_service_t20"
        private const val BUY_LOCATION_SERVICE_T10 = "buy_location_service_t10"
        private const val SIM_PLAN_DESTINATIONS = "sim_plan_destinations"
        private const val SATELLITE_SMS_PAGE = "satellite_sms_page"
        private const val FLUTTER_INVOKE_NATIVE_TO_OPEN_FLUTTER_PAGE = "flutter_invoke_native_to_open_flutter_page"

        // Opens the referral page with a fixed name argument and request code 333, unlike
        // openReferralCodeFlutterPage, which passes no arguments and no request code.
        fun jumpFlutterPage() {
            val arg = mutableMapOf<String, Any>().apply {
                put("name", "LansaTra")
            }

            val options = FlutterBoostRouteOptions.Builder()
                .pageName(REFERRAL_CODE)
                .arguments(arg)
                .requestCode(333)
                .build()
            FlutterBoost.instance().open(options)
        }

        fun openReferralCodeFlutterPage() {
            openFlutterPage(REFERRAL_CODE, emptyMap())
        }

        fun openSimInstallGuidePage(arguments: Map<String, Any>) {
            openFlutterPage(SIM_INSTALL_GUIDE, arguments)
        }

        fun openBuyLocationServicePage(arguments: Map<String, Any>) {
            val type = arguments["deviceType"]
            // T20 is chosen only when the supportPetPhone list exists and contains the deviceType.
            // A null list, a missing type or an absent type all fall back to T10.
            val mPageName =
                if (WebAppConfig.supportPetPhone != null && WebAppConfig.supportPetPhone!!.contains(
                        type
                    )
                ) {
                    BUY_LOCATION_SERVICE_T20
                } else {
                    BUY_LOCATION_SERVICE_T10
                }
            openFlutterPage(mPageName, arguments)
        }

        fun openESimDestinationPage(arguments: Map<String, Any>) {
            openFlutterPage(SIM_PLAN_DESTINATIONS, arguments)
        }

        fun openVarietyChoosePage(arguments: Map<String, Any>, requestCode: Int = -1) {
            openFlutterPage(VARIETY_CHOICE, arguments, requestCode)
        }

        fun openBirthdayPage(arguments: Map<String, Any>, requestCode: Int = -1) {
            openFlutterPage(BIRTHDAY_PAGE, arguments, requestCode)
        }

        fun openSatelliteSmsPage(arguments: Map<String, Any>, requestCode: Int = -1) {
            // The only helper here that opens its page as non-opaque.
            openFlutterPage(SATELLITE_SMS_PAGE, arguments, requestCode, false)
        }

        fun openMonitoringPage(arguments: Map<String, Any?>) {
            openFlutterPage(MONITORING_PAGE, arguments)
        }

        fun openPetSocialContactPage(arguments: Map<String, Any?>, requestCode: Int = -1) {
            openFlutterPage(PET_SOCIAL_CONTACT_PAGE, arguments, requestCode)
        }

        fun openPetNewFriendPage(arguments: Map<String, Any?>, requestCode: Int = -1) {
            openFlutterPage(PET_NEW_FRIEND_PAGE, arguments, requestCode)
        }

        fun openMySubscriptionsPage(arguments: Map<String, Any?>, requestCode: Int = -1) {
            openFlutterPage(MY_SUBSCRIPTIONS_PAGE, arguments, requestCode)
        }

        private fun openFlutterPage(pageName: String, arguments: Map<String, Any?>, requestCode: Int = -1, opaque:Boolean = true) {
            val optionsBuilder = FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(arguments)
                .opaque(opaque)
            // Only positive codes are set, so the default -1 or 0 opens the page without a request
            // code.
            if (requestCode > 0) {
                optionsBuilder.requestCode(requestCode)
            }
            FlutterBoost.instance().open(optionsBuilder.build())
        }
    }

    /**
     * Used only by pushNativeRoute. It passes no request code and always builds a non-opaque
     * route.
     */
    private fun openTransparentFlutterPage(pageName: String, arguments:Map<String, Any?>) {
        val builder = FlutterBoostRouteOptions.Builder()
            .pageName(pageName)
            .arguments(arguments)
            .opaque(false)

        FlutterBoost.instance().open(builder.build())
    }
}
