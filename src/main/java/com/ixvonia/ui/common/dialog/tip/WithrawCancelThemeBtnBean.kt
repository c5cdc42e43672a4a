package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

/**
 * Plain gray button with no background, styled the same as the confirm variant.
 */
class WithrawCancelThemeBtnBean(stringId: Int) : BtnBean(stringId, R.color.color_gray)
