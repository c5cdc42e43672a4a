/*
 * Sets the launcher badge count on vivo FuntouchOS devices by calling a launcher content provider
 * with an action name and a Bundle. The Bundle carries the package name, the entry class and, for
 * the change and reduce actions, a count. Each public method only picks the action and count, and
 * setBadge does the provider call.
 */
package com.lansatra.push.vivo

import android.app.Application
import android.content.ContentProviderClient
import android.net.Uri
import android.os.Bundle

import com.ixvonia.log.ULog

/**
 * vivo其它型号、FuntouchOS
 */
internal class FunTouchOsBadge(
    override val app: Application,
    override val appName: String,
    override val appEntry: String
) : IBadge {

    override fun showBadge(num: Int) {
        setBadge(ACTION_CHANGE_BADGE, num)
    }

    override fun clearBadge() {
        // Relies on the default num of 0, so change_badge sets the count to zero.
        setBadge(ACTION_CHANGE_BADGE)
    }

    /**
     * 角标数加1
     */
    fun addBadge() {
        setBadge(ACTION_ADD_BADGE)
    }

    /**
     * 角标数 -num
     */
    fun reduceBadge(num: Int) {
        setBadge(ACTION_REDUCE_BADGE, num)
    }

    /**
     * Errors are caught and only printed, so callers never learn of a failure. The logged result
     * stays null when no provider client is available or the call returns no Bundle.
     */
    private fun setBadge(action: String, num: Int = 0) {
        val uri = Uri.parse(URI_BADGE)
        val bundle = Bundle()
        // 应用包名
        bundle.putString(PARAMS_PACKAGE, appName)
        // 应用主入口的完整类名
        bundle.putString(PARAMS_CLASS, appEntry)
        // action为reduce_badge、change_badge时需设置角标数
        if (action == ACTION_REDUCE_BADGE || action == ACTION_CHANGE_BADGE) {
            bundle.putInt(PARAMS_BADGE_NUMBER, num)
        }
        var client: ContentProviderClient? = null
        var result: Int? = null
        try {
            // action为add_badge、reduce_badge和change_badge中的一种
            client = app.contentResolver.acquireUnstableContentProviderClient(uri)
            if (client != null) {
                val call = client.call(action, null, bundle)
                result = call?.getInt(PARAMS_RESULT)
            }
            ULog.d("Push # 设置角标结果: $result")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the client even when call throws.
            client?.close()
        }
    }

    companion object {
        const val URI_BADGE =
            "content://com.vivo.abe.provider.launcher.notification.num"
        const val ACTION_CHANGE_BADGE = "change_badge"
        const val ACTION_ADD_BADGE = "add_badge"
        const val ACTION_REDUCE_BADGE = "reduce_badge"
        const val PARAMS_PACKAGE = "package"
        const val PARAMS_CLASS = "class"
        const val PARAMS_BADGE_NUMBER = "badgenumber"
        const val PARAMS_RESULT = "result"
    }
}
