/*
 * Abstract InvocationHandler base that holds a settable, nullable ResultProxyImpl target for
 * subclasses to use.
 */
package com.ixvonia.net.proxy

import com.ixvonia.net.adapter.result.ResultProxyImpl

import java.lang.reflect.InvocationHandler

abstract class BaseResultProxy : InvocationHandler {
    var target: ResultProxyImpl? = null
}
