package com.ixvonia.ui.common.view

import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tag row of a plan: its tags are measured and placed in rows. */
@RunWith(RobolectricTestRunner::class)
class TagViewTest {

    @Test
    fun aTagAddedWithoutLayoutParamsIsMeasuredAndPlaced() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val tags = TagView(context)
        val tag = TextView(context).apply { text = "5G" }
        tags.addView(tag)
        tags.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        tags.layout(0, 0, 500, tags.measuredHeight)
        assertTrue(tag.width > 0)
        assertEquals(tag.measuredHeight, tags.measuredHeight)
    }
}
