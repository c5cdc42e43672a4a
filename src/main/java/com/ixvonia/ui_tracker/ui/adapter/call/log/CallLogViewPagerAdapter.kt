/*
 * Builds one CallLogFragment per tab, passing that tab's type along with the shared sceneType and
 * imei. The tab list is fixed at construction, so the page count and order follow it.
 */
package com.ixvonia.ui_tracker.ui.adapter.call.log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixvonia.ui_tracker.ui.common.fragment.call.log.CallLogFragment

class CallLogViewPagerAdapter(
    val sceneType:String?,
    val imei:String?,
    val activity: FragmentActivity,
    private val mTabList: List<CallLogViewPagerAdapterBean>
): FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return mTabList.size
    }

    override fun createFragment(position: Int): Fragment {
        return CallLogFragment.newInstance(mTabList[position].type,sceneType,imei)
    }
}
