/*
 * Binds one row per RecommendLowPriceBean: the name, an image from assets keyed by groupDicKey,
 * and a price line, with a debounced tap that opens the web mall for that area. setData only swaps
 * the list and calls no notify method, so the caller must refresh the list after it.
 */
package com.ixvonia.ui.main.home.region

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.AssertsUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.lanrotor.lansatra.R

/**
 * 首页区域低价模块：每行一个区域，显示区域图、区域名和最低价。点击打开该区域的商城页。
 */
class RegionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * null gives no rows, as getItemCount then reports 0.
     */
    private var data: List<RecommendLowPriceBean>? = null

    fun setData(list: List<RecommendLowPriceBean>?) {
        data = list
    }

    class RegionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivRegion: ImageView = itemView.findViewById(R.id.iv_region)
        val tvRegion: TextView = itemView.findViewById(R.id.tv_region)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RegionHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.main_item_region, parent, false)
        )
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RegionHolder
        val bean = data?.get(position) ?: return
        // Falls back to groupDicKey when groupKeyName is null.
        holder.tvRegion.text = bean.groupKeyName ?: bean.groupDicKey
        // 区域图与国家图一样从 assets 读取，没有时用默认图
        val bitmap = AssertsUtil.loadImageFromAsserts(holder.itemView.context, "${bean.groupDicKey}.webp")
        if (bitmap != null) {
            holder.ivRegion.setImageBitmap(bitmap)
        } else {
            holder.ivRegion.setImageResource(R.drawable.main_icon_region_default)
        }
        // 价格以分为单位，如 1999 显示为 19.99
        val lowPrice = bean.lowPrice
        // A null lowPrice hides the price line, so neither a currency nor a zero price shows.
        if (lowPrice == null) {
            holder.tvPrice.visibility = View.GONE
        } else {
            holder.tvPrice.visibility = View.VISIBLE
            holder.tvPrice.typeface = TextTypeUtil.getTypefaceDIN()
            // With currencyType null the prefix is empty and the text starts with a space.
            holder.tvPrice.text = "${bean.currencyType ?: ""} ${PriceUtil.formatPrice(lowPrice / 100, bean.currencyType)}"
        }
        // type 1：area 为区域而不是国家，标题直接使用区域名
        ClickUtils.applySingleDebouncing(holder.itemView) {
            // The title sent is groupKeyName as is, so it is null when the row showed groupDicKey
            // instead.
            TheRouter.build(MyApplication.instance.routeManager.getWebMallActivity())
                .withInt("type", 1)
                .withString("title", bean.groupKeyName)
                .withString("area", bean.groupDicKey)
                .navigation()
        }
    }
}
