/*
 * Builds the sections of the settings screen as Group<SettingItem> lists, one public function per
 * section. Each builder starts a fresh mutable list and checks one SettingsDefaultConfig flag per
 * entry. For each enabled entry it reads the current value from the KVUtils key-value store, picks
 * a target from the application's routeManager, and appends a SettingItem. Guest sessions are
 * usually sent to the login page instead of the real target. The object holds no state of its own,
 * so the builders can be called in any order, and calling one again rebuilds its group from the
 * current stored values and login state.
 */
package com.ixvonia.ui.main.setting_page.provider

import android.os.Build
import android.os.LocaleList
import com.ixvonia.app_core.recycleview.data.Group
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.setting_page.data.SettingAction
import com.ixvonia.ui.main.setting_page.data.SettingItem
import com.ixvonia.ui.main.settings.provider.SettingsDefaultConfig
import com.lanrotor.lansatra.R
import java.util.Locale

/**
 * Stateless singleton: every call rereads MyApplication, the config flags and KVUtils, so results
 * follow whatever changed since the previous call.
 */
object SettingProvider {
  /**
   * 初始化网络设置group
   */
  fun initNetSettingGroup(): Group<SettingItem> {
    // Items are added in the order the feature blocks run, and any block whose config flag is off
    // is skipped, so the list can be empty and still be returned as a titled group.
    val settingGroupData = mutableListOf<SettingItem>()

    //是否支持自动切换
    if (SettingsDefaultConfig.showAutoSwitchPackage) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_setting_switch_package)
      // For a guest the state text is an empty string, so no on/off label is shown; otherwise the
      // stored boolean becomes the localized on/off label.
      val state = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) ""
                  else castToDis(KVUtils.getInstance().getBoolean("auto_switch_package", false))
      val action = SettingAction.ACTION_OPEN_PAGE
      // The guest check is made separately from the one above, but on the same call, so a guest
      // gets both a blank state and the login page as the target.
      val value = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) MyApplication.getInstance().routeManager.getLoginActivity()
      else MyApplication.getInstance().routeManager.getAutoSwitchPkgActivity()
      settingGroupData.add(SettingItem(
        name,
        state,
        action = action,
        action_value = value,
        request_code = 109,
        visible = true
      )
      )
    }
    //是否支持按量付费
    if (SettingsDefaultConfig.showTrafficAccount) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_setting_payg)
      // This value is read with KVUtils.getBoolean, while the roaming, protection and boot entries
      // below read a string through getItemState, so these keys are stored in different formats.
      val state = castToDis(KVUtils.getInstance().getBoolean("traffic_account", false))
      val action = SettingAction.ACTION_OPEN_PAGE
      val value = MyApplication.getInstance().routeManager.getTrafficAccount()
      settingGroupData.add(SettingItem(
        name,
        state,
        action = action,
        action_value = value,
        request_code = 102,
        visible = true
      )
      )
    }
    //是否支持允许漫游跑流量
    if (SettingsDefaultConfig.showRoamingrunAllow) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_setting_roamingrun_allow)
      // getItemState treats only the exact stored string "true" as on; a missing key falls back to
      // false, and any other text also gives false, which castToDis turns into the off label.
      val state =
        castToDis(getItemState("sim_roam", false))
      val action = SettingAction.ACTION_OPEN_PAGE
      val value = MyApplication.getInstance().routeManager.getSimRoamActivity()
      settingGroupData.add(
        SettingItem(
          name,
          state,
          action = action,
          action_value = value,
          request_code = 103,
          visible = true
        )
      )
    }
    //是否支持流量保护
    if (SettingsDefaultConfig.showTrafficProtect) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_traffic_protect)
      val state = castToDis(getItemState("traffic_protection", false))
      val action = SettingAction.ACTION_OPEN_PAGE
      val value = MyApplication.getInstance().routeManager.getTrafficProtectionActivity()
      settingGroupData.add(
        SettingItem(
          name,
          state,
          action = action,
          action_value = value,
          request_code = 104,
          visible = true
        )
      )
    }
    //是否开机自动连接
    if (SettingsDefaultConfig.showBootConnection) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_setting_autorun_reboot)
      val state =
        castToDis(getItemState("boot_connection", false))
      val action = SettingAction.ACTION_OPEN_PAGE
      val value = MyApplication.getInstance().routeManager.getBootConnectionActivity()
      settingGroupData.add(
        SettingItem(
          name,
          state,
          action = action,
          action_value = value,
          request_code = 105,
          visible = true
        )
      )
    }

    //是否支持设置云卡卡槽
    if (SettingsDefaultConfig.showOccupySlot) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_setting_set_cloudsim_slot)
      // Unlike the other network entries, the state here is a slot label from getSlotDes rather
      // than an on/off label.
      val state =
        getSlotDes()
      val action = SettingAction.ACTION_OPEN_PAGE
      val value = MyApplication.getInstance().routeManager.getBootConnectionActivity()
      settingGroupData.add(
        SettingItem(
          name,
          state,
          action = action,
          action_value = value,
          request_code = 105,
          visible = true
        )
      )
    }
    val header = MyApplication.getInstance().getString(R.string.ui_main_network_settings)
    // The header is resolved from resources on each call, so it follows the current app language.
    return Group(settingGroupData, true, title = header)
  }

  /**
   * 初始化账号设置group
   */
  fun initAccountSettingGroup(isShowChangePwd: Boolean): Group<SettingItem> {
    // isShowChangePwd is combined with the config flag below, so the caller can hide the password
    // entry even when the config enables it.
    val settingGroupData = mutableListOf<SettingItem>()

    //主题切换入口
    val nameTheme = MyApplication.getInstance().getString(R.string.ui_main_theme_switch)
    val actionTheme = SettingAction.ACTION_OPEN_PAGE
    val value = MyApplication.getInstance().routeManager.getThemeSwitchActivity()
    // The theme entry has no config flag: it is always added, and only its visibility changes,
    // being true just when SkinUtil.getUserLevel() returns 1.
    settingGroupData.add(SettingItem(nameTheme, action = actionTheme, action_value = value, visible = SkinUtil.getUserLevel() == 1))

    //语言切换入口
    if (SettingsDefaultConfig.showLanguage) {
      // The stored language and country are the app's chosen locale; when either is null or empty,
      // both parts come from the system locale so the pair stays consistent.
      val language = KVUtils.getInstance().getString("locale_language")
      val country = KVUtils.getInstance().getString("locale_country")
      // Example: stored language "zh" with an empty country falls back fully to the system locale,
      // so a system locale of en-US yields "en" and "US", not "zh" with "US".
      val languageItem = if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
        getSystemLanguage().language
      } else {
        language
      }
      val countryItem = if (language.isNullOrEmpty() || country.isNullOrEmpty()) {
        getSystemLanguage().country
      } else {
        country
      }
      val nameLanguage = MyApplication.getInstance().getString(R.string.ui_main_language)
      // Only the language code selects the label, except for Chinese, where the country also
      // counts.
      val stateLanguage = when (languageItem) {
        "zh" -> {
          // Any Chinese country other than "CN", such as "TW" or "HK", gets the zh_tw label.
          if (countryItem == "CN") {
            MyApplication.getInstance().getString(R.string.ui_main_language_zh_cn)
          } else {
            MyApplication.getInstance().getString(R.string.ui_main_language_zh_tw)
          }
        }
        "en" -> {
          MyApplication.getInstance().getString(R.string.ui_main_language_en)
        }
        "ja" -> {
          MyApplication.getInstance().getString(R.string.ui_main_language_ja)
        }
        "de" -> {
          MyApplication.getInstance().getString(R.string.ui_main_language_de)
        }
        "fr" -> {
          MyApplication.getInstance().getString(R.string.ui_main_language_fr)
        }
        "ru" -> {
          MyApplication.getInstance().getString(R.string.ui_main_language_ru)
        }
        "it" -> MyApplication.getInstance().getString(R.string.ui_main_language_it)
        "es" -> MyApplication.getInstance().getString(R.string.ui_main_language_es)
        "ar" -> MyApplication.getInstance().getString(R.string.ui_main_language_ar)
        "ko" -> MyApplication.getInstance().getString(R.string.ui_main_language_ko)
          else -> {
            // Unlisted languages, for example "pt", are labeled as English.
            MyApplication.getInstance().getString(R.string.ui_main_language_en)
          }
      }
      val actionLanguage = SettingAction.ACTION_OPEN_PAGE
      val actionValueLanguage = MyApplication.getInstance().routeManager.getLanguageActivity()
      settingGroupData.add(
        SettingItem(
          nameLanguage,
          stateLanguage,
          action = actionLanguage,
          action_value = actionValueLanguage,
          visible = true
        )
      )
    }
    // Both conditions must hold: the config flag and the caller's isShowChangePwd.
    if (SettingsDefaultConfig.showChangePwd && isShowChangePwd) {
      val namePwd = MyApplication.getInstance().getString(R.string.ui_main_passwd)
      val actionPwd = SettingAction.ACTION_OPEN_PAGE
      val valuePwd = if (MyApplication.getInstance().backgroundManager.isGuestLogin())
        MyApplication.getInstance().routeManager.getLoginActivity()
      else
        MyApplication.getInstance().routeManager.getPasswordActivity()
      settingGroupData.add(SettingItem(namePwd, action = actionPwd, action_value = valuePwd, visible = true))
    }
    if (SettingsDefaultConfig.showAccountManage) {
      //账号管理入口
      val nameAccount = MyApplication.getInstance().getString(R.string.ui_main_account_manage)
      val actionAccount = SettingAction.ACTION_OPEN_PAGE
      // Guests are routed to the login page instead of account management.
      val valueAccount = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) MyApplication.getInstance().routeManager.getLoginActivity() else MyApplication.getInstance().routeManager.getAccountManagerActivity()
      settingGroupData.add(SettingItem(
        nameAccount,
        action = actionAccount,
        action_value = valueAccount,
        visible = true
      )
      )
    }


    val header = MyApplication.getInstance().getString(R.string.ui_main_account_settings)
    return Group(settingGroupData, true, title = header)
  }

  /**
   * 初始化消息设置group
   */
  fun initMessageSettingGroup(): Group<SettingItem> {
    // The notification-permission entry near the end of this builder is added without a flag, so
    // this group always holds at least one item.
    val settingGroupData = mutableListOf<SettingItem>()
    //是否支持接收通知消息
    if (SettingsDefaultConfig.showReceiveNotify) {
      val nameNotify =
        MyApplication.getInstance().getString(R.string.ui_main_setting_receive_notify_title)
      val actionNotify = SettingAction.ACTION_OPEN_PAGE
      val valueNotify = MyApplication.getInstance().routeManager.getReceiveNotifyActivity()
      settingGroupData.add(
        SettingItem(
          nameNotify,
          action = actionNotify,
          action_value = valueNotify,
          request_code = 107,
          visible = true
        )
      )
    }
    //是否支持接收邮件
    if (SettingsDefaultConfig.showReceiveEmail) {
      val nameEmail =
        MyApplication.getInstance().getString(R.string.ui_main_setting_receive_email_title)
      val actionEmail = SettingAction.ACTION_OPEN_PAGE
      val valueEmail = MyApplication.getInstance().routeManager.getReceiveEmailActivity()
      settingGroupData.add(
        SettingItem(
          nameEmail,
          action = actionEmail,
          action_value = valueEmail,
          request_code = 108,
          visible = true
        )
      )
    }

    if(SettingsDefaultConfig.showReceiveMessage) {
      //是否支持消息网页入口
      val nameMessage =
          MyApplication.getInstance().getString(R.string.ui_main_setting_receive_message_web)
      val actionMessage = SettingAction.ACTION_OPEN_PAGE
      // The url_type value travels to the web page as action_param; the route itself does not
      // carry it here.
      val param: MutableMap<Any, Any> =
          mutableMapOf("url_type" to 7)
      // Guests get the login page; other users get the common web page, together with the param
      // above.
      val valueMessage = if (MyApplication.getInstance().myBackgroundManager.isGuestLogin())
        MyApplication.getInstance().routeManager.getLoginActivity()
      else
        MyApplication.getInstance().routeManager.getCommonWebActivity()
      settingGroupData.add(
          SettingItem(
              nameMessage,
              action = actionMessage,
              action_value = valueMessage,
              visible = true,
              action_param = param
          )
      )
    }

    //消息通知权限入口
    val nameNotification =
        MyApplication.getInstance().getString(R.string.ui_common_post_notification_dialog_title)
    // This entry has no action_value; the dedicated action type tells the handler what to open,
    // and it is added unconditionally.
    val actionNotification = SettingAction.ACTION_OPEN_NOTIFICATION_PERMISSION_MANAGER
    settingGroupData.add(
        SettingItem(
                nameNotification,
                action = actionNotification,
                visible = true
        )
    )


    val header = MyApplication.getInstance().getString(R.string.ui_main_message_settings)
    return Group(settingGroupData, true, title = header)
  }


  /**
   * 初始化权限管理group
   */
  fun initPermissionManageGroup(): Group<SettingItem> {
      // The group holds only the system-permission entry, or nothing when its flag is off, but it
      // is still returned with a header.
      val settingGroupData = mutableListOf<SettingItem>()
      //系统级别权限作为一个总入口
      if (SettingsDefaultConfig.showSystemPermission) {
          val nameSystemPer = MyApplication.getInstance().getString(R.string.ui_main_system_permission)
          // A single entry opens permission management as a whole, with no route value attached.
          val actionSystemPer = SettingAction.ACTION_OPEN_PERMISSION_MANAGER
          settingGroupData.add(
                  SettingItem(
                          nameSystemPer,
                          action = actionSystemPer,

                          visible = true
                  )
          )
      }
      val header = MyApplication.getInstance().getString(R.string.ui_main_permission_manage)
      return Group(settingGroupData, true, title = header)
  }

  /**
   * 初始化帮助设置group
   */
  fun initHelpSettingGroup(): Group<SettingItem> {
    val settingGroupData = mutableListOf<SettingItem>()
    //是否支持常见问题
    if (SettingsDefaultConfig.showCommonProblem) {
      val nameQuestion =
        MyApplication.getInstance().getString(R.string.ui_main_common_problems)
      val actionQuestion = SettingAction.ACTION_OPEN_PAGE
      // Here the same url_type (8) is both put in action_param and passed to getCommonWebActivity.
      val param: MutableMap<Any, Any> =
        mutableMapOf("url_type" to 8)
      val valueQuestion = MyApplication.getInstance().routeManager.getCommonWebActivity(8)
      settingGroupData.add(
        SettingItem(
          nameQuestion,
          action = actionQuestion,
          action_value = valueQuestion,
          visible = true,
          action_param = param
        )
      )
    }
    //是否支持在线客服
    if (SettingsDefaultConfig.showOnlineService) {
      val param: MutableMap<Any, Any> =
            mutableMapOf("url_type" to 8)
      val nameOnlineService =
        MyApplication.getInstance().getString(R.string.ui_main_customer_service)
      // Online service is handled through its own action type, so the item carries no route or
      // parameters.
      val actionOnlineService = SettingAction.ACTION_OPEN_ONLINE_SERVICE
      settingGroupData.add(
        SettingItem(
          nameOnlineService,
          action = actionOnlineService,
          visible = true
        )
      )
    }

    val header = MyApplication.getInstance().getString(R.string.ui_main_help)
    return Group(settingGroupData, true, title = header)
  }

  /**
   * 初始化关于设置group（包含隐私政策，教程，版本，用户协议等）
   */
  fun initAboutSettingGroup(isNewVersion: Boolean = false): Group<SettingItem> {
    // isNewVersion defaults to false, so callers that don't know about an update get the entry
    // without its badge.
    val settingGroupData = mutableListOf<SettingItem>()
    //是否支持操作指导入口
    if (SettingsDefaultConfig.showGuide) {
      val param: MutableMap<Any, Any> =
        mutableMapOf("url_type" to 14)
      val nameGuide = MyApplication.getInstance().getString(R.string.ui_common_novice_guide)
      val actionGuide = SettingAction.ACTION_OPEN_PAGE
      val valueGuide = MyApplication.getInstance().routeManager.getCommonWebActivity(
            14)
      settingGroupData.add(
        SettingItem(
          nameGuide,
          action = actionGuide,
          action_value = valueGuide,
          visible = true,
          action_param = param
        )
      )
    }
    //是否支持版本入口
    if (SettingsDefaultConfig.showVersion) {
      val nameVersion = MyApplication.getInstance().getString(R.string.ui_main_app_update_version)
      // Lansatra devices get a "V" prefix, e.g. version name "3.1.0" is shown as "V3.1.0". Other
      // devices show the bare name.
      val stateVersion = if (DeviceUtil.isLansatra()) {
        "V${PackageUtil.getAppVersionName()}"
      } else {
        PackageUtil.getAppVersionName()
      }
      // -1 is passed as left_drawable when there is no new version, so the tip drawable is
      // supplied only when the caller reports one.
      val dotIconResId = if (isNewVersion) R.drawable.comm_version_tip else -1
      // Tapping the version row checks for an app update instead of opening a page.
      val actionVersion = SettingAction.ACTION_CHECK_APP_VERSION
      settingGroupData.add(SettingItem(
        nameVersion,
        stateVersion,
        action = actionVersion,
        visible = true,
        left_drawable = dotIconResId
      )
      )
    }
    //是否支持隐私政策和用户协议入口
    if (SettingsDefaultConfig.showPolicy) {
      val nameAgr = MyApplication.getInstance().getString(R.string.ui_main_agreement)
      val actionAgr = SettingAction.ACTION_OPEN_PAGE
      val valueAgr = MyApplication.getInstance().routeManager.getProvisionActivity()
      settingGroupData.add(
        SettingItem(
          nameAgr,
          action = actionAgr,
          action_value = valueAgr,
          visible = true
        )
      )
    }



    val header = MyApplication.getInstance().getString(R.string.ui_main_about)
    return Group(settingGroupData, true, title = header)
  }

  /**
   * 初始化深色模式设置group
   */
  fun initDarkModeSettingGroup(): Group<SettingItem> {
    // The group gets the dark-mode string as its header even when the flag is off and the list is
    // empty.
    val settingGroupData = mutableListOf<SettingItem>()
    if (SettingsDefaultConfig.showDarkMode) {
      val name = MyApplication.getInstance().getString(R.string.ui_main_dark_mode)
      // The dark-mode entry uses its own switch action, with no route value.
      val actionTheme = SettingAction.ACTION_SWITCH_DARK_MODE
      settingGroupData.add(
        SettingItem(
          name,
          action = actionTheme,
          visible = true,
        )
      )
    }

    val header = MyApplication.getInstance().getString(R.string.ui_main_dark_mode)
    return Group(settingGroupData, true, title = header)
  }

  /**
   * 初始化退出登录的设置group
   */
  fun initLoginActionGroup(): Group<SettingItem> {
    // Unlike the other builders, this group is created without a title or the second constructor
    // argument.
    val settingGroupData = mutableListOf<SettingItem>()

    //是否支持logout入口
    if (SettingsDefaultConfig.showLogout) {
      // The label depends on the login state: guests see a guest-login text, others see logout,
      // while the action value is the same in both cases.
      val nameLogout: String = if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
        MyApplication.getInstance().getString(R.string.ui_common_guest_login_in)
      } else {
        MyApplication.getInstance().getString(R.string.ui_main_logout)
      }


      // One action type covers both cases, so the handler must decide between logging in and
      // logging out from the current state.
      val actionLogout = SettingAction.ACTION_LOGIN_OR_LOGOUT


      settingGroupData.add(SettingItem(nameLogout, action = actionLogout, visible = true))
    }
    return Group(settingGroupData)
  }


  /**
   * Maps a nullable flag to a localized label: true gives the on label, and false or null gives
   * the off label.
   */
  private fun castToDis(b: Boolean?): String {
    if (b == null) {
      return MyApplication.getInstance().getString(R.string.ui_common_state_off_dis)
    }
    return if (b) {
      MyApplication.getInstance().getString(R.string.ui_common_state_on_dis)
    } else {
      MyApplication.getInstance().getString(R.string.ui_common_state_off_dis)
    }
  }

  //获取开关项的值
  private fun getItemState(key: String, defaultValue: Boolean): Boolean {
    // The raw string is read so that a missing value can be told apart from a stored "false".
    val value = getStringValue(key)
    // Only a null read falls back to defaultValue; an empty or unexpected string goes through
    // valueToBoolean and becomes false.
    return if (value != null) {
      valueToBoolean(value)
    } else {
      defaultValue
    }
  }

  /**
   * Strict string match: "true" gives true, and everything else, including "TRUE" or "1", gives
   * false.
   */
  private fun valueToBoolean(value: String): Boolean {
    return when (value) {
      "true" -> true
      "false" -> false
      else -> false
    }
  }

/**
 * Stored value "1" gives the SIM2 cloud-slot label; any other value, or none at all, gives the
 * SIM1 label.
 */
private fun getSlotDes():String{
  return if(getStringValue("occupy_slot")=="1"){
    MyApplication.getInstance().getString(R.string.ui_main_home_sim2_cloudslot)
  }else{
    MyApplication.getInstance().getString(R.string.ui_main_home_sim1_cloudslot)
  }
}
  /**
   * Single read path shared by getItemState and getSlotDes; it returns the KVUtils string as is,
   * nullable.
   */
  private fun getStringValue(key: String): String? {
    return KVUtils.getInstance().getString(key)
  }



  /**
   * Return the system current Locale.
   * From Nougat on, return the first locale from the locale list.
   */
  private fun getSystemLanguage(): Locale {
    // Before API 24 (Nougat) only the default Locale exists; from API 24 the first entry of
    // LocaleList.getDefault() is used, which is the user's top preferred locale.
    val locale: Locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      Locale.getDefault()
    } else {
      LocaleList.getDefault().get(0)
    }
    return locale
  }


}
