/*
 * Holds one settings row's text, icon resource ids and action data; the adapter reads title,
 * content and left_drawable.
 */
package com.ixvonia.ui.main.setting_page.data

data class SettingItem(
    var title: String = "",
    var content: String = "",
    var left_drawable: Int = -1,//左侧图标
    var right_drawable: Int = -1,//右侧按钮图标,暂不使用
    var action: SettingAction = SettingAction.ACTION_NONE,
    var action_value: String = "",
    var action_param: Map<Any, Any> = mutableMapOf(),
    var request_code: Int = -1,
    var visible: Boolean = false
)
