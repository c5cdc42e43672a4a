/*
 * Each call makes a fresh target, hands it to the handler, then returns a JDK proxy whose only
 * interface is the one given, so every call on it runs the handler's invoke; the proxy cannot be
 * cast to the target's class.
 */
package com.ixvonia.net.adapter

import com.ixvonia.net.adapter.result.IResultProxy
import com.ixvonia.net.adapter.result.ResultProxyImpl
import com.ixvonia.net.proxy.BaseRequestProxyHandler
import com.ixvonia.net.proxy.BaseResultProxyHandler
import com.ixvonia.net.retrofit.NetAdapter
import java.lang.reflect.Proxy

/** Wraps the HTTP adapter and the result hooks in dynamic proxies driven by the given handlers. */
object ProxyFactory {

    @JvmStatic
    fun createNetAdapterProxy(handler: BaseRequestProxyHandler): INetAdapter {
        val adapter = NetAdapter()
        // Set before the proxy is made, so the handler can forward from its very first call.
        handler.setTarget(adapter)
        return Proxy.newProxyInstance(
            adapter.javaClass.classLoader,
            arrayOf<Class<*>>(INetAdapter::class.java),
            handler
        ) as INetAdapter
    }

    @JvmStatic
    fun createResultProxy(handler: BaseResultProxyHandler): IResultProxy {
        val resultProxy = ResultProxyImpl()
        handler.setTarget(resultProxy)
        return Proxy.newProxyInstance(
            resultProxy.javaClass.classLoader,
            arrayOf<Class<*>>(IResultProxy::class.java),
            handler
        ) as IResultProxy
    }
}
