/*
 * Checks how the verification-code screen reacts to a failed login. It is built with a phone
 * account's extras, and a failed LoginResult is posted straight to its view model without any
 * server call. Every activity started afterwards is then drained from the recorded starts to
 * confirm the device guide is not among them.
 */
package com.ixvonia.ui.login.register

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.data.LoginResult
import com.ixvonia.ui.main.guide.DeviceGuideWebActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerificationCodeActivityTest {

    @After
    fun tearDown() = finish()

    /** A login that fails after the phone registration leaves the user off the device guide. */
    @Test
    fun aFailedLoginAfterRegisteringDoesNotOpenTheDeviceGuide() {
        startApp()
        val code = Robolectric.buildActivity(VerificationCodeActivity::class.java,
            Intent().putExtra("countryCode", "1").putExtra("account", "5550100").putExtra("password", "Secret123")
        ).setup().get()
        (code.viewModel.loginResult as MutableLiveData).postValue(LoginResult(false))
        idle { code.viewModel.loginResult.value != null }
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .map { it.component?.className }.toList()
        assertFalse(started.contains(DeviceGuideWebActivity::class.java.name))
    }
}
