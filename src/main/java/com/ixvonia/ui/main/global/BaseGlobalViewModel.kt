package com.ixvonia.ui.main.global

import androidx.lifecycle.MutableLiveData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.PagingListing

/**
 * A goods list of one area (a country's iso2 or a region): the area is set by the page before the
 * list is asked for, and the page's title with the names of the areas it includes comes back
 * through updateCountryName.
 */
abstract class BaseGlobalViewModel : BaseViewModel() {

    var area: String? = null

    val updateCountryName = MutableLiveData<GlobalNameInfo>()

    abstract fun getPagingListing(): PagingListing<*>?

    abstract fun refresh()

    abstract fun getNameInfo(title: String)
}
