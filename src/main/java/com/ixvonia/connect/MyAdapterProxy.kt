package com.ixvonia.connect

import com.ixvonia.log.ULog
import com.ixvonia.net.proxy.BaseRequestProxy
import java.lang.reflect.Method

class MyAdapterProxy: BaseRequestProxy() {
    /**
     * Logs each proxied call, then forwards it to target with its arguments.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        if (method != null) {
            // Only the first argument is logged; when args is null this prints "null".
            ULog.i("request:"+ args?.get(0).toString() +" method:"+ method.name)
        }
        // Arguments are spread only when present; a null array means a no-argument call.
        return if (args != null) {
            method?.invoke(target, *args);
        } else {
            method?.invoke(target);
        }
    }

}
