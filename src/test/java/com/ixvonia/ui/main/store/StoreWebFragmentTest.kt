package com.ixvonia.ui.main.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** The store's web page keeps its own site's pages and hands other sites' links to the browser. */
@RunWith(RobolectricTestRunner::class)
class StoreWebFragmentTest : MessagesTestBase() {

    @Test
    fun aLinkToAnotherSiteOpensInTheBrowser() {
        MessagesTestSupport.signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StoreWebFragment()
        // commitNow runs the transaction at once, so requireView below has a view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<DWebView>(R.id.dWebview)
        val home = "${MessagesTestSupport.server!!.baseUrl}mp/webmall/index"
        assertTrue("the store page loads", MessagesTestSupport.idleUntil { shadowOf(web).lastLoadedUrl?.startsWith(home) == true })
        // The client the fragment installed on its web view, called here directly with URLs
        // instead of loading them.
        val client = shadowOf(web).webViewClient

        assertFalse("the store's own page stays", client.shouldOverrideUrlLoading(web, "${MessagesTestSupport.server!!.baseUrl}mp/webmall/goods"))
        assertTrue("another site's page leaves", client.shouldOverrideUrlLoading(web, "https://outside.example/page"))
        // Returning true also kept the outside page out of the web view, which still shows the
        // store.
        assertTrue(shadowOf(web).lastLoadedUrl!!.startsWith(home))
        // The outside link is expected to leave through an activity started from the application.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://outside.example/page", browser.dataString)
    }

    @Test
    fun theStorePageClosesWithoutACrash() {
        MessagesTestSupport.signIn()
        // StoreHost rather than a plain FragmentActivity, so the fragment runs inside the app's
        // own screen base class.
        val activity = Robolectric.buildActivity(StoreHost::class.java).setup().get()
        val fragment = StoreWebFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the view goes before the fragment itself is destroyed
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(fragment.isAdded)
    }
}

/** An app screen holding the store page, as the app's screens hold their fragments. */
class StoreHost : CommonActivity() {
    /**
     * No view model and empty hooks, so only CommonActivity's own behaviour runs around the
     * fragment.
     */
    override fun bindViewModel(): BaseViewModel? = null
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {}
    override fun initData() {}
    override fun doBusiness() {}
}
