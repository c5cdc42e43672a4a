package com.ixvonia.ui.common.data.config

// 小程序配置
object WebAppConfig {
    // 是否有混合首页
    var homePage: Boolean = false

    // 是否是多设备的
    var multiDevice: Boolean = false

    // 是否是单国家
    @JvmField
    var singleCountry: Boolean = false

    // 是否可以在线支付
    @JvmField
    var onLinePay: Boolean = true

    // 会员
    @JvmField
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

    // 支持蓝牙连接的终端类型; null until the app config has been read
    @JvmField
    var supportBleTerminalTypes: ArrayList<String>? = null

    // 宠物电话的终端类型; null until the app config has been read
    @JvmField
    var supportPetPhone: ArrayList<String>? = null

    // 港澳台是否使用谷歌地图
    var useGoogleMapHkMacTw: Boolean = false

    // 寻物模式下终端位置变化多少米以内不重新规划搜索区域
    @JvmField
    var terminalChangeDistance: Double = 0.0

    // 国内设备商城地址; empty when not configured
    @JvmField
    var deviceMallCnUrl: String = ""

    // 设备商城地址; empty when not configured
    @JvmField
    var deviceMallUrl: String = ""

    @JvmField
    var supportBaiduMap: Boolean = true

    var useRsh: Boolean = false

    // udesk客服配置
    @JvmField
    var imUserKey: String? = null

    @JvmField
    var glocameUriHead: String? = null

    // 语言 -> web_plugin_id
    @JvmField
    var webPluginId: HashMap<String, String> = HashMap()

    // Used for a language the configured webPluginId does not list; the ids come with the config.
    val DEFAULT_PLUGIN_ID_MAP: Map<String, String> = HashMap()

    fun setSingleCountry(singleCountry: Boolean) {
        this.singleCountry = singleCountry
    }

    fun getOnLinePay(): Boolean = onLinePay

    fun getMerberShip(): Boolean = merberShip

    fun getSupportBleTerminalTypes(): ArrayList<String>? = supportBleTerminalTypes

    fun getSupportPetPhone(): ArrayList<String>? = supportPetPhone

    fun getTerminalChangeDistance(): Double = terminalChangeDistance

    fun getDeviceMallCnUrl(): String = deviceMallCnUrl

    fun getDeviceMallUrl(): String = deviceMallUrl

    fun getSupportBaiduMap(): Boolean = supportBaiduMap

    fun getImUserKey(): String? = imUserKey

    fun getGlocameUriHead(): String? = glocameUriHead

    fun getWebPluginId(): HashMap<String, String> = webPluginId
}
