/*
 * Checks that reopening the DIY country picker with its previous pick lists the same continents
 * with none repeated. The first picker is built from the DIY screen's own intent. After Japan is
 * picked and submitted, the result extra is added to a copy of that intent, and a second picker is
 * built from it. continents reads the section adapter's mList directly. The two lists must be
 * equal, so a continent section duplicated by the earlier pick would fail.
 */
package com.ixvonia.ui.main.home.diy_package

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.clickText
import com.ixvonia.ui.common.ShopTestSupport.opened
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.main.home.diy_package.adapter.DiyCountrySectionAdapter
import com.lanrotor.lansatra.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The DIY package's country picker, opened for the goods' countries. */
@RunWith(RobolectricTestRunner::class)
class SelectCountryDiyActivityTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    /**
     * The cast assumes the list uses DiyCountrySectionAdapter; any other adapter ends the test
     * with a ClassCastException.
     */
    private fun continents(picker: SelectCountryDiyActivity) =
        (picker.findViewById<RecyclerView>(R.id.country_recyclerView).adapter as DiyCountrySectionAdapter).mList.map { it.continent }

    @Test
    fun reopenedWithItsPickItListsEachContinentOnce() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        BannerUtil.jumpToNativePage("todiypage")
        val diy = opened(DiyPackageActivity::class.java).get()
        assertTrue(until { ShopTestSupport.rowTexts(diy.findViewById(R.id.rvFlowSize)).contains("3GB") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        diy.findViewById<View>(R.id.tv_select_country).performClick()
        val pickIntent = shadowOf(diy).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectCountryDiyActivity::class.java, pickIntent).setup().get()
        assertTrue("the countries show: ${texts(picker)}", until { texts(picker).contains("Japan") })
        clickText(picker.window.decorView, "Japan")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        picker.findViewById<View>(R.id.tv_submit).performClick()
        // The pick is read as a string extra and passed back unread, exactly as the picker
        // produced it.
        val picked = shadowOf(picker).resultIntent.getStringExtra(SelectCountryDiyActivity.EXTRA_SELECT_COUNTRY_DATA)

        // the same goods' countries, with the pick made before
        val again = Robolectric.buildActivity(SelectCountryDiyActivity::class.java,
            Intent(pickIntent).putExtra(SelectCountryDiyActivity.EXTRA_SELECT_COUNTRY_DATA, picked)).setup().get()
        // Waiting for a non-empty list ensures the comparison runs against a loaded picker rather
        // than an empty one.
        assertTrue(until { continents(again).isNotEmpty() })
        assertEquals(continents(picker), continents(again))
    }
}
