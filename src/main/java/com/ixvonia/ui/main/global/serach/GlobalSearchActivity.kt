/*
 * Hosts the global search screen, with a country list underneath and a search fragment stacked on
 * top of it, both in fl_content. initArgs copies two intent flags into the view model, and
 * initData clears the keyword and adds GlobalCountryFragment without a back-stack entry. Focusing
 * the search field stacks GlobalSearchFragment on the back stack. Each edit pushes the trimmed
 * text into viewModel.keyLiveData. The search button or the IME search action sends a nonempty
 * keyword to click2SearchKeyword. handleFragmentBack and onDestroy undo this by clearing the
 * field, popping the stack and cancelling the view model's pending query job.
 */
package com.ixvonia.ui.main.global.serach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ixvonia.connect.databinding.MainActivityGlobalSearchBinding
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.main.global.serach.country.GlobalCountryFragment
import com.ixvonia.ui.main.global.serach.search.GlobalSearchFragment
import com.lanrotor.lansatra.R

class GlobalSearchActivity : CommonActivity() {
    /**
     * Created through viewModels(), so it is scoped to this activity and kept across configuration
     * changes.
     */
    private val viewModel: GlobalSearchViewModel by viewModels()
    private val binding by lazy {
        MainActivityGlobalSearchBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View = binding.root
    override fun bindViewModel(): BaseViewModel = viewModel
    override fun doBusiness() {}

    /**
     * A missing extra reads as false, and the result of super is returned unchanged.
     */
    override fun initArgs(intent: Intent): Boolean {
        viewModel.isSwitchCountry =  intent.getBooleanExtra("switch_country", false)
        viewModel.isNeedClosed =  intent.getBooleanExtra("is_need_closed", false)
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()

        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_main_1))
        // One shared handler serves all three views and picks the branch by which view was
        // clicked.
        ClickUtils.applySingleDebouncing(arrayOf(binding.ivBack, binding.btnSearch, binding.ivClear)) {
            when (it) {
                binding.ivBack -> {
                    back()
                }
                binding.ivClear -> {
                    binding.etSearch.setText("")
                }
                binding.btnSearch -> {
                    // The text is trimmed, so a whitespace-only entry such as "  " becomes empty
                    // and does nothing.
                    binding.etSearch.text.toString().trim().also { keyword ->
                        if (keyword.isNotEmpty()) {
                            viewModel.click2SearchKeyword(keyword, this)
                        }
                    }
                }
            }
        }
        // Because addFragment skips a tag that is already present, focusing the field again while
        // the search fragment is showing does not stack a second copy.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                addFragment(GlobalSearchFragment(), true)
            }
        }
        // This also runs for the setText("") calls elsewhere in the activity, which reset
        // keyLiveData to "" and hide the clear icon.
        binding.etSearch.afterTextChanged {
            viewModel.keyLiveData.value = it.trim()
            binding.ivClear.isVisible = it.trim().isNotEmpty()
        }
        // Returns true only when a nonempty keyword was searched, so the IME's default handling
        // runs in every other case. Unlike the button, this path also hides the keyboard.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.text.toString().trim().also { keyword ->
                    if (keyword.isNotEmpty()) {
                        viewModel.click2SearchKeyword(keyword, this)
                        hideSoftKeyboard()
                        return@setOnEditorActionListener true
                    }
                }
            }
            return@setOnEditorActionListener false
        }
    }

    override fun enableTarget35EdgeToEdge() {
        setTopPaddingStatusBar(binding.root)
        setBottomPaddingNavigationBar(commActivityBaseBinding.root)
    }

    fun clearFocus() {
        binding.etSearch.clearFocus()
    }

    override fun initData() {
        // postValue delivers the null on the main thread later rather than at once.
        viewModel.keyLiveData.postValue(null)

        // The country list is the base layer; it has no back-stack entry, so popBackStack never
        // removes it.
        addFragment(GlobalCountryFragment(), false)
    }

    /**
     * Fragments added with a back-stack entry are tagged with their class's simple name and added
     * only if that tag is absent. Fragments added without one get no tag and are not deduplicated.
     * commitAllowingStateLoss lets the add proceed even after state has been saved.
     */
    private fun addFragment(fragment: BaseFragment, addBackStack: Boolean) {
        if (addBackStack) {
            if (supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, fragment, fragment.javaClass.simpleName)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Clearing the text first fires afterTextChanged, which resets keyLiveData. Popping only when
     * the stack has entries means that at the base level this only clears the field.
     */
    override fun handleFragmentBack() {
        hideSoftKeyboard()
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Request code 100 returning RESULT_OK clears the field, which in turn resets keyLiveData
     * through the text listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK && requestCode == 100){
            binding.etSearch.setText("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe-call cancel covers the case where no delayed query job was ever started.
        viewModel.mDelayQueryKeywordListJob?.cancel()
    }
}
