/*
 * Groups the app's shared string and integer codes into nested annotation classes, each used as a
 * namespace whose companion object holds the values, so callers write references such as
 * AppConstants.OrderStatus.FINISHED. Every annotation keeps RUNTIME retention and all but
 * FtpConstant are @MustBeDocumented, yet nothing in this file applies any of them to a
 * declaration, and the enclosing AppConstants class has no members of its own. Most groups declare
 * const val, which the compiler inlines at each use site; a few use plain val or var, which are
 * read through the companion object at run time. The groups share no state and need no call order.
 * Matching against them is plain case-sensitive String or Int equality, so the exact spelling of
 * each value matters more than the constant's name.
 */
package com.ixvonia.ui.common.constants

/**
 * @Description 通用常量
 */
class AppConstants {

    /**
     * Two-letter region codes kept in upper case; String == is case-sensitive, so a lower-case
     * "cn" from elsewhere must be upper-cased before it matches CN.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ISO2 {
        companion object {
            const val CN = "CN"
            const val HK = "HK"
            const val MO = "MO"
            const val TW = "TW"
            const val US = "US"
            const val DE = "DE"
            const val AE = "AE"
        }
    }

    /** How a goods' sales promotion applies (SalesPromotionList.promotionMethod). */
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PromotionMethod {
        /**
         * These codes are Int, so a promotionMethod that arrives as text must be converted, for
         * example with toInt(), before comparing; toInt() throws NumberFormatException on
         * non-numeric text.
         */
        companion object {
            const val Coupon1 = 1 // direct reduction
            const val Coupon2 = 2 // coupon
            const val Coupon3 = 3 // rule (sp) modes
            const val Coupon4 = 4
        }
    }

    /**
     * Each value here spells exactly its constant's name, unlike ExpType below, where the EXP_
     * prefix exists only in the names.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class EffType {

        companion object {
            const val IMMEDIATELY = "IMMEDIATELY"
            const val ACTIVATION = "ACTIVATION"
            const val MORROW = "MORROW"
            const val NEXT_MONTH = "NEXT_MONTH"
            const val USER_DEFINED = "USER_DEFINED"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ExpType {
        companion object {
            /**
             * The value is "DEFAULT" without the prefix, so it equals LoginMethod.DEFAULT; a bare
             * string cannot tell which of the two groups it came from.
             */
            const val EXP_DEFAULT = "DEFAULT"
            const val EXP_CURRENT_DAY = "CURRENT_DAY"
            const val EXP_CURRENT_MONTH = "CURRENT_MONTH"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class DeviceType {
        companion object {
            /**
             * The value drops the underscore that the name carries, so matching text must be
             * "BLESIM", not "BLE_SIM".
             */
            const val BLE_SIM = "BLESIM"
            /**
             * "T20" is a prefix of all seven T20 values, so a startsWith("T20") test accepts every
             * variant while == accepts only this one; mixed-case values such as "T20_Pro" must
             * also match case exactly.
             */
            const val T20 = "T20"
            const val T20_Pro = "T20_Pro"
            const val T20_CMCC = "T20_CMCC"
            const val T20_E = "T20_E"
            const val T20_P = "T20_P"
            const val T20_Pro_E = "T20_Pro_E"
            const val T20_Pro_P = "T20_Pro_P"
        }
    }

