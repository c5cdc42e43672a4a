/*
 * Shows a list of SelectDeviceBean rows in which a row whose deviceBean is null acts as a
 * select-all entry, and every other row toggles on its own. Each view holder binds one bean and
 * styles it by its selected flag. On a debounced click it changes the shared devices list in place
 * and then asks the adapter to redraw. The select-all helpers expect that null-bean row at index
 * 0, because showCheckedAll and showUncheckAll look for it only there.
 */
package com.ixvonia.ui_tracker.ui.adapter.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.SelectDeviceBean
import com.ixvonia.ui_tracker.databinding.ItemSelectDevicesBinding

/**
 * The list is public, and row clicks change its items' selected flags in place, so anyone holding
 * the same list sees those changes.
 */
class TrackerSelectDeviceAdapter(var devices: MutableList<SelectDeviceBean>) :
    RecyclerView.Adapter<TrackerSelectDeviceAdapter.DeviceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(ItemSelectDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bindData(devices[position], position)
    }

    /**
     * Inner, so the click handlers can reach devices and the adapter's notify methods.
     */
    inner class DeviceViewHolder(private val mBinding: ItemSelectDevicesBinding):RecyclerView.ViewHolder(mBinding.root){

        fun bindData(item:SelectDeviceBean, position:Int){
            val deviceBean = item.deviceBean
            // Stays false for the select-all row, which keeps the family group icon hidden there.
            var isFamilyGroup = false
            if(deviceBean == null){
                mBinding.tvDeviceName.setText(R.string.racker_dialog_switch_device_select_all)
            }else {
                // Only the exact string "1" shows the icon; null or any other value hides it.
                isFamilyGroup = deviceBean.shareGroupMemberFlag == "1"
                // Falls back to displayType only when nickname is null; an empty nickname is still
                // shown.
                mBinding.tvDeviceName.text = deviceBean.nickname?:item.deviceBean!!.displayType
            }

            mBinding.ivFamilyGroup.run {
                visibility = if (isFamilyGroup) View.VISIBLE else View.GONE
            }

            // Both branches set all four views, so a recycled holder does not keep the previous
            // row's look.
            if(item.selected){
                mBinding.root.setBackgroundResource(R.drawable.bg_tracker_main_4_card_radius_8)
                mBinding.ivDeviceChecked.setBackgroundResource(R.mipmap.ic_tracker_checked)
                mBinding.ivFamilyGroup.setImageResource(R.mipmap.ic_tracker_select_device_family_group_selected)
                mBinding.tvDeviceName.setTextColor(getColor(R.color.color_main))
            }else {
                mBinding.root.setBackgroundResource(R.drawable.bg_tracker_black_5_card_radius_8)
                mBinding.ivDeviceChecked.setBackgroundResource(R.mipmap.ic_tracker_unchecked)
                mBinding.ivFamilyGroup.setImageResource(R.mipmap.ic_tracker_select_device_family_group_normal)
                mBinding.tvDeviceName.setTextColor(getColor(R.color.color_black))
            }

            // The listener is attached again on each bind, capturing this bind's item and
            // position.
            ClickUtils.applySingleDebouncing(mBinding.root) {
                if(deviceBean == null){ // 全选
                    // Tapping select-all while it is off selects every row; tapping it while on
                    // leaves only the first device row selected.
                    if(!item.selected){
                        showCheckedAllDevice()
                    }else {
                        showCheckedFirstDevice()
                    }
                    // The whole list is refreshed because the helpers may have changed any row.
                    notifyDataSetChanged()
                }else { // 单选
                    // check holds the state before the toggle; for example, false means this tap
                    // has just selected the row.
                    val check = item.selected
                    item.selected = !item.selected
                    notifyItemChanged(position)

                    // Selecting may complete the set and so turn select-all on; deselecting turns
                    // select-all off.
                    if(!check){ // selected
                        showCheckedAll()
                    }else {
                        showUncheckAll()
                    }
                }
            }

        }

        private fun getColor(res:Int):Int {
            return ContextCompat.getColor(mBinding.root.context, res)
        }

        private fun showCheckedFirstDevice(){
            // A one-element array serves as a mutable flag that is set once the first device row
            // has been passed.
            val es = arrayOf(false)
            for(item in devices){
                if(item.deviceBean != null){
                    if(!es[0]){
                        es[0] = true
                        // The first device row keeps its current flag. With [all, A, B] all
                        // selected, A stays selected while the select-all row and B become false.
                        continue
                    }
                }
                item.selected = false
            }
        }

        private fun showCheckedAllDevice(){
            for(item in devices){
                item.selected = true
            }
        }

        private fun showUncheckAll(){
            // The list must not be empty, since devices[0] is read without a check.
            val item = devices[0]
            if(item.selected && item.deviceBean == null){
                item.selected = false
                notifyItemChanged(0)
            }
        }
        private fun showCheckedAll(){
            // Returns at the first unselected device row and skips null-bean rows, so select-all
            // turns on only once every device row is selected.
            for(item in devices){
                if(item.deviceBean != null){
                    if(!item.selected){
                        return
                    }
                }
            }


            // Only index 0 is updated, and only when it is the select-all row.
            val item = devices[0]
            if(item.deviceBean == null){
                item.selected = true
                notifyItemChanged(0)
            }

        }


    }
}
