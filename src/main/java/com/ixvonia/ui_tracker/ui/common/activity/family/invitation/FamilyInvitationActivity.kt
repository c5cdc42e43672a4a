/*
 * Shows an invitation to join a tracker's share group after a scan, and lets the user accept or
 * decline it. initArgs copies the intent extras into FamilyInvitationViewModel. doBusiness then
 * asks the view model for the pet's info, which fills in the name, title and avatar when it
 * arrives. Accepting calls addShareGroup. When the view model posts a shared device, the activity
 * routes to the tracker with it and finishes.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family.invitation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.databinding.ActivityFamilyInvitationBinding

class FamilyInvitationActivity : CommonActivity() {

    private val mViewModel: FamilyInvitationViewModel by viewModels()
    private val mBinding: ActivityFamilyInvitationBinding by lazy {
        ActivityFamilyInvitationBinding.inflate(layoutInflater)
    }

    /**
     * Returns false when the scan_result_imei extra is missing or empty. The scan result and
     * device type may stay null, while the login customer id falls back to an empty string.
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.mScanResult = intent.getStringExtra("scan_result")
        mViewModel.mDeviceImei = intent.getStringExtra("scan_result_imei") ?: ""
        mViewModel.mDeviceType = intent.getStringExtra("intent_key_device_type")
        mViewModel.mLoginCustomerId = intent.getStringExtra("intent_key_login_customer_id") ?: ""
        ULog.d("FamilyInvitationActivity initArgs mDeviceImei = ${mViewModel.mDeviceImei} mScanResult = ${mViewModel.mScanResult}" +
                " mDeviceType = ${mViewModel.mDeviceType} mLoginCustomerId = ${mViewModel.mLoginCustomerId}")

        return mViewModel.mDeviceImei.isNotEmpty()
    }

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.tracker_family_invitation)
        initListener()
    }

    private fun initListener() {
        // Both buttons use one handler registered through ClickUtils.applySingleDebouncing, which
        // picks the action by comparing the clicked view.
        ClickUtils.applySingleDebouncing(arrayOf(mBinding.tvJoin, mBinding.tvCancel)) {
            when (it) {
                mBinding.tvJoin -> {
                    mViewModel.addShareGroup()
                }
                mBinding.tvCancel -> {
                    back()
                }
            }
        }
    }

    override fun initData() {
        mViewModel.mTrackerDeviceInfo.observe(this) {
            it?.let {
                // A missing pet name shows as "--" both in the name field and inside the
                // invitation title string.
                val name = it.petName ?: "--"
                mBinding.tvDeviceName.text =  name
                mBinding.tvInvitationTitle.text = getString(R.string.tracker_family_invitation_content, name)
                // Without an avatar URL, a default picture chosen from mDeviceType is loaded
                // instead.
                loadHeader(it.avatar ?: UrlConstants.getPetPhoneDefaultHeadUrl(mViewModel.mDeviceType))
            }
        }

        mViewModel.mJump2TrackerWithShareDeviceLiveData.observe(this) {
            // The non-null assertion throws if a null value is posted. Finishing after routing
            // closes the invitation once the tracker screen is opened.
            mViewModel.jump2Tracker(it!!)
            finish()
        }
    }

    private fun loadHeader(url: String?) {
        // The default avatar drawable shows while the image loads and also when the load fails.
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.tracker_icon_pet_avatar_default)
            .error(R.drawable.tracker_icon_pet_avatar_default)
            .into(mBinding.ivDeviceHeader)
    }

    override fun bindingLayout(): View = mBinding.root

    override fun doBusiness() {
        // The result reaches the mTrackerDeviceInfo observer registered in initData.
        mViewModel.queryPetInfo()
    }

}
