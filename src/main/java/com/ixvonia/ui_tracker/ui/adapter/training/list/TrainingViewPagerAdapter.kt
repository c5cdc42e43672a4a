/*
 * Feeds ViewPager2 a caller-supplied list of fragment instances, and createFragment hands back the
 * stored instance itself. Each page id is its fragment's hashCode, and containsItem checks against
 * the current list. After the list is replaced, fragments whose ids are no longer present stop
 * being reported as contained. Neither setData nor setNewData notifies the adapter.
 */
package com.ixvonia.ui_tracker.ui.adapter.training.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TrainingViewPagerAdapter: FragmentStateAdapter {

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity): super(fragmentActivity)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle): super(fragmentManager, lifecycle)

    private var data: List<Fragment> = emptyList()

    fun getData() = data
    private val containsIds = HashSet<Long>()
    fun setData(data: List<Fragment>) {
        this.data = data
    }

    /**
     * The id is the fragment's hashCode. Every id handed out is kept, but containsItem only
     * reports ids of fragments in the current list.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong().apply {
            containsIds.add(this)
        }
    }

    override fun containsItem(itemId: Long): Boolean {
       return data.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The list owns the instances, so a fragment must not appear in the list twice.
     */
    override fun createFragment(position: Int): Fragment {
        return data[position]
    }

    /**
     * A null argument is ignored and keeps the current pages.
     */
    fun setNewData(newDataList: List<Fragment>?) {
        newDataList?.let {
            data = it
        }
    }
}
