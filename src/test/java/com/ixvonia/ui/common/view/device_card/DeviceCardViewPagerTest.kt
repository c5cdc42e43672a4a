/*
 * A Robolectric test gives DeviceCardViewPager a three-page adapter, starts its auto-advance and
 * moves the main looper's clock to see how far it has gone.
 */
package com.ixvonia.ui.common.view.device_card

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's device cards move on by themselves while the home is shown. */
@RunWith(RobolectricTestRunner::class)
class DeviceCardViewPagerTest {

    @Test
    fun theCardsMoveOnOneByOneOnceResumed() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val cards = DeviceCardViewPager(context)
        cards.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            // instantiateItem returns the page view itself, so the view and its key are the same
            // object.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // what the observed lifecycle's resume calls
        cards.start()
        // After 10.1 s, currentItem must be 2, two pages on from 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100))
        assertEquals(2, cards.currentItem)
    }
}
