/*
 * Shows a vertical list of sections, each built from one HomeBean in `data` whose `type` value
 * picks the layout, holder and bind step. getItemViewType reads that type, onCreateViewHolder
 * inflates the matching layout, and most holders' init blocks set up a nested RecyclerView with
 * its own adapter. onBindViewHolder casts the holder and the bean to their concrete classes and
 * hands the bean's sub-list to the nested adapter. `data` is shared with callers and also changed
 * here when the guide row is closed, and `recyclerView` is captured when the adapter is attached
 * so that close step can use it.
 */
package com.ixvonia.ui.main.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.main.home.bean.HomeBean
import com.ixvonia.ui.main.home.bean.HomeExclusiveBean
import com.ixvonia.ui.main.home.bean.HomeGlobalBean
import com.ixvonia.ui.main.home.bean.HomeLocationBean
import com.ixvonia.ui.main.home.bean.HomeRecommendBean
import com.ixvonia.ui.main.home.bean.HomeRegionBean
import com.ixvonia.ui.main.home.bean.HomeSalesBean
import com.ixvonia.ui.main.home.bean.HomeToolBean
import com.ixvonia.ui.main.home.exclusive.ExclusiveAdapter
import com.ixvonia.ui.main.home.exclusive.ExclusiveItemDecoration
import com.ixvonia.ui.main.home.global.GlobalAdapter
import com.ixvonia.ui.main.home.recommend.RecommendAdapter
import com.ixvonia.ui.main.home.region.RegionAdapter
import com.ixvonia.ui.main.home.region.RegionItemDecoration
import com.ixvonia.ui.main.home.sales.SalesAdapter
import com.ixvonia.ui.main.home.sales.SalesItemDecoration
import com.ixvonia.ui.main.home.tool.ToolAdapter
import com.lanrotor.lansatra.R
import org.json.JSONObject

/**
 * Callers own `data` and are expected to notify after replacing it; the only change made here is
 * removing the guide row.
 */
class StoreAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Null means an empty list, since getItemCount then returns 0. Each bean's runtime class must
     * match its type, for example type 7 must be a HomeSalesBean, or the cast in the bind step
     * throws ClassCastException.
     */
    var data: ArrayList<HomeBean>? = null

    //RecyclerView
    var recyclerView: RecyclerView? = null

    /**
     * Falls back to -1 when `data` is null, which onCreateViewHolder treats as an unknown type.
     */
    override fun getItemViewType(position: Int): Int {
        return data?.get(position)?.type ?: -1
    }

    /**
     * Each known type inflates its own layout without attaching it to `parent`, since RecyclerView
     * attaches item views itself; any other value, such as 10 or -1, leaves `holder` null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder? = when (viewType) {
            // Spacing rows have no branch in onBindViewHolder, so the inflated layout is shown
            // exactly as inflated.
            TYPE_SPACE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_space, parent, false)
                SpaceHolder(view)
            }
            TYPE_TOOL -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_tool, parent, false)
                ToolHolder(view)
            }
            TYPE_GUIDE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_guide, parent, false)
                GuideHolder(view)
            }

            TYPE_EXCLUSIVE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_exclusive, parent, false)
                ExclusiveHolder(view)
            }

            TYPE_GLOBAL -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_global, parent, false)
                GlobalHolder(view)
            }

            TYPE_DIY_PACKAGE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_diy_pkag, parent, false)
                DiyPackageHolder(view)
            }

            TYPE_LOCATION -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_location, parent, false)
                LocationHolder(view)
            }

            TYPE_SALES -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_sales, parent, false)
                SalesHolder(view)
            }

            TYPE_REGION -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_region, parent, false)
                RegionHolder(view)
            }

            TYPE_RECOMMEND -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_recommend, parent, false)
                RecommendHolder(view)
            }

            TYPE_BOTTOM -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.main_item_home_bottom, parent, false)
                BottomHolder(view)
            }
            else -> null
        }
        // The `!!` turns an unknown view type into a NullPointerException here instead of
        // returning a holder.
        return holder!!
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * The reference is kept so bindGuide can change the outer list's item animator later.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /****绑定数据****/
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type is read again from `data`, and the casts below hold only because
        // onCreateViewHolder built the matching holder for that same type; spacing rows and
        // unknown types bind nothing.
        when (getItemViewType(position)) {
            TYPE_TOOL -> {
                bindTool(holder as ToolHolder, position)
            }

            TYPE_GUIDE -> {
                bindGuide(holder as GuideHolder, position)
            }

            TYPE_EXCLUSIVE -> {
                bindExclusive(holder as ExclusiveHolder, position)
            }

            TYPE_GLOBAL -> {
                bindGlobal(holder as GlobalHolder, position)
            }

            TYPE_DIY_PACKAGE -> {
                bindDiyPackage(holder as DiyPackageHolder, position)
            }

            TYPE_LOCATION -> {
                bindLocation(holder as LocationHolder, position)
            }

            TYPE_SALES -> {
                bindSales(holder as SalesHolder, position)
            }

            TYPE_REGION -> {
                bindRegion(holder as RegionHolder, position)
            }

            TYPE_RECOMMEND -> {
                bindRecommend(holder as RecommendHolder, position)
            }

            TYPE_BOTTOM -> {
                bindBottom(holder as BottomHolder)
            }
        }
    }


    //区域
    private fun bindRegion(holder: RegionHolder, position: Int) {
        // The cast is valid because RegionHolder installs a RegionAdapter in its init block; the
        // list is replaced and a full refresh follows, because a recycled holder may still show an
        // earlier bean's regions.
        val regionAdapter: RegionAdapter = holder.rvRegion.adapter as RegionAdapter
        val tempData = data?.get(position) as HomeRegionBean
        regionAdapter.setData(tempData.regionList)
        holder.rvRegion.adapter?.notifyDataSetChanged()
    }

    private fun bindRecommend(holder: RecommendHolder, position: Int) {
        val recommendAdapter: RecommendAdapter = holder.rvRecommend.adapter as RecommendAdapter
        val tempData = data?.get(position) as HomeRecommendBean
        recommendAdapter.data = tempData.recommendList
        holder.rvRecommend.adapter?.notifyDataSetChanged()
    }

    private fun bindTool(holder: ToolHolder, position: Int) {
        val toolAdapter: ToolAdapter = holder.rvBannerTool.adapter as ToolAdapter
        val tempData = data?.get(position) as HomeToolBean
        // toMutableList hands the nested adapter a new list rather than the bean's own; a null
        // list stays null through the safe call.
        toolAdapter.data = tempData.bannerToolList?.toMutableList()
        holder.rvBannerTool.adapter?.notifyDataSetChanged()
    }

    private fun bindExclusive(holder: ExclusiveHolder, position: Int) {
        val exclusiveAdapter: ExclusiveAdapter = holder.rvExclusiveOffer.adapter as ExclusiveAdapter
        val tempData = data?.get(position) as HomeExclusiveBean
        exclusiveAdapter.data = tempData.exclusivelst
        holder.rvExclusiveOffer.adapter?.notifyDataSetChanged()
    }

    private fun bindGlobal(holder: GlobalHolder, position: Int) {
        val globalAdapter: GlobalAdapter = holder.rvGlobal.adapter as GlobalAdapter
        val tempData = data?.get(position) as HomeGlobalBean
        globalAdapter.data = tempData.locations
        holder.rvGlobal.adapter?.notifyDataSetChanged()
    }

    /**
     * Only a debounced tap on the whole row is bound, which opens the DIY package route from
     * routeManager; nothing from the bean is read.
     */
    private fun bindDiyPackage(holder: DiyPackageHolder, position: Int) {
        ClickUtils.applySingleDebouncing(holder.itemView) {
            TheRouter.build(MyApplication.instance.routeManager.getDiyPackageActivity())
                .navigation()
        }
    }

    /**
     * The header text fills the location string resource with displayCountry, using an empty
     * string when it is null. The "more" view appears only with four or more entries: for example,
     * 3 entries hide it, while 4 show it and attach the click.
     */
    private fun bindSales(holder: SalesHolder, position: Int) {
        val tempData = data?.get(position) as HomeSalesBean
        val salesAdapter: SalesAdapter = holder.rvSales.adapter as SalesAdapter
        val tempData2 = data?.get(position) as HomeSalesBean
        salesAdapter.data = tempData2.salesList
        holder.rvSales.adapter?.notifyDataSetChanged()
        holder.tvLocation.text =
            holder.itemView.context.resources.getString(R.string.ui_main_home_sales_location, tempData.displayCountry ?: "")
        val tempData3 = data?.get(position) as HomeSalesBean
        // A null salesList counts as 0, so it also hides the "more" view.
        if ((tempData3.salesList?.size ?: 0) < 4) {
            holder.tvMore.visibility = View.GONE
        } else {
            holder.tvMore.visibility = View.VISIBLE
            // The click first sends a "ChooseDestinationClick" event and then opens the web mall
            // screen with type 0, using displayCountry as the title and iso2 as the area.
            ClickUtils.applySingleDebouncing(holder.tvMore) {
                val jsonObject = JSONObject()
                jsonObject.put("page_name", "首页")
                jsonObject.put("click_module", "首页模块")
                // With org.json, putting a null value removes the key, so a null iso2 leaves
                // "destination" out of the event.
                jsonObject.put("destination", tempData.iso2)
                // A new statistics instance is created on every click instead of being kept in a
                // field.
                val sensorTrack = StatisticsManagerImpl()
                sensorTrack.track("ChooseDestinationClick", jsonObject)

                TheRouter.build(MyApplication.instance.routeManager.getWebMallActivity())
                    .withInt("type", 0)
                    .withString("title", tempData.displayCountry)
                    .withString("area", tempData.iso2)
                    .navigation()
            }
        }
    }

    /**
     * Works like bindSales, but the entries come from a HomeLocationBean and are shown in a
     * horizontal row, and the "more" click sends no tracking event.
     */
    private fun bindLocation(holder: LocationHolder, position: Int) {
        val tempData = data?.get(position) as HomeLocationBean
        val salesAdapter: SalesAdapter = holder.rvLocation.adapter as SalesAdapter
        val tempData2 = data?.get(position) as HomeLocationBean
        salesAdapter.data = tempData2.salesList
        holder.rvLocation.adapter?.notifyDataSetChanged()
        holder.tvLocation.text =
            holder.itemView.context.resources.getString(R.string.ui_main_home_sales_location, tempData.displayCountry ?: "")
        val tempData3 = data?.get(position) as HomeLocationBean
        // The same threshold applies here: fewer than four entries, or a null list, hide the
        // "more" view.
        if ((tempData3.salesList?.size ?: 0) < 4) {
            holder.tvMore.visibility = View.GONE
        } else {
            holder.tvMore.visibility = View.VISIBLE
            ClickUtils.applySingleDebouncing(holder.tvMore) {
                TheRouter.build(MyApplication.instance.routeManager.getWebMallActivity())
                    .withInt("type", 0)
                    .withString("title", tempData.displayCountry)
                    .withString("area", tempData.iso2)
                    .navigation()
            }
        }
    }

    /**
     * The close action stores false under "sp_home_guide" and then removes this row from `data`.
     * The row is removed from `data` before notifyItemRemoved, so the adapter's count already
     * matches the removal when the list is notified. `position` is the index captured at bind
     * time.
     */
    private fun bindGuide(holder: GuideHolder, position: Int) {
        ClickUtils.applySingleDebouncing(holder.ivClose) {
            SPUtils.getInstance().put("sp_home_guide", false)
            // A DefaultItemAnimator is set on the outer list before the removal is announced, so
            // the row animates out.
            recyclerView?.itemAnimator = DefaultItemAnimator()
            data?.removeAt(position)
            notifyItemRemoved(position)
        }
        // Tapping anywhere else on the row opens the common web screen with url_type 14.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
                .withInt("url_type", 14)
                .navigation()
        }
    }

    /**
     * The image is loaded fresh from the server address on every bind, and a failed load falls
     * back to the bundled main_bg_home_bottom drawable.
     */
    private fun bindBottom(holder: BottomHolder) {
        var imgUrl: String
        var eTag: String
        // The Lansatra build and the other build each use their own image path and their own
        // stored ETag key, so the two caches never mix.
        if (DeviceUtil.isLansatra()) {
            imgUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/icon/bottom.png"
            eTag = (SPUtils.getInstance().getString("HOME_BOTTOM_ETAG") ?: "")
        } else {
            imgUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/icon/connect_bottom.png"
            eTag = (SPUtils.getInstance().getString("HOME_CONNECT_BOTTOM_ETAG") ?: "")
        }
        ULog.d("Bottom imgWebUrl=$imgUrl")
        // The stored ETag is used as Glide's signature, so the cache key changes whenever that
        // stored value changes. A new ETag forces a fresh download instead of reusing the cached
        // bitmap, and an empty stored value keeps one fixed key.
        Glide.with(holder.imgHomeBottom.context).load(imgUrl)
            .signature(ObjectKey(eTag))
            .error(R.drawable.main_bg_home_bottom)
            .into(holder.imgHomeBottom)
    }

    /***********************ViewHolder**************************/
    class SpaceHolder(itemView: View) : ViewHolder(itemView)

    class DiyPackageHolder(itemView: View) : ViewHolder(itemView)

    /***********************TYPE**************************/
    class ToolHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The nested list and its adapter are created once per holder; later binds only replace
         * the adapter's data.
         */
        val rvBannerTool: RecyclerView = itemView.findViewById(R.id.rv_banner_tool)

        init {
            val bannerLinearLayoutManager = LinearLayoutManager(itemView.context)
            bannerLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvBannerTool.layoutManager = bannerLinearLayoutManager
            // Nested lists here have no item animator, so the full refreshes in the bind steps
            // redraw without item animations.
            rvBannerTool.itemAnimator = null
            rvBannerTool.addItemDecoration(ExclusiveItemDecoration())
            val toolAdapter = ToolAdapter()
            rvBannerTool.adapter = toolAdapter
        }
    }

    //独家优惠
    class ExclusiveHolder(itemView: View) : ViewHolder(itemView) {
        val rvExclusiveOffer: RecyclerView = itemView.findViewById(R.id.rv_exclusive_offer)

        init {
            val exclusiveLayoutManager = LinearLayoutManager(itemView.context)
            exclusiveLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvExclusiveOffer.layoutManager = exclusiveLayoutManager
            rvExclusiveOffer.itemAnimator = null
            rvExclusiveOffer.addItemDecoration(ExclusiveItemDecoration())
            val exclusiveAdapter = ExclusiveAdapter()
            rvExclusiveOffer.adapter = exclusiveAdapter
        }
    }

    //新手引导
    class GuideHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Bound to the close action in bindGuide; the rest of the row opens the web guide.
         */
        val ivClose: View = itemView.findViewById(R.id.iv_close)
    }

    //全球套餐
    class GlobalHolder(itemView: View) : ViewHolder(itemView) {
        val rvGlobal: RecyclerView = itemView.findViewById(R.id.rv_global)

        init {
            // Four columns, so for example 6 entries fill one full row of 4 and a second row of 2.
            val layoutManager = GridLayoutManager(itemView.context, 4)
            rvGlobal.layoutManager = layoutManager
            rvGlobal.itemAnimator = null
            val globalAdapter = GlobalAdapter()
            rvGlobal.adapter = globalAdapter
        }
    }

    //销售套餐
    class SalesHolder(itemView: View) : ViewHolder(itemView) {
        val rvSales: RecyclerView = itemView.findViewById(R.id.rv_sales)
        val tvLocation: TextView = itemView.findViewById(R.id.tv_location)
        val tvMore: View = itemView.findViewById(R.id.tv_more)

        init {
            // Two columns, so the four-entry threshold for showing "more" in bindSales is exactly
            // two full rows.
            val layoutManager = GridLayoutManager(itemView.context, 2)
            rvSales.layoutManager = layoutManager
            rvSales.itemAnimator = null
            rvSales.addItemDecoration(SalesItemDecoration())
            val salesAdapter = SalesAdapter()
            rvSales.adapter = salesAdapter
        }
    }

    /**
     * Reuses SalesAdapter, the same adapter as SalesHolder, but in a single horizontal row with
     * the exclusive spacing decoration.
     */
    class LocationHolder(itemView: View) : ViewHolder(itemView) {
        val rvLocation: RecyclerView = itemView.findViewById(R.id.rv_location)
        val tvLocation: TextView = itemView.findViewById(R.id.tv_location)
        val tvMore: View = itemView.findViewById(R.id.tv_more)

        init {
            val locationLayoutManager = LinearLayoutManager(itemView.context)
            locationLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvLocation.layoutManager = locationLayoutManager
            rvLocation.itemAnimator = null
            rvLocation.addItemDecoration(ExclusiveItemDecoration())
            val locationAdapter = SalesAdapter()
            rvLocation.adapter = locationAdapter
        }
    }

    //地区
    class RegionHolder(itemView: View) : ViewHolder(itemView) {
        val rvRegion: RecyclerView = itemView.findViewById(R.id.rv_region)

        init {
            // No orientation is set, so this nested list uses LinearLayoutManager's default
            // vertical orientation.
            val layoutManager = LinearLayoutManager(itemView.context)
            rvRegion.layoutManager = layoutManager
            rvRegion.itemAnimator = null
            rvRegion.addItemDecoration(RegionItemDecoration())
            val regionAdapter = RegionAdapter()
            rvRegion.adapter = regionAdapter
        }
    }

    //推荐套餐
    class RecommendHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Filled in bindRecommend by assigning the bean's recommendList to the adapter created in
         * init.
         */
        val rvRecommend: RecyclerView = itemView.findViewById(R.id.rv_recommend)

        init {
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvRecommend.layoutManager = layoutManager
            rvRecommend.itemAnimator = null
            rvRecommend.addItemDecoration(ExclusiveItemDecoration())
            val recommendAdapter = RecommendAdapter()
            rvRecommend.adapter = recommendAdapter
        }
    }

    //装饰
    class BottomHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Filled by bindBottom through Glide on every bind.
         */
        val imgHomeBottom: ImageView = itemView.findViewById(R.id.img_home_bottom)
    }

    /**
     * HomeBean.type values must equal one of these constants; any other value makes
     * onCreateViewHolder throw. TYPE_BOTTOM sits apart from the consecutive 0–9 values, so new
     * section types can be added below it without overlap.
     */
    companion object {
        // 间距
        const val TYPE_SPACE = 0

        // 广告位
        const val TYPE_TOOL = 1

        // 新手引导
        const val TYPE_GUIDE = 2

        // 独家优惠
        const val TYPE_EXCLUSIVE = 3

        // 全球套餐
        const val TYPE_GLOBAL = 4

        // DIY 套餐
        const val TYPE_DIY_PACKAGE = 5

        // Inter_country集合
        const val TYPE_LOCATION = 6

        // HOT Sales
        const val TYPE_SALES = 7

        // 区域
        const val TYPE_REGION = 8

        // 推荐套餐
        const val TYPE_RECOMMEND = 9

        // 底部
        const val TYPE_BOTTOM = 999
    }
}
