/*
 * Shows a list of device location entries as rows, each with a name, an update time, an address, a
 * device icon and a navigation button. The caller passes rows in through setData, sets curImei and
 * isConnected, and registers an OnItemClickListener. Each bind reads those fields, so a change to
 * them shows only after the row is bound again. Both row clicks and navigation clicks go to the
 * listener only when the row has coordinates; otherwise a toast appears. Every bind starts a
 * spinning animator for the row's loading view, and clear() cancels all of them.
 */
package com.ixvonia.ui.personal.device.t10.search.devices

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.ItemMapsDeviceBinding
import com.ixvonia.connect.databinding.LayoutNoDataBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.lanrotor.lansatra.R

/**
 * The constructor's context, not the parent view's, is used for strings, drawables, Glide loads
 * and toasts.
 */
class MapsDeviceListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setData replaces this reference with the caller's list, so the adapter reads that same list
     * object.
     */
    private var data: MutableList<DeviceLocationInfo> = mutableListOf()
    private var listener: OnItemClickListener? = null
    /**
     * Compared with each row's imei during bind. Only the matching row can get the circle
     * navigation icon, and only while isConnected is true.
     */
    var curImei: String? = null
    var isConnected: Boolean = false
    /**
     * Holds one running animator per bound loading view, so that clear() can cancel them.
     */
    private val animatorList: MutableList<ObjectAnimator> = mutableListOf()
    /**
     * Stays 0 until a bind sees a row whose view already has a height. A freshly inflated view
     * that has not been laid out reports 0, so the value may come from a later, recycled row.
     */
    var itemHeight = 0

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_DEVICE_LOCATION = 0
    }

    /**
     * Every position reports TYPE_DEVICE_LOCATION, so only the first branch of onCreateViewHolder
     * runs.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_DEVICE_LOCATION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_DEVICE_LOCATION -> {
                val binding = ItemMapsDeviceBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_maps_device, parent, false)
                )
                holder = DeviceLocationViewHolder(binding)
            }
            TYPE_TITLE -> {
                val binding = LayoutNoDataBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_no_data, parent, false)
                )
                holder = NoDataViewHolder(binding)
            }
        }
        return holder!!
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // Indexes the current list directly, so position must be below data.count().
        val info = data[position]
        when (getItemViewType(position)) {
            TYPE_DEVICE_LOCATION -> {
                val holder = holder1 as DeviceLocationViewHolder
                animatorList.filter { it.target === holder.ivLoading }.forEach { it.cancel() }
                animatorList.removeAll { it.target === holder.ivLoading }
                val animator = createAnimator(holder.ivLoading)
                animator.start()
                // The animator an earlier bind left on this recycled view is cancelled and dropped
                // above, so the list holds one entry per view.
                animatorList.add(animator)
                // The animator runs on every row; this visibility setting alone decides whether
                // the spinner is seen.
                holder.ivLoading.visibility = if (info.loading) View.VISIBLE else View.GONE
                holder.tvDeviceName.text = info.name
                // The else branch restores the colors captured when the holder was created,
                // because a recycled view may still carry the accent color.
                if (info.isSelected) {
                    holder.tvDeviceName.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                } else {
                    holder.tvDeviceName.setTextColor(holder.defaultNameColors)
                }
                // updateTime is formatted as milliseconds. When it is null the text is set to
                // empty, so text from a previously bound row does not remain.
                info.updateTime?.let { updateTime ->
                    holder.tvAddressUpdateTime.text = context.getString(R.string.ui_personal_search_device_position_update,
                     TimeUtils.millis2String(updateTime.toLong(), TimeUtils.getDateTimeFormat()))
                } ?: run {
                    holder.tvAddressUpdateTime.text = ""
                }
                val latitude = info.latitude
                val longitude = info.longitude
                // Both coordinates must be present. If either is null, the row is treated as
                // having no location.
                if (latitude != null && longitude != null) {
                    holder.tvDeviceAddress.text = if (info.address.isNullOrEmpty()) context.getString(R.string.ui_personal_search_device_maps_no_unknown_address) else info.address
                    // Example: with curImei "A" and isConnected true, the row with imei "A" gets
                    // the circle icon and the row with imei "B" gets the plain icon. With
                    // isConnected false, both get the plain icon.
                    if (curImei == info.imei) {
                        if (isConnected) {
                            holder.ivDeviceNavigation.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_device_navigation_circle))
                        } else {
                            holder.ivDeviceNavigation.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_device_navigation))
                        }
                    } else {
                        holder.ivDeviceNavigation.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_device_navigation))
                    }
                    // Clears the tint that the no-location branch may have left on this recycled
                    // view.
                    holder.ivDeviceNavigation.imageTintList = null
                } else {
                    holder.tvDeviceAddress.text = context.getString(R.string.ui_personal_search_device_maps_no_data_title)
                    // This branch sets no drawable, so the tint is applied over whatever image the
                    // view last held.
                    holder.ivDeviceNavigation.imageTintList = ColorStateList.valueOf(Color.parseColor("#AAF2F2F2"))
                    holder.ivDeviceNavigation.imageTintMode = PorterDuff.Mode.SRC_ATOP
                }
                // Both click handlers capture this bind's coordinates and info. They are replaced
                // on each bind, so a recycled view never acts on an older row.
                holder.ivDeviceNavigation.setOnClickListener {
                    if (latitude != null && longitude != null) {
                        listener?.onNavigationClick(latitude, longitude, info.name)
                    } else {
                        showToast(context.getString(R.string.ui_personal_search_device_maps_no_data_title))
                    }
                }
                holder1.itemView.setOnClickListener {
                    if (latitude != null && longitude != null) {
                        listener?.onItemClick(info.imei)
                    } else {
                        showToast(context.getString(R.string.ui_personal_search_device_maps_no_data_title))
                    }
                }
                // Captures the first nonzero row height.
                if (itemHeight == 0) {
                    itemHeight = holder1.itemView.height
                }
                // Loaded on every bind, but shown only when deviceType is empty.
                val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_search_device_t10)
                // Glide 网络加载
                if (!TextUtils.isEmpty(info.deviceType)) {
                    // For a deviceType of "X" this gives MP_BASE_URL +
                    // "appweb/lansatra/app/device/X_icon.png".
                    val imgUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + info.deviceType + "_icon.png"
                    ULog.d(",imgWebUrl=$imgUrl")
                    // The fixed ObjectKey is part of Glide's cache key for this URL, so changing
                    // the key makes Glide fetch the icon again. The placeholder shows until the
                    // load finishes.
                    Glide.with(context).load(imgUrl)
                        .signature(ObjectKey("202609301512_icon"))
                        .placeholder(R.drawable.icon_search_device_t10)
                        .into(holder.ivDeviceIcon)
                } else {
                    holder.ivDeviceIcon.setImageDrawable(drawable)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Replaces the whole list and redraws every row, which restarts every row's animator.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<DeviceLocationInfo>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(imei: String?)
        fun onNavigationClick(latitude: Double, longitude: Double, deviceName: String)
    }

    /**
     * Builds an animator that rotates the view from 0 to 360 degrees over 1000 ms and restarts
     * forever. The caller starts it.
     */
    private fun createAnimator(iv: View): ObjectAnimator {
        val rotation = 360f
        val duration = 1000L
        val repeatCount = ObjectAnimator.INFINITE
        val repeatMode = ObjectAnimator.RESTART
        val animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, rotation)
        animator.duration = duration
        animator.repeatCount = repeatCount
        animator.repeatMode = repeatMode
        return animator
    }

    /**
     * Cancels the animators and drops the stored references.
     */
    fun clear() {
        // Binds that happen after this call create and store new animators again.
        animatorList.forEach { it.cancel() }
        animatorList.clear()
    }

    /**
     * Caches the row's views once per holder.
     */
    inner class DeviceLocationViewHolder(binding: ItemMapsDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var llDeviceItem: LinearLayout
        var ivDeviceIcon: ImageView
        var tvDeviceName: TextView
        var ivLoading: ImageView
        var tvDeviceAddress: TextView
        var tvAddressUpdateTime: TextView
        var ivDeviceNavigation: ImageView
        /**
         * Read at creation, before any bind changes the name color, so it keeps the layout's own
         * colors.
         */
        val defaultNameColors: ColorStateList = binding.tvDeviceName.textColors
        init {
            llDeviceItem = binding.llDeviceItem
            ivDeviceIcon = binding.ivDeviceIcon
            tvDeviceName = binding.tvDeviceName
            ivLoading = binding.ivStatusLoading
            tvDeviceAddress = binding.tvDeviceAddress
            tvAddressUpdateTime = binding.tvAddressUpdateTime
            ivDeviceNavigation = binding.ivDeviceNavigation
        }
    }

    /**
     * Created only for TYPE_TITLE; it has no fields.
     */
    inner class NoDataViewHolder(binding: LayoutNoDataBinding) :
        RecyclerView.ViewHolder(binding.root) {}
}
