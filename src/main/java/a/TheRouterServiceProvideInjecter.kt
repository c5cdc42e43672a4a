@file:JvmName("TheRouterServiceProvideInjecter")

package a

import android.content.Context
import com.therouter.TheRouter
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

/*
 * TheRouter calls these four functions while it initialises. Its Gradle plugin fills them with calls
 * to the generated classes (package a, *__TheRouter__Autowired); the library ships them empty. This
 * file does that filling for the generated classes in the sources. The service provider and the
 * autowired injector are looked up by name, so a build that holds them out still starts.
 */

private val SERVICE_PROVIDERS = arrayOf("a.ServiceProvider__TheRouter__1562773161")
private val AUTOWIRED = arrayOf("com.ixvonia.ui.main.scan.ScanRQActivity__TheRouter__Autowired")

private fun generatedClass(name: String): Class<*>? =
    try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

fun trojan() {
    SERVICE_PROVIDERS.forEach { name ->
        try {
            val provider = generatedClass(name)?.getDeclaredConstructor()?.newInstance() as? Interceptor
            provider?.let { TheRouter.routerInject.privateAddInterceptor(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun autowiredInject(obj: Any?) {
    if (obj == null) return
    AUTOWIRED.forEach { name ->
        try {
            generatedClass(name)?.getMethod("autowiredInject", Any::class.java)?.invoke(null, obj)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun addFlowTask(context: Context?, digraph: Digraph) {
    if (context == null) return
    SERVICE_PROVIDERS.forEach { name ->
        try {
            generatedClass(name)?.getMethod("addFlowTask", Context::class.java, Digraph::class.java)
                ?.invoke(null, context, digraph)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun initDefaultRouteMap() {
    try {
        RouterMap__TheRouter__1562773161.addRoute()
        RouterMap__TheRouter__165284647.addRoute()
        RouterMap__TheRouter__2034419733.addRoute()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
