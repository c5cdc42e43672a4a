/*
 * Shows a mixed list of section titles, device cards, OTA SIM cards and an add-device entry, each
 * chosen by the item's deviceDisplayType. updateData swaps in a new list and redraws it.
 * getItemViewType returns the display type, getLayoutId maps that type to a layout, and
 * onBindViewHolder fills the layout from the item's data. Taps on cards, SIM entries and the add
 * entry are debounced, passed to listener together with the item, and then reported to
 * SensorsDataAutoTrackHelper. The type codes in getLayoutId and onBindViewHolder must stay in
 * step, because each bind branch writes view ids that belong to its matching layout.
 */
package com.ixvonia.ui.personal.device.page.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.DeviceInfo
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R

/**
 * The list passed in is used as the backing store itself, so updateData clears and refills the
 * caller's list object in place.
 */
class DeviceListAdapter(
    context: Context,
    val deviceInfoList: ArrayList<DeviceDisplayBean> = ArrayList(),
    var listener: BaseAdapter.OnItemClickListener<DeviceDisplayBean>? = null
) : BaseAdapter(context) {

    fun updateData(deviceList: List<DeviceDisplayBean>) {
        this.deviceInfoList.clear()
        this.deviceInfoList.addAll(deviceList)
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            // Codes 1, 3, 6 and 8 share the title layout and bind only tv_title; any code not
            // listed here, including the card codes 2, 5 and 7, falls back to the card layout.
            1, 3, 6, 8 -> R.layout.item_device_titile
            9 -> R.layout.item_device_sim
            10 -> R.layout.item_add_device
            else -> R.layout.item_device_card
        }
    }

    override fun getItemCount(): Int {
        return deviceInfoList.size
    }

    override fun getItemViewType(position: Int): Int {
        val itemData = deviceInfoList[position]
        return itemData.deviceDisplayType
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemData = deviceInfoList[position]
        when (itemData.deviceDisplayType) {
            // "add device" entry
            10 -> {
                // The add entry has no text to set, so only the tap is wired.
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    listener?.onItemClick(it, itemData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return
            }
            // device cards
            7, 2, 5 -> {
                // Assumes data holds a DeviceInfo for codes 7, 2 and 5; any other data type throws
                // ClassCastException here.
                val deviceInfo = itemData.data as DeviceInfo
                val name: String? = deviceInfo.deviceName
                // A null device name is shown as "Unknown".
                holder.setText(R.id.tv_device_name, name ?: "Unknown")

                val deviceStateString: String
                if (deviceInfo.isOnline) {
                    deviceStateString =
                        context.getString(R.string.ui_personal_network_connected)
                } else {
                    deviceStateString =
                        context.getString(R.string.ui_personal_network_unconnected)
                }
                holder.setText(R.id.tv_device_status, deviceStateString)

                // This one drawable serves as the load placeholder, the load error image and the
                // icon when type is empty.
                val defaultDrawable = ContextCompat.getDrawable(
                    this.context,
                    R.drawable.icon_default_device_xiaotu
                )
                // A non-empty type loads a remote icon; a null or empty type falls back to local
                // images.
                if (!TextUtils.isEmpty(deviceInfo.type)) {

                    // No separator is added after the type: type "X" loads MP_BASE_URL +
                    // "appweb/lansatra/app/device/Xxiaotu.png".
                    val imgWebUrl =
                        ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + deviceInfo.type + "xiaotu.png"
                    ULog.d("device list adapter,imgWebUrl=" + imgWebUrl)
                    // The fixed signature is part of Glide's cache key, so a cached icon for the
                    // same URL is reused until that key string changes.
                    Glide.with(context).load(imgWebUrl)
                        .signature(ObjectKey("202609301512xiaotu"))
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .into(holder.getView(R.id.iv_device_icon) as ImageView)
                } else {
                    // Cancels any pending Glide load on this recycled ImageView, so an earlier
                    // row's remote icon cannot arrive after the local image is set.
                    Glide.with(context).clear(holder.getView(R.id.iv_device_icon) as ImageView)
                    // An imei of exactly "all" gets the all-devices icon; every other device gets
                    // the default icon.
                    if (deviceInfo.imei == "all") {
                        holder.setImageResource(R.id.iv_device_icon, R.drawable.icon_all_devices)
                    } else {
                        holder.setImageDrawable(R.id.iv_device_icon, defaultDrawable)
                    }
                }
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    listener?.onItemClick(it, itemData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // The family-group icon is hidden unless shareGroupMemberFlag is exactly "1"; a
                // null flag also hides it.
                holder.setGone(
                    R.id.iv_family_group,
                    !"1".equals(deviceInfo.shareGroupMemberFlag)
                )
            }
            // OTA SIM card
            9 -> {
                // Assumes data holds an OtaSimBean for code 9; any other data type throws
                // ClassCastException.
                val ottData = itemData.data as OtaSimBean
                val iccid = ottData.iccid
                // Only the last four ICCID characters are shown, e.g. "...1234" becomes "****
                // 1234"; a null ICCID or one of four characters or fewer clears the name view.
                if (iccid != null && iccid.length > 4) {
                    holder.setText(
                        R.id.tv_device_name,
                        "**** " + iccid.takeLast(4)
                    )
                } else {
                    holder.setText(R.id.tv_device_name, "")
                }
                holder.setText(
                    R.id.tv_device_status,
                    context.getString(R.string.ui_main_lansatra_card)
                )
                // The expired badge shows only when expired is true; null counts as not expired.
                holder.setVisible(R.id.btn_ota_sim_expired, ottData.expired == true)
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    listener?.onItemClick(it, itemData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return
            }
            // section titles
            6 -> {
                // Title rows 6, 3, 1 and 8 each show a fixed string and get no click handling.
                holder.setText(R.id.tv_title, context.getString(R.string.ui_main_location_tracking))
            }
            3 -> {
                holder.setText(R.id.tv_title, context.getString(R.string.ui_main_easy_go))
            }

            1 -> holder.setText(
                R.id.tv_title,
                context.getString(R.string.ui_main_tourist_service_portable_wifi)
            )
            8 -> holder.setText(
                R.id.tv_title,
                context.getString(R.string.ui_common_ota_sim_card)
            )
        }
    }
}
