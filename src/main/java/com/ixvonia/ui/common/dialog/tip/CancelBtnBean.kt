/*
 * Dialog button with the normal content text colour, no background, and regular weight.
 */
package com.ixvonia.ui.common.dialog.tip

import com.ixvonia.ui.common.R

class CancelBtnBean(stringId: Int) : BtnBean(stringId, R.color.color_text_content_normal)
