/*
 * Draws a round record button: an outer ring, a filled center disc and an optional icon, all sized
 * from XML attributes or dp defaults. Pressing the view starts a ValueAnimator that sweeps a
 * progress arc from 0 to 360 degrees over timeout milliseconds. While recording, the arc and a
 * dimming disc are drawn over the button. Lifting the finger, a touch cancel or the end of the
 * animation reports the elapsed milliseconds to the listener and resets the state. isRecording
 * makes sure each press reports at most once.
 */
package com.ixvonia.sdk.pet.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.ixvonia.sdk.pet.R
import com.ixvonia.sdk.utils.SizeUtils

class RecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var currentProgress: Float = 0f
    private var isRecording: Boolean = false
    /**
     * Drawn over the center disc and icon while recording to dim them.
     */
    private var maskLayerColor: Int = Color.parseColor("#33000000")
    private var onRecordCompleteListener: OnRecordCompleteListener? = null
    private var recordingAnimator: ValueAnimator? = null
    private var startTime: Long = 0
    /**
     * Sweep angle in degrees for a full ring, the animator's end value.
     */
    private var maxProgress: Float = 360f
    /**
     * Animation length in ms, which is also the longest a press can record; setTimeout only
     * affects the next press.
     */
    private var timeout: Long = 10000L


    // 默认 record size
    private val defaultRecordSize: Int = SizeUtils.dp2px(88.0f)


    private val defaultRecordCenterSize: Int = SizeUtils.dp2px(60.0f)

    private val defaultRecordCenterIconSize = SizeUtils.dp2px(40.0f)

    private val defaultRecordBorderNormalWidth = SizeUtils.dp2px(2.0f)

    private val defaultRecordBorderProcessWidth = SizeUtils.dp2px(4.0f)

    private val defaultRecordCenterColor = Color.parseColor("#279919")

    private val defaultRecordBorderColor = Color.parseColor("#279919")


    private var recordSize: Float
    private var recordCenterSize: Float
    private var recordCenterIcon: Drawable?
    private var recordCenterIconSize: Float
    private var recordCenterColor: Int
    private var recordBorderColor: Int
    private var recordBorderNormalWidth: Float
    private var recordBorderProcessWidth: Float


    init {
        // Each attribute falls back to its dp or color default above; the array is recycled once
        // all values are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecordView, 0, 0)
        recordSize = typedArray.getDimension(
            R.styleable.RecordView_record_size,
            defaultRecordSize.toFloat()
        )
        recordCenterSize = typedArray.getDimension(
            R.styleable.RecordView_record_center_size,
            defaultRecordCenterSize.toFloat()
        )
        recordCenterIcon = typedArray.getDrawable(R.styleable.RecordView_record_center_icon)
        recordCenterIconSize = typedArray.getDimension(
            R.styleable.RecordView_record_center_icon_size,
            defaultRecordCenterIconSize.toFloat()
        )
        recordCenterColor = typedArray.getColor(
            R.styleable.RecordView_record_center_color,
            defaultRecordCenterColor
        )
        recordBorderColor = typedArray.getColor(
            R.styleable.RecordView_record_border_color,
            defaultRecordBorderColor
        )
        recordBorderNormalWidth = typedArray.getDimension(
            R.styleable.RecordView_record_border_normal_width,
            defaultRecordBorderNormalWidth.toFloat()
        )
        recordBorderProcessWidth = typedArray.getDimension(
            R.styleable.RecordView_record_border_process_width,
            defaultRecordBorderProcessWidth.toFloat()
        )
        typedArray.recycle()


        // 默认样式
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = recordBorderColor
        paint.strokeWidth = recordBorderNormalWidth
        progressPaint.style = Paint.Style.STROKE
        centerPaint.style = Paint.Style.FILL
        // The progress arc uses the center color, not the border color.
        progressPaint.color = recordCenterColor
        progressPaint.strokeWidth = recordBorderProcessWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's constraints and always measures as a square of recordSize, for
        // example 88dp on each side by default.
        setMeasuredDimension(recordSize.toInt(), recordSize.toInt())
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width.toFloat() / 2
        val centerY = height.toFloat() / 2
        // Insets by half the stroke so the ring stays inside the view; with width 88px and a 2px
        // stroke, the radius is 43.
        val radius = centerX - paint.strokeWidth / 2

        // 外圆
        canvas.drawCircle(centerX, centerY, radius, paint)

        centerPaint.color = recordCenterColor
        canvas.drawCircle(centerX, centerY, recordCenterSize / 2, centerPaint)

        recordCenterIcon?.apply {
            val wh = recordCenterIconSize
            // Centers the icon; with width 88 and an icon size of 40, the bounds start at 24.
            val left = (width - wh) / 2
            val top = (height - wh) / 2
            setBounds(left.toInt(), top.toInt(), (left + wh).toInt(), (top + wh).toInt())
            draw(canvas)
        }

        // 外环
        if (isRecording) {
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise by currentProgress, inside a
            // rect inset by half the progress stroke.
            canvas.drawArc(
                RectF(
                    recordBorderProcessWidth / 2,
                    recordBorderProcessWidth / 2,
                    width - recordBorderProcessWidth / 2,
                    height - recordBorderProcessWidth / 2
                ), -90f, currentProgress, false, progressPaint
            )

            // Drawn after the icon, so the dimming covers both the disc and the icon.
            centerPaint.color = maskLayerColor
            canvas.drawCircle(centerX, centerY, recordCenterSize / 2, centerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on DOWN is what makes the view receive the following UP or
                // CANCEL.
                startRecording()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopRecording()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Elapsed ms worked out from the animator; for example, fraction 0.5 with a 10000 ms duration
     * gives 5000.
     */
    private var recordDuration: Long = 0

    private fun startRecording() {
        // The guard stops a second DOWN from starting another animator or calling onStartRecord
        // again.
        if (!isRecording) {
            isRecording = true
            currentProgress = 0f
            recordDuration = 0
            onRecordCompleteListener?.onStartRecord()
            // 动态ui
            val progressAnimator = ValueAnimator.ofFloat(0f, maxProgress)
            progressAnimator.duration = timeout
            // Accelerate-decelerate makes the arc sweep slow, then fast, then slow, so the angle
            // is not linear in time.
            progressAnimator.interpolator = AccelerateDecelerateInterpolator()
            progressAnimator.addUpdateListener { animation ->
                currentProgress = animation.animatedValue as Float

                // 假设动画总时长为录音时长
                recordDuration = (animation.animatedFraction * progressAnimator.duration).toLong()
                invalidate()
            }
            progressAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Android also calls onAnimationEnd after cancel(). stopRecording and reset clear
                // isRecording before cancelling, so a cancelled animation does not report a second
                // time.
                override fun onAnimationEnd(animation: Animator) {
                    if (isRecording) {
                        // On a natural finish the reported time is about timeout, measured from
                        // startTime.
                        onRecordCompleteListener?.onRecordComplete(System.currentTimeMillis() - startTime)
                    }
                    // 结束时，录制完成
                    resetRecording()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            progressAnimator.start()
            recordingAnimator = progressAnimator
            // Set after the animator starts and after onStartRecord, so the duration counts from
            // this point.
            startTime = System.currentTimeMillis()
            invalidate()
        }
    }

    /**
     * Reports the elapsed time only if a recording was running, then cancels the animator and
     * clears the arc.
     */
    private fun stopRecording() {
        if (isRecording) {
            onRecordCompleteListener?.onRecordComplete(System.currentTimeMillis() - startTime)
        }
        isRecording = false
        recordingAnimator?.cancel()
        recordingAnimator = null
        currentProgress = 0f

        // 结束时，录制完成
        resetRecording()
    }

    /**
     * Resets from outside the view without calling the listener.
     */
    fun reset() {
        isRecording = false
        recordingAnimator?.cancel()
        recordingAnimator = null
        currentProgress = 0f

        // 结束时，录制完成
        resetRecording()
    }

    /**
     * Redraws without the arc or the dimming disc.
     */
    private fun resetRecording() {
        isRecording = false
        currentProgress = 0f
        invalidate()
    }

    fun setTimeout(timeout: Long) {
        this.timeout = timeout
    }

    fun setOnRecordCompleteListener(listener: OnRecordCompleteListener) {
        onRecordCompleteListener = listener
    }

    /**
     * onStartRecord fires on press; onRecordComplete gets the elapsed ms on release, cancel or
     * timeout.
     */
    interface OnRecordCompleteListener {
        fun onStartRecord()
        fun onRecordComplete(duration: Long)
    }
}
