/*
 * A Robolectric test builds the withdraw-authorization dialog with a cancel button and a withdraw
 * button, then moves the main looper's clock to check whether the withdraw button is enabled
 * before and after its countdown.
 */
package com.ixvonia.ui.common.dialog.withraw

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Withdrawing the authorization: the dialog's withdraw button counts down before it can be tapped. */
@RunWith(RobolectricTestRunner::class)
class WithrawAuthDialogTest {

    @Test
    fun theWithdrawButtonTakesATapOnlyAfterItsCountdown() {
        // An AppCompat theme lets the dialog's AppCompat views inflate outside an activity.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val dialog = WithrawAuthDialogBuilder(context)
            .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_common_withdraw_auth_dialog_confirm, R.color.dialog_confirm_red))
            .build()
        // cancel, the divider, withdraw
        val withdraw = dialog.binding.llSelects.getChildAt(2) as TextView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse("still counting down: ${withdraw.text}", withdraw.isEnabled)
        // The clock now stands 5.5 s past the build (1 s plus 4.5 s), so the countdown must end
        // between 1 s and 5.5 s for both checks to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        assertTrue(withdraw.isEnabled)
    }
}
