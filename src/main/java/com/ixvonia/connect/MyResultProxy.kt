/*
 * Wraps result callbacks to inject failures for testing. Each call is first forwarded to the
 * target, and then rawData always throws. An error whose message is test error is swapped for a
 * RetryException, and progress throws while failProgress is set.
 */
package com.ixvonia.connect

import android.util.Log
import com.ixvonia.net.exception.RetryException
import com.ixvonia.net.proxy.BaseResultProxy
import java.lang.reflect.Method

class MyResultProxy: BaseResultProxy(){
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        var toInvoke: Any?
        if (args != null) {
            // The target runs before any injected failure, so its side effects happen even when
            // this call then throws.
            toInvoke = method?.invoke(target, *args);
        } else {
            toInvoke = method?.invoke(target);
        }
        var methodName = method?.name;
        if (methodName != null) {
            when(methodName){
                "rawData"->{
                    throw java.lang.RuntimeException("test error");
                }
                "error"->{
                    // Turn the simulated failure into a retry request
                    if (toInvoke is Throwable) {
                        if (toInvoke.message.equals("test error")) {
                            Log.d("asdasd", "retry");
                            // Wraps the original throwable in a RetryException, and the caller
                            // receives that instead of the raw error.
                            toInvoke = RetryException(toInvoke, 3, 3L, null);
                        }
                    }
                }
                "progress"->{
                    if (failProgress) {
                        throw java.lang.RuntimeException("test error");
                    }
                }
            }
        }

        return toInvoke;
    }

    companion object {
        /**
         * Shared by all instances; MainActivity.test3 flips it.
         */
        var failProgress: Boolean = false
    }

}
