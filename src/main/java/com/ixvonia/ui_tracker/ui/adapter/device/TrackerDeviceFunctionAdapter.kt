/*
 * RecyclerView adapter that renders a flat list of TrackerDeviceFunction into three row kinds
 * chosen by itemType: function tiles, a banner and group titles. Function tiles are dimmed and
 * disabled while the device is offline, except types 1, 15 and 19. Each tile's showStatus picks
 * its card background and icon, and also turns a spinning loading indicator on or off. Type 17
 * tiles shake to draw attention, capped by a count stored in KVUtils that is read when the adapter
 * is built; a click stops the shaking for this adapter. Callers push device state through
 * setOnLine, updateLight, updateMode and updateDnd, which change items or flags and then request
 * rebinds.
 */
package com.ixvonia.ui_tracker.ui.adapter.device

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.databinding.ItemTrackerDeviceFunctionBannerBinding
import com.ixvonia.ui_tracker.databinding.ItemTrackerDeviceFunctionBinding
import com.ixvonia.ui_tracker.databinding.ItemTrackerDeviceFunctionTitleBinding

/**
 * data is a plain var, so assigning a new list does not redraw anything; the caller must notify
 * the adapter itself.
 */
class TrackerDeviceFunctionAdapter (
    var data:List<TrackerDeviceFunction> = listOf<TrackerDeviceFunction>(),
    private var isOnLine: Boolean = false,
    private val itemClick: ((data: TrackerDeviceFunction, position: Int) -> Unit)? = null,
    private val itemLongClick: ((data: TrackerDeviceFunction, position: Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val SHAKE_ROTATE_ANGLE = 15f // 旋转角度
        private const val SHAKE_ROTATE_DURATION = 500L // 旋转一次的持续时间
        private const val SHAKE_ROTATE_MAX_TIMES = 3 // 最大执行次数
    }
    /**
     * Set by updateDnd; while online, a true value dims the type 16 tile but leaves it enabled.
     */
    private var mOpenDnd:Boolean = false
    /**
     * Read once at construction and never incremented in memory. For example, a stored 2 lets this
     * adapter shake and write 3; the next adapter reads 3 and skips the shake.
     */
    private var mShakeAnimExecuteTimes: Int = KVUtils.getInstance().getInt("key_training_function_shake_anim_times", 0)
    /**
     * Ensures the stored count is bumped at most once per adapter, even when several holders or
     * rebinds start a shake.
     */
    private var isSaveShakeExecuteTimes: Boolean = false
    /**
     * Shared by all holders; once a type 17 click sets it, executeShakeAnim returns early for the
     * rest of this adapter's life.
     */
    private var mStopRotateAnim = false
    /**
     * Starts at 1, so a first updateMode(1) is treated as no change.
     */
    private var mMode = 1

    /**
     * Only a real change rebinds every row, so each tile recomputes its dim and enabled state.
     */
    fun setOnLine(onLine: Boolean) {
        if (isOnLine != onLine) {
            isOnLine = onLine
            ULog.d("setOnLine："+onLine)
            notifyDataSetChanged()
        }
    }

    /**
     * Each holder keeps its own animators across rebinds. A recycled view carries them into a new
     * item, so bindData must always decide whether to start or stop them.
     */
    inner class DeviceFunctionViewHolder(private val mBinding: ItemTrackerDeviceFunctionBinding):RecyclerView.ViewHolder(mBinding.root){
        private var mRotationAnim:ObjectAnimator? = null
        private var mShakeAnim:ObjectAnimator? = null

        /**
         * The animator is built lazily once and reused. The icon background is replaced with the
         * opening image, overriding whatever updateIconImageAndBackground set.
         */
        private fun startRotateAnim(){
            mBinding.ivIcon.setBackgroundResource(R.mipmap.ic_tracker_peekaboo_opening)
            if (this.mRotationAnim == null){
                val animator = ObjectAnimator.ofFloat(mBinding.ivLoading, "rotation", 0f, 360f)
                this.mRotationAnim = animator?.apply {
                    duration = 1000L // 动画持续时间为1秒
                    repeatCount = ObjectAnimator.INFINITE // 无限重复
                    interpolator = LinearInterpolator() // 线性插值器
                }
            }

            mBinding.ivLoading.visibility = View.VISIBLE
            this.mRotationAnim?.start();

        }

        /**
         * The animator is kept for the next start; cancel leaves ivLoading at whatever angle it
         * had reached, hidden.
         */
        fun stopRotateAnim(){
            mBinding.ivLoading.visibility = View.GONE
            this.mRotationAnim?.cancel();
        }

        fun bindData(item: TrackerDeviceFunction, position: Int) {
            if (item.type == 1) {
                mBinding.tvName.setAlpha(1.0f)
                mBinding.ivIcon.alpha = 1.0f
                mBinding.root.isEnabled = true
            } else if (item.type == 15) {
                mBinding.tvName.setAlpha(1.0f)
                mBinding.ivIcon.alpha = 1.0f
                mBinding.root.isEnabled = true
            } else if (item.type == 19) {
                mBinding.tvName.setAlpha(1.0f)
                mBinding.ivIcon.alpha = 1.0f
                mBinding.root.isEnabled = true
            } else {
                // Offline tiles are disabled; a shaking type 17 tile is stopped so it does not
                // keep moving while greyed out.
                if (!isOnLine) {
                    mBinding.tvName.alpha = 0.3f
                    mBinding.ivIcon.alpha = 0.3f
                    mBinding.root.setEnabled(false)
                    if (item.type == 17) {
                        stopShakeAnim()
                    }
                } else {
                    // The type 16 tile stays enabled while dimmed, so taps still reach itemClick.
                    if (mOpenDnd && item.type == 16) {
                        mBinding.tvName.alpha = 0.3f
                        mBinding.ivIcon.alpha = 0.3f
                        mBinding.root.setEnabled(true)
                    } else {
                        mBinding.tvName.alpha = 1.0f
                        mBinding.ivIcon.alpha = 1.0f
                        mBinding.root.setEnabled(true)
                        if (item.type == 17) {
                            executeShakeAnim()
                        }
                    }
                }
            }

            mBinding.tvName.setText(item.name)
            updateIconImageAndBackground(item)
            // Runs after the icon update, so for showStatus 1 the loading image set in
            // startRotateAnim is what ends up shown.
            executeRotateAnim(item.showStatus == 1)
            // Without an itemClick, neither the click nor the long-click listener is touched. The
            // captured position is the one from this bind.
            itemClick?.let {
                ClickUtils.applySingleDebouncing(mBinding.root) { v ->
                    itemClick.invoke(item, position)
                    // Clicking a type 17 tile sets the shared flag, so no holder starts a shake
                    // again.
                    if (item.type == 17) {
                        ULog.d("用户点击了训练，停止抖动动画")
                        mStopRotateAnim = true
                        stopShakeAnim()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                // Only type 8 gets a long press. Other types clear it so a recycled view does not
                // keep a stale type 8 listener.
                if (item.type == 8) {
                    mBinding.root.setOnLongClickListener {
                        itemLongClick?.invoke(item, position)
                        true
                    }
                } else {
                    mBinding.root.setOnLongClickListener(null)
                }
            }
        }

        /**
         * Guards run in order: stopped by a click, already shaking on this holder, then cap
         * reached. Only after all pass is the stored count updated.
         */
        private fun executeShakeAnim() {
            if (mStopRotateAnim) {
                ULog.d("executeShakeAnim: 抖动动画已停止，不再执行抖动动画")
                return
            }
            if (this.mShakeAnim != null) {
                ULog.d("已创建抖动动画,不在执行")
                return
            }
            if (mShakeAnimExecuteTimes >= SHAKE_ROTATE_MAX_TIMES) {
                ULog.d("executeShakeAnim: 抖动次数已达上限，不再执行抖动动画")
                return
            }
            if (!isSaveShakeExecuteTimes) {
                isSaveShakeExecuteTimes = true
                ULog.d("executeShakeAnim: 更新抖动动画执行次数:${mShakeAnimExecuteTimes + 1}")
                KVUtils.getInstance().put("key_training_function_shake_anim_times", mShakeAnimExecuteTimes + 1)
            }

            // 创建旋转动画
            val animator = ObjectAnimator.ofFloat(mBinding.ivIcon, "rotation", 0f, -SHAKE_ROTATE_ANGLE, 0f, SHAKE_ROTATE_ANGLE, 0f)
            this.mShakeAnim = animator
            // 设置动画属性
            mShakeAnim?.interpolator = LinearInterpolator() // 线性插值器
            mShakeAnim?.duration = SHAKE_ROTATE_DURATION // 动画持续时间
            mShakeAnim?.repeatCount = ObjectAnimator.INFINITE // 无限重复

            // 启动动画
            mShakeAnim?.start()
            ULog.d("executeShakeAnim: 开始抖动动画")
        }

        /**
         * Acts only when a shake exists. Rotation is reset because cancel leaves the icon
         * mid-swing, and clearing the field lets executeShakeAnim build a new one later.
         */
        fun stopShakeAnim() {
            mShakeAnim?.let {
                ULog.d("取消动画")
                it.cancel()
                mShakeAnim = null
                mBinding.ivIcon.rotation = 0f
            }
        }

        /**
         * Status 0 shows the plain card with iconRes. Status 1 prefers loadingIconRes and status 2
         * prefers checkedIconRes, each falling back to iconRes. Any other value leaves the
         * background and icon from the view's previous item.
         */
        private fun updateIconImageAndBackground(item: TrackerDeviceFunction) {
            when(item.showStatus){
                0 -> {
                    mBinding.root.setBackgroundResource(R.drawable.bg_tracker_f1f1f1_round_card_radius_8)
                    item.iconRes?.let {
                        mBinding.ivIcon.setBackgroundResource(it)
                    }
                }
                1 -> {
                    mBinding.root.setBackgroundResource(R.drawable.bg_tracker_f1f1f1_round_card_radius_8)
                    val iconRes = item.loadingIconRes ?: item.iconRes
                    iconRes?.let {
                        mBinding.ivIcon.setBackgroundResource(it)
                    }
                }
                2 -> {
                    mBinding.root.setBackgroundResource(R.drawable.bg_tracker_main_10_round_card_radius_8)
                    val iconRes = item.checkedIconRes ?: item.iconRes
                    iconRes?.let {
                        mBinding.ivIcon.setBackgroundResource(it)
                    }
                }
            }


        }

        private fun executeRotateAnim(showLoading: Boolean) {
            if (showLoading) {
                startRotateAnim()
            } else {
                stopRotateAnim()
            }
        }
    }

    inner class DeviceFunctionTitleViewHolder(private val mBinding:ItemTrackerDeviceFunctionTitleBinding):RecyclerView.ViewHolder(mBinding.root){
        fun bindData(item: TrackerDeviceFunction, position: Int) {
            mBinding.tvGroupTitle.setText(item.name)
        }
    }

    /**
     * The listener is attached even without itemClick, so the click is still passed to
     * trackViewOnClick.
     */
    inner class DeviceFunctionBannerViewHolder(private val mBinding:ItemTrackerDeviceFunctionBannerBinding):RecyclerView.ViewHolder(mBinding.root){
        fun bindData(item: TrackerDeviceFunction, position: Int) {
            mBinding.root.setOnClickListener {
                itemClick?.let {
                    itemClick.invoke(item, position)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * itemType picks the holder in onCreateViewHolder: 1 is a tile, 2 is the banner and any other
     * value is a title.
     */
    override fun getItemViewType(position: Int): Int {
        return data.get(position).itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            1 ->{
                DeviceFunctionViewHolder(
                    ItemTrackerDeviceFunctionBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            2 ->{
                DeviceFunctionBannerViewHolder(
                    ItemTrackerDeviceFunctionBannerBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            else ->{
                DeviceFunctionTitleViewHolder(
                    ItemTrackerDeviceFunctionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Dispatch is by holder class, so an item is bound with whatever holder its itemType produced.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data.get(position)
        when(holder){
            is DeviceFunctionViewHolder ->{
                holder.bindData(item, position)
            }
            is DeviceFunctionTitleViewHolder ->{
                holder.bindData(item, position)
            }
            is DeviceFunctionBannerViewHolder ->{
                holder.bindData(item, position)
            }
        }
    }

    /**
     * Animations stop when a row scrolls off. The next bind restarts them from the item's state,
     * and for type 17 also from the shared flag and the count.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DeviceFunctionViewHolder) {
            holder.stopRotateAnim()
            holder.stopShakeAnim()
        }
    }

    /**
     * Only the first type 8 item changes: light 0 gives showStatus 0 and 9999 gives 2, the
     * highlighted card. Any other value scans the whole list and changes nothing.
     */
    fun updateLight(light:Int){
        for ((index, trackerDeviceFunction) in data.withIndex()) {
            if (trackerDeviceFunction.type == 8){
                val lightStatus = when(light){
                    0 -> 0
                    9999 -> 2
                    else -> null
                }
                if (lightStatus != null) {
                    trackerDeviceFunction.showStatus = lightStatus
                    notifyItemChanged(index)
                    break
                }
            }
        }
    }


    /**
     * Mode 3 sets the first type 13 item to showStatus 2 and any other mode sets 0. That row is
     * notified only when its status actually differs.
     */
    fun updateMode(mode:Int){
        if (mode != mMode){
            mMode = mode
            for ((index, trackerDeviceFunction) in data.withIndex()) {
                if (trackerDeviceFunction.type == 13){
                    val stressStatus = if (mMode == 3) 2 else 0
                    if (trackerDeviceFunction.showStatus != stressStatus){
                        trackerDeviceFunction.showStatus = stressStatus
                        notifyItemChanged(index)
                    }
                    return
                }
            }
        }
    }

    /**
     * The flag is stored even when no type 16 item exists. In that case nothing is notified, and
     * the flag applies when such a tile is next bound.
     */
    fun updateDnd(openDnd:Boolean){
        mOpenDnd = openDnd
        val item = data.find { it.type == 16 }
        item?.let {
            val index = data.indexOf(it)
            notifyItemChanged(index)
        }
    }
}
