/*
 * Builds the rows of a grouped settings screen: each section getter makes one SettingsItem with a
 * title and a list of SubSettingsItem rows, reading current values from KVUtils and route paths
 * from MyApplication's routeManager. Each row's visible flag comes from SettingsDefaultConfig, and
 * only visible rows are added. A section is returned only when it has at least one row, so every
 * getter returns a list of zero or one section. getSettingsList, the entry point, returns only the
 * logout section in this class. Small helpers turn stored strings into booleans, flags or on/off
 * text.
 */
package com.ixvonia.ui.main.settings.provider

import android.os.Build
import android.os.LocaleList
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.main.settings.SettingsItem
import com.lanrotor.lansatra.R
import java.util.Locale

/**
 * Holds no fields, so every call re-reads the key-value store and the guest-login state, and the
 * lists reflect values at the moment of the call rather than when the provider was created.
 */
open class BaseSettingsProvider : ISettingProvider {
    /**
     * Only the logout section is added here; the other section getters are open and are not called
     * from this method in this class.
     */
    override fun getSettingsList(): ArrayList<SettingsItem> {
        val configList = arrayListOf<SettingsItem>()
        configList.addAll(getLogoutSettingsList())
        return configList
    }

    /**
     * Network section: the row order in the returned list is fixed by the add calls below, not by
     * the order in which the rows are declared.
     */
    open fun getNetSettingsList(): ArrayList<SettingsItem>{
        val configList = arrayListOf<SettingsItem>()
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val trafficAccount = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_payg)
            state = 0
            // This key is read with getBoolean, defaulting to false, while the other network rows
            // go through getItemState, which reads a string; the two paths expect the value stored
            // in different forms.
            content = castToDis(KVUtils.instance.getBoolean("traffic_account",false))
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = MyApplication.instance.routeManager.trafficAccount
            navigation = 102
            visible = SettingsDefaultConfig.showTrafficAccount
        }

        val simRoaming = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_roamingrun_allow)
            state = 0
            // getItemState gives true only for a stored "true"; any other stored string, or no
            // stored value (default false), shows the off text.
            content = castToDis(getItemState("sim_roam", false))
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = MyApplication.instance.routeManager.simRoamActivity
            navigation = 103
            visible = SettingsDefaultConfig.showRoamingrunAllow
        }

        val trafficProtect = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_traffic_protect)
            state = 0
            content = castToDis(getItemState("traffic_protection", false))
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = MyApplication.instance.routeManager.trafficProtectionActivity
            navigation = 104
            visible = SettingsDefaultConfig.showTrafficProtect
        }

        val bootConnection = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_autorun_reboot)
            state = 0
            content = castToDis(getItemState("boot_connection", false))
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = MyApplication.instance.routeManager.bootConnectionActivity
            navigation = 105
            visible = SettingsDefaultConfig.showBootConnection
        }

        val occupySlot = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_set_cloudsim_slot)
            state = 0
            // The content is the SIM2 text only when occupy_slot is stored as "1"; "0", any other
            // value or no value shows the SIM1 text.
            content = getSlotDes()
            type =  SettingsItem.CTYPE.OCCUPY_SLOT
            path = MyApplication.instance.routeManager.bootConnectionActivity
            navigation = 105
            visible = SettingsDefaultConfig.showOccupySlot
        }

        val autoSwitch = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_switch_package)
            state = 0
            // For a guest login the content is empty and the path below leads to the login screen
            // instead of the package-switch screen, so a guest tapping the row is sent to log in.
            content = if (MyApplication.instance.backgroundManager.isGuestLogin()) "" else castToDis(KVUtils.instance.getBoolean("auto_switch_package",false))
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = if(MyApplication.instance.backgroundManager.isGuestLogin()) MyApplication.instance.routeManager.loginActivity
            else MyApplication.instance.routeManager.autoSwitchPkgActivity
            navigation = 109
            visible = SettingsDefaultConfig.showAutoSwitchPackage
        }

        // autoSwitch is added first even though it is built last, so it appears at the top of the
        // network section.
        if(autoSwitch.visible) subConfigList.add(autoSwitch)
        if(trafficAccount.visible) subConfigList.add(trafficAccount)
        if(simRoaming.visible) subConfigList.add(simRoaming)
        if(trafficProtect.visible) subConfigList.add(trafficProtect)
        if(bootConnection.visible) subConfigList.add(bootConnection)
        if(occupySlot.visible) subConfigList.add(occupySlot)


        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_network_settings)
            subSettingsList = subConfigList
        }
        // A section with no visible rows is left out entirely rather than shown as an empty
        // heading.
        if(subConfigList.isNotEmpty()) configList.add(subSettings)
        return configList
    }

    /**
     * Account section: the language row shows the display name of the active language, and the
     * password and account rows send guests to the login screen.
     */
    open fun getAccountSettingsList(): ArrayList<SettingsItem>{
        val configList = arrayListOf<SettingsItem>()
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()
        val language = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_language)
            state = 0
            val ll = KVUtils.instance.getString("locale_language")
            val lc = KVUtils.instance.getString("locale_country")
            var language = ll
            var country = lc
            // Fall back to the system locale unless both language and country are saved
            if(!ll.isNullOrEmpty()) {
                if(lc.isNullOrEmpty()){
                    language = getSystemLanguage().language
                    country = getSystemLanguage().country
                }
            }else{
                language = getSystemLanguage().language
                country = getSystemLanguage().country
            }
            // The match is on the language code, and country matters only for Chinese: "zh" with
            // "CN" gives the simplified name, "zh" with "TW", "HK" or any other country gives the
            // other Chinese name, and an unlisted code such as "de" shows English.
            content = when(language){
                "zh" -> if(country == "CN") MyApplication.instance.getString(R.string.ui_main_language_zh_cn) else MyApplication.instance.getString(R.string.ui_main_language_zh_tw)
                "ja" -> MyApplication.instance.getString(R.string.ui_main_language_ja)
                "en" -> MyApplication.instance.getString(R.string.ui_main_language_en)
                "ru" -> MyApplication.instance.getString(R.string.ui_main_language_ru)
                "fr" -> MyApplication.instance.getString(R.string.ui_main_language_fr)
                else -> MyApplication.instance.getString(R.string.ui_main_language_en)
            }
            type =  SettingsItem.CTYPE.AROUTER_PATH
            path = MyApplication.instance.routeManager.languageActivity
            visible = SettingsDefaultConfig.showLanguage
        }


        val changePwd = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_passwd)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.AROUTER_PATH
            // Guests are routed to the login screen instead of the password screen; the same check
            // is applied to the account manager row below.
            path = if(MyApplication.instance.backgroundManager.isGuestLogin()) MyApplication.instance.routeManager.loginActivity
            else MyApplication.instance.routeManager.passwordActivity
            visible = SettingsDefaultConfig.showChangePwd
        }

        val accountManager = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_account_manage)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.AROUTER_PATH
            path =if(MyApplication.instance.backgroundManager.isGuestLogin()) MyApplication.instance.routeManager.loginActivity
            else  MyApplication.instance.routeManager.accountManagerActivity
            visible = SettingsDefaultConfig.showAccountManage
        }

        if(language.visible) subConfigList.add(language)
        if(changePwd.visible) subConfigList.add(changePwd)
        if(accountManager.visible) subConfigList.add(accountManager)

        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_account_settings)
            subSettingsList = subConfigList
        }
        if(subConfigList.isNotEmpty()) configList.add(subSettings)
        return configList
    }

    /**
     * Below API 24 the single default Locale is used; from API 24 on, the first entry of the
     * default LocaleList is the user's top preferred language.
     */
    fun getSystemLanguage(): Locale {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Locale.getDefault()
        } else {
            return LocaleList.getDefault().get(0)
        }
    }

    /**
     * Message section: all three rows have empty content, so only their titles are shown.
     */
    open fun getMessageSettingsList(): ArrayList<SettingsItem>{
        val configList = arrayListOf<SettingsItem>()
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val receiveNotify = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_receive_notify_title)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = MyApplication.instance.routeManager.receiveNotifyActivity
            navigation = 107
            visible = SettingsDefaultConfig.showReceiveNotify
        }

        val receiveEmail = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_receive_email_title)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV
            path = MyApplication.instance.routeManager.receiveEmailActivity
            navigation = 108
            visible = SettingsDefaultConfig.showReceiveEmail
        }

        val receiveMessage = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_setting_receive_message_web)
            state = 0
            content = ""
            // This row has its own type and sets no navigation value, unlike the two rows above.
            type =  SettingsItem.CTYPE.WEB_VIEW_RECEIVE_MESSAGE
            path = MyApplication.instance.routeManager.receiveMessageActivity
            visible = SettingsDefaultConfig.showReceiveMessage
        }

        if(receiveNotify.visible) subConfigList.add(receiveNotify)
        if(receiveEmail.visible) subConfigList.add(receiveEmail)
        if(receiveMessage.visible) subConfigList.add(receiveMessage)

        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_message_settings)
            subSettingsList = subConfigList
        }
        if(subConfigList.isNotEmpty()) configList.add(subSettings)
        return configList

    }

    /**
     * Permission section with a single row that has a type but no path.
     */
    open fun getPermissionManagerList(): ArrayList<SettingsItem>{
        val configList = arrayListOf<SettingsItem>()
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val permissionManager = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_system_permission)
            state = 0
            content = ""
            type = SettingsItem.CTYPE.PERMISSION_MANAGE
            visible = SettingsDefaultConfig.showSystemPermission
        }

        if(permissionManager.visible) subConfigList.add(permissionManager)
        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_permission_manage)
            subSettingsList = subConfigList
        }
        if(subConfigList.isNotEmpty()) configList.add(subSettings)
        return configList
    }

    /**
     * Help section: both rows share the FAQ path but have different types.
     */
    open fun getHelpSettingsList(): ArrayList<SettingsItem>{
        val configList = arrayListOf<SettingsItem>()
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val commonProblem = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_common_problems)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.FAQS
            path =  MyApplication.instance.routeManager.faqActivity
            visible = SettingsDefaultConfig.showCommonProblem
        }

        val onlineService = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_customer_service)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.ONLINE_SERVICE
            path = MyApplication.instance.routeManager.faqActivity
            visible = SettingsDefaultConfig.showOnlineService
        }

        if(commonProblem.visible) subConfigList.add(commonProblem)
        if(onlineService.visible) subConfigList.add(onlineService)
        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_help)
            subSettingsList = subConfigList
        }
        if(subConfigList.isNotEmpty()) configList.add(subSettings)
        return configList
    }

    /**
     * About section: rows are added in a different order from their declaration, with the version
     * row after appraise and the policy row last.
     */
    open fun getAboutSettingsList(): ArrayList<SettingsItem>{
        val configList = arrayListOf<SettingsItem>()
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val guide = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_common_novice_guide)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.GUIDE_NEW_USER
            path =  MyApplication.instance.routeManager.getCommonWebActivity(14)
            visible = SettingsDefaultConfig.showGuide
        }

        val checkVersion = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_app_update_version)
            state = 0
            // When DeviceUtil.isLansatra() is true the version name gets a "V" prefix, so a
            // version name of 1.0 is shown as "V1.0"; otherwise it is shown as "1.0".
            content =
                    if(DeviceUtil.isLansatra()) "V" + PackageUtil.getAppVersionName() else PackageUtil.getAppVersionName()
            type =  SettingsItem.CTYPE.CHECK_VERSION
            path = MyApplication.instance.routeManager.languageActivity
            visible = SettingsDefaultConfig.showVersion
        }

        val appraise = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_app_appraise)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.APPRAISE
            visible = SettingsDefaultConfig.showAppraise
        }

        val feedback = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_app_feedback)
            subTitle = MyApplication.instance.getString(R.string.ui_main_app_feedback)
            state = 0
            type =  SettingsItem.CTYPE.FEEDBACK
            visible = false
        }

        val privacyPolicy = SettingsItem.SubSettingsItem().apply {
            subTitle = MyApplication.instance.getString(R.string.ui_main_agreement)
            state = 0
            content = ""
            type =  SettingsItem.CTYPE.AROUTER_PATH
            path = MyApplication.instance.routeManager.provisionActivity
            visible = SettingsDefaultConfig.showPolicy
        }

        if(guide.visible) subConfigList.add(guide)
        if(feedback.visible) subConfigList.add(feedback)
        if(appraise.visible) subConfigList.add(appraise)
        if(checkVersion.visible) subConfigList.add(checkVersion)
        if(privacyPolicy.visible) subConfigList.add(privacyPolicy)
        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_about)
            subSettingsList = subConfigList
        }
        if(subConfigList.isNotEmpty()) configList.add(subSettings)
        return configList
    }

    /**
     * Dark mode section: both the section and its row set viewType 0, whereas the logout section
     * uses 2.
     */
    open fun getDarkModeSettingsList(): ArrayList<SettingsItem>{
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val darkModeSettings = SettingsItem.SubSettingsItem().apply {
            subTitle =  MyApplication.instance.getString(R.string.ui_main_dark_mode)
            state = 0
            type = SettingsItem.CTYPE.DARKMODE
            path = MyApplication.instance.routeManager.provisionActivity
            viewType = 0
            visible = SettingsDefaultConfig.showDarkMode
        }

        if(darkModeSettings.visible) subConfigList.add(darkModeSettings)
        val subSettings = SettingsItem().apply {
            title = MyApplication.instance.getString(R.string.ui_main_dark_mode)
            viewType = 0
            subSettingsList = subConfigList
        }
        // The section is added only when its row is visible, otherwise an empty list is returned,
        // the same rule the other getters keep.
        return arrayListOf<SettingsItem>().apply {
            if (subConfigList.isNotEmpty()) add(subSettings)
        }
    }

    /**
     * Logout section: the section title and the row label both switch to the guest-login text when
     * the current login is a guest, so the same row serves as log out or log in.
     */
    open fun getLogoutSettingsList():ArrayList<SettingsItem>{
        val subConfigList = arrayListOf<SettingsItem.SubSettingsItem>()

        val logoutSettings = SettingsItem.SubSettingsItem().apply {
            subTitle = if(MyApplication.instance.backgroundManager.isGuestLogin()) MyApplication.instance.getString(R.string.ui_common_guest_login_in)
            else MyApplication.instance.getString(R.string.ui_main_logout)
            state = 0
            type = SettingsItem.CTYPE.LOUGOUT
            path = MyApplication.instance.routeManager.provisionActivity
            // viewType 2 is set on both the row and its section, matching each other as in the
            // dark mode section.
            viewType = 2
            visible = SettingsDefaultConfig.showLogout
        }

        if(logoutSettings.visible) subConfigList.add(logoutSettings)
        val subSettings = SettingsItem().apply {
            title = if(MyApplication.instance.backgroundManager.isGuestLogin()) MyApplication.instance.getString(R.string.ui_common_guest_login_in)
             else MyApplication.instance.getString(R.string.ui_main_logout)
            viewType = 2
            subSettingsList = subConfigList
        }
        return arrayListOf<SettingsItem>().apply {
            if (subConfigList.isNotEmpty()) add(subSettings)
        }
    }

    /**
     * A null input gives the same off text as false, so callers never get an empty or null string
     * from this method.
     */
    private fun castToDis(b:Boolean?):String{
        if(b == null) return MyApplication.instance.getString(R.string.ui_common_state_off_dis)

        return if(b){
            MyApplication.instance.getString(R.string.ui_common_state_on_dis)
        }else{
            MyApplication.instance.getString(R.string.ui_common_state_off_dis)
        }
    }

    /**
     * The value is read as a string, not a boolean: only an exact "true" gives true, so "TRUE",
     * "1" or "yes" give false; the default is used only when the stored value is null.
     */
    fun getItemState(key:String,defaultValue:Boolean):Boolean{
        var value = KVUtils.instance.getString(key)
        if(value!= null){
            return valueToBoolean(value)
        }
        return defaultValue
    }

    /**
     * Only the exact strings "true" and "false" are converted; any other input, such as "1", is
     * returned unchanged. The results are fixed English words, unlike castToDis, which uses string
     * resources.
     */
    fun valueToOnOrOff(bool:String):String{
        return when(bool){
            "true" -> "ON"
            "false" -> "OFF"
            else -> bool
        }
    }

    fun valueToBoolean(value: String): Boolean {
        return value == "true"
    }

    /**
     * "true" becomes "1" and every other input, including "false", an empty string or "TRUE",
     * becomes "0".
     */
    fun valueToOneOrZero(value: String): String {
        return if(value == "true") "1" else "0"
    }

    private fun getSlotDes():String{
        var currentSlot = getStringValue("occupy_slot")
        return if((currentSlot == "1")){
            MyApplication.instance.getString(R.string.ui_main_home_sim2_cloudslot)
        }else{
            MyApplication.instance.getString(R.string.ui_main_home_sim1_cloudslot)
        }
    }

    /**
     * Returns the raw stored string, which may be null; getSlotDes compares it with "1", so a null
     * result falls back to the SIM1 text.
     */
    fun getStringValue(key:String):String?{
        return KVUtils.instance.getString(key)
    }
}
