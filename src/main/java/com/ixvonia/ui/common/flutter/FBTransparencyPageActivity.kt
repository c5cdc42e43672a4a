/*
 * A FlutterBoost container activity for pages shown over the screen beneath. It requires the
 * transparent background mode and makes the status bar transparent after creation.
 */
package com.ixvonia.ui.common.flutter

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.ixvonia.ui.common.R
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class FBTransparencyPageActivity : FlutterBoostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.color_transparent)
    }

    override fun getBackgroundMode(): FlutterActivityLaunchConfigs.BackgroundMode {
        // Fails fast with an AssertionError if the launch did not request transparent mode,
        // instead of showing the page on an opaque background.
        if (super.getBackgroundMode() != FlutterActivityLaunchConfigs.BackgroundMode.transparent) {
            throw AssertionError("You *MUST* set FlutterActivity#backgroundMode correctly.")
        }
        return super.getBackgroundMode()
    }

    private fun setStatusBarColor( @ColorRes colorResId: Int){
        // Letting the window draw the system bar background is what makes statusBarColor take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, colorResId)
    }
}
