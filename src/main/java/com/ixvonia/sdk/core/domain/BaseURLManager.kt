package com.ixvonia.sdk.core.domain

import android.content.Context
import com.google.gson.Gson
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.core.domain.callback.UrlIpListener
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.ui.common.background.config.UrlIp
import com.ixvonia.sdk.core.domain.utils.FileUtil
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

/**
 * 多域名管理: the service address per country. The addresses of an environment come from the
 * asset "base-url-config.json" (saas1) or "base-url-config-<env>.json", a list of
 * {key, urlIpList}; the key is a lowercased ISO2 country code or "default". The entry of the
 * current key wins, else the default one. Without any configured address the current
 * ServiceEnvironment.BASE_URL is kept.
 */
object BaseURLManager {

    private const val CONFIG_ASSET_FILE_NAME = "base-url-config"
    private const val DEFAULT_KEY = "default"

    private class DomainConfig(val key: String?, val urlIpList: List<UrlIp>?)

    @Volatile
    private var configs: List<DomainConfig> = emptyList()

    @Volatile
    private var currentKey: String = DEFAULT_KEY

    @Volatile
    private var reserveUrlIp: UrlIp? = null

    @Volatile
    private var urlIpListener: UrlIpListener? = null

    /** Hosts resolved before; used when a later lookup of the same host fails. */
    private val knownAddresses = ConcurrentHashMap<String, List<InetAddress>>()

    private val dns = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            return try {
                Dns.SYSTEM.lookup(hostname).also { knownAddresses[hostname] = it }
            } catch (e: UnknownHostException) {
                val known = knownAddresses[hostname]
                if (known.isNullOrEmpty()) throw e
                ULog.d("BaseURLManager dns lookup $hostname failed, use last known $known")
                known
            }
        }
    }

    /** Reads the addresses of [env] and chooses the one for [key] (an ISO2 code; null: default). */
    @JvmStatic
    fun init(context: Context, key: String?, env: DomainEnv) {
        currentKey = key?.lowercase() ?: DEFAULT_KEY
        configs = readConfig(context, FileUtil.getEnv(env))
        ULog.d("BaseURLManager init env=$env key=$currentKey configs=${configs.size}")
        select()
    }

    @JvmStatic
    fun setUrlIpListener(listener: UrlIpListener?) {
        urlIpListener = listener
    }

    /** Switches to the addresses of another country (ISO2; null or empty: default). */
    @JvmStatic
    fun updateCurrentKey(key: String?) {
        currentKey = if (key.isNullOrEmpty()) DEFAULT_KEY else key.lowercase()
        select()
    }

    /** The address chosen for the current key. */
    @JvmStatic
    fun getReserveBaseUrl(): UrlIp {
        // The start runner and tests point the app at the local stand-in server with this setting; on a phone it is unset.
        System.getProperty("lansatra.baseUrl")?.let { return UrlIp(baseUrl = it) }
        return reserveUrlIp ?: UrlIp(ServiceEnvironment.BASE_URL ?: "")
    }

    /** Resolver for the HTTP client. */
    @JvmStatic
    fun getDns(): Dns = dns

    private fun select() {
        var chosen: UrlIp? = null
        for (config in configs) {
            val first = config.urlIpList?.firstOrNull { !it.baseUrl.isNullOrEmpty() } ?: continue
            if (config.key?.lowercase() == currentKey) {
                chosen = first
                break
            }
            if (chosen == null && config.key?.lowercase() == DEFAULT_KEY) {
                chosen = first
            }
        }
        if (chosen == null) {
            ULog.d("BaseURLManager no address for key=$currentKey")
            return
        }
        val changed = chosen.baseUrl != reserveUrlIp?.baseUrl
        reserveUrlIp = chosen
        ULog.d("BaseURLManager key=$currentKey baseUrl=${chosen.baseUrl}")
        if (changed) {
            urlIpListener?.onUrlIpChange(chosen)
        }
    }

    private fun readConfig(context: Context, env: String?): List<DomainConfig> {
        val names = mutableListOf<String>()
        if (!env.isNullOrEmpty() && env.lowercase() != "saas1") {
            names.add("$CONFIG_ASSET_FILE_NAME-${env.lowercase()}.json")
        }
        names.add("$CONFIG_ASSET_FILE_NAME.json")
        for (name in names) {
            try {
                val json = context.assets.open(name).bufferedReader().use { it.readText() }
                return Gson().fromJson(json, Array<DomainConfig>::class.java)?.toList() ?: emptyList()
            } catch (e: Exception) {
                ULog.d("BaseURLManager read $name failed: ${e.message}")
            }
        }
        return emptyList()
    }
}
