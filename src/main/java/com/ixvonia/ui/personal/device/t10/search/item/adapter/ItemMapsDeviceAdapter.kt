/*
 * Binds a RecyclerView list of device locations for a map screen, using two row layouts: an
 * add-device row when displayType is 1, and a device row for any other value. setData replaces the
 * list with online devices sorted first. showAllLoading marks every entry as loading, so the next
 * bind of each device row starts a spinning status icon. Running spinners are tracked in
 * animatorList, so that rebinding a recycled view cancels its old one, and clear cancels all of
 * them. Row taps reach OnItemClickListener together with the display type.
 */
package com.ixvonia.ui.personal.device.t10.search.item.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.maps.IMapsOperation
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R

class ItemMapsDeviceAdapter(context: Context, val sceneType: String) :
  BaseAdapter(context) {
  private var listener: OnItemClickListener? = null
  private var data: MutableList<DeviceLocationInfo> = mutableListOf()
  private val animatorList = mutableListOf<ObjectAnimator>()
  var itemHeight: Int = 0
  /**
   * Any displayType other than 1 maps to view type 2, which getLayoutId turns into the device row
   * layout.
   */
  override fun getItemViewType(position: Int): Int {
    return if (data.isNotEmpty() && data[position].displayType != 1) {
      2
    } else {
      1
    }
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val locationInfo = data[position]
    // An entry whose displayType is neither 1 nor 2 gets the device layout but binds no data and
    // no click handler.
    when (locationInfo.displayType) {
      1 -> {
        ClickUtils.applySingleDebouncing(holder.itemView) {
          listener?.onItemClick(1, null)
        }
      }

      2 -> {
        val ivLoading = holder.getView(R.id.iv_status_loading) as ImageView
        // Views are recycled, so an animator from an earlier bind may still target this ImageView;
        // it is cancelled and dropped first. Because filter iterates over a copy, removing from
        // animatorList inside forEach is allowed.
        animatorList.filter { it.target == ivLoading }.forEach {
          it.cancel()
          animatorList.remove(it)
        }
        val createAnimator = createAnimator(ivLoading)
        // The animator is only started and tracked when loading; otherwise it is discarded and the
        // icon hidden.
        if (locationInfo.loading) {
          createAnimator.start()
          animatorList.add(createAnimator)
        }
        ivLoading.visibility = if (locationInfo.loading) View.VISIBLE else View.GONE
        val tvName = holder.getView(R.id.tv_device_name) as TextView
        tvName.text = locationInfo.name
        if (locationInfo.isSelected) {
          tvName.setTextColor(
            SkinManager.getInstance().getColor(R.color.colorAccentDark)
          )
        } else {
          // isOnline is nullable, and null is treated the same as offline.
          if (locationInfo.isOnline != true) {
            tvName.setTextColor(
              SkinManager.getInstance().getColor(R.color.color_black_50)
            )
          } else {
            tvName.setTextColor(
              SkinManager.getInstance().getColor(R.color.color_black_85)
            )
          }
        }

        val updateTime = locationInfo.updateTime
        // With no updateTime the time text is cleared.
        if (updateTime != null) {
          holder.setText(
            R.id.tv_address_update_time,
            context.getString(
              R.string.ui_personal_search_device_position_update,
              TimeUtils.millis2String(updateTime,
                TimeUtils.getDateTimeFormat()
              )
            )
          )
        } else {
          holder.setText(R.id.tv_address_update_time, "")
        }
        val latitude = locationInfo.latitude
        val longitude = locationInfo.longitude
        var address = locationInfo.address
        // Missing coordinates show the no-data text even if an address exists; coordinates with an
        // empty address show the unknown-address text.
        if (latitude != null && longitude != null) {
          if (address.isEmpty()) {
            address = context.getString(R.string.ui_personal_search_device_maps_no_unknown_address)
          }
        } else {
          address =
            context.getString(R.string.ui_personal_search_device_maps_no_data_title)
        }
        holder.setText(R.id.tv_device_address, address)
        // 条目点击
        ClickUtils.applySingleDebouncing(holder.itemView) {
          listener?.onItemClick(2, locationInfo)
        }
        // A row not yet laid out reports height 0, so the value is retried on later binds until a
        // nonzero height is recorded.
        if (itemHeight == 0) {
          itemHeight = holder.itemView.height
        }
        setIcon(holder, locationInfo)
        setOnlineState(holder, locationInfo)
        // The family group icon is hidden unless shareGroupMemberFlag is exactly "1".
        holder.setGone(R.id.iv_family_group, locationInfo.shareGroupMemberFlag != "1")
      }
    }
  }

  private fun setOnlineState(holder: ItemViewHolder, d: DeviceLocationInfo) {
    val tv = holder.getView(R.id.tv_device_state) as TextView
    if (d.isOnline == true) {
      tv.setText(R.string.ui_comm_online)
      tv.setBackgroundResource(R.drawable.comm_card_green_radius_2)
    } else {
      tv.setBackgroundResource(R.drawable.comm_card_gray_radius_2)
      tv.setText(R.string.ui_comm_offline)
    }
  }

  private fun setIcon(holder: ItemViewHolder, d: DeviceLocationInfo) {
    val iv = holder.getView(R.id.iv_device_icon) as ImageView
    // One icon, chosen from online state, sceneType and hasSceneDeviceInfo, serves both while
    // loading and on load failure, including a null avatar.
    val placeholder =
      IMapsOperation.getDefaultIcon(
        d.isOnline == true, sceneType,
        d.hasSceneDeviceInfo
      )
    Glide.with(context).load(d.avatar)
      .placeholder(placeholder)
      .error(placeholder)
      .into(iv)
  }

  override fun getLayoutId(viewType: Int): Int {
    return if (viewType == 1) {
      R.layout.item_new_maps_add_device
    } else {
      R.layout.item_new_maps_device
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  fun setData(data: List<DeviceLocationInfo>) {
    this.data.clear()
    val sortedData = data.toMutableList()
    // true sorts above false and null counts as false, so [A offline, B online, C null] becomes
    // [B, A, C]; the sort is stable, so ties keep their input order.
    sortedData.sortByDescending { it.isOnline ?: false }
    this.data.addAll(sortedData)
    notifyDataSetChanged()
  }

  fun showAllLoading() {
    // The flag is set on the same entry objects given to setData, since only the list was copied.
    data.onEach {
      it.loading = true
    }
    notifyDataSetChanged()
  }

  fun setOnItemClickListener(listener: OnItemClickListener?) {
    this.listener = listener
  }

  interface OnItemClickListener {
    fun onItemClick(displayType: Int, deviceLocationInfo: DeviceLocationInfo?)
    fun onNavigationClick(latitude: Double, longitude: Double, deviceName: String)
  }

  private fun createAnimator(imageView: View): ObjectAnimator {
    // One full turn per second, restarting indefinitely until cancelled through animatorList.
    return ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
      duration = 1000
      repeatCount = ObjectAnimator.INFINITE
      repeatMode = ObjectAnimator.RESTART
    }
  }

  /**
   * Only animators are stopped; the data and the listener stay in place.
   */
  fun clear() {
    animatorList.forEach { it.cancel() }
    animatorList.clear()
  }
}
