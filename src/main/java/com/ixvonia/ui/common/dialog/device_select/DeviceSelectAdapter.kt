/*
 * Shows a list of DeviceBean items as RecyclerView rows, each with a selection mark, a status
 * line, a name and an icon fetched from the server. The type given at construction is fixed for
 * the adapter's life. It decides which selection flag is read, whether the first row is marked by
 * default, and whether the online/offline text is shown. setData swaps in a new list and redraws
 * every row. A tap on a row hands that row's bean to the click callback.
 */
package com.ixvonia.ui.common.dialog.device_select

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

/**
 * Any type other than TYPE_DEVICE or TYPE_MALL reads no selection flag, so no row gets a mark. A
 * null dataList gives zero rows.
 */
class DeviceSelectAdapter(
    val context: Context,
    val type: Int,
    var dataList: List<DeviceBean>? = null,
    val isExitSelectDevice: Boolean? = null,
    val click: ((DeviceBean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Every row uses the same layout and viewType is ignored, so onBindViewHolder can always cast
     * to DeviceHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ui_common_new_item_device, parent, false)
        return DeviceHolder(itemView)
    }

    fun setData(data: List<DeviceBean>) {
        dataList = data
        // No diffing is done, so every visible row is rebound, including the default mark on the
        // first row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val device = holder as DeviceHolder
        val data = dataList?.get(position)
        data?.let {
            var bSelect: Boolean?
            when (type) {
                // Each type reads its own flag on the bean, so one DeviceBean can be selected as a
                // device and not as a mall entry.
                TYPE_DEVICE -> bSelect = it.deviceSelect
                TYPE_MALL -> bSelect = it.mallSelect
                else -> bSelect = null
            }
            if (bSelect == true) {
                device.deviceSelect.visibility = View.VISIBLE
            } else {
                // Without an explicit selection, the first device is shown as selected
                if (isExitSelectDevice == true || type != TYPE_DEVICE || position != 0) {
                    device.deviceSelect.visibility = View.INVISIBLE
                } else {
                    device.deviceSelect.visibility = View.VISIBLE
                }
            }

            if (type == TYPE_DEVICE) {
                holder.itemView.setBackground(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.comm_select_item_device)
                )

                // A null online value is treated the same as false and shows the offline text.
                if (it.online == true) {
                    device.deviceStatus.setText(context.getString(com.ixvonia.ui.common.R.string.ui_comm_online))
                } else {
                    device.deviceStatus.setText(context.getString(com.ixvonia.ui.common.R.string.ui_comm_offline))
                }
            } else {
                holder.itemView.setBackground(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.comm_select_item_device)
                )
                // INVISIBLE rather than GONE, so mall rows keep the status line's space and line
                // up with device rows.
                device.deviceStatus.visibility = View.INVISIBLE
            }

            // Only a null nickname falls back to displayType. An empty nickname is shown as it is.
            device.deviceName.text = it.nickname ?: it.displayType

            // This is fetched on every bind. It serves both the Glide path and the branch with no
            // type.
            val errorBitmap = ContextCompat.getDrawable(context, com.ixvonia.ui.common.R.drawable.icon_default_device_xiaotu)

            // The icon URL is built from the device type, e.g. type "T" loads MP_BASE_URL +
            // "appweb/lansatra/app/device/Txiaotu.png". The fixed signature keeps Glide's cached
            // image until that key string changes. The default icon serves as both placeholder and
            // error image.
            if (!TextUtils.isEmpty(it.type)) {
                val imgWebUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + it.type + "xiaotu.png"
                ULog.d("ShowDeviceAdapter,imgWebUrl=" + imgWebUrl)
                Glide.with(context)
                    .load(imgWebUrl)
                    .signature(ObjectKey("202609301512xiaotu"))
                    .placeholder(errorBitmap)
                    .error(errorBitmap)
                    .into(device.deviceIcon)
            } else {
                // With no type, the entry whose imei is "all" gets the all-devices icon. Every
                // other entry gets the default icon.
                if (it.imei == "all") {
                    device.deviceIcon.setImageResource(com.ixvonia.ui.common.R.drawable.icon_all_devices)
                } else {
                    device.deviceIcon.setImageDrawable(errorBitmap)
                }
            }

            // The listener is reset on every bind, so a recycled holder reports the bean it now
            // shows, not the one it held before.
            holder.itemView.setOnClickListener { _ ->
                click?.invoke(it) }
        }
    }

    /**
     * The four child views are looked up once per holder, not on every bind.
     */
    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deviceIcon = itemView.findViewById<ImageView>(R.id.iv_device_icon)
        val deviceName = itemView.findViewById<TextView>(R.id.tv_device_name)
        val deviceStatus = itemView.findViewById<TextView>(R.id.tv_device_status)
        val deviceSelect  = itemView.findViewById<ImageView>(R.id.iv_device_select)
    }

    companion object {
        const val TYPE_DEVICE = 0
        const val TYPE_MALL = 1
    }
}
