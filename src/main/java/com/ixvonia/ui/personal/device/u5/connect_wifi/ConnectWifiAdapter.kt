/*
 * Shows each WifiBean as one TextView row and opens the matching screen when the row is tapped.
 * The text and the click action depend first on the runtime type of the row's data, and only then
 * on its type number.
 */
package com.ixvonia.ui.personal.device.u5.connect_wifi

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayAdded
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.ui.personal.device.u5.add_wifi.AddWifiActivity
import com.ixvonia.ui.personal.device.u5.wifi_detail.WifiDetailActivity
import com.lanrotor.lansatra.R

/**
 * The rows of the connect-Wi-Fi screen ([list], see WifiBean): kept networks open their detail,
 * a scanned network opens adding it, the fixed row adds one by hand, the searching row shows
 * whether a scan is running.
 */
class ConnectWifiAdapter : RecyclerView.Adapter<ConnectWifiAdapter.Holder>() {
    /**
     * Callers fill and change this list and must notify the adapter themselves; it never notifies
     * itself.
     */
    val list: MutableList<WifiBean> = mutableListOf()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root of the item layout has to be a TextView, because it is cast to one here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.personal_item_connect_wifi, parent, false) as TextView)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        val context = holder.text.context
        val data = bean.data
        // A row whose data is a kept or scanned network shows its SSID whatever its type number.
        holder.text.text = when {
            data is GetWiFiRelayAdded.WifiRelayAdded -> data.getSsid()
            data is GetWiFiRelayScan.WifiRelayScan -> data.getSsid()
            // For example, data 1 gives the searching label followed by " …", and data 0 gives the
            // label alone.
            bean.type == 2 -> context.getString(R.string.ui_personal_connect_wifi) + if (data == 1) " …" else ""
            bean.type == 4 -> context.getString(R.string.ui_personal_manually_add)
            else -> "$data"
        }
        // Recycled views get a new listener on every bind, which replaces the previous row's
        // action.
        holder.text.setOnClickListener {
            when {
                data is GetWiFiRelayAdded.WifiRelayAdded ->
                    context.startActivity(Intent(context, WifiDetailActivity::class.java).putExtra("WifiRelayAdded", data))
                data is GetWiFiRelayScan.WifiRelayScan ->
                    context.startActivity(Intent(context, AddWifiActivity::class.java).putExtra("WifiRelayScan", data))
                // Rows of any other kind, such as the searching row, do nothing when tapped.
                bean.type == 4 -> context.startActivity(Intent(context, AddWifiActivity::class.java))
            }
        }
    }
}
