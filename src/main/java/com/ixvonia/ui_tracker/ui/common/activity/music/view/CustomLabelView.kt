/*
 * Shows a horizontal row of text labels built from a string list. Every change to the list stores
 * the text in labelList and calls refreshLabels, which throws away all label views and rebuilds
 * them from the list and the current style fields. In scroll mode the labels sit in an inner row
 * inside a HorizontalScrollView. In ellipsis mode they are direct children of this view, and only
 * the labels that fit the last measured width are shown, plus one truncated label if enough room
 * is left. Style setters update the views already shown, and new views read the same fields, so a
 * style outlives rebuilds.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

class CustomLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The parent that receives the label views: this view itself in ellipsis mode, or the inner
     * row in scroll mode; setupView reassigns it.
     */
    private var labelContainer: LinearLayout? = null
    private var scrollView: HorizontalScrollView? = null

    // 标签样式属性
    private var labelTextColor: Int = Color.BLACK
    private var labelBackground: Drawable? = null
    private var labelTextSize: Float = 14f
    private var labelPadding: Float = dp2px(1f) // 默认padding为1dp
    private var labelMargin: Float = dp2px(4f) // 默认标签间距
    /**
     * Left, top, right and bottom padding in px for every label; it is seeded from labelPadding,
     * so it must stay declared after that field.
     */
    private val labelPaddingPx = IntArray(4) { labelPadding.toInt() }

    /**
     * labelList is the source of truth; labelViews mirrors only the views currently shown, so in
     * ellipsis mode it can hold fewer entries than labelList.
     */
    private val labelList = mutableListOf<String>()
    private val labelViews = mutableListOf<TextView>()

    // 获取标签列表的只读属性
    val labels: List<String>
        get() = labelList.toList()

    // 最大宽度，用于确定显示多少个标签
    private var maxWidth = 0

    /**
     * Mode values for setDisplayMode; the view starts in MODE_ELLIPSIS.
     */
    companion object {
        const val MODE_ELLIPSIS = 0
        const val MODE_SCROLL = 1
    }

    // 显示模式
    private var displayMode = MODE_ELLIPSIS

    /**
     * Runs in the default ellipsis mode, so labelContainer starts out as this view.
     */
    init {
        orientation = HORIZONTAL
        setupView()
    }

    // 初始化视图
    private fun setupView() {
        // Clearing children first detaches an old scroll view when switching back to ellipsis
        // mode, or old labels when switching to scroll; setDisplayMode then rebuilds them.
        removeAllViews()

        if (displayMode == MODE_SCROLL) {
            scrollView = HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                // The scroll view takes the parent's width and clips, while the inner row wraps
                // its content, so the row can grow wider than the visible area and be scrolled.
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
            }

            labelContainer = LinearLayout(context).apply {
                orientation = HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            scrollView!!.addView(labelContainer)
            addView(scrollView)
        } else {
            // 直接在这个LinearLayout中添加标签
            labelContainer = this
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width from the latest measure pass is kept. In ellipsis mode a new width refits
        // the labels, so labels added before the first measure are fitted too.
        val oldWidth = maxWidth
        maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (maxWidth != oldWidth && displayMode == MODE_ELLIPSIS) refreshLabels()
        // refreshLabels runs before super.onMeasure, so the children measured in this pass are the
        // rebuilt ones.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置显示模式
     * @param mode MODE_ELLIPSIS(超出最大宽度时显示省略号) 或 MODE_SCROLL(可滑动)
     */
    fun setDisplayMode(mode: Int) {
        // Setting the current mode again does nothing, which avoids a needless rebuild.
        if (displayMode != mode) {
            displayMode = mode
            setupView()
            refreshLabels()
        }
    }

    /**
     * 设置标签文本颜色
     */
    fun setLabelTextColor(textColor: Int) {
        labelTextColor = textColor
        // Only the views already shown are changed here; labels created later pick up the color
        // from labelTextColor.
        labelViews.forEach { it.setTextColor(textColor) }
    }

    /**
     * 设置标签背景
     */
    fun setLabelBackground(background: Drawable?) {
        labelBackground = background
        // Each label gets its own Drawable made from the shared constant state, so labels never
        // share one instance. A drawable without constant state leaves the current labels with no
        // background, while labels built later fall back to createDefaultBackground.
        labelViews.forEach { it.background = background?.constantState?.newDrawable() }
    }

    /**
     * 设置标签文字大小(sp)
     */
    fun setLabelTextSize(textSize: Float) {
        labelTextSize = textSize
        // The ellipsis fit is not redone here; labels are refitted only when the measured width,
        // the list or the margin changes.
        labelViews.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize) }
    }

    /**
     * 设置标签padding
     * @param padding 上下左右内边距(dp)
     */
    fun setLabelPadding(padding: Float) {
        // The dp value becomes px once, and toInt truncates it; for example, 2.5dp at density 1.5
        // gives 3.75px, stored as 3.
        labelPadding = dp2px(padding)
        val paddingInt = labelPadding.toInt()
        // Filling labelPaddingPx makes labels created later use the same padding.
        labelPaddingPx.fill(paddingInt)
        labelViews.forEach {
            it.setPadding(
                paddingInt, paddingInt, paddingInt, paddingInt
            )
        }
    }

    /**
     * 设置标签padding
     * @param paddingLeft 左内边距(dp)
     * @param paddingTop 上内边距(dp)
     * @param paddingRight 右内边距(dp)
     * @param paddingBottom 下内边距(dp)
     */
    fun setLabelPaddingLTRB(
        paddingLeft: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float
    ) {
        // Only labelPaddingPx, which createLabelView reads, changes here; labelPadding keeps its
        // previous value.
        labelPaddingPx[0] = dp2px(paddingLeft).toInt()
        labelPaddingPx[1] = dp2px(paddingTop).toInt()
        labelPaddingPx[2] = dp2px(paddingRight).toInt()
        labelPaddingPx[3] = dp2px(paddingBottom).toInt()
        labelViews.forEach {
            it.setPadding(
                labelPaddingPx[0],
                labelPaddingPx[1],
                labelPaddingPx[2],
                labelPaddingPx[3]
            )
        }
    }

    /**
     * 设置标签间距(dp)
     */
    fun setLabelMargin(margin: Float) {
        // A margin change alters how many labels fit, so a full rebuild is needed.
        labelMargin = dp2px(margin)
        refreshLabels()
    }

    /**
     * 添加单个标签
     */
    fun addLabel(labelText: String) {
        // Empty text is ignored, but duplicates are kept.
        if (!TextUtils.isEmpty(labelText)) {
            labelList.add(labelText)
            refreshLabels()
        }
    }

    /**
     * 添加多个标签
     */
    fun addLabels(labelTexts: List<String>) {
        // The row is rebuilt even when no valid text was added.
        val validTexts = labelTexts.filter { !TextUtils.isEmpty(it) }
        labelList.addAll(validTexts)
        refreshLabels()
    }

    /**
     * 移除指定标签
     */
    fun removeLabel(labelText: String) {
        // Removes only the first equal entry; other duplicates stay.
        if (labelList.remove(labelText)) {
            refreshLabels()
        }
    }

    /**
     * 移除指定位置的标签
     */
    fun removeLabelAt(index: Int) {
        // An index out of range is ignored silently.
        if (index >= 0 && index < labelList.size) {
            labelList.removeAt(index)
            refreshLabels()
        }
    }

    /**
     * 清空所有标签
     */
    fun clearLabels() {
        labelList.clear()
        refreshLabels()
    }

    /**
     * 刷新标签显示
     */
    private fun refreshLabels() {
        // Views are never reused: each refresh discards every label view and builds new ones.
        labelContainer?.removeAllViews()
        labelViews.clear()

        // An empty list leaves the container empty.
        if (labelList.isEmpty()) return

        if (displayMode == MODE_SCROLL) {
            addAllLabelsToContainer()
        } else {
            addLabelsWithEllipsis()
        }
    }

    /**
     * 添加所有标签到容器（滑动模式）
     */
    private fun addAllLabelsToContainer() {
        labelList.forEachIndexed { index, labelText ->
            val labelView = createLabelView(labelText)

            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            // The first label has no left margin and each later one gets labelMargin, so the
            // spacing falls only between labels.
            if (index > 0) {
                layoutParams.leftMargin = labelMargin.toInt()
            }
            labelView.layoutParams = layoutParams

            labelContainer?.addView(labelView)
            labelViews.add(labelView)
        }
    }

    /**
     * 添加标签并处理省略（省略模式）
     */
    private fun addLabelsWithEllipsis() {
        // Before the first measure the width is 0, so every label is added unclipped until
        // onMeasure refits them.
        if (maxWidth <= 0) {
            addAllLabelsToContainer()
            return
        }

        // currentWidth is the running total of label widths plus margins; a lastFitIndex of -1
        // means no label fits yet.
        var currentWidth = 0
        var lastFitIndex = -1

        // 计算能显示多少个完整标签
        for (i in labelList.indices) {
            // The probe view is never attached; measuring it unconstrained gives its natural
            // width, padding included.
            val tempTextView = createLabelView(labelList[i])
            tempTextView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            val labelWidth = tempTextView.measuredWidth
            val marginWidth = if (i > 0) labelMargin.toInt() else 0
            val totalLabelWidth = labelWidth + marginWidth

            // Example: maxWidth 300px, margin 10px, labels 100, 120 and 150px wide. Label 0 brings
            // the total to 100 and label 1 to 230, while label 2 would reach 390, so labels 0–1
            // stay and the room left is 300 − 230 − 10 = 60px.
            if (currentWidth + totalLabelWidth <= maxWidth) {
                currentWidth += totalLabelWidth
                lastFitIndex = i
            } else if (i < labelList.size) { // 还有剩余标签
                // 当前标签放不下，需要决定是否显示省略号处的标签
                // 计算省略号处的可用宽度
                val ellipsisWidth = calculateEllipsisLabelAvailableWidth(lastFitIndex)

                // The threshold is 20dp converted to px, so at density 2 it is 40px, and the 60px
                // from the example qualifies.
                if (ellipsisWidth > dp2px(20f).toInt()) { // 至少要有20dp宽度才显示
                    // 添加到lastFitIndex为止的标签
                    addLabelsToIndex(lastFitIndex)

                    // 添加省略号处的标签（可能截断）
                    addPartialLabel(lastFitIndex + 1, ellipsisWidth)
                } else {
                    // 宽度太小，只添加完整的标签
                    addLabelsToIndex(lastFitIndex)
                }
                // The loop stops at the first label that overflows, so no label after it is shown,
                // even a shorter one.
                return
            }
        }

        // 所有标签都能完整显示
        addLabelsToIndex(lastFitIndex)
    }

    /**
     * 计算省略号处标签可用的宽度
     */
    private fun calculateEllipsisLabelAvailableWidth(currentIndex: Int): Int {
        // Re-measures labels 0..currentIndex the same way as the fitting loop, so the result is
        // maxWidth minus that loop's total minus one margin. With -1 the range is empty and the
        // margin is 0, so a first label that is too wide gets the full maxWidth.
        var currentWidth = 0

        // 计算已使用的宽度
        for (i in 0..currentIndex) {
            // Keeps an index past the end of the list from being read.
            if (i < labelList.size) {
                val tempTextView = createLabelView(labelList[i])
                tempTextView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )

                val labelWidth = tempTextView.measuredWidth
                val marginWidth = if (i > 0) labelMargin.toInt() else 0
                currentWidth += labelWidth + marginWidth
            }
        }

        // 为省略号标签留出的新边距（如果不是第一个元素）
        val ellipsisMargin = if (currentIndex >= 0) labelMargin.toInt() else 0

        // 计算可用于省略号标签内容的宽度
        return maxWidth - currentWidth - ellipsisMargin
    }

    /**
     * 添加完整的标签到指定索引
     */
    private fun addLabelsToIndex(endIndex: Int) {
        // An endIndex of -1 gives an empty range, so nothing is added.
        for (i in 0..endIndex) {
            if (i < labelList.size) {
                val labelView = createLabelView(labelList[i])
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                if (i > 0) {
                    layoutParams.leftMargin = labelMargin.toInt()
                }
                labelView.layoutParams = layoutParams
                labelContainer?.addView(labelView)
                labelViews.add(labelView)
            }
        }
    }

    /**
     * 添加部分内容的标签（带省略号）
     */
    private fun addPartialLabel(labelIndex: Int, availableWidth: Int) {
        // A zero or negative width, or an index past the end, adds nothing.
        if (labelIndex < labelList.size && availableWidth > 0) {
            val labelText = labelList[labelIndex]

            // 创建SingleLine TextView并设置省略
            val labelView = TextView(context).apply {
                setTextColor(labelTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize)
                gravity = Gravity.CENTER
                setPadding(
                    labelPaddingPx[0],
                    labelPaddingPx[1],
                    labelPaddingPx[2],
                    labelPaddingPx[3]
                )
                background = labelBackground?.constantState?.newDrawable()
                    ?: createDefaultBackground()
                // 重要：设置单行和省略号
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                // Caps the view at the width computed by calculateEllipsisLabelAvailableWidth; any
                // text beyond it ends in an ellipsis instead of overflowing the row.
                setMaxWidth(availableWidth)
                text = labelText
            }

            // 设置布局参数
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            // This matches calculateEllipsisLabelAvailableWidth, which reserves a margin exactly
            // when labelIndex is above 0, that is when currentIndex is 0 or more.
            if (labelIndex > 0) {
                layoutParams.leftMargin = labelMargin.toInt()
            }
            // 宽度自适应，由TextView的最大宽度处理文本截断
            layoutParams.width = LayoutParams.WRAP_CONTENT

            labelView.layoutParams = layoutParams

            labelContainer?.addView(labelView)
            labelViews.add(labelView)
        }
    }

    /**
     * 添加省略号标签
     */
    @Deprecated("Use addPartialLabel instead")
    private fun addEllipsisLabel() {
        val labelView = createLabelView("...")

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = labelMargin.toInt()
        labelView.layoutParams = layoutParams

        labelContainer?.addView(labelView)
        labelViews.add(labelView)
    }

    /**
     * 创建标签TextView
     */
    private fun createLabelView(labelText: String): TextView {
        // Used both for the probe measurements and for the shown labels, so the measured widths
        // match what is drawn, as long as no style field changes in between.
        return TextView(context).apply {
            text = labelText
            setTextColor(labelTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize)
            gravity = Gravity.CENTER
            setPadding(
                labelPaddingPx[0],
                labelPaddingPx[1],
                labelPaddingPx[2],
                labelPaddingPx[3],
            )
            background = labelBackground?.constantState?.newDrawable()
                ?: createDefaultBackground()

            // 重要：设置单行和省略号
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * 创建默认背景
     */
    private fun createDefaultBackground(): Drawable {
        // A new GradientDrawable is made on each call, so every label owns its default background.
        val background = GradientDrawable().apply {
            setColor(Color.parseColor("#E0E0E0"))
            cornerRadius = dp2px(4f)
        }
        return background
    }

    /**
     * dp转px
     */
    private fun dp2px(dp: Float): Float {
        // Scales dp by the display density; for example, 4dp at density 2.0 gives 8px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
