/*
 * Receives reverse-geocoding replies and resumes a suspended coroutine with the countryCodeIso2
 * value from the address detail, or with null. The callback is given its GeoCoder and destroys it
 * on the first reverse reply. Before that it logs the code and whether the continuation is still
 * active, through the model's logger when one is set. Forward geocode replies are ignored, so only
 * a reverse reply completes the wait.
 */
package com.ixvonia.sdk.usim.core;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixvonia.sdk.usim.core.model.TwoInOneSimModel;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class GeoCodeCallback implements OnGetGeoCoderResultListener {
    public final TwoInOneSimModel model;
    public final CancellableContinuation<String> continuation;
    public final GeoCoder geoCoder;

    public GeoCodeCallback(TwoInOneSimModel twoInOneSimModel, CancellableContinuation cancellableContinuation, GeoCoder geoCoder) {
        this.model = twoInOneSimModel;
        this.continuation = cancellableContinuation;
        this.geoCoder = geoCoder;
    }

    @Override // com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
    public final void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override // com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
    public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        String countryCodeIso2;
        // A null result or a missing address detail gives a null code rather than an exception, so
        // the waiting coroutine still resumes.
        if (reverseGeoCodeResult == null) {
            countryCodeIso2 = null;
        } else {
            ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
            countryCodeIso2 = addressDetail != null ? addressDetail.countryCodeIso2 : null;
        }
        SimLogger logger = this.model.logger;
        if (logger != null) {
            logger.log("TwoInOneSimClient getBaiduCountryCode baidu countryCode=" + countryCodeIso2
                    + " isActive=" + this.continuation.isActive(), 4, false);
        }
        // The coder is destroyed before the isActive check, so it is released even when the wait
        // was already cancelled.
        this.geoCoder.destroy();
        // Resumes only while active, which avoids resuming a continuation that is already
        // finished.
        if (this.continuation.isActive()) {
            CancellableContinuation<String> cancellableContinuation = this.continuation;
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(countryCodeIso2);
        }
    }
}
