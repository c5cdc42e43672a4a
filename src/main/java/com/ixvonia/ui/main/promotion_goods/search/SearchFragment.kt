/*
 * Shows search results from the CountryListViewModel shared through the activity. Each change of
 * keyLiveData either clears the list for a null or empty key or asks for a cursor filtered by that
 * key. Each cursorSearch value fills a PromotionCountryAdapter, created once and swapped
 * afterwards. A tap on the space outside the list hands control back to the activity's
 * handleFragmentBack.
 */
package com.ixvonia.ui.main.promotion_goods.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.LoginFragmentSearchBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.promotion_goods.country.CountryListActivity
import com.ixvonia.ui.main.promotion_goods.country.CountryListViewModel
import com.ixvonia.ui.main.promotion_goods.country.PromotionCountryAdapter

/**
 * Laid over the country list of CountryListActivity while its search box has focus: lists the
 * countries of the promotion's goods that match the typed key.
 */
class SearchFragment : BaseFragment() {

    private val binding by lazy { LoginFragmentSearchBinding.inflate(layoutInflater) }
    /**
     * The same instance CountryFragment uses, since both take it from the activity.
     */
    private var viewModel: CountryListViewModel? = null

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
        context?.let { binding.rvSearch.layoutManager = LinearLayoutManager(it) }
        binding.vSpace.setOnClickListener {
            (activity as? CountryListActivity)?.handleFragmentBack()
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        viewModel?.keyLiveData?.observe(this) { key ->
            if (key.isNullOrEmpty()) {
                // Dropping the adapter also means the next non-empty key builds a fresh
                // PromotionCountryAdapter instead of swapping a cursor into the old one.
                binding.rvSearch.adapter = null
            } else {
                viewModel?.getCountryCursor(key)
            }
        }
        viewModel?.cursorSearch?.observe(this) { cursor ->
            cursor ?: return@observe
            context?.let { context ->
                val adapter = binding.rvSearch.adapter
                if (adapter == null) {
                    binding.rvSearch.adapter = PromotionCountryAdapter(context, cursor)
                } else {
                    (adapter as PromotionCountryAdapter).swapCursor(cursor)
                }
            }
        }
    }
}
