/*
 * Shows device function tiles whose enabled look depends on the device's online state and a
 * separate monitor flag. Type 4 needs both the monitor flag and online state, type 10 is always
 * enabled, and every other type needs online state. Tiles with showLoading set show a spinning
 * loading icon, started and stopped on bind and stopped again when the view detaches. setOnLine
 * and enableMonitor refresh only what changed.
 */
package com.ixvonia.ui.tracker.ui.adapter.device

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.log.ULog
import com.lanrotor.lansatra.R

/**
 * itemClick receives the function and the position it was bound at.
 */
class DeviceFunctionAdapter(
        var data: List<DeviceFunction> = emptyList(),
        private var isOnLine: Boolean = false, private val itemClick: ((DeviceFunction, Int) -> Unit)? = null) :
    RecyclerView.Adapter<DeviceFunctionAdapter.DeviceFunctionViewHolder>() {

    //可监听状态（多种情况下不亮）
    var mEnableMonitor = false

    /**
     * Rebinds every row only when the state actually flips, so repeated calls with the same value
     * do nothing.
     */
    fun setOnLine(onLine: Boolean) {
        if (isOnLine != onLine) {
            isOnLine = onLine
            ULog.d("setOnLine：$onLine")
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceFunctionViewHolder {
        val viewHolder = DeviceFunctionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_device_function, parent, false)
        )
        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DeviceFunctionViewHolder, position: Int) {
        convert(holder, data[position], position)
    }

    private fun convert(holder: DeviceFunctionViewHolder, item: DeviceFunction, position: Int) {
        holder.tvName.setText(item.name)
        holder.ivIcon.setBackgroundResource((item.iconRes))
        when(item.type) {
            // 监听
            4 -> {
                // A disabled itemView, icon and name let the layout render the unavailable state.
                holder.itemView.isEnabled = mEnableMonitor && isOnLine
                holder.ivIcon.isEnabled = mEnableMonitor && isOnLine
                holder.tvName.isEnabled = mEnableMonitor && isOnLine
            }
            // 不受在线状态影响，始终可用
            10 -> {
                holder.itemView.isEnabled = true
                holder.ivIcon.isEnabled = true
                holder.tvName.isEnabled = true
            }
            else -> {
                holder.itemView.isEnabled = isOnLine
                holder.ivIcon.isEnabled = isOnLine
                holder.tvName.isEnabled = isOnLine
            }
        }


        executeRotateAnim(item, holder)
        // No click listener is set when itemClick is null.
        itemClick?.run {
            holder.itemView.setOnClickListener {
                invoke(item, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun executeRotateAnim(item: DeviceFunction, holder: DeviceFunctionViewHolder) {
        item.run {
            if (showLoading) {
                holder.startRotateAnim()
            } else {
                holder.stopRotateAnim()
            }
            holder.ivLoading.visibility = if(showLoading) View.VISIBLE else View.GONE

        }
    }

    /**
     * Cancels the animation so it does not keep running for a view no longer on screen.
     */
    override fun onViewDetachedFromWindow(holder: DeviceFunctionViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopRotateAnim()
    }

    /**
     * 可监听状态
     */
    fun enableMonitor(){
        // One-way switch: once set it is never cleared here. Only the first type-4 item is
        // refreshed, because the return leaves enableMonitor from inside the inline
        // forEachIndexed.
        if(!mEnableMonitor) {
            mEnableMonitor = true
            //找到监听的item
            data.forEachIndexed { index, deviceFunction ->
                if(deviceFunction.type == 4) {
                    notifyItemChanged(index)
                    return
                }
            }

        }
    }

    inner class DeviceFunctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val ivLoading: ImageView = view.findViewById(R.id.iv_loading)
        private var mRotationAnim: ObjectAnimator? = null

        fun startRotateAnim() {
            // The animator is created once per holder and reused across binds; repeatCount -1
            // loops it indefinitely, one full 360-degree turn per 1000 ms at constant speed.
            if (mRotationAnim == null) {
                mRotationAnim = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f).apply {
                    duration = 1000
                    repeatCount = -1
                    interpolator = LinearInterpolator()
                }
            }
            mRotationAnim?.start()
        }

        fun stopRotateAnim() {
            mRotationAnim?.cancel()
        }

    }
}
