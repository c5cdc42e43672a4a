package com.ixvonia.ui.tracker.ui.fragment

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.connect.R
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.tracker.ui.activity.pet_info.PetInfoViewModel
import com.ixvonia.ui.tracker.ui.adapter.device.DeviceFunctionAdapter

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {


    private var devLatlng: LatLng? = null
    private var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null
    private var mShowAddInfoTips:Boolean?= null
    private var pet: TrackerDeviceInfo? = null

    /**
     * Fixed at construction from isPetMode; subclasses change the icon by overriding the getters,
     * not this field.
     */
    private val defaultOnlineHeadIcon: Int =
        (if(isPetMode) com.lanrotor.lansatra.R.drawable.ui_track_pet_default_online_icon else com.lanrotor.lansatra.R.drawable.ui_track_device_default_online_icon)

    private val defaultOfflineHeadIcon: Int =
        (if(isPetMode) com.lanrotor.lansatra.R.mipmap.ui_track_pet_default_offline_icon else com.lanrotor.lansatra.R.mipmap.ui_track_device_default_offline_icon)

    fun setBattery(battery: Int) {
        // Returns before any requireView() lookup when the host activity is missing, finishing or
        // destroyed.
        if(activity==null){
            return
        }

        activity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }
        }

        // Returns before the low-battery tip is touched, so a tip shown earlier stays visible in
        // this state.
        if(!presenter.isDeviceNormalStatus()){
            requireView().findViewById<TextView>(R.id.tv_battery)?.text = "-%"
            requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(com.lanrotor.lansatra.R.mipmap.gy_offline_battery)
            return
        }
        // Strictly below 10 shows the low-battery tip, while the icon below uses 10 inclusive, so
        // 10% shows battery_10 with no tip.
        if (battery < 10) {
            requireView().findViewById<TextView>(R.id.tv_low_battery)?.visibility = View.VISIBLE
        } else {
            setLowBatteryGone()
        }
        requireView().findViewById<TextView>(R.id.tv_battery)?.text = "$battery%"
        // Values above 100 match no branch and leave the previous icon in place; negative values
        // get battery_10.
        when {
            battery <= 10 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_10
            )
            battery <= 20 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_20
            )
            battery <= 30 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_30
            )
            battery <= 40 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_40
            )
            battery <= 50 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_50
            )
            battery <= 60 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_60
            )
            battery <= 70 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_70
            )
            battery <= 80 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_80
            )
            battery <= 90 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_90
            )
            battery <= 100 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_100
            )
        }
    }

    protected open fun setLowBatteryGone() {
        requireView().findViewById<TextView>(R.id.tv_low_battery)?.visibility = View.GONE
    }

    protected open fun getDefaultOnlineHeadIcon(): Int {
        return defaultOnlineHeadIcon
    }

    protected open fun getDefaultOfflineHeadIcon(): Int {
        return defaultOfflineHeadIcon
    }

    /**
     * With no pet bound the generic item icons are used; otherwise the subclass-overridable
     * defaults.
     */
    private fun getDefaultHeadIcon(): Int {
        return when {
            presenter.isDeviceIsConnect() -> {
                if (pet == null) {
                    com.lanrotor.lansatra.R.drawable.ui_track_item_online
                } else {
                    getDefaultOnlineHeadIcon()
                }
            }
            else -> {
                if (pet == null) {
                    com.lanrotor.lansatra.R.drawable.ui_track_item_offline
                } else {
                    getDefaultOfflineHeadIcon()
                }
            }
        }
    }

    private fun getHeadBg(): Int {
        return when {
            presenter.isDeviceIsConnect() -> {
                com.lanrotor.lansatra.R.drawable.ui_track_marker_bg_online
            }
            else -> {
                com.lanrotor.lansatra.R.drawable.ui_track_marker_bg_offline
            }
        }
    }

    open fun showPetInfo(pet: TrackerDeviceInfo?) {
        // True only on the first call that goes from no pet to a pet; later calls with a pet, or
        // calls with null, give false.
        val addDeviceSceneInfo = this.pet==null && pet!=null
        this.pet = pet
        // The stored avatar is updated right away, so a second call with the same avatar URL gets
        // forceDraw false even if the first download has not finished.
        val forceDraw = presenter.mLastAvatar!=pet?.avatar
        if(forceDraw){
            presenter.mLastAvatar = pet?.avatar
            ULog.i("showPetInfo avatar："+pet?.avatar)
        }
        // Set only on the first call; any value assigned later is never reset here.
        if(mShowAddInfoTips==null){
            mShowAddInfoTips = true

        }
        // Monitoring is re-enabled on every call, whether or not a pet is given.
        mDeviceFunctionAdapter?.enableMonitor()
        if (pet==null) {
            // With no pet, the add-pet panel shows in origin find mode or when not close to the
            // device; otherwise the panel and tips are both hidden.
            if(presenter.isUseOriginFindMode() || !presenter.isCloseToDevice()) {
                requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.VISIBLE
                updateAddTrackInfoVisibility()
                requireView().findViewById<ImageView>(R.id.iv_default_head_icon)?.setImageResource(getDefaultHeadIcon())
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
            }
            requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
        } else {
            Glide.with(this)
                .load(pet.avatar)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        devLatlng?.apply {
                            if(!presenter.mIsHigh){
                                addMarker(latitude, longitude, lastTime,lastAddress,lastSignalType, addDeviceSceneInfo)
                            }
                        }

                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<RoundImageView>(R.id.iv_head)?.setImageDrawable(resource)

                        // The success path redraws the marker with forceDraw, while the failure
                        // path passes addDeviceSceneInfo; both are skipped while presenter.mIsHigh
                        // is set.
                        devLatlng?.apply {
                            if(!presenter.mIsHigh) {
                               addMarker(
                                   latitude, longitude, lastTime,lastAddress,lastSignalType, forceDraw
                               )
                            }
                        }
                        return false
                    }
                })
                .also {
                    // Keep the currently shown head image as placeholder while the new avatar downloads
                    var drawable = requireView().findViewById<RoundImageView>(R.id.iv_head)?.drawable
                    // An empty or null avatar falls back to the default head icon; since pet is
                    // non-null here, that is the overridable online or offline icon.
                    if(drawable!=null && pet.avatar!=null && pet?.avatar?.isNotEmpty() == true ){
                        it.placeholder(drawable).error(drawable).into(requireView().findViewById<RoundImageView>(R.id.iv_head)!!)
                        ULog.d("下载图片前，使用已显示图片，下载地址: ${pet?.avatar}")
                    }else {
                        val headIcon = getDefaultHeadIcon()
                        it.placeholder(headIcon).error(headIcon).into(requireView().findViewById<RoundImageView>(R.id.iv_head)!!)
                    }
                }
            requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
            // When close to the device the pet card stays hidden even though the pet data below is
            // still filled in.
            if(presenter.isCloseToDevice()){
                requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_pet_name)?.text = pet.petName
            // A null or empty breed leaves the previously shown type text unchanged; weight
            // behaves the same way.
            pet.breed?.apply {
                if (!TextUtils.isEmpty(this)) {
                    requireView().findViewById<TextView>(R.id.tv_pet_type)?.setText(PetInfoViewModel.getPetTypeStringRes(this))
                }
            }
            requireView().findViewById<TextView>(R.id.tv_pet_age)?.text = getString(com.lanrotor.lansatra.R.string.gy_age,pet.age.toString())
            pet.weight?.apply {
                if (!TextUtils.isEmpty(this)) {
                    requireView().findViewById<TextView>(R.id.tv_pet_weight)?.text = "${this}kg"
                }
            }
            requireView().findViewById<ImageView>(R.id.iv_sex)?.apply {
                // Any sex value not containing "GG", including null, shows the female icon.
                this.setImageResource(if (pet?.sex?.contains("GG") == true) com.lanrotor.lansatra.R.mipmap.info_male_sel_ic else com.lanrotor.lansatra.R.mipmap.info_female_sel_ic)
            }
        }
    }

    private fun updateAddTrackInfoTips(){
        // Builds the text only while the view is empty, so it is built at most once per view.
        if(requireView().findViewById<TextView>(R.id.tv_add_info_tips)?.text.isNullOrEmpty()){


                val tips1 = getString(com.lanrotor.lansatra.R.string.ui_track_add_info_tips1)

                var tips = when (presenter.mSceneType) {
                    "PET" -> {
                        getString(com.lanrotor.lansatra.R.string.ui_track_add_pet_info_tips, tips1)

                    }
                    else -> {
                        getString(com.lanrotor.lansatra.R.string.ui_track_add_info_tips, tips1)
                    }
                }
                val spanString = SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_add_info_tips))
                // For tips "Tap X to add" and tips1 "X", index is 4, the prefix is "Tap ",
                // lastIndex is 5 and the suffix is " to add".
                val index = tips.indexOf(tips1, startIndex = 0, ignoreCase = false)
                if (index > 0) {
                    spanString.append(tips.substring(0, index))
                }

                // Only the tips1 part is clickable and opens bindTrackInfo().
                spanString.append(tips1)
                    .setClickSpan(ColorUtils.getColor(com.lanrotor.lansatra.R.color.colorAccent), false) {
                        bindTrackInfo()
                    }

                val lastIndex = index + tips1.length
                if (lastIndex < tips.length) {
                    spanString.append(tips.substring(lastIndex, tips.length))
                }

                spanString.create()
            }

    }
}
