/*
 * Robolectric tests add TextView tags to a TagView, measure it at a fixed width with unbounded
 * height, lay it out and read where each tag lands. They cover a tag given no layout params, a tag
 * with an end margin in a right-to-left row, and a tag cut off by the end of a single row.
 */
package com.ixvonia.ui.common.view

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The tag row of a plan: its tags are measured and placed in rows. */
@RunWith(RobolectricTestRunner::class)
class TagViewTest {

    @Test
    fun aTagAddedWithoutLayoutParamsIsMeasuredAndPlaced() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val tags = TagView(context)
        val tag = TextView(context).apply { text = "5G" }
        tags.addView(tag)
        // The row is exactly 500 wide with no height limit, so its height comes from the tags.
        tags.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        tags.layout(0, 0, 500, tags.measuredHeight)
        assertTrue(tag.width > 0)
        // With one tag, the row is as tall as that tag.
        assertEquals(tag.measuredHeight, tags.measuredHeight)
    }

    @Test
    fun aTagInARightToLeftRowLeavesItsEndMarginFree() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // Without this flag, Android treats the app as left-to-right and the RTL direction below
        // has no effect.
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        val tags = TagView(context).apply { layoutDirection = View.LAYOUT_DIRECTION_RTL }
        val tag = TextView(context).apply { text = "5G" }
        tags.addView(tag, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = 20 })
        tags.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        tags.layout(0, 0, 500, tags.measuredHeight)
        assertEquals(tag.measuredWidth, tag.width)
        // 500 − 20 = 480: the tag's right edge sits 20 px in from the row's right edge.
        assertEquals(480, tag.right)
    }

    /**
     * Native graphics mode gives real text measuring and drawing, which the width and ellipsis
     * checks rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTagCutAtTheEndOfASingleRowShowsNoEllipsis() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val tags = TagView(context).apply { setMSingleLine(true) }
        val first = TextView(context).apply { text = "5G" }
        val cut = TextView(context).apply { text = "Unlimited calls and texts"; setSingleLine(); ellipsize = TextUtils.TruncateAt.END }
        tags.addView(first)
        tags.addView(cut)
        // A first pass at 2000 wide gives both tags their full widths.
        tags.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // the row ends halfway through the second tag
        val width = first.measuredWidth + cut.measuredWidth / 2
        // If the tags measured 40 and 300, the row would be 40 + 150 = 190 wide.
        tags.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        tags.layout(0, 0, width, tags.measuredHeight)
        tags.draw(Canvas(Bitmap.createBitmap(width, tags.measuredHeight, Bitmap.Config.ARGB_8888)))
        // The cut tag ends exactly at the row's end.
        assertEquals(width, cut.right)
        assertEquals(0, cut.layout.getEllipsisCount(0))
    }
}
