/*
 * Tests the country picker opened from the phone login's country-code row. Both tests start the
 * app, build the login screen, tap the row and take the CountryCodeActivity it starts. The first
 * picks Germany from the list and hands the picker's result back to the login screen by hand. The
 * second touches the side index bar and checks which country the list has scrolled to the top.
 */
package com.ixvonia.ui.login.country_code

import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.clickRow
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.login.LoginWithPhoneActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The country picked from the server's country list gives the phone login its calling code. */
@RunWith(RobolectricTestRunner::class)
class CountryCodeActivityTest {

    @After
    fun tearDown() = finish()

    @Test
    fun thePickedCountrysCallingCodeIsShown() {
        startApp()
        val login = Robolectric.buildActivity(LoginWithPhoneActivity::class.java).setup().get()
        click(login, R.id.llCountryCode)
        val picker = next(CountryCodeActivity::class.java).get()
        clickRow(picker, R.id.rv_country, "Germany")
        assertTrue(picker.isFinishing)
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // picker's result code and intent are given to the login screen here. The +49 shown
        // afterwards comes from that result.
        shadowOf(login).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("+49", login.findViewById<TextView>(R.id.tvCountryCode).text.toString())
    }

    @Test
    fun theIndexBarsLetterScrollsTheListToItsCountries() {
        startApp()
        val login = Robolectric.buildActivity(LoginWithPhoneActivity::class.java).setup().get()
        click(login, R.id.llCountryCode)
        val picker = next(CountryCodeActivity::class.java).get()
        val list = picker.findViewById<RecyclerView>(R.id.rv_country)
        assertTrue(idle { (list.adapter?.itemCount ?: 0) > 0 })
        // the bar shows A to Z and #, one band each: the finger is on G
        val bar = picker.findViewById<android.view.View>(R.id.sb_country)
        // For G the index is 6, so the touch lands at (6 + 0.5) / 27 of the bar's height, the
        // middle of G's band. The 27 is the 26 letters plus #.
        val y = bar.height * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('G') + 0.5f) / 27
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val row = list.findViewHolderForAdapterPosition(first)!!.itemView
        assertEquals("Germany", row.findViewById<TextView>(R.id.tv_country).text.toString())
    }
}
