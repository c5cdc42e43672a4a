/*
 * Measures and positions children as wrapped rows of tags. onMeasure measures every child and adds
 * up row heights to size the view. onLayout then regroups the children into rows from their
 * measured sizes, stores them in allChildViews and lineHeights, and places each row below the
 * previous one. Both passes use the same wrapping test, so onLayout relies on onMeasure having
 * measured the children first. In single-line mode only the first row is kept, and one overflowing
 * child may be added to it, clipped at the edge.
 */
package com.ixvonia.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonia.ui.common.R
import kotlin.math.max

/**
 * Flow layout that places children left to right and wraps them into rows. With singleLine set,
 * only the first row is placed. Children declared in XML or added without params get
 * MarginLayoutParams; params passed in must be MarginLayoutParams, or the casts in onLayout and
 * onMeasure throw.
 */
class TagView : ViewGroup {
    /**
     * Rows of children, rebuilt on every onLayout pass; index i matches lineHeights[i].
     */
    private val allChildViews = ArrayList<ArrayList<View>>()
    /**
     * Height of each row: its tallest child plus that child's top and bottom margins.
     */
    private val lineHeights = ArrayList<Int>()

    /**
     * 是否单行显示标签
     */
    private var singleLine = false

    /**
     * 如果上面属性配置[singleLine]为单行模式有效
     * 单行模式超出屏幕尾部后,还需可以显示的文字 显示的最少宽度
     * 如果显示的宽度小于此值那么不显示
     */
    private var singleLineLastTagMinShowWidth = 50

    fun getMSingleLine(): Boolean {
        return singleLine
    }

    /**
     * Only stores the flag; it takes effect on the next measure and layout pass.
     */
    fun setMSingleLine(singleLine: Boolean) {
        this.singleLine = singleLine
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {
        // Reads the singleLine attribute from the TagView styleable, defaulting to false, and
        // recycles the array straight after.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView)
        singleLine = typedArray.getBoolean(R.styleable.TagView_singleLine, false)
        typedArray.recycle()
    }

    /**
     * 内容是否是从右到左布局,支持rtl下的布局方向
     */
    fun isRtL(): Boolean {
        return layoutDirection == LAYOUT_DIRECTION_RTL
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Cleared first because onLayout can run many times and the rows are rebuilt from scratch
        // each time.
        allChildViews.clear()
        lineHeights.clear()
        // 当前ViewGroup的宽度
        val width = width
        // 记录当前行的view
        var lineViews = ArrayList<View>()
        // 记录当前行的宽度
        var lineWidth = 0
        // 记录当前行的高度
        var lineHeight = 0

        // 获得所有的子View的个数
        val cCount = childCount

        // 遍历所有的孩子
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            // 申明两个变量记录当前子View的宽和高
            val cWidth = child.measuredWidth
            val cHeight = child.measuredHeight

            // 如果已经需要换行
            if (lineWidth + cWidth + lp.marginStart + lp.marginEnd > width
            ) {
                // A row wraps when the child plus its start and end margins would pass the view
                // width. In single-line mode the overflowing child still joins the first row if
                // the space left after its margins is more than singleLineLastTagMinShowWidth. For
                // example, width 300 with 220 used and zero margins leaves 80, which is more than
                // 50, so the child stays. The loop then stops.
                if (singleLine) {
                    //剩余的有多少空间
                    if (width - lineWidth - lp.marginStart - lp.marginEnd > singleLineLastTagMinShowWidth) {
                        //只在第一行显示
                        lineViews.add(child)
                    }
                    // Children after this point are not laid out in this pass.
                    break
                } else {
                    // 记录LineHeight
                    lineHeights.add(lineHeight)
                    // 记录当前行的Views
                    allChildViews.add(lineViews)
                    // 重置我们的行高
                    lineHeight = cHeight + lp.topMargin + lp.bottomMargin
                    // 重置我们的行宽
                    lineWidth = 0
                    // 重置我们的行的Views
                    lineViews = ArrayList()
                }
            }
            // If the very first child is wider than the view, the wrap branch records an empty row
            // of height 0 before it, so no gap appears.
            lineWidth += cWidth + lp.marginStart + lp.marginEnd
            lineHeight = max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin)
            lineViews.add(child)
        }

