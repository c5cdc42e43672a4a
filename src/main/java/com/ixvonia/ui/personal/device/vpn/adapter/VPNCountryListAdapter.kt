/*
 * Shows VPN countries in a RecyclerView, each row with a flag image loaded through Glide and a
 * title. Tapping a row hands its title and zone back to the hosting VPNCountryListActivity.
 * setData replaces the whole list and redraws every row, and each bind reads the current list by
 * position.
 */
package com.ixvonia.ui.personal.device.vpn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.VpnItemCountryBinding
import com.ixvonia.sdk.common.mina.msg.VPNCountryInfoBean
import com.ixvonia.ui.personal.device.vpn.country_list.VPNCountryListActivity
import com.lanrotor.lansatra.R

/**
 * VPN国家列表适配器
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @param context Context 上下文
 */
class VPNCountryListAdapter(internal var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable because setData accepts null; in that case getItemCount reports zero rows.
     */
    private var dataList: List<VPNCountryInfoBean>? = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<VPNCountryInfoBean>?) {
        this.dataList = dataList
        this.notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(VpnItemCountryBinding.bind(LayoutInflater.from(context).inflate(R.layout.vpn_item_country, parent, false)))
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList?.get(position)
        // The cast relies on onCreateViewHolder, the only place holders are built here, returning
        // a MyViewHolder.
        holder as MyViewHolder
        // A null imgUrl shows the fallback image, and a failed load shows the error image; here
        // both are the same icon_country drawable.
        Glide.with(context).load(bean?.imgUrl)
            .error(R.drawable.icon_country)
            .placeholder(R.drawable.icon_country)
            .fallback(R.drawable.icon_country)
            .centerInside()
            .into(holder.binding.ivCountry)
        holder.binding.countryName.text = bean?.title
        // The click casts the row's context to VPNCountryListActivity, so this adapter works only
        // inside that activity. A missing title or zone is sent as "US".
        holder.itemView.setOnClickListener {
            (holder.itemView.context as VPNCountryListActivity).setResult(bean?.title ?: "US", bean?.zone ?: "US")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 自定义ViewHolder
     * @see RecyclerView.ViewHolder
     */
    class MyViewHolder(
        val binding: VpnItemCountryBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
