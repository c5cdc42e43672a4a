package com.ixvonia.ui.pet_track.ui.main.fragment

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.R as UiCommonR
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.view.RoundImageView

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener,
    OnMapReadyCallback, BackPressedListener, OrientationListener, DeviceDetailFragmentContract.View {

    @DrawableRes
    private val defaultOnlineHeadIcon: Int = UiCommonR.drawable.ui_track_item_online

    @DrawableRes
    private val defaultOfflineHeadIcon: Int = UiCommonR.drawable.ui_track_item_offline

    private var pet: TrackerDeviceInfo? = null
    private var devLatlng: LatLng? = null
    private var mFrq: Int? = null

    override fun setFrq(frq: Int) {
        // Kept even when frq matches no option, in which case all three options are cleared.
        this.mFrq = frq
        // 2, 3 and 4 highlight the 10, 15 and 30 options; anything else clears them all
        when (frq) {
            2 -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_white_circle)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_green))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

            3 -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_white_circle)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_green))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

            4 -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_white_circle)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_green))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

            else -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

        }
        // The interval tips are refreshed only when the presenter is in mode 1. In other modes
        // only the highlight changes.
        if (presenter.curMode == 1) {
            updateNormalModeTips(frq)
        }
    }

    override fun setBattery(battery: Int) {
        activity?.run {
            // The fragment can outlive its activity, so nothing is touched once the activity is
            // finishing or destroyed.
            if (isFinishing.not() && isDestroyed.not()) {
                if (presenter.isDeviceNormalStatus()
                        .not()
                ) {  // 设备状态异常/ 显示"-"/ 未知电压图标
                    requireView().findViewById<TextView>(UiCommonR.id.tv_battery)?.text = "-%"
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)?.setBackgroundResource(
                        UiCommonR.mipmap.gy_offline_battery
                    )
                    // Returning here leaves tv_low_battery as it was; it is neither shown nor
                    // hidden while the status is abnormal.
                    return
                }

                // 设备状态正常
                if (battery < 10) {
                    requireView().findViewById<TextView>(UiCommonR.id.tv_low_battery)?.visibility =
                        View.VISIBLE
                } else {
                    setLowBatteryGone()
                }

                requireView().findViewById<TextView>(UiCommonR.id.tv_battery)?.text = "${battery}%"
                // The icon rounds up to the next step of ten, so 35 shows battery_40 and 0 or less
                // shows battery_10. A value above 100 matches no branch and leaves the previous
                // icon in place.
                if (battery <= 10) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_10)
                } else if (battery <= 20) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_20)
                } else if (battery <= 30) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_30)
                } else if (battery <= 40) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_40)
                } else if (battery <= 50) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_50)
                } else if (battery <= 60) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_60)
                } else if (battery <= 70) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_70)
                } else if (battery <= 80) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_80)
                } else if (battery <= 90) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_90)
                } else if (battery <= 100) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_100)
                }
            }
        }
    }

    /**
     * Open so subclasses can change how the low-battery tip is hidden. It is called on every
     * normal reading of 10 or more.
     */
    protected open fun setLowBatteryGone() {
        requireView().findViewById<TextView>(UiCommonR.id.tv_low_battery)?.visibility = View.GONE
    }

    private var mShowAddInfoTips: Boolean? = null

    @DrawableRes
    protected open fun getDefaultOnlineHeadIcon() = defaultOnlineHeadIcon

    @DrawableRes
    protected open fun getDefaultOfflineHeadIcon() = defaultOfflineHeadIcon

    @DrawableRes
    private fun getDefaultHeadIcon(): Int = if (presenter.isDeviceIsConnect()) {
        // With no pet the base icons are used even if a subclass overrides the getters. The
        // overrides apply only once a pet exists.
        if (pet == null) UiCommonR.drawable.ui_track_item_online else getDefaultOnlineHeadIcon()
    } else {
        if (pet == null) UiCommonR.drawable.ui_track_item_offline else getDefaultOfflineHeadIcon()
    }

    @DrawableRes
    private fun getHeadBg(): Int = if (presenter.isDeviceIsConnect()) {
        UiCommonR.drawable.ui_track_marker_bg_online
    } else UiCommonR.drawable.ui_track_marker_bg_offline

    override fun showPetInfo(pet: TrackerDeviceInfo?) {
        // True only when the pet goes from absent to present, not on later refreshes of the same
        // pet.
        val addDeviceSceneInfo = this.pet == null && pet != null
        this.pet = pet

        // Compares against the avatar kept by the presenter. Storing the new one right away means
        // a later call with the same avatar gives false. A change to null also counts and resets
        // it.
        val forceDraw = presenter.mLastAvatar != pet?.avatar
        if (forceDraw) {
            presenter.mLastAvatar = pet?.avatar
            ULog.i("showPetInfo avatar：${pet?.avatar}")
        }

        // Stays null until the first showPetInfo call, which sets it to true. A value already set
        // is never overwritten here.
        if (mShowAddInfoTips == null) {
            mShowAddInfoTips = true
        }
        if (pet == null) {
            // Near the device in the non-origin find mode, both the empty state and the add-info
            // tips are hidden. ly_pet is hidden in every no-pet case.
            if (presenter.isUseOriginFindMode().not() && presenter.isCloseToDevice()) {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_not_had_pet)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(UiCommonR.id.ll_add_info_tips)?.visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_not_had_pet)?.visibility =
                    View.VISIBLE
                updateAddTrackInfoVisibility()
                requireView().findViewById<ImageView>(UiCommonR.id.iv_default_head_icon)
                    ?.setImageResource(getDefaultHeadIcon())
            }
            requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_pet)?.visibility = View.GONE
        } else {
            // Read before the load starts so the current head stays as placeholder and error
            // image. Without it the default icon would flash on every refresh.
            val oldPhoto =
                requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head)?.drawable
            Glide.with(this)
                .load(pet.avatar)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load still places the marker at the last known position. Here
                        // the last argument is addDeviceSceneInfo rather than forceDraw.
                        devLatlng?.let {
                            if (!presenter.mIsHigh) {
                                addMarker(
                                    it.latitude, it.longitude,
                                    lastTime, lastAddress, lastSignalType, addDeviceSceneInfo
                                )
                            }
                        }
                        // Returning false lets Glide go on and apply the error drawable to the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head)
                            ?.setImageDrawable(resource)
                        devLatlng?.let {
                            // No marker is drawn while presenter.mIsHigh is set.
                            if (!presenter.mIsHigh) {
                                addMarker(
                                    it.latitude, it.longitude,
                                    lastTime, lastAddress, lastSignalType, forceDraw
                                )
                            }
                        }
                        // Returning false lets Glide also set the resource on the target, in
                        // addition to the call above.
                        return false
                    }
                })
                .run {
                    if (oldPhoto != null) {
                        placeholder(oldPhoto)
                            .error(oldPhoto)
                            .into(requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head))
                    } else {
                        val defaultHeadIcon = getDefaultHeadIcon()
                        placeholder(defaultHeadIcon)
                            .error(defaultHeadIcon)
                            .into(requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head))
                    }
                }
            requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_not_had_pet)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(UiCommonR.id.ll_add_info_tips)?.visibility = View.GONE
            // The pet card is hidden while close to the device, even though a pet is known.
            if (presenter.isCloseToDevice()) {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_pet)?.visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_pet)?.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(UiCommonR.id.tv_pet_name)?.text = pet.petName
            // An empty breed leaves whatever text the view already had, which may belong to an
            // earlier pet. The weight below behaves the same way.
            if (!TextUtils.isEmpty(pet.breed)) {
                requireView().findViewById<TextView>(UiCommonR.id.tv_pet_type)?.text = pet.breed
            }
            requireView().findViewById<TextView>(UiCommonR.id.tv_pet_age)?.text =
                "${pet.age}${getString(UiCommonR.string.gy_age)}"
            if (!TextUtils.isEmpty(pet.weight)) {
                requireView().findViewById<TextView>(UiCommonR.id.tv_pet_weight)?.text = "${pet.weight}kg"
            }

            requireView().findViewById<ImageView>(UiCommonR.id.iv_sex)?.setImageResource(
                if (pet.sex?.contains("GG") == true) {
                    UiCommonR.mipmap.info_male_sel_ic
                } else {
                    UiCommonR.mipmap.info_female_sel_ic
                }
            )
        }
    }
}
