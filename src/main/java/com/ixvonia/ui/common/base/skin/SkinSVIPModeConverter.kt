/*
 * Translates Android resource ids used by the default skin into the ids of their SVIP-mode
 * counterparts for callers of ISkinModeConverter, covering colors, color state lists and
 * drawables. Both color entry points share one private lookup table. Drawable lookups first walk a
 * long local table, then fall back in order to converters from the personal and main modules,
 * which are created by reflection when this singleton is first initialized. Every table is scanned
 * top to bottom and returns at the first match. When neither the tables nor the fallbacks know an
 * id, the result is -1, and callers have to test for it before using the value as a resource id.
 */
package com.ixvonia.ui.common.base.skin

import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.ReflectUtils

/**
 * Being an object, one instance, holding one pair of reflectively built converters, serves every
 * caller for the life of the process.
 */
object SkinSVIPModeConverter:ISkinModeConverter {

    /**
     * Built from a class-name string through ReflectUtils, so this module has no compile-time
     * reference to the personal module's converter class. Kotlin runs this initializer once, on
     * first access to the object, so any exception raised by the reflective lookup or construction
     * surfaces at that first access rather than inside a later convertDrawable call.
     */
    private val  mPersonalSkinSVIPModeConverter = ReflectUtils.reflect("com.ixvonia.ui.personal.PersonalSkinSVIPModeConverter").newInstance()
    /**
     * Constructed the same way for the main module's converter. It is consulted only after the
     * personal converter has answered -1, so the personal module wins whenever both know the same
     * id.
     */
    private val  mUiMainSkinSVIPModeConverter = ReflectUtils.reflect("com.ixvonia.ui.main.UiMainSkinSVIPModeConverter").newInstance()
    /**
     * Colors and color state lists go through the same localConvertColors table, so one added
     * entry changes both. For example, convertColors(R.color.colorAccent) and
     * convertColorStateList(R.color.colorAccent) both return R.color.colorAccentSVIP. Colors have
     * no reflective fallback, so an unlisted id returns -1 at once.
     */
    override fun convertColors(colorId: Any): Int {
        return localConvertColors(colorId)
    }

