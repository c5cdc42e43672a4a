/*
 * Checks under Robolectric that the generated binding for the connected-device list layout
 * inflates. It checks that both bound views have the expected widget types, that the recycler view
 * carries its resource id, and that it sits directly under the binding's root.
 */
package com.ixvonia.connect.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The aapt-built layouts and R classes fit the app's view-binding classes under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ActivityConnectedListBindingTest {

    @Test
    fun inflateBindsEveryViewOfTheLayout() {
        // Wrapping the application context in an AppCompat theme lets themed attributes in the
        // layout resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val binding = ActivityConnectedListBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.deviceRecyclerView is RecyclerView)
        assertTrue(binding.tvNoDeviceTip is TextView)
        assertEquals(R.id.deviceRecyclerView, binding.deviceRecyclerView.id)
        // Comparing the parent with root proves the recycler view is a direct child of the root,
        // not nested deeper.
        assertEquals(binding.root, binding.deviceRecyclerView.parent)
    }
}
