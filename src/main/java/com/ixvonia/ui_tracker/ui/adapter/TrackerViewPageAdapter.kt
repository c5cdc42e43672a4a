/*
 * ViewPager2 adapter that serves a fixed list of ready-made fragments and uses each fragment's
 * hashCode as its item id.
 */
package com.ixvonia.ui_tracker.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.HashSet

class TrackerViewPageAdapter(fragmentActivity: FragmentActivity,val mFragmentList:List<Fragment>,) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return mFragmentList.size
    }
    private val mContainsIds: HashSet<Long> = HashSet()
    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the fragment's hash, so the same instance yields the same id across calls.
        // Every id handed out is recorded in mContainsIds.
        val idx = mFragmentList[position].hashCode().toLong()
        mContainsIds.add(idx)
        return idx
    }

    /**
     * FragmentStateAdapter asks this whether a saved item id still belongs to the data. Only ids
     * already produced by getItemId count, and this class never removes any of them.
     */
    override fun containsItem(itemId: Long): Boolean {
        return mContainsIds.contains(itemId)
    }
}
