/*
 * Builds the groups of rows shown on the settings screen, each returned as a Group of SettingItem
 * entries with a title and isShowItems set to true. Each init function checks flags on
 * SettingsDefaultConfig to decide which rows to add. It then reads current values from KVUtils,
 * the guest-login state and the system locale. Each row gets a display label, an optional content
 * string, a SettingAction and, where a page opens, a route, request code or action_param map.
 * Switch states saved as strings pass through getItemState and valueToBoolean, and castToDis turns
 * them into on/off labels. The object keeps no state, so every call reads storage again and
 * returns a new list.
 */
package com.ixvonia.ui.main.settings.provider

import android.os.LocaleList
import com.ixvonia.app_core.recycleview.data.Group
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.settings.data.SettingAction
import com.ixvonia.ui.main.settings.data.SettingItem
import com.lanrotor.lansatra.R
import java.util.Locale

/**
 * Nothing is cached here, so a group shows storage and login state only as they were when that
 * group was built.
 */
object SettingProvider {

    /**
     * 初始化网络设置分组
     */
    fun initNetSettingGroup() =
        Group(mutableListOf<SettingItem>().apply {
            // A guest gets an empty content string instead of an on/off label and is routed to the
            // login page instead of the auto-switch page. The guest check runs twice, once for the
            // content and once for the route.
            if (SettingsDefaultConfig.showAutoSwitchPackage) {
                //自动切包
                add(SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_main_setting_switch_package),
                    (if (MyApplication.getInstance().backgroundManager.isGuestLogin()) "" else castToDis(
                        KVUtils.getInstance().getBoolean("auto_switch_package", false))),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
                        MyApplication.getInstance().routeManager.loginActivity
                    } else {
                        MyApplication.getInstance().routeManager.autoSwitchPkgActivity
                    },
                    request_code = 109,
                    visible = true
                ))
            }

            // traffic_account is read directly as a Boolean with false as default, unlike the next
            // three rows, which read states saved as strings through getItemState.
            if (SettingsDefaultConfig.showTrafficAccount) {
                //按量付费
                add(SettingItem(MyApplication.getInstance().getString(R.string.ui_main_setting_payg),
                    castToDis(
                        KVUtils.getInstance().getBoolean("traffic_account", false)),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.trafficAccount,
                    request_code = 102,
                    visible = true
                ))
            }

            // If sim_roam was never saved, getItemState returns the false default and castToDis
            // shows the off label.
            if (SettingsDefaultConfig.showRoamingrunAllow) {
                //漫游运行
                add(SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_main_setting_roamingrun_allow),
                    castToDis(getItemState("sim_roam", false)),
                action = SettingAction.ACTION_OPEN_PAGE,
                action_value = MyApplication.getInstance().routeManager.simRoamActivity,
                request_code = 103,
                visible = true
                ))
            }

            if (SettingsDefaultConfig.showTrafficProtect) {
                //流量保护
                add(SettingItem(MyApplication.getInstance()
                    .getString(R.string.ui_main_traffic_protect),
                    castToDis(getItemState("traffic_protection", false)),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.trafficProtectionActivity,
                    request_code = 104,
                    visible = true
                ))
            }

            if (SettingsDefaultConfig.showBootConnection) {
                //开机自动运行
                add(SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_main_setting_autorun_reboot),
                    castToDis(getItemState("boot_connection", false)),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.bootConnectionActivity,
                    request_code = 105,
                    visible = true
                ))
            }

            // The content here is the slot description from getSlotDes, not an on/off label.
            if (SettingsDefaultConfig.showOccupySlot) {
                //设置云卡卡槽
                add(
                    SettingItem(
                        title = MyApplication.getInstance().getString(R.string.ui_main_setting_set_cloudsim_slot),
                        content = getSlotDes(),
                        action = SettingAction.ACTION_OPEN_PAGE,
                        action_value = MyApplication.getInstance().routeManager.bootConnectionActivity,
                        request_code = 105,
                        visible = true
                    )
                )
            }
        },
            isShowItems = true,
            title = MyApplication.getInstance().getString(R.string.ui_main_network_settings)
        )


    /**
     * 初始化账号设置分组
     */
    fun initAccountSettingGroup(isShowChangePwd: Boolean) =
        Group(
            mutableListOf<SettingItem>().apply {
                // The theme row is always added to the list, but it is visible only when
                // SkinUtil.getUserLevel() returns 1. Any other level keeps the row with visible
                // set to false.
                add(
                    SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_main_theme_switch),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.themeSwitchActivity,
                    visible = (SkinUtil.getUserLevel() == 1)
                ))
                if (SettingsDefaultConfig.showLanguage) {
                    // A saved locale is used only when both language and country are non-empty. If
                    // either one is missing, both values come from the system locale. For example,
                    // a saved language "fr" with no saved country gives the system language and
                    // country, not "fr".
                    var lang: String? = KVUtils.getInstance().getString("locale_language")
                    var con: String? = KVUtils.getInstance().getString("locale_country")

                    if (lang.isNullOrEmpty() || con.isNullOrEmpty()) {
                        // Each call to getSystemLanguage reads the first entry of the default
                        // LocaleList. So language and country come from the same locale unless the
                        // default list changes between the two calls.
                        lang = getSystemLanguage().language
                        con = getSystemLanguage().country
                    }
                    add(
                    SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_main_language),
                    when (lang) {
                        "en" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_en)
                        }
                        "zh" -> {
                            // For "zh", only the exact country "CN" picks the zh_cn label. Any
                            // other country, such as "TW" or "HK", picks the zh_tw label.
                            if (con == "CN") {
                                MyApplication.getInstance().getString(R.string.ui_main_language_zh_cn)
                            } else {
                                MyApplication.getInstance().getString(R.string.ui_main_language_zh_tw)
                            }
                        }
                        "es" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_es)
                        }
                        "fr" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_fr)
                        }
                        "de" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_de)
                        }
                        "it" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_it)
                        }
                        "ar" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_ar)
                        }
                        "ja" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_ja)
                        }
                        "ko" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_ko)
                        }
                        "ru" -> {
                            MyApplication.getInstance().getString(R.string.ui_main_language_ru)
                        }
                        else -> {
                            // Language codes not listed above, for example "pt", fall back to the
                            // English label, the same one "en" gives.
                            MyApplication.getInstance().getString(R.string.ui_main_language_en)
                        }
                    },
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.languageActivity,
                    visible = true
                ))
            }
                // This row needs both the config flag and the caller's isShowChangePwd argument. A
                // guest is routed to login instead of the password page.
                if (SettingsDefaultConfig.showChangePwd && isShowChangePwd) {
                    //修改账户密码
                    add(
                    SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_main_passwd),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
                        MyApplication.getInstance().routeManager.loginActivity
                    } else {
                        MyApplication.getInstance().routeManager.passwordActivity
                    },
                    visible = true
                ))
                }
                // As with the password row, a guest opens the login page. Other users open account
                // management.
                if (SettingsDefaultConfig.showAccountManage) {
                    // 账户管理
                    add(
                    SettingItem(
                    title = MyApplication.getInstance().getString(R.string.ui_main_account_manage),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
                        MyApplication.getInstance().routeManager.loginActivity
                    } else {
                        MyApplication.getInstance().routeManager.accountManagerActivity
                    },
                    visible = true
                ))
                }
            },
            isShowItems = true,
            title = MyApplication.getInstance().getString(R.string.ui_main_account_settings),
    )

    /**
     * Arguments are passed to Group by name here, so their order differs from the other groups
     * without changing the result.
     */
    fun initMessageSettingGroup() =
        Group(
            title = MyApplication.getInstance().getString(R.string.ui_main_message_settings),
            isShowItems = true,
            items = mutableListOf<SettingItem>().apply {
                // request_code 107 here and 108 below carry on the numbering used by the network
                // group.
                if (SettingsDefaultConfig.showReceiveNotify) {
                    add(SettingItem(
                        MyApplication.getInstance()
                            .getString(R.string.ui_main_setting_receive_notify_title),
                        action = SettingAction.ACTION_OPEN_PAGE,
                        action_value = MyApplication.getInstance().routeManager.receiveNotifyActivity,
                        request_code = 107,
                        visible = true
                    ))
                }

                if (SettingsDefaultConfig.showReceiveEmail) {
                    add(SettingItem(
                        MyApplication.getInstance()
                            .getString(R.string.ui_main_setting_receive_email_title),
                        action = SettingAction.ACTION_OPEN_PAGE,
                        action_value = MyApplication.getInstance().routeManager.receiveEmailActivity,
                        request_code = 108,
                        visible = true
                    ))
                }

                // A guest is sent to the login page. Other users open the common web page, and
                // url_type 7 is passed in action_param to choose its content.
                if (SettingsDefaultConfig.showReceiveMessage) {
                    add(SettingItem(
                        MyApplication.getInstance()
                            .getString(R.string.ui_main_setting_receive_message_web),
                        action = SettingAction.ACTION_OPEN_PAGE,
                        action_value = if (MyApplication.getInstance().myBackgroundManager.isGuestLogin()) {
                            MyApplication.getInstance().routeManager.loginActivity
                        } else {
                            MyApplication.getInstance().routeManager.getCommonWebActivity()
                        },
                        action_param = mutableMapOf(
                            "url_type" to 7
                        ),
                        visible = true
                    ))
                }

                //通知权限管理
                add(
                    SettingItem(
                        MyApplication.getInstance().getString(R.string.ui_common_post_notification_dialog_title),
                        action = SettingAction.ACTION_OPEN_NOTIFICATION_PERMISSION_MANAGER,
                        visible = true
                    )
                )
        })

    /**
     * With showSystemPermission off, this group still gets its title but an empty item list.
     */
    fun initPermissionManageGroup() =
        Group(
            title = MyApplication.getInstance().getString(R.string.ui_main_permission_manage),
            isShowItems = true,
            items = mutableListOf<SettingItem>().apply {
                if (SettingsDefaultConfig.showSystemPermission) {
                    add(SettingItem(
                        MyApplication.getInstance()
                            .getString(R.string.ui_main_system_permission),
                        action = SettingAction.ACTION_OPEN_PERMISSION_MANAGER,
                        visible = true
                    ))
                }
        })

    fun initHelpSettingGroup() =
        Group(mutableListOf<SettingItem>().apply {
            // The value 8 is passed both as the argument to getCommonWebActivity and as url_type
            // in action_param.
            if (SettingsDefaultConfig.showCommonProblem) {
                add(SettingItem(MyApplication.getInstance()
                    .getString(R.string.ui_main_common_problems),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.getCommonWebActivity(8),
                    action_param = mutableMapOf(
                        "url_type" to 8
                    ),
                    visible = true
                ))
            }

            // This row has no route or parameters. Its whole behaviour is carried by
            // ACTION_OPEN_ONLINE_SERVICE.
            if (SettingsDefaultConfig.showOnlineService) {
                mutableMapOf(
                    "url_type" to 8
                )
                add(
                    SettingItem(
                        MyApplication.getInstance().getString(R.string.ui_main_customer_service),
                        action = SettingAction.ACTION_OPEN_ONLINE_SERVICE,
                        visible = true
                    )
                )
            }
        },
            isShowItems = true,
            title = MyApplication.getInstance().getString(R.string.ui_main_help)
        )

    /**
     * isNewVersion defaults to false, so callers that don't know the update state get no version
     * marker. After the two optional rows, four rows are always added. All four open
     * privacyAgreementActivity and differ only in pageType, in this order: 8, 9, 0, 1.
     */
    fun initAboutSettingGroup(isNewVersion: Boolean = false) =
        Group(mutableListOf<SettingItem>().apply {
            // The value 14 is passed both to getCommonWebActivity and as url_type in action_param.
            if (SettingsDefaultConfig.showGuide) {
                //新手引导
                add(SettingItem(
                    MyApplication.getInstance().getString(R.string.ui_common_novice_guide),
                    action = SettingAction.ACTION_OPEN_PAGE,
                    action_value = MyApplication.getInstance().routeManager.getCommonWebActivity(14),
                    action_param = mutableMapOf(
                        "url_type" to 14
                    ),
                    visible = true
                ))
            }

            // The version text gets a "V" prefix only when DeviceUtil.isLansatra() is true. For
            // example, version name "2.1.0" shows as "V2.1.0" there and as "2.1.0" elsewhere.
            if (SettingsDefaultConfig.showVersion) {
                //版本更新
                add(SettingItem(
                    MyApplication.getInstance()
                        .getString(R.string.ui_main_app_update_version),
                    content = if (DeviceUtil.isLansatra()) {
                        "V" + PackageUtil.getAppVersionName()
                    } else {
                        PackageUtil.getAppVersionName()
                    },
                    left_drawable = if (isNewVersion) {
                        // The marker drawable is set only when isNewVersion is true. Otherwise
                        // left_drawable gets -1.
                        R.drawable.comm_version_tip
                    } else {-1},
                    action = SettingAction.ACTION_CHECK_APP_VERSION,
                    visible = true
                ))
            }
            //个人信息收集清单
            add(SettingItem(MyApplication.getInstance()
                .getString(R.string.ui_main_personal_information_collection_checklist),
                action = SettingAction.ACTION_OPEN_PAGE,
                action_value = MyApplication.getInstance().routeManager.privacyAgreementActivity,
                action_param = mutableMapOf(
                    "pageType" to 8
                ),
                visible = true
            ))
            //个人信息第三方共享清单
            add(SettingItem(MyApplication.getInstance()
                .getString(R.string.ui_main_personal_third_party_information_sharing_list),
                action = SettingAction.ACTION_OPEN_PAGE,
                action_value = MyApplication.getInstance().routeManager.privacyAgreementActivity,
                action_param = mutableMapOf(
                    "pageType" to 9
                ),
                visible = true
            ))
            //用户协议
            add(SettingItem(MyApplication.getInstance()
                .getString(R.string.ui_main_setting_agreement),
                action = SettingAction.ACTION_OPEN_PAGE,
                action_value = MyApplication.getInstance().routeManager.privacyAgreementActivity,
                action_param = mutableMapOf(
                    "pageType" to 0
                ),
                visible = true
            ))

            //隐私保护
            add(SettingItem(
                MyApplication.getInstance().getString(R.string.ui_main_setting_privacy),
                action = SettingAction.ACTION_OPEN_PAGE,
                action_value = MyApplication.getInstance().routeManager.privacyAgreementActivity,
                action_param = mutableMapOf(
                    "pageType" to 1
                ),
                visible = true
            ))
        },
            isShowItems = true,
            title = MyApplication.getInstance().getString(R.string.ui_main_about)
        )

    /**
     * 暗黑模式分组
     */
    fun initDarkModeSettingGroup() =
        Group(mutableListOf<SettingItem>().apply {
            // The group title and its single row use the same string. The switch itself is handled
            // by ACTION_SWITCH_DARK_MODE, not by a page route.
            if (SettingsDefaultConfig.showDarkMode) {
                //暗黑模式
                add(
                    SettingItem(
                        MyApplication.getInstance().getString(R.string.ui_main_dark_mode),
                        action = SettingAction.ACTION_SWITCH_DARK_MODE,
                        visible = true
                    )
                )
            }
        },
            isShowItems = true,
            title = MyApplication.getInstance().getString(R.string.ui_main_dark_mode)
        )

    /**
     * 登录 / 退出登录
     */
    fun initLoginActionGroup() =
        Group(mutableListOf<SettingItem>().apply {
            // Only the label depends on guest state. The single ACTION_LOGIN_OR_LOGOUT action
            // serves both login and logout.
            if (SettingsDefaultConfig.showLogout) {
                //游客显示登录，否则显示退出登录
                add(
                    SettingItem(
                        if (MyApplication.getInstance().backgroundManager.isGuestLogin()) MyApplication
                            .getInstance().getString(R.string.ui_common_guest_login_in) else MyApplication.getInstance()
                            .getString(R.string.ui_main_logout),
                        action = SettingAction.ACTION_LOGIN_OR_LOGOUT,
                        visible = true
                    )
                )
            }
        })

    /**
     * 将bool值转换为需要显示的 打开 or 关闭
     */
    private fun castToDis(b: Boolean?): String {
        // A null value is shown as off, the same as false. Only true gives the on label.
        if (b == null) {
            return MyApplication.getInstance().getString(R.string.ui_common_state_off_dis)
        } else return if (b) {
            MyApplication.getInstance().getString(R.string.ui_common_state_on_dis)
        } else {
            MyApplication.getInstance().getString(R.string.ui_common_state_off_dis)
        }
    }

    /**
     * 读取以字符串保存的开关状态，未保存时返回 defaultValue
     */
    private fun getItemState(key: String, defaultValue: Boolean): Boolean {
        // defaultValue applies only when getStringValue returns null. Any stored string, whatever
        // its content, goes to valueToBoolean, so the default never overrides a stored value.
        val selectBootConnectValue: String = getStringValue(key) ?: return defaultValue
        return valueToBoolean(selectBootConnectValue)
    }

    private fun valueToBoolean(value: String): Boolean {
        // The match is exact and case-sensitive. "True", "1" or any other text give false, the
        // same as "false".
        if (value == "true") {
            return true
        } else if (value == "false") {
            return false
        }
        return false
    }

    /**
     * All string-saved settings in this object, the switch states and occupy_slot, are read
     * through this one call.
     */
    private fun getStringValue(key: String): String? {
        return KVUtils.getInstance().getString(key)
    }

    /**
     * 云卡使用哪张卡槽的描述
     */
    private fun getSlotDes(): String {
        // Only a stored "1" picks the SIM2 label. A null value, "0" or any other text picks the
        // SIM1 label.
        return when (getStringValue("occupy_slot")) {
            "1" -> {
                MyApplication.getInstance().getString(R.string.ui_main_home_sim2_cloudslot)
            }
            else -> {
                MyApplication.getInstance().getString(R.string.ui_main_home_sim1_cloudslot)
            }
        }
    }

    /**
     * get(0) takes the user's first preferred locale from LocaleList.getDefault(). LocaleList
     * requires API level 24 or later.
     */
    private fun getSystemLanguage(): Locale = LocaleList.getDefault().get(0)
}
