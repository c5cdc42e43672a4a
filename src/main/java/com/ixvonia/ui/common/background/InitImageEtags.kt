/*
 * Saves the ETag of each of ten navigation images in SPUtils, each under its own fixed key.
 */
package com.ixvonia.ui.common.background

import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.repository.AppRespository

/**
 * A new AppRespository is built for every put. The keys pair with image names as shown: an ON key
 * takes the base name and an OFF key takes its "_off" form, so HOME_ON_ETAG stores "home" and
 * HOME_OFF_ETAG stores "home_off". The two BOTTOM keys have no OFF form.
 */
fun initImageEtags() {
    SPUtils.getInstance().put(
        "HOME_BOTTOM_ETAG",
        AppRespository().getImageUrlEtag("bottom")
    )
    SPUtils.getInstance().put(
        "HOME_CONNECT_BOTTOM_ETAG",
        AppRespository().getImageUrlEtag("connect_bottom")
    )
    SPUtils.getInstance().put(
        "HOME_ON_ETAG",
        AppRespository().getImageUrlEtag("home")
    )
    SPUtils.getInstance().put(
        "HOME_OFF_ETAG",
        AppRespository().getImageUrlEtag("home_off")
    )
    SPUtils.getInstance().put(
        "DEVICE_ON_ETAG",
        AppRespository().getImageUrlEtag("device")
    )
    SPUtils.getInstance().put(
        "DEVICE_OFF_ETAG",
        AppRespository().getImageUrlEtag("device_off")
    )
    SPUtils.getInstance().put(
        "CONNECT_ON_ETAG",
        AppRespository().getImageUrlEtag("connect")
    )
    SPUtils.getInstance().put(
        "CONNECT_OFF_ETAG",
        AppRespository().getImageUrlEtag("connect_off")
    )
    SPUtils.getInstance().put(
        "MY_ON_ETAG",
        AppRespository().getImageUrlEtag("my")
    )
    SPUtils.getInstance().put(
        "MY_OFF_ETAG",
        AppRespository().getImageUrlEtag("my_off")
    )
}
