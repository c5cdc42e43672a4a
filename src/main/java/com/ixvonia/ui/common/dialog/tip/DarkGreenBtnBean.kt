/*
 * Bold dialog button with white-to-black text on a green-to-gold filled background.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class DarkGreenBtnBean(stringId: Int) : BtnBean(
    stringId,
    R.color.color_dynamic_white_to_black,
    R.drawable.comm_dynamic_dark_green_to_gold_filled_btn,
    true
)
