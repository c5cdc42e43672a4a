/*
 * Bold dialog button with white text on a red filled background.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class DarkAlertBtnBean(stringId: Int) : BtnBean(
    stringId,
    R.color.color_white,
    R.drawable.comm_dark_red_filled_btn,
    true
)
