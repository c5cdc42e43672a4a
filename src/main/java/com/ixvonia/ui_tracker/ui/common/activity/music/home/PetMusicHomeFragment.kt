/*
 * Builds a tabbed pager of album fragments, one per dictionary entry passed in the "array"
 * argument, each given the shared "entity" and the "is_show_local_music" flag. doBusiness loads
 * the pager once. After isRefreshMusicList(true), the next onResume rebuilds it. The
 * "isShowHeadTitle" argument controls both the header title and the bottom play status.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentMusicHomeBinding
import com.ixvonia.ui_tracker.databinding.ItemPetAlbumTabBinding
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PetMusicHomeFragment : MusicBaseFragment() {

    /**
     * Scoped to the hosting activity, so the same instance is shared with the activity's other
     * fragments.
     */
    private val viewModel by activityViewModels<PetMusicViewModel>()

    companion object {
        const val TAG = "PetMusicHomeFragment"
        fun newInstance(bundle: Bundle): PetMusicHomeFragment {
            return PetMusicHomeFragment().apply { arguments = bundle }
        }
    }

    private var vpAdapter: PetVpAdapter? = null
    /**
     * Set by isRefreshMusicList and read in onResume. loadData clears it first, so one refresh
     * request causes at most one reload.
     */
    private var isReloadData = false
    /**
     * Kept so the previous mediator can be detached before a new one is attached on reload.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    val binding: FragmentMusicHomeBinding by lazy {
        FragmentMusicHomeBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun headTitle(): String {
        // Gives an empty title when the flag is missing or false, and also when no context is
        // available.
        return if (arguments?.getBoolean("isShowHeadTitle") == true) safeContext()?.getString(R.string.tracker_add_sys_music_title) ?: "" else ""
    }

    override fun isShowBottomPlayMusicStatus(): Boolean {
        // Follows the same argument as headTitle, so the title and the bottom status show or hide
        // together.
        return arguments?.getBoolean("isShowHeadTitle") == true
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(viewBund: Bundle?, viewCreated: View?) {
        // The callback is stored so onDestroy can unregister it from the pager.
        binding.vpPetMusic.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        }.also { pageChangeCallback = it })
    }

    override fun initData() {

    }

    override fun doBusiness() {
        loadData()
    }

    override fun isRefreshMusicList(isRefresh: Boolean) {
        super.isRefreshMusicList(isRefresh)
        isReloadData = isRefresh
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as? PetMusicActivity)?.setCurrentFragment()
        ULog.i(TAG, "PetMusicHomeFragment  onHiddenChanged: $hidden")
    }

    override fun onResume() {
        super.onResume()
        if (isReloadData) {
            loadData()
        }
    }

    private fun loadData() {
        isReloadData = false
        // If "array" is absent, tabList is null, so the pager gets an empty adapter and no tabs
        // are created.
        val tabList: ArrayList<DictionaryInfo>? = arguments?.getParcelableArrayList("array")
        val entity: PetPlayListEntity? = arguments?.getParcelable("entity")
        lifecycleScope.launch(Dispatchers.Main) {
            binding.vpPetMusic.isVisible = true
            val fragmentList = ArrayList<MusicBaseFragment>()
            // Each child gets its own Bundle holding the shared entity, the local-music flag and
            // its own dictionary entry.
            tabList?.forEach { ity->
                val bundle = Bundle().apply {
                    putBoolean("is_show_local_music", arguments?.getBoolean("is_show_local_music") == true)
                    putParcelable("entity", entity)
                    putParcelable("dictionaryinfo", ity)
                }
                fragmentList.add(PetMusicAlbumFragment.newInstance(bundle))
            }
            // A fresh adapter is created on every load instead of updating the existing one.
            vpAdapter = PetVpAdapter(requireActivity())
            vpAdapter?.updateList(fragmentList)
            binding.vpPetMusic.adapter = vpAdapter
            // The old mediator is detached first so it stops syncing tabs with the replaced
            // adapter.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tlMusicTab, binding.vpPetMusic) { tab, position ->
                val itemBinding = ItemPetAlbumTabBinding.inflate(layoutInflater)
                // Indexes tabList directly, which works because fragmentList was built in tabList
                // order, so tab 0 labels the first album fragment.
                itemBinding.tvItemPetAlbumTab.text = tabList?.get(position)?.value
                tab.customView = itemBinding.root
            }.also { it.attach() }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the page callback that initView registered.
        pageChangeCallback?.let { binding.vpPetMusic.unregisterOnPageChangeCallback(it) }
    }

}
