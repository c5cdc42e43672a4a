/*
 * Checks that QueryDevicePropsSuccess, given a null answer, dismisses the loading dialog that the
 * presenter's fragment put up.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ixvonia.ui.pet_track.ui.main.fragment.DeviceDetailFragment
import com.lanrotor.lansatra.host.freshApp
import com.lanrotor.lansatra.host.loopUntil
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QueryDevicePropsSuccessTest {

    /** A props answer that carries no props still takes down the loading box its query put up. */
    @Test
    fun anAnswerWithoutPropsDismissesTheLoading() {
        freshApp()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val presenter = DeviceDetailFragmentPresenter()
        presenter.mView = DeviceDetailFragment()
        presenter.mView!!.showLoading()
        val loading = ShadowDialog.getLatestDialog()
        // The dialog must be showing first, or the final check would pass without any dismissal.
        assertTrue(loading.isShowing)

        QueryDevicePropsSuccess(presenter, true).invoke(null)
        // Polls up to 40 times, moving the main looper on 50 ms each time, so a posted dismissal
        // has about 2 seconds of looper time.
        assertTrue(loopUntil(40, 50, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }) { !loading.isShowing })
    }
}
