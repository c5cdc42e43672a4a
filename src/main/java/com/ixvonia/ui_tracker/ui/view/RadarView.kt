/*
 * Shows a radar-like view that scatters labelled pet icons around a central area and reports taps
 * on them. When the view is sized, onSizeChanged walks outward in rings from the centre, samples
 * slot rectangles every 5 degrees, keeps those that fit on screen and don't overlap, and files
 * them into four quadrant lists. addRandomPoint must run on the main thread; it takes a random
 * slot from those lists in a rotating quadrant order, stores it as a RadarPoint and redraws.
 * onDraw paints each point's bitmap with its name below it, and onTouchEvent maps a press back to
 * the point whose slot contains it. stop empties all slots and points, so new points can only be
 * placed after the next size change.
 */
package com.ixvonia.ui_tracker.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui_tracker.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class RadarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var pointSize = 0f
    private var centerX = 0f
    private var centerY = 0f

    // random start angle of the current ring
    var offsetAngle: Double = 0.0

    // horizontal shift that centers the icon inside its slot
    var offsetX = 0

    private val textPaint = Paint().apply {
        color = Color.BLACK
        textSize = SizeUtils.sp2px(15f).toFloat()
        textAlign = Paint.Align.CENTER
    }

    /**
     * Filled once in init with the bounds of "1"; its height is used as the height of one text
     * line when sizing slots and placing labels.
     */
    val textRect = Rect() // 包裹文本的矩形框

    private val randomPoints = ArrayList<RadarPoint>()
    // 文本最大宽度
    val maxWidth = SizeUtils.dp2px(60f)


    val ELLIPSIS = "..."
    val padding = SizeUtils.dp2px(10f)
    /**
     * Adds up character widths until the total passes maxWidth minus the ellipsis width, then
     * keeps only the characters before that one. Example: maxWidth 100, ellipsis 20, 15px chars:
     * at the sixth char the sum is 90 > 80, so five chars plus "..." are returned. If the end is
     * reached first, it cuts at the last space, or keeps nothing when there is no space. On an
     * exception the text is returned unchanged.
     */
    private fun truncateText(text: String, maxWidth: Float): String {
        try {
            val ellipsisWidth = textPaint.measureText(ELLIPSIS)
            var index = -1
            var currentWidth = 0f
            for (i in text.indices) {
                val char = text[i]
                val charWidth = textPaint.measureText(char.toString())
                currentWidth += charWidth
                if (currentWidth > maxWidth - ellipsisWidth) {
                    return text.substring(0, i.coerceAtLeast(0)) + ELLIPSIS
                }
                if (char == ' ') {
                    index = i
                }
            }
            return text.substring(0, index.coerceAtLeast(0)) + ELLIPSIS
        } catch (e: Exception) {
            ULog.w("Radar truncateText exception : $e")
            return text
        }
    }

    /**
     * Slots already handed out by addRandomPoint; only stop clears this list.
     */
    var placedRects = ArrayList<Rect>()
    var usefulRects = ArrayList<Rect>()
    var leftTopRects = ArrayList<Rect>()
    var leftBottomRects = ArrayList<Rect>()
    var rightTopRects = ArrayList<Rect>()
    var rightBottomRects = ArrayList<Rect>()
    var radarBitMap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_tracker_pet_friend_search)

    init {

        textRect.let {
            textPaint.getTextBounds("1", 0, "1".length, textRect)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        usefulRects.clear()
        leftTopRects.clear()
        leftBottomRects.clear()
        rightTopRects.clear()
        rightBottomRects.clear()

        centerX = w / 2f
        centerY = h / 2f
        pointSize = (w.coerceAtMost(h) / 25f)
        val centerSize = SizeUtils.dp2px(64f)
        val centerRadius = (centerSize / 2)
        val centerRect = Rect(
            (centerX - centerRadius).toInt(), (centerY - centerRadius).toInt(),
            (centerX + centerRadius).toInt(), (centerY + centerRadius).toInt()
        )
        // The central box is registered as occupied so that no slot overlaps it; the list is
        // cleared at the end because checkOverlap only uses it as scratch space.
        usefulRects.add(centerRect)
        val realSizeX = w.coerceAtMost(resources.displayMetrics.widthPixels)
        val size = SizeUtils.dp2px(40f)
        // 每个位置的最大尺寸
        val maxSize = maxWidth.coerceAtLeast(textRect.height() + size + SizeUtils.dp2px(8f))

        // 缓冲区计算
        val maxRadius = realSizeX/2           // 可用最大区域为半个宽度
        val buffer = (maxSize- size)/2  // 计算缓冲区域

        offsetX = buffer
        // 计算方向扇区
        val rightTopRect = Rect(centerX.toInt(), 0, realSizeX, centerY.toInt())
        val leftTopRect = Rect(0, 0, centerX.toInt(), centerY.toInt())
        val leftBottomRect = Rect(0, centerY.toInt(), centerX.toInt(), h)

        // 螺旋式生成候选位置
        var currentRadius = (centerRadius + padding)
        // Rings grow from just outside the centre box out to half the width plus one slot, and
        // each ring gets a fresh random start angle so the slots differ between layouts.
        while (currentRadius <= (maxRadius + maxSize)) {
            offsetAngle = Random.nextInt(360).toDouble()
            var angle = offsetAngle
            // Both ends are inclusive, so 73 angles are tried; the last one repeats the first
            // position and is rejected by the same checks that ruled on the first.
            while (angle <= (360 + offsetAngle)) { // 旋转一整圈
                val x = centerX + cos(Math.toRadians(angle)) * currentRadius
                val y = centerY + currentRadius * sin(Math.toRadians(angle))
                angle += (5)

                // 边界检查
                if (x < 0.0 || x > realSizeX - maxSize || y < 0.0) {
                    continue
                }
                if (y < centerY - maxRadius - maxSize || y > centerY + maxRadius || y > h - maxSize) {
                    continue
                }

                val bounds = Rect(x.toInt(), y.toInt(), (x + maxSize).toInt(), (y + maxSize).toInt())

                // 重叠检测
                if (checkOverlap(bounds)) {
                    continue
                }
                // The order matters: a slot touching several quadrants goes to the first one it
                // intersects, and rightBottomRects takes whatever intersects none of the first
                // three.
                if (Rect.intersects(leftTopRect, bounds)) {
                    leftTopRects.add(bounds)
                } else if (Rect.intersects(leftBottomRect, bounds)) {
                    leftBottomRects.add(bounds)
                } else if (Rect.intersects(rightTopRect, bounds)) {
                    rightTopRects.add(bounds)
                } else {
                    rightBottomRects.add(bounds)
                }

            }

            // The next ring lies at least padding further out, plus a random extra below
            // maxSize/2.
            currentRadius += (padding + Random.nextInt(maxSize / 2))
        }
        usefulRects.clear()
    }

    /**
     * Clears the points and every slot list but doesn't call invalidate, so the old points stay on
     * screen until the next redraw; num keeps its value.
     */
    fun stop() {
        usefulRects.clear()
        placedRects.clear()
        leftTopRects.clear()
        leftBottomRects.clear()
        rightTopRects.clear()
        rightBottomRects.clear()
        randomPoints.clear()
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        randomPoints.forEach { point ->
            // 绘制图标
            canvas.drawBitmap(point.bitmap, point.x + offsetX, point.y, null)

            // 绘制文本
            // 文字截断
            var text = point.name
            val textWidth = textPaint.measureText(text)
            val maxTextWidth = point.pointRect.width().toFloat()
            // A label may be as wide as its slot; the ellipsis path runs only when the full name
            // doesn't fit.
            if (textWidth >= maxTextWidth) {
                text = truncateText(text, maxTextWidth)
            }
            // The baseline sits one text line plus 8dp below the bottom of the icon.
            val y =
                (point.y + point.bitmap.height + textRect.height() + SizeUtils.dp2px(8f))
            val x =
                (point.x + offsetX + (point.bitmap.width / 2f)) // 居中对齐
            canvas.drawText(text, x, y, textPaint)
        }
    }

    /**
     * Attempt counter that picks the quadrant; it keeps counting across calls, so successive
     * points rotate through the quadrants.
     */
    var num = 0

    fun addRandomPoint(icon: Bitmap, name: String, item: PetSearchPetInfo) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            var rect: Rect? = null
            // num%4 selects rightBottom, leftBottom, leftTop, then rightTop; when the chosen list
            // is empty the chain falls through to rightTop. For example, num=1 with leftBottom
            // empty takes a rightTop slot. If rightTop is also empty, nothing is taken and the
            // next quadrant is tried, until a slot is found or all lists are empty.
            do {
                if (num % 4 == 0 && rightBottomRects.isNotEmpty()) {
                    val nextInt = (Random.nextInt(rightBottomRects.size))
                    rect = rightBottomRects.removeAt((nextInt))
                } else if (num % 4 == 1 && leftBottomRects.isNotEmpty()) {
                    val nextInt = (Random.nextInt(leftBottomRects.size))
                    rect = leftBottomRects.removeAt(nextInt)
                } else if (num % 4 == 2 && leftTopRects.isNotEmpty()) {
                    val nextInt = (Random.nextInt(leftTopRects.size))
                    rect = leftTopRects.removeAt(nextInt)
                } else if (rightTopRects.isNotEmpty()) {
                    val nextInt = (Random.nextInt(rightTopRects.size))
                    rect = rightTopRects.removeAt(nextInt)
                }
                num++
            } while ((rightBottomRects.isNotEmpty() || rightTopRects.isNotEmpty() || leftTopRects.isNotEmpty() || leftBottomRects.isNotEmpty())
                && rect == null)
            // When every slot is used up or none has been computed yet, the point is dropped
            // without notice.
            if (rect == null) {
                return
            }
            placedRects.add(rect)
            randomPoints.add(
                RadarPoint(
                    rect.left.toFloat(), rect.top.toFloat(), item, icon,
                    name, rect
                )
            )

            invalidate()
        } else {
            throw IllegalStateException("must called in main thread")
        }
    }

    // 判断是否存在重叠，存在返回true，不存在则记录该矩形并返回false
    private fun checkOverlap(newRect: Rect): Boolean {
        // Grown by padding/2 only vertically, so slots may sit side by side but keep a vertical
        // gap; for example, a padding of 30px adds 15px above and below.
        val tempRect = Rect(
            newRect.left, newRect.top - padding / 2, newRect.right, newRect.bottom + padding / 2
        )
        for (existing in usefulRects) {
            if (Rect.intersects(tempRect, existing)) {
                return true // 存在重叠
            }
        }
        usefulRects.add(tempRect) // 添加新的有效矩形
        return false // 无重叠
    }

    var onPointClickListener: ((Int, PetSearchPetInfo) -> Unit)? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The hit test uses the slot rectangle, not the shifted icon, and a hit consumes the
            // press so the view gets the rest of the gesture.
            for ((index, point) in randomPoints.withIndex()) {
                if (randomPoints[index].pointRect.contains(event.x.toInt(), event.y.toInt())) {
                    onPointClickListener?.invoke(index, randomPoints[index].item)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
