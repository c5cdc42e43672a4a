/*
 * Checks that CustomLabelView, given ten labels before any measure pass, shows fewer of them once
 * it is measured at an exact 60-pixel width with unbounded height.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.view

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomLabelViewTest {

    /** Labels added before the row is first measured are fitted to the width it then gets. */
    @Test
    fun labelsAddedBeforeTheFirstMeasureAreFittedToTheWidth() {
        val row = CustomLabelView(ApplicationProvider.getApplicationContext())
        val labels = List(10) { "Label number $it" }
        row.addLabels(labels)

        row.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // Fewer children than labels shows the labels were fitted when the width became known; on
        // failure the message reports the count.
        assertTrue("${row.childCount} labels shown", row.childCount < labels.size)
    }
}
