package com.ixvonia.refact.access.restore

import android.content.Context
import com.ixvonia.refact.ServiceManager

/**
 * The running state of the access service that is kept across restarts, in the service's own
 * preferences. Bluetooth SIM (btsim) entries: "BTSIM_SEEDICCID", the ICCID of the seed card in
 * use, and "BTSIM_SKIPPATH", the activity a tap on the service notification opens.
 */
object RunningStates {
    private const val PREFS = "access_running_states"

    private fun prefs() = ServiceManager.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** "" when the entry is not set. */
    fun getBtsimInfo(key: String): String = prefs().getString(key, "") ?: ""
}