    /**
     * Lower-case path segments, some hyphenated; several values differ from their constant names
     * (KEY_TRACKER holds "t10"), so search by constant rather than by the text.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class DeviceTypePartUrl {
        companion object {
            const val NUMEN_AIR = "numen-air"
            const val ROAM_PLUG = "roamplug"
            const val HOME_FLEX = "homeflex"
            const val U3 = "u3"
            const val KEY_TRACKER = "t10"
            const val G4_PRO = "g4-pro"
            const val ROAM_LINE = "unicord"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class Environment {
        companion object {
            const val SAAS2 = "SAAS2"
            const val SAAS3 = "SAAS3"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ProjectId {
        companion object {
            const val CONNECT_TCL = "com.tct.globalnet"
            /**
             * CONNECT_KONIA and CONNECT_COMMON hold the same string, so in a when over these
             * constants the first of the two branches always wins and the other is never reached.
             */
            const val CONNECT_KONIA = "com.ixvonia.cloudsim"
            const val CONNECT_COMMON = "com.ixvonia.cloudsim"
            const val CONNECT_XIAOMI_EU = "com.ixvonia.cloudsim.xiaomi"
            const val LANSATRA = "com.lanrotor.lansatra"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ReferrerView {
        /**
         * Values mix casing styles ("banner", "OtaSimList", "T20_TRACKER"); since comparison is
         * case-sensitive, a referrer must carry exactly these spellings to match.
         */
        companion object {
            const val EmergencyNet = "EmergencyNet"

            const val Banner = "banner"
            const val OtaSimList = "OtaSimList"
            const val OtaSimDetail = "OtaSimDetail"
            const val GoodsDetail = "GoodsDetail"
            const val NotificationContent = "notification_content"
            const val NotificationBar = "notification_bar"

            const val HOME = "home"
            const val HOME_SEARCH = "home_search"
            const val Mall = "mall"
            const val EsimGoodsList = "esim_goods_list"
            const val PacketDetail = "packet_detail"
            const val OrderManager = "order_manager"
            const val PromotionGoodsDetail = "promotion_goods_detail"
            const val SensorsAct = "sensors_act"
            const val FAMILY_INVITATION = "family_invitation"

            const val T20_TRACKER = "T20_TRACKER"
            const val TrackerPackages = "tracker_packages"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class TrackerPref {
        companion object
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class UserOfferListDeviceType {
        companion object {
            /**
             * Numeric codes stored as strings; UNLINK here and UserOfferCountQueryType.UNLINK are
             * both "1", so equal values across groups don't imply equal meaning.
             */
            const val DEFAULT = "0"
            const val UNLINK = "1"
            const val LINKED = "2"
        }
    }

    ///加油包指定卡数量查询 0：通信库 1：号卡
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class UserOfferCountQueryType {
        companion object {
            const val COMM = "0"
            const val UNLINK = "1"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class CustAttrList {
        companion object {
            /**
             * KeyAccount holds a text label, while keyAccountNormal and keyAccountSvip hold the
             * digit strings "0" and "1".
             */
            const val KeyAccount = "KeyAccount"
            const val keyAccountNormal = "0"
            const val keyAccountSvip = "1"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class CategoryCode {
        companion object {
            const val ALL = ""
            const val SWBY = "SWBY"
            const val BTTC = "BTTC"
            const val BYTC = "BYTC"
            const val MBCP = "MBCP"
            const val LLTC = "LLTC"
            const val ESIM_PACKAGE = "ESIM_PACKAGE"
            const val ZLTC = "ZLTC" //设备专属流量
            const val CZME = "CZME" //充值码
            const val LXCX = "LXCX"

            const val OTASIM_PACKAGE = "OTASIM_PACKAGE"
            const val OTASIM_DELAY = "OTASIM_DELAY"

            const val ESIM_DOWNLOAD_TIMES = "ESIM_DOWNLOAD_TIMES"

            const val ZZCP = "ZZCP"//自主调频

            const val CXTC = "CXTC"//出行通信服务

            const val GDIY = "GDIY"//3个月通信包

            const val SMSTC = "SMSTC"//紧急通信产品
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class GoodsTag {
        companion object {
            /**
             * ALL has the same value as GoodsType.ALL; OFFER_TAG and SATELLITE_SERVICE_TAG_KEY are
             * camel case, unlike the three upper-case tags above them.
             */
            const val ALL = "ALL"
            const val ROAMING = "ROAMING"
            const val LOCAL = "LOCAL"
            const val OFFER_TAG = "offerTag"
            const val SATELLITE_SERVICE_TAG_KEY = "satelliteServices"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PayMethod {
        /**
         * Each value equals its constant's name, so a received payment string can be logged or
         * compared directly without any mapping table.
         */
        companion object {
            const val ACCOUNT_AMOUNT = "ACCOUNT_AMOUNT"
            const val ALIPAY = "ALIPAY"
            const val CYBERSOURCE = "CYBERSOURCE"
            const val STRIPE = "STRIPE"
            const val PAYPAL = "PAYPAL"
            const val POS = "POS"
            const val WEIXIN = "WEIXIN"
            const val RECHARGECODE = "RECHARGECODE"
            const val CASH = "CASH"
            const val UNIONPAY = "UNIONPAY"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class OrderType {
        companion object {
            const val TOPUP = "TOPUP"
            /**
             * TYPE_PROMOTION holds "PROMOTION" and RECHARGE holds "RECHARGE", the same strings as
             * in PointsGoodsType, so a bare value does not identify its group.
             */
            const val TYPE_PROMOTION = "PROMOTION"
            const val BUYDEVICE = "BUYDEVICE"
            const val RECHARGE = "RECHARGE"
            const val BUYPKG = "BUYPKG"
            const val WITHHODE = "WITHHODE"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class OrderStatus {
        /**
         * Each of the eight values equals its constant's name; a when on a String over them used
         * as an expression still needs an else branch, because the compiler cannot prove these
         * cases exhaustive.
         */
        companion object {
            const val UNPAID = "UNPAID"
            const val PENDING = "PENDING"
            const val PAY_PROCESSING = "PAY_PROCESSING"
            const val FINISHED = "FINISHED"
            const val CANCEL = "CANCEL"
            const val CLOSE = "CLOSE"
            const val FAILED = "FAILED"
            const val UNDELIVER = "UNDELIVER"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class GoodsStatus {
        /**
         * Nine status strings, each equal to its constant's name; EXPIRE matches
         * CouponStatus.EXPIRE too.
         */
        companion object {
            const val INVALID = "INVALID"
            const val NOT_ACTIVATED = "NOT_ACTIVATED"
            const val UNSUBSCRIBE = "UNSUBSCRIBE"
            const val IN_USING = "IN_USING"
            const val VALID = "VALID"
            const val USE_END = "USE_END"
            const val EXPIRE = "EXPIRE"
            const val EXCHANGE_POINTS = "EXCHANGE_POINTS"
            const val TRANSFER = "TRANSFER"//转让
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class MccFlag {
        /**
         * Only these two strings are defined; any other value, including null, matches neither.
         */
        companion object {
            const val WHITE = "WHITE"
            const val BLACK = "BLACK"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class MainPref {
        /**
         * All six constants hold "1", so swapping one for another changes nothing at run time, and
         * a received "1" cannot show which query it belongs to.
         */
        companion object {
            const val QUERY_POSITION = "1"
            const val QUERY_FENCE = "1"
            const val QUERY_USING_GOOD = "1"
            const val QUERY_SERVICE_EXPIRY = "1"
            const val QUERY_PET = "1"
            const val QUERY_PROPERTY = "1"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class GoodsType {
        companion object {
            const val ALL = "ALL"
            const val BASE = "BASE"
            const val SERVICE = "SERVICE"
            const val COMM = "COMM"
            const val PKAG = "PKAG" //套餐
            const val DISC = "DISC" //折扣
            const val SMS = "SMS" //短信
            /**
             * The value keeps its GOODS_ prefix, so it differs from CategoryCode.LXCX, whose value
             * is "LXCX"; the two never compare equal.
             */
            const val GOODS_LXCX = "GOODS_LXCX"
            const val DDTC = "DDTC"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class Maps {
        /**
         * DEFAULT is 0, which is also the JVM default for an int field never assigned, so such a
         * field reads as DEFAULT.
         */
        companion object {
            const val DEFAULT = 0     // 默认
            const val GOOGLE = 1     // 谷歌地图
            const val BAIDU = 2       // 百度地图
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class TerminalType {
        companion object {
            const val MIFI = "MIFI"
            const val CPE = "CPE"
            const val DSDS = "DSDS"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ParameterInfoCode {
        companion object {
            /**
             * Several values spell TERMINALTYPE without the underscore their names carry:
             * FIND_RING_TERMINAL_TYPE_LIST holds "FIND_RING_TERMINALTYPE_LIST" while
             * FIND_MODE_TERMINAL_TYPE_LIST keeps the underscore; a value cannot be rebuilt from a
             * name, so always pass the constant.
             */
            const val FIND_RING_TERMINAL_TYPE_LIST = "FIND_RING_TERMINALTYPE_LIST"
            const val FIND_MODE_TERMINAL_TYPE_LIST = "FIND_MODE_TERMINAL_TYPE_LIST"
            const val TRACKER_EMERGENCY_TERMINAL_TYPE_LIST =
                "TRACKER_EMERGENCY_TERMINALTYPE_LIST"
            const val EMERGENCY_TERMINAL_TYPE_LIST = "EMERGENCY_TERMINALTYPE_LIST"
            const val REMOTE_RESTART_TERMINAL_TYPE_LIST =
                "REMOTE_RESTART_TERMINALTYPE_LIST"
            const val POWER_OFF_TERMINAL_TYPE_LIST = "POWER_OFF_TERMINALTYPE_LIST"

            const val LIGHTING_TERMINAL_TYPE_LIST = "LIGHTING_TERMINALTYPE_LIST"
            const val SETTINGS_TERMINAL_TYPE_LIST = "SETTINGS_TERMINALTYPE_LIST"
            const val SOS_TERMINAL_TYPE_LIST = "SOS_TERMINALTYPE_LIST"
            const val CALL_RING_TERMINAL_TYPE_LIST = "CALL_RING_TERMINALTYPE_LIST"
            const val ACTIVITY_MONITORING_TERMINAL_TYPE_LIST =
                "ACTIVITY_MONITORING_TERMINALTYPE_LIST"
            const val ELECTRONIC_FENCE_TERMINAL_TYPE_LIST =
                "ELECTRONIC_FENCE_TERMINALTYPE_LIST"
            const val RECORDING_TERMINAL_TYPE_LIST = "RECORDING_TERMINALTYPE_LIST"
            const val FAMILY_CALL_TERMINAL_TYPE_LIST = "FAMILY_CALL_TERMINALTYPE_LIST"
            const val ADD_ESIM_PACKAGE_TERMINALTYPE_LIST =
                "ADD_ESIM_PACKAGE_TERMINALTYPE_LIST"
            /**
             * NTN_SERVER_COUNTRY, DROP_OFF_ACTIVITY, VPN_TERMINAL_TYPE and VPN_ORG are the only
             * codes in this group without a _LIST suffix, and DROP_OFF_ACTIVITY is its only
             * camel-case value.
             */
            const val NTN_SERVER_COUNTRY = "NTN_SERVER_COUNTRY"

            const val BLUETOOTH_TERMINAL_TYPE_LIST = "BLUETOOTH_TERMINAL_TYPE_LIST"
            const val AIRPLANE_MODE_TERMINAL_TYPE_LIST = "AIRPLANE_MODE_TERMINALTYPE_LIST"
            const val MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST =
                "MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST"

            const val BATTERY_TERMINAL_TYPE_LIST = "BATTERY_TERMINAL_TYPE_LIST"
            const val BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST =
                "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST"
            const val DROP_OFF_ACTIVITY = "DropOffActivity"
            const val POSITION_LOCATION_TERMINAL_TYPE_LIST =
                "POSITION_LOCATION_TERMINAL_TYPE_LIST"
            const val MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST =
                "MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST"
            const val VPN_TERMINAL_TYPE = "VPN_TERMINAL_TYPE"
            const val VPN_ORG = "VPN_ORG"

            // mifi 组件配置
            const val MIFI_PAGE_TERMINAL_TYPE_LIST = "MIFI_PAGE_TERMINAL_TYPE_LIST"

            // NTN卫星网络
            const val MIFI_NTN_TERMINAL_TYPE_LIST = "MIFI_NTN_TERMINAL_TYPE_LIST"

            // 流量保护模式 Traffic Protection Mode
            const val MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST =
                "MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST"

            // 切换网络 Switch Network
            const val MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST =
                "MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST"

            //ai 网盘(超链接)
            const val MIFI_AI_HYPERLINK_TERMINAL_TYPE_LIST =
                "MIFI_AI_HYPERLINK_TERMINAL_TYPE_LIST"
            const val MIFI_AI_HYPERLINK_VIEW_TERMINAL_TYPE_LIST =
                "MIFI_AI_HYPERLINK_VIEW_TERMINAL_TYPE_LIST"

            // 信号
            const val MIFI_SIGNAL_TERMINAL_TYPE_LIST =
                "MIFI_SIGNAL_TERMINAL_TYPE_LIST"

            // 电池组件配置: Battery Component Configuration
            const val MIFI_BATTERY_TERMINAL_TYPE_LIST =
                "MIFI_BATTERY_TERMINAL_TYPE_LIST"

            // 设备管理器组件配置: Device Manager Component Configuration
            const val MIFI_DEVICE_MANAGER_TERMINAL_TYPE_LIST =
                "MIFI_DEVICE_MANAGER_TERMINAL_TYPE_LIST"

            // 恢复设备组件配置: Restore Device Component Configuration
            const val MIFI_RESTORE_DEVICE_TERMINAL_TYPE_LIST =
                "MIFI_RESTORE_DEVICE_TERMINAL_TYPE_LIST"

            // 重启设备组件配置: Restart Device Component Configuration
            const val MIFI_RESTART_TERMINAL_TYPE_LIST = "MIFI_RESTART_TERMINAL_TYPE_LIST"

            // 关机设备组件配置: Shutdown Device Component Configuration
            const val MIFI_POWER_OFF_TERMINAL_TYPE_LIST = "MIFI_POWER_OFF_TERMINAL_TYPE_LIST"

            // 会议纪要 AI Meeting Notes:
            const val MIFI_MEETING_NOTES_TERMINAL_TYPE_LIST = "MIFI_MEETING_NOTES_TERMINAL_TYPE_LIST"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PromotionInstType {
        companion object {
            const val INST = "INST"
            const val VIP = "VIP"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class DeepLink {
        companion object {
            const val PAGE_REAL_NAME_VERIFY = "RealNameVerify" //实名认证
            const val KEY_PAGE = "page"
            const val PAGE_STANDARD_ESIM = "StandardESIM" //注册eSIM
            const val PAGE_YOU_ZAN_BROWSER = "pageyouzanbrowser"
            const val PAGE_HOME_PLANS_MALL = "HomePlansMall"

            /**
             * One host name for debug and one for release builds; nothing in this file chooses
             * between them.
             */
            const val HOST_DEBUG = "debug-host.example"
            const val HOST_RELEASE = "www.app-host.example"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class WebUrlType {
        companion object {
            /**
             * The values 1 to 25 each appear exactly once, though declared out of order (TYPE_VIP
             * is 1, TYPE_POINT 2), so a new type needs an unused number such as 26 to avoid
             * colliding in a when.
             */
            const val TYPE_POINT = 2
            const val TYPE_INVOICE = 4
            const val TYPE_VIP = 1
            const val TYPE_VIP_BENEFIT = 3
            const val TYPE_VIP_CREATE_ORDER = 5
            const val TYPE_PAY_GO = 6
            const val TYPE_MESSAGE_SETTING = 7
            const val TYPE_FAQ = 8
            const val TYPE_DEVICES_DETAILS = 9
            const val TYPE_VPN_FAQ_LIST = 10
            const val TYPE_PORTAL_NET_OPTIMIZE = 11
            const val TYPE_PORTAL_LOGIN = 12
            const val TYPE_PORTAL_SUPER_LINK = 13
            const val TYPE_GUIDE_NEW_USER = 14
            const val TYPE_GUIDE_ESIM = 15
            const val TYPE_BUY_SIM_OFFICIAL_WEBSITE = 16
            const val TYPE_PRODUCT_OFFICIAL_WEBSITE = 17
            const val TYPE_PRODUCT_INTRODUCTION = 18
            const val TYPE_SUPPORT_ESIM_PHONE = 19
            const val TYPE_COMPANY_FILING = 20
            const val TYPE_DEVICE_MALL = 21
            const val TYPE_FULL_URL = 22
            const val TYPE_TRAINING_MANUAL = 23
            const val TYPE_REAL_NAME = 24
            const val TYPE_AI_MEETING_SUMMARY = 25
        }
    }


    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class LoginMethod {
        companion object {
            const val DEFAULT = "DEFAULT"
            const val DEVICE_SN = "DEVICE_SN"
            const val OPEN_DEVICE_IMEI = "OPEN_DEVICE_IMEI"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PeriodUnit {
        companion object {
            /**
             * Plain val rather than const val: each value is read through a getter on the
             * companion at run time, is not inlined at use sites, and cannot serve where a
             * compile-time constant is required, such as an annotation argument.
             */
            val DAY = "DAY"
            val MONTH = "MONTH"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ScanPref {
        companion object {
            const val TYPE_SCAN_LOGIN_CUSTOMER_ID = "loginCustomerId"
            const val TYPE_SCAN_TYPE = "type"
            const val TYPE_SCAN_RECHARGE = "recharge"
            const val TYPE_SCAN_SHARE_IMEI = "shareImei"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PolicyType {
        companion object {
            /**
             * Also plain val, so these Ints are read at run time like PeriodUnit's values; a when
             * over them still works.
             */
            val AGREE = 0
            val POLICY = 1
            val CANCELLATION = 2
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class CouponStatus {
        companion object {
            /**
             * EXPIRE has the same value as GoodsStatus.EXPIRE, so a status string alone cannot
             * tell a coupon from a goods item.
             */
            const val AVAILABLE = "AVAILABLE"
            const val INVAILD = "INVAILD"
            const val USED = "USED"
            const val EXPIRE = "EXPIRE"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class GuestDeviceIntroductionPartUrl {
        companion object {
            const val SINGLE_USER_SERVICE_ESIM_TRIO = "single_use_service_esim_trio"//获取单用户服务ESIM三合一设备介绍Url
            const val SINGLE_USER_SERVICE_ESIM_DUO = "single_use_service_esim_duo"//单用户服务ESIM双合一路由desc
            const val DOUBLE_USER_SERVICE_ESIM_TRIO = "double_user_service_esim_trio"//获取多用户服务的ESIM三合一路由desc
            const val DOUBLE_USER_SERVICE_ESIM_DUO = "double_user_service_esim_duo"//获取多用户服务的ESIM双合一路由desc
            const val E_WALLET = "e_wallet"//获取电子钱包url
            const val SOS = "sos"//获取SOS紧急连接服务url
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PointsGoodsType {
        companion object {
            const val GOODS = "GOODS"
            const val PROMOTION = "PROMOTION"
            const val RECHARGE = "RECHARGE"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class QUERY_DICTIONARY_TYPE {
        companion object {
            const val PERSONAL_CENTER_EARN_POINT = "PERSONAL_CENTER_EARN_POINT"
            const val TERMINAL_GROUP_DISPLAY = "TERMINAL_GROUP_DISPLAY"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class InvoiceStatus {
        companion object {
            /**
             * Declared var, so any code can reassign these at run time, and every later read,
             * including comparisons elsewhere, sees the new value.
             */
            var UNCOMMIT = "UNCOMMIT"
            var COMMITING = "COMMITING"
            var COMMITED = "COMMITED"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class UserLevel {
        companion object {
            /**
             * These levels are Int while CustAttrList's similar digits are String; Kotlin rejects
             * == between Int and String at compile time, so one side must be converted first.
             */
            const val SVIP = 1
            const val NORMAL = 0
        }
    }


    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PayActivityCode {
        companion object {
            const val COUPON_REQUEST_CODE = 1
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class PromotionMode {
        companion object {
            /**
             * Plain val like PeriodUnit; MODE_04's value "04" lacks the P prefix the other five
             * carry, so a startsWith("P") test would skip it.
             */
            val MODE_P01 = "P01" //赠送N个月的自助产品
            val MODE_P02 = "P02" //赠送限时折扣产品
            val MODE_P03 = "P03" //享折扣
            val MODE_P04 = "P04" //提前享折扣
            val MODE_P05 = "P05" //每月赠送N天的套餐包
            val MODE_04 = "04" // 每N个月赠送M份套餐包
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class MessageType {
        companion object {
            /**
             * Int codes 0 to 4, each used once; a new message type needs a value not yet taken.
             */
            const val MESSAGE_TYPE_BUSINESS = 0
            const val MESSAGE_TYPE_SYSTEM = 1
            const val MESSAGE_TYPE_ACTION = 2
            const val MESSAGE_TYPE_OTHER = 3
            const val MESSAGE_TYPE_PET_HEALTH_ALERT = 4
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class FtpConstant {
        companion object {
            const val FTP_HOST = "203.0.113.10"
            const val FTP_PORT = 21
            const val FTP_USER_NAME = "ftpuser"
            const val FTP_PASSWORD = "<FTP_PASSWORD>"
            const val LOG_SERVER_PATH = "/lansatra/app/android"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class LoginType {
        companion object {
            const val EMAIL_LOGIN = "EMAIL"
            const val PHONE_LOGIN = "PHONE"
            const val WEIXIN_LOGIN = "WEIXIN"
            const val ALI_LOGIN = "ALIPAY"

            const val GOOGLE_LOGIN = "GOOGLE"
        }
    }

    /**
     * Int codes 0 to 3, separate from the LoginType strings above; no mapping between the two
     * groups is declared here.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class LoginTypeCode {
        companion object {
            const val LOGIN_TYPE_EMAIL = 0          // 邮箱登陆
            const val LOGIN_TYPE_PHONE = 1          // 手机号登陆
            const val LOGIN_TYPE_SOCIAL = 2         // 第三方登陆
            const val LOGIN_TYPE_GUEST = 3          // 游客登陆
        }
    }

    /**
     * Separate from TerminalType despite the similar name; its one value, EASYGO, appears in
     * neither TerminalType nor DeviceType.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class TERMINAL_TYPE {
        companion object {
            const val EASYGO = "EASYGO"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class ActiveType {
        companion object {
            /**
             * Plain val again, read through the companion at run time rather than inlined.
             */
            val MANUAL = "MANUAL"
            val AUTO = "AUTO"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class TopupCodeType {
        companion object {
            const val BALANCE = "BALANCE"
            const val SALESPRODUCT = "SALESPRODUCT"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class MvnoCode {
        companion object {
            /**
             * The three values differ only in their last two letters, CN, EU or US; EU is not
             * among the ISO2 codes above.
             */
            const val GLOCAL_ME_CN = "LansaTraCN"
            const val GLOCAL_ME_EU = "LansaTraEU"
            const val GLOCAL_ME_US = "LansaTraUS"
        }
    }
}
