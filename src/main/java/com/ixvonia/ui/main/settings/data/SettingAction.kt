/*
 * Lists the actions a settings row can trigger when clicked, such as opening a page, a permission
 * screen, support or the app market, checking the version, switching dark mode, and logging in or
 * out.
 */
package com.ixvonia.ui.main.settings.data

enum class SettingAction {
    /**
     * 打开页面
     */
    ACTION_OPEN_PAGE,

    /**
     * 打开权限管理
     */
    ACTION_OPEN_PERMISSION_MANAGER,

    /**
     * 打开通知权限页面
     */
    ACTION_OPEN_NOTIFICATION_PERMISSION_MANAGER,

    /**
     * 打开在线客服
     */
    ACTION_OPEN_ONLINE_SERVICE,


    /**
     * 跳转应用市场
     */
    ACTION_OPEN_APP_MARKET,

    /**
     *
     * app版本检测
     */
    ACTION_CHECK_APP_VERSION,

    /**
     *
     * 切换黑暗模式
     */
    ACTION_SWITCH_DARK_MODE,

    /**
     * 登录 或 登出
     */
    ACTION_LOGIN_OR_LOGOUT,

    /**
     * Default action of SettingItem, used for rows that trigger nothing.
     */
    ACTION_NONE

}
