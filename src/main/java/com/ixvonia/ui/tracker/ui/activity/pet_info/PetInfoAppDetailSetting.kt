package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.app.Activity
import androidx.annotation.StringRes
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.util.PermissionManager

/**
 * Tells why a permission is needed and offers to open this app's page in the system settings:
 * [goSetting] opens it, [iKnow] only closes the dialog.
 */
fun Activity.toAppDetailSetting(@StringRes title: Int, @StringRes content: Int, @StringRes goSetting: Int, @StringRes iKnow: Int) {
    TipDialogBuilder(this)
        .title(getString(title))
        .content(getString(content))
        .selects(BtnBean(iKnow, R.color.color_text_title_normal), BtnBean(goSetting, R.color.colorAccent))
        .click { dialog, which ->
            dialog.dismiss()
            if (which == goSetting) {
                PermissionManager.startSettingsPage(this)
            }
        }
        .build()
        .show()
}
