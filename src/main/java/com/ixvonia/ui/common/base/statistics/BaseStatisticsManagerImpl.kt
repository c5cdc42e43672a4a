package com.ixvonia.ui.common.base.statistics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Statistics over Sensors Analytics. Dynamic super properties (language, chosen device, operator)
 * are kept process wide and attached to every event through the SDK's dynamic super properties.
 */
open class BaseStatisticsManagerImpl {

    companion object {
        const val KEY_CHOSEN_LANGUAGE = "chosen_language"
        const val KEY_CHOSEN_DEVICE = "chosen_device"
        const val KEY_OPERATORS = "operators"

        private const val SERVER_URL_TEST = "https://sa.example/sa?project=default"
        private const val SERVER_URL_RELEASE = "https://sa.example/sa?project=production"

        private val dynamicProps = ConcurrentHashMap<String, Any>()

        @Volatile
        private var dynamicRegistered = false
    }

    private val api: SensorsDataAPI
        get() = SensorsDataAPI.sharedInstance()

    /** Registers the dynamic super properties provider once per process. */
    fun initStatistics() {
        if (dynamicRegistered) return
        synchronized(BaseStatisticsManagerImpl::class.java) {
            if (dynamicRegistered) return
            api.registerDynamicSuperProperties(object : SensorsDataDynamicSuperProperties {
                override fun getDynamicSuperProperties(): JSONObject {
                    val json = JSONObject()
                    dynamicProps.forEach { (k, v) -> json.put(k, v) }
                    return json
                }
            })
            dynamicRegistered = true
        }
    }

    /** Connects the in-app popup (focus) side to the same server as the analytics. */
    open fun initSensorFocusSDK(context: Context) {
        initStatistics()
    }

    fun registerDynamicChosenLanguage(language: String?) = putDynamic(KEY_CHOSEN_LANGUAGE, language)

    fun registerDynamicChosenDevice(userType: String?) = putDynamic(KEY_CHOSEN_DEVICE, userType)

    fun registerDynamicOperators(operators: String?) = putDynamic(KEY_OPERATORS, operators)

    /** On logout the user bound properties are dropped and the SDK goes back to the anonymous id. */
    fun registerDynamicLogout() {
        dynamicProps.remove(KEY_CHOSEN_DEVICE)
        dynamicProps.remove(KEY_OPERATORS)
        api.logout()
    }

    fun login(userId: String?) {
        if (!userId.isNullOrEmpty()) {
            api.login(userId)
        }
    }

    fun setServerUrl(isTest: Boolean) {
        api.setServerUrl(if (isTest) SERVER_URL_TEST else SERVER_URL_RELEASE)
    }

    fun track(eventName: String, properties: JSONObject?) {
        api.track(eventName, properties ?: JSONObject())
    }

    private fun putDynamic(key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            dynamicProps.remove(key)
        } else {
            dynamicProps[key] = value
        }
    }
}
