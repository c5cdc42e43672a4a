/*
 * Lazily builds one shared NetConfigurator using double-checked locking. The @Volatile field is
 * read outside the lock and checked again inside it, so only the first caller builds. The build
 * registers the app context, a list holding a TokenInterceptor, a request-logging adapter proxy
 * and a response result proxy, then calls configure.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.net.adapter.ProxyFactory
import com.ixvonia.net.config.NetConfigurator
import com.ixvonia.sdk.tracker.net.interceptor.TokenInterceptor
import com.ixvonia.sdk.tracker.util.Utils
import okhttp3.Interceptor

object NetConfiguratorHolder {

    @Volatile
    private var netConfigurator: NetConfigurator? = null

    @JvmStatic
    fun getNetConfigurator(): NetConfigurator? {
        if (netConfigurator == null) {
            synchronized(NetConfiguratorHolder::class.java) {
                // A second thread may have finished the build while this one waited for the lock,
                // so the check is repeated here.
                if (netConfigurator == null) {
                    val interceptors = ArrayList<Interceptor>()
                    interceptors.add(TokenInterceptor())

                    val configurator = NetConfigurator("uLifeNetConfig")
                    configurator.putConfig(103, Utils.getContext())
                        ?.putConfig(102, interceptors)
                        ?.addNetAdapterProxy(
                            ProxyFactory.createNetAdapterProxy(
                                RequestLogProxy()
                            )
                        )
                        ?.addResultProxy(
                            ProxyFactory.createResultProxy(
                                ResponseProxyHandler()
                            )
                        )
                        ?.configure()
                    // The volatile write comes after the setup chain, so a reader that sees a
                    // non-null value also sees the finished setup.
                    netConfigurator = configurator
                }
            }
        }
        return netConfigurator
    }
}
