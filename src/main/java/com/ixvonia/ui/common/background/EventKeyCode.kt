/*
 * Holds the string values that identify events across the background and UI code, grouped by
 * payment, device, home page, goods, user account and AWS device topics. Each entry is a const
 * val, so its value is copied into callers at compile time, and changing a value needs every user
 * recompiled. The values are all distinct but mix snake_case, camelCase and upper case. A sender
 * and a receiver therefore match only when both use the same constant rather than retyping its
 * text.
 */
package com.ixvonia.ui.common.background

object EventKeyCode {
    const val UNBIND_DEVICE = "UNBIND_DEVICE"//解绑成功
    const val REFRESH_ALL_SKIN_VIEW = "refresh_all_skin_view"//刷新换肤相关
    const val PAY_STRIP_STATE = "PAY_STRIP_STATE"
    const val PAY_ONLINE_STATE = "PAY_ONLINE_STATE"//支付宝支付finish  支付成功
    const val NOTIFY_CBS_PAY_START_WEBVIEW = "notify_cbs_pay_start_webview"//cbs支付 启动webview
    const val REFRESH_DEVICE_DETAIL = "refresh_device_detail"//刷新设备详情页面
    const val REFRESH_DEVICE_LIST = "REFRESH_DEVICE_LIST"//刷新设备列表
    const val ESIM_INSTALL_SUCCESS = "esim_install_success"//esim安装成功

    const val SET_NOTIFICATION = "set_notification"//设置消息通知开关
    const val JUMP_MALL = "jump_mall"//跳到商城
    const val BENEFIT_RECEIVED = "benefit_received"//某个权益被领取了
    const val VERSION_UPDATE = "version_update"//版本更新
    const val AIRPLANE_MODE = "airplane_mode"//飞行模式
    const val SETTING_AIRPLANE_MODE = "setting_airplane_mode"//跳设置里面开启飞行模式
    /**
     * Differs from NETWORK_STATE_CHANGE below only by its suffix, so the two are separate keys.
     * Code that listens for one does not match the other by string.
     */
    const val NETWORK_STATE = "networkState"//网络切换  保留
    const val REFRESH_HOME_ONE = "refreshHomeOne"//刷新首页useDay部分
    const val REFRESH_HOME_TWO = "refreshHomeTwo"//刷新首页rechargeDay部分
    const val REFRESH_HOME_THREE = "refreshHomThree"//刷新首页devceInfoTips部分
    const val UPDATE_CONFIG_FILE = "updateConfigFile"//包推送(更新、卸载)
    const val GOODS_COUNT_PLUS = "goodsCountPlus"//流量增加
    const val GOODS_COUNT_MINUS = "goodsCountMinus"//流量消耗
    const val QUERY_USING_GOODS_FAIL = "queryUsingGoodsFail"
    const val REFRESH_ORDER = "refreshOrder"//刷新订单
    const val PERIODIC_TASK = "PERIODIC_TASK"//轮询
    const val UPDATE_SERVICE_TIME = "update_service_time"//判断服务时间
    const val UPDATE_EMERGENCY_TIME = "update_emergency_time"//判断客服时间
    const val TRAINING_SOUND_COMPLETE = "training_sound_complete"
    const val NETWORK_STATE_CHANGE = "networkStateChange"//网络切换
    const val WIFI_STATE_CHANGE = "wifiStateChange"//wifi切换
    const val REFRESH_USER_GOODS = "refresh_user_goods"//刷新用户商品流量
    const val REFRESH_USER_COUPON = "refresh_user_coupon"//刷新优惠券
    const val REFRESH_USER_POINTS = "refresh_user_points"//刷新积分
    const val REFRESH_USER_BALANCE = "refresh_user_balance"//刷新用户余额
    const val PUSH_NEW_MESSAGE = "push_new_message"//有新的消息
    const val DOWNLOAD_STATE = "downloadState"//设备通知APP下载流量包状态
    const val THIRD_ESIM_CHANGE = "third_esim_change"//厂商esim

    //AWS相关
    const val AWS_DEVICE_DND = "AWS_DEVICE_DND"
    const val AWS_DEVICE_POSITION = "AWS_DEVICE_POSITION"
    const val AWS_DEVICE_PROPS = "AWS_DEVICE_PROPS"
    const val AWS_DEVICE_PROPS_CHANGE = "AWS_DEVICE_PROPS_CHANGE"


    const val WX_RESP_SENDAUTH = "WX_RESP_SENDAUTH"
}
