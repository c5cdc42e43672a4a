/*
 * Holds the app, user and device fields sent with reports, built through the nested Builder. The
 * builder copies all ten of its fields, but baseUrl takes PushUrlEnvironment.BASE_URL at
 * construction and can only be changed on the built object. Each to…Map method returns a new
 * LinkedHashMap, so keys come out in insertion order. Null fields stay in the maps as null values
 * instead of being left out. Every property is a var, so a map reflects the values current when it
 * is called.
 */
package com.lansatra.push.report

import com.lansatra.push.report.api.base.PushUrlEnvironment

/**
 *  SDK 配置类，配置用户个人信息，将用于上报时参数。
 */
class SdkConfig private constructor(builder: Builder) {

    /**
     * 应用名
     */
    var appName: String? = builder.appName

    /**
     * 应用 ID，作为应用区分。
     */
    var applicationId: String? = builder.applicationId

    /**
     * 国家编码
     */
    var country: String? = builder.country

    /**
     * 虚拟运营商标识
     */
    var mvno: String? = builder.mvno

    /**
     * 客户编码
     */
    var customerId: String? = builder.customerId

    /**
     * 用户code标识
     */
    var usercode: String? = builder.usercode

    /**
     * 设备唯一标识
     */
    var phoneId: String? = builder.phoneId

    /**
     * 应用的版本号
     */
    var version: String? = builder.version

    /**
     * 设备推送 token
     */
    var deviceToken: String? = builder.deviceToken

    /**
     * 服务推送平台。
     */
    var pushPlatform: String? = builder.pushPlatform

    /**
     * 服务器路由地址。
     */
    var baseUrl: String? = PushUrlEnvironment.BASE_URL

    /**
     * Carries all ten builder fields, in the order written here.
     */
    fun toCommonEventMap(): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map[APP_NAME] = appName
        map[APPLICATION_ID] = applicationId
        map[COUNTRY] = country
        map[MVNO] = mvno
        map[CUSTOMER_ID] = customerId
        map[USERCODE] = usercode
        map[PHONE_ID] = phoneId
        map[VERSION] = version
        // The device token goes out under the key "token", not under its property name.
        map[TOKEN] = deviceToken
        map[PUSH_PLATFORM] = pushPlatform
        return map
    }

    /**
     * Six entries that leave out mvno, usercode, deviceToken and pushPlatform; the key order also
     * differs from the common map and starts with country.
     */
    fun toLogoutEventMap(): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map[COUNTRY] = country
        map[CUSTOMER_ID] = customerId
        map[VERSION] = version
        map[APP_NAME] = appName
        map[APPLICATION_ID] = applicationId
        map[PHONE_ID] = phoneId
        return map
    }

    /**
     * Only two entries, so a receipt carries no app, device or token fields from this config.
     */
    fun toReceiptEventMap(): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map[COUNTRY] = country
        map[CUSTOMER_ID] = customerId
        return map
    }

    /**
     * Each setter returns the builder through apply so calls chain, and any setter not called
     * leaves its field null.
     */
    class Builder {

        /**
         * These are internal so the private SdkConfig constructor can read them; callers set them
         * through the chained setters.
         */
        internal var appName: String? = null
        internal var applicationId: String? = null
        internal var country: String? = null
        internal var mvno: String? = null
        internal var customerId: String? = null
        internal var usercode: String? = null
        internal var phoneId: String? = null
        internal var version: String? = null
        internal var deviceToken: String? = null
        internal var pushPlatform: String? = null

        fun appName(value: String?) = apply { this.appName = value }
        fun applicationId(value: String?) = apply { this.applicationId = value }
        fun country(value: String?) = apply { this.country = value }
        fun mvno(value: String?) = apply { this.mvno = value }
        fun customerId(value: String?) = apply { this.customerId = value }
        fun usercode(value: String?) = apply { this.usercode = value }
        fun phoneId(value: String?) = apply { this.phoneId = value }
        fun version(value: String?) = apply { this.version = value }
        fun deviceToken(value: String?) = apply { this.deviceToken = value }
        fun pushPlatform(value: String?) = apply { this.pushPlatform = value }

        /**
         * Each call makes a new SdkConfig from the current values, so one builder can yield
         * several configs.
         */
        fun build() = SdkConfig(this)

    }

    /**
     * Key strings used by the map methods; TOKEN is the only one that differs from its property
     * name.
     */
    companion object {

        const val APP_NAME = "appName"
        const val APPLICATION_ID = "applicationId"
        const val COUNTRY = "country"
        const val MVNO = "mvno"
        const val CUSTOMER_ID = "customerId"
        const val PHONE_ID = "phoneId"
        const val VERSION = "version"
        const val TOKEN = "token"
        const val PUSH_PLATFORM = "pushPlatform"
        const val USERCODE = "usercode"

    }

}
