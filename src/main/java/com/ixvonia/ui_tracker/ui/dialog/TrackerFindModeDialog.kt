/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a play button and an exit
 * label that call the two callbacks the caller passes in. Back presses and taps outside do not
 * close it, so the caller closes it, for example from the exit callback. Taps outside still reach
 * the window behind it. Clicks are debounced, sent to the matching callback, and then reported to
 * analytics.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.IncludeLayoutFindPawBinding

class TrackerFindModeDialog(
    context: Context, onExitCallback: () -> Unit,
    onPlaySoundCallback: () -> Unit
) :
    Dialog(context, R.style.TrackerFindModeDialog_Bottom) {

    val mBinding: IncludeLayoutFindPawBinding by lazy {
        IncludeLayoutFindPawBinding.inflate(layoutInflater)
    }

    init {
        setContentView(mBinding.root)
        val dialogWidth = ScreenUtils.getScreenWidth()
        window?.attributes?.width = dialogWidth
        window?.setGravity(Gravity.BOTTOM)
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the window underneath instead
        // of the dialog taking them all.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ClickUtils.applySingleDebouncing(
            arrayOf(
                mBinding.ivPlay,
                mBinding.tvExitFind
            )
        ) { view ->
            when (view) {
                mBinding.ivPlay -> {
                    onPlaySoundCallback.invoke()
                }
                mBinding.tvExitFind -> {
                    onExitCallback.invoke()
                }
            }
            // This runs after either callback, so each accepted click is tracked once.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
