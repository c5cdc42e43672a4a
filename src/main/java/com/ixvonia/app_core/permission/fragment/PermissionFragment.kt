package com.ixvonia.app_core.permission.fragment

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The invisible fragment that asks the system for runtime permissions and reports the answer
 * through [onResult] (granted, denied, denied for good).
 */
class PermissionFragment : AbsPermissionFragment() {

    var permissions: List<String> = emptyList()
    var onResult: ((granted: List<String>, denied: List<String>, deniedForever: List<String>) -> Unit)? = null

    override fun handlerRequestPermission() {
        if (permissions.isEmpty()) {
            dismiss()
            return
        }
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
    }

    override fun handlerRequestPermissionResult() {
        val activity = mActivityRef?.get() ?: return
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        val deniedForever = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission)
            } else {
                denied.add(permission)
                // No rationale after a refusal means the system will not ask again.
                if (!activity.shouldShowRequestPermissionRationale(permission)) deniedForever.add(permission)
            }
        }
        onResult?.invoke(granted, denied, deniedForever)
        onResult = null
    }

    /** Only runtime permissions are asked through this fragment. */
    override fun handlerWriteSetResult() {}

    /** Only runtime permissions are asked through this fragment. */
    override fun handlerDrawOverlaysResult() {}

    companion object {
        const val REQUEST_CODE = 1
    }
}
