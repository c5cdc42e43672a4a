/*
 * Binds a mixed list of DeviceDisplayBean rows into a device picker, with each row's
 * deviceDisplayType as the view type. getLayoutId maps that number to a section-title layout or to
 * the card layout, and onBindViewHolder fills the inflated view by the same number. Device cards
 * read a DeviceBean from the row's data, SIM cards read an OtaSimBean, and title rows only show a
 * string resource. Tapping a card passes the whole row to the optional click callback, and setData
 * swaps the list and rebinds every row.
 */
package com.ixvonia.ui.common.dialog.device_select

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R
import com.ixvonia.ui.common.R as ui_common

/**
 * Every callback reads dataList by position, so the list should only be replaced through setData.
 * When click is null, taps on cards do nothing.
 */
class NewDeviceSelectAdapter(context: Context, var dataList: List<DeviceDisplayBean>,val click: ((DeviceDisplayBean) -> Unit)? = null) :
    BaseAdapter(context) {

    /**
     * Types 1, 3, 4, 6 and 12 get title layouts, and 1, 3 and 6 share one of them. Every other
     * number, including 2, 5, 7, 9 and 11, falls through to the card layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            12 -> {
                R.layout.item_mall_device_titile
            }
            3 -> {
                R.layout.item_device_titile
            }
            4 -> {
                R.layout.item_all_device_titile
            }
            1 -> {
                R.layout.item_device_titile
            }
            6 -> {
                R.layout.item_device_titile
            }
            else -> {
                R.layout.item_mall_device_card
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].deviceDisplayType
    }

    /**
     * Keeps the given list itself and calls notifyDataSetChanged, which rebinds all rows because
     * no diff is computed.
     */
    fun setData(data: List<DeviceDisplayBean>) {
        this.dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        val deviceBean = dataList[pos]
        // Types 7, 2 and 5 share one card binding, and their data must hold a DeviceBean because
        // the hard cast throws otherwise.
        if (deviceBean.deviceDisplayType == 7 || deviceBean.deviceDisplayType == 2 || deviceBean.deviceDisplayType == 5) {
            val bean = deviceBean.data as DeviceBean
            // mallSelect marks the card as chosen. When it is true the check icon is shown and the
            // item view is set selected; false or null hides the icon and clears the selection.
            val nickname = bean.mallSelect
            if (nickname == true) {
                holder.setVisible(R.id.iv_device_select, true)
            } else {
                holder.setVisible(R.id.iv_device_select, false)
            }
            holder.setVisible(R.id.tv_device_status, false)
            // The label falls back from nickname to displayType and then to "Unknown", and the
            // same text is used as the content description for accessibility services.
            val nickName = bean.nickname ?: bean.displayType
            val connectState =
                if (bean.online == true) context.getString(ui_common.string.ui_personal_network_connected) else context.getString(
                    ui_common.string.ui_personal_network_unconnected
                )
            holder.itemView.contentDescription =nickName ?: "Unknown"
            holder.itemView.isSelected = nickname == true
            holder.setText(R.id.tv_device_name, nickName ?: "Unknown")
            holder.setText(R.id.tv_device_status, connectState)
            val drawable: Drawable? =
                ContextCompat.getDrawable(context, ui_common.drawable.icon_default_device_xiaotu)
            // When type is not empty, the icon is fetched from a URL built from MP_BASE_URL and
            // the type, with the bundled default image as placeholder and error image. When there
            // is no type, only the default image is shown.
            if (!TextUtils.isEmpty(bean.type)) {
                val imgWebUrl =
                    ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/${bean.type}xiaotu.png"
                ULog.d("device list adapter,imgWebUrl=$imgWebUrl")
                // The fixed ObjectKey becomes part of Glide's cache key, so changing that string
                // makes cached icons be fetched again.
                val requestBuilder: RequestBuilder<Drawable> =
                    Glide.with(context).load(imgWebUrl)
                        .signature(ObjectKey("202609301512xiaotu"))
                        .placeholder(drawable).error(drawable)
                requestBuilder.into(holder.getView(R.id.iv_device_icon) as ImageView)
            } else {
                holder.setImageDrawable(R.id.iv_device_icon, drawable)
            }
            ClickUtils.applySingleDebouncing(holder.itemView) {
                click?.invoke(deviceBean)

            }
        } else if (deviceBean.deviceDisplayType == 9) {
            // SIM rows show only the last four ICCID characters, so "8986001234567890" becomes
            // "**** 7890". A null or empty ICCID, or one of four characters or fewer, leaves the
            // name blank.
            val bean = deviceBean.data as OtaSimBean
            val iccid = bean.iccid
            if(!iccid.isNullOrEmpty() && iccid.length > 4){
                holder.setText(R.id.tv_device_name, "**** " + iccid.takeLast(4))
            } else {
                holder.setText(R.id.tv_device_name, "")
            }
            holder.setText(R.id.tv_device_status, context.getString(ui_common.string.ui_main_lansatra_card))

            ClickUtils.applySingleDebouncing(holder.itemView) {
                click?.invoke(deviceBean)
            }
        } else if (deviceBean.deviceDisplayType == 1) {
            // Title rows only set their heading text and register no click handler, so they cannot
            // be picked.
            holder.setText(
                R.id.tv_title,
                context.getString(ui_common.string.ui_main_tourist_service_portable_wifi)
            )
        } else if (deviceBean.deviceDisplayType == 3) {
            holder.setText(R.id.tv_title, context.getString(ui_common.string.ui_main_easy_go))
        } else if (deviceBean.deviceDisplayType == 6) {
            holder.setText(R.id.tv_title, context.getString(ui_common.string.ui_main_location_tracking))
        }else if (deviceBean.deviceDisplayType == 8) {
            holder.setText(R.id.tv_title, context.getString(ui_common.string.ui_common_ota_sim_card))
        } else if (deviceBean.deviceDisplayType == 11) {
            // The safe cast means data that is not a DeviceBean leaves this card unbound and
            // without a click handler. Otherwise its title and icon are fixed resources rather
            // than values from the device.
            val bean = deviceBean.data as? DeviceBean
            bean?.let {
                val nickname = bean.mallSelect
                if (nickname == true) {
                    holder.setVisible(R.id.iv_device_select, true)
                } else {
                    holder.setVisible(R.id.iv_device_select, false)
                }
                holder.setVisible(R.id.tv_device_status, false)
                val title = context.getString(R.string.ui_common_all_devices);
                holder.setText(R.id.tv_device_name, title)
                holder.itemView.contentDescription =title
                holder.itemView.isSelected = nickname == true
                holder.setImageResource(R.id.iv_device_icon, ui_common.drawable.icon_all_device);
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    click?.invoke(deviceBean)
                }
            }

        }
    }

}
