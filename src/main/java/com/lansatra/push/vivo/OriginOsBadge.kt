/*
 * Sets the badge count on vivo OriginOS by broadcasting an intent whose extras carry the package
 * name, the entry class and the count. Clearing is the same broadcast with a count of 0.
 */
package com.lansatra.push.vivo

import android.app.Application
import android.content.Intent

/**
 * vivo origin os系统
 */
internal class OriginOsBadge(
    override val app: Application,
    override val appName: String,
    override val appEntry: String
) : IBadge {

    override fun showBadge(num: Int) {
        setBadge(num)
    }

    override fun clearBadge() {
        setBadge(0)
    }

    private fun setBadge(num: Int) {
        val intent = Intent()
        intent.action = INTENT_ACTION
        intent.putExtra(PARAMS_PACKAGE_NAME, appName) // 应用包名
        intent.putExtra(PARAMS_CLASS_NAME, appEntry) // 应用主入口的完整类名
        intent.putExtra(PARAMS_NOTIFICATION_NUM, num) // 需设置角标数
        // Looks up Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND by name. If the lookup fails, the flag
        // is 0 and addFlags changes nothing.
        intent.addFlags(
            getFlag(
                Intent::class.java.canonicalName,
                INTENT_FLAG,
                0
            )
        )
        app.sendBroadcast(intent)
    }

    /**
     * Reads a public int field by reflection. Any exception, including a null argument hitting !!,
     * is swallowed, and defaultFlag is returned.
     */
    private fun getFlag(className: String?, key: String?, defaultFlag: Int): Int {
        var flag = defaultFlag
        try {
            val intentClass = Class.forName(className!!)
            val flagField = intentClass.getField(key!!)
            // Passing the Class object as the receiver works because a static field's receiver is
            // ignored.
            flag = flagField[intentClass] as Int
        } catch (e: Exception) {
        }
        return flag
    }

    companion object {

        const val INTENT_ACTION =
            "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
        const val PARAMS_PACKAGE_NAME = "packageName"
        const val PARAMS_CLASS_NAME = "className"
        const val PARAMS_NOTIFICATION_NUM = "notificationNum"
        const val INTENT_FLAG = "FLAG_RECEIVER_INCLUDE_BACKGROUND"
    }
}
