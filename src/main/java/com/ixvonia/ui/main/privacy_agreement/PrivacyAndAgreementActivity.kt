/*
 * Shows one of several agreement or policy web pages, chosen by the integer "pageType" extra.
 * initTitle reads that extra into pageType and sets the headline. doBusiness then loads a fixed
 * English URL for type 5, or calls showPageByLanguage with RequestUtil.langType for any other
 * type. showPageByLanguage builds the URL from a device-specific folder, a type-specific file
 * prefix and the language suffix. The page methods read pageType, which only initTitle sets.
 */
package com.ixvonia.ui.main.privacy_agreement

import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseGuideActivity
import com.ixvonia.ui.common.util.DeviceUtil
import com.lanrotor.lansatra.R

class PrivacyAndAgreementActivity : BaseGuideActivity() {

    /**
     * Stays -1 until initTitle runs. An unmatched value sets no headline and loads the
     * "privacy_policy_" page.
     */
    private var pageType = -1

    /**
     * flag of has load EN res
     */
    private var hasLoadEnRes = false

    override fun initTitle() {
        // A missing extra gives -1, which takes the else branches in both initTitle and
        // showPageByLanguage.
        pageType = intent.getIntExtra("pageType", -1)
        when (pageType) {
            0 -> {
                setHeadline(R.string.ui_main_setting_agreement)
            }
            1 -> {
                setHeadline(R.string.ui_main_setting_privacy)
            }
            2 -> {
                setHeadline(R.string.ui_main_setting_opensource)
            }
            3 -> {
                setHeadline(R.string.ui_common_agreement_of_lxcx_title)
            }
            4 -> {
                setHeadline(R.string.ui_main_setting_delete_knows)
            }
            5 -> {
                setHeadline(R.string.ui_common_vpn_plicy_label)
            }
            6 -> {
                setHeadline(R.string.tracker_import_music_agreement_title)
            }
            7 -> {
                setHeadline(R.string.ui_common_flight_network_use_notes_title)
            }
            8 -> {
                setHeadline(R.string.ui_main_personal_information_collection_checklist)
            }
            9 -> {
                setHeadline(R.string.ui_main_personal_third_party_information_sharing_list)
            }
            else -> {

            }
        }
    }

    override fun showPageByLanguage(language: String) {
        // Device checks run in order: Lansatra first, then Advan, otherwise the gmi folder.
        var subPath = when {
            DeviceUtil.isLansatra() -> {
                "lansatra/app/agreement/"
            }
            DeviceUtil.isAdvanDevice() -> {
                "dsds/advan/"
            }
            else -> {
                "dsds/gmi/"
            }
        }
        //音乐
        if (pageType == 6) {
            // The music page always uses its own folder, whatever the device.
            subPath = "lansatra/app/device/func/music/"
        }
        // Type 1, type 5 and any unlisted value fall to the "privacy_policy_" prefix.
        val qz = when (pageType) {
            0 -> {
                "user_treaty_"
            }
            //音乐
            6 -> {
                "music_upload_agreement_"
            }
            2 -> {
                "open_source_specification_"
            }
            3 -> {
                "auto_renew_policy_"
            }
            4 -> {
                "cancellation_"
            }
            7 -> {
                "pkg_airplane_wifi_use_instructions_"
            }
            8 -> {
                "user_info_list_"
            }
            9 -> {
                "sdk_info_list_"
            }
            else -> {
                "privacy_policy_"
            }
        }

        // Example: pageType 0 on a Lansatra device builds MP_BASE_URL +
        // "appweb/lansatra/app/agreement/user_treaty_" + getLanguageType(language) + ".html".
        val finalPath = ServiceEnvironment.MP_BASE_URL + "appweb/" + subPath + "$qz${getLanguageType(language)}.html"
        showPageByUrl(finalPath)
    }

    /**
     * Type 5 always gets false. For other types, only the first call returns true and every later
     * call returns false, because hasLoadEnRes is then set.
     */
    override fun isShowEnPage(): Boolean {
        ULog.d("isShowEnPage pageType = $pageType, hasLoadEnRes = $hasLoadEnRes")
        if (pageType == 5 || hasLoadEnRes) {
            return false
        } else {
            hasLoadEnRes = true
            return true
        }
    }

    override fun doBusiness() {
        if (pageType == 5) {
            // Type 5 ignores the language and always opens the same English file.
            showPageByUrl(ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/agreement/terms_of_service_privacy_policy-en.html")
        } else {
            showPageByLanguage(RequestUtil.langType)
        }
    }
}
