/*
 * Shows an edit/delete menu dialog and reports the chosen action as 0 (edit) or 1 (delete) through
 * the callback. The type argument only decides whether the edit row is enabled. Each click closes
 * the dialog before calling back, then records the click for tracking.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import android.content.Context
import android.view.LayoutInflater

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogMusicMoreBinding

object MoreDialog {

    /**
     * type = 1 编辑和删除可以点击
     * type = 0 编辑灰色不让点击
     * callback 0 编辑
     * callback 1 删除
     *
     */
    fun show(type: Int, context: Context, callback: (Int) -> Unit) {
        val binding by lazy {
            DialogMusicMoreBinding.inflate(LayoutInflater.from(context))
        }
        // CustomDialog gets an empty lambda, so closing the dialog without choosing never reaches
        // the callback.
        val dialog =
            CustomDialog(
                context,
                binding.root,
                false,
                false,
                {})
        dialog.setCanceledOnTouchOutside(true)
        // Any value other than 1, such as 2 or -1, disables edit, not just 0.
        if (type != 1) {
            binding.llMusicEdit.isClickable = false
            binding.llMusicEdit.isEnabled = false
            binding.tvMusicEdit.setTextColor(context.getColor(R.color.color_text_title_dynamic_unselect))
            binding.ivMusicEdit.setColorFilter(context.getColor(R.color.color_text_title_dynamic_unselect))
        }
        // The listener is set even when the row is disabled, but a disabled view does not deliver
        // clicks, so callback(0) cannot fire then.
        binding.llMusicEdit.setOnClickListener {
            dialog.dismiss()
            callback.invoke(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.llMusicDelete.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the caller already sees it
            // closed.
            dialog.dismiss()
            callback.invoke(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.show()
    }

}
