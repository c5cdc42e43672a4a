/*
 * Bridges a Baidu reverse-geocode callback into a suspended coroutine. When a reverse result
 * arrives, it cancels the given job, takes the ISO-2 country code from the address detail,
 * destroys the geocoder and resumes the continuation with that code, or with null.
 */
package com.ixvonia.sdk.usim

import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.ixvonia.log.ULog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlin.coroutines.resume

class BaiduCountryCodeCallback (private val job: Job,
                                private val continuation: CancellableContinuation<String?>,
                                private val geoCoder: GeoCoder): OnGetGeoCoderResultListener {
    /**
     * Forward-geocode results are ignored, so only a reverse result resumes the continuation.
     */
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        if(job.isActive) job.cancel()
        var baiduCountryCode:String? = null
        // A null result or a missing address detail leaves the code null.
        if(result != null) {
            result.addressDetail?.let {
                baiduCountryCode = it.countryCodeIso2
            }
        }
        ULog.d("TwoInOneSimClient getBaiduCountryCode baidu countryCode=$baiduCountryCode isActive="+continuation.isActive)
        geoCoder.destroy()
        // Checking isActive skips resuming a continuation that was already cancelled or resumed.
        if(continuation.isActive) {
            continuation.resume(baiduCountryCode)
        }
    }
}
