package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * Routes of the start chain (splash, privacy page, login, home) and of the pages the home tabs open.
 * The route annotations of these classes are gone; this table takes their place.
 */
class RouterMap__TheRouter__2034419733 : IRouterMapAPT {
    companion object{
        const val THEROUTER_APT_VERSION: String = "1.2.3"
        const val TAG: String = "Created by routerdev, and KSP Version is $THEROUTER_APT_VERSION."
        /**
         * The same routes as the addRouteItem calls below, in the same order.
         */
        const val ROUTERMAP: String = """[{"path":"/main/lansatra_activity_home","className":"com.ixvonia.ui.main.home2.LansatraNewHomeActivity","action":"","description":"","params":{}},{"path":"/login/activity_login","className":"com.ixvonia.ui.login.login.LoginActivity","action":"","description":"","params":{}},{"path":"/main/activity_privacy_agreement","className":"com.ixvonia.ui.main.privacy_agreement.PrivacyAndAgreementActivity","action":"","description":"","params":{}},{"path":"/track/tracker","className":"com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity","action":"","description":"","params":{}},{"path":"/login/activity_country_code","className":"com.ixvonia.ui.login.country_code.CountryCodeActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_device_power_save","className":"com.ixvonia.ui.personal.device.t10.sleep.DevicePowerSaveActivity","action":"","description":"","params":{}},{"path":"/main/activity_esim_goods","className":"com.ixvonia.ui.main.good_list.ESIMGoodsListActivity","action":"","description":"","params":{}},{"path":"/main/activity_goods_detail","className":"com.ixvonia.ui.main.goods_detail.GoodsDetailActivity","action":"","description":"","params":{}},{"path":"http://personal/fragment_device_page","className":"com.ixvonia.ui.personal.device.page.fragment.DevicePageFragment","action":"","description":"","params":{}},{"path":"/personal/lansatra_fragment_personal_center","className":"com.ixvonia.ui.personal.center.LansatraPersonalFragment","action":"","description":"","params":{}},{"path":"/personal/activity_account_info","className":"com.ixvonia.ui.personal.personal_info.PersonalInfoActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_all_packet","className":"com.ixvonia.ui.personal.card.allpacket.AllPacketActivity","action":"","description":"","params":{}},{"path":"/personal/activity_balance","className":"com.ixvonia.ui.personal.balance.BalanceActivity","action":"","description":"","params":{}},{"path":"/main/activity_banner","className":"com.ixvonia.ui.main.banner.BannerActivity","action":"","description":"","params":{}},{"path":"/main/activity_common_web","className":"com.ixvonia.ui.main.common_web.CommonWebActivity","action":"","description":"","params":{}},{"path":"/main/activity_contact_us","className":"com.ixvonia.ui.main.contact_us.ContactUsActivity","action":"","description":"","params":{}},{"path":"/main/activity_device_guide_web","className":"com.ixvonia.ui.main.guide.DeviceGuideWebActivity","action":"","description":"","params":{}},{"path":"/personal/activity_device_detail","className":"com.ixvonia.ui.personal.device.page.activity.DeviceDetailActivity","action":"","description":"","params":{}},{"path":"/main/activity_flutter_web","className":"com.ixvonia.ui.main.common_web.FlutterWebActivity","action":"","description":"","params":{}},{"path":"/main/activity_good_list","className":"com.ixvonia.ui.main.good_list.GoodListActivity","action":"","description":"","params":{}},{"path":"/main/activity_mall_search","className":"com.ixvonia.ui.main.global.serach.GlobalSearchActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_my_packet","className":"com.ixvonia.ui.personal.packet.PacketActivity","action":"","description":"","params":{}},{"path":"/main/activity_network_repair","className":"com.ixvonia.ui.personal.card.repair.NetworkRepairActivity","action":"","description":"","params":{}},{"path":"/personal/activity_order_manager","className":"com.ixvonia.ui.personal.order.OrderManagerActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_ota_sim_card","className":"com.ixvonia.ui.personal.card.list.OtaSimActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_ota_sim_detail","className":"com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity","action":"","description":"","params":{}},{"path":"/common/lansatra_activity_pay","className":"com.ixvonia.ui.common.pay.LansatraPayActivity","action":"","description":"","params":{}},{"path":"/track/per_tracker","className":"com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity","action":"","description":"","params":{}},{"path":"/personal/activity_real_name_verify","className":"com.ixvonia.ui.personal.realname.RealNameVerifyActivity","action":"","description":"","params":{}},{"path":"/personal/activity_scene_description","className":"com.ixvonia.ui.personal.device.page.activity.SceneDescriptionActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_search_maps","className":"com.ixvonia.ui.personal.device.t10.search.SearchDeviceMapsActivity","action":"","description":"","params":{}},{"path":"/tourist/device","className":"com.ixvonia.ui.main.main.tourist.device.TouristDeviceActivity","action":"","description":"","params":{}},{"path":"/tourist/service","className":"com.ixvonia.ui.main.main.tourist.service.TouristServiceActivity","action":"","description":"","params":{}},{"path":"/main/activity_traffic_mall","className":"com.ixvonia.ui.main.mall.traffic.TrafficMallActivity","action":"","description":"","params":{}},{"path":"/personal/lansatra_activity_traffic_statistics","className":"com.ixvonia.ui.personal.packet.TrafficStatisticsActivity","action":"","description":"","params":{}},{"path":"/main/lansatra_activity_universal_scan","className":"com.ixvonia.ui.main.common.universal.UniversalScanActivity","action":"","description":"","params":{}},{"path":"/main/activity_usage_scene","className":"com.ixvonia.ui.main.mall.use_scene.UsageSceneActivity","action":"","description":"","params":{}}]"""
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun addRoute() {
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_home",
                    className = "com.ixvonia.ui.main.home2.LansatraNewHomeActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/login/activity_login",
                    className = "com.ixvonia.ui.login.login.LoginActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_privacy_agreement",
                    className = "com.ixvonia.ui.main.privacy_agreement.PrivacyAndAgreementActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/track/tracker",
                    className = "com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/login/activity_country_code",
                    className = "com.ixvonia.ui.login.country_code.CountryCodeActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_device_power_save",
                    className = "com.ixvonia.ui.personal.device.t10.sleep.DevicePowerSaveActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_esim_goods",
                    className = "com.ixvonia.ui.main.good_list.ESIMGoodsListActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_goods_detail",
                    className = "com.ixvonia.ui.main.goods_detail.GoodsDetailActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "http://personal/fragment_device_page",
                    className = "com.ixvonia.ui.personal.device.page.fragment.DevicePageFragment",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_fragment_personal_center",
                    className = "com.ixvonia.ui.personal.center.LansatraPersonalFragment",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_account_info",
                    className = "com.ixvonia.ui.personal.personal_info.PersonalInfoActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_all_packet",
                    className = "com.ixvonia.ui.personal.card.allpacket.AllPacketActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_balance",
                    className = "com.ixvonia.ui.personal.balance.BalanceActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_banner",
                    className = "com.ixvonia.ui.main.banner.BannerActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_common_web",
                    className = "com.ixvonia.ui.main.common_web.CommonWebActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_contact_us",
                    className = "com.ixvonia.ui.main.contact_us.ContactUsActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_device_guide_web",
                    className = "com.ixvonia.ui.main.guide.DeviceGuideWebActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_device_detail",
                    className = "com.ixvonia.ui.personal.device.page.activity.DeviceDetailActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_flutter_web",
                    className = "com.ixvonia.ui.main.common_web.FlutterWebActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_good_list",
                    className = "com.ixvonia.ui.main.good_list.GoodListActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_mall_search",
                    className = "com.ixvonia.ui.main.global.serach.GlobalSearchActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_my_packet",
                    className = "com.ixvonia.ui.personal.packet.PacketActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_network_repair",
                    className = "com.ixvonia.ui.personal.card.repair.NetworkRepairActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_order_manager",
                    className = "com.ixvonia.ui.personal.order.OrderManagerActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_ota_sim_card",
                    className = "com.ixvonia.ui.personal.card.list.OtaSimActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_ota_sim_detail",
                    className = "com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/common/lansatra_activity_pay",
                    className = "com.ixvonia.ui.common.pay.LansatraPayActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/track/per_tracker",
                    className = "com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_real_name_verify",
                    className = "com.ixvonia.ui.personal.realname.RealNameVerifyActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_scene_description",
                    className = "com.ixvonia.ui.personal.device.page.activity.SceneDescriptionActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_search_maps",
                    className = "com.ixvonia.ui.personal.device.t10.search.SearchDeviceMapsActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/tourist/device",
                    className = "com.ixvonia.ui.main.main.tourist.device.TouristDeviceActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/tourist/service",
                    className = "com.ixvonia.ui.main.main.tourist.service.TouristServiceActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_traffic_mall",
                    className = "com.ixvonia.ui.main.mall.traffic.TrafficMallActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_traffic_statistics",
                    className = "com.ixvonia.ui.personal.packet.TrafficStatisticsActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_universal_scan",
                    className = "com.ixvonia.ui.main.common.universal.UniversalScanActivity",
                    action = "",
                    description = ""
                )
            )
            addRouteItem(
                RouteItem(
                    path = "/main/activity_usage_scene",
                    className = "com.ixvonia.ui.main.mall.use_scene.UsageSceneActivity",
                    action = "",
                    description = ""
                )
            )
        }

    }

}
