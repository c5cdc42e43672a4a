/*
 * Shows the recorded sounds as rows in a RecyclerView. Each row shows the name, the duration as
 * mm:ss and the creation date. Edit and send taps are passed to the click callback with the row's
 * SoundInfo. The adapter keeps its own copy of the list and only shows new data after setData.
 */
package com.ixvonia.ui.tracker.ui.activity.record.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.lanrotor.lansatra.R
import java.text.SimpleDateFormat
import java.util.Locale

class RecordAdapter(var context: Context, val click: ((ClickEvent, SoundInfo) -> Unit)? = null) : RecyclerView.Adapter<RecordAdapter.ViewHolder>() {
    @SuppressLint("SimpleDateFormat")
    val format: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    private val soundInfoList = mutableListOf<SoundInfo>()

    /**
     * Copies the items, so later changes to the caller's list are not shown until the next
     * setData; every row is then rebound.
     */
    fun setData(services: MutableList<SoundInfo>) {
        soundInfoList.clear()
        soundInfoList.addAll(services)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ui_track_item_recorder_info, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    private fun formatDuration(duration: Float): String {
        val totalSeconds = duration.toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "${fillZero(minutes)}:${fillZero(seconds)}"

    }

    private fun fillZero(num: Int): String {
        // Pads only single digits, so 7 becomes "07" and 62 stays "62".
        return if (num < 10) "0" + num else "$num"
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val soundInfo = soundInfoList[position]
        holder.tvRecordName.text = soundInfo.name ?: ""
        holder.tvRecordTime.text = "${formatDuration(soundInfo.soundSecond)} ${format.format(soundInfo.createTimestamp)}"
        // Listeners are set again on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.tvEditRecord.setOnClickListener {
            click?.invoke(ClickEvent.CLICK_EDIT, soundInfo)
        }
        holder.clSend.setOnClickListener {
            click?.invoke(ClickEvent.CLICK_SEND, soundInfo)
        }
    }

    override fun getItemCount(): Int {
        return soundInfoList.size
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val tvRecordName: TextView = mView.findViewById(R.id.tv_record_name)
        val tvRecordTime: TextView = mView.findViewById(R.id.tv_record_time)
        val tvEditRecord: TextView = mView.findViewById(R.id.tv_edit_record)
        val clSend: ConstraintLayout = mView.findViewById(R.id.cl_send)
    }


}
