/*
 * Opens DataInputPage with a phone number that carries no country code and checks that the code
 * field stays empty. AccountTestSupport's startApp and finish bracket each test.
 */
package com.lanrotor.lansatra.activity.common

import android.content.Intent
import android.widget.EditText
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataInputPageTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = finish()

    @Test
    fun phoneNumberWithoutCountryCodeLeavesTheCodeFieldEmpty() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DataInputPage::class.java)
            .putExtra(DataInputPage.EXTRA_CONTENT, "5550100")
            .putExtra(DataInputPage.EXTRA_TYPE, 1)
        // setup runs create, start and resume, so the page has read its extras before the field is
        // looked up.
        val page = Robolectric.buildActivity(DataInputPage::class.java, intent).setup().get()
        assertEquals("", page.findViewById<EditText>(R.id.et_code).text.toString())
    }
}
