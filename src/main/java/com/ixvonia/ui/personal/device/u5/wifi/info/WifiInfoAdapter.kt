/*
 * Shows each entry of a connected-Wi-Fi response as one row with a band label, SSID and
 * passphrase. setData replaces the whole list and redraws it, and RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder for each row. Tapping a row opens the Wi-Fi settings
 * route with that entry attached as a parcelable. The help icon appears only for band "0" and
 * opens an explanatory dialog.
 */
package com.ixvonia.ui.personal.device.u5.wifi.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalItemWifiInfoBinding
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.lanrotor.lansatra.R

class WifiInfoAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList = mutableListOf<GetConnectedWiFiInfoRsp.WiFiInfo>()

    /**
     * A null list leaves the adapter empty. The entries are copied into dataList, so later changes
     * to the caller's list do not show until setData runs again.
     */
    fun setData(wifiInfoList: List<GetConnectedWiFiInfoRsp.WiFiInfo>?) {
        dataList.clear()
        if (wifiInfoList != null) {
            dataList.addAll(wifiInfoList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        val binding: UiPersonalItemWifiInfoBinding = UiPersonalItemWifiInfoBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.ui_personal_item_wifi_info, parent, false)
        )
        return MyViewHolder(binding)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val info = dataList[position]
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        val childHolder = holder as MyViewHolder

        // Band "0" gets the 5 GHz label and a visible help icon, and "1" gets the 2.4 GHz label
        // with the icon gone; any other value leaves both as the recycled row last had them.
        when (info.band) {
            "0" -> {
                childHolder.binding.tvBand.text = context.getString(R.string.ui_personal_5ghz_wifi)
                childHolder.binding.ivDoubt.visibility = View.VISIBLE
            }
            "1" -> {
                childHolder.binding.tvBand.text = context.getString(R.string.ui_personal_24ghz_wifi)
                childHolder.binding.ivDoubt.visibility = View.GONE
            }
        }

        childHolder.binding.tvWifiName.text = info.ssid
        childHolder.binding.tvWifiPwd.text = info.passphrase

        childHolder.binding.root.setOnClickListener {
            TheRouter.build(MyApplication.instance.myRouteManager.settingWifiActivity)
                .withParcelable("wifi_info", info).navigation()
        }

        childHolder.binding.ivDoubt.setOnClickListener { showDialog() }
    }

    class MyViewHolder(val binding: UiPersonalItemWifiInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    private fun showDialog() {
        TipDialog.builder(context)
            .title(context.getString(R.string.ui_personal_5ghz_wifi))
            .content(context.getString(R.string.ui_personal_wifi_5g_produce))
            .selects(BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
            .click { tipDialog, i ->
                tipDialog!!.dismiss()
            }
            .build()
            .show()
    }
}
