/*
 * Tests CataoryItemAdapter's per-category count line without a RecyclerView. setUp starts the app,
 * stores one video app in UiDataBase, hosts the adapter in the bare CataoryHost screen, and
 * creates one holder that both tests bind by hand. The second test binds that holder to row 0 and
 * waits until the video count is queued on the main looper. It then rebinds the holder to row 1
 * with 3000 apps and expects the final text to be the game count. The earlier video result must
 * not end up on the row.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp.KidNetworkingListsInfo.App
import com.ixvonia.sdk.db.data.applist.NetworkControlAppBean
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.loopUntil
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The child online control's category rows: each counts the apps of its category. */
@RunWith(RobolectricTestRunner::class)
class CataoryItemAdapterTest {

    private lateinit var adapter: CataoryItemAdapter
    private lateinit var holder: RecyclerView.ViewHolder
    /**
     * Row 0 is video and row 1 is game, and only video has a stored app, so the expected counts
     * are 1 and 0.
     */
    private val categories = listOf(NetworkControlTypeBean("video"), NetworkControlTypeBean("game"))

    @Before
    fun setUp() {
        startApp()
        // app0 is stored as a video app before the adapter is built, so the video row can count
        // it.
        UiDataBase.instance.networkControlAppDao().insert(listOf(NetworkControlAppBean("app0", type = "video")))
        val host = Robolectric.buildActivity(CataoryHost::class.java).setup().get()
        adapter = CataoryItemAdapter(host)
        // The parent is a plain FrameLayout and the view type is 0; the tests rebind this single
        // holder to different rows.
        holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
    }

    @After
    fun tearDown() = finish()

    /**
     * Reads the count line of the shared holder, whatever row it was bound to last.
     */
    private fun count() = holder.itemView.findViewById<TextView>(R.id.tv_forbid_cataory).text.toString()

    @Test
    fun aRowShowsHowManyAppsItsCategoryHas() {
        adapter.setData(categories, "1", listOf(App("app0", 0)))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(idle { count() == "Forbid: 1" })
    }

    @Test
    fun aRowBoundAgainKeepsTheCountOfItsNewCategory() {
        adapter.setData(categories, "1", listOf(App("app0", 0)))
        // Idled first so that work posted by setData alone is done; a busy looper seen after the
        // bind then comes from the bind itself.
        shadowOf(Looper.getMainLooper()).idle()
        adapter.onBindViewHolder(holder, 0)
        // the video count is done and waits for the main thread
        assertTrue(loopUntil(500, 10, {}) { !shadowOf(Looper.getMainLooper()).isIdle })
        // the row is bound again, to "game", whose count (3000 lookups) ends later
        adapter.setData(categories, "1", List(3000) { App("app1", 0) })
        adapter.onBindViewHolder(holder, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Checked right after idling: the first bind's posted video result must not have
        // overwritten the rebound row.
        assertNotEquals("Forbid: 1", count())
        // None of the 3000 app1 entries is stored as a game app, so the expected count is 0.
        assertTrue(idle { count() == "Forbid: 0" })
    }
}

/** An app screen for the rows to live in. */
class CataoryHost : CommonActivity() {
    /**
     * No view model and empty hooks, so the screen only gives the adapter a host and the holder a
     * parent context.
     */
    override fun bindViewModel(): BaseViewModel? = null
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {}
    override fun initData() {}
    override fun doBusiness() {}
}
