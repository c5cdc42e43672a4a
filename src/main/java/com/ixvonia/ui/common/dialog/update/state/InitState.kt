/*
 * Sets the update dialog's views for the first step and wires the update and cancel buttons, using
 * the views and the forceUpdate flag that UpdateDialog exposes.
 */
package com.ixvonia.ui.common.dialog.update.state

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.dialog.update.UpdateDialog

/**
 * First state of the update dialog: the update button, and a cancel button unless the update is
 * forced. Update opens the app's page in the app market.
 */
class InitState(updateDialog: UpdateDialog) : UpdateState(updateDialog) {

    override fun updateUi() {
        // Compared with true, so a null forceUpdate counts as not forced and the cancel button
        // shows.
        val cancelVisibility = if (updateDialog.forceUpdate == true) View.GONE else View.VISIBLE
        updateDialog.tvCancel?.visibility = cancelVisibility
        // The divider is hidden together with cancel.
        updateDialog.vLine?.visibility = cancelVisibility
        updateDialog.tvUpdate?.visibility = View.VISIBLE
        // Progress, progress text and error are hidden each time updateUi runs, whatever showed
        // before.
        updateDialog.progress?.visibility = View.GONE
        updateDialog.tvProgress?.visibility = View.GONE
        updateDialog.tvError?.visibility = View.GONE
        updateDialog.tvCancel?.setOnClickListener { updateDialog.dismiss() }
        updateDialog.tvUpdate?.setOnClickListener { openMarket() }
    }

    private fun openMarket() {
        val context = updateDialog.context
        // No store package is set, so the system picks which app handles the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ULog.e("UpdateDialog no app market: ${e.message}")
        }
    }
}
