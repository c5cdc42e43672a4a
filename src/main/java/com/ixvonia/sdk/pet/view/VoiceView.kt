/*
 * Draws a press-and-hold voice record button and turns a press, an upward slide and a release into
 * save or cancel decisions. When idle it paints a white strip with a gradient double circle. A
 * press inside that circle asks `callback` with RECORD; a true reply starts a ValueAnimator that
 * sweeps a ring and a coroutine that counts seconds. While recording it dims the view and draws a
 * cancel button, a hint and the elapsed time, and sliding over the cancel area switches between
 * RECORD and CANCEL. Release or timeout reports DONE or CANCEL through `callback`, using geometry
 * that onSizeChanged computes and drawing and touch checks share.
 */
package com.ixvonia.sdk.pet.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.R
import com.ixvonia.sdk.utils.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Size in dp for viewWidth and viewHeight before the first onSizeChanged replaces them
         * with the real size.
         */
        const val DEFAULT_SIZE = 132f
        /**
         * Default recording limit in seconds; it is multiplied by TIME_UNIT for the animator
         * duration and the duration reported on timeout.
         */
        const val DEFAULT_RECORD_TIME = 6
        /**
         * Milliseconds per second; the timer waits this long between ticks.
         */
        private const val TIME_UNIT = 1000L

        /**
         * Status codes held in currentStatus and passed as the first argument of callback. onDraw
         * paints the recording screen only for RECORD and CANCEL; every other value, DONE
         * included, paints the idle button.
         */
        object RecordStatus {
            const val DEFAULT = 0
            const val RECORD = 1
            const val CANCEL = 2
            const val DONE = 3
            const val DISABLED = -1
        }
    }

    private val rectColor = Color.parseColor("#F1F1F1")
    private val hintTextColor = Color.parseColor("#7D000000")
    private val outColor1 = Color.parseColor("#3A56CB07")
    private val outColor2 = Color.parseColor("#3A279919")
    private val innerColor1 = Color.parseColor("#56CB07")
    private val innerColor2 = Color.parseColor("#279919")
    private val voiceCancelOutColor = Color.parseColor("#3A666666")
    private val voiceCancelInnerColor = Color.parseColor("#666666")
    private val maskColor = Color.parseColor("#C0000000")
    private val cancelButtonInRegionColor = Color.parseColor("#B2000000")
    private val cancelButtonOutOfRegionColor = Color.parseColor("#33000000")

    private var rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cancelCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cancelLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var outPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var timePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 默认状态下，外部圆的尺寸 **/
    private val defaultOutCircleSize = SizeUtils.dp2px(76f).toFloat()
    /** 默认状态下，内部圆的尺寸 **/
    private val defaultInnerCircleSize = SizeUtils.dp2px(58f).toFloat()
    /** 录音状态下，内部圆的尺寸 **/
    private val innerCircleSize = SizeUtils.dp2px(71f).toFloat()
    /** 录音状态下，外部圆的尺寸 **/
    private val outCircleSize = SizeUtils.dp2px(93f).toFloat()
    /** 录音按钮与取消按钮之间的距离 **/
    private val marginBetweenCancelAndVoice = SizeUtils.dp2px(40f).toFloat()
    /** 文字提示与取消按钮的距离 **/
    private val marginBetweenCancelAndHint = SizeUtils.dp2px(32f).toFloat()
    /** 计时文字提示与文本提示的距离 **/
    private val marginBetweenTimeAndHint = SizeUtils.dp2px(10f).toFloat()
    /** 绘制内容与布局顶部的距离 **/
    private val marginTop = SizeUtils.dp2px(20f).toFloat()

    /** 取消按钮尺寸 **/
    private val cancelButtonSize = SizeUtils.dp2px(48f).toFloat()
    /** 取消线的尺寸 **/
    private val cancelLineSize = SizeUtils.dp2px(18f).toFloat()
    /** 矩形宽高 **/
    private val rectSize = SizeUtils.dp2px(19f)

    /**
     * Half the recording outer circle. It is used for the vertical layout, the touch area and the
     * progress ring in every state, not only while recording.
     */
    private var radius = outCircleSize / 2
    private var viewWidth = SizeUtils.dp2px(DEFAULT_SIZE)
    private var viewHeight = SizeUtils.dp2px(DEFAULT_SIZE)
    /**
     * These centres are zero until onSizeChanged fills them.
     */
    private var voiceCenterY = 0f
    private var voiceCancelCenterY = 0f
    private var centerX = 0f
    private var rectF = RectF()
    private var progressRectF = RectF()
    private var backgroundRect = Rect()
    private var defaultBackgroundRect = Rect()
    private var defaultOutCircleRectF = RectF()
    private var cancelCircleRectF = RectF()
    private var textTestRect = Rect()
    /**
     * Text baselines for the hint and the timer, stacked above the cancel button in onSizeChanged.
     */
    private var hintPromptY = 0f
    private var timeingPromptY = 0f
    private val rectCornerRadius = SizeUtils.dp2px(2f).toFloat()
    private val space = SizeUtils.dp2px(6f)
    private val defaultMarginTop = SizeUtils.dp2px(9f)
    private val progressStroke = SizeUtils.dp2px(3f).toFloat()
    /**
     * Gradients depend on the view centre, so they are only built in onSizeChanged. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var outGradient: LinearGradient
    private lateinit var innerGradient: LinearGradient
    private lateinit var defaultInnerGradient: LinearGradient
    private lateinit var defaultOutGradient: LinearGradient
    /**
     * Ring angle from 0 to 360, written by the animator's update listener.
     */
    private var sweepAngle = 0f
    private val degree: Float = 46f
    /**
     * Holds one of the RecordStatus codes and starts as DEFAULT (0).
     */
    private var currentStatus = 0
    /**
     * Number of timer ticks so far. A release reports DONE only when it is above 1.
     */
    private var countTime = 0
    /**
     * True while the finger is above the cancel threshold. It switches the colours of the ring,
     * both circles and the cancel button.
     */
    private var sweepToCancelRegion = false
    var enableTouch = false
    /**
     * Receives a status and a duration in ms. Its return value only matters for RECORD on press:
     * true starts recording, while false or a null callback leaves the view idle. Replies to DONE
     * and CANCEL are ignored.
     */
    var callback: ((Int, Long) -> Boolean)? = null
    /**
     * Receives the idle strip's height in px, on every onSizeChanged.
     */
    var defaultViewHeightChanged: ((Int) -> Unit)? = null//默认界面高度变化时回调
    /**
     * Recording limit in seconds, also the last value the timer displays.
     */
    internal var recordTime = DEFAULT_RECORD_TIME
    /**
     * Also used to reject presses within 1000 ms of the previous accepted one, and to compute the
     * duration reported on release.
     */
    var startRecordTime = 0L//开始点击录音的时间

    /**
     * End value of the animator. sweepAngle = value / maxProgress * 360, so a value of 50 gives a
     * 180° arc.
     */
    private var maxProgress = 100f
    private var cancelHint = ""
    private var normalHint = ""
    private var hint = ""
    /**
     * Elapsed time as m:ss, rewritten by the timer. For example, 65 seconds formats as 1:05.
     */
    private var duration = "0:00"
    private var marginBottom = SizeUtils.dp2px(34f).toFloat()

    /**
     * Animates 0..maxProgress. Its duration is set on each start from recordTime.
     */
    private val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, maxProgress)
    /**
     * The running timer coroutine. It is cancelled when timing restarts or stops.
     */
    private var job: Job? = null

    init {
        // Each hint falls back to a built-in string when the attribute is absent. recycle()
        // returns the TypedArray after reading.
        context.obtainStyledAttributes(attrs, R.styleable.VoiceView, defStyleAttr, 0).run {
            cancelHint = getString(R.styleable.VoiceView_cancel_hint_text) ?: "松开取消录音"
            normalHint = getString(R.styleable.VoiceView_normal_hint_text) ?: "松开保存，上滑取消"
            // The shown hint starts as the normal one. onDraw reassigns it on every recording
            // frame.
            hint = normalHint
            recycle()
        }

        rectPaint.color = rectColor
        backgroundPaint.color = Color.WHITE
        cancelLinePaint.color = Color.WHITE
        hintPaint.color = hintTextColor
        hintPaint.textSize = SizeUtils.sp2px(12f).toFloat()
        timePaint.textSize = SizeUtils.sp2px(18f).toFloat()
        timePaint.color = Color.BLACK
        cancelLinePaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        progressPaint.style = Paint.Style.STROKE

        cancelLinePaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = progressStroke
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE

        // Returning true keeps this listener receiving the rest of the gesture.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val curTime = System.currentTimeMillis()
                    // A press within one second of the last accepted press is rejected, and
                    // startRecordTime stays at the earlier press.
                    if (curTime - startRecordTime < 1000) {
                        ULog.d("频繁点击录音")
                        return@setOnTouchListener false
                    }
                    startRecordTime = curTime
                    val x = event.x
                    val y = event.y
                    // The hit area is the square around the button, extending radius plus space on
                    // each side, not the circle itself.
                    if (defaultOutCircleRectF.contains(x, y)) {
                        // With no callback set, the reply counts as false and recording does not
                        // start.
                        val show = callback?.invoke(RecordStatus.RECORD, 0L) ?: false
                        if (show) {
                            startRecord()
                            invalidate()
                            return@setOnTouchListener true
                        }
                    }
                    return@setOnTouchListener false
                }

                MotionEvent.ACTION_MOVE -> {
                    if (currentStatus == RecordStatus.CANCEL || currentStatus == RecordStatus.RECORD) {
                        val y = event.y
                        if (y <= voiceCancelCenterY + (cancelButtonSize + marginBetweenCancelAndVoice) / 2) {
                            sweepToCancelRegion = true
                            // Changes state and redraws only on the transition into CANCEL.
                            if (currentStatus != RecordStatus.CANCEL && currentStatus != RecordStatus.DONE) {
                                currentStatus = RecordStatus.CANCEL
                                invalidate()
                            }
                        } else {
                            // Moving back below the line returns from CANCEL to RECORD.
                            if (currentStatus == RecordStatus.CANCEL && currentStatus != RecordStatus.DONE) {
                                sweepToCancelRegion = false
                                currentStatus = RecordStatus.RECORD
                                invalidate()
                            } else {
                                // Still in RECORD, so the flag is cleared and the view is redrawn
                                // on each move.
                                sweepToCancelRegion = false
                                invalidate()
                            }
                        }
                        return@setOnTouchListener true
                    }
                    // Moves in other states are still consumed.
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (currentStatus == RecordStatus.CANCEL || currentStatus == RecordStatus.RECORD) {
                        // Elapsed ms since the accepted press, measured apart from the timer
                        // ticks.
                        val duration = System.currentTimeMillis() - startRecordTime
                        // The first tick sets countTime to 1 at once and the second comes a second
                        // later. A release under about one second therefore reports CANCEL even
                        // outside the cancel area.
                        if (countTime > 1 && currentStatus != RecordStatus.CANCEL)
                            callback?.invoke(RecordStatus.DONE, duration)
                        else
                            callback?.invoke(RecordStatus.CANCEL, duration)
                        // Back to DEFAULT before stopping, so onDraw shows the idle button on the
                        // next frame.
                        currentStatus = RecordStatus.DEFAULT
                        sweepToCancelRegion = false
                        stopTiming()
                        stopProgress()
                        invalidate()
                        return@setOnTouchListener true
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Converts each animated value into the ring angle and redraws.
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            sweepAngle = value / maxProgress * 360
            invalidate()
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        // Linear timing makes the ring grow evenly with elapsed time.
        valueAnimator.interpolator = LinearInterpolator()
    }

    /**
     * Restarts the seconds counter on GlobalScope's default dispatcher, so it redraws through
     * postInvalidate. The loop runs recordTime + 1 times, showing 0:00 through the limit: one
     * second between ticks, then 500 ms after the last. With 6 seconds it shows 0:00..0:06 over
     * about 6.5 s. It then reports timeout on the main thread.
     */
    fun startTiming() {
        job?.cancel()
        countTime = 0
        job = GlobalScope.launch {
            // i is both the displayed second and the loop counter. countTime is advanced
            // separately, so stopTiming can reset it.
            for (i in 0..recordTime) {
                duration = "${i / 60}:${(i % 60).toString().padStart(2, '0')}"
                postInvalidate()
                countTime++
                if (countTime < recordTime + 1)
                    // Full second while more ticks remain; only the final tick waits 500 ms.
                    delay(TIME_UNIT)
                else
                    delay(500)
            }
            // State and callback are shared with the touch listener, so the timeout is handled on
            // the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (currentStatus == RecordStatus.RECORD) {
                    // DONE takes the view out of the MOVE and UP branches, so the later release
                    // does not report a second time.
                    currentStatus = RecordStatus.DONE
                    callback?.invoke(RecordStatus.DONE, recordTime * TIME_UNIT)
                } else if (currentStatus == RecordStatus.CANCEL) {
                    currentStatus = RecordStatus.DONE
                    callback?.invoke(RecordStatus.CANCEL, recordTime * TIME_UNIT)
                }
                invalidate()
            }
        }
    }

    /**
     * Resets the tick count and cancels the counter. It does not touch the animator; stopProgress
     * does that.
     */
    fun stopTiming() {
        countTime = 0
        job?.cancel()
    }

    fun setRecordTime(recordTime: Int = DEFAULT_RECORD_TIME) {
        // Values below 1, including negatives, are stored as 0.
        this.recordTime = if (recordTime < 1) 0 else recordTime
    }

    /**
     * Order used on an accepted press: set state, clear the cancel flag, start the ring, then
     * start the counter.
     */
    private fun startRecord() {
        currentStatus = RecordStatus.RECORD
        sweepToCancelRegion = false
        startProgress()
        startTiming()
    }

    /**
     * Lays elements out from the bottom up: button centre, cancel centre, hint baseline, time
     * baseline, then the top of the recording background. Every rectangle and gradient used later
     * is rebuilt here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width
        centerX = viewWidth / 2.0f
        viewHeight = height

        // With marginBottom 34dp, space 6dp and radius 46.5dp, the button centre sits 86.5dp above
        // the bottom edge.
        voiceCenterY = viewHeight - marginBottom - space - radius
        voiceCancelCenterY = voiceCenterY - radius - marginBetweenCancelAndVoice - cancelButtonSize / 2f - space
        hintPromptY = voiceCancelCenterY - cancelButtonSize / 2 - marginBetweenCancelAndHint
        // textTestRect is shared, so order matters: the hint height is measured before the time
        // baseline, and the time height before the background top.
        hintPaint.getTextBounds("1", 0, "1".length, textTestRect)
        timeingPromptY = hintPromptY - textTestRect.height() - marginBetweenTimeAndHint
        timePaint.getTextBounds("1", 0, "1".length, textTestRect)
        backgroundRect.top = (timeingPromptY - textTestRect.height() - marginTop).toInt()

        // Each gradient runs along the diagonal of its circle's bounding square. MIRROR repeats it
        // outside those bounds.
        innerGradient = LinearGradient(centerX - innerCircleSize / 2f, voiceCenterY - innerCircleSize / 2f,
                centerX + innerCircleSize / 2, voiceCenterY + innerCircleSize / 2,
                innerColor1, innerColor2, Shader.TileMode.MIRROR)

        outGradient = LinearGradient(centerX - outCircleSize / 2f, voiceCenterY - outCircleSize / 2f,
                centerX + outCircleSize / 2, voiceCenterY + outCircleSize / 2f,
                outColor1, outColor2, Shader.TileMode.MIRROR)

        defaultInnerGradient = LinearGradient(centerX - defaultInnerCircleSize / 2f, voiceCenterY - defaultInnerCircleSize / 2f,
                centerX + defaultInnerCircleSize / 2, voiceCenterY + defaultInnerCircleSize / 2f,
                innerColor1, innerColor2, Shader.TileMode.MIRROR)
        defaultOutGradient = LinearGradient(centerX - defaultOutCircleSize / 2f, voiceCenterY - defaultOutCircleSize / 2f,
                centerX + defaultOutCircleSize / 2, voiceCenterY + defaultOutCircleSize / 2f,
                outColor1, outColor2, Shader.TileMode.MIRROR)
        // Bounds of the cancel circle around its centre.
        cancelCircleRectF.top = voiceCancelCenterY - cancelButtonSize / 2
        cancelCircleRectF.left = centerX - cancelButtonSize / 2
        cancelCircleRectF.right = centerX + cancelButtonSize / 2
        cancelCircleRectF.bottom = voiceCancelCenterY + cancelButtonSize / 2
        // Small square centred on the button, drawn over the circles while recording.
        rectF.left = centerX - rectSize / 2
        rectF.top = voiceCenterY - rectSize / 2
        rectF.right = centerX + rectSize / 2
        rectF.bottom = voiceCenterY + rectSize / 2

        // Touch area for starting a recording. It uses the recording radius plus space, not the
        // default circle size.
        defaultOutCircleRectF.top = voiceCenterY - radius - space
        defaultOutCircleRectF.left = centerX - radius - space
        defaultOutCircleRectF.right = centerX + radius + space
        defaultOutCircleRectF.bottom = voiceCenterY + radius + space

        backgroundRect.left = 0
        backgroundRect.right = viewWidth
        backgroundRect.bottom = viewHeight

        defaultBackgroundRect.left = 0
        defaultBackgroundRect.right = viewWidth
        //top计算方法：圆中心点的位置-默认外部圆半径-space-defaultMarginTop
        defaultBackgroundRect.top = (voiceCenterY - defaultOutCircleSize / 2 - space - defaultMarginTop).toInt()
        defaultBackgroundRect.bottom = viewHeight
        // Reports the idle strip's height in px.
        defaultViewHeightChanged?.invoke(defaultBackgroundRect.bottom - defaultBackgroundRect.top)

        // Inset by half the stroke so the stroked ring stays inside the recording outer circle.
        progressRectF.left = centerX - radius + progressStroke / 2F
        progressRectF.top = voiceCenterY - radius + progressStroke / 2F
        progressRectF.right = centerX + radius - progressStroke / 2F
        progressRectF.bottom = voiceCenterY + radius - progressStroke / 2F
    }

    /**
     * Painting order sets what covers what: mask, white background, inner then outer circle, ring,
     * square, cancel button, then text.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (currentStatus == RecordStatus.RECORD || currentStatus == RecordStatus.CANCEL) {
            canvas.drawColor(maskColor)//叠加半透明黑色遮罩
            canvas.drawRect(backgroundRect, backgroundPaint)//在底部绘制白色的矩形
            drawInnerCircle(canvas)//内部圆
            drawOutCircle(canvas)//外部圆，比inner圆稍大一点点
            drawProgress(canvas)//进度条绘制
            drawRect(canvas)
            drawCancelButton(canvas)//取消按钮的绘制
            // The hint is chosen on every frame from the current state.
            hint = if (currentStatus == RecordStatus.CANCEL) cancelHint else normalHint
            drawHint(canvas)
            drawTime(canvas)
        } else {
            canvas.drawRect(defaultBackgroundRect, backgroundPaint)//绘制白色矩形
            drawDefaultInnerCircle(canvas)//使用渐变色绘制内部圆
            drawDefaultOutCircle(canvas)//使用渐变色绘制外部圆
        }
    }

    private fun drawTime(canvas: Canvas) {
        // Measured width centres the text on centerX.
        val timeWidth = timePaint.measureText(duration, 0, duration.length)
        canvas.drawText(duration, centerX - timeWidth / 2, timeingPromptY, timePaint)
    }

    private fun drawHint(canvas: Canvas) {
        val width = hintPaint.measureText(hint, 0, hint.length)
        canvas.drawText(hint, centerX - width / 2, hintPromptY, hintPaint)
    }

    /**
     * 画取消按钮
     */
    private fun drawCancelButton(canvas: Canvas) {
        val radius = cancelButtonSize / 2
        // The cancel button darkens while the finger is over the cancel area.
        if (sweepToCancelRegion) {
            cancelCirclePaint.color = cancelButtonInRegionColor
        } else {
            cancelCirclePaint.color = cancelButtonOutOfRegionColor
        }
        canvas.drawCircle(centerX, voiceCancelCenterY, radius, cancelCirclePaint)
        val halfLine = cancelLineSize / 2
        canvas.save()
        // Two lines rotated 45° and 135° about the centre form the X. save/restore keep each
        // rotation local.
        canvas.rotate(45f, centerX, voiceCancelCenterY)
        canvas.drawLine(centerX - halfLine, voiceCancelCenterY, centerX + halfLine, voiceCancelCenterY, cancelLinePaint)
        canvas.restore()
        canvas.save()
        canvas.rotate(135f, centerX, voiceCancelCenterY)
        canvas.drawLine(centerX - halfLine, voiceCancelCenterY, centerX + halfLine, voiceCancelCenterY, cancelLinePaint)
        canvas.restore()
    }

    /**
     * 画小矩形
     */
    private fun drawRect(canvas: Canvas) {
        canvas.drawRoundRect(rectF, rectCornerRadius, rectCornerRadius, rectPaint)
    }

    /**
     * 环形进度条
     */
    private fun drawProgress(canvas: Canvas) {
        canvas.save()
        // Arc angle 0 points to 3 o'clock; rotating by -90° starts the ring at the top, growing
        // clockwise.
        canvas.rotate(-90F, centerX, voiceCenterY)
        //画环形进度条
        if (sweepToCancelRegion) {
            // Grey ring over the cancel area, green otherwise.
            progressPaint.color = voiceCancelInnerColor
        } else {
            progressPaint.color = innerColor2
        }
        //画圆弧
        canvas.drawArc(progressRectF, 0F, sweepAngle, false, progressPaint)
        canvas.restore()
    }

    private fun startProgress() {
        // Cancels a running animation before restarting. The duration recordTime * 1000 ms fills
        // the ring as the timer shows its last second.
        stopProgress()
        valueAnimator.duration = recordTime * TIME_UNIT
        valueAnimator.start()
    }

    private fun stopProgress() {
        // Cancel leaves sweepAngle at its last value; the idle frame does not draw the ring.
        if (valueAnimator.isRunning) valueAnimator.cancel()
    }

    private fun drawDefaultInnerCircle(canvas: Canvas) {
        canvas.save()
        // Rotating the canvas only turns the gradient's direction, since the circle itself is
        // symmetric.
        canvas.rotate(degree, centerX, voiceCenterY)
        innerPaint.shader = defaultInnerGradient
        canvas.drawCircle(centerX, voiceCenterY, defaultInnerCircleSize / 2, innerPaint)
        canvas.restore()
    }


    /**
     * 画内部圆（录音中的状态，圆的尺寸和默认的不一样）
     */
    private fun drawInnerCircle(canvas: Canvas) {
        canvas.save()
        if (sweepToCancelRegion) {
            // A shader overrides paint colour, so it is cleared for the flat grey fill.
            innerPaint.color = voiceCancelInnerColor
            innerPaint.shader = null
        } else {
            canvas.rotate(degree, centerX, voiceCenterY)
            innerPaint.shader = innerGradient
        }
        // Recording inner circle, larger than the idle one.
        canvas.drawCircle(centerX, voiceCenterY, (innerCircleSize / 2), innerPaint)
        canvas.restore()
    }

    /**
     * 画默认状态下的外部圆
     */
    private fun drawDefaultOutCircle(canvas: Canvas) {
        canvas.save()
        // Same rotation as the inner circle, so both gradients point the same way.
        canvas.rotate(degree, centerX, voiceCenterY)
        outPaint.shader = defaultOutGradient
        canvas.drawCircle(centerX, voiceCenterY, (defaultOutCircleSize / 2), outPaint)
        canvas.restore()
    }

    private fun drawOutCircle(canvas: Canvas) {
        canvas.save()
        // Mirrors drawInnerCircle: translucent grey over the cancel area, rotated gradient
        // otherwise.
        if (sweepToCancelRegion) {
            outPaint.color = voiceCancelOutColor
            outPaint.shader = null
        } else {
            canvas.rotate(degree, centerX, voiceCenterY)
            outPaint.shader = outGradient
        }
        // Its diameter matches 2 × radius, so the progress ring runs along its edge.
        canvas.drawCircle(centerX, voiceCenterY, outCircleSize / 2, outPaint)
        canvas.restore()
    }
}
