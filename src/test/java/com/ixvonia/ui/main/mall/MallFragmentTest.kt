package com.ixvonia.ui.main.mall

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvonia.ui.common.MessagesTestBase
import com.lanrotor.lansatra.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old mall page's toolbar opens the device picker. */
@RunWith(RobolectricTestRunner::class)
class MallFragmentTest : MessagesTestBase() {

    @Test
    fun aTapBeforeTheDevicesHaveLoadedLeavesTheToolbarWorking() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MallFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the device list has not come from the database yet: no picker to show
        val toolbar = fragment.requireView().findViewById<View>(R.id.ll_toolbar)
        toolbar.performClick()
        assertTrue("the toolbar takes the next tap", toolbar.isEnabled)
    }
}
