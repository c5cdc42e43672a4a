package com.ixvonia.net.proxy;

import com.ixvonia.net.adapter.INetAdapter;

import java.lang.reflect.InvocationHandler;

/**
 * Invocation handler placed in front of a net adapter (see ProxyFactory.createNetAdapterProxy).
 * Subclasses inspect or change the request and then forward the call to {@link #getTarget()}.
 */
public abstract class BaseRequestProxyHandler implements InvocationHandler {

    protected INetAdapter target;

    public INetAdapter getTarget() {
        return target;
    }

    public void setTarget(INetAdapter target) {
        this.target = target;
    }
}
