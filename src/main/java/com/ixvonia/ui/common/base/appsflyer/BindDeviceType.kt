/*
 * Device-binding states, each with a string code from "0" to "3" and a Chinese description.
 */
package com.ixvonia.ui.common.base.appsflyer

enum class BindDeviceType(var eventValue: String,var description:String) {
    UNBIND("0", "未绑定"),
    BIND_FLOW("1", "绑定全球上网场景"),
    BIND_MULTI_FIND_SCENE("2", "绑定寻人寻物寻宠场景"),
    BIND_SIM("3", "绑定SIM卡");
}
