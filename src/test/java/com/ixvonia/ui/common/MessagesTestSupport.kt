package com.ixvonia.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.splash.SplashActivity
import androidx.viewpager.widget.ViewPager
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.installManifestProviders
import com.lanrotor.lansatra.standin.MessageArea
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Locale
import java.util.UUID
import com.lanrotor.lansatra.host.loopUntil

/** What the tests of the messages, web and support screens share: the server, a signed-in user, waiting. */
internal object MessagesTestSupport {
    var server: StandInServer? = null

    val messages: MessageArea get() = server!!.areas.filterIsInstance<MessageArea>().first()

    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty(StandInServer.BASE_URL_PROPERTY, server!!.baseUrl)
    }

    fun stopServer() {
        server?.stop()
        server = null
    }

    /** The app as a phone on a US network whose user has agreed to the privacy terms. */
    fun phone(): Application {
        val app = RuntimeEnvironment.getApplication()
        installManifestProviders(app)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
        app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).commit()
        // A phone that ran the app before keeps the URL config it downloaded (AppUrlConfigHelper reads it at the
        // start), so the app config file is asked at the stand-in's address even before the fresh copy arrives.
        URL("${server!!.baseUrl}appweb/lansatra/app/config/v3/appUrlConfig/app-url-config.json").openStream().use { input ->
            File(app.cacheDir, "app-url-config.json").outputStream().use { input.copyTo(it) }
        }
        // As on agreeing: the application's full start, which sets its server address on a background thread.
        // The crash reporter it installs would end the test process on a background thread's crash.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        MyApplication.getInstance().initAll()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        idleUntil { ServiceEnvironment.BASE_URL != null }
        return app
    }

    /**
     * A user who signed in earlier: an account of the stand-in server with a live session, and the
     * app's stored user that the login keeps.
     */
    fun signIn(email: String = "ann@example.com"): UserBean {
        val s = server!!
        val account = StandInServer.Account(s.nextId(), "EMAIL", email, null, "-", "US", "C" + s.nextId())
        s.accounts["EMAIL::${email.lowercase(Locale.ROOT)}"] = account
        val token = UUID.randomUUID().toString().replace("-", "")
        s.tokens[token] = account.userId
        val user = UserBean(
            userId = account.userId, accessToken = token, userCode = email, registerCountry = "US",
            orgCode = "LANSATRA", mvnoCode = "LANSATRA", mvnoName = "LANSATRA", currencyType = "USD"
        )
        UiDataBase.getInstance().userDao().updateWithDelete(user)
        return user
    }

    /**
     * Runs the main looper, advancing its clock, and lets background work go on, until [done]
     * holds (or a minute passes).
     */
    fun idleUntil(done: () -> Boolean): Boolean =
        loopUntil(600, 100, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, done)

    /** Lets the app run for about a second (what it sends by then has arrived). */
    fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    /**
     * Starts [intent]'s activity and follows the activities it starts, as a phone would, until
     * one of [target] is started; returns that activity (null when none was).
     */
    fun <T : Activity> follow(intent: Intent, target: Class<T>): T? {
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = intent
        repeat(8) {
            val current = next ?: return null
            // An intent by action (a push handed on to the splash) goes to the activity the manifest names for it.
            val name = current.component?.className ?: app.packageManager.resolveActivity(current, 0)!!.activityInfo.name
            val cls = Class.forName(name).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, current).setup().get()
            if (target.isInstance(activity)) return target.cast(activity)
            next = null
            idleUntil { shadowOf(app).peekNextStartedActivity()?.let { next = shadowOf(app).nextStartedActivity } != null }
        }
        return null
    }

    /** The next screen the app starts, a [cls], opened as the system opens it. */
    fun <T : Activity> opened(cls: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("${cls.simpleName} is started", idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, started.component?.className)
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    /** The app opened from its icon, as far as the home screen, showing its mine tab. */
    fun mineTab(): LansatraNewHomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val home = follow(Intent(app, SplashActivity::class.java), LansatraNewHomeActivity::class.java)!!
        home.findViewById<ViewPager>(R.id.vp_home).currentItem = 4
        settle()
        return home
    }
}

/**
 * A test of these screens: the stand-in server runs while its class runs, and each test starts on
 * it afresh with the app as a phone ([MessagesTestSupport.phone]).
 */
abstract class MessagesTestBase {
    lateinit var app: Application

    @Before
    fun startPhone() {
        MessagesTestSupport.server!!.reset()
        app = MessagesTestSupport.phone()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = MessagesTestSupport.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = MessagesTestSupport.stopServer()
    }
}
