/*
 * Resets a phone account's password through the retrieve screen and then the code screen. setUp
 * registers 5550100 under country code 1 with Secret123, and askForCode fills the phone page and
 * returns the code screen it opens. One test types the code the server stored for 1:5550100, sets
 * a new password and waits for the server's stored MD5 to change. The other types 000000, expects
 * the wrong-code message and checks that the stored MD5 is still that of Secret123.
 */
package com.ixvonia.ui.login.resetpassword

import android.content.Intent
import android.widget.TextView
import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.awaitDialogText
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.md5
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.AccountTestSupport.type
import com.ixvonia.ui.login.register.VerificationCodeActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A forgotten password is reset with the SMS code the phone receives. */
@RunWith(RobolectricTestRunner::class)
class RetrievePasswordActivityTest {

    @Before
    fun setUp() {
        startApp()
        addAccount("PHONE", "5550100", "Secret123", countryCode = "1")
    }

    @After
    fun tearDown() = finish()

    /** The phone page with +1 chosen, its number typed and Next pressed: the code screen opens. */
    private fun askForCode(): VerificationCodeActivity {
        val retrieve = Robolectric.buildActivity(
            RetrievePasswordActivity::class.java,
            Intent().putExtra("retrieveType", RetrievePasswordActivity.RETRIEVE_TYPE_PHONE)
        ).setup().get()
        // The country-code view is waited for and then set straight to +1 instead of being picked.
        // That value decides the 1: part of the server keys read later.
        idle { retrieve.findViewById<TextView>(R.id.tvCountryCode) != null }
        retrieve.findViewById<TextView>(R.id.tvCountryCode).text = "+1"
        type(retrieve, R.id.etAccount, "5550100")
        click(retrieve, R.id.btnNext)
        return next(VerificationCodeActivity::class.java).get()
    }

    @Test
    fun theCodeFromTheServerLetsANewPasswordReplaceTheOldOne() {
        val code = askForCode()
        type(code, R.id.et_code, server.smsCodes.getValue("1:5550100"))
        click(code, R.id.btn_submit)
        val reset = next(ResetPasswordActivity::class.java).get()
        type(reset, R.id.xpil_edit_text, "Newpass456")
        click(reset, R.id.btnResetPassword)
        // The reset call finishes off the main thread, so the stored password is polled first. The
        // assertion after it repeats the check so a failure is reported clearly.
        idle { server.accounts.getValue("PHONE:1:5550100").password == md5("Newpass456") }
        assertEquals(md5("Newpass456"), server.accounts.getValue("PHONE:1:5550100").password)
    }

    @Test
    fun aWrongCodeIsRefusedAndThePasswordStays() {
        val code = askForCode()
        type(code, R.id.et_code, "000000")
        click(code, R.id.btn_submit)
        awaitDialogText("verification code is wrong")
        assertEquals(md5("Secret123"), server.accounts.getValue("PHONE:1:5550100").password)
    }
}
