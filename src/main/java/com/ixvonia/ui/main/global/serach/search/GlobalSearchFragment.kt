/*
 * Shows keyword matches for a search key held in a view model shared with the host activity, plus
 * a "no match" tip that highlights the key. The key observer drives the flow: a non-empty key
 * shows the list and starts a query, while an empty one cancels any delayed query, hides the list
 * and clears the response. The response observer builds the adapter once and updates it
 * afterwards. Picking an item passes it to the view model to finish the choice and record history.
 */
package com.ixvonia.ui.main.global.serach.search

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainFragmentGlobalSearchBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.main.global.serach.GlobalSearchActivity
import com.ixvonia.ui.main.global.serach.GlobalSearchViewModel
import com.lanrotor.lansatra.R

class GlobalSearchFragment : BaseFragment() {
    private var stateManager: ViewStateManager? = null
    /**
     * Scoped to the activity, so the key and the response outlive this fragment's view.
     */
    private val mViewModel by activityViewModels<GlobalSearchViewModel>()
    /**
     * Last non-empty key, used to fill and highlight the empty-state tip.
     */
    private var searchKey = ""

    private val binding by lazy {
        MainFragmentGlobalSearchBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): GlobalSearchViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        context?.run {
            binding.rvSearch.layoutManager = LinearLayoutManager(this)
        }
        mContentView?.setOnClickListener {
            hideInput()
        }
        // Both branches cast the host to GlobalSearchActivity, so the fragment must live in that
        // activity or the cast throws.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.parentView, binding.vSpace)) { view ->
            if (view == binding.vSpace) {
                hideInput()
            } else if (view == binding.parentView) {
                (activity as GlobalSearchActivity).back()
            }
        }
    }

    private fun hideInput() {
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view the token is null and no keyboard is hidden.
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        (activity as GlobalSearchActivity).clearFocus()
    }

    override fun initData() {
        // Built here rather than in initView, so until this runs the safe calls on stateManager do
        // nothing.
        stateManager = ViewStateManager.builder(mContext)
                .overallView(binding.parentView)
                .contentView(binding.rvSearch)
                .listener { _, _ -> }
                .bulid()
    }

    override fun doBusiness() {
        mViewModel.keyLiveData.observe(this, {
            if (!it.isNullOrEmpty()) {
                binding.vSpace.visibility = View.VISIBLE
                binding.rvSearch.visibility = View.VISIBLE
                mViewModel.queryKeywordList(it)
                searchKey = it
            } else {
                // Cancels a queued delayed query so it cannot refill the list that is being
                // cleared.
                mViewModel.mDelayQueryKeywordListJob?.cancel()
                binding.rvSearch.visibility = View.GONE
                binding.vSpace.visibility = View.GONE
                stateManager?.reset()
                // clear search
                mViewModel.mKeywordSearchResponse.value = emptyList()
            }
        })
        mViewModel.mKeywordSearchResponse.observe(this) {
            it?.run {
                if (binding.rvSearch.adapter == null) {
                    binding.rvSearch.adapter = GlobalSearchAdapter(it){
                        // Items of the temporary region type are rewritten to COUNTRY before the
                        // choice is handed on, and resetCountry tells updateSearchHistory that the
                        // rewrite happened.
                        val resetCountry = it.keyType == "KEY_TYPE_REGION_TEMP"
                        if (resetCountry) {
                            it.keyType = "COUNTRY"
                        }
                        activity?.let { ac -> mViewModel.chooseComplete(ac, it) }
                        mViewModel.updateSearchHistory(it, resetCountry)
                    }
                } else {
                    (binding.rvSearch.adapter as GlobalSearchAdapter).updateSearchResponse(it)
                }
                // a search with no match says so (a cleared key has reset the state already)
                if (!mViewModel.keyLiveData.value.isNullOrEmpty()) showSearchEmptyView()
            }
        }
    }

    private fun showSearchEmptyView() {
        // The empty state shows only when an adapter exists and holds no items; any other result
        // resets the state.
        if (binding.rvSearch.adapter != null && binding.rvSearch.adapter!!.itemCount == 0) {
            stateManager?.showState("search_empty_state")
            val tipView = stateManager?.errorView?.findViewById<TextView>(R.id.tv_tip_desc)
            val tip = getString(R.string.ui_common_search_empty_tips, searchKey)
            // This formats the same string as tip, so indices found in tip are valid here.
            val spannableString = SpannableString(getString(R.string.ui_common_search_empty_tips, searchKey))
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_text_black_1))
            // Colors the first place the key appears: for key "par" found at index 12, the span
            // covers 12 to 15.
            val startIndex = tip.indexOf(searchKey)
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + searchKey.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tipView?.text = spannableString
        } else {
            stateManager?.reset()
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The response lives in the activity-scoped view model, so it is emptied here rather than
        // left for the next view.
        mViewModel.mKeywordSearchResponse.value = emptyList()
    }
}
