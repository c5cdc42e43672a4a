/*
 * Shows a dialog with the given title and body text and a single button that dismisses it. It
 * passes CustomDialog an empty lambda, so nothing is reported back to the caller.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import android.content.Context
import android.view.LayoutInflater

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui_tracker.databinding.DialogMusicAlbumDescBinding

object MusicDescDialog {

    fun show(title: String, content: String, context: Context) {
        // The binding is inflated eagerly here, not lazily as in the other dialogs.
        val binding = DialogMusicAlbumDescBinding.inflate(LayoutInflater.from(context))
        val dialog =
            CustomDialog(
                context,
                binding.root,
                false,
                false,
                {})
        binding.tvMusicAlbumDescTip.text = title
        binding.tvMusicAlbumDescContent.text = content
        // Unlike the other two dialogs, touch-outside cancelling is not enabled here, so this
        // button is the explicit way to close it.
        binding.tvMusicAlbumDescKnow.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.show()
    }

}
