package com.ixvonia.ui.personal.device.u5.child_online_control.application

/**
 * One app or URL row of the kid network control lists as chosen by the user.
 * funType: 0 unchanged from the device's list, 1 to add, 2 to remove.
 */
class NetworkControlApp(
    var appId: String,
    var funType: Int = 0,
    isCheck: Boolean? = null
) {
    var isUserSelect: Boolean? = isCheck
}
