package com.ixvonia.ui.personal.adapter.packet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of one fragment per device. Each fragment's id is its hashCode, so a list rebuilt with new
 * fragments makes the pager drop the old pages.
 */
class PacketViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private var data: List<Fragment> = emptyList()

    /**
     * A null list keeps the current pages; the caller notifies the change.
     */
    fun setNewData(newDataList: List<Fragment>?) {
        newDataList?.let { data = it }
    }

    override fun getItemId(position: Int): Long = data[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = data.any { it.hashCode().toLong() == itemId }

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = data[position]
}
