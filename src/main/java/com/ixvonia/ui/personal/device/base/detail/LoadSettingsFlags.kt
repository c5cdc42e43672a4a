/*
 * Reads four settings flags through the fragment's view model, then opens SettingsActivity with
 * those flags and the bound IMEI as intent extras.
 */
package com.ixvonia.ui.personal.device.base.detail

import android.content.Intent
import com.ixvonia.ui.personal.device.base.setting.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseDeviceDetailFragment.loadSettingsFlags() {
    val restart = viewModel.isRestartFromDb()
    val powerOff = viewModel.isPowerOffFromDb()
    val restoreDevice = viewModel.isRestoreDeviceFromDb()
    val trafficProtection = viewModel.isTrafficProtectionFromDb()
    // All four reads finish on the caller's dispatcher before this point; only building the intent
    // and starting the activity move to the main dispatcher.
    withContext(Dispatchers.Main) {
        startActivity(Intent(requireContext(), SettingsActivity::class.java).apply {
            putExtra("imei", bindImei)
            putExtra("INTENT_KEY_RESTART", restart)
            putExtra("INTENT_KEY_POWER_OFF", powerOff)
            putExtra("INTENT_KEY_MIFI_RESTORE_DEVICE", restoreDevice)
            putExtra("INTENT_KEY_TRAFFIC_PROTECTION", trafficProtection)
        })
    }
}
