package com.ixvonia.ui.main.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanrotor.lansatra.R
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.main.flow.FlowMallFragment
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.main.MainSwitchFragment
import com.ixvonia.ui.main.mall.NewMallFragment
import com.ixvonia.ui.personal.center.LansatraPersonalFragment
import com.ixvonia.ui.personal.device.page.fragment.DevicePageFragment
import com.lanrotor.lansatra.host.ExitTrap
import com.lanrotor.lansatra.host.installManifestProviders
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.lanrotor.lansatra.host.loopUntil

/** The start. The splash asks for privacy consent; agreeing goes on to the home screen, declining exits. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        /**
         * Nullable so that stopServer can clear it after the class and leave no server for a later
         * class.
         */
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
            // Set before any test builds the splash, so the app's network setup can read the
            // server's address.
            System.setProperty(StandInServer.BASE_URL_PROPERTY, server!!.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            server = null
        }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Run again before every test on the current application instance.
        installManifestProviders(app)
        // A phone registered on a US network, so the splash knows the country.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
    }

    private fun clickPrivacyButton(stringId: Int) {
        // Idled first, so the dialog posted during the activity's setup is actually showing before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the privacy dialog shows", dialog)
        assertTrue(dialog.isShowing)
        // The button is found by passing the string resource id to findViewById; the dialog's
        // buttons are expected to carry those ids.
        dialog.findViewById<View>(stringId).performClick()
    }

    /** Runs the main looper until the app starts an activity (its server calls run on other threads). */
    private fun awaitStartedActivity(): Intent? {
        var next: Intent? = null
        // nextStartedActivity hands out each started intent once, so the first non-null one is
        // kept in next; if loopUntil gives up, the method returns null and the caller's assertion
        // fails.
        loopUntil(600, 100, { shadowOf(Looper.getMainLooper()).idle() }) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun agreeingStoresTheConsentAndOpensTheHomeScreenWithItsFiveTabs() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        clickPrivacyButton(R.string.ui_main_privacy_agree)

        // Checked before waiting for the next activity, so the consent must be written by the time
        // the click returns.
        assertTrue(app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).getBoolean("privacyAgreeState", false))
        val next = awaitStartedActivity()
        assertEquals(LansatraNewHomeActivity::class.java.name, next?.component?.className)

        val home = Robolectric.buildActivity(LansatraNewHomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = home.findViewById<ViewPager>(R.id.vp_home).adapter!!
        // Each page's fragment comes from the adapter's getItem, and the tabs' classes are
        // compared in order.
        val tabs = (0 until adapter.count).map { (adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(it).javaClass }
        assertEquals(
            listOf(MainSwitchFragment::class.java, DevicePageFragment::class.java, FlowMallFragment::class.java,
                NewMallFragment::class.java, LansatraPersonalFragment::class.java),
            tabs
        )
    }

    @Test
    fun agreeingToUpdatedTermsAfterTheAppIsInitialisedOpensTheHomeScreen() {
        // Consent is already stored and the update flag is set, so the splash shows the dialog for
        // the changed terms rather than the first-run one.
        app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).apply()
        KVUtils.getInstance().put("privacyAgreeStateUpdate", true)
        MyApplication.getInstance().initAll()
        val initState = MyApplication.getInstance().myBackgroundManager.initStateLiveData
        // The splash is built only after initialisation reports true, so the test covers agreeing
        // on an app that is already initialised.
        assertTrue(loopUntil(600, 100, { shadowOf(Looper.getMainLooper()).idle() }) { initState.value == true })

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        clickPrivacyButton(R.string.ui_main_privacy_agree)

        assertEquals(LansatraNewHomeActivity::class.java.name, awaitStartedActivity()?.component?.className)
    }

    @Test
    fun decliningExitsWithoutStoringConsent() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Installed after setup, so only an exit caused by the click is caught; finally removes it
        // even when the click throws.
        val trap = ExitTrap.install()
        try {
            clickPrivacyButton(R.string.ui_main_privacy_disagree)
        } catch (e: ExitTrap.Exit) {
            // System.exit was called from the click.
        } finally {
            trap.remove()
        }
        // The decline is expected to exit with status 0 from a thread other than the test's own.
        assertEquals("System.exit(0)", ExitTrap.exitedOnOtherThread())
        // Declining leaves the consent unset, so the default false is what comes back.
        assertFalse(app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).getBoolean("privacyAgreeState", false))
    }
}
