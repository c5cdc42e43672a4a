package com.ixvonia.app_core.permission.callback

/** The outcome of a permission request per permission. */
interface OnRequestCallback {
    /** Called when every requested permission is granted. */
    fun onGranted(mGranted: List<String>)

    /**
     * Called when some are not granted: [deniedForever] are those the system will no longer ask
     * for ("don't ask again"), [mDenied] all that were denied.
     */
    fun onDenied(deniedForever: List<String>, mDenied: List<String>)
}
