/*
 * Shows a one-button tip dialog that explains the second cut function, using an icon, a title and
 * a description taken from resources.
 */
package com.ixvonia.ui.personal.device.u5

import android.content.Context
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.lanrotor.lansatra.R

object SecondCutDialog {

    fun showDialog(context: Context) {
        TipDialog.builder(context)
            .imageId(R.drawable.icon_second_cut)
            .title(context.getString(R.string.ui_common_second_cut))
            .content(
                context.getString(R.string.ui_common_second_cut_function_description)
            )
            .selects(ThemeBtnBean(R.string.ui_common_got_it))
            .click { dialog, which ->
                dialog.dismiss()
            }
            .build()
            .show()
    }
}
