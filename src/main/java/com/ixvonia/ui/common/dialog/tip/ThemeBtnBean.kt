/*
 * Dialog button in the accent colour, with no background and regular weight.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class ThemeBtnBean(stringId: Int) :
    BtnBean(stringId, R.color.colorAccent)
