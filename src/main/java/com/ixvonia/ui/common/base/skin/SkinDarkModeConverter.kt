package com.ixvonia.ui.common.base.skin

import com.ixvonia.ui.common.R

/**
 * Maps a resource id to the id used in dark mode, its X_dark variant (the same _dark variants the
 * SVIP table borrows).
 * Every method returns -1 when there is no replacement, so -1 means "keep the original". Ids
 * arrive as Any and are compared with ==, so only a boxed Int equal to the R value matches.
 */
object SkinDarkModeConverter : ISkinModeConverter {

    override fun convertColors(colorId: Any): Int {
        return localConvertColors(colorId)
    }

    override fun convertDrawable(drawableId: Any): Int {
        if (drawableId == R.drawable.comm_shadow_bg) {
            return R.drawable.comm_shadow_bg_dark
        }
        if (drawableId == R.drawable.comm_btn_select) {
            return R.drawable.comm_btn_select_dark
        }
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
        if (drawableId == R.drawable.comm_btn_submit_4) {
            return R.drawable.comm_btn_submit_4_dark
        }
        if (drawableId == R.drawable.comm_mall_device_card) {
            return R.drawable.comm_mall_device_card_dark
        }
        return -1
    }

    /**
     * Color state lists share the R.color id space with colors, so one table serves both.
     */
    override fun convertColorStateList(colorStateListId: Any): Int {
        return localConvertColors(colorStateListId)
    }

    private fun localConvertColors(colorId: Any): Int {
        if (colorId == R.color.color_bg_main_2) {
            return R.color.color_bg_main_2_dark
        }
        if (colorId == R.color.color_text_price_dynamic) {
            return R.color.color_text_price_dynamic_dark
        }
        return -1
    }
}
