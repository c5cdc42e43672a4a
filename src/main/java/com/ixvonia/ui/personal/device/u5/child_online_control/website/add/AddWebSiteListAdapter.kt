/*
 * A RecyclerView adapter that shows apps with an icon, a localized name and a checkbox, and
 * reports the selection to AddWebsiteListViewModel. Selection is kept twice: checkStatus is keyed
 * by row position and checkdDataMap is keyed by appId. Every change (setData, selectAll,
 * unSelectAll or a row tap) updates both, sends the map's values to viewModel.setCheckData and
 * redraws all rows. setData starts every row unchecked.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website.add

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonia.connect.databinding.UiPersonalItemWebsiteListBinding
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.applist.NetworkControlAppBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.personal.device.u5.child_online_control.application.NetworkControlApp
import com.lanrotor.lansatra.R

class AddWebSiteListAdapter(
    internal var context: Context,
    val viewModel: AddWebsiteListViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the rows in display order. Their indices are the keys of checkStatus.
     */
    private val dataList = mutableListOf<NetworkControlAppBean>()

    /**
     * Maps a row position to its checked state. initCheck fills it for every loaded index.
     */
    private val checkStatus = HashMap<Int,Boolean?>()

    /**
     * Maps appId to its selection entry. Rows that share an appId collapse to one entry, and the
     * later row wins.
     */
    private val checkdDataMap = mutableMapOf<String,NetworkControlApp?>()

    /**
     * If newData is null, the rows and the map are emptied, but nothing is reported to the view
     * model or redrawn.
     */
    fun setData(newData: List<NetworkControlAppBean>?) {
        dataList.clear()
        checkdDataMap.clear()
        newData?.let {
            dataList.addAll(it)
            initCheck(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.ui_personal_item_website_list, parent, false)
        return MyViewHolder(UiPersonalItemWebsiteListBinding.bind(inflate))
    }

    class MyViewHolder(val binding: UiPersonalItemWebsiteListBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun selectAll() {
        initCheck(true)
    }

    fun unSelectAll() {
        initCheck(false)
    }

    /**
     * Sets every row to the flag and rebuilds its map entry. The view model is then notified once
     * for the whole batch rather than once per row.
     */
    private fun initCheck(flag : Boolean) {
        for (i in dataList.indices) {
            checkStatus[i] = flag
            checkdDataMap[dataList[i].appId] = NetworkControlApp(dataList[i].appId, isCheck = checkStatus[i])
        }
        initCheckBoxStatus(checkdDataMap)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, holderPosition: Int) {
        val data = dataList[holderPosition]
        holder as MyViewHolder
        // The bean's imageUrl is appended to the service base URL.
        val imageUrl = ServiceEnvironment.MP_BASE_URL + data.imageUrl

        // Icons bypass the memory cache. Only the decoded resource is cached on disk.
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.icon_default_app)
            .centerInside()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(holder.binding.ivApplication)

        // Clearing the text first stops a recycled holder from showing the previous app's name. It
        // also makes the fallback below see an empty name when no language matches. If several
        // entries match, the last one wins.
        holder.binding.tvApplication.text = ""
        data.lang?.forEach {
            if (RequestUtil.getLangType().equals(it.langType, true)) {
                holder.binding.tvApplication.text = it.name
            }
        }
        // fall back to the English name when no name matches the current language
        if (holder.binding.tvApplication.text.isNullOrEmpty()) {
            data.lang?.forEach {
                if ("en-US".equals(it.langType, true)) {
                    holder.binding.tvApplication.text = it.name
                }
            }
        }
        // The checkbox is set only when a state exists for this position.
        checkStatus[holderPosition]?.let{
            holder.binding.cbSelect.isChecked = it
        }

        // A tap flips the stored state and replaces the map entry. For example, a row at false
        // becomes true, its appId entry gets isCheck true, and the full list is reported again.
        holder.itemView.setOnClickListener{
            checkStatus[holderPosition] = !checkStatus[holderPosition]!!
            checkdDataMap[data.appId] = NetworkControlApp(data.appId, isCheck = checkStatus[holderPosition])
            initCheckBoxStatus(checkdDataMap)
        }
    }

    /**
     * The list follows mutableMapOf's insertion order. It includes unchecked apps, which carry
     * isCheck false, not only the checked ones.
     */
    private fun initCheckBoxStatus(checkdDataMap : Map<String,NetworkControlApp?>) {
        val list = mutableListOf<NetworkControlApp?>()
        checkdDataMap.forEach{
            list.add(it.value)
        }
        viewModel.setCheckData(list)

        // Every row is rebound, which also re-registers the click listeners with current
        // positions.
        notifyDataSetChanged()
    }



}
