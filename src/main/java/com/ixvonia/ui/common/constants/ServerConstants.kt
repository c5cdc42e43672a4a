/*
 * Holds the fixed string codes this app uses for order types, category codes, flags, goods
 * attribute keys, region tag keys, web asset paths and analytics section IDs, grouped into nested
 * objects so call sites read as ServerConstants.Group.NAME. Nearly every member is a compile-time
 * string constant. The only computed values are the attribute-code arrays in GoodsExtendAttrCode,
 * which are built when that object is first accessed by joining smaller arrays in declaration
 * order.
 */
package com.ixvonia.ui.common.constants

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

class ServerConstants {
    object DictionaryType {
        const val VIP_RIGHTS_DESC = "VIP_RIGHTS_DESC"
    }

    /**
     * With SOURCE retention the annotation is discarded after compilation, so it serves only as a
     * source-level marker. Its companion constants are still real values. They are the strings "0"
     * and "1", so compare them as strings, not integers.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HideStateEnum {
        companion object {
            const val SHOW = "0"
            const val HIDE = "1"
        }
    }

    /**
     * This uses the same value "1" as GoodsAction.VIP_ACTION. A value read from the server
     * therefore cannot tell which of the two groups it belongs to.
     */
    object SalesVipAction {
        const val VIP_ACTION = "1"//会员
    }

    object GoodsAction {
        const val VIP_ACTION = "1"//会员
    }

    object CategoryCode {
        const val ALL = ""// 所有
        const val BYTC = "BYTC"// 包邮套餐
        const val LXCX = "LXCX"// 国际长线
        const val SWBY = "SWBY"// 商务包月
        const val GDIY = "GDIY"// 高端定制
        const val CZME = "CZME"// 充值美元
        const val CXTC = "CXTC"// 国际长线
        const val LLTC = "LLTC"// 流量套餐
        const val BTTC = "BTTC"// 本土套餐
        const val ZLTC = "ZLTC"// 赠礼套餐
    }

    object OrderType {
        const val TYPE_BUYPKG = "BUYPKG"//套餐
        const val TYPE_BUY_DIY_PKG = "BUY_DIY_PKG"//定制套餐(商务包月&个人包月)
        const val TYPE_TOPUP = "TOPUP"//充值
    }

    object FilterValueMap {
        const val FILTER_SERVICE_TYPE = "filterServiceType"
        const val FILTER_EMERGENCY = "filterEmergency"
    }

    object GoodsExtendAttrValue {
        const val EFFECTIVE_VALUE = "1"//服务生效
    }

    /**普通的商品扩展属性位置-start*/
    object GoodsExtendAttrCode {
        const val DETAIL_REMARK = "detailRemark"//详情备注
        const val MCC_REMARK = "mccRemark"//MCC备注
        const val IN_FLIGHT_WIFI = "inFlightWiFi"//机上WiFi与手机同号
        const val PAID_WIFI = "paidWiFi"//航空付费可认证上网（可使用手机号）
        const val LIST_SHOW_CLOUD_SIM = "showCloudSim"//云 eSIM-列表展示
        const val LOCATION_SERVICE = "locationService"//定位服务
        const val PET_SERVICE = "petService"//宠物服务
        const val SERVICE_TYPE = "serviceType"//服务生效类型
        const val LIST_IMAGE = "listImage"//列表页 16:9背景图
        const val HIDE_MCC_LIST = "hideMccList"//隐藏MCC列表
        const val HIDE_FLOW_SIZE = "hideFlowSize"//热点流量不限量/限量（true-限量/false-不限量）
        const val ONLINE_TIME = "onlineTime"//上网时间
        const val ZONE_4G = "zone4g"//4G 本地无极限
        const val ZONE_5G = "zone5g"//5G 本地无极限
        const val LIST_IMAGE_SQUARE = "listImageSquare"//列表页 1:1 背景图
        const val SATELLITE_SERVICES = "satelliteServices"//卫星服务

        // 使用说明相关属性
        private val BASE_ATTRS = arrayOf(
            DETAIL_REMARK, IN_FLIGHT_WIFI
        )

        /**
         * Kotlin runs an object's property initializers top to bottom. Both private base arrays
         * must stay declared above the arrays built from them, or the derived arrays would read
         * them before they are set.
         */
        private val BASE_EXTEND_ATTRS = arrayOf(
            LIST_IMAGE, HIDE_MCC_LIST, HIDE_FLOW_SIZE
        )

        /**
         * Adding a single element to an array returns a new array: [detailRemark, inFlightWiFi,
         * serviceType], 3 entries.
         */
        val ATTRS_WITH_SERVICE_TYPE = BASE_ATTRS + SERVICE_TYPE

