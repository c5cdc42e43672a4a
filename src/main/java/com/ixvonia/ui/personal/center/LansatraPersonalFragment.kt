package com.ixvonia.ui.personal.center

import androidx.fragment.app.viewModels

class LansatraPersonalFragment : PersonalCenterFragment() {

    override val viewModel: PersonalCenterViewModel
        get() = lansatraViewModel()

    /**
     * Created on first access and scoped to this fragment, so viewModel always returns the
     * same instance.
     */
    private val lansatraViewModel: LansatraPersonalCenterViewModel by viewModels()
    protected fun lansatraViewModel(): LansatraPersonalCenterViewModel {
        return lansatraViewModel
    }

}
