/*
 * Draws a sticky group title bar over a goods RecyclerView and, when the offer tag list has
 * exactly three entries, a pinned header above that bar. Each onDrawOver builds a fresh
 * GoodsAdapter holder, measures its view, draws it at the top and records the drawn area in
 * overDecorationRect and the holder in overViewHolder. It also inserts that view into the
 * activity's content frame whenever a pinned adapter position is on screen. itemTouchListener
 * reads both recorded values, so touches reach the pinned view only after a draw pass has set
 * them.
 */
package com.ixvonia.ui.main.mall.goods

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.TitleItemDecoration
import com.lanrotor.lansatra.R

import java.util.HashMap

/**
 * 吸顶 分组 头
 */
class GoodsItemDecoration(context: Context, private val map: HashMap<String, String>,
                          private val tagValueList: List<OfferTag.TagValueKeyList>?
) : TitleItemDecoration(context) {

    /**
     * Looked up from the activity's content frame during drawing; the pinned view is inserted at
     * index 0 here, and removeView removes views from it.
     */
    var windowContent : ViewGroup?=null
    private val colorBg = SkinManager.getInstance().getColor(R.color.color_bg_card)
    private val colorFont = SkinManager.getInstance().getColor(R.color.color_text_subtitle_normal)



    /**
     * Returns null without an adapter or for a negative position, such as the -1 from an empty
     * layout or firstVisibleItemPosition - 1 at the top; otherwise the adapter's tag key is looked
     * up in map.
     */
    override fun getTag(parent: RecyclerView, position: Int): String? {
        val adapter = parent.adapter
        if (adapter != null && position > -1) {
            return  map[(adapter as GoodsAdapter).getItemTagValueKey(position)] //分组的时候 title
        }
        return null
    }

    override fun getColorTitleBg(): Int { //分组title背景
        return colorBg
    }

    override fun getColorFontBg(): Int { //分组title 字体
        return colorFont
    }

    init {
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.strokeWidth = 2f
        // Bar height is 36dp and text is 14sp; at density 3 the bar is 108px tall.
        mTitleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, context.resources.displayMetrics).toInt()
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics).toInt()
        mPaint.textSize = textSize.toFloat()
    }


    /**
     * Only bottom is overridden: the last item gets a 1500px gap so it can scroll up under the
     * headers, every other item gets 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildLayoutPosition(view)
        val itemCount = (parent.adapter as GoodsAdapter).itemCount
        if(itemPosition == itemCount - 1)//最后一个子布局底部留出较大尺寸
            outRect.bottom = 1500
        else
            outRect.bottom = 0
    }

    /**
     * Holder whose itemView was last added to windowContent; that view is removed before the next
     * one is added, and touches are replayed onto it.
     */
    internal var overViewHolder: RecyclerView.ViewHolder? = null
    /**
     * Area where the pinned header was last drawn; when empty, contains() is false and no touch is
     * intercepted.
     */
    val overDecorationRect: Rect = Rect()

    /**
     * Measures only when a layout is pending: width is exactly the RecyclerView width minus side
     * margins (1080 - 16 - 16 = 1048), height is exact when positive, otherwise unspecified so the
     * content decides; then it is laid out at the origin.
     */
    private fun ensurePinnedHeaderViewLayout(pinView: View, recyclerView: RecyclerView) {
        if (pinView.isLayoutRequested) {
            val params = pinView.layoutParams as RecyclerView.LayoutParams
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                recyclerView.measuredWidth - params.leftMargin - params.rightMargin,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec: Int = params.height
            val measureSpec =
                if (heightSpec > 0) {
                    View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY)
                } else {
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                }
            pinView.measure(widthSpec, measureSpec)
            pinView.layout(0, 0, pinView.measuredWidth, pinView.measuredHeight)
        }
    }



    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: GoodsAdapter = parent.adapter as? GoodsAdapter ?:return
        if(parent.childCount > 0){
            // pos serves both as the child index and as the adapter position to bind; it becomes 1
            // when the first data item has viewModelType 0.
            var pos = 0
            val bean = adapter.data[0] as GoodsBean
            if(bean.viewModelType == 0){
                pos = 1
            }
            val view = parent.getChildAt(pos)
            val position: Int = parent.getChildAdapterPosition(view)
            // A new holder is created and bound on every draw call, from position pos rather than
            // the visible child's position.
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(pos))
            adapter.onBindViewHolder(holder, pos)
            var overHeight = 0
            if(holder is GoodsAdapter.NetViewHolder){
                val pinView = holder.itemView
                ensurePinnedHeaderViewLayout(pinView, parent)
                /**
                 * 吸顶布局
                 */
                if(tagValueList != null && tagValueList.isNotEmpty() && tagValueList.size == 3) {
                    overHeight = pinView.measuredHeight
                    val childCount = parent.childCount
                    var top_bol = true
                    var offSetY = 0.0f
                    // Any visible child at a pinned position moves the pinned view into the window
                    // content, replaces overViewHolder and clears top_bol.
                    for (index in 0 until childCount) {
                        val child = parent.getChildAt(index)
                        val position = parent.getChildAdapterPosition(child)
                        if (adapter.isPinnedPosition(position)) {
                            val context = parent.context
                            if (context is Activity) {
                                windowContent = context.window.findViewById(android.R.id.content)
                            }
                            if (windowContent != null) {
                                val lp = FrameLayout.LayoutParams(parent.width, pinView.measuredHeight)
                                lp.leftMargin = 0
                                lp.topMargin = 0
                                overViewHolder?.let { windowContent!!.removeView(it.itemView) }
                                windowContent!!.addView(pinView, 0, lp)
                            }
                            overViewHolder = holder
                            val nextTop = parent.getChildAt(index).top
                            val headerHeight: Int = pinView.height
                            // 下一组头部顶到咱们的顶部
                            if (nextTop in 1 until headerHeight) {
                                // Negative overlap when that child's top lies strictly inside the
                                // header: top 40 with height 120 gives -80.
                                offSetY = (nextTop - headerHeight).toFloat()
                            }
                            top_bol = false
                        }
                    }
                    // The adapter gets the space taken above the list: pinned 120 + padding 0 +
                    // title 108 = 228.
                    adapter.viewOffset = pinView.measuredHeight + (parent.paddingTop + mTitleHeight)
                    adapter.viewOffsetHeadView = pinView.measuredHeight

                    // With a pinned position on screen nothing more is drawn this frame and the
                    // touch area is emptied.
                    if (!top_bol) {
                        overDecorationRect.setEmpty()
                        return
                    }
                    // Saving and restoring keeps the translate and clip from shifting the group
                    // bar drawn afterwards.
                    val layerId = c.save()
                    // 绘制悬浮头部的时候，根据情况偏移画布
                    c.translate(0.0f, offSetY)
                    overDecorationRect.set(0, 0, parent.width, pinView.measuredHeight)
                    c.clipRect(0, 0, parent.width, pinView.measuredHeight)
                    pinView.draw(c)
                    c.restoreToCount(layerId)
                }else{
                    overDecorationRect.set(0, 0, 0, 0)
                }
            }

            val layoutManager = parent.layoutManager as LinearLayoutManager?
            val firstVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
            val firstVisibleView: View? = layoutManager.findViewByPosition(firstVisibleItemPosition)
            val tag: String?
            if (firstVisibleView != null && firstVisibleView.y > overHeight + mTitleHeight) {
                tag = getTag(parent, firstVisibleItemPosition - 1)
            } else {
                tag = getTag(parent, firstVisibleItemPosition)
            }
            if (tag != null) {
                val viewHolder: RecyclerView.ViewHolder? = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition)
                val firstTopView: View? = viewHolder?.itemView
                //绘制分组头
                if (firstTopView != null) {
                    // 绘制色块
                    mPaint.color = getColorTitleBg()
                    // The bar starts right under the pinned area: from paddingTop + pinned height
                    // down by mTitleHeight.
                    c.drawRect(
                        (parent.paddingLeft + titleOffsetsX).toFloat(),
                        (parent.paddingTop + overDecorationRect.height()).toFloat(),
                        (parent.right - parent.paddingRight).toFloat(),
                        (parent.paddingTop + mTitleHeight + overDecorationRect.height()).toFloat(), //第一个分组开 在 h = overDecoration.height() + titleHeight处开始画
                        mPaint
                    )
                    mPaint.color = getColorFontBg()
                    // 获取文字高度
                    mPaint.getTextBounds(tag, 0, tag.length, mBounds)
                    // Baseline uses integer halves: with a 108px bar and 40px text, 108 - (54 -
                    // 20) = 74, plus padding top and pinned height.
                    c.drawText(
                        tag, (firstTopView.paddingStart + titleOffsetsX).toFloat(),
                        (
                            (parent.paddingTop + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2)).toFloat()
                            ) + overDecorationRect.height(),
                        mPaint
                    )

                }
            }
        }
        
    }

    /**
     * True from a down inside overDecorationRect until the next up or cancel.
     */
    internal var isDownInHoverItem = false

   private fun nowTime(): Long {
        return System.currentTimeMillis()
    }


    /**
     * Claims any gesture whose down lands in the pinned header area; returning true sends the rest
     * of the gesture to onTouchEvent.
     */
    val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isDownInHoverItem = overDecorationRect.contains(
                        event.x.toInt(),
                        event.y.toInt()
                    )
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDownInHoverItem = false
                }
            }
            // Forwarding here lets the event that decides the interception reach the pinned view
            // as well.
            if (isDownInHoverItem) {
                onTouchEvent(recyclerView, event)
            }
            return isDownInHoverItem
        }

        override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
            if (isDownInHoverItem) {
                val viewHolder = overViewHolder
                if (viewHolder != null) {
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        // A down schedules a synthetic up 160ms later; any following event cancels
                        // it, so only a down left alone that long gets the fake up.
                        recyclerView.postDelayed(mTouchEvent, 160)
                    } else {
                        recyclerView.removeCallbacks(mTouchEvent)
                    }
                    // 让对应的头部ViewHolder处理触摸事件
                    viewHolder.itemView.dispatchTouchEvent(event)
                    // For a ViewGroup the event also goes to its own onTouchEvent only when
                    // onInterceptTouchEvent claims it; a plain view always gets it.
                    if (viewHolder.itemView is ViewGroup) {
                        if ((viewHolder.itemView as ViewGroup).onInterceptTouchEvent(event)) {
                            viewHolder.itemView.onTouchEvent(event)
                        }
                    } else {
                        viewHolder.itemView.onTouchEvent(event)
                    }
                }
            }
        }
    }

    val mTouchEvent =
        Runnable {
            val viewHolder = overViewHolder
            if (viewHolder != null) {
                // The up is placed at (0, 0) and uses the current time as both down time and event
                // time.
                val upEvent = MotionEvent.obtain(nowTime(), nowTime(), MotionEvent.ACTION_UP, 0f, 0f, 0);
                viewHolder.itemView.dispatchTouchEvent(upEvent)
            }
        }

    /**
     * Runs childCount + 1 times, each time finding the ll_mall_net view in the activity window and
     * removing it from windowContent; a null activity removes nothing and exceptions are printed.
     */
    fun removeView(activity: Activity?) {
        try {
            var score = windowContent?.childCount ?: 0
            if(score < 0){
                score = 0
            }
            for (index in 0..score) {
                val childView = activity?.window?.findViewById<ViewGroup>(R.id.ll_mall_net)
                if(childView != null){
                    windowContent?.removeView(childView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
