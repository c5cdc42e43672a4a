/*
 * Backs the pager with a list of fragment instances supplied through updateList; getItemCount and
 * createFragment both read that list, so pages appear in list order.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvonia.ui.common.base.BaseFragment

class RangeVpAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val mFragmentList = mutableListOf<BaseFragment>()

    /**
     * Replaces the whole list, then calls notifyDataSetChanged so the pager reloads every page.
     */
    fun updateList(newList: List<BaseFragment>) {
        mFragmentList.clear()
        mFragmentList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mFragmentList.size

    /**
     * Returns the stored instance instead of building a new one; position must be below
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }
}
