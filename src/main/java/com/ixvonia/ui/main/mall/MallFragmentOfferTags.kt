package com.ixvonia.ui.main.mall

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixvonia.sdk.db.data.offer_tag.OfferTagBean
import com.ixvonia.ui.main.mall.goods.GoodsFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lays the mall's offer tags out as the pages of MallFragment: each tag that has values becomes a
 * GoodsFragment page under a tab named by the tag (tagList), a tag without values is set aside
 * (offerList). offerTagMap maps each page's tagKey to its index, and the page shown before a
 * refresh is shown again.
 */
internal suspend fun loadOfferTags(
    tags: List<OfferTagBean>,
    fragment: MallFragment,
    tagList: ArrayList<OfferTagBean>,
    offerList: ArrayList<OfferTagBean>
) {
    tags.forEach {
        if (it.tagValueList.isNullOrEmpty()) offerList.add(it) else tagList.add(it)
    }
    withContext(Dispatchers.Main) {
        val root = fragment.view ?: return@withContext
        if (!fragment.isAdded) return@withContext
        tagList.forEachIndexed { index, tag ->
            tag.tagKey?.let { fragment.offerTagMap[it] = index }
        }
        val pager = root.findViewById<ViewPager>(R.id.vp_mall)
        pager.adapter = object : FragmentStatePagerAdapter(
            fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = tagList.size

            override fun getItem(position: Int): Fragment = GoodsFragment().apply {
                arguments = Bundle().apply { putParcelable("offerTag", tagList[position]) }
            }

            override fun getPageTitle(position: Int): CharSequence? = tagList[position].tagName
        }
        pager.clearOnPageChangeListeners()
        root.findViewById<TabLayout>(R.id.tb_mall).setupWithViewPager(pager)
        pager.addOnPageChangeListener(fragment.PageChangeListener())
        if (fragment.currentPageIndex in 0 until tagList.size) {
            pager.setCurrentItem(fragment.currentPageIndex, false)
        }
    }
}