    /**
     * Resolves a drawable in three stages: the local if-chain, then the personal converter, then
     * the main converter, returning -1 when all three miss. Because the id arrives as Any, each ==
     * calls equals() against a boxed Int. An Integer with the same value matches, while a Long or
     * any other type matches nothing and falls through to the reflective converters. Example:
     * R.drawable.comm_card fails the first four checks, matches the fifth and returns
     * R.drawable.comm_card_svip without touching reflection.
     */
    override fun convertDrawable(drawableId: Any): Int {
        // These first two checks swap the black and white back arrows in both directions, so
        // converting either arrow twice gives back the id you started with.
        if (drawableId == R.drawable.common_icon_left_black) {
            return R.drawable.common_icon_left_white
        }
        if (drawableId == R.drawable.common_icon_left_white) {
            return R.drawable.common_icon_left_black
        }
        // Not every target carries the _svip suffix. This entry, and later ones such as the global
        // search, detail page, shadow line and company background, resolve to resources named with
        // _dark instead.
        if (drawableId == R.drawable.comm_shadow_bg) {
            return R.drawable.comm_shadow_bg_dark
        }
        if (drawableId == R.drawable.comm_btn_select) {
            return R.drawable.comm_btn_select_dark
        }
        // From here through comm_card_orange_stroke each card background maps to a sibling with
        // the same base name plus _svip. No naming rule is applied automatically, so a new card
        // shape converts only once it has its own check.
        if (drawableId == R.drawable.comm_card) {
            return R.drawable.comm_card_svip
        }
        if (drawableId == R.drawable.comm_card_pale) {
            return R.drawable.comm_card_pale_svip
        }
        if (drawableId == R.drawable.comm_card_top) {
            return R.drawable.comm_card_top_svip
        }
        if (drawableId == R.drawable.comm_card_bottom) {
            return R.drawable.comm_card_bottom_svip
        }
        if (drawableId == R.drawable.main_card) {
            return R.drawable.main_card_svip
        }
        if (drawableId == R.drawable.comm_card_gray_stroke) {
            return R.drawable.comm_card_gray_stroke_svip
        }
        if (drawableId == R.drawable.comm_card_vip_package) {
            return R.drawable.comm_card_vip_package_svip
        }
        if (drawableId == R.drawable.comm_card_gray_home) {
            return R.drawable.comm_card_gray_home_svip
        }
        if (drawableId == R.drawable.comm_card_green_stroke) {
            return R.drawable.comm_card_green_stroke_svip
        }
        if (drawableId == R.drawable.comm_card_black_stroke) {
            return R.drawable.comm_card_black_stroke_svip
        }
        if (drawableId == R.drawable.comm_card_recommend) {
            return R.drawable.comm_card_recommend_svip
        }
        if (drawableId == R.drawable.comm_card_recommend_tag) {
            return R.drawable.comm_card_recommend_tag_svip
        }
        if (drawableId == R.drawable.comm_card_gray) {
            return R.drawable.comm_card_gray_svip
        }
        if (drawableId == R.drawable.comm_white_round_12) {
            return R.drawable.comm_white_round_12_svip
        }
        if (drawableId == R.drawable.main_card_scene) {
            return R.drawable.main_card_scene_svip
        }
        if (drawableId == R.drawable.comm_card_orange_stroke) {
            return R.drawable.comm_card_orange_stroke_svip
        }
        // Search, detail-page, logo, empty-state, network-error and feedback drawables in this run
        // all map to _dark resources, not _svip ones.
        if (drawableId == R.drawable.common_global_search) {
            return R.drawable.common_global_search_dark
        }
        if (drawableId == R.drawable.comm_detail_page) {
            return R.drawable.comm_detail_page_dark
        }
        if (drawableId == R.drawable.comm_shadow_line) {
            return R.drawable.comm_shadow_line_dark
        }
        if (drawableId == R.drawable.common_home_title_round_bg) {
            return R.drawable.common_home_title_round_bg_dark
        }
        if (drawableId == R.drawable.common_bg_company) {
            return R.drawable.common_bg_company_dark
        }
        if (drawableId == R.drawable.common_icon_little_logo) {
            return R.drawable.common_icon_little_logo_dark
        }
        if (drawableId == R.drawable.common_icon_connect_logo) {
            return R.drawable.common_icon_connect_logo_dark
        }
        if (drawableId == R.drawable.common_bg_no_package) {
            return R.drawable.common_bg_no_package_dark
        }
        if (drawableId == R.drawable.common_net_error) {
            return R.drawable.common_net_error_dark
        }
        if (drawableId == R.drawable.common_icon_feedback_add_pic) {
            return R.drawable.common_icon_feedback_add_pic_dark
        }
        if (drawableId == R.drawable.common_waves_bg) {
            return R.drawable.common_waves_bg_dark
        }
        if (drawableId == R.drawable.common_vercode_view_selector) {
            return R.drawable.common_vercode_view_selector_dark
        }
        // Bottom tab icons come in selected and unselected pairs, and each state has its own
        // check. A state that is left out here is not converted by this table and goes on to the
        // reflective fallbacks instead.
        if (drawableId == R.drawable.icon_home_select) {
            return R.drawable.icon_home_select_svip
        }
        if (drawableId == R.drawable.icon_home_unselect) {
            return R.drawable.icon_home_unselect_svip
        }
        if (drawableId == R.drawable.icon_mine_unselect) {
            return R.drawable.icon_mine_unselect_svip
        }
        if (drawableId == R.drawable.icon_mine_select) {
            return R.drawable.icon_mine_select_svip
        }
        if (drawableId == R.drawable.icon_flow_mall_unselect) {
            return R.drawable.icon_flow_mall_unselect_svip
        }
        if (drawableId == R.drawable.icon_flow_mall_select) {
            return R.drawable.icon_flow_mall_select_svip
        }
        if (drawableId == R.drawable.icon_store_unselect) {
            return R.drawable.icon_store_unselect_svip
        }
        if (drawableId == R.drawable.icon_store_select) {
            return R.drawable.icon_store_select_svip
        }
        if (drawableId == R.drawable.icon_device_unselect) {
            return R.drawable.icon_device_unselect_svip
        }
        if (drawableId == R.drawable.icon_device_select) {
            return R.drawable.icon_device_select_svip
        }
        // The toolbar search, customer-service and message icons map to _svip siblings of the same
        // name.
        if (drawableId == R.drawable.comm_icon_search) {
            return R.drawable.comm_icon_search_svip
        }
        if (drawableId == R.drawable.comm_icon_customer_service) {
            return R.drawable.comm_icon_customer_service_svip
        }
        if (drawableId == R.drawable.comm_icon_message) {
            return R.drawable.comm_icon_message_svip
        }
        // The plain and white triangles each have a separate top variant, and all four need their
        // own entry, because a lookup matches only the exact id passed in.
        if (drawableId == R.drawable.common_icon_triangle) {
            return R.drawable.common_icon_triangle_svip
        }
        if (drawableId == R.drawable.common_icon_triangle_top) {
            return R.drawable.common_icon_triangle_top_svip
        }
        if (drawableId == R.drawable.common_icon_white_triangle) {
            return R.drawable.common_icon_white_triangle_svip
        }
        if (drawableId == R.drawable.common_icon_white_triangle_top) {
            return R.drawable.common_icon_white_triangle_top_svip
        }
        // Goods-net tags are listed in both selected and unselected form, each with its own _svip
        // target.
        if (drawableId == R.drawable.comm_bg_tag_gray) {
            return R.drawable.comm_bg_tag_gray_svip
        }
        if (drawableId == R.drawable.comm_tag_goods_net_selected) {
            return R.drawable.comm_tag_goods_net_selected_svip
        }
        if (drawableId == R.drawable.comm_tag_goods_net_unselected) {
            return R.drawable.comm_tag_goods_net_unselected_svip
        }
        // The submit-button family maps to _svip siblings, with the exception of comm_btn_submit_4
        // just below, which resolves to a _dark resource.
        if (drawableId == R.drawable.comm_btn_submit) {
            return R.drawable.comm_btn_submit_svip
        }
        if (drawableId == R.drawable.comm_btn_submit_2) {
            return R.drawable.comm_btn_submit_2_svip
        }
        if (drawableId == R.drawable.comm_btn_submit_2_green) {
            return R.drawable.comm_btn_submit_2_green_svip
        }
        if (drawableId == R.drawable.comm_btn_submit_4) {
            return R.drawable.comm_btn_submit_4_dark
        }
        if (drawableId == R.drawable.comm_btn_submit_5) {
            return R.drawable.comm_btn_submit_5_svip
        }
        if (drawableId == R.drawable.common_icon_plus) {
            return R.drawable.common_icon_plus_svip
        }
        if (drawableId == R.drawable.common_icon_minus) {
            return R.drawable.common_icon_minus_svip
        }
        // Plain, selector and disabled forms of the plus and minus icons are all listed, since a
        // view holding any one of these ids converts only if that exact id appears here.
        if (drawableId == R.drawable.selector_pay_plus) {
            return R.drawable.selector_pay_plus_svip
        }
        if (drawableId == R.drawable.selector_pay_minus) {
            return R.drawable.selector_pay_minus_svip
        }
        if (drawableId == R.drawable.common_icon_minus_disable) {
            return R.drawable.common_icon_minus_disable_svip
        }
        if (drawableId == R.drawable.common_icon_plus_disable) {
            return R.drawable.common_icon_plus_disable_svip
        }
        // Remaining package, region, cut, add, more, payment-state and help icons each map to a
        // same-named _svip resource.
        if (drawableId == R.drawable.comm_icon_vip_pkg_select) {
            return R.drawable.comm_icon_vip_pkg_select_svip
        }
        if (drawableId == R.drawable.comm_index_hot_region) {
            return R.drawable.comm_index_hot_region_svip
        }
        if (drawableId == R.drawable.icon_second_cut_with_background) {
            return R.drawable.icon_second_cut_with_background_svip
        }
        if (drawableId == R.drawable.icon_add_black) {
            return R.drawable.icon_add_black_svip
        }
        if (drawableId == R.drawable.icon_more_black) {
            return R.drawable.icon_more_black_svip
        }
        if (drawableId == R.drawable.common_pay_confirmed) {
            return R.drawable.common_pay_confirmed_svip
        }
        if (drawableId == R.drawable.common_pay_success) {
            return R.drawable.common_pay_success_svip
        }
        if (drawableId == R.drawable.icon_doubt_base) {
            return R.drawable.icon_doubt_base_svip
        }
        // The three numbered lxcx icons are separate checks, each keeping its number in the target
        // name.
        if (drawableId == R.drawable.common_icon_lxcx_1) {
            return R.drawable.common_icon_lxcx_1_svip
        }
        if (drawableId == R.drawable.common_icon_lxcx_2) {
            return R.drawable.common_icon_lxcx_2_svip
        }
        if (drawableId == R.drawable.common_icon_lxcx_3) {
            return R.drawable.common_icon_lxcx_3_svip
        }
        if (drawableId == R.drawable.comm_select_item_device) {
            return R.drawable.comm_select_item_device_svip
        }
        if (drawableId == R.drawable.comm_dialog_bottom_circle) {
            return R.drawable.comm_dialog_bottom_circle_svip
        }
        if (drawableId == R.drawable.common_radio_btn_selector) {
            return R.drawable.common_radio_btn_selector_svip
        }
        // This entry and the next form a many-to-one pair: to_right and common_icon_arrow_right
        // both become to_right_svip, so a converted id cannot be traced back to a single source.
        if (drawableId == R.drawable.to_right) {
            return R.drawable.to_right_svip
        }
        if (drawableId == R.drawable.common_icon_arrow_right) {
            return R.drawable.to_right_svip
        }
        // Both tip backgrounds, the guide one and the plain one, have their own _svip targets.
        if (drawableId == R.drawable.comm_bg_tips_guide) {
            return R.drawable.comm_bg_tips_guide_svip
        }
        if (drawableId == R.drawable.comm_bg_tips) {
            return R.drawable.comm_bg_tips_svip
        }
        if (drawableId == R.drawable.icon_device_manage_purple) {
            return R.drawable.icon_device_manage_purple_svip
        }
        if (drawableId == R.drawable.icon_sim_purple) {
            return R.drawable.icon_sim_purple_svip
        }
        if (drawableId == R.drawable.vpn_expiry_day_bg) {
            return R.drawable.vpn_expiry_day_bg_svip
        }
        // The flag icon gains _svip even though its name already contains svip, giving
        // common_icon_svip_flag_svip as the target.
        if (drawableId == R.drawable.common_icon_svip_flag) {
            return R.drawable.common_icon_svip_flag_svip
        }
        if (drawableId == R.drawable.icon_scan) {
            return R.drawable.icon_scan_svip
        }
        if (drawableId == R.drawable.icon_by_model) {
            return R.drawable.icon_by_model_svip
        }
        if (drawableId == R.drawable.icon_scan_select_device) {
            return R.drawable.icon_scan_select_device_svip
        }
        if (drawableId == R.drawable.icon_by_model_select_device) {
            return R.drawable.icon_by_model_select_device_svip
        }
        // Scan and by-model icons, including their select-device variants above, and the fly,
        // dialog-top and lxcx goods background below all map to same-named _svip resources.
        if (drawableId == R.drawable.common_icon_fly) {
            return R.drawable.common_icon_fly_svip
        }
        if (drawableId == R.drawable.comm_bottom_dialog_top) {
            return R.drawable.comm_bottom_dialog_top_svip
        }
        if (drawableId == R.drawable.common_bg_goods_lxcx) {
            return R.drawable.common_bg_goods_lxcx_svip
        }
        if (drawableId == R.drawable.icon_second_cut) {
            return R.drawable.icon_second_cut_svip
        }
        if (drawableId == R.drawable.icon_mall_no_data) {
            return R.drawable.icon_mall_no_data_svip
        }
        if (drawableId == R.drawable.common_bg_no_package) {
            return R.drawable.common_bg_no_package_svip
        }
        if (drawableId == R.drawable.divider_setting_list) {
            return R.drawable.divider_setting_list_svip
        }
        // Goods icons for the common, day, month, year and bestride-region cases each have their
        // own _svip target.
        if (drawableId == R.drawable.main_icon_goods_common) {
            return R.drawable.main_icon_goods_common_svip
        }
        if (drawableId == R.drawable.main_icon_goods_day) {
            return R.drawable.main_icon_goods_day_svip
        }
        if (drawableId == R.drawable.main_icon_goods_month) {
            return R.drawable.main_icon_goods_month_svip
        }
        if (drawableId == R.drawable.main_icon_goods_year) {
            return R.drawable.main_icon_goods_year_svip
        }
        if (drawableId == R.drawable.main_icon_goods_bestride_region) {
            return R.drawable.main_icon_goods_bestride_region_svip
        }
        // Goods selection shapes come in lx and plain forms, each with selected and unselected
        // states, which gives four separate checks.
        if (drawableId == R.drawable.shape_goods_lx_selected) {
            return R.drawable.shape_goods_lx_selected_svip
        }
        if (drawableId == R.drawable.shape_goods_lx_unselected) {
            return R.drawable.shape_goods_lx_unselected_svip
        }
        if (drawableId == R.drawable.shape_goods_unselected) {
            return R.drawable.shape_goods_unselected_svip
        }
        if (drawableId == R.drawable.shape_goods_selected) {
            return R.drawable.shape_goods_selected_svip
        }
        if (drawableId == R.drawable.comm_round_corner_bg) {
            return R.drawable.comm_round_corner_bg_svip
        }
        // Both device-list background names are listed, each mapping to its own _svip resource.
        if (drawableId == R.drawable.bg_device_list) {
            return R.drawable.bg_device_list_svip
        }
        if (drawableId == R.drawable.device_list_bg) {
            return R.drawable.device_list_bg_svip
        }
        // Targets don't always follow the source name. Here common_icon_add_device_2 maps to
        // common_icon_add_device_svip_2, with the suffix before the number, so copy target names
        // exactly when editing.
        if (drawableId == R.drawable.common_icon_add_device_2) {
            return R.drawable.common_icon_add_device_svip_2
        }
        if (drawableId == R.drawable.common_bg_device_page) {
            return R.drawable.common_bg_device_page_svip
        }
        if (drawableId == R.drawable.ui_personal_icon_switch) {
            return R.drawable.ui_personal_icon_switch_svip
        }
        if (drawableId == R.drawable.common_icon_scene_tip) {
            return R.drawable.common_icon_scene_tip_svip
        }
        // The device background takes a vip_bg name rather than a _svip suffix.
        if (drawableId == R.drawable.main_shape_device_bg) {
            return R.drawable.main_shape_device_vip_bg
        }
        // The main screen's menu, scan, top, message and add icons map to same-named _svip
        // resources.
        if (drawableId == R.drawable.ui_main_menu) {
            return R.drawable.ui_main_menu_svip
        }
        if (drawableId == R.drawable.ui_main_scan) {
            return R.drawable.ui_main_scan_svip
        }
        if (drawableId == R.drawable.ui_main_top) {
            return R.drawable.ui_main_top_svip
        }
        if (drawableId == R.drawable.ui_main_message) {
            return R.drawable.ui_main_message_svip
        }
        if (drawableId == R.drawable.ui_main_add) {
            return R.drawable.ui_main_add_svip
        }
        // Maps to common_icon_add_device_svip, the same target later used for
        // common_black_icon_add_device, so two different add-device icons look identical in this
        // mode.
        if (drawableId == R.drawable.common_icon_add_device3) {
            return R.drawable.common_icon_add_device_svip
        }
        if (drawableId == R.drawable.ui_pay_checkbox) {
            return R.drawable.ui_pay_checkbox_svip
        }
        if (drawableId == R.drawable.comm_dynamic_checkbox) {
            return R.drawable.comm_dynamic_checkbox_svip
        }
        // The mall device card maps to a _dark resource.
        if (drawableId == R.drawable.comm_mall_device_card) {
            return R.drawable.comm_mall_device_card_dark
        }
        if (drawableId == R.drawable.icon_device_emergency_net) {
            return R.drawable.icon_device_emergency_net_svip
        }
        if (drawableId == R.drawable.icon_device_position_location) {
            return R.drawable.icon_device_position_location_svip
        }
        // Normal and black family-group icons both collapse onto ic_main_family_group_svip.
        if (drawableId == R.drawable.ic_main_family_group_normal) {
            return R.drawable.ic_main_family_group_svip
        }
        if (drawableId == R.drawable.ic_main_family_group_black) {
            return R.drawable.ic_main_family_group_svip
        }
        // Signal-strength icons are listed level by level for 5G, 4G plus, 4G, generic SIM and
        // Wi-Fi. Every level is its own check, so a level without one here continues to the
        // reflective converters.
        if (drawableId == R.drawable.icon_5g_sim_signal_strength_4) {
            return R.drawable.icon_5g_sim_signal_strength_4_svip
        }
        if (drawableId == R.drawable.icon_5g_sim_signal_strength_3) {
            return R.drawable.icon_5g_sim_signal_strength_3_svip
        }
        if (drawableId == R.drawable.icon_5g_sim_signal_strength_2) {
            return R.drawable.icon_5g_sim_signal_strength_2_svip
        }
        if (drawableId == R.drawable.icon_5g_sim_signal_strength_1) {
            return R.drawable.icon_5g_sim_signal_strength_1_svip
        }
        if (drawableId == R.drawable.icon_4g_plus_sim_signal_strength_4) {
            return R.drawable.icon_4g_plus_sim_signal_strength_4_svip
        }
        if (drawableId == R.drawable.icon_4g_plus_sim_signal_strength_3) {
            return R.drawable.icon_4g_plus_sim_signal_strength_3_svip
        }
        if (drawableId == R.drawable.icon_4g_plus_sim_signal_strength_2) {
            return R.drawable.icon_4g_plus_sim_signal_strength_2_svip
        }
        if (drawableId == R.drawable.icon_4g_plus_sim_signal_strength_1) {
            return R.drawable.icon_4g_plus_sim_signal_strength_1_svip
        }
        if (drawableId == R.drawable.icon_4g_sim_signal_strength_4) {
            return R.drawable.icon_4g_sim_signal_strength_4_svip
        }
        if (drawableId == R.drawable.icon_4g_sim_signal_strength_3) {
            return R.drawable.icon_4g_sim_signal_strength_3_svip
        }
        if (drawableId == R.drawable.icon_4g_sim_signal_strength_2) {
            return R.drawable.icon_4g_sim_signal_strength_2_svip
        }
        if (drawableId == R.drawable.icon_sim_signal_strength_4) {
            return R.drawable.icon_sim_signal_strength_4_svip
        }
        if (drawableId == R.drawable.icon_sim_signal_strength_3) {
            return R.drawable.icon_sim_signal_strength_3_svip
        }
        if (drawableId == R.drawable.icon_sim_signal_strength_2) {
            return R.drawable.icon_sim_signal_strength_2_svip
        }
        if (drawableId == R.drawable.icon_sim_signal_strength_1) {
            return R.drawable.icon_sim_signal_strength_1_svip
        }
        if (drawableId == R.drawable.icon_wifi_signal_strength_4) {
            return R.drawable.icon_wifi_signal_strength_4_svip
        }
        if (drawableId == R.drawable.icon_wifi_signal_strength_3) {
            return R.drawable.icon_wifi_signal_strength_3_svip
        }
        if (drawableId == R.drawable.icon_wifi_signal_strength_2) {
            return R.drawable.icon_wifi_signal_strength_2_svip
        }
        if (drawableId == R.drawable.icon_wifi_signal_strength_1) {
            return R.drawable.icon_wifi_signal_strength_1_svip
        }
        // The zero-level signal icon loses its common_ prefix in the target
        // (icon_sign_level_0_svip), while the zero-level power icon below keeps it.
        if (drawableId == R.drawable.common_icon_sign_level_0) {
            return R.drawable.icon_sign_level_0_svip
        }
        // Power levels 5 down to 1 map to numbered _svip icons. Level 0 is the common_-prefixed
        // icon handled right after them.
        if (drawableId == R.drawable.icon_power_level_5) {
            return R.drawable.icon_power_level_5_svip
        }
        if (drawableId == R.drawable.icon_power_level_4) {
            return R.drawable.icon_power_level_4_svip
        }
        if (drawableId == R.drawable.icon_power_level_3) {
            return R.drawable.icon_power_level_3_svip
        }
        if (drawableId == R.drawable.icon_power_level_2) {
            return R.drawable.icon_power_level_2_svip
        }
        if (drawableId == R.drawable.icon_power_level_1) {
            return R.drawable.icon_power_level_1_svip
        }
        if (drawableId == R.drawable.common_icon_power_level_0) {
            return R.drawable.common_icon_power_level_0_svip
        }
        // Base-device, hotspot, connected-devices, network-switch and personal-module feature
        // icons map to same-named _svip resources.
        if (drawableId == R.drawable.icon_base_device_manage_purple) {
            return R.drawable.icon_base_device_manage_purple_svip
        }
        if (drawableId == R.drawable.icon_base_device_position_location) {
            return R.drawable.icon_base_device_position_location_svip
        }
        if (drawableId == R.drawable.icon_wifi_hotspot) {
            return R.drawable.icon_wifi_hotspot_svip
        }
        if (drawableId == R.drawable.icon_wifi_connected_devices) {
            return R.drawable.icon_wifi_connected_devices_svip
        }
        if (drawableId == R.drawable.icon_switch_network) {
            return R.drawable.icon_switch_network_svip
        }
        if (drawableId == R.drawable.icon_ai_hyper_link) {
            return R.drawable.icon_ai_hyper_link_svip
        }
        if (drawableId == R.drawable.ui_personal_icon_satellite) {
            return R.drawable.ui_personal_icon_satellite_svip
        }
        if (drawableId == R.drawable.ui_personal_icon_ai_meeting_summary) {
            return R.drawable.ui_personal_icon_ai_meeting_summary_svip
        }
        if (drawableId == R.drawable.icon_base_device_emergency_net) {
            return R.drawable.icon_base_device_emergency_net_svip
        }
        // Here the target changes colour in its name instead of gaining a suffix: comm_btn_black
        // becomes comm_btn_yellow, and comm_btn_submit_2_gray below becomes
        // comm_btn_submit_2_yellow.
        if (drawableId == R.drawable.comm_btn_black) {
            return R.drawable.comm_btn_yellow
        }
        if (drawableId == R.drawable.icon_device_sim) {
            return R.drawable.icon_device_sim_svip
        }
        if (drawableId == R.drawable.icon_device_wifi) {
            return R.drawable.icon_device_wifi_svip
        }
        if (drawableId == R.drawable.icon_device_cloud_sim) {
            return R.drawable.icon_device_cloud_sim_svip
        }
        if (drawableId == R.drawable.comm_btn_submit_2_gray) {
            return R.drawable.comm_btn_submit_2_yellow
        }
        // Service-type icons (local, roaming, fly net, satellite, payment net, local enhance) each
        // have a same-named _svip target.
        if (drawableId == R.drawable.icon_local_service) {
            return R.drawable.icon_local_service_svip
        }
        if (drawableId == R.drawable.icon_roaming_service) {
            return R.drawable.icon_roaming_service_svip
        }
        if (drawableId == R.drawable.icon_fly_net) {
            return R.drawable.icon_fly_net_svip
        }
        if (drawableId == R.drawable.icon_satellite_service) {
            return R.drawable.icon_satellite_service_svip
        }
        if (drawableId == R.drawable.icon_payment_net) {
            return R.drawable.icon_payment_net_svip
        }
        if (drawableId == R.drawable.icon_local_enhance) {
            return R.drawable.icon_local_enhance_svip
        }
        if (drawableId == R.drawable.icon_category_default) {
            return R.drawable.icon_category_default_svip
        }
        if (drawableId == R.drawable.comm_round_gray_bg) {
            return R.drawable.comm_round_gray_bg_svip
        }
        if (drawableId == R.drawable.comm_icon_edit) {
            return R.drawable.comm_icon_edit_svip
        }
        // The comm_dynamic_* buttons collapse onto a few shared targets. Both outlined to-gold
        // variants land on comm_svip_dark_gold_outlined_btn, the two black-to-gold filled variants
        // on comm_svip_dark_gold_filled_btn, and the green-to-gold filled one reuses
        // comm_btn_submit_svip.
        if(drawableId == R.drawable.comm_dynamic_dark_green_to_gold_filled_btn) {
            return R.drawable.comm_btn_submit_svip
        }
        if(drawableId == R.drawable.comm_dynamic_dark_green_to_gold_outlined_btn) {
            return R.drawable.comm_svip_dark_gold_outlined_btn
        }
        if(drawableId == R.drawable.comm_dynamic_dark_black_to_gold_outlined_btn) {
            return R.drawable.comm_svip_dark_gold_outlined_btn
        }
        if(drawableId == R.drawable.comm_dynamic_dark_black_to_gold_filled_btn) {
            return R.drawable.comm_svip_dark_gold_filled_btn
        }
        if(drawableId == R.drawable.comm_dynamic_dark_black_outline_to_gold_filled_btn) {
            return R.drawable.comm_svip_dark_gold_filled_btn
        }
        if(drawableId == R.drawable.comm_dynamic_black_60_to_white_outlined_btn) {
            return R.drawable.comm_svip_white_outlined_btn
        }
        if(drawableId == R.drawable.comm_pay_device_chip_bg) {
            return R.drawable.comm_pay_device_chip_bg_svip
        }
        // Unlike the back-arrow pair at the top, this black-to-white mapping is one-way:
        // icon_clear_white is not listed as a source.
        if(drawableId == R.drawable.icon_clear_black) {
            return R.drawable.icon_clear_white
        }
        if(drawableId == R.drawable.comm_dynamic_black_60_to_white_60_outlined_btn) {
            return R.drawable.comm_svip_white_60_outlined_btn
        }
        // The grey dynamic edit background maps to a white_10 edit background rather than a _svip
        // sibling.
        if(drawableId == R.drawable.comm_dynamic_grey_round_edit_bg) {
            return R.drawable.comm_white_10_round_edit_bg
        }
        if(drawableId == R.drawable.common_black_icon_add_device) {
            return R.drawable.common_icon_add_device_svip
        }
        // Last local entry. Any drawable id not matched by this point is handed to the module
        // converters below.
        if(drawableId == R.drawable.comm_bg_tag_orange) {
            return R.drawable.comm_bg_tag_orange_svip
        }
        // Not mapped here: ask the personal and main modules' converters, -1 meaning "no mapping"
        val personalRes: Int? = mPersonalSkinSVIPModeConverter.method("convertDrawable",drawableId).get<Int>()
        // Any value other than -1 ends the lookup here. A null result also passes this test, and
        // the !! then unwraps it, which throws NullPointerException.
        if(personalRes != -1) {
            return personalRes!!
        }
        // Reached only when the personal converter answered -1. The main converter's answer is
        // tested the same way, with the same !! unwrapping.
        val uiMainRes: Int? = mUiMainSkinSVIPModeConverter.method("convertDrawable",drawableId).get<Int>()
        if(uiMainRes != -1) {
            return uiMainRes!!
        }


        // Reached when the local table and both module converters all missed. For example, an id
        // listed nowhere passes every check above, gets -1 from the personal converter and -1 from
        // the main one, and the caller receives -1.
        return -1
    }

