/*
 * Reports whether Google Play services are available, running the check once on the first call and
 * reusing the cached answer for the rest of the process.
 */
package com.ixvonia.ui.common.util

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.ui.common.base.BaseApplication

object GoogleServiceUtil {

    private var hasGoogleService: Boolean? = null

    fun hasGoogleService(): Boolean {
        if (hasGoogleService == null) {
            hasGoogleService = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(BaseApplication.getInstance()) == ConnectionResult.SUCCESS
        }
        return hasGoogleService == true
    }

}
