/*
 * Lets the user pick a promotion country, then returns it to the caller. initArgs keeps the raw
 * JSON from the "country_list" and "across_country_list" extras. initData parses them into
 * CountryListViewModel, posts a null key and adds CountryFragment as the base page. Focusing the
 * search box stacks a SearchFragment, and each text change is posted as the view model's key.
 * Going back hides the keyboard, empties and unfocuses the box, and pops the stack; setResult
 * sends the chosen country back as JSON and finishes.
 */
package com.ixvonia.ui.main.promotion_goods.country

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.connect.databinding.MainActivityCountryPromotionBinding
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.main.promotion_goods.search.SearchFragment
import com.lanrotor.lansatra.R

class CountryListActivity : CommonActivity() {
    private val binding by lazy { MainActivityCountryPromotionBinding.inflate(layoutInflater) }

    private var viewModel: CountryListViewModel? = null
    var iso2List : String? = null
    var acrossIso2List : String? = null

    override fun initArgs(intent: Intent): Boolean {
        iso2List = intent.getStringExtra("country_list")
        acrossIso2List = intent.getStringExtra("across_country_list")
        // Returns false when the "country_list" extra is missing or empty; the across list is
        // optional.
        return !iso2List.isNullOrEmpty()
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        // The instance is kept so that later callbacks can reach it. They use safe calls because
        // it stays null until this runs.
        viewModel = ViewModelProviders.of(this).get(CountryListViewModel::class.java)
        return viewModel as CountryListViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_common_search_hint)

        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                // This runs on every focus gain; the tag check in addFragment stops a second
                // SearchFragment from being added while one is present.
                addFragment(SearchFragment(), true)
            }
        }

        binding.etSearch.afterTextChanged {
            // LiveData.postValue may drop intermediate values if several are posted before the
            // main thread handles them; only the latest text is guaranteed to arrive.
            viewModel?.keyLiveData?.postValue(it)
        }
    }

    fun clearFocus(){
        binding.etSearch.clearFocus()
    }

    override fun doBusiness() {

    }

    override fun initData() {
        // The TypeToken keeps the generic element type, which erasure would otherwise lose. For
        // example, "[\"JP\",\"US\"]" parses to a two-element list, while malformed JSON makes Gson
        // throw.
        val type = object : TypeToken<MutableList<String>>() {}.type
        if(iso2List != null){
            viewModel?.iso2List = Gson().fromJson(iso2List, type)
        }
        if(acrossIso2List != null){
            viewModel?.acrossIso2List = Gson().fromJson(acrossIso2List, type)
        }


        // getCountryCursor treats a null key as a request for the full, unfiltered list rather
        // than a search.
        viewModel?.keyLiveData?.postValue(null)

        // Added without a tag or a back-stack entry, so it stays underneath as the base page;
        // calling initData again would add a second instance.
        addFragment(CountryFragment(), false)
    }

    private fun addFragment(fragment: BaseFragment, isStack: Boolean){
        if(isStack){
            // The tag is the class's simple name, so only one fragment of each class is stacked;
            // addToBackStack lets popBackStack remove it again.
            if(supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null) {
                supportFragmentManager.beginTransaction()
                    .add(
                        binding.flContent.id,
                        fragment,
                        fragment.javaClass.simpleName
                    ).addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }else{
            // commitAllowingStateLoss commits even after the activity state has been saved, at the
            // cost of possibly losing the transaction on restore.
            supportFragmentManager.beginTransaction().add(
                binding.flContent.id, fragment
            ).commitAllowingStateLoss()
        }
    }

    fun setResult(country: PromotionCountryBean){
        // The caller reads the chosen country from the "country_bean" extra as JSON.
        this.setResult(Activity.RESULT_OK, Intent().putExtra("country_bean", GsonUtils.toJson(country)))
        finish()
    }

    override fun handleFragmentBack() {
        super.handleFragmentBack()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        binding.etSearch.setText("")
        // Clearing focus lets the next focus gain add SearchFragment again.
        binding.etSearch.clearFocus()
        if(supportFragmentManager.backStackEntryCount > 0){
            supportFragmentManager.popBackStack()
        }
    }
}
