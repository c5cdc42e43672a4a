package com.ixvonia.ui.personal.center

import androidx.fragment.app.viewModels

class LansatraPersonalFragment : PersonalCenterFragment() {

    override fun getViewModel(): PersonalCenterViewModel {
        return lansatraViewModel()
    }

    /**
     * Created on first access and scoped to this fragment, so getViewModel() always returns the
     * same instance.
     */
    private val viewModel: LansatraPersonalCenterViewModel by viewModels()
    protected fun lansatraViewModel(): LansatraPersonalCenterViewModel {
        return viewModel
    }

}
