/*
 * A full-size overlay that dims everything outside a centred scan box, strokes the box's four
 * corners, sweeps a scan line down the box while animating, and draws centred tip text below it.
 * The box is recomputed from the view size, rectWidth and isBarcode at every draw, so setting
 * either takes effect on the next frame. The tip text's StaticLayout is built lazily at the box
 * width and dropped whenever the box is recomputed. Hover events go first to the accessibility
 * helper installed by init, which is refreshed whenever the tip text changes.
 */
package com.ixvonia.ui.main.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat

/**
 * 扫码框：屏幕居中的方形扫描框（条码模式为扁框），框外半透明遮罩，四角描边，
 * 扫描中有扫描线上下移动，框下方显示提示文字。尺寸与扫码页 SCAN_FRAME_SIZE(240dp) 一致。
 */
class ScanBoxView(context: Context) : View(context) {

    private val density = context.resources.displayMetrics.density
    /**
     * Any rectWidth of 0 or below falls back to 240dp, e.g. 720 px at density 3.
     */
    private val boxSize get() = if (rectWidth > 0) rectWidth else (240 * density).toInt()
    private val cornerLength = 20 * density
    private val cornerWidth = 3 * density
    private val tipMargin = 20 * density

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66000000 }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = cornerWidth
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val tipPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Uses scaledDensity rather than density, so the tip follows the user's font-size setting.
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    private val boxRect = Rect()
    /**
     * Cached tip layout; null means it must be rebuilt by tipLayout() before use.
     */
    private var tipLayout: StaticLayout? = null
    private var isAnimate = false
    /**
     * Pixels from the box top to the scan line; wraps to 0 once past the box height.
     */
    private var lineOffset = 0f

    /**
     * Null until init is called; until then hover events go straight to the default handling.
     */
    private var accessHelper: ScanBoxViewTipTextAccessHelper? = null

    /**
     * 条码模式：扫描框变扁，提示文字不变
     */
    @set:JvmName("setIsBarcode")
    var isBarcode: Boolean = false
        set(value) {
            field = value
            // The flat box has the same width, but the cached layout is dropped so it is rebuilt
            // against the new box.
            tipLayout = null
            requestLayout()
            invalidate()
        }

    /**
     * The property's setter is renamed setIsBarcode by the annotation above, because its default
     * JVM name setBarcode would clash with this function.
     */
    fun setBarcode(barcode: Boolean) {
        isBarcode = barcode
    }

    /** Width of the scan box in pixels (0: the default 240dp). */
    var rectWidth: Int = 0
        set(value) {
            field = value
            // Only a redraw is needed: onDraw recomputes the box from rectWidth every frame.
            invalidate()
        }

    /** Height of the scan box as laid out (0 before layout). */
    val rectHeight: Int get() = boxRect.height()

    /** Distance of the scan box from the top of this view. */
    val topOffset: Int get() = boxRect.top

    /** Height of a tool bar drawn over this view: none here. */
    val toolbarHeight: Int = 0

    /** The laid-out tip text, null when there is none. */
    val tipTextSl: StaticLayout? get() = tipLayout()

    /**
     * 当前显示的提示文字
     */
    var mTipText: String? = null
        private set

    /**
     * 宿主（扫码布局）初始化时调用，attrs 为宿主的属性
     */
    fun init(host: View, attrs: AttributeSet?) {
        // Cleared before the accessibility delegate is installed, so the view has no description
        // of its own.
        contentDescription = null
        accessHelper = ScanBoxViewTipTextAccessHelper(this).also {
            ViewCompat.setAccessibilityDelegate(this, it)
        }
    }

    fun setQRCodeTipText(tipText: String?) {
        setTipText(tipText)
    }

    fun getTipText(): String? = mTipText

    fun setBarCodeTipText(tipText: String?) {
        setTipText(tipText)
    }

    fun setTipText(tipText: String?) {
        mTipText = tipText
        tipLayout = null
        invalidate()
        // The helper is told about the change so accessibility services see the new text.
        accessHelper?.invalidateRoot()
    }

    /**
     * 开始/停止扫描线动画
     */
    fun setAnimate(animate: Boolean) {
        isAnimate = animate
        // Restarting at 0 makes the line begin at the top of the box; the invalidate starts the
        // draw loop, which keeps reposting itself from onDraw only while isAnimate is true.
        lineOffset = 0f
        invalidate()
    }

    /**
     * 提示文字在本 View 中的区域，没有提示文字或尚未布局时为 null
     */
    fun getTipTextRect(): Rect? {
        val layout = tipLayout() ?: return null
        // Also null before layout, as the box is still empty then.
        if (boxRect.isEmpty) return null
        // Matches the translation onDraw uses for the text, so the rect covers exactly what is
        // drawn.
        val top = (boxRect.bottom + tipMargin).toInt()
        return Rect(boxRect.left, top, boxRect.right, top + layout.height)
    }

    private fun tipLayout(): StaticLayout? {
        val text = mTipText
        // Empty or null text and an unlaid box both yield no layout, so nothing is drawn and no
        // rect is reported.
        if (text.isNullOrEmpty() || boxRect.isEmpty) return null
        if (tipLayout == null) {
            tipLayout = StaticLayout.Builder.obtain(text, 0, text.length, tipPaint, boxRect.width())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
        }
        return tipLayout
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBoxRect()
    }

    private fun updateBoxRect() {
        // Example at 1080×1920 px, density 3: boxSize 720, so the box is 180,600–900,1320, or
        // 180,780–900,1140 in barcode mode with height 360.
        val boxHeight = if (isBarcode) boxSize / 2 else boxSize
        val left = (width - boxSize) / 2
        val top = (height - boxHeight) / 2
        boxRect.set(left, top, left + boxSize, top + boxHeight)
        // The width may have changed, so the cached text layout is discarded.
        tipLayout = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Recomputed on every frame so rectWidth and isBarcode changes apply without a size
        // change.
        updateBoxRect()
        if (boxRect.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()
        // 框外遮罩
        canvas.drawRect(0f, 0f, w, boxRect.top.toFloat(), maskPaint)
        canvas.drawRect(0f, boxRect.top.toFloat(), boxRect.left.toFloat(), boxRect.bottom.toFloat(), maskPaint)
        canvas.drawRect(boxRect.right.toFloat(), boxRect.top.toFloat(), w, boxRect.bottom.toFloat(), maskPaint)
        canvas.drawRect(0f, boxRect.bottom.toFloat(), w, h, maskPaint)
        drawCorners(canvas)
        if (isAnimate) {
            val y = boxRect.top + lineOffset
            canvas.drawLine(boxRect.left + cornerWidth, y, boxRect.right - cornerWidth, y, linePaint)
            // Moves 2dp per frame; at density 3 a 720 px box is crossed in about 121 frames before
            // the line wraps to the top.
            lineOffset += 2 * density
            if (lineOffset > boxRect.height()) lineOffset = 0f
            // Schedules the next frame, keeping the animation running until setAnimate(false).
            postInvalidateOnAnimation()
        }
        tipLayout()?.let {
            canvas.save()
            canvas.translate(boxRect.left.toFloat(), boxRect.bottom + tipMargin)
            it.draw(canvas)
            canvas.restore()
        }
    }

    private fun drawCorners(canvas: Canvas) {
        // Line centres are inset by half the stroke so the strokes lie inside the box edge.
        val half = cornerWidth / 2
        val l = boxRect.left + half
        val t = boxRect.top + half
        val r = boxRect.right - half
        val b = boxRect.bottom - half
        // The horizontal strokes reach back by half a stroke to the box edge, filling the corner
        // square the inset vertical strokes leave open.
        canvas.drawLine(l - half, t, l + cornerLength, t, cornerPaint)
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint)
        canvas.drawLine(r - cornerLength, t, r + half, t, cornerPaint)
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint)
        canvas.drawLine(l - half, b, l + cornerLength, b, cornerPaint)
        canvas.drawLine(l, b - cornerLength, l, b, cornerPaint)
        canvas.drawLine(r - cornerLength, b, r + half, b, cornerPaint)
        canvas.drawLine(r, b - cornerLength, r, b, cornerPaint)
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        // The helper gets the event first; default handling runs only when it does not consume it
        // or is absent.
        return accessHelper?.dispatchHoverEvent(event) == true || super.dispatchHoverEvent(event)
    }
}
