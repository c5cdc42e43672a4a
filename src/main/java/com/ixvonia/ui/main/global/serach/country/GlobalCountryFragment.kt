/*
 * Shows a country picker for the global search screen: a list built from a country cursor, a side
 * letter bar that scrolls the list, and rows for search history, hot places and hot regions.
 * initData asks the shared view model for the cursor and hot data, and doBusiness reacts to each
 * cursor emission. Each emission builds a new GlobalCountryAdapter, then rewires the history,
 * hot-place and hot-region observers so they fill that adapter. Taps on a row record search
 * history and hand the choice to the activity-scoped GlobalSearchViewModel.
 */
package com.ixvonia.ui.main.global.serach.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainFragmentGlobalCountryBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.search.SearchKeywordEntity
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.main.global.serach.GlobalSearchViewModel
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalCountryFragment : BaseFragment() {

    /**
     * 全局搜索vm
     */
    private val mViewModel: GlobalSearchViewModel by activityViewModels()

    /**
     * Inflated on first access from bindingLayout, so the same view tree is reused for the
     * fragment's lifetime.
     */
    private val binding: MainFragmentGlobalCountryBinding by lazy {
        MainFragmentGlobalCountryBinding.inflate(layoutInflater)
    }

    /**
     * Set in initData before the letter listener can fire; reading it before then throws.
     */
    private lateinit var letters: String

    /**
     * Each getter call builds a new LiveData, so they are held here; removeObservers below must
     * reach the LiveData observed on the previous emission.
     */
    private val searchHistory by lazy { mViewModel.getSearchHistory() }
    /**
     * The hot-place source, observed only after history has been applied to the adapter.
     */
    private val globalLiveFullData by lazy { mViewModel.getGlobalLiveFullData() }
    /**
     * The hot-region source, observed per cursor emission independently of history.
     */
    private val globalRegionLiveFullData by lazy { mViewModel.getGlobalRegionLiveFullData() }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        //设置recyclerView相关属性
        context?.let {
            // Skipped when the fragment is detached, leaving the list without a layout manager or
            // divider.
            binding.rvCountry.layoutManager = LinearLayoutManager(it)
            binding.rvCountry.addItemDecoration(CountryItemDecoration(it))
        }
    }

    override fun initData() {
        //字母索引表，去掉分隔符后字母的下标即为section
        letters = getString(R.string.ui_common_country_section).replace(";", "")
        // Starts the cursor load; its result arrives through cursorCountry, observed in
        // doBusiness.
        mViewModel.getCountryCursor(null)
        //侧栏列表滚动展示对应item
        binding.sbCountry.setOnLetterChangedListener { letter, section ->
            val adapter = binding.rvCountry.adapter
            if (adapter != null) {
                // "#" jumps to the last adapter row instead of looking up a section.
                if (section.equals("#")) {
                    (binding.rvCountry.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        (adapter as GlobalCountryAdapter).itemCount - 1,
                        0
                    )
                } else {
                    // The index in the stripped letters string is the section number, so for a bar
                    // letter at index 2, section 2 is asked of the indexer.
                    val position = letters.indexOf(section)
                    val sectionIndexer = (adapter as GlobalCountryAdapter).sectionIndexer

                    // No scroll when the adapter has no section indexer; the indexer's position is
                    // shifted by 3 before scrolling, so position 5 scrolls to row 8.
                    sectionIndexer?.getPositionForSection(position)?.let {
                        (binding.rvCountry.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            it+3,
                            0
                        )
                    }
                }
            }
            ULog.d("GlobalCountryFragment", "onLetterChanged: char = $section")
        }
        // Requests hot-place data, which is delivered later through globalLiveFullData.
        mViewModel.refreshHot()
    }

    override fun doBusiness() {
        // A skin change rebinds every visible row of the current adapter so it picks up the new
        // skin.
        SkinManager.getInstance().updateObs.observe(this) {
            binding.rvCountry.adapter?.notifyDataSetChanged()

        }
        // The adapter is rebuilt on every emission, so history and hot data must be pushed into
        // each new one.
        mViewModel.cursorCountry.observe(this) { cursorBean ->
            context?.let { context ->
                val adapter: GlobalCountryAdapter =
                    GlobalCountryAdapter(
                        context,
                        cursorBean.cursor,
                        click = { bean ->
                            if (bean == null) {
                                // A null bean is the clear-history action: history is wiped and
                                // nothing is chosen.
                                mViewModel.clearSearchHistory()
                                return@GlobalCountryAdapter
                            }
                            mViewModel.updateSearchHistory(
                                bean.iso2,
                                bean.isRegion,
                                bean.searchKey,
                                bean.searchKeyType ?: "COUNTRY",
                                bean.searchValue
                            )
                            activity?.let {
                                // Runs only while attached to an activity; history has already
                                // been updated either way.
                                mViewModel.chooseComplete(
                                    it, SearchKeywordEntity(
                                        bean.iso2,
                                        bean.searchKey ?: "",
                                        bean.searchKeyType ?: "COUNTRY",
                                        bean.searchValue ?: ""
                                    )
                                )
                            }

                        },
                        hotReginClick = { iso2, isIsRegion, searchKey, coordinates, searchKeyType, searchValue ->
                            mViewModel.updateSearchHistory(
                                iso2 ?: "",
                                isIsRegion,
                                searchKey,
                                "COUNTRY",
                                searchKey
                            )
                            mViewModel.chooseACountryStatistics(
                                iso2,
                                false,
                                isIsRegion,
                                false,
                                coordinates,
                                searchKeyType,
                                searchValue
                            )
                            activity?.let { _activity ->
                                mViewModel.chooseCountry(
                                    _activity,
                                    SearchKeywordEntity(
                                        iso2,
                                        searchKey ?: "",
                                        "COUNTRY",
                                        searchKey ?: ""
                                    )
                                )
                            }
                        })
                // Replaces any previous adapter; the observers below target this new instance.
                binding.rvCountry.adapter = adapter
                // Drops the observer from an earlier emission so only one history callback feeds
                // the current adapter.
                searchHistory.removeObservers(this@GlobalCountryFragment)
                searchHistory.observe(this) {
                    if (it != null) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Looked up off the main thread and passed along with the history list
                            // to the adapter.
                            val iso2 = UserRepository().currentUserISO2()
                            // 查询国家名时优先使用cursor的语言，否则使用手机系统语言
                            val localLang = resources.configuration.locale.let {
                                "${it.language}-${it.country}"
                            }
                            // Mutates the history beans in place before the list is handed to the
                            // adapter.
                            for (bean in it) {
                                if (bean.iso2.isNotEmpty()) {
                                    ULog.d("getCountryLangType:cursorBean lang:${cursorBean.lang}-----lang:$localLang")
                                    // The cursor's language wins over the device locale, e.g. a
                                    // cursor lang of null with locale en-US queries the name in
                                    // "en-US".
                                    val find = mViewModel.getCountry(
                                        bean.iso2,
                                        cursorBean.lang ?: localLang
                                    )
                                    // When no country matches, the bean keeps its stored key, type
                                    // and value.
                                    if (find != null) {
                                        bean.searchValue = find.countryName
                                        bean.searchKey = find.countryName
                                        bean.searchKeyType = "COUNTRY"
                                    }
                                }
                            }
                            // Adapter updates and observer registration must happen on the main
                            // thread.
                            withContext(Dispatchers.Main) {

                                binding.rvCountry.adapter?.let { adapter ->
                                    (adapter as GlobalCountryAdapter).updateHistory(
                                        it.toMutableList(),
                                        iso2
                                    )
                                }
                                // Hot places are re-observed after each history update, again
                                // clearing the prior observer first to avoid duplicates.
                                globalLiveFullData.removeObservers(this@GlobalCountryFragment)
                                globalLiveFullData.observe(this@GlobalCountryFragment) {
                                    if (it != null) {
                                        lifecycleScope.launch {
                                            for (hot in it) {
                                                // Entries whose location is "more" have no country
                                                // to resolve and keep their name.
                                                if (hot.location != "more") {
                                                    hot.countryName =
                                                        CountryRepository().countryByIso(hot.location)?.countryName
                                                }
                                            }
                                            // Uses the adapter captured from this cursor emission,
                                            // not whatever the RecyclerView holds now.
                                            adapter.updateHotPlace(it)

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // Cleared for the same reason as history: the same LiveData is observed again on
                // every cursor emission.
                globalRegionLiveFullData.removeObservers(this@GlobalCountryFragment)
                globalRegionLiveFullData.observe(this@GlobalCountryFragment) {
                    if (it != null) {
                        binding.rvCountry.adapter?.let { adapter ->
                            (adapter as GlobalCountryAdapter).updateHotRegion(it)
                        }
                    }

                }
            }


        }
    }
}
