/*
 * Shows the tourist services for one service type and routes a tapped service to its page.
 * initArgs reads the type and guest data from the intent, initView sets the headline and tips for
 * that type, and initData binds the view model's service list to the RecyclerView. jump picks the
 * target from the item's type: a Flutter eSIM page, a web or product page whose URL comes from the
 * guest data, or the tourist device screen.
 */
package com.ixvonia.ui.main.main.tourist.service

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.therouter.TheRouter
import com.ixvonia.connect.databinding.CommActivityTouristServiceBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.lanrotor.lansatra.R

class TouristServiceActivity : CommonActivity(){
    private val binding by lazy {
        CommActivityTouristServiceBinding.inflate(layoutInflater)
    }
    private val mViewModel: TouristServiceViewModel by viewModels()

    /**
     * Selects the headline, the tips and the combo set; initArgs overwrites it from the intent.
     */
    private var mTouristServiceActivityType: Int = 1


    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        // Without the extra the type becomes 2, the couple service, not the field's initial 1.
        mTouristServiceActivityType = intent.getIntExtra("INTENT_KEY_TOURIST_SERVICE", 2)
        // The typed getParcelableExtra overload exists from API 33; older versions use the untyped
        // call.
        mViewModel.mGuestData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("INTENT_KEY_GUEST_DATA", MainGuestData::class.java)
        } else {
            intent.getParcelableExtra("INTENT_KEY_GUEST_DATA")
        }
        // Returns true even without guest data; lookups through mGuestData then yield null and
        // skip their jumps.
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        initTitleTips()

    }

    override fun initData() {
        // When the view model returns null, the list gets no layout manager or adapter.
        mViewModel.loadServiceList(mTouristServiceActivityType)?.let {
            val layoutManager = LinearLayoutManager(mContext)
            binding.rvTouristService.layoutManager = layoutManager
            binding.rvTouristService.adapter = TouristServiceAdapter(it) { item ->
                jump(item)
            }
        }

    }
    override fun doBusiness() {

    }

    private fun jump(data: TouristServiceData) {
        // Types not listed below do nothing.
        when(data.type){
            // eSIM destination page
            0 -> {
                CommonFlutterBoostDelegateImpl.openESimDestinationPage(LinkedHashMap())
            }

            // OTA SIM web page
            1 -> {
                mViewModel.mGuestData?.guideDeviceInfo?.get("otaSim")?.url?.let {
                    mViewModel.jump2CommonWebPage(it)
                }
            }

            // eSIM Duo product introduction
            2 -> {
                val url = mViewModel.mGuestData?.guideDeviceInfo?.get("eSimDuo")?.url
                // Empty URLs are skipped as well as null ones.
                if (!url.isNullOrEmpty()) {
                    mViewModel.jump2ProductIntroduction(url, data.title)
                }
            }
            // eSIM Trio product introduction
            3 -> {
                val url = mViewModel.mGuestData?.guideDeviceInfo?.get("eSimTrio")?.url
                if (!url.isNullOrEmpty()) {
                    mViewModel.jump2ProductIntroduction(url, data.title)
                }
            }
            // combo web page; the family service uses the multi-user combos
            7 -> {
                // Type 3, the family service, takes the multi-user combo set; every other type
                // takes the premium set. The link is passed on even when null.
                val link = if (mTouristServiceActivityType == 3) {
                    mViewModel.mGuestData?.guideDeviceScene?.multiUserComboSet
                } else {
                    mViewModel.mGuestData?.guideDeviceScene?.premiumComboSet
                }
                mViewModel.jump2WebPage(link)
            }

            // shown on the tourist device page
            4, 5, 6, 8, 11, 9, 10, 12, 13 -> {
                // The !! cannot throw because the when only reaches this branch with a non-null
                // listed value. The device screen gets the item type, service type, guest data and
                // item title.
                TheRouter.build(MyApplication.instance.routeManager.touristDeviceActivity)
                    .withInt("INTENT_KEY_TOURIST_DEVICE_TYPE", data.type!!)
                    .withInt("INTENT_KEY_TOURIST_SERVICE", mTouristServiceActivityType)
                    .withParcelable("INTENT_KEY_GUEST_DATA", mViewModel.mGuestData)
                    .withString("INTENT_KEY_TOURIST_DEVICE_TITLE", data.title)
                    .navigation()
            }

        }
    }

    private fun initTitleTips() {
        // Types without a branch, such as 4, leave both null, so neither the headline nor the tips
        // text is set.
        val titleRes: Int?
        val tipsRes: Int?
        when(mTouristServiceActivityType) {
            1 -> {

                titleRes = R.string.ui_main_single_user_service
                tipsRes = R.string.ui_main_tourist_service_single_user_service_prefer_tips
            }

            2 -> {
                titleRes = R.string.ui_main_couple_service
                tipsRes = R.string.ui_main_tourist_service_dual_user_service_prefer_tips
            }

            3 -> {
                titleRes = R.string.ui_main_multi_users_family_service
                tipsRes = R.string.ui_main_tourist_service_family_trips_prefer_tips
            }

            5 -> {
                titleRes = R.string.ui_main_premium_business_service
                tipsRes = R.string.ui_main_tourist_service_premium_business_assurance_prefer_tips
            }

            7 -> {
                titleRes = R.string.ui_main_location_tracking
                tipsRes = R.string.ui_main_tourist_service_location_track_prefer_tips
            }

            else -> {
                titleRes  = null
                tipsRes = null
            }
        }

        if (titleRes != null) {
            setHeadline(titleRes)
        }
        if (tipsRes != null) {
            binding.tvPreferTips.setText(tipsRes)
        }
        setTopColor(Color.TRANSPARENT)
    }

    override fun initWidows() {
        super.initWidows()
        setStatusBarColor(Color.TRANSPARENT)
    }
}
