/*
 * Maps ordinary drawable resource ids to their SVIP-themed counterparts for the personal section,
 * implementing the three lookups of ISkinModeConverter. Colors and color state lists are not
 * remapped here: both methods return -1 for every input. Drawable lookups go through a single when
 * expression that compares the incoming id with each listed R.drawable id and returns the paired
 * resource, or -1 when nothing matches. The class holds no state, so one instance can serve any
 * number of calls in any order.
 */
package com.ixvonia.ui.personal

import com.ixvonia.ui.common.base.skin.ISkinModeConverter
import com.lanrotor.lansatra.R

/**
 * Every method answers with an Int resource id and uses -1 whenever this converter has no
 * replacement to offer.
 */
class PersonalSkinSVIPModeConverter : ISkinModeConverter {

    /**
     * The argument is never read, so every color id, known or not, yields -1.
     */
    override fun convertColors(colorId: Any): Int {
        return -1
    }

    /**
     * Like convertColors, this ignores its argument and always answers -1, so this converter
     * supplies no color state list replacement.
     */
    override fun convertColorStateList(colorStateListId: Any): Int {
        return -1
    }

    /**
     * Because the parameter is Any, a match needs an Int equal to one of the listed resource ids;
     * a Long, String or other type holding the same digits never equals an Int and falls through
     * to -1.
     */
    override fun convertDrawable(drawableId: Any): Int {

        // The branches are checked top to bottom by equality, and the first equal id decides the
        // result; for example, passing R.drawable.ui_personal_icon_settings returns
        // R.drawable.ui_personal_icon_settings_svip, while any id not listed returns -1.
        return when(drawableId) {
            R.drawable.common_icon_yellow_vip -> R.drawable.common_icon_yellow_vip_svip;
            R.drawable.ui_personal_center_user_bg -> R.drawable.ui_personal_center_user_bg_svip;
            R.drawable.ui_personal_icon_balance -> R.drawable.ui_personal_icon_balance_svip;
            R.drawable.ui_personal_icon_buy_record -> R.drawable.ui_personal_icon_buy_record_svip;
            R.drawable.ui_personal_icon_real_name_verify -> R.drawable.ui_personal_icon_real_name_verify_vip;
            R.drawable.ui_personal_icon_common_problem -> R.drawable.ui_personal_icon_common_problem_svip;
            R.drawable.ui_personal_icon_contact_us -> R.drawable.ui_personal_icon_contact_us_svip;
            R.drawable.ui_personal_icon_rate_us -> R.drawable.ui_personal_icon_rate_us_svip;
            R.drawable.ui_personal_icon_coupon -> R.drawable.ui_personal_icon_coupon_svip;
            R.drawable.ui_personal_icon_device_manual -> R.drawable.ui_personal_icon_device_manual_svip;
            R.drawable.ui_personal_icon_package -> R.drawable.ui_personal_icon_package_svip;
            R.drawable.ui_personal_icon_point -> R.drawable.ui_personal_icon_point_svip;
            R.drawable.ui_personal_icon_settings -> R.drawable.ui_personal_icon_settings_svip;
            R.drawable.ui_personal_icon_traffic_count -> R.drawable.ui_personal_icon_traffic_count_svip;
            R.drawable.ui_personal_icon_online_support -> R.drawable.ui_personal_icon_online_support_svip;
            R.drawable.icon_enter_child_protect -> R.drawable.icon_enter_child_protect_svip;
            R.drawable.icon_enter_connected_devices -> R.drawable.icon_enter_connected_devices_svip;
            R.drawable.icon_enter_hotspot -> R.drawable.icon_enter_hotspot_svip;
            R.drawable.icon_enter_settings -> R.drawable.icon_enter_settings_svip;
            R.drawable.icon_u5_network_optimization -> R.drawable.icon_u5_network_optimization_svip;
            // Signal-strength icons are mapped level by level from 0 through 4, so each bar count
            // keeps its own SVIP image instead of sharing one.
            R.drawable.icon_u5_sim_signal_strength_0 -> R.drawable.icon_u5_sim_signal_strength_0_svip;
            R.drawable.icon_u5_sim_signal_strength_1 -> R.drawable.icon_u5_sim_signal_strength_1_svip;
            R.drawable.icon_u5_sim_signal_strength_2 -> R.drawable.icon_u5_sim_signal_strength_2_svip;
            R.drawable.icon_u5_sim_signal_strength_3 -> R.drawable.icon_u5_sim_signal_strength_3_svip;
            R.drawable.icon_u5_sim_signal_strength_4 -> R.drawable.icon_u5_sim_signal_strength_4_svip;
            R.drawable.icon_u5_wifi_signal_strength_0 -> R.drawable.icon_u5_wifi_signal_strength_0_svip;
            R.drawable.icon_u5_wifi_signal_strength_1 -> R.drawable.icon_u5_wifi_signal_strength_1_svip;
            R.drawable.icon_u5_wifi_signal_strength_2 -> R.drawable.icon_u5_wifi_signal_strength_2_svip;
            R.drawable.icon_u5_wifi_signal_strength_3 -> R.drawable.icon_u5_wifi_signal_strength_3_svip;
            R.drawable.icon_u5_wifi_signal_strength_4 -> R.drawable.icon_u5_wifi_signal_strength_4_svip;
            // Sign levels cover 0 to 4, while the power levels below cover only 1 to 5; a
            // power-level id outside that listed range gets -1 like any unknown id.
            R.drawable.common_icon_sign_level_0 -> R.drawable.common_icon_sign_level_0_svip;
            R.drawable.common_icon_sign_level_1 -> R.drawable.common_icon_sign_level_1_svip;
            R.drawable.common_icon_sign_level_2 -> R.drawable.common_icon_sign_level_2_svip;
            R.drawable.common_icon_sign_level_3 -> R.drawable.common_icon_sign_level_3_svip;
            R.drawable.common_icon_sign_level_4 -> R.drawable.common_icon_sign_level_4_svip;
            R.drawable.common_icon_power_level_1 -> R.drawable.common_icon_power_level_1_svip;
            R.drawable.common_icon_power_level_2 -> R.drawable.common_icon_power_level_2_svip;
            R.drawable.common_icon_power_level_3 -> R.drawable.common_icon_power_level_3_svip;
            R.drawable.common_icon_power_level_4 -> R.drawable.common_icon_power_level_4_svip;
            R.drawable.common_icon_power_level_5 -> R.drawable.common_icon_power_level_5_svip;
            // Order title backgrounds and the three order status badges each have their own pair,
            // so a new order status drawable needs a new branch here or it gets -1.
            R.drawable.ui_personal_order_title_green_bg -> R.drawable.ui_personal_order_title_green_bg_svip;
            R.drawable.ui_personal_order_title_yellow_bg -> R.drawable.ui_personal_order_title_yellow_bg_svip;
            R.drawable.ui_personal_order_status_unfinish -> R.drawable.ui_personal_order_status_unfinish_svip;
            R.drawable.ui_personal_order_status_finish -> R.drawable.ui_personal_order_status_finish_svip;
            R.drawable.ui_personal_order_status_cancel -> R.drawable.ui_personal_order_status_cancel_svip;
            R.drawable.icon_save_power -> R.drawable.icon_save_power_svip;
            R.drawable.icon_search_device -> R.drawable.icon_search_device_svip;
            R.drawable.bg_device_list -> R.drawable.bg_device_list_svip;
            R.drawable.ui_personal_shape_package_cancel -> R.drawable.ui_personal_shape_package_cancel_svip;
            R.drawable.ui_personal_bg_edittext -> R.drawable.ui_personal_bg_edittext_svip;
            R.drawable.ui_personal_round_gray_bg_30 -> R.drawable.ui_personal_round_gray_bg_30_svip;
            R.drawable.icon_u5_laste_time -> R.drawable.icon_u5_laste_time_svip;
            R.drawable.ui_personal_round_gray_bg -> R.drawable.ui_personal_round_gray_bg_svip;
            R.drawable.icon_u5_arrow_down -> R.drawable.icon_u5_arrow_down_svip;
            R.drawable.icon_u5_arrow_up -> R.drawable.icon_u5_arrow_up_svip;
            R.drawable.ui_personal_icon_ota_sim_card -> R.drawable.ui_personal_icon_ota_sim_card_svip;
            R.drawable.icon_referral_entry -> R.drawable.icon_referral_entry_svip;

            // Adding an entry means naming both the plain id and its SVIP id; if two branches
            // listed the same plain id, only the upper one would ever be reached.
            R.drawable.iv_personal_center_balance -> R.drawable.iv_personal_center_balance_svip;
            R.drawable.iv_personal_center_point -> R.drawable.iv_personal_center_point_svip;
            R.drawable.ic_personal_center_order -> R.drawable.ic_personal_center_order_svip;
            R.drawable.ic_personal_center_coupon -> R.drawable.ic_personal_center_coupon_svip;
            R.drawable.ic_personal_center_traffic -> R.drawable.ic_personal_center_traffic_svip;
            R.drawable.ic_personal_center_arrow_right -> R.drawable.ic_personal_center_arrow_right_svip;

            else -> -1
        }
    }
}
