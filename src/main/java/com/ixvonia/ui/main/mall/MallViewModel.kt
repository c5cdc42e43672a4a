package com.ixvonia.ui.main.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseMessageViewModel
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MallViewModel : BaseMessageViewModel() {

    private val salesRepository = SalesRepository()
    private val bannerRepository = BannerRepository()
    private val deviceRepository = DeviceRepository()

    val homeActDialogLiveData = MutableLiveData<List<BannerBean>>()

    val offerTagLiveData = salesRepository.createOfferTagLiveData()

    val homeMessageRedPoint = UserRepository().userLiveData().switchMap {
        ULog.d("homeMessageRedPoint user = $it")
        MessageRepository().queryUnReadMessageCount(it)
    }

    val deviceLiveData = UiDataBase.instance.deviceDao().queryDeviceLiveData()

    val refreshLiveData = MutableLiveData<Boolean>()

    override fun start() {

    }

    init {
        refresh()
    }

    fun updateDevice(device: DeviceBean) {
        StatisticsManagerImpl().registerDynamicChosenDevice(userType = device.type)
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.updateDevice(device)
        }
    }

    fun getBanner() = let {
        bannerRepository.createBannerLiveData()
    }

    fun refresh() {
        bannerRepository.queryBanner(BannerRepository.POSITION_CODE_HOME, null, false, BannerRepository.POSITION_CODE_HOME, null, null)
        queryOfferTag()
    }

    private fun queryOfferTag() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UiDataBase.instance.userDao().query()
            if (user != null) {
                salesRepository.queryOfferTag(user.userId, user.orgId, user.registerCountry, success = {
                    refreshLiveData.postValue(true)
                },
                    error = {
                        refreshLiveData.postValue(true)
                        commonProcessError(it)
                    })
            } else {
                val guestOrgInfo = MyApplication.instance.getBackgroundManager().getGuestOrgInfo()
                if (guestOrgInfo != null) {
                    salesRepository.queryOfferTag(null, guestOrgInfo.orgId, guestOrgInfo.iso2, success = {
                        refreshLiveData.postValue(true)
                    },
                        error = {
                            refreshLiveData.postValue(true)
                            commonProcessError(it)
                        })
                }
            }
        }
    }

    fun queryHomeActDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UiDataBase.instance.userDao().query()
            val lastUser = UiDataBase.instance.lastUserDao().query()
            val guestOrgInfo = MyApplication.instance.getBackgroundManager().getGuestOrgInfo()
            bannerRepository.queryHomeActDialog(user, lastUser, guestOrgInfo, success = {
                homeActDialogLiveData.postValue(it)
            },
                error = {

                })
        }
    }

}