    /**
     * Shares the color table, so a color-state-list id converts only if it appears among the color
     * checks. Otherwise the caller gets -1.
     */
    override fun convertColorStateList(colorStateListId: Any): Int {
        return localConvertColors(colorStateListId)
    }
    /**
     * The single table behind both color entry points. Like the drawable chain, it is scanned top
     * to bottom and returns on the first equals() match. There is no fallback, so any unlisted or
     * non-Int id yields -1. Example: R.color.color_text_black_3 misses every earlier check and
     * returns R.color.color_text_default_svip.
     */
    private fun localConvertColors(colorId:Any):Int {
        // Many sources converge on colorAccentSVIP: colorAccentDark, colorAccent and the dynamic
        // to-gold colors that follow. Changing that one SVIP color therefore recolors every view
        // using any of them.
        if(colorId == R.color.colorAccentDark) {
            return R.color.colorAccentSVIP
        }
        if(colorId == R.color.color_dynamic_dark_black_to_gold) {
            return  R.color.colorAccentSVIP
        }
        if(colorId == R.color.color_dynamic_dark_green_to_gold) {
            return  R.color.colorAccentSVIP
        }
        if(colorId == R.color.color_dynamic_black_to_gold) {
            return  R.color.colorAccentSVIP
        }
        // Dynamic to-white colors map to color_svip_white. The _60 variant of black_60_to_white
        // keeps _60 in its target, color_svip_white_60.
        if(colorId == R.color.color_dynamic_black_to_white) {
            return  R.color.color_svip_white
        }
        if(colorId == R.color.color_dynamic_black_60_to_gold) {
            return  R.color.colorAccentSVIP
        }
        if(colorId == R.color.color_dynamic_black_60_to_white) {
            return  R.color.color_svip_white
        }
        if(colorId == R.color.color_dynamic_black_60_to_white_60) {
            return  R.color.color_svip_white_60
        }
        // The inverse dynamic color, white to black, maps to color_svip_black.
        if(colorId == R.color.color_dynamic_white_to_black) {
            return  R.color.color_svip_black
        }

        // Price colors share one target: color_text_price_dynamic_dark, color_text_price_dynamic
        // and color_text_vip_price_dynamic all return color_text_price_dynamic_svip.
        if(colorId == R.color.color_text_price_dynamic_dark) {
            return R.color.color_text_price_dynamic_svip
        }
        // Base palette colors: dark yellow, accent, primary and important red map to their SVIP
        // variants.
        if(colorId == R.color.colorDarkYellow) {
            return R.color.colorDarkYellow_svip
        }
        if(colorId == R.color.colorAccent) {
            return R.color.colorAccentSVIP
        }
        if(colorId == R.color.colorPrimary) {
            return R.color.colorPrimarySVIP
        }
        if(colorId == R.color.colorImportantRed) {
            return R.color.colorImportantRedSVIP
        }
        // The default and default-white backgrounds both resolve to color_bg_default_svip.
        if(colorId == R.color.color_bg_default) {
            return R.color.color_bg_default_svip
        }
        if(colorId == R.color.color_bg_default_white) {
            return R.color.color_bg_default_svip
        }
        if(colorId == R.color.color_bg_card) {
            return R.color.color_bg_card_svip
        }
        if(colorId == R.color.color_bg_card_bottom) {
            return R.color.color_bg_card_bottom_svip
        }
        if(colorId == R.color.color_bg_tag) {
            return R.color.color_bg_tag_svip
        }
        if(colorId == R.color.color_bg_tips) {
            return R.color.color_bg_tips_svip
        }
        if(colorId == R.color.color_bg_tips_guide) {
            return R.color.color_bg_tips_guide_svip
        }
        // The two main backgrounds are handled differently: color_bg_main_2 maps to a _dark color,
        // while color_bg_main_1 maps to color_bg_main_default_svip, whose name doesn't follow its
        // source.
        if(colorId == R.color.color_bg_main_2) {
            return R.color.color_bg_main_2_dark
        }
        if(colorId == R.color.color_bg_main_1) {
            return R.color.color_bg_main_default_svip
        }
        if(colorId == R.color.color_bg_mall_navigation_card) {
            return R.color.color_bg_mall_navigation_card_svip
        }
        if(colorId == R.color.color_bg_mall_navigation_card_select) {
            return R.color.color_bg_mall_navigation_card_select_svip
        }
        if(colorId == R.color.color_bg_headLine) {
            return R.color.color_bg_headLine_svip
        }
        if(colorId == R.color.color_bg_dialog) {
            return R.color.color_bg_dialog_svip
        }
        if(colorId == R.color.color_bg_progress_bar) {
            return R.color.color_bg_progress_bar_svip
        }
        // Tab text, line and separator colors map to same-named _svip colors.
        if(colorId == R.color.color_tab_text) {
            return R.color.color_tab_text_svip
        }
        if(colorId == R.color.color_line) {
            return R.color.color_line_svip
        }
        if(colorId == R.color.color_line_separate_view) {
            return R.color.color_line_separate_view_svip
        }
        // Title, subtitle and the dynamic title colors here are also the targets reused below for
        // the numbered black texts and the dialog texts.
        if(colorId == R.color.color_text_title_normal) {
            return R.color.color_text_title_normal_svip
        }
        if(colorId == R.color.color_text_subtitle_normal) {
            return R.color.color_text_subtitle_normal_svip
        }
        if(colorId == R.color.color_text_title_dynamic) {
            return R.color.color_text_title_dynamic_svip
        }
        if(colorId == R.color.color_text_title_dynamic_unselect) {
            return R.color.color_text_title_dynamic_unselect_svip
        }
        if(colorId == R.color.color_text_price_dynamic) {
            return R.color.color_text_price_dynamic_svip
        }
        if(colorId == R.color.color_text_vip_price_dynamic) {
            return R.color.color_text_price_dynamic_svip
        }
        if(colorId == R.color.color_text_colorful_content) {
            return R.color.color_text_colorful_content_svip
        }
        if(colorId == R.color.color_text_content_normal) {
            return R.color.color_text_content_normal_svip
        }
        if(colorId == R.color.color_text_tag_normal) {
            return R.color.color_text_tag_normal_svip
        }
        // The numbered black text colors split across three targets: levels 1 to 4 become
        // color_text_default_svip, level 5 the title color, and levels 6 and 7 the subtitle color.
        // For example, color_text_black_6 returns R.color.color_text_subtitle_normal_svip.
        if(colorId == R.color.color_text_black_1) {
            return R.color.color_text_default_svip
        }
        if(colorId == R.color.color_text_black_2) {
            return R.color.color_text_default_svip
        }
        if(colorId == R.color.color_text_black_3) {
            return R.color.color_text_default_svip
        }
        if(colorId == R.color.color_text_black_4) {
            return R.color.color_text_default_svip
        }
        if(colorId == R.color.color_text_black_5) {
            return R.color.color_text_title_normal_svip
        }
        if(colorId == R.color.color_text_black_6) {
            return R.color.color_text_subtitle_normal_svip
        }
        if(colorId == R.color.color_text_black_7) {
            return R.color.color_text_subtitle_normal_svip
        }
        // Image tint, device-item and colorful-title colors each map to same-named _svip colors.
        if(colorId == R.color.color_img_tint_black) {
            return R.color.color_img_tint_black_svip
        }
        if(colorId == R.color.ui_common_color_device_item_color) {
            return R.color.ui_common_color_device_item_color_svip
        }
        if(colorId == R.color.color_text_colorful_title_dynamic) {
            return R.color.color_text_colorful_title_dynamic_svip
        }
        // The two-way named colors, such as accent_to_white and black_to_red, map to their own
        // _svip versions rather than to a shared accent.
        if(colorId == R.color.color_accent_to_white) {
            return R.color.color_accent_to_white_svip
        }
        if(colorId == R.color.color_black_to_accent) {
            return R.color.color_black_to_accent_svip
        }
        if(colorId == R.color.color_black_to_red) {
            return R.color.color_black_to_red_svip
        }
        if(colorId == R.color.color_black_to_gray) {
            return R.color.color_black_to_gray_svip
        }
        if(colorId == R.color.color_bg_dialog_bottom_view) {
            return R.color.color_bg_dialog_bottom_view_svip
        }
        // Dialog text colors reuse the general text targets: title and cancel map to the title
        // color, while sub title and content map to the subtitle color.
        if(colorId == R.color.color_text_dialog_title) {
            return R.color.color_text_title_normal_svip
        }
        if(colorId == R.color.color_text_dialog_sub_title) {
            return R.color.color_text_subtitle_normal_svip
        }
        if(colorId == R.color.color_text_dialog_content) {
            return R.color.color_text_subtitle_normal_svip
        }
        if(colorId == R.color.color_text_dialog_cancel) {
            return R.color.color_text_title_normal_svip
        }
        // Colorful dynamic content, the lxcx price, search text and flow background each map to
        // same-named _svip colors.
        if(colorId == R.color.color_text_colorful_content_dynamic) {
            return R.color.color_text_colorful_content_dynamic_svip
        }
        if(colorId == R.color.color_lxcx_yellow_price) {
            return R.color.color_lxcx_yellow_price_svip
        }
        if(colorId == R.color.color_text_search) {
            return R.color.color_text_search_svip
        }
        if(colorId == R.color.color_bg_flow_bg) {
            return R.color.color_bg_flow_bg_svip
        }
        // Main-screen colors for network error, important red, device online and message texts map
        // to same-named _svip colors.
        if(colorId == R.color.color_main_item_network_error) {
            return R.color.color_main_item_network_error_svip
        }
        if(colorId == R.color.color_important_red_dynamic) {
            return R.color.color_important_red_dynamic_svip
        }
        if(colorId == R.color.color_main_device_online_text) {
            return R.color.color_main_device_online_text_svip
        }
        if(colorId == R.color.color_main_message_text) {
            return R.color.color_main_message_text_svip
        }
        if(colorId == R.color.color_main_message_context_text) {
            return R.color.color_main_message_context_text_svip
        }
        // Tips, black, hint, second-content and second-title text colors map to same-named _svip
        // colors, keeping the titile spelling of the source name.
        if(colorId == R.color.color_text_tips) {
            return R.color.color_text_tips_svip
        }
        if(colorId == R.color.color_text_black_normal) {
            return R.color.color_text_black_normal_svip
        }
        if(colorId == R.color.color_text_hint_normal) {
            return R.color.color_text_hint_normal_svip
        }
        if(colorId == R.color.color_text_content2_normal) {
            return R.color.color_text_content2_normal_svip
        }
        if(colorId == R.color.color_text_titile2_normal) {
            return R.color.color_text_titile2_normal_svip
        }
        // The dot color maps to a resource named with _black instead of an SVIP name.
        if(colorId == R.color.color_dot) {
            return R.color.color_dot_black
        }
        if(colorId == R.color.color_text_item_bg) {
            return R.color.color_text_item_bg_svip
        }
        if(colorId == R.color.color_text_black_to_white) {
            return R.color.color_text_black_to_white_svip
        }
        // -1 marks an unmapped color. Both convertColors and convertColorStateList pass it
        // straight back to their callers.
        return -1
    }
}