        /**
         * Adding an array concatenates the two: the 3 entries above followed by listImage,
         * hideMccList and hideFlowSize, 6 entries.
         */
        val ATTRS_WITH_LIST_IMAGE = ATTRS_WITH_SERVICE_TYPE + BASE_EXTEND_ATTRS

        /**
         * The 6 entries of ATTRS_WITH_LIST_IMAGE with listImageSquare appended, 7 entries.
         */
        val ATTRS_WITH_LIST_IMAGE_SQUARE = ATTRS_WITH_LIST_IMAGE + LIST_IMAGE_SQUARE

        /**
         * The 7 entries of ATTRS_WITH_LIST_IMAGE_SQUARE with zone5g appended, 8 entries, so it
         * carries both listImage and listImageSquare.
         */
        val ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE_SQUARE = ATTRS_WITH_LIST_IMAGE_SQUARE + ZONE_5G

        /**
         * The 6 entries of ATTRS_WITH_LIST_IMAGE with zone5g appended, 7 entries, without
         * listImageSquare.
         */
        val ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE = ATTRS_WITH_LIST_IMAGE + ZONE_5G

        /**
         * This starts again from the private bases, so serviceType is left out: [detailRemark,
         * inFlightWiFi, listImage, hideMccList, hideFlowSize, listImageSquare], 6 entries.
         */
        val ATTRS_WITH_LIST_IMAGE_SQUARE_EXCLUDE_SERVICE_TYPE =
            (BASE_ATTRS + BASE_EXTEND_ATTRS) + LIST_IMAGE_SQUARE

        /**
         * The 7 entries of ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE with mccRemark last, 8 entries.
         */
        val ATTRS_WITH_MCC_REMARK = ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE + MCC_REMARK

        /**
         * This shares the same 7-entry prefix as ATTRS_WITH_MCC_REMARK but ends in
         * satelliteServices instead of mccRemark, 8 entries.
         */
        val ATTRS_WITH_SATELLITE_SERVICES =
            ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE + SATELLITE_SERVICES
    }

    //地区标签属性位置-start
    object TagValueKey {
        /**
         * LOCATION_SERVICE and PET_SERVICE have the same string values as their namesakes in
         * GoodsExtendAttrCode. A raw key alone therefore does not show which group it came from.
         */
        const val LOCATION_SERVICE = "locationService" //targetKey 定位服务
        const val HUMAN_SERVICE = "humanService" //targetKey 人员
        const val PET_SERVICE = "petService" //targetKey 宠物
        const val TAG_VALUE_KEY_VIP_ZONE = "VIPZONE" //targetKey VIP地区权益
    }

    object TagValueNetKey {
        /**
         * These values are upper case ("ZONE5G") and differ from the camel-case zone5g and zone4g
         * goods attribute keys. Mapping between the two sets has to be done explicitly.
         */
        const val TAG_VALUE_KEY_ZONE_5G = "ZONE5G" //targetKey 5G
        const val TAG_VALUE_KEY_ZONE_4G = "ZONE4G" //targetKey 4G
        const val TAG_VALUE_NET_KEY_ALL = "All" //targetKey 全部
    }

    object AgreeOfferListRealType {
        //获取充值协议
        const val AGREE_RECOMMOND = "AGREE_RECOMMOND"

        //获取支付协议
        const val PAY_RECOMMEND = "PAY_RECOMMEND"
    }

    object PreCalcOrderAction {
        const val PAGE_DETAIL = "pageDetail"
        const val ORDER_PAY = "orderPay"
    }

    /**
     * Support is the string "1" and no support is "0". Any other value matches neither constant.
     */
    object PayAgreeFlag {
        const val PAY_AGREE_FLAG_SUPPORT = "1"
        const val PAY_AGREE_FLAG_UNSUPPORT = "0"
    }

    object UpgradeFlag {
        const val UPGRADE = "1"
    }

    object PeriodUnit {
        const val MONTH = "MONTH"
        const val DAY = "DAY"
    }

    //会员折扣商品优惠类型
    object ActDiscountType {
        const val VIP_DISCOUNT = "vipBaseRight"
    }

    object ACT_TYPE {
        const val ACT_CODE_ADVANCE = "getAdvance"//高级服务
    }

    /**
     * With no Retention given, a Kotlin annotation keeps runtime retention. The paths are relative
     * and end in a slash, so a file name can be appended directly.
     */
    @MustBeDocumented
    annotation class WebApp {
        companion object {
            const val DeviceIconPath = "appweb/lansatra/app/device/"
            const val DeviceFaqIconPath = "appweb/lansatra/app/device/faq/"
            const val DeviceGuideIconPath = "appweb/lansatra/app/device/deviceguide/"
        }
    }

