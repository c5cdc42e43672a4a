/*
 * Checks that ItemDeviceMapsViewModel widens its bounding box as points arrive: after one point
 * only the north-east corner is awaited, and after a second point further north-east that point
 * becomes north-east and the first becomes south-west. Each step idles the Robolectric main looper
 * while it waits for the model's field to be set.
 */
package com.ixvonia.ui.personal.device.t10.search.item.vm

import android.os.Looper
import com.ixvonia.ui.personal.device.t10.search.data.ULatLng
import com.lanrotor.lansatra.host.loopUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemDeviceMapsViewModelTest {

    /** Two device points span the box the map zooms to: the first one north-east of nothing, the second north-east of it. */
    @Test
    fun aSecondPointNorthEastOfTheFirstKeepsTheFirstAsTheSouthWestCorner() {
        val model = ItemDeviceMapsViewModel()
        model.calculateMaxLatLng(30.0, 120.0)
        assertTrue(loopUntil(100, 50, { shadowOf(Looper.getMainLooper()).idle() }) { model.northEastLatLng != null })
        model.calculateMaxLatLng(31.0, 121.0)
        // The corner is awaited rather than checked at once, so the test allows it to be set after
        // calculateMaxLatLng returns.
        assertTrue(loopUntil(100, 50, { shadowOf(Looper.getMainLooper()).idle() }) { model.southWestLatLng != null })
        assertEquals(ULatLng(31.0, 121.0), model.northEastLatLng)
        assertEquals(ULatLng(30.0, 120.0), model.southWestLatLng)
    }
}
