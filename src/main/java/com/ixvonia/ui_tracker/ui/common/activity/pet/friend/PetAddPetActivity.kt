/*
 * Shows a pet's avatar and name with a button for adding it as a friend, and sends that request
 * through PetAddPetViewModel. initArgs copies the intent extras into the view model, and initView
 * reads those fields to draw the avatar, name and button state. A tap on the button calls
 * addPetFriend on the view model. doBusiness watches addPetState and closes the screen when the
 * view model posts -1.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.friend

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityPetAddPetBinding

public class PetAddPetActivity() : CommonActivity() {

    private val mBinding: ActivityPetAddPetBinding by lazy {
        ActivityPetAddPetBinding.inflate(layoutInflater)
    }

    private val mViewModel: PetAddPetViewModel by viewModels()

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        // Missing string extras become empty strings, except the icon URL, which stays null so
        // initView can skip loading the image.
        mViewModel.petDeviceImei = intent.getStringExtra("deviceImei") ?: ""
        mViewModel.petFriendImei = intent.getStringExtra("pet_friend_imei") ?: ""
        mViewModel.petName = intent.getStringExtra("pet_name") ?: ""
        mViewModel.petNickName = intent.getStringExtra("pet_nick_name") ?: ""
        mViewModel.petIconUrl = intent.getStringExtra("pet_icon_url")
        // When the extra is absent, the type defaults to typeNotFriend, which leaves the add
        // button enabled.
        mViewModel.petFriendType =
            intent.getIntExtra("pet_friend_type", mViewModel.typeNotFriend)
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setStatusBarColor(ColorUtils.getColor(R.color.color_bg_default))
        setTopColor(ColorUtils.getColor(R.color.color_bg_default))

        // With a null URL no Glide request is made, so the view keeps whatever the layout gives
        // it; placeholder and error both fall back to the default pet avatar.
        if (mViewModel.petIconUrl != null) {
            Glide.with(mBinding.petFriendHeadIcon)
                .load(mViewModel.petIconUrl)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(SizeUtils.dp2px(160f))
                    )
                )
                .apply(
                    RequestOptions.overrideOf(
                        SizeUtils.dp2px(160f),
                        SizeUtils.dp2px(160f)
                    )
                )
                .placeholder(R.drawable.tracker_icon_pet_avatar_default)
                .error(R.drawable.tracker_icon_pet_avatar_default)
                .into(mBinding.petFriendHeadIcon)
        }

        mBinding.petFriendNameText.text = mViewModel.petName
        // The tips text is hidden first and turned back on only in the typeFriendBlack branch.
        mBinding.petFriendStateTipsText.visibility = View.GONE
        // A type matching none of the three values leaves the button as the layout defines it.
        when (mViewModel.petFriendType) {
            mViewModel.typeNotFriend -> {
                mBinding.petFriendAddBtn.isEnabled = true
                mBinding.petFriendAddBtn.text = getString(R.string.tracker_add_pet_friend_add)
                mBinding.petFriendAddBtn.alpha = 1f
            }
            mViewModel.typeIsFriend -> {
                mBinding.petFriendAddBtn.isEnabled = false
                mBinding.petFriendAddBtn.text = getString(R.string.tracker_add_pet_friend_ok)
                mBinding.petFriendAddBtn.alpha = 0.4f
            }
            mViewModel.typeFriendBlack -> {
                mBinding.petFriendAddBtn.isEnabled = false
                mBinding.petFriendAddBtn.text = getString(R.string.tracker_add_pet_friend_black)
                mBinding.petFriendAddBtn.alpha = 0.4f
                mBinding.petFriendStateTipsText.visibility = View.VISIBLE
            }
        }
        mBinding.petFriendAddBtn.setOnClickListener { view ->
            mViewModel.addPetFriend()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    override fun initData() {
    }

    override fun doBusiness() {

        // Only the value -1 is acted on; any other posted state leaves the screen open.
        mViewModel.addPetState.observe(this) {
            when (it) {
                -1 -> finish()
            }
        }

    }

}
