/*
 * Shows sound records in a RecyclerView, one row per SoundInfo, and passes edit and send taps to
 * an optional callback. setData replaces the whole list and redraws it, then onBindViewHolder
 * fills each row from the item at its position. The auto-play label shows only for a four-digit
 * numeric playTime, read as hour and minute with the hour converted through TimeUtil. The label's
 * colour follows playFlag.
 */
package com.ixvonia.ui_tracker.ui.common.activity.record.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.isPureNumeric
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui_tracker.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.floor

class RecordAdapter(var context: Context, val click: ((event: ClickEvent, info: SoundInfo) -> Unit)? = null) :
    RecyclerView.Adapter<RecordAdapter.ViewHolder>() {

    val format = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

    /**
     * Only setData changes this list, so later edits to a list passed in do not show until setData
     * runs again.
     */
    private var soundInfoList = mutableListOf<SoundInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(services: List<SoundInfo>) {
        soundInfoList.clear()
        soundInfoList.addAll(services)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.ui_track_item_recorder_info, parent, false)
        )
    }

    /**
     * Drops the fraction and splits the rest into minutes and seconds, e.g. 125.7 gives 125, so 2
     * and 5, shown as 02:05.
     */
    private fun formatDuration(duration: Float): String {
        val seconds = duration.toInt()
        val remainingSeconds = seconds % 60
        val minutes = seconds / 60

        return "${minutes.fillZero()}:${remainingSeconds.fillZero()}"
    }

    /**
     * Pads values under 10 with one leading zero, e.g. 7 becomes 07, so times keep two digits.
     */
    private fun Int.fillZero(): String {
        if (this < 10) {
            return "0$this"
        }
        return this.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = soundInfoList[position]

        holder.tvRecordName.text = item.name ?: ""
        // Whole seconds rounded down, e.g. 12.9 shows as 12S.
        holder.tvRecordTime.text = "${floor(item.soundSecond.toDouble()).toInt()}S"

        val playTime = item.playTime
        // Set from length alone; the check below also needs all digits and hides both views again
        // when it fails.
        val hasAutoPlay = !playTime.isNullOrEmpty() && playTime.length == 4
        holder.vSplitLine.isVisible = hasAutoPlay
        holder.tvAutoPlay.isVisible = hasAutoPlay
        val autoPlayFlag = item.playFlag == 1

        val ctx = app

        if (playTime?.let {
                it.length == 4 && it.isPureNumeric()
            } == true) {
            // playTime is read as HHMM, e.g. 0830 gives hour 8 and minute 30.
            val hour = playTime?.substring(0, 2)?.toInt() ?: 0
            val minute = playTime?.substring(2, 4)?.toInt() ?: 0
            // Convert the GMT hour to the local hour
            val currentHour = TimeUtil.convertGMTToLocalTime(hour)

            ULog.d("当前闹铃设置:playTime = ${item.playTime}, 当前时区: hour = $currentHour, minute = $minute")

            val localTime = "${currentHour.fillZero()}:${minute.fillZero()}"
            holder.tvAutoPlay.text = ctx.getString(R.string.ui_track_auto_play, localTime)
        } else {
            holder.vSplitLine.isVisible = false
            holder.tvAutoPlay.isVisible = false
        }
        // The colour is set even when the label is hidden, so a recycled row always matches this
        // item's playFlag.
        holder.tvAutoPlay.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (autoPlayFlag) {
                    R.color.color_279919
                } else {
                    R.color.color_black_20
                }
            )
        )

        // Reset on every bind so a reused holder reports its current item; with no callback a tap
        // does nothing.
        holder.tvEditRecord.setOnClickListener {
            click?.invoke(ClickEvent.CLICK_EDIT, item)
        }
        holder.clSend.setOnClickListener {
            click?.invoke(ClickEvent.CLICK_SEND, item)
        }
    }

    override fun getItemCount(): Int {
        return soundInfoList.size
    }

    /**
     * Looks up the row's views once when the holder is made, so binding only sets their contents.
     */
    class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val tvRecordName: TextView = mView.findViewById(R.id.tv_record_name)
        val tvRecordTime: TextView = mView.findViewById(R.id.tv_record_time)
        val tvEditRecord: TextView = mView.findViewById(R.id.tv_edit_record)
        val clSend: ConstraintLayout = mView.findViewById(R.id.cl_send)
        val vSplitLine: View = mView.findViewById(R.id.v_split_line)
        val tvAutoPlay: TextView = mView.findViewById(R.id.tv_auto_play)
    }
}
