package com.ixvonia.ui.common.repository

import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.mid.MidConfigResponse
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.service.midservice.MidClient
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.util.YouZanHelper
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the app config file (config.json): the last stored copy is applied at once, then a fresh
 * copy is fetched, stored and applied. The config fills WebAppConfig and the YouZan keys.
 */
class AppRespository : BaseRepository() {

    companion object {
        private const val KV_LANSATRA_CONFIG = "LANSATRA_CONFIG"
    }

    fun getLansatraConfig() {
        applyConfig(KVUtils.getInstance().getString(KV_LANSATRA_CONFIG))
        MidClient.updateLansatraConfig({
            val json = it as? String ?: GsonUtils.toJson(it)
            if (applyConfig(json)) {
                KVUtils.getInstance().put(KV_LANSATRA_CONFIG, json)
            }
        }, {
            ULog.e("getLansatraConfig error: $it")
        })?.let { netClients.add(it) }
    }

    /**
     * The ETag the server gives the app icon [name] (`appweb/lansatra/app/icon/<name>.png`), the
     * key the icons are cached under; asked (HEAD) on the calling thread. Null when there is none.
     */
    fun getImageUrlEtag(name: String): String? = try {
        OkHttpClient().newCall(Request.Builder().url("${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/icon/$name.png").head().build())
            .execute().use { it.header("ETag") }
    } catch (e: Exception) {
        ULog.e("getImageUrlEtag error: ${e.message}")
        null
    }

    /**
     * Returns false when the text is empty or not a config.
     */
    private fun applyConfig(json: String?): Boolean {
        if (json.isNullOrEmpty()) return false
        val config = try {
            GsonUtils.fromJson(json, MidConfigResponse::class.java)
        } catch (e: Exception) {
            ULog.e("getLansatraConfig parse error: ${e.message}")
            null
        } ?: return false

        config.deviceMallUrl?.let {
            WebAppConfig.deviceMallCnUrl = it.LansaTraCN ?: ""
            WebAppConfig.deviceMallUrl = it.base ?: ""
        }
        config.supportBleTerminalType?.let { WebAppConfig.supportBleTerminalTypes = it }
        config.supportPetPhone?.let { WebAppConfig.supportPetPhone = ArrayList(it) }
        config.terminalChangeDistance?.toDoubleOrNull()?.let { WebAppConfig.terminalChangeDistance = it }
        config.udeskConfig?.let { udesk ->
            WebAppConfig.imUserKey = udesk.imUserKey
            udesk.path?.let { WebAppConfig.glocameUriHead = it }
            udesk.webPluginId?.let { WebAppConfig.webPluginId = it }
        }
        // A switch takes its value, or its default when no value is given.
        config.switch?.let { sw ->
            sw.multiDevice?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.multiDevice = it } }
            sw.singleCountry?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.singleCountry = it } }
            sw.onLinePay?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.onLinePay = it } }
            sw.merberShip?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.merberShip = it } }
            sw.integral?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.integral = it } }
            sw.couponAct?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.couponAct = it } }
            sw.homePage?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.homePage = it } }
            sw.realnameVerifyHK?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.realnameVerifyHK = it } }
            sw.orderVipSales?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.orderVipSales = it } }
            sw.supportBaiduMap?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.supportBaiduMap = it } }
            sw.useGoogleMapHkMacTw?.let { s -> (s.value ?: s.defaultValue)?.let { WebAppConfig.useGoogleMapHkMacTw = it } }
        }
        config.youZanInitConfig?.let { YouZanHelper.initConfig = it }
        return true
    }
}
