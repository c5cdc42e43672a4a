/*
 * Lists the kinds of action a settings row can carry; ACTION_NONE is the default used by
 * SettingItem.
 */
package com.ixvonia.ui.main.setting_page.data

enum class SettingAction(){
    ACTION_OPEN_PAGE,
    ACTION_OPEN_PERMISSION_MANAGER,
    ACTION_OPEN_NOTIFICATION_PERMISSION_MANAGER,//应用通知权限管理
    ACTION_OPEN_ONLINE_SERVICE,
    ACTION_OPEN_APP_MARKET,
    ACTION_CHECK_APP_VERSION,
    ACTION_SWITCH_DARK_MODE,
    ACTION_LOGIN_OR_LOGOUT,
    ACTION_NONE,


}
