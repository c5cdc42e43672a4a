package com.ixvonia.ui.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.ShopArea
import com.lanrotor.lansatra.standin.StandInServer
import com.ixvonia.ui.login.AccountTestSupport
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.lanrotor.lansatra.host.loopUntil
import com.lanrotor.lansatra.host.texts

/**
 * What the shop tests share: the account tests' stand-in server and app start (past the privacy
 * consent), and a signed-in account (through the app's own login code).
 */
object ShopTestSupport {

    val server: StandInServer get() = AccountTestSupport.server

    val shop: ShopArea get() = server.areas.filterIsInstance<ShopArea>().first()

    /** The app past its privacy consent, on a US network; returns the intent of the home screen. */
    fun startApp(): Intent {
        System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl)
        val app = AccountTestSupport.startApp()
        // the router starts once per JVM and keeps the first test's Application to start screens from
        Class.forName("com.therouter.TheRouterTrojan__TheRouterTrojanKt").getDeclaredField("applicationContext")
            .apply { isAccessible = true }.set(null, app)
        return Intent(app, LansatraNewHomeActivity::class.java)
    }

    /** The home screen the last [signIn] led to. */
    lateinit var home: LansatraNewHomeActivity

    /**
     * A registered account (in the user's country, the US) signed in on the app's login screen; returns
     * its user id. [before] gets that id before the sign-in (what the account held then).
     */
    fun signIn(email: String = "shopper@example.com", password: String = "Secret123", before: (String) -> Unit = {}): String {
        AccountTestSupport.addAccount("EMAIL", email, password)
        val user = server.accounts.values.single { it.userCode == email }.userId
        before(user)
        home = AccountTestSupport.loginWithEmail(email, password)
        return user
    }

    /** After a test: no app state is left to the next one. */
    fun cleanUp() {
        AccountTestSupport.finish()
        com.ixvonia.ui.common.util.ClickUtils::class.java.getDeclaredField("lastGlobalClick").apply { isAccessible = true }.set(null, 0L)
    }

    /** Runs the main looper (the app's server calls answer on other threads) until [done]. */
    fun until(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        if (loopUntil((timeoutMs / 50).toInt(), 50, { idle() }, done)) return true
        idle()
        return done()
    }

    /** Lets 100 ms of the app's time pass on the main looper (timers and debounced clicks move on). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    fun awaitStarted(app: Application = RuntimeEnvironment.getApplication()): Intent? {
        var next: Intent? = null
        until { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The next screen the app starts, a [cls], opened as the system opens it. */
    fun <T : Activity> opened(cls: Class<T>): org.robolectric.android.controller.ActivityController<T> {
        val next = awaitStarted()
        org.junit.Assert.assertEquals(cls.name, next?.component?.className)
        return Robolectric.buildActivity(cls, next).setup()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts the user sees under [view]: of views shown and given room on the screen (not those of a list left out of its layout). */
    fun seen(view: View): List<String> = when {
        !view.isShown || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { seen(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of every row of the list [list], laid out or not (a phone shows the rest on scrolling). */
    fun rowTexts(list: View): List<String> {
        val rv = list as androidx.recyclerview.widget.RecyclerView
        @Suppress("UNCHECKED_CAST")
        val adapter = (rv.adapter ?: return emptyList()) as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
    }

    /** What the user reads now around [activity]: its views and the dialogs and toasts over it. */
    fun shownMessages(activity: Activity): List<String> {
        // the app's toasts are small dialogs too
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }
        return texts(activity) + dialogs
    }

    /** The activity in front (the app's own record of it). */
    fun topActivity(): Activity = com.ixvonia.sdk.utils.ActivityUtils.getTopActivity()

    /** The pairs of texts the user sees under [root] that are drawn over each other. */
    fun overlapping(root: View): List<Pair<String, String>> {
        val shown = mutableListOf<Pair<String, android.graphics.Rect>>()
        fun walk(v: View) {
            if (!v.isShown || v.width == 0 || v.height == 0) return
            val r = android.graphics.Rect()
            if (v is TextView && v.text.isNotEmpty() && v.getGlobalVisibleRect(r)) shown += v.text.toString() to r
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return shown.flatMapIndexed { i, a -> shown.drop(i + 1).filter { android.graphics.Rect.intersects(a.second, it.second) }.map { a.first to it.first } }
    }

    /** Scrolls the list [list] down row by row until [text] shows; false when no row shows it. */
    fun scrollTo(list: View, text: String): Boolean {
        val rv = list as androidx.recyclerview.widget.RecyclerView
        for (row in 0 until (rv.adapter?.itemCount ?: 0)) {
            if (texts(rv).contains(text)) return true
            rv.scrollToPosition(row)
            idle()
        }
        return texts(rv).contains(text)
    }

    /** Clicks the view showing [text] (or the nearest one around it that listens to clicks). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(root)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertNotNull("a view shows $text", v)
        v!!.performClick()
    }

    /**
     * Signed in, from the store tab through the Japan eSIM's detail to its pay screen (an eSIM
     * needs no bound device). [prepare] gets the signed-in user's id before the store opens.
     */
    fun openCheckout(prepare: (String) -> Unit = {}): com.ixvonia.ui.common.pay.LansatraPayActivity {
        startApp()
        prepare(signIn())
        home.findViewById<View>(R.id.ll_two).performClick()
        val store = { home.findViewById<View>(R.id.rv_mall_content) }
        // each section shows when its answer comes; the data plans' rows, when they come after the eSIMs, push them down out of sight
        org.junit.Assert.assertTrue("the store tab shows the data plans and the eSIMs", until { store()?.let { scrollTo(it, "Recommended data plans") && scrollTo(it, "Japan eSIM 3GB 15 days") } == true })
        // screens the sign-in started before are no longer awaited
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // the app's clicks take no second click within a second of the last (the tab's)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        // the eSIM's name in the row's list picks it; its card in the banner opens it
        clickText(store(), "Japan eSIM 3GB 15 days")
        val banner = { store().findViewById<View>(R.id.banner_esim) }
        org.junit.Assert.assertTrue("the banner shows the eSIM", until { banner()?.let { texts(it).contains("Japan eSIM 3GB 15 days") } == true })
        clickText(banner(), "Japan eSIM 3GB 15 days")
        val detail = opened(com.ixvonia.ui.main.goods_detail.GoodsDetailActivity::class.java).get()
        org.junit.Assert.assertTrue("the detail shows the plan", until { seen(detail.window.decorView).containsAll(listOf("Japan eSIM 3GB 15 days", "USD 12.00")) })
        org.junit.Assert.assertEquals("texts drawn over each other", emptyList<Pair<String, String>>(), overlapping(detail.window.decorView))
        idle()
        detail.findViewById<View>(R.id.goods_detail_order).performClick()
        checkout = opened(com.ixvonia.ui.common.pay.LansatraPayActivity::class.java)
        return checkout.get()
    }

    /** The pay screen the last [openCheckout] opened (a test pauses it under a screen it opens, as a phone does). */
    lateinit var checkout: org.robolectric.android.controller.ActivityController<com.ixvonia.ui.common.pay.LansatraPayActivity>

    /** The received requests of [path], oldest first. */
    fun requests(path: String) = server.received.filter { it.path.endsWith(path) }

    /** Waits until the server has received a request on [path] and returns the last one. */
    fun awaitRequest(path: String): StandInServer.Received? {
        until { requests(path).isNotEmpty() }
        return requests(path).lastOrNull()
    }
}
