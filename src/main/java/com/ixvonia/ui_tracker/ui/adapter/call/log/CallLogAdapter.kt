/*
 * Shows call log entries in a RecyclerView, each row with a call-type icon, caller name, avatar
 * and formatted time. The adapter keeps its own mutable copy of the entries, plus the device info
 * and device bean used for rows not made by the user. updateList swaps the entries and refreshes
 * every row. Each bind reads the shared device fields at that moment, so a device change appears
 * only after the rows are rebound.
 */
package com.ixvonia.ui_tracker.ui.adapter.call.log

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ItemCallLogBinding

class CallLogAdapter(
    private val mList: MutableList<TrackerCallLog> = mutableListOf(),
    private var mDeviceSceneInfo: TrackerDeviceInfo? = null,
    private var mDeviceBean: DeviceBean? = null,
): RecyclerView.Adapter<CallLogAdapter.CallLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
        return CallLogViewHolder(ItemCallLogBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    /**
     * Replaces the whole list in place. A null deviceSceneInfo or deviceBean keeps the stored
     * value instead of clearing it.
     */
    fun updateList(list: List<TrackerCallLog>, deviceSceneInfo: TrackerDeviceInfo?, deviceBean: DeviceBean?) {
        mList.clear()
        mList.addAll(list)
        deviceSceneInfo?.let {
            mDeviceSceneInfo = it
        }
        deviceBean?.let {
            mDeviceBean = it
        }

        // Rebinds every row, because the list is swapped wholesale and any row's name or avatar
        // may depend on the new device data.
        notifyDataSetChanged()
    }

    inner class CallLogViewHolder(val binding: ItemCallLogBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(trackerCallLog: TrackerCallLog) {

            with(binding) {
                ivCallType.setBackgroundResource(getCallTypeImageRes(trackerCallLog))

                // callType 0 shows the localized "me" label and a fixed header. Every other type
                // shows the device nickname, then its displayType, then an empty string.
                if (trackerCallLog.callType == 0) {
                    tvName.text = StringUtils.getString(R.string.tracker_call_log_me)
                    // Loading the fixed header through Glide as well replaces any avatar request
                    // still pending on a recycled view.
                    setCallHeader()
                } else {
                    tvName.text = mDeviceBean?.nickname ?: mDeviceBean?.displayType ?: ""
                    setHeader(mDeviceSceneInfo?.avatar)
                }

                // Only callType 2, which maps to the missed icon, gets red name and time. All
                // other types reset to black and grey, so a recycled row does not stay red.
                if(trackerCallLog.callType == 2){
                    setTextColor(tvName, R.color.color_red_cf0000)
                    setTextColor(tvTime, R.color.color_red_cf0000)
                }else{
                    setTextColor(tvName, R.color.black)
                    setTextColor(tvTime, R.color.color_black_50)
                }
                // The time shows hour:minute, then year/month/day, in the default locale.
                tvTime.text = TimeUtils.millis2String(trackerCallLog.time, java.text.SimpleDateFormat("HH:mm yyyy/MM/dd", java.util.Locale.getDefault()))

            }
        }

        private fun setTextColor(textView: TextView, textColorRes: Int) {
            textView.setTextColor(ContextCompat.getColor(textView.context, textColorRes))
        }

        private fun setHeader(headerUrl: String?) {
            Glide.with(binding.ivHeader)
                .load(headerUrl)
                .placeholder(R.drawable.tracker_icon_pet_avatar_default)
                .error(R.drawable.tracker_icon_pet_avatar_default)
                .into(binding.ivHeader)
        }

        private fun setCallHeader() {
            Glide.with(binding.ivHeader)
                .load(R.mipmap.ic_tracker_call_log_header)
                .into(binding.ivHeader)
        }


        /**
         * Types 0, 2 and 3 each have their own icon. Type 1 and any other value fall back to the
         * answer icon.
         */
        @DrawableRes
        private fun getCallTypeImageRes(trackerCallLog: TrackerCallLog): Int {
            return when(trackerCallLog.callType) {
                0 -> R.mipmap.ic_tracker_call_log_call
                2 -> R.mipmap.ic_tracker_call_log_missed
                3 -> R.mipmap.ic_tracker_call_log_refuse
                else -> R.mipmap.ic_tracker_call_log_answer
            }
        }
    }


}
