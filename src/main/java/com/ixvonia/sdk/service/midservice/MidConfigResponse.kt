/*
 * Holds the middle-service configuration response as a tree of data classes with no behaviour of
 * their own. The top-level response carries mall links, a set of feature switches, a version
 * marker, BLE terminal types, a distance value and customer-service settings. Every property is
 * nullable, so readers must handle missing sections. Nested types live in the companion object, so
 * outside code names them through Companion.
 */
package com.ixvonia.sdk.service.midservice

import java.util.ArrayList
import java.util.HashMap

/**
 * switch is a val, so it cannot be reassigned after construction, while the other sections can.
 * terminalChangeDistance is held as a String and needs parsing before any numeric use.
 */
data class MidConfigResponse(
    var deviceMallUrl: DeviceMallUrl?,
    val switch: Switch?,
    var versionControl: VersionControl?,
    var supportBleTerminalType: ArrayList<String>?,
    var terminalChangeDistance: String?,
    var udeskConfig: UdeskConfig?
) {
    /**
     * Each switch type repeats the same defaultValue, support and value triple without a shared
     * supertype, so code that reads one flag type cannot be passed another.
     */
    companion object {
        /**
         * switch
         */
        data class Switch(
            var multiDevice: MultiDevice?,
            var singleCountry: SingleCountry?,
            var onLinePay: OnLinePay?,
            var merberShip: MerberShip?,
            var integral: Integral?,
            var couponAct: CouponAct?,
            var homePage: HomePage?,
            var realnameVerifyHK: RealnameVerifyHK?,
            var orderVipSales: OrderVipSales?,
            var supportBaiduMap: SupportBaiduMap?
        )

        /**
         * singleCountry
         */
        data class SingleCountry(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        /**
         * multiDevice
         */
        data class MultiDevice(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        /**
         * onLinePay
         */
        data class OnLinePay(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        data class MerberShip(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        data class Integral(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        data class CouponAct(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        data class OrderVipSales(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        data class HomePage(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
        )

        /**
         * Only this type and RealnameVerifyHK add extras, which is read-only unlike their other
         * fields.
         */
        data class SupportBaiduMap(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
            val extras: String?,
        )

        data class RealnameVerifyHK(
            var defaultValue: Boolean?,
            var support: String?,
            var value: Boolean?,
            val extras: String?,
        )

        /**
         * version
         */
        data class VersionControl(
            var policyVersion: Int? = 0,
        )

        // udesk客服配置
        data class UdeskConfig(
            var path: String?,
            var imUserKey: String?,
            var webPluginId: HashMap<String, String>?
        )

        data class SupportBleTerminalType(
            var TerminalTypes: ArrayList<String>?,
        )

        /**
         * Both URL fields are nullable strings, so callers check each one before building a link.
         */
        data class DeviceMallUrl(
            var LansaTraCN: String?,
            var base: String?
        )
    }
}
