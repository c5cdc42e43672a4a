/*
 * Opens MyPackageDetailNewPage with a MyPackageItem in the EXTRA_ITEM extra and checks that, after
 * setup, its history list is backed by a FlowHistoryAdapter.
 */
package com.lanrotor.lansatra.activity.packages

import android.content.Intent
import android.widget.ListView
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.adapter.FlowHistoryAdapter
import com.lanrotor.lansatra.model.MyPackageItem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyPackageDetailNewPageTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = finish()

    @Test
    fun anActivatedPackageShowsItsUsageHistoryInTheList() {
        // The item is built in place with only id, name and status set; the page reads it from the
        // intent.
        val item = MyPackageItem().apply { id = 7; name = "Europe 1GB"; status = 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), MyPackageDetailNewPage::class.java)
            .putExtra(MyPackageDetailNewPage.EXTRA_ITEM, item)
        val page = Robolectric.buildActivity(MyPackageDetailNewPage::class.java, intent).setup().get()
        // Only the adapter's type is checked, not the rows it holds.
        assertTrue(page.findViewById<ListView>(R.id.lv_history).adapter is FlowHistoryAdapter)
    }
}
