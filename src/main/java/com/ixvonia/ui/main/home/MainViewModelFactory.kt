/*
 * Answers requests for the two DIY package view models and throws for any other class.
 */
package com.ixvonia.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.ui.main.home.diy_package.DiyPackageViewModel
import com.ixvonia.ui.main.home.diy_package.SelectCountryDiyViewModel

/** Builds the view models of the DIY package screens with their no-argument constructors. */
object MainViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when a supertype of DiyPackageViewModel is requested.
        if (modelClass.isAssignableFrom(DiyPackageViewModel::class.java)) {
            return DiyPackageViewModel() as T
        }
        if (modelClass.isAssignableFrom(SelectCountryDiyViewModel::class.java)) {
            return SelectCountryDiyViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
