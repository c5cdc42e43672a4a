/*
 * When personalized service is on, it updates srMain's no-more-data state from
 * mLoadGuessLikeLiveData; otherwise it resets the guess-like data.
 */
package com.ixvonia.ui.main.main

internal class RefreshGuessListTask(private val openPersonalizedService: Boolean, private val fragment: NewMainFragment) {
    operator fun invoke() {
        if (openPersonalizedService) {
            // A null LiveData value counts as false.
            fragment.bindingFgNew.srMain.setNoMoreData(fragment.mViewModel.mLoadGuessLikeLiveData.value == true)
        } else {
            fragment.mViewModel.resetGuessLikeData()
        }
    }
}
