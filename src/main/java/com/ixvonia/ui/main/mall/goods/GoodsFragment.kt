/*
 * Shows a mall goods page with three parts: a country picker (a horizontal hot list or a paged
 * four-per-page grid), a vertical list of offer-tag navigation entries, and a goods list whose
 * scroll position keeps the navigation selection in step. initData reads the offer tag from the
 * arguments, creates both adapters and chooses local or roaming mode. business() registers the
 * GoodsViewModel observers once, when the fragment is both resumed and user-visible. A selected
 * device or roaming country leads to refreshGoods, which reloads offers through the view model and
 * then rebuilds the goods decoration and navigation selection in updateViewByOffer.
 */
package com.ixvonia.ui.main.mall.goods

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFgMallGoodsBinding
import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.ILoadingView
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.main.home2.NewHomeActivity
import com.ixvonia.ui.main.mall.MallFragment
import com.ixvonia.ui.main.mall.goods.hot.HotAdapter
import com.ixvonia.ui.main.mall.goods.hot.HotItemDecoration
import com.ixvonia.ui.main.mall.goods.hot.HotViewPagerAdapter
import com.ixvonia.ui.main.mall.goods.navigation.NavigationAdapter
import com.ixvonia.ui.main.mall.goods.navigation.NavigationBean
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Local mode (viewModel.isLocalTag()) uses the current user's country and hides the picker;
 * roaming mode takes its country from search history and the roaming-country LiveData.
 */
class GoodsFragment : BaseFragment() {
    private val binding by lazy { MainFgMallGoodsBinding.inflate(layoutInflater) }
    private lateinit var navigationAdapter: NavigationAdapter
    private lateinit var goodsAdapter: GoodsAdapter
    /**
     * Kept so the old touch listener can be detached before a new decoration is added, and so its
     * view can be removed in onDestroyView.
     */
    private var decoration: GoodsItemDecoration? = null
    /**
     * The device whose mallSelect flag is true; it stays null until the devices LiveData delivers
     * one, and search-history results are ignored while it is null.
     */
    private var curDevice: DeviceBean? = null

    /**
     * Key of the highlighted navigation entry; the scroll listener compares against it so the
     * navigation list is redrawn only when the visible section changes.
     */
    private var currentTagValueKey: String? = null
    override fun bindingLayout(): View {
        return binding.root
    }
    /**
     * One-shot gate: only loadBusiness changes it, so business() registers its observers at most
     * once per fragment instance.
     */
    private var isNeedRefresh = true
    /**
     * Mirrors the ViewPager visibility hint; loadBusiness needs this and isNeedRefresh to both be
     * true.
     */
    private var isVisibleToUser = false
    lateinit var viewModel: GoodsViewModel

