/*
 * Supplies the pages of an image carousel built on BannerAdapter from BannerBean items. Each bind
 * loads the page image, attaches a debounced click handler and registers an exposure record. A
 * click runs in a coroutine. When the item has an activity code, the coroutine adds the app
 * version, user id, access token and that code to the link. It then tracks a page-view with the
 * token stripped and routes by the link's URI scheme. updateData swaps the list through a DiffUtil
 * pass so that only changed pages rebind.
 */
package com.ixvonia.ui.main.main.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R
import com.youth.banner.adapter.BannerAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class MainBannerAdapter(
    val context: Context?,
    private val bannerList: List<BannerBean> = mutableListOf(),
    val showTop: Boolean = true
) : BannerAdapter<BannerBean, MainBannerAdapter.BannerViewHolder>(bannerList){
    /**
     * Serves as both placeholder and error image, so a null res_uri or a failed load shows the
     * same background.
     */
    private val mDefaultResourceId = R.drawable.comm_banner_default_bg

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.main_fragment_main_banner_item, parent, false)!!
        return BannerViewHolder(itemView)
    }

    override fun onBindView(holder: BannerViewHolder?, bannerBean: BannerBean?, position: Int, size: Int) {
        loadImage(bannerBean, holder?.mImageView)
        // The handler is set again on every bind, so the closure always holds the bean currently
        // bound to this holder.
        ClickUtils.applySingleDebouncing(holder?.itemView) {
            bannerBean?.let {
                val actCode = it.act_code
                // This is a var because it may be rewritten with query parameters before tracking
                // and navigation.
                var linkTo = it.link_to
                GlobalScope.launch {
                    // With no link, nothing is tracked and nothing is opened.
                    if (linkTo == null) return@launch
                    if (!actCode.isNullOrEmpty()){
                        val mUser = UserRepository().user()
                        // Picks the separator: "/p" becomes "/p?appVersion=…", while "/p?a=1"
                        // becomes "/p?a=1&appVersion=…". Without an act_code the link is left
                        // unchanged.
                        linkTo = if (linkTo!!.contains("?")){
                            "$linkTo&appVersion=${AppUtils.getAppVersionName()}&loginCustomerId=${mUser?.userId}&access_token=${mUser?.accessToken}&act_code=$actCode"
                        }else{
                            "$linkTo?appVersion=${AppUtils.getAppVersionName()}&loginCustomerId=${mUser?.userId}&access_token=${mUser?.accessToken}&act_code=$actCode"
                        }
                    }
                    val trackJson = JSONObject()
                    trackJson.put("activity_code",actCode)
                    // Removes the whole access_token pair up to the next '&', so the tracked URL
                    // carries every parameter except the token.
                    trackJson.put("activity_url",linkTo?.replace(Regex("&access_token=[^&]*"), ""))
                    trackJson.put("referrer_type","Banner")
                    StatisticsManagerImpl().track("ActivityPageView", trackJson)
                    // The scheme is compared ignoring case. A link with no scheme gives null, and
                    // the null-safe equals returns false for it, so that link goes to
                    // BannerUtil.click.
                    if (Uri.parse(linkTo).scheme.equals("LansaTraApp", ignoreCase = true)) {
                        // Guest sessions are sent to the login screen instead of the in-app route.
                        if (MyApplication.instance.backgroundManager.isGuestLogin()) {
                            TheRouter.build(MyApplication.instance.routeManager.loginActivity)
                                .navigation()
                        } else {
                            BannerUtil.clickLansaTraApp(linkTo, showTop, it, referrer = "banner")
                        }
                    } else {
                        BannerUtil.click(linkTo, showTop, it, referrer = "banner")
                    }
                }
            }
        }

        // Exposure is registered only when both the bean and the holder are present.
        if (bannerBean != null && holder != null) {
            exposureView(bannerBean,holder.itemView,position)
        }
    }

    fun loadImage(banner: BannerBean?, imageView: ImageView?) {
        imageView?.let {
            Glide.with(it).load(banner?.res_uri)
                .placeholder(mDefaultResourceId)
                .error(mDefaultResourceId)
                .into(it)
        }
    }

    /**
     * The exposure key joins id and position, so id 12 shown at position 3 gives "12_3".
     */
    private fun exposureView(
        data: BannerBean,
        view: View,
        dataPosition: Int
    ){
        // section_id is added first, then each sensorsMap entry, then the fixed log_id, item_type
        // and item_id props.
        val builder = StatisticsManagerImpl.ExposureBuilder(
            hasSensorsMap = data.sensorsMap != null
        )
            .addProp("section_id", data.section_id)
        data.sensorsMap?.forEach {entry->
            builder.addProp(entry.key, entry.value)
        }

        builder
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "banner")
            .addProp("item_id", data.id)
            .addExposureView(
                view,
                "itemShow",
                "${data.id}_${dataPosition}"
            )
    }

    /**
     * 刷新banner数据，size改变使用该方法
     */
    fun updateData(list: List<BannerBean>) {
        // DiffUtil.Callback 入参内容是旧集合和新集合
        // 返回值是差异结果
        // 差异结果中有每个条目是否更改等信息
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // 旧集合大小
            override fun getOldListSize(): Int {
                return mDatas.size
            }

            // 新集合大小
            override fun getNewListSize(): Int {
                return list.size
            }

            /*** 判断条目是否相同，会传入缓存集合中的和最新刷新的数据的条目位置
             * 如果相同才会去执行[areContentsTheSame]
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items are matched by id alone, so a moved page is detected as a move rather than
                // a remove and insert.
                return mDatas[oldItemPosition].id == list[newItemPosition].id
            }

            /*** 判断条目内容是否一致
             * 该方法是框架提供的api
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = mDatas[oldItemPosition]
                val newItem = list[newItemPosition]
                // Only these four fields count as content; a change in any other BannerBean field
                // does not trigger a rebind.
                return oldItem.id == newItem.id && oldItem.res_uri == newItem.res_uri &&
                        oldItem.link_to == newItem.link_to && oldItem.act_code == newItem.act_code
            }
        })
        // 在 adapter 中更新数据源
        mDatas.clear()
        // The diff has to be computed before this swap, because the callbacks read mDatas as the
        // old list.
        mDatas.addAll(list)
        // 应用条目差异，这样就能局部刷新 Item 条目
        result.dispatchUpdatesTo(this)
    }

    class BannerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mImageView: ImageView

        init {
            // The image view is looked up once per holder and reused on every bind.
            mImageView = itemView.findViewById(R.id.iv_banner)
        }
    }
}
