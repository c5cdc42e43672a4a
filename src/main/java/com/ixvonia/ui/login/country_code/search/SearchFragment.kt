package com.ixvonia.ui.login.country_code.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.LoginFragmentSearchBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.login.country_code.CountryCodeActivity
import com.ixvonia.ui.login.country_code.CountryCodeViewModel
import com.ixvonia.ui.login.country_code.country.CountryAdapter

/**
 * Search page laid over the country list while the search box has focus. It reads the key typed
 * in the activity's search box and lists the matching countries with the country list's rows.
 */
class SearchFragment : BaseFragment() {

    private val binding by lazy { LoginFragmentSearchBinding.inflate(layoutInflater) }
    private var viewModel: CountryCodeViewModel? = null
    private var businessType: Int? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initArgs(bundle: Bundle?) {
        businessType = arguments?.getInt("selectCountryBusinessType")
        super.initArgs(bundle)
    }

    override fun bindViewModel(): BaseViewModel? {
        activity?.let {
            // Shared with the activity, whose search box publishes the key.
            viewModel = ViewModelProviders.of(it)[CountryCodeViewModel::class.java]
        }
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        context?.let {
            binding.rvSearch.layoutManager = LinearLayoutManager(it)
        }
        // Tapping the empty area under the results closes the search page.
        binding.vSpace.setOnClickListener {
            (activity as? CountryCodeActivity)?.handleFragmentBack()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        viewModel?.keyLiveData?.observe(this) { key ->
            // An empty key clears the results instead of listing every country.
            if (key.isNullOrEmpty()) {
                binding.rvSearch.adapter = null
            } else {
                viewModel?.getCountryCursor(businessType, key)
            }
        }
        viewModel?.cursorSearch?.observe(this) { cursor ->
            cursor ?: return@observe
            context?.let { context ->
                val adapter = binding.rvSearch.adapter
                if (adapter == null) {
                    binding.rvSearch.adapter = CountryAdapter(context, cursor, businessType)
                } else {
                    (adapter as CountryAdapter).swapCursor(cursor)
                }
            }
        }
    }

    companion object {
        fun newInstance(businessType: Int): SearchFragment {
            val args = Bundle()
            val fragment = SearchFragment()
            args.putInt("selectCountryBusinessType", businessType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
