/*
 * Registers one TheRouter route: when the router calls addRoute, it passes addRouteItem a
 * RouteItem that maps the path "/app_userinfo_module/get" to an implementation class name, with an
 * empty action and description.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

class RouterMap__TheRouter__1562773161 : IRouterMapAPT {
    companion object{
        const val THEROUTER_APT_VERSION: String = "1.2.3"
        const val TAG: String = "Created by routerdev, and KSP Version is $THEROUTER_APT_VERSION."
        /**
         * JSON listing of the routes, each with an empty params object; addRoute does not parse
         * this string but builds its RouteItem directly.
         */
        const val ROUTERMAP: String = """[{"path":"/app_userinfo_module/get","className":"com.glocalme.flutter.userinfo.UserInfoImpl","action":"","description":"","params":{}}]"""
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun addRoute() {
            addRouteItem(
                RouteItem(
                    path = "/app_userinfo_module/get",
                    className = "com.lansatra.flutter.userinfo.UserInfoImpl",
                    action = "",
                    description = ""
                )
            )
        }

    }

}
