/*
 * Maps Build.MANUFACTURER to a push platform and wraps it in a private IPlatform. Only vivo phones
 * get a badge, chosen by reading a system property through reflection. For every other maker,
 * isSupportBadge is false and showBadge does nothing.
 */
package com.lansatra.push.platform

import android.app.Application
import android.os.Build
import com.lansatra.push.PushPlatform
import com.lansatra.push.vivo.FunTouchOsBadge
import com.lansatra.push.vivo.IBadge
import com.lansatra.push.vivo.OriginOsBadge
import java.util.Locale

/** Picks the platform of the phone's maker; null on a phone whose maker has no push service of its own. */
object PlatformFactory {

    fun getPlatform(app: Application): IPlatform? {
        val maker = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val pushPlatform = when {
            // Branches are checked in order and the first substring match wins. Locale.ROOT keeps
            // the lowercasing independent of the device language.
            maker.contains("honor") -> PushPlatform.HONOR
            maker.contains("huawei") -> PushPlatform.HUAWEI
            maker.contains("xiaomi") || maker.contains("redmi") -> PushPlatform.XIAOMI
            maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus") -> PushPlatform.OPPO
            maker.contains("vivo") -> PushPlatform.VIVO
            else -> return null
        }
        return VendorPlatform(pushPlatform, if (pushPlatform == PushPlatform.VIVO) vivoBadge(app) else null)
    }

    /** OriginOS reports its version in ro.vivo.os.name; older vivo phones run FuntouchOS. */
    private fun vivoBadge(app: Application): IBadge {
        // The launcher activity's class name goes to the badge. An app with no launch intent
        // passes an empty string.
        val entry = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className ?: ""
        // Reflection reaches the hidden system-property call. Any failure counts as no OS name and
        // falls through to the FuntouchOS badge.
        val osName = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, "ro.vivo.os.name") as String?
        } catch (e: Exception) {
            null
        }
        return if (osName?.contains("origin", true) == true) OriginOsBadge(app, app.packageName, entry)
        else FunTouchOsBadge(app, app.packageName, entry)
    }

    private class VendorPlatform(private val pushPlatform: PushPlatform, private val badge: IBadge?) : IPlatform {
        override fun getPushPlatform(): PushPlatform = pushPlatform

        override fun isSupportBadge(): Boolean = badge != null

        override fun showBadge(num: Int) {
            // Zero or a negative count clears the badge.
            if (num > 0) badge?.showBadge(num) else badge?.clearBadge()
        }
    }
}
