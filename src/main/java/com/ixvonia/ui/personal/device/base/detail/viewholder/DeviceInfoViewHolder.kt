/*
 * Shows a device's battery and signal status in a detail layout, choosing icons, text colors and
 * accessibility descriptions from incoming data. Two sources feed the signal row: a device info
 * response through initConnectingDeviceInfo, which carries a numeric level and a data state, and a
 * home info response through updateNetworkStatus, which carries string levels for a Wi-Fi relay
 * and a mobile network. Once the stored home info carries either signal level, the device info
 * path leaves the signal icon alone. The two public show methods set flags from a "|"-separated
 * device type list and hide the whole layout when neither flag is on. The shared isConnected and
 * batteryLevel fields decide whether the battery row shows a real level, a fixed full placeholder
 * or "--", and deviceUnconnected resets to that last state.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.ixvonia.connect.databinding.LayoutDetailDeviceInfoBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.lanrotor.lansatra.R

import java.util.Locale

class DeviceInfoViewHolder(detailBinding: LayoutDetailDeviceInfoBinding) : DeviceViewHolder<LayoutDetailDeviceInfoBinding>(detailBinding) {

    private val mBinding = detailBinding
    private var mContext = detailBinding.root.context
    /**
     * Stays -1 until device info arrives and after deviceUnconnected; if the battery row is drawn
     * while connected but before device info, -1 falls in the lowest range of updateBattery.
     */
    private var batteryLevel = -1
    private var showBattery = false
    private var showSignal = false
    private var isConnected = false
    /**
     * Last home info received; besides driving updateNetworkStatus, a non-null signal level in it
     * makes updateSignal return early.
     */
    private var mHomeInfo: GetHomeInfoRsp? = null
    private var viewModel: BaseDeviceDetailViewModel? = null

    /**
     * Only keeps the view model; the activity is not used here.
     */
    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Marks the device connected and makes the info block visible, then redraws the battery row
     * through the flag-aware showBattery() and the signal row through updateSignal.
     */
    fun initConnectingDeviceInfo(data: G2DeviceInfoRsp) {
        isConnected = true
        //Register dynamic landing data detection operator
        StatisticsManagerImpl().registerDynamicOperators(data.networkOperatorName)
        mBinding.layoutDeviceInfo.visibility = View.VISIBLE
        batteryLevel = data.batteryLevel
        // Must run after batteryLevel is assigned, or the row would show the previous level.
        showBattery()
        updateSignal(data.signalLevel, data.dataState)
    }

    /**
     * Device-info signal path: picks an icon from the numeric level, but applies it only when
     * dataState is 2 and showSignal is on; otherwise the row is drawn as not connected.
     */
    private fun updateSignal(signalLevel: Int, dataState: Int) {
        if (mHomeInfo?.wiFiRelaySignalLevel != null || mHomeInfo?.mobileNetworkSignalLevel != null) {
            //The signal is already shown from the home info, so leave it as it is.
            return
        }
        val drawable = if (mContext == null) {
            null
        } else if (showSignal) {
            // Negative levels fall to the level-0 icon and anything from 4 up uses the strongest
            // icon, so signalLevel 7 shows strength_4.
            when (signalLevel) {
                0 -> SkinManager.getInstance().getDrawable(R.drawable.common_icon_sign_level_0)
                1 -> SkinManager.getInstance().getDrawable(R.drawable.icon_sim_signal_strength_1)
                2 -> SkinManager.getInstance().getDrawable(R.drawable.icon_sim_signal_strength_2)
                3 -> SkinManager.getInstance().getDrawable(R.drawable.icon_sim_signal_strength_3)
                in 4..Int.MAX_VALUE -> SkinManager.getInstance().getDrawable(R.drawable.icon_sim_signal_strength_4)
                else -> SkinManager.getInstance().getDrawable(R.drawable.common_icon_sign_level_0)
            }
        } else {
            SkinManager.getInstance().getDrawable(R.drawable.common_icon_sign_level_0)
        }
        // With dataState 1 and signalLevel 3, the drawable chosen above is dropped and
        // notConnectedDeviceInfo runs instead.
        if (dataState == 2 && showSignal) {
            mBinding.imgSignalInfo.setImageDrawable(drawable)
            mBinding.tvConnectedStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_normal))
            mBinding.llSignal.contentDescription = getSignalContentDescription(signalLevel)
        } else {
            notConnectedDeviceInfo()
        }
    }

    /**
     * Maps a percentage to an icon and text color: for example 30 lands in 26..50 and gives the
     * level-3 icon with normal black text, while 0 or below gives the level-0 icon with hint
     * color.
     */
    private fun updateBattery(batteryLevel: Int) {
        val drawable: Drawable?
        val color: Int?
        when (batteryLevel) {
            in Int.MIN_VALUE..0 -> {
                drawable = mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.common_icon_power_level_0) }
                color = SkinManager.getInstance().getColor(R.color.color_text_hint_normal)
            }
            in 1..10 -> {
                drawable = mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.icon_power_level_1) }
                color = SkinManager.getInstance().getColor(R.color.color_text_black_normal)
            }
            in 11..25 -> {
                drawable = mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.icon_power_level_2) }
                color = SkinManager.getInstance().getColor(R.color.color_text_black_normal)
            }
            in 26..50 -> {
                drawable = mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.icon_power_level_3) }
                color = SkinManager.getInstance().getColor(R.color.color_text_black_normal)
            }
            in 51..75 -> {
                drawable = mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.icon_power_level_4) }
                color = SkinManager.getInstance().getColor(R.color.color_text_black_normal)
            }
            in 76..100 -> {
                drawable = mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.icon_power_level_5) }
                color = SkinManager.getInstance().getColor(R.color.color_text_black_normal)
            }
            else -> {
                drawable = null
                color = null
            }
        }
        mBinding.imgPowerInfo.setImageDrawable(drawable)
        // The format string takes the level as an integer argument, formatted with the locale from
        // LanguageUtil.
        mBinding.tvPowerInfo.text = String.format(LanguageUtil.getSystemLocalToSupport(), mContext.getString(R.string.ui_personal_power_level), batteryLevel)
        mBinding.llPower.contentDescription = mContext.getString(R.string.comm_accessibility_battery_level,batteryLevel)
        color?.let { mBinding.tvPowerInfo.setTextColor(it) }
    }

    //Device not connected
    private fun notConnectedDeviceInfo() {
        mBinding.imgSignalInfo.setImageDrawable(mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.common_icon_sign_level_0) })
        mBinding.tvConnectedStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
        mBinding.llSignal.contentDescription = getSignalContentDescription(0)
    }

    /**
     * Home-info signal path. A null argument is stored as well, which lets updateSignal draw the
     * signal again, but returns without touching the views.
     */
    fun updateNetworkStatus(homeInfo: GetHomeInfoRsp?) {
        mHomeInfo = homeInfo
        if (mHomeInfo == null) {
            return
        }
        isConnected = true
        val wiFiRelayConnected = mHomeInfo?.wiFiRelayConnected
        val wiFiRelayHasNetwork = mHomeInfo?.wiFiRelayHasNetwork
        val wiFiRelaySignalLevel = mHomeInfo?.wiFiRelaySignalLevel ?: "0" //Wi-Fi relay hotspot signal strength
        val mobileNetworkConneced = mHomeInfo?.mobileNetworkConneced
        val mobileNetworkRadioMode = mHomeInfo?.mobileNetworkRadioMode ?: ""
        val mobileNetworkSignalLevel = mHomeInfo?.mobileNetworkSignalLevel ?: "0"//Data relay signal strength
        val mobileHasNetwork = mHomeInfo?.mobileHasNetwork
        val cloudSimNetworkErrorCodeShow = mHomeInfo?.cloudSimNetworkErrorCodeShow
        val mobileDataChannel = mHomeInfo?.mobileDataChannel
        //Whether the network is cleared. 0: No, 1: Yes
        if (mobileHasNetwork == 0 && wiFiRelayHasNetwork == 0) {//No
            // With neither network cleared, channel 0 shows not connected only when
            // cloudSimNetworkErrorCodeShow is 1 and otherwise still checks the link states; any
            // channel other than 0, 1 or 2 leaves the views unchanged.
            if (mobileDataChannel == 0) {//Automatic switching of network mode
                if (cloudSimNetworkErrorCodeShow !=null&& cloudSimNetworkErrorCodeShow == 1) {//display application no clear
                    notConnectedDeviceInfo()
                } else {
                    processNetworkStatus(wiFiRelayConnected, mobileNetworkConneced, wiFiRelaySignalLevel, mobileNetworkRadioMode, mobileNetworkSignalLevel)
                }
            } else if (mobileDataChannel == 1 || mobileDataChannel ==2) {//Use Wi-Fi shift
                notConnectedDeviceInfo()
            }
        } else if (mobileHasNetwork == 1 || wiFiRelayHasNetwork == 1) {//Yes
            processNetworkStatus(wiFiRelayConnected, mobileNetworkConneced, wiFiRelaySignalLevel, mobileNetworkRadioMode, mobileNetworkSignalLevel)
        } else {
            notConnectedDeviceInfo()
        }
    }

    /**
     * The Wi-Fi relay is shown whenever it reports "1" and the mobile link reports "1" or "0"; the
     * mobile signal is shown only when Wi-Fi is "0" and mobile is "1". Any other pair, such as
     * Wi-Fi "1" with mobile null, draws the row as not connected.
     */
    private fun processNetworkStatus(wiFiRelayConnected: String?, mobileNetworkConneced: String?, wiFiRelaySignalLevel: String, mobileNetworkRadioMode: String, mobileNetworkSignalLevel: String) {
        if ("1" == wiFiRelayConnected && "1" == mobileNetworkConneced) {//Dual wifi connections are dominant
            val imgView = mBinding.imgSignalInfo
            setWifiSignal(imgView, wiFiRelaySignalLevel)
        } else if ("1" == wiFiRelayConnected && "0" == mobileNetworkConneced) {
            val imgView = mBinding.imgSignalInfo
            setWifiSignal(imgView, wiFiRelaySignalLevel)
        } else if ("0" == wiFiRelayConnected && "1" == mobileNetworkConneced) {
            val imgView = mBinding.imgSignalInfo
            setMobileSignal(imgView, mobileNetworkSignalLevel, mobileNetworkRadioMode)
        } else {
            notConnectedDeviceInfo()
        }
    }

    /**
     * Uppercasing with Locale.ROOT lets "4g+" match "4G+". Levels "1" to "4" pick the icon for the
     * radio mode, while any other level, or showSignal off, keeps the level-0 icon.
     */
    private fun setMobileSignal(view: ImageView, signalLevel: String, mobileNetworkRadioMode: String) {
        ULog.d("setMobileSignal signalLevel:$signalLevel mobileNetworkRadioMode:$mobileNetworkRadioMode")
        var resId = R.drawable.common_icon_sign_level_0
        if (showSignal) {
            when (mobileNetworkRadioMode.uppercase(Locale.ROOT)) {
                "4G+" -> {
                    resId = mapOf(
                        "1" to R.drawable.icon_4g_plus_sim_signal_strength_1,
                        "2" to R.drawable.icon_4g_plus_sim_signal_strength_2,
                        "3" to R.drawable.icon_4g_plus_sim_signal_strength_3,
                        "4" to R.drawable.icon_4g_plus_sim_signal_strength_4
                    )[signalLevel] ?: resId
                }
                "4G" -> {
                    resId = mapOf(
                        "1" to R.drawable.icon_4g_sim_signal_strength_1,
                        "2" to R.drawable.icon_4g_sim_signal_strength_2,
                        "3" to R.drawable.icon_4g_sim_signal_strength_3,
                        "4" to R.drawable.icon_4g_sim_signal_strength_4
                    )[signalLevel] ?: resId
                }
                "5G" -> {
                    resId = mapOf(
                        "1" to R.drawable.icon_5g_sim_signal_strength_1,
                        "2" to R.drawable.icon_5g_sim_signal_strength_2,
                        "3" to R.drawable.icon_5g_sim_signal_strength_3,
                        "4" to R.drawable.icon_5g_sim_signal_strength_4
                    )[signalLevel] ?: resId
                }
                else -> {
                    resId = mapOf(
                        "1" to R.drawable.icon_sim_signal_strength_1,
                        "2" to R.drawable.icon_sim_signal_strength_2,
                        "3" to R.drawable.icon_sim_signal_strength_3,
                        "4" to R.drawable.icon_sim_signal_strength_4
                    )[signalLevel] ?: resId
                }
            }
        }
        view.setImageDrawable(SkinManager.getInstance().getDrawable(resId))
        // Black text needs both a non-"0" level and showSignal; otherwise the hint color and a "no
        // signal" description are used.
        if (signalLevel != "0" && showSignal) {
            mBinding.tvConnectedStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_normal))
            mBinding.llSignal.contentDescription = getSignalContentDescription(signalLevel)
        } else {
            mBinding.tvConnectedStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
            mBinding.llSignal.contentDescription = getSignalContentDescription(0)
        }
    }

    /**
     * Unlike the mobile path, this ignores showSignal. Level "0" or an unknown value still shows
     * the strength_1 icon, but only "0" also switches to the hint color.
     */
    private fun setWifiSignal(view: ImageView, signalLevel: String) {
        view.setImageDrawable(SkinManager.getInstance().getDrawable(when(signalLevel) {
            "1" -> R.drawable.icon_wifi_signal_strength_1
            "2" -> R.drawable.icon_wifi_signal_strength_2
            "3" -> R.drawable.icon_wifi_signal_strength_3
            "4" -> R.drawable.icon_wifi_signal_strength_4
            else -> R.drawable.icon_wifi_signal_strength_1
        }))
        if (signalLevel == "0") {
            mBinding.tvConnectedStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
            mBinding.llSignal.contentDescription = getSignalContentDescription(0)
        } else {
            mBinding.tvConnectedStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_normal))
            mBinding.llSignal.contentDescription = getSignalContentDescription(signalLevel)
        }
    }

    /**
     * paramValue "A|B" with deviceType "B" sets the flag, while "b" or an empty type does not,
     * since the match is exact. The signal icon is not redrawn here, so the flag only affects
     * later updates.
     */
    fun showSignal(bean: ParameterInfoBean?, deviceType: String?) {
        val deviceList = bean?.paramValue?.split("|")
        showSignal = deviceType != null && deviceType.isNotEmpty() && deviceList != null && deviceList.contains(deviceType)
        ULog.d("deviceList:$deviceList deviceType:$deviceType showSignal:$showSignal")
        if (!showBattery && !showSignal) {
            mBinding.root.visibility = View.GONE
        } else {
            mBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Same matching as showSignal, but the battery row is redrawn at once so the new flag takes
     * effect immediately.
     */
    fun showBattery(bean: ParameterInfoBean?, deviceType: String?) {
        val deviceList = bean?.paramValue?.split("|")
        showBattery = deviceType != null && deviceType.isNotEmpty() && deviceList != null && deviceList.contains(deviceType)
        ULog.d("deviceList:$deviceList deviceType:$deviceType showBattery:$showBattery")
        showBattery()
        if (!showBattery && !showSignal) {
            mBinding.root.visibility = View.GONE
        } else {
            mBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Three states: connected with the flag on shows the real level; connected with the flag off
     * shows a fixed full battery at "100%"; not connected shows the empty icon, "--" and no
     * description.
     */
    private fun showBattery() {
        if (isConnected) {
            if (showBattery) {
                updateBattery(batteryLevel)
            } else {
                mBinding.imgPowerInfo.setImageDrawable(mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.common_icon_power_level_5) })
                mBinding.tvPowerInfo.text = "100%"
                mBinding.llPower.contentDescription = mContext.getString(R.string.comm_accessibility_battery_level,100)
                mBinding.tvPowerInfo.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_normal))
            }
        } else {
            mBinding.imgPowerInfo.setImageDrawable(mContext?.let { SkinManager.getInstance().getDrawable(R.drawable.common_icon_power_level_0) })
            mBinding.tvPowerInfo.text = "--"
            mBinding.llPower.contentDescription = null
            mBinding.tvPowerInfo.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_hint_normal))
        }
    }

    /**
     * Levels 1 to 4 have their own descriptions, and every other value, including 0 and negatives,
     * reads as no signal.
     */
    private fun getSignalContentDescription(level: Int): String {
        val resId: Int = when (level) {
            1 -> R.string.comm_accessibility_signal_weak
            2 -> R.string.comm_accessibility_signal_fair
            3 -> R.string.comm_accessibility_signal_strong
            4 -> R.string.comm_accessibility_signal_very_strong
            else -> R.string.comm_accessibility_signal_no
        }
        return mContext.getString(resId)
    }

    private fun getSignalContentDescription(level: String): String {
        // Non-numeric text such as "" or "4G" parses to null and is treated as level 0.
        return getSignalContentDescription(level.toIntOrNull() ?: 0)
    }

    /**
     * isConnected must be cleared before showBattery() runs so the "--" state is chosen. mHomeInfo
     * is kept, so a stored home-info signal level still makes updateSignal return early.
     */
    fun deviceUnconnected() {
        isConnected = false
        batteryLevel = -1
        notConnectedDeviceInfo()
        showBattery()
    }

}
