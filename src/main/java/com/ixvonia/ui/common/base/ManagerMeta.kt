package com.ixvonia.ui.common.base

/**
 * The managers BaseApplication creates by reflection. path is the name of the manifest
 * <meta-data> under <application> whose value is the manager's class name; it is also the key the
 * created instance is kept under.
 */
enum class ManagerMeta(val path: String) {
    BACKGROUND("background_manager"),
    SPECIAL("special_key_manager"),
    ROUTE("route_manager"),
    STATISTICS("statistics_manager")
}
