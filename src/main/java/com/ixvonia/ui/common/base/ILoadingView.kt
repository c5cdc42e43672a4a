/*
 * Contract for screens that can show and dismiss a loading indicator.
 */
package com.ixvonia.ui.common.base

interface ILoadingView {

    fun showLoading(
        cancelByTouch: Boolean = false, cancelByBack: Boolean = true, content: String = ""
    )

    fun dismissLoading()
}
