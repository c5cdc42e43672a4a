package com.ixvonia.connect

import com.ixvonia.log.ULog
import com.ixvonia.net.proxy.BaseRequestProxy
import java.lang.reflect.Method

class MyAdapterProxy: BaseRequestProxy() {
    /**
     * Logs each proxied call, then forwards it to target with its arguments.
     */
    override fun invoke(p0: Any?, p1: Method?, p2: Array<out Any>?): Any? {
        if (p1 != null) {
            // Only the first argument is logged; when p2 is null this prints "null".
            ULog.i("request:"+ p2?.get(0).toString() +" method:"+ p1.name)
        }
        // Arguments are spread only when present; a null array means a no-argument call.
        var toInvoke = if (p2 != null) {
            p1?.invoke(target, *p2);
        } else {
            p1?.invoke(target);
        }
        return toInvoke;
    }

}
