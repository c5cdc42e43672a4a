/*
 * Builds network adapters and result handlers, optionally wrapping each in a JDK dynamic proxy.
 * The handler receives the real object as its target and intercepts every interface call.
 */
package com.ixvonia.net.adapter

import com.ixvonia.net.adapter.result.IResultProxy
import com.ixvonia.net.adapter.result.ResultProxyImpl
import com.ixvonia.net.proxy.BaseRequestProxy
import com.ixvonia.net.proxy.BaseResultProxy

import java.lang.reflect.Proxy

object AdapterFactory {

    fun createAdapter(proxy: BaseRequestProxy?):INetAdapter{
        // The class is loaded by name, so it must be present at runtime and have a public no-arg
        // constructor for newInstance.
        val clazz=Class.forName("com.ixvonia.net.retrofit.NetAdapter")
        val adapter=clazz.newInstance() as INetAdapter
        if(proxy==null)
            return adapter
        // When a handler is given, the loaded class must extend BaseNetAdapter, or this cast
        // throws.
        val base:BaseNetAdapter=adapter as BaseNetAdapter
        proxy.target = base
        // The proxy implements only INetAdapter, so callers reach nothing outside that interface.
        return Proxy.newProxyInstance(base.javaClass.classLoader,
                arrayOf<Class<*>>(INetAdapter::class.java),
                proxy) as INetAdapter
    }

    fun createResultProxy(proxy: BaseResultProxy): IResultProxy {
        val resultProxy=ResultProxyImpl()
        proxy.target = resultProxy
        return  Proxy.newProxyInstance(resultProxy.javaClass.classLoader,
                arrayOf<Class<*>>(IResultProxy::class.java),
                proxy) as IResultProxy
    }
}
