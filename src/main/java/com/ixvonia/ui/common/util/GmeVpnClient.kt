package com.ixvonia.ui.common.util

import android.content.Context
import com.ixvonia.log.ULog

/**
 * Answers a device's "find my phone" request (reverse search): the phone rings and vibrates, and
 * a notification lets the user stop it.
 */
class GmeVpnClient private constructor() {

    fun reSearch(context: Context) {
        ULog.d("GmeVpnClient reSearch")
        ReverseSearchUtil.startRingAndVibrator(context)
        ReverseSearchUtil.showNotification(context)
    }

    companion object {
        private val sInstance by lazy { GmeVpnClient() }

        @JvmStatic
        fun getInstance(): GmeVpnClient = sInstance
    }
}
