/*
 * Wraps the AppsFlyer SDK singleton. init stores the application context, registers a conversion
 * listener, turns off SDK debug logging and starts tracking. logEvent and stop then use that
 * stored context. Because the context field gates these calls, init must run first; otherwise
 * events and stop requests are skipped without any log. SDK results are logged through ULog and
 * forwarded to optional caller listeners.
 */
package com.ixvonia.ui.common.base.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.ixvonia.log.ULog

object AppsFlyerUtils {
    /**
     * The same key is given to both the SDK init and start calls.
     */
    const val APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY"
    var context:Context? = null

     /**
      * Conversion callbacks are logged and then passed to the optional listener; with a null
      * listener they are only logged.
      */
     fun init(context: Context,listener:GolcalmeAppsFlyerConversionListener? = null){
        var appsFlyerConversionListener = object: AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                ULog.i("AppsFlyerLib onConversionDataSuccess->:$data")
                listener?.onConversionDataSuccess(data)
            }

            override fun onConversionDataFail(error: String?) {
                ULog.i("AppsFlyerLib onConversionDataFail->:$error")
                listener?.onConversionDataFail(error)
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                ULog.i("AppsFlyerLib onAppOpenAttribution->:$attributionData")
                listener?.onAppOpenAttribution(attributionData)
            }
            override fun onAttributionFailure(error: String?) {
                ULog.i("AppsFlyerLib onAttributionFailure->:$error")
                listener?.onAttributionFailure(error)
            }
        }

        // The field keeps the application context rather than the context the caller passed in.
        this.context = context.applicationContext
        AppsFlyerLib.getInstance().init(APPSFLYER_KEY, appsFlyerConversionListener, context)
        AppsFlyerLib.getInstance().setDebugLog(false)    // 关闭SDK调试日志
        // start reads the context field set above, so it must follow that assignment.
        start()
    }

    private fun start(){
        context?.let {
            ULog.i("AppsFlyerLib AppsFlyerLib start")
            AppsFlyerLib.getInstance().start(it, APPSFLYER_KEY, object :
                AppsFlyerRequestListener {
                override fun onSuccess() {
                    ULog.i("AppsFlyerLib start success")
                }

                override fun onError(errorCode: Int, errorDesc: String) {
                    ULog.i("AppsFlyerLib start error,errorCode = $errorCode, message = $errorDesc")
                }
            })
        }
    }

    /**
     * Does nothing when init has not stored a context.
     */
    fun stop() {
        context?.let {
            ULog.i("AppsFlyerLib AppsFlyerLib stop")
            AppsFlyerLib.getInstance().stop(true, it)
        }
    }

    /**
     * Builds a multi-line debug log with every key-value pair, sends the event with the stored
     * context, and reports upload success or error to the optional listener. With null eventValues
     * the log shows empty braces.
     */
    fun logEvent(eventName:String, eventValues:Map<String, Any>? = null, listener:GolcalmeAppsFlyerRequestListener? = null){
        context?.let {
            val showLog = StringBuilder()
            showLog.append("logEvent event = $eventName, {").append("\n")
            eventValues?.forEach {
                showLog.append(it.key).append("->").append(it.value).append("\n")
            }
            showLog.append("}")
            ULog.d(showLog.toString())

            AppsFlyerLib.getInstance().logEvent(it, eventName, eventValues,
                object :AppsFlyerRequestListener{
                    override fun onSuccess() {
                        ULog.i("AppsFlyerLib $eventName logEvent upload success")
                        listener?.onSuccess()
                    }

                    override fun onError(errorCode: Int, errorDesc: String) {
                        ULog.i("AppsFlyerLib $eventName logEvent upload Error:$errorCode-->$errorDesc")
                        listener?.onError(errorCode, errorDesc)
                    }
                })
        }
    }

    /**
     * Does not read the context field, so it can be called before init.
     */
    fun setCustomerUserId(userId:String){
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }
}
