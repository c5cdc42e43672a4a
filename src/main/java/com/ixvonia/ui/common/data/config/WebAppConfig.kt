package com.ixvonia.ui.common.data.config

// 小程序配置
object WebAppConfig {
    // 是否有混合首页
    var homePage: Boolean = false

    // 是否是多设备的
    var multiDevice: Boolean = false

    // 是否是单国家
    var singleCountry: Boolean = false

    // 是否可以在线支付
    var onLinePay: Boolean = true

    // 会员
    var merberShip: Boolean = true

    // 积分
    var integral: Boolean = true

    // 优惠券活动
    var couponAct: Boolean = false

    // 是否需要香港实名认证
    var realnameVerifyHK = true

    // 实名认证url
    var realnameVerifyHKUrl = "https://realname-service.example/realname/hkverify"

    /**
     * Process-wide mutable flag that defaults to true and stays so unless reassigned, like
     * onLinePay and integral.
     */
    var orderVipSales = true
}
