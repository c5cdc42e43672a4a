package com.ixvonia.ui.main.settings.data

/**
 * 每个子项
 */
data class SettingItem(
    // 标题
    var title: String = "",
    // 副标题
    var content: String = "",
    // 左边icon
    var left_drawable: Int = -1,
    // 右边icon
    var right_drawable: Int = -1,
    // 子项点击后触发动作类型
    var action: SettingAction = SettingAction.ACTION_NONE,
    // 动作参数,可能为空,可能有一个或多个参数
    var action_value: String = "",
    var action_param: Map<Any, Any> = mutableMapOf(),
    // 动作类型为"打开页面"时,跳转后结果返回码
    var request_code: Int = -1,

    var visible: Boolean = false)