    /**
     * Returns null instead of handing the view model to the base class; this fragment keeps
     * GoodsViewModel in its own field.
     */
    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProvider(this).get(GoodsViewModel::class.java)
        return null
    }
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.rvHot.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvHot.animation = null
        binding.rvHot.addItemDecoration(HotItemDecoration(requireContext()))
        binding.rvNavigation.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNavigation.animation = null
        binding.rvGoods.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGoods.animation = null
        // Works out which tag section sits at the top of the goods list and moves the navigation
        // highlight to it.
        binding.rvGoods.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = binding.rvGoods.layoutManager as LinearLayoutManager
                // With showNetType on, only a fully visible item counts as the top item; otherwise
                // a partly visible one is enough.
                val curPos = if (goodsAdapter.showNetType) manager.findFirstCompletelyVisibleItemPosition() else manager.findFirstVisibleItemPosition()
                val firstItemView = manager.findViewByPosition(curPos)
                val tagValueKey = when {
                    curPos > -1 -> {
                        // If the first full item's top is still below viewOffset, the previous
                        // item's section still fills the header area. For example, curPos 3 with y
                        // 200 and viewOffset 120 gives the key of item 2.
                        if (firstItemView != null && curPos > 0 && firstItemView.y > goodsAdapter.viewOffset&& goodsAdapter.showNetType) {
                            goodsAdapter.getItemTagValueKey(curPos - 1)
                        } else {
                            goodsAdapter.getItemTagValueKey(curPos)
                        }
                    }
                    else -> {
                        // Reached when no item fits fully on screen (for example a tall item). It
                        // takes the item after the first partly visible one if there is one: with
                        // itemCount 5 and first visible 2 it uses 3, and with first visible 4 it
                        // stays on 4.
                        val firstVisiblePos = manager.findFirstVisibleItemPosition()
                        val lastPos = goodsAdapter.itemCount - 1
                        val cur = if (lastPos > firstVisiblePos) {
                            firstVisiblePos + 1
                        } else {
                            firstVisiblePos
                        }
                        goodsAdapter.getItemTagValueKey(cur)
                    }
                }

                // A null or empty key leaves the current highlight unchanged.
                if (!tagValueKey.isNullOrEmpty() && currentTagValueKey != tagValueKey) {
                    currentTagValueKey = tagValueKey
                    navigationAdapter.data.forEach {
                        it.select = it.tagValueKey == tagValueKey
                    }
                    navigationAdapter.notifyDataSetChanged()
                }
            }
        })
        // Opens the search route and reports a "more" statistics event with this flag combination.
        binding.tvHotCountryMore.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.mallSearch).navigation()
            viewModel.chooseACountryStatistics("more", false, false, true)
        }

        binding.tvSelectCountry.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.mallSearch).navigation()
        }
        // Filling and stroking the glyphs with a 1.2px stroke draws the service name heavier than
        // normal text.
        binding.tvServiceName.paint.run {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1.2f
        }
    }

    /**
     * The HotAdapter is created only on the first call, and later calls replace its data. A "more"
     * entry opens search; any other entry selects that location and reports it.
     */
    private fun initHotRegion(data: List<GlobalRegionBean>) {

        if (binding.rvHot.adapter == null)
            binding.rvHot.adapter = HotAdapter(requireContext()) {
                if (it.location == "more") {
                    TheRouter.build(MyApplication.instance.routeManager.mallSearch).navigation()
                } else {
                    viewModel.updateSelectCountry(it.location, true)
                    viewModel.chooseACountryStatistics(it.location, false, true, false)

                }
            }
        (binding.rvHot.adapter as HotAdapter).data.clear()
        (binding.rvHot.adapter as HotAdapter).data.addAll(data)
        (binding.rvHot.adapter as HotAdapter).notifyDataSetChanged()
    }

    /**
     * Builds the paged hot-country grid only while vpHot has no adapter, so later calls with new
     * data change nothing. Each page holds 4 entries: 10 entries give 3 pages of 4, 4 and 2, and
     * an empty list gives no pages with the indicator hidden.
     */
    private fun initHotCountry(data: List<GlobalBean>) {
        binding.vpHot.offscreenPageLimit = 2
        binding.vpHot.isAutoStart(false)
        if (binding.vpHot.adapter == null) {
            val pageSize = if (data.size % 4 == 0) {
                data.size / 4
            } else {
                data.size / 4 + 1
            }
            val imageViewList = arrayListOf<View>()
            val mIndexSize = SizeUtils.dp2px(6F)
            val mIndexMaxSize = SizeUtils.dp2px(10F)
            val mIndexMargin = SizeUtils.dp2px(4F)
            val layoutParamsSmall = LinearLayout.LayoutParams(mIndexSize, mIndexSize).apply { gravity = Gravity.CENTER_VERTICAL;marginEnd = mIndexMargin }
            val layoutParamsLarge = LinearLayout.LayoutParams(mIndexMaxSize, mIndexMaxSize).apply { gravity = Gravity.CENTER_VERTICAL;marginEnd = mIndexMargin }
            // Clears old indicator dots before adding one per page.
            binding.llIndex.removeAllViews()
            for (i in 0 until pageSize) {
                val imageView = ImageView(context)
                imageView.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.comm_index_hot_region))
                imageViewList.add(imageView)
                binding.llIndex.addView(imageView, layoutParamsSmall)
            }
            // The indicator appears only with two or more pages; the first dot starts selected and
            // enlarged to 10dp, the rest stay 6dp.
            if (pageSize > 1) {
                imageViewList[0].isSelected = true
                imageViewList[0].layoutParams = layoutParamsLarge
                binding.llIndex.visibility = View.VISIBLE
            } else {
                binding.llIndex.visibility = View.GONE
            }
            val viewData = arrayListOf<MutableList<GlobalBean>>()
            for (index in 0 until pageSize) {
                val chunkedList = arrayListOf<GlobalBean>()
                // Every page except the last takes a full slice of 4; the last takes the
                // remainder, e.g. with 10 entries index 2 takes subList(8, 10).
                if (index != pageSize - 1) {
                    chunkedList.addAll(data.subList(index * 4, index * 4 + 4))
                } else {
                    if (data.size % 4 == 0) {
                        chunkedList.addAll(data.subList(index * 4, data.size))
                    } else {
                        chunkedList.addAll(data.subList(index * 4, index * 4 + data.size % 4))
                    }
                }
                viewData.add(chunkedList)
            }
            // Tapping a grid entry selects its location and reports it, without the extra flags
            // the hot list passes.
            val adapter = HotViewPagerAdapter(requireContext(), viewData, imageViewList) {
                viewModel.updateSelectCountry(it.location)
                viewModel.chooseACountryStatistics(it.location)
            }
            binding.vpHot.adapter = adapter
            binding.vpHot.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Moves the selected state and the large layout params to the dot for the new
                // page. The two LayoutParams objects are shared by all dots.
                override fun onPageSelected(position: Int) {
                    imageViewList.indices.forEach {
                        imageViewList[it].isSelected = it == position
                        imageViewList[it].layoutParams = if (it == position) layoutParamsLarge else layoutParamsSmall
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    /**
     * In local mode the region is the iso2 argument, otherwise the roaming bean's iso2; id is the
     * bean's regionKey. Offers reload only when offerTag and its tagValueList are non-null. The
     * loading view appears only for a non-empty list while the host's selectedPage is 3.
     */
    private fun refreshGoods(
        iso2: String? = null,
        rcb: RoamingCountryBean? = null
    ) {
        val netType = goodsAdapter.curNetType
        val region = if (viewModel.isLocalTag()) iso2 else rcb?.iso2
        val id = rcb?.regionKey
        viewModel.offerTag?.run {
            tagValueList?.run {
                if (!isEmpty()) {
                    activity?.run {
                        if ((this as NewHomeActivity).selectedPage == 3) {
                            (this as ILoadingView).showLoading()
                        }
                    }
                }
                // Navigation is emptied before the reload. The first callback adds each bean
                // unless it is already present, either as is or as a copy built with true as its
                // third argument, and then re-sorts the list.
                navigationAdapter.data.clear()
                viewModel.refreshOffers(region, curDevice, netType, id, {
                    if (!navigationAdapter.data.contains(it) && !navigationAdapter.data.contains(NavigationBean(it.tagValueKey, it.content, true))) {
                        navigationAdapter.data.add(it)
                        viewModel.sortNavigationBean(navigationAdapter.data)
                    }
                }) {
                    // showNetType is updated only for the "All" net type. Likewise, only zero
                    // goods under "All" shows the empty state; a filtered type with no goods keeps
                    // the list visible.
                    if (netType == "All") {
                        goodsAdapter.showNetType = it.hasZone5G
                    }
                    if (it.goodsCount == 0 && netType == "All") {
                        setDataState(false)
                    } else {
                        setDataState(true)
                    }

                    // The callback may arrive after the fragment is detached, and
                    // updateViewByOffer calls requireContext, which throws in that case.
                    if (isAdded)
                        updateViewByOffer(it.tagValue as MutableList<OfferTag.TagValue>)

                    (activity as CommonActivity?)?.dismissLoading()
                }
            }
        }
        // Region entries load the banner by region key; countries load it by region code.
        if (rcb != null && rcb.isRegion) {
            viewModel.refreshBanner(id)
        } else
            viewModel.refreshBanner(region)

    }

    /**
     * Sorts the tags and replaces the goods decoration: it detaches the old touch listener,
     * removes decoration 0, then adds a new GoodsItemDecoration built from a key-to-name map and
     * the first tag's key list. Afterwards it selects the first navigation entry and scrolls the
     * goods list to the top, offset by viewOffset.
     */
    private fun updateViewByOffer(tempTag: MutableList<OfferTag.TagValue>) {
        viewModel.sortTagValue(tempTag as ArrayList<OfferTag.TagValue>)
        decoration?.let { binding.rvGoods.removeOnItemTouchListener(it.itemTouchListener) }
        if (binding.rvGoods.itemDecorationCount > 0) {
            binding.rvGoods.removeItemDecorationAt(0)
        }
        // Entries with an empty key or name are left out; a repeated key keeps the last name.
        val tagValueMap = hashMapOf<String, String>()
        tempTag.forEach {
            val tagValueKey = it.tagValueKey
            val tagValueName = it.tagValueName
            if (!tagValueKey.isNullOrEmpty() && !tagValueName.isNullOrEmpty()) {
                tagValueMap[tagValueKey] = tagValueName
            }
        }
        // A new decoration is added only if removing index 0 left the list without any decoration.
        if (binding.rvGoods.itemDecorationCount == 0) {

            goodsAdapter.tagMap = tagValueMap
            var tempKeyList = mutableListOf<OfferTag.TagValueKeyList>()
            if (tempTag.isNotEmpty()) {
                // Only the first tag's tagValueKeyList feeds the adapter and decoration. With no
                // tags at all, goodsAdapter.tagValueList keeps its previous value.
                val tempTagKeyListValue = tempTag[0].tagValueKeyList
                if (!tempTagKeyListValue.isNullOrEmpty()) {
                    tempKeyList = tempTagKeyListValue as MutableList<OfferTag.TagValueKeyList>
                }

                goodsAdapter.tagValueList = tempKeyList.toMutableList()
            }
            decoration = GoodsItemDecoration(requireContext(), tagValueMap, tempKeyList).apply {
                binding.rvGoods.addItemDecoration(this)
                binding.rvGoods.addOnItemTouchListener(itemTouchListener)
            }

        }
        // With an empty navigation list nothing is selected, the list does not scroll, and
        // currentTagValueKey keeps its old value.
        navigationAdapter.data.indices.forEach {
            navigationAdapter.data[it].select = it == 0
            if (it == 0) {
                currentTagValueKey = navigationAdapter.data[0].tagValueKey
                (binding.rvGoods.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, goodsAdapter.viewOffset)
            }
        }
        navigationAdapter.notifyDataSetChanged()
    }

    /**
     * Runs before onResume uses goodsAdapter, because both adapters are lateinit and assigned
     * here. An offer tag with no tag values starts in the empty state.
     */
    override fun initData() {

        viewModel.offerTag = arguments?.getParcelable("offerTag")
        if (viewModel.offerTag?.tagValueList.isNullOrEmpty()) {
            setDataState(false)
        } else {
            setDataState(true)
        }

        val tagValueMap = hashMapOf<String, String>()
        // One slot per tag value, in list order; a slot stays null where the key is null. If the
        // list is not an ArrayList the safe cast fails and setTagValueKeys is not called.
        val tagValues = Array<String?>(viewModel.offerTag?.tagValueList?.size ?: 0) { null }
        (viewModel.offerTag?.tagValueList as? ArrayList<OfferTag.TagValue>)
            ?.run {
                forEachIndexed { index, tagValue ->
                    val tagKey = tagValue.tagValueKey
                    val tagValueName = tagValue.tagValueName
                    tagValues[index] = tagKey
                    if (!tagKey.isNullOrEmpty() && !tagValueName.isNullOrEmpty()) {
                        tagValueMap[tagKey] = tagValueName
                    }
                }
                viewModel.setTagValueKeys(tagValues)
            }
        navigationAdapter = NavigationAdapter()
        // Scrolls the goods list to the tapped section and records its key, so the scroll listener
        // does not redraw the navigation for the same key.
        navigationAdapter.setOnClickItemListener {
            goodsScrollToPosition(it)
            this.currentTagValueKey = it
        }
        goodsAdapter = GoodsAdapter(requireContext())
        binding.rvGoods.adapter = goodsAdapter
        // The passed net type is ignored; refreshGoods reads goodsAdapter.curNetType instead.
        goodsAdapter.setOnItemClickListener(object : GoodsAdapter.OnItemClickListener {
            override fun onItemClick(curNetType: String) {
                refreshGoodsList()
            }
        })
        binding.rvNavigation.adapter = navigationAdapter
        // Local mode hides every picker view and looks up the user's country name on the IO
        // dispatcher; the label and statistics update only when a name is found.
        if (viewModel.isLocalTag()) {
            binding.rlHotCountry.visibility = View.GONE
            binding.rvHot.visibility = View.GONE
            binding.vpHot.visibility = View.GONE
            binding.llIndex.visibility = View.GONE
            binding.tvSelectCountry.visibility = View.GONE
            lifecycleScope.launch(Dispatchers.IO) {
                val iso2 = UserRepository().currentUserISO2()
                val country = CountryRepository().countryByIso(iso2)
                val name = country?.countryName
                withContext(Dispatchers.Main) {
                    name?.let {
                        binding.tvServiceName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_title_normal))
                        binding.tvServiceName.text = getString(R.string.ui_common_service, it)
                        viewModel.chooseACountryStatistics(iso2, true)
                    }
                }
            }
        } else {
            viewModel.refreshHot()
        }
    }

    /**
     * May start the first business() load, and restarts the banner handler stopped in onPause.
     */
    override fun onResume() {
        super.onResume()
        loadBusiness()
        goodsAdapter.startBannerHandler()
    }

    override fun onPause() {
        super.onPause()
        goodsAdapter.shopBannerHandler()
    }

    /**
     * The decoration removes its view through the hosting activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        decoration?.removeView(activity)
    }

    /**
     * Loads now only if the fragment is already resumed; otherwise onResume runs the same check.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isResumed) {
            loadBusiness()
        }
    }

    private fun loadBusiness() {
        if (isNeedRefresh && isVisibleToUser) {
            business()
            isNeedRefresh = false
        }
    }

    override fun doBusiness() {
    }

    /**
     * Observers use the fragment as lifecycle owner. Search history is used only in roaming mode
     * and only after a device is known; its newest entry resets the net type to "All" and reloads
     * offers for that location.
     */
    private fun business() {
        if(!viewModel.isLocalTag()){
            viewModel.getSearchCountryHistory()?.observe(this) {
                if (curDevice != null) {
                    it?.run {
                        if (isNotEmpty()) {
                            val searchIso2 = this[0].iso2
                            val isRegion = this[0].isRegion
                            changeCurrentFragment(searchIso2)
                            goodsAdapter.curNetType = "All"
                            viewModel.refreshOffersScope(searchIso2, false, isRegion, false)
                        }
                    }
                }
            }
        }
        // Each non-null sales list replaces the goods data wholesale.
        viewModel.salesLiveData.observe(this, {
            if (it != null) {
                goodsAdapter.data.clear()
                goodsAdapter.data.addAll(it)
                goodsAdapter.notifyDataSetChanged()
            }
        })

        // Every flagged device whose IMEI differs from the current one becomes current and
        // triggers a reload, so with several flagged devices the last one in the list wins.
        viewModel.getDevicesLiveData().observe(this) { list ->
            list?.forEach {
                if (it.mallSelect == true) {
                    if (curDevice?.imei != it.imei) {
                        curDevice = it
                        refreshGoodsList()
                    }
                }
            }
        }
        // Updates the service title. In roaming mode it passes the country code to the adapter, or
        // the region key when the code is null, then reloads goods for that bean.
        viewModel.roamingCountryBeanLiveData.observe(this) {
            if (it != null) {
                binding.tvServiceName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_title_normal))
                binding.tvServiceName.text = getString(R.string.ui_common_service, it.countryName)
                if (!viewModel.isLocalTag()) {
                    val iso2 = it.iso2
                    goodsAdapter.mChooseCountryIso2 = iso2?:it.regionKey
                }
                refreshGoods(rcb = it)
            }
        }
    }

    /**
     * In roaming mode, choosing the user's own country switches the parent MallFragment to its
     * "LOCAL" page.
     */
    private fun changeCurrentFragment(iso2: String) {
        if (viewModel.isLocalTag()) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val repository = UserRepository()
            val currentIso2 = repository.currentUserISO2()
            withContext(Dispatchers.Main) {
                if (parentFragment != null && currentIso2 == iso2) {
                    (parentFragment as MallFragment).setCurrentPage("LOCAL")
                }

            }
        }

    }

    /**
     * Local mode reads the user's country off the main thread and refreshes only if the fragment
     * is still added; roaming mode asks the view model for a scoped refresh with no location.
     */
    private fun refreshGoodsList() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (viewModel.isLocalTag()) {
                val iso2 = UserRepository().currentUserISO2()
                withContext(Dispatchers.Main) {
                    if (this@GoodsFragment.isAdded) {
                        refreshGoods(iso2 = iso2)
                    }
                }
            } else {
                viewModel.refreshOffersScope(null, false, false, true)
            }
        }
    }

    /**
     * Scrolls to the first goods item with this key using viewOffsetHeadView; an unknown key
     * leaves the list where it is.
     */
    private fun goodsScrollToPosition(tagValueKey: String) {
        var position = -1
        for (it in goodsAdapter.data.indices) {
            if (tagValueKey == goodsAdapter.data[it].tagValueKey) {
                position = it
                break
            }
        }
        if (position != -1) {
            (binding.rvGoods.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, goodsAdapter.viewOffsetHeadView)
        }
    }


    /**
     * Toggles between the data layout and the empty-state views. In local mode an empty state also
     * switches the parent MallFragment to its "ROAMING" page.
     */
    private fun setDataState(state: Boolean) {
        if (state) {
            binding.ivNoData.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
        } else {
            binding.ivNoData.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE

            if(viewModel.isLocalTag()){
                var currentFragment = parentFragment as MallFragment?
                currentFragment?.setCurrentPage("ROAMING")
            }
        }
    }
}
