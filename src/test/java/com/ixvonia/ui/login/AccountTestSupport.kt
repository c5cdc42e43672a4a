package com.ixvonia.ui.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.login.login.LoginWithEmailActivity
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.setting_page.SettingActivity
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.ExitTrap
import com.lanrotor.lansatra.host.freshApp
import com.lanrotor.lansatra.standin.AccountArea
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.lanrotor.lansatra.host.texts
import java.security.MessageDigest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.lanrotor.lansatra.host.loopUntil

/**
 * What the account and settings tests share: one stand-in server for the run, an app whose user
 * has agreed to the privacy terms on a US network, and the user's own steps (type, click, wait for
 * the next screen, read the toast).
 */
object AccountTestSupport {

    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(StandInServer.BASE_URL_PROPERTY, it.baseUrl) }
    }

    /**
     * Served SDKs that cannot run on the JVM crash their own threads (AppsFlyer's event upload,
     * SQLCipher's native library for the SIM database) and the crash reporter then exits the
     * process: the trap keeps that exit from ending the test JVM. Those threads outlive the test,
     * so the trap stays installed for the rest of the run.
     */
    private val exitTrap: ExitTrap by lazy { ExitTrap.install() }

    val accountArea: AccountArea get() = server.areas.filterIsInstance<AccountArea>().first()

    /** The app as it is once the user has agreed to the privacy terms ([freshApp]), against the emptied stand-in server. */
    fun startApp(): Application {
        exitTrap
        if (System.getProperty("test.log") == "true") ShadowLog.stream = System.out
        server.reset()
        val app = freshApp()
        idle { MyApplication.getInstance().backgroundManager.initStateLiveData.value == true }
        return app
    }

    /** Leaves no app state to the next test: its app gets its own Utils application and empty stores. */
    fun finish() {
        UiDataBase.instance.clearAllTables()
        KVUtils.getInstance().clear()
        Utils::class.java.getDeclaredField("app").apply { isAccessible = true }.set(null, null)
    }

    /** A registered account on the stand-in server, as its register endpoint keeps it (the app sends passwords as MD5). */
    fun addAccount(type: String, userCode: String, password: String, countryCode: String? = null, country: String = "US") {
        server.accounts["$type:${countryCode ?: ""}:${userCode.lowercase()}"] = StandInServer.Account(
            server.nextId(), type, userCode, countryCode, md5(password), country, "C" + server.nextId()
        )
    }

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Runs the main looper (the app's server calls run on other threads) until [done] or a minute. */
    fun idle(done: () -> Boolean = { false }): Boolean =
        loopUntil(600, 100, { shadowOf(Looper.getMainLooper()).idle() }, done)

    /** The next activity the app starts, opened the way the system would open it. */
    fun <T : Activity> next(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        idle {
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        assertNotNull("${cls.simpleName} is started", intent)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Logs in with e-mail and password on the app's login screen and opens the home screen it goes to. */
    fun loginWithEmail(email: String, password: String): LansatraNewHomeActivity {
        val login = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        type(login, R.id.etAccount, email)
        type(login, R.id.xpil_edit_text, password)
        click(login, R.id.btnLogin)
        return next(LansatraNewHomeActivity::class.java).get()
    }

    /** The settings page of [email] (password Secret123, a key account if [keyAccount]), registered and signed in on a fresh app start. */
    fun signedInSettings(email: String, keyAccount: Boolean = false): SettingActivity {
        startApp()
        if (keyAccount) server.keyAccounts += email
        addAccount("EMAIL", email, "Secret123")
        loginWithEmail(email, "Secret123")
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    /** Taps the settings row [title] (a string resource) and opens the page it starts, a [cls]. */
    fun <T : Activity> openRow(settings: SettingActivity, title: Int, cls: Class<T>): T {
        clickRow(settings, R.id.rv_setting_list, settings.getString(title))
        return next(cls).get()
    }

    /** Clicks the view that shows [text] (a button or a toolbar text). */
    fun clickText(activity: Activity, text: String) {
        val view = withText(activity.window.decorView, text)
        assertNotNull("a view shows \"$text\"", view)
        // A tap reaches the nearest view around the text that listens to clicks (a tile's title).
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun withText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the row of the list [listId] that shows [text] (once the list shows it). */
    fun clickRow(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).contains(text) } }
        // The user scrolls down the list, a row at a time, until the row shows.
        var position = 0
        assertTrue("the list shows \"$text\"", idle {
            row() != null || false.also { list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(position++ % it) } }
        })
        row()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(activity: Activity, id: Int, text: String, index: Int = 0) {
        viewsWithId(activity.window.decorView, id).filterIsInstance<EditText>()[index].setText(text)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun viewsWithId(root: View, id: Int): List<View> = buildList {
        if (root.id == id) add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) addAll(viewsWithId(root.getChildAt(i), id))
    }

    /** Every text the latest dialog (the app's toasts are dialogs) shows, once one shows [text]. */
    fun awaitDialogText(text: String): Boolean = idle {
        val dialog = ShadowDialog.getLatestDialog()
        dialog != null && dialog.isShowing && texts(dialog.window!!.decorView).any { it == text }
    }
}
