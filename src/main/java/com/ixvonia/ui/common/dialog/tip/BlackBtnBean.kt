/*
 * Describes a dialog button with the normal title text colour and no background.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class BlackBtnBean(stringId: Int) : BtnBean(stringId, R.color.color_text_title_normal)
