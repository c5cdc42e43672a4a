/*
 * Collects permission names through chained calls; request() then splits them into undeclared ones
 * and ones to ask for, checks which are still ungranted on the host activity, optionally consults
 * the explain listener, and hands the request to a PermissionFragment. Every reported outcome goes
 * through deliver(), which tells whichever callbacks are set whether all were granted or some were
 * denied. Undeclared permissions are counted as denied whenever a result is reported.
 */
package com.ixvonia.app_core.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixvonia.app_core.permission.callback.OnExplainListener
import com.ixvonia.app_core.permission.callback.OnRequestCallback
import com.ixvonia.app_core.permission.callback.OnSimpleCallback
import com.ixvonia.app_core.permission.fragment.PermissionFragment
import com.ixvonia.app_core.permission.utils.PermissionUtils

/**
 * Runtime permission requests: `UPermission.with(activity).permission(...).addExplain(...)
 * .addCallback(...).request()`.
 *
 * Permissions already granted are reported at once. Otherwise the explain listener (when set)
 * is asked first and the system request only follows when it answers continueRequest(true);
 * with continueRequest(false) the request ends there and the listener's owner reports the
 * refusal itself.
 */
class UPermission private constructor(private val activity: FragmentActivity?) {

    /**
     * Kept in call order with repeats, and request() does not clear it, so a second request() asks
     * for the same set again.
     */
    private val permissions = ArrayList<String>()
    private var explainListener: OnExplainListener? = null
    private var simpleCallback: OnSimpleCallback? = null
    /**
     * Both callback kinds may be set at once and each is told; a second addCallback of the same
     * kind replaces the first.
     */
    private var requestCallback: OnRequestCallback? = null

    fun permission(permission: String): UPermission {
        permissions.add(permission)
        return this
    }

    fun permission(permissions: Array<String>): UPermission {
        this.permissions.addAll(permissions)
        return this
    }

    fun addExplain(listener: OnExplainListener): UPermission {
        explainListener = listener
        return this
    }

    fun addCallback(callback: OnSimpleCallback): UPermission {
        simpleCallback = callback
        return this
    }

    fun addCallback(callback: OnRequestCallback): UPermission {
        requestCallback = callback
        return this
    }

    fun request() {
        val split = PermissionUtils.getRequestAndDeniedPermissions(permissions)
        // Permissions missing from the manifest can never be granted.
        val undeclared: List<String> = split.second
        // distinct() drops repeats, so CAMERA added twice is asked for and reported once.
        val requests: List<String> = split.first.distinct()
        val host = activity ?: PermissionUtils.getTopActivityByReflect()
        // Without an activity nothing can be asked, so every added name, repeats included, is
        // reported as denied and none as denied for good.
        if (host == null) {
            deliver(emptyList(), permissions.toList(), emptyList())
            return
        }
        val ungranted = requests.filter {
            ContextCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED
        }
        // When everything is already granted no dialog appears, but the result is still denied if
        // any name is undeclared: CAMERA granted plus one undeclared name gives onDenied(empty,
        // [undeclared]).
        if (ungranted.isEmpty()) {
            deliver(requests, undeclared, emptyList())
            return
        }
        val explain = explainListener
        // The fragment gets the full request list, granted ones included, so its result covers
        // every permission.
        if (explain == null) {
            startRequest(host, requests, undeclared)
            return
        }
        // The listener sees only the ungranted ones, and an answer of false reports nothing from
        // here.
        explain.explain(host, ungranted, object : OnExplainListener.ShouldRequest {
            override fun continueRequest(start: Boolean) {
                if (start) startRequest(host, requests, undeclared)
            }
        })
    }

    private fun startRequest(host: FragmentActivity, requests: List<String>, undeclared: List<String>) {
        val fragment = PermissionFragment()
        fragment.permissions = requests
        // The fragment checks each requested permission after the system answers, and the
        // undeclared names are appended to its denied list.
        fragment.onResult = { granted, denied, deniedForever ->
            deliver(granted, denied + undeclared, deniedForever)
        }
        fragment.withType(TYPE_RUNTIME).show(host)
    }

    private fun deliver(granted: List<String>, denied: List<String>, deniedForever: List<String>) {
        // The denied list alone decides the outcome; deniedForever is only passed along with it.
        if (denied.isEmpty()) {
            simpleCallback?.onGranted()
            requestCallback?.onGranted(granted)
        } else {
            simpleCallback?.onDenied()
            requestCallback?.onDenied(deniedForever, denied)
        }
    }

    companion object {
        /** AbsPermissionFragment's request type for runtime permissions. */
        private const val TYPE_RUNTIME = 1

        @JvmStatic
        fun with(activity: FragmentActivity?): UPermission = UPermission(activity)
    }
}
