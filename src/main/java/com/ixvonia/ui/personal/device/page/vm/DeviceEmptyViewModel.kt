/*
 * Backs the empty device page. It exposes device banners and opens a shop web page in an outside
 * app, choosing the address from the user's country.
 */
package com.ixvonia.ui.personal.device.page.vm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.UserRepository

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceEmptyViewModel : BaseViewModel() {

    private val bannerRepository : BannerRepository = BannerRepository()

    private val userRepository : UserRepository = UserRepository()

    fun getBanner(): LiveData<List<BannerBean>> {
        return bannerRepository.createDeviceBannerLiveData()
    }

    /**
     * Guests use the country stored under GUEST_STATE_ISO2 and signed-in users their registration
     * country. 'cn' or 'CN' picks the first address. Any other country, or null, picks the second,
     * because the null-safe chain yields null and equals then returns false.
     */
    fun toDeviceMall(){
       viewModelScope.launch(Dispatchers.IO) {
            val countryIso2 = if (MyApplication.instance.let {
                   it.backgroundManager.isGuestLogin()
               }) {
                KVUtils.instance.getString("GUEST_STATE_ISO2")
            } else {
                (userRepository.user() as? UserBean)?.registerCountry
            }
            var url = if (countryIso2?.uppercase(Locale.US).equals("CN")){
                "https://cn-shop.example"
            }else{
                "https://www.shop.example/"
            }
           gotoActivity(url)
       }
    }

    private fun gotoActivity(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // Starting from the application context rather than an activity needs
            // FLAG_ACTIVITY_NEW_TASK. If no app can open the address, the exception is dropped and
            // nothing opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.app!!.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun start() {

    }

}
