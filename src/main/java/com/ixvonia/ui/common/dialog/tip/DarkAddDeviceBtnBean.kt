/*
 * Bold button with a black-to-gold outlined background, matching text colour, and an add-device
 * left icon.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class DarkAddDeviceBtnBean(stringId: Int) : BtnBean(
    stringId,
    R.color.color_dynamic_black_to_gold,
    R.drawable.comm_dynamic_dark_black_to_gold_outlined_btn,
    true,
    R.drawable.common_black_icon_add_device
)
