/*
 * Renders a device's function list. Each item is enabled from the online state and a monitor flag,
 * busy items show a spinning loading icon, and clicks go to an optional callback. setOnLine and
 * enableMonitor change the shared flags and trigger rebinds, and convert reads those flags on each
 * bind. Each holder keeps its own rotation animator, which is cancelled when its view detaches.
 */
package com.ixvonia.ui_tracker.ui.adapter.device

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.ui_tracker.R

/**
 * 设备详情功能列表适配器
 */
class DeviceFunctionAdapter(
    var data: List<DeviceFunction> = emptyList<DeviceFunction>(),
    private var isOnLine: Boolean = false,
    private val itemClick: ((DeviceFunction, position: Int) -> Unit)? = null
) : RecyclerView.Adapter<DeviceFunctionAdapter.DeviceFunctionViewHolder>() {

    // 是否开启高清监听
    var mEnableMonitor = false
    /**
     * Returns early when the state is unchanged, to avoid a full refresh. Otherwise it rebinds
     * every item, since most items' enabled state depends on this flag.
     */
    fun setOnLine(onLine: Boolean) {
        if (isOnLine == onLine) {
            return
        }
        isOnLine = onLine
        ULog.d("setOnLine："+onLine)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceFunctionViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.comm_item_device_function, parent, false)
        return DeviceFunctionViewHolder(root)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: DeviceFunctionViewHolder, position: Int) {
        convert(holder, data[position], position)
    }

    private fun convert(holder: DeviceFunctionViewHolder, item: DeviceFunction, position: Int) {
        holder.tvName.setText(item.name)
        holder.ivIcon.setBackgroundResource(item.iconRes)
        // Type 6 needs both the monitor flag and online state, type 10 is always enabled, and
        // other types follow online state only. A disabled item view does not invoke its click
        // listener.
        when(item.type){
            // 高清监听
            6->{
                holder.itemView.isEnabled = mEnableMonitor&&isOnLine
                holder.ivIcon.isEnabled = mEnableMonitor&&isOnLine
                holder.tvName.isEnabled = mEnableMonitor&&isOnLine
            }
            10->{
                holder.itemView.isEnabled = true
                holder.tvName.isEnabled = true
                holder.ivIcon.isEnabled = true
            }else->{
                holder.itemView.isEnabled = isOnLine
                holder.tvName.isEnabled = isOnLine
                holder.ivIcon.isEnabled = isOnLine
            }
        }
        executeRotateAnim(item, holder)

        // The listener is attached only when a callback exists, and it reports the position
        // captured at bind time.
        itemClick?.let {
            holder.itemView.setOnClickListener {
                itemClick.invoke(item, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun executeRotateAnim(item: DeviceFunction, holder: DeviceFunctionViewHolder) {
        // The animation and loading visibility are set on every bind, so a recycled holder does
        // not keep spinning from a previous item.
        if (item.showLoading) {
            holder.startRotateAnim()
        } else {
            holder.stopRotateAnim()
        }
        holder.ivLoading.visibility = if (item.showLoading) View.VISIBLE else View.GONE
    }

    /**
     * Cancels the spinner when the view scrolls off, so the endlessly repeating animator does not
     * keep running on a detached view.
     */
    override fun onViewDetachedFromWindow(holder: DeviceFunctionViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopRotateAnim()
    }

    inner class DeviceFunctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val ivLoading: ImageView = view.findViewById(R.id.iv_loading)
        private var mRotationAnim: ObjectAnimator? = null

        fun startRotateAnim() {
            // The animator is created once per holder and reused, and start() replays it from 0
            // degrees.
            mRotationAnim ?: kotlin.run {
                // Turns once per second, repeating without end at constant speed.
                mRotationAnim = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f)
                mRotationAnim?.apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
            }
            mRotationAnim?.start()
        }

        fun stopRotateAnim() {
            mRotationAnim?.apply {
                cancel()
            }
        }
    }


    /**
     * 高清监听——开启刷新
     */
    fun enableMonitor() {
        // Only the first false-to-true change triggers a refresh. The return exits enableMonitor
        // at the first type 6 item, so only that item is rebound.
        if (!mEnableMonitor) {
            mEnableMonitor = true
            data.forEachIndexed { index, deviceFunction ->
                if (deviceFunction.type == 6) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }
}
