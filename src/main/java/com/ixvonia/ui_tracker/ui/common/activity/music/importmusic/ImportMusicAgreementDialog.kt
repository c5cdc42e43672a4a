/*
 * Shows a dialog whose text carries one clickable span that opens the privacy agreement page. A
 * click is ignored if it comes within 1000 ms of the last accepted one. The local lastClickTime is
 * shared with the span through its closure. The span's draw state gives it the skin's main colour
 * without an underline. The dialog can be cancelled by touching outside it.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.importmusic

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogMusicArgeementBinding

object ImportMusicAgreementDialog {

    /**
     * The callback is only handed to CustomDialog, and this object never invokes it directly.
     */
    fun show(context: Context, callback: () -> Unit) {
        val binding by lazy {
            DialogMusicArgeementBinding.inflate(LayoutInflater.from(context))
        }
        val dialog = CustomDialog(context, binding.root, false, false, callback)
        // This starts at 0, so the first tap always passes the check, because the current time
        // minus 0 is far above 1000.
        var lastClickTime = 0L
        SpanUtils.with(binding.tvImportMusicAgreement)
            .append(context.getString(R.string.ui_common_ota_sim_find_out))
            .append(context.getString(R.string.tracker_import_local_music_argeement_content))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // For example, a tap accepted at t followed by one at t+400 is ignored, since
                    // 400 < 1000, while a tap at t+1200 is accepted and resets lastClickTime.
                    if (currentTimeMillis - lastClickTime < 1000) {
                        // The click is still reported for tracking even when the duplicate guard
                        // drops it.
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        return
                    }
                    lastClickTime = currentTimeMillis
                    // The page is routed with the extra "pageType" set to 6.
                    TheRouter.build(BaseApplication.instance.routeManager.privacyAgreementActivity)
                        .withInt("pageType", 6).navigation()
                    // The dialog is closed only after navigation has been requested, and only on
                    // an accepted click.
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                // The colour is looked up on every draw, so it follows the current skin.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.color_main)
                    ds.isUnderlineText = false
                }
            })
            .create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

}
