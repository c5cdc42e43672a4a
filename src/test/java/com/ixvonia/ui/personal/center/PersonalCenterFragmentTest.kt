package com.ixvonia.ui.personal.center

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ixvonia.ui.login.AccountTestSupport.accountArea
import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.clickText
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.loginWithEmail
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.AccountTestSupport.type
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.login.login.LoginActivity
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.main.guest.MainGuestFragment
import com.ixvonia.ui.main.main.tourist.device.TouristDeviceActivity
import com.ixvonia.ui.main.main.tourist.service.TouristServiceActivity
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.main.splash.SplashActivity
import com.ixvonia.ui.personal.personal_info.PersonalInfoActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A guest's scene tiles (their services, the Easy go page's devices and plans) and mine tab, and the mine tab of a signed-in user whose profile edit reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PersonalCenterFragmentTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = finish()

    private fun mineTab(home: LansatraNewHomeActivity): () -> String {
        home.findViewById<ViewPager>(R.id.vp_home).currentItem = 4
        return { home.findViewById<TextView>(R.id.tvAccount).text.toString() }
    }

    @Test
    fun aGuestBrowsesHomeByCountryAndTheMineTabsGuestLoginLeadsToLogin() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val home = next(LansatraNewHomeActivity::class.java).get()
        assertTrue(home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.any { it is MainGuestFragment })
        // a scene tile opens its services from the server's guest guide, which offers a single user an eSIM
        assertTrue(idle { texts(home.window.decorView).contains(home.getString(R.string.ui_main_single_user_service)) })
        clickText(home, home.getString(R.string.ui_main_single_user_service))
        val services = next(TouristServiceActivity::class.java).get()
        assertTrue(idle { texts(services.window.decorView).contains(services.getString(R.string.ui_main_tourist_service_sim_free)) })
        val account = mineTab(home)
        assertTrue(idle { account() == home.getString(R.string.ui_common_guest_login_in) })
        click(home, R.id.layout_user_info)
        next(LoginActivity::class.java)
    }

    @Test
    fun aGuestsEasyGoPageListsThePlansUnderTheDevices() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val home = next(LansatraNewHomeActivity::class.java).get()
        assertTrue(idle { texts(home.window.decorView).contains(home.getString(R.string.ui_main_easy_go)) })
        clickText(home, home.getString(R.string.ui_main_easy_go))
        val page = next(TouristDeviceActivity::class.java).get()
        // the plans come from the repository's background coroutine and reach the list on the main thread
        val rows = { ShopTestSupport.rowTexts(page.findViewById(R.id.rv_tourist_device)) }
        assertTrue("the page shows ${rows()}", idle { rows().containsAll(listOf("RoamPlug", "USA 1GB 7 days")) })
    }

    @Test
    fun aProfileEditReachesTheServerAndTheMineTab() {
        addAccount("EMAIL", "bob@example.com", "Secret123")
        val home = loginWithEmail("bob@example.com", "Secret123")
        val account = mineTab(home)
        assertTrue(idle { account() == "bob" })
        click(home, R.id.layout_user_info)
        val info = next(PersonalInfoActivity::class.java).get()
        clickText(info, info.getString(R.string.ui_personal_edit))
        type(info, R.id.content, "Bobby")
        // the page shows the surname field with the account's first name and the other with its last name
        info.findViewById<View>(R.id.ui_personal_surname).findViewById<EditText>(R.id.content).setText("Smith")
        info.findViewById<View>(R.id.ui_personal_fullname).findViewById<EditText>(R.id.content).setText("Kate")
        clickText(info, info.getString(R.string.ui_personal_complete))
        // the server's thread keeps the nickname first, then the names of the same request
        assertTrue(idle { accountArea.profiles.values.any { it.nickname == "Bobby" } && server.accounts.values.any { it.firstname == "Smith" && it.lastname == "Kate" } })
        assertTrue("mine tab shows ${account()}", idle { account() == "Bobby" })
        assertEquals(1, server.received.count { it.path.endsWith("UpdateUserInfo") })
    }
}
