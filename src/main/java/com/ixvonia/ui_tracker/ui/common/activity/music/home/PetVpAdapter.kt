/*
 * Serves a fixed list of already-created fragments to ViewPager2 by position.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment

class PetVpAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    val mFragmentList: MutableList<MusicBaseFragment> = mutableListOf()

    /**
     * Replaces the whole list and signals a full data change rather than per-item updates.
     */
    fun updateList(newList: List<MusicBaseFragment>) {
        mFragmentList.clear()
        mFragmentList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself rather than creating a new fragment.
        return mFragmentList[position]
    }

}
