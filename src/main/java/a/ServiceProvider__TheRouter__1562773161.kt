/*
 * Acts as a TheRouter service interceptor that hands out a LanguageService built by provider(). It
 * declares no flow tasks: the flow JSON is empty and addFlowTask adds nothing to the digraph.
 */
package a

import android.content.Context
import com.lansatra.flutter.language.LanguageService
import com.lansatra.flutter.language.provider
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

class ServiceProvider__TheRouter__1562773161 : Interceptor {
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T {
        // Only an exact LanguageService class request made with zero extra params is answered.
        if (LanguageService::class.java == clazz && 0 == params.size) {
            return provider() as T
        }
        // Any other class, or any call that passes params, returns null.
        return null as T
    }

    companion object {
        const val THEROUTER_APT_VERSION: String = "1.2.3"
        const val TAG: String = "Created by routerdev, and KSP Version is $THEROUTER_APT_VERSION."
        const val FLOW_TASK_JSON = """{}"""
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
        }
    }
}