        // 记录最后一行
        lineHeights.add(lineHeight)
        // Always adds the current row, so even with no children there is one empty row; in
        // single-line mode this is the only row.
        allChildViews.add(lineViews)
        // 得到总行数
        val lineCount = allChildViews.size
        var top = 0
        // 遍历每一行
        for (i in 0 until lineCount) {
            // 当前行的所有的View
            lineViews = allChildViews[i]
            // 当前行的最大高度
            lineHeight = lineHeights[i]

            // 设置每一个子view的位置
            var left = 0
            // In RTL the row is walked from its last child back, starting at the right edge. Each
            // row is therefore packed against the right side while its children keep their index
            // order from left to right.
            if (isRtL()) {
                // 从父布局右侧开始向左排列
                var right = width
                // 遍历当前行的所有的View
                for (j in lineViews.indices.reversed()) {
                    val child = lineViews[j]
                    // 判断是否显示
                    if (child.visibility == GONE) continue
                    val lp = child.getLayoutParams() as MarginLayoutParams

                    val rc = right - lp.marginEnd
                    // No clamping here, so a child that does not fit gets a negative left edge.
                    val lc = right - lp.marginEnd - child.measuredWidth

                    val tc = top + lp.topMargin
                    val bc = tc + child.measuredHeight

                    //如果内容显示不全,取消最后一个文本尾部的省略号
                    if (singleLine && lc <= 0 && child is TextView) {
                        // Only a TextView that reaches the left edge in single-line mode loses its
                        // ellipsis, so its text is cut by its bounds instead.
                        child.ellipsize = null
                    }
                    // 进行子View进行布局
                    child.layout(lc, tc, rc, bc)

                    //左移位置
                    right = lc - lp.marginStart
                }
            } else {
                // 遍历当前行的所有的View
                for (j in 0 until lineViews.size) {
                    val child = lineViews[j]
                    // 判断是否显示
                    if (child.visibility == GONE) continue
                    val lp = child.layoutParams as MarginLayoutParams

                    var lc = left + lp.marginStart
                    val tc = top + lp.topMargin
                    // The right edge is clamped to the view width in both modes, so the
                    // overflowing child from single-line mode is laid out narrower than measured:
                    // left 220 plus width 90 gives 310, clamped to 300.
                    var rc = lc + child.measuredWidth

                    //如果内容显示不全,实现单行模式
                    if (rc >= width) rc = width

                    //如果内容显示不全,取消最后一个文本尾部的省略号
                    if (singleLine && rc >= width && child is TextView) {
                        child.ellipsize = null
                    }
                    val bc = tc + child.measuredHeight

                    // 进行子View进行布局
                    child.layout(lc, tc, rc, bc)

                    // Advances by the unclamped measured width, using left and right margins,
                    // which resolve to start and end in LTR.
                    left += child.measuredWidth + lp.leftMargin + lp.rightMargin
                }
            }

            // Rows stack from the top with no spacing other than the children's margins.
            top += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size set here is overwritten by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        // 如果是warp_content
        val width: Int
        val height: Int
        var lineWidth = 0
        var lineHeight = 0
        var height1 = 0

        // 得到内部元素的个数
        val cCount = childCount

        for (i in 0 until cCount) {
            val child = getChildAt(i)

            // Every child, GONE ones included, is measured and counted in the row width.
            val lp = child.layoutParams as MarginLayoutParams

            // 测量每一个child的宽和高
            measureChildWithMargins(
                child,
                widthMeasureSpec,
                lp.marginStart,
                heightMeasureSpec,
                lp.topMargin
            )

            // 得到child的宽度
            val cWidth = child.measuredWidth + lp.marginStart + lp.marginEnd
            // 得到child的高度
            val cHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            lineWidth += cWidth

            // The child is added before the test, so the child that overflows starts the new row.
            // With width 300 and children 100x40, 120x50 and 90x30, the third child gives 310,
            // adds 50 to the height, and starts a row 90 wide and 30 high.
            if (lineWidth > sizeWidth) {
                // 叠加行高
                height1 += lineHeight
                if (singleLine) {
                    // Breaking skips the last-row addition below, so in single-line mode the
                    // height is only the first row, 50 in the example.
                    break
                }
                lineHeight = cHeight
                lineWidth = cWidth
            } else  // 未换行
            {
                // 得到此行最大高度
                lineHeight = max(lineHeight, cHeight)
            }
            // 如果是最后一个，叠加最后一行的行高
            if (i == cCount - 1) {
                // Adds the last row, giving 50 + 30 = 80 in the example; with no children the
                // height stays 0.
                height1 += lineHeight
            }
        }

        // Width always takes the spec size, whatever its mode.
        width = sizeWidth
        // Only an exact height is honoured; otherwise the summed rows are used even when they
        // exceed an AT_MOST limit.
        height = if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else height1

        setMeasuredDimension(width, height)
    }

    /**
     * Gives XML children MarginLayoutParams so the casts in both passes succeed.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
}
