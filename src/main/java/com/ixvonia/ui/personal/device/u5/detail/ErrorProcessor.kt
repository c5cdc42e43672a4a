/*
 * Turns numeric cloud-card error codes and string wifi HTTP error codes into localized messages
 * from the application's string resources. Both lookups are stateless when-tables that only need
 * the application instance to be available. An unknown numeric code gives a generic message that
 * embeds the code, while an unknown or null wifi code gives a fixed message.
 */
package com.ixvonia.ui.personal.device.u5.detail

import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

object ErrorProcessor {
    /**
     * Matching is exact on the integer and each code appears once, so branch order does not
     * matter. Several messages are format strings that receive a fixed number, so a given code
     * always renders the same text.
     */
    fun getCloudCardErrorMsg(code: Int): String {
        return when (code) {
            1010 -> {
                MyApplication.instance.getString(R.string.ui_personal_1010)
            }
            1012 -> {
                // The argument 106 is fixed and is not the code 1012, so any number this message
                // shows comes from this call rather than from the code.
                MyApplication.instance.getString(R.string.ui_personal_1012, 106)
            }
            1013 -> {
                MyApplication.instance.getString(R.string.ui_personal_1013, 107)
            }
            1024 -> {
                // Here the argument is the code itself, as in the 1030 and 1100 branches.
                MyApplication.instance.getString(R.string.ui_personal_1024, 1024)
            }
            1030 -> {
                MyApplication.instance.getString(R.string.ui_personal_1030, 1030)
            }
            1100 -> {
                MyApplication.instance.getString(R.string.ui_personal_1100, 1100)
            }
            1160006 -> {
                MyApplication.instance.getString(R.string.ui_personal_1160006)
            }
            2160012 -> {
                MyApplication.instance.getString(R.string.ui_personal_2160012)
            }
            1160013 -> {
                MyApplication.instance.getString(R.string.ui_personal_1160013, 5)
            }
            1014-> {
                MyApplication.instance.getString(R.string.ui_personal_1014)
            }
            1160014-> {
                MyApplication.instance.getString(R.string.ui_personal_1160014, 118)
            }
            1160018-> {
                MyApplication.instance.getString(R.string.ui_personal_1160018, 14)
            }
            1160004-> {
                MyApplication.instance.getString(R.string.ui_personal_1160004)
            }
            1160010-> {
                MyApplication.instance.getString(R.string.ui_personal_1160010)
            }
            1160011-> {
                MyApplication.instance.getString(R.string.ui_personal_1160011)
            }
            1160001-> {
                MyApplication.instance.getString(R.string.ui_personal_1160001)
            }
            1160002-> {
                MyApplication.instance.getString(R.string.ui_personal_1160002)
            }
            1029->{
                MyApplication.instance.getString(R.string.ui_personal_1029,118)
            }
            3040013->{
                MyApplication.instance.getString(R.string.ui_personal_3040013,65)
            }
            1067->{
                MyApplication.instance.getString(R.string.ui_personal_1067,100)
            }
            1028->{
                MyApplication.instance.getString(R.string.ui_personal_1028,14)
            }
            1087->{
                MyApplication.instance.getString(R.string.ui_personal_1087,111)
            }
            3040000->{
                MyApplication.instance.getString(R.string.ui_personal_3040000,12)
            }
            else -> {
                // This is the fallback for any unlisted code, such as 9999 or a negative value.
                // The generic network-status message is formatted with that code, so the user
                // still sees which one occurred.
                MyApplication.instance.getString(R.string.ui_personal_network_status_exception_with_code, code)
            }
        }
    }

    /**
     * Codes are compared as whole strings, so leading zeros matter: "1" or "00000001 " with a
     * trailing space matches no branch.
     */
    fun getWifiHttpErrorMsg(code: String?): String {
        // A null code gets its own operation-invalid message instead of the wifi fallback.
        if (code == null) {
            return MyApplication.instance.getString(R.string.ui_personal_operation_invalid)
        }
        // Any string not listed below falls back to the same message as "00000001".
        return when (code) {
            "00000001" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000001)
            "00000002" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000002)

            "00000005" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000005)
            "00000006" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000006)
            "00000007" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000007)
            "00000008" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000008)
            "00000009" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000009)
            "00000010" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000010)
            "00000011" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000011)
            "00000012" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000012)

            "00000016" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000016)
            "00000017" -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000017)
            else -> MyApplication.instance.getString(R.string.ui_personal_wifi_error_00000001)
        }
    }
}
