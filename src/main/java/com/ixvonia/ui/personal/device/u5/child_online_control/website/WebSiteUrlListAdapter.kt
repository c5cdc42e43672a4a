/*
 * Lists blocked website entries and shows each one under a display name looked up on a background
 * thread. setData replaces the whole list. Each bind tags the row's text view with its entry and
 * queries the local app table by the entry's name on Dispatchers.IO in the hosting activity's
 * lifecycle scope. The result is written on the main thread only if the tag still holds that
 * entry. The delete button passes the entry name back to the hosting blacklist activity for
 * removal.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.UiPersonalItemWebsiteBlacklistBinding
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist.WebsiteBlacklistActivity
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebSiteUrlListAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list; setData replaces its contents rather than the reference.
     */
    private val dataList: ArrayList<GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL> =
        ArrayList()

    fun setData(newData: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UiPersonalItemWebsiteBlacklistBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.ui_personal_item_website_blacklist, parent, false)
        )
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as MyViewHolder).binding
        val url = dataList[position]
        // The tag records which entry the row currently shows, so a lookup that finishes after the
        // holder is rebound to another entry is dropped.
        binding.tvName.tag = url
        (context as CommonActivity).lifecycleScope.launch(Dispatchers.IO) {
            val networkControlAppBean =
                UiDataBase.getInstance().networkControlAppDao().queryLiveDataByAppId(url.name)
            // With no stored app for this name, the raw name is shown.
            if (networkControlAppBean == null) {
                withContext(Dispatchers.Main) {
                    if (binding.tvName.tag === url) {
                        binding.tvName.text = url.name
                    }
                }
            } else {
                // Prefers the last lang entry matching RequestUtil.langType, then the last en-US
                // entry; the text is set to null if neither exists.
                var name: String? = null
                if (networkControlAppBean.lang != null) {
                    for (langBean in networkControlAppBean.lang!!) {
                        if (RequestUtil.langType.equals(langBean.langType, ignoreCase = true)) {
                            name = langBean.name
                        }
                    }
                }
                if (name.isNullOrEmpty()) {
                    if (networkControlAppBean.lang != null) {
                        for (langBean in networkControlAppBean.lang!!) {
                            if ("en-US".equals(langBean.langType, ignoreCase = true)) {
                                name = langBean.name
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    if (binding.tvName.tag === url) {
                        binding.tvName.text = name
                    }
                }
            }
        }
        binding.tvDeleteApp.setOnClickListener {
            // Deletion runs only when the connect-mode check returns true and the host is the
            // blacklist screen; the click is tracked either way.
            if(UiUtil.checkAndPromptOnConnectMode()){
                if (context is WebsiteBlacklistActivity) {
                    (context as WebsiteBlacklistActivity).setKidNetworkingList(
                        listType = "1",
                        handle = "del",
                        urlEntries = url.name
                    )
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    class MyViewHolder(val binding: UiPersonalItemWebsiteBlacklistBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
