/*
 * Backs a view pager with a caller-owned list of BaseFragment pages and lets the home screen swap
 * pages at runtime. Each switch method removes the old fragments from the FragmentManager, edits
 * the shared list in place and then calls notifyDataSetChanged. Because getItemPosition always
 * answers POSITION_NONE, the pager then drops every page and asks getItem again, so the new list
 * entries are shown.
 */
package com.ixvonia.ui.main.home2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.main.flow.FlowMallFragment
import com.ixvonia.ui.main.main.MainSwitchFragment
import com.ixvonia.ui.main.mall.NewMallFragment
import com.ixvonia.ui.main.store.LansatraStoreFragment

/**
 * Only the page on screen is resumed; the other pages stay at most started.
 */
class HomeFragmentAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: ArrayList<BaseFragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * 切换到玩流量界面，去掉原本的简单的流量Fragment，换成玩流量首页面
     */
    fun onSwitchToLansatraFragment() {
        // Assumes the list has at least two pages; only the page at index 1 is replaced and every
        // other page keeps its place.
        val homeFragment = fragments[1]
        // commitAllowingStateLoss does not throw after the host has saved its state, but the
        // removal may then be lost on restore.
        fragmentManager.beginTransaction().remove(homeFragment).commitAllowingStateLoss()
        fragments.remove(homeFragment)

        val playDataFragment    = LansatraStoreFragment()        // 玩流量商城

        fragments.add(1, playDataFragment)
        notifyDataSetChanged()
    }

    /**
     * 切换到个人中心模式，移除原有的5个fragment并重新创建
     */
    fun onSwitchToPersonalCenterFragment() {
        // Needs at least five pages, else the indexed reads throw; any pages past index 4 end up
        // after the five new ones.
        val mainFragment        = fragments[0]                   // 首页
        val deviceFragment      = fragments[1]                   // 设备
        val flowFragment        = fragments[2]                   // 流量商城
        val mallFragment        = fragments[3]                   // 玩流量商城
        val personCenterFragment= fragments[4]                   // 个人中心

        fragmentManager.beginTransaction().remove(mainFragment).commitAllowingStateLoss()
        fragmentManager.beginTransaction().remove(deviceFragment).commitAllowingStateLoss()
        fragmentManager.beginTransaction().remove(flowFragment).commitAllowingStateLoss()
        fragmentManager.beginTransaction().remove(mallFragment).commitAllowingStateLoss()
        fragmentManager.beginTransaction().remove(personCenterFragment).commitAllowingStateLoss()

        // Removal is by object, so the first matching entry is dropped even if the list order has
        // changed.
        fragments.remove(mainFragment)
        fragments.remove(deviceFragment)
        fragments.remove(flowFragment)
        fragments.remove(mallFragment)
        fragments.remove(personCenterFragment)

        val mainSwitchFragment  = MainSwitchFragment()                       // 首页
        // If the router yields nothing or a fragment that is not a BaseFragment, the old device
        // page removed above is put back.
        val deviceNewFragment   =
            TheRouter.build(MyApplication.getInstance().routeManager.devicePageFragment).createFragment() as? BaseFragment?:deviceFragment    // 设备页
        val flowMallFragment    = FlowMallFragment()                         // 流量商城
        val mallNewFragment     = NewMallFragment()                          // 玩流量商城
        val personalCenterNewFragment =
            TheRouter.build(MyApplication.getInstance().routeManager.personalCenterFragment)
                .withBoolean("showBack", false)
            .createFragment() as? BaseFragment ?:personCenterFragment                   // 个人中心

        fragments.add(0, mainSwitchFragment)
        fragments.add(1, deviceNewFragment)
        fragments.add(2, flowMallFragment)
        fragments.add(3, mallNewFragment)
        fragments.add(4, personalCenterNewFragment)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: View, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun destroyItem(container: View, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which is how the
     * swapped list entries reach the screen; it also rebuilds pages that did not change.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
