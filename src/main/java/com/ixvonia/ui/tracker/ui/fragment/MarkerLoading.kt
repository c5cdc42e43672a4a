/*
 * Animates a loading marker on the Google map. While the coroutine is active, it sets six frames
 * in turn on the image view and renders the containing view to a bitmap. That bitmap either
 * replaces the visible overlay's icon or is added as a marker. The loop has no end condition of
 * its own, so the caller must cancel the scope to stop it.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.ixvonia.sdk.utils.ImageUtils
import com.lanrotor.lansatra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.startMarkerLoading(
    image: ImageView,
    fragment: DeviceDetailFragment,
    view: View,
    poiLatLng: LatLng
) {
    // 每 160ms 切换一帧加载动画，并刷新地图上的标记图标
    var i = 0
    while (isActive) {
        val id = when (i) {
            0 -> R.drawable.ui_track_loading_1
            1 -> R.drawable.ui_track_loading_2
            2 -> R.drawable.ui_track_loading_3
            3 -> R.drawable.ui_track_loading_4
            4 -> R.drawable.ui_track_loading_5
            5 -> R.drawable.ui_track_loading_6
            else -> R.drawable.ui_track_loading_1
        }
        // The index wraps from 5 back to 0, so the frames run 1 through 6 and then repeat. Because
        // the index always stays within 0 to 5, the else branch above is never taken.
        i = (i + 1) % 6

        image.setImageResource(id)
        // When the overlay is not visible, a marker is added from the view on every frame until
        // the overlay becomes visible.
        if (fragment.petGoogleOverlay?.isVisible == true) {
            val bmp = ImageUtils.view2Bitmap(view)
            val descriptor = BitmapDescriptorFactory.fromBitmap(bmp)
            fragment.petGoogleOverlay?.setIcon(descriptor)
            bmp.recycle()
        } else {
            fragment.addGoogleMarker(view, poiLatLng)
        }

        // Because delay throws on cancellation, the loop also exits here, not only at the isActive
        // check.
        delay(160)
    }
}