    //神策统计使用的区域ID
    object SENSORS_ANALYTICS_SECTION_ID {
        const val HOME_RECOMMEND = "home_recommend"
        const val HOME_RECOMMEND_SQUARE = "home_recommend_square"
        const val HOME_GUESS_LIKE = "home_guess_like"
        const val MALL_RECOMMEND_FLOW = "mall_recommend_flow"

        const val GUEST_PREMIUM_BUSINESS_EXCLUSIVE = "guest_premium_business_exclusive"

        const val GUEST_PERSON_LOCATION_GUARD = "guest_person_location_guard"
        const val GUEST_PET_ANTI_LOST_TRACKING_DOGGY = "guest_pet_anti_lost_tracking_doggy"
        const val GUEST_PET_ANTI_LOST_TRACKING_KITTY = "guest_pet_anti_lost_tracking_kitty"
        const val GUEST_PET_ANTI_LOST_TRACKING_LARGE_BREED =
            "guest_pet_anti_lost_tracking_large_breed"
        /**
         * The constant name says MULTIPLE but the value uses "multi_pets". The value, not the
         * name, is what gets reported.
         */
        const val GUEST_PET_ANTI_LOST_TRACKING_MULTIPLE_PETS =
            "guest_pet_anti_lost_tracking_multi_pets"
        const val GUEST_ITEMS_LOCATION_TRACKING = "guest_items_location_tracking"

        const val GUEST_MULTI_USER_EXCLUSIVE = "guest_multi_user_exclusive"
        const val GUEST_MULTI_USER_ECONOMICAL = "guest_multi_user_economical"

        const val GUEST_EASY_LIFE = "guest_easy_life"
        const val GUEST_EASY_GO = "guest_easy_go"

        const val GUEST_DOUBLE_USER_PRO = "guest_double_user_pro"

        const val GUEST_DOUBLE_USER_ESIM_US = "guest_double_user_esim_us"
        const val GUEST_DOUBLE_USER_ESIM_KR = "guest_double_user_esim_kr"
        const val GUEST_DOUBLE_USER_ESIM_JP = "guest_double_user_esim_jp"
        const val GUEST_DOUBLE_USER_ESIM_EU = "guest_double_user_esim_eu"
        const val GUEST_DOUBLE_USER_ESIM_GBA = "guest_double_user_esim_gba"

        const val GUEST_STANDARD_ESIM_POPULAR_REGION_US =
            "guest_standard_esim_popular_region_us"
        const val GUEST_STANDARD_ESIM_POPULAR_REGION_KR =
            "guest_standard_esim_popular_region_kr"
        const val GUEST_STANDARD_ESIM_POPULAR_REGION_JP =
            "guest_standard_esim_popular_region_jp"
        const val GUEST_STANDARD_ESIM_POPULAR_REGION_EU =
            "guest_standard_esim_popular_region_eu"
        /**
         * The name carries CN_GBA, but the value follows the same "..._region_gba" pattern as the
         * us, kr, jp and eu entries.
         */
        const val GUEST_STANDARD_ESIM_POPULAR_REGION_CN_GBA =
            "guest_standard_esim_popular_region_gba"
        const val GUEST_HOME_ESIM_RECOMMEND = "guest_home_esim_recommend"

        const val GUEST_DOMESTIC_SERVICE = "guest_domestic_service"
        /**
         * The local and roaming values join "recommendzone", "advanceservice" and "baseservice"
         * without an underscore, unlike the constant names.
         */
        const val MALL_LOCAL_RECOMMEND_ZONE = "mall_local_recommendzone"
        const val MALL_LOCAL_ADVANCE_SERVICE = "mall_local_advanceservice"
        const val MALL_LOCAL_BASE_SERVICE = "mall_local_baseservice"

        const val MALL_ESIM_AREA = "mall_esim_area"
        const val MALL_ROAMING_RECOMMEND_ZONE = "mall_roaming_recommendzone"
        const val MALL_ROAMING_ADVANCE_SERVICE = "mall_roaming_advanceservice"
        const val MALL_ROAMING_BASE_SERVICE = "mall_roaming_baseservice"
        const val PAY_EASY_BUY = "pay_easy_buy"

        const val ITEM_DEVICE_SCENE_PAGE = "item_device_scene_page"
        const val HUMAN_DEVICE_SCENE_PAGE = "human_device_scene_page"
        const val PET_DEVICE_SCENE_PAGE = "pet_device_scene_page"

        const val FLOW_MALL_LOCAL_SERVICE_GLOBAL = "flow_mall_local_service_global"
        const val FLOW_MALL_LOCAL_SERVICE = "flow_mall_local_service"
        const val FLOW_MALL_GLOBAL_SERVICE = "flow_mall_global_service"

        const val FLOW_MALL_REGION_SERVICE = "flow_mall_region_service"
        const val COUNTRY_HOT = "country_hot"
    }
}
