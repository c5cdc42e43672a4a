/*
 * Lets the user pick countries, grouped by continent in a three-column sectioned grid, and returns
 * the picks as JSON. The screen is given either a JSON list of earlier groups or a sales bean.
 * initArgs reads both inputs, and initData hands them to the view model and starts the grouping.
 * doBusiness then observes the view model, so posted groups reach the adapter and the picked count
 * relabels the submit button. Submitting serializes the adapter's mList under the same extra key
 * the screen read on entry.
 */
package com.ixvonia.ui.main.home.diy_package

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixvonia.connect.databinding.MainActivityDiySelectCountryBinding
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.main.home.MainViewModelFactory
import com.ixvonia.ui.main.home.diy_package.adapter.DiyCountrySectionAdapter
import com.ixvonia.ui.main.home.diy_package.adapter.SectionedSpanSizeLookup
import com.ixvonia.ui.main.home.diy_package.bean.CountryGroupListData
import com.lanrotor.lansatra.R

class SelectCountryDiyActivity : CommonActivity() {

    companion object {
        /**
         * Key for both the incoming JSON of earlier groups and the JSON result sent back on
         * submit.
         */
        const val EXTRA_SELECT_COUNTRY_DATA = "EXTRA_SELECT_COUNTRY_DATA"
    }

    private val binding by lazy { MainActivityDiySelectCountryBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SelectCountryDiyViewModel> { MainViewModelFactory }

    /**
     * Created in initView; the spacing decoration and the submit handler dereference it, so they
     * rely on initView having run.
     */
    private var diyCountrySectionAdapter: DiyCountrySectionAdapter? = null

    var selectCountryData: String? = null
    var salesBean: SalesBean? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        selectCountryData = intent.getStringExtra(EXTRA_SELECT_COUNTRY_DATA)
        salesBean = intent.getParcelableExtra("sales")
        // True when there is something to build the list from: a non-empty JSON string or a sales
        // bean. If both are given, the parsed groups stay first and the bean's continents are
        // added after them.
        return !selectCountryData.isNullOrEmpty() || salesBean != null
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()
        // The adapter is built first because the span lookup and the decoration below read it.
        // Change animations are then turned off, so an item rebound after a change is redrawn
        // without a cross-fade.
        diyCountrySectionAdapter = DiyCountrySectionAdapter(this, viewModel)
        (binding.countryRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup =
            SectionedSpanSizeLookup(
                diyCountrySectionAdapter!!,
                layoutManager
            )
        val space = SizeUtils.dp2px(8f)
        binding.countryRecyclerView.layoutManager = layoutManager
        binding.countryRecyclerView.setNestedScrollingEnabled(true)
        binding.countryRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val manager = parent.layoutManager as GridLayoutManager
                val spanCount = manager.spanCount
                if (!diyCountrySectionAdapter!!.isSectionHeaderPosition(position) && !diyCountrySectionAdapter!!.isSectionFooterPosition(
                        position
                    )
                ) {
                    val relativePosition = diyCountrySectionAdapter!!.getItemPosition(position)
                    // The column comes from getItemPosition rather than the raw adapter position,
                    // so headers and footers do not shift the column count. For example, relative
                    // position 4 with 3 spans is column 1.
                    val column = relativePosition % spanCount
                    if (column == 0) {
                        // Outer columns get the full space on their outer edge and (spanCount - 1)
                        // * space / spanCount on the inner one. With 3 columns and 24 px, that is
                        // 24 left and 16 right here, mirrored for the last column. Every cell gets
                        // space below it and none above.
                        outRect.set(space, 0, (spanCount - 1) * space / spanCount, space)
                    } else if (column == spanCount - 1) {
                        outRect.set((spanCount - 1) * space / spanCount, 0, space, space)
                    } else {
                        val left = (spanCount - 1) * space / spanCount
                        // This uses the column from relativePosition. With 3 columns and
                        // space 24 px, left is 16 and gap is (relativePosition % 3) * 8.
                        val gap = column * (space - left)
                        outRect.set(gap, 0, left - gap, space)
                    }
                }
            }
        })
        binding.countryRecyclerView.adapter = diyCountrySectionAdapter

        ClickUtils.applySingleDebouncing(binding.tvSubmit) {
            val intent = Intent()
            intent.putExtra(EXTRA_SELECT_COUNTRY_DATA, GsonUtils.toJson(diyCountrySectionAdapter?.mList))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }
    }

    override fun initData() {
        viewModel.salesBean = salesBean
        // Both inputs must be on the view model before initCountryGroup runs, because its
        // coroutine reads them. The JSON is parsed with a list type for CountryGroupListData, so
        // the elements come back as that class.
        selectCountryData?.let {
            val type = GsonUtils.getListType(CountryGroupListData::class.java)
            viewModel.selectedCountryList =
                GsonUtils.fromJson<ArrayList<CountryGroupListData>>(it, type)
        }
        viewModel.initCountryGroup()
    }

    override fun doBusiness() {
        // Observers attach after initData started the load. LiveData hands a late observer the
        // latest value, so a list posted before this point still reaches the adapter.
        viewModel.countryGroup.observe(this) {
            diyCountrySectionAdapter?.setData(it)
        }
        viewModel.selectCountryCount.observe(this) {
            // Shows the confirm string followed by the count in parentheses, so a count of 3
            // appends "(3)". The number is formatted in the supported system locale.
            binding.tvSubmit.text = String.format(
                LanguageUtil.getSystemLocalToSupport(),
                "%s(%d)",
                getString(R.string.ui_common_confirm),
                it
            )
        }
    }

}
