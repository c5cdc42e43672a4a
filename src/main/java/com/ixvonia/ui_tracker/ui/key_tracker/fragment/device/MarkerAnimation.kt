/*
 * Animates a loading marker on the Google map every 160 ms until the scope stops being active.
 * Each frame puts the next of six drawables into the ImageView. It then renders the view to a
 * bitmap for the fragment's marker icon, or passes the view to addGoogleMarker when the overlay is
 * missing or hidden.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class MarkerAnimation(
    private val image: ImageView,
    private val fragment: DeviceDetailFragment,
    private val view: View,
    private val point: LatLng,
) {
    suspend fun animate(scope: CoroutineScope) {
        var i = 0
        while (scope.isActive) {
            // 切换图标
            val resId = when (i) {
                0 -> R.drawable.ui_track_loading_1
                1 -> R.drawable.ui_track_loading_2
                2 -> R.drawable.ui_track_loading_3
                3 -> R.drawable.ui_track_loading_4
                4 -> R.drawable.ui_track_loading_5
                5 -> R.drawable.ui_track_loading_6
                else -> R.drawable.ui_track_loading_1
            }
            // The index wraps through 0..5, so loading_6 is followed by loading_1 and the else
            // branch is not reached.
            i = (i + 1) % 6
            image.setImageResource(resId)

            if (fragment.petGoogleOverlay != null && fragment.petGoogleOverlay?.isVisible == true) {
                // 标记已显示时只更新图标
                val bitmap: Bitmap = ImageUtils.view2Bitmap(view)
                val icon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                fragment.petGoogleOverlay?.setIcon(icon)
                bitmap.recycle()
            } else {
                // 标记不存在或不可见时重新添加
                fragment.addGoogleMarker(view, point)
            }
            // isActive is checked once per frame, and a cancel during this delay ends the loop by
            // throwing.
            delay(160L)
        }
    }
}
