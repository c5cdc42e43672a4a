/*
 * Bold outlined dialog button whose text and outline use the black-60-to-white resources.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class DarkCancelBtnBean(stringId: Int) : BtnBean(
    stringId,
    R.color.color_dynamic_black_60_to_white,
    R.drawable.comm_dynamic_black_60_to_white_outlined_btn,
    true
)
