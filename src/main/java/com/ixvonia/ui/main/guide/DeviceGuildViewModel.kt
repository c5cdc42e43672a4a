/*
 * Holds the banner data for the device guide. refresh queries the "home_device_guide" banner
 * position and posts the list to floatBtnData, or null on error, which the guide screen treats as
 * a load failure. bannerFloatBtn returns that same object.
 */
package com.ixvonia.ui.main.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BannerRepository

open class DeviceGuildViewModel : BaseViewModel() {

    private val bannerRepository = BannerRepository()
    val floatBtnData = MutableLiveData<List<BannerBean>>()
    val bannerFloatBtn: MutableLiveData<List<BannerBean>>
        get() = floatBtnData

    val deviceGuideData: LiveData<List<BannerBean>>
        get() = BannerRepository().creatBannerDeviceGuide()

    override fun start() {
        deviceGuideData
    }


    fun refresh() {
        bannerRepository.queryBanner(
                    "home_device_guide",
                    success = {
                        ULog.d(" queryBanner POSITION_CODE_DEVICE_GUIDE it=" + it)
                        floatBtnData.postValue(it)
                    },
                    error = {
                        floatBtnData.postValue(null)
                    }
                )

    }
}
