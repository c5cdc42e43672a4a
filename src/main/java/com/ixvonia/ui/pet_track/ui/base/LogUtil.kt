package com.ixvonia.ui.pet_track.ui.base

import android.util.Log

/**
 * Logcat output of the pet tracking pages under one tag. A null message is logged as "null".
 */
object LogUtil {
    private const val TAG = "PetTrack"

    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message.toString())
    }
}
