package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.OnMapReadyCallback
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.R as ConnectR
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {


    private var mShowServiceTips: Boolean? = null
    private var lastUpdateSignalTime: Long = 0

    protected var mac: String? = null

    private var findDialog: AppDialog? = null
    fun setLeftDay(day: Int) {
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }
        if (day == -1) {
            view!!.findViewById<TextView?>(ConnectR.id.tv_day)?.text = "-"
        } else {
            view!!.findViewById<TextView?>(ConnectR.id.tv_day)?.text = "$day"
        }
        // Day 7 matches the first range, so the yellow background covers 8..15 only; -1 and other
        // negatives fall through to green.
        if (day in 0..7) {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)
                ?.setBackgroundResource(R.drawable.gy_white_red_circle)
        } else if (day in 7..15) {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)
                ?.setBackgroundResource(R.drawable.gy_white_yellow_circle)
        } else {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)
                ?.setBackgroundResource(R.drawable.gy_white_green_circle)
        }
        // Once mShowServiceTips is false it stays false, and this branch keeps hiding the tips
        // even if the day count later drops to 7 or below.
        if (mShowServiceTips == false || day > 7) {
            mShowServiceTips = false
            view!!.findViewById<LinearLayout>(ConnectR.id.ll_service_tips).visibility = View.GONE
        } else {
            updateServicePackageTips(day)
        }
    }

    private fun updateServicePackageTips(dayLeft: Int) {
        // Layouts without tv_service_tips skip the tips entirely.
        if (view!!.findViewById<TextView?>(ConnectR.id.tv_service_tips) == null) {
            return
        }
        // Zero, -1 and other negative counts all mean there is no valid service left.
        if (dayLeft <= 0) {
            updateNoValidServiceTips()
        } else {
            updateDeadlineTips(dayLeft)
        }
    }

    private fun updateNoValidServiceTips() {
        presenter.mHaveInvalidServiceOffer.observe(this) {
            var btnText: String? = null
            var totalText: String? = null
            if (it == true) {
                btnText = getString(R.string.ui_track_renew_service_package_tip1)
                totalText = getString(
                    R.string.ui_track_service_package_invaild_tip,
                    getString(R.string.gy_poi_dev_service),
                    btnText
                )
            } else if (false == it) {
                btnText = getString(R.string.ui_track_buy_service_package_tip1)
                totalText = getString(
                    R.string.ui_track_buy_service_package_tip,
                    getString(R.string.gy_poi_dev_service),
                    btnText
                )
            }
            // A null LiveData value leaves the current tips untouched.
            if (btnText == null || totalText == null) {
                return@observe
            }

            // The tips row is made visible only while the day block is visible.
            if (view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)?.visibility == View.VISIBLE) {
                view!!.findViewById<LinearLayout?>(ConnectR.id.ll_service_tips)?.visibility =
                    View.VISIBLE
            }

            val spanUtils =
                SpanUtils.with(view!!.findViewById<TextView>(ConnectR.id.tv_service_tips))
            val btnTextColor = ColorUtils.getColor(R.color.color_ff4e4e)
            view!!.findViewById<TextView?>(ConnectR.id.tv_service_tips)
                ?.setTextColor(btnTextColor)

            view!!.findViewById<AppCompatImageView?>(ConnectR.id.iv_service_tips)
                ?.setBackgroundResource(R.drawable.ui_track_warning_red)

            // Only the button text gets a click span. Example: "Service expired, Renew now" with
            // "Renew now" gives startIndex 17, so the prefix is appended and the empty tail is
            // skipped.
            val startIndex = totalText.indexOf(btnText)
            if (startIndex > 0) {
                spanUtils.append(totalText.substring(0, startIndex))
            }
            spanUtils.append(btnText)
                .setClickSpan(btnTextColor, false) {
                    jump2ServiceActivity()
                }
            if (startIndex + btnText.length < totalText.length) {
                spanUtils.append(totalText.substring(startIndex + btnText.length, totalText.length))
            }
            spanUtils.create()
            // Marks the tips as shown so later calls keep refreshing them.
            mShowServiceTips = true
        }
    }

    private fun updateDeadlineTips(deadline: Int) {
        if (view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)?.visibility == View.VISIBLE) {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ll_service_tips)?.visibility =
                View.VISIBLE
        }
        val spanUtils = SpanUtils.with(view!!.findViewById<TextView>(ConnectR.id.tv_service_tips))
        view!!.findViewById<TextView?>(ConnectR.id.tv_service_tips)
            ?.setTextColor(ColorUtils.getColor(R.color.color_black_85))

        view!!.findViewById<AppCompatImageView?>(ConnectR.id.iv_service_tips)
            ?.setBackgroundResource(R.drawable.ui_track_warning_black)

        val btnText = getString(R.string.ui_track_renew_service_package_tip1)
        val totalText = getString(
            R.string.ui_track_renew_service_package_tip,
            getString(R.string.gy_poi_dev_service),
            deadline,
            btnText
        )
        // indexOf finds the first occurrence of the number, and the localized template may put the
        // day before or after the button text, hence the two split orders. Example: "Service
        // expires in 5 days. Renew", deadline 5, button "Renew" gives dayIndex 19, btnIndex 27, so
        // the else branch yields "Service expires in ", "5", " days. ", "Renew", "".
        val dayIndex = totalText.indexOf("$deadline")
        val btnIndex = totalText.indexOf(btnText)
        // Split the text into pieces so the day count and the renew button can be styled separately
        val mList: MutableList<String> = ArrayList()
        if (dayIndex > btnIndex) {
            mList.add(totalText.substring(0, btnIndex))
            mList.add(btnText)
            mList.add(totalText.substring(btnIndex + btnText.length, dayIndex))
            mList.add("$deadline")
            mList.add(totalText.substring(dayIndex + "$deadline".length))
        } else {
            mList.add(totalText.substring(0, dayIndex))
            mList.add("$deadline")
            mList.add(totalText.substring(dayIndex + "$deadline".length, btnIndex))
            mList.add(btnText)
            mList.add(totalText.substring(btnIndex + btnText.length))
        }

        for (text in mList) {
            spanUtils.append(text)
            // Pieces are matched by content, so any piece equal to the button text becomes
            // clickable and any piece equal to the day number turns red.
            if (text == btnText) {
                spanUtils.setClickSpan(
                    ColorUtils.getColor(R.color.colorAccent),
                    false,
                    View.OnClickListener {
                        jump2ServiceActivity()
                    })
            } else if (text == "$deadline") {
                spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_ff4e4e))
            }
        }
        spanUtils.create()
        mShowServiceTips = true
    }

    /**
     * 设置寻人信号质量
     */
    fun setSignal(type: Int) {
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }
        // Throttles updates to one every 3 seconds; the -1 check comes after it, so an ignored -1
        // still never resets the timer.
        if (System.currentTimeMillis() - lastUpdateSignalTime < 3 * 1000) {
            return
        }
        if (type == -1) {
            return
        }
        ULog.d("find dev....")
        view!!.findViewById<TextView?>(ConnectR.id.tv_singal)?.visibility = View.VISIBLE
        view!!.findViewById<TextView?>(ConnectR.id.tv_singal_tips)?.visibility = View.GONE

        view!!.findViewById<TextView?>(ConnectR.id.tv_singal)?.text = getTips(type)
        lastUpdateSignalTime = System.currentTimeMillis()
    }

    fun hideSignalTip() {
        view!!.findViewById<TextView?>(ConnectR.id.tv_singal)?.visibility = View.GONE
    }

    /**
     * Levels 0..3 run from far to closest; any other value shows the "far" text.
     */
    private fun getTips(level: Int): String = when (level) {
        0 -> getString(R.string.gy_far_from_the_target)
        1 -> getString(R.string.gy_further_away_from_the_target)
        2 -> getString(R.string.gy_closer_to_the_target)
        3 -> getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
        else -> getString(R.string.gy_far_from_the_target)
    }

    private var gpsErrorDailog: AppDialog? = null
    private var mLastShowGpsErrorDialogTime = 0L
    fun handleError(error: Int) {

        // The GPS warning applies only in origin mode 3 with error 3, and only while the presenter
        // flag allows it.
        if (presenter.originMode == 3 && presenter.isShowGpsError() && error == 3) {

            val currentTimeMillis = System.currentTimeMillis()
            // Ignores repeats within 1 second so bursts of errors open one dialog.
            if (currentTimeMillis - mLastShowGpsErrorDialogTime < 1000) {
                return
            }
            mLastShowGpsErrorDialogTime = currentTimeMillis

            // The dialog is built once and reused; clearing the flag after show keeps it from
            // reappearing until the presenter sets the flag again.
            if (gpsErrorDailog == null) {
                gpsErrorDailog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_tips),
                    getString(R.string.gy_gps_low),
                    getString(R.string.gy_quit),
                    getString(R.string.gy_continued_use),
                    {
                        // Quitting returns the device to normal mode with the UI updated.
                        changeToNormalMode(true)
                    }) {
                    val map = HashMap<String, String>()
                    map["5"] = "2"//上报定位信号弱
                    showLoading()
                    presenter.setDeviceProps(map, object : DeviceDetailViewModel.ControlCallback {
                        override fun onSuccess() {
                            dismissLoading()
                        }

                        override fun onFail(error: String) {
                            dismissLoading()
                        }
                    })
                }
                gpsErrorDailog?.show()
                presenter.setShowGpsError(false)
            } else if (gpsErrorDailog?.isShowing == false) {
                gpsErrorDailog?.show()
                presenter.setShowGpsError(false)
            }
        }
    }

    fun changeToNormalMode(displayUI: Boolean) {
        val originMode = presenter.originMode
        ULog.d("切换到正常模式，显示ui?${displayUI} originMode: $originMode")
        // In modes 1 and -1 no device command is sent; only find mode is exited locally.
        if (originMode == 1 || originMode == -1) {
            if (presenter.searchModeHelper.isInFindMode()) {
                ULog.d("正常模式---> 退出寻人模式")
                exitFindMode()
                if (displayUI) {
                    showByMode(1)
                }
            }
        } else {
            val map = HashMap<String, String>()
            val tracker = "1"
            // Sends property "2" = "1" to the device; find mode is exited only after the device
            // accepts it.
            map["2"] = tracker
            // With displayUI false the switch runs silently: no loading, no mode UI refresh and no
            // failure toast.
            if (displayUI) {
                showLoading()
            }
            presenter.setDeviceProps(map, object : DeviceDetailViewModel.ControlCallback {
                override fun onSuccess() {
                    if (presenter.searchModeHelper.isInFindMode()) {
                        ULog.d("切换到正常模式---> 退出寻人模式")
                        exitFindMode()
                    }
                    if (displayUI) {
                        dismissLoading()
                        showByMode(1)
                    }
                }

                override fun onFail(msg: String) {
                    if (displayUI) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(msg)) {
                            msg.showToast()
                        }
                    }
                }
            })
        }
    }

    fun showFindDeviceTipDialog() {
        // Created lazily and reused, and shown only if not already showing, so repeated calls
        // never stack dialogs.
        if (findDialog == null) {
            findDialog = AppDialog.alertWithNoTitle(
                context, getString(R.string.comm_dialog_find_tips),
                getString(R.string.comm_dialog_not_find), getString(R.string.comm_dialog_has_find),
                {},
                {
                    handleFindDevice()
                }
            )
        }
        if (!(findDialog?.isShowing == true)) {
            findDialog?.show()
        }
    }
    protected open fun gotoSettingAirplaneMode() {
        TheRouter.build(MyApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mac)
            .navigation()
    }

}
