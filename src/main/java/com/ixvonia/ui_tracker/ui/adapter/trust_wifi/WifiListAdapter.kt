/*
 * Shows scanned Wi-Fi networks by ssid with a signal icon chosen from sig. Tapping a whole row
 * passes its WifiInfo to the registered OnItemClickListener. Rows come only from updateWifiData,
 * which replaces the whole list.
 */
package com.ixvonia.ui_tracker.ui.adapter.trust_wifi

import android.content.Context
import androidx.annotation.DrawableRes
import com.ixvonia.sdk.petphone.bean.WifiInfo
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter

class WifiListAdapter(
    context: Context,
) : BaseAdapter(context) {

    interface OnItemClickListener {
        fun onItemClick(wifi: WifiInfo)
    }

    private var listener: OnItemClickListener? = null

    private val wifiList = ArrayList<WifiInfo>()


    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_traker_wifi_item
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val info: WifiInfo = wifiList[position]
        holder.setText(R.id.tv_wifi_name,  info.ssid)

        holder.setImageResource(R.id.iv_wifi_signal, getSignalStrengthImage(info.sig))

        // The listener field is read at tap time, so setOnItemClickListener still takes effect for
        // rows that are already bound.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            listener?.onItemClick(info)
        }
    }


    override fun getItemCount(): Int  = wifiList.size

    /**
     * Copies the entries into the adapter's own list and then rebinds everything.
     */
    fun updateWifiData(data: List<WifiInfo>) {
        wifiList.clear()
        wifiList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 根据信号强度返回对应的图片资源ID
     * @param signalStrength 信号强度值(dBm)
     * @return 对应的图片资源ID
     */
    @DrawableRes
    private fun getSignalStrengthImage(signalStrength: Int): Int {
        // Bands are tested from strongest down, and the first match wins. For example, -70 fails
        // -50 and -65 but passes -80, giving fair. Exactly -80 is fair, -81 is weak, and any value
        // at or above -50 is excellent.
        return when {
            signalStrength >= -50 -> R.mipmap.ic_wifi_excellent  // 信号最强
            signalStrength >= -65 -> R.mipmap.ic_wifi_good       // 信号良好
            signalStrength >= -80 -> R.mipmap.ic_wifi_fair       // 信号一般
            else -> R.mipmap.ic_wifi_weak                        // 信号弱
        }
    }
}
