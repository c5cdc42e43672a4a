/*
 * Shows a rotating radar and places each pet found by the view model as a point with its avatar.
 * initView sets the keep-open switch from the view model before wiring its listener, and initData
 * requests Bluetooth and location permissions, starting the scan only once all conditions hold,
 * then loads the header avatar. doBusiness observes the result list, loads each new item's avatar
 * into a 40 dp circular bitmap and adds it at a random radar position, falling back to the default
 * icon. TrackerMapHelper.mIsInPetAddPetSearchActivity is set true in initData and false in
 * onDestroy, where the view model is also released.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.friend

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityPetAddPetSearchBinding
import com.ixvonia.ui_tracker.ui.view.transform.CircleWithBorderTransformation
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PetAddPetSearchActivity : CommonActivity() {

    private val mBinding by lazy { ActivityPetAddPetSearchBinding.inflate(layoutInflater) }
    private val viewModel : PetAddPetSearchViewModel by viewModels()

    /**
     * Rebuilt on every resume and cancelled on pause, so the rotation runs only while the screen
     * is in the foreground.
     */
    var radarAnimator: Animator? = null

    /**
     * Items already plotted, matched with contains and so with the equals of PetSearchPetInfo; an
     * item posted again in a later list is not drawn a second time.
     */
    private val addedPetInfoList = mutableListOf<PetSearchPetInfo>()


    /**
     * One full turn every 5000 ms at constant speed, repeating until cancelled.
     */
    fun createRadarAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 5000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(
        savedInstanceState: Bundle?,
        contentView: View?
    ) {
        // The stored state is applied before the change listener is attached, so setting isChecked
        // here does not send an update back to the view model.
        val initTimeSwitchState = viewModel.initTimeSwitchState()
        mBinding.timeSwitch.isChecked = initTimeSwitchState
        setStatusBarColor(ColorUtils.getColor(R.color.color_bg_default))
        setTopColor(ColorUtils.getColor(R.color.color_bg_default))
        mBinding.timeSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateKeepDeviceOpenTime(isChecked)
        }
        // Tapping a radar point hands that point's item to the view model for navigation.
        mBinding.petFriendSearchRadarview.onPointClickListener = { index, item ->
            ULog.d("onPointClickListener, index=$index, petInfo = $item")
            viewModel.jump2PetAddPetActivity(item)
        }
    }

    override fun onPause() {
        super.onPause()
        radarAnimator?.cancel()
    }
    override fun onResume() {
        super.onResume()
        radarAnimator = createRadarAnimator(mBinding.ivRadar).apply {
            start()
        }
    }

    override fun initArgs(intent: Intent): Boolean {
        // Missing extras become empty strings, so later code reading these fields never sees null.
        viewModel.petDeviceImei = intent.getStringExtra("deviceImei")?:""
        viewModel.deviceType = intent.getStringExtra("deviceType")?:""
        return super.initArgs(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
        mBinding.petFriendSearchRadarview.stop()
        TrackerMapHelper.mIsInPetAddPetSearchActivity = false
    }

    /**
     * Runs on the main dispatcher because it can be called from image callbacks. A friendType of
     * -1 also flashes the device light and 1 also rings it; other values only add the point.
     */
    private fun addRandomRadarPoints(icon: Bitmap, name: String, item:PetSearchPetInfo) {
        lifecycleScope.launch(Dispatchers.Main) {
            mBinding.petFriendSearchRadarview.addRandomPoint(icon, name, item)
            if (item.friendType == -1) {
                //让陌生设备闪光灯亮起
                viewModel.setDeviceFlashLight()
            } else if(item.friendType  == 1) {
                //让陌生设备响铃
                viewModel.setDeviceRing()
            }
        }
    }

    override fun initData() {
        // The callback ignores its arguments and checks location service, Bluetooth and
        // permissions itself; if any of the three is false the scan is not started.
        mPermissionHelper = (PermissionHelper.initHelper(supportFragmentManager) { _, _ ->
            val locServiceEnable = BleHelper.isLocServiceEnable()
            val bluetoothEnabled = BleHelper.isBluetoothEnabled()
            val allBlePermissions = NewBtHelper.hasAllBlePermissions()
            if (locServiceEnable && bluetoothEnabled && allBlePermissions) {
                viewModel.startScanBle()
            }
        })
        mPermissionHelper?.requestBleAndLocationPermissions(
            activity = mActivity as FragmentActivity,
            openBleContentResId = R.string.ui_track_open_bluetooth_tips_content,

        )

        // Empty or null values are skipped; a non-empty one is drawn as a 64 dp circle with a 1 dp
        // border.
        viewModel.petHeadLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                try {
                    Glide.with(mContext).asBitmap().load(it).apply(
                        RequestOptions.bitmapTransform(
                            CircleWithBorderTransformation(
                                SizeUtils.dp2px(1f),
                                ColorUtils.getColor(R.color.color_main)
                            )
                        )
                    ).apply(
                        RequestOptions.overrideOf(SizeUtils.dp2px(64f), SizeUtils.dp2px(64f))
                    ).into(mBinding.ivHead)
                } catch (e: Exception) {
                    ULog.d("load head image exception: $e")
                }
            }
        }
        // The flag stays true from here until onDestroy sets it back to false.
        TrackerMapHelper.mIsInPetAddPetSearchActivity = true
        // The Bluetooth link to the device is dropped before scanning starts.
        viewModel.disconnectBle()
        viewModel.loadHead()
    }

    override fun doBusiness() {
        viewModel.petInfoListLiveData.observe(this) { petInfoList ->
            for (item in petInfoList) {
                // New items are recorded before their image loads, so a slow or failed load still
                // counts the item as handled.
                if (!addedPetInfoList.contains(item)) {
                    addedPetInfoList.add(item)
                    ULog.d("RadarView receive update item = ${item.petName}")
                    // Only a non-null empty avatar takes this branch; a null avatar goes to the
                    // image loader.
                    if (item.avatar?.isEmpty() == true) { //没有头像时使用默认头像
                        useDefaultIcon(item)
                        continue
                    } else {
                        try {
                            Glide.with(mContext)
                                .asBitmap()
                                .load(item.avatar)
                                .apply(
                                    RequestOptions
                                        .bitmapTransform(
                                            CircleWithBorderTransformation(
                                                SizeUtils.dp2px(1f), ColorUtils.getColor(R.color.color_white)
                                            )
                                        )
                                )
                                .apply(
                                    RequestOptions.overrideOf(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
                                )
                                .into(object : CustomTarget<Bitmap>(){
                                    override fun onResourceReady(
                                        resource: Bitmap ,
                                        transition : Transition <in Bitmap>?
                                    ) {
                                        // Image callbacks can arrive after the screen has started
                                        // closing; the check keeps points off a view that is going
                                        // away.
                                        if (!this@PetAddPetSearchActivity.isFinishing() && !this@PetAddPetSearchActivity.isDestroyed) {
                                            addRandomRadarPoints(resource, item.petName?:"", item)
                                        }
                                    }

                                    // A cleared load also falls back to the default icon, which
                                    // repeats the alive check before plotting.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        useDefaultIcon(item)
                                    }

                                    // A failed load, including a null avatar, also falls back to
                                    // the default avatar.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        useDefaultIcon(item)
                                    }
                                })
                        } catch (e: Exception) {
                            ULog.d("load image ${item.avatar} exception: $e")
                        }
                    }

                }
            }
        }
        // Mirrors the view model, for example when its timer posts false after the 10-minute
        // window; setting isChecked to a new value also fires the switch's change listener, which
        // passes the value back to updateKeepDeviceOpenTime.
        viewModel.updateCheckStatus.observe(this) {
            mBinding.timeSwitch.isChecked = it
        }
    }

    /**
     * Loads the built-in default avatar with the same 40 dp size and white border as real avatars;
     * no failure override is defined here, so no further fallback is tried.
     */
    private fun useDefaultIcon(item: PetSearchPetInfo) {
        if (!this@PetAddPetSearchActivity.isFinishing && !this@PetAddPetSearchActivity.isDestroyed) {
            try {
                Glide.with(mContext)
                    .asBitmap()
                    .load(R.drawable.tracker_icon_pet_avatar_default)
                    .apply(
                        RequestOptions
                            .bitmapTransform(CircleWithBorderTransformation(
                                SizeUtils.dp2px(1f), ColorUtils.getColor(R.color.color_white))
                            )
                    )
                    .apply(
                        RequestOptions.overrideOf(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
                    )
                    .into(object : CustomTarget<Bitmap>(){
                        override fun onResourceReady(
                            resource: Bitmap ,
                            transition : Transition <in Bitmap>?
                        ) {
                            if (!this@PetAddPetSearchActivity.isFinishing && !this@PetAddPetSearchActivity.isDestroyed) {
                                addRandomRadarPoints(resource, item.petName?:"", item)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } catch (e: Exception) {
                ULog.d("load default image exception: $e")
            }

        }
    }

}
