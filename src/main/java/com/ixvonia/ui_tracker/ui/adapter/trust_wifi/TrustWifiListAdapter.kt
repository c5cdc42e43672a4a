/*
 * Lists trusted Wi-Fi entries, showing ssid and address, from the adapter's own wifiList. That
 * list changes only through updateWifiData, deleteWifiData and clearWifiData, and each ends with a
 * full notifyDataSetChanged. On every bind the row's delete icon and body are wired to
 * ClickItemListener, and each tap passes that row's TrustWifiInfo.
 */
package com.ixvonia.ui_tracker.ui.adapter.trust_wifi

import android.content.Context
import android.view.View

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter

class TrustWifiListAdapter(context: Context) :
    BaseAdapter(context) {
    private val wifiList = ArrayList<TrustWifiInfo>()
    /**
     * Also set by setClickDevListener; while it is null, taps are ignored.
     */
    var clickItemListener: ClickItemListener? = null
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.ui_tracker_item_trust_wifi
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val info: TrustWifiInfo = wifiList[position]
        holder.setText(R.id.tv_name, info.ssid)
        holder.setText(R.id.tv_address, info.address)

        // One debounced handler serves both views and dispatches on the tapped view's id. It is
        // re-registered on each bind, capturing the info of the row now bound.
        ClickUtils.applySingleDebouncing(arrayOf<View?>(holder.getView(R.id.iv_del), holder.getView(R.id.rl_trust_wifi))
        ) { v ->
            when (v.id) {
                R.id.iv_del -> // 删除
                    clickItemListener?.onDelete(info)
                R.id.rl_trust_wifi -> // 进入详情
                    clickItemListener?.onEnter(info)
                else -> {
                }
            }
        }
    }


    override fun getItemCount(): Int  = wifiList.size

    /**
     * Replaces all rows with the caller's entries, so later changes to the caller's list don't
     * reach this adapter.
     */
    fun updateWifiData(data: List<TrustWifiInfo>) {
        wifiList.clear()
        wifiList.addAll(data)
        notifyDataSetChanged()
    }

    val wifiDataSize: Int
        /**
         * 获取Wi-Fi个数
         *
         * @return 获取Wi-Fi个数
         */
        get() = wifiList.size

    /**
     * 设置监听
     *
     * @param listener 设置监听
     */
    fun setClickDevListener(listener: ClickItemListener?) {
        clickItemListener = listener
    }

    /**
     * 删除一个wifi数据
     *
     * @param infoBean 实例信息
     */
    fun deleteWifiData(infoBean: TrustWifiInfo) {
        // Matches on id rather than equality and removes only the first match. An unknown id
        // leaves the list as it is but still refreshes.
        wifiList.find { it.id ==  infoBean.id }?.let { wifiList.remove(it) }
        notifyDataSetChanged()
    }

    /**
     * 清空信任wifi
     */
    fun clearWifiData() {
        wifiList.clear()
        notifyDataSetChanged()
    }

    interface ClickItemListener {
        fun onDelete(infoBean: TrustWifiInfo)
        fun onEnter(infoBean: TrustWifiInfo)
    }
}
