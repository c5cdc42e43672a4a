/*
 * Holds a configuration response as plain Kotlin data classes: a top-level record groups a mall
 * URL, feature switches, a policy version, device type lists, a distance value and two setup
 * blocks. Every property is nullable and only policyVersion has a default, so the others must be
 * passed to each constructor call and callers must null-check before use. Every switch entry
 * except TrackerPage carries defaultValue, a support code and value, with support held as a String
 * code rather than a Boolean.
 */
package com.ixvonia.sdk.client.mid

/**
 * The switch field is val while its siblings are var, so that slot is fixed after construction.
 * Being data classes, equals, hashCode and copy compare every constructor property.
 */
data class MidConfigResponse(
    //设备商城地址
    var deviceMallUrl: Companion.DeviceMallUrl?,

    //功能开关
    val switch: Companion.Switch?,

    //策略版本控制
    var versionControl: Companion.VersionControl?,

    //机型探测对应数据
    var supportBleTerminalType: ArrayList<String>?,

    //支持的内置宠物型号
    var supportPetPhone: List<String>?,

    //定位距离
    var terminalChangeDistance: String?,

    //客服相关
    var udeskConfig: Companion.UdeskConfig?,

    //有赞商城相关
    var youZanInitConfig: Companion.YouZanInitConfig?
) {
    /**
     * The companion object has no members of its own; it only scopes the nested types, which are
     * named as Companion.X.
     */
    companion object
    {
        // Each feature is its own type so it can add fields, as RealnameVerifyHK and
        // SupportBaiduMap add extras.
        data class Switch(
            //多设备支持
            var multiDevice: MultiDevice?,

            //单国家
            var singleCountry: SingleCountry?,

            //线上支付
            var onLinePay: OnLinePay?,

            //会员
            var merberShip: MerberShip?,

            //积分
            var integral: Integral?,

            //卡券活动
            var couponAct: CouponAct?,

            //新首页是否展示
            var homePage: HomePage?,

            //是否开启hk区，实名认证功能
            var realnameVerifyHK: RealnameVerifyHK?,

            //是否开启会员卡特权
            var orderVipSales: OrderVipSales?,

            //是否用百度地图
            var supportBaiduMap: SupportBaiduMap?,

            //是否使用googlemap
            var useGoogleMapHkMacTw: GoogleMapHkMacTw?,

            //定位页面中消息页、社区页是否展示
            var trackerPage:TrackerPage?
        )

        // Only a call that omits policyVersion gets 0; an explicit null is still accepted.
        data class VersionControl (
                var policyVersion: Int? = 0
        )

        data class UdeskConfig(
            var path: String?,

            var imUserKey: String?,

            //网页插件ID
            var webPluginId: HashMap<String, String>?
        )


        // 免拔卡支持以下型号
        data class SupportBleTerminalType(
            var TerminalTypes: ArrayList<String>?
        )


        data class YouZanInitConfig(
            var appKey: String?,
            var clientId: String?
            )

        data class DeviceMallUrl(
            var LansaTraCN: String?,
            var base: String?
        )

        // The same support string reads differently for get and set, so check which direction it
        // is used in, and compare against "1", not the number 1.
        data class MultiDevice(
            var defaultValue :Boolean?,
            // get:  0.需要兼容先不支持  1.支持多设备
            // set:  0.不支持           1.支持多设备
            var support: String?,
            var value : Boolean?
        )
        // The set list has no "1", so a "1" read back cannot be written back unchanged.
        data class SingleCountry(
            var defaultValue: Boolean?,
            // get: 0.不支持单国家   1.默认开启   2.可以选择
            // set: 0.不支持单国家   2.设置为可选
            var support: String?,
            var value: Boolean?
        )

        // 线上支付
        data class OnLinePay(
            var defaultValue: Boolean?,
            // get: 0.不支持线上支付   1.支持线上支付
            // set: 0.不支持线上支付   1.支持线上支付
            var support: String?,
            var value: Boolean?
        )

        // No support codes are listed for this entry.
        data class MerberShip(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?
        )

        data class Integral(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?
        )

        data class CouponAct(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?
        )

        data class HomePage(
            var defaultValue: Boolean?,
            // get: 0.不能用         1.可以用
            // set: 0.不能用         1.可以用
            var support: String?,
            var value: Boolean?
        )

        // extras is a separate string code from support.
        data class RealnameVerifyHK(
            var defaultValue: Boolean?,
            // get: 0.不支持该功能  1.支持
            // set: 0.不支持该功能  1.是
            var support: String?,
            var value: Boolean?,
            //0：不支持跳转到H5填写实名
            //1：支持跳转本地填写实名
            val extras: String?
        )

        data class OrderVipSales(
            var defaultValue: Boolean?,
            // get: 0.不支持该功能  1.支持
            // set: 0.不使能特价    1.使能
            var support: String?,
            var value: Boolean?
        )

        // extras holds the map type as a string.
        data class SupportBaiduMap(
                var defaultValue: Boolean?,
                var support: String?,
            var value: Boolean?,
            //百度map类型
            val extras: String?
            )

        data class GoogleMapHkMacTw(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?
        )

        // This entry has no support code, only two page flags.
        data class TrackerPage(
            var showMessagePage:Boolean?,
            var showCommunityPage:Boolean?
        )
    }
}
