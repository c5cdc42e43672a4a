/*
 * Abstract InvocationHandler base that holds a settable, nullable BaseNetAdapter target for
 * subclasses to use.
 */
package com.ixvonia.net.proxy

import com.ixvonia.net.adapter.BaseNetAdapter

import java.lang.reflect.InvocationHandler

abstract class BaseRequestProxy : InvocationHandler {
    var target: BaseNetAdapter? = null
}
