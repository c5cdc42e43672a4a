package com.ixvonia.net.config

import com.ixvonia.net.adapter.INetAdapter
import com.ixvonia.net.adapter.result.IResultProxy
import com.ixvonia.net.adapter.result.ResultProxyImpl
import com.ixvonia.net.proxy.BaseRequestProxy
import com.ixvonia.net.proxy.BaseResultProxy
import com.ixvonia.net.retrofit.NetAdapter
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * One named network setup: its config values (interceptors, context, DNS), the adapter that sends
 * the requests (usually a proxy in front of the HTTP adapter) and the result hooks. [configure]
 * builds the OkHttp client the requests of this setup use.
 */
open class BaseNetConfigurator(val configName: String) {

    companion object {
        /** List of okhttp3.Interceptor, added in list order. */
        const val KEY_INTERCEPTORS = 102
        /** The application context. */
        const val KEY_CONTEXT = 103
        /** An okhttp3.Dns used instead of the system resolver. */
        const val KEY_DNS = 104

        private const val TIMEOUT_SECONDS = 30L
    }

    private val configs = ConcurrentHashMap<Int, Any>()

    @Volatile
    private var netAdapter: INetAdapter? = null

    @Volatile
    private var resultProxy: IResultProxy? = null

    @Volatile
    private var client: OkHttpClient? = null

    fun putConfig(key: Int, value: Any?): BaseNetConfigurator {
        if (value == null) configs.remove(key) else configs[key] = value
        return this
    }

    fun getConfig(key: Int): Any? = configs[key]

    fun addNetAdapterProxy(adapter: INetAdapter): BaseNetConfigurator {
        netAdapter = adapter
        return this
    }

    /** Puts [proxy] in front of a new HTTP adapter and uses that as this setup's adapter. */
    fun addAdapterProxy(proxy: BaseRequestProxy): BaseNetConfigurator {
        val adapter = NetAdapter()
        proxy.target = adapter
        val proxied = Proxy.newProxyInstance(
            adapter.javaClass.classLoader,
            arrayOf<Class<*>>(INetAdapter::class.java),
            proxy
        ) as INetAdapter
        return addNetAdapterProxy(proxied)
    }

    fun addResultProxy(proxy: IResultProxy): BaseNetConfigurator {
        resultProxy = proxy
        return this
    }

    fun addResultProxy(proxy: BaseResultProxy): BaseNetConfigurator {
        val impl = ResultProxyImpl()
        proxy.target = impl
        val proxied = Proxy.newProxyInstance(
            impl.javaClass.classLoader,
            arrayOf<Class<*>>(IResultProxy::class.java),
            proxy
        ) as IResultProxy
        return addResultProxy(proxied)
    }

    /** Builds the OkHttp client from the current config values. */
    fun configure() {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        (configs[KEY_INTERCEPTORS] as? List<*>)?.forEach { interceptor ->
            if (interceptor is Interceptor) builder.addInterceptor(interceptor)
        }
        (configs[KEY_DNS] as? Dns)?.let { builder.dns(it) }
        client = builder.build()
    }

    fun getOkHttpClient(): OkHttpClient {
        client?.let { return it }
        synchronized(this) {
            if (client == null) configure()
            return client!!
        }
    }

    fun getNetAdapter(): INetAdapter = netAdapter ?: NetAdapter().also { netAdapter = it }

    fun getResultProxy(): IResultProxy = resultProxy ?: ResultProxyImpl().also { resultProxy = it }
}
