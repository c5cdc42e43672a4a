/*
 * Pages groups of GlobalBean entries through a ViewPager. Each page is a new RecyclerView with a
 * four-column vertical grid that shows one group through HorizontalScrollItemAdapter. The object
 * returned by instantiateItem is the page view itself, which is why isViewFromObject compares the
 * view with that object and destroyItem removes it after a cast. Taps in any page go to the single
 * optional callback.
 */
package com.ixvonia.ui.main.mall.goods.hot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.utils.GsonUtils

class HotViewPagerAdapter(private val context: Context,
                          var beansList: List<MutableList<GlobalBean>>,
                          indexList: ArrayList<View>,
                          val click: ((gb: GlobalBean) -> Unit)? = null): PagerAdapter() {

    override fun isViewFromObject(
        view: View,
        any: Any
    ): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        // Both branches return beansList.size, so there is one page per group and an empty list
        // gives no pages.
        if (beansList.size == 1) return 1 else return beansList.size
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        any: Any
    ) {
        container.removeView(any as View)
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        ULog.d("instantiateItem","context=$context----->img=${GsonUtils.toJson(beansList)}")
        // A new grid is built each time a page is created, so a page that is destroyed and shown
        // again binds its cells and registers exposure once more.
        val recyclerview = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(this@HotViewPagerAdapter.context,4,GridLayoutManager.VERTICAL,false)
            // The group list is passed by reference, so the inner adapter reads
            // beansList[position] as it currently stands.
            adapter = HorizontalScrollItemAdapter(this@HotViewPagerAdapter.context,beansList[position]){
                click?.invoke(it)
            }
        }
        container.addView(recyclerview)
        return recyclerview
    }
}
