/*
 * Reserves a title band of mTitleHeight above each item that starts a group and paints the group
 * name into it. At the top of the list it also paints a pinned title for the first visible item's
 * group. Subclasses supply the tag for each adapter position and the band and text colours.
 * getItemOffsets makes the space, onDraw fills it, and onDrawOver draws the pinned band on top,
 * sliding it up as the next group's title arrives.
 */
package com.ixvonia.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 分组标题：每组第一项上方留出 mTitleHeight 并绘制组名，列表顶部绘制吸顶的当前组名。
 * 组名由 getTag 给出，null 表示该项不属于任何组。
 */
abstract class TitleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    protected val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val mBounds: Rect = Rect()
    /**
     * Band height of 30 dp and text inset of 15 dp, converted with the constructor's context;
     * subclasses may change them.
     */
    protected var mTitleHeight: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics).toInt()
    protected var titleOffsetsX: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics).toInt()

    init {
        // 14 sp title text.
        mPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    }

    /**
     * Group name for an adapter position, or null for an item in no group.
     */
    abstract fun getTag(recyclerView: RecyclerView, position: Int): String?

    abstract fun getColorTitleBg(): Int

    abstract fun getColorFontBg(): Int

    /**
     * A position starts a group when it has a tag that differs from the previous position's.
     */
    private fun isGroupStart(parent: RecyclerView, position: Int): Boolean {
        // NO_POSITION (-1), given for a child that has no adapter position, never starts a group.
        if (position < 0) return false
        val tag = getTag(parent, position) ?: return false
        // For example, tags A, A, B, null, B start groups at positions 0, 2 and 4.
        return position == 0 || tag != getTag(parent, position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (isGroupStart(parent, position)) {
            // set() also replaces whatever the base call wrote, leaving only the top band.
            outRect.set(0, mTitleHeight, 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isGroupStart(parent, position)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The band ends at the child's top minus its top margin, so it fills the space
            // getItemOffsets reserved.
            val bottom = child.top - params.topMargin
            drawTitle(c, left, bottom - mTitleHeight, right, bottom, getTag(parent, position) ?: continue)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.childCount == 0) return
        val first = parent.getChildAt(0)
        val position = parent.getChildAdapterPosition(first)
        // A first item with no group shows no pinned title.
        val tag = getTag(parent, position) ?: return
        // The next group's title pushes the pinned one up once the last item of this group scrolls
        // above the title band.
        var offset = 0
        // getTag may be asked for one past the last position here. For example, with a 90 px band,
        // no top padding, the first child's bottom at 60 and the next item starting a group,
        // offset is -30. The pinned band then spans -30 to 60 and meets the next title.
        if (isGroupStart(parent, position + 1) && first.bottom < parent.paddingTop + mTitleHeight) {
            offset = first.bottom - (parent.paddingTop + mTitleHeight)
        }
        val top = parent.paddingTop + offset
        drawTitle(c, parent.paddingLeft, top, parent.width - parent.paddingRight, top + mTitleHeight, tag)
    }

    private fun drawTitle(c: Canvas, left: Int, top: Int, right: Int, bottom: Int, tag: String) {
        // The one paint serves both the band and the text, so its colour is set before each use.
        mPaint.color = getColorTitleBg()
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        mPaint.color = getColorFontBg()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The baseline sits half the band minus half the text height above the band's bottom; for
        // example, a 90 px band and 30 px text put it 30 px above.
        c.drawText(
            tag,
            (left + titleOffsetsX).toFloat(),
            (bottom - (mTitleHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
    }
}
