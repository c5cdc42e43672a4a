/*
 * Registers two TheRouter routes for the message screens, one per addRouteItem call, when the
 * router invokes addRoute. Each RouteItem pairs a path with an Activity class name and leaves
 * action and description empty. ROUTERMAP holds the same two entries as JSON, each with an empty
 * params object.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

class RouterMap__TheRouter__165284647 : IRouterMapAPT {
    companion object{
        const val THEROUTER_APT_VERSION: String = "1.2.3"
        const val TAG: String = "Created by routerdev, and KSP Version is $THEROUTER_APT_VERSION."
        const val ROUTERMAP: String = """[{"path":"/growing/activity_message_center","className":"com.ixvonia.ui.growing.message.SystemMessageManagerActivity","action":"","description":"","params":{}},{"path":"/growing/activity_message_detail","className":"com.ixvonia.ui.growing.message.MessageDetailsActivity","action":"","description":"","params":{}}]"""
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun addRoute() {
            // Maps "/growing/activity_message_center" to the class that is started when the
            // message list is requested.
            addRouteItem(
                RouteItem(
                    path = "/growing/activity_message_center",
                    className = "com.ixvonia.ui.growing.message.SystemMessageManagerActivity",
                    action = "",
                    description = ""
                )
            )
            // The second entry uses the same "/growing" path prefix and points at the detail
            // screen.
            addRouteItem(
                RouteItem(
                    path = "/growing/activity_message_detail",
                    className = "com.ixvonia.ui.growing.message.MessageDetailsActivity",
                    action = "",
                    description = ""
                )
            )
        }

    }

}
