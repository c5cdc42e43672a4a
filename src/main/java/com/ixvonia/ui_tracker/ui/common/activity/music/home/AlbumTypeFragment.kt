/*
 * Builds the album browsing screen: a tabbed pager whose first page is always the home music list
 * and whose second page, when limited-time entries exist, is an album page for the first of them.
 * newInstance stores both dictionary lists and the imei in arguments, and initView reads them back
 * by the same keys. A top banner is filled from the activity-scoped view model. doBusiness then
 * forwards each reload signal to every page held by the pager adapter, so it relies on initView
 * having created that adapter first.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentAlbumTypeBinding
import com.ixvonia.ui_tracker.databinding.ItemPetMusicTabBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel

class AlbumTypeFragment : MusicBaseFragment() {

    /**
     * Scoped to the activity, so this fragment and any other fragment using activityViewModels
     * share one instance and its LiveData.
     */
    private val viewModel by activityViewModels<PetMusicViewModel>()
    private val binding by lazy {
        FragmentAlbumTypeBinding.inflate(layoutInflater)
    }

    private var vpAdapter: PetVpAdapter? = null

    override fun bindingLayout(): View = binding.root

    override fun headTitle(): String {
        return safeContext()?.getString(R.string.tracker_pet_music) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        val list =
            arguments?.getParcelableArrayList<DictionaryInfo>(RECOMMEND_DICTIONARY)
        val limitList =
            arguments?.getParcelableArrayList<DictionaryInfo>(LIMITED_DICTIONARY)
        // Built locally with id -1, an empty list and the current time, then handed to the home
        // page under the "entity" key.
        val petPlayListEntity = PetPlayListEntity(
            -1L,
            ArrayList(),
            System.currentTimeMillis(),
            0f,
            System.currentTimeMillis(),
            0,
            0,
            safeContext()?.getString(R.string.tracker_import_music_title)
        )

        val localMap = Bundle()
        localMap.putParcelable("entity", petPlayListEntity)
        localMap.putParcelableArrayList("array", list)
        localMap.putBoolean("is_show_local_music", true)//用于判断本地音乐是否显示
        localMap.putString("imei", arguments?.getString("imei"))
        // The home page is always page 0, and its title is always entry 0 of vpTabList.
        val vpList = arrayListOf<MusicBaseFragment>(PetMusicHomeFragment.newInstance(localMap))
        var vpTabList = arrayListOf(safeContext()?.getString(R.string.tracker_add_sys_music_title))
        // A second page is added only when the limited list is present and non-empty, and it
        // receives only element 0.
        limitList?.let {
            if (!it.isEmpty() ) {
                val isLimitMap = Bundle()
                isLimitMap.putBoolean("is_show_local_music", true)//用于判断本地音乐是否显示
                isLimitMap.putBoolean("isLimitSelect", true)
                val item = it[0]
                isLimitMap.putParcelable("dictionaryinfo", item)
                val isLimitFragment =
                    PetMusicAlbumFragment.newInstance(isLimitMap)
                vpList.add(isLimitFragment)
                vpTabList.add(safeContext()?.getString(R.string.tracker_import_music_limited_time))
            }
        }
        vpAdapter = PetVpAdapter(requireActivity()).apply {
            updateList(vpList)
        }
        binding.vpAlbumTypeMusic.adapter = vpAdapter
        TabLayoutMediator(
            binding.tlAlbumTypeTab, binding.vpAlbumTypeMusic,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val inflate = ItemPetMusicTabBinding.inflate(layoutInflater)
                // position % 2 leaves positions 0 and 1 unchanged, so with at most two pages each
                // tab gets its own title; any extra pages would reuse titles alternately.
                inflate.tvItemPetMusicTab.text = vpTabList[position % 2]
                tab.customView = inflate.root
            }).attach()
    }

    override fun initData()
    {
        initBanner()
    }

    override fun doBusiness() {
        // Each emitted value goes to every fragment in the adapter. If vpAdapter is still null,
        // the signal is dropped.
        viewModel.reloadMusicList().observe(viewLifecycleOwner){ isRefresh ->
            vpAdapter?.mFragmentList?.forEach {
                it.isRefreshMusicList(isRefresh)
            }
        }
    }

    override fun bindViewModel(): BaseViewModel? = null

    /**
     * Runs on both hide and show, so the activity is told either way.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as? PetMusicActivity)?.setCurrentFragment()
    }
    /**
     * 设置Banner数据
     */
    private fun initBanner() {
        //设置当前页、相邻页
        binding.vpPetMusicBanner.setPageTransformer(true, BannerTransformer())
        // Keeps two pages on each side alive, so neighbouring banner pages stay rendered for the
        // transformer.
        binding.vpPetMusicBanner.offscreenPageLimit = 2

        // When the LiveData itself is null, no observer is attached and the banner keeps its
        // layout visibility. A non-empty list installs a new adapter on each emission, while an
        // empty list hides the banner.
        viewModel.petPhoneMusicTopBanner?.observe(viewLifecycleOwner){
            if (it!!.isNotEmpty()) {
                binding.vpPetMusicBanner.adapter = BannerAdapter(requireActivity(), it, true, false)
                binding.vpPetMusicBanner.visibility = View.VISIBLE
            }else{
                binding.vpPetMusicBanner.visibility = View.GONE
            }
        }
    }

    companion object {
        const val RECOMMEND_DICTIONARY = "RECOMMEND_DICTIONARY"
        const val LIMITED_DICTIONARY = "LIMITED_DICTIONARY"

        fun newInstance(
            recommendDictionaryInfos: List<DictionaryInfo>,
            limitedDictionaryInfos: List<DictionaryInfo>,
            imei: String
        ) = AlbumTypeFragment().also {
            // Wraps both lists in ArrayList because putParcelableArrayList accepts only that type.
            // The keys used here are the ones initView reads back.
            val bundle = Bundle().apply {
                putParcelableArrayList(RECOMMEND_DICTIONARY, ArrayList(recommendDictionaryInfos))
                putParcelableArrayList(LIMITED_DICTIONARY, ArrayList(limitedDictionaryInfos))
                putString("imei", imei)
            }
            it.arguments = bundle
        }
    }

    /**
     * Returns true unconditionally for this screen.
     */
    override fun isShowBottomPlayMusicStatus(): Boolean {
        return true
    }

}
