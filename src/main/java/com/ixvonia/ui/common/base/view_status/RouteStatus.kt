package com.ixvonia.ui.common.base.view_status

import android.os.Bundle

/** Navigation to a route with extras (status 1); finish closes the current screen afterwards. */
class RouteStatus(
    val route: String,
    val bundle: Bundle? = null,
    val finish: Boolean? = false
) : BaseStatus(1)
