package com.ixvonia.ui.common.base.view_status

/** Shows (loading true) or hides the loading toast (status 2) with its cancel flags and text. */
class LoadingStatus(
    val loading: Boolean,
    val cancelByTouch: Boolean = true,
    val cancelByBack: Boolean = true,
    val content: String? = null
) : BaseStatus(2)
