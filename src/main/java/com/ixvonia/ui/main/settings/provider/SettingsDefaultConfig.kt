package com.ixvonia.ui.main.settings.provider

/**
 * Which settings rows are shown. Process-wide mutable flags, each true (shown) unless a product
 * setup reassigns it, like the flags in WebAppConfig.
 */
object SettingsDefaultConfig {
    // 网络设置
    var showAutoSwitchPackage: Boolean = true
    var showTrafficAccount: Boolean = true
    var showRoamingrunAllow: Boolean = true
    var showTrafficProtect: Boolean = true
    var showBootConnection: Boolean = true
    var showOccupySlot: Boolean = true

    // 账号设置
    var showLanguage: Boolean = true
    var showChangePwd: Boolean = true
    var showAccountManage: Boolean = true

    // 消息设置
    var showReceiveNotify: Boolean = true
    var showReceiveEmail: Boolean = true
    var showReceiveMessage: Boolean = true

    // 权限
    var showSystemPermission: Boolean = true

    // 帮助
    var showCommonProblem: Boolean = true
    var showOnlineService: Boolean = true
    var showGuide: Boolean = true

    // 关于
    var showVersion: Boolean = true
    var showAppraise: Boolean = true
    var showPolicy: Boolean = true

    // 深色模式
    var showDarkMode: Boolean = true

    // 退出登录
    var showLogout: Boolean = true
}
