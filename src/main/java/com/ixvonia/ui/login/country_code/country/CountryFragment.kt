/*
 * Hosts the country list in the activity's shared CountryCodeViewModel and scrolls it from a
 * letter side bar. refresh asks the view model for a country cursor for businessType. The first
 * cursor that arrives creates a CountryAdapter, and later cursors are swapped into it. Error
 * states from the ViewStateManager trigger refresh again. Skin updates cause a full rebind.
 */
package com.ixvonia.ui.login.country_code.country

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvonia.connect.databinding.LoginFragmentCountryBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.login.country_code.CountryCodeViewModel
import com.ixvonia.ui.main.promotion_goods.country.CountryItemDecoration
import com.lanrotor.lansatra.R

class CountryFragment : BaseFragment() {

    private val binding by lazy { LoginFragmentCountryBinding.inflate(layoutInflater) }
    private var viewModel: CountryCodeViewModel? = null
    private var stateManager: ViewStateManager? = null
    /**
     * Passed to the view model query and to the adapter as its type.
     */
    private var businessType:Int? = null
    private lateinit var letters : String

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initArgs(bundle: Bundle?) {
        // Null when the fragment has no arguments; Bundle.getInt yields 0 if the key is absent.
        businessType = arguments?.getInt("selectCountryBusinessType")
        super.initArgs(bundle)
    }

    override fun bindViewModel(): BaseViewModel? {
        activity?.let {
            // Scoped to the activity, so this fragment shares the instance with its host activity.
            viewModel = ViewModelProviders.of(it)[CountryCodeViewModel::class.java]
        }
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        context?.let{

            binding.rvCountry.layoutManager = LinearLayoutManager(it)
            binding.rvCountry.addItemDecoration(CountryItemDecoration(it))

        }
        // On service, other or HTTP error states the list is requested again.
        stateManager = ViewStateManager.builder(mContext)
                .overallView(binding.parentView)
                .contentView(contentView).listener { state: String, _: View ->
                    when (state) {
                        "service_error", "other_error", "http_error" -> {
                            refresh()
                        }
                    }
                }.bulid()
    }

    companion object {
        /**
         * Stores businessType under the key that initArgs reads back.
         */
        fun newInstance(businessType:Int):CountryFragment{
            val args = Bundle()
            val fragment = CountryFragment()
            args.putInt("selectCountryBusinessType", businessType)
            fragment.setArguments(args)
            return fragment
        }
    }


    override fun initData() {
        // Built from the same resource as the adapter's first indexer, so a letter's position here
        // is its section number there.
        letters = getString(R.string.ui_common_country_section).replace(";", "")
        //初始化
        refresh()

        binding.sbCountry.setOnLetterChangedListener { index: Float, letter: String ->
            binding.rvCountry.adapter?.let {
                // "#" jumps straight to the last row rather than using the indexer.
                if ("#" == letter) {
                    val layoutManager = binding.rvCountry.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(it.itemCount - 1, 0)
                } else {
                    // A letter's index in letters is the section number. A null indexer means no
                    // scroll happens.
                    val position = (it as CountryAdapter).sectionIndexer?.getPositionForSection(letters.indexOf(letter))
                    if (null != position) {
                        val layoutManager = binding.rvCountry.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
    }

    //手动初始化 or 网络异常重新加载
    private fun refresh() {
        // Passes null as the second query argument, then resets the state view.
        viewModel?.getCountryCursor(businessType, null)
        stateManager?.reset()
    }

    override fun doBusiness() {

        viewModel?.refreshState?.observe(this)
        {
            setStateManager(it, stateManager)
        }

        //皮肤更新时刷新列表
        SkinManager.getInstance().getUpdateObs().observe(this){
            // Rebinding makes every row fetch its backgrounds from SkinManager again.
            binding.rvCountry.adapter?.notifyDataSetChanged()
        }

        viewModel?.cursorCountry?.observe(this)
        { cursor ->
            cursor?.let{
                context?.let{ context ->
                    if (binding.rvCountry.adapter == null) {
                        // The layout manager set in initView is already in place, which the
                        // side-bar casts rely on.
                        val countryAdapter = CountryAdapter(context, cursor, businessType)
                        binding.rvCountry.adapter = countryAdapter
                    } else {
                        (binding.rvCountry.adapter as CountryAdapter).swapCursor(cursor)
                    }


                }


            }

        }
    }

}
