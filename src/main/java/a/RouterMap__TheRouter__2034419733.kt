/*
 * Registers page routes with TheRouter. addRoute hands addRouteItem one RouteItem per page, each
 * pairing a path string with the fully qualified class name of the activity or fragment behind it,
 * with action and description left as empty strings. The companion also holds ROUTERMAP, a JSON
 * form of the same 132 routes, plus a version constant and a TAG built from it. The class keeps no
 * state of its own: its only runtime effect is the addRouteItem calls in addRoute, made one after
 * another in source order. Paths and class names are plain strings, so the compiler never checks
 * them against the classes they name.
 */
package a

import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * Routes of the start chain (splash, privacy page, login, home) and of the pages the home tabs open.
 * The route annotations of these classes are gone; this table takes their place.
 */
class RouterMap__TheRouter__2034419733 : IRouterMapAPT {
    /**
     * Everything sits in the companion, so addRoute and the constants are reached through the
     * class name without creating an instance. The class body outside the companion is empty,
     * which is why implementing IRouterMapAPT adds no instance members here.
     */
    companion object{
        /**
         * A compile-time constant, which lets TAG embed it in its own const initializer. Changing
         * this value changes only TAG's text; addRoute and ROUTERMAP never read it.
         */
        const val THEROUTER_APT_VERSION: String = "1.2.3"
        /**
         * The string template is resolved at compile time because both values are const, so with
         * the version above TAG ends with "KSP Version is 1.2.3." and no formatting happens at
         * runtime.
         */
        const val TAG: String = "Created by routerdev, and KSP Version is $THEROUTER_APT_VERSION."
        /**
         * The same routes as the addRouteItem calls below, in the same order.
         */
        const val ROUTERMAP: String = """[
{"path":"/growing/activity_message_center","className":"com.ixvonia.ui.growing.message.SystemMessageManagerActivity","action":"","description":"","params":{}},
{"path":"/growing/activity_message_detail","className":"com.ixvonia.ui.growing.message.MessageDetailsActivity","action":"","description":"","params":{}},
{"path":"/main/activity_common_picture_web","className":"com.ixvonia.ui.main.common_web.PictureWebActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_feedback","className":"com.ixvonia.ui.personal.feedback.FeedbackActivity","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_home","className":"com.ixvonia.ui.main.home2.LansatraNewHomeActivity","action":"","description":"","params":{}},
{"path":"/login/activity_login","className":"com.ixvonia.ui.login.login.LoginActivity","action":"","description":"","params":{}},
{"path":"/emergency/net","className":"com.ixvonia.ui_tracker.ui.common.activity.emergency.EmergencyNetActivity","action":"","description":"","params":{}},
{"path":"/track/pet_call","className":"com.ixvonia.ui_tracker.ui.pet_phone.activity.PawTalkActivity","action":"","description":"","params":{}},
{"path":"/track/call_log","className":"com.ixvonia.ui_tracker.ui.common.activity.call.log.CallLogActivity","action":"","description":"","params":{}},
{"path":"/track/record","className":"com.ixvonia.ui_tracker.ui.common.activity.record.RecordActivity","action":"","description":"","params":{}},
{"path":"/track/training_list","className":"com.ixvonia.ui_tracker.ui.common.activity.training.list.TrainingListActivity","action":"","description":"","params":{}},
{"path":"/track/call_training","className":"com.ixvonia.ui_tracker.ui.common.activity.training.call.CallTrainingActivity","action":"","description":"","params":{}},
{"path":"/track/requirement_training","className":"com.ixvonia.ui_tracker.ui.common.activity.training.requirement.RequirementTrainingActivity","action":"","description":"","params":{}},
{"path":"/track/player","className":"com.ixvonia.ui_tracker.ui.common.activity.player.PlayerActivity","action":"","description":"","params":{}},
{"path":"/track/voice_collection_explain","className":"com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceCollectionExplainActivity","action":"","description":"","params":{}},
{"path":"/track/voice_collection","className":"com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceCollectionActivity","action":"","description":"","params":{}},
{"path":"/track/voice_send","className":"com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceSendActivity","action":"","description":"","params":{}},
{"path":"/track/pet_music","className":"com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity","action":"","description":"","params":{}},
{"path":"/track/family_group","className":"com.ixvonia.ui_tracker.ui.common.activity.family.group.FamilyGroupActivity","action":"","description":"","params":{}},
{"path":"/track/family_invitation","className":"com.ixvonia.ui_tracker.ui.common.activity.family.invitation.FamilyInvitationActivity","action":"","description":"","params":{}},
{"path":"/track/family_share","className":"com.ixvonia.ui_tracker.ui.common.activity.family.share.FamilyShareActivity","action":"","description":"","params":{}},
{"path":"/track/airplane_mode","className":"com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.AirplaneModeActivity","action":"","description":"","params":{}},
{"path":"/track/setting_airplane_mode","className":"com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.setting.AirplaneModeSettingActivity","action":"","description":"","params":{}},
{"path":"/main/activity_privacy_agreement","className":"com.ixvonia.ui.main.privacy_agreement.PrivacyAndAgreementActivity","action":"","description":"","params":{}},
{"path":"/track/tracker","className":"com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity","action":"","description":"","params":{}},
{"path":"/login/activity_country_code","className":"com.ixvonia.ui.login.country_code.CountryCodeActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_device_power_save","className":"com.ixvonia.ui.personal.device.t10.sleep.DevicePowerSaveActivity","action":"","description":"","params":{}},
{"path":"/main/activity_esim_goods","className":"com.ixvonia.ui.main.good_list.ESIMGoodsListActivity","action":"","description":"","params":{}},
{"path":"/main/activity_goods_detail","className":"com.ixvonia.ui.main.goods_detail.GoodsDetailActivity","action":"","description":"","params":{}},
{"path":"http://personal/fragment_device_page","className":"com.ixvonia.ui.personal.device.page.fragment.DevicePageFragment","action":"","description":"","params":{}},
{"path":"/personal/lansatra_fragment_personal_center","className":"com.ixvonia.ui.personal.center.LansatraPersonalFragment","action":"","description":"","params":{}},
{"path":"/personal/activity_account_info","className":"com.ixvonia.ui.personal.personal_info.PersonalInfoActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_all_packet","className":"com.ixvonia.ui.personal.card.allpacket.AllPacketActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_balance","className":"com.ixvonia.ui.personal.balance.BalanceActivity","action":"","description":"","params":{}},
{"path":"/main/activity_banner","className":"com.ixvonia.ui.main.banner.BannerActivity","action":"","description":"","params":{}},
{"path":"/main/activity_common_web","className":"com.ixvonia.ui.main.common_web.CommonWebActivity","action":"","description":"","params":{}},
{"path":"/main/activity_contact_us","className":"com.ixvonia.ui.main.contact_us.ContactUsActivity","action":"","description":"","params":{}},
{"path":"/main/activity_device_guide_web","className":"com.ixvonia.ui.main.guide.DeviceGuideWebActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_device_detail","className":"com.ixvonia.ui.personal.device.page.activity.DeviceDetailActivity","action":"","description":"","params":{}},
{"path":"/main/activity_flutter_web","className":"com.ixvonia.ui.main.common_web.FlutterWebActivity","action":"","description":"","params":{}},
{"path":"/main/activity_good_list","className":"com.ixvonia.ui.main.good_list.GoodListActivity","action":"","description":"","params":{}},
{"path":"/main/activity_mall_search","className":"com.ixvonia.ui.main.global.serach.GlobalSearchActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_my_packet","className":"com.ixvonia.ui.personal.packet.PacketActivity","action":"","description":"","params":{}},
{"path":"/main/activity_network_repair","className":"com.ixvonia.ui.personal.card.repair.NetworkRepairActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_order_manager","className":"com.ixvonia.ui.personal.order.OrderManagerActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_expiry_packet","className":"com.ixvonia.ui.personal.packet.ExpiryPacketActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_ota_sim_card","className":"com.ixvonia.ui.personal.card.list.OtaSimActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_ota_sim_detail","className":"com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity","action":"","description":"","params":{}},
{"path":"/common/lansatra_activity_pay","className":"com.ixvonia.ui.common.pay.LansatraPayActivity","action":"","description":"","params":{}},
{"path":"/track/per_tracker","className":"com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity","action":"","description":"","params":{}},
{"path":"/track/edit_info","className":"com.ixvonia.ui_tracker.ui.common.activity.edit.info.EditInfoActivity","action":"","description":"","params":{}},
{"path":"/track/history_track","className":"com.ixvonia.ui_tracker.ui.common.activity.history.HistoryTrackActivity","action":"","description":"","params":{}},
{"path":"/track/electronic_home","className":"com.ixvonia.ui_tracker.ui.common.activity.home.t20.ElectronicHomeActivity","action":"","description":"","params":{}},
{"path":"/track/electronic_fence","className":"com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.eletronic.ElectronicFenceActivity","action":"","description":"","params":{}},
{"path":"/track/pet_add_pet_search","className":"com.ixvonia.ui_tracker.ui.common.activity.pet.friend.PetAddPetSearchActivity","action":"","description":"","params":{}},
{"path":"/track/pet_add_pet","className":"com.ixvonia.ui_tracker.ui.common.activity.pet.friend.PetAddPetActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_real_name_verify","className":"com.ixvonia.ui.personal.realname.RealNameVerifyActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_scene_description","className":"com.ixvonia.ui.personal.device.page.activity.SceneDescriptionActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_search_maps","className":"com.ixvonia.ui.personal.device.t10.search.item.ui.ItemDeviceMapsActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_search_maps_t10","className":"com.ixvonia.ui.personal.device.t10.search.SearchDeviceMapsActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_search_device","className":"com.ixvonia.ui.personal.device.t10.search.SearchDeviceActivity","action":"","description":"","params":{}},
{"path":"/tourist/device","className":"com.ixvonia.ui.main.main.tourist.device.TouristDeviceActivity","action":"","description":"","params":{}},
{"path":"/tourist/service","className":"com.ixvonia.ui.main.main.tourist.service.TouristServiceActivity","action":"","description":"","params":{}},
{"path":"/main/activity_traffic_mall","className":"com.ixvonia.ui.main.mall.traffic.TrafficMallActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_traffic_statistics","className":"com.ixvonia.ui.personal.packet.TrafficStatisticsActivity","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_universal_scan","className":"com.ixvonia.ui.main.common.universal.UniversalScanActivity","action":"","description":"","params":{}},
{"path":"/main/activity_usage_scene","className":"com.ixvonia.ui.main.mall.use_scene.UsageSceneActivity","action":"","description":"","params":{}},
{"path":"/main/activity_settings","className":"com.ixvonia.ui.main.setting_page.SettingActivity","action":"","description":"","params":{}},
{"path":"/main/activity_language","className":"com.ixvonia.ui.main.settings.language.LanguageActivity","action":"","description":"","params":{}},
{"path":"/main/activity_theme_switch","className":"com.ixvonia.ui.main.settings.ThemeSwitchActivity","action":"","description":"","params":{}},
{"path":"/main/activity_provision","className":"com.ixvonia.ui.main.settings.ProvisionActivity","action":"","description":"","params":{}},
{"path":"/main/activity_receive_notify","className":"com.ixvonia.ui.main.settings.ReceiveNotify","action":"","description":"","params":{}},
{"path":"/main/activity_receive_email","className":"com.ixvonia.ui.main.settings.ReceiveEmail","action":"","description":"","params":{}},
{"path":"/main/activity_receive_message","className":"com.ixvonia.ui.main.settings.ReceiveMessageWeb","action":"","description":"","params":{}},
{"path":"/main/activity_personalized_service","className":"com.ixvonia.ui.main.settings.PersonalizedServiceActivity","action":"","description":"","params":{}},
{"path":"/main/activity_account_manager","className":"com.ixvonia.ui.main.settings.AccountManage","action":"","description":"","params":{}},
{"path":"/main/activity_password","className":"com.ixvonia.ui.main.settings.Password","action":"","description":"","params":{}},
{"path":"/main/activity_account_delete","className":"com.ixvonia.ui.main.settings.AccountDelete","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_traffic_account","className":"com.ixvonia.ui.main.settings.TrafficAccount","action":"","description":"","params":{}},
{"path":"/main/activity_auto_switch_pkg","className":"com.ixvonia.ui.main.settings.AutoSwitchPkgActivity","action":"","description":"","params":{}},
{"path":"/main/activity_guide","className":"com.ixvonia.ui.main.guide.GuideActivity","action":"","description":"","params":{}},
{"path":"/main/activity_device_guide","className":"com.ixvonia.ui.main.guide.DeviceGuildActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_personal_center","className":"com.ixvonia.ui.personal.center.PersonalCenterActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_package_detail","className":"com.ixvonia.ui.personal.card.allpacket.PackageDetailActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_sim_benefit","className":"com.ixvonia.ui.personal.card.benefit.SimBenefitActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_ota_sim_extension","className":"com.ixvonia.ui.personal.card.extension.OtaSimExtensionActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_purchase_frequency","className":"com.ixvonia.ui.personal.card.purchase.OtaSimPurchaseFrequencyActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_ota_sim_manual_binding","className":"com.ixvonia.ui.personal.card.bind.OtaSimManualLinkActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_device_download_esim_and_active","className":"com.ixvonia.ui.personal.card.otheresim.DeviceDownloadEsimAndActiveActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_esim_setting","className":"com.ixvonia.ui.personal.card.otheresim.ESimSettingActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_two_in_one","className":"com.ixvonia.ui.personal.card.otheresim.TwoInOneActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_manual_activation_code","className":"com.ixvonia.ui.personal.card.otheresim.ManualActivationCodeActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_expiry_packet_list","className":"com.ixvonia.ui.personal.card.pkg.SimExpiryPacketActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_ota_sim_packet_list","className":"com.ixvonia.ui.personal.card.pkg.OtaSimPacketListActivity","action":"","description":"","params":{}},
{"path":"/main/activity_package_list","className":"com.ixvonia.ui.personal.card.pkg.PackageListActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_flow_migrate","className":"com.ixvonia.ui.personal.flow_migrate.FlowMigrateActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_exchange_points_success","className":"com.ixvonia.ui.personal.packet.ExchangePointSuccessActivity","action":"","description":"","params":{}},
{"path":"/tourist/sim_free","className":"com.ixvonia.ui.main.main.tourist.esim.TouristEsimActivity","action":"","description":"","params":{}},
{"path":"/common/activity_pending","className":"com.ixvonia.ui.common.pay.pending.PendingActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_manual_binding","className":"com.ixvonia.ui.personal.device.ManualBindingActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_device_bind_success","className":"com.ixvonia.ui.personal.device.DeviceBindSuccessActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_connected_list","className":"com.ixvonia.ui.personal.device.connected_list.ConnectedListActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_black_list","className":"com.ixvonia.ui.personal.device.black_list.BlackListActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_traffic_protect","className":"com.ixvonia.ui.personal.device.traffic_protect.TrafficProtectActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_sim_card_set","className":"com.ixvonia.ui.personal.device.sim_card.SimCardSetActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_vpn_connect_status","className":"com.ixvonia.ui.personal.device.vpn.adapter.connect_status.VPNConnectStatusActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_vpn_country_list","className":"com.ixvonia.ui.personal.device.vpn.country_list.VPNCountryListActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_access_device","className":"com.ixvonia.ui.personal.device.u5.access_device.AccessDeviceActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_device_emergency_net","className":"com.ixvonia.ui.personal.device.emergency.DeviceEmergencyNetActivity","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_common_new_scan","className":"com.ixvonia.ui.main.common.NewBaseQRScanActivity2","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_common_scan","className":"com.ixvonia.ui.main.common.BaseQRScanActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_setting_wifi","className":"com.ixvonia.ui.personal.device.u5.wifi.settings.SettingWifiActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_wifi_info","className":"com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_u5_sim_manager","className":"com.ixvonia.ui.personal.device.u5.sim_manager.SimManagerActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_application_list","className":"com.ixvonia.ui.personal.device.u5.child_online_control.application.ApplicationListActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_u5_traffic_protect","className":"com.ixvonia.ui.personal.device.u5.traffic_protect.TrafficProtectActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_hotspot_auto_sleep","className":"com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee.HotspotAutoSleepActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_network_optimization","className":"com.ixvonia.ui.personal.device.u5.network_optimization.NetworkOptimizationActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_add_website_blacklist","className":"com.ixvonia.ui.personal.device.u5.child_online_control.website.add.blacklist.AddWebsiteBlacklistActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_child_net_control","className":"com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist.WebsiteBlacklistActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_vpn","className":"com.ixvonia.ui.personal.device.vpn.VPNActivity","action":"","description":"","params":{}},
{"path":"/personal/lansatra_activity_vpn_detail","className":"com.ixvonia.ui.personal.device.vpn.detail.VPNDetailActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_recharge_card","className":"com.ixvonia.ui.personal.balance.RechargeCardActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_account_coupon","className":"com.ixvonia.ui.personal.coupon.AccountCouponActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_you_zan","className":"com.ixvonia.ui.personal.youzan.YouZanActivity","action":"","description":"","params":{}},
{"path":"/personal/activity_recharge_code_suc","className":"com.ixvonia.ui.personal.balance.RechargeCardSucActivity","action":"","description":"","params":{}},
{"path":"/main/activity_coupon","className":"com.ixvonia.ui.main.coupon.CouponActivity","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_point_goods_detail","className":"com.ixvonia.ui.main.point_goods.PointGoodsDetailActivity","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_diy_package","className":"com.ixvonia.ui.main.home.diy_package.DiyPackageActivity","action":"","description":"","params":{}},
{"path":"/main/lansatra_activity_select_country_diy","className":"com.ixvonia.ui.main.home.diy_package.SelectCountryDiyActivity","action":"","description":"","params":{}},
{"path":"/main/activity_web_mall","className":"com.ixvonia.ui.main.web_mall.WebMallActivity","action":"","description":"","params":{}},
{"path":"/main/activity_web_mall_native","className":"com.ixvonia.ui.main.web_mall.WebMallActivity","action":"","description":"","params":{}}
]"""
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun addRoute() {
            // The calls up to the settings group take no grouping comment and use one layout: a
            // path, mostly a leading slash and a first segment such as /main, /login, /personal or
            // /track, then the class name string. In this method each path appears in exactly one
            // call, so a new route needs a path not used below. Moving or renaming a class leaves
            // its entry naming the old class until the className string here is edited.
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_home",
                    className = "com.ixvonia.ui.main.home2.LansatraNewHomeActivity",
                    action = "",
                    description = ""
                )
            )
            // Here the path segment and the package agree: /login/activity_login names the
            // login.login package. That does not hold for every entry (see the network repair
            // route), so a path can't be used to find a class's package.
            addRouteItem(
                RouteItem(
                    path = "/login/activity_login",
                    className = "com.ixvonia.ui.login.login.LoginActivity",
                    action = "",
                    description = ""
                )
            )
            // The path sits under /main, and the class lives in main.privacy_agreement, whose name
            // matches the path's last part.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_privacy_agreement",
                    className = "com.ixvonia.ui.main.privacy_agreement.PrivacyAndAgreementActivity",
                    action = "",
                    description = ""
                )
            )
            // The /track prefix covers two packages. This route opens the pet_phone
            // TrackerActivity, while /track/per_tracker further down opens a class in key_tracker.
            // The prefix alone does not tell which package a /track route leads to.
            addRouteItem(
                RouteItem(
                    path = "/track/tracker",
                    className = "com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity",
                    action = "",
                    description = ""
                )
            )
            // Registered under /login with the login page, but in its own package,
            // login.country_code.
            addRouteItem(
                RouteItem(
                    path = "/login/activity_country_code",
                    className = "com.ixvonia.ui.login.country_code.CountryCodeActivity",
                    action = "",
                    description = ""
                )
            )
            // The path speaks of power save while the class sits in a package named t10.sleep.
            // Searching for one word will not find the other, so look at both path and className
            // when tracing this route.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_device_power_save",
                    className = "com.ixvonia.ui.personal.device.t10.sleep.DevicePowerSaveActivity",
                    action = "",
                    description = ""
                )
            )
            // ESIMGoodsListActivity shares the good_list package with GoodListActivity, which has
            // its own path, /main/activity_good_list. The two routes are independent and open
            // different classes from the same package.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_esim_goods",
                    className = "com.ixvonia.ui.main.good_list.ESIMGoodsListActivity",
                    action = "",
                    description = ""
                )
            )
            // Path and class both say goods detail; the class lives in main.goods_detail, apart
            // from the good_list package above.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_goods_detail",
                    className = "com.ixvonia.ui.main.goods_detail.GoodsDetailActivity",
                    action = "",
                    description = ""
                )
            )
            // This item registers a fragment, not an activity, and nothing in the RouteItem marks
            // that difference. Its path also starts with a scheme and two slashes, where every
            // other path here starts with a single slash, so a caller has to look it up by that
            // exact string.
            addRouteItem(
                RouteItem(
                    path = "http://personal/fragment_device_page",
                    className = "com.ixvonia.ui.personal.device.page.fragment.DevicePageFragment",
                    action = "",
                    description = ""
                )
            )
            // The second fragment route. The personal center also has an activity route,
            // /personal/activity_personal_center, at the end of the settings group. The two paths
            // open different classes in the same personal.center package.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_fragment_personal_center",
                    className = "com.ixvonia.ui.personal.center.LansatraPersonalFragment",
                    action = "",
                    description = ""
                )
            )
            // The path says account info, but the class is PersonalInfoActivity in the
            // personal_info package. Keep the path when renaming the class, or every caller using
            // the path string would have to change too.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_account_info",
                    className = "com.ixvonia.ui.personal.personal_info.PersonalInfoActivity",
                    action = "",
                    description = ""
                )
            )
            // AllPacketActivity lives in personal.card.allpacket, the same package as the package
            // detail page registered in the SIM group.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_all_packet",
                    className = "com.ixvonia.ui.personal.card.allpacket.AllPacketActivity",
                    action = "",
                    description = ""
                )
            )
            // BalanceActivity shares personal.balance with RechargeCardActivity and
            // RechargeCardSucActivity, whose routes are registered in the shop group. The three
            // are separate entries, and moving that package means editing all three className
            // strings.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_balance",
                    className = "com.ixvonia.ui.personal.balance.BalanceActivity",
                    action = "",
                    description = ""
                )
            )
            // One of the /main routes whose class lives in a package of its own, main.banner.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_banner",
                    className = "com.ixvonia.ui.main.banner.BannerActivity",
                    action = "",
                    description = ""
                )
            )
            // CommonWebActivity shares main.common_web with FlutterWebActivity and
            // PictureWebActivity, the last of which is registered in the final group. Each of the
            // three has its own path, so the path a caller picks decides which web screen opens.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_common_web",
                    className = "com.ixvonia.ui.main.common_web.CommonWebActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens ContactUsActivity from main.contact_us; like the other items, it sets nothing
            // beyond path and class name.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_contact_us",
                    className = "com.ixvonia.ui.main.contact_us.ContactUsActivity",
                    action = "",
                    description = ""
                )
            )
            // DeviceGuideWebActivity lives in main.guide alongside GuideActivity and
            // DeviceGuildActivity, both registered near the end of the settings group. Each class
            // name string must match its class exactly as spelled.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_device_guide_web",
                    className = "com.ixvonia.ui.main.guide.DeviceGuideWebActivity",
                    action = "",
                    description = ""
                )
            )
            // This DeviceDetailActivity lives in personal.device.page.activity, the same package
            // as SceneDescriptionActivity registered further down. The fragment route above points
            // at the sibling package page.fragment.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_device_detail",
                    className = "com.ixvonia.ui.personal.device.page.activity.DeviceDetailActivity",
                    action = "",
                    description = ""
                )
            )
            // The third of the routes into main.common_web. Its path names the class directly, so
            // renaming one usually means editing both strings.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_flutter_web",
                    className = "com.ixvonia.ui.main.common_web.FlutterWebActivity",
                    action = "",
                    description = ""
                )
            )
            // The plain goods list. Its path differs from the eSIM goods path above only in its
            // last part, so check both when editing either.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_good_list",
                    className = "com.ixvonia.ui.main.good_list.GoodListActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says mall search while the class is GlobalSearchActivity in
            // main.global.serach. The className must keep that package spelling as it stands, or
            // it names a class that doesn't exist.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_mall_search",
                    className = "com.ixvonia.ui.main.global.serach.GlobalSearchActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says my packet while the class is simply PacketActivity in personal.packet.
            // Three more routes below open classes from that package.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_my_packet",
                    className = "com.ixvonia.ui.personal.packet.PacketActivity",
                    action = "",
                    description = ""
                )
            )
            // The path sits under /main, but the class lives in personal.card.repair. The first
            // path segment here does not follow the package, so moving the class changes only
            // className and leaves callers' path strings alone.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_network_repair",
                    className = "com.ixvonia.ui.personal.card.repair.NetworkRepairActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens OrderManagerActivity from personal.order, the only route into that package.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_order_manager",
                    className = "com.ixvonia.ui.personal.order.OrderManagerActivity",
                    action = "",
                    description = ""
                )
            )
            // ExpiryPacketActivity in personal.packet and SimExpiryPacketActivity in
            // personal.card.pkg (registered in the SIM group) are different classes behind
            // different paths, though their names differ only by the Sim prefix.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_expiry_packet",
                    className = "com.ixvonia.ui.personal.packet.ExpiryPacketActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says ota sim card, while the class is OtaSimActivity in card.list. The
            // detail route below opens a class from card.detail instead.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_ota_sim_card",
                    className = "com.ixvonia.ui.personal.card.list.OtaSimActivity",
                    action = "",
                    description = ""
                )
            )
            // Pairs with the item above: the list and the detail pages are separate classes in
            // sibling packages, each with its own path.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_ota_sim_detail",
                    className = "com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity",
                    action = "",
                    description = ""
                )
            )
            // The pay activity lives in common.pay, and PendingActivity lives in
            // common.pay.pending under /common/activity_pending in the shop group. These are the
            // only two paths with the /common prefix.
            addRouteItem(
                RouteItem(
                    path = "/common/lansatra_activity_pay",
                    className = "com.ixvonia.ui.common.pay.LansatraPayActivity",
                    action = "",
                    description = ""
                )
            )
            // The only route here whose class lives in the key_tracker package; every other /track
            // route opens a class from pet_phone or ui_tracker's common package.
            addRouteItem(
                RouteItem(
                    path = "/track/per_tracker",
                    className = "com.ixvonia.ui_tracker.ui.key_tracker.activity.PerTrackerActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens RealNameVerifyActivity from personal.realname; as elsewhere, action and
            // description are empty strings.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_real_name_verify",
                    className = "com.ixvonia.ui.personal.realname.RealNameVerifyActivity",
                    action = "",
                    description = ""
                )
            )
            // Shares personal.device.page.activity with DeviceDetailActivity, so a move of that
            // package touches both className strings.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_scene_description",
                    className = "com.ixvonia.ui.personal.device.page.activity.SceneDescriptionActivity",
                    action = "",
                    description = ""
                )
            )
            // This search maps path opens ItemDeviceMapsActivity from t10.search.item.ui. The
            // similar path ending in _t10, registered in the BLE group, opens
            // SearchDeviceMapsActivity from t10.search instead, so the suffix picks a different
            // class.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_search_maps",
                    className = "com.ixvonia.ui.personal.device.t10.search.item.ui.ItemDeviceMapsActivity",
                    action = "",
                    description = ""
                )
            )
            // The /tourist paths open classes under main.main.tourist. The third,
            // /tourist/sim_free, is registered at the end of the SIM group rather than next to
            // these two.
            addRouteItem(
                RouteItem(
                    path = "/tourist/device",
                    className = "com.ixvonia.ui.main.main.tourist.device.TouristDeviceActivity",
                    action = "",
                    description = ""
                )
            )
            // The second /tourist route, opening the service page from main.main.tourist.service.
            addRouteItem(
                RouteItem(
                    path = "/tourist/service",
                    className = "com.ixvonia.ui.main.main.tourist.service.TouristServiceActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens TrafficMallActivity from main.mall.traffic, one of two routes into main.mall's
            // subpackages.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_traffic_mall",
                    className = "com.ixvonia.ui.main.mall.traffic.TrafficMallActivity",
                    action = "",
                    description = ""
                )
            )
            // The path sits under /personal and the class in personal.packet, the same package as
            // the packet and expiry packet pages.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_traffic_statistics",
                    className = "com.ixvonia.ui.personal.packet.TrafficStatisticsActivity",
                    action = "",
                    description = ""
                )
            )
            // UniversalScanActivity lives in main.common.universal. The two other scan classes,
            // BaseQRScanActivity and NewBaseQRScanActivity2, sit one package up in main.common and
            // have their own paths in the devices group.
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_universal_scan",
                    className = "com.ixvonia.ui.main.common.universal.UniversalScanActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says usage_scene but the package is main.mall.use_scene. That is the last
            // entry before the grouped sections, and the className keeps the package name as it
            // stands.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_usage_scene",
                    className = "com.ixvonia.ui.main.mall.use_scene.UsageSceneActivity",
                    action = "",
                    description = ""
                )
            )
            // Routes of the job areas, each area after its own line.
            // account and settings
            addRouteItem(
                RouteItem(
                    path = "/main/activity_settings",
                    className = "com.ixvonia.ui.main.setting_page.SettingActivity",
                    action = "",
                    description = ""
                )
            )
            // From here to the personal center entry, the /main settings routes mostly open
            // classes in main.settings, while the settings page itself, just above, lives in
            // main.setting_page.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_language",
                    className = "com.ixvonia.ui.main.settings.language.LanguageActivity",
                    action = "",
                    description = ""
                )
            )
            // ThemeSwitchActivity sits directly in main.settings, with no subpackage, unlike
            // LanguageActivity above.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_theme_switch",
                    className = "com.ixvonia.ui.main.settings.ThemeSwitchActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens ProvisionActivity from main.settings; the path's last part matches the class
            // name without its suffix.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_provision",
                    className = "com.ixvonia.ui.main.settings.ProvisionActivity",
                    action = "",
                    description = ""
                )
            )
            // ReceiveNotify is one of seven main.settings classes here without an Activity suffix:
            // ReceiveNotify, ReceiveEmail, ReceiveMessageWeb, AccountManage, Password,
            // AccountDelete and TrafficAccount. Each className must match those names exactly; a
            // string that added the suffix would name a class that doesn't exist.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_receive_notify",
                    className = "com.ixvonia.ui.main.settings.ReceiveNotify",
                    action = "",
                    description = ""
                )
            )
            // Another suffixless name from main.settings; the path adds the activity_ prefix, but
            // the class name does not.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_receive_email",
                    className = "com.ixvonia.ui.main.settings.ReceiveEmail",
                    action = "",
                    description = ""
                )
            )
            // The path ends in receive_message while the class is ReceiveMessageWeb. The Web part
            // appears only in the class name.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_receive_message",
                    className = "com.ixvonia.ui.main.settings.ReceiveMessageWeb",
                    action = "",
                    description = ""
                )
            )
            // Opens PersonalizedServiceActivity; this main.settings class does carry the Activity
            // suffix, unlike its neighbours.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_personalized_service",
                    className = "com.ixvonia.ui.main.settings.PersonalizedServiceActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says account_manager while the class is AccountManage, without the final r.
            // The strings differ, so copy the class name rather than derive it from the path.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_account_manager",
                    className = "com.ixvonia.ui.main.settings.AccountManage",
                    action = "",
                    description = ""
                )
            )
            // The class is named just Password in main.settings; only the className string ties
            // this path to it.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_password",
                    className = "com.ixvonia.ui.main.settings.Password",
                    action = "",
                    description = ""
                )
            )
            // Opens AccountDelete from main.settings, another class without an Activity suffix.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_account_delete",
                    className = "com.ixvonia.ui.main.settings.AccountDelete",
                    action = "",
                    description = ""
                )
            )
            // The last suffixless settings class. Its path starts with /main even though its name
            // speaks of a traffic account.
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_traffic_account",
                    className = "com.ixvonia.ui.main.settings.TrafficAccount",
                    action = "",
                    description = ""
                )
            )
            // Opens AutoSwitchPkgActivity from main.settings, where Pkg is spelled as it stands in
            // both path and class.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_auto_switch_pkg",
                    className = "com.ixvonia.ui.main.settings.AutoSwitchPkgActivity",
                    action = "",
                    description = ""
                )
            )
            // GuideActivity shares main.guide with the two device guide classes, but has a path of
            // its own.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_guide",
                    className = "com.ixvonia.ui.main.guide.GuideActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says device_guide while the class is DeviceGuildActivity. The className
            // keeps that spelling, and it differs from DeviceGuideWebActivity registered earlier.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_device_guide",
                    className = "com.ixvonia.ui.main.guide.DeviceGuildActivity",
                    action = "",
                    description = ""
                )
            )
            // The activity form of the personal center. The fragment route for the same area,
            // under a different path, is registered near the top.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_personal_center",
                    className = "com.ixvonia.ui.personal.center.PersonalCenterActivity",
                    action = "",
                    description = ""
                )
            )
            // devices
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_vpn", className = "com.ixvonia.ui.personal.device.vpn.VPNActivity", action = "", description = ""))
            // From here on, the devices group writes each call on one line. It is the same
            // RouteItem constructor with the same four named arguments, only laid out differently,
            // so both layouts behave the same.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_vpn_detail", className = "com.ixvonia.ui.personal.device.vpn.detail.VPNDetailActivity", action = "", description = ""))
            // The path says child_net_control, while the class is WebsiteBlacklistActivity from
            // u5.child_online_control.website.blacklist. The add page below lives in a sibling
            // package ending in add.blacklist.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_child_net_control", className = "com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist.WebsiteBlacklistActivity", action = "", description = ""))
            // Opens AddWebsiteBlacklistActivity. Its package nests add before blacklist, the
            // reverse of the list page's path.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_add_website_blacklist", className = "com.ixvonia.ui.personal.device.u5.child_online_control.website.add.blacklist.AddWebsiteBlacklistActivity", action = "", description = ""))
            // One of the u5 routes, opening NetworkOptimizationActivity from
            // u5.network_optimization.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_network_optimization", className = "com.ixvonia.ui.personal.device.u5.network_optimization.NetworkOptimizationActivity", action = "", description = ""))
            // The package segment is spelled hotspot_auto_slee, and the className has to keep it
            // exactly that way to name the class.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_hotspot_auto_sleep", className = "com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee.HotspotAutoSleepActivity", action = "", description = ""))
            // Two classes named TrafficProtectActivity are registered: this one from
            // u5.traffic_protect, and another from personal.device.traffic_protect a few lines
            // down. Only the package part of className tells them apart, and each has its own
            // path.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_u5_traffic_protect", className = "com.ixvonia.ui.personal.device.u5.traffic_protect.TrafficProtectActivity", action = "", description = ""))
            // Opens ApplicationListActivity from u5.child_online_control.application, a sibling of
            // the website blacklist packages above.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_application_list", className = "com.ixvonia.ui.personal.device.u5.child_online_control.application.ApplicationListActivity", action = "", description = ""))
            // Opens SimManagerActivity from u5.sim_manager. SimCardSetActivity further down is a
            // separate class outside the u5 package.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_u5_sim_manager", className = "com.ixvonia.ui.personal.device.u5.sim_manager.SimManagerActivity", action = "", description = ""))
            // WifiInfoActivity and SettingWifiActivity (next line) both live under u5.wifi, in
            // subpackages info and settings.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_wifi_info", className = "com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoActivity", action = "", description = ""))
            // The path reads setting_wifi while the subpackage is wifi.settings; copy the
            // className as written.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_setting_wifi", className = "com.ixvonia.ui.personal.device.u5.wifi.settings.SettingWifiActivity", action = "", description = ""))
            // The path says common_scan while the class is BaseQRScanActivity in main.common. It
            // sits in the devices group, though its path starts with /main.
            addRouteItem(RouteItem(path = "/main/lansatra_activity_common_scan", className = "com.ixvonia.ui.main.common.BaseQRScanActivity", action = "", description = ""))
            // The path says common_new_scan while the class is NewBaseQRScanActivity2. The
            // trailing 2 belongs to the class name.
            addRouteItem(RouteItem(path = "/main/lansatra_activity_common_new_scan", className = "com.ixvonia.ui.main.common.NewBaseQRScanActivity2", action = "", description = ""))
            // Two emergency network classes are registered: this one from
            // personal.device.emergency, and EmergencyNetActivity from ui_tracker's common package
            // under /emergency/net in the second tracker group. They are separate classes with
            // separate paths.
            addRouteItem(RouteItem(path = "/personal/activity_device_emergency_net", className = "com.ixvonia.ui.personal.device.emergency.DeviceEmergencyNetActivity", action = "", description = ""))
            // Opens AccessDeviceActivity from u5.access_device.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_access_device", className = "com.ixvonia.ui.personal.device.u5.access_device.AccessDeviceActivity", action = "", description = ""))
            // VPNCountryListActivity lives in vpn.country_list, next to VPNActivity and
            // VPNDetailActivity registered at the top of this group.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_vpn_country_list", className = "com.ixvonia.ui.personal.device.vpn.country_list.VPNCountryListActivity", action = "", description = ""))
            // This class's package is vpn.adapter.connect_status, so className has to include the
            // adapter segment even though the path does not.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_vpn_connect_status", className = "com.ixvonia.ui.personal.device.vpn.adapter.connect_status.VPNConnectStatusActivity", action = "", description = ""))
            // Opens SimCardSetActivity from personal.device.sim_card, outside the u5 packages.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_sim_card_set", className = "com.ixvonia.ui.personal.device.sim_card.SimCardSetActivity", action = "", description = ""))
            // The second TrafficProtectActivity, from personal.device.traffic_protect. Its path
            // lacks the u5_ part that the other one carries.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_traffic_protect", className = "com.ixvonia.ui.personal.device.traffic_protect.TrafficProtectActivity", action = "", description = ""))
            // The path says black_list and the package is black_list. Not to be confused with the
            // u5 website blacklist pages above.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_black_list", className = "com.ixvonia.ui.personal.device.black_list.BlackListActivity", action = "", description = ""))
            // Opens ConnectedListActivity from personal.device.connected_list.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_connected_list", className = "com.ixvonia.ui.personal.device.connected_list.ConnectedListActivity", action = "", description = ""))
            // DeviceBindSuccessActivity and ManualBindingActivity (next line) sit directly in
            // personal.device, with no subpackage.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_device_bind_success", className = "com.ixvonia.ui.personal.device.DeviceBindSuccessActivity", action = "", description = ""))
            // This device ManualBindingActivity is separate from OtaSimManualLinkActivity, whose
            // path also ends in manual_binding and which opens the SIM group.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_manual_binding", className = "com.ixvonia.ui.personal.device.ManualBindingActivity", action = "", description = ""))
            // BLE tags and background
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_search_maps_t10", className = "com.ixvonia.ui.personal.device.t10.search.SearchDeviceMapsActivity", action = "", description = ""))
            // Opens SearchDeviceActivity from t10.search, the same package as the maps page on the
            // line above.
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_search_device", className = "com.ixvonia.ui.personal.device.t10.search.SearchDeviceActivity", action = "", description = ""))
            // SIM, eSIM and packages
            addRouteItem(RouteItem(path = "/personal/lansatra_activity_ota_sim_manual_binding", className = "com.ixvonia.ui.personal.card.bind.OtaSimManualLinkActivity", action = "", description = ""))
            // PackageDetailActivity lives in card.allpacket, next to AllPacketActivity registered
            // near the top, while its path names it an ota sim page.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_package_detail",
                    className = "com.ixvonia.ui.personal.card.allpacket.PackageDetailActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens SimBenefitActivity from card.benefit; each SIM page from here on has its own
            // card subpackage.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_sim_benefit",
                    className = "com.ixvonia.ui.personal.card.benefit.SimBenefitActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens OtaSimExtensionActivity from card.extension.
            addRouteItem(
                RouteItem(
                    path = "/personal/lansatra_activity_ota_sim_extension",
                    className = "com.ixvonia.ui.personal.card.extension.OtaSimExtensionActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens OtaSimPurchaseFrequencyActivity from card.purchase; the path drops the
            // purchase_ words only partly, so copy it as written.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_purchase_frequency",
                    className = "com.ixvonia.ui.personal.card.purchase.OtaSimPurchaseFrequencyActivity",
                    action = "",
                    description = ""
                )
            )
            // The first of four classes in card.otheresim. The others are ESimSettingActivity,
            // TwoInOneActivity and ManualActivationCodeActivity, each under its own ota sim path.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_device_download_esim_and_active",
                    className = "com.ixvonia.ui.personal.card.otheresim.DeviceDownloadEsimAndActiveActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says esim_setting and the class is ESimSettingActivity, with a capital S
            // inside; className is case-sensitive.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_esim_setting",
                    className = "com.ixvonia.ui.personal.card.otheresim.ESimSettingActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens TwoInOneActivity from card.otheresim.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_two_in_one",
                    className = "com.ixvonia.ui.personal.card.otheresim.TwoInOneActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens ManualActivationCodeActivity, the last of the card.otheresim routes.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_manual_activation_code",
                    className = "com.ixvonia.ui.personal.card.otheresim.ManualActivationCodeActivity",
                    action = "",
                    description = ""
                )
            )
            // SimExpiryPacketActivity, OtaSimPacketListActivity and PackageListActivity (the next
            // two items) all live in card.pkg, behind paths of different shapes.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_expiry_packet_list",
                    className = "com.ixvonia.ui.personal.card.pkg.SimExpiryPacketActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens OtaSimPacketListActivity from card.pkg.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_ota_sim_packet_list",
                    className = "com.ixvonia.ui.personal.card.pkg.OtaSimPacketListActivity",
                    action = "",
                    description = ""
                )
            )
            // The path sits under /main but the class is in personal.card.pkg, another case where
            // the path prefix does not follow the package.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_package_list",
                    className = "com.ixvonia.ui.personal.card.pkg.PackageListActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens FlowMigrateActivity from personal.flow_migrate.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_flow_migrate",
                    className = "com.ixvonia.ui.personal.flow_migrate.FlowMigrateActivity",
                    action = "",
                    description = ""
                )
            )
            // ExchangePointSuccessActivity lives in personal.packet, while its path says points in
            // the plural.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_exchange_points_success",
                    className = "com.ixvonia.ui.personal.packet.ExchangePointSuccessActivity",
                    action = "",
                    description = ""
                )
            )
            // The third /tourist route, registered here rather than with the other two. Its class
            // lives in main.main.tourist.esim.
            addRouteItem(
                RouteItem(
                    path = "/tourist/sim_free",
                    className = "com.ixvonia.ui.main.main.tourist.esim.TouristEsimActivity",
                    action = "",
                    description = ""
                )
            )
            // shop and money
            addRouteItem(
                RouteItem(
                    path = "/main/activity_web_mall_native",
                    className = "com.ixvonia.ui.main.web_mall.WebMallActivity",
                    action = "",
                    description = ""
                )
            )
            // Both this path and /main/activity_web_mall_native, registered just above, open
            // WebMallActivity. Moving or renaming that class means editing both className strings
            // here and both JSON objects in ROUTERMAP.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_web_mall",
                    className = "com.ixvonia.ui.main.web_mall.WebMallActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens PointGoodsDetailActivity from main.point_goods.
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_point_goods_detail",
                    className = "com.ixvonia.ui.main.point_goods.PointGoodsDetailActivity",
                    action = "",
                    description = ""
                )
            )
            // DiyPackageActivity and SelectCountryDiyActivity (next item) share
            // main.home.diy_package.
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_diy_package",
                    className = "com.ixvonia.ui.main.home.diy_package.DiyPackageActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens SelectCountryDiyActivity from main.home.diy_package.
            addRouteItem(
                RouteItem(
                    path = "/main/lansatra_activity_select_country_diy",
                    className = "com.ixvonia.ui.main.home.diy_package.SelectCountryDiyActivity",
                    action = "",
                    description = ""
                )
            )
            // CouponActivity lives in main.coupon, and AccountCouponActivity in personal.coupon
            // below. They are two coupon pages with separate paths and classes.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_coupon",
                    className = "com.ixvonia.ui.main.coupon.CouponActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says recharge_code_suc while the class is RechargeCardSucActivity: code in
            // the path, card in the class.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_recharge_code_suc",
                    className = "com.ixvonia.ui.personal.balance.RechargeCardSucActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens RechargeCardActivity from personal.balance, next to BalanceActivity.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_recharge_card",
                    className = "com.ixvonia.ui.personal.balance.RechargeCardActivity",
                    action = "",
                    description = ""
                )
            )
            // Written on one line like the devices group; the argument names and values follow the
            // same pattern as the multi-line calls around it.
            addRouteItem(RouteItem(path = "/personal/activity_account_coupon", className = "com.ixvonia.ui.personal.coupon.AccountCouponActivity", action = "", description = ""))
            // Opens the class in personal.youzan; like the item above, it is a one-line call.
            addRouteItem(RouteItem(path = "/personal/activity_you_zan", className = "com.ixvonia.ui.personal.youzan.YouZanActivity", action = "", description = ""))
            // The second /common route, opening PendingActivity from common.pay.pending, under the
            // pay package registered near the top.
            addRouteItem(
                RouteItem(
                    path = "/common/activity_pending",
                    className = "com.ixvonia.ui.common.pay.pending.PendingActivity",
                    action = "",
                    description = ""
                )
            )
            // trackers, part 1
            addRouteItem(
                RouteItem(
                    path = "/track/edit_info",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.edit.info.EditInfoActivity",
                    action = "",
                    description = ""
                )
            )
            // HistoryTrackActivity lives in ui_tracker's common.activity.history, shared by both
            // tracker types, unlike the pet_phone and key_tracker pages registered near the top.
            addRouteItem(
                RouteItem(
                    path = "/track/history_track",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.history.HistoryTrackActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says electronic_home while the class is in common.activity.home.t20.
            addRouteItem(
                RouteItem(
                    path = "/track/electronic_home",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.home.t20.ElectronicHomeActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens ElectronicFenceActivity from home.t10.fence.eletronic. The className keeps the
            // package spelling eletronic as it stands.
            addRouteItem(
                RouteItem(
                    path = "/track/electronic_fence",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.eletronic.ElectronicFenceActivity",
                    action = "",
                    description = ""
                )
            )
            // PetAddPetSearchActivity and PetAddPetActivity (next item) share
            // common.activity.pet.friend.
            addRouteItem(
                RouteItem(
                    path = "/track/pet_add_pet_search",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.pet.friend.PetAddPetSearchActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens PetAddPetActivity, the last item of the first tracker group.
            addRouteItem(
                RouteItem(
                    path = "/track/pet_add_pet",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.pet.friend.PetAddPetActivity",
                    action = "",
                    description = ""
                )
            )
            // trackers, part 2
            addRouteItem(
                RouteItem(
                    path = "/emergency/net",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.emergency.EmergencyNetActivity",
                    action = "",
                    description = ""
                )
            )
            // The path says pet_call while the class is PawTalkActivity from pet_phone.activity,
            // so the path and class name share no words.
            addRouteItem(
                RouteItem(
                    path = "/track/pet_call",
                    className = "com.ixvonia.ui_tracker.ui.pet_phone.activity.PawTalkActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens CallLogActivity from common.activity.call.log.
            addRouteItem(
                RouteItem(
                    path = "/track/call_log",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.call.log.CallLogActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens RecordActivity from common.activity.record.
            addRouteItem(
                RouteItem(
                    path = "/track/record",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.record.RecordActivity",
                    action = "",
                    description = ""
                )
            )
            // TrainingListActivity, CallTrainingActivity and RequirementTrainingActivity live in
            // sibling subpackages training.list, training.call and training.requirement.
            addRouteItem(
                RouteItem(
                    path = "/track/training_list",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.training.list.TrainingListActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens CallTrainingActivity from training.call.
            addRouteItem(
                RouteItem(
                    path = "/track/call_training",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.training.call.CallTrainingActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens RequirementTrainingActivity from training.requirement.
            addRouteItem(
                RouteItem(
                    path = "/track/requirement_training",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.training.requirement.RequirementTrainingActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens PlayerActivity from common.activity.player.
            addRouteItem(
                RouteItem(
                    path = "/track/player",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.player.PlayerActivity",
                    action = "",
                    description = ""
                )
            )
            // The three voice collection pages share common.activity.collection, each under its
            // own /track path.
            addRouteItem(
                RouteItem(
                    path = "/track/voice_collection_explain",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceCollectionExplainActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens VoiceCollectionActivity; the explain page above is a separate class with a
            // longer path.
            addRouteItem(
                RouteItem(
                    path = "/track/voice_collection",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceCollectionActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens VoiceSendActivity from the same collection package.
            addRouteItem(
                RouteItem(
                    path = "/track/voice_send",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.collection.VoiceSendActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens PetMusicActivity from common.activity.music.
            addRouteItem(
                RouteItem(
                    path = "/track/pet_music",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity",
                    action = "",
                    description = ""
                )
            )
            // The three family pages sit in sibling packages family.group, family.invitation and
            // family.share.
            addRouteItem(
                RouteItem(
                    path = "/track/family_group",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.family.group.FamilyGroupActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens FamilyInvitationActivity from family.invitation.
            addRouteItem(
                RouteItem(
                    path = "/track/family_invitation",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.family.invitation.FamilyInvitationActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens FamilyShareActivity from family.share.
            addRouteItem(
                RouteItem(
                    path = "/track/family_share",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.family.share.FamilyShareActivity",
                    action = "",
                    description = ""
                )
            )
            // AirplaneModeActivity lives in airplane.mode, and its settings page (next item) lives
            // one level down in airplane.mode.setting.
            addRouteItem(
                RouteItem(
                    path = "/track/airplane_mode",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.AirplaneModeActivity",
                    action = "",
                    description = ""
                )
            )
            // Opens AirplaneModeSettingActivity, the last tracker route.
            addRouteItem(
                RouteItem(
                    path = "/track/setting_airplane_mode",
                    className = "com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.setting.AirplaneModeSettingActivity",
                    action = "",
                    description = ""
                )
            )
            // messages, web and support
            addRouteItem(
                RouteItem(
                    path = "/growing/activity_message_center",
                    className = "com.ixvonia.ui.growing.message.SystemMessageManagerActivity",
                    action = "",
                    description = ""
                )
            )
            // The two /growing routes are the only ones with that prefix; both classes live in
            // growing.message.
            addRouteItem(
                RouteItem(
                    path = "/growing/activity_message_detail",
                    className = "com.ixvonia.ui.growing.message.MessageDetailsActivity",
                    action = "",
                    description = ""
                )
            )
            // The fourth web class in main.common_web, with its own path under /main.
            addRouteItem(
                RouteItem(
                    path = "/main/activity_common_picture_web",
                    className = "com.ixvonia.ui.main.common_web.PictureWebActivity",
                    action = "",
                    description = ""
                )
            )
            // The last call in addRoute. Once it returns, every route in this file has been passed
            // to addRouteItem, since the method has no early exit.
            addRouteItem(
                RouteItem(
                    path = "/personal/activity_feedback",
                    className = "com.ixvonia.ui.personal.feedback.FeedbackActivity",
                    action = "",
                    description = ""
                )
            )
        }

    }

}
