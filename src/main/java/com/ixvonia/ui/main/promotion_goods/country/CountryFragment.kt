/*
 * Shows the full country list of the CountryListViewModel shared through the activity, and lets
 * the side letter bar jump within it. initData asks for the unfiltered cursor with a null key.
 * doBusiness observes cursorCountry, creating a PromotionCountryAdapter for the first cursor and
 * swapping later ones into it.
 */
package com.ixvonia.ui.main.promotion_goods.country

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainFragmentPromotionCountryBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.lanrotor.lansatra.R

/** The countries of a promotion's goods on CountryListActivity, with a letter side bar. */
class CountryFragment : BaseFragment() {

    private val binding by lazy { MainFragmentPromotionCountryBinding.inflate(layoutInflater) }
    /**
     * Taken from the activity's ViewModel store, so SearchFragment sees the same instance; it
     * stays null if the fragment has no activity when bound.
     */
    private var viewModel: CountryListViewModel? = null
    private lateinit var letters: String

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        activity?.let {
            viewModel = ViewModelProviders.of(it)[CountryListViewModel::class.java]
        }
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        context?.let { binding.rvCountry.layoutManager = LinearLayoutManager(it) }
    }

    override fun initData() {
        // The section letters with semicolons removed; a letter's index in this string is the
        // section number passed to the indexer.
        letters = getString(R.string.ui_common_country_section).replace(";", "")
        viewModel?.getCountryCursor(null)
        binding.sbCountry.setOnLetterChangedListener { _: Float, letter: String ->
            binding.rvCountry.adapter?.let {
                val layoutManager = binding.rvCountry.layoutManager as LinearLayoutManager
                // "#" jumps to the last row. Any other letter goes through the adapter's
                // sectionIndexer, which is null for an adapter built on an empty cursor with
                // nothing swapped in; then nothing scrolls.
                if ("#" == letter) {
                    // An offset of 0 places the target row at the top of the list.
                    layoutManager.scrollToPositionWithOffset(it.itemCount - 1, 0)
                } else {
                    (it as PromotionCountryAdapter).sectionIndexer?.getPositionForSection(letters.indexOf(letter))?.let { position ->
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
    }

    override fun doBusiness() {
        // Null cursors are skipped, so the list keeps its last data until a real cursor arrives.
        viewModel?.cursorCountry?.observe(this) { cursor ->
            cursor ?: return@observe
            context?.let { context ->
                val adapter = binding.rvCountry.adapter
                if (adapter == null) {
                    binding.rvCountry.adapter = PromotionCountryAdapter(context, cursor)
                } else {
                    (adapter as PromotionCountryAdapter).swapCursor(cursor)
                }
            }
        }
    }
}
