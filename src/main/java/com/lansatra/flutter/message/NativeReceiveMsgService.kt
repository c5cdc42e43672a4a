/*
 * Default handlers for calls that arrive at native code, combined with the language and user-info
 * handler interfaces. Its companion keeps the Application. Through lifecycle callbacks registered
 * when that Application is set, it also keeps the activity last created or resumed. Every handler
 * answers through the optional Result with a success map from ApiResponse, using the stored
 * Application for the version field. Most handlers return fixed values or an empty data map and
 * ignore their Message.
 */
package com.lansatra.flutter.message

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.lansatra.api.common.ApiResponse.Companion.successRes
import com.lansatra.api.common.INativeReceiveMsgService
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.flutter.language.LanguageService
import com.lansatra.flutter.userinfo.UserInfoService

interface NativeReceiveMsgService : INativeReceiveMsgService, LanguageService, UserInfoService {
    companion object {
        var application: Application? = null
            set(value) {
                // The field is stored first and the callbacks are registered after. Each non-null
                // assignment registers a further callback object, and assigning null leaves
                // earlier registrations active.
                field = value
                value?.let { registerActivityLifecycleCallbacks(it) }
            }

        /**
         * Only activities created or resumed after this runs are tracked. An activity already in
         * front before registration stays unknown until it resumes again.
         */
        private fun registerActivityLifecycleCallbacks(application: Application) {
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Tracks the most recently created or resumed activity.
                    topActivity = activity
                }

                // Started, paused, stopped and save-state events leave topActivity as it is. A
                // paused activity therefore stays the target until another activity resumes or it
                // is destroyed.
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {
                    topActivity = activity
                }
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {
                    // Cleared only when that same activity is destroyed; the next resumed
                    // activity sets it again.
                    if (activity == topActivity) {
                        topActivity = null
                    }
                }
            })
        }

        /**
         * Read by closeCurrentPage. It is null until an activity is created or resumed after
         * application is set. It becomes null again when that activity is destroyed with no newer
         * one resumed.
         */
        var topActivity: Activity? = null
    }

    /**
     * Returns a fixed URL under the key url, whatever the message contains.
     */
    fun getAppBaseUrl(message: Message, result: Result?){
        val url: MutableMap<String, Any> = LinkedHashMap()
        url["url"] = "http://baidu.com"
        result?.complete(successRes(application, url))
    }

    fun copyTextToAppClipboard(message: Message, result: Result?){
        val url: MutableMap<String, Any> = LinkedHashMap()
        url["text"] = "复制内容"
        result?.complete(successRes(application, url))
    }

    /**
     * Overrides the user-info handler and returns an empty data map.
     */
    override fun getAppUserInfo(message: Message, result: Result?) {
        val userinfo: MutableMap<String, Any> = LinkedHashMap()
        result?.complete(successRes(application, userinfo))
    }
    /**
     * Overrides the LanguageService default, so calls through this interface get this fixed value
     * instead of reaching the implementation registered with TheRouter.
     */
    override fun getAppLanguage(message: Message, result: Result?) {
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["language"] = "language"
        result?.complete(successRes(application, langauge))
    }

    fun openAppSystemShare(message: Message, result: Result?){
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["text"] = "分享内容"
        result?.complete(successRes(application, langauge))
    }
    fun openAppNativeWebivew(message: Message, result: Result?){
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["url"] = "已打开原生webview"
        result?.complete(successRes(application, langauge))
    }
    /**
     * Returns placeholder values that equal their own key names; for example, streamNo maps to
     * streamNo.
     */
    fun getAppRequestDefaultParams(message: Message, result: Result?){
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["streamNo"] = "streamNo"
        langauge["partnerCode"] = "partnerCode"
        langauge["access_token"] = "access_token"
        result?.complete(successRes(application, langauge))
    }
    fun getAppRequestHeader(message: Message, result: Result?){
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["Accept-Language"] = "Accept-Language"
        langauge["app_version"] = "app_version"
        langauge["access_token"] = "access_token"
        result?.complete(successRes(application, langauge))
    }
    /**
     * Finishes the tracked activity if there is one. Success is reported even when topActivity is
     * null and nothing closed. Because finish only requests closing, the page may still be showing
     * when the callback runs.
     */
    fun closeCurrentPage(message: Message, result: Result?){
        topActivity?.finish()
        // A null data argument becomes an empty data map in the response.
        result?.complete(successRes(application, null))
    }

    fun catchCrashError(message: Message, result: Result?){
        val error = message.arguments["error"]
        val stack = message.arguments["stack"]
        result?.complete(successRes(application, null))
    }

    /**
     * Every cookie field is present, but each one is set to an empty string.
     */
    fun getAppCookies(message: Message, result: Result?){
        val langauge: MutableMap<String, Any> = LinkedHashMap()
        langauge["access_token"] = ""
        langauge["app_name"] = ""
        langauge["app_version"] = ""
        langauge["app_platform"] = ""
        langauge["appImei"] = ""
        langauge["anonymousId"] = ""
        langauge["customerId"] = ""
        result?.complete(successRes(application, langauge))
    }

    fun tokenInvalidEvent(message: Message, result: Result?){
        val code = message.arguments["code"]
        result?.complete(successRes(application, null))
    }

    fun getAppNetworkType(message: Message, result: Result?){
        val isReachable = message.arguments["isReachable"]
        result?.complete(successRes(application, null))
    }

    /**
     * This handler and every one below it answer success with empty data and read no arguments.
     */
    fun writeLogsToApp(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun getBannerRequestArguments(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun toastAndLoading(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun queryVarietyChoiceList(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }
    fun handleMessageEvent(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun getPetInfo(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }
    fun getCountryByCountryCode(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }
    fun sendSocketNTNEvent(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun isConnectedDevice(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun getNTNPackageInfo(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun querySupportNtnCountries(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    fun openNTNAgreement(message: Message, result: Result?){
        result?.complete(successRes(application, null))
    }

    /**
     * Does nothing; the Application and the activity tracking come from the companion's
     * application setter.
     */
    fun init(context: Context){

    }
}
