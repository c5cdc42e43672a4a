/*
 * Runs the guide screen: a ViewPager of inflated layout pages with a matching row of dot
 * indicators, plus a button that leaves the guide. initData starts the view model and wires the
 * button. doBusiness rebuilds the pages and dots each time the view model publishes a list of
 * layout ids, and showViewPage binds both lists to the pager. Where the button leads depends on
 * whether the view model reports a user and on a stored flag that allows use without an account.
 */
package com.ixvonia.ui.main.guide

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainActivityGuideBinding
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.lanrotor.lansatra.R

class GuideActivity : TranStatusActivity() {

    private val binding by lazy { MainActivityGuideBinding.inflate(layoutInflater) }

    private val viewModel: GuideViewModel by viewModels()

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun initData() {
        viewModel?.start()

        binding.tvExperience.setOnClickListener {
            // The observer is registered only when the button is tapped, so navigation happens as
            // soon as user has a value. If a user is present, it goes straight to the home screen.
            viewModel?.user?.observe(this@GuideActivity) {
                if (null != it) {
                    TheRouter.build(MyApplication.instance.routeManager.getHomeActivity()).navigation()
                    finish()
                    return@observe
                }

                // With no user, the stored flag, which is false if it was never set, chooses the
                // connect screen with autoConnect on or else the login screen. Every branch
                // finishes this activity so that the guide is not left behind it.
                val support0 = KVUtils.instance.getBoolean("SUPPORT_LOGIN_WITHOUT_ACCOUNT", false)
                if (support0) {
                    TheRouter.build(MyApplication.instance.routeManager.getConnectActivity())
                        .withBoolean("autoConnect", true).navigation()
                    finish()
                } else {
                    TheRouter.build(MyApplication.instance.routeManager.getLoginActivity()).navigation()
                    finish()
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun doBusiness() {
        // Each emission builds one inflated page and one dot per layout id, so both lists have the
        // same length and share indices with the pager pages.
        viewModel?.imgGuide?.observe(this) { ids ->

            val imgList = ArrayList<View>()
            var indexList = ArrayList<View>()

            // The dots are 15dp square, while the 15 margins are in raw pixels.
            val size = SizeUtils.dp2px(15f)
            val indexParams = LinearLayout.LayoutParams(size, size)
            indexParams.marginStart = 15
            indexParams.marginEnd =  15

            // Clearing first keeps repeated emissions from stacking extra dots beside the old
            // ones.
            binding.llIndex.removeAllViews()
            ids.forEach {
                imgList.add(View.inflate(this, it, null))
                val index = View(this)
                index.setBackgroundResource(R.drawable.comm_index)
                indexList.add(index)

                binding.llIndex.addView(index, indexParams)
            }

            showViewPage(imgList, indexList)
        }
    }

    /**
     * 二参数
     * @param imgList   存放viewpage内的图片
     * @param indexList 指引圆点
     */
    private fun showViewPage(imgList: ArrayList<View>, indexList: ArrayList<View>) {
        //第一个设为选中状态
        indexList[0].isSelected = true
        // The pages are the prebuilt views themselves. instantiateItem adds the view at that
        // position and returns it as the key, isViewFromObject matches by identity, and
        // destroyItem removes that same view again.
        binding.vpGuide.adapter = object : PagerAdapter() {
            override fun getCount(): Int = imgList.size

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(imgList[position])
                return imgList[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(imgList[position])
            }
        }
        // ViewPager does not report its starting page through onPageSelected, which is why the
        // first dot is selected beforehand. On each page change exactly one dot is selected:
        // position 2 selects dot 2 and clears all the others.
        binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                indexList.forEachIndexed { i, index -> index.isSelected = i == position }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

}
