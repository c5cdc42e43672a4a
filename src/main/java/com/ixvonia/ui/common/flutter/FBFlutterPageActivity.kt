/*
 * A FlutterBoost container activity that, once created, paints the status bar itself with the
 * app's transparent colour.
 */
package com.ixvonia.ui.common.flutter

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.ixvonia.ui.common.R

class FBFlutterPageActivity : FlutterBoostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.color_transparent)
    }

    private fun setStatusBarColor( @ColorRes colorResId: Int){
        // Without this flag the window does not draw the status bar background, so the colour set
        // below would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, colorResId)
    }
}
