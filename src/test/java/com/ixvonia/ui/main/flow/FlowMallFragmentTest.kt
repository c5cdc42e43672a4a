package com.ixvonia.ui.main.flow

import android.widget.EditText
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.main.global.serach.GlobalSearchActivity
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Browse and search data plans. The plan mall tab lists the server's plans by area; a search with no match says so; a plan's detail. */
@RunWith(RobolectricTestRunner::class)
class FlowMallFragmentTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    /** The texts of every row of [list], laid out or not (a phone shows the rest on scrolling). */
    private fun allTexts(list: android.view.View): List<String> {
        val rv = list as androidx.recyclerview.widget.RecyclerView
        val adapter = rv.adapter ?: return emptyList()
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
            @Suppress("UNCHECKED_CAST")
            (adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>).bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    @Test
    fun thePlanMallTabListsThePlansOfTheUsersCountryThenRegionAndGlobalOnes() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        val home = ShopTestSupport.home
        home.findViewById<android.view.View>(R.id.ll_flow_mall).performClick()
        // the plan mall's own list (the home tab's list has the same id)
        val tab = { home.supportFragmentManager.fragments.filterIsInstance<FlowMallFragment>().single { it.isVisible }.requireView().findViewById<android.view.View>(R.id.rv_content) }
        assertTrue("the plans show", until { allTexts(tab()).contains("Global 3GB 30 days") })
        val shown = allTexts(tab())
        // local plans of the US (the user's country), then the region and the global plans
        assertTrue("$shown", shown.containsAll(listOf("USA 1GB 7 days", "USA 5GB 30 days", "Europe 10GB 30 days")))
        assertFalse("a plan of another country is not local here", shown.contains("Japan 3GB 15 days"))
        assertTrue(shown.indexOf("USA 1GB 7 days") < shown.indexOf("Europe 10GB 30 days"))
        assertTrue(shown.indexOf("Europe 10GB 30 days") < shown.indexOf("Global 3GB 30 days"))
        assertEquals("US", ShopTestSupport.requests("QueryOfferList").first { it.params["areaFlag"] == "LOCAL" }.params["mcc"])
    }

    @Test
    fun aCountryOfTheSearchPageListsItsPlans() {
        ShopTestSupport.startApp()
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        // the countries the server covers show on the search page, and one opens its plan list
        assertTrue("the countries show: ${texts(search)}", until { ShopTestSupport.seen(search.window.decorView).contains("Japan") })
        ShopTestSupport.idle()
        // a covered country no plan covers says so
        // the list has a header a letter: the user scrolls down to Singapore
        assertTrue(ShopTestSupport.scrollTo(search.findViewById(R.id.rv_country), "Singapore"))
        ShopTestSupport.clickText(search.findViewById(R.id.rv_country), "Singapore")
        val none = ShopTestSupport.opened(com.ixvonia.ui.main.good_list.GoodListActivity::class.java).get()
        assertTrue("no plans: ${texts(none)}", until { ShopTestSupport.seen(none.findViewById(R.id.sr_good)).contains("No data") })
        none.finish()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        assertTrue(ShopTestSupport.scrollTo(search.findViewById(R.id.rv_country), "Japan"))
        ShopTestSupport.clickText(search.findViewById(R.id.rv_country), "Japan")
        val plans = ShopTestSupport.opened(com.ixvonia.ui.main.good_list.GoodListActivity::class.java).get()
        // Japan is not the user's country: its plans are the global ones that cover it
        assertTrue("the plans show: ${texts(plans)}", until { ShopTestSupport.seen(plans.findViewById(R.id.sr_good)).contains("Global 3GB 30 days") })
        assertFalse(ShopTestSupport.seen(plans.window.decorView).contains("USA 1GB 7 days"))
        assertEquals("JP", ShopTestSupport.requests("QueryOfferList").last().params["mcc"])
        // The plan's detail names the countries it covers by continent
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        ShopTestSupport.clickText(plans.findViewById(R.id.rv_content), "Global 3GB 30 days")
        val detail = ShopTestSupport.opened(com.ixvonia.ui.main.goods_detail.GoodsDetailActivity::class.java).get()
        assertTrue("the detail shows: ${texts(detail)}", until { texts(detail).any { it.contains("North America : United States\nEurope : United Kingdom, Germany, France") } })
    }

    @Test
    fun aSearchFindsPlansByNameAndOneWithoutMatchSaysSo() {
        ShopTestSupport.startApp()
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        val field = search.findViewById<EditText>(R.id.et_search)
        field.requestFocus()
        ShopTestSupport.idle()
        field.setText("japan")

        val results = { search.findViewById<android.view.View>(R.id.rv_search) }
        val found = until { texts(results()).any { it.contains("Japan") } }
        assertTrue("the matching plan shows: ${texts(search)} ${ShopTestSupport.server.received.map { it.path }}", found)

        field.setText("atlantis")
        assertTrue("the empty tip shows", until { ShopTestSupport.seen(search.window.decorView).any { it.contains("atlantis") && it != "atlantis" } })
        // the list of matches gives way to the tip
        assertFalse(results().isShown && texts(results()).any { it.contains("Japan") })
    }

    @Test
    fun searchingForAPlansNameListsThatPlan() {
        ShopTestSupport.startApp()
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("5GB")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        search.findViewById<android.view.View>(R.id.btn_search).performClick()
        // no country is named so: the plans whose name holds it
        val plans = ShopTestSupport.opened(com.ixvonia.ui.main.good_list.GoodListActivity::class.java).get()
        val shown = { ShopTestSupport.seen(plans.findViewById(R.id.sr_good)) }
        assertTrue("the plan shows: ${texts(plans)}", until { shown().contains("USA 5GB 30 days") })
        assertFalse(shown().contains("USA 1GB 7 days"))
        assertEquals("5GB", ShopTestSupport.requests("QueryNameOfferList").last().params["goodsName"])
    }

    @Test
    fun thePlanListsFiltersNarrowItToThePlansThatHaveTheChosenValues() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        // the plan mall tab's search icon opens the search page
        val home = ShopTestSupport.home
        home.findViewById<android.view.View>(R.id.ll_flow_mall).performClick()
        val tab = { home.supportFragmentManager.fragments.filterIsInstance<FlowMallFragment>().firstOrNull { it.isVisible }?.view }
        assertTrue("the plan mall shows", until { tab()?.let { allTexts(it.findViewById(R.id.rv_content)).contains("Global 3GB 30 days") } == true })
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        tab()!!.findViewById<android.view.View>(R.id.iv_search).performClick()
        val search = ShopTestSupport.opened(GlobalSearchActivity::class.java).get()
        // the countries stand under the signed-in user's history and hot places
        assertTrue("the countries show: ${texts(search)}", until { allTexts(search.findViewById(R.id.rv_country)).contains("United States") })
        ShopTestSupport.idle()
        assertTrue(ShopTestSupport.scrollTo(search.findViewById(R.id.rv_country), "United States"))
        ShopTestSupport.clickText(search.findViewById(R.id.rv_country), "United States")
        val plans = ShopTestSupport.opened(com.ixvonia.ui.main.good_list.GoodListActivity::class.java).get()
        val shown = { ShopTestSupport.seen(plans.findViewById(R.id.sr_good)) }
        assertTrue("the plans show: ${texts(plans)}", until { shown().containsAll(listOf("USA 1GB 7 days", "USA 5GB 30 days")) })

        // the tag row's validity drops down its values, one under another
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        ShopTestSupport.clickText(plans.findViewById(R.id.rv_tag), "Validity")
        val popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue("the values show: ${texts(popup)}", until { ShopTestSupport.seen(popup).containsAll(listOf("7 days", "15 days", "30 days")) })
        ShopTestSupport.clickText(popup, "7 days")
        assertTrue("the 7-day plan alone: ${shown()}", until { shown().contains("USA 1GB 7 days") && !shown().contains("USA 5GB 30 days") })

        // the Filter dialog's data size, confirmed, goes with it: no 7-day plan has 5GB
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        plans.findViewById<android.view.View>(R.id.tv_filter).performClick()
        ShopTestSupport.idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val onDialog = dialog.window!!.decorView
        assertTrue("${ShopTestSupport.seen(onDialog)}", ShopTestSupport.seen(onDialog).containsAll(listOf("Data", "5GB", "Confirm")))
        assertEquals(emptyList<Pair<String, String>>(), ShopTestSupport.overlapping(onDialog))
        ShopTestSupport.clickText(onDialog, "5GB")
        ShopTestSupport.clickText(onDialog, "Confirm")
        assertFalse(dialog.isShowing)
        assertTrue("no plan: ${shown()}", until { shown().contains("No data") })
        // the list asked the server for the plans of both values
        assertTrue(ShopTestSupport.requests("QueryOfferList").map { it.params["filterValueMap"].toString() }.any { it.contains("\"flowSize\":\"5120\"") && it.contains("\"period\":\"7\"") })
    }
}
