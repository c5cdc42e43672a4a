/*
 * Lets each subclass supply its own view model. bindViewModel wraps createViewModel in a factory
 * and asks a ViewModelProvider scoped to this fragment for getViewModelClass(). It stores the
 * result in viewModel.
 */
package com.ixvonia.ui.personal.device.page.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel

abstract class BaseBindVMFragment<M : BaseViewModel> : BaseFragment() {
    lateinit var viewModel: M

    abstract fun getViewModelClass(): Class<M>

    abstract fun createViewModel(): M

    override fun bindViewModel(): BaseViewModel {
        val mFactory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The provider calls this only when the fragment's store has no instance for the
                // class yet, so a retained instance is reused instead.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return createViewModel() as T
                }
            }
        viewModel = ViewModelProvider(this, mFactory)[getViewModelClass()]
        return viewModel
    }

    /**
     * Reading the lateinit viewModel before bindViewModel has run throws, so callers can check
     * here first.
     */
    fun isInitialized(): Boolean {
        return this::viewModel.isInitialized
    }
}
