package com.ixvonia.net.proxy;

import com.ixvonia.net.adapter.result.IResultProxy;

import java.lang.reflect.InvocationHandler;

/**
 * Invocation handler placed in front of the result hooks (see ProxyFactory.createResultProxy).
 * Subclasses call the hook on {@link #target} and may replace what it returns.
 */
public abstract class BaseResultProxyHandler implements InvocationHandler {

    protected IResultProxy target;

    public IResultProxy getTarget() {
        return target;
    }

    public void setTarget(IResultProxy target) {
        this.target = target;
    }
}
