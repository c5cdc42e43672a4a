/*
 * Shows a non-cancelable tip dialog that asks whether to exchange points. Its text is built from
 * the activity's remainData and points. Choosing exchange opens the activity's confirmation
 * dialog, and either button closes this dialog.
 */
package com.ixvonia.ui.personal.packet

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.LanguageUtil
import com.lanrotor.lansatra.R

class ExchangePointsDialogTask(private val activity: PacketDetailsActivity) {
  fun show() {
      val title = activity.getString(R.string.ui_personal_exchange_tips)
      @SuppressLint("InflateParams")
      val contentView = View.inflate(activity, R.layout.personal_dialog_exchange_points_content, null)

      // The format uses the supported locale from LanguageUtil rather than the raw default. The
      // arguments fill the string in order: remainData first, then points.
      contentView.findViewById<TextView>(R.id.tv_exchange_points_content).text = String.format(
          LanguageUtil.getSystemLocalToSupport(),
          activity.getString(R.string.ui_personal_exchange_points_content_flow),
          activity.remainData,activity.points
      )

      TipDialog.builder(activity.mContext)
          .title(title)
          .customView(contentView)
          .canceledOnTouchOutside(false)
          .selects(BlackBtnBean(R.string.ui_common_cancel),ThemeBtnBean(R.string.ui_personal_exchange))
          .click { dialog, i ->
              when(i) {
                  // Only the exchange button leads on to the confirmation dialog. Cancel falls
                  // straight through to dismiss.
                  R.string.ui_personal_exchange -> {
                      activity.showConfirmDialog()

                  }
              }
              // Runs for every click, so this dialog closes even after the confirmation dialog has
              // been opened.
              dialog.dismiss()
          }
          .build()
          .show()

  }
}
