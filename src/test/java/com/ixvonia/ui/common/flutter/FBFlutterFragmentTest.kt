/*
 * A Robolectric test adds an FBFlutterFragment to a plain FragmentActivity and recreates the
 * activity as a rotation would. It then reads the arguments of the page fragment nested inside the
 * restored fragment.
 */
package com.ixvonia.ui.common.flutter

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Flutter page hosted in a screen's fragment. */
@RunWith(RobolectricTestRunner::class)
class FBFlutterFragmentTest {

    @Test
    fun aFragmentRecreatedByTheSystemOpensTheSamePage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FBFlutterFragment.newInstance("activity_monitoring_page", mapOf("imei" to "860123000000001")) { _, _ -> })
            .commitNow()
        // This runs the commit's posted work before the recreation.
        shadowOf(Looper.getMainLooper()).idle()
        // the screen is rotated: the system builds the fragment anew
        val restored = host.recreate().get().supportFragmentManager.fragments.filterIsInstance<FBFlutterFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        // The nested page is the child fragment placed in the restored fragment's own view; its
        // arguments carry the page name under url and the parameter map under url_param.
        val page = restored.childFragmentManager.findFragmentById(restored.requireView().id)!!.requireArguments()
        assertEquals("activity_monitoring_page", page.getString("url"))
        assertEquals("860123000000001", (page.getSerializable("url_param") as Map<*, *>)["imei"])
    }
}
