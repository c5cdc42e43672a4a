/*
 * Shows one card per tracker device from a list of TrackerInfo, and reports taps on a card or on
 * its airplane-mode icon through two optional callbacks. The list changes through the
 * deviceInfoList setter (redraws everything), removeUnbindDevice or updateDeviceInfo, and each
 * change sends the matching RecyclerView notification. On bind, DeviceInfoViewHolder passes the
 * item to helpers that set name, address, battery, signal, safe-area badge, signal type, avatar
 * and trusted Wi-Fi icon. Most helpers switch to offline icons or hide views unless online is
 * true. The address uses two passes: the full text goes into tvTempDeviceAddress, and a posted
 * block reads that view's layout to trim the address before writing it into tvDeviceAddress.
 */
package com.ixvonia.ui_tracker.ui.adapter.device

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.databinding.ItemTrackerDeviceInfoBinding
import java.util.Calendar

/**
 * The list is kept by reference and edited in place by removeUnbindDevice and updateDeviceInfo, so
 * a caller who passed it sees those edits. context supplies the strings for getTime, and
 * deviceType picks the fallback avatar URL.
 */
class TrackerDeviceInfoAdapter (
    private val context: Context, private val deviceType: String?,
    private var mDeviceInfoList: MutableList<TrackerInfo> = mutableListOf(),
    private val itemClick: ((TrackerInfo) -> Unit)? = null,
    private val onAirplaneClick: ((TrackerInfo) -> Unit)? = null,
): RecyclerView.Adapter<TrackerDeviceInfoAdapter.DeviceInfoViewHolder>() {

    /**
     * Four characters long; cutAddress subtracts this length when it picks where to cut the
     * address.
     */
    private val mEllipsisText by lazy { "... " }

    /**
     * The getter returns the live list, so edits made through it reach RecyclerView only if the
     * caller also notifies. The setter swaps the reference and redraws every row.
     */
    var deviceInfoList: MutableList<TrackerInfo>
        get() = mDeviceInfoList
        set(value) {
            mDeviceInfoList = value
            notifyDataSetChanged()
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceInfoViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding: ItemTrackerDeviceInfoBinding =
            ItemTrackerDeviceInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return DeviceInfoViewHolder(binding)
    }

    override fun getItemCount(): Int = mDeviceInfoList.size

    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        holder.bind(mDeviceInfoList[position])
    }

    /**
     * Indices at or past the end are ignored, so a stale index after the list has shrunk does
     * nothing.
     */
    fun removeUnbindDevice(unbindDeviceIndex: Int) {
        if (mDeviceInfoList.size > unbindDeviceIndex) {
            mDeviceInfoList.removeAt(unbindDeviceIndex)
            notifyItemRemoved(unbindDeviceIndex)
        }
    }

    /** 更新设备信息，仅支持一个设备 */
    fun updateDeviceInfo(deviceInfo: TrackerInfo) {
        // Matches on imei and takes the first match. If there is no match and the list already
        // holds a device, the new device is dropped. For example, a list [A] receiving B with a
        // different imei stays [A].
        val existsIndex = mDeviceInfoList.withIndex().find { it.value.imei == deviceInfo.imei }?.index ?: -1
        // 列表中存在已添加设备，更新UI
        if (existsIndex != -1) {
            mDeviceInfoList[existsIndex] = deviceInfo
            notifyItemChanged(existsIndex)
        } else if (mDeviceInfoList.isEmpty()) {
            // 列表为空时添加新设备
            mDeviceInfoList.add(deviceInfo)
            // After the add to an empty list, this index is always 0.
            notifyItemInserted(mDeviceInfoList.size - 1)
        }
    }

    inner class DeviceInfoViewHolder(val binding: ItemTrackerDeviceInfoBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view is rewritten on each bind, so a recycled holder keeps nothing from the device
         * it showed before. The click listener is also set again so that it captures the current
         * deviceInfo.
         */
        fun bind(deviceInfo: TrackerInfo) {
            binding.apply {
                tvDeviceName.text = deviceInfo.name
                // 更新设备坐标/状态显示
                updateAddress(deviceInfo)
                updateBattery(deviceInfo)
                setSignalStrength(deviceInfo)
                setSafe(deviceInfo.inSafe, deviceInfo.online == true)
                setSignalType(deviceInfo)
                loadingHeadImage(deviceInfo.headerUrl, deviceInfo.online == true)
                setIsInTrustWifi(deviceInfo)
                
                // 飞行模式状态显示
                ivAirplaneMode.isVisible = deviceInfo.airplaneMode == true

                // 点击事件
                ClickUtils.applySingleDebouncing(arrayOf<View>(root, ivAirplaneMode)) {
                    // One listener serves both the card root and the airplane icon. Comparing the
                    // clicked view decides which callback runs.
                    if (it == binding.ivAirplaneMode) {
                        onAirplaneClick?.invoke(deviceInfo)
                    } else {
                        itemClick?.invoke(deviceInfo)
                    }
                }
            }
        }

        /**
         * The icon stays visible only when the device is online and subType is exactly
         * "houseWifi_in". Every other online case hides it again below.
         */
        private fun setIsInTrustWifi(deviceInfo: TrackerInfo) {
            if (deviceInfo.online != true) {
                binding.ivTrustWifi.isVisible = false
                return
            }
            binding.ivTrustWifi.isVisible = true
            if (deviceInfo.subType == "houseWifi_in") {
                binding.ivTrustWifi.setImageResource(R.mipmap.ic_tracker_in_trust_wifi)
            } else {
                binding.ivTrustWifi.isVisible = false
            }
        }

        /**
         * Bands are 10 units wide. For example, -100 falls in -108..<-98 and shows level 3, and
         * anything below -128 shows level 0. An offline device or a null strength shows the
         * offline icon.
         */
        private fun setSignalStrength(deviceInfo: TrackerInfo) {
            val signalStrength = deviceInfo.signalStrength
            if (deviceInfo.online != true || signalStrength == null) {
                binding.ivSignalStrength.setImageResource(R.mipmap.ic_tracker_signal_strength_offline)
                return
            }
            val imageRes = when (signalStrength) {
                in -98..Int.MAX_VALUE -> R.mipmap.ic_tracker_signal_strength_4
                in -108..<-98 -> R.mipmap.ic_tracker_signal_strength_3
                in -118..<-108 -> R.mipmap.ic_tracker_signal_strength_2
                in -128..<-118 -> R.mipmap.ic_tracker_signal_strength_1
                else -> R.mipmap.ic_tracker_signal_strength_0
            }
            binding.ivSignalStrength.setImageResource(imageRes)
        }

        /**
         * The connecting-but-offline case is checked first, so it shows the starting text even
         * when an address exists. tempAddress is a var because the posted block reassigns it with
         * the trimmed result.
         */
        private fun updateAddress(deviceInfo: TrackerInfo) {
            var tempAddress = deviceInfo.address ?: ""
            // 设备未在线但已连接，显示启动中
            if (deviceInfo.online != true && deviceInfo.connectStatus == true) {
                binding.tvDeviceAddress.setText(R.string.tracker_device_starting)
                binding.tvDeviceAddress.setTextColor(getColor(R.color.color_main))
            } else if (deviceInfo.online != true && tempAddress.isEmpty()) {
                binding.tvDeviceAddress.setText(R.string.tracker_offline_without_address)
                binding.tvDeviceAddress.setTextColor(getColor(R.color.color_black_70))
            } else {
                // 坐标+空格+时间
                val time = deviceInfo.time?.let { getTime(it) }
                // The measured text is the address, a space, then the time (or nothing), which
                // matches how the final spanned text is laid out.
                val temp = tempAddress + " " + (time ?: "")
                binding.tvTempDeviceAddress.text = temp
                val buildTime = time
                // Runs after the measuring view has laid out the new text, so cutAddress reads
                // line and ellipsis data for this text instead of an earlier layout or none.
                binding.tvTempDeviceAddress.post {
                    // 根据测量控件的排版结果裁剪坐标
                    tempAddress = cutAddress(tempAddress, buildTime)

                    // The address is drawn in black_70 and the time after it in the main color.
                    // The space or "... " added by cutAddress separates the two.
                    val builder = SpanUtils.with(binding.tvDeviceAddress)
                        .append(tempAddress)
                        .setForegroundColor(getColor(R.color.color_black_70))
                    if (buildTime != null) {
                        builder.append(buildTime).setForegroundColor(getColor(R.color.color_main))
                    }
                    builder.create()
                }
            }
        }

        // 裁减后的坐标字符串
        private fun cutAddress(address: String, time: String?): String {
            var shortAddress = address

            // The layout can be null if the view has not been measured yet. The null checks below
            // then fall through to the no-cut branch.
            val textLayout = binding.tvTempDeviceAddress.layout

            // 文字的行数
            val lineCount = textLayout?.lineCount ?: 0
            // 最后一行的结束下标
            val lineEnd = textLayout?.getLineEnd(lineCount - 1) ?: 0
            // 最后一行被省略的字符数
            val ellipsisCount = textLayout?.getEllipsisCount(lineCount - 1) ?: 0

            // Cuts only when the measured text wrapped onto more than one line and its last line
            // was ellipsized. Otherwise the address is kept whole and a trailing space separates
            // it from the time.
            if (textLayout == null || (lineCount <= 1 || ellipsisCount <= 0)) {
                // 未被省略时坐标结尾追加一个空格
                shortAddress = "$shortAddress "
            } else {
                // The cut point is the end of the last measured line, minus the characters the
                // layout hid, minus room for the four-character "... " and for the time shown
                // after it. For example, lineEnd 40, ellipsisCount 6 and a 5-character time give
                // endIndex 25: the first 25 characters are kept and "... " is added.
                val endIndex = lineEnd - ellipsisCount - mEllipsisText.length - (time?.length ?: 0)

                // An endIndex below 0 or past the address length makes subSequence throw. The
                // catch logs both numbers and keeps the whole address plus a space.
                shortAddress = try {
                    // 一次性裁剪掉多余文字
                    shortAddress.subSequence(0, endIndex).toString() + mEllipsisText
                } catch (e: Exception) {
                    ULog.d("address subSequence error endIndex:$endIndex totalLength:"
                            + "${shortAddress.length}")
                    "$shortAddress "
                }
            }
            return shortAddress
        }
        /**
         * Resolves the color through the item view's own context.
         */
        private fun getColor(
            @ColorRes colorRes: Int
        ) = ContextCompat.getColor(binding.root.context, colorRes)

        private fun setSafe(inSafe: Boolean?, online: Boolean) {
            // The badge shows only when inSafe is non-null and the device is online. Text, color,
            // icon and background are still set while it is hidden, and a null inSafe gets the
            // danger styling.
            binding.tvSafeStatus.isVisible = !(inSafe == null || !online)
            if (inSafe == true) {
                binding.tvSafeStatus.setText(R.string.tracker_safety)
                binding.tvSafeStatus.setTextColor(getColor(R.color.color_main))
            } else {
                binding.tvSafeStatus.setText(R.string.tracker_danger)
                binding.tvSafeStatus.setTextColor(getColor(R.color.color_subsidiary))
            }
            val resId = if (inSafe == true) {
                R.mipmap.ic_tracker_safe_area_in
            } else {
                R.mipmap.ic_tracker_safe_area_out
            }
            val drawable = ContextCompat.getDrawable(binding.root.context, resId)
            binding.tvSafeStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            binding.tvSafeStatus.setBackgroundResource(
                if (inSafe == true) {
                    R.drawable.bg_tracker_main_round_rect_alpha_5
                } else {
                    R.drawable.bg_tracker_subsidiary_round_rect
                }
            )
        }

        /**
         * Buckets the age of a timestamp. A diff up to 1 hour, including future times with
         * negative diff, gives "just". A diff from 1 hour up to 2 hours inclusive gives "2 hours
         * ago". Beyond that the calendar day decides: for example, now 10:00 and time 07:00 the
         * same day gives today. A time at 23:30 read at 00:30 is only 1 hour old, so it gives
         * "just", not yesterday.
         */
        private fun getTime(time: Long): String {
            val curTime = System.currentTimeMillis()
            val targetTime = Calendar.getInstance().apply { timeInMillis = time }
            val curCal = Calendar.getInstance()
            val isSameDay = targetTime[Calendar.YEAR] == curCal[Calendar.YEAR]
                    && targetTime[Calendar.MONTH] == curCal[Calendar.MONTH]
                    && targetTime[Calendar.DAY_OF_MONTH] == curCal[Calendar.DAY_OF_MONTH]
            // Subtracting a day rolls over months and years, so on March 1 this lands on the last
            // day of February.
            val yesterdayCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
            val targetDayToIsYesterday =
                targetTime[Calendar.YEAR] == yesterdayCal[Calendar.YEAR]
                        && targetTime[Calendar.MONTH] == yesterdayCal[Calendar.MONTH]
                        && targetTime[Calendar.DAY_OF_MONTH] == yesterdayCal[Calendar.DAY_OF_MONTH]
            return when (val diff: Long = curTime - time) {
                in Long.MIN_VALUE..3600000L -> context.getString(R.string.ui_main_fragment_just)
                in 3600001..<7200001L -> context.getString(R.string.ui_main_fragment_2_hours_ago)
                else ->
                    if (diff > 7200000L && isSameDay) {
                        context.getString(R.string.ui_main_fragment_today)
                    } else if (diff > 7200000L && targetDayToIsYesterday) {
                        context.getString(R.string.ui_main_fragment_yesterday)
                    } else {
                        context.getString(R.string.ui_main_fragment_before)
                    }
            }
        }

        private fun setSignalType(deviceInfo: TrackerInfo) {
            // Any signalType other than "gps" or "cellTower", including null, takes the Wi-Fi
            // icons. A null type is then hidden below.
            when (deviceInfo.signalType) {
                "gps" -> {
                    if (deviceInfo.online == true) {
                        binding.ivSignalType.setImageResource(R.mipmap.ic_tracker_signal_type_gps)
                    } else {
                        binding.ivSignalType.setImageResource(R.mipmap.ic_tracker_signal_type_gps_offline)
                    }
                }

                "cellTower" -> {
                    if (deviceInfo.online == true) {
                        binding.ivSignalType.setImageResource(R.mipmap.ic_tracker_signal_type_tower)
                    } else {
                        binding.ivSignalType.setImageResource(R.mipmap.ic_tracker_signal_type_tower_offline)
                    }
                }

                else -> {
                    if (deviceInfo.online == true) {
                        binding.ivSignalType.setImageResource(R.mipmap.ic_tracker_signal_type_wifi)
                    } else {
                        binding.ivSignalType.setImageResource(R.mipmap.ic_tracker_signal_type_wifi_offline)
                    }
                }
            }
            binding.ivSignalType.isVisible = deviceInfo.signalType != null
        }
        /**
         * Only an online device gets a level icon. For example, 30 falls in 26..50 and shows the
         * 50 icon. An online value outside 0..100 shows the offline icon but still prints its
         * number. An offline device shows the offline icon with no text.
         */
        private fun updateBattery(deviceInfo: TrackerInfo) {
            if (deviceInfo.online == true) {
                when (deviceInfo.battery) {
                    in 0..10 -> setBatteryInfo(R.mipmap.ic_tracker_battery_10, deviceInfo.battery)

                    in 11..25 -> setBatteryInfo(R.mipmap.ic_tracker_battery_25, deviceInfo.battery)

                    in 26..50 -> setBatteryInfo(R.mipmap.ic_tracker_battery_50, deviceInfo.battery)

                    in 51..75 -> setBatteryInfo(R.mipmap.ic_tracker_battery_75, deviceInfo.battery)

                    in 76..100 -> setBatteryInfo(R.mipmap.ic_tracker_battery_100, deviceInfo.battery)

                    else -> setBatteryInfo(R.mipmap.ic_tracker_battery_offline, deviceInfo.battery)
                }
            } else {
                setBatteryInfo(R.mipmap.ic_tracker_battery_offline, null)
            }
        }
        /**
         * A null battery clears the text. Otherwise the number is put into the tracker_parcent
         * string. The icon goes in the left compound-drawable slot at its intrinsic size.
         */
        private fun setBatteryInfo(@DrawableRes drawableRes: Int, battery: Int?) {
            val drawable = ContextCompat.getDrawable(binding.root.context, drawableRes)
            if (battery == null) {
                binding.tvBattery.text = null
            } else {
                binding.tvBattery.text = binding.tvBattery.context.getString(
                    R.string.tracker_parcent, battery.toString()
                )
            }
            binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        /**
         * A null url falls back to the default head URL for deviceType. The same default drawable
         * is shown while loading and on a failed load. Glide's into() replaces any earlier request
         * on this view, so a recycled row does not get the previous device's image.
         */
        private fun loadingHeadImage(url: String?, online: Boolean) {
            // 加载远程头像地址
            val realHeadUrl = url ?: UrlConstants.getPetPhoneDefaultHeadUrl(deviceType)
            Glide.with(binding.ivDeviceHeader)
                .load(realHeadUrl)
                .placeholder(R.drawable.tracker_icon_pet_avatar_default)
                .error(R.drawable.tracker_icon_pet_avatar_default)
                .into(binding.ivDeviceHeader)
            // 灰度化
            val colorMatrix = ColorMatrix()
            // Saturation 1 keeps the original colors and 0 turns the avatar grayscale. The filter
            // is set on every bind, so a recycled view does not stay gray.
            colorMatrix.setSaturation(if (online) 1f else 0f)
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            binding.ivDeviceHeader.colorFilter = colorFilter
        }
    }
}
